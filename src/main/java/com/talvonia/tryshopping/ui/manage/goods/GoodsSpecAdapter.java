/*
 * Binds one row per Spec, showing its name, deal price and inventory. It also shows the quantity
 * already chosen for that spec of the item, which it reads from StockUtil through a probe
 * GoodsBean. The place type passed at construction decides which StockUtil count is read. Each
 * row's delete button carries its Spec as the tag for the shared listener passed in.
 */
package com.talvonia.tryshopping.ui.manage.goods;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Spec;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class GoodsSpecAdapter extends SingleTypeAdapter<Spec> {

    private View.OnClickListener del;
    private String itemId;
    private String placeType;

    public GoodsSpecAdapter(Activity activity, View.OnClickListener del, String itemId, String placeType) {
        super(activity, R.layout.place_order_spec_item);
        this.del = del;
        this.itemId = itemId;
        this.placeType = placeType;
    }

    @Override
    protected int[] getChildViewIds() {
        // The indices used by update follow this order: 0 name, 1 price, 3 inventory, 4 count, 5
        // delete button.
        return new int[]{
                R.id.tv_specName,R.id.tv_price,R.id.iv_del,R.id.tv_store,R.id.tv_pCount,R.id.iv_delItem
        };
    }

    @Override
    protected void update(int position, Spec spec) {

        setText(0,spec.getSpecName());
        setText(1,"" + spec.getDealPrice());


        // A GoodsBean is built for this spec of itemId only to look up its current count.
        GoodsBean bean = new GoodsBean();
        bean.setItemId(itemId);
        bean.setSpecId(spec.getSpecId());
        bean.setIsSpec(true);
        bean.setHasSpec("Y");
        bean.setInvQty(spec.getSpecInv());
        double itemCount = getItemCount(bean);

        TextView tv_pCount = view(4);
        tv_pCount.setText(XNumberUtils.formatDoubleX(itemCount));

        ImageView iv_delItem = view(5);
        // The listener finds the spec to act on from this tag, which is reset on every bind so
        // recycled rows point at their current spec.
        iv_delItem.setTag(spec);
        iv_delItem.setOnClickListener(del);

        // A zero count hides the count and the delete button together.
        boolean hide= itemCount == 0;
        show(hide,tv_pCount,iv_delItem);

        setText(3,XNumberUtils.formatDoubleX(spec.getSpecInv()));
    }

    public void show(boolean hide, View... views){
        for(View v:views){
            v.setVisibility(hide ? View.GONE: View.VISIBLE);
        }
    }

    public double getItemCount(GoodsBean bean){
        double bCount = 0;
        // A null place type reads the order count; the five named types read the display count
        // under that name, and any other value yields 0.
        if(placeType==null){
            bCount = StockUtil.getOrderSpecCount(bean);
        }else if (placeType.equals("storage")){
            bCount = StockUtil.getDisplaySpecCount("storage",bean);
        }else if (placeType.equals("outStorage")){
            bCount = StockUtil.getDisplaySpecCount("outStorage",bean);
        }else if (placeType.equals("display")){
            bCount = StockUtil.getDisplaySpecCount("display",bean);
        }else if (placeType.equals("check")){
            bCount = StockUtil.getDisplaySpecCount("check",bean);
        }else if (placeType.equals("purchase")){
            bCount = StockUtil.getDisplaySpecCount("purchase",bean);
        }
        return bCount;
    }


}
