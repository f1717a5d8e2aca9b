/*
 * Binds one GoodsBean into a row of the goods list layout. update() fills the four child views in
 * the order that getChildViewIds() lists them: picture, item code joined to item name, price text,
 * and quantity. Products with specs may show a price range.
 */
package com.talvonia.tryshopping.ui.manage.goods;

import android.app.Activity;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class GoodsAdapter extends SingleTypeAdapter<GoodsBean> {
    public GoodsAdapter(Activity activity) {
        super(activity, R.layout.goods_index_item);
    }

    @Override
    protected int[] getChildViewIds() {
        // The array position of each id is the index that update() passes to imageView(),
        // textView() and view(), so reordering these ids changes which view receives which value.
        return new int[]{R.id.iv_headImg, R.id.tv_goodsName, R.id.tv_price, R.id.tv_saleCount};
    }

    @Override
    protected void update(int position, GoodsBean item) {
        //商品图片
        ImageLoaderUtils.loader(item.getImageUrlFull(), imageView(0));
        //商品编码、名称
        textView(1).setText(item.getItemCode() + item.getItemName());
        //价格
        TextView tv_price = (TextView) view(2);

        // An empty hasSpec, or one equal to "N" in any letter case, means there are no specs, so
        // the single deal price is shown.
        if (!StringUtil.isNotEmpty(item.getHasSpec()) || item.getHasSpec().toUpperCase().equals("N")) {
            tv_price.setText(item.getDealPrice() + "");
        } else {
            // With specs, equal min and max prices show one value. Otherwise the text is
            // "min~max", so a min of 5 and a max of 8 produce a range with 5 on the left of the
            // tilde and 8 on the right.
            if (item.getMinPrice() == item.getMaxPrice()) {
                tv_price.setText(item.getMinPrice() + "");
            } else {
                tv_price.setText(item.getMinPrice() + "~" + item.getMaxPrice());
            }
        }
        textView(3).setText(XNumberUtils.formatDoubleX(item.getInvQty()));
    }
}
