/*
 * Shows an on-screen keypad for entering a money amount and returns the typed text as this
 * screen's result. When extra "0" holds a positive double, a title row and the original price are
 * shown above the keypad. The keyboard's interceptor vets each keystroke before it lands. Its
 * callback then either shows the text in tv_number, or the tv_msg placeholder when the text is
 * empty, or on the OK key hands the text back. The text views are looked up before the keyboard is
 * built because both callbacks read them, and initDefaultView runs last to set the starting
 * display.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.framework.view.subview.XCustomKeyboard;

public class CustomKeyBoard2Activity extends XBaseActivity {

    TextView tv_msg;
    TextView tv_tagHY;
    TextView tv_number;

    @Override
    public void setView() {
        api.setTopStatusBarBackgroundColor(activity,"#000000");
        setXTitleBar_Hide();

        // A missing extra reads as 0, so the title row and price stay hidden unless a positive
        // price was passed.
        double maxPrice=getIntent().getDoubleExtra("0",0);
        if(maxPrice>0){
            setVisibility(R.id.layout_title,View.VISIBLE);
            setVisibility(R.id.tv_maxPrice,View.VISIBLE);
            // Html.fromHtml renders the font tag, so only the formatted amount inside the brackets
            // gets the darker colour.
            setTextView(R.id.tv_maxPrice,Html.fromHtml("（原价￥<font color=\"#333333\">"+ XNumberUtils.formatDoubleX(maxPrice)+"</font>）"));
        }

        // These fields must be set before the keyboard is built, since notifyResult writes to
        // tv_msg and tv_number.
        tv_number=getTextView(R.id.tv_number);
        tv_msg=getTextView(R.id.tv_msg);
        tv_tagHY=getTextView(R.id.tv_tagHY);
        XCustomKeyboard keyboard =new XCustomKeyboard(activity, new XCustomKeyboard.CustomKeyboardInterceptor() {
            @Override
            public boolean isIntercept(String text, int keyId) {
                // Returning true refuses the keystroke. A leading dot, a second dot and a
                // third decimal digit are refused, so "1.234" is blocked while "1.23" passes.
                if(!TextUtils.isEmpty(text)){
                    int index=text.indexOf(".");
                    if(index!=-1){//有小数点
                        if(index==0)
                            return true;//前面不能是小数点
                        // Searching from just past the first dot finds a second one, for example
                        // "1.2." is refused.
                        if(text.indexOf(".",index+1)!=-1)
                            return true;//不允许有两个小数点

                        // A dot typed last is allowed, so "12." can still take its decimals on the
                        // next key.
                        if(index!=text.length()-1){//不是最后一位小数点
                            String pi=text.substring(index+1,text.length());
                            if(pi.length()>2){
                                toast("只能输入2位小数");
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        }, new XCustomKeyboard.CustomKeyboardCallBack() {
            @Override
            public void notifyResult(String text, int keyId) {
                L.sdk("keyboard result="+text);
                if(keyId== R.id.xKey_ok){
                    // Pressing OK with nothing typed closes the screen without returning any text.
                    if(TextUtils.isEmpty(text)){
                        finish();
                        return;
                    }
                    int index=text.indexOf(".");
                    if(index!=-1){//有小数点
                        // A trailing dot gets a zero appended, so "12." is returned as "12.0".
                        if(index==text.length()-1){//最后一位是小数点
                            text=text+"0";
                        }
                    }
                    api.startActivityWithResultSerializable(activity,text);
                }else {
                    // Every key except OK only refreshes the display, toggling between the
                    // placeholder and the number.
                    if(TextUtils.isEmpty(text)){
                        tv_msg.setVisibility(View.VISIBLE);
                        tv_number.setVisibility(View.GONE);
                    }else {
                        tv_msg.setVisibility(View.GONE);
                        tv_number.setVisibility(View.VISIBLE);
                        tv_number.setText(text);
                    }
                }
            }
        });
        keyboard.hideCustomKeyboardTopBar();
        keyboard.hideXiTongJianPan();

        initDefaultView();
    }

    /**
     * Starts with the placeholder showing and the number hidden, matching the empty-text state of
     * the callback.
     */
    private void initDefaultView(){
        tv_tagHY.setText("(元)");
        tv_msg.setVisibility(View.VISIBLE);
        tv_number.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vid = v.getId();
        if (vid == R.id.iv_close) {
            finish();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_custom_keyboard_2;
    }

    /**
     * Only the close icon gets a click listener, and onClick finishes the screen for it.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        int[] arr = new int[]{
                R.id.iv_close
        };
        return arr;
    }
}
