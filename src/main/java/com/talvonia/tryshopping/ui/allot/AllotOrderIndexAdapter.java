/*
 * Fills each row of the allot order list from an AllotOrderItemBean. Views are addressed by their
 * position in getChildViewIds, so the array order and the textView(n) indexes in update must stay
 * aligned. The direction field picks the badge colour, which warehouse name is shown and its
 * label. Status goes through StatusConstant, and quantity and money use shared formatters.
 */
package com.talvonia.tryshopping.ui.allot;

import android.app.Activity;
import android.content.Context;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.allot.AllotOrderItemBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.StatusConstant;
import com.talvonia.tryshopping.util.Utils;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class AllotOrderIndexAdapter extends SingleTypeAdapter<AllotOrderItemBean> {

    /**
     * Kept to resolve colour resources in update.
     */
    private Context context;

    public AllotOrderIndexAdapter(Activity activity) {
        super(activity, R.layout.allot_order_index_item);
        this.context = activity;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.tv_orderNo, R.id.tv_allotType, R.id.tv_status, R.id.tv_createName, R.id.tv_whsName, R.id.tv_createDate,
                R.id.tv_itemTypes, R.id.tv_totalQuantity, R.id.tv_totalMoney, R.id.tv_formOrgo};
    }

    @Override
    protected void update(int position, AllotOrderItemBean item) {
        textView(0).setText(item.getOrderNo());
        textView(1).setText(item.getAllotType());
        // For "转出" the row shows the receiving warehouse, labelled "到仓库". Any other value shows
        // the sending warehouse with "从仓库". Index 4 holds the name and index 9 holds the label.
        if (item.getAllotType().equals("转出")) {
            textView(1).setBackgroundColor(context.getResources().getColor(R.color.product_FF6600));
            textView(4).setText(item.getInWhsName());
            textView(9).setText("到仓库");
        } else {
            textView(1).setBackgroundColor(context.getResources().getColor(R.color.primary_color));
            textView(4).setText(item.getOutWhsName());
            textView(9).setText("从仓库");
        }
        // StatusConstant.allotInfo is handed the status view itself, so it sets the status display
        // rather than returning text.
        StatusConstant.allotInfo(item.getStatus(), textView(2));
        textView(3).setText(item.getCreateName());
        textView(5).setText(item.getCreateDate());
        textView(6).setText(item.getItemTypes());
        textView(7).setText(XNumberUtils.formatDoubleX(item.getTotalQuantity()));
        textView(8).setText(Utils.MoneyFormat(item.getTotalMoney()));
    }
}
