/*
 * Fills recommendation rows with an image loaded from the item's URL, a title and a formatted
 * creation date.
 */
package com.talvonia.tryshopping.ui.msg;

import android.content.Context;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.RecommendBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.TimeFormat;
import com.talvonia.tryshopping.widgets.ScaleImageView;

public class RecommendAdapter extends SingleTypeAdapter<RecommendBean> {
    public RecommendAdapter(Context context) {
        super(context, R.layout.recommend_item_layout);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.iv_img,
                R.id.tv_title,
                R.id.tv_date,
        };
    }


    @Override
    protected View initialize(View view) {

        // The 0.46 scale is set here rather than in update, since it does not depend on the item.
        view = super.initialize(view);
        ((ScaleImageView)view(0)).setScale(0.46F);
        return view;
    }



    @Override
    protected void update(int position, RecommendBean item) {
        // The image loads from the item's URL into index 0. The title and date go to indexes 1 and
        // 2, in getChildViewIds order.
        ImageLoaderUtils.loader(item.getImageUrl(), imageView(0));
        setText(1, item.getInfoTitle());
        setText(2, TimeFormat.fixTime(item.getCreateDate(), TimeFormat.FORMAT_1));
    }
}
