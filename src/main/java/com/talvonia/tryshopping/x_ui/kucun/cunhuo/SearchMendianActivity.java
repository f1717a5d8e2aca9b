/*
 * Searches the stock of one product spec across companies or stores and lists the results. setView
 * reads the intent extras and builds the search top bar and the empty-state view. Typing only
 * updates keyword and the clear icon; the query button or the keyboard action calls update, which
 * sends specId, keyword and the two retail flags to cunhuoItemKuCunInfo. A successful reply
 * refills the shared list that the adapter reads, and the list's size then decides whether the
 * empty-state view shows. Tapping a row opens a unique-code or batch detail screen only when both
 * the product flag and that row's warehouse flag are set.
 */
package com.talvonia.tryshopping.x_ui.kucun.cunhuo;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Bean_cunhuo_stockUnitGroup_item;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Bean_cunhuolist_CompanyStocks;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Response_cunhuo_item_kuncunInfo;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

//	cunhuoItemKuCunInfo
public class SearchMendianActivity extends XBaseRecyclerViewActivity {
	/**
	 * Handed on unchanged to the unique-code detail screen when a row is opened.
	 */
	String tag;

	ImageView iv_clear;
	ImageView iv_query;
	EditText et_Search;
	TextView tv_nodata_message;

	String specId;
	String keyword;
	int isUniqueCode;
	/**
	 * Extras "2" and "3" set these; each defaults to 0 when absent, and only a non-zero value
	 * enables the matching row arrow and click.
	 */
	int isBatch;
	/**
	 * Tri-state: null when its extra is missing or empty, otherwise the Boolean.valueOf result,
	 * and passed to the query as is.
	 */
	private Boolean isRetailOut;
	private Boolean isRetailIn;
	/**
	 * update clears and refills this same instance rather than reassigning it, because it is the
	 * one handed to the adapter and read by its callbacks.
	 */
	List<Bean_cunhuolist_CompanyStocks> list=new ArrayList<>();

