/*
 * Shows the entries of one filter type as a list and records which ones the user picks, then
 * returns the choice to the calling activity. The FilterBean passed through newInstance decides
 * whether a single tap selects and closes (single mode) or taps toggle entries until submit (multi
 * mode). It also decides whether entries come with the bean or are fetched in pages by keyword.
 * filterSet holds the selected keys as value plus name, and list holds every entry loaded so far;
 * initConstructionFilterBean combines the two into the result. Paging state (pageIndex, haveNext,
 * isMoreLoading) is shared between the scroll listener and the request callback.
 */
package com.talvonia.tryshopping.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

/**
 * 二级筛选项
 */
public class FilterSubFragment extends PageItemListFragment<FilterItemBean, ListView> {

    TextView title;
    LinearLayout ll_submit;
    /**
     * Set by each successful response: true while pages remain after the one just received.
     */
    private boolean haveNext;
    /**
     * Set when a scroll triggers a load and cleared in both request callbacks, so one page is
     * requested at a time.
     */
    private boolean isMoreLoading;

    /**
     * Every entry shown so far, including all fetched pages. initConstructionFilterBean scans it
     * to turn selected keys back into items.
     */
    private List<FilterItemBean> list = new ArrayList<>();
    /**
     * Selected keys, each formed as itemValue + itemName.
     */
    public Set<String> filterSet=new HashSet<>();
    private String filterType;//筛选项类型
    private String filterSource;
    private FilterBean filterBean;//筛选项
    EditText etSearch;
    TextView tvSearch;
    LinearLayout llSearch;
    private List<SearchBeans> searchBeans = new ArrayList<>();
    /**
     * The single request entry reused across pages and searches. Its page index is updated in
     * place before each request.
     */
    private SearchBeans mSearchBean = new SearchBeans();
    private int pageIndex = 1;
    private int pageSize = 20;
    private String sword;//搜索内容
    private FilterBean constructionFilterBean;

