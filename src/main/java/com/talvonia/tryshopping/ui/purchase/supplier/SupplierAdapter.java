/*
 * Fills each supplier_item row from a SupplierBean. getChildViewIds lists four views in order, and
 * update writes to them by that index, so the two must stay aligned.
 */
package com.talvonia.tryshopping.ui.purchase.supplier;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.SupplierBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DateTimeUtil;

import java.util.Objects;

public class SupplierAdapter extends SingleTypeAdapter<SupplierBean> {

    public SupplierAdapter(Activity activity) {
        super(activity, R.layout.supplier_item);
    }

    /**
     * The order matters: update addresses these views as indexes 0 to 3.
     */
    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.tv_name,
                R.id.tv_guideName,
                R.id.tv_date,
                R.id.tv_address
        };
    }

    @Override
    protected void update(int position, SupplierBean item) {
        setText(0, item.getSupName());
        setText(1, item.getCreateName());
        // The creation date is passed through DateTimeUtil.getYYYYMMDD before display.
        setText(2, DateTimeUtil.getYYYYMMDD(item.getCreateDate()));
        // Joined with no separators. A null part is shown as an empty string.
        setText(3, Objects.toString(item.getProvinceName(), "") + Objects.toString(item.getCityName(), "")
                + Objects.toString(item.getRegionName(), "") + Objects.toString(item.getAddress(), ""));
    }
}
