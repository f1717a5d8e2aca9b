/*
 * Renders each store or warehouse row in the picker. Each row shows its name, plus a "当前门店" tag
 * only when the item's current flag is "Y". The row whose name equals the earlier choice also gets
 * a marker.
 */
package com.talvonia.tryshopping.ui.allot;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.allot.AllotWhslistBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

/**
 * 门店/仓库选择框
 */

public class AllotWhsAdpter extends SingleTypeAdapter<AllotWhslistBean> {

    /**
     * Name of the earlier choice, compared against each item's whsName.
     */
    String oldSelect;

    public AllotWhsAdpter(Activity activity, String oldSelect) {
        super(activity, R.layout.stock_select_item);
        this.oldSelect = oldSelect;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.tv_name, R.id.tv_edit, R.id.tv_isDefault, R.id.tv_del, R.id.iv_currentSelect};
    }

    @Override
    protected void update(int position, AllotWhslistBean item) {
        setText(0, item.getWhsName());

        // Index 2 is tv_isDefault. Its text is fixed, and only its visibility changes per row.
        TextView tvXz = (TextView) view(2);
        setText(2, "当前门店");
        tvXz.setVisibility(item.getIsCurrent().equals("Y") ? View.VISIBLE : View.GONE);

        // Index 4 is iv_currentSelect, the marker for the earlier choice; every other row hides
        // it.
        View tv_del = view(4);
        if (oldSelect.equals(item.getWhsName())) {
            tv_del.setVisibility(View.VISIBLE);
        } else {
            tv_del.setVisibility(View.GONE);
        }
    }

}
