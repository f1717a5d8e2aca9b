/*
 * Shows a payment QR code passed in the launching Intent and asks the server every 3 seconds for
 * the payment status of the serial number gid. creaeIntent packs the order, amount, pay type,
 * member, gid and encoded code into extras; initView reads them back, draws the code and, for the
 * three QR pay types with a code present, posts the first Handler message. Each message sends one
 * SerialNumberDetailTask and schedules the next, so polling runs until message 0 is removed. The
 * first confirmed payment either returns the order amounts to the caller or opens
 * PayResultActivity, whose OK result ends this screen through OkFinish.
 */
package com.talvonia.tryshopping.ui.manage.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.request.SerialNumberDetailRequest;
import com.talvonia.tryshopping.entity.response.member.SerialNumberDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.pay.PayResultActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Member;

import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

//支付扫码
//打开这个页面是利用，现金，支付宝，微信等方式，打开这个支付扫码，用可以查询到是否收款。

public class ScanPayActivity extends BaseActivity {

    private String payType, orderId, payCode;    //由支付页面传过来的参数
    private double payAmount;
    private MemberItemBean member;    //如果是选了会员再收钱的，会有这个对象，否则是null
    private Bean_Member member2;    //如果是选了会员再收钱的，会有这个对象，否则是null
    private String orderCurrentStatus;      //当前订单状态
    private String type;    //区分订单来源，如 chuzhi（充值）
    private String memberName;
    TextView TVmoney;
    ImageView wxCode;
    LinearLayout layout_shareWX;
    private String payStatus;
    private String gid;


    /**
     * Delay in milliseconds between Handler messages, and so between two status queries.
     */
    private final int TIME = 3000;
    private final int LOG_VALUE = 1003;
    private String cardId;
    private String memberId;
    private String qrCode;
    /**
     * Set on the first response reporting payment, so answers to queries already in flight cannot
     * call setResult or start PayResultActivity a second time.
     */
    private boolean paid;

