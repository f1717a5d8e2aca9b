/*
 * Shows category names as a single-column list and marks a row selected when its type id is in the
 * set shared with PlaceOrderContentFragment.
 */
package com.talvonia.tryshopping.ui.place;

import android.app.Activity;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.place.PlaceOrderTypeSub;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import java.util.HashSet;
import java.util.Set;

public class PlaceOrderContentAdapter extends SingleTypeAdapter<PlaceOrderTypeSub> {
    private Set<String> select = new HashSet<>();

    public PlaceOrderContentAdapter(Activity activity, Set<String> select) {
        super(activity, R.layout.place_order_content_item);
        // The set created at the field is replaced by the caller's set, so changes the fragment
        // makes show here after notifyDataSetChanged.
        this.select = select;
    }

    @Override
    protected void update(int position, PlaceOrderTypeSub item) {
        TextView tv = (TextView) view(0);
        tv.setText(item.getTypeName());
        tv.setSelected(select.contains(item.getTypeID()));
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.content};
    }
}
