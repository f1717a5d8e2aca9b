/*
 * Fills each stock_item row from a StockBean, showing shelf number, creator, date, a fixed label,
 * shelf direction, totals, warehouse and item types.
 */
package com.talvonia.tryshopping.ui.stock;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.stock.StockBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.Utils;

public class StockAdapter extends SingleTypeAdapter<StockBean> {

	private Resources resources;

	public StockAdapter(Activity activity) {
		super(activity, R.layout.stock_item);
		resources = activity.getResources();
	}

	@Override
    protected int[] getChildViewIds() {
        // The order of this array sets the indexes used by setText and view in update: 0 is
        // tv_docNum, 1 tv_stock, and so on up to 8 tv_ItemName.
        return new int[] { R.id.tv_docNum,R.id.tv_stock,R.id.tv_member,
        		R.id.tv_date,R.id.tv_stockName,R.id.tv_total,R.id.tv_docTotal,
        		R.id.tv_store,R.id.tv_ItemName};
    }

    @Override
	protected void update(int position, StockBean item) {
		
		setText(0, item.getShelfNo());
		TextView stockTv =(TextView) view(1);
		setText(2, item.getCreateName());
		setText(3, DateTimeUtil.getYYYYMMDD(item.getShelfDate()));
		View stockNameTv = view(4);
		((TextView) stockNameTv).setText("陈列商品");

		
		// Type "U" shows 上架 in green. Any other value shows 下架 in the buy_price colour.
		if (item.getShelfType().equals("U")) {
			stockTv.setText(String.format("%s", "上架"));
			stockTv.setTextColor(resources.getColor(R.color.green));
		} else {
			stockTv.setText(String.format("%s", "下架"));
			stockTv.setTextColor(resources.getColor(R.color.buy_price));
		}
		
		// Total quantity is turned into text by string concatenation, so a value of 3 shows as
		// "3".
		setText(5, ""+item.getTotalQuantity());
		setText(6, Utils.MoneyFormat(item.getTotalMoney()));	
		setText(7, item.getWhsName());
		setText(8, item.getItemTypes());
		
	}
}
