/*
 * Collects a physical card number and its verification password for the member whose id arrives as
 * intent extra "0", and checks that neither is empty. It then submits both through
 * apii.memberBindCard. On success it broadcasts the card-bag list refresh action and closes. On
 * failure it shows the server message and stays open so the user can try again.
 */
package com.talvonia.tryshopping.x_ui.member.cardbag;

import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_memberBindCard;

import hyl.xsdk.sdk.api.operation.base.XResponseListener;

public class BindCardForCardbagActivity extends XBaseActivity {
    String memberId;

    @Override
    public void setView() {
        // Read in setView and passed unchanged to the bind request; it is null if the launching
        // intent carries no extra "0".
        memberId = getIntent().getStringExtra("0");
        setXTitleBar_CenterText("绑定实体卡券");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit://提交
                String cardNo = getStringByEditText(R.id.et_cardNO);
                String cardPw = getStringByEditText(R.id.et_cardPW);

                // Both checks return before showLoad, so empty input never shows the loader or
                // reaches the network; the card number is checked first, so its message wins when
                // both fields are empty.
                if (TextUtils.isEmpty(cardNo)) {
                    toast("请输入实体卡券号.");
                    return;
                }
                if (TextUtils.isEmpty(cardPw)) {
                    toast("请输入实体卡券验证密码.");
                    return;
                }
                showLoad();
                apii.memberBindCard(activity, memberId, cardNo, cardPw, new XResponseListener<Response_memberBindCard>() {
                    @Override
                    public void succeed(Response_memberBindCard bean) {
                        hideLoad();
                        // The broadcast goes out before finish so that any receiver registered for
                        // this action can reload the card bag with the newly bound card.
                        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_member_cardbag_list);//刷新卡包列表
                        finish();
                    }

                    @Override
                    public void failed(int code, String msg) {
                        hideLoad();
                        toast(msg);
                    }
                });
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_member_bing_cardbag;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Only tv_submit is registered, which is why onClick's switch handles that single id.
        return new int[]{
                R.id.tv_submit,
        };
    }
}
