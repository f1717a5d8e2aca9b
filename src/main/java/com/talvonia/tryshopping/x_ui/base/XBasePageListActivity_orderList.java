/*
 * Builds the shared parts of an order list screen on top of the paged list base: a top bar with a
 * search box, sort toggles by date and by amount, and a filter button, plus a bottom bar with two
 * action buttons and count labels, and an empty-state view. setView adds these views before the
 * parent's setView runs, then configures pull-to-refresh. The current query is held in public
 * fields: keyword, orderField, orderSort, searchBeans and filteredList. Each user action that
 * changes them then calls restartToGetFristPage. Results from the filter screens come back through
 * onActivityResult under CODE_FILTER or CODE_FILTER_DATATABLE.
 */
package com.talvonia.tryshopping.x_ui.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable.Bean_parameters_info;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带数据表的分页列表
 */
public abstract class XBasePageListActivity_orderList<T> extends XBasePageListActivity<T> {

    public TextView tv_submit;
    public TextView tv_submit1;
    public TextView tv_orderCount;
    public TextView text_orderCount;

    public List<FilterBean> searchBeans = new ArrayList<>();
    public List<Bean_parameters_info> filteredList = new ArrayList<>();

    public TextView tv_noData_msg;

    @Override
    public void setView() {
        dp10 = api.dp2px(10);

        setXTitleBar_HideBottomLine();
        initTopBar();
        initBottomBar();
        initNoDataView();

        super.setView();

        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        // Pull-to-refresh drops the keyword before reloading, but it leaves the search box text
        // and the filter lists as they are.
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                keyword = "";
                restartToGetFristPage();
            }
        });

        // The empty message is built from the title text as it is at this moment, so the title
        // must already be set. For example, a title of "订单" gives "没有订单哦~", and an empty title
        // keeps the default text.
        String hint = xTitleBar.actionbar_center_tv.getText().toString();
        tv_noData_msg.setText(TextUtils.isEmpty(hint) ? "暂无数据" : String.format("没有%s哦~", hint));
    }

    //--------------------------------------------------------------------------------------------共用界面部分start
    /**
     * 搜索关键字
     */
    public String keyword = "";
    public EditText et_Search;
    public ImageView iv_clear;

    public View layout_topBar_filter;

    public TextView tv_desc_news, tv_order_by_txt;
    public ImageView iv_order_by_img;

    public int dp10;

    /**
     * 网络请求，以下固定参数
     */
    public String orderField = "date";//date、amount
    public String orderSort = "desc";//desc 降序；asc 升序。

    protected void initTopBar() {
        View topBar = api.getView(activity, R.layout.layout_fragment_head_5);
        View topBar_search_bottomLine = topBar.findViewById(R.id.topBar_search_bottomLine);
        topBar_search_bottomLine.setVisibility(View.GONE);
        topBar.findViewById(R.id.iv_screen).setOnClickListener(this);

        layout_topBar_filter = topBar.findViewById(R.id.layout_topBar_filter);

        tv_desc_news = (TextView) topBar.findViewById(R.id.tv_desc_news);
        tv_order_by_txt = (TextView) topBar.findViewById(R.id.tv_order_by_txt);
        iv_order_by_img = (ImageView) topBar.findViewById(R.id.iv_order_by_img);
        tv_desc_news.setOnClickListener(this);
        topBar.findViewById(R.id.tv_desc_price).setOnClickListener(this);

        iv_clear = (ImageView) topBar.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);

        et_Search = (EditText) topBar.findViewById(R.id.et_Search);
        et_Search.setHint("搜索单号");
        // Any editor action, not only the search key, hides the keyboard and reloads from the
        // first page. Returning true consumes the event. keyword is already current here because
        // the watcher below updates it on every edit.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                api.hideSoftKeyboard(activity);
                restartToGetFristPage();
                return true;
            }
        });


        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so " 123 " searches for "123". Whitespace-only input counts
                // as empty and keeps the clear icon hidden.
                keyword = s.toString().trim();
                iv_clear.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            }
        });

        layout_topbar.addView(topBar);
    }

    /**
     * 向底部添加按钮栏目
     */
    protected void initBottomBar() {
        View bottomBar = api.getView(activity, R.layout.layout_list_bottombar);

        tv_submit = (TextView) bottomBar.findViewById(R.id.tv_submit);
        tv_submit1 = (TextView) bottomBar.findViewById(R.id.tv_submit1);

        tv_submit.setOnClickListener(this);
        tv_submit1.setOnClickListener(this);

        tv_orderCount = (TextView) bottomBar.findViewById(R.id.tv_orderCount);
        text_orderCount = (TextView) bottomBar.findViewById(R.id.text_orderCount);


        layout_bottombar.addView(bottomBar);
    }

    /**
     * Fills layout_noData with a full-size view. Its default message is replaced at the end of
     * setView.
     */
    private void initNoDataView() {
        View noData_view = api.getView(activity, R.layout.c_list_no_data);
        tv_noData_msg = (TextView) noData_view.findViewById(R.id.tv_nodata_message);
        tv_noData_msg.setText("暂无数据");
        noData_view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(noData_view);
    }

    /**
     * These request codes are what onActivityResult uses to tell the two kinds of filter result
     * apart.
     */
    public static final int CODE_FILTER = 303;
    public static final int CODE_FILTER_DATATABLE = 304;

    /**
     * Turns filteredList into request parameters keyed by each bean's name. If two beans share a
     * name, the later one wins. An empty list gives an empty map.
     */
    public Map<String, Object> getFilterMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        for (Bean_parameters_info bean : filteredList) {
            map.put(bean.name, bean.getSelectValue());
        }
        return map;
    }

    @Override
    public void onClick(View v) {
        // The parent's handler runs first. Only the ids below get extra handling here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear:
                et_Search.setText("");
                restartToGetFristPage();
                break;
            case R.id.tv_desc_news:
                // Tapping the date sort switches to date/desc only if it is not already active. A
                // repeated tap keeps the order but still clears searchBeans and reloads.
                if (orderField == null || !orderField.equals("date")) {
                    orderField = "date";
                    orderSort = "desc";
                    topbarUI();
                }
                searchBeans.clear();
                restartToGetFristPage();
                break;
            case R.id.tv_desc_price:
                // The first tap on amount selects amount/desc, and later taps flip the direction.
                // For example: date → amount/desc → amount/asc → amount/desc.
                if (orderField != null && orderField.equals("amount")) {
                    if (orderSort != null && orderSort.equals("desc")) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                } else {
                    orderField = "amount";
                    orderSort = "desc";
                }

                topbarUI();
                // Both sort taps clear the filter list returned under CODE_FILTER. filteredList is
                // kept.
                searchBeans.clear();
                restartToGetFristPage();
                break;
        }
    }

    /**
     * Shows the active sort label in #333333 and the inactive one in #999999, and picks the arrow
     * icon: the neutral one for date, and desc or asc for amount. Any other orderField value
     * leaves the views unchanged.
     */
    public void topbarUI() {
        if (orderField != null && orderField.equals("date")) {
            tv_desc_news.setTextColor(Color.parseColor("#333333"));
            tv_order_by_txt.setTextColor(Color.parseColor("#999999"));
            iv_order_by_img.setImageResource(R.mipmap.desc_default_5);

        } else if (orderField != null && orderField.equals("amount")) {
            tv_desc_news.setTextColor(Color.parseColor("#999999"));
            tv_order_by_txt.setTextColor(Color.parseColor("#333333"));
            if (orderSort != null && orderSort.equals("desc")) {
                iv_order_by_img.setImageResource(R.mipmap.desc_desc_5);
            } else {
                iv_order_by_img.setImageResource(R.mipmap.desc_asc_5);
            }
        }
    }

    //--------------------------------------------------------------------------------------------共用界面部分end

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an intent are ignored for both codes.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == CODE_FILTER) {
            searchBeans.clear();
            // Replaces searchBeans with the list parsed from the "item" extra. The refresh spinner
            // is shown before the reload starts.
            List<FilterBean> list = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
            searchBeans.addAll(list);
            setSwipeRefreshLayoutIsRefreshing(true);
            restartToGetFristPage();
        } else if (requestCode == CODE_FILTER_DATATABLE) {
            // The data-table filter arrives under the extra key "0" and replaces filteredList.
            // getFilterMap then turns that list into parameters.
            String json = data.getStringExtra("0");
            filteredList.clear();
            filteredList.addAll(XJsonUtils.jsonToListX(json, Bean_parameters_info.class));
            setSwipeRefreshLayoutIsRefreshing(true);
            restartToGetFristPage();
        }
    }
}
