/*
 * Shows the details of one entity coupon: its name, number, validity date and denomination, all
 * taken from a card-bag item passed in the intent, under a fixed title.
 */
package com.talvonia.tryshopping.x_ui.member.cardbag;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Bean_DataJson_member_cardbag;

/** 卡包 - 券 - 详情 */
public class MemberCardbagQuanDetailActivity extends XBaseActivity {

    Bean_DataJson_member_cardbag item;
    String memberId;

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView() {
        memberId = getIntent().getStringExtra("0");
        // The item comes from serializable extra "1", and the member id from extra "0".
        item = (Bean_DataJson_member_cardbag) getIntent().getSerializableExtra("1");
        setXTitleBar_CenterText("实体券详情");
        setTextView(R.id.tv_title, item.cardName);
        setTextView(R.id.tv_no, "No."+item.cardNo);
        setTextView(R.id.tv_time, "有效期 "+item.validityDate);
        setTextView(R.id.tv_miane, "¥"+item.denomination);
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_membercardbag_quan_detail;
    }

}
