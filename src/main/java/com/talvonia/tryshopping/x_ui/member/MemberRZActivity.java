/*
 * Builds a member certification form whose fields come from server configuration, then submits a
 * binding request. setView reads the MemberItemBean from extra "0", prepares the row views and
 * asks whether an SMS code is needed. Only after that answer does update fetch the
 * "Member_Certification" configuration, and handleResponse adds name, sex, birthday and phone rows
 * in configured order, with a code row after the phone when needed. onClick walks the same
 * configuration to check required entries before sending BindPhoneTask, while tv_send sends a code
 * through SendMessageTask and starts the countdown; sex returns from SelectSexActivity under
 * request code 666.
 */
package com.talvonia.tryshopping.x_ui.member;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.BindPhoneRequest;
import com.talvonia.tryshopping.entity.request.message.SendMessageRequest;
import com.talvonia.tryshopping.entity.response.SendMessageResponse;
import com.talvonia.tryshopping.entity.response.member.BindPhoneResponse;
import com.talvonia.tryshopping.util.CountTimerUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.SelectSexActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Bean_Data_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Response_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.member.renzheng.Response_memberneedcheckcode;

import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.List;
import java.util.Map;

public class MemberRZActivity extends XBaseActivity {


    /**
     * Row views that handleResponse attaches to layout_new_member. The ones it uses are inflated
     * once in initItemLayout and reused every time the form is rebuilt.
     */
    View c_new_member_name;
    View c_new_member_sex;
    View c_new_member_birthday;
    View c_new_member_phone;
    View c_new_member_checkcode;
    View c_new_member_weixin_name;
    View c_new_member_daogou;
    View c_new_member_tag;
    View c_new_member_remark;
    View c_new_member_bb;
    View c_new_member_msg;


    /**
     * Container that receives the configured rows, in configuration order.
     */
    LinearLayout layout_new_member;

    EditText et_name,et_phone,et_checkcode,et_weixinName;
    TextView tv_sex,tv_daogou,tv_remark,tv_send,tv_birthday,tv_tag,tv_bb;

    View layout_label;
    /**
     * Member from extra "0". It supplies the prefilled name and the memberId sent by both tasks.
     */
    MemberItemBean memberItem;
    /**
     * Birthday and code are captured during the tv_ok checks and read later by BindPhoneTask. Each
     * stays null if the configuration lacks its field, or if the code is not required.
     */
    String birthday;
    String checkcode;
    int isNeedMsgCode;//是否需要短信验证码
    View tv_name_must,tv_sex_must,tv_weixinName_must,tv_daogou_must,tv_tag_must,tv_remark_must,tv_birthday_must,tv_bb_must;

    /**
     * Field configuration from findProductDecoration. It is null until that call succeeds, and
     * while it is null tv_ok sends the request with no checks.
     */
    List<Bean_Data_productDecoration> list;

    @Override
    public int getContentView() {
        return  R.layout.a_activity_member_renzheng;
    }

    @Override
    public void setView(){
        memberItem = (MemberItemBean) getIntent().getSerializableExtra("0");

        setXTitleBar_CenterText("会员认证");

        layout_new_member=(LinearLayout) getItemView(R.id.layout_new_member);
        // Rows must exist before handleResponse runs, because it only attaches the views built
        // here.
        initItemLayout();
        showLoad();
        // This answer is needed first, because handleResponse reads isNeedMsgCode to decide on the
        // code row. If the call fails, update never runs and the form stays empty.
        apii.memberNeedCheckCode(activity, new XResponseListener<Response_memberneedcheckcode>() {
            @Override
            public void succeed(Response_memberneedcheckcode t) {
                hideLoad();
                isNeedMsgCode = t.isNeedMsgCode;
                update();
            }
            @Override
            public void failed(int errorcode, String errormsg) {
                hideLoad();
                toast(errormsg);
            }
        });
    }


