/*
 * Detail row with an int changeDay, realPrice as a double, and channel name, staff name and date
 * strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika;

public class Bean_member_quanyika_detail {
    public int changeDay;
    public String channelName;
    public String createDate;
    public double realPrice;
    public String staffName;
}
