/*
 * Lets the cashier type a payment code by hand for the amount passed in under extra "0". Input
 * arrives by two routes: the XCustomKeyboard callback and the system keyboard's editor action.
 * Each route hands a non-empty code to api.startActivityWithResultSerializable. Touching the field
 * swaps the system keyboard for the custom one, and the custom keyboard's own keys can hide it or
 * switch back. Tapping tv_scanCode just finishes.
 */
package com.talvonia.tryshopping.x_ui.pay;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.framework.view.subview.XCustomKeyboard;

public class FanSaoMiaoInputActivity extends XBaseActivity {

    double realPayAmount;
    XCustomKeyboard xCustomKeyboard;
    View layout_customKeyboard;
    EditText et_payCode;

    @Override
    public void setView() {
        // A missing extra defaults to 0, so the total shows as zero rather than failing.
        realPayAmount = getIntent().getDoubleExtra("0",0D);
        setTextView(R.id.tv_total_money, "¥" + XNumberUtils.formatDouble(2, realPayAmount));


        api.setTopStatusBarBackgroundColor(this,"#000000");
        setXTitleBar_CenterText("扫码收款");
        setXTitleBar_BackgroundColor("#000000");
        setXTitleBar_CenterTextColor("#ffffff");
        setXTitleBar_HideBottomLine();

        layout_customKeyboard = getItemView(R.id.layout_customKeyboard);
        xCustomKeyboard = new XCustomKeyboard(activity, null, new XCustomKeyboard.CustomKeyboardCallBack() {
            @Override
            public void notifyResult(String payCode, int keyId) {
                // The field is overwritten with the keyboard's whole current string on every key,
                // so it mirrors the keyboard's buffer instead of appending to it.
                setEditText(R.id.et_payCode, payCode);
                switch (keyId) {
                    case R.id.xKey_ok:
                        // An empty code is ignored, so pressing ok with nothing typed does
                        // nothing.
                        if (!TextUtils.isEmpty(payCode))
                            api.startActivityWithResultSerializable(activity, payCode);
                        break;
                    case R.id.xKey_hideCustomKeyboard:
                        layout_customKeyboard.setVisibility(View.GONE);
                        break;
                    // Hides the custom keyboard first, then asks for the system soft input, so the
                    // two keyboards never show together.
                    case R.id.xKey_xitongjianpan:
                        layout_customKeyboard.setVisibility(View.GONE);
                        api.showSoftInput(activity);
                        break;
                }
            }
        });

        et_payCode = getEditText(R.id.et_payCode);
        et_payCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field brings back the custom keyboard and dismisses the system one.
                layout_customKeyboard.setVisibility(View.VISIBLE);
                api.hideSoftKeyboard(activity);
                // Returning true consumes the touch, so the EditText's own touch handling does not
                // run.
                return true;
            }
        });

        //软键盘回车键  提交付款码
        et_payCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This path trims the text. The custom-keyboard path passes payCode untrimmed.
                String payCode = v.getText().toString().trim();
                if (!TextUtils.isEmpty(payCode))
                    api.startActivityWithResultSerializable(activity, payCode);
                // Returns true for every editor action, even when the input is empty, so the
                // default action is always consumed.
                return true;
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_fansaomiao_input;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_scanCode};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_scanCode) {
            // Leaves without passing on any code.
            finish();
        }
    }
}