    private void initItemLayout(){
        c_new_member_name=api.getView(activity,R.layout.c_new_member_name);
        tv_name_must=c_new_member_name.findViewById(R.id.tv_name_must);
        et_name=(EditText) c_new_member_name.findViewById(R.id.et_name);

        c_new_member_sex=api.getView(activity,R.layout.c_new_member_sex);
        // Taps on the sex and birthday rows reach this activity's onClick, matched there by
        // layout_sex and layout_birthday.
        c_new_member_sex.findViewById(R.id.layout_sex).setOnClickListener(this);
        tv_sex_must=c_new_member_sex.findViewById(R.id.tv_sex_must);
        tv_sex=(TextView) c_new_member_sex.findViewById(R.id.tv_sex);

        c_new_member_birthday=api.getView(activity,R.layout.c_new_member_birthday);
        c_new_member_birthday.findViewById(R.id.layout_birthday).setOnClickListener(this);
        tv_birthday_must=c_new_member_birthday.findViewById(R.id.tv_birthday_must);
        tv_birthday=(TextView) c_new_member_birthday.findViewById(R.id.tv_birthday);

        c_new_member_phone=api.getView(activity,R.layout.c_new_member_phone);
        et_phone=c_new_member_phone.findViewById(R.id.et_phone);

        c_new_member_checkcode=api.getView(activity,R.layout.c_new_member_checkcode);
        tv_send=c_new_member_checkcode.findViewById(R.id.tv_send);
        // tv_send is both the send button and the view handed to the countdown helper.
        c_new_member_checkcode.findViewById(R.id.tv_send).setOnClickListener(this);
        et_checkcode=c_new_member_checkcode.findViewById(R.id.et_checkcode);

        // The countdown helper is created once here. It is started only after an SMS send succeeds
        // and is cancelled in onDestroy.
        timerUtil = new CountTimerUtil(60000, 1000,tv_send);


    }


