/*
 * Fills each service_label_item row with one label's content, written into its single text view.
 */
package com.talvonia.tryshopping.ui.service;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

// 商圈标签
public class ServiceLabelsAdapter extends SingleTypeAdapter<Labels> {

    public ServiceLabelsAdapter(Activity context) {
        super(context, R.layout.service_label_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.tv_labelname};
    }

    @Override
    protected void update(int position, Labels bean) {
        // Index 0 means the first id from getChildViewIds, tv_labelname.
        setText(0, bean.getContent());
    }

}
