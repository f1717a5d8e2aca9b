/*
 * List row made only of strings: srId and userId, title, type and status names, taskNumber,
 * userName and createDate.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.media_promotion;

public class Bean_DataLine_mediaPromotionListItem {
    public String createDate;
    public String srId;
    public String statusName;
    public String taskNumber;
    public String title;
    public String typeName;
    public String userId;
    public String userName;
}
