/*
 * Fills each row of the out-of-storage list from an OutStorageBean. The base adapter finds the
 * views listed by getChildViewIds in a stock_item row, and update writes the bean's fields into
 * them by their index in that array. Quantity and money pass through number formatters before
 * display.
 */
package com.talvonia.tryshopping.ui.stock;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.stock.OutStorageBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.Utils;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class OutStorageAdapter extends SingleTypeAdapter<OutStorageBean> {
    private Resources resources;

    public OutStorageAdapter(Activity activity) {
        super(activity, R.layout.stock_item);
        resources = activity.getResources();
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.tv_docNum,
                R.id.tv_stock,
                R.id.tv_member,
                R.id.tv_date,
                R.id.tv_stockName,
                R.id.tv_total,
                R.id.tv_docTotal,
                R.id.tv_store,
                R.id.tv_ItemName
        };
    }

    @Override
    protected void update(int position, OutStorageBean item) {
        // The indices given to setText and view follow the order of getChildViewIds, so reordering
        // or inserting an id there shifts every field after it.
        setText(0, item.getWhsOutNo());
        ((TextView) view(1)).setText(item.getWhsOutTypeName());
        setText(2, item.getCreateName());
        setText(3, item.getWhsOutDate());
        ((TextView) view(4)).setText("出库商品");
        setText(5, XNumberUtils.formatDoubleX(item.getTotalQuantity()));
        setText(6, Utils.MoneyFormat(item.getTotalMoney()));
        setText(7, item.getWhsName());
        setText(8, item.getItemTypes());
    }
}
