/*
 * Shows a searchable, filterable, paged list of after-sale repair orders and opens a detail screen
 * when a row is tapped. Requests go through updateOfPage, which sends the current page index, the
 * filter selections in searchBeans and keyword. Those two fields are shared by every reload
 * trigger: pull-to-refresh, the search box's editor action, the clear icon, a filter-screen
 * result, a result under request code 222, a new intent and an update broadcast. Each trigger
 * calls restartToGetFristPage. The broadcast receiver is registered in initializeView and
 * unregistered in onDestroy.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shouhou;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_shouhouListContent;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Response_shouhouList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShouhouListActivity extends XBasePageListActivity<Bean_shouhouListContent> {

	
	/**
	 * Request code for FilterActivity; onActivityResult matches it to read the chosen filters.
	 */
	private static final int CODE_FILTER = 10010;//筛选

	private ImageView iv_clear;
	private EditText et_Search;

	/**
	 * Kept current by the search box's text watcher, so the editor action can reload without
	 * reading the box again.
	 */
	private String keyword;
	/**
	 * The same list object is passed to FilterActivity as the current selection and to every page
	 * request. A filter result replaces its contents in place.
	 */
	private List<FilterBean> searchBeans = new ArrayList<>();
	
	@Override public int[] getOnClickListenerViewIds() {
		return new int[0];
	}
	@Override public void initializeView() {
		// Registered first so that update broadcasts are received while the screen exists;
		// onDestroy unregisters the same receiver object.
		registerBroadcastReceiver();
		setXTitleBar_CenterText("售后维修");
		setXTitleBar_HideBottomLine();
		setXTitleBar_RightImage(R.mipmap.tianjia);
        
		srfl.setBackgroundColor(getResources().getColor(R.color.background));
        // Pull-to-refresh keeps searchBeans and takes the keyword from the search box text
        // as typed.
        srfl.setOnRefreshListener(()-> {
			keyword = et_Search.getText().toString().trim();
			restartToGetFristPage();
        });
        
        initTopBar();
        initNoData();
	}
	private void initTopBar() {
		View view = api.getView(activity, R.layout.c_topbar_search_screen);
		view.findViewById(R.id.iv_screen).setOnClickListener(this);
		iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
		iv_clear.setOnClickListener(this);

		et_Search = (EditText) view.findViewById(R.id.et_Search);
		et_Search.setHint("搜索单号/顾客手机号");
		// Returning true consumes the action. keyword needs no refresh here because
		// afterTextChanged has already set it.
		et_Search.setOnEditorActionListener((view1, actionId, event) -> {
			api.hideSoftKeyboard(activity);
			restartToGetFristPage();
			return true;
		});
		et_Search.addTextChangedListener(new TextWatcher() {
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override public void afterTextChanged(Editable editable) {
				keyword = editable.toString().trim();
				// The check uses the trimmed text, so a box holding only spaces keeps the clear
				// icon hidden.
				iv_clear.setVisibility(TextUtils.isEmpty(keyword)? View.GONE:View.VISIBLE);
			}
		});

		layout_topbar.addView(view);
	}
	private void initNoData() {
		View view = api.getView(activity, R.layout.c_list_no_data);
		((TextView) view.findViewById(R.id.tv_nodata_message)).setText(String.format("还没有%s哦~", xTitleBar.actionbar_center_tv.getText().toString()));
		view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		layout_noData.addView(view);
		// The empty view starts visible; the first successful response hides it if rows arrive.
		layout_noData.setVisibility(View.VISIBLE);
	}

	@Override public void updateOfPage(int pageIndex) {
		// Both callbacks stop the refresh spinner, whether a pull gesture or onActivityResult
		// started it.
		apii.shouHouOrderList(activity, pageIndex, searchBeans, keyword, new XResponseListener2<Response_shouhouList>() {
			@Override public void succeed(Response_shouhouList obj, Map<String, String> map) {
				setSwipeRefreshLayoutIsRefreshing(false);
				// A null body or data leaves the list and paging state as they were.
				if(obj==null || obj.data==null) return;
				// Paging state is taken from the server reply rather than the requested pageIndex.
				PageIndex = obj.data.pageIndex;
				PageCount = obj.data.pageCount;
				List<Bean_shouhouListContent> content = obj.data.content;
				setXListData(PageIndex, PageCount, content);
				
				// Decided from listData after setXListData has taken in the new page, so an empty
				// page that follows earlier rows does not show the empty view.
				layout_noData.setVisibility(listData.size()>0 ? View.GONE:View.VISIBLE);
				adapter.notifyDataSetChanged();
			}
			@Override public void failed(String errorCode, String errorMsg) {
				setSwipeRefreshLayoutIsRefreshing(false);
				toast(errorMsg);
			}
		});
	}

	@Override public RecyclerView.Adapter getRecyclerViewAdapter() {
		RecyclerView.Adapter adapter = new X1Adapter_RecyclerView_addHeaderFooter<Bean_shouhouListContent>(listData, R.layout.d_listview_common_module_list_5, null, new X1BaseListener() {
			// Ten dp converted to pixels once per listener and reused for every row's padding.
			int dp10 = api.dp2px(10);
			@Override public void viewHolder(X1BaseViewHolder holder, int position) {
				Bean_shouhouListContent bean = listData.get(position);//赋值
				holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
				holder.setTextView(R.id.tv_orderStatus, bean.orderStatusName);
				String color = apii.getStatusColor(bean.orderStatusName);
				// The string from getStatusColor must be a form Color.parseColor accepts, such as
				// "#RRGGBB", or the call throws.
				holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(color));
				holder.setTextView(R.id.tv_titleName, bean.orderNo);//单号
				holder.setVisibility(R.id.layout_line1, View.VISIBLE);
				holder.setVisibility(R.id.layout_line2, View.VISIBLE);
				holder.setVisibility(R.id.layout_line3, View.VISIBLE);
				holder.setVisibility(R.id.layout_line4, View.VISIBLE);
				holder.setVisibility(R.id.layout_line5, View.VISIBLE);
				holder.setTextView(R.id.tv_line_key1, "类型");
				holder.setTextView(R.id.tv_line_key2, "顾客");
				holder.setTextView(R.id.tv_line_key3, "商品名称");
				holder.setTextView(R.id.tv_line_key4, "创建人");
				holder.setTextView(R.id.tv_line_key5, "创建时间");
				holder.setTextView(R.id.tv_line_value1, bean.processingTypeName);
				// Name with the phone in parentheses: name "Li" and phone "138" give "Li(138)".
				holder.setTextView(R.id.tv_line_value2, bean.customerName+"("+bean.customerPhone+")");
				holder.setTextView(R.id.tv_line_value3, bean.inItemName);
				holder.setTextView(R.id.tv_line_value4, bean.createName);
				holder.setTextView(R.id.tv_line_value5, bean.createDate);

				// Only row 0 gets top padding. The other rows rely on the previous row's 10 dp
				// bottom padding, so every gap is 10 dp and not doubled.
				holder.getItemView(R.id.item_layout).setPadding(dp10,position == 0 ? dp10 : 0,dp10,dp10);//修改padding
			}
			@Override public void onItemClick(X1BaseViewHolder holder, View v, int position) {
				Bean_shouhouListContent bean = listData.get(position);//赋值
				// Only the order id goes to the detail screen.
				api.startActivitySerializable(activity, ShouhouDetailActivity.class, false, bean.id);
			}
			@Override public void onItemLongClick(X1BaseViewHolder holder, View v, int position) { }
		});
		return adapter;
	}
	/**
	 * No divider is drawn; rows are separated only by the item padding above.
	 */
	@Override public String getRecyclerViewDividerColor() {return null;}
	@Override public int getRecyclerViewDividerHeight() {return 0;}
	
	@Override public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			// The right-hand image set in initializeView.
			case R.id.x_titlebar_right_iv:
				//新建售后
				api.startActivitySerializable(activity, AddAfterSaleActivity.class, false);
				break;
			case R.id.iv_screen:
				//筛选        FilterActivity  (搜索的类型-MODULE字段)     "afterSale"
				startActivityForResult(FilterActivity.createIntent(activity, "afterSale", "product", searchBeans), CODE_FILTER);
				break;
			case R.id.iv_clear:
				// Clearing the text fires afterTextChanged, which sets keyword to "" and hides the
				// clear icon before the reload starts.
				et_Search.setText("");
				restartToGetFristPage();
				break;
		}
	}
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled or failed results change neither the filters nor the keyword.
		if(resultCode != RESULT_OK) return;
		switch (requestCode) {
			case CODE_FILTER:
				// Clearing first makes the returned list replace the old selection rather than add
				// to it.
				searchBeans.clear();
				String item = intent.getStringExtra("item");
				List<FilterBean> dataList = XJsonUtils.jsonToListX(item, FilterBean.class);
				searchBeans.addAll(dataList);
				// The spinner is started by hand because this reload does not come from a pull
				// gesture.
				setSwipeRefreshLayoutIsRefreshing(true);
				restartToGetFristPage();
				break;
			case 222:
				// Only keyword changes; the search box keeps its text, so the next edit or
				// pull-to-refresh resets keyword from the box.
				this.keyword = intent.getStringExtra("0");
				restartToGetFristPage();//刷新
				break;
		}
	}
	@Override public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		restartToGetFristPage();//刷新
	}
	@Override public void onDestroy() {
		super.onDestroy();
		//注销广播接收器
		unregisterReceiver();
	}
	public void registerBroadcastReceiver(){
		// The action is the app name, then the version code, then the constant. onReceive rebuilds
		// the same string to match it.
		api.registerBroadcastReceiver(myBroadcastReceiver,
				api.getAppName()+api.getAppVersionCode()+ App.BroadcastReceiver_Action_updateAfterSaleList);
	}
	public void unregisterReceiver(){
		api.unregisterReceiver(myBroadcastReceiver);
	}
	public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Intents without an action are ignored before the string comparison.
			if(TextUtils.isEmpty(action)) return;
			if(action.equals(api.getAppName()+api.getAppVersionCode()+ App.BroadcastReceiver_Action_updateAfterSaleList)){
				restartToGetFristPage();
			}
		}
	};
}
