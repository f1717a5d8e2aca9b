package com.talvonia.tryshopping.xsdkoperation.bean.cangku;

import java.io.Serializable;

/**
 * This class is Serializable so it can travel in Intents. The int flags stay 0 when a key is
 * absent from the JSON.
 */
public class Bean_Data_cangku implements Serializable {

    /**
     * id : 2
     * typeCode : 123
     * typeName : 门店仓库
     * companyId : null
     * isUniqueCode : 0
     * outUCodeLimit : 0
     * outUCodeLimitNum :
     * whsName : 门店仓库
     * whsCode : WH001
     */

    public String id;
    public String typeCode;
    public String typeName;
    public String companyId;
    public int isUniqueCode;
    public int outUCodeLimit;
    public int outUCodeLimitNum;
    public String whsName;
    public String whsCode;
    public int isBatch;
}
