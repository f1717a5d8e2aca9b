/*
 * Fills one merchant_item row per MerchantBean: avatar, author, address, formatted creation time,
 * content, an image grid, comment and praise counts, and a praise button. update addresses views
 * by their index in getChildViewIds, so the two must stay in the same order. Clicks on the praise
 * area go to the listener passed in by the host, with the item's fid as the view tag.
 */
package com.talvonia.tryshopping.ui.find.merchant;

import android.app.Activity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MerchantBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.ImageUtil;
import com.talvonia.tryshopping.util.TimeFormat;

public class MerchantAdapter extends SingleTypeAdapter<MerchantBean> {

    private Activity activity;
    private View.OnClickListener listener;

    public MerchantAdapter(Activity activity, View.OnClickListener listener) {
        super(activity, R.layout.merchant_item);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.cover_user_photo, R.id.tv_name, R.id.tv_address, R.id.tv_time,
                R.id.tv_itemName, R.id.gl_gridLayout, R.id.tv_plCount, R.id.tv_dzCount,
                R.id.ll_zang, R.id.iv_zan};
    }

    @Override
    protected void update(int position, MerchantBean item) {
        ImageLoaderUtils.loader(item.getHeadImage(), (ImageView) view(0));
        setText(1, item.getCreateName());
        setText(2, item.getAddress());
        // The createDate string is converted to a long by DateTimeUtil and then formatted with
        // TimeFormat.FORMAT_1.
        setText(3, TimeFormat.FORMAT_1.apply(DateTimeUtil.string2Long(item.getCreateDate())));
        setText(4, item.getMcontent());

        ImageUtil.setData2Grid((GridLayout) view(5), item.getImages(), activity);
        setText(6, item.getCommentCount() + "");
        setText(7, item.getPraiseCount() + "");
        LinearLayout zang = (LinearLayout) view(8);
        // The tag is set on every update, so a click always reports the fid of the item the row
        // currently shows.
        zang.setTag(item.getFid());
        zang.setOnClickListener(listener);
        ImageView img = (ImageView) view(9);
        // Only the exact value "Y" selects the icon. Null or any other value clears it, which also
        // resets a row that earlier showed a praised item.
        if (item.getIsPraise() != null)
            if (item.getIsPraise().equals("Y")) {
                img.setSelected(true);
            } else img.setSelected(false);
        else img.setSelected(false);
    }

}
