/*
 * Edits one numeric price in a dialog-style screen and returns it to the caller. setView reads the
 * mode tag, starting value and optional upper limit from the intent, then attaches a TextWatcher
 * that corrects the field as the user types. onClick checks the final value again before handing
 * it back through api. Two limits apply: the caller's limitCount, used only when above 0, and the
 * fixed maxLinit cap.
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

public class ChangePriceActivity extends XBaseActivity {

    @Override
    public void setView() {
        setXTitleBar_Hide();
        api.setTopStatusBarBackgroundColor(activity, "#000000");
        // Extras are keyed by position: "0" is the mode tag, "1" the starting value and "2" the
        // limit. A missing number reads as 0, and a limit of 0 switches the caller limit off.
        tag = getIntent().getStringExtra("0");
        currentCount = getIntent().getDoubleExtra("1",0);
        limitCount = getIntent().getDoubleExtra("2",0);
        if ("批量修改价格".equals(tag)){
            setTextView(R.id.tv_title,"批量修改价格");
        }else if ("运费".equals(tag)){
            setTextView(R.id.tv_title,"修改运费");
        }else {
            setTextView(R.id.tv_title,"修改价格");
        }

        setEditText(R.id.et_count, XNumberUtils.formatDoubleX(currentCount));
        getEditText(R.id.et_count).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is left alone, so the user can clear the field while typing.
                String str = s.toString().trim();
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                if (str.startsWith(".")){//首位不能为点“.”
                    setEditText(R.id.et_count,"");
                }else {
                    // A trailing "." skips the limit checks so "12." can still be typed on.
                    // Dropping only the last character undoes the keystroke that broke the limit.
                    // For example, with limit 50, typing "500" gives 500 > 50, and the field
                    // becomes "50".
                    if (limitCount>0 && !str.endsWith(".") && Double.parseDouble(str)>limitCount){
                        if ("积分抵扣".equals(tag)){
                            toast("本次抵扣金额不能大于"+XNumberUtils.formatDoubleX(limitCount)+"元");
                        }else{
                            toast("输入的价格已超出限制数:"+XNumberUtils.formatDoubleX(limitCount));
                        }
                        String text = str.substring(0, str.length() - 1);
                        setEditText(R.id.et_count,text);
                    }else if (!str.endsWith(".") && Double.parseDouble(str)>maxLinit){
                        toast("输入的价格已超出限制数:"+XNumberUtils.formatDoubleX(maxLinit));
                        setEditText(R.id.et_count,XNumberUtils.formatDoubleX(maxLinit));
                    }else {
                        // A two-character "0x" drops the leading zero, so "05" becomes "5". "0."
                        // is kept so a decimal can follow.
                        if (str.length()==2){
                            if (str.charAt(0)=='0' && str.charAt(1)!='.'){//第1位是0，第2位不是.  0.后面可以有n个0，
                                String newStr = str.substring(1, str.length());
                                setEditText(R.id.et_count,XNumberUtils.formatDoubleX(newStr));
                            }
                        }else {
                            if (limit_decimal_place==0){//如果为整数，不能有小数点“.”
                                if (str.endsWith(".")) {
                                    String substring = str.substring(0, str.length() - 1);
                                    setEditText(R.id.et_count,XNumberUtils.formatDoubleX(substring));
                                }
                            }else if (limit_decimal_place>0){//如果有小数部分，有多少位？
                                L.sdk("------="+ str);
                                int i = str.indexOf(".");
                                if (i!=-1) {//有小数点
                                    int length = str.length();
                                    // j counts the digits after the point. For "1.23456", i = 1
                                    // and length = 7, so j = 5. That is more than 4, so the text
                                    // is trimmed to "1.2345".
                                    int j = length - i - 1;//小数部分
                                    if (j > limit_decimal_place) {
                                        toast("超出小数位的限制");
                                        String substring = str.substring(0, str.length() - 1);
                                        setEditText(R.id.et_count,substring);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        //软键盘动作键只收起键盘
        getEditText(R.id.et_count).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                api.hideSoftKeyboard(activity);
                return true;
            }
        });
        getEditText(R.id.et_count).requestFocus();
        // The starting value is selected in full, so the first keystroke replaces it.
        api.setEditTextSelectAll(getEditText(R.id.et_count));

        // The step buttons are hidden, but their click cases in onClick remain registered.
        setVisibility(R.id.iv_del,View.GONE);
        setVisibility(R.id.iv_add,View.GONE);
        getItemView(R.id.iv_del).setTag("XFreeClick");
        getItemView(R.id.iv_add).setTag("XFreeClick");
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_cancel,R.id.tv_ok,R.id.iv_del,R.id.iv_add};
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel: {
                finish();
                break;
            }
            case R.id.tv_ok: {
                // The watcher can leave values such as "12." in the field, so the limits are
                // checked again here before any result is sent.
                String countStr = getStringByEditText(R.id.et_count);
                if (TextUtils.isEmpty(countStr)) {
                    toast("请输入价格");return;
                }
                try {
                    double b = Double.valueOf(countStr);
                    if (limitCount > 0 && b > limitCount) {
                        if ("积分抵扣".equals(tag)){
                            toast("本次抵扣金额不能大于"+XNumberUtils.formatDoubleX(limitCount)+"元");
                        }else{
                            toast("输入的价格已超出限制数:"+XNumberUtils.formatDoubleX(limitCount));
                        }
                        return;
                    }
                    if (b>maxLinit){
                        toast("输入的价格已超出限制数:"+XNumberUtils.formatDoubleX2(maxLinit));
                        return;
                    }
                    api.hideSoftKeyboard(activity);
                    api.startActivityWithResultSerializable(activity, b);
                }catch(Exception e){
                    // Any parse failure ends here with a toast, and no result is sent.
                    L.sdk(e);
                    toast("请输入正确价格");
                }
                break;
            }
            case R.id.iv_del: {
                String countStr = getStringByEditText(R.id.et_count);
                if (TextUtils.isEmpty(countStr)) {
                    setEditText(R.id.et_count,"0");
                }else{
                    double b = Double.valueOf(countStr);
                    // Above 1 it subtracts 1. Between 0 and 1 it goes to 0, so 0.5 becomes 0. At 0
                    // or below nothing changes.
                    if (b>1){
                        double newCount = XNumberUtils.sub(b, 1);
                        setEditText(R.id.et_count,XNumberUtils.formatDoubleX(newCount));
                    }else if (b>0) {
                        setEditText(R.id.et_count, XNumberUtils.formatDoubleX(0));
                    }
                }
                break;
            }
            case R.id.iv_add: {
                String countStr = getStringByEditText(R.id.et_count);
                if (TextUtils.isEmpty(countStr)) {
                    setEditText(R.id.et_count,"0");
                }else{
                    double b = Double.valueOf(countStr);
                    // The increased value is tested before adding. For example, with limit 10 and
                    // 9.5, 10.5 > 10, so the add is refused with a toast.
                    if (limitCount>0 && b+1>limitCount){
                        if ("积分抵扣".equals(tag)){
                            toast("本次抵扣金额不能大于"+XNumberUtils.formatDoubleX(limitCount)+"元");
                        }else{
                            toast("输入的价格已超出限制数:"+XNumberUtils.formatDoubleX(limitCount));
                        }
                        return;
                    }
                    if (b+1>maxLinit){
                        toast("输入的价格已超出限制数:"+XNumberUtils.formatDoubleX2(maxLinit));
                        return;
                    }
                    double newCount = XNumberUtils.add(b,1);
                    setEditText(R.id.et_count,XNumberUtils.formatDoubleX(newCount));
                }
                break;
            }
        }
    }
    @Override
    public int getContentView() {
        return R.layout.a_activity_change_count;
    }

    /**
     * maxLinit is an absolute cap that applies whatever limit the caller passes.
     */
    double maxLinit = 999999;
    /**
     * 0 allows whole numbers only, and a positive value is the maximum number of digits after the
     * point. A negative value skips both checks.
     */
    int limit_decimal_place = 4;
    String tag;
    double currentCount;
    double limitCount;

    @Override
    public int initAnimOfActivityIn() {
        return android.R.anim.fade_in;
    }
    @Override
    public int initAnimOfActivityOut() {
        return android.R.anim.fade_out;
    }
}
