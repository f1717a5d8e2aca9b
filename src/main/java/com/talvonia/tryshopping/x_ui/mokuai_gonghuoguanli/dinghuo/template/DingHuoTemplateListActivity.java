/*
 * Shows a paged list of order templates fetched from the server with type "DH", with the total
 * count in a top bar and a no-data view while the list is empty. The base page-list class calls
 * updateOfPage for each page; the callback fills the shared list field and refreshes the adapter
 * built in getRecyclerViewAdapter. Tapping a row opens DingHuoTemplateDetailActivity with the
 * template's id and JSON. The title bar's right icon opens AddDingHuoTemplateActivity, and a new
 * intent reloads from the first page.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.template;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban.Response_getDingHuoMoBan;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Bean_Items_pandianMuban;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DingHuoTemplateListActivity extends XBasePageListActivity {

	/**
	 * Assigned in initTopBar; updateOfPage writes the total count here, so initializeView must
	 * have run before the first page arrives.
	 */
	private TextView tv_totalOrder;

	@Override
	public void initializeView() {

		setXTitleBar_CenterText("订货模板");
		setXTitleBar_RightImage(R.mipmap.tianjia);

		initTopBar();
		// The no-data view starts visible and stays that way until a page with at least one item
		// is loaded.
		initNoData();
	}

	private void initTopBar() {
		View view = api.getView(activity, R.layout.c_topbar_member_service_list);

		TextView tv_totalCount_tag = (TextView) view.findViewById(R.id.tv_totalCount_tag);
		tv_totalCount_tag.setText("个模板");
		tv_totalOrder = (TextView) view.findViewById(R.id.tv_totalCount_fw);

		// The shared top-bar layout carries a filter control that this list does not use.
		view.findViewById(R.id.common_filter).setVisibility(View.GONE);
		layout_topbar.addView(view);
	}

	private void initNoData() {
		View view = api.getView(activity, R.layout.c_list_no_data);

		TextView tv_nodata_message = (TextView) view.findViewById(R.id.tv_nodata_message);
		tv_nodata_message.setText("还没有订货模板哦~");
		view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		layout_noData.addView(view);
		layout_noData.setVisibility(View.VISIBLE);
	}

	@Override
	public RecyclerView.Adapter getRecyclerViewAdapter() {
		// Binds rows straight from the list field, so later changes to that list appear after
		// notifyDataSetChanged; the header/footer argument is null.
		return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {

			@Override
			public void viewHolder(X1BaseViewHolder holder, int position) {
				Bean_Items_pandianMuban bean = list.get(position);
				holder.setTextView(R.id.tv_titleName, bean.name);
				holder.setVisibility(R.id.layout_line1, View.VISIBLE);
				holder.setVisibility(R.id.layout_line2, View.VISIBLE);

				holder.setTextView(R.id.tv_line_key1, "创建人");
				holder.setTextView(R.id.tv_line_key2, "创建时间");

				holder.setTextView(R.id.tv_line_value1, bean.createname);
				holder.setTextView(R.id.tv_line_value2, bean.createdate);
			}

			@Override
			public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
			}

			@Override
			public void onItemClick(X1BaseViewHolder holder, View view, int position) {
				Bean_Items_pandianMuban bean = list.get(position);
				// The detail screen receives the template id and the whole bean serialized as
				// JSON, so it can show the row without fetching it first.
				api.startActivitySerializable(activity, DingHuoTemplateDetailActivity.class, false, bean.id, XJsonUtils.obj2String(bean));
			}
		});
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Whenever the activity receives a new intent, paging restarts so the list is rebuilt from
		// page one.
		restartToGetFristPage();
	}

	@Override
	public void updateOfPage(final int pageIndex) {
		apii.getDingHuoMoBanList(activity, pageIndex, "DH", null, new XResponseListener2<Response_getDingHuoMoBan>() {

			@Override
			public void succeed(Response_getDingHuoMoBan response, Map<String, String> map) {
				setSwipeRefreshLayoutIsRefreshing(false);

				// A null response or null data changes nothing: list, count and no-data view keep
				// their previous state.
				if (response == null || response.data == null) {
				} else {
					// The page count is kept for the base class, which uses it to decide whether
					// further pages can be requested.
					PageCount = response.data.pageCount;
					tv_totalOrder.setText(String.valueOf(response.data.totalCount));

					// Both 0 and 1 count as the first page, so the list is replaced; any later
					// page, e.g. 2, is appended after the items already shown.
					if (pageIndex == 0 || pageIndex == 1) {
						list.clear();
					}
					List<Bean_Items_pandianMuban> items = response.data.content;
					if (items != null) {
						list.addAll(items);
					}
					// Visibility follows the combined list, not just this page, so an empty later
					// page does not bring back the no-data view.
					layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void failed(String errorCode, String errorMsg) {
				setSwipeRefreshLayoutIsRefreshing(false);
				toast(errorMsg);
			}
		});
	}

	@Override
	public int[] getOnClickListenerViewIds() {
		return new int[] {};
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.x_titlebar_right_iv:
			api.startActivitySerializable(activity, AddDingHuoTemplateActivity.class, false);
			break;
		default:
			break;
		}

	}

	/**
	 * This is the same instance the adapter holds, so it must be cleared and filled in place,
	 * never reassigned.
	 */
	private List<Bean_Items_pandianMuban> list = new ArrayList<>();

	@Override
	public String getRecyclerViewDividerColor() {
		return null;
	}

	@Override
	public int getRecyclerViewDividerHeight() {
		return 0;
	}
}
