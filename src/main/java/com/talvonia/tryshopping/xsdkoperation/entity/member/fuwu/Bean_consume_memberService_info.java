/*
 * One service to use up: its id, the staff member, a remark, the times used and the item list to
 * upload.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu;

import java.util.List;

public class Bean_consume_memberService_info {
    public String id;
    public String staffId;
    public String remark;

    public int usedTimes;

    public List<Bean_bom_upload> bmItems;// "isGift": 0是非赠品，1是赠品
}
