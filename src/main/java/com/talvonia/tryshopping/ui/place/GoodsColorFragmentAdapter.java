/*
 * Binds each color cell: the color name goes into tv_lName, and the root view is marked selected
 * when the color is in the set shared with GoodsColorFragment, so that fragment's selection
 * changes appear on the next redraw.
 */
package com.talvonia.tryshopping.ui.place;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsColor;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import java.util.Set;

public class GoodsColorFragmentAdapter extends SingleTypeAdapter<GoodsColor> {
private Set<GoodsColor> select;
    public GoodsColorFragmentAdapter(Activity activity, Set<GoodsColor> select) {
        super(activity, R.layout.place_gc_item);
        this.select=select;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.tv_lName,
                R.id.root_view,
        };
    }

    @Override
    protected void update(int position, GoodsColor item) {
        setText(0,item.getColourName());
        view(1).setSelected(select.contains(item));

    }
}
