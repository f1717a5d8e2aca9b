/*
 * Fragment that shows a fixed list of purchase detail items. newInstance serializes the list to
 * JSON and stores it in the arguments along with the adapter type. onCreate parses the list back,
 * onViewCreated hands it to setData, and createAdapter builds a PurchaseDetailItemAdapter for that
 * type.
 */
package com.talvonia.tryshopping.ui.purchase.purchase;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseDetailItem;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.widgets.WrapFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PurchaseDetailItemFragment extends ItemListFragment<PurchaseDetailItem, ListView> {

	private List<PurchaseDetailItem> list;
	private String sType;

	public static PurchaseDetailItemFragment newInstance(List<PurchaseDetailItem> list, String sType) {
		Bundle bundle = new Bundle();
		// Stored as a JSON string, which the arguments Bundle holds directly; arguments are kept
		// when the system recreates the fragment.
		bundle.putString("list", new Gson().toJson(list));
		bundle.putString("sType", sType);
		PurchaseDetailItemFragment fragment = new PurchaseDetailItemFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new ArrayList<>();
		Bundle bundle = getArguments();
		if (bundle != null) {
			String json = bundle.getString("list");
			// The anonymous TypeToken subclass keeps the element type List<PurchaseDetailItem>,
			// which a plain class literal would lose to type erasure.
			List<PurchaseDetailItem> list1 = new Gson().fromJson(json, new TypeToken<List<PurchaseDetailItem>>() {
			}.getType());

			list.addAll(list1);
		}
		sType = bundle.getString("sType");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setData(list);
	}

	@Override
	protected SingleTypeAdapter<PurchaseDetailItem> createAdapter(List<PurchaseDetailItem> items) {
		// The items argument is not passed on; the adapter receives only the activity and sType.
		return new PurchaseDetailItemAdapter(activity, sType);
	}

	@Override
	public void configListView(ListView listView) {
		super.configListView(listView);
		// The cast requires the layout to place the ListView directly inside a WrapFrameLayout;
		// otherwise it throws ClassCastException.
		WrapFrameLayout layout = (WrapFrameLayout) listView.getParent();
		layout.showAllChildren(true);
	}

	@Override
	protected int getContentView() {
		return R.layout.init_item_list_linearlayout;
	}
}
