/*
 * Paged list of return orders. initializeView registers a broadcast receiver and reads whether
 * amounts may be shown. updateOfPage fetches one page at a time, using the current keyword, sort
 * and filters, into list, which the adapter renders as cards with four key/value lines. The add
 * button first asks the server whether refund types are enabled, then opens either the submit form
 * or the goods list. The receiver either patches one order's status names in place or reloads from
 * the first page, and onDestroy unregisters it.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity_orderList;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_tuihuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_getDingHuoRefundType;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_tuihuoList;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


public class TuiHuoOrderListActivity extends XBasePageListActivity_orderList {


    @Override
    public void initializeView() {
        // Registered here and unregistered in onDestroy, so updates sent from other screens reach
        // this list for as long as it exists.
        registerBroadcastReceiver();

        setXTitleBar_CenterText("退货单");

        //true:显示金额 false:隐藏金额
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForTuiHuo");

        // The add button shows only when Utils.funs returns true for "supply:order:return:add";
        // otherwise it is removed from the layout.
        tv_submit.setVisibility(Utils.funs("supply:order:return:add") ? View.VISIBLE : View.GONE);

    }


    @Override
    public void onClick(View v) {
        // The base class handles its own ids first; only the filter and add buttons are handled
        // below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_screen://筛选
                // The filter screen gets the current searchBeans under the "b2bRefund" key. It is
                // opened for a result with request code 303, which any result handler must check.
                Intent intent = FilterActivity.createIntent(activity, "b2bRefund", searchBeans);
                startActivityForResult(intent, 303);
                break;
            case R.id.tv_submit://添加
                getDingHuoRefundType();
                break;
        }
    }


    /**
     * If isOpen equals 1, the submit form opens directly. Any other value, and also a null bean or
     * null data, opens the goods list instead. Both targets get the "TAG_Add_New_TuiHuo_Order"
     * tag. On failure the message is shown as a toast and the user stays on this list.
     */
    private void getDingHuoRefundType() {
        showLoad();
        apii.getDingHuoRefundType(this, LoginManager.getCompanyId(), new XResponseListener2<Response_getDingHuoRefundType>() {
            @Override
            public void succeed(Response_getDingHuoRefundType bean, Map<String, String> headers) {
                hideLoad();
                if (bean != null && bean.data != null && bean.data.isOpen == 1) {
                    api.startActivitySerializable(activity, SubmitTuiHuoOrderActivity.class, false, "TAG_Add_New_TuiHuo_Order");
                } else {
                    //跳转到货品列表
                    startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class, false, "TAG_Add_New_TuiHuo_Order");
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
     * One list is shared by the adapter, the page loader and the broadcast receiver. Each of them
     * changes it in place.
     */
    private List<Bean_tuihuoList> list = new ArrayList<>();
    /**
     * Read once in initializeView, so changing the preference later takes effect only when this
     * screen is created again.
     */
    private boolean isShowGoodItemPrice;

    @Override
    public void updateOfPage(int pageIndex) {
        // The null arguments leave those filters unset. keyword, orderField, orderSort and
        // searchBeans come from the base class's current search state.
        apii.tuihuoList_forGongHuoGuanList(activity, pageIndex, null, keyword,
                null, null, orderField, orderSort, searchBeans, new XResponseListener<Response_tuihuoList>() {

                    @Override
                    public void succeed(Response_tuihuoList response) {
                        // The refresh spinner is stopped in both the success and the failure
                        // callback, so it never stays spinning.
                        setSwipeRefreshLayoutIsRefreshing(false);
                        // The page numbers reported by the server replace the local ones, so the
                        // base class's next-page logic follows the server.
                        PageIndex = response.PageIndex;
                        PageCount = response.PageCount;
                        tv_orderCount.setText(XNumberUtils.formatDoubleX(response.TotalCount));
                        List<Bean_tuihuoList> dataLine = response.DataLine;

                        // Page 1 replaces the list and later pages append to it. For example, 20
                        // rows on page 1 and then 20 on page 2 leave 40 rows.
                        if (PageIndex == 1) {
                            list.clear();
                        }
                        // A null DataLine adds nothing, but the no-data view is still recalculated
                        // from the list below.
                        if (dataLine != null) {
                            list.addAll(dataLine);
                        }

                        // The empty-state view is shown only when, after merging, the list has no
                        // rows at all.
                        layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed(int code, String message) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        toast(message);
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
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        //创建适配器
        X1Adapter_RecyclerView_addHeaderFooter adapter = new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list_5, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {

                // Only the first card gets top padding. With 10 at the bottom of every card, the
                // gap between cards stays a single dp10.
                holder.getItemView(R.id.item_layout).setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);

                Bean_tuihuoList bean = list.get(position);
                // An isOpenOrderPay of 0 hides the pay-status tag and any other value shows it.
                // The tag's text and colour are still set either way.
                int isOpenOrderPay = bean.isOpenOrderPay;//0为禁用状态，1为启用状态

                holder.setTextView(R.id.tv_titleName, bean.orderNo);

                //支付状态
                if (isOpenOrderPay == 0) {//0为禁用状态，1为启用状态
                    holder.setVisibility(R.id.tv_payStatus, View.GONE);
                } else {
                    holder.setVisibility(R.id.tv_payStatus, View.VISIBLE);
                }
                holder.setTextView(R.id.tv_payStatus, bean.refundStatusName);
                String refundStatusColor = apii.getStatusColor(bean.refundStatusName);
                // Color.parseColor throws IllegalArgumentException on a string it can't parse, so
                // getStatusColor must return a valid colour for every status name.
                holder.getTextView(R.id.tv_payStatus).setTextColor(Color.parseColor(refundStatusColor));

                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, bean.orderStatusName);
                String orderStatusColor = apii.getStatusColor(bean.orderStatusName);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(orderStatusColor));


                // All four lines are made visible on every bind because rows are reused and this
                // layout may have hidden them elsewhere.
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);

                holder.setVisibility(R.id.layout_line2, View.VISIBLE);

                holder.setVisibility(R.id.layout_line3, View.VISIBLE);

                holder.setVisibility(R.id.layout_line4, View.VISIBLE);

                holder.setTextView(R.id.tv_line_key1, "订单类型");

                holder.setTextView(R.id.tv_line_key2, "退货金额");

                holder.setTextView(R.id.tv_line_key3, "创建人");

                holder.setTextView(R.id.tv_line_key4, "创建时间");
                //订单类型
                holder.setTextView(R.id.tv_line_value1, bean.refundTypeName);
                //退货金额需要判断是否显示
                if (isShowGoodItemPrice) {
                    // The amount is shown with two decimal places. When prices are hidden, the
                    // masked text below is shown instead.
                    holder.setTextView(R.id.tv_line_value2, XNumberUtils.formatDoubleXX(2, bean.totalMoney));
                } else {
                    holder.setTextView(R.id.tv_line_value2, "***");
                }
                //创建人
                holder.setTextView(R.id.tv_line_value3, bean.createName);
                //创建时间
                holder.setTextView(R.id.tv_line_value4, bean.orderDate);


            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_tuihuoList bean = list.get(position);
                // The order id becomes the detail screen's first extra, the same way the
                // pay-result screen passes it.
                startActivityWithAnim(TuiHuoOrderDetailActivity.class, false, bean.orderId);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }
        });

        return adapter;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }


    /**
     * Reads the order id from "0", the order status from "1" and the refund status from "2". An
     * empty id reloads the list from page 1.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(App.BroadcastReceiver_Action_Update_tuihuoOrder_list)) {
                String orderId = intent.getStringExtra("0");
                String orderStatus = intent.getStringExtra("1");
                String refoundStatus = intent.getStringExtra("2");
                // Only the first order with a matching id is patched. If none matches, nothing
                // changes, but the adapter is still notified.
                if (!TextUtils.isEmpty(orderId)) {
                    for (Bean_tuihuoList bean : list) {
                        if (bean.orderId.equals(orderId)) {
                            // Extra "2" goes to the refund-status field and extra "1" to the
                            // order-status field, the reverse of their order in the intent.
                            bean.refundStatusName = refoundStatus;
                            bean.orderStatusName = orderStatus;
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
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_tuihuoOrder_list);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    public void onDestroy() {
        // Unregistered before the base class tears down, so the receiver can't touch the list or
        // adapter after the screen is destroyed.
        unregisterReceiver();
        super.onDestroy();
    }

}
