/*
 * Shows a paged list of smart replenishment records, with a header bar for choosing the sort. Each
 * page request sends the sort field and direction (orderField, orderSort), the filter beans and
 * the keyword to apii.getSmartReplenishmentList. A response for page 0 or 1 replaces the list, and
 * later pages are appended. Tapping a sort label changes that state, repaints the header through
 * topbarUI, clears the filters and reloads from the first page. Tapping a row opens its detail
 * screen with the row id, and the title bar buttons open the main screen or the add screen.
 */
package com.talvonia.tryshopping.x_ui.kucun.zhineng_buhuo;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Bean_smart_replenishment;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Response_smart_replenishment_list;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 智能补货列表界面
 */

public class SmartReplenishmentListActivity extends XBasePageListActivity {

    /**
     * Filter beans sent with every page request; both sort taps in onClick empty this list before
     * reloading.
     */
    private List<FilterBean> searchBeans=new ArrayList<>();
    /**
     * Search keyword sent with each request; pull-to-refresh resets it to null so the refresh
     * queries without it.
     */
    private String keyword;
    /**
     * Only "newOrder" and "amount" are recognised by topbarUI; "newOrder" is always paired with
     * "desc", while "amount" toggles between "desc" and "asc".
     */
    private String orderSort="desc";//desc  asc
    private String orderField="newOrder";//最新排序：newOrder  amount
    private TextView tv_desc_news;
    private TextView tv_order_by_txt;
    private TextView filter_text;
    private View tv_desc_price;
    private ImageView iv_order_by_img;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("智能补货");
        xTitleBar.setActionbarRightImages(R.mipmap.tianjia,-1,-1);
        // Pull-to-refresh drops the keyword but keeps the current sort and filters, then reloads
        // from the first page.
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                keyword=null;
                restartToGetFristPage();
            }
        });
        initTopBar();
    }

    /**
     * Inflates the sort header and routes its filter, newest and amount taps to this activity's
     * onClick. The header is fixed at 48dp high and placed in layout_topbar. topbarUI uses the
     * views found here, so this must run first, which initializeView ensures.
     */
    private void initTopBar() {
        View top_bar = api.getView(activity, R.layout.layout_fragment_head);
        top_bar.findViewById(R.id.common_filter).setOnClickListener(this);
        tv_desc_news = (TextView) top_bar.findViewById(R.id.tv_desc_news);
        filter_text = (TextView) top_bar.findViewById(R.id.filter_text);
        tv_order_by_txt = (TextView) top_bar.findViewById(R.id.tv_order_by_txt);
        iv_order_by_img = (ImageView) top_bar.findViewById(R.id.iv_order_by_img);
        tv_desc_price = top_bar.findViewById(R.id.tv_desc_price);
        tv_desc_news.setOnClickListener(this);tv_desc_price.setOnClickListener(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48));
        top_bar.setLayoutParams(params);
        layout_topbar.addView(top_bar);
    }

    @Override
    public void updateOfPage(int wantPage) {
        // The refresh spinner is stopped in both callbacks. For example, page 2 of a 3-page result
        // appends its rows after the rows already loaded for page 1.
        apii.getSmartReplenishmentList(activity, wantPage, orderField, orderSort, searchBeans, keyword, new XResponseListener2<Response_smart_replenishment_list>() {
            @Override
            public void succeed(Response_smart_replenishment_list response, Map<String, String> headerValue) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // When data is null, the list and page counters stay as they were; only the
                // spinner is stopped.
                if (response.data!=null){
                    PageIndex=response.data.pageIndex;
                    PageCount=response.data.pageCount;
                    // The server may number the first page 0 or 1, so both clear the old rows
                    // before the new ones are added.
                    if (PageIndex==0||PageIndex==1){
                        list.clear();
                    }
                    List<Bean_smart_replenishment> content = response.data.content;
                    if (content!=null){
                        list.addAll(content);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void failed(String failedType, String failedMessage) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(failedMessage);
            }
        });
    }

    /**
     * A new intent delivered to this activity reloads the list from the first page, keeping the
     * current sort and filters.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        restartToGetFristPage();
    }

    /**
     * Backing list shared with the adapter. updateOfPage changes it in place with clear and
     * addAll, because the adapter holds this same reference.
     */
    private List<Bean_smart_replenishment> list=new ArrayList<>();
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {


        // No sub-view click ids are passed, so only whole-row taps reach onItemClick. The shared
        // layout has five key/value lines, and each bind makes all of them visible.
        X1Adapter_RecyclerView_addHeaderFooter delegateAdapter = new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list,null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_smart_replenishment bean = list.get(position);

                holder.setTextView(R.id.tv_titleName, bean.smartReplenishmentNo);
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setVisibility(R.id.layout_line5, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "方案名称");
                holder.setTextView(R.id.tv_line_key2, "生成单据");
                holder.setTextView(R.id.tv_line_key3, "补货数量");
                holder.setTextView(R.id.tv_line_key4, "创建人");
                holder.setTextView(R.id.tv_line_key5, "创建时间");
                holder.setTextView(R.id.tv_line_value1, bean.programName);
                holder.setTextView(R.id.tv_line_value2, bean.orderTypeName);
                // The total quantity is a number and goes through XNumberUtils.formatDoubleX
                // before it is shown.
                holder.setTextView(R.id.tv_line_value3, XNumberUtils.formatDoubleX(bean.totalQuantity));
                holder.setTextView(R.id.tv_line_value4, bean.createName);
                holder.setTextView(R.id.tv_line_value5, bean.createDate);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View subItemView, int position) {
                Bean_smart_replenishment bean = list.get(position);
                // Opens the detail screen, passing the record's id as the serializable argument.
                api.startActivitySerializable(activity,SmartReplenishmentDetail.class,false,bean.id);
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View subItemView, int position) {
            }
        });

        return delegateAdapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.x_titlebar_left_iv:
                // The left title icon leaves for App.getMainClass() instead of simply finishing
                // this screen.
                startActivityWithAnim(App.getMainClass(), true);
                break;
            case R.id.x_titlebar_right_iv_a:
                api.startActivitySerializable(activity,AddSmartReplenishmentActivity.class,false);
                break;

            case R.id.tv_desc_news:
                // Tapping "newest" while it is already active skips the repaint, but it still
                // clears the filters and reloads.
                if(orderField==null||!orderField.equals("newOrder")){
                    orderField="newOrder";orderSort="desc";
                    topbarUI();
                }
                searchBeans.clear();
                restartToGetFristPage();
                break;
            case R.id.tv_desc_price:
                // Repeated taps on the amount label cycle the order: the first tap sets
                // amount/desc, the second amount/asc, and the third amount/desc again.
                if(orderField!=null&&orderField.equals("amount")){
                    if (orderSort!=null&&orderSort.equals("desc")){
                        orderSort="asc";
                    }else{
                        orderSort="desc";
                    }
                }else{
                    orderField="amount";orderSort="desc";
                }
                topbarUI();
                searchBeans.clear();
                restartToGetFristPage();
                break;
        }
    }

    /**
     * The active sort label is drawn in #333333 and the others in #666666. Newest uses the neutral
     * arrow, while amount shows a down or up arrow for desc or asc. Any other orderField leaves
     * the header unchanged.
     */
    private void topbarUI() {
        if (orderField!=null&&orderField.equals("newOrder")){
            tv_desc_news.setTextColor(Color.parseColor("#333333"));
            tv_order_by_txt.setTextColor(Color.parseColor("#666666"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            iv_order_by_img.setImageResource(R.mipmap.desc_default);
        }else if(orderField!=null&&orderField.equals("amount")){
            tv_desc_news.setTextColor(Color.parseColor("#666666"));
            tv_order_by_txt.setTextColor(Color.parseColor("#333333"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            if (orderSort!=null&&orderSort.equals("desc")){
                iv_order_by_img.setImageResource(R.mipmap.desc_desc);
            }else{
                iv_order_by_img.setImageResource(R.mipmap.desc_asc);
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

    /**
     * No extra ids are registered here, because the header taps are wired directly in initTopBar.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }




}
