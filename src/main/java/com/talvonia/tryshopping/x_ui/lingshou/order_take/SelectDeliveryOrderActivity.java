/*
 * Lists retail orders page by page for picking one to deliver or collect, then prints the
 * resulting delivery slip. updateOfPage sends the sort field, sort direction, a fixed filter type
 * and the filter list held in fields to apii.orderSelectList, and fills the shared list the
 * adapter shows. Header taps change the sort and drop the filters, and a FilterActivity result
 * replaces them. Tapping an order opens ConfirmDeliveryActivity for result. On success, the
 * returned id goes to printPeisongTihuo, which loads the print settings, then the delivery detail,
 * then prints over the app's Bluetooth socket, or starts connecting one.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order_take;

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
import com.talvonia.tryshopping.entity.model.OrderItemBean;
import com.talvonia.tryshopping.entity.model.utilsbean.PrintMessageBean;
import com.talvonia.tryshopping.entity.response.delivery.DeliveryDetailResponse;
import com.talvonia.tryshopping.entity.response.place.OrderIndexResponse;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PrintMessageOfPayment;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_PrintSet_printinfo;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_printInfo;

import hyl.xsdk.sdk.api.android.bluetooth.ScanBluetoothDevicesListActivity_BluetoothSocket_1;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 零售提货配送,选择订单
 */
public class SelectDeliveryOrderActivity extends XBasePageListActivity {


    /**
     * Builds the sort/filter header from layout_fragment_head and adds it to layout_topbar.
     * getOnClickListenerViewIds returns no ids, so the header's click listeners are set here by
     * hand. printMessageOfPayment is created here and must exist before any print callback runs.
     */
    @Override
    public void initializeView() {
        setXTitleBar_CenterText("选择订单");
        printMessageOfPayment = new PrintMessageOfPayment(activity);
        View view = api.getView(activity, R.layout.layout_fragment_head);
        view.findViewById(R.id.common_filter).setOnClickListener(this);
        tv_desc_news = (TextView) view.findViewById(R.id.tv_desc_news);
        filter_text = (TextView) view.findViewById(R.id.filter_text);
        tv_order_by_txt = (TextView) view.findViewById(R.id.tv_order_by_txt);
        iv_order_by_img = (ImageView) view.findViewById(R.id.iv_order_by_img);
        tv_desc_price = view.findViewById(R.id.tv_desc_price);
        tv_desc_news.setOnClickListener(this);
        tv_desc_price.setOnClickListener(this);
        // The header spans the full width at a fixed 48dp height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48.0F)));
        layout_topbar.addView(view);
    }

    //--------------------------updateOfPage---------------------------------------------------------------//

    private String orderSort = "desc";
    /**
     * Sort field sent to the server. topbarUI styles only "newOrder" and "amount"; both click
     * handlers set one of the two.
     */
    private String orderField = "newOrder";
    /**
     * Sent unchanged with every orderSelectList call; no shown code changes it.
     */
    private String filterType = "2";
    /**
     * Current filter conditions. The sort taps empty this list, and a filter result replaces its
     * contents.
     */
    private List<FilterBean> searchBeans = new ArrayList<>();

