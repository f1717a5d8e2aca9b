/*
 * Confirms a submitted recharge by showing the amount from intent extra "0", formatted by
 * XNumberUtils.formatDoubleXX with 2, and the order number from extra "1". Back and the title
 * bar's left icon both go to App.getMainClass().
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli;

import android.view.View;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

/**
 * 充值操作完成
 */
public class ChongZhiResult_underLine_Activity extends XBaseActivity {

    public double money;
    public String orderNo;

    @Override
    public void setView() {
        money = getIntent().getDoubleExtra("0", 0);
        // A missing extra leaves orderNo null, and that null is then passed straight to
        // setTextView.
        orderNo = getIntent().getStringExtra("1");

        setXTitleBar_CenterText("提交成功");
        setTextView(R.id.tv_payAmount, "¥" + XNumberUtils.formatDoubleXX(2, money));
        setTextView(R.id.tv_orderNo, orderNo);
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the recharge form; it opens the main class instead.
        startActivityWithAnim(App.getMainClass(), true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.x_titlebar_left_iv:
                startActivityWithAnim(App.getMainClass(), true);
                break;
        }
    }


    @Override
    public int getContentView() {
        return R.layout.a_activity_chongzhi_underline_result;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }
}
