/*
 * Describes one batch of a product line chosen for PDA outbound: batch code, line and spec ids,
 * quantities, production date, validity and scanned unique codes. equals and hashCode use
 * batchCode alone, so instances with the same code but different quantities are equal and collapse
 * to one entry in a HashSet or match in List.contains.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.pici;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * PDA出库选择商品 的 商品批次
 */

public class BeanPdaPici implements Serializable {
    /**
     * 批次号
     */
    public String batchCode;

    /**
     * 该单据行isProduct：isDraft：的批次总数
     */
    public double quantity;
    public String docItemId;
    public String specId;
    /**
     * 用户选择的数量
     */
    public double  userSelectQuantity;
    /**
     * 用户=isProduct=当前批次的库存量
     */
    public double usershowKucunQuantity;
    public String validDays;
    public String productionDate;
    /**
     * Starts as an empty list that no constructor replaces, so codes can be added without a null
     * check.
     */
    public List<Bean_Items_detail_uniqueCode> barcodeList = new ArrayList<>();

    public BeanPdaPici(){}

    public BeanPdaPici(String batchCode) {
        this.batchCode = batchCode;
    }


    public BeanPdaPici(String batchCode, String productionDate, double userSelectQuantity, String validDays) {
        this.batchCode = batchCode;
        this.productionDate = productionDate;
        this.userSelectQuantity = userSelectQuantity;
        this.validDays = validDays;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BeanPdaPici pici = (BeanPdaPici) o;
        return Objects.equals(batchCode, pici.batchCode);
    }

    @Override
    public int hashCode() {

        return Objects.hash(batchCode);
    }
}
