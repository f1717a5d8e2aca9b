/*
 * Serializable holder for one entry of the list in Response_getDingHuoRefundType; it mixes int
 * flags (applyItemType, isOpenType) with boolean ones.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import java.io.Serializable;

public class Bean_dingHuo_refund_type implements Serializable {

    public String codeId;
    public String  code;
    public int applyItemType ;
    public String  refundTypeId;
    public String  content;
    public int isOpenType ;
    public boolean  defaultValue;
    public boolean  enableAcceptanceProcess;


}