    private void update() {
        showLoad();
        // Earlier rows are cleared first. The reused views can belong to only one parent, so
        // adding them again without detaching them would fail.
        layout_new_member.removeAllViews();
        XResponseListener2 q = new XResponseListener2<Response_productDecoration>() {
            @Override
            public void succeed(Response_productDecoration response, Map<String, String> headers) {
                hideLoad();
                // The configuration is kept both for building the form and for the later checks in
                // onClick.
                list = response.data;
                handleResponse();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        };
        apii.findProductDecoration(activity,"Member_Certification",q);
    }


    /**
     * Rows are matched by their Chinese name, and unrecognized names are skipped. An isRequired of
     * 0 hides a row's required marker, and any other value shows it. Each name may appear only
     * once, since a view cannot be added twice.
     */
    private void handleResponse(){
        //按配置添加对应的选项
        if (list != null) {
            for (Bean_Data_productDecoration bean_data_productDecoration : list) {
                if ("姓名".equals(bean_data_productDecoration.name)){
                    layout_new_member.addView(c_new_member_name);
                    if(bean_data_productDecoration.isRequired==0){
                        tv_name_must.setVisibility(View.GONE);
                    }else {
                        tv_name_must.setVisibility(View.VISIBLE);
                    }
                    // The name field is refilled from the member record on every rebuild.
                    et_name.setText(memberItem.userName);
                }else if ("性别".equals(bean_data_productDecoration.name)){
                    layout_new_member.addView(c_new_member_sex);
                    if(bean_data_productDecoration.isRequired==0){
                        tv_sex_must.setVisibility(View.GONE);
                    }else {
                        tv_sex_must.setVisibility(View.VISIBLE);
                    }
                }else if ("生日".equals(bean_data_productDecoration.name)){
                    layout_new_member.addView(c_new_member_birthday);
                    if(bean_data_productDecoration.isRequired==0){
                        tv_birthday_must.setVisibility(View.GONE);
                    }else {
                        tv_birthday_must.setVisibility(View.VISIBLE);
                    }
                }else if ("手机号".equals(bean_data_productDecoration.name)){
                    // The phone row has no required-marker toggle. The code row follows it only
                    // when isNeedMsgCode is 1.
                    layout_new_member.addView(c_new_member_phone);
                    if(isNeedMsgCode==1){
                        layout_new_member.addView(c_new_member_checkcode);
                    }
                }
            }
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // tv_ok is the only view listed here. The sex, birthday and send views get their listener
        // directly in initItemLayout.
        return new int[]{R.id.tv_ok};
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_birthday:
                // The listener's month is zero-based, so it is shifted by one. Month and day are
                // padded to two digits, so month 8 gives "09" and day 5 gives "05". The text is
                // only displayed here; tv_ok later copies it into birthday.
                api.showDatePickerDialog(activity, (DatePicker datePicker, int year, int month, int dayOfMonth) -> {
                    int _year = datePicker.getYear();
                    int _month = datePicker.getMonth();
                    int _day = datePicker.getDayOfMonth();

                    String str = year+"-"+(((month+1)<10)?("0"+(month+1)):""+(month+1))+"-"+((dayOfMonth<10)?("0"+dayOfMonth):""+dayOfMonth);
                    tv_birthday.setText(str);
                });
                break;
            case R.id.layout_sex:
                // The current sex text is passed along, and the choice comes back in
                // onActivityResult under code 666.
                api.startActivityForResultSerializable(activity, SelectSexActivity.class, 666, tv_sex.getText().toString().trim());
                break;
            case R.id.tv_ok:
                // Checks follow the configuration. A field is checked only when its row is
                // configured, and only when isRequired is exactly 1.
                if(list!=null){
                    for (Bean_Data_productDecoration bean_data_productDecoration : list) {
                        if ("姓名".equals(bean_data_productDecoration.name)){
                            if(bean_data_productDecoration.isRequired==1){
                                if(TextUtils.isEmpty(et_name.getText().toString().trim())){
                                    toast("请输入姓名");
                                    return;
                                }
                            }
                        }else if ("性别".equals(bean_data_productDecoration.name)){
                            if(bean_data_productDecoration.isRequired==1){
                                if(TextUtils.isEmpty(tv_sex.getText().toString().trim())){
                                    toast("请选择性别");
                                    return;
                                }
                            }
                        }else if ("生日".equals(bean_data_productDecoration.name)){
                            if(bean_data_productDecoration.isRequired==1){
                                if(TextUtils.isEmpty(tv_birthday.getText().toString().trim())){
                                    toast("请选择生日");
                                    return;
                                }
                            }
                            // The birthday is copied even when it is optional, so an empty
                            // birthday can be sent.
                            birthday=tv_birthday.getText().toString().trim();
                        }else if ("手机号".equals(bean_data_productDecoration.name)){
                            if(bean_data_productDecoration.isRequired==1){
                                if(TextUtils.isEmpty(et_phone.getText().toString().trim())){
                                    toast("请填写手机号");
                                    return;
                                } else if (et_phone.getText().toString().length() != 11) {
                                    toast("手机号码不正确");
                                    return;
                                }
                            }
                            // A code is demanded whenever one is needed, even if the phone itself
                            // is optional.
                            if(isNeedMsgCode==1){
                                if(TextUtils.isEmpty(et_checkcode.getText().toString().trim())){
                                    toast("请输入验证码");
                                    return;
                                }
                                checkcode=et_checkcode.getText().toString().trim();
                            }

                        }
                    }
                }
                // Reached only when every configured check has passed, or when no configuration
                // was loaded.
                new BindPhoneTask().send();
                break;
            case R.id.tv_send:
                // Any text that is not exactly 11 characters long, empty text included, stops the
                // send.
                if (et_phone.getText().toString().length() != 11) {
                    toast("手机号码不正确");
                    return;
                }
                new SendMessageTask().send();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed pick leaves the current sex text unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 666) {
            String data = intent.getStringExtra("0");
            tv_sex.setText(data);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it no longer drives tv_send after the screen is destroyed.
        if (timerUtil != null) {
            timerUtil.cancel();
        }
        super.onDestroy();
    }

    /**
     * Binding request. getRequest reads the form when the task is sent, so birthday and checkcode
     * must already be set by the tv_ok checks.
     */
    public class BindPhoneTask extends AsyncHttpTask<BindPhoneResponse> {

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            // The name is sent untrimmed and the phone trimmed. Birthday and checkcode come from
            // the fields captured during validation.
            return new BindPhoneRequest(memberItem.memberId,et_phone.getText().toString().trim(),checkcode,et_name.getText().toString(),birthday);
        }

        @Override
        public void onStart() {
            showLoad();
        }


        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(BindPhoneResponse response) {
            // After the base class handles the normal response, control passes to
            // api.startActivityWithResultSerializable.
            super.onNormal(response);
            api.startActivityWithResultSerializable(activity);
        }
    }

    public class SendMessageTask extends AsyncHttpTask<SendMessageResponse> {

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            // Sends the trimmed phone, the literal "M" and the member id.
            return new SendMessageRequest(et_phone.getText().toString().trim(), "M",memberItem.memberId);
        }

        @Override
        public void onStart() {
            showLoad();
        }


        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(SendMessageResponse response) {
            // The countdown starts only on a normal response, so a failed send does not start it.
            // The server's result string is then shown.
            timerUtil.start();
            toast(response.getResultString());
        }
    }
    private CountTimerUtil timerUtil;
}
