/*
 * Shows the amount to pay and, when the submit view is clicked, sends one NBox payment request
 * built from the order id, the mapped pay code, the amount and the optional member. A normal reply
 * sets RESULT_OK with type "B" and log LOG_VALUE on the host activity and finishes it. A loading
 * indicator covers the request from onStart to onFinish. The arguments come from newInstance and
 * are read in onViewCreated, so the request uses whatever that step stored.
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
import com.talvonia.tryshopping.entity.request.pay.NBoxRequest;
import com.talvonia.tryshopping.entity.response.NBoxResponse;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class BPayFragment extends BaseFragment {
    @Bind(R.id.tv_money)
    TextView TVmoney;

    private double money;
    private String payCode;
    private String orderId;
    private MemberItemBean member;

    /**
     * Returned as the "log" extra; it differs from the 1002 and 1000 that the other pay fragments
     * send.
     */
    private final int LOG_VALUE = 1001;

    /**
     * Creates a new instance carrying the given payment arguments.
     */
    public static BPayFragment newInstance(double money, String payCode, String orderId, MemberItemBean member) {
        final BPayFragment f = new BPayFragment();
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
        return R.layout.activity_pay_u;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();
        // Without arguments, money shows as 0.0 and the request fields stay null.
        if (args != null) {
            money = args.getDouble("money");
            payCode = args.getString("payCode");
            orderId = args.getString("orderId");
            member = (MemberItemBean) args.getSerializable("member");
        }

        TVmoney.setText(Utils.getNumberFormat("" + money));
    }

    public void OnClick_Submit() {
        new NBoxTask().send();
    }

    private class NBoxTask extends AsyncHttpTask<NBoxResponse> {
        @Override
        protected BaseRequest getRequest() {
            // Member id and name are sent as null when no member was supplied.
            return new NBoxRequest(orderId, PayIndexActivity.getPayCodeStr(payCode), money, member == null ? null : member.getMemberId(), member == null ? null : member.getMemberName());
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
        public void onNormal(NBoxResponse respond) {
            super.onNormal(respond);
            // A reply that arrives while the activity is already finishing does nothing, so the
            // result is not set twice.
            if (isFinishing()) {
                return;
            }
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("type", "B").putExtra("log", LOG_VALUE));
            activity.finish();
        }
    }
}
