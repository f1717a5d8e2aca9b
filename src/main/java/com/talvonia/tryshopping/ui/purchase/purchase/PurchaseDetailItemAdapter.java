/*
 * Adapter for the line items of a purchase or arrival detail, filling purchase_detail_item rows.
 * update reaches each child by its index in getChildViewIds, so the array order must match.
 */
package com.talvonia.tryshopping.ui.purchase.purchase;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseDetailItem;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;

public class PurchaseDetailItemAdapter extends SingleTypeAdapter<PurchaseDetailItem> {
	private String sType;

	public PurchaseDetailItemAdapter(Activity activity, String sType) {
		super(activity, R.layout.purchase_detail_item);
		this.sType = sType;
	}

	@Override
	protected int[] getChildViewIds() {
		return new int[] { R.id.iv_img, // 图片
				R.id.tv_name,// 商品名称
				R.id.tv_spec,// 规格
				R.id.tv_number,// 数量
				R.id.tv_price,// 进货单价
				R.id.tv_yTotal,// 已处理数量
		};
	}

	@Override
	protected void update(int position, PurchaseDetailItem item) {
		// itemImg
		ImageLoaderUtils.loader(
				StringUtil.isNotEmpty(item.getImageUrlFull()) ? item
						.getImageUrlFull() : "", imageView(0));
		// Code and name are joined with no separator between them.
		setText(1, item.getItemCode() + item.getItemName());
		setText(2, item.getSpecName());
		setText(3, String.valueOf(item.getQuantity()));
		setText(4, Utils.MoneyFormat(item.getPurchasePrice()));
		// sType must be non-null here. Both labelled branches show the larger of delivery and
		// return quantity; for example, delivered 5 and returned 2 shows 5. Only the label
		// differs, and any other type clears the text.
		if (sType.equalsIgnoreCase("purchase")) {
			setText(5, String.format("已收数量  %s",
					String.valueOf(Math.max(item.getDeliveryQty(), item.getReturnQty()))));
		} else if (sType.equalsIgnoreCase("arrival")) {
			setText(5, String.format("已退数量  %s",
					String.valueOf(Math.max(item.getDeliveryQty(), item.getReturnQty()))));
		} else {
			setText(5, String.format(""));
		}

	}
}
