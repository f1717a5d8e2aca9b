/*
 * Shows a form where the user types a bank card number, checks it, and sends it with the company
 * id from LoginManager to the add-card request. A loading indicator is shown before the request
 * and hidden in both callbacks. On success the screen toasts and leaves through the result helper;
 * on failure it toasts the server message.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.withdraw;

import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

public class AddBankCardActivity extends XBaseActivity {

    @Override
    public void setView() {
        setXTitleBar_CenterText("添加银行卡");
        initBottomBar();
    }

    /**
     * The submit button lives in the inflated footer, so its listener is attached here by hand;
     * getOnClickListenerViewIds returns an empty array and wires nothing.
     */
    private void initBottomBar() {
        View view = api.getView(activity, R.layout.common_bottombar);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_xFooterBar.addView(view);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_submit) {
            String bankCard = getStringByEditText(R.id.et_bankCard);
            if (TextUtils.isEmpty(bankCard)) {
                toast("请填写银行卡卡号");
                return;
            } else if (bankCard.length() < 16 || bankCard.length() > 19) {
                toast("请正确填写银行卡卡号");
                return;
            }
            doAddBankCard(bankCard);
        }
    }

    private void doAddBankCard(String bankCard) {
        showLoad(false);
        apii.doAddBankCard(activity, LoginManager.getCompanyId(), bankCard, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam resp, Map<String, String> headers) {
                hideLoad();
                toast("添加成功");
                // The result helper is given only the activity, so the caller gets back no card
                // data from this screen.
                api.startActivityWithResultSerializable(activity);
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_add_bank_card;
    }
}
