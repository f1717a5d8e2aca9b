/*
 * Lets staff replace a member's old card: the member arrives in intent extra "0" during setView
 * and is shared by both click branches, so setView must run before any click. The check-code
 * button sends a verification code to that member's phone. The submit button validates the card
 * number, balance and code, parses the balance, and then calls apii.repalceOldCard. Each request
 * shows the loader and hides it in both callbacks.
 */
package com.talvonia.tryshopping.x_ui.member;

import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Response_replaceOldCard;
import com.talvonia.tryshopping.xsdkoperation.entity.sms.Response_checkCode;

import hyl.xsdk.sdk.api.operation.base.XResponseListener;

public class ReplaceOldCardActivity extends XBaseActivity {
    /**
     * Set only in setView; both click branches read its phone or memberId.
     */
    MemberDetailResponse currentMember;

    @Override
    public void setView() {
        setXTitleBar_CenterText("换旧卡");
        currentMember = (MemberDetailResponse) getIntent().getSerializableExtra("0");
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.tv_submit, R.id.tv_getCheckCode
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // A code can only be sent when the member has a phone; an empty or null phone stops here
        // with a toast and no request.
        if (id == R.id.tv_getCheckCode) {
            String phone = currentMember.getPhone();
            if (TextUtils.isEmpty(phone)) {
                toast("会员没绑定手机号码.");
                return;
            }
            showLoad();
            // On success only the response's ResultString is shown; the entered fields are not
            // touched.
            apii.sendCheckCode(this, phone, "M", null, null, 0.0, currentMember.memberId, new XResponseListener<Response_checkCode>() {
                @Override
                public void succeed(Response_checkCode response) {
                    hideLoad();
                    toast(response.ResultString);
                }

                @Override
                public void failed(int httpCode, String errorMsg) {
                    hideLoad();
                    toast(errorMsg);
                }
            });
        } else if (id == R.id.tv_submit) {
            String card = getStringByEditText(R.id.et_card);
            String card_yue = getStringByEditText(R.id.et_card_yue);
            String checkCode = getStringByEditText(R.id.et_checkCode);
            // Fields are checked in order (card, balance, code), so only the first empty one is
            // reported.
            if (TextUtils.isEmpty(card)) {
                toast("请输入卡号.");
            } else if (TextUtils.isEmpty(card_yue)) {
                toast("请输入卡余额.");
            } else if (TextUtils.isEmpty(checkCode)) {
                toast("请输入验证码.");
            } else {
                double yue;
                // Double.valueOf rejects non-numbers such as "12a" and reuses the balance prompt;
                // input like "1e3" passes as 1000.0.
                try {
                    yue = Double.valueOf(card_yue);
                } catch (NumberFormatException e) {
                    toast("请输入卡余额.");
                    return;
                }
                showLoad();
                apii.repalceOldCard(this, currentMember.getMemberId(), checkCode, card,
                        yue, new XResponseListener<Response_replaceOldCard>() {
                            @Override
                            public void succeed(Response_replaceOldCard response) {
                                hideLoad();
                                // The response body is not read; success only hides the loader and
                                // calls api.startActivityWithResultSerializable with the activity
                                // and no extras.
                                api.startActivityWithResultSerializable(activity);
                            }

                            @Override
                            public void failed(int httpCode, String errorMsg) {
                                hideLoad();
                                toast(errorMsg);
                            }
                        });
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_replace_old_card;
    }

}
