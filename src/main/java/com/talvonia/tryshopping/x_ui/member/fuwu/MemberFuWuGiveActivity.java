/*
 * Lets a member transfer selected services to another member. setView reads the source member, a
 * JSON list of service ids and a validation flag from intent extras "0", "1" and "2", then builds
 * the views and may ask the server which verification methods are offered. The user picks the
 * recipient through a member search screen (request 223) and chooses SMS code or member QR code
 * verification. The code is typed in or scanned (request 222), and the confirm button passes
 * everything to giveMemberFuWu. A weak handler runs a one-second countdown, shared through isSend
 * and time, that limits how often an SMS code can be requested.
 */
package com.talvonia.tryshopping.x_ui.member.fuwu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;
import com.talvonia.tryshopping.x_ui.member.MemberSearchListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Bean_DataJson_checkType;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Response_check_type;
import com.talvonia.tryshopping.xsdkoperation.entity.sms.Response_checkCode;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;

import java.util.List;
import java.util.Map;

//转赠给别人
public class MemberFuWuGiveActivity extends XBaseActivity{

    View layout_sjCheckCode,layout_memberQrCode;
    ImageView iv_sjCheckCode,iv_memberQrCode;
    View iv_scanMemberQrCode;
    View ll_checkType,ll_sendCode;
    View tv_send;
    EditText et_message;
    MemberItemBean member;
    private List<String> giveIds;
    private String giveMemberId;//受赠会员id
    /**
     * Only "Y" in any letter case turns on the verification choice; null or any other value hides
     * it.
     */
    private String isValid;

    private String checkType;//1=手机验证码 3=扫描会员二维码

