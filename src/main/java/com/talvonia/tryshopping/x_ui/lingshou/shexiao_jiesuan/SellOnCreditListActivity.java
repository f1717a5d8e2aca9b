/*
 * Shows a paged list of credit-sale settlement orders and lets the user open one, add one, or
 * filter the list. The inherited paging base calls updateOfPage, and each response is merged into
 * the shared list that the adapter from getRecyclerViewAdapter draws, with page 0 or 1 replacing
 * the rows and later pages appending. The filter conditions in searchBeans go with every request;
 * FilterActivity returns new ones, which replace them in place and restart from the first page.
 * The list also restarts on onNewIntent, and on onResume when the App.isSellOnCreditListRefresh
 * flag is set.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shexiao_jiesuan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Bean_sell_on_credit;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Response_sell_on_credit_list;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：赊销结算单
 */
public class SellOnCreditListActivity extends XBasePageListActivity {

    /**
     * Turned to the primary colour once a filter result comes back; nothing in this class sets it
     * back.
     */
    private TextView filter_text;
    /**
     * Request code sent to FilterActivity and matched again in onActivityResult.
     */
    private static final int CODE_FILTER = 10010;
    /**
     * Current filter conditions. The same list instance is handed to FilterActivity and to every
     * list request, so it is cleared and refilled in place, never reassigned.
     */
    private List<FilterBean> searchBeans = new ArrayList<>();

    /**
     * Shows the server's totalCount for the whole query, not the number of rows loaded so far.
     */
    private TextView tv_totalOrder;

