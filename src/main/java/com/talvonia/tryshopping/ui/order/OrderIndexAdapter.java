/*
 * Binds each order_index_item row to an OrderItemBean for the order list. update writes order
 * number, date, member, source, item types, quantity, money, document type and cashier by child
 * index, and colours the document-type label by type. It also wires an expandable operations panel
 * that starts hidden on every bind. The buy button gets its enabled state and the item as its tag,
 * and its clicks go to the listener supplied by the caller. The status argument, kept in type,
 * chooses how the status labels are filled.
 */
package com.talvonia.tryshopping.ui.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

public class OrderIndexAdapter extends SingleTypeAdapter<OrderItemBean> {
    private Activity activity;
    private View.OnClickListener listener;

    /**
     * status is kept as type; a non-empty value switches update to the alternative status display.
     */
    public OrderIndexAdapter(Activity activity, View.OnClickListener listener, String status) {
        super(activity, R.layout.order_index_item);
        this.activity = activity;
        this.listener = listener;
        this.context = activity;
        this.type = status;
    }

    @Override
    protected int[] getChildViewIds() {
        // The indexes used by update follow this array's order, e.g. 0 is tv_docNum, 8 is ll_opr,
        // 9 is tv_buy, 10 is hide and 18 is docType, so reordering entries shifts every lookup.
        return new int[]{
                R.id.tv_docNum,
                R.id.tv_date, R.id.tv_member, R.id.tv_guidName,
                R.id.tv_ItemName, R.id.tv_total, R.id.tv_docTotal,
                R.id.ll_more, R.id.ll_opr, R.id.tv_buy, R.id.hide,
                R.id.tv_orderStatus, R.id.tv_deliveryStatus, R.id.tv_installStatus,
                R.id.tv_delivery, R.id.tv_install, R.id.tv_dj,
                R.id.tv_payStatus, R.id.docType,R.id.tv_cashierName};
    }

    final private int DELIVERY = 1000, INSTALL = 1001, PAY = 1002;
    private Context context;
    private String type;

    @Override
    protected void update(int position, OrderItemBean item) {

        setText(0, item.getOrderNo());
        setText(1, item.getOrderDate());
        // A blank member name shows the retail-member placeholder instead.
        setText(2, StringUtil.isNotEmpty(item.getMemberName()) ? item.getMemberName() : "零售会员");
        setText(3, item.getSource());
        setText(4, item.getItemTypes());
        setText(5, XNumberUtils.formatDoubleX(item.getTotalQuantity()));
        setText(6, Utils.MoneyFormat(item.getRealMoney()));
        setText(18, item.getDocTypeName());
        // A blank cashier name shows the placeholder for none.
        setText(19, StringUtil.isNotEmpty(item.getCashierName())?item.getCashierName():"无");
        // getDocType is compared with equals, so it must be non-null; Booking and Integral share
        // one colour, CreditSale is pure red, and every other type uses the primary colour.
        if(item.getDocType().equals("Booking") || item.getDocType().equals("Integral")){
            textView(18).setBackgroundColor(context.getResources().getColor(R.color.product_FF6600));
        }else if(item.getDocType().equals("CreditSale")){
            textView(18).setBackgroundColor(Color.parseColor("#FF0000"));
        }else {
            textView(18).setBackgroundColor(context.getResources().getColor(R.color.primary_color));
        }
        // The panel is hidden on every update, so each bound row starts collapsed.
        final LinearLayout hide = (LinearLayout) view(8);
        hide.setVisibility(View.GONE);

        LinearLayout more = (LinearLayout) view(7);
        // Expanding plays the show animation; the panel is collapsed again from the hide view at
        // index 10.
        more.setOnClickListener(v -> {
            hide.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.show);
            hide.startAnimation(anim);
        });
        //买了
        TextView buy = (TextView) view(9);
        // Only orderStatus Y disables buy; any other value, including empty, enables it.
        if (item.getOrderStatus().equals("Y")) {
            Utils.setEnable(false, buy);
        } else {
            Utils.setEnable(true, buy);
        }

        // The whole item is put in the tag so the shared listener can tell which order was tapped.
        buy.setTag(item);
        buy.setOnClickListener(listener);
        //发货
        TextView deliveryView=(TextView)view(14);

        TextView orderStatus = textView(11);
        TextView payStatus = textView(17);
        // orderStatus shows the pay status through tyOrderInfo; when type is set, that label is
        // hidden and payStatus shows the order status through the same helper, otherwise
        // payOrderInfo fills payStatus from the order status.
        StatusConstant.tyOrderInfo(item.getPayStatus(), orderStatus);
        if(StringUtil.isNotEmpty(type)){
            orderStatus.setVisibility(View.GONE);
            StatusConstant.tyOrderInfo(item.getOrderStatus(), payStatus);
        }else {
            StatusConstant.payOrderInfo(item.getOrderStatus(), payStatus);
        }
        //隐藏 可点击
        View dj = view(10);

        // Tapping the hide view collapses the panel at once, with no animation.
        dj.setOnClickListener(v -> hide.setVisibility(View.GONE));
    }
}
