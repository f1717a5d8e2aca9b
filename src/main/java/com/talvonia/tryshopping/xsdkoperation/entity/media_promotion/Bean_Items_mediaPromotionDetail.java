/*
 * One detail item: content with contextId and pageURL, execDate, a status code and name, and int
 * reading and forwarding counts.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.media_promotion;

public class Bean_Items_mediaPromotionDetail {
    public int amountForwarding;
    public String content;
    public String contextId;
    public String execDate;
    public int forwardingTimes;
    public String pageURL;
    public int readingQuantity;
    public String statusCode;
    public String statusName;
}
