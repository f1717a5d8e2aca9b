/*
 * Lists stock-in orders page by page with sorting and filters, and its submit button starts either
 * a new-order screen or a scanner. initializeView reads product decoration settings to pick
 * between those two, and for the scanner path it stores a default stock-in type in App.dataMap.
 * updateOfPage loads each page with the current orderField, orderSort, keyword and searchBeans. A
 * broadcast receiver registered in initializeView and released in onDestroy lets other screens
 * update an order's status in place or force a reload from the first page.
 */
package com.talvonia.tryshopping.x_ui.kucun.ruku_chuku;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.stock.StorageBean;
import com.talvonia.tryshopping.entity.response.stock.StorageResponse;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity_orderList;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_DataLine_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.List;
import java.util.Map;

public class RuKuListActivity extends XBasePageListActivity_orderList<StorageBean> {
    /**
     * Passed to the detail, new-order and scan screens; it holds the same value as decorationTag.
     */
    private String tag = "storage";
    /**
     * Starts true and turns false only when the decoration settings show selectProduct; the
     * tv_submit case of onClick reads it.
     */
    private boolean isGoToNewOrder = true; //isGoToNewOrder = true新建入库单   false选择商品扫码入库

    @Override
    public void initializeView() {
        decorationTag = "storage";
        registerBroadcastReceiver();
        // Newest-first is the initial sort; topbarUI and the tv_desc_news case compare against
        // this same string.
        orderField = "newWhsIn";
        setXTitleBar_CenterText("商品入库");
        // The submit button shows only for users holding the stock-in add permission.
        tv_submit.setVisibility(Utils.funs("product:Inventory:whsin:add") ? View.VISIBLE : View.GONE);
        // Any one decoration with code "selectProduct" and isShow equal to 1 switches to scanner
        // mode. Otherwise the stored type defaults are cleared instead of fetched.
        getProductDecoration(4, decorationTypes -> {
            for (Bean_productDecoration decoration : decorationTypes) {
                if (decoration.code.equals("selectProduct") && decoration.isShow == 1) {
                    isGoToNewOrder = false;
                    break;
                }
            }

            if (isGoToNewOrder) {
                clearDataMap();
            } else {
                getDefaultType("WhsInType");
            }
        });
    }


