/*
 * Binds each GoodsBean to a goods_manage_item row with its image, name, deal price and stock
 * quantity.
 */
package com.talvonia.tryshopping.ui.manage.info;

import android.app.Activity;
import android.widget.LinearLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class GoodsMangeAdapter extends SingleTypeAdapter<GoodsBean> {


    public GoodsMangeAdapter(Activity activity) {
        super(activity, R.layout.goods_manage_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.iv_headImg, R.id.tv_goodsName, R.id.tv_price, R.id.tv_saleCount};
    }

    @Override
    protected void update(int position, GoodsBean item) {
        ImageLoaderUtils.loader(item.getImageUrlFull(), imageView(0));
        // The image is sized to DisplayUtil.getGoodsWidth(25) wide and getGoodsWidth() high, using
        // LinearLayout params for its parent.
        imageView(0).setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.getGoodsWidth(25), DisplayUtil.getGoodsWidth()));

        textView(1).setText(item.getItemName());
        // Index order follows getChildViewIds. The price becomes text by joining it to an empty
        // string, while the stock goes through formatDoubleX.
        textView(2).setText(""+item.getDealPrice());
        textView(3).setText(XNumberUtils.formatDoubleX(item.getInvQty()));
    }


}
