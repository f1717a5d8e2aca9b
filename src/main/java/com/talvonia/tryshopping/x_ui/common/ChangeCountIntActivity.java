/*
 * Whole-number version of the quantity editor. It reads a starting count and two optional limits
 * from the intent, keeps the input within them while typing, and on confirm parses the text as an
 * int and passes it on. The text watcher, the confirm branch and the plus branch check in the same
 * order: limitCount, then limitCount2, then the fixed maxLinit ceiling of 9999. Limits of zero or
 * less are ignored. setView hides the minus and plus buttons, and the minus branch only lowers
 * counts above 1.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class ChangeCountIntActivity extends XBaseActivity {

    String tag;
    int currentCount;
    /**
     * Optional limit from extra "2", used only when greater than zero and checked before
     * limitCount2.
     */
    int limitCount;
    /**
     * Optional limit from extra "3", used only when greater than zero and checked after
     * limitCount.
     */
    int limitCount2;
    /**
     * Fixed ceiling. Typing past it replaces the text with 9999 rather than trimming the last
     * digit.
     */
    int maxLinit = 9999;


    @Override
    public void setView() {
        setXTitleBar_Hide();
        api.setTopStatusBarBackgroundColor(activity, "#000000");
        tag = getIntent().getStringExtra("0");
        // Missing extras default to 0, which leaves both limits off.
        currentCount = getIntent().getIntExtra("1", 0);
        limitCount = getIntent().getIntExtra("2", 0);
        limitCount2 = getIntent().getIntExtra("3", 0);

        setEditText(R.id.et_count, currentCount + "");
        getEditText(R.id.et_count).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    try {
                        String countStr = getStringByEditText(R.id.et_count);
                        if (!TextUtils.isEmpty(countStr)) {
                            // The int result is stored in a double but only compared with zero. A
                            // zero is cleared on focus so typing starts fresh, and text that fails
                            // to parse is only logged.
                            double count = XNumberUtils.string2IntByRadix(countStr, 10);
                            if (count == 0)
                                setEditText(R.id.et_count, "");
                        }
                    } catch (Exception e) {
                        L.sdk(e);
                    }
                }
            }
        });
        getEditText(R.id.et_count).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Text that parseInt rejects, such as a value past the int range, throws
                // NumberFormatException. The exception is logged and the text is left unchanged.
                try {
                // Over a limit the last digit is dropped: with limitCount 50, typing "57" leaves
                // "5".
                if (limitCount > 0 && Integer.parseInt(content) > limitCount) {//执行限制方案
                    toast("输入的数量已超出限定数:" + limitCount);
                    String newCount = content.substring(0, content.length() - 1);
                    setEditText(R.id.et_count, newCount);
                } else if (limitCount2 > 0 && Integer.parseInt(content) > limitCount2) {//执行限制方案
                    toast("输入的数量已超出限定数:" + limitCount2);
                    String newCount = content.substring(0, content.length() - 1);
                    setEditText(R.id.et_count, newCount);
                } else if (Integer.parseInt(content) > maxLinit) {//执行限制方案
                    toast("输入的数量已超出限定数:" + maxLinit);
                    setEditText(R.id.et_count, maxLinit + "");
                } else if (content.length() == 2) {//单独处理0开头的
                    if (content.charAt(0) == '0') {
                        String newCount = content.substring(1, content.length());
                        setEditText(R.id.et_count, newCount + "");
                    }
                }
                } catch (NumberFormatException e) {
                    L.sdk(e);
                }
            }
        });
        getEditText(R.id.et_count).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                api.hideSoftKeyboard(activity);
                return true;
            }
        });

        getItemView(R.id.iv_del).setTag("XFreeClick");
        getItemView(R.id.iv_add).setTag("XFreeClick");
        setVisibility(R.id.iv_del, View.GONE);
        setVisibility(R.id.iv_add, View.GONE);
        getEditText(R.id.et_count).requestFocus();
        api.setEditTextSelectAll(getEditText(R.id.et_count));//全选
    }

    @Override
    public int initAnimOfActivityOut() {
        return android.R.anim.fade_out;
    }

    @Override
    public int initAnimOfActivityIn() {
        return android.R.anim.fade_in;
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_change_count_int;
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_cancel, R.id.tv_ok, R.id.iv_del, R.id.iv_add};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                String count = getStringByEditText(R.id.et_count);
                if (TextUtils.isEmpty(count)) {
                    toast("请输入数量");
                    return;
                }
                try {
                    // Decimal input such as "1.5" fails here and shows the error toast instead of
                    // being rounded.
                    int countD = Integer.parseInt(count);
                    //---判断是否超出限定数量---
                    if (limitCount > 0 && countD > limitCount) {
                        toast("输入的数量已超出限定数:" + limitCount);
                        return;
                    } else if (limitCount2 > 0 && countD > limitCount2) {
                        toast("输入的数量已超出限定数:" + limitCount2);
                        return;
                    }else if ( countD > maxLinit) {
                        toast("输入的数量已超出限定数:" + maxLinit);
                        return;
                    }
                    api.hideSoftKeyboard(activity);
                    // Reached only when every limit passes. The parsed int is handed to the api
                    // helper.
                    api.startActivityWithResultSerializable(activity, countD);
                } catch (Exception e) {
                    L.sdk(e);
                    toast("请输入正确数量");
                }
                break;
            case R.id.iv_del:
                String countDel = getStringByEditText(R.id.et_count);
                if (!TextUtils.isEmpty(countDel)) {
                    int countDelD = Integer.parseInt(countDel);
                    // Only counts above 1 are lowered, so the button stops at 1 and leaves 0 as it
                    // is. An empty field becomes "0".
                    if (countDelD > 1) {
                        --countDelD;
                        setEditText(R.id.et_count, countDelD + "");
                    }
                } else {
                    setEditText(R.id.et_count, "0");
                }
                break;
            case R.id.iv_add:
                String countAdd = getStringByEditText(R.id.et_count);
                if (!TextUtils.isEmpty(countAdd)) {
                    int countAddD = Integer.parseInt(countAdd);
                    //---判断是否超出限定数量---
                    if (limitCount > 0 && countAddD + 1 > limitCount) {
                        toast("输入的数量已超出限定数:" + limitCount);
                        return;
                    } else if (limitCount2 > 0 && countAddD + 1 > limitCount2) {
                        toast("输入的数量已超出限定数:" + limitCount2);
                        return;
                    }else if (++countAddD > maxLinit) {
                        toast("输入的数量已超出限定数:" + maxLinit);
                        return;
                    }else {
                        setEditText(R.id.et_count, countAddD + "");
                    }
                } else {
                    // An empty field is set to "0" instead of being incremented, so a second press
                    // is needed to reach 1.
                    setEditText(R.id.et_count, "0");
                }
                break;
        }
    }
}