    @Override
    public void updateOfPage(int page) {
        apii.rukuOrderList(activity, page, orderField, orderSort, keyword, searchBeans, new XResponseListener2<StorageResponse>() {
            @Override
            public void succeed(StorageResponse o, Map<String, String> header) {
                setSwipeRefreshLayoutIsRefreshing(false);
                setXListData(o.PageIndex, o.PageCount, o.DataLine);
                tv_orderCount.setText(XNumberUtils.formatDoubleX(o.TotalCount));
                // The no-data layout tracks the accumulated list, so it shows only when no page
                // has produced rows.
                layout_noData.setVisibility(listData.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void failed(String code, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_common_module_list_5, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                // Only the first card gets top padding, giving 10dp above it and 10dp between
                // cards from bottom padding alone.
                holder.getItemView(R.id.item_layout).setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);

                StorageBean item = listData.get(position);
                holder.setTextView(R.id.tv_titleName, item.whsInNo);
                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, item.whsInStatusName);
                // The text colour comes from the status name through apii.getStatusColor and must
                // be a string Color.parseColor accepts.
                String statusColor = apii.getStatusColor(item.whsInStatusName);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(statusColor));
                // The revoked marker shows only when cancelFlag is 1.
                holder.setVisibility(R.id.tv_revoked, item.cancelFlag == 1 ? View.VISIBLE : View.GONE);
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "订单类型");
                holder.setTextView(R.id.tv_line_key2, "商品数量");
                holder.setTextView(R.id.tv_line_key3, "创建人");
                holder.setTextView(R.id.tv_line_key4, "创建时间");
                holder.setTextView(R.id.tv_line_value1, item.whsInTypeName);
                holder.setTextView(R.id.tv_line_value2, XNumberUtils.formatDoubleX(item.totalQuantity));
                holder.setTextView(R.id.tv_line_value3, item.createName);
                holder.setTextView(R.id.tv_line_value4, item.whsInDate);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                StorageBean item = listData.get(position);
                api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, tag, item.getWhsInId());
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                onBackPressed();
                break;
            case R.id.tv_submit:
                if (isGoToNewOrder) {
                    api.startActivitySerializable(activity, NewRukuChukuYaohuoActivity.class, false, tag);
                } else {
                    startActivity(ScanActivity_SingTask.createIntent(activity, tag));
                }
                break;
            case R.id.tv_desc_news:
                // Switching to newest resets the direction to descending and redraws the header;
                // tapping it while already active keeps the current direction. In both cases
                // filters are dropped and loading restarts at page 1.
                if (orderField == null || !orderField.equals("newWhsIn")) {
                    orderField = "newWhsIn";
                    orderSort = "desc";
                    topbarUI();
                }

                searchBeans.clear();
                restartToGetFristPage();

                break;
            case R.id.tv_desc_price:
                // Repeated taps flip the amount direction: the first tap gives amount desc, the
                // next asc, then desc again. Filters are cleared here as well.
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
            case R.id.iv_screen:
                // Sends the current filters to FilterActivity under request code 303.
                startActivityForResult(FilterActivity.createIntent(activity, "whsIn", searchBeans), 303);
                break;
        }
    }

    @Override
    public void topbarUI() {
        // Shows the active sort option in #333333 and dims the other in #999999. The amount icon
        // shows the direction, while newest always uses its default icon. Any other orderField
        // leaves the header unchanged.
        if (orderField != null && orderField.equals("newWhsIn")) {
            tv_desc_news.setTextColor(Color.parseColor("#333333"));
            tv_order_by_txt.setTextColor(Color.parseColor("#999999"));
            iv_order_by_img.setImageResource(R.mipmap.desc_default_5);
        } else if (orderField != null && orderField.equals("amount")) {
            tv_desc_news.setTextColor(Color.parseColor("#999999"));
            tv_order_by_txt.setTextColor(Color.parseColor("#333333"));
            if (orderSort != null && orderSort.equals("desc")) {
                iv_order_by_img.setImageResource(R.mipmap.desc_desc_5);
            } else {
                iv_order_by_img.setImageResource(R.mipmap.desc_asc_5);
            }
        }
    }


    /**
     * Removes the same three keys that getDefaultType writes, so new-order mode does not pick up a
     * default type left in the shared App.dataMap.
     */
    private void clearDataMap() {
        App.dataMap.remove("whsTypeCode");
        App.dataMap.remove("whsTypeName");
        App.dataMap.remove("whsAccept");
    }

    //默认入库类型
    private void getDefaultType(String param) {
        showLoad();
        apii.selectList(activity, param, new XResponseListener<Response_SelectList>() {

            @Override
            public void succeed(Response_SelectList selectList) {
                hideLoad();
                List<Bean_DataLine_SelectList> dataLines = selectList.DataLine;
                // The first entry of the select list is the default; with no entries, App.dataMap
                // and the acceptance setting are left unchanged.
                if (dataLines != null && dataLines.size() != 0) {
                    String whsAccept = dataLines.get(0).extvalue2;
                    if (!XStringUtils.isEmpty(whsAccept)) {
                        // extvalue2 is parsed as a double, so "1" and "1.0" both count as 1. The
                        // raw string is stored under whsAccept even when empty.
                        double dou = Double.parseDouble(whsAccept);
                        if (1 == dou) {//需要入库登记
                            apii.setEnbaleShouli(true);
                        } else {
                            apii.setEnbaleShouli(false);
                        }
                    } else {
                        apii.setEnbaleShouli(false);
                    }
                    App.dataMap.put("whsTypeCode", dataLines.get(0).code);
                    App.dataMap.put("whsTypeName", dataLines.get(0).content);
                    App.dataMap.put("whsAccept", whsAccept);
                }
            }

            @Override
            public void failed(int status, String error) {
                hideLoad();
                toast(error);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initializeView.
        unregisterReceiver();
        super.onDestroy();
    }

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_rukuOrder_list);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(App.BroadcastReceiver_Action_Update_rukuOrder_list)) {
                String whsInId = intent.getStringExtra("0");
                String whsInStatusName = intent.getStringExtra("1");
                intent.getStringExtra("2");
                // With an order id, only the first loaded row with that id gets the new status
                // name, and the rows are redrawn without a request. Without an id, the list
                // reloads from the first page.
                if (!TextUtils.isEmpty(whsInId)) {
                    for (StorageBean bean : listData) {
                        if (bean.whsInId.equals(whsInId)) {
                            bean.whsInStatusName = whsInStatusName;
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

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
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
