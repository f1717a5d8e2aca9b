/*
 * Lets a user apply for credit on behalf of one member. The user enters an amount and a reason,
 * and both are checked before anything is sent. The member id arrives as intent extra "0". The
 * request goes to apii.doMemberApplyCredit together with the logged-in company id. On success the
 * screen shows a toast and closes; on failure it shows the server's message and stays open.
 */
package com.talvonia.tryshopping.x_ui.member.shexiao;

import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

//申请授信
public class ApplyCreditActivity extends XBaseActivity {

    public String memberId;

    @Override
    public void setView() {
        setXTitleBar_CenterText("申请授信");


        // Kept as given, even if null when the caller set no extra "0", and passed unchanged into
        // the request.
        memberId = getIntent().getStringExtra("0");


        initBottomBar();
    }

    private void initBottomBar() {
        View view =api.getView(activity, R.layout.common_bottombar);
        // The listener is attached here by hand because getOnClickListenerViewIds returns an empty
        // array, and onClick depends on this to see tv_submit.
        view.findViewById(R.id.tv_submit).setOnClickListener(this);

        layout_xFooterBar.addView(view);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_apply_credit;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        //确定
        if(v.getId()==R.id.tv_submit){

            double amount = XNumberUtils.string2Double(getStringByEditText(R.id.et_money));
            // Zero and negative amounts stop here, so "0" or "-5" never reach the server.
            if(amount <= 0){
                toast("申请金额必须大于0.");
                return;
            }
            if(TextUtils.isEmpty(getStringByEditText(R.id.et_reason))){
                toast("申请原因不能为空.");
                return;
            }
            api.hideSoftKeyboard(activity);
            doMemberApplyCredit(amount);
        }
    }

    //申请授信
    private void doMemberApplyCredit(double amount){
        // Both callbacks call hideLoad, so any new exit path from the request must also hide the
        // loader.
        showLoad();
        apii.doMemberApplyCredit(activity, memberId, LoginManager.getCompanyId(), amount, getStringByEditText(R.id.et_reason), new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();
                toast("操作成功！");
                // The activity closes only on success. After a failure the entered amount and
                // reason stay on screen so the user can retry.
                finish();
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }


}
