/*
 * Binds a phone number to the member given by the "id" extra and, depending on the other extras,
 * also sends a member name and a birthday. createIntent packs tag, id, entrance and memberName,
 * and initView reads them, sets which rows are visible, then asks apii.memberNeedCheckCode whether
 * an SMS code is needed. The reply is stored in isNeedMsgCode, which shows or hides the code row
 * and decides which fields submit requires. The send button requests a code with SendMessageTask,
 * and submit validates the form, then sends BindPhoneTask, whose success finishes with the phone
 * number as the result.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.BindPhoneRequest;
import com.talvonia.tryshopping.entity.request.message.SendMessageRequest;
import com.talvonia.tryshopping.entity.response.SendMessageResponse;
import com.talvonia.tryshopping.entity.response.member.BindPhoneResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.CountTimerUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.xsdkoperation.entity.member.renzheng.Response_memberneedcheckcode;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;

public class BindPhoneActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_phone;
    }

    private CountTimerUtil timerUtil;

    @Override
    protected void initView() {
        super.initView();

        // Created with 60000L, 1000L and the send view, before any code can be requested;
        // onDestroy cancels it.
        timerUtil = new CountTimerUtil(60000L, 1000L, tvSend);

        id = getIntent().getStringExtra("id");
        tag = getIntent().getStringExtra("tag");
        entrance = getIntent().getStringExtra("entrance");
        memberName = getIntent().getStringExtra("memberName");
        L.sdk("memberName=" + memberName);
        // A non-empty entrance shows the name row and divider, relabels submit, and makes the name
        // required at submit.
        if (StringUtil.isNotEmpty(entrance)) {
            llMemberName.setVisibility(View.VISIBLE);
            ivLine.setVisibility(View.VISIBLE);
            tvSubmit.setText("确定");
        }
        etMemberName.setText(memberName);
        // The bind-phone tag hides the birthday row, the certify tag shows it, and any other tag
        // leaves the layout's default.
        if ("绑定手机号".equals(tag)) {
            layout_birthday.setVisibility(View.GONE);
            setTitle("绑定手机号");
        } else if ("认证会员".equals(tag)) {
            layout_birthday.setVisibility(View.VISIBLE);
        }

        // Until this reply arrives, isNeedMsgCode keeps its default 0.
        showLoading();
        apii.memberNeedCheckCode(activity, new XResponseListener<Response_memberneedcheckcode>() {
            @Override
            public void succeed(Response_memberneedcheckcode response_memberNeedCheckCode) {
                dismissLoading();
                isNeedMsgCode = response_memberNeedCheckCode.isNeedMsgCode;
                // Only 1 shows the code row; every other value hides it.
                if (isNeedMsgCode == 1) {
                    layout_checkcode.setVisibility(View.VISIBLE);
                } else {
                    layout_checkcode.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                dismissLoading();
                toast(errorMsg);
            }
        });
    }

    private String tag;

    private String id;

    private String entrance;

    private String memberName;

    public static Intent createIntent(Context context, String tag, String id, String entrance, String memberName) {
        return new Intent(context, BindPhoneActivity.class).putExtra("tag", tag).putExtra("id", id)
                .putExtra("entrance", entrance).putExtra("memberName", memberName);
    }

    EditText etPhone;
    EditText etMessage;
    TextView tvSend;
    LinearLayout llMemberName;
    LinearLayout layout_checkcode;
    ImageView ivLine;
    TextView tvSubmit;
    TextView tv_birthday;
    EditText etMemberName;
    View layout_birthday;
    /**
     * 1 means an SMS code is required; submit treats any other value as not required.
     */
    int isNeedMsgCode;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_birthday:
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int j, int k) {
                        // The picker's month is zero-based, so it is raised by one, and month and
                        // day are padded to two digits, e.g. month index 2 and day 5 become "03"
                        // and "05".
                        String date = i + "-" + ((j + 1) < 10 ? ("0" + (j + 1)) : (j + 1)) + "-" + (k < 10 ? ("0" + k) : k);
                        tv_birthday.setText(date);
                    }
                });
                break;
            case R.id.tv_send:
                // Only requires the phone to be non-empty; the 11-digit rule is applied at submit.
                if (!Utils.VerifyNotEmptyAndShowToast(etPhone)) return;
                new SendMessageTask().send();
                break;
            case R.id.tv_submit:
                // A birthday is required for every tag except bind-phone, including a null tag.
                if (!("绑定手机号".equals(tag)) && TextUtils.isEmpty(tv_birthday.getText().toString().trim())) {
                    toast("请选择生日日期");
                    return;
                }
                // Checks only the first character and the untrimmed length: an 11-character value
                // starting with 1 passes, and a 10-character value fails.
                if (etPhone.getText().toString().startsWith("1") && etPhone.getText().toString().length() == 11) {
                } else {
                    toast("手机号码不正确");
                    return;
                }
                // Four cases: with entrance and a code, both name and code are required; with
                // entrance only, the name; with a code only, the code; otherwise nothing more.
                if (StringUtil.isNotEmpty(entrance)) { //录入会员名称界面
                    if (isNeedMsgCode == 1) { //需要短信验证码
                        if (!Utils.VerifyNotEmptyAndShowToast(etMemberName, etMessage)) return;
                        new BindPhoneTask().send();
                    } else {
                        if (!Utils.VerifyNotEmptyAndShowToast(etMemberName)) return;
                        new BindPhoneTask().send();
                    }
                } else {
                    if (isNeedMsgCode == 1) {
                        if (!Utils.VerifyNotEmptyAndShowToast(etMessage)) return;
                        new BindPhoneTask().send();
                    } else {
                        new BindPhoneTask().send();
                    }
                }
                break;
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
        public void onNormal(SendMessageResponse response) {
            // The timer starts only after a successful send, so a failed request leaves the button
            // usable.
            timerUtil.start();
            toast(response.getResultString());
        }

        @Override
        protected BaseRequest getRequest() {
            // Sends the typed phone, the fixed code "M" and the member id.
            return new SendMessageRequest(etPhone.getText().toString(), "M", id);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public class BindPhoneTask extends AsyncHttpTask<BindPhoneResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onNormal(BindPhoneResponse response) {
            super.onNormal(response);
            // The caller receives the bound phone number under "data".
            OkFinish(new Intent().putExtra("data", etPhone.getText().toString()));
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        protected BaseRequest getRequest() {
            //认证会员
            String birthday = null;
            // In bind-phone mode the birthday is left null; otherwise the picker's text is sent,
            // which submit has already checked is non-empty.
            if (!"绑定手机号".equals(tag)) {
                birthday = tv_birthday.getText().toString();
            }
            // The code and name texts are always sent, even while their rows are hidden.
            return new BindPhoneRequest(id, etPhone.getText().toString(), etMessage.getText().toString(),
                    etMemberName.getText().toString(), birthday);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where initView never assigned the timer.
        if (timerUtil != null)
            timerUtil.cancel();
        super.onDestroy();
    }
}
