/*
 * Loads the company's split account and shows its name, certification state and two amounts. If
 * the server returns no split account, it shows a no-data state with an add button in the title
 * bar instead. The split info and contract from the same response are kept for the certification
 * screen, and the account id for the two fund list screens, which the content rows open. A
 * RESULT_OK return from the new-account screen reloads everything.
 */
package com.talvonia.tryshopping.x_ui.xietong.account_manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Bean_splitAccount;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Bean_splitContract;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Bean_splitInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Response_getAccountInfo;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

/**
 * 分账账户管理
 */
public class AccountManageActivity extends XBaseActivity {
    /**
     * Request code that matches the new-account launch with its result in onActivityResult.
     */
    private static final int CODE_NEW_ACCOUNT = 10010;

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.ll_attestationInfo, R.id.ll_fundDetail, R.id.ll_waitCashBackDetail};
    }

    /**
     * These fields are filled only by a successful load that includes a split account; until then
     * they are null when passed to the detail screens.
     */
    private Bean_splitInfo splitInfo;
    private Bean_splitContract splitContract;
    private String accountId;

    @Override
    public void setView() {
        setXTitleBar_CenterText("分账账户管理");
        getAccountInfo();
    }

    private void getAccountInfo() {
        showLoad();
        apii.getAccountInfo(activity, LoginManager.getCompanyId(), new XResponseListener2<Response_getAccountInfo>() {
            @Override
            public void succeed(Response_getAccountInfo response, Map<String, String> headers) {
                hideLoad();
                // Showing content requires a split account; the info and contract may still be
                // null.
                if (response != null && response.data != null && response.data.splitAccount != null) {
                    setVisibility(R.id.tv_noData, View.GONE);
                    setVisibility(R.id.ll_content, View.VISIBLE);
                    // The right title item is hidden when content exists, and it becomes the add
                    // icon only in the no-data branch.
                    setXTitleBar_HideRight();
                    splitInfo = response.data.splitInfo;
                    splitContract = response.data.splitContract;
                    if (splitInfo != null) {
                        // If splitInfo is missing, accountId keeps its previous value, which is
                        // null on the first load.
                        accountId = splitInfo.accountId;
                    }
                    initData(response.data.splitAccount);
                } else {
                    setVisibility(R.id.tv_noData, View.VISIBLE);
                    setVisibility(R.id.ll_content, View.GONE);
                    setXTitleBar_RightImage(R.mipmap.tianjia);
                }
            }

            @Override
            public void failed(String error_code, String error_msg) {
                hideLoad();
                toast(error_msg);
            }
        });
    }

    private void initData(Bean_splitAccount splitAccount) {
        setTextView(R.id.tv_companyName, splitAccount.companyName);
        setTextView(R.id.tv_attestation, splitAccount.isAuth ? "已认证" : "未认证");
        setTextView(R.id.tv_money1, XNumberUtils.formatDoubleX(splitAccount.accountAmount));
        setTextView(R.id.tv_money2, XNumberUtils.formatDoubleX(splitAccount.waitCashBackAmount));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.x_titlebar_right_iv:
                // Launched for a result so that a successful creation triggers a reload in
                // onActivityResult.
                api.startActivityForResultSerializable(activity, NewAccountManageActivity.class, CODE_NEW_ACCOUNT);
                break;
            case R.id.ll_attestationInfo:
                // Info and contract travel as JSON strings in extras order, and
                // AttestationInfoActivity reads them back as "0" and "1".
                api.startActivitySerializable(activity, AttestationInfoActivity.class, false, XJsonUtils.obj2String(splitInfo), XJsonUtils.obj2String(splitContract));
                break;
            case R.id.ll_fundDetail:
                // Both rows open the same list screen; the first extra, "funds" or "waitCashBack",
                // selects its mode.
                api.startActivitySerializable(activity, AccountFundsListActivity.class, false, "funds", accountId);
                break;
            case R.id.ll_waitCashBackDetail:
                api.startActivitySerializable(activity, AccountFundsListActivity.class, false, "waitCashBack", accountId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancel, leaves the displayed data unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CODE_NEW_ACCOUNT) {
                getAccountInfo();
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_account_manage;
    }
}
