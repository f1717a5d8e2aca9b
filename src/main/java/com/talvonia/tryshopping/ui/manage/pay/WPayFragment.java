/*
 * Requests a payment QR code for an order, shows it, and polls the server every 3 seconds until
 * payment is found, then sets RESULT_OK on the host activity and finishes it. newInstance stores
 * the arguments; onViewCreated reads them and, for "wx_pay", sends PayWXTask, whose response keeps
 * the starting order status and gid, loads the image, sets polling and posts the first Handler
 * message. Each message runs one query chosen by payCode and schedules the next. onPause and
 * onDestroyView clear pending messages, and onResume restarts the chain only while polling is
 * true.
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

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.request.SerialNumberDetailRequest;
import com.talvonia.tryshopping.entity.request.pay.PayWXCommonRequest;
import com.talvonia.tryshopping.entity.request.place.OrderDetailRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceDetailRequest;
import com.talvonia.tryshopping.entity.response.member.SerialNumberDetailResponse;
import com.talvonia.tryshopping.entity.response.pay.PayWXCommonResponse;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.entity.response.service.ServiceDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class WPayFragment extends BaseFragment {


    private double money;    //支付金额
    private String orderNo;      //订单号
    private String payType;      //微信刷卡等值,和方式
    /**
     * Used by the order and service detail queries and by the code request.
     */
    private String orderId;
    /**
     * Picks the poll query: "A" order detail, "B" service detail, "O" serial number.
     */
    private String payCode;
    private MemberItemBean member;    //如果是选了会员再收钱的，会有这个对象，否则是null
    private String orderCurrentStatus;      //当前订单状态
    private String gid;      //用于查询使用

    private final int TIME = 3000;
    /**
     * Sent back as the "log" extra of every success result.
     */
    private final int LOG_VALUE = 1003;
    /**
     * True once a code is shown; onResume restarts polling only while it holds.
     */
    private boolean polling;

    TextView TVmoney;
    ImageView wxCode;

    // 创建一个Handler
    private Handler handler = new Handler() {
        // Any other payCode sends no query but still reschedules; a null payCode, left when no
        // arguments were set, throws here.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //定义定时要做的事情
            if (payCode.equals("A")) {
                new OrderDetailTask().send();
            } else if (payCode.equals("B")) {
                new DetailTask().send();
            } else if (payCode.equals("O")) {
                new SerialNumberDetailTask().send();
            }
            //延时再次调用
            handler.sendEmptyMessageDelayed(0, TIME);
        }
    };

    public static WPayFragment newInstance(double money, String orderNo, String payType, String orderId, String payCode, MemberItemBean bean_member) {

        Bundle args = new Bundle();
        args.putDouble("money", money);
        args.putString("payType", payType);
        args.putString("orderNo", orderNo);
        args.putString("orderId", orderId);
        args.putString("payCode", payCode);
        args.putSerializable("member", bean_member);
        WPayFragment fragment = new WPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_w;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Square image at 42% of screen width, truncated: 1000 px gives 420 px.
        wxCode.setLayoutParams(new LinearLayout.LayoutParams((int) (DisplayUtil.getScreenWidth() * 0.42), (int) (DisplayUtil.getScreenWidth() * 0.42)));

        Bundle arguments = getArguments();
        if (arguments != null) {
            money = arguments.getDouble("money");
            orderNo = arguments.getString("orderNo");
            payType = arguments.getString("payType");
            orderId = arguments.getString("orderId");
            payCode = arguments.getString("payCode");
            member = (MemberItemBean) arguments.getSerializable("member");
        }
        // money becomes text by concatenation, so 12.5 becomes "12.5" before Utils.getNumberFormat
        // formats it.
        TVmoney.setText(Utils.getNumberFormat(money + ""));

        // Only "wx_pay" requests a code; any other type shows the amount alone and never polls,
        // since only PayWXTask sets polling.
        if (payType.equals("wx_pay")) {
            new PayWXTask().send();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending polls are dropped, so no pending message runs after the view is gone.
        handler.removeCallbacksAndMessages(null);
        // Cleared so a later onResume does not restart polling; it returns only with a new
        // PayWXTask response for a new view.
        polling = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops on pause. PayWXTask's response starts it, and onResume restarts it.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Removing first leaves one pending message; otherwise a chain still queued would run beside
     * the new one and double the query rate.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (polling) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0, TIME);
        }
    }

    /**
     * Polls by the gid from PayWXTask; a "Y" status in any case finishes the host with type "O".
     */
    private class SerialNumberDetailTask extends AsyncHttpTask<SerialNumberDetailResponse> {

        @Override
        public void onNormal(SerialNumberDetailResponse result) {
            super.onNormal(result);
            if (null != WPayFragment.this && !WPayFragment.this.isFinishing()) {
                if (result.getStatus().toUpperCase().equals("Y")) {
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("type", "O").putExtra("log", LOG_VALUE));
                    activity.finish();
                }
            }
        }

        @Override
        protected com.talvonia.tryshopping.entity.request.common.BaseRequest getRequest() {
            return new SerialNumberDetailRequest(gid);
        }

        @Override
        protected Activity onBindActivity() {
            return WPayFragment.this.activity;
        }
    }

    /**
     * Polls the service record by orderId; an exact "Y" pay status finishes the host with type
     * "W".
     */
    public class DetailTask extends AsyncHttpTask<ServiceDetailResponse> {

        @Override
        public void onNormal(ServiceDetailResponse result) {
            super.onNormal(result);
            if (null != WPayFragment.this && !WPayFragment.this.isFinishing()) {
                if (result.getService().getPayStatus().equals("Y")) {
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("type", "W").putExtra("log", LOG_VALUE));
                    activity.finish();
                }
            }
        }

        @Override
        protected com.talvonia.tryshopping.entity.request.common.BaseRequest getRequest() {
            return new ServiceDetailRequest(orderId);
        }

        @Override
        protected Activity onBindActivity() {
            return WPayFragment.this.activity;
        }
    }

    public class OrderDetailTask extends AsyncHttpTask<OrderDetailResponse> {

        /**
         * Failed polls show nothing; the next Handler message retries 3 seconds later.
         */
        @Override
        public void onError(int ecode, String emsg) {
            // 轮询查询出错时不做提示
        }

        @Override
        public void onNormal(OrderDetailResponse result) {
            super.onNormal(result);
            if (null != WPayFragment.this && !WPayFragment.this.isFinishing()) {
                // Starting status "N" finishes on "Y" or "P"; starting "P" finishes only on "Y".
                // Example: started at "P", server answers "P", polling continues. An empty or
                // other starting status never finishes.
                if (StringUtil.isNotEmpty(orderCurrentStatus)) {
                    if (orderCurrentStatus.equals("N")) {
                        if (result.getOrder().getOrderStatus().equals("Y") || result.getOrder().getOrderStatus().equals("P")) {
                            toast("收款成功");
                            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("type", "W").putExtra("log", LOG_VALUE));
                            activity.finish();
                        }
                    }
                    if (orderCurrentStatus.equals("P")) {
                        if (result.getOrder().getOrderStatus().equals("Y")) {
                            toast("收款成功");

                            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("type", "W").putExtra("log", LOG_VALUE));
                            activity.finish();
                        }
                    }
                }
            }
        }

        @Override
        protected com.talvonia.tryshopping.entity.request.common.BaseRequest getRequest() {
            return new OrderDetailRequest(orderId);
        }

        @Override
        protected Activity onBindActivity() {
            return WPayFragment.this.activity;
        }
    }


    /**
     * Fetches the code once; onError shows nothing, so on failure no image appears and polling
     * never starts.
     */
    private class PayWXTask extends AsyncHttpTask<PayWXCommonResponse> {


        @Override
        public void onError(int ecode, String emsg) {
            // 出错时不做提示
        }

        @Override
        public void onNormal(PayWXCommonResponse result) {
            // The getView check stops a response that arrives after onDestroyView from starting
            // polling for a destroyed view.
            if (null != WPayFragment.this && !WPayFragment.this.isFinishing() && getView() != null) {
                orderCurrentStatus = result.getOrderStatus();
                gid = result.getGid();
                ImageLoaderUtils.loaderAvatar(result.getQrCode(), wxCode);
                polling = true;
                handler.sendEmptyMessageDelayed(0, TIME);
            }
        }

        @Override
        protected com.talvonia.tryshopping.entity.request.common.BaseRequest getRequest() {
            // The payCode letter is converted by PayIndexActivity.getPayCodeStr; member id and
            // name are sent as null when no member was chosen.
            return new PayWXCommonRequest(orderId, PayIndexActivity.getPayCodeStr(payCode), money, member == null ? null : member.getMemberId(), member == null ? null : member.getMemberName());

        }

        @Override
        protected Activity onBindActivity() {
            return WPayFragment.this.activity;
        }
    }
}