	@Override
	public void setView() {
		setXTitleBar_Hide();

		this.tag=getIntent().getStringExtra("0");
		this.specId=getIntent().getStringExtra("1");
		this.isUniqueCode=getIntent().getIntExtra("2", 0);
		this.isBatch=getIntent().getIntExtra("3", 0);
		String isRetailOutTag=getIntent().getStringExtra("4");
		// Example: "TRUE" gives true, "no" gives false, and "" or a missing extra gives null.
		this.isRetailOut=TextUtils.isEmpty(isRetailOutTag)?null:Boolean.valueOf(isRetailOutTag);
		String isRetailInTag=getIntent().getStringExtra("5");
		this.isRetailIn=TextUtils.isEmpty(isRetailInTag)?null:Boolean.valueOf(isRetailInTag);

		initLayout();
		initTopBar();
		initNoDataView();
	}
	private void initLayout() {
		srfl.setBackgroundColor(getResources().getColor(R.color.background));
		recyclerview.setBackgroundResource(R.drawable.bg_fff_10);
		// The cast assumes the recycler view's parent is a RelativeLayout, and any other parent
		// would throw ClassCastException here. With wrap-content height and 10dp margins, the
		// background drawable covers only the rows rather than the whole screen.
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)recyclerview.getLayoutParams();
		int dp=api.dp2px(10);
		params.leftMargin=dp;
		params.topMargin=dp;
		params.rightMargin=dp;
		params.bottomMargin=dp;
		params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
		recyclerview.setLayoutParams(params);
	}
	/**
	 * Runs for any editor action, not only search. It reuses the query button's click path, hides
	 * the keyboard and returns true so the event is consumed.
	 */
	private TextView.OnEditorActionListener listener=(v, actionId, event) -> {
        iv_query.performClick();
        api.hideSoftKeyboard(activity);
        return true;
	};
	
	private void initTopBar() {
		View topbar=api.getView(activity, R.layout.c_topbar_renwu_search); 
		// getOnClickListenerViewIds supplies no ids, so these views reach onClick only because
		// they are registered here directly.
		topbar.findViewById(R.id.tv_title_cancel).setOnClickListener(this);
		iv_clear=topbar.findViewById(R.id.iv_clear);
		iv_query=topbar.findViewById(R.id.iv_query);
		iv_query.setOnClickListener(this);
		iv_clear.setOnClickListener(this);
		
		et_Search=topbar.findViewById(R.id.et_Search);
		et_Search.setOnEditorActionListener(listener);
		et_Search.requestFocus();
		et_Search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// This only tracks the trimmed text, and no query is sent until the query button
				// or keyboard action. keyword stays null until the first edit and becomes an empty
				// string after clearing.
				keyword=s.toString().trim();
				if(TextUtils.isEmpty(keyword))
					iv_clear.setVisibility(View.GONE);
				else
					iv_clear.setVisibility(View.VISIBLE);
			}
		});
		layout_topbar.addView(topbar);
	}
	private void initNoDataView() {
		View view=api.getView(activity, R.layout.c_list_no_data);
		tv_nodata_message=view.findViewById(R.id.tv_nodata_message);
		tv_nodata_message.setText("还没有搜索内容哦~");

		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		layout_noData.addView(view);
		// Visible from the start so the prompt shows before any search; update hides it once
		// results arrive.
		layout_noData.setVisibility(View.VISIBLE);
	}

	@Override
	public void update() {
		showLoad();
		// keyword may be null or empty here, and either is sent unchanged.
		apii.cunhuoItemKuCunInfo(activity, specId, keyword, isRetailOut, isRetailIn, null, new XResponseListener<Response_cunhuo_item_kuncunInfo>() {
			@Override
			public void succeed(Response_cunhuo_item_kuncunInfo response) {
				hideLoad();
				List<Bean_cunhuolist_CompanyStocks> data=response.companyStocks;
				// A null companyStocks counts as no results: the list is cleared and the
				// empty-state view shown.
				list.clear();
				if(data!=null)list.addAll(data);
				adapter.notifyDataSetChanged();

				if (list.size() == 0) {
					layout_noData.setVisibility(View.VISIBLE);
				} else {
					layout_noData.setVisibility(View.GONE);
				}
			}
			@Override
			public void failed(int failedCode, String failedMsg) {
				// On failure the earlier results and the empty-state visibility are left as they
				// were.
				hideLoad();
				toast(failedMsg);
			}
		});
	}

	@Override
	public RecyclerView.Adapter getRecyclerViewAdapter() {
		return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_inventory_management_list_item_more_pop, null, new X1BaseListener() {
			@Override
			public void viewHolder(X1BaseViewHolder holder, int position) {
				Bean_cunhuolist_CompanyStocks data=list.get(position);
				holder.setTextView(R.id.tv_company_name, data.companyName);
				holder.setTextView(R.id.tv_kucun, XNumberUtils.formatDoubleX(data.specInv)+data.unit);
				// && binds tighter than ||, so the arrow shows when both unique-code flags are
				// non-zero or both batch flags are non-zero. That is exactly when onItemClick
				// navigates.
				if(isUniqueCode!=0&&data.whsIsUniqueCode!=0
						||isBatch!=0&&data.whsIsBatch!=0) {
					holder.setVisibility(R.id.iv_right, View.VISIBLE);
				}else {
					holder.setVisibility(R.id.iv_right, View.GONE);
				}
				String isCurrent=data.isCurrent;
				// The comparison ignores case, so "y" also marks the current store; null hides the
				// marker.
				if(isCurrent!=null&&isCurrent.equalsIgnoreCase("Y")) {
					holder.setVisibility(R.id.iv_currentStore, View.VISIBLE);
				}else {
					holder.setVisibility(R.id.iv_currentStore, View.GONE);
				}
				int unitGroupStart=data.unitGroupStart;
				List<Bean_cunhuo_stockUnitGroup_item> list2=data.stockUnitGroup;
				// Shown only when unitGroupStart is exactly 1 and the group list exists. Entries
				// are joined with ", " and the last gets none, so three entries yield two
				// separators, and an empty list shows the row with blank text.
				if(unitGroupStart==1&&list2!=null) {
					holder.setVisibility(R.id.layout_unit_count, View.VISIBLE);
					StringBuffer buffer=new StringBuffer();
					for(int i=0;i<list2.size();i++) {
						if(i==list2.size()-1) 
							buffer.append(XNumberUtils.formatDoubleX(list2.get(i).unitQuantity)+list2.get(i).unit);
						else
							buffer.append(XNumberUtils.formatDoubleX(list2.get(i).unitQuantity)+list2.get(i).unit+", ");
					}
					holder.setTextView(R.id.tv_unit_count, buffer.toString());
				}else {
					holder.setVisibility(R.id.layout_unit_count, View.GONE);
				}
				// The dotted separator is drawn under every row except the last.
				holder.setVisibility(R.id.v_dotted_line, position!=list.size()-1?View.VISIBLE:View.GONE);
			}
			@Override
			public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {}
			@Override
			public void onItemClick(X1BaseViewHolder holder, View v, int position) {
				Bean_cunhuolist_CompanyStocks data=list.get(position);
				// Unique-code tracking wins when both apply, and a row matching neither does
				// nothing on click. Only the unique-code screen also receives tag.
				if(isUniqueCode!=0&&data.whsIsUniqueCode!=0) {
					startActivityWithAnim(CunHuoItemUUIDActivity.class, false, tag, data);
				}else if(isBatch!=0&&data.whsIsBatch!=0) {
					startActivityWithAnim(CunHuoItemPiciActivity.class, false, data);
				}
			}
			
		});
	}

	@Override
	public String getRecyclerViewDividerColor() {
		return null;
	}
	@Override
	public int getRecyclerViewDividerHeight() {
		return 0;
	}
	@Override
	public int[] getOnClickListenerViewIds() {return new int[0];}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_title_cancel) {
			finish();
		} else if (id == R.id.iv_query) {
			update();

		} else if (id == R.id.iv_clear) {
			// Clearing the text fires afterTextChanged, which resets keyword to an empty string
			// and hides this icon; it does not rerun the query.
			et_Search.setText("");

		}
	}

}
