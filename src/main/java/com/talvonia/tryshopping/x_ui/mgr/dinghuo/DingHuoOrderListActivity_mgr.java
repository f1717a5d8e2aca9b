/*
 * Manager view of ordering orders, paged from the server with a status filter and a keyword.
 * initializeView registers a broadcast receiver that onDestroy removes, seeds the filter list,
 * shows the add button by permission, and stores two logistics flags from the product decoration
 * settings. updateOfPage replaces the list on page 1 and appends later pages, while
 * myBroadcastReceiver patches one row's status names in place or reloads from the first page.
 * Tapping a row opens its detail by orderId, and the add button starts goods selection with a tag
 * taken from the launching intent.
 */
package com.talvonia.tryshopping.x_ui.mgr.dinghuo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity_datatable;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity_orderList;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoSelectGoodActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_getDingHuoOrderList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DingHuoOrderListActivity_mgr extends XBasePageListActivity_orderList {

    /**
     * Launch-intent extra under key "0". When it is null or empty, the add button falls back to
     * the default manager tag.
     */
    private String tag;

    @Override
    public void initializeView() {
        decorationTag = "TAG_Add_New_DingHuo_Order";
        // Registered here and unregistered in onDestroy, so updates sent while the screen exists
        // reach myBroadcastReceiver.
        registerBroadcastReceiver();

        setXTitleBar_CenterText("订货单");
        tag = getIntent().getStringExtra("0");

        // Default filter: a single-select status filter on o.OrdStausCode whose current choice is
        // ALL, with one extra item, NA.
        String str = "[{\"current\":{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"全部\",\"itemValue\":\"ALL\",\"maxValue\":\"\",\"minValue\":\"\"},\"dataType\":\"String\",\"isLikeSearch\":\"N\",\"isSingle\":\"Y\",\"items\":[{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"待确认\",\"itemValue\":\"NA\",\"maxValue\":\"\",\"minValue\":\"\"}],\"pageIndex\":1,\"pageSize\":20,\"sword\":\"\",\"totalPage\":1,\"typeCode\":\"o.OrdStausCode\",\"typeName\":\"单据状态\"}]";
        searchBeans = XJsonUtils.jsonToListX(str, FilterBean.class);

        // The add button is visible only when Utils.funs grants the b2b:order:add1 permission
        // code.
        boolean funs = Utils.funs("b2b:order:add1");
        tv_submit.setVisibility(funs ? View.VISIBLE : View.GONE);

        // Only the entry with code B2bLogisticsProvider is used, and each flag is true when its
        // field equals 1. If no such entry arrives, both preferences keep their earlier values.
        getProductDecoration(3, decorations -> {
            for (Bean_productDecoration bean : decorations) {
                if ("B2bLogisticsProvider".equals(bean.code)) {
                    XSharePreferencesUtils.saveBoolean("SP_isShowDingHuoLogistics", bean.isShow == 1);
                    XSharePreferencesUtils.saveBoolean("SP_isRequiredDingHuoLogistics", bean.isRequired == 1);
                }
            }
        });
    }

    /**
     * Rows shown by the adapter. updateOfPage and the broadcast receiver both change this same
     * list.
     */
    private List<Bean_dinghuoList> list = new ArrayList<>();

    @Override
    public void updateOfPage(int DataPageIndex) {
        apii.getDingHuoOrderList_mgr(activity, DataPageIndex, keyword, getFilterMap(), new XResponseListener2<Response_getDingHuoOrderList>() {
            @Override
            public void succeed(Response_getDingHuoOrderList response, Map<String, String> map) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // The spinner stops first, so a null response or null data ends the refresh
                // without touching the list or the paging counters.
                if (response == null || response.data == null) return;
                PageIndex = response.data.pageNo;
                PageCount = response.data.totalPage;

                List<Bean_dinghuoList> DataLine = response.data.content;
                // Only page 1 clears the list. For example, pageNo 2 appends its content after the
                // rows already loaded from page 1.
                if (PageIndex == 1) {
                    list.clear();
                }
                if (DataLine != null) list.addAll(DataLine);
                // The count label shows the server total, not the number of rows loaded so far.
                tv_orderCount.setText(XNumberUtils.formatDoubleX(response.data.total));
                layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String s, String s1) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(s1);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list_5, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder viewholder, int position) {
                // The divider height is 0, so spacing comes from padding. Every row gets dp10 at
                // the sides and bottom, and only row 0 also gets dp10 on top, which keeps a single
                // gap between rows.
                viewholder.getItemView(R.id.item_layout).setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);

                Bean_dinghuoList bean = list.get(position);
                viewholder.setTextView(R.id.tv_titleName, bean.orderNo);
                viewholder.setVisibility(R.id.tv_payStatus, View.VISIBLE);
                viewholder.setTextView(R.id.tv_payStatus, bean.payStatusName);
                // Both status colors come from apii.getStatusColor, keyed by the shown status
                // name, and are parsed as color strings.
                String color1 = apii.getStatusColor(bean.payStatusName);
                viewholder.getTextView(R.id.tv_payStatus).setTextColor(Color.parseColor(color1));

                viewholder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                viewholder.setTextView(R.id.tv_orderStatus, bean.orderStatusName);
                String color2 = apii.getStatusColor(bean.orderStatusName);
                viewholder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(color2));

                viewholder.setVisibility(R.id.layout_line1, View.VISIBLE);
                viewholder.setVisibility(R.id.layout_line2, View.VISIBLE);
                viewholder.setVisibility(R.id.layout_line3, View.VISIBLE);
                viewholder.setVisibility(R.id.layout_line4, View.VISIBLE);
                viewholder.setVisibility(R.id.layout_line5, View.VISIBLE);

                viewholder.setTextView(R.id.tv_line_key1, "订单类型");
                viewholder.setTextView(R.id.tv_line_key2, "实付金额");
                viewholder.setTextView(R.id.tv_line_key3, "创建人");
                viewholder.setTextView(R.id.tv_line_key4, "创建时间");
                viewholder.setTextView(R.id.tv_line_key5, "商户名称");

                viewholder.setTextView(R.id.tv_line_value1, bean.orderDocTypeName);
                // The paid amount is formatted to two decimal places.
                viewholder.setTextView(R.id.tv_line_value2, XNumberUtils.formatDoubleXX(2, bean.totalMoney));
                viewholder.setTextView(R.id.tv_line_value3, bean.createName);
                viewholder.setTextView(R.id.tv_line_value4, bean.orderDate);
                viewholder.setTextView(R.id.tv_line_value5, bean.companyName);
            }

            @Override
            public void onItemClick(X1BaseViewHolder viewholder, View view, int position) {
                Bean_dinghuoList dinghuoBean = list.get(position);

                startActivityWithAnim(DingHuoOrderDetailActivity_mgr.class, false, dinghuoBean.orderId);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewholder, View view, int position) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_screen) {
            // Opens the filter screen with the currently applied filters, using request code 304.
            Intent intent = FilterActivity_datatable.createIntent(activity, "talvonia-b2b", "mgr_b2b_order_list", filteredList);
            startActivityForResult(intent, 304);
        } else if (id == R.id.tv_submit) {
            App.dingHuoShoppingCart = null;

            String tag1 = TextUtils.isEmpty(tag) ? "TAG_Add_New_DingHuo_Order_Type_mgr" : tag;
            startActivityWithAnim(DingHuoSelectGoodActivity.class, false, tag1);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initializeView and runs before the parent's teardown.
        unregisterReceiver();
        super.onDestroy();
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

    /**
     * Extras carry the order id under "0", the order status name under "1" and the pay status name
     * under "2". With an order id, the first row whose orderId matches gets both names replaced,
     * and the whole adapter is refreshed even when no row matched. Without an order id, the list
     * reloads from the first page.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String receiverAction = intent.getAction();
            if (receiverAction.equals(App.BroadcastReceiver_Action_Update_dinghuoOrder_list)) {
                String orderId = intent.getStringExtra("0");//orderId
                String statusOrderName = intent.getStringExtra("1");//订单状态
                String statusPayName = intent.getStringExtra("2");//支付状态
                if (!TextUtils.isEmpty(orderId)) {
                    for (Bean_dinghuoList bean : list) {
                        // bean.orderId is the receiver of equals, so each loaded row must have a
                        // non-null orderId.
                        if (bean.orderId.equals(orderId)) {
                            bean.payStatusName = statusPayName;
                            bean.orderStatusName = statusOrderName;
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
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_dinghuoOrder_list);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
