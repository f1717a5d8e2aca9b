/*
 * Shows a rights-management menu that opens a funds list, the coupon screen or the monthly bill
 * list, plus a help dialog about monthly bills. The monthly bill settings are fetched once when
 * the view is set. The coupon counts are fetched again on every resume. Both requests share one
 * loading indicator, and a counter keeps it visible until the last request finishes. The counts
 * are passed on to the coupon screen, and the bill settings fill in the help dialog text.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli;

import android.view.View;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.monthlyBill.MonthlyBillListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.dinghuo_coupon.Response_getDingHuoCouponCount;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill.Response_getMonthlyBillConfig;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

public class QuanYiGuanLiActivity extends XBaseActivity {

    /**
     * Last fetched count of usable coupons. It is null until the count request succeeds, and it is
     * passed on when layout2 is tapped.
     */
    private String unUseCount;

    @Override
    public void setView() {
        setXTitleBar_CenterText("权益管理");
        getMonthlyBillConfig();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the usable count shown is fetched again each time this screen
        // comes back to the front.
        getCouponCount();
    }

    private String usedCount;
    private String invalidCount;
    /**
     * Number of requests still in flight that share the loading indicator.
     */
    private volatile int netCount = 0;

    @Override
    public synchronized void showLoad(boolean cancelable) {
        netCount++;
        super.showLoad(cancelable);
    }

    @Override
    public synchronized void hideLoad() {
        netCount--;
        // The indicator is hidden only when the counter reaches zero. With two requests, the
        // counter goes 2, then 1 with the dialog still up, then 0, when it hides.
        if (netCount != 0) {
            return;
        } else {
            super.hideLoad();
        }
    }

    private void getCouponCount() {
        showLoad(false);
        apii.getDingHuoCouponCount(activity, LoginManager.getCompanyId(), new XResponseListener2<Response_getDingHuoCouponCount>() {
            @Override
            public void succeed(Response_getDingHuoCouponCount jb, Map<String, String> headers) {
                hideLoad();
                if (jb != null && jb.data != null) {
                    unUseCount = jb.data.unUseCount;
                    usedCount = jb.data.usedCount;
                    invalidCount = jb.data.invalidCount;
                    setTextView(R.id.tv_couponCount, String.format("( %s张可用 )", jb.data.unUseCount));
                }
            }

            @Override
            public void failed(String resultCode, String resultMessage) {
                hideLoad();
                toast(resultMessage);
            }
        });
    }

    /**
     * Both values are 0 until the config request succeeds, and the help dialog would then show 0
     * in both places.
     */
    public int accountStatisticDate;//月结日期
    public int accountAutoCheckDate;//超时自动确认天数

    private void getMonthlyBillConfig() {
            showLoad(false);
            // The group id is read from preferences under "groupId", not taken from LoginManager.
            apii.getMonthlyBillConfig(activity, PreferenceUtil.getString("groupId"), new XResponseListener2<Response_getMonthlyBillConfig>() {
                @Override
                public void succeed(Response_getMonthlyBillConfig jb, Map<String, String> headers) {
                    hideLoad();
                    if (jb != null && jb.data != null) {
                        accountStatisticDate = jb.data.accountStatisticDate;
                        accountAutoCheckDate = jb.data.accountAutoCheckDate;
                    }
                }

                @Override
                public void failed(String resultCode, String resultMessage) {
                    hideLoad();
                    toast(resultMessage);
                }
            });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.layout1, R.id.layout2, R.id.layout3, R.id.iv_monthly_billing_info};
    }

    @Override
    public void onClick(View view) {
                super.onClick(view);
                switch (view.getId()) {
                    case R.id.layout1:
                        api.startActivitySerializable(activity, ZiJinGuanLiListActivity.class, false);
                        break;
                    case R.id.layout2:
                        // The three counts are passed in the order usable, used, invalid. Any of
                        // them is null if no count response has arrived yet.
                        api.startActivitySerializable(activity, DingHuoCouponActivity.class, false,unUseCount,usedCount,invalidCount);
                        break;
                    case R.id.layout3:
                        api.startActivitySerializable(activity, MonthlyBillListActivity.class, false);
                        break;
                    case R.id.iv_monthly_billing_info:
                        // The HTML shows the two numbers in red. The first %s takes the statement
                        // day and the second takes the auto-confirm day count.
                        String msg = "每月<font color=\"#E61121\">%s号</font>生成上月账单，请在<font color=\"#E61121\">%s个工作日内</font>确认账单，超时系统将自动确认账单";
                        App.showDialogForHtml(activity, null,String.format(msg,accountStatisticDate,accountAutoCheckDate));
                        break;
                }
            }


    @Override
    public int getContentView() {
        return R.layout.a_act_quanyi_guanli;
    }
}
