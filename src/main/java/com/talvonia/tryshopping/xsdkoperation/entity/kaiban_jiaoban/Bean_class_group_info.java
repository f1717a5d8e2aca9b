package com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban;

import java.util.List;

public class Bean_class_group_info {
//    scheduleClassGroupUserNames	值班组成员	List
//    scheduleClassGroupId	值班组id	String
//    scheduleClassGroupName	值班组名称	String

    public String scheduleClassGroupId;
    public String scheduleClassGroupName;
    /**
     * Holds Bean_class_group_user objects, each with a userId and a userName.
     */
    public List<Bean_class_group_user> scheduleClassGroupUserNames;
}
