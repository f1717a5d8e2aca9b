package com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote;

import java.io.Serializable;

//条形码 批次号 规格代码 物品编码 物品名称 生产日期 保质期 单据编号 库存确认日期   入库项  仓库&门店
public class Bean_chuku_note implements Serializable {
    /**
     * CreateDate : 2018-04-16 16:32:13.0
     * DocNo : RK201804161633021
     * DocTypeName :  受订处理
     * InCompanyName : 门店1
     * ItemCode : 1
     * ItemName : asdfafasf
     * ProductionDate : 2018-04-16
     * SkuBarcode : 001
     * Validdays : 365
     */

    public String createDate;
    /**
     * createDate and productionDate are plain strings in different formats; the first carries a
     * time with a fractional second.
     */
    public String docNo;
    public String docTypeName;
    public String inCompanyName;
    public String itemCode;
    public String itemName;
    public String productionDate;
    public String skuBarcode;
    /**
     * validDays is text, though the sample holds 365. Parse it before any arithmetic.
     */
    public String validDays;
    /**
     * Batchcode : test10
     * Barcode : null
     */

    public String batchCode;
    public String barCode;
}