    @Override
    public void setView() {
        setXTitleBar_CenterText("转赠给TA人");
        member= (MemberItemBean) getIntent().getSerializableExtra("0");
        // The service ids arrive as a JSON string and are parsed into the list that is sent with
        // the transfer.
        giveIds= XJsonUtils.jsonToList(getIntent().getStringExtra("1"));
        isValid=getIntent().getStringExtra("2");
        // initData must run before checkValid, because the server callback reaches uiCheckType,
        // which uses the views bound in initData.
        initBottomBar();
        initData();
        checkValid();
    }
    private void initData() {
        setVisibility(R.id.iv_arrow,View.VISIBLE);
        setVisibility(R.id.ll_selectMember,View.GONE);
        ll_checkType=getItemView(R.id.ll_checkType);
        layout_sjCheckCode=getItemView(R.id.layout_sjCheckCode);
        layout_memberQrCode=getItemView(R.id.layout_memberQrCode);
        ll_sendCode=getItemView(R.id.ll_sendCode);
        iv_scanMemberQrCode=getItemView(R.id.iv_scanMemberQrCode);
        tv_send=getItemView(R.id.tv_send);
        et_message= (EditText) getItemView(R.id.et_message);
        iv_sjCheckCode= (ImageView) getItemView(R.id.iv_sjCheckCode);
        iv_memberQrCode= (ImageView) getItemView(R.id.iv_memberQrCode);
        // Message 0 is one countdown tick that decrements time and reposts itself after 1000 ms
        // until time reaches 0. Starting from 60, the first tick shows "(59)秒重获", and after 60
        // ticks the label returns to "发送验证码" and isSend is cleared.
        xWeakHandler = new XWeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if(msg.what==0){
                    if(time>0){
                        isSend=true;
                        time--;
                        getTextView(R.id.tv_send).setText("("+time+")秒重获");
                        getTextView(R.id.tv_send).setTextColor(Color.parseColor("#999999"));
                        xWeakHandler.sendEmptyMessageDelayed(0,1000);
                    }else{
                        isSend=false;
                        getTextView(R.id.tv_send).setText("发送验证码");
                        getTextView(R.id.tv_send).setTextColor(Color.parseColor("#EC4A25"));
                    }
                }
                return true;
            }
        });

    }
    private void initBottomBar() {
        View view= api.getView(activity,R.layout.common_bottombar);
        ((TextView)view.findViewById(R.id.tv_submit)).setText("确定");
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_xFooterBar.addView(view);
    }
    private void checkValid() {
        // The null check comes first so equalsIgnoreCase is never called on a missing extra.
        if(isValid!=null&&isValid.equalsIgnoreCase("Y")){
            showLoad();
            apii.checkTypeForPay(activity, new XResponseListener<Response_check_type>() {
                @Override
                public void succeed(Response_check_type response) {
                    hideLoad();
                    setVisibility(R.id.ll_checkType,View.VISIBLE);
                    List<Bean_DataJson_checkType> checkTypes= response.DataJson;
                    // If the list is null or empty, uiCheckType is not called and no option row is
                    // made visible.
                    if(checkTypes!=null&&checkTypes.size()!=0){
                        for(Bean_DataJson_checkType checkType:checkTypes){
                            String code=checkType.code;
                            if(code.equals("1")){//手机验证码
                                setVisibility(R.id.layout_sjCheckCode,View.VISIBLE);

                            }else if(code.equals("2")){

                            }else if(code.equals("3")){//会员二维码
                                setVisibility(R.id.layout_memberQrCode,View.VISIBLE);
                            }
                        }
                        // The server's payDefault becomes the initial selection, after each listed
                        // code has shown its option row.
                        checkType=response.payDefault;
                        uiCheckType();
                    }
                }

                @Override
                public void failed(int errorCode, String message) {
                    hideLoad();
                    toast(message);
                }
            });
        }else{
            setVisibility(R.id.ll_checkType,View.GONE);
        }

    }
    private void uiCheckType() {
        L.sdk("---checkType="+checkType);
        // A null mode hides the code entry row. A value other than "1" or "3" leaves the row
        // visible and unchanged.
        if(checkType!=null){
            ll_sendCode.setVisibility(View.VISIBLE);
            if(checkType.equals("1")){
                iv_sjCheckCode.setImageResource(R.mipmap.d_xuanzhong);
                iv_memberQrCode.setImageResource(R.mipmap.d_weixuanzhong);
                iv_scanMemberQrCode.setVisibility(View.GONE);
                tv_send.setVisibility(View.VISIBLE);
                et_message.setHint("请输入验证码");
                et_message.setText("");
                setTextView(R.id.tv_yzm, "验证码");
            }else if(checkType.equals("3")){
                iv_sjCheckCode.setImageResource(R.mipmap.d_weixuanzhong);
                iv_memberQrCode.setImageResource(R.mipmap.d_xuanzhong);
                iv_scanMemberQrCode.setVisibility(View.VISIBLE);
                tv_send.setVisibility(View.GONE);
                et_message.setHint("请扫描会员二维码");
                et_message.setText("");
                setTextView(R.id.tv_yzm, "二维码");
            }
        }else {
            ll_sendCode.setVisibility(View.GONE);
        }
    }
    private void giveMemberFuWu(){
        showLoad();
        // The verification kind is "QrCode" only when checkType is "3"; otherwise, including null,
        // it is "Captcha". In both modes the code is taken from et_message.
        apii.giveMemberFuWu(activity, member.memberId, giveMemberId, giveIds, getStringByEditText(R.id.et_message), (checkType!=null&&checkType.equals("3"))?"QrCode":"Captcha", new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();
                // After a successful transfer, the screen hands a result back to the screen that
                // started it.
                api.startActivityWithResultSerializable(activity,"");
            }

            @Override
            public void failed(String errorCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.layout_sjCheckCode,R.id.layout_memberQrCode,R.id.ll_give,R.id.tv_send,R.id.iv_scanMemberQrCode,R.id.ll_memberInfo
        };
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_scanMemberQrCode:
                // The scan result comes back under request code 222 and is handled in
                // onActivityResult.
                api.startActivityForResultSerializable(activity, ScanXActivity.class,222,"memberQrCode");
                break;
            case R.id.layout_memberQrCode:
                // Selecting the mode that is already active does nothing, so the text already
                // entered is kept, because uiCheckType clears et_message.
                if(!"3".equals(checkType)){
                    checkType="3";
                    uiCheckType();
                }
                break;
            case R.id.layout_sjCheckCode:
                if(!"1".equals(checkType)){
                    checkType="1";
                    uiCheckType();
                }
                break;
            case R.id.ll_memberInfo:
            case R.id.ll_give:
                // Both the empty placeholder and the filled member card reopen the search. The
                // choice returns under request code 223.
                api.startActivityForResultSerializable(activity, MemberSearchListActivity.class,223,null,"MemberFuWuGiveActivity");
                break;
            case R.id.tv_send:
                // While a countdown is running, tapping only shows how many seconds are left.
                if(isSend){
                    toast(time+"秒后重获.");
                }else{
                    // isSend is set before the request so repeated taps during loading send
                    // nothing more. The failure callback clears it so the user can retry.
                    isSend=true;
                    time=60;
                    showLoad();
                    // The code is sent to the phone of the member giving the services, not to the
                    // recipient.
                    apii.sendCheckCode(activity, member.getPhone(), "F", null, null, 0.0, member.memberId, new XResponseListener<Response_checkCode>() {
                        @Override
                        public void succeed(Response_checkCode response) {
                            hideLoad();
                            toast(response.ResultString);
                            // The countdown starts only once the server confirms the code was
                            // sent.
                            xWeakHandler.sendEmptyMessage(0);

                        }

                        @Override
                        public void failed(int errorCode, String message) {
                            hideLoad();
                            isSend=false;
                            toast(message);
                        }
                    });
                }

                break;
            // The confirm button's listener is set in initBottomBar, not through
            // getOnClickListenerViewIds.
            case R.id.tv_submit:
                giveMemberFuWu();
                break;
        }
    }
    /**
     * Both fields are read and written by onClick and by the handler's tick, which together form
     * the resend throttle.
     */
    boolean isSend;
    int time=60;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored for both request codes.
        if(data==null){return;}
        if(requestCode==222){
            // The scanned text fills the code field, which giveMemberFuWu sends as the
            // verification value.
            String memberQr = data.getStringExtra("0");
            L.sdk("-----222 memberQr="+memberQr);
            et_message.setText(memberQr);
        }else if(requestCode==223){
            MemberItemBean bean= (MemberItemBean) data.getSerializableExtra("0");
            if(bean!=null){
                // The chosen recipient's id is stored for the transfer, and the placeholder is
                // swapped for a card showing the recipient's details.
                giveMemberId=bean.memberId;
                setVisibility(R.id.ll_give, View.GONE);
                setVisibility(R.id.ll_memberInfo, View.VISIBLE);
                setTextView(R.id.tv_name, bean.userName);
                setTextView(R.id.tv_phone, bean.phone);
                setTextView(R.id.iv_grade, bean.gradeName);
                Utils.setSexBg(bean.sex, getImageView(R.id.iv_sex));
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_member_fuwu_give;
    }

}
