/*
 * Binds each GoodsBean to a row of the goods detail line layout, filling in name, price, stock and
 * quantity. It also tags the minus, plus and quantity views with the item, so one listener shared
 * by all rows can tell which row was tapped. isTwo decides whether the second spec name is shown,
 * and isHasInvQtyKey hides the stock figure.
 */
package com.talvonia.tryshopping.ui.place.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class GoodsDetailLineItemAdapter extends SingleTypeAdapter<GoodsBean> {
    private int isTwo;//1一级规格，2 二级规格
    private View.OnClickListener del, add, editNum;//删除，添加，点击数量
    boolean isHasInvQtyKey;


    public GoodsDetailLineItemAdapter(Activity activity, int isTwo, boolean isHasInvQtyKey, View.OnClickListener del, View.OnClickListener add) {
        super(activity, R.layout.place_detail_line_item);
        this.isTwo = isTwo;
        this.isHasInvQtyKey = isHasInvQtyKey;
        this.del = del;
        this.add = add;
    }


    @Override
    protected int[] getChildViewIds() {
        // The array position is the index that setText and view use in update; tv_count appears at
        // both 3 and 6, so index 3 sets its text and index 6 receives the click handling.
        return new int[]{R.id.tv_itemName, R.id.tv_price, R.id.tv_store, R.id.tv_count, R.id.iv_del, R.id.iv_add, R.id.tv_count,R.id.tv_quantity};
    }

    /**
     * With isTwo equal to 1 the name column shows only the current first-level name; any other
     * value appends the second-level name after a space, e.g. "Shirt" and "XL" give "Shirt XL".
     */
    @Override
    protected void update(int position, GoodsBean item) {
        //名称规格
        setText(0, isTwo == 1 ? item.getCurrentCName() : String.format("%s %s", item.getCurrentCName(), item.getCurrentSName()));

        setText(1, item.getCurrentPrice() + "");//价格

        if (isHasInvQtyKey) {//库存 ***为不显示
            setText(2, "***");
        } else {
            setText(2, XNumberUtils.formatDoubleX(item.getCurrentIvn()));
        }
        // The same quantity is written twice, plain in tv_count and with an "x " prefix in
        // tv_quantity.
        setText(3, XNumberUtils.formatDoubleX(item.getCurrentTotal()));
        setText(7, "x " + XNumberUtils.formatDoubleX(item.getCurrentTotal()));
        // The bound item is stored as the view's tag so the shared listener can read it back with
        // getTag on the clicked view.
        ImageView imageView_del = (ImageView) view(4);
        imageView_del.setTag(item);
        imageView_del.setOnClickListener(del);
        ImageView imageView_add = (ImageView) view(5);
        imageView_add.setTag(item);
        imageView_add.setOnClickListener(add);
        TextView textView_count = (TextView) view(6);
        textView_count.setTag(item);
        textView_count.setOnClickListener(editNum);
    }




}
