/*
 * Lets the user edit a decimal quantity and hands it on when confirmed. setView reads a starting
 * value and two optional upper limits from the intent, fills the input field and attaches
 * listeners: a focus listener clears a zero value, and a text watcher trims or clamps each edit so
 * the field stays within the limits and the decimal-place rule. onClick runs the limit checks
 * again on confirm before passing the value on, and also handles cancel, minus and plus, although
 * setView hides minus and plus. A limit of zero or less is ignored, while maxLinit always applies.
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

public class ChangeCountActivity extends XBaseActivity {

    String tag;
    double currentCount;
    /**
     * Upper limit from intent extra "2". It is checked before limitCount2, and only when greater
     * than zero, so the default of 0 means no limit.
     */
    double limitCount;
    /**
     * Second optional upper limit from extra "3". It is checked after limitCount, and zero or less
     * also disables it.
     */
    double limitCount2;
    /**
     * Ceiling that applies whatever the intent says. Unlike the two limits, typing past it clamps
     * the field to this value instead of dropping the last character.
     */
    double maxLinit = 999999;

    /**
     * Maximum number of digits after the decimal point. 0 switches to the branch that strips a
     * trailing point, and a negative value disables the check.
     */
    int limit_decimal_place = 4;//默认限制小数点个数


    @Override
    public void setView() {
        setXTitleBar_Hide();
        api.setTopStatusBarBackgroundColor(activity, "#000000");
        tag = getIntent().getStringExtra("0");
        // Missing extras default to 0, which for both limits means unlimited.
        currentCount = getIntent().getDoubleExtra("1", 0);
        limitCount = getIntent().getDoubleExtra("2", 0);
        limitCount2 = getIntent().getDoubleExtra("3", 0);

        setEditText(R.id.et_count, XNumberUtils.formatDoubleX(currentCount));
        getEditText(R.id.et_count).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Clearing a zero on focus lets the user type a new number without first deleting
                // the 0. A parse failure here is only logged.
                if (hasFocus) {
                    try {
                        String countStr = getStringByEditText(R.id.et_count);
                        if (!TextUtils.isEmpty(countStr)) {
                            double count = XNumberUtils.string2Double(countStr);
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
                // Empty text is left alone so the user can clear the field before typing a new
                // value.
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // A leading point is not accepted, so text such as ".5" is wiped rather than kept.
                if(content.startsWith(".")){
                    setEditText(R.id.et_count, "");
                    return;
                }


                // All three limit checks are skipped while the text ends with a point, so "12."
                // waits until a digit follows. Over a limit the last typed character is dropped:
                // with limitCount 10, typing "12" leaves "1".
                if (limitCount > 0 && !content.endsWith(".") && Double.parseDouble(content) > limitCount) {//执行限制方案
                    toast("输入的数量已超出限定数:" + XNumberUtils.formatDoubleX(limitCount));
                    String newCount = content.substring(0, content.length() - 1);
                    setEditText(R.id.et_count, newCount);
                } else if (limitCount2 > 0 && !content.endsWith(".") && Double.parseDouble(content) > limitCount2) {//执行限制方案
                    toast("输入的数量已超出限定数:" + XNumberUtils.formatDoubleX(limitCount2));
                    String newCount = content.substring(0, content.length() - 1);
                    setEditText(R.id.et_count, newCount);
                } else if (!content.endsWith(".") && Double.parseDouble(content) > maxLinit) {//执行限制方案
                    toast("输入的数量已超出限定数:" + XNumberUtils.formatDoubleX(maxLinit));
                    setEditText(R.id.et_count, XNumberUtils.formatDoubleX(maxLinit));
                } else {

                    // Only two-character text gets the leading-zero fix: "05" becomes "5", while
                    // "0." is kept so a decimal can follow. The decimal-place check below is not
                    // run for two-character text.
                    if (content.length() == 2) {//单独处理0开头的
                        if (content.charAt(0) == '0' && content.charAt(1) != '.') {
                            String newCount = content.substring(1, content.length());
                            setEditText(R.id.et_count, XNumberUtils.formatDoubleX(newCount));
                        }
                    } else {
                        if (limit_decimal_place == 0) {//限制0位小数，正整数
                            // In whole-number mode a typed point is removed at once, so "12." goes
                            // back to "12".
                            if (content.endsWith(".")) {
                                String newCount = content.substring(0, content.length() - 1);
                                setEditText(R.id.et_count, XNumberUtils.formatDoubleX(newCount));
                            }
                        } else if (limit_decimal_place > 0) {//限制小数点位数
                            L.sdk("------="+content);
                            // The digits after the point are the length minus the point index
                            // minus one: "1.23456" gives 7 - 1 - 1 = 5, which is over 4, so the
                            // last digit is dropped to leave "1.2345".
                            int indexPointSys = content.indexOf(".");
                            if (indexPointSys != -1 && content.length() - indexPointSys - 1 > limit_decimal_place) {
                                toast("超出小数位的限制");
                                String newCount = content.substring(0, content.length() - 1);
                                setEditText(R.id.et_count, newCount);
                            }
                        }
                    }
                }
            }
        });
        getEditText(R.id.et_count).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action hides the keyboard, and returning true marks the action as
                // handled.
                api.hideSoftKeyboard(activity);
                return true;
            }
        });

        // The minus and plus buttons are tagged and then hidden, so their branches in onClick run
        // only if this visibility is changed.
        getItemView(R.id.iv_del).setTag("XFreeClick");
        getItemView(R.id.iv_add).setTag("XFreeClick");
        setVisibility(R.id.iv_del, View.GONE);
        setVisibility(R.id.iv_add, View.GONE);
        // Focusing first and then selecting all means the first keystroke replaces the starting
        // value.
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
        return R.layout.a_activity_change_count;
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
                    // The checks are repeated because the watcher skips them for text ending in a
                    // point, so "12." could still exceed a limit at this stage.
                    double countD = Double.valueOf(count);
                    //---判断是否超出限定数量---
                    if (limitCount > 0 && countD > limitCount) {
                        toast("输入的数量已超出限定数:" + XNumberUtils.formatDoubleX(limitCount));
                        return;
                    } else if (limitCount2 > 0 && countD > limitCount2) {
                        toast("输入的数量已超出限定数:" + XNumberUtils.formatDoubleX(limitCount2));
                        return;
                    }else if ( countD > maxLinit) {
                        toast("输入的数量已超出限定数:" + XNumberUtils.formatDoubleX2(maxLinit));
                        return;
                    }
                    api.hideSoftKeyboard(activity);
                    // Reached only after every limit passes. The parsed double is handed to the
                    // api helper.
                    api.startActivityWithResultSerializable(activity, countD);
                } catch (Exception e) {
                    // A parse failure shows an error toast and leaves the screen open.
                    L.sdk(e);
                    toast("请输入正确数量");
                }
                break;
            case R.id.iv_del:
                String countDel = getStringByEditText(R.id.et_count);
                if (!TextUtils.isEmpty(countDel)) {
                    double countDelD = Double.valueOf(countDel);
                    // Subtracts one when the value is above 1. A value between 0 and 1, such as
                    // 0.5, drops to 0, and 0 or below is left as it is. An empty field becomes
                    // "0".
                    if (countDelD > 1) {
                        countDelD = XNumberUtils.sub(countDelD, 1);
                        setEditText(R.id.et_count, XNumberUtils.formatDoubleX(countDelD));
                    } else if (countDelD > 0) {
                        setEditText(R.id.et_count, XNumberUtils.formatDoubleX(0.0));
                    }
                } else {
                    setEditText(R.id.et_count, "0");
                }
                break;
            case R.id.iv_add:
                String countAdd = getStringByEditText(R.id.et_count);
                if (!TextUtils.isEmpty(countAdd)) {
                    double countAddD = Double.valueOf(countAdd);
                    //---判断是否超出限定数量---
                    if (limitCount > 0 && countAddD + 1 > limitCount) {
                        toast("输入的数量已超出限定数:" + XNumberUtils.formatDoubleX(limitCount));
                        return;
                    } else if (limitCount2 > 0 && countAddD + 1 > limitCount2) {
                        toast("输入的数量已超出限定数:" + XNumberUtils.formatDoubleX(limitCount2));
                        return;
                    }else if ( countAddD + 1 > maxLinit) {
                        toast("输入的数量已超出限定数:" + XNumberUtils.formatDoubleX2(maxLinit));
                        return;
                    }
                    countAddD = XNumberUtils.add(countAddD, 1);
                    setEditText(R.id.et_count, XNumberUtils.formatDoubleX(countAddD));
                } else {
                    setEditText(R.id.et_count, "0");
                }
                break;
        }
    }
}
