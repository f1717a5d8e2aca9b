/*
 * Renders one purchase-record row per CommonGoodsInfoBean into common_shopcart_item for
 * CommonRecordFragment. update fetches each child by its index in the array from getChildViewIds,
 * so the two must stay in the same order. Fully refunded items show a disabled check icon, and the
 * number shown is the quantity not yet refunded.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.widgets.RoundImageView;

/**
 * 会员购买记录适配器
 */
public class CommonRecordAdapter extends SingleTypeAdapter<CommonGoodsInfoBean> {
    public CommonRecordAdapter(Activity activity) {
        super(activity, R.layout.common_shopcart_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.iv_select,
                R.id.iv_img,
                R.id.tv_name,
                R.id.tv_spec,
                R.id.tv_number,
                R.id.tv_price};
    }

    @Override
    protected void update(int position, CommonGoodsInfoBean item) {

        ImageView iv = (ImageView) view(0);

        iv.setSelected(item.getIsSelect().equals("Y"));
        // The first bind saves the row's original check drawable in a tag. A reused row that last
        // showed the disabled icon can then get the normal icon back.
        if (iv.getTag(R.id.iv_select) == null) {
            iv.setTag(R.id.iv_select, iv.getDrawable());
        }


        // Quantity equal to refundQuantity marks a fully refunded item, which is always shown
        // unselected and disabled.
        if (item.getQuantity() == item.getRefundQuantity()) {
            iv.setSelected(false);
            iv.setImageResource(R.mipmap.check_dis);
        } else {
            iv.setImageDrawable((Drawable) iv.getTag(R.id.iv_select));
        }

        ImageView image = (ImageView) view(1);
        ImageLoaderUtils.loader(item.getHeadImageFull(), (RoundImageView) image);

        TextView tv_name = (TextView) view(2);
        tv_name.setText(item.getItemCode()+item.getItemName());
        TextView tv_spec = (TextView) view(3);
        tv_spec.setText(item.getSpecName());
        TextView tv_number = (TextView) view(4);
        // Shows the remaining quantity. For example, 3 bought with 1 refunded shows 2.
        tv_number.setText(String.format("%s", item.getQuantity()-item.getRefundQuantity()));
        TextView tv_price = (TextView) view(5);
        tv_price.setText(item.getDealPrice() + "");
    }
}
