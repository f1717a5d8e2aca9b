/*
 * Fills each mine_collect_item row from a BusinessBean with its image, title, author and formatted
 * publication time.
 */
package com.talvonia.tryshopping.ui.find.business;

import android.app.Activity;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.BusinessBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.Utils;

public class BusinessAdapter extends SingleTypeAdapter<BusinessBean> {

    public BusinessAdapter(Activity activity) {
        super(activity, R.layout.mine_collect_item);
    }


    @Override
    protected int[] getChildViewIds() {
        // The order of these ids sets the indexes used in update: 0 is the image, 1 the title, 2
        // the author and 3 the time.
        return new int[]{R.id.iv_headImg, R.id.tv_itemName, R.id.tv_company, R.id.tv_time};
    }

    @Override
    protected void update(int position, BusinessBean item) {
        ImageLoaderUtils.loader(item.getImageUrlFull(), (ImageView) view(0));
        setText(1, item.getTitle());
        setText(2, item.getAuthor());
        setText(3, Utils.getDateForString2(item.getPubTime()));
    }
}
