/*
 * Shows a paged list of GoodsInOrderItemBean orders, fetched through apii.caigouOrderList with the
 * current sort field, sort direction, filter criteria and keyword. The header bar, the filter
 * screen and the scan screen each change one of those inputs and then call restartToGetFristPage.
 * updateOfPage fills the shared list and the adapter draws from it. A broadcast either patches one
 * order's status in that list or triggers a full reload.
 */
package com.talvonia.tryshopping.x_ui.caigou;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.goodsin.GoodsInOrderItemBean;
import com.talvonia.tryshopping.entity.response.goodsin.GoodsInOrderListResponse;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.activity.XSDKActivity;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Supplies page fetching through updateOfPage and row binding through getRecyclerViewAdapter; the
 * paging fields, adapter, srfl and layout_topbar come from XBasePageListActivity.
 */
public class CaigouOrderListActivity extends XBasePageListActivity {

    TextView tv_desc_news, filter_text, tv_order_by_txt;
    ImageView iv_order_by_img;
    View tv_desc_price;
    /**
     * The same list instance is read by the adapter, the broadcast receiver and updateOfPage, so
     * it is only cleared and appended to, never reassigned.
     */
    List<GoodsInOrderItemBean> list = new ArrayList<>();
    /**
     * Criteria returned by FilterActivity and sent with every page request; either sort button
     * empties it.
     */
    List<FilterBean> searchBeans = new ArrayList<FilterBean>();
    /**
     * Together with orderField, decides the server order; the start state is newest first,
     * descending.
     */
    private String orderSort = "desc";
    private String orderField = "newOrder";
    /**
     * Set from the scan screen's result; a swipe refresh clears it, but sorting and filtering keep
     * it.
     */
    String keyword;
    /**
     * Read once in initializeView; when false, the amount column is masked in every row.
     */
    boolean isShowGoodItemPrice;

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(App.BroadcastReceiver_Action_Update_caigouorder_list)) {
                // Extra "0" carries the order id and extra "1" the new status name.
                String orderId = intent.getStringExtra("0");
                String statusName = intent.getStringExtra("1");
                // A non-empty id patches the first matching row in place; a missing or empty id
                // reloads from the first page instead.
                if (!TextUtils.isEmpty(orderId)) {
                    for (GoodsInOrderItemBean bean : list) {
                        if (bean.orderId.equals(orderId)) {
                            bean.statusName = statusName;
                            break;
                        }
                    }
                    // Runs even when no row matched, which costs only a redraw.
                    adapter.notifyDataSetChanged();
                } else {
                    restartToGetFristPage();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_desc_news:
                // The newest button never flips direction: coming from amount it resets to desc,
                // and pressing it again keeps desc.
                if (orderField == null || !orderField.equals("newOrder")) {
                    orderField = "newOrder";
                    orderSort = "desc";
                }
                topbarUI();
                searchBeans.clear();
                restartToGetFristPage();
                break;
            case R.id.tv_desc_price:
                // Toggles between desc and asc on repeated presses, e.g. amount/desc becomes
                // amount/asc, then amount/desc; switching from newOrder always starts at
                // amount/desc.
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
                // topbarUI also greys the filter label, which matches the filter list being
                // cleared on the next line.
                topbarUI();
                searchBeans.clear();
                restartToGetFristPage();
                break;

            case R.id.x_titlebar_left_iv:
                startActivityWithAnim(App.getMainClass(), true);
                break;
            case R.id.x_titlebar_right_iv:
            case R.id.x_titlebar_right_iv_b:
                // Request code 222 is matched in onActivityResult, and the current keyword is
                // passed so the scan screen can start from it.
                api.startActivityForResultSerializable(activity, ScanXActivity.class, 222, "TAG_OrderList_caigou", keyword);
                break;
            case R.id.x_titlebar_right_iv_a:
                apii.goToSelectActivityForCaigou((XSDKActivity) activity,"TAG_Add_New_CaiGouOrder");
                break;
            case R.id.common_filter:
                // Request code 303 is matched in onActivityResult, and the current criteria are
                // passed so the filter screen can show them.
                startActivityForResult(FilterActivity.createIntent(activity, "goodsInOrder", searchBeans), 303);
                break;
        }
    }

    /**
     * Darkens the active sort label (#333333) and greys the others (#666666); for amount the arrow
     * icon follows orderSort. If orderField is neither value, no view changes.
     */
    private void topbarUI() {
        if (orderField != null && orderField.equals("newOrder")) {
            tv_desc_news.setTextColor(Color.parseColor("#333333"));
            tv_order_by_txt.setTextColor(Color.parseColor("#666666"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            iv_order_by_img.setImageResource(R.mipmap.desc_default);
        } else if (orderField != null && orderField.equals("amount")) {
            tv_desc_news.setTextColor(Color.parseColor("#666666"));
            tv_order_by_txt.setTextColor(Color.parseColor("#333333"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            if (orderSort != null && orderSort.equals("desc")) {
                iv_order_by_img.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_order_by_img.setImageResource(R.mipmap.desc_asc);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing, so the current sort, filters and keyword
        // stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 303) {
                // Colours the filter label to show that criteria are in effect.
                filter_text.setTextColor(getResources().getColor(R.color.primary_color));
                searchBeans.clear();
                // The JSON list in extra "item" replaces the old criteria entirely, not merges
                // with them.
                List<FilterBean> list = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
                searchBeans.addAll(list);
                restartToGetFristPage();
            } else if (requestCode == 222) {
                keyword = data.getStringExtra("0");
                restartToGetFristPage();
            } else {
                restartToGetFristPage();
            }
        }
    }

    @Override
    public void initializeView() {
        // Paired with the unregister in onDestroy.
        registerBroadcastReceiver();
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");
        setXTitleBar_CenterText("采购订单");
        // With that permission the title bar gets two right-hand images, otherwise only one.
        if (Utils.funs("supply:order:purchase:add")) {
            xTitleBar.setActionbarRightImages(R.mipmap.tianjia, R.mipmap.suosou_da, -1);
        } else {
            setXTitleBar_RightImage(R.mipmap.suosou_da);
        }
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh drops the scanned keyword but keeps the sort and filter
                // criteria.
                keyword = null;
                restartToGetFristPage();
            }
        });
        View headView = api.getView(activity, R.layout.layout_fragment_head);
        headView.findViewById(R.id.common_filter).setOnClickListener(this);
        tv_desc_news = (TextView) headView.findViewById(R.id.tv_desc_news);
        filter_text = (TextView) headView.findViewById(R.id.filter_text);
        tv_order_by_txt = (TextView) headView.findViewById(R.id.tv_order_by_txt);
        iv_order_by_img = (ImageView) headView.findViewById(R.id.iv_order_by_img);
        tv_desc_price = headView.findViewById(R.id.tv_desc_price);
        tv_desc_news.setOnClickListener(this);
        tv_desc_price.setOnClickListener(this);
        // Fixes the header at 48dp, converted to pixels by api.dp2px.
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48)));
        layout_topbar.addView(headView);
    }

    @Override
    public void updateOfPage(int PageNumber) {
        // Sort, filters and keyword are read when the call is made, so any change before a reload
        // applies to every following page.
        apii.caigouOrderList(activity, PageNumber, orderField, orderSort, searchBeans, keyword, new XResponseListener2<GoodsInOrderListResponse>() {
            @Override
            public void succeed(GoodsInOrderListResponse response, Map<String, String> map) {
                setSwipeRefreshLayoutIsRefreshing(false);
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                // Page 1 replaces the list and later pages append. For example, pages 1 and 2 of 3
                // leave both pages in the list, and a refresh that returns PageIndex 1 clears it
                // first.
                if (PageIndex == 1) {
                    list.clear();
                }
                List<GoodsInOrderItemBean> b = response.DataLine;
                // A null DataLine adds nothing, but the adapter is still notified, so a cleared
                // first page shows as empty.
                if (b != null) {
                    list.addAll(b);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String desc) {
                // On failure the spinner stops and the server's message is shown, and rows already
                // loaded stay.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(desc);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // The position is used directly as an index into list.
                GoodsInOrderItemBean bean = list.get(position);
                startActivityWithAnim(CaigouOrderDetailActivity.class, false, bean.getOrderId());
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                GoodsInOrderItemBean bean = list.get(position);
                holder.setTextView(R.id.tv_titleName, bean.orderNo);
                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, bean.statusName);
                // The string from getStatusColor must be a colour Color.parseColor can read, or it
                // throws IllegalArgumentException.
                String color = apii.getStatusColor(bean.statusName);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(color));
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setVisibility(R.id.layout_line5, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "供应商");
                holder.setTextView(R.id.tv_line_key2, "商品数量");
                holder.setTextView(R.id.tv_line_key3, "金额");
                holder.setTextView(R.id.tv_line_key4, "创建人");
                holder.setTextView(R.id.tv_line_key5, "创建时间");
                holder.setTextView(R.id.tv_line_value1, bean.supplierName);
                holder.setTextView(R.id.tv_line_value2, XNumberUtils.formatDoubleX(bean.totalQuantity));
                // Shows the amount only when the saved preference allows it.
                if (isShowGoodItemPrice) {
                    holder.setTextView(R.id.tv_line_value3, "" + bean.totalMoney);
                } else {
                    holder.setTextView(R.id.tv_line_value3, "***");
                }
                holder.setTextView(R.id.tv_line_value4, bean.createName);
                holder.setTextView(R.id.tv_line_value5, bean.createDate);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns no ids, because the header views get their listeners by hand in initializeView.
        return new int[0];
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // No divider height and a null colour are handed to the base class here.
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; like the title bar's left icon, it starts App.getMainClass().
        startActivityWithAnim(App.getMainClass(), true);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so the receiver can no longer touch the list or
        // adapter after teardown.
        unregisterReceiver();
        super.onDestroy();
    }

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver,
                App.BroadcastReceiver_Action_Update_caigouorder_list);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

}
