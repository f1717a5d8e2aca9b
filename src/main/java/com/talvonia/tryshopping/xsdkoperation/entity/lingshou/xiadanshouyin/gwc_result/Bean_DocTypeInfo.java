/*
 * takeExpiryDays and takeExpiryDate are stored separately; nothing here derives one from the other
 * or keeps them in step.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

//提货数据
public class Bean_DocTypeInfo {

    public String docType;//下单类型(ID)
    public String docTypeName;//下单类型(Name)
    public int creditPeriod;//账期
    public String creditPeriodName;
    public int takeExpiryDays;//有效天数

    public String takeExpiryDate;//有效期
}
