/*
 * Screen shown after a return order is submitted. It keeps the order id from the "0" intent extra
 * so the user can open that order's detail, and it sends both the back key and the title-bar back
 * icon to the main screen instead of the previous page.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo;

import android.view.View;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

/**
 * 提交退货后，跳转到支付结果页面
 */
public class PayResultTuiHuoActivity extends XBaseActivity {
    String orderId, payStatus, payType;
    double totalPayMoney;

    @Override
    public void setView() {
        orderId = getIntent().getStringExtra("0");
        setXTitleBar_CenterText("提交退货");
    }

    @Override
    public void onBackPressed() {
        // Goes to the main screen rather than back, so the submit form behind this page is not
        // shown again.
        startActivityWithAnim(App.getMainClass(), true);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.ll_orderDetail};
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_orderDetail://查看订单
                // Passes the order id taken in setView, so the detail screen opens the order that
                // was just submitted.
                startActivityWithAnim(TuiHuoOrderDetailActivity.class, false, orderId);
                break;
            case R.id.x_titlebar_left_iv://回
                startActivityWithAnim(App.getMainClass(), true);
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_pay_result_tuihuo;
    }
}
