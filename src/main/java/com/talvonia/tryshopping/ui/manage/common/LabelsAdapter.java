/*
 * Renders a label's text and code and marks the row selected when the code is in the owner's set
 * of chosen codes.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import java.util.Set;

public class LabelsAdapter extends SingleTypeAdapter<Labels> {

    /**
     * Shared with LabelsFragment, which adds and removes codes and then refreshes the list.
     */
    private Set<String> select;

    public LabelsAdapter(Activity activity, Set<String> select) {
        super(activity, R.layout.label_list_item);
        this.select = select;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.tv_labelname,
                R.id.tv_featureCode,
                R.id.root_view
        };
    }

    @Override
    protected void update(int position, Labels item) {
        setText(0, item.getContent());
        setText(1, item.getCode());
        // The root view's selected state is recomputed on each bind, so toggles in the fragment's
        // set show once the list is refreshed.
        view(2).setSelected(select.contains(item.getCode()));
    }
}
