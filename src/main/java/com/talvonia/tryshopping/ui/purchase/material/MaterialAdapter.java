/*
 * Fills one list row per material with its image, code followed by name, price and quantity.
 * update reaches these through the child views listed in getChildViewIds, using their index order
 * 0 to 3.
 */
package com.talvonia.tryshopping.ui.purchase.material;

import android.app.Activity;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.MaterialBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class MaterialAdapter extends SingleTypeAdapter<MaterialBean> {
	public MaterialAdapter(Activity activity) {
		super(activity, R.layout.goods_index_item);
	}

	@Override protected int[] getChildViewIds() {
		return new int[]{
				R.id.iv_headImg,
				R.id.tv_goodsName,
				R.id.tv_price,
				R.id.tv_saleCount,
		};
	}

	@Override
	protected void update(int position, MaterialBean item) {
		ImageLoaderUtils.loader(item.getImageUrlFull(),imageView(0));
		textView(1).setText(item.getItemCode()+item.getItemName());

		TextView tv=(TextView) view(2);
		// A non-empty hasSpec other than "N", in any case, shows the price range: a single value
		// when min equals max, otherwise "min~max". In the other case salePrice is parsed and
		// formatted, and an empty string shows "0".
		if (StringUtil.isNotEmpty(item.getHasSpec()) && !item.getHasSpec().toUpperCase().equals("N")){
			tv.setText(item.getMinPrice()==item.getMaxPrice()?Utils.MoneyFormat(item.getMinPrice()):Utils.MoneyFormat(item.getMinPrice())+"~"+Utils.MoneyFormat(item.getMaxPrice()));
		}else {
			tv.setText("".equals(item.getSalePrice())?"0":Utils.MoneyFormat(Double.parseDouble(item.getSalePrice())));
		}

		textView(3).setText(XNumberUtils.formatDoubleX(item.getInvQty()));
	}
}
