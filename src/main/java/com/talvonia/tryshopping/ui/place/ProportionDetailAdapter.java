/*
 * Binds each row of the proportion choice list by putting the item's content text into the single
 * tv_proportion view. The item's code is not displayed.
 */
package com.talvonia.tryshopping.ui.place;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

public class ProportionDetailAdapter extends SingleTypeAdapter<CommonTypeBean> {

    public ProportionDetailAdapter(Activity activity) {
        super(activity, R.layout.proportion_detail_item);
    }

    @Override
    protected void update(int position, CommonTypeBean item) {
        textView(0).setText(item.getContent());
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.tv_proportion};
    }
}
