/*
 * Shows a paged list of shelves in one of two modes, chosen by intent extra "0". In the default
 * mode, tapping a row opens its detail, and the title bar offers add, scan and search. In
 * "TAG_Select_Shelves" mode, rows toggle a selection flag and are pre-marked from a JSON list in
 * extra "1", and a bottom button returns the chosen shelves as JSON. updateOfPage fetches each
 * page with the current keyword and searchBeans and appends it to list, which backs the adapter.
 * Pull-to-refresh, a new intent, and filter or search results all restart from the first page.
 */
package com.talvonia.tryshopping.x_ui.good_info.shelves;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Bean_shelves_info;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Response_getShelvesList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_shelves;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShelvesListActivity extends XBasePageListActivity {
    /**
     * Request codes that tell filter results from search results in onActivityResult.
     */
    private static final int CODE_FILTER = 10010;
    private static final int CODE_SEARCH = 10011;
    /**
     * Filter conditions sent with every page request and handed to FilterActivity; a filter result
     * replaces them wholesale.
     */
    private List<FilterBean> searchBeans = new ArrayList<>();

    /**
     * Compared with "TAG_Select_Shelves" in setup, row binding and clicks, and passed to
     * ScanXActivity as well.
     */
    private String tag = "TAG_Shelves_List";//默认是货架管理列表 TAG_Select_Shelves：选择货架关联
    /**
     * Backs the adapter as the same instance, so it is cleared and appended rather than replaced;
     * otherwise notifyDataSetChanged would not see new rows.
     */
    private List<Bean_shelves_info> list = new ArrayList<>();
    /**
     * Shelves already related, decoded from extra "1"; used to pre-mark rows and to keep unloaded
     * related shelves on submit. Stays empty in the default mode.
     */
    private List<Bean_shelves> relationList = new ArrayList<>();
    /**
     * Null means no keyword; set from a search result and cleared on pull-to-refresh.
     */
    private String keyword;
    private TextView tv_totalOrder, filter_text;

    @Override
    public void initializeView() {
        //刷新
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh drops the keyword and greys the filter label but keeps searchBeans, so
                // the filter conditions still apply to the reloaded page.
                keyword = null;
                filter_text.setTextColor(Color.parseColor("#666666"));
                restartToGetFristPage();//更新第一页
            }
        });

        //TAG
        String tag0 = getIntent().getStringExtra("0");
        // A missing or empty extra keeps the default mode.
        if (!TextUtils.isEmpty(tag0)) tag = tag0;

        //TITLE RIGHT
        if (tag.equals("TAG_Select_Shelves")) {
            setXTitleBar_CenterText("关联货架");
            setXTitleBar_RightImage(R.mipmap.suosou_da);
            String data = getIntent().getStringExtra("1");//bean_shelves
            // Without extra "1", relationList stays empty and no row is pre-marked.
            if (!TextUtils.isEmpty(data)) relationList = XJsonUtils.jsonToListX(data, Bean_shelves.class);
            // The confirm bar exists only in selection mode; its tv_submit click is handled in
            // onClick.
            initBottomBar();
        } else {
            setXTitleBar_CenterText("货架管理");
            // onClick treats x_titlebar_right_iv_a as add and x_titlebar_right_iv_b the same as
            // the search image.
            xTitleBar.setActionbarRightImages(R.mipmap.tianjia, R.mipmap.suosou_da, -1);
        }

        initTopBar();
        initNoData();
    }

    /*------------------------------初始化--------------------------------*/
    private void initTopBar() {
        View v = api.getView(activity, R.layout.c_topbar_member_service_list);
        if (tag.equals("TAG_Select_Shelves")) {
            ((TextView) v.findViewById(R.id.tv_totalCount_tag)).setText("个货架");
        } else {
            ((TextView) v.findViewById(R.id.tv_totalCount_tag)).setText("个货架");
        }
        // tv_totalOrder shows the response TotalCount; filter_text turns the primary color after a
        // filter result and grey again on refresh.
        tv_totalOrder = (TextView) v.findViewById(R.id.tv_totalCount_fw);
        filter_text = (TextView) v.findViewById(R.id.filter_text);
        v.findViewById(R.id.common_filter).setOnClickListener(this);
        layout_topbar.addView(v);
    }

    private void initBottomBar() {
        View v = api.getView(activity, R.layout.common_bottombar);
        ((TextView) v.findViewById(R.id.tv_submit)).setText("确认关联");
        v.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(v);
    }

    private void initNoData() {
        View v = api.getView(activity, R.layout.c_list_no_data);
        ((TextView) v.findViewById(R.id.tv_nodata_message)).setText("还没有货架哦~");
        v.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(v);
        // Visible until the first response with rows; updateOfPage toggles it from the list size.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads from page one; the new intent's extras are not read here, so tag and
        // relationList keep their values.
        restartToGetFristPage();//更新第一页
    }

    /*-------------------------------数据-------------------------------*/
    @Override
    public void updateOfPage(int pageNo) {
        // On success, PageIndex and PageCount are stored in the base class's fields, which drive
        // further paging.
        apii.getShelvesList(activity, pageNo, keyword, searchBeans, new XResponseListener2<Response_getShelvesList>() {
            @Override
            public void succeed(Response_getShelvesList response, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                if (response != null) {
                    setSwipeRefreshLayoutIsRefreshing(false);
                    PageIndex = response.PageIndex;
                    PageCount = response.PageCount;
                    tv_totalOrder.setText(String.valueOf(response.TotalCount));
                    // Example: a response with PageIndex 1 replaces the rows, and one with
                    // PageIndex 2 appends to them.
                    if (PageIndex == 0 || PageIndex == 1) list.clear();

                    List<Bean_shelves_info> DataLine = response.DataLine;
                    if (DataLine != null) {
                        //关联货架 初始化isUserSelect状态
                        if (tag.equals("TAG_Select_Shelves") && relationList.size() > 0) {
                            for (Bean_shelves shelves : relationList) {
                                for (Bean_shelves_info shelvesInfo : DataLine) {
                                    if (shelves.productShelfId.equals(shelvesInfo.id)) {
                                        shelvesInfo.isUserSelect = true;
                                        break;
                                    }
                                }
                            }
                        }
                        list.addAll(DataLine);
                    }

                    // An empty list, for example a filter with no matches, shows the no-data
                    // layout again.
                    layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                // A failure stops the spinner and shows the message but leaves the rows already
                // shown in place.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorInfo);
            }
        });
    }

    /*-------------------------------LIST-------------------------------*/
    @Override
    public int getRecyclerViewDividerHeight() {
        // No divider: zero height and no color.
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_shelves_info shelves_info = list.get(position);

                holder.setTextView(R.id.tv_titleName, shelves_info.code);//编码
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);

                holder.setTextView(R.id.tv_line_key1, "货架名称");
                holder.setTextView(R.id.tv_line_key2, "活跃状态");
                holder.setTextView(R.id.tv_line_key3, "创建人");
                holder.setTextView(R.id.tv_line_key4, "创建时间");
                holder.setTextView(R.id.tv_line_value1, shelves_info.name);
                // Only the value "1" shows the first label; any other value shows the second.
                holder.setTextView(R.id.tv_line_value2, shelves_info.isActive.equals("1") ? "是" : "否");
                holder.setTextView(R.id.tv_line_value3, shelves_info.createName);
                holder.setTextView(R.id.tv_line_value4, shelves_info.createDate);

                //关联货架
                if (tag.equals("TAG_Select_Shelves")) {
                    // The select icon is shown only in selection mode, drawn from the row's
                    // isUserSelect.
                    holder.setVisibility(R.id.iv_select, View.VISIBLE);
                    holder.setImageView(R.id.iv_select, shelves_info.isUserSelect ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_shelves_info shelves_info = list.get(position);
                if (tag.equals("TAG_Select_Shelves")) {//关联货架
                    //isUserSelect ,true-false, false-true
                    shelves_info.isUserSelect = !shelves_info.isUserSelect;
                    adapter.notifyDataSetChanged();
                } else {//货架列表
                    // Passes only the shelf id to the detail screen.
                    api.startActivitySerializable(activity, ShelvesDetailActivity.class, false, shelves_info.id);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    /*-------------------------------点击-------------------------------*/
    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns no ids, so this hook registers no extra views; the filter and submit views set
        // this as their listener directly.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_filter://筛选
                // The current searchBeans go to FilterActivity; its result comes back under
                // CODE_FILTER.
                startActivityForResult(FilterActivity.createIntent(activity, "productShelf", "product", searchBeans), CODE_FILTER);
                break;
            case R.id.x_titlebar_right_iv_a://添加
                api.startActivitySerializable(activity, AddShelvesActivity.class, false);
                break;
            // Scan and search both open ScanXActivity with the mode tag and current keyword, and
            // the result comes back under CODE_SEARCH.
            case R.id.x_titlebar_right_iv_b://扫一扫
            case R.id.x_titlebar_right_iv://搜索
                api.startActivityForResultSerializable(activity, ScanXActivity.class, CODE_SEARCH, tag, keyword);
                break;
            case R.id.tv_submit://确定关联
                // Collects the selected rows among the pages loaded so far, and each shelf from
                // relationList that is on no loaded row (an unloaded page), so it stays related.
                List<Bean_shelves_info> dataList = new ArrayList<>();
                for (Bean_shelves_info shelvesInfo : list) {
                    if (shelvesInfo.isUserSelect) {
                        dataList.add(shelvesInfo);
                    }
                }
                // Example: relationList holds A and B, and the loaded list has A unselected. A is
                // not returned because it was deselected, while B, not loaded, is returned with
                // only its id, code and name.
                for (Bean_shelves shelves : relationList) {
                    boolean loaded = false;
                    for (Bean_shelves_info shelvesInfo : list) {
                        if (shelves.productShelfId.equals(shelvesInfo.id)) loaded = true;
                    }
                    if (!loaded) {
                        Bean_shelves_info shelvesInfo = new Bean_shelves_info();
                        shelvesInfo.id = shelves.productShelfId;
                        shelvesInfo.code = shelves.productShelfCode;
                        shelvesInfo.name = shelves.productShelfName;
                        dataList.add(shelvesInfo);
                    }
                }
                // Returns the collected shelves to the caller as one JSON string.
                api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(dataList));
                break;
        }
    }

    /*------------------------------启动---------------------------*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on; cancelling leaves keyword and filters unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case CODE_FILTER://筛选
                        filter_text.setTextColor(getResources().getColor(R.color.primary_color));
                        // Clearing before addAll makes the new filter replace the old one rather
                        // than extend it.
                        searchBeans.clear();
                        List<FilterBean> dataList = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
                        searchBeans.addAll(dataList);
                        restartToGetFristPage();//重新 更新
                        break;
                    case CODE_SEARCH://扫码搜索
                        // The keyword comes from the result's extra "0" and applies to every page
                        // until the next refresh.
                        keyword = data.getStringExtra("0");
                        restartToGetFristPage();//重新 更新
                        break;
                }
                break;
            case RESULT_CANCELED:
                break;
        }
    }
}