    /**
     * Only the first of the three right-hand title bar slots gets an image; onClick opens
     * AddSellOnCreditActivity for x_titlebar_right_iv_a.
     */
    @Override
    public void initializeView() {
        setXTitleBar_CenterText("赊销结算单");
        xTitleBar.setActionbarRightImages(R.mipmap.tianjia, -1, -1);

        initTopBar();
        initNoData();
    }
    private void initTopBar(){
        // Reuses a member-service top bar layout and relabels its count tag, so the total from
        // updateOfPage reads as a count of orders.
        View view = api.getView(activity,R.layout.c_topbar_member_service_list);
        TextView tv_totalCount_tag=(TextView)view.findViewById(R.id.tv_totalCount_tag);
        tv_totalCount_tag.setText("单");
        tv_totalOrder = (TextView)view.findViewById(R.id.tv_totalCount_fw);
        filter_text=(TextView)view.findViewById(R.id.filter_text);
        View filter=view.findViewById(R.id.common_filter);
        // Filter taps go to this activity's onClick, which opens FilterActivity.
        filter.setOnClickListener(this);
        layout_topbar.addView(view);
    }
    private void initNoData(){
        View view = api.getView(activity,R.layout.c_list_no_data);
        TextView tv_nodata_message=(TextView)view.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("还没有赊销结算单哦~");
        // The empty view fills the list area.
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(view);
        // The empty view starts visible; updateOfPage hides it once the accumulated list has at
        // least one row.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOfPage(int pageIndex) {
        // Fetches one page with the current filters; the callback stops the refresh spinner,
        // stores the server's paging numbers, merges rows and redraws.
        apii.getSettlementOnCreditList(activity, pageIndex, searchBeans, new XResponseListener2<Response_sell_on_credit_list>() {
            @Override
            public void succeed(Response_sell_on_credit_list obj, Map<String, String> headMap) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // With no data the spinner stops, but the rows, the total and the empty view keep
                // their previous state.
                if (null == obj.data) return;

                setSwipeRefreshLayoutIsRefreshing(false);

                // The server's page numbers overwrite the inherited paging fields.
                PageIndex = obj.data.pageIndex;
                PageCount = obj.data.pageCount;
                tv_totalOrder.setText(String.valueOf(obj.data.totalCount));
                // A first page or refresh replaces the rows; for example, pageIndex 1 drops the
                // old rows and pageIndex 2 appends to them.
                if(PageIndex==0||PageIndex==1){
                    //第一页或者刷新
                    list.clear();
                }
                List<Bean_sell_on_credit> content = obj.data.content;
                if (null != content) {
                    list.addAll(content);
                }
                // Visibility depends on the whole accumulated list, so an empty later page keeps
                // the rows already shown.
                layout_noData.setVisibility(list.size()>0?View.GONE:View.VISIBLE);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                // On failure the loaded rows stay as they were and only the error message is
                // shown.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);

            }
        });
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent always reloads from the first page.
        restartToGetFristPage();



    }

    @Override
    public void onResume() {
        super.onResume();
        // The global flag is cleared before the reload, so one setting causes exactly one reload
        // on the next resume.
        if (App.isSellOnCreditListRefresh) {
            App.isSellOnCreditListRefresh = false;
            restartToGetFristPage();
        }
    }

    /**
     * Row data shared by the adapter and the request callback; the adapter keeps this instance, so
     * it must be changed in place, not replaced.
     */
    private List<Bean_sell_on_credit> list = new ArrayList<>();

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {

        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list,    //添加头部和尾部
                null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int postion) {
                // The click position indexes this list directly, and the tapped order's id is
                // passed to the detail screen.
                Bean_sell_on_credit bean = list.get(postion);
                api.startActivitySerializable(activity, SellOnCreditDetailActivity.class, false, bean.id);
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_sell_on_credit bean = list.get(position);
                //左上标题
                holder.setTextView(R.id.tv_titleName, bean.orderNo);
                //状态
                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, bean.statusName);
                // The colour string comes from apii for the status name and goes through
                // Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
                String statusColorStr = apii.getStatusColor(bean.statusName);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(statusColorStr));

                //详情1
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setVisibility(R.id.layout_line5, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "类型");
                holder.setTextView(R.id.tv_line_key2, "会员");
                holder.setTextView(R.id.tv_line_key3, "金额");
                holder.setTextView(R.id.tv_line_key4, "创建人");
                holder.setTextView(R.id.tv_line_key5, "创建时间");

                holder.setTextView(R.id.tv_line_value1, bean.orderDocTypeName);
                holder.setTextView(R.id.tv_line_value2, bean.memberName);
                // totalRealAmount is a number and is formatted for display; the other values are
                // shown as they arrive.
                holder.setTextView(R.id.tv_line_value3, XNumberUtils.formatDoubleX(bean.totalRealAmount));
                holder.setTextView(R.id.tv_line_value4, bean.createName);
                holder.setTextView(R.id.tv_line_value5, bean.createDate);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int postion) {
            }

        });

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.x_titlebar_left_iv:
                // The back icon opens the app's main screen instead of simply closing this one.
                startActivityWithAnim(App.getMainClass(), true);
                break;
            case R.id.common_filter: {
                // Opens the filter screen with the key creditStatement, the value core and the
                // current conditions, so the choices already made can be shown.
                Intent intent = FilterActivity.createIntent(activity, "creditStatement", "core", searchBeans);
                startActivityForResult(intent, CODE_FILTER);
                break;
            }
            case R.id.x_titlebar_right_iv_a:
                api.startActivitySerializable(activity, AddSellOnCreditActivity.class, false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled filter keeps the current conditions and the rows.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_FILTER:
                    filter_text.setTextColor(getResources().getColor(R.color.primary_color));
                    // The local list declared below holds the returned filter conditions and hides
                    // the row field of the same name only inside this case.
                    searchBeans.clear();
                    String item = data.getStringExtra("item");
                    List<FilterBean> list = XJsonUtils.jsonToListX(item, FilterBean.class);
                    searchBeans.addAll(list);
                    restartToGetFristPage();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * No extra view ids are given to the base for click listening; the filter view registers
     * itself in initTopBar.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    /**
     * A null colour and zero height are returned for the list divider.
     */
    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

}
