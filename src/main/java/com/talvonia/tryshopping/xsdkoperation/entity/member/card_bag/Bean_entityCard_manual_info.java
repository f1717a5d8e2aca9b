/*
 * One card entry with its fid, name, code, image, and start and end dates.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag;

public class Bean_entityCard_manual_info {

    public String fid;
    public String cardName;
    public String cardCode;
    public String imgUrl;
    public String startDate;
    public String endDate;

    //列表使用
    public boolean isSelect;
}
