package com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban;

/**
 * One duty group member, listed under scheduleClassGroupUserNames.
 */
public class Bean_class_group_user {
//    userId	用户ID	String
//    userName	用户名称	String

    public String userId,userName;
}
