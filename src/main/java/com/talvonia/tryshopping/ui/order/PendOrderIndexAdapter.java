/*
 * Fills each row of a pending-order list from an OrderItemBean: order number, date, member,
 * source, item types, quantity, money, document type and status labels. setText and view take an
 * index that matches the order of ids in getChildViewIds, so index 18 is R.id.docType and 9 is
 * R.id.tv_buy. The buy button carries the row's item as its tag and forwards clicks to the
 * constructor's listener. The type string decides how statuses are shown.
 */
package com.talvonia.tryshopping.ui.order;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.OrderItemBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.StatusConstant;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class PendOrderIndexAdapter extends SingleTypeAdapter<OrderItemBean> {


    private String type;
    private Context context;
    private Activity activity;
    private View.OnClickListener listener;


    public PendOrderIndexAdapter(Activity activity, View.OnClickListener listener, String type) {
        super(activity, R.layout.pend_order_index_item);
        this.activity = activity;
        this.listener = listener;
        context = activity;
        // update only checks type for emptiness.
        this.type = type;
    }


    @Override
    protected int[] getChildViewIds() {
        // Order matters: update reaches each view by its index here, so inserting an id shifts
        // every later index.
        return new int[]{R.id.tv_docNum, R.id.tv_date, R.id.tv_member, R.id.tv_guidName, R.id.tv_ItemName, R.id.tv_total, R.id.tv_docTotal, R.id.ll_more, R.id.ll_opr, R.id.tv_buy, R.id.hide, R.id.tv_orderStatus, R.id.tv_deliveryStatus, R.id.tv_installStatus, R.id.tv_delivery, R.id.tv_install, R.id.tv_dj, R.id.tv_payStatus, R.id.docType, R.id.tv_cashierName};
    }

    private final int DELIVERY = 1000;
    private final int INSTALL = 1001;
    private final int PAY = 1002;

    @Override
    protected void update(int position, OrderItemBean item) {
        setText(0, item.getOrderNo());
        setText(1, item.getOrderDate());

        // An empty member name shows the fixed default label instead.
        setText(2, StringUtil.isNotEmpty(item.getMemberName()) ? item.getMemberName() : "零售会员");
        setText(3, item.getSource());
        setText(4, item.getItemTypes());
        setText(5, XNumberUtils.formatDoubleX(item.getTotalQuantity()));
        setText(6, Utils.MoneyFormat(item.getRealMoney()));
        setText(18, item.getDocTypeName());
        // getDocType must be non-null; "Booking" and "Integral" get the orange background, and
        // every other type gets the primary color.
        if (item.getDocType().equals("Booking") || item.getDocType().equals("Integral")) {
            textView(18).setBackgroundColor(context.getResources().getColor(R.color.product_FF6600));
        } else {
            textView(18).setBackgroundColor(context.getResources().getColor(R.color.primary_color));
        }
        LinearLayout vMore = (LinearLayout) view(8);
        // Reset to hidden on every bind, so a recycled row never shows a panel expanded for
        // another order.
        vMore.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) view(7);
        // Tapping the more row expands the panel with the show animation; the hide view at index
        // 10 collapses it without animation.
        linearLayout.setOnClickListener(v -> {
                    vMore.setVisibility(View.VISIBLE);
                    Animation animation = null;
                    animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.show);
                    vMore.startAnimation(animation);
                }
        );
        TextView tv_buy = (TextView) view(9);
        // Orders with status "Y" get a disabled buy button; getOrderStatus must be non-null.
        if (item.getOrderStatus().equals("Y")) {
            Utils.setEnable(false, tv_buy);
        } else
            Utils.setEnable(true, tv_buy);
        // The tag lets the shared listener know which order was tapped.
        tv_buy.setTag(item);
        tv_buy.setOnClickListener(listener);
        //送货  安装 付款 状态
        TextView tv_delivery = (TextView) view(14);
        TextView tvOrderStatus = textView(11);
        TextView tv_payStatus = textView(17);
        // Index 11 shows the pay status. With a non-empty type it is hidden, and index 17 shows
        // the order status through tyOrderInfo; otherwise index 17 uses payOrderInfo.
        StatusConstant.tyOrderInfo(item.getPayStatus(), tvOrderStatus);
        if (StringUtil.isNotEmpty(type)) {
            tvOrderStatus.setVisibility(View.GONE);
            StatusConstant.tyOrderInfo(item.getOrderStatus(), tv_payStatus);
        } else
            StatusConstant.payOrderInfo(item.getOrderStatus(), tv_payStatus);

        view(10).setOnClickListener(v -> {
                    vMore.setVisibility(View.GONE);
                }
        );


    }

}
