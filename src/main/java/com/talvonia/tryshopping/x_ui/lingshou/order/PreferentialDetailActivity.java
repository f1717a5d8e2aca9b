/*
 * Shows an order's discount breakdown from an OrderDetailBean passed as JSON in intent extra "0".
 * Each discount appears as "¥" plus formatDoubleX2 of its amount, while the price change and the
 * total go through getPrice, which adds a sign.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.text.TextUtils;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.OrderDetailBean;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

/**
 * 优惠明细
 */
public class PreferentialDetailActivity extends XBaseActivity {

    @Override
    public int getContentView() {
        return R.layout.a_act_preferential_detail;
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("优惠明细");
        initIntent();
    }

    private void initIntent(){
        String json= getIntent().getStringExtra("0");
        // With no extra the view keeps its layout defaults, because nothing is parsed and no text
        // is set.
        if ( TextUtils.isEmpty(json)) {
            return;
        }
        OrderDetailBean bean=XJsonUtils.json2Obj(json,OrderDetailBean.class);

        setTextView(R.id.tv_productPromotionAmount, "¥" + XNumberUtils.formatDoubleX2(bean.productPromotionAmount));//商品折扣
        setTextView(R.id.tv_promotionAmount, "¥" + XNumberUtils.formatDoubleX2(bean.promotionAmount));//总价优惠
        setTextView(R.id.tv_discountMoney, "¥" + XNumberUtils.formatDoubleX2(bean.discountMoney));//订单折扣
        setTextView(R.id.tv_productCustomDiscountAmount, "¥" + XNumberUtils.formatDoubleX2(bean.productCustomDiscountAmount));//定制折扣

        setTextView(R.id.tv_storedValueCardDiscountAmount, "¥" + XNumberUtils.formatDoubleX2(bean.storedValueCardDiscountAmount));//储值卡折扣
        setTextView(R.id.tv_entityCardDiscount, "¥" + XNumberUtils.formatDoubleX2(bean.entityCardDiscount));//会员卡折扣
        setTextView(R.id.tv_maLing, "¥" + XNumberUtils.formatDoubleX2(bean.maLing));//抹零

        // The price change and the total carry a sign, unlike the plain amounts above them.
        setTextView(R.id.tv_orderRealChangeAmount, getPrice(bean.orderRealChangeAmount));//改价
        setTextView(R.id.tv_preferentialMoney, "优惠总额： " + getPrice(bean.totalDiscountAmount));//优惠总额
    }

    /**
     * A positive value shows as a reduction: 12.5 gives "-¥" plus the formatted 12.5, and -3 gives
     * "+¥" plus the formatted 3. Zero also takes "+", because the test is strictly greater than
     * zero.
     */
    private String getPrice(double price){
        return String.format("%s¥%s",price>0?"-":"+", XNumberUtils.formatDoubleX2(Math.abs(price)));
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

}
