/*
 * Verifies a member either by a code sent for the member or by a scanned member QR code. setView
 * reads the allowed methods and the default method from a JSON Response_check_type in intent extra
 * "0", and reads the phone, order id, message type and member id from extras "1" to "4". The
 * current method lives in checkType, and uiCheckType redraws the radio icons, the send button and
 * the input hint from it. SendMessageTask requests a code with the stored ids. The scan result
 * arrives through onActivityResult with request code 222, and submit returns checkType together
 * with the entered text.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.message.SendMessageRequest;
import com.talvonia.tryshopping.entity.response.SendMessageResponse;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Bean_DataJson_checkType;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Response_check_type;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.List;

public class MemberCheckDialogActivity extends XBaseActivity {

    EditText et_message;
    String memberPhone;
    String orderId;
    String msgType;
    String memberId;
    /**
     * Holds "1" for the card code or "3" for the QR code. It stays null when the server lists no
     * methods, and it can hold another code, such as "2", taken from the list or from payDefault.
     */
    String checkType;
    boolean isBindMemberCard;

    @Override
    public int getContentView() {
        return R.layout.a_activity_member_check_dialog;
    }

    @Override
    public void setView() {
        api.setTopStatusBarBackgroundColor(this, "#000000");
        setXTitleBar_Hide();
        et_message = (EditText) getItemView(R.id.et_message);
        Response_check_type response_check_type = XJsonUtils.json2Obj(getIntent().getStringExtra("0"), Response_check_type.class);
        memberPhone = getIntent().getStringExtra("1");
        orderId = getIntent().getStringExtra("2");
        msgType = getIntent().getStringExtra("3");
        memberId = getIntent().getStringExtra("4");

        // An empty or missing list hides the whole method section and skips uiCheckType, so
        // checkType stays null.
        List<Bean_DataJson_checkType> list = response_check_type.DataJson;

        if (list == null || list.size()==0) {//没有 DataJson 字段
            setVisibility(R.id.ll_checkType, View.GONE);
        } else {//有 DataJson 字段
            setVisibility(R.id.ll_checkType, View.VISIBLE);
            for (Bean_DataJson_checkType item : list) {
                String code = item.code;
                // Code "2" is matched but shows nothing, so only methods "1" and "3" get a
                // selectable row.
                if (code.equals("1")) {//实卡验证码
                    setVisibility(R.id.layout_sjCheckCode,View.VISIBLE);
                } else if (code.equals("2")) {//电子卡验证码
                } else if (code.equals("3")) {//电子卡二维码
                    setVisibility(R.id.layout_memberQrCode,View.VISIBLE);
                }
            }

            // Without payDefault, the first listed method is the default; for example, codes
            // ["3","1"] with no default give checkType "3".
            if (TextUtils.isEmpty(response_check_type.payDefault)) {//默认验证方式
                checkType = list.get(0).code;
            } else {
                checkType = response_check_type.payDefault;
            }
            L.sdk("----默认值checkType="+checkType);
            uiCheckType();
        }

    }

    private void uiCheckType() {
        L.sdk("---checkType="+checkType);
        // The send row is shown for any non-null checkType, but only "1" and "3" change the rest;
        // a value of "2" leaves the icons and the hint as the layout set them.
        if (checkType!=null){//有 DataJson 字段
            setVisibility(R.id.ll_sendCode,View.VISIBLE);//显示发送验证码
            if (checkType.equals("1")) {//实卡验证码
                setImageView(R.id.iv_sjCheckCode,R.mipmap.d_xuanzhong);
                setImageView(R.id.iv_memberQrCode,R.mipmap.d_weixuanzhong);
                setVisibility(R.id.iv_scanMemberQrCode, View.GONE);

                setVisibility(R.id.tv_send, View.VISIBLE);
                // Switching method clears any text typed or scanned for the other method.
                et_message.setText("");
                et_message.setHint("请输入验证码");
                et_message.setHintTextColor(Color.parseColor("#999999"));
            } else if (checkType.equals("3")) {//电子卡二维码
                setImageView(R.id.iv_sjCheckCode,R.mipmap.d_weixuanzhong);
                setImageView(R.id.iv_memberQrCode,R.mipmap.d_xuanzhong);
                setVisibility(R.id.iv_scanMemberQrCode, View.VISIBLE);

                setVisibility(R.id.tv_send, View.GONE);
                et_message.setText("");
                et_message.setHint("请扫描会员二维码");
                et_message.setHintTextColor(Color.parseColor("#999999"));
            }
        }else{
            setVisibility(R.id.ll_sendCode,View.GONE);//隐藏发送验证码
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.iv_close,
                R.id.layout_sjCheckCode,
                R.id.layout_memberQrCode,
                R.id.tv_send,
                R.id.ll_cancel,
                R.id.ll_submit,
                R.id.iv_scanMemberQrCode};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.ll_cancel:
                finish();
                break;
            case R.id.layout_sjCheckCode://实卡验证码
                // Tapping the current method again does nothing, so the input is not cleared.
                if (!checkType.equals("1")) {
                    checkType = "1";
                    uiCheckType();
                }
                break;
            case R.id.layout_memberQrCode://电子卡二维码
                if (!checkType.equals("3")) {
                    checkType = "3";
                    uiCheckType();
                }
                break;
            case R.id.tv_send://发送验证吗
                new SendMessageTask().send();
                break;
            case R.id.ll_submit://提交
                if (TextUtils.isEmpty((getStringByEditText(R.id.et_message)))) {
                    toast("请输入验证内容");
                } else {
                    // Returns the method together with the entered text; it does not check that
                    // the text fits the chosen method.
                    api.startActivityWithResultSerializable(activity, checkType, getStringByEditText(R.id.et_message));
                }
                break;
            case R.id.iv_scanMemberQrCode://扫描电子卡会员卡号
                // Request code 222 is the value onActivityResult matches to put the scanned value
                // into et_message.
                api.startActivityForResultSerializable(activity, ScanXActivity.class, 222, "memberQrCode");
                break;
        }
    }

    public class SendMessageTask extends AsyncHttpTask<SendMessageResponse> {
        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(SendMessageResponse bean) {
            toast(bean.getResultString());
        }

        @Override
        protected BaseRequest getRequest() {
            // Built when the task sends, from the extras read in setView.
            return new SendMessageRequest(memberPhone,msgType,orderId,memberId);
        }
        @Override
        protected Activity onBindActivity() {
            return MemberCheckDialogActivity.this.activity;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scans that do not return RESULT_OK are ignored, leaving et_message unchanged.
        if (RESULT_OK==resultCode) {
            switch (requestCode) {
                case 222:
                    String memberQrCode = data.getStringExtra("0");
                    L.sdk("-----222 memberQr="+memberQrCode);
                    et_message.setText(memberQrCode);
                    break;
            }
        }
    }
}
