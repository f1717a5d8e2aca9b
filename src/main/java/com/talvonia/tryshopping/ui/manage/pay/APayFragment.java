/*
 * Shows the amount to collect in a square image area and a text view, and for payType "AliPay"
 * requests a payment code from the server. Once that request succeeds, a Handler polls a status
 * endpoint every TIME ms, choosing the endpoint by payCode. The first reply that reports the
 * payment done sets RESULT_OK with type "A" and log LOG_VALUE on the host activity and finishes
 * it. The polling flag and the handler's queued message carry the loop across onPause and
 * onResume. gid (from the AliPay reply) and orderCurrentStatus (from the first order reply) are
 * the state the poll tasks share.
 */
package com.talvonia.tryshopping.ui.manage.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.request.SerialNumberDetailRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.pay.AlipayCodeRequest;
import com.talvonia.tryshopping.entity.request.place.OrderDetailRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceDetailRequest;
import com.talvonia.tryshopping.entity.response.member.SerialNumberDetailResponse;
import com.talvonia.tryshopping.entity.response.pay.AlipayCodeResponse;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.entity.response.service.ServiceDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class APayFragment extends BaseFragment {
    @Bind(R.id.wx_code)
    ImageView wxCode;
    @Bind(R.id.tv_money)
    TextView TVmoney;

    /**
     * These fields stay at their defaults (0.0 and null) until onViewCreated copies them from the
     * arguments set by newInstance.
     */
    private double money;
    private String payCode;
    private String orderId;
    private String payType;
    private MemberItemBean member;

    /**
     * Sent as the "log" extra with every success result from this fragment; BPayFragment sends
     * 1001 and CPayFragment sends 1000, so each screen returns its own value.
     */
    private final int LOG_VALUE = 1002;

    /**
     * Creates a new instance carrying the given payment arguments.
     */
    public static APayFragment newInstance(double money, String payCode, String orderId, String payType, MemberItemBean member) {
        final APayFragment f = new APayFragment();
        final Bundle args = new Bundle();
        args.putDouble("money", money);
        args.putString("payCode", payCode);
        args.putString("orderId", orderId);
        args.putString("payType", payType);
        args.putSerializable("member", member);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_a;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            money = args.getDouble("money");
            payCode = args.getString("payCode");
            orderId = args.getString("orderId");
            payType = args.getString("payType");
            member = (MemberItemBean) args.getSerializable("member");
        }

        //这样可以保证是个正方形，length一样长
        wxCode.setLayoutParams(new LinearLayout.LayoutParams((int) (0.42 * DisplayUtil.getScreenWidth()), (int) (0.42 * DisplayUtil.getScreenWidth())));

        // money is turned into a string before formatting, e.g. 12.5 becomes "12.5" and is then
        // passed to Utils.getNumberFormat.
        TVmoney.setText(Utils.getNumberFormat("" + money));

        // Only this branch can start polling, because polling is switched on solely in
        // AlipayTask.onNormal.
        if (payType.equals("AliPay")) {
            new AlipayTask().send();
        }
    }

    /**
     * gid is filled from the AliPay reply and read by SerialNumberDetailTask; orderCurrentStatus
     * stays null until the first non-empty order status arrives.
     */
    private String gid;
    private String orderCurrentStatus;

    private class AlipayTask extends AsyncHttpTask<AlipayCodeResponse> {
        @Override
        protected BaseRequest getRequest() {
            // When no member was passed, both member id and name go to the request as null.
            return new AlipayCodeRequest(orderId, PayIndexActivity.getPayCodeStr(payCode), money, member == null ? null : member.getMemberId(), member == null ? null : member.getMemberName());
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(AlipayCodeResponse respond) {
            super.onNormal(respond);
            // gid is kept even when the view is already gone, but then no poll is scheduled, since
            // onDestroyView has already cleared the handler and a new message would outlive the
            // view.
            gid = respond.gid;
            if (getView() == null) {
                return;
            }
            // The flag lets onResume restart the loop after onPause has removed the queued
            // message.
            polling = true;
            handler.sendEmptyMessageDelayed(0, TIME);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Queued polls are removed, so no pending message runs after the view is gone.
        handler.removeCallbacksAndMessages(null);
        // With the flag cleared, a later onResume does not queue a new poll.
        polling = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops while paused; the polling flag is left as it is so onResume can restart
        // it.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (polling) {
            // Removing first keeps at most one poll message queued; the next poll then runs TIME
            // ms after resuming.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0, TIME);
        }
    }

    private boolean polling;

    private final int TIME = 3000;
    // Polls the payment status every TIME milliseconds
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // "A" polls the order by orderId, "B" the service by orderId, and "O" the
            // serial-number record by gid; any other code sends no request, but the loop keeps
            // rescheduling.
            if (payCode.equals("A")) {
                new OrderDetailTask().send();
            } else if (payCode.equals("B")) {
                new DetailTask().send();
            } else if (payCode.equals("O")) {
                new SerialNumberDetailTask().send();
            }

            // The next tick is queued as soon as send() returns, without waiting for the reply, so
            // status requests keep going out every TIME ms.
            handler.sendEmptyMessageDelayed(0, TIME);
        }
    };

    private class SerialNumberDetailTask extends AsyncHttpTask<SerialNumberDetailResponse> {
        @Override
        protected BaseRequest getRequest() {
            return new SerialNumberDetailRequest(gid);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(SerialNumberDetailResponse respond) {
            super.onNormal(respond);
            // A reply that arrives while the activity is already finishing is ignored, so the
            // result is not set and finish is not called a second time.
            if (isFinishing()) {
                return;
            }
            // Upper-casing makes the check case-insensitive: both "y" and "Y" count as paid.
            if (respond.getStatus().toUpperCase().equals("Y")) {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("type", "A").putExtra("log", LOG_VALUE));
                activity.finish();
            }
        }
    }

    /**
     * Checks the service record for orderId; only an exact "Y" payStatus counts as paid.
     */
    public class DetailTask extends AsyncHttpTask<ServiceDetailResponse> {
        @Override
        protected BaseRequest getRequest() {
            return new ServiceDetailRequest(orderId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(ServiceDetailResponse respond) {
            super.onNormal(respond);
            if (isFinishing()) {
                return;
            }

            if (respond.getService().getPayStatus().equals("Y")) {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("type", "A").putExtra("log", LOG_VALUE));
                activity.finish();
            }
        }
    }

    public class OrderDetailTask extends AsyncHttpTask<OrderDetailResponse> {
        @Override
        protected BaseRequest getRequest() {
            return new OrderDetailRequest(orderId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        /**
         * Poll errors are dropped without calling super, so a failed request just waits for the
         * next tick.
         */
        @Override
        public void onError(int resultCode, String resultMsg) {

        }

        @Override
        public void onNormal(OrderDetailResponse respond) {
            super.onNormal(respond);
            if (isFinishing()) {
                return;
            }

            // An empty status is skipped, and the baseline stays unset until a non-empty one
            // arrives.
            if (StringUtil.isNotEmpty(respond.getOrder().getOrderStatus())) {
                // The first reply's status is the baseline: from "N", either "Y" or "P" counts as
                // paid. From "P", only "Y" does.
                if (orderCurrentStatus == null) orderCurrentStatus = respond.getOrder().getOrderStatus();
                if (orderCurrentStatus.equals("N")) {
                    if (respond.getOrder().getOrderStatus().equals("Y") || respond.getOrder().getOrderStatus().equals("P")) {
                        toast("收款成功");
                        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("type", "A").putExtra("log", LOG_VALUE));
                        activity.finish();
                        return;
                    }
                }

                if (respond.getOrder().getOrderStatus().equals("P")) {
                    if (respond.getOrder().getOrderStatus().equals("Y")) {
                        toast("收款成功");
                        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("type", "A").putExtra("log", LOG_VALUE));
                        activity.finish();
                    }
                }

                // Whatever the baseline, a reply of "Y" counts as paid: if the first reply is
                // already "Y", the baseline becomes "Y" and the activity finishes on that same
                // reply; with baseline "P", a later "Y" finishes here.
                if (respond.getOrder().getOrderStatus().equals("Y")) {
                    toast("收款成功");
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("type", "A").putExtra("log", LOG_VALUE));
                    activity.finish();
                }
            }

        }
    }
}
