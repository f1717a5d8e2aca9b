/*
 * Lets the user choose how much to move to a card and which of two card kinds receives it, then
 * passes the amount, the part above shengYuWeiTuiKuan and a card type string to
 * api.startActivityWithResultSerializable. setView reads the card detail and shengYuWeiTuiKuan
 * from intent extras and prefills the amount. It also builds an XCustomKeyboard whose interceptor
 * vets each result and whose callback either writes accepted text into et_zhuancun or hides the
 * keyboard layout. indexCard is the state shared by uiCard, which redraws the selection and
 * balance, and by onClick, which changes it and reads it on confirm.
 */
package com.talvonia.tryshopping.x_ui.tuikuan;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Bean_DataLine_memberCardDetial;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.framework.view.subview.XCustomKeyboard;

/**
 * 转存界面（创建转存金额）
 */
public class TuiKuanDialogZCActivity extends XBaseActivity {

    int indexCard;//0代表购物卡，1代表服务卡
    Bean_DataLine_memberCardDetial res;
    /**
     * Taken from intent extra "1", defaulting to 0; it caps what the keyboard accepts and is
     * subtracted from the confirmed amount.
     */
    double shengYuWeiTuiKuan;

    @Override
    public void setView() {
        setXTitleBar_Hide();
        res = (Bean_DataLine_memberCardDetial) getIntent().getSerializableExtra("0");
        shengYuWeiTuiKuan = getIntent().getDoubleExtra("1", 0);

        setEditText(R.id.et_zhuancun,
        XNumberUtils.formatDouble(2, shengYuWeiTuiKuan));
        // Returning true consumes the touch, so the field's own touch handling does not run; the
        // only effect is showing the custom keyboard layout.
        getEditText(R.id.et_zhuancun).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setVisibility(R.id.layout_keyboard, View.VISIBLE);
                return true;
            }
        });

        indexCard=0;
        uiCard();

        customKeyboard = new XCustomKeyboard(activity, new XCustomKeyboard.CustomKeyboardInterceptor() {
            @Override
            public boolean isIntercept(String currentResult, int keyboardId) {
                // Returning true intercepts the key. An empty result always passes. A point at the
                // start is refused outright, and a value above shengYuWeiTuiKuan or one with more
                // than two decimals is refused with a toast.
                if (!TextUtils.isEmpty(currentResult)) {
                    int indexPoint = currentResult.indexOf(".");
                    if (indexPoint!=-1) {
                        if (indexPoint==0){
                            return true;
                        }
                        // A result ending in a point, such as "12.", skips the amount check until
                        // a digit follows it.
                        if(indexPoint!=currentResult.length()-1){
                            double val = Double.valueOf(currentResult);
                            if (val>shengYuWeiTuiKuan){
                                toast("转存金额超出退款金额.");
                                return true;
                            }
                        }

                        // Counts the digits after the point: for "3.456" the point is at 1 and the
                        // length is 5, so 5 - 1 - 1 = 3, which is refused; "3.45" gives 2 and
                        // passes.
                        int differencePoint=currentResult.length()-indexPoint-1;
                        if (differencePoint>2){
                            toast("只支持2位小数.");
                            return true;
                        }
                    }else{
                        double val = Double.valueOf(currentResult);
                        if (val>shengYuWeiTuiKuan){
                            toast("转存金额超出退款金额.");
                            return true;
                        }
                    }
                }
                return false;
            }
        }, new XCustomKeyboard.CustomKeyboardCallBack() {
            @Override
            public void notifyResult(String value, int keyboardId) {
                if ((keyboardId==R.id.xKey_hideCustomKeyboard)||(keyboardId==R.id.xKey_ok)) {
                    setVisibility(R.id.layout_keyboard,View.GONE);
                }else        {
                    setEditText(R.id.et_zhuancun,value);
                }
            }
        });
        customKeyboard.hideXiTongJianPan();
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.layout_gwCard,R.id.layout_fwCard, R.id.tv_quxiao, R.id.tv_queding};
    }


    /**
     * Marks the chosen card with the selected icon and text color and shows its balance to two
     * decimals: shoppingAmount when indexCard is 0, serviceAmount otherwise, or "0.00" when res is
     * null.
     */
    private void uiCard() {
        if(indexCard==0){
            getImageView(R.id.iv_gwCard).setImageResource(R.mipmap.d_xuanzhong);
            getImageView(R.id.iv_fwCard).setImageResource(R.mipmap.d_weixuanzhong);

            getTextView(R.id.tv_gwCard).setTextColor(Color.parseColor("#000000"));
            getTextView(R.id.tv_fwCard).setTextColor(Color.parseColor("#999999"));


            if(res!=null){
                setTextView(R.id.tv_yue, XNumberUtils.formatDouble(2, res.shoppingAmount));
            }else{
                setTextView(R.id.tv_yue,"0.00");
            }

        }else{
            getImageView(R.id.iv_gwCard).setImageResource(R.mipmap.d_weixuanzhong);
            getImageView(R.id.iv_fwCard).setImageResource(R.mipmap.d_xuanzhong);

            getTextView(R.id.tv_gwCard).setTextColor(Color.parseColor("#999999"));
            getTextView(R.id.tv_fwCard).setTextColor(Color.parseColor("#000000"));


            if(res!=null){
                if(res!=null){
                    setTextView(R.id.tv_yue, XNumberUtils.formatDouble(2, res.serviceAmount));
                }else{
                    setTextView(R.id.tv_yue,"0.00");
                }
            }else{
                setTextView(R.id.tv_yue,"0.00");
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.layout_gwCard:
                indexCard=0;
                uiCard();
                break;
            case R.id.layout_fwCard:
                indexCard=1;
                uiCard();
                break;

            case R.id.tv_quxiao:
                finish();
                break;

            case R.id.tv_queding:
                // Text set in setView never went through the interceptor, so confirm checks it
                // again: empty input and a point at either end are refused, and zero is refused
                // unless shengYuWeiTuiKuan itself is 0.
                String money=getStringByEditText(R.id.et_zhuancun);
                if(TextUtils.isEmpty(money)){
                    toast("请输入转存金额.");
                    return;
                }
                int indexPoint = money.indexOf(".");
                if (indexPoint == 0 || indexPoint == money.length() - 1) {
                    toast("请输入正确金额.");
                    return;
                }
                double val = Double.valueOf(money);
                if(!(shengYuWeiTuiKuan==0)){
                    if(val==0){
                        toast("请输入大于0的金额.");
                        return;
                    }
                }
                // The excess over shengYuWeiTuiKuan, floored at 0: an amount of 50 against 30
                // gives 20, while 20 against 30 gives -10 and becomes 0.
                double zhaoling =  val-shengYuWeiTuiKuan;
                if(zhaoling<0){
                    zhaoling=0;
                }
                // The card type string follows indexCard: "ShoppingCard" for 0, "ServiceCard" for
                // anything else.
                api.startActivityWithResultSerializable(activity , money ,zhaoling, indexCard==0?"ShoppingCard":"ServiceCard");
                break;

            default:
                break;

        }
    }

    XCustomKeyboard customKeyboard;

    @Override
    public int getContentView() {
        return R.layout.a_activity_zhuancunzhaoling;
    }

}
