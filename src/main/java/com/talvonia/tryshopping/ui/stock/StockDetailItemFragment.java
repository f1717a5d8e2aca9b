/*
 * Shows a read-only list of StockDetailItemBean that arrives as a JSON argument. The list is
 * parsed in onCreate and handed to the list once the view exists, and the list's WrapFrameLayout
 * parent is set to show all rows.
 */
package com.talvonia.tryshopping.ui.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.stock.StockDetailItemBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.widgets.WrapFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StockDetailItemFragment extends ItemListFragment<StockDetailItemBean, ListView> {
	private List<StockDetailItemBean> list;

	/**
	 * The items travel as a Gson JSON string under the "list" argument key.
	 */
	public static StockDetailItemFragment newInstance(List<StockDetailItemBean> listItem) {
		Bundle bundle = new Bundle();
		Gson gson = new Gson();
		bundle.putString("list", gson.toJson(listItem));

		StockDetailItemFragment fragment = new StockDetailItemFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new ArrayList<StockDetailItemBean>();
		if (getArguments() != null) {
			Gson gson = new Gson();
			// A TypeToken keeps the List element type, so Gson builds StockDetailItemBean objects
			// rather than generic maps.
			List<StockDetailItemBean> tmp = gson.fromJson(getArguments().getString("list"), new TypeToken<List<StockDetailItemBean>>() {
			}.getType());
			list.addAll(tmp);
		}
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The data is set once after the view exists; nothing in this fragment refreshes it later.
		setData(list);
	}

	@Override
	protected SingleTypeAdapter<StockDetailItemBean> createAdapter(List<StockDetailItemBean> items) {
		return new StockDetailItemAdapter(activity);
	}

	@Override
	public void configListView(ListView lv) {
		super.configListView(lv);
		// 展开显示全部条目
		((WrapFrameLayout) lv.getParent()).showAllChildren(true);
	}

	@Override
	protected int getContentView() {
		// Uses a different layout, init_item_list_linearlayout, for this list.
		return R.layout.init_item_list_linearlayout;
	}
}
