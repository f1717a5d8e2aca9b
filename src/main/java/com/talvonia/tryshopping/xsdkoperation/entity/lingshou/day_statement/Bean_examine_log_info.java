package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

/**
 * One entry of a statement's audit log.
 */
public class Bean_examine_log_info {//审核日志

    /**
     * modifyId :
     * groupId : 0
     * createName : 1时间
     * statusInfo : 发起审核
     * modifyName :
     * dbKey : 398/***
     * statementId : 1579225185976
     * id : 3f668c851d89400c9c8e3622ac9cf9e5
     * statementStatus : null
     * statementChangeStatus : 1
     * createDate : 2020-01-16 18:13:05
     * modifyDate :
     * remark :
     * groupID :
     * createId :
     */

    public String modifyId;
    /**
     * groupId and groupID are separate fields for separate keys; merging them drops one.
     */
    public String groupId;
    public String createName;
    public String statusInfo;
    public String modifyName;
    public String dbKey;
    public String statementId;
    public String id;
    /**
     * Text that may be null, as the class sample shows.
     */
    public String statementStatus;
    public String statementChangeStatus;
    public String createDate;
    public String modifyDate;
    public String remark;
    public String groupID;
    public String createId;
}
