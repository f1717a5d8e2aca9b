/*
 * Fills each common_product_item row from a StockDetailItemBean. It shows the image from the full
 * URL, the name with the barcode in brackets, spec, quantity, formatted deal price and unit.
 */
package com.talvonia.tryshopping.ui.stock;

import android.app.Activity;
import android.text.TextUtils;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.stock.StockDetailItemBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.Utils;

public class StockDetailItemAdapter extends SingleTypeAdapter<StockDetailItemBean> {

	public StockDetailItemAdapter(Activity activity) {
		super(activity, R.layout.common_product_item);
	}

	@Override
    protected int[] getChildViewIds() {
        return new int[] { R.id.iv_img,R.id.tv_name,R.id.tv_spec,
        		R.id.tv_number,R.id.tv_price,R.id.tv_unit};
    }

    @Override
	protected void update(int position, StockDetailItemBean item) {
		ImageLoaderUtils.loader(item.getImageUrlFull(),imageView(0));
        // The barcode is appended in brackets, so name Milk with barcode 123 shows "Milk [123]".
        setText(1, item.getItemName() + String.format(" [%s]",item.getSkuBarcode()));
		setText(2, item.getSpecName());
		setText(3, ""+item.getQuantity());
		setText(4, Utils.MoneyFormat(item.dealPrice));
		// A unit "abc" shows as "/abc". An empty or null unit shows nothing rather than a lone
		// slash.
		if(!TextUtils.isEmpty(item.getUnit())){
			setText(5, "/"+item.getUnit());
		}else{
			setText(5, "");
		}

	}
}
