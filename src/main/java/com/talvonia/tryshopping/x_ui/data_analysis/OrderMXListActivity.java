/*
 * Shows a paged list of order detail rows for one analysed item over a date range, with the item,
 * analysis type, dates and any starting filter passed in through intent extras keyed "0" to "4".
 * Each page request sends the current sort field, sort direction and filter list. Replies either
 * replace the list (first page) or add to it, and the shared adapter redraws. Sort taps, filter
 * results and broadcasts about changed orders either reload from the first page or patch rows in
 * place. The receiver is registered at view setup and unregistered in onDestroy.
 */
package com.talvonia.tryshopping.x_ui.data_analysis;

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

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity;
import com.talvonia.tryshopping.x_ui.shopcart.ScanActivity_xdsy;
import com.talvonia.tryshopping.x_ui.shopcart.SubmitXDSYOrderActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Bean_Data_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Response_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_DataAnalysis_Qty_DateJson;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_DateJson_order_minxi;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_order_mingxi;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//订单明细展示
public class OrderMXListActivity extends XBasePageListActivity {


    /**
     * Backs the adapter. Paging replies, the broadcast receiver and row binding all read or change
     * this one list, so it must keep the same order as the adapter positions.
     */
    List<Bean_DateJson_order_minxi> list = new ArrayList<>();
    /**
     * Filter conditions sent with every page request. They start from the JSON in extra "4", are
     * replaced by a filter result (request 303) and are emptied by either sort tap.
     */
    List<FilterBean> searchBeans = new ArrayList<>();
    TextView tv_desc_news, filter_text,tv_order_by_txt;
    ImageView iv_order_by_img;
    View tv_desc_price;
    Bean_DataAnalysis_Qty_DateJson item;
    String fxTypeName, BeginDate, EndDate;

