/*
 * One payment amount with its pay type name, declared under two field names that differ only in
 * the case of the first letter.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.sale_info;

import java.io.Serializable;

public class ReDataList_Bean implements Serializable {
    public double payAmount;
    public String payTypeName;
    public String PayTypeName;
}