    // 创建一个Handler
    private Handler handler = new Handler() {
        // Sends a query without waiting for its answer and schedules the next message at once, so
        // a slow server can have several queries outstanding.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //定义定时要做的事情
            new SerialNumberDetailTask().send();
            //延时再次调用
            handler.sendEmptyMessageDelayed(0, TIME);
        }

    };

    /**
     * Variant for a MemberItemBean, stored under "member"; initView takes memberName and memberId
     * from it.
     */
    public static Intent creaeIntent(Context activity, String orderId, String payCode, double payAmount,
                                     String payType, MemberItemBean member, String type, String memberId, String gid, String qrCode) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("payCode", payCode);
        bundle.putDouble("payAmount", payAmount);
        bundle.putString("payType", payType);
        bundle.putSerializable("member", member);
        bundle.putString("type", type);
        bundle.putString("memberId", memberId);
        bundle.putString("gid", gid);
        bundle.putString("qrCode", qrCode);
        return new Intent(activity, ScanPayActivity.class).putExtras(bundle);
    }
    /**
     * Variant for a Bean_Member, stored under "member2", that also carries cardId for
     * PayResultActivity; if both member keys were present, initView lets member2 win.
     */
    public static Intent creaeIntent(Context activity, String orderId, String payCode, double payAmount,
                                     String payType, Bean_Member member, String type, String memberId, String gid, String qrCode, String cardId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("payCode", payCode);
        bundle.putDouble("payAmount", payAmount);
        bundle.putString("payType", payType);
        bundle.putSerializable("member2", member);
        bundle.putString("type", type);
        bundle.putString("memberId", memberId);
        bundle.putString("gid", gid);
        bundle.putString("qrCode", qrCode);
        bundle.putString("cardId", cardId);

        return new Intent(activity, ScanPayActivity.class).putExtras(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_scan_pay;
    }

    @Override
    protected void initView() {
        // Square image at 52% of screen width, truncated to whole pixels: a 1080 px wide screen
        // gives 561 px.
        wxCode.setLayoutParams(new LinearLayout.LayoutParams((int) (DisplayUtil.getScreenWidth() * 0.52), (int) (DisplayUtil.getScreenWidth() * 0.52)));
        orderId = getIntent().getStringExtra("orderId");
        payCode = getIntent().getStringExtra("payCode");
        payAmount = getIntent().getDoubleExtra("payAmount", 0);
        TVmoney.setText(App.huobi_fuhao + XNumberUtils.formatDouble(2, payAmount));
        payType = getIntent().getStringExtra("payType");
        type = getIntent().getStringExtra("type");
        gid = getIntent().getStringExtra("gid");
        qrCode = getIntent().getStringExtra("qrCode");
        cardId = getIntent().getStringExtra("cardId");
        member = (MemberItemBean) getIntent().getSerializableExtra("member");
        member2 = (Bean_Member) getIntent().getSerializableExtra("member2");

        if (null != member) {
            memberName = member.memberName;
            memberId = member.memberId;
        }
        if (null != member2) {
            memberName = member2.userName;
            memberId = member2.id;
        }

        // A Java switch on a null String throws NullPointerException, so the payType extra must be
        // present; any other value draws nothing and starts no polling.
        switch (payType) {
            case "weixin":
            case "zhifubao":
                // Only the text after the last comma of qrCode is decoded; with no code, nothing
                // is drawn and no polling begins.
                if (qrCode != null) {
                    wxCode.setImageBitmap(ImageUtil.String2Bitmap(StringUtil.substringAfterLast(qrCode, ",")));
                    handler.sendEmptyMessageDelayed(0, TIME);
                }
                // The share button shows for weixin and zhifubao even when no code was drawn;
                // zhengsaozhifu hides it.
                layout_shareWX.setVisibility(View.VISIBLE);
                break;
            case "zhengsaozhifu":
                if (qrCode != null) {
                    wxCode.setImageBitmap(ImageUtil.String2Bitmap(StringUtil.substringAfterLast(qrCode, ",")));
                    handler.sendEmptyMessageDelayed(0, TIME);
                }
                layout_shareWX.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Removing message 0 here stops the poll chain at once rather than waiting for onDestroy.
     */
    public void onClick_return() {
        finish();
        //因为每条3s进行一次查询，所  以要删掉
        handler.removeMessages(0);
    }

    /**
     * Covers exits that bypass the return button and back key; queries already sent may still
     * answer, and onNormal drops them through isFinishing.
     */
    @Override
    protected void onDestroy() {
        handler.removeMessages(0);
        super.onDestroy();
    }

    public void onClick_Share() {
        Bitmap bitmap = XBitmapUtils.viewOfShow2Bitmap(wxCode);
        api.shareImage2Weixin(activity, bitmap);
    }


    /**
     * Only request code 1000, the PayResultActivity started after payment, ends this screen, and
     * only on RESULT_OK; any other result leaves it open with polling already stopped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1000:
                OkFinish();
                break;
        }
    }

    /**
     * Back finishes and stops polling; false is returned for every key, back included.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {      //    复写手机返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            //因为每条3s进行一次查询，所  以要删掉
            handler.removeMessages(0);
        }
        return false;
    }

    private class SerialNumberDetailTask extends AsyncHttpTask<SerialNumberDetailResponse> {

        @Override
        public void onNormal(SerialNumberDetailResponse result) {
            super.onNormal(result);
            if (null != ScanPayActivity.this && !ScanPayActivity.this.isFinishing()) {
                // The first check ignores case but the second needs an exact "Y", so a "y" answer
                // is stored in payStatus without marking payment.
                if (result.getStatus().toUpperCase().equals("Y")) {
                    payStatus = result.getStatus();
                    if (payStatus.equals("Y") && !paid) {
                        paid = true;

                        // An order whose pay status is not "YP", outside a chuzhi recharge,
                        // returns payAmount, paidMoney and realMoney to the caller and finishes;
                        // otherwise PayResultActivity opens with request code 1000.
                        if (!"YP".equals(result.getOrderInfo().getPayStatus()) && !"chuzhi".equals(type)) {//扫码结算页面支付完成后返回到上一页
                            setResult(Activity.RESULT_OK, new Intent()
                                    .putExtra("payAmount", result.getOrderInfo().getPayAmount())
                                    .putExtra("paidMoney", result.getOrderInfo().getPaidMoney())
                                    .putExtra("realMoney", result.getOrderInfo().getRealMoney())
                            );
                            finish();
                        } else {//其他地方用美业支付界面
                            startActivityForResult(PayResultActivity.createIntent(activity, payStatus, payAmount, orderId, payType,
                                    type, memberId, 0, 0, payAmount, result, cardId), 1000);
                        }
                        //既然已经支付成功了就把3s 查询去掉
                        handler.removeMessages(0);

                    }

                }

            }
        }

        @Override
        protected com.talvonia.tryshopping.entity.request.common.BaseRequest getRequest() {
            return new SerialNumberDetailRequest(gid);
        }

        @Override
        protected Activity onBindActivity() {
            return ScanPayActivity.this.activity;
        }
    }

}
