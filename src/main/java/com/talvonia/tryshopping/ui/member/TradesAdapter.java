/*
 * Binds a TradesBean to the member_trades row layout, filling status views, the order number, an
 * order-type badge with its own text and background colour, the item count, source, time, amount,
 * item types, member and cashier. The child view ids go to SingleTypeAdapter through
 * getChildViewIds, and update addresses them by integer index through textView, view and setText.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.TradesBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.StatusConstant;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;

public class TradesAdapter extends SingleTypeAdapter<TradesBean> {

    /**
     * Every row uses the single member_trades layout.
     */
    public TradesAdapter(final Activity activity) {
        super(activity, R.layout.member_trades);
    }

    @Override
    protected int[] getChildViewIds() {
        // update refers to these views by integer index, so reordering this array changes which
        // view each index reaches.
        return new int[]{
                R.id.tv_docNum,
                R.id.tv_orderStatus,
                R.id.tv_deliveryStatus,
                R.id.tv_installStatus,
                R.id.tv_guidName,
                R.id.tv_date,
                R.id.tv_payTypes,
                R.id.tv_total,
                R.id.tv_docTotal,

                R.id.tv_buyType,
                R.id.tv_dj,
                R.id.tv_orderType,

                R.id.tv_member,
                R.id.tv_cashierName,
                R.id.tv_payStatus,
        };
    }

    @Override
    protected void update(int position, TradesBean item) {
        TextView tv_orderStatus = textView(1);
        TextView tv_payStatus = textView(14);
        StatusConstant.tyOrderInfo(item.getPayStatus(), tv_orderStatus);//支付状态
        StatusConstant.payOrderInfo(item.getOrderStatus(), tv_payStatus);//订单状态

        //订单号(docnum)
        setText(0, item.getOrderNo());
        //单据类型
        TextView tv_buyType = (TextView) view(11);
        TextView tv_dj = (TextView) view(10);
        TextView tv_orderType = (TextView) view(7);
        // Html.fromHtml renders the quantity in grey inside the surrounding text. A quantity of 3
        // shows as 共3件 with the 3 in #666666.
        tv_orderType.setText(Html.fromHtml("共<font color='#666666'>" + item.getTotalQuantity() + "</font>件"));
        tv_orderType.setVisibility(View.VISIBLE);
        // The match is exact and case-sensitive. A null getOrderType() is matched as an empty
        // String. Any other value leaves tv_buyType
        // untouched.
        switch (item.getOrderType() == null ? "" : item.getOrderType()) {

            case "order":
                tv_buyType.setText("订单");
                // Each recognised order type gets a fixed badge colour: blue for order, orange for
                // booking, green for delivery and red for refund.
                tv_buyType.setBackgroundColor(Color.rgb(8, 128, 198));
                break;

            case "booking":
                tv_buyType.setText("预售");
                tv_buyType.setBackgroundColor(Color.parseColor("#FF6600"));
                break;

            case "delivery":
                tv_buyType.setText("提货");
                tv_buyType.setBackgroundColor(Color.rgb(90, 130, 26));
                break;

            case "refund":
                tv_buyType.setText("退货");
                tv_buyType.setBackgroundColor(Color.rgb(255, 51, 0));
                break;

        }
        //订单来源
        setText(4, item.getSource());
        //创建时间
        setText(5, DateTimeUtil.getHourMinter(item.getOrderDate()));
        //订单金额
        setText(8, Utils.MoneyFormat(item.getRealMoney()));
        //商品类型
        setText(9, item.getItemTypes());
        // An empty member name falls back to the retail-member label, and in the next line an
        // empty cashier name falls back to 无.
        setText(12, StringUtil.isNotEmpty(item.getMemberName()) ? item.getMemberName() : "零售会员");
        setText(13, StringUtil.isNotEmpty(item.cashierName) ? item.cashierName : "无");
    }
}
