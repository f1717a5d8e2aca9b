/*
 * Shows the amount of a finished recharge, read from intent extra "0" (0 if missing) and formatted
 * by XNumberUtils.formatDouble with 2. Both paths out of the screen go to App.getMainClass()
 * rather than back through the payment screens.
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
public class ChongZhiResult_aliPay_Activity extends XBaseActivity {

    public double chongZhiMoney;

    @Override
    public void setView() {
        chongZhiMoney = getIntent().getDoubleExtra("0", 0);

        setXTitleBar_CenterText("支付结果");
        setTextView(R.id.tv_payAmount, "¥" + XNumberUtils.formatDouble(2, chongZhiMoney));
    }

    @Override
    public void onBackPressed() {
        // Back opens the main class instead of returning to the previous screen, just as the title
        // bar's left icon does in onClick.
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
        return R.layout.a_activity_chongzhi_result;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }
}
