/*
 * Fills each row of the information list from a ConsultBean, reusing the collect-item layout.
 * Child view indexes follow getChildViewIds, so 0 is the image, 1 the title, 2 the author and 3
 * the publish time.
 */
package com.talvonia.tryshopping.ui.find.consult;

import android.app.Activity;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ConsultBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;

public class ConsultAdapter extends SingleTypeAdapter<ConsultBean> {
    public ConsultAdapter(Activity activity) {
        super(activity, R.layout.mine_collect_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.iv_headImg, R.id.tv_itemName, R.id.tv_company, R.id.tv_time};
    }

    @Override
    protected void update(int position, ConsultBean item) {
        // Any URL that isNotEmpty rejects is replaced by an empty string before the loader call.
        ImageLoaderUtils.loader(StringUtil.isNotEmpty(item.getImageUrlFull()) ? item.getImageUrlFull() : "", (ImageView) view(0));
        setText(1, item.getTitle());
        setText(2, item.getAuthor());
        setText(3, Utils.getDateForString2(item.getPubTime()));
    }
}
