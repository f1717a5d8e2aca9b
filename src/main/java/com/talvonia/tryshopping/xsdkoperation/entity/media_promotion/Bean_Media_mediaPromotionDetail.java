/*
 * Detail header with title, taskNumber, status and statusName, typeName, remark, userName and
 * createDate, plus an items list of Bean_Items_mediaPromotionDetail.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.media_promotion;

import java.util.List;

public class Bean_Media_mediaPromotionDetail {
    public String createDate;
    public List<Bean_Items_mediaPromotionDetail> items;
    public String remark;
    public String status;
    public String statusName;
    public String taskNumber;
    public String title;
    public String typeName;
    public String userName;
}
