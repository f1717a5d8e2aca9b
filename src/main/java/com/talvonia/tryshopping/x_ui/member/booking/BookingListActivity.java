/*
 * Shows a paged list of booking orders for one member. Each page is fetched through
 * apii.bookingOrderList with the member id and the current filters, and the rows go into a shared
 * list that the recycler adapter reads. A header added to the top bar shows the total count and
 * opens FilterActivity; its result replaces the filters and reloads from the first page. A
 * broadcast receiver, registered in initializeView and unregistered in onDestroy, either patches
 * the status names of one loaded order in place or reloads the whole list.
 */
package com.talvonia.tryshopping.x_ui.member.booking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Bean_DataLine_bookOrderList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Response_bookOrderList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BookingListActivity extends XBasePageListActivity {
    /**
     * Read from intent extra "0" in initializeView and sent unchanged with every page request.
     */
    String memberId;

    /**
     * Backing data for the adapter; it is cleared only when page 1 arrives, so later pages append,
     * and the receiver edits its items in place.
     */
    List<Bean_DataLine_bookOrderList> list = new ArrayList<>();
    TextView tv_totalCount;
    TextView tv_shaixuan;
    /**
     * Current filter selection, sent with every page request and passed to FilterActivity so it
     * can show the existing choices; it is replaced as a whole when request 303 returns.
     */
    private List<FilterBean> filterList = new ArrayList<>();

    @Override
    public void initializeView() {
        // Registered before anything else so update broadcasts reach the list for the whole life
        // of the screen.
        registerBroadcastReceiver();
        memberId = getIntent().getStringExtra("0");

        setXTitleBar_CenterText("预约单");

        View view = api.getView(activity, R.layout.c_booking_list_filter);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(45.0F)));
        tv_totalCount = (TextView) view.findViewById(R.id.tv_totalCount);
        tv_shaixuan = (TextView) view.findViewById(R.id.tv_shaixuan);
        // Routes the tap to this activity's onClick, where the layout_shaixuan case opens the
        // filter screen.
        view.findViewById(R.id.layout_shaixuan).setOnClickListener(this);
        layout_topbar.addView(view);
    }

    @Override
    public void updateOfPage(int toPage) {
        apii.bookingOrderList(activity, toPage, memberId, filterList, new XResponseListener<Response_bookOrderList>() {
            @Override
            public void succeed(Response_bookOrderList response) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Stores the server's page values in the inherited paging fields rather than
                // trusting toPage.
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;

                tv_totalCount.setText("" + response.TotalCount);
                // Page 1 means a fresh load, so old rows are dropped first; after pages 1 to 3 are
                // loaded, a refresh clears all three pages before the new first page is added.
                if (PageIndex == 1) {
                    list.clear();
                }
                List<Bean_DataLine_bookOrderList> dataLine = response.DataLine;
                // A null DataLine still reaches notifyDataSetChanged, so a cleared list redraws as
                // empty.
                if (dataLine != null) {
                    list.addAll(dataLine);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, String message) {
                // On failure the spinner stops and the message is shown, but the loaded rows stay
                // as they were.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_DataLine_bookOrderList item = list.get(position);
                startActivityWithAnim(BookingDetailActivity.class, false, item.orderId);
            }

            @Override
            public void viewHolder(X1BaseViewHolder h, int position) {
                Bean_DataLine_bookOrderList item = list.get(position);
                h.setTextView(R.id.tv_titleName, item.orderNo);

                h.setVisibility(R.id.tv_payStatus, View.VISIBLE);
                h.setTextView(R.id.tv_payStatus, item.assignStatusName);
                // The colour string is looked up by status display name, and Color.parseColor
                // throws IllegalArgumentException if it is not a valid colour string.
                String colorString = apii.getStatusColor(item.assignStatusName);
                h.getTextView(R.id.tv_payStatus).setTextColor(Color.parseColor(colorString));

                h.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                h.setTextView(R.id.tv_orderStatus, item.statusName);
                colorString = apii.getStatusColor(item.statusName);
                h.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(colorString));


                // Every row and both status views are set visible on each bind, so a recycled
                // holder never keeps a hidden state.
                h.setVisibility(R.id.layout_line1, View.VISIBLE);
                h.setVisibility(R.id.layout_line2, View.VISIBLE);
                h.setVisibility(R.id.layout_line3, View.VISIBLE);
                h.setVisibility(R.id.layout_line4, View.VISIBLE);
                h.setVisibility(R.id.layout_line5, View.VISIBLE);
                h.setVisibility(R.id.layout_line6, View.VISIBLE);
                h.setTextView(R.id.tv_line_key1, "顾客姓名");
                h.setTextView(R.id.tv_line_key2, "联系电话");
                h.setTextView(R.id.tv_line_key3, "预约项目");
                h.setTextView(R.id.tv_line_key4, "预约时间");
                h.setTextView(R.id.tv_line_key5, "创建人");
                h.setTextView(R.id.tv_line_key6, "创建时间");
                h.setTextView(R.id.tv_line_value1, item.userName);
                h.setTextView(R.id.tv_line_value2, item.phone);
                h.setTextView(R.id.tv_line_value3, item.bookingItemName);
                h.setTextView(R.id.tv_line_value4, item.bookingDate);
                h.setTextView(R.id.tv_line_value5, item.createName);
                h.setTextView(R.id.tv_line_value6, item.createDate);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }


    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_shaixuan:
                // Request code 303 must match the check in onActivityResult.
                startActivityForResult(FilterActivity.createIntent(activity, "bookingOrder", "mem", filterList), 303);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the filters, the label tint and the list untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 303) {
                // Tints the filter label with the primary colour once a filter result has been
                // applied.
                tv_shaixuan.setTextColor(getResources().getColor(R.color.primary_color));
                filterList.clear();
                // Filters come back as a JSON string in extra "item"; clearing first makes the
                // result replace the old selection instead of merging with it.
                List<FilterBean> list = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
                filterList.addAll(list);

                // The spinner is shown by hand because this reload does not start from a swipe
                // gesture.
                setSwipeRefreshLayoutIsRefreshing(true);
                restartToGetFristPage();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no broadcast reaches a destroyed screen.
        unregisterReceiver();
        super.onDestroy();
    }

    /***************************  广播  ***********************************/
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extras "0", "1" and "2" carry the order id, the status name and the assign status
            // name.
            if (intent.getAction().equals(App.BroadcastReceiver_Action_Update_booking_list)) {
                String orderId = intent.getStringExtra("0");
                String statusName = intent.getStringExtra("1");
                String assignStatusName = intent.getStringExtra("2");
                // With an id, only the first loaded item that matches gets new statuses and the
                // rows redraw without a network call; an id that is not loaded changes nothing.
                // Without an id, the list reloads from page 1.
                if (!TextUtils.isEmpty(orderId)) {
                    for (Bean_DataLine_bookOrderList item : list) {
                        if (item.orderId.equals(orderId)) {
                            item.assignStatusName = assignStatusName;
                            item.statusName = statusName;
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    restartToGetFristPage();
                }
            }
        }
    };

    public void registerBroadcastReceiver() {
        // Registers for this one action only, which is the action onReceive checks.
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_booking_list);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
