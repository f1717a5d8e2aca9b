/*
 * Shows a paged list of pending orders under a header bar with a newest tab, an amount tab and a
 * filter button, and opens an order's detail when a row is tapped. initializeView builds the
 * header and parses the default filter in seachbeanJson into searchBeans. updateOfPage sends
 * orderField, orderSort and searchBeans for one page and merges the reply into list, which the
 * adapter reads by position. Header taps and the filter screen's result first change that shared
 * sort and filter state and then call restartToGetFristPage, so the next request carries the new
 * values.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order_pending;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.OrderItemBean;
import com.talvonia.tryshopping.entity.response.order.PendOrderIndexResponse;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.PendOrderDetailActivity;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class POrderListActivity extends XBasePageListActivity {

    /**
     * Header views found in initializeView; topbarUI and onActivityResult recolour them, so they
     * must be assigned before any header click or result arrives.
     */
    TextView tv_desc_news, filter_text,tv_order_by_txt;
    ImageView iv_order_by_img;
    View tv_desc_price;

    /**
     * Rows shown by the adapter: updateOfPage refills or extends it, while viewHolder and
     * onItemClick index into it by adapter position, so it should change only together with
     * notifyDataSetChanged.
     */
    List<OrderItemBean> list = new ArrayList<>();

    /**
     * Default filter as a JSON array of two FilterBean entries with typeCodes o.OrderStatus and
     * o.take_status; it is parsed at start and again each time the newest tab is tapped.
     */
    String seachbeanJson = "[{\"current\":{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"未收银\",\"itemValue\":\"ALL\",\"maxValue\":\"\",\"minValue\":\"\"},\"dataType\":\"String\",\"isLikeSearch\":\"N\",\"isSingle\":\"Y\",\"items\":[{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"未收银\",\"itemValue\":\"NP\",\"maxValue\":\"\",\"minValue\":\"\"}],\"pageIndex\":1,\"pageSize\":20,\"sword\":\"\",\"totalPage\":1,\"typeCode\":\"o.OrderStatus\",\"typeName\":\"挂单状态\"},{\"current\":{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"否\",\"itemValue\":\"ALL\",\"maxValue\":\"\",\"minValue\":\"\"},\"dataType\":\"Number\",\"isLikeSearch\":\"N\",\"isSingle\":\"N\",\"items\":[{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"否\",\"itemValue\":\"0\",\"maxValue\":\"\",\"minValue\":\"\"}],\"pageIndex\":1,\"pageSize\":20,\"sword\":\"\",\"totalPage\":1,\"typeCode\":\"o.take_status\",\"typeName\":\"是否已取单\"}]";
    /**
     * Filter list sent with every page request and handed to FilterActivity; it is cleared and
     * refilled in place rather than reassigned, so every user sees the same list object.
     */
    List<FilterBean> searchBeans = new ArrayList<>();



    @Override
    public void initializeView() {
        setXTitleBar_CenterText("挂单收银");
        View view = api.getView(activity, R.layout.layout_fragment_head);
        view.findViewById(R.id.common_filter).setOnClickListener(this);
        tv_desc_news = (TextView) view.findViewById(R.id.tv_desc_news);
        filter_text = (TextView) view.findViewById(R.id.filter_text);
        tv_order_by_txt = (TextView) view.findViewById(R.id.tv_order_by_txt);
        iv_order_by_img = (ImageView)view.findViewById(R.id.iv_order_by_img);
        tv_desc_price =view.findViewById(R.id.tv_desc_price);
        tv_desc_news.setOnClickListener(this);
        tv_desc_price.setOnClickListener(this);
        // Fixes the header at full width and 48 dp high before it is added to the top bar.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48)));
        layout_topbar.addView(view);
        // Clearing before addAll keeps the default entries from doubling if initializeView runs
        // again.
        searchBeans.clear();
        L.sdk("------------"+seachbeanJson);
        // This local list shadows the order-row field, so parsing fills only searchBeans and
        // leaves the rows alone.
        List<FilterBean> list = XJsonUtils.jsonToListX(seachbeanJson, FilterBean.class);
        searchBeans.addAll(list);
    }

    /**
     * Sort state starts as newest, descending and is sent unchanged with each request; only
     * onClick changes it, and topbarUI reads it to style the header.
     */
    private String orderSort = "desc";
    private String orderField = "newOrder";

    @Override
    public void updateOfPage(int pageIndex) {
        apii.pOrderList(activity, pageIndex,orderField,orderSort,searchBeans,new XResponseListener2<PendOrderIndexResponse>() {
            @Override
            public void succeed(PendOrderIndexResponse bean, Map<String, String> orgResponse) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Page numbers are taken from the reply rather than from the pageIndex argument,
                // so paging continues from what the server reports.
                PageIndex = bean.PageIndex;
                PageCount = bean.PageCount;
                // Page 1 replaces the rows and later pages append: a reload that returns PageIndex
                // 1 with 20 rows leaves 20, and a following page 2 with 20 more gives 40.
                if (PageIndex == 1) list.clear();
                // A null DataLine leaves the rows unchanged, yet the adapter is still notified.
                if (null != bean.DataLine) list.addAll(bean.DataLine);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorId, String error) {
                // The refresh indicator is stopped on failure as well, so an error does not leave
                // it spinning.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(error);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, final int position) {
                OrderItemBean item = list.get(position);
                viewHolder.setTextView(R.id.tv_titleName, item.orderNo);// 挂单编号

                viewHolder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                viewHolder.setTextView(R.id.tv_orderStatus, item.orderStatusName);// 挂单状态
                // Color.parseColor throws IllegalArgumentException for text it cannot read, so
                // getStatusColor has to return a colour string for every status name it is given.
                String colorString = apii.getStatusColor(item.orderStatusName);
                viewHolder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(colorString));

                // All five key and value rows are made visible on every bind, because each row
                // reuses the common list layout.
                viewHolder.setVisibility(R.id.layout_line1, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line2, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line3, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line4, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line5, View.VISIBLE);
                viewHolder.setTextView(R.id.tv_line_key1, "订单类型");
                viewHolder.setTextView(R.id.tv_line_key2, "会员");
                viewHolder.setTextView(R.id.tv_line_key3, "实收金额");
                viewHolder.setTextView(R.id.tv_line_key4, "创建人");
                viewHolder.setTextView(R.id.tv_line_key5, "创建时间");
                viewHolder.setTextView(R.id.tv_line_value1, item.docTypeName);// 订单类型
                viewHolder.setTextView(R.id.tv_line_value2, item.memberName);// 会员
                // Concatenating with an empty string turns the amount into text before it is set.
                viewHolder.setTextView(R.id.tv_line_value3, item.realMoney + "");// 实收金额
                viewHolder.setTextView(R.id.tv_line_value4, item.source);// 创建人
                viewHolder.setTextView(R.id.tv_line_value5, item.orderDate);// 创建时间

                //取单号
                if (!TextUtils.isEmpty(item.takeCardNo)) {
                    viewHolder.setVisibility(R.id.ll_takeCardNo, View.VISIBLE);
                    viewHolder.setTextView(R.id.tv_takeCardNo,item.takeCardNo);
                } else {
                    viewHolder.setVisibility(R.id.ll_takeCardNo, View.GONE);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View v, int position) {
                OrderItemBean item = list.get(position);
                // Opens the detail screen for the tapped order, passing its order id.
                startActivityWithAnim(PendOrderDetailActivity.class, false, item.getOrderId());

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View v, int position) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back opens the main screen instead of only closing this one.
        startActivityWithAnim(App.getMainClass(), true);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are listed here; the header clicks are wired directly in initializeView.
        return new int[]{};
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                startActivityWithAnim(App.getMainClass(), true);
                break;
            case R.id.common_filter:
                // Request code 303 must match the check in onActivityResult; FilterActivity
                // receives the key pendOrder and the current searchBeans.
                startActivityForResult(FilterActivity.createIntent(activity, "pendOrder", searchBeans), 303);
                break;
            case R.id.tv_desc_news:
                // The sort is reset only when switching from another field. Tapping the tab again
                // keeps the sort but still restyles the header, restores the default filter and reloads.
                if (orderField == null || !orderField.equals("newOrder")){
                    orderField = "newOrder";
                    orderSort = "desc";
                }
                topbarUI();
                searchBeans.clear();
                List<FilterBean> list2 = XJsonUtils.jsonToListX(seachbeanJson, FilterBean.class);
                searchBeans.addAll(list2);
                restartToGetFristPage();
                break;
            // Amount tab cycle: from any other field it starts at amount descending, and each
            // further tap flips desc to asc and back. Unlike the newest tab, it empties
            // searchBeans, so the next request carries no filter, not even the default one.
            case R.id.tv_desc_price:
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
                searchBeans.clear();
                restartToGetFristPage();
                break;
            default:
                break;
        }
    }
    /**
     * Darkens the active tab's text to #333333, greys the other tab and the filter label to
     * #666666, and sets the arrow to the default icon for newest or the desc or asc icon for
     * amount; any other orderField leaves the header as it is.
     */
    private void topbarUI (){
        if (orderField != null && orderField.equals("newOrder")){
            tv_desc_news.setTextColor(Color.parseColor("#333333"));
            tv_order_by_txt.setTextColor(Color.parseColor("#666666"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            iv_order_by_img.setImageResource(R.mipmap.desc_default);
        }else if (orderField != null && orderField.equals("amount")){
            tv_desc_news.setTextColor(Color.parseColor("#666666"));
            tv_order_by_txt.setTextColor(Color.parseColor("#333333"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            if (orderSort != null && orderSort.equals("desc")){
                iv_order_by_img.setImageResource(R.mipmap.desc_desc);
            }else {
                iv_order_by_img.setImageResource(R.mipmap.desc_asc);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act; a cancelled filter screen leaves both the filter and the
        // list untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 303) {
                // The filter label turns the primary colour to mark a filter as applied, until
                // topbarUI greys it again.
                filter_text.setTextColor(getResources().getColor(R.color.primary_color));
                searchBeans.clear();
                // FilterActivity returns the chosen filters as JSON under the extra item, and they
                // replace searchBeans completely.
                String item = data.getStringExtra("item");
                List<FilterBean> list = XJsonUtils.jsonToListX(item, FilterBean.class);
                searchBeans.addAll(list);
                restartToGetFristPage();
            } else {
                // Any other request that returns OK reloads from the first page with the current
                // sort and filter.
                restartToGetFristPage();
            }
        }
    }




    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

}
