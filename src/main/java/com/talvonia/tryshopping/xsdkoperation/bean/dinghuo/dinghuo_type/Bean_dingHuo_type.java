/*
 * Describes one order type and is serializable so it can be passed between screens.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.dinghuo_type;

import java.io.Serializable;

public class Bean_dingHuo_type implements Serializable{
    public boolean isDef;
    public String code;
    public String codeId;
    public String orderTypeName;
    public String orderTypeCode;
    public String orderTypeId;
    public int estimateDeliveryDays;
    public boolean isControlStock;

    public String orderDocTypeName;
    public String orderDocTypeCode;
    public String appcodeId;

    public String lineId;
    public String lineName;//前台选择路线时，用lineId，展示用lineName

    /**
     * Overwrites the appcode and doc-type fields with codeId, orderTypeName and orderTypeCode, and
     * returns this so it can be chained after parsing.
     */
    public Bean_dingHuo_type initData() {
        appcodeId = codeId;
        orderDocTypeName = orderTypeName;
        orderDocTypeCode = orderTypeCode;
        return this;
    }

}
