/*
 * Redeems a coupon after the user proves it either with an SMS code (checkType "1") or a scanned
 * member QR code (checkType "3"). onCreate reads the coupon id, phone and serial list from the
 * intent, then asks the server which check types it allows; the reply reveals the matching option
 * rows and sets checkType to the server's default. checkType is the shared state: uiCheckType
 * redraws the form from it, and CouponBeUsedTask uses it to decide whether et_message's text is
 * sent as a captcha or as a QR code. On success the activity sets RESULT_OK and finishes.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.coupon.CouponBeUsedRequest;
import com.talvonia.tryshopping.entity.request.message.SendMessageRequest;
import com.talvonia.tryshopping.entity.response.SendMessageResponse;
import com.talvonia.tryshopping.entity.response.coupon.CouponBeUsedResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.CountTimerUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Bean_DataJson_checkType;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Response_check_type;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;

import java.io.Serializable;
import java.util.List;

//优惠券核销
public class CouponCancalActivity extends BaseActivity {

    private CountTimerUtil timerUtil;
    private List<String> snList;
    private String phone;
    private String id;
    TextView tvSend;
    EditText et_message;

    View layout_sjCheckCode;
    View layout_memberQrCode;
    ImageView iv_sjCheckCode;
    ImageView iv_memberQrCode;
    ImageView iv_scanMemberQrCode;
    LinearLayout ll_sendCode;

    /**
     * Null until the server reply arrives; "1" means SMS code and "3" means member QR code. Any
     * other value shows the code row but changes nothing else.
     */
    String checkType;

    /**
     * Each extra key here matches a read in onCreate. snList is cast to Serializable, so the
     * caller must pass a list that implements it, such as ArrayList, or the cast throws
     * ClassCastException.
     */
    public static Intent createIntent(Context context, String couponId, String phone, List<String> snList) {
        Bundle bundle = new Bundle();
        bundle.putString("id", couponId);
        bundle.putString("phone", phone);
        bundle.putSerializable("snList", (Serializable) snList);
        return new Intent(context, CouponCancalActivity.class).putExtras(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_coupon_cancal;
    }

    /**
     * Receives every click wired by the ViewBinder; the view id decides the action.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                new SendMessageTask().send();
                break;
            case R.id.tv_submit:
                // The redemption request goes out only when the check returns true, meaning the
                // field is not empty.
                if (Utils.VerifyNotEmptyAndShowToast(et_message))
                    new CouponBeUsedTask().send();
                break;

            case R.id.layout_sjCheckCode:
                // Returning early when the mode is already selected stops uiCheckType from
                // clearing the text already typed.
                if ("1".equals(checkType)) return;
                checkType = "1";
                uiCheckType();
                break;
            case R.id.layout_memberQrCode:
                if ("3".equals(checkType)) return;
                checkType = "3";
                uiCheckType();
                break;
            case R.id.iv_scanMemberQrCode:
                // Request code 222 is the value onActivityResult checks for the scan result.
                api.startActivityForResultSerializable(activity, ScanXActivity.class, 222, "memberQrCode");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is read only when the scan ended with RESULT_OK for request 222. The extra
        // "0" holds the scanned text, which goes into et_message so a later submit sends it as the
        // QR code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 222) {
                String memberQr = data.getStringExtra("0");
                L.sdk("-----222 memberQr=" + memberQr);
                et_message.setText(memberQr);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 60 * 1000 = 60000 ms in total, ticking every 1000 ms, so the countdown on tvSend runs
        // for 60 steps.
        timerUtil = new CountTimerUtil(60 * 1000, 1000, tvSend);
        // Unchecked cast of the list stored by createIntent.
        snList = (List<String>) getIntent().getSerializableExtra("snList");
        phone = getIntent().getStringExtra("phone");
        id = getIntent().getStringExtra("id");
        showLoading();
        apii.checkTypeForPay(activity, new XResponseListener<Response_check_type>() {
            @Override
            public void succeed(Response_check_type val) {
                dismissLoading();
                List<Bean_DataJson_checkType> datas = val.DataJson;
                // With no types returned, uiCheckType is not called and checkType stays null.
                if (datas == null || datas.size() == 0) {
                    return;
                }
                // Only codes "1" and "3" have a row to reveal; code "2" changes nothing.
                for (Bean_DataJson_checkType type : datas) {
                    String code = type.code;
                    if (code.equals("1")) {//短信验证码
                        layout_sjCheckCode.setVisibility(View.VISIBLE);
                    } else if (code.equals("2")) {//付款码

                    } else if (code.equals("3")) {//会员二维码
                        layout_memberQrCode.setVisibility(View.VISIBLE);
                    }
                }
                // The default comes from payDefault and is applied even when its row was not
                // revealed above.
                checkType = val.payDefault;
                uiCheckType();
            }

            @Override
            public void failed(int errorCode, String val) {
                dismissLoading();
                toast(val);
            }
        });
    }

    /**
     * When checkType is null, the whole code row is hidden. Otherwise the row is shown, the
     * selected icon marks the active mode, the send button appears only for SMS, and the scan icon
     * appears only for QR. Each switch also sets a new hint and clears the text.
     */
    private void uiCheckType() {
        L.sdk("---checkType=" + checkType);
        if (checkType != null) {
            ll_sendCode.setVisibility(View.VISIBLE);
            if (checkType.equals("1")) {
                iv_sjCheckCode.setImageResource(R.mipmap.d_xuanzhong);
                iv_memberQrCode.setImageResource(R.mipmap.d_weixuanzhong);
                iv_scanMemberQrCode.setVisibility(View.GONE);
                tvSend.setVisibility(View.VISIBLE);
                et_message.setHint("请输入验证码");
                // The field is cleared on every switch, so a code typed in one mode is never
                // submitted under the other.
                et_message.setText("");
            } else if (checkType.equals("3")) {
                iv_sjCheckCode.setImageResource(R.mipmap.d_weixuanzhong);
                iv_memberQrCode.setImageResource(R.mipmap.d_xuanzhong);
                iv_scanMemberQrCode.setVisibility(View.VISIBLE);
                tvSend.setVisibility(View.GONE);
                et_message.setHint("请扫描会员二维码");
                et_message.setText("");
            }
        } else {
            ll_sendCode.setVisibility(View.GONE);
        }
    }

    private class CouponBeUsedTask extends AsyncHttpTask<CouponBeUsedResponse> {
        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onNormal(CouponBeUsedResponse o) {
            super.onNormal(o);
            toast("优惠券核销成功");
            // The result is set before finishing, so the caller receives RESULT_OK.
            setResult(Activity.RESULT_OK);
            OkFinish();
        }

        @Override
        protected BaseRequest getRequest() {
            // When checkType is "3", the request gets ("QrCode", null, text). For "1", null or any
            // other value it gets ("Captcha", text, null).
            return new CouponBeUsedRequest(snList,
                    checkType != null && checkType.equals("3") ? "QrCode" : "Captcha",
                    checkType != null && checkType.equals("3") ? null : et_message.getText().toString(),
                    checkType != null && checkType.equals("3") ? et_message.getText().toString() : null);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public class SendMessageTask extends AsyncHttpTask<SendMessageResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(SendMessageResponse data) {
            // The 60-second countdown starts only after the server accepts the send request.
            timerUtil.start();
            toast(data.getResultString());
        }

        @Override
        protected BaseRequest getRequest() {
            // Uses the phone and coupon id read from the intent in onCreate.
            return new SendMessageRequest(phone, "C", id);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating tvSend after the activity is destroyed.
        if (timerUtil != null)
            timerUtil.cancel();
        super.onDestroy();
    }
}
