/*
 * Holds one page of ProductSearchBean rows plus per-search extras on top of PageResponse. These
 * extras are a unique-code flag, presale rule type, two barcode strings and a converted quantity.
 * isUniqueCode and DataLine have getters and setters, and the other fields are used directly.
 */
package com.talvonia.tryshopping.entity.response.stock;

import com.talvonia.tryshopping.entity.model.stock.ProductSearchBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;

import java.util.List;

public class ProductSearchResponse extends PageResponse {
    /**
     * Kept as a string flag, so checks against it compare text rather than numbers.
     */
    public String isUniqueCode;    //   是否标识码产品（0否1是）  仅在“是”的情况下才弹出输入标识码更新

    public String getIsUniqueCode() {
        return isUniqueCode;
    }

    public void setIsUniqueCode(String isUniqueCode) {
        this.isUniqueCode = isUniqueCode;
    }

    public String ruleType;    //   预售规则类型:limit=限时预售，yushou=全款预售，''=非预售区分  strings
    public String attachBarcode;    // 条形码 subusage="default"  strings
    public String barcode;    // 一码双产规格的条形码id  strings

    public double quantity;    //   单位换算（举例：比如总数量79件 就是1箱19盒2件）

    public List<ProductSearchBean> getDataLine() {
        return DataLine;
    }

    public void setDataLine(List<ProductSearchBean> dataLine) {
        DataLine = dataLine;
    }

    /**
     * Stays null until setDataLine or a direct assignment fills it.
     */
    public List<ProductSearchBean> DataLine;

}
