/*
 * Confirmation screen shown after a withdrawal is submitted. It reads the amount from extra "0",
 * defaulting to 0 when absent, and formats it with formatDoubleXX. tv_submit, registered in
 * getOnClickListenerViewIds so the base routes it to onClick, opens ZiJinGuanLiListActivity.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.withdraw;

import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.ZiJinGuanLiListActivity;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class WithdrawSuccessActivity extends XBaseActivity {

    private double money;

    @Override
    public void setView() {
        setXTitleBar_CenterText("提交成功");
        money = getIntent().getDoubleExtra("0", 0);
        setTextView(R.id.tv_money, XNumberUtils.formatDoubleXX(money));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view.getId() == R.id.tv_submit) {
            api.startActivitySerializable(activity, ZiJinGuanLiListActivity.class, true);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_withdraw_success;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_submit};
    }

}
