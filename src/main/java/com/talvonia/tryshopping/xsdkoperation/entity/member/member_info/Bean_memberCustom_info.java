/*
 * One custom option item with its object code, item code and item name; marked Serializable.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import java.io.Serializable;

public class Bean_memberCustom_info implements Serializable {
    public String id, objCode, objItemCode;
    public String objItemName;
}
