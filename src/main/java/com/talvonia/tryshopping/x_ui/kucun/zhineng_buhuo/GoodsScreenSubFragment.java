/*
 * Lists the options of one filter category and returns the chosen ones to the host activity.
 * Options come either straight from the FilterBean argument or, when the category is searchable,
 * from paged getFiltersList requests that scrolling near the end keeps extending. Taps flow
 * through onListItemClick, which validates custom date or number ranges held in PreferenceUtil,
 * and into selected, which toggles keys in filterSet, a set shared with the adapter. Finishing
 * rebuilds the FilterBean from list and filterSet and sets it as the "item" result.
 */
package com.talvonia.tryshopping.x_ui.kucun.zhineng_buhuo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.FilterItemBean;
import com.talvonia.tryshopping.entity.model.SearchBeans;
import com.talvonia.tryshopping.entity.request.common.FilterRequest;
import com.talvonia.tryshopping.entity.response.common.FilterResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoodsScreenSubFragment extends PageItemListFragment<FilterItemBean, ListView> {
	/**
	 * Every item loaded so far, across all pages; initConstructionFilterBean picks the result from
	 * it.
	 */
	private List<FilterItemBean> list  = new ArrayList<>();
	/**
	 * Public so the activity can fill it before the view exists; createAdapter passes this same
	 * object to the adapter.
	 */
	public Set<String> filterSet = new HashSet<String>();
	LinearLayout llSearch;
	EditText etSearch;
	TextView tvSearch;
	TextView tv_submit;
	TextView title;
	private AbsListView.OnScrollListener onScrollListener;
	private String filterType;
	private String filterSource;
	private FilterBean filterBean;
	private FilterBean constructionFilterBean;
	private String sword;
	private List<SearchBeans> searchBeans = new ArrayList<>();
	private SearchBeans mSearchBean = new SearchBeans();
	/**
	 * Number of the next page to request; getFiltersList advances it after each success while
	 * pages remain.
	 */
	private int pageIndex = 1;
	private int pageSize=20;
	private boolean haveNext;
	/**
	 * Set when a next-page request starts and cleared on success or failure, so scrolling fires
	 * one request at a time.
	 */
	private boolean isMoreLoading;

	public static GoodsScreenSubFragment newInstance(FilterBean filterBean) {
		Bundle args = new Bundle();
		args.putSerializable("filterBean",filterBean);
		GoodsScreenSubFragment fragment = new GoodsScreenSubFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected SingleTypeAdapter<FilterItemBean> createAdapter(List<FilterItemBean> items) {
		return new GoodsScreenSubAdapter(activity, this, filterSet,filterBean);
	}

	@Override
	protected int getContentView() {
		return R.layout.a_act_goods_screen_sub;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These come from the host activity's intent, where GoodsScreenSubActivity.createIntent
		// puts them, not from the fragment arguments.
		filterType = getActivity().getIntent().getStringExtra("filterType");
		filterSource = getActivity().getIntent().getStringExtra("filterSource");
		filterBean = (FilterBean) getArguments().getSerializable("filterBean");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Multi-select needs an explicit submit; in single-select, tapping a row returns at once.
		if (filterBean.getIsSingle().equals("N")){  //多选
		    tv_submit.setVisibility(View.VISIBLE);
		}

		title.setText(filterBean.getTypeName());

		etSearch.setHint("请输入"+filterBean.getTypeName());
		etSearch.setHintTextColor(Color.parseColor("#999999"));
		// Any editor action, such as the keyboard's search or done key, runs a search; returning
		// true consumes it.
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				OnClick_Search();
				return true;
			}
		});

		if(filterBean.getIsLikeSearch().equals("Y")){  //需要搜索
            llSearch.setVisibility(View.VISIBLE);
            mSearchBean.setPageIndex(pageIndex);
            mSearchBean.setPageSize(pageSize);
			mSearchBean.setTypeCode(filterBean.getTypeCode());
			searchBeans.add(mSearchBean);
			getFiltersList();
		}else {
			// list gets its own references to the items, so it still holds them after
			// initConstructionFilterBean empties filterBean's item list.
			list.addAll(filterBean.getItems());
			setData(filterBean.getItems());
		}
	}

	@Override
	public void onListItemClick(int position, FilterItemBean item) {
		super.onListItemClick(position, item);
		String begin = PreferenceUtil.getString("begin");
		String end = PreferenceUtil.getString("end");
		String min = PreferenceUtil.getString("FILTER_min");
		String max = PreferenceUtil.getString("FILTER_max");

		if(item.getIsCustom().equals("Y")){ //自定义
			if (filterBean.getDataType().equals("Date")){  //自定义时间段
				L.sdk("--------------自定义时间");
                // Both dates are required. A parse failure below is only logged, and the range is
                // then accepted unchecked.
                if (!StringUtil.isNotEmpty(begin)){toast("请选择开始日期");return;}
                if (!StringUtil.isNotEmpty(end)){toast("请选择结束日期");return;}
				try {
					long s_time = DateTimeUtil.string2Long(begin, DateTimeUtil.dateFormat_YMD());
					long e_time = DateTimeUtil.string2Long(end, DateTimeUtil.dateFormat_YMD());
					// string2Long turns each date into a number, so the order check is numeric; a
					// begin date after the end date is refused.
					if (s_time>e_time){
						toast("开始日期不能大于结束日期");return;
					}
				} catch (Exception e) {
					L.sdk(e);
				}
				item.itemValue = "";
				item.setMinValue(begin);
				item.setMaxValue(end);
			}else {  //自定义数值范围

				L.sdk("--------------请输入最小值");
				if (!StringUtil.isNotEmpty(min)){toast("请输入最小值");return;}
				if (!StringUtil.isNotEmpty(max)){toast("请输入最大值");return;}

				// Compared as doubles, so "10" ranks above "9", which a string comparison would
				// not do.
				if (Double.parseDouble(min)>Double.parseDouble(max)){toast("最小值不能大于最大值");return;}

				// The custom row's item carries the range in min/max with an empty itemValue.
				item.itemValue = "";
				item.setMinValue(min);
				item.setMaxValue(max);

			}
		}

		// Preference values are cleared on every tap, custom or not, so a stale range is not read
		// on a later tap.
		PreferenceUtil.setString("begin",null);  //清空数据
		PreferenceUtil.setString("end",null);
		PreferenceUtil.setString("FILTER_min",null);
		PreferenceUtil.setString("FILTER_max",null);

        selected(item);
	}

	@Override
	public void loadMoreTask() {
		mSearchBean.setPageIndex(pageIndex);
		getFiltersList();
	}


    @Override
	public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	public void configListView(ListView listView) {
		super.configListView(listView);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int oldScrollState;

			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				if (onScrollListener != null) {
					onScrollListener.onScrollStateChanged(absListView, scrollState);
				}
				oldScrollState = scrollState;
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (onScrollListener != null) {
					onScrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				// Paging runs only while the user drags (state 1) or flings (state 2); idle state
				// 0, or no next page, stops here.
				if (!haveNext) { return; }
				if (0 == oldScrollState) { return; }
				if (1 == oldScrollState || 2 == oldScrollState) {
				} else { return; }
				if(isMoreLoading){ return; }
				// Loads when three or fewer rows lie past the visible ones: total 20, visible 10
				// and first 8 give 2, so the next page is fetched.
				if(totalItemCount - visibleItemCount - firstVisibleItem <= 3){
					loadMoreTask();
					isMoreLoading = true;
				}
			}
		});

		int p = DisplayUtil.dip2px(8);
		listView.setPadding(p, 0, p, 0);
		listView.setDividerHeight(0);
	}

	public void OnClick_Cancel(){activity.finish();}
	public void OnClick_Submit(){ activity.setResult(Activity.RESULT_OK,new Intent().putExtra("item",initConstructionFilterBean()));  activity.finish();}
	public void OnClick_Search(){
        sword = etSearch.getText().toString();
		// A new search restarts at page 1 with a single request entry carrying the keyword.
		searchBeans.clear();
		pageIndex = 1;
		pageSize = 20;
		mSearchBean.setSword(sword);
		mSearchBean.setPageIndex(pageIndex);
		mSearchBean.setPageSize(pageSize);
		mSearchBean.setTypeCode(filterBean.getTypeCode());
		searchBeans.add(mSearchBean);
        getFiltersList();
        InputMethodManager imm = (InputMethodManager)activity. getSystemService(activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow( etSearch.getWindowToken(), 0);

    }


	public void selected(FilterItemBean fBean) {

		if(filterBean.getIsSingle().equals("Y")){ //"Y":单选
			// removeAll of itself empties the set, leaving just the tapped key, and the result is
			// then sent immediately.
			filterSet.removeAll(filterSet);
			filterSet.add(fBean.getItemValue()+fBean.getItemName());
			notifyDataSetChanged();
			activity.setResult(Activity.RESULT_OK,new Intent().putExtra("item",initConstructionFilterBean()));
			activity.finish();
		}else {  //多选状态 ，选中"全部" 直接返回
			// Tapping the row named "全部" in multi-select replaces every choice with it and returns
			// at once.
			if (fBean.getItemName().equals("全部")) {
				filterSet.removeAll(filterSet);
				filterSet.add(fBean.getItemValue()+fBean.getItemName());
				notifyDataSetChanged();

				activity.setResult(Activity.RESULT_OK,new Intent().putExtra("item",initConstructionFilterBean()));
				activity.finish();

			} else {
				// Any other tap drops the "all" key and toggles this one, staying on screen until
				// submit.
				filterSet.remove("ALL"+"全部");
				if (filterSet.contains(fBean.getItemValue() + fBean.getItemName())) {
					filterSet.remove(fBean.getItemValue() + fBean.getItemName());
				} else {
					filterSet.add(fBean.getItemValue() + fBean.getItemName());
				}
				notifyDataSetChanged();

			}
		}
	}


	/**
	 * Empties and refills filterBean's own item list, the same object and not a copy. Only items
	 * present in list whose key is selected are kept, each key once, in list order.
	 */
	public  FilterBean  initConstructionFilterBean(){
        FilterBean mfilterBean = new FilterBean();
		constructionFilterBean = filterBean;
		constructionFilterBean.getItems().removeAll(constructionFilterBean.getItems());
		// Keys are removed from a copy, not from filterSet, which limits the result to one item
		// per key while leaving the on-screen selection untouched.
		Set<String> keys = new HashSet<>(filterSet);
		for (FilterItemBean fBean :list) {
			if (keys.remove(fBean.getItemValue() + fBean.getItemName())) {
				constructionFilterBean.getItems().add(fBean);
			}
		}
		return  constructionFilterBean;
	}


	private void getFiltersList() {
		showLoading();
		apii.getFiltersList(activity, App.curClient,new FilterRequest(filterType,filterSource,searchBeans),
				new XResponseListener2<FilterResponse>() {

					@Override
					public void succeed(FilterResponse result, Map<String,String> stringMap) {
						dismissLoading();
						// isMoreLoading is reset before the null check, so a null result still
						// lets the next scroll retry.
						isMoreLoading=false;
						if (result==null) { return;}
						int totalPage = 0;
						for (int i=0;i<result.getDataLine().size();i++) {
							// The response may hold several categories; only the one whose
							// typeCode matches this filter, ignoring case, is used.
							if (result.getDataLine().get(i).getTypeCode().equalsIgnoreCase(filterBean.getTypeCode())){
								// Page 1 replaces the adapter's rows and later pages append; list
								// grows in both cases.
								if (pageIndex==1){
									setData(result.getDataLine().get(i).getItems());
									list.addAll(result.getDataLine().get(i).getItems());
								}else if (pageIndex!=1){
									addData(result.getDataLine().get(i).getItems());
									list.addAll(result.getDataLine().get(i).getItems());
								}
								totalPage = result.getDataLine().get(i).getTotalPage();
							}
						}

						// With pageIndex 1 and totalPage 3, haveNext becomes true and the next
						// request asks for page 2. No matching category leaves totalPage 0, which
						// stops paging.
						if (pageIndex < totalPage) {
							haveNext = true;
							pageIndex+=1;
						}else{
							haveNext = false;
						}
					}

					@Override
					public void failed(String errorCode, String error) {
						dismissLoading();isMoreLoading=false;
						toast(error);
					}
				}
		);
	}
}
