/*
 * Binds each Labels item into a label list row, showing its content and code. The name view is
 * always marked selected, and the row only when the code is in the select set.
 */
package com.talvonia.tryshopping.ui.manage.shopcart;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import java.util.Set;

public class LabelsSelectedAdapter extends SingleTypeAdapter<Labels> {
    private Set<String> select;

    public LabelsSelectedAdapter(Activity activity, Set<String> select) {
        super(activity, R.layout.label_list_item);
        // Keeps the caller's set by reference, so codes the caller adds or removes later show on
        // the next bind.
        this.select = select;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.tv_labelname, R.id.tv_featureCode, R.id.root_view};
    }

    @Override
    protected void update(int position, Labels item) {
        setText(0, item.getContent());
        view(0).setSelected(true);
        setText(1, item.getCode());
        view(2).setSelected(select.contains(item.getCode()));
    }
}