    @Override
    public void initializeView() {
        registerBroadcastReceiver();
        // Row fields itemId and specId from this object are sent on every page request, so it is
        // read before any page loads.
        item = (Bean_DataAnalysis_Qty_DateJson) getIntent().getSerializableExtra("0");
        fxTypeName = getIntent().getStringExtra("1");
        BeginDate = getIntent().getStringExtra("2");
        EndDate = getIntent().getStringExtra("3");
        String json = getIntent().getStringExtra("4");
        // Without starting filter JSON the list stays empty, and the first request goes out
        // unfiltered.
        if (!TextUtils.isEmpty(json)) {
            searchBeans.addAll(XJsonUtils.jsonToListX(json, FilterBean.class));
        }

        setXTitleBar_CenterText("订单明细");


        View layout_topbar = api.getView(activity, R.layout.layout_fragment_head);
        layout_topbar.findViewById(R.id.common_filter).setOnClickListener(this);
        tv_desc_news = (TextView) layout_topbar.findViewById(R.id.tv_desc_news);
        filter_text = (TextView) layout_topbar.findViewById(R.id.filter_text);
        tv_order_by_txt = (TextView) layout_topbar.findViewById(R.id.tv_order_by_txt);
        iv_order_by_img = (ImageView) layout_topbar.findViewById(R.id.iv_order_by_img);
        tv_desc_price = layout_topbar.findViewById(R.id.tv_desc_price);

        tv_desc_news.setOnClickListener(this);
        tv_desc_price.setOnClickListener(this);

        // The header row is fixed at 48dp high and full width before it is added to the base
        // class's top bar container.
        layout_topbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48.0F)));
        super.layout_topbar.addView(layout_topbar);
        super.layout_topbar.setVisibility(View.GONE);
    }


    @Override
    public void updateOfPage(int pageIndex) {
        // Stays null unless the type name is one of the two known labels. In that case null is
        // passed for the analysis code.
        String fxTypeCode = null;

        if (fxTypeName != null) {
            if (fxTypeName.equals("按SKU")) {
                fxTypeCode = "A001";
            } else if (fxTypeName.equals("按款式")) {
                fxTypeCode = "A002";
            }
        }
        // The code picked above is passed in two argument positions, along with the fixed report
        // name "itemsales", the sort state and the filters.
        apii.orderMingxiList(activity, pageIndex, orderField, orderSort, item.itemId, item.specId, fxTypeCode, "itemsales", fxTypeCode, searchBeans, BeginDate, EndDate, new XResponseListener2<Response_order_mingxi>() {
            @Override
            public void succeed(Response_order_mingxi response_order_mingxi, Map<String, String> map) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Paging state comes from the server reply, not from the requested index, so the
                // base class pages on from what was actually returned.
                PageIndex = response_order_mingxi.PageIndex;
                PageCount = response_order_mingxi.PageCount;
                // A reply for page 0 or 1 means a fresh load and replaces the rows. Any later page
                // is added to the end. For example, page 1 with 20 rows and then page 2 with 20
                // rows gives 40 rows.
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }
                List<Bean_DateJson_order_minxi> temp = response_order_mingxi.DateJson;
                // A reply with no data adds nothing but still redraws, so a first-page reply with
                // no data leaves an empty list.
                if (temp != null) {
                    list.addAll(temp);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String message) {
                // The refresh spinner is stopped on failure too. Otherwise it would keep spinning
                // after the error toast.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DateJson_order_minxi bean = list.get(position);
                holder.setTextView(R.id.tv_titleName, bean.orderNo);

                holder.setVisibility(R.id.tv_payStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_payStatus, bean.payStatusName);
                // The status text is mapped to a color string. Color.parseColor throws if that
                // string is not a format it accepts, so the mapping must always give one.
                String statusColor1 = apii.getStatusColor(bean.payStatusName);
                holder.getTextView(R.id.tv_payStatus).setTextColor(Color.parseColor(statusColor1));

                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, bean.statusName);
                String statusColor2 = apii.getStatusColor(bean.statusName);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(statusColor2));

                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setVisibility(R.id.layout_line5, View.VISIBLE);
                // Every row shows the same five labelled lines. Only the values on the right
                // change from order to order.
                holder.setTextView(R.id.tv_line_key1, "订单类型");
                holder.setTextView(R.id.tv_line_key2, "会员");
                holder.setTextView(R.id.tv_line_key3, "实收金额");
                holder.setTextView(R.id.tv_line_key4, "创建人");
                holder.setTextView(R.id.tv_line_key5, "创建时间");

                holder.setTextView(R.id.tv_line_value1, bean.docTypeName);

                // With no member name the row shows a fixed retail-member label. Otherwise it
                // shows the name, with the phone in parentheses if there is one. For example, name
                // "Ann" and phone "555" give "Ann(555)", and name "Ann" with no phone gives "Ann".
                String line_value2 = TextUtils.isEmpty(bean.memberName) ? "零售会员" :
                        bean.memberName + (TextUtils.isEmpty(bean.memberPhone) ? "" : "(" + bean.memberPhone + ")");
                holder.setTextView(R.id.tv_line_value2, line_value2);
                // Concatenating with an empty string turns the numeric amount into text, so this
                // works whatever the field's type is.
                holder.setTextView(R.id.tv_line_value3, bean.paidMoney + "");
                String cashierName = bean.cashierName;
                if (TextUtils.isEmpty(cashierName)) {
                }
                holder.setTextView(R.id.tv_line_value4, bean.cashierName);
                holder.setTextView(R.id.tv_line_value5, bean.createDate);

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_DateJson_order_minxi bean = list.get(position);
                // Opens the order detail screen with request code 1200 and the order id. Its
                // result falls to the default branch of onActivityResult, which reloads the list.
                api.startActivityForResultSerializable(activity, OrderDetailActivity.class, 1200,bean.orderId,"数据分析订单明细");
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }
        });
    }


    /**
     * Default sort is the "newOrder" field, descending. Both values are sent with each page
     * request.
     */
    private String orderSort = "desc";
    private String orderField = "newOrder";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_desc_news:
                // Tapping "newest" when it is already active keeps the current direction.
                // Switching to it from another field always resets the direction to descending.
                if (orderField == null || !orderField.equals("newOrder")) {
                    orderField = "newOrder";
                    orderSort = "desc";
                }
                topbarUI();
                // Changing the sort drops any active filter before reloading from the first page.
                searchBeans.clear();
                restartToGetFristPage();
                break;
            case R.id.tv_desc_price:
                // Repeated taps on the amount sort toggle the direction. The first tap gives
                // amount descending, the second ascending, and the third descending again.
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
            case R.id.x_titlebar_left_iv:
                finish();
                break;
        }
    }


    /**
     * Chooses the ordering screen from the server config named "Confirm_Dorder". Only the first
     * entry is looked at.
     */
    private void xdsyselectActivity() {
        showLoad();
        apii.findProductDecoration(activity, "Confirm_Dorder", new XResponseListener2<Response_productDecoration>() {
            @Override
            public void succeed(Response_productDecoration response_productDecoration, Map<String, String> stringStringMap) {
                hideLoad();
                List<Bean_Data_productDecoration> list = response_productDecoration.data;
                // No config entries means the scan-order screen opens by default.
                if (list == null || list.size() == 0) {
                    startActivityWithAnim(ScanActivity_xdsy.class, false, "TAG_Add_New_XiaDan_XiaoShou");
                    return;
                }
                Bean_Data_productDecoration bean_data_productDecoration = list.get(0);
                // The code is matched without regard to case.
                if ("scanOrder".equalsIgnoreCase(bean_data_productDecoration.code)) {//扫码点单
                    startActivityWithAnim(ScanActivity_xdsy.class, false, "TAG_Add_New_XiaDan_XiaoShou");

                } else {//商品列表快速点单
                    // The cart-refresh broadcast is sent before the order screen opens, so that
                    // screen's cart is up to date.
                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);

                    startActivityWithAnim(SubmitXDSYOrderActivity.class, false);
                }
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }


    /**
     * Only "newOrder" and "amount" restyle the header; any other field leaves it unchanged. The
     * active sort's label is dark and the others grey.
     */
    private void topbarUI() {
        // Grey is #666666 and dark is #333333. The filter label is always set back to grey here,
        // which undoes the highlight added after a filter result.
        if (orderField != null && orderField.equals("newOrder")) {
            tv_desc_news.setTextColor(Color.parseColor("#333333"));
            tv_order_by_txt.setTextColor(Color.parseColor("#666666"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            iv_order_by_img.setImageResource(R.mipmap.desc_default);
        } else if (orderField != null && orderField.equals("amount")) {
            tv_desc_news.setTextColor(Color.parseColor("#666666"));
            tv_order_by_txt.setTextColor(Color.parseColor("#333333"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            // Only the amount sort shows a direction icon. The "newest" sort always shows the
            // default icon.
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
        // Cancelled results do nothing, so the list and filters stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 303:
                    // The filter label is highlighted so the user can see a filter is active,
                    // until the next sort tap resets it.
                    filter_text.setTextColor(getResources().getColor(R.color.primary_color));
                    // The new filter list fully replaces the old one rather than adding to it.
                    searchBeans.clear();
                    String filter_str = data.getStringExtra("item");
                    List<FilterBean> searchBeans1 = XJsonUtils.jsonToListX(filter_str, FilterBean.class);
                    searchBeans.addAll(searchBeans1);
                    restartToGetFristPage();
                    break;
                default:
                    // Any other successful result, including one from the order detail screen,
                    // reloads from the first page.
                    restartToGetFristPage();
                    break;
            }

        }
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns no extra view ids. The header views get their click listener directly in
        // initializeView.
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // Null color and zero height are returned for the base class's list divider settings.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public void onDestroy() {
        // Unregistering before super mirrors the registration at the start of initializeView, so
        // the receiver does not outlive the screen.
        unregisterReceiver();
        super.onDestroy();
    }



    /**
     * Listens only for the order-list update action, whose name is built from the app name, the
     * version code and a constant. The same prefix must be used when registering and when sending.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList)) {
                String orderId = intent.getStringExtra("0");
                String statusName = intent.getStringExtra("1");
                String payStatusName = intent.getStringExtra("2");
                // A broadcast without an order id reloads everything. With an id, only the first
                // matching row has its two status names replaced, without a server call.
                if (TextUtils.isEmpty(orderId)) {
                    restartToGetFristPage();
                } else {
                    for (Bean_DateJson_order_minxi item : list) {
                        if (item.orderId.equals(orderId)) {
                            item.payStatusName = payStatusName;
                            item.statusName = statusName;
                            break;
                        }
                    }
                    // The redraw runs even when no row matched the id, which costs only a rebind.
                    adapter.notifyDataSetChanged();
                }

            }

        }
    };

    public void registerBroadcastReceiver() {
        // The action string must match the one checked in onReceive exactly. Otherwise broadcasts
        // are never delivered here.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList);
    }
    public void unregisterReceiver() {
        // Called from onDestroy. It pairs with the registration done when the view is set up.
        api.unregisterReceiver(myBroadcastReceiver);
    }

}
