/*
 * Fills one row of the stock-in document list from a StorageBean. The row shows the document
 * number, type, creator, date, warehouse, item types, total quantity and total money, plus a fixed
 * label in the tv_stockName view.
 */
package com.talvonia.tryshopping.ui.stock;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.stock.StorageBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.Utils;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class StorageAdapter extends SingleTypeAdapter<StorageBean> {

    private Resources resources;

    public StorageAdapter(Activity activity) {
        super(activity, R.layout.stock_item);
        resources = activity.getResources();
    }

    @Override
    protected int[] getChildViewIds() {
        // update reads views by their position in this array, so reordering these IDs would put
        // every later field into the wrong view.
        return new int[]{
                R.id.tv_docNum,
                R.id.tv_stock,
                R.id.tv_member,
                R.id.tv_date,
                R.id.tv_stockName,
                R.id.tv_total,
                R.id.tv_docTotal,
                R.id.tv_store,
                R.id.tv_ItemName,


        };
    }

    @Override
    protected void update(int position, StorageBean item) {
        /**库存-入库单item界面*/

        setText(0, item.getWhsInNo());
        ((TextView) view(1)).setText(item.getWhsInTypeName());
        setText(2, item.getCreateName());
        setText(3, item.getWhsInDate());
        ((TextView) view(4)).setText("入库商品");
        // Quantity goes through XNumberUtils.formatDoubleX, while money goes through
        // Utils.MoneyFormat, so the two totals follow different formatting rules.
        setText(5, XNumberUtils.formatDoubleX(item.getTotalQuantity()));
        setText(6, Utils.MoneyFormat(item.getTotalMoney()));
        setText(7, item.getWhsName());
        setText(8, item.getItemTypes());


    }
}
