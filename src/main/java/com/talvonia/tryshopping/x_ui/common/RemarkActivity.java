/*
 * Lets the user edit a remark and returns it as the result. The tag, previous text and hint arrive
 * in extras "0", "1" and "2". The tag picks the title, the old remark fills the field, and submit
 * sends the edited text back through api.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

public class RemarkActivity extends XBaseActivity {

    @Override
    public int getContentView() {
        return R.layout.a_activity_remark;
    }

    String tag, oldRemark, hint;

    @Override
    public void setView() {
        setXTitleBar_CenterText("备注");
        tag = getIntent().getStringExtra("0");
        oldRemark = getIntent().getStringExtra("1");
        hint = getIntent().getStringExtra("2");
        // A null tag keeps the default title set above.
        if (tag != null) {
            if (tag.equals("TAG_JJTK")) {
                setXTitleBar_CenterText("拒绝退款");
            } else if (tag.equals("TAG_CaigouTuohuo")) {
                setXTitleBar_CenterText("取消采购退货");
            } else if (tag.equals("TAG_CaigouOrder")) {
                setXTitleBar_CenterText("取消采购订单");
            } else if (tag.equals("TAG_Add_New_XiaDan_XiaoShou") || tag.equals("TAG_Add_New_DingHuo_Order")|| tag.equals("TAG_NEW_Member")|| tag.equals("allotOrder")|| tag.equals("allotOrder")) {
                setXTitleBar_CenterText("备注");
            } else if (tag.equals("预约单")) {
                // For this tag extra "1" is both the title and the prefilled remark.
                setXTitleBar_CenterText(getIntent().getStringExtra("1"));// 标题使用传入的第二个参数
            } else if (tag.equals("商品推广") || tag.equals("直播码推广")) {
                setXTitleBar_CenterText("完成任务");
            } else {
                // Any unmatched tag is shown as the title itself.
                setXTitleBar_CenterText(tag);
            }
        }
        setTextView(R.id.tv_remark, oldRemark);
        if (!TextUtils.isEmpty(hint)) {
            getTextView(R.id.tv_remark).setHint(hint);
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_submit};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit: {
                // Returns the current field text, which may be unchanged or empty.
                api.startActivityWithResultSerializable(activity, getStringByEditText(R.id.tv_remark));
                break;
            }
        }
    }
}
