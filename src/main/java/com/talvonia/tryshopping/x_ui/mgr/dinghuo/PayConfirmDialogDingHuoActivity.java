/*
 * Dialog-style screen that confirms the amount actually paid for an order. It reads a tag and the
 * payable amount from intent extras "0" and "1", and shows that amount in both the label and the
 * editable field. On submit it validates the typed amount against the payable one before handing
 * it back.
 */
package com.talvonia.tryshopping.x_ui.mgr.dinghuo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class PayConfirmDialogDingHuoActivity extends XBaseActivity {
    /**
     * Upper bound for the typed amount; it is 0 when extra "1" is absent.
     */
    public double payAmount;
    public String tag;

    @Override
    public void setView() {
        api.setTopStatusBarBackgroundColor(this, "#000000");
        setXTitleBar_Hide();

        Intent intent = getIntent();
        tag = intent.getStringExtra("0");
        // With a missing extra the cap is 0, so any nonzero entry is then rejected by the
        // over-limit check below.
        payAmount = intent.getDoubleExtra("1", 0);
        setTextView(R.id.tv_payAmount, XNumberUtils.formatDoubleX(payAmount));
        setTextView(R.id.et_payAmount, XNumberUtils.formatDoubleX(payAmount));
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.ll_cancel, R.id.ll_submit};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_submit://确定
                String payAmountStr = getStringByEditText(R.id.et_payAmount);
                if (TextUtils.isEmpty(payAmountStr)) {
                    toast("实付款不能为空！");
                    return;
                }
                double payAmount_double = XNumberUtils.string2Double(payAmountStr);
                // A typed value that parses to zero, such as "0.00", is refused here rather than
                // passed back.
                if (payAmount_double == 0) {
                    toast("实付款不能为0！");
                    return;
                }
                // Partial payment is allowed but overpayment is not: with 100 payable, 80 passes
                // and 120 is refused.
                if (payAmount_double > payAmount) {
                    toast("实付款不能超过本单应付金额！");
                    return;
                }

                // The keyboard is hidden before the screen leaves, so it does not stay open over
                // the caller.
                api.hideSoftKeyboard(activity);
                // The typed amount, not the original payable one, is what goes back to the caller.
                api.startActivityWithResultSerializable(activity, payAmount_double);//返回Double
                break;
            case R.id.ll_cancel://取消
                // Cancel just closes the screen; no amount is handed back on this path.
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_pay_confrim_dialog_dinghuo;
    }
}
