/*
 * Serializable document type holding an orderDocTypeId, its orderDocTypeName and a defaultValue
 * boolean.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder;

import java.io.Serializable;

public class Bean_depositType implements Serializable {
    public boolean defaultValue;
    public String orderDocTypeId;
    public String orderDocTypeName;
}
