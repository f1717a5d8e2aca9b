/*
 * Binds each TrunGiftItemBean to one row, showing an avatar when a full image URL exists, the
 * name, the spec, the price with a ¥ prefix, the formatted quantity and a selected or unselected
 * icon. The icon comes from the isChoose map, which is keyed by list position and is handed in by
 * the owner, so flags changed there show up the next time the list is drawn.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.app.Activity;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.shopcart.TrunGiftItemBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

import java.util.Map;

public class TrunGiftIndexAdapter extends SingleTypeAdapter<TrunGiftItemBean> {

    /**
     * Position-to-selected flags, held by reference and not copied.
     */
    private Map<Integer, Boolean> isChoose;

    public TrunGiftIndexAdapter(Activity activity,Map<Integer, Boolean> isChoose) {
        super(activity, R.layout.trun_gift_item);
        this.isChoose = isChoose;
    }

    @Override
    protected int[] getChildViewIds() {
        // The order here fixes the indices used in update, so view(0) is the head image and
        // imageView(5) is the choose icon.
        return new int[]{
                R.id.iv_headImg,
                R.id.tv_name,
                R.id.tv_spec,
                R.id.tv_price,
                R.id.tv_quantity,
                R.id.iv_choose,
        };
    }

    @Override
    protected void update(int position, TrunGiftItemBean item) {
        // When the URL is empty, no image is loaded.
        if (StringUtil.isNotEmpty(item.getHeadImageFull())){
            ImageLoaderUtils.loaderAvatar(item.getHeadImageFull(),(ImageView) view(0));
        }
        setText(1,item.getItemName());
        setText(2,item.getSpecName());
        setText(3,"¥"+item.getDealPrice());
        setText(4, XNumberUtils.formatDoubleX(item.getQuantity()));
        // Needs an entry for every position, because a missing key would unbox null.
        if (isChoose.get(position)){
            imageView(5).setImageResource(R.mipmap.d_xuanzhong);
        }else{
            imageView(5).setImageResource(R.mipmap.d_weixuanzhong);
        }
    }
}
