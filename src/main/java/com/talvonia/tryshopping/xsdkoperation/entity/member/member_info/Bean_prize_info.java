/*
 * Record of a prize a member won in an activity: prize and activity ids and names, images, reward
 * amount, a unique code also kept in Base64 form, and its cash window and cash date.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

public class Bean_prize_info {
    public String id;
    public String memberId;
    public String prizeId;
    public String prizeDetailId;
    public String prizeName;
    public String imageUrl;
    public int prizeType;
    public String recordId;
    public String activityId;
    public String uniqueCode;
    public String uniqueCodeBase64;
    public int rewardAmount;
    public String companyId;
    public String companyName;
    public String createDate;
    public String activityCode;
    public String activityName;
    public String cashBeginDate;
    public String cashEndDate;
    public String cashDate;

    public String imageUrlFull;
    public int isCash;
    public int isInvalid;
}
