/*
 * Adapts one supplier transaction record to a supplier_detail_item row, filling eight text views
 * per item.
 */
package com.talvonia.tryshopping.ui.purchase.supplier;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.SupplierDetailItem;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.StatusConstant;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.Utils;

/**
 * 供应商最近交易记录适配器
 */

public class SupplierDetailItemAdapter extends SingleTypeAdapter<SupplierDetailItem> {
    private Resources resources;

    public SupplierDetailItemAdapter(Activity context) {
        super(context, R.layout.supplier_detail_item);
        this.resources = context.getResources();
    }

    /**
     * The position in this array is the index that setText and view use in update: index 0 is
     * tv_docNum and index 7 is tv_orderType.
     */
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.tv_docNum,
                R.id.tv_stock,
                R.id.tv_member,
                R.id.tv_date,
                R.id.tv_ItemName,
                R.id.tv_total,
                R.id.tv_docTotal,
                R.id.tv_orderType,
        };
    }

    protected void update(int position, SupplierDetailItem item) {
        setText(0, item.getNo());
        // Index 1 (tv_stock) holds the status. It is fetched as a TextView so its colour can be
        // set from the status code through StatusConstant.selectColor.
        TextView status = (TextView) view(1);
        status.setText(item.getStatusName());
        status.setTextColor(resources.getColor(StatusConstant.selectColor(item.getStatus())));
        setText(2, item.getCreateName());
        setText(3, DateTimeUtil.getYYYYMMDD(item.getCreateDate()));
        setText(4, item.getItemTypes());
        // The quantity is converted with String.valueOf, and the total money is formatted by
        // Utils.MoneyFormat before display.
        setText(5, String.valueOf(item.getTotalQuantity()));
        setText(6, Utils.MoneyFormat(item.getTotalMoney()));
        setText(7, item.getNoType());
    }
}
