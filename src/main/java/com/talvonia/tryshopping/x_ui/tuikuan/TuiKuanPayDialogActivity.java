/*
 * Collects the refund amount for one refund method and, on OK, passes the amount, the cash change,
 * an empty string and the chosen entity card's cardNo and cardSId to
 * api.startActivityWithResultSerializable. setView reads item, shengYuWeiTuiKuan, orderId and tag
 * from intent extras and builds the keyboard. It then runs initData, which copies code, payAmount
 * and cardNo out of item and prefills the amount, and only after that initPop, which depends on
 * cardNo. For EntityCard and EntityCertificate methods the refundable cards are fetched into
 * list_shiti and offered in a popup; choosing one sets bean_shitikaquan, which later caps the
 * amount and supplies the card identifiers. When tag is "TAG_Order_All_Refund" the amount cannot
 * be edited.
 */
package com.talvonia.tryshopping.x_ui.tuikuan;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Bean_can_refund_shitikaquan;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Response_can_refund_shitikaquan;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Bean_tuiKuanType;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XCustomKeyboard;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TuiKuanPayDialogActivity extends XBaseActivity {
    private String tag;//TAG_Order_All_Refund代表整单退款

    private List<Bean_can_refund_shitikaquan> list_shiti = new ArrayList<>();
    private X1Adapter_ListView adapter_shiti;
    private PopupWindow list_pop;
    private ImageView iv_desc;

    /**
     * From intent extra "1", defaulting to 0; it is the cap on the prefilled amount, the keyboard
     * limit for non-cash methods and the base of the cash change.
     */
    double shengYuWeiTuiKuan;
    private String orderId;
    Bean_tuiKuanType item;
    String code;
    double payAmount;
    String cardNo;
    /**
     * The card picked from the popup or matched by cardNo after loading. It stays null until one
     * of those happens, and while it is null the card limit on OK is skipped.
     */
    private Bean_can_refund_shitikaquan bean_shitikaquan;

    XCustomKeyboard customKeyboard;


    @Override
    public void setView() {
        api.setTopStatusBarBackgroundColor(this, "#000000");

        setXTitleBar_Hide();
        item = (Bean_tuiKuanType) getIntent().getSerializableExtra("0");
        shengYuWeiTuiKuan = getIntent().getDoubleExtra("1",0);
        orderId = getIntent().getStringExtra("2");
        tag = getIntent().getStringExtra("3");

        initCustomKeyboard();
        initData();
        initPop();

        getEditText(R.id.et_tuikan).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // For a whole-order refund the touch is swallowed, so the keyboard never opens.
                // Otherwise the field's current text, which initData or a card pick may have set,
                // is handed to reSetCurrentKey before the keyboard layout is shown.
                if (tag.equals("TAG_Order_All_Refund")) {
                    return true;
                } else {
                    String num = getStringByEditText(R.id.et_tuikan);
                    customKeyboard.reSetCurrentKey(num);
                    setVisibility(R.id.layout_customKeyboard, View.VISIBLE);
                    getEditText(R.id.et_tuikan).requestFocus();
                    return true;
                }
            }
        });
    }


    /**
     * Set only by the OK handler: the cash amount above shengYuWeiTuiKuan for CashPay, and 0 for
     * every other code.
     */
    double zhaoling;
    private void initCustomKeyboard() {
        customKeyboard = new XCustomKeyboard(activity, new XCustomKeyboard.CustomKeyboardInterceptor() {
            @Override
            public boolean isIntercept(String currentResult, int keyboardId) {
                // For CashPay the amount may exceed shengYuWeiTuiKuan. This branch refuses only a
                // point at the start and otherwise returns false, updating tv_change with the
                // excess floored at 0, so typing 120 against 100 shows "20.00" and typing 80 shows
                // "0.00". No decimal-place limit is applied here.
                if (code.equals("CashPay")){
                    if (!TextUtils.isEmpty(currentResult)) {
                        int indexPoint = currentResult.indexOf(".");
                        if (indexPoint!=-1) {
                            if (indexPoint==0){
                                return true;
                            }
                            // While the text ends in a point, the change label is left as it was.
                            if (indexPoint!=currentResult.length()-1){
                                double val = Double.valueOf(currentResult);

                                double change = val-shengYuWeiTuiKuan;
                                if(change>=0){
                                    setTextView(R.id.tv_change,XNumberUtils.formatDouble(2, change));
                                }else{
                                    setTextView(R.id.tv_change,XNumberUtils.formatDouble(2, 0));
                                }
                            }
                        }else{
                            double val = Double.valueOf(currentResult);

                            double change = val-shengYuWeiTuiKuan;
                            if(change>=0){
                                setTextView(R.id.tv_change,XNumberUtils.formatDouble(2, change));
                            }else{
                                setTextView(R.id.tv_change,XNumberUtils.formatDouble(2, 0));
                            }
                        }
                    }
                    return false;
                }


                // Other codes refuse a leading point and, with a toast, any value above
                // shengYuWeiTuiKuan; a trailing point again skips the value check.
                if (!TextUtils.isEmpty(currentResult)) {
                    int indexPoint = currentResult.indexOf(".");
                    if (indexPoint!=-1) {
                        if (indexPoint==0){
                            return true;
                        }
                        if (indexPoint!=currentResult.length()-1) {
                            double val = Double.valueOf(currentResult);
                            if (val>shengYuWeiTuiKuan){
                                toast("支付金额超出应付金额.");
                                return true;
                            }
                        }
                    }else{
                        double val = Double.valueOf(currentResult);
                        if (val>shengYuWeiTuiKuan){
                            toast("支付金额超出应付金额.");
                            return true;
                        }
                    }
                }
                return false;
            }
        }, new XCustomKeyboard.CustomKeyboardCallBack() {
            @Override
            public void notifyResult(String value, int keyboardId) {
                // The hide and OK keys only hide the keyboard layout; any other key writes the
                // keyboard's current value into et_tuikan.
                if ((keyboardId == R.id.xKey_hideCustomKeyboard)||(keyboardId == R.id.xKey_ok)) {
                    setVisibility(R.id.layout_customKeyboard, View.GONE);
                } else {
                    setEditText(R.id.et_tuikan, value);
                }
            }
        });
        customKeyboard.hideXiTongJianPan();
    }


    private void initPop() {
        // Without a card number nothing is built: iv_desc, adapter_shiti and list_pop stay unset,
        // and no card list is fetched.
        if (TextUtils.isEmpty(cardNo)) {
            return;
        }

        View view = api.getView(activity, R.layout.c_pop_listview2);
        view.setPadding(api.dp2px(5), 0, api.dp2px(5), 0);
        view.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        iv_desc = getImageView(R.id.iv_desc);

        ListView poplistview = (ListView) view.findViewById(R.id.poplistview);
        poplistview.setAdapter(adapter_shiti = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit, list_shiti, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, list_shiti.get(position).cardNo);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Picking a row dismisses the popup and records the card. Unless the whole order
                // is refunded, it also prefills the smaller of shengYuWeiTuiKuan and the card's
                // refundableMoney: 80 remaining and 50 refundable gives "50.00".
                list_pop.dismiss();
                bean_shitikaquan = list_shiti.get(position);
                setTextView(R.id.tv_cardNo, bean_shitikaquan.cardNo);
                if (!tag.equals("TAG_Order_All_Refund")) {
                    setEditText(R.id.et_tuikan, XNumberUtils.formatDouble(2, Math.min(shengYuWeiTuiKuan, bean_shitikaquan.refundableMoney)));
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        }));

        // The popup is the display width less 160 dp and has a transparent background. Dismissing
        // it turns the arrow in iv_desc back to common_bottom, the reverse of what the ll_cardNo
        // click sets.
        int popwidth = api.getDisplaySize(activity, "Width") - api.dp2px(120 + 40);
        list_pop = api.createPopupWindow(view, popwidth, ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")), true, true);
        list_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_desc.setImageResource(R.mipmap.common_bottom);
            }
        });
        getCanRefundShiTiKaQuan();
    }

    /**
     * 获取退款实体卡证
     */
    private void getCanRefundShiTiKaQuan() {
        // Only entity card and entity certificate methods fetch a list; a null code or any other
        // code skips the request, and no loader is shown.
        if (code != null && (code.equals("EntityCard") || code.equals("EntityCertificate"))) {
            showLoad();
            apii.getCanRefundShiTiKaQuan(activity, orderId, code, new XResponseListener2<Response_can_refund_shitikaquan>() {
                @Override
                public void succeed(Response_can_refund_shitikaquan res, Map<String, String> outMap) {
                    hideLoad();
                    // An empty or missing result leaves list_shiti and bean_shitikaquan untouched.
                    if (res.data != null && res.data.size() > 0) {
                        list_shiti.clear();
                        list_shiti.addAll(res.data);
                        adapter_shiti.notifyDataSetChanged();

                        // Preselects the entry matching the method's card number and, unless the
                        // whole order is refunded, fills in its refundable amount capped at what
                        // remains. Without a match bean_shitikaquan is left as it was.
                        for (Bean_can_refund_shitikaquan bean : list_shiti) {
                            if (cardNo.equals(bean.cardNo)) {
                                bean_shitikaquan = bean;
                                if (!tag.equals("TAG_Order_All_Refund")) {
                                    setEditText(R.id.et_tuikan, XNumberUtils.formatDouble(2, Math.min(shengYuWeiTuiKuan, bean.refundableMoney)));
                                }
                                break;
                            }
                        }
                    }
                }

                @Override
                public void failed(String errorCode, String msg) {
                    // On failure the loader is hidden and the message passed to failed is toasted;
                    // the list keeps its earlier contents.
                    hideLoad();
                    toast(msg);
                }
            });
        }
    }


    private void initData() {
        // With a null item, code, payAmount and cardNo keep their defaults and none of the fields
        // below are filled.
        if (item!=null) {
            code = item.code;
            payAmount = item.payAmount;
            cardNo = item.cardNo;
            // The card row shows only for a non-empty cardNo on an EntityCard or EntityCertificate
            // method.
            if (TextUtils.isEmpty(cardNo)) {
                setVisibility(R.id.layout_card, View.GONE);
            } else {
                if (code.equals("EntityCard") || code.equals("EntityCertificate")) {
                    setVisibility(R.id.layout_card, View.VISIBLE);
                    setTextView(R.id.tv_cardNo, cardNo);
                } else {
                    setVisibility(R.id.layout_card, View.GONE);
                }
            }
            setTextView( R.id.tv_weituikan, "¥" + XNumberUtils.formatDouble(2, shengYuWeiTuiKuan));
            // The prefill is also capped by the method's payAmount: with 100 remaining and 60 paid
            // this way, the field shows "60.00".
            setEditText(R.id.et_tuikan, XNumberUtils.formatDouble(2, Math.min(shengYuWeiTuiKuan, payAmount)));

            // An entity certificate or a whole-order refund fixes the amount by disabling the
            // field; only CashPay shows the change row.
            if (code.equals("EntityCertificate") || tag.equals("TAG_Order_All_Refund")) {
                getEditText(R.id.et_tuikan).setEnabled(false);
            }
            if (code.equals("CashPay") ){
                getItemView(R.id.ll_change).setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.ll_cardNo, R.id.tv_cancel, R.id.tv_ok};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_cardNo:
                iv_desc.setImageResource(R.mipmap.common_top);
                list_pop.showAsDropDown(v);
                break;
            case R.id.tv_cancel:
                finish();
                break;

            case R.id.tv_ok:
                // Prefilled values never passed through the interceptor, so confirm checks the
                // text again: empty input and a point at either end are refused, and zero is
                // refused unless shengYuWeiTuiKuan is 0.
                String m=getStringByEditText(R.id.et_tuikan);
                if(TextUtils.isEmpty(m)){
                    toast("请输入金额.");
                    return;
                }

                int indexPoint = m.indexOf(".");
                if (indexPoint == 0 || indexPoint == m.length() - 1) {
                    toast("请输入正确金额.");
                    return;
                }
                double val = Double.valueOf(m);
                if(!(shengYuWeiTuiKuan==0)){
                    if(val==0){
                        toast("请输入大于0的金额.");
                        return;
                    }
                }
                // Outside a whole-order refund, an entity method may not exceed the chosen card's
                // refundableMoney; with no card chosen this limit is not applied.
                if (!tag.equals("TAG_Order_All_Refund")) {
                    if (code.equals("EntityCard") || code.equals("EntityCertificate")) {
                        if(bean_shitikaquan!=null && val>bean_shitikaquan.refundableMoney){
                            toast("超过该卡最大支付金额.");
                            return;
                        }
                    }
                }
                // Only CashPay yields change, floored at 0: paying 120 against 100 gives 20, while
                // paying 90 gives 0.
                if (code.equals("CashPay") ){
                    zhaoling = val-shengYuWeiTuiKuan;
                }else{
                    zhaoling=0;
                }


                if(zhaoling<0){
                    zhaoling=0;
                }

                // These locals shadow the cardNo field and stay empty strings when no card was
                // chosen.
                String cardNo="";
                String cardSId="";
                if(bean_shitikaquan!=null){
                    cardNo=bean_shitikaquan.cardNo;
                    cardSId=bean_shitikaquan.cardSId;
                }

                api.startActivityWithResultSerializable(activity ,m,zhaoling, "",cardNo,cardSId);
                break;

        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_tuikuan_pay_dialog;
    }

}
