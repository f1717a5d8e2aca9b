/*
 * Lets the user store a sale's change onto a member's shopping card or service card. The details
 * response and the change amount come from intent extras, and the change is pre-filled in the
 * amount field. A custom keyboard edits that field and rejects input over the change or with more
 * than two decimals. Tapping a card row switches the selection and the balance shown. Confirm
 * sends the amount, the stored member's id and the card type to saveLingQian, and returns to the
 * main screen on success.
 */
package com.talvonia.tryshopping.x_ui.pay;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.pay.MCardPayBean;
import com.talvonia.tryshopping.entity.model.pay.SCardPayBean;
import com.talvonia.tryshopping.entity.response.member.SerialNumberDetailResponse;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.save_lingqian.Response_saveLingQian;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.subview.XCustomKeyboard;

public class ZhuanCunZhaoLingActivity extends XBaseActivity {
    /**
     * Holds the card balances shown by uiCard. May be null, in which case the balance reads 0.00.
     */
    SerialNumberDetailResponse res;
    /**
     * Upper limit for the amount typed in. It defaults to 0 when the extra is missing, so any
     * positive input is then rejected.
     */
    double change;
    /**
     * 0 means shopping card and any other value means service card. It selects both the UI state
     * and the card type string sent on confirm.
     */
    int indexCard;
    XCustomKeyboard customKeyboard;

    @Override
    public void setView() {
        setXTitleBar_Hide();
        res = (SerialNumberDetailResponse) getIntent().getSerializableExtra("0");
        change = getIntent().getDoubleExtra("1", 0);
        setEditText(R.id.et_zhuancun, XNumberUtils.formatDouble(2, change));
        // Returning true consumes the touch, so the field does no default handling; it only
        // reveals the custom keyboard layout.
        getEditText(R.id.et_zhuancun).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setVisibility(R.id.layout_keyboard, View.VISIBLE);
                return true;
            }
        });

        // Reset before the first uiCard call so the screen opens with the shopping card selected.
        indexCard = 0;
        uiCard();
        customKeyboard = new XCustomKeyboard(activity, new XCustomKeyboard.CustomKeyboardInterceptor() {
            @Override
            public boolean isIntercept(String currentInputValue, int currentKeyId) {
                if (!TextUtils.isEmpty(currentInputValue)) {
                    int indexOf = currentInputValue.indexOf(".");
                    //输入框输入的有小数点
                    if (indexOf != -1) {
                        //第一个就是小数点.
                        if (indexOf == 0) {
                            // A leading dot such as ".5" is rejected outright.
                            return true;
                        } else if (indexOf != currentInputValue.length() - 1) {
                            //不是最后一个.
                            double currentValue = Double.valueOf(currentInputValue);
                            // Only parsed when the dot is not last, so "5." skips the limit check
                            // until a digit follows.
                            if (currentValue > change) {
                                //输入值超过找零.
                                toast("转存金额超出找零.");
                                return true;
                            }
                        }
                        //点后超过2位数
                        if ((currentInputValue.length() - indexOf - 1) > 2) {
                            // With "12.345" the dot is at 2 and the length is 6, so 6-2-1=3 is
                            // over 2 and the value is rejected.
                            toast("只支持2位小数.");
                            return true;
                        }
                    } else {
                        //输入框输入的没有小数点
                        double currentValue = Double.valueOf(currentInputValue);
                        // Whole numbers are compared directly, e.g. change 12.5 with input "13"
                        // gives 13 > 12.5 and is rejected.
                        if (currentValue > change) {
                            //输入值超过找零.
                            toast("转存金额超出找零.");
                            return true;
                        }
                    }
                }
                return false;
            }

        }, new XCustomKeyboard.CustomKeyboardCallBack() {
            @Override
            public void notifyResult(String currentInputValue, int currentKeyId) {
                // The hide and OK keys only close the keyboard; any other key writes the accepted
                // value into the field.
                if (currentKeyId == R.id.xKey_hideCustomKeyboard || currentKeyId == R.id.xKey_ok) {
                    setVisibility(R.id.layout_keyboard, View.GONE);
                } else {
                    setEditText(R.id.et_zhuancun, currentInputValue);
                }
            }
        });
        customKeyboard.hideXiTongJianPan();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.layout_gwCard, R.id.layout_fwCard,
                R.id.tv_quxiao, R.id.tv_queding
        };
    }

    /**
     * Highlights the selected card and shows its balance from res at two decimals. It falls back
     * to 0.00 when res or that card's data is null.
     */
    private void uiCard() {
        //购物卡
        if (indexCard == 0) {
            getImageView(R.id.iv_gwCard).setImageResource(R.mipmap.d_xuanzhong);
            getImageView(R.id.iv_fwCard).setImageResource(R.mipmap.d_weixuanzhong);
            getTextView(R.id.tv_gwCard).setTextColor(Color.parseColor("#000000"));
            getTextView(R.id.tv_fwCard).setTextColor(Color.parseColor("#999999"));
            if (res != null && res.mcardPay != null) {
                setTextView(R.id.tv_yue, XNumberUtils.formatDouble(2, res.mcardPay.amount));
            } else {
                setTextView(R.id.tv_yue, "0.00");
            }
        } else {
            getImageView(R.id.iv_gwCard).setImageResource(R.mipmap.d_weixuanzhong);
            getImageView(R.id.iv_fwCard).setImageResource(R.mipmap.d_xuanzhong);
            getTextView(R.id.tv_gwCard).setTextColor(Color.parseColor("#999999"));
            getTextView(R.id.tv_fwCard).setTextColor(Color.parseColor("#000000"));
            if (res != null && res.scardPay != null) {
                setTextView(R.id.tv_yue, XNumberUtils.formatDouble(2, res.scardPay.amount));
            } else {
                setTextView(R.id.tv_yue, "0.00");
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_gwCard:
                indexCard = 0;
                uiCard();
                break;
            case R.id.layout_fwCard:
                indexCard = 1;
                uiCard();
                break;
            case R.id.tv_quxiao:
                finish();
                break;
            case R.id.tv_queding:
                // Only emptiness is checked here; range and decimal limits rely on the keyboard
                // interceptor.
                if (TextUtils.isEmpty(getStringByEditText(R.id.et_zhuancun))) {
                    toast("请输入转存金额.");
                    return;
                }
                // With no stored member, a null member id is passed to the request.
                MemberItemBean mem = (MemberItemBean) PreferenceUtil.getObject("member");
                // The loading indicator is cleared in both callbacks, so it never stays up after a
                // reply.
                showLoad();
                apii.saveLingQian(activity, getStringByEditText(R.id.et_zhuancun), (mem == null ? null : mem.memberId),
                        indexCard == 0 ? "ShoppingCard" : "ServiceCard", new XResponseListener<Response_saveLingQian>() {
                            @Override
                            public void succeed(Response_saveLingQian data) {
                                hideLoad();
                                toast("收银找零转存成功.");
                                // After a successful deposit, navigation goes to the app's main
                                // class.
                                api.startActivitySerializable(activity, App.getMainClass(), true);
                            }

                            @Override
                            public void failed(int errorCode, String errorMsg) {
                                hideLoad();
                                // On failure the server message is shown and the screen stays
                                // open, so the user can retry.
                                toast(errorMsg);
                            }
                        });
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_zhuancunzhaoling;
    }
}
