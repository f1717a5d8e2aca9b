/*
 * Draws each label row: name and code text, with the root view marked selected when its code is in
 * the select set. The set is held by reference, so the owner's changes show on the next redraw.
 */
package com.talvonia.tryshopping.ui.common;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import java.util.Set;

public class LabelsAdapter extends SingleTypeAdapter<Labels> {

    private Set<String> select;

    public LabelsAdapter(Activity activity, Set<String> select) {
        super(activity, R.layout.label_list_item);
        this.select = select;
    }

    @Override
    protected int[] getChildViewIds() {
        // The array order fixes the indexes used in update: 0 name, 1 code, 2 root.
        return new int[]{R.id.tv_labelname, R.id.tv_featureCode, R.id.root_view};
    }

    @Override
    protected void update(int position, Labels item) {
        setText(0, item.getContent());
        setText(1, item.getCode());
        view(2).setSelected(select.contains(item.getCode()));
    }
}
