/*
 * Adapter for the test order list: each testBean row shows its order number in tv_name and its
 * source in tv_type, following the index order of getChildViewIds.
 */
package com.talvonia.tryshopping.ui.test;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

public class MyTestAdapter extends SingleTypeAdapter<testBean> {
    public MyTestAdapter(Activity activity) {
        super(activity, R.layout.adapter_test);
    }

    @Override
    protected int[] getChildViewIds() {

        return new int[]{
                R.id.tv_name,
                R.id.tv_type,
        };
    }

    @Override
    protected void update(int position, testBean item) {
            setText(0,item.getOrderNo());
            setText(1,item.getSource());
    }


}
