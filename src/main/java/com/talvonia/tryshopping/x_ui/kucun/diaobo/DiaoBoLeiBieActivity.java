/*
 * Lets the user pick one type from a list of strings passed in as JSON. setView keeps the JSON
 * from extra "0" and the previous choice from extra "1". update parses the JSON into the list the
 * adapter reads. The row equal to the previous choice shows the iv_currentSelect icon, and tapping
 * a row hands its string to api.startActivityWithResultSerializable.
 */
package com.talvonia.tryshopping.x_ui.kucun.diaobo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DiaoBoLeiBieActivity extends XBaseRecyclerViewActivity {
	String jsonList;
	String oldSelect;

	@Override
	public void setView() {
		setXTitleBar_CenterText("选择类型");
		jsonList=getIntent().getStringExtra("0");
		oldSelect=getIntent().getStringExtra("1");
		// A missing previous choice becomes an empty string, so no row is marked unless the JSON
		// itself holds an empty string.
		if(oldSelect==null)oldSelect="";
		// Pull-to-refresh is off because the list comes only from the intent.
		setSwipeRefreshLayoutEnable(false);
	}

	@Override
	public void update() {
		// Each update parses the same extra again and replaces the list contents, so repeated
		// calls never append duplicates.
		List<String> list2 = XJsonUtils.jsonToList(jsonList); 
		list.clear();
		list.addAll(list2);
		adapter.notifyDataSetChanged();
	}
	
	List<String> list=new ArrayList<String>();
	@Override
	public RecyclerView.Adapter getRecyclerViewAdapter() {
		return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_type, null, new X1BaseListener() {
			@Override
			public void viewHolder(X1BaseViewHolder holder, int position) {
				String leixing=list.get(position);
				holder.setTextView(R.id.tv_name, leixing);
				// Matching is exact and case-sensitive, so only an identical string gets the icon.
				if(leixing.equals(oldSelect))holder.setVisibility(R.id.iv_currentSelect, View.VISIBLE);
				else holder.setVisibility(R.id.iv_currentSelect, View.GONE);
			}
			@Override
			public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {}
			@Override
			public void onItemClick(X1BaseViewHolder holder, View v, int position) {
				String leixing=list.get(position);
				api.startActivityWithResultSerializable(activity, leixing);
			}
		});
	}

	@Override
	public String getRecyclerViewDividerColor() {
		return null;
	}
	@Override
	public int getRecyclerViewDividerHeight() {
		return 1;
	}
	@Override
	public int[] getOnClickListenerViewIds() {return new int[] {};}

	
}
