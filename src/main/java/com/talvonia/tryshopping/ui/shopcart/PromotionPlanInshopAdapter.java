/*
 * Binds one product row of a promotion plan: image, name, spec, inventory quantity, deal price and
 * quantity, each addressed by its index in getChildViewIds.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.app.Activity;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.shopcart.PromotisonPlanInshopItemBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;

public class PromotionPlanInshopAdapter extends SingleTypeAdapter<PromotisonPlanInshopItemBean> {
	public PromotionPlanInshopAdapter(Activity activity) {
		super(activity, R.layout.promotion_plan_inshop_adapter);
	}

	@Override
	protected int[] getChildViewIds() {
		return new int[]{
				R.id.iv_headImg,R.id.tv_name,R.id.tv_spec,R.id.tv_inq,R.id.tv_price,R.id.tv_packagenum,R.id.tv_quantity
		};
	}

	@Override
	protected void update(int position, PromotisonPlanInshopItemBean item) {
		// The image is loaded only when its URL is non-empty.
		if (StringUtil.isNotEmpty(item.getHeadImageFull()))
			ImageLoaderUtils.loaderAvatar(item.getHeadImageFull(),(ImageView) view(0));
		setText(1,item.getItemName());
		setText(2,item.getSpecName());
		// Inventory and quantity are numbers converted with String.valueOf, while the deal price
		// is set as given.
		setText(3,String.valueOf(item.getInvQty()));
		setText(4,item.getDealPrice());
		setText(6,String.valueOf(item.getQuantity()));
	}
}
