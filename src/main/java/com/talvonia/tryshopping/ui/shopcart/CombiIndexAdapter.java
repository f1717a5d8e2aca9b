/*
 * Binds CombiIndexItemBean rows: image, name, spec, stock, deal price and cart quantity. It
 * switches between a quantity stepper row and a single add button based on the cart quantity. The
 * delete, add, quantity and single-add views forward the item to ICouterListener; the adapter
 * never changes the item itself. The numbers used in update are positions in the getChildViewIds
 * array.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.app.Activity;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.shopcart.CombiIndexItemBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.Utils;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class CombiIndexAdapter extends SingleTypeAdapter<CombiIndexItemBean> {
    private   ICouterListener iCouterListener;
    Activity activity;
    public CombiIndexAdapter(Activity context,ICouterListener iCouterListener) {
        super(context, R.layout.combi_index_item);
        this.iCouterListener = iCouterListener;
        this.activity = context;
    }

    /**
     * The array order sets the index used in update: 0 image, 1 name, 2 spec, 3 stock, 4 price, 5
     * stepper row, 6 delete, 7 add, 8 count, 9 preferential text, 10 single add. update never
     * touches index 9.
     */
    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.iv_headImg,
                R.id.tv_name,
                R.id.tv_spec,
                R.id.tv_inq,
                R.id.tv_price,
                R.id.ll_spec,
                R.id.iv_del,
                R.id.iv_add,
                R.id.tv_count,
                R.id.tv_preferentialDescribe,

                R.id.iv_singleAdd
        };
    }

    @Override
    protected void update(int position, CombiIndexItemBean item) {
        /** 图片 （优惠标签，活动标签暂不显示）**/
        XGlideUtils.loadImage(activity, item.getImageUrl(), imageView(0), R.mipmap.default_square, R.mipmap.default_square);
        /** 商品名称**/
        setText(1, item.getItemName());
        /** 规格 **/
        setText(2, item.getSpecName());

        /** 库存 **/
        setText(3, XNumberUtils.formatDoubleX2(item.getSpecInv()));

        /** 成交价 **/
        setText(4, Utils.MoneyFormat(item.getDealPrice()));
        /** 添加购物车数量 **/
        setText(8,XNumberUtils.formatDoubleX2(item.getShopCartQty()));
        // The count is read back from the text just written at index 8, so that formatted text
        // must stay parseable by Double.parseDouble.
        double count = Double.parseDouble(textView(8).getText().toString());
        // For example, a cart quantity of 2 shows row 5 and hides button 10, while 0 does the
        // reverse.
        view(5).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view(10).setVisibility(count > 0 ? View.GONE : View.VISIBLE);


        // Listeners are set again on each update, so a reused row always reports the item it is
        // currently showing.
        view(6).setOnClickListener((View v)-> {
                iCouterListener.del(item);

        });
        // The single-add button hides itself and shows the row at index 5 before reporting the
        // add. update() resets these visibilities from the item's cart quantity.
        view(10).setOnClickListener((View v)->{
                view(5).setVisibility(View.VISIBLE);
                view(10).setVisibility(View.GONE);
                iCouterListener.add(item);

        });
        // The stepper's plus reports an add without changing any visibility.
        view(7).setOnClickListener((View v)-> {
                iCouterListener.add(item);
        });
        textView(8).setOnClickListener((View v)->{ iCouterListener.editNum(item); });
    }


    /**
     * Callbacks for one item's cart change; the adapter only calls them, and the listener performs
     * the change.
     */
    public interface ICouterListener {
        void add(CombiIndexItemBean data);

        void del(CombiIndexItemBean data);

        void editNum(CombiIndexItemBean data);
    }
}
