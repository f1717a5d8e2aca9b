/*
 * Binds plain strings into the same label row layout, writing the string into the name view and
 * marking both the name view and the whole row as selected for every item.
 */
package com.talvonia.tryshopping.ui.manage.shopcart;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import java.util.Set;

public class LabelsSelectedAdapter2 extends SingleTypeAdapter<String> {
    private Set<String> select;

    public LabelsSelectedAdapter2(Activity activity, Set<String> select) {
        super(activity, R.layout.label_list_item);
        this.select = select;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.tv_labelname, R.id.tv_featureCode, R.id.root_view};
    }

    @Override
    protected void update(int position, String item) {
        setText(0, item);
        view(0).setSelected(true);
        view(2).setSelected(true);
    }
}
