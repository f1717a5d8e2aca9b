/*
 * Shows the goods lines of one achievement order as a paged list. initializeView reads the order
 * id from the intent. Each updateOfPage call then requests one page for that id, and its callback
 * merges the rows into the list shared with the adapter. The adapter draws each row as six
 * label/value lines. Page 0 or 1 replaces the list, and any later page is appended to it.
 */
package com.talvonia.tryshopping.x_ui.xietong.target_manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Bean_achievementDetail_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Response_getAchievementOrderDetail;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//业绩订单明细
public class AchievementOrderDetailActivity extends XBasePageListActivity {

    /**
     * The adapter built in getRecyclerViewAdapter keeps this same list object. So the callback
     * changes it in place and then calls notifyDataSetChanged, and never assigns a new list.
     */
    private List<Bean_achievementDetail_info> list = new ArrayList<>();

    private String id;//业绩订单id

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
    @Override
    public void initializeView() {
        setXTitleBar_CenterText("业绩订单明细");
        setXTitleBar_HideBottomLine();

        srfl.setBackgroundColor(getResources().getColor(R.color.background));

        // The list screen passes the order's id when it opens this page. Every page request uses
        // this id.
        id = getIntent().getStringExtra("0");//业绩订单id
    }

    //获取更多
    @Override
    public void updateOfPage(int pageIndex) {
        apii.getAchievementOrderDetail(activity, pageIndex, id, new XResponseListener2<Response_getAchievementOrderDetail>() {
            @Override
            public void succeed(Response_getAchievementOrderDetail object, Map<String, String> map) {
                // The refresh indicator is stopped before the null check, so it also stops when
                // the response has no data.
                setSwipeRefreshLayoutIsRefreshing(false);

                if (object == null || object.data == null)
                    return;

                // The page numbers from the server replace the base class's paging fields, so
                // later page loads follow what the server reports.
                PageIndex = object.data.pageIndex;
                PageCount = object.data.pageCount;
                // A reply for page 1 (or 0) drops the old rows. For example, a reply for page 2
                // keeps page 1's rows and adds its own rows after them.
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }
                List<Bean_achievementDetail_info> listTemp = object.data.content;
                if (listTemp != null) {
                    list.addAll(listTemp);
                }
                // Unlike the order list screen, this screen has no no-data view, so an empty
                // result only shows an empty list.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String status, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The id array includes iv_copy_title, but both click callbacks below are empty, so rows
        // react to neither taps nor long presses.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list_5, new int[]{R.id.iv_copy_title,}, new X1BaseListener() {
            int dp10 = api.dp2px(10);

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                View item_layout = holder.getItemView(R.id.item_layout);
                // Only the first row gets top padding. Position 0 gets 10dp on every side, and
                // later rows get 0 on top and 10dp at the bottom, so the gap between cards stays
                // at 10dp.
                item_layout.setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);

                Bean_achievementDetail_info object = list.get(position);

                // The row layout is shared with other lists that may hide lines, so all six lines
                // are made visible again on every bind.
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setVisibility(R.id.layout_line5, View.VISIBLE);
                holder.setVisibility(R.id.layout_line6, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "商品名称");
                holder.setTextView(R.id.tv_line_key2, "SKU码");
                holder.setTextView(R.id.tv_line_key3, "业绩金额");
                holder.setTextView(R.id.tv_line_key4, "实收金额");
                holder.setTextView(R.id.tv_line_key5, "计入业绩比例");
                holder.setTextView(R.id.tv_line_key6, "数量");
                holder.setTextView(R.id.tv_line_value1, object.itemName);
                holder.setTextView(R.id.tv_line_value2, object.sku);
                holder.setTextView(R.id.tv_line_value3, XNumberUtils.formatDoubleX(object.achievement));
                holder.setTextView(R.id.tv_line_value4, XNumberUtils.formatDoubleX(object.salesAmount));
                // The ratio is shown as the server sends it, with a percent sign added and no
                // scaling.
                holder.setTextView(R.id.tv_line_value5, XNumberUtils.formatDoubleX(object.ratio) + "%");
                // The unit is placed straight after the formatted quantity, with no space between
                // them.
                holder.setTextView(R.id.tv_line_value6, XNumberUtils.formatDoubleX(object.quantity)+object.itemUnit);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }
}
