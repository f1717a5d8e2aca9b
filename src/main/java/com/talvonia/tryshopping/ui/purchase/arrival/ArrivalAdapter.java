/*
 * Shows one ArrivalBean per arrival_item row. update fills views by their index into
 * getChildViewIds, so the two must keep the same order, e.g. index 0 is tv_docNum and index 7 is
 * tv_ItemName.
 */
package com.talvonia.tryshopping.ui.purchase.arrival;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.ArrivalBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.Utils;

public class ArrivalAdapter extends SingleTypeAdapter<ArrivalBean> {
    public ArrivalAdapter(Activity activity) {
        super(activity, R.layout.arrival_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.tv_docNum, R.id.tv_stock, R.id.tv_member, R.id.tv_date, R.id.tv_total, R.id.tv_docTotal, R.id.tv_store, R.id.tv_ItemName};
    }

    @Override
    protected void update(int position, ArrivalBean item) {
        setText(0, item.getPurchaseNo());
        setText(1, item.getPurchaseStatusName());
        setText(2, item.getCreateName());
        // The create date is shown in the form produced by getYYYYMMDD.
        setText(3, DateTimeUtil.getYYYYMMDD(item.getCreateDate()));
        setText(4, String.valueOf(item.getTotalQuantity()));
        // Money goes through Utils.MoneyFormat, while the quantity above is shown as a plain
        // number.
        setText(5, String.valueOf(Utils.MoneyFormat(item.getTotalMoney())));
        setText(6, item.getWhsName());
        setText(7, item.getItemTypes());


    }
}
