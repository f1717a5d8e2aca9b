/*
 * Lets the user withdraw part or all of an available balance to a chosen bank card. The account
 * id, total balance and rate arrive as intent extras. A text watcher keeps withdrawBalance in step
 * with the amount field, and the bank card list screen fills bankCard and bankName through
 * onActivityResult. The submit button is enabled only once both are set. A confirmation dialog
 * shows the computed fee before doSubmitWithdraw sends the request and opens the success screen.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.withdraw;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw.Bean_withdraw_bank_card_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

public class WithdrawActivity extends XBaseActivity {

    /**
     * Request code that links the bank card list launch in onClick to the card-handling branch in
     * onActivityResult.
     */
    private static final int CODE_BANK_CARD = 10010;
    private TextView tv_submit;
    private String bankCard, bankName;

    private String accountId;
    private double moneyTotal, withdrawRate;
    private double withdrawBalance;
    private EditText et_money;

    @Override
    public void setView() {
        setXTitleBar_CenterText("提现");

        // Extras are keyed by position strings. A missing double defaults to 0, and a missing
        // account id is null, which later selects type 1 in doSubmitWithdraw.
        accountId = getIntent().getStringExtra("0");
        moneyTotal = getIntent().getDoubleExtra("1", 0);
        withdrawRate = getIntent().getDoubleExtra("2", 0);
        setTextView(R.id.tv_money, XNumberUtils.formatDoubleX(moneyTotal));

        et_money = getEditText(R.id.et_money);
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty input switches to large bold text and parses the amount. Clearing the
                // field restores normal 14-size text and resets the amount to 0. Either way the
                // submit button state is rechecked.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    et_money.setTextSize(28);
                    et_money.setTypeface(null, Typeface.BOLD);
                    withdrawBalance = XNumberUtils.string2Double(editable.toString().trim());
                } else {
                    et_money.setTypeface(null, Typeface.NORMAL);
                    et_money.setTextSize(14);
                    withdrawBalance = 0;
                }
                checkSubmit();
            }
        });

        initBottomBar();
    }

    private void initBottomBar() {
        View view = api.getView(activity, R.layout.common_bottombar);
        tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        tv_submit.setText("提现");
        // The button starts disabled and is turned on only by checkSubmit, once a card is chosen
        // and the amount is above zero.
        tv_submit.setEnabled(false);
        tv_submit.setOnClickListener(this);
        layout_xFooterBar.addView(view);
    }

    private void checkSubmit() {
        if (!TextUtils.isEmpty(bankCard) && withdrawBalance > 0) {
            tv_submit.setEnabled(true);
        } else {
            tv_submit.setEnabled(false);
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.tv_allWithdraw, R.id.tv_bankCard
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_allWithdraw) {
            // Writing the full balance into the amount field fires the text watcher, so
            // withdrawBalance and the button state update with no extra code here.
            setTextView(R.id.et_money, XNumberUtils.formatDoubleX(moneyTotal));
        } else if (v.getId() == R.id.tv_bankCard) {
            // The current bankCard is passed along, and the picked card comes back in
            // onActivityResult under CODE_BANK_CARD.
            api.startActivityForResultSerializable(activity, WithdrawBankCardListActivity.class, CODE_BANK_CARD, bankCard);
        } else if (v.getId() == R.id.tv_submit) {
            // These checks repeat what the button state already enforces, in the order card, empty
            // field, amount. For example, "0" passes the empty check but is stopped by the third.
            if (TextUtils.isEmpty(bankCard)) {
                toast("请选择银行卡");
                return;
            } else if (TextUtils.isEmpty(getStringByEditText(R.id.et_money))) {
                toast("请输入提现金额");
                return;
            } else if (withdrawBalance <= 0) {
                toast("提现金额需大于零");
                return;
            }
            showUpdateOrderDlg();
        }
    }

    private void showUpdateOrderDlg() {
        View view = api.getView(activity, R.layout.d_dlg_confirm_withdraw);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        // The fee is charged on at least 100. Withdrawing 50 at rate 0.6 gives realWithdrawBalance
        // 100 and a fee of 0.6, so the dialog shows 49.4 received. Withdrawing 500 gives a fee of
        // 3 and 497 received.
        double realWithdrawBalance = (withdrawBalance > 100 ? withdrawBalance : 100);
        double chargeMoney = realWithdrawBalance * withdrawRate / 100;
        ((TextView)view.findViewById(R.id.tv_realMoney)).setText(XNumberUtils.formatDoubleXX(withdrawBalance - chargeMoney));
        ((TextView)view.findViewById(R.id.tv_serviceMoney)).setText(XNumberUtils.formatDoubleXX(chargeMoney));
        ((TextView)view.findViewById(R.id.tv_withdraw)).setText(String.format("%s%%", XNumberUtils.formatDoubleX(withdrawRate)));
        ((TextView)view.findViewById(R.id.tv_withdraw1)).setText(String.format("(最低¥%s)", XNumberUtils.formatDoubleXX(withdrawRate)));
        // Cancel only closes the dialog, while confirm closes it before starting the request.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            dialog.dismiss();
            doSubmitWithdraw();
        });
        dialog.setCanceledOnTouchOutside(true);
        // getWindow can be null, so the transparent background is applied only when a window
        // exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and results without data are ignored, leaving the current card
        // selection as it was.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == CODE_BANK_CARD) {
                String json = data.getStringExtra("0");
                if (!TextUtils.isEmpty(json)) {
                    Bean_withdraw_bank_card_info item = XJsonUtils.json2Obj(json, Bean_withdraw_bank_card_info.class);
                    bankCard = item.withdrawBankCardId;
                    bankName = item.withdrawBankName;
                    XGlideUtils.loadImage(activity, item.backgroundPath, getImageView(R.id.iv_bankLogo));
                    // The label shows the bank name and the last four characters of the card id. A
                    // card id ending in 7890 shows "BankName（7890）".
                    setTextView(R.id.tv_bankCard, String.format("%s（%s）", item.withdrawBankName, item.withdrawBankCardId.substring(item.withdrawBankCardId.length() - 4)));
                    checkSubmit();
                }
            }
        }
    }

    private void doSubmitWithdraw() {
        showLoad(false);
        // Type is 1 when no account id was passed and 2 otherwise. The amount and rate sent are
        // the raw values, not the fee figures shown in the dialog.
        apii.doSubmitWithdraw(activity, LoginManager.getCompanyId(), TextUtils.isEmpty(accountId) ? 1 : 2, accountId, bankCard, bankName, withdrawBalance, withdrawRate, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam resp, Map<String, String> headers) {
                hideLoad();
                // The withdrawn amount is handed to the success screen. The boolean argument's
                // meaning is set by the helper.
                api.startActivitySerializable(activity, WithdrawSuccessActivity.class, true, withdrawBalance);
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
        return R.layout.a_act_withdraw;
    }
}
