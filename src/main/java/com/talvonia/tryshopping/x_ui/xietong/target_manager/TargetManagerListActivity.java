/*
 * Shows a paged, pull-to-refresh list of targets in one of two modes, chosen by intent extra "0".
 * updateOfPage sends each page request either to the guide-target endpoint or to the general
 * target list. Both handlers copy the server's page index and count into the base class paging
 * fields, replace the list on page 0 or 1, append on later pages, and toggle the empty-state view.
 * The mode also sets the title, which amount each row shows and whether a store line appears.
 * Tapping a row opens the detail screen with the same mode and the row's id.
 */
package com.talvonia.tryshopping.x_ui.xietong.target_manager;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Bean_target_manager_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Response_getTargetManagerList;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TargetManagerListActivity extends XBasePageListActivity {

	private List<Bean_target_manager_info> list = new ArrayList<>();
	/**
	 * Mode key; "TAG_Guide_Target" selects guide targets, and any other value, including null,
	 * selects the general list.
	 */
	private String tag;
	
	@Override
	public void initializeView() {
		tag = getIntent().getStringExtra("0");
		if("TAG_Guide_Target".equals(tag)){
			setXTitleBar_CenterText("导购目标");
		}else{
			setXTitleBar_CenterText("目标列表");
		}
		
		// Pull-to-refresh reloads from the first page through updateOfPage.
		srfl.setOnRefreshListener(() -> restartToGetFristPage());
		
		initNoData();
	}

	private void initNoData() {
		View view = api.getView(activity, R.layout.c_list_no_data);
		TextView tv_message = view.findViewById(R.id.tv_nodata_message);
		// The empty-state view is added once here and starts visible; the fetch handlers hide it
		// when rows arrive.
		tv_message.setText("没有符合条件的目标，已结束目标仅显示结束\n后 3 个月内的目标~");
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		layout_noData.addView(view);
		layout_noData.setVisibility(View.VISIBLE);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// When this activity receives a new intent, the list reloads from the first page and keeps
		// its current mode.
		restartToGetFristPage();
	}

	@Override
	public void updateOfPage(int mPageIndex) {

		// Every page request comes through here, so the mode chosen at start applies to refreshes
		// and later pages alike.
		if("TAG_Guide_Target".equals(tag)){
			getGuideTargetList(mPageIndex);
		}else{
			getTargetManagerList(mPageIndex);
		}
	}
	
	/**
	 * 导购目标
	 */
	private void getGuideTargetList(int page) {
		// Guide targets are scoped by the "fid" value stored in preferences.
		apii.getGuideTargetList(activity, PreferenceUtil.getString("fid"), page, new XResponseListener2<Response_getTargetManagerList>() {
			@Override
			public void failed(String code, String msg) {
				setSwipeRefreshLayoutIsRefreshing(false);
				toast(msg);
			}

			@Override
			public void succeed(Response_getTargetManagerList data, Map<String, String> mapHeader) {
				setSwipeRefreshLayoutIsRefreshing(false);
				
				if ((data != null) && (data.data != null )) {
					
					PageIndex = data.data.pageIndex;
					PageCount = data.data.pageCount;
					
					// Page 0 and page 1 both count as the first page and clear old rows; for
					// example, pageIndex 2 appends to the rows already shown.
					if ((PageIndex == 0) || (PageIndex == 1)){
						list.clear();
					}
					
					List<Bean_target_manager_info> content = data.data.content;
					if (content != null){
						list.addAll(content);
					}
					
					// The empty state depends on the combined list, so an empty later page does
					// not bring it back.
					layout_noData.setVisibility(list.size() > 0?View.GONE:View.VISIBLE);
					
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * 目标列表
	 */
	private void getTargetManagerList(int page) {
		// Same paging and empty-state handling as the guide request, but without the preference
		// id.
		apii.getTargetManagerList(activity, page, new XResponseListener2<Response_getTargetManagerList>() {
			@Override
			public void failed(String code, String msg) {
				setSwipeRefreshLayoutIsRefreshing(false);
				toast(msg);
			}

			@Override
			public void succeed(Response_getTargetManagerList data, Map<String, String> mapHeader) {
				setSwipeRefreshLayoutIsRefreshing(false);
				
				if ((data != null) && (data.data != null )) {
					
					PageIndex = data.data.pageIndex;
					PageCount = data.data.pageCount;
					
					if ((PageIndex == 0) || (PageIndex == 1)){
						list.clear();
					}
					
					List<Bean_target_manager_info> content = data.data.content;
					if (content != null){
						list.addAll(content);
					}
					
					layout_noData.setVisibility(list.size() > 0?View.GONE:View.VISIBLE);
					
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public RecyclerView.Adapter getRecyclerViewAdapter() {
		X1Adapter_RecyclerView_addHeaderFooter adapter = new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
			@Override
			public void viewHolder(X1BaseViewHolder holder, int position) {
				Bean_target_manager_info out = list.get(position);

				holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
				holder.setTextView(R.id.tv_orderStatus, out.statusName);
				// apii maps the status name to a colour string, which Color.parseColor turns into
				// the label's text colour.
				String statusColor = apii.getStatusColor( out.statusName);
				holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(statusColor));

				holder.setTextView(R.id.tv_titleName, out.targetName);

				holder.setVisibility(R.id.layout_line1, View.VISIBLE);
				holder.setVisibility(R.id.layout_line2, View.VISIBLE);
				holder.setVisibility(R.id.layout_line3, View.VISIBLE);

				holder.setTextView(R.id.tv_line_key1, "目标");
				holder.setTextView(R.id.tv_line_key2, "日期");
				holder.setTextView(R.id.tv_line_key3, "类型");

				// In guide mode the row shows the guide's own targetPerformance; otherwise it
				// shows the overall generalObjective.
				holder.setTextView(R.id.tv_line_value1, XNumberUtils.formatDoubleX("TAG_Guide_Target".equals(tag)?out.targetPerformance:out.generalObjective)+"元");
				holder.setTextView(R.id.tv_line_value2, App.formatDate(out.beginDate)+"至"+App.formatDate(out.endDate));
				holder.setTextView(R.id.tv_line_value3, out.targetTypeName);


				// The store line is only filled in the general list mode.
				if(!"TAG_Guide_Target".equals(tag)){
					holder.setVisibility(R.id.layout_line4, View.VISIBLE);
					holder.setTextView(R.id.tv_line_key4, "门店");
					holder.setTextView(R.id.tv_line_value4, out.companyName);
				}

			}

			@Override
			public void onItemClick(X1BaseViewHolder holder, View view, int position) {
				Bean_target_manager_info out = list.get(position);
				// Passing the tag along lets the detail screen use the same mode as this list.
				api.startActivitySerializable(activity, TargetManagerDetailActivity.class, false, tag, out.id);
			}

			@Override
			public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
			}
		});
		return adapter;
	}

	@Override
	public String getRecyclerViewDividerColor() {
		// Null colour and zero height give the list no divider.
		return null;
	}

	@Override
	public int getRecyclerViewDividerHeight() {
		return 0;
	}

	@Override
	public int[] getOnClickListenerViewIds() {
		// This screen registers no click views of its own; rows handle taps through the adapter
		// listener.
		return new int[]{};
	}

}