    /**
     * The fragment expects to be built here. onCreate reads "filterBean" from the arguments, and
     * without them getArguments returns null.
     */
    public static FilterSubFragment newInstance(FilterBean filterBean) {
        Bundle args = new Bundle();
        args.putSerializable("filterBean",filterBean);
        FilterSubFragment fragment = new FilterSubFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected SingleTypeAdapter<FilterItemBean> createAdapter(List<FilterItemBean> items) {
        // The adapter receives the live filterSet instance, so later edits in selected() reach it
        // before notifyDataSetChanged.
        return new FilterSubAdapter(activity,this,filterSet,filterBean);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_filter_sub;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // filterType and filterSource come from the host activity's intent and are sent with every
        // request.
        Intent intent = getActivity().getIntent();
        filterType = intent.getStringExtra("filterType");
        filterSource = intent.getStringExtra("filterSource");
        Bundle bundle = getArguments();
        filterBean = (FilterBean) bundle.getSerializable("filterBean");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The submit bar appears only in multi mode, because single mode closes the screen on the
        // first pick.
        if (filterBean.getIsSingle().equals("N")) {
            ll_submit.setVisibility(View.VISIBLE);
        }

        title.setText(filterBean.getTypeName());
        etSearch.setHint("请输入"+filterBean.getTypeName());
        etSearch.setHintTextColor(Color.parseColor("#999999"));

        // For a searchable type, the search row is shown and page 1 is requested with no keyword.
        // Otherwise the bean's own entries are shown directly and also copied into list for the
        // result lookup.
        if (filterBean.getIsLikeSearch().equals("Y")) {
            llSearch.setVisibility(View.VISIBLE);
            mSearchBean.setPageIndex(pageIndex);
            mSearchBean.setPageSize(pageSize);
            mSearchBean.setTypeCode(filterBean.getTypeCode());
            searchBeans.add(mSearchBean);
            getFiltersList();
        } else {
            list.addAll(filterBean.getItems());
            setData(filterBean.getItems());
        }
    }

    @Override
    public void onListItemClick(int position, FilterItemBean item) {
        super.onListItemClick(position, item);
        // Custom range bounds are read from preferences under these four keys.
        String beginDay = PreferenceUtil.getString("begin");
        String endDay = PreferenceUtil.getString("end");
        String minString = PreferenceUtil.getString("FILTER_min");
        String maxString = PreferenceUtil.getString("FILTER_max");

        // A custom entry is accepted only when both bounds exist and are in order. Otherwise a
        // toast explains why and the stored bounds are kept.
        if (item.getIsCustom().equals("Y")) {
            if (filterBean.getDataType().equals("Date")) {
                L.sdk("--------------自定义时间");
                if (!StringUtil.isNotEmpty(beginDay)) {
                    toast("请选择开始日期");
                    return;
                }
                if (!StringUtil.isNotEmpty(endDay)) {
                    toast("请选择结束日期");
                    return;
                }
                // A date that fails to parse is only logged, and the item still takes the raw
                // strings.
                try {
                    long begin = DateTimeUtil.string2Long(beginDay, DateTimeUtil.dateFormat_YMD());
                    long end = DateTimeUtil.string2Long(endDay, DateTimeUtil.dateFormat_YMD());
                    if (begin > end) {
                        toast("开始日期不能大于结束日期");
                        return;
                    }
                } catch (Exception e) {
                    L.sdk(e);
                }
                // Clearing itemValue makes the custom entry's selection key just its name.
                item.itemValue = "";
                item.setMinValue(beginDay);
                item.setMaxValue(endDay);
            } else {
                L.sdk("--------------请输入最小值");
                if (!StringUtil.isNotEmpty(minString)) {
                    toast("请输入最小值");
                    return;
                }
                if (!StringUtil.isNotEmpty(maxString)) {
                    toast("请输入最大值");
                    return;
                }
                // Bounds are compared as numbers, so "9" and "10" order correctly where a string
                // comparison would not.
                if (Double.parseDouble(minString) > Double.parseDouble(maxString)) {
                    toast("最小值不能大于最大值");
                    return;
                }
                item.itemValue = "";
                item.setMinValue(minString);
                item.setMaxValue(maxString);
            }
        }

        //返回上级前清空已保存的自定义区间
        PreferenceUtil.setString("begin", null);
        PreferenceUtil.setString("end", null);
        PreferenceUtil.setString("FILTER_min", null);
        PreferenceUtil.setString("FILTER_max", null);

        selected(item);
    }

    @Override
    public void loadMoreTask() {
        // pageIndex already points at the next page, because the previous successful response
        // advanced it.
        mSearchBean.setPageIndex(pageIndex);
        getFiltersList();
    }

    private AbsListView.OnScrollListener onScrollListener;

    /**
     * configListView installs its own scroll listener on the list, so an outside listener is kept
     * here and receives forwarded calls instead of replacing it.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Starts at 0, which is SCROLL_STATE_IDLE, so layout passes before the user scrolls do
            // not trigger a load.
            int lastScrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }

                this.lastScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (haveNext) {
                    if (lastScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                            || lastScrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                            ) {
                        if (!isMoreLoading) {
                            //剩下3条再加载更多
                            if (totalItemCount - visibleItemCount - firstVisibleItem <= 3) {
                                loadMoreTask();
                                isMoreLoading = true;
                            }
                        }

                    }
                }
            }
        });

        // Adds 8dp of horizontal inset and removes row dividers.
        int padding = DisplayUtil.dip2px(8);
        listView.setPadding(padding, 0, padding, 0);
        listView.setDividerHeight(0);
    }

    public void OnClick_Cancel() {
        // Closes without setting a result here.
        activity.finish();
    }

    public void OnClick_Submit() {
        // In multi mode this returns the bean rebuilt from the current toggles under the extra
        // "item".
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("item",initConstructionFilterBean()));
        activity.finish();
    }

    public void OnClick_Search() {
        // Starting a search resets paging to page 1 with the new keyword. searchBeans ends up
        // holding only mSearchBean.
        sword = etSearch.getText().toString();
        searchBeans.clear();
        pageIndex = 1;
        pageSize = 20;
        mSearchBean.setSword(sword);
        mSearchBean.setPageIndex(pageIndex);
        mSearchBean.setPageSize(pageSize);
        mSearchBean.setTypeCode(filterBean.getTypeCode());
        searchBeans.add(mSearchBean);
        getFiltersList();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard once the request is sent.
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

    }

    /**
     * Single mode and the 全部 entry both replace the whole selection and return at once. Other taps
     * toggle one key and wait for submit. Example: with {"ALL全部"} selected, tapping value "01"
     * name "红" gives {"01红"}, and tapping it again empties the set.
     */
    public void selected(FilterItemBean item) {
        //单选
        if (filterBean.getIsSingle().equals("Y")) {
            //清空原有
            filterSet.removeAll(filterSet);
            //再存储新的
            filterSet.add(item.getItemValue() + item.getItemName());
            notifyDataSetChanged();
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("item",initConstructionFilterBean()));
            activity.finish();
        } else if (item.getItemName().equals("全部")) {
            //清空原有
            filterSet.removeAll(filterSet);
            filterSet.add(item.getItemValue() + item.getItemName());
            notifyDataSetChanged();
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("item",initConstructionFilterBean()));
            activity.finish();
        } else {
            //多选
            filterSet.remove("ALL"+"全部");
            if (filterSet.contains(item.getItemValue() + item.getItemName())) {
                filterSet.remove(item.getItemValue() + item.getItemName());
            } else {
                filterSet.add(item.getItemValue() + item.getItemName());
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns filterBean itself with its items replaced by the selected entries of list, kept in
     * list order, each once.
     */
    public FilterBean initConstructionFilterBean() {
        // The new bean is discarded at once. From here on, the items of the shared filterBean are
        // emptied and refilled.
        constructionFilterBean = new FilterBean();
        constructionFilterBean = filterBean;
        constructionFilterBean.getItems().removeAll(constructionFilterBean.getItems());
        // Working on a copy of the keys means an entry that appears twice in list is added only
        // once.
        Set<String> keys = new HashSet<>(filterSet);
        for (FilterItemBean item : list) {
            if (keys.remove(item.getItemValue() + item.getItemName())) {
                constructionFilterBean.getItems().add(item);
            }
        }
        return constructionFilterBean;
    }

    /***
     * 获取所有筛选项详情
     */
    private void getFiltersList() {
        // Every request shows the loading indicator, and both callbacks dismiss it.
        showLoading();

        apii.getFiltersList(activity, App.curClient, new FilterRequest(filterType, filterSource, searchBeans),
                new XResponseListener2<FilterResponse>() {

                    @Override
                    public void succeed(FilterResponse response, Map<String, String> headers) {
                        dismissLoading();

                        // Cleared before the null check, so the scroll listener can request again
                        // even when no response arrives.
                        isMoreLoading = false;
                        if (response == null)
                            return;
                        int totalPage = 0;
                        //逐条对比，只取当前类型的筛选项
                        for (int i = 0; i < response.getDataLine().size(); i++) {
                            // The response can carry several filter types. Only entries whose
                            // typeCode matches this screen's, ignoring case, are used.
                            if (response.getDataLine().get(i).getTypeCode().equalsIgnoreCase(filterBean.getTypeCode())) {
                                // pageIndex is still the page that was requested. Page 1 replaces
                                // the adapter data, and later pages append to it.
                                if (pageIndex == 1) {
                                    setData(response.getDataLine().get(i).getItems());
                                    list.addAll(response.getDataLine().get(i).getItems());
                                } else if (pageIndex != 1) {
                                    addData(response.getDataLine().get(i).getItems());
                                    list.addAll(response.getDataLine().get(i).getItems());
                                }
                                // If no entry matches, totalPage stays 0, so haveNext becomes
                                // false.
                                totalPage = response.getDataLine().get(i).getTotalPage();
                            }
                        }
                        // Example with totalPage 3: responses for pages 1 and 2 advance pageIndex
                        // to 2 and then 3, and the page-3 response sets haveNext to false.
                        if (pageIndex < totalPage) {
                            haveNext = true;
                            pageIndex++;
                        } else {
                            haveNext = false;
                        }
                    }

                    @Override
                    public void failed(String code, String message) {
                        dismissLoading();
                        // pageIndex is not advanced on failure, so the next scroll retries the
                        // same page.
                        isMoreLoading = false;

                        toast(message);
                    }
                });
    }




}
