/*
 * Two posting-date flags, held in Bean_retailConfig as its configRetailOrder field.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.login;

public class Bean_configRetailOrder {
    public boolean orderPostingDateModifiable;//订单过账日期是否可编辑，operationAdmin
    public boolean refundPostingDateModifiable;//退货单过账日期是否可编辑，operationAdmin
}
