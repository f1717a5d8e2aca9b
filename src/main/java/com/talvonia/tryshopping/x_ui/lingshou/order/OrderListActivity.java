/*
 * Shows a paged list of retail orders, or of orders awaiting pick-up when the string extra "1" is
 * "TAG_Pick_Up_Order". The base class asks for pages through updateOfPage, which calls one of two
 * endpoints and fills the shared list that the adapter renders. Every request carries searchBeans,
 * keyword, orderField and orderSort. Sort taps, the filter screen (request 303), the scan/search
 * screen (request 222), detail results and broadcasts change that state and then call
 * restartToGetFristPage. In pick-up mode a batch notice mode forces a fixed filter set, shows row
 * checkboxes and a bottom bar, and submits the selected order ids; leaving it restores the earlier
 * filters.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.OrderItemBean;
import com.talvonia.tryshopping.entity.response.place.OrderIndexResponse;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;
import com.talvonia.tryshopping.x_ui.shopcart.ScanActivity_xdsy;
import com.talvonia.tryshopping.x_ui.shopcart.SubmitXDSYOrderActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Bean_Data_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Response_productDecoration;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderListActivity extends XBasePageListActivity {
    TextView tv_desc_news, filter_text, tv_order_by_txt;
    ImageView iv_order_by_img;
    View tv_desc_price;
    /**
     * keyword is the search text returned by the scan/search screen and is cleared on
     * pull-to-refresh. tag picks the list mode, and every mode check in this class compares it
     * with "TAG_Pick_Up_Order".
     */
    String keyword, tag;
    /**
     * Rows shared by both fetch callbacks, the adapter, the batch selection code and the broadcast
     * receiver. A response with page 0 or 1 replaces its contents, and any later page appends to
     * it.
     */
    List<OrderItemBean> list = new ArrayList<>();
    private ImageView iv_selectAll;
    /**
     * Tick state of the bottom bar's select-all control. ll_selectAll sets every row to the
     * opposite of this value, and refreshBottomBar recomputes it.
     */
    private boolean isAllSelect = false;
    /**
     * True only while batch pick-up notice mode is on. It decides whether rows show checkboxes,
     * whether a tap toggles a row or opens details, whether refreshBottomBar does anything, and
     * what the back key does.
     */
    private boolean isBatchNotice;

    @Override
    public int getRecyclerViewDividerHeight() {
        // Returns 0 because rows are spaced by the padding that viewHolder applies to each item
        // layout, not by a divider.
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Checks run in a fixed order. The collect-payment list just finishes. Batch mode is left
        // instead of closing the screen, which restores the saved filters. Otherwise the main
        // class is started through startActivityWithAnim.
        if (customPay != null) {
            finish();
        } else if (isBatchNotice) {
            setBatchNotice(false);
        } else {
            startActivityWithAnim(App.getMainClass(), true);
        }
    }

    @Override
    public void initializeView() {
        registerBroadcastReceiver();
        // A non-null customPay marks the collect-payment list. It is passed to orderList, makes
        // back finish the screen, blocks taps on status "C" or "Y" orders, disables the title
        // bar's slot-a action and selects the "npayOrder" filter type.
        customPay = getIntent().getStringExtra("0");    //收款状态
        tag = getIntent().getStringExtra("1");
        L.sdk("----tag=" + tag);
        // For the "交班" entry, tag is rewritten to the retail tag so every later retail branch
        // runs, and a pay-status filter is preset from extras "2" and "3". If both are true the
        // filter lists NP and BP; if only "2" is true it lists NP; if only "3" is true it lists
        // BP. If neither is true, searchBeans stays empty.
        if ("交班".equals(tag)) {
            tag = "TAG_OrderList_xiaoshou";
            //未收款订单和部分收款订单
            boolean isHasNpOrders = getIntent().getBooleanExtra("2", false);
            boolean isHasBdOrders = getIntent().getBooleanExtra("3", false);
            L.sdk("----isHasNpOrders=" + isHasNpOrders + ",isHasBdOrders=" + isHasBdOrders);
            if (isHasNpOrders && isHasBdOrders) {   //都有，筛选条件默认为：全部
                searchBeans = XJsonUtils.jsonToListX("[{\"current\":{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"未收银...\",\"itemValue\":\"ALL\",\"maxValue\":\"\",\"minValue\":\"\"},\"dataType\":\"String\",\"isLikeSearch\":\"N\",\"isSingle\":\"N\",\"items\":[{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"未收银\",\"itemValue\":\"NP\",\"maxValue\":\"\",\"minValue\":\"\"},{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"部分收银\",\"itemValue\":\"BP\",\"maxValue\":\"\",\"minValue\":\"\"}],\"pageIndex\":1,\"pageSize\":20,\"sword\":\"\",\"totalPage\":1,\"typeCode\":\"o.PayStatus\",\"typeName\":\"收银状态\"}]", FilterBean.class);
            } else if (isHasNpOrders) {     //只有未收款
                searchBeans = XJsonUtils.jsonToListX("[{\"current\":{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"未收银\",\"itemValue\":\"ALL\",\"maxValue\":\"\",\"minValue\":\"\"},\"dataType\":\"String\",\"isLikeSearch\":\"N\",\"isSingle\":\"N\",\"items\":[{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"未收银\",\"itemValue\":\"NP\",\"maxValue\":\"\",\"minValue\":\"\"}],\"pageIndex\":1,\"pageSize\":20,\"sword\":\"\",\"totalPage\":1,\"typeCode\":\"o.PayStatus\",\"typeName\":\"收银状态\"}]", FilterBean.class);
            } else if (isHasBdOrders) {    //只有部分收款
                searchBeans = XJsonUtils.jsonToListX("[{\"current\":{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"部分收银\",\"itemValue\":\"ALL\",\"maxValue\":\"\",\"minValue\":\"\"},\"dataType\":\"String\",\"isLikeSearch\":\"N\",\"isSingle\":\"N\",\"items\":[{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"部分收银\",\"itemValue\":\"BP\",\"maxValue\":\"\",\"minValue\":\"\"}],\"pageIndex\":1,\"pageSize\":20,\"sword\":\"\",\"totalPage\":1,\"typeCode\":\"o.PayStatus\",\"typeName\":\"收银状态\"}]", FilterBean.class);
            }
        }
        // Pick-up mode tints the slot-a notice icon and presets a single-choice o.takeDate filter
        // whose only item is a range. Both of its ends are today's date as yyyy-MM-dd, so the
        // first page shows only today's pick-ups. The bottom bar is built here but stays hidden
        // until batch mode starts.
        if ("TAG_Pick_Up_Order".equals(tag)) {
            setXTitleBar_CenterText("待提货订单");
            xTitleBar.actionbar_right_iv_a.setImageTintList(ColorStateList.valueOf(Color.parseColor("#0A66EA")));    //图标颜色
            xTitleBar.setActionbarRightImages(R.mipmap.ic_notice, R.mipmap.suosou_da, -1);
            String currentDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
            searchBeans = XJsonUtils.jsonToListX(String.format("[{\"current\":{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"全部\",\"itemValue\":\"ALL\",\"maxValue\":\"\",\"minValue\":\"\"},\"dataType\":\"Date\",\"isLikeSearch\":\"N\",\"isSingle\":\"Y\",\"items\":[{\"isCustom\":\"N\",\"isRange\":\"Y\",\"itemName\":\"今天\",\"itemValue\":\"today\",\"maxValue\":\"%s\",\"minValue\":\"%s\"}],\"pageIndex\":1,\"pageSize\":20,\"sword\":\"\",\"totalPage\":1,\"typeCode\":\"o.takeDate\",\"typeName\":\"提货时间\"}]", currentDate, currentDate), FilterBean.class);  //默认当天
            initBottomBar();    //底部对勾，不选中全部
            initNoData("待提货订单");
        } else {
            setXTitleBar_CenterText("零售订单");
            // In retail mode, slot a shows an add icon, and onClick routes it to
            // xdsyselectActivity.
            xTitleBar.setActionbarRightImages(R.mipmap.tianjia, R.mipmap.suosou_da, -1);
            initNoData("零售订单");
        }

        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        // Pull-to-refresh drops the search keyword before reloading. refreshBottomBar("false")
        // clears the select-all tick only while batch mode is on, because it returns early
        // otherwise.
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                keyword = null;
                refreshBottomBar("false");
                restartToGetFristPage();
            }
        });

        initTopBar();
    }

    /**
     * Builds the 48dp header with the "newest", price-sort and filter controls. topbarUI later
     * repaints the text and image views found here, and they are assigned only in this method.
     */
    private void initTopBar() {
        View view = api.getView(activity, R.layout.layout_fragment_head);
        view.findViewById(R.id.common_filter).setOnClickListener(this);
        tv_desc_news = (TextView) view.findViewById(R.id.tv_desc_news);
        filter_text = (TextView) view.findViewById(R.id.filter_text);
        tv_order_by_txt = (TextView) view.findViewById(R.id.tv_order_by_txt);
        iv_order_by_img = (ImageView) view.findViewById(R.id.iv_order_by_img);
        tv_desc_price = view.findViewById(R.id.tv_desc_price);
        tv_desc_news.setOnClickListener(this);
        tv_desc_price.setOnClickListener(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48)));
        layout_topbar.addView(view);
    }

    /**
     * The bottom bar reuses a member-list layout with its submit text changed. It exists only in
     * pick-up mode, so iv_selectAll stays unset in retail mode. That is why refreshBottomBar
     * returns early unless batch mode, which only pick-up mode can enter, is on.
     */
    private void initBottomBar() {
        View view = api.getView(activity, R.layout.c_bottombar_memberlist);
        ((TextView) view.findViewById(R.id.tv_submit)).setText("确定");
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        view.findViewById(R.id.ll_selectAll).setOnClickListener(this);
        iv_selectAll = (ImageView) view.findViewById(R.id.iv_selectAll);
        layout_bottombar.addView(view);
        layout_bottombar.setVisibility(View.GONE);
    }

    /**
     * Empty-state view whose message embeds the list title. It starts visible, and each fetch
     * callback hides or shows it according to whether list has rows.
     */
    private void initNoData(String title) {
        View view = api.getView(activity, R.layout.c_list_no_data);
        ((TextView) view.findViewById(R.id.tv_nodata_message)).setText(String.format("还没有%s哦~", title));
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout_noData.addView(view);
        layout_noData.setVisibility(View.VISIBLE);
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns no ids because the header and bottom bar register this activity as their click
        // listener directly when they are built.
        return new int[0];
    }

    /**
     * searchBeans holds the filters sent with every request. The handover presets, the pick-up
     * preset, the filter screen and batch mode replace it, and the sort taps clear it.
     * last_searchBeans is a separate list that keeps a copy taken on entering batch mode, so
     * clearing searchBeans later does not lose it.
     */
    List<FilterBean> searchBeans = new ArrayList<>();
    List<FilterBean> last_searchBeans = new ArrayList<>();
    private String customPay;
    /**
     * Sort defaults to the newest orders first. orderField becomes null after a filter-screen
     * result, and topbarUI then highlights the filter label instead of a sort control.
     */
    private String orderSort = "desc";
    private String orderField = "newOrder";

    @Override
    public void updateOfPage(int pageIndex) {
        // The base paging code calls this for each page, and tag decides which endpoint serves it.
        if ("TAG_Pick_Up_Order".equals(tag)) {
            getPickUpOrderList(pageIndex);
        } else {
            getOrderList(pageIndex);
        }
    }

    private void getPickUpOrderList(int pageIndex) {
        // The pick-up endpoint receives the same sort, filter and keyword state as the retail one,
        // but not customPay.
        apii.getPickUpOrderList(activity, pageIndex, orderField, orderSort, searchBeans, keyword, new XResponseListener2<OrderIndexResponse>() {
            @Override
            public void succeed(OrderIndexResponse response, Map<String, String> map) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // The page counters come from the response, not from the pageIndex argument. For
                // example, a response with PageIndex 2 and three rows adds those rows after the
                // ones already shown, while PageIndex 1 first empties the list.
                OrderListActivity.this.PageIndex = response.PageIndex;
                OrderListActivity.this.PageCount = response.PageCount;
                if (OrderListActivity.this.PageIndex == 0 || OrderListActivity.this.PageIndex == 1)
                    list.clear();
                List<OrderItemBean> DataLine = response.DataLine;
                // A null DataLine adds nothing, but the adapter is still notified and the
                // empty-state view is still updated from the list size.
                if (DataLine != null)
                    list.addAll(DataLine);
                adapter.notifyDataSetChanged();
                layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void failed(String errorCode, String message) {
                // On failure the spinner stops and the message is shown, and list and the page
                // counters are left as they were.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    private void getOrderList(int pageIndex) {
        // Same flow as getPickUpOrderList, except that customPay is also sent so the
        // collect-payment list can be told apart from the normal one.
        apii.orderList(activity, pageIndex, orderField, orderSort, customPay, searchBeans, keyword, new XResponseListener2<OrderIndexResponse>() {
            @Override
            public void succeed(OrderIndexResponse response, Map<String, String> map) {
                setSwipeRefreshLayoutIsRefreshing(false);
                OrderListActivity.this.PageIndex = response.PageIndex;
                OrderListActivity.this.PageCount = response.PageCount;
                if (OrderListActivity.this.PageIndex == 0 || OrderListActivity.this.PageIndex == 1)
                    list.clear();
                List<OrderItemBean> DataLine = response.DataLine;
                if (DataLine != null)
                    list.addAll(DataLine);
                adapter.notifyDataSetChanged();
                layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void failed(String errorCode, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The adapter wraps the same list instance, so changes made by the fetch callbacks, the
        // selection code and the receiver appear once a notify call runs.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list_5, null, new X1BaseListener() {

            // Ten dp in pixels, computed once per adapter and reused for every row's padding.
            int dp10 = api.dp2px(10);

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                OrderItemBean bean = list.get(position);
                if (customPay != null) {
                    // In the collect-payment list, orders whose status is "C" or "Y" can neither
                    // be opened nor selected, and the toast says they are cancelled or completed.
                    if (bean.getOrderStatus().equals("C") || bean.getOrderStatus().equals("Y")) {
                        toast("此商品已取消或已完成");
                        return;
                    }
                }
                // In batch mode a tap flips the row's flag and passes an empty string, so
                // refreshBottomBar rescans the whole list to decide the select-all tick. Only that
                // row is redrawn.
                if (isBatchNotice) {
                    bean.isUserSelect = !bean.isUserSelect;
                    refreshBottomBar("");
                    adapter.notifyItemChanged(position);
                } else {
                    // Opens the detail screen with request 1200, and onActivityResult's last
                    // branch reloads the list on RESULT_OK. The extra "PickUpOrderActivity" is
                    // sent only when the list was opened in pick-up mode.
                    api.startActivityForResultSerializable(activity, OrderDetailActivity.class, 1200, bean.getOrderId(), "TAG_Pick_Up_Order".equals(tag) ? "PickUpOrderActivity" : null);      //tag,标识分离进入列表的
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                // Every row gets side and bottom padding, and only the first row also gets top
                // padding, so the gap above the first card matches the gaps between cards.
                holder.getItemView(R.id.item_layout).setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);
                OrderItemBean bean = list.get(position);
                holder.setTextView(R.id.tv_titleName, bean.orderNo);
                holder.setVisibility(R.id.tv_payStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_payStatus, bean.payStatusName);
                // Status colours come from apii.getStatusColor, keyed by the displayed status
                // name. The result must be a string Color.parseColor accepts, or binding the row
                // fails.
                String payStatusColor = apii.getStatusColor(bean.payStatusName);   //付款状态颜色
                holder.getTextView(R.id.tv_payStatus).setTextColor(Color.parseColor(payStatusColor));
                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, bean.orderStatusName);
                String orderStatusColor = apii.getStatusColor(bean.orderStatusName);   //订单状态颜色
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(orderStatusColor));
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setVisibility(R.id.layout_line5, View.VISIBLE);
                holder.setVisibility(R.id.layout_line6, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "订单类型");
                holder.setTextView(R.id.tv_line_key2, "会员");
                holder.setTextView(R.id.tv_line_key3, "实收金额");
                holder.setTextView(R.id.tv_line_key5, "创建人");
                holder.setTextView(R.id.tv_line_key6, "创建时间");
                holder.setTextView(R.id.tv_line_value1, bean.docTypeName);
                // When consumeGuideId is empty, the member line shows the member name with the
                // phone in parentheses if there is one. With no name it shows a fixed
                // retail-member label. When consumeGuideId is set, it shows "无". For example, name
                // "A" with an empty phone gives "A", while phone "1" gives "A(1)".
                if (TextUtils.isEmpty(bean.consumeGuideId)) {
                    holder.setTextView(R.id.tv_line_value2, TextUtils.isEmpty(bean.memberName) ? "零售会员" : bean.memberName + (TextUtils.isEmpty(bean.memberPhone) ? "" : "(" + bean.memberPhone + ")"));
                } else {
                    holder.setTextView(R.id.tv_line_value2, "无");
                }
                holder.setTextView(R.id.tv_line_value3, bean.paidMoney + "");
                // The creator column prefers source and falls back to cashierName only when source
                // is empty.
                holder.setTextView(R.id.tv_line_value5, TextUtils.isEmpty(bean.source) ? bean.cashierName : bean.source);
                holder.setTextView(R.id.tv_line_value6, bean.orderDate);
                // Pick-up rows show the "[已发通知]" tag only when noticeStatus is 1. The take time is
                // App.formatDate of takeDate followed by takeTimeQuantums, or "无" when takeDate is
                // empty. The checkbox appears only in batch mode, and its image reflects
                // isUserSelect.
                if ("TAG_Pick_Up_Order".equals(tag)) {
                    holder.setVisibility(R.id.tv_other, bean.noticeStatus == 1 ? View.VISIBLE : View.GONE);
                    holder.setTextView(R.id.tv_other, "[已发通知]");
                    holder.getTextView(R.id.tv_other).setTextColor(Color.parseColor("#6BC988"));
                    holder.setTextView(R.id.tv_line_key4, "提货时间");
                    holder.setTextView(R.id.tv_line_value4, !TextUtils.isEmpty(bean.takeDate) ? App.formatDate(bean.takeDate) + " " + bean.takeTimeQuantums : "无");
                    holder.setVisibility(R.id.iv_select, isBatchNotice ? View.VISIBLE : View.GONE);
                    holder.setImageView(R.id.iv_select, bean.isUserSelect ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);
                } else {
                    holder.setTextView(R.id.tv_line_key4, "服务导购");
                    // The guide line uses getStaffInfo when staffInfo has entries and otherwise
                    // falls back to staffName.
                    holder.setTextView(R.id.tv_line_value4, bean.staffInfo != null && bean.staffInfo.size() > 0 ? getStaffInfo(bean.staffInfo) : bean.staffName);
                }
            }
        });
    }

    /**
     * Joins at most the first three staff names with "、", dropping the rest. For example, names a,
     * b, c and d give "a、b、c". The last character is deleted to remove the trailing separator, and
     * a null or empty list gives an empty string.
     */
    private String getStaffInfo(List<Bean_Staff> staffInfo) {
        StringBuilder builder = new StringBuilder();
        if (staffInfo != null) {
            for (int index = 0, size = Math.min(staffInfo.size(), 3); index < size; index++) { //最多展示3个导购
                builder.append(staffInfo.get(index).staffName + "、");
            }
        }
        if (builder.length() > 0) {
            builder.delete(builder.length() - 1, builder.length());    //截掉末尾多余"、"
        }
        return builder.toString();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Re-reads extras when a running instance is reused. The list only reloads for customPay
        // "customPay" (any case) or tag "交班". Unlike initializeView, this does not rewrite "交班" to
        // the retail tag or rebuild titles and icons, and without extras "2" or "3" the current
        // filters are kept.
        super.onNewIntent(intent);
        customPay = intent.getStringExtra("0");  //区分正常列表和交接列表展示的
        tag = intent.getStringExtra("1");  //区分正常列表和交接列表展示的
        if ("customPay".equalsIgnoreCase(customPay)) {
            restartToGetFristPage();
        } else if (tag != null && tag.equalsIgnoreCase("交班")) {
            //未收款订单和部分收款订单
            boolean isHasNpOrders = intent.getBooleanExtra("2", false);
            boolean isHasBdOrders = intent.getBooleanExtra("3", false);
            if (isHasNpOrders && isHasBdOrders) {   //都有，筛选条件默认为：全部
                searchBeans = XJsonUtils.jsonToListX("[{\"current\":{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"未收银...\",\"itemValue\":\"ALL\",\"maxValue\":\"\",\"minValue\":\"\"},\"dataType\":\"String\",\"isLikeSearch\":\"N\",\"isSingle\":\"N\",\"items\":[{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"未收银\",\"itemValue\":\"NP\",\"maxValue\":\"\",\"minValue\":\"\"},{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"部分收银\",\"itemValue\":\"BP\",\"maxValue\":\"\",\"minValue\":\"\"}],\"pageIndex\":1,\"pageSize\":20,\"sword\":\"\",\"totalPage\":1,\"typeCode\":\"o.PayStatus\",\"typeName\":\"收银状态\"}]", FilterBean.class);
            } else if (isHasNpOrders) {     //只有未收款
                searchBeans = XJsonUtils.jsonToListX("[{\"current\":{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"未收银\",\"itemValue\":\"ALL\",\"maxValue\":\"\",\"minValue\":\"\"},\"dataType\":\"String\",\"isLikeSearch\":\"N\",\"isSingle\":\"N\",\"items\":[{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"未收银\",\"itemValue\":\"NP\",\"maxValue\":\"\",\"minValue\":\"\"}],\"pageIndex\":1,\"pageSize\":20,\"sword\":\"\",\"totalPage\":1,\"typeCode\":\"o.PayStatus\",\"typeName\":\"收银状态\"}]", FilterBean.class);
            } else if (isHasBdOrders) {    //只有部分收款
                searchBeans = XJsonUtils.jsonToListX("[{\"current\":{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"部分收银\",\"itemValue\":\"ALL\",\"maxValue\":\"\",\"minValue\":\"\"},\"dataType\":\"String\",\"isLikeSearch\":\"N\",\"isSingle\":\"N\",\"items\":[{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"部分收银\",\"itemValue\":\"BP\",\"maxValue\":\"\",\"minValue\":\"\"}],\"pageIndex\":1,\"pageSize\":20,\"sword\":\"\",\"totalPage\":1,\"typeCode\":\"o.PayStatus\",\"typeName\":\"收银状态\"}]", FilterBean.class);
            }
            restartToGetFristPage();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                onBackPressed();
                break;
            case R.id.x_titlebar_right_iv:
            case R.id.x_titlebar_right_iv_b:
                // Both search icons open the scan/search screen with request 222. They pass the
                // current mode tag and the current keyword so the screen can start from the
                // existing search.
                api.startActivityForResultSerializable(activity, ScanXActivity.class, 222, "TAG_Pick_Up_Order".equals(tag) ? "TAG_Pick_Up_Order" : "TAG_OrderList_xiaoshou", keyword);
                break;
            case R.id.x_titlebar_right_iv_a:
                // Slot a does nothing in the collect-payment list. In pick-up mode it toggles
                // batch notice mode, and in retail mode it starts the new-order flow.
                if (customPay != null) {    //收款订单-不展示
                    return;
                }
                if ("TAG_Pick_Up_Order".equals(tag)) {
                    setBatchNotice(!isBatchNotice);
                } else {
                    xdsyselectActivity();
                }
                break;
            case R.id.common_filter:
                // The filter screen receives a type from getFilterType and the current filters.
                // Its result comes back through onActivityResult under request 303.
                startActivityForResult(FilterActivity.createIntent(activity, getFilterType(), searchBeans), 303);
                break;
            case R.id.tv_desc_news:       //最新
                // Tapping "newest" resets sorting to newOrder desc and repaints the header only if
                // the field actually changed. It always clears every filter before reloading.
                if (orderField == null || !orderField.equals("newOrder")) {
                    orderField = "newOrder";
                    orderSort = "desc";
                    topbarUI();
                }
                searchBeans.clear();
                restartToGetFristPage();
                break;
            case R.id.tv_desc_price:      //价格排序
                // The first price tap switches to amount desc, and each further tap alternates the
                // direction. For example: newOrder, then amount desc, then amount asc, then amount
                // desc. Every tap also clears the filters.
                if (orderField == null || !orderField.equals("amount")) {
                    orderField = "amount";
                    orderSort = "desc";
                } else {
                    if (orderSort != null && orderSort.equals("desc")) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                }
                topbarUI();
                searchBeans.clear();
                restartToGetFristPage();
                break;
            case R.id.ll_selectAll://全选（可选）
                // Sets every row to the opposite of the current tick, then passes an explicit
                // "true" or "false" so refreshBottomBar can skip its scan. For example, with
                // isAllSelect false, all rows become selected and the tick turns on.
                for (OrderItemBean itemBean : list) {
                    itemBean.isUserSelect = !isAllSelect;
                }
                adapter.notifyDataSetChanged();
                refreshBottomBar(isAllSelect ? "false" : "true");
                break;
            case R.id.tv_submit:
                doSubmit();
                break;
        }
    }

    private void setBatchNotice(boolean isBatchNotice) {
        // Entering batch mode snapshots the current filters before searchBeans is replaced,
        // because the replacement would otherwise lose them. The forced set has four filters:
        // every take date, order status NT or BT, notice status 0, and doc type Wx.
        this.isBatchNotice = isBatchNotice;
        if (isBatchNotice) {//进入批量提货通知
            last_searchBeans.clear();
            last_searchBeans.addAll(searchBeans);   //用于退出批量提货通知时回填
            //强制改为：全部提货时间、待提货、部分提货、未发送通知、功能类型-[商城销售]
            searchBeans = XJsonUtils.jsonToListX("[{\"current\":{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"全部\",\"itemValue\":\"ALL\",\"maxValue\":\"\",\"minValue\":\"\"},\"dataType\":\"Date\",\"isLikeSearch\":\"N\",\"isSingle\":\"Y\",\"items\":[{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"全部\",\"itemValue\":\"ALL\",\"maxValue\":\"\",\"minValue\":\"\"}],\"pageIndex\":1,\"pageSize\":20,\"sword\":\"\",\"totalPage\":1,\"typeCode\":\"o.takeDate\",\"typeName\":\"提货时间\"}," +
                    "{\"current\":{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"全部\",\"itemValue\":\"ALL\",\"maxValue\":\"\",\"minValue\":\"\"},\"dataType\":\"String\",\"isLikeSearch\":\"N\",\"isSingle\":\"N\",\"items\":[{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"待提货\",\"itemValue\":\"NT\",\"maxValue\":\"\",\"minValue\":\"\"},{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"部分提货\",\"itemValue\":\"BT\",\"maxValue\":\"\",\"minValue\":\"\"}],\"pageIndex\":1,\"pageSize\":20,\"sword\":\"\",\"totalPage\":1,\"typeCode\":\"o.OrderStatus\",\"typeName\":\"订单状态\"}," +
                    "{\"current\":{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"全部\",\"itemValue\":\"ALL\",\"maxValue\":\"\",\"minValue\":\"\"},\"dataType\":\"Number\",\"isLikeSearch\":\"N\",\"isSingle\":\"N\",\"items\":[{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"未发送通知\",\"itemValue\":\"0\",\"maxValue\":\"\",\"minValue\":\"\"}],\"pageIndex\":1,\"pageSize\":20,\"sword\":\"\",\"totalPage\":1,\"typeCode\":\"ox.notice_status\",\"typeName\":\"提货通知状态\"}," +
                    "{\"current\":{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"全部\",\"itemValue\":\"ALL\",\"maxValue\":\"\",\"minValue\":\"\"},\"dataType\":\"String\",\"isLikeSearch\":\"N\",\"isSingle\":\"Y\",\"items\":[{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"商城销售\",\"itemValue\":\"Wx\",\"maxValue\":\"\",\"minValue\":\"\"}],\"pageIndex\":1,\"pageSize\":20,\"sword\":\"\",\"totalPage\":1,\"typeCode\":\"o.DocType\",\"typeName\":\"功能类型\"}]", FilterBean.class);
            // The bottom bar appears with the select-all tick cleared, and slot a switches to a
            // close icon until the mode is left.
            layout_bottombar.setVisibility(View.VISIBLE);
            refreshBottomBar("false");
            xTitleBar.setActionbarRightImages(R.mipmap.cha_5, R.mipmap.suosou_da, -1);
        } else {    //退出批量提货通知
            // searchBeans is cleared and refilled from the snapshot rather than reassigned, so
            // last_searchBeans remains a separate list.
            searchBeans.clear();
            searchBeans.addAll(last_searchBeans);    //恢复进入前的筛选条件
            layout_bottombar.setVisibility(View.GONE);
            xTitleBar.setActionbarRightImages(R.mipmap.ic_notice, R.mipmap.suosou_da, -1);
        }
        // Both entering and leaving reload the list, because the filter set changed either way.
        restartToGetFristPage();
    }


    private String getFilterType() {
        // customPay takes precedence over tag, so a collect-payment list always uses "npayOrder"
        // whatever its tag.
        return customPay != null ? "npayOrder" : ("TAG_Pick_Up_Order".equals(tag) ? "pickuporder" : "order");
    }

    /**
     * 根据商品装修配置：进入扫码下单页面，或进入提交订单页面
     */
    private void xdsyselectActivity() {
        // Uses the first entry of the "Confirm_Dorder" decoration. A code of "scanOrder" (any
        // case), or an empty or missing list, opens the scan ordering screen. Any other code first
        // broadcasts the cart update action and then opens the submit screen. A failure only hides
        // the spinner and shows the message.
        showLoad();
        apii.findProductDecoration(activity, "Confirm_Dorder", new XResponseListener2<Response_productDecoration>() {
            @Override
            public void succeed(Response_productDecoration response, Map<String, String> map) {
                hideLoad();
                // This local list hides the row list field within the callback.
                List<Bean_Data_productDecoration> list = response.data;
                if (list != null && list.size() != 0) {
                    String code = list.get(0).code;
                    if ("scanOrder".equalsIgnoreCase(code)) {
                        startActivityWithAnim(ScanActivity_xdsy.class, false, "TAG_Add_New_XiaDan_XiaoShou");
                    } else {
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);
                        startActivityWithAnim(SubmitXDSYOrderActivity.class, false);
                    }
                } else {
                    startActivityWithAnim(ScanActivity_xdsy.class, false, "TAG_Add_New_XiaDan_XiaoShou");
                }
            }

            @Override
            public void failed(String errorCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * 底部对勾状态根据是否全选
     *
     * @param isUserSelect 为空时按列表选中情况判断，否则为"true"/"false"
     */
    private void refreshBottomBar(String isUserSelect) {
        // Outside batch mode this returns at once, so iv_selectAll is never touched when the
        // bottom bar was not built.
        if (!isBatchNotice) return;
        // With no explicit value the whole list is scanned, and the tick is on only if no row is
        // unselected. For example, flags true and false give false, and an empty list gives true.
        if (TextUtils.isEmpty(isUserSelect)) {
            boolean isSelectAll = true;
            for (OrderItemBean i : list) {
                if (!i.isUserSelect) {
                    isSelectAll = false;
                    break;
                }
            }
            isAllSelect = isSelectAll;
        } else {
            isAllSelect = "true".equals(isUserSelect);
        }
        iv_selectAll.setImageResource(isAllSelect ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);
    }

    private void topbarUI() {
        // Paints one of three header states. newOrder highlights "newest" with the default arrow.
        // amount highlights the price label with a down or up arrow by orderSort. A null or other
        // field highlights the filter label.
        if (orderField != null && orderField.equals("newOrder")) {
            tv_desc_news.setTextColor(Color.parseColor("#333333"));
            tv_order_by_txt.setTextColor(Color.parseColor("#999999"));
            filter_text.setTextColor(Color.parseColor("#999999"));
            iv_order_by_img.setImageResource(R.mipmap.desc_default);
        } else {
            if (orderField != null && orderField.equals("amount")) {
                tv_desc_news.setTextColor(Color.parseColor("#999999"));
                tv_order_by_txt.setTextColor(Color.parseColor("#333333"));
                filter_text.setTextColor(Color.parseColor("#999999"));
                if (orderSort != null && orderSort.equals("desc")) {
                    iv_order_by_img.setImageResource(R.mipmap.desc_desc);
                } else {
                    iv_order_by_img.setImageResource(R.mipmap.desc_asc);
                }
            } else {
                tv_desc_news.setTextColor(Color.parseColor("#999999"));
                tv_order_by_txt.setTextColor(Color.parseColor("#999999"));
                filter_text.setTextColor(Color.parseColor("#333333"));
                iv_order_by_img.setImageResource(R.mipmap.desc_default);
            }
        }
    }

    private void doSubmit() {
        // Collects the ids of flagged rows in list order. If none are flagged it shows a toast and
        // sends no request.
        List<String> ids = new ArrayList<>();
        for (OrderItemBean bean : list) {
            if (bean.isUserSelect) {
                ids.add(bean.orderId);
            }
        }
        if (ids.size() <= 0) {
            toast("请先选择订单再提交.");
            return;
        }
        showLoad();
        // On success batch mode is left, which restores the saved filters and hides the bottom
        // bar. On failure the mode and the selections stay as they were.
        apii.batchPickNotice(activity, ids, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> map) {
                hideLoad();
                setBatchNotice(false);
                restartToGetFristPage();
            }

            @Override
            public void failed(String errorCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results do anything. Request 303 replaces all filters with the returned
        // "item" JSON and sets orderField to null so the header shows the filter state, while
        // orderSort keeps its value. Request 222 takes extra "0" as the new keyword, where null
        // clears the search. Any other request, such as 1200 from details, just reloads.
        if (resultCode == RESULT_OK) {
            if (requestCode == 303) {
                orderField = null;
                topbarUI();
                searchBeans.clear();
                List<FilterBean> c = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
                searchBeans.addAll(c);
                restartToGetFristPage();
            } else if (requestCode == 222) {
                keyword = data.getStringExtra("0");
                restartToGetFristPage();
            } else {
                restartToGetFristPage();
            }
        }
    }


    /***************************************广播接收器、Activity销毁************************************************************/
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            // The action is the app name plus the version code plus the order-list constant, built
            // the same way as in registerBroadcastReceiver. Extras "0", "1" and "2" carry the
            // order id, the order status name and the pay status name.
            if (intentAction.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList)) {
                String orderId = intent.getStringExtra("0");
                String orderStatusName = intent.getStringExtra("1");
                String payStatusName = intent.getStringExtra("2");
                if (!TextUtils.isEmpty(orderId)) {
                    boolean isUpdate = false;
                    // Only the first row with a matching orderId is patched, and it is redrawn
                    // locally without a request. An id not found in the list, or a missing id,
                    // reloads the first page instead.
                    for (OrderItemBean bean : list) {
                        if (bean.orderId.equals(orderId)) {
                            bean.payStatusName = payStatusName;
                            bean.orderStatusName = orderStatusName;
                            isUpdate = true;
                            break;
                        }
                    }
                    if (isUpdate) {
                        adapter.notifyDataSetChanged();
                    } else {    //如果没有更新成功，就刷新列表
                        restartToGetFristPage();
                    }
                } else {
                    restartToGetFristPage();
                }
            }
        }
    };

    public void registerBroadcastReceiver() {
        // Registers for the same composed action that onReceive compares against, so both strings
        // must stay built the same way.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so the receiver, which reaches into list and
        // adapter, stops getting broadcasts once the activity is destroyed.
        unregisterReceiver();
        super.onDestroy();
    }
}
