/*
 * Shows a paged list of goods price tag documents loaded from the server, with a total count in a
 * top bar and a placeholder when no rows are loaded. The base page-list class calls updateOfPage
 * with a page index. The response either replaces or extends the list field, and the adapter draws
 * from that same list. A keyword sent with every page request is set by the scan/search screen's
 * result and cleared by pull-to-refresh, and each of these restarts from the first page. Title bar
 * icons open the add screen, the search screen and the app's main screen.
 */
package com.talvonia.tryshopping.x_ui.lingshou.priceTag;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Bean_good_priceTag;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Response_goodPriceTagList;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品价签
 */
public class GoodPriceTagListActivity extends XBasePageListActivity {

    // ----------------------------------------------------- 查询条件相关
    private String keyword;
    /**
     * Filter conditions sent with every page request; nothing shown here adds to it, so it stays
     * empty.
     */
    private List<FilterBean> searchBeans = new ArrayList<>();
    // ----------------------------------------------------- UI相关
    private List<Bean_good_priceTag> list = new ArrayList<>();
    /**
     * Shows the server's totalCount, rewritten on every successful page load that has data.
     */
    private TextView tv_totalOrder;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("商品价签");
        // Right-side icons, passed in order: add first, then search; the third argument is -1
        // rather than an image. onClick handles x_titlebar_right_iv_a as add and
        // x_titlebar_right_iv_b as search.
        xTitleBar.setActionbarRightImages(R.mipmap.tianjia, R.mipmap.suosou_da, -1);
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops any search keyword, so the list returns to the unfiltered
                // first page.
                keyword = null;
                restartToGetFristPage();
            }
        });

        initTopBar();
        initNoData();
    }

    private void initTopBar() {
        View topBar = api.getView(activity, R.layout.c_topbar_member_service_list);
        ((TextView) topBar.findViewById(R.id.tv_totalCount_tag)).setText("张单");
        tv_totalOrder = (TextView) topBar.findViewById(R.id.tv_totalCount_fw);
        // The shared top bar layout includes a filter control, which this screen hides.
        topBar.findViewById(R.id.common_filter).setVisibility(View.GONE);
        layout_topbar.addView(topBar);
    }

    private void initNoData() {
        View layout_noData_inner = api.getView(activity, R.layout.c_list_no_data);
        ((TextView) layout_noData_inner.findViewById(R.id.tv_nodata_message)).setText("还没有商品价签哦~");
        layout_noData_inner.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(layout_noData_inner);
        // The placeholder starts visible and is hidden only after a load leaves at least one row
        // in the list.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this activity reloads from the first page, keeping the current
        // keyword.
        restartToGetFristPage();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                // position indexes the list field directly, so the adapter and the load callback
                // must work on the same list instance.
                final Bean_good_priceTag item = list.get(position);
                holder.setTextView(R.id.tv_titleName, item.tagNo);

                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "单据名称");
                holder.setTextView(R.id.tv_line_key2, "商品数量");
                holder.setTextView(R.id.tv_line_key3, "创建人");
                holder.setTextView(R.id.tv_line_key4, "创建时间");
                holder.setTextView(R.id.tv_line_value1, item.tagName);
                // totalQty is concatenated with "" to get its text form.
                holder.setTextView(R.id.tv_line_value2, item.totalQty + "");
                holder.setTextView(R.id.tv_line_value3, item.createName);
                holder.setTextView(R.id.tv_line_value4, item.createDate);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_good_priceTag item = list.get(position);
                // Only the tag's id is passed as the serializable extra to the detail screen.
                api.startActivitySerializable(activity, GoodPriceTagDetailActivity.class, false, item.id);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        });
    }

    @Override
    public void updateOfPage(int pageIndex) {
        apii.getGoodPriceTagList(activity, pageIndex, keyword, searchBeans, new XResponseListener2<Response_goodPriceTagList>() {
            public void succeed(Response_goodPriceTagList response, Map<String, String> header) {
                setSwipeRefreshLayoutIsRefreshing(false);

                // A success with null data stops the refresh spinner and changes nothing else.
                if (response.data != null) {
                    setSwipeRefreshLayoutIsRefreshing(false);
                    PageIndex = response.data.pageIndex;
                    PageCount = response.data.pageCount;
                    tv_totalOrder.setText(String.valueOf(response.data.totalCount));
                    // Uses the page index the server reports, not the one requested: page 0 or 1
                    // replaces the list and any higher page appends, so loading pages 1, 2 and 3
                    // accumulates all three pages' rows.
                    if (PageIndex == 0 || PageIndex == 1) {
                        list.clear();
                    }
                    if (response.data.content != null) {
                        list.addAll(response.data.content);
                    }
                    // The placeholder state follows the whole accumulated list, not just this
                    // page's rows.
                    layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

            public void failed(String errCode, String errDesc) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // On failure the list keeps its rows and the error text is shown as a toast.
                toast(errDesc);
            }
        });
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                // The back icon opens the app's main screen rather than just finishing this one.
                startActivityWithAnim(App.getMainClass(), true);
                break;
            /***************************** 标题栏 右键 ******************************/
            case R.id.x_titlebar_right_iv_a:
                api.startActivitySerializable(activity, AddGoodPriceTagActivity.class, false);
                break;
            case R.id.x_titlebar_right_iv_b:

                // The current keyword is handed to the scan/search screen along with a tag string;
                // its result comes back in onActivityResult under CODE_SEARCH.
                api.startActivityForResultSerializable(activity, ScanXActivity.class, CODE_SEARCH,"TAG_Good_Price_Tag",keyword);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled search keeps the existing keyword and list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_SEARCH:
                    // The search screen returns its text under extra "0". It becomes the keyword
                    // for all later page requests until a refresh clears it.
                    keyword = data.getStringExtra("0");
                    //开始搜索
                    restartToGetFristPage();
                    break;
            }
        }
    }

    private static final int CODE_SEARCH = 10011;
}
