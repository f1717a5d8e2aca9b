/*
 * Shows a paged list of stock-out orders with sorting by newest or by amount, filters, and a
 * button for a new order. Setup registers a refresh receiver, shows the new-order button only when
 * the permission check passes, and reads page decoration. That decoration decides whether the
 * button opens a form or a scanner. In scan mode it loads the default "WhsOutType" option into
 * App.dataMap and then the inventory settings into shared preferences; otherwise it clears those
 * map keys. Each page request sends the current orderField, orderSort, keyword and searchBeans.
 * Sort taps change those fields, recolor the top bar through topbarUI and reload from page 1. The
 * receiver patches one row's status or reloads the list.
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
import com.talvonia.tryshopping.entity.model.stock.OutStorageBean;
import com.talvonia.tryshopping.entity.response.stock.OutStorageResponse;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity_orderList;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_DataLine_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Bean_chuku_bumen;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Response_chuku_bumen;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.List;
import java.util.Map;

public class ChuKuListActivity extends XBasePageListActivity_orderList<OutStorageBean> {

    /**
     * Passed to both the new-order form and the scanner so that they open in stock-out mode.
     */
    private String tag = "outStorage";

    //控制决定是否显示扫码出库
    private boolean isGoToNewOrder = true;

    @Override
    public void initializeView() {
        decorationTag = "outStorage";
        // Paired with unregisterReceiver in onDestroy.
        registerBroadcastReceiver();
        setXTitleBar_CenterText("商品出库");
        // "newWhsOut" is the value that onClick and topbarUI treat as the "newest" sort.
        orderField = "newWhsOut";

        tv_submit.setVisibility(Utils.funs("product:Inventory:whsOut:add") ? View.VISIBLE : View.GONE);

        //得到装修信息
        getProductDecoration(4, data -> {
            for (Bean_productDecoration bean : data) {
                /**
                 * boolean isShow         是否显示 1显示   0不显示
                 * code ：selectProduct   扫码出库
                 */
                if (bean.code.equals("selectProduct") && bean.isShow == 1) {
                    isGoToNewOrder = false;
                    break;
                }
            }

            if (isGoToNewOrder) {
                clearDataMap();
            } else {
                getDefaultType("WhsOutType");
            }
        });
    }

    @Override
    public void updateOfPage(int page) {
        apii.chukuOrderList(activity, page, orderField, orderSort, keyword, searchBeans, new XResponseListener2<OutStorageResponse>() {
            @Override
            public void succeed(OutStorageResponse bean, Map<String, String> headerMap) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Hands the page index, page count and rows to the base list, which fills
                // listData.
                setXListData(bean.PageIndex, bean.PageCount, bean.DataLine);
                tv_orderCount.setText(XNumberUtils.formatDoubleX(bean.TotalCount));

                // Checked after setXListData, so the no-data view reflects the rows now held.
                layout_noData.setVisibility(listData.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void failed(String errorCode, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                ChuKuListActivity.this.toast(message);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_common_module_list_5, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, final int position) {
                // Only the first row gets top padding, so every card ends up dp10 apart, counting
                // the bottom padding.
                holder.getItemView(R.id.item_layout).setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);
                OutStorageBean bean = listData.get(position);
                holder.setTextView(R.id.tv_titleName, bean.whsOutNo);
                holder.setVisibility(R.id.tv_payStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_payStatus, bean.whsOutStatusName);

                // getStatusColor returns a color string for the status name, which
                // Color.parseColor turns into an int.
                String color = apii.getStatusColor(bean.whsOutStatusName);
                holder.getTextView(R.id.tv_payStatus).setTextColor(Color.parseColor(color));

                // The revoked badge shows only when cancelFlag is 1.
                holder.setVisibility(R.id.tv_revoked, bean.cancelFlag == 1 ? View.VISIBLE : View.GONE);

                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);

                holder.setTextView(R.id.tv_line_key1, "订单类型");
                holder.setTextView(R.id.tv_line_key2, "商品数量");
                holder.setTextView(R.id.tv_line_key3, "创建人");
                holder.setTextView(R.id.tv_line_key4, "创建时间");
                holder.setTextView(R.id.tv_line_value1, bean.whsOutTypeName);
                holder.setTextView(R.id.tv_line_value2, XNumberUtils.formatDoubleX(bean.totalQuantity));
                holder.setTextView(R.id.tv_line_value3, bean.createName);
                holder.setTextView(R.id.tv_line_value4, bean.whsOutDate);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                OutStorageBean data = listData.get(position);
                // Opens the detail screen in "outStorage" mode for this row's order id.
                api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "outStorage", data.getWhsOutId());
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_screen://打开筛选
                // Opens the filter screen for "whsOut" with the current filters; its result comes
                // back under request code 303.
                startActivityForResult(FilterActivity.createIntent(activity, "whsOut", searchBeans), 303);
                break;

            case R.id.tv_desc_news://最新
                //如果不是最新才需要做处理
                if (!(orderField != null && orderField.equals("newWhsOut"))) {
                    orderField = "newWhsOut";
                    orderSort = "desc";
                    topbarUI();
                }
                searchBeans.clear();
                restartToGetFristPage();
                break;

            case R.id.tv_desc_price://价格
                // Repeated taps toggle the direction. From "newest", the first tap gives amount
                // desc, the second asc, and the third desc again.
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

            case R.id.tv_submit://新建商品出库

                if (isGoToNewOrder) {
                    api.startActivitySerializable(activity, NewRukuChukuYaohuoActivity.class, false, tag);
                } else {
                    Intent intent = ScanActivity_SingTask.createIntent(activity, tag);
                    startActivity(intent);
                }

                break;

            case R.id.x_titlebar_left_iv://返回
                onBackPressed();
                break;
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

    @Override
    public void topbarUI() {
        //按照最新靠前显示
        if (orderField != null && orderField.equals("newWhsOut")) {
            tv_desc_news.setTextColor(Color.parseColor("#333333"));
            tv_order_by_txt.setTextColor(Color.parseColor("#999999"));
            iv_order_by_img.setImageResource(R.mipmap.desc_default_5);
        }
        //价格 升序asc 降序desc
        else if (orderField != null && orderField.equals("amount")) {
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
     * Removes the three keys that getDefaultType writes, so scan mode's stored type does not carry
     * over into form mode.
     */
    private void clearDataMap() {
        App.dataMap.remove("whsTypeCode");
        App.dataMap.remove("whsTypeName");
        App.dataMap.remove("whsAccept");
    }

    /**
     * 得到默认分类
     *
     * @param typeTag
     */
    private void getDefaultType(String typeTag) {
        // The indicator shown here is hidden only in getInventorySetInfo's callbacks, which both
        // outcomes below call.
        showLoad();
        apii.selectList(activity, typeTag, new XResponseListener<Response_SelectList>() {
            @Override
            public void succeed(Response_SelectList data) {
                // Called before the empty-list check, so the settings load even when no type comes
                // back.
                getInventorySetInfo();

                List<Bean_DataLine_SelectList> list = data.DataLine;
                if (list == null || list.size() == 0) {
                    return;
                }

                //默认选择第一项即可
                //extvalue2 为1时开启受理
                String whsAccept = list.get(0).extvalue2;
                // extvalue2 is parsed as a number: "1" or "1.0" enables acceptance, while an empty
                // value or any other number disables it.
                if (!XStringUtils.isEmpty(whsAccept) && 1 == Double.parseDouble(whsAccept)) {
                    apii.setEnbaleShouli(true);
                } else {
                    apii.setEnbaleShouli(false);
                }

                //保存至全局变量
                App.dataMap.put("whsTypeCode", list.get(0).code);
                App.dataMap.put("whsTypeName", list.get(0).content);
                App.dataMap.put("whsAccept", whsAccept);
            }

            @Override
            public void failed(int status, String message) {
                getInventorySetInfo();
                toast(message);
            }
        });
    }

    /**
     * 库存设置信息
     */
    private void getInventorySetInfo() {
        apii.getInventorySetInfo(activity, new XResponseListener2<Response_chuku_bumen>() {
            @Override
            public void succeed(Response_chuku_bumen data, Map<String, String> headerMap) {
                hideLoad();
                Bean_chuku_bumen bean = data.data;
                if (bean != null) {
                    //暂存 acceptanceEntry 开关
                    XSharePreferencesUtils.saveBoolean("SP_acceptanceEntry", bean.acceptanceEntry == 1);
                }
            }

            @Override
            public void failed(String errorCode, String message) {
                hideLoad();
                ChuKuListActivity.this.toast(message);
            }
        });
    }

    /************************* 广播 **********************************/

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown runs.
        unregisterReceiver();
        super.onDestroy();
    }

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_chukuOrder_list);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(App.BroadcastReceiver_Action_Update_chukuOrder_list)) {
                // Extra "0" holds the order id and extra "1" holds the new status name.
                String id = intent.getStringExtra("0");
                String status = intent.getStringExtra("1");//状态
                intent.getStringExtra("2");

                // With an id, the matching row gets the new status name and the whole list is
                // redrawn, even if no row matched; without an id, the list reloads from page 1.
                if (!TextUtils.isEmpty(id)) {
                    for (OutStorageBean bean : listData) {
                        if (bean.whsOutId.equals(id)) {
                            bean.whsOutStatusName = status;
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

}
