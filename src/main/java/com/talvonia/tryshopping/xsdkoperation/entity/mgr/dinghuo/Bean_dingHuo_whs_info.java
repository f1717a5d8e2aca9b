package com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo;

import java.io.Serializable;

/**
 * CreateDate	String	//创建时间
 GroupID	String	//品牌商ID
 IsDefault	String	//是否默认仓库 ： true/false
 WhsCode	String	//仓库代码
 WhsID	String	//仓库ID
 WhsName	String	//仓库名称
 CompanyID	String	//公司ID
 CompanyName	String	//公司名称
 CreateID	String	//创建人ID
 Creator	String	//创建者
 WhsTypeCode	String	//仓库类型编码
 WhsTypeName	String		//仓库类型名称
 WhsLevel	String		//仓库级别
 TypeCode	String	//经营类型编码
 TypeName	String	//经营类型名称
 IsActive	int	//是否启用 ： 1启用；2停用
 IsActiveName	String	//是否启用名称
 negativeStockPurchase	Int	//只允许正库存采购；
 negativeStockStock	Int	//只允许正库存库存调整（盘盈/亏）	;
 outUCodePurchase	Int	//采购出货，启用出库唯一码；
 outUCodeStock	Int	//库存调整，启用唯一码；
 isLogiWhs	int	//是否物流仓库 ： 1是	；2否
 isBatch	Int	//是否启用批次
 isUniqueCode	Int	//是否启用唯一码
 * mainWhs	String	//主仓
 * mlogiWhsId	String	//品牌商物流仓库ID
 */
public class Bean_dingHuo_whs_info implements Serializable {

    public String CreateDate;
    /**
     * A String holding "true" or "false", not a boolean, so compare it as text.
     */
    public String IsDefault;
    public String Creator;
    public String WhsCode;
    public String WhsID;
    public String WhsName;
    public String GroupID;
    public String CompanyID;
    public String CompanyName;
    public String CreateID;
    public String WhsTypeCode;
    public String WhsTypeName;
    public String WhsLevel;
    public String TypeCode;
    public String TypeName;
    /**
     * IsActive uses 1 for enabled and 2 for disabled, and isLogiWhs uses 1 for yes and 2 for no,
     * so 0 is neither value.
     */
    public int IsActive;
    public String IsActiveName;

    public int isLogiWhs;
    public int negativeStockPurchase;
    public int negativeStockStock;
    /**
     * These per-scene switches follow the same pattern as the Purchase and Stock switches listed
     * in the class note.
     */
    public int negativeStockProduce;
    public int negativeStockRetail;
    public int negativeStockB2b;
    public int outUCodePurchase;
    public int outUCodeStock;
    public int outUCodeProduce;
    public int outUCodeRetail;
    public int outUCodeB2b;
    public int isBatch;
    public int isUniqueCode;
    public String mainWhs;
    public String mlogiWhsId;

    public String createName;
}