    @Override
    public void updateOfPage(int pageIndex) {
        // Every request carries the current orderField, orderSort, filterType and searchBeans, so
        // change those fields before triggering a reload.
        apii.orderSelectList(activity, pageIndex, orderField, orderSort, filterType, searchBeans, new XResponseListener2<OrderIndexResponse>() {
            @Override
            public void succeed(OrderIndexResponse orderIndexResponse, Map<String, String> data) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // The server's page numbers overwrite the base class's paging fields, so the next
                // page request follows what the server reported, not what was asked.
                PageIndex = orderIndexResponse.PageIndex;
                PageCount = orderIndexResponse.PageCount;
                // A reported page 0 or 1 replaces the list; any later page appends. Example:
                // PageIndex 1 with 10 rows leaves 10 rows, and a following PageIndex 2 with 10
                // rows gives 20.
                if (PageIndex == 0 || PageIndex == 1) list.clear();
                List<OrderItemBean> orderItemBeans = orderIndexResponse.DataLine;
                // A null DataLine adds nothing but still refreshes the adapter, so a first page
                // with no rows shows an empty list.
                if (orderItemBeans != null) list.addAll(orderItemBeans);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String msg) {
                // The refresh indicator is stopped on failure too, so it does not keep spinning;
                // the list keeps its old rows.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(msg);
            }
        });
    }

    TextView tv_desc_news, filter_text, tv_order_by_txt;
    ImageView iv_order_by_img;
    View tv_desc_price;
    /**
     * Formats and sends print data; created in initializeView.
     */
    private PrintMessageOfPayment printMessageOfPayment;

    /**
     * UI topbar视图
     */
    private void topbarUI() {
        // Dark #333333 marks the active sort and grey #666666 the others. filter_text goes back to
        // grey because the filters are cleared whenever this runs from a sort tap. Any other
        // orderField leaves the views untouched.
        if (orderField != null && orderField.equals("newOrder")) {
            tv_desc_news.setTextColor(Color.parseColor("#333333"));
            tv_order_by_txt.setTextColor(Color.parseColor("#666666"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            iv_order_by_img.setImageResource(R.mipmap.desc_default);
        } else if (orderField != null && orderField.equals("amount")) {
            tv_desc_news.setTextColor(Color.parseColor("#666666"));
            tv_order_by_txt.setTextColor(Color.parseColor("#333333"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            // The arrow shows a direction only under the amount sort; the newest sort uses the
            // neutral icon.
            if (orderSort != null && orderSort.equals("desc")) {
                iv_order_by_img.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_order_by_img.setImageResource(R.mipmap.desc_asc);
            }
        }
    }

    //-------------------------点击事件按钮---------------------------------//

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv://返回
                startActivityWithAnim(App.getMainClass(), true);
                break;

            // Request code 10000 brings the chosen conditions back to onActivityResult. The
            // "ndeliveryOrder" key and the current filters are passed in.
            case R.id.common_filter:
                //筛选
                startActivityForResult(FilterActivity.createIntent(activity, "ndeliveryOrder", searchBeans), 10000);
                break;
            case R.id.tv_desc_news:
                // Tapping newest while it is already active keeps the sort as is, but still clears
                // the filters and reloads.
                if (orderField == null || !orderField.equals("newOrder")) {
                    orderField = "newOrder";
                    orderSort = "desc";
                }
                topbarUI();
                // Any sort change discards the active filters.
                searchBeans.clear();
                restartToGetFristPage();
                break;

            case R.id.tv_desc_price:
                // Price taps cycle the direction. From newOrder the first tap gives amount/desc,
                // the next gives amount/asc, and the next gives amount/desc again.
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
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled screen changes nothing.
        if (resultCode == RESULT_OK) {
            // Code 1000 comes from tapping an order. Extra "0" is the delivery id that is printed.
            if (requestCode == 1000) {
                L.sdk("------配送/提货返回,DELIVERY");
                //配送/提货返回,DELIVERY
                printPeisongTihuo(data.getStringExtra("0"));
            } else if (requestCode == 10000) {
                //筛选条件
                filter_text.setTextColor(getResources().getColor(R.color.primary_color));
                searchBeans.clear();
                // The "item" extra holds the chosen filters as JSON. They replace the old ones,
                // and the filter label turns primary colour to show a filter is active.
                List<FilterBean> filterBeans = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
                searchBeans.addAll(filterBeans);
                restartToGetFristPage();
            }
        }
    }

    //-------------------配送-打印回调---------------------//

    /**
     * 打印配送/提货
     */
    private void printPeisongTihuo(final String deliveryId) {
        //获取打印设置
        showLoad();
        // Runs two requests in a chain: the print settings for "GoodsDelicery" under the company
        // id, then the delivery detail. Each request shows its own loading view and hides it on
        // both success and failure.
        apii.getPrintInfo(activity, "GoodsDelicery", LoginManager.getCompanyId(),
                new XResponseListener<Response_printInfo>() {
                    @Override
                    public void succeed(final Response_printInfo response) {
                        hideLoad();
                        // With no print settings, nothing is printed and no message is shown.
                        Bean_PrintSet_printinfo printSet = response.printSet;
                        if (printSet != null) {
                            // printTimes is set before the isPrint check, so it holds the last
                            // received quantity even when printing is off.
                            printTimes = printSet.quantity;
                            // Printing goes on only when isPrint is 1; any other value ends here
                            // silently.
                            if (printSet.isPrint == 1) {
                                showLoad();
                                apii.tihuopeisongDetail(activity, deliveryId, new XResponseListener2<DeliveryDetailResponse>() {
                                    @Override
                                    public void succeed(DeliveryDetailResponse detailResponse, Map<String, String> data) {
                                        hideLoad();
                                        //处理数据,打印
                                        PrintMessageBean printMessageBean = apii.handlePeisongTihuoPrint(activity, detailResponse);
                                        // The same bean is sent printTimes times. Example:
                                        // quantity 2 prints two copies, and 0 or less prints none.
                                        if (App.bluetooth_Socket_api.socket != null && App.bluetooth_Socket_api.socket.isConnected()) {
                                            L.sdk("开始打印....");
                                            for (int i = 0; i < printTimes; i++) {
                                                printMessageOfPayment.printByXPrintApi(printMessageBean);
                                            }
                                        } else {
                                            // Without a connected socket, this call does not
                                            // print. It either opens the device scanner when no
                                            // device JSON is cached under
                                            // "SP_Bluetooth_Device_Socket_0", or connects to the
                                            // cached device.
                                            toast("正在连接蓝牙打印机...");
                                            String socketBluetoothDevices_SPPUUIDJson = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
                                            if (TextUtils.isEmpty(socketBluetoothDevices_SPPUUIDJson)) {
                                                //打开设备选择页面
                                                api.startActivitySerializable(activity, ScanBluetoothDevicesListActivity_BluetoothSocket_1.class, false);
                                            } else {
                                                //连接缓存设备
                                                App.bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(socketBluetoothDevices_SPPUUIDJson);
                                            }
                                        }
                                    }

                                    @Override
                                    public void failed(String errorCode, String msg) {
                                        // A failed detail request hides the loader and shows the
                                        // server message; nothing is printed.
                                        hideLoad();
                                        toast(msg);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void failed(int code, String msg) {
                        // A failed settings request ends the chain before the detail is requested.
                        hideLoad();
                        toast(msg);
                    }
                });
    }

    //打印次数
    int printTimes;

    //----------------------------------getOnClickListenerViewIds---------------------------//

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered here; initializeView attaches the header listeners itself.
        return new int[0];
    }

    //--------------------------------------列表---------------------------------------//

    List<OrderItemBean> list = new ArrayList<>();

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The adapter holds the same list object that updateOfPage clears and fills, so
        // notifyDataSetChanged shows the changes.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder h, View p, int i) {
                // Position i indexes the list directly. The order id and the "XTiHuoPeiSong" tag
                // go to the confirm screen, and its result arrives under code 1000.
                OrderItemBean item = list.get(i);
                //确认配送/提货页面
                startActivityForResult(ConfirmDeliveryActivity.createIntent(activity, item.getOrderId(), "XTiHuoPeiSong"), 1000);
            }

            @Override
            public void viewHolder(X1BaseViewHolder x1BaseViewHolder, int i) {
                OrderItemBean item = list.get(i);
                x1BaseViewHolder.setTextView(R.id.tv_titleName, item.orderNo);
                x1BaseViewHolder.setVisibility(R.id.tv_payStatus, View.VISIBLE);
                x1BaseViewHolder.setTextView(R.id.tv_payStatus, item.payStatusName);
                // The status name maps to a colour string through getStatusColor, which
                // Color.parseColor then parses.
                String payStatusColor = apii.getStatusColor(item.payStatusName);
                x1BaseViewHolder.getTextView(R.id.tv_payStatus).setTextColor(Color.parseColor(payStatusColor));
                x1BaseViewHolder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                x1BaseViewHolder.setTextView(R.id.tv_orderStatus, item.orderStatusName);
                String orderStatusColor = apii.getStatusColor(item.orderStatusName);
                x1BaseViewHolder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(orderStatusColor));
                // All five detail rows are shown for every order.
                x1BaseViewHolder.setVisibility(R.id.layout_line1, View.VISIBLE);
                x1BaseViewHolder.setVisibility(R.id.layout_line2, View.VISIBLE);
                x1BaseViewHolder.setVisibility(R.id.layout_line3, View.VISIBLE);
                x1BaseViewHolder.setVisibility(R.id.layout_line4, View.VISIBLE);
                x1BaseViewHolder.setVisibility(R.id.layout_line5, View.VISIBLE);
                x1BaseViewHolder.setTextView(R.id.tv_line_key1, "订单类型");
                x1BaseViewHolder.setTextView(R.id.tv_line_key2, "会员");
                x1BaseViewHolder.setTextView(R.id.tv_line_key3, "实收金额");
                x1BaseViewHolder.setTextView(R.id.tv_line_key4, "创建人");
                x1BaseViewHolder.setTextView(R.id.tv_line_key5, "创建时间");
                x1BaseViewHolder.setTextView(R.id.tv_line_value1, item.docTypeName);
                // An empty member name shows "零售会员". Otherwise the name shows, with the phone in
                // brackets when present: name A with phone 123 gives "A(123)", and A with no phone
                // gives "A".
                x1BaseViewHolder.setTextView(R.id.tv_line_value2, TextUtils.isEmpty(item.memberName) ? "零售会员" : item.memberName + (TextUtils.isEmpty(item.memberPhone) ? "" : ("(" + item.memberPhone + ")")));
                // The amount is turned into text by string concatenation, with no formatting.
                x1BaseViewHolder.setTextView(R.id.tv_line_value3, item.paidMoney + "");
                // source is shown when set; otherwise the cashier's name is shown.
                x1BaseViewHolder.setTextView(R.id.tv_line_value4, TextUtils.isEmpty(item.source) ? item.cashierName : item.source);
                x1BaseViewHolder.setTextView(R.id.tv_line_value5, item.orderDate);
            }

            // Long press does nothing.
            @Override
            public void onItemLongClick(X1BaseViewHolder x1BaseViewHolder, View view, int i) {

            }
        });
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // A null colour and 0 height are returned, so the list asks for no divider.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}
