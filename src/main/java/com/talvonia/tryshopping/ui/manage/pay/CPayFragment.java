/*
 * Shows the amount to collect and, on submit, sends a cash payment through PayCashCommonRequest. A
 * normal reply sets RESULT_OK with type "C" and log LOG_VALUE on the host activity and finishes
 * it. OnClick_Submit picks one of two tasks by payCode: "O" and "A" use a request that carries the
 * member id and name, and any other code uses a shorter request without member data. Both tasks
 * show a loading indicator while they run, and both read the money, payCode, orderId and member
 * fields that onViewCreated copied from the arguments.
 */
package com.talvonia.tryshopping.ui.manage.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.pay.PayCashCommonRequest;
import com.talvonia.tryshopping.entity.response.pay.PayCashCommonResponse;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class CPayFragment extends BaseFragment {
    @Bind(R.id.tv_money)
    TextView TVmoney;

    private double money;
    private String payCode;
    private String orderId;
    private MemberItemBean member;

    /**
     * Sent back as the "log" extra on success; the sibling fragments use 1001 and 1002.
     */
    private final int LOG_VALUE = 1000;

    /**
     * Creates a new instance carrying the given payment arguments.
     */
    public static CPayFragment newInstance(double money, String payCode, String orderId, MemberItemBean member) {
        final CPayFragment f = new CPayFragment();
        final Bundle args = new Bundle();
        args.putDouble("money", money);
        args.putString("payCode", payCode);
        args.putString("orderId", orderId);
        args.putSerializable("member", member);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_c;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();
        // If no arguments were set, money stays 0.0 and the string fields stay null.
        if (args != null) {
            money = args.getDouble("money");
            payCode = args.getString("payCode");
            orderId = args.getString("orderId");
            member = (MemberItemBean) args.getSerializable("member");
        }
        // The amount is concatenated into a string before formatting, e.g. 8.0 becomes "8.0".
        TVmoney.setText(Utils.getNumberFormat("" + money));
    }

    public void OnClick_Submit() {
        // Example: payCode "A" goes to PayCashTask with member data, while "B" falls through to
        // OrderPayCashTask.
        if (payCode.equals("O") || payCode.equals("A")) {
            new PayCashTask(payCode).send();
        } else {
            new OrderPayCashTask(payCode).send();
        }
    }

    private class PayCashTask extends AsyncHttpTask<PayCashCommonResponse> {

        private String payTypes;
        public PayCashTask(String payType) {
            this.payTypes = payType;
        }

        @Override
        protected BaseRequest getRequest() {
            // The amount is passed twice and followed by 0.0, the same trailing values
            // OrderPayCashTask sends; member id and name become null when there is no member.
            return new PayCashCommonRequest(orderId == null ? null : orderId, PayIndexActivity.getPayCodeStr(payCode), money, member == null ? null : member.getMemberId(), member == null ? null : member.getMemberName(),money,0.0);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(PayCashCommonResponse respond) {
            // A reply that comes while the activity is finishing is ignored, so the result is not
            // set again.
            if (isFinishing()) {
                return;
            }
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("type", "C").putExtra("log", LOG_VALUE));
            activity.finish();
        }
    }

    private class OrderPayCashTask extends AsyncHttpTask<PayCashCommonResponse> {
        private String payTypes;
        public OrderPayCashTask(String payType) {
            this.payTypes = payType;
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        protected BaseRequest getRequest() {
            // This five-argument request carries the order id, mapped pay code and amount, but no
            // member fields.
            return new PayCashCommonRequest(orderId, PayIndexActivity.getPayCodeStr(payCode), money, money,0.0);
        }

        @Override
        public void onNormal(PayCashCommonResponse respond) {
            if (isFinishing()) {
                return;
            }
            // The success result is the same as PayCashTask's, so the caller cannot tell which of
            // the two requests was used.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("type", "C").putExtra("log", LOG_VALUE));
            activity.finish();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
