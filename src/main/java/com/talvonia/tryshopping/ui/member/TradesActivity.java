/*
 * Shows one member's transaction list under two tabs: all orders (type 1) and orders awaiting
 * pickup (type 2). Each tab keeps its own filter list. initializeView registers an order-update
 * broadcast receiver, builds the top bar with its tabs, search box and summary figures, then reads
 * the member id and no-spend days from the Intent. The paging base class calls updateOfPage, which
 * sends the member id, the search word, the type and the active tab's filters, then fills the
 * summary totals and resets or extends the shared list that the adapter renders. Tab switches,
 * search submits, clearing the search, filter results and broadcasts without an order id all
 * reload from the first page.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.TradesBean;
import com.talvonia.tryshopping.entity.response.member.TradesResponse;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.ui.exchange.ExchangeDetailVer2Activity;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order_take.DeliveryDetailActivity;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TradesActivity extends XBasePageListActivity {

    /**
     * Row holding the no-spend-days figure; it is only visible while the all-orders tab (type 1)
     * is active.
     */
    private View ll_noXFDays;
    private TextView tv_xfMoney;
    private TextView tv_xfOrderCount;
    private TextView tv_noXFDays;

    /**
     * Member whose transactions are listed; read from the "0" Intent extra and sent with every
     * page request.
     */
    private String memberId;
    /**
     * Current search word, trimmed, and updated on every keystroke. It only takes effect when a
     * reload runs, such as a search submit or a clear.
     */
    private String sword;

    private EditText et_Search;
    private ImageView iv_clear;

    /**
     * Tab position plus one. It picks the filter list, the FilterActivity key and whether the
     * no-spend-days row shows.
     */
    private int type = 1;// 1:全部订单 ，2：待提货订单
    /**
     * Filters for the all-orders tab, replaced wholesale by the FilterActivity result while type
     * is 1.
     */
    private List<FilterBean> filterList = new ArrayList<>();
    /**
     * Filters for the awaiting-pickup tab, kept apart so switching tabs does not mix the two
     * filter sets.
     */
    private List<FilterBean> filterList_dty = new ArrayList<>();

    /**
     * Backing data shared by updateOfPage, the adapter, the item click handler and the broadcast
     * receiver. It is cleared on the first page and appended to on later pages.
     */
    private List<TradesBean> list = new ArrayList<>(); // 列表数据

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void initializeView() {
        // The receiver is registered before any view exists and is unregistered in onDestroy.
        registerBroadcastReceiver();

        setXTitleBar_Hide();
        // initTopBar must run before initIntent, because initIntent writes into tv_noXFDays, which
        // initTopBar looks up.
        initTopBar();
        initIntent();
        initNoDataView();
    }

    private void initIntent() {
        memberId = getIntent().getStringExtra("0");
        // Defaults to 0 when the caller passes no "1" extra.
        int noXFDays = getIntent().getIntExtra("1", 0);
        tv_noXFDays.setText(noXFDays + "");
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    private void initTopBar() {
        View topbar_view = api.getView(activity, R.layout.c_topbar_jiaoyimx);

        topbar_view.findViewById(R.id.iv_return).setOnClickListener(this);
        topbar_view.findViewById(R.id.iv_screen).setOnClickListener(this);
        // The tab divider line is hidden. The first tab is made bold here because no selection
        // callback fires for the initial tab.
        topbar_view.findViewById(R.id.line_tabLayout).setVisibility(View.GONE);

        iv_clear = (ImageView) topbar_view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);

        tv_xfMoney = (TextView) topbar_view.findViewById(R.id.tv_xfMoney);
        tv_xfOrderCount = (TextView) topbar_view.findViewById(R.id.tv_xfOrderCount);
        tv_noXFDays = (TextView) topbar_view.findViewById(R.id.tv_noXFDays);
        ll_noXFDays = topbar_view.findViewById(R.id.ll_noXFDays);


        TabLayout tabLayout = (TabLayout) topbar_view.findViewById(R.id.tabLayout);
        TabLayout.Tab tab1 = tabLayout.newTab().setText("全部订单");
        Utils.setTabBoldText(tab1, true);
        tabLayout.addTab(tab1);
        TabLayout.Tab tab2 = tabLayout.newTab().setText("待提货订单");
        tabLayout.addTab(tab2);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                Utils.setTabBoldText(tab, true);
                // Position 0 gives type 1 (all orders) and position 1 gives type 2 (awaiting
                // pickup).
                type = tab.getPosition() + 1;
                // INVISIBLE rather than GONE keeps the row's space, so the header does not shift
                // between tabs.
                ll_noXFDays.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
                restartToGetFristPage();
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
                Utils.setTabBoldText(tab, false);
            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {
            }
        });

        et_Search = (EditText) topbar_view.findViewById(R.id.et_Search);
        // Pressing the keyboard action reloads page one with the current sword and hides the
        // keyboard. Returning true consumes the action.
        et_Search.setOnEditorActionListener((v, actionId, event) -> {
            restartToGetFristPage();
            api.hideSoftKeyboard(activity);
            return true;
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only records the word and toggles the clear button. Typing alone does not
                // trigger a request.
                sword = s.toString().trim();
                if (!TextUtils.isEmpty(sword)) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });

        layout_topbar.addView(topbar_view);
    }

    private void initNoDataView() {
        View view = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView) view.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("还没有交易明细哦~");
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The empty-state view starts visible and stays so until a response brings at least one
        // row.
        layout_noData.addView(view);
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOfPage(int page) {
        // The filter list sent matches the active tab, so each tab's filters apply only to its own
        // requests.
        apii.memberJYDetailList(activity, page, memberId, sword, type, type == 1 ? filterList : filterList_dty, new XResponseListener2<TradesResponse>() {
            @Override
            public void succeed(TradesResponse response, Map<String, String> header) {
                // Stops the pull-to-refresh spinner on success, and likewise in failed, so it
                // never keeps spinning.
                setSwipeRefreshLayoutIsRefreshing(false);

                if (response.data != null) {
                    if (response.data.aggrs != null) {
                        //满足条件总交易额
                        double total = response.data.aggrs.sumRealMoney - response.data.aggrs.sumRefundMoney;
                        tv_xfMoney.setText("¥ " + XNumberUtils.formatDouble(2, total));
                        //满足条件总消费次数/单数（次）
                        tv_xfOrderCount.setText(XNumberUtils.formatDoubleX(response.data.aggrs.spendingOrderCount));
                    }
                    TradesResponse pageResponse = response.data.page;
                    if (pageResponse != null) {
                        // Paging state is taken from the server reply, not from the requested page
                        // number.
                        PageIndex = pageResponse.pageIndex;
                        PageCount = pageResponse.pageCount;
                        List<TradesBean> newList = pageResponse.content;
                        // Either 0 or 1 is treated as the first page, so a fresh load replaces old
                        // rows while later pages append.
                        if (PageIndex == 0 || PageIndex == 1) {// 第一页
                            list.clear();
                        }
                        if (newList != null)
                            list.addAll(newList);

                        // The empty-state view is toggled from the combined list size, not the
                        // size of this page, so an empty later page keeps existing rows visible.
                        if (list.size() == 0) {
                            layout_noData.setVisibility(View.VISIBLE);
                        } else {
                            layout_noData.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failed(String message, String code) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(
                list,
                R.layout.d_listview_common_module_list,
                null,
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        TradesBean bean = list.get(position);
                        // A bean with an empty order type cannot be routed, so the user gets a
                        // toast instead.
                        if (!StringUtil.isNotEmpty(bean.getOrderType())) {
                            toast("订单号不存在!");
                            return;
                        }

                        // Matching is case-insensitive. Order and booking both open
                        // OrderDetailActivity, with "TradesActivity" passed as an extra argument.
                        // Refund and delivery open their own detail screens, and any other type
                        // does nothing.
                        if (bean.getOrderType().toLowerCase().equals("order") || bean.getOrderType().toLowerCase().equals("booking")) {// 订单/预售
                            api.startActivitySerializable(activity, OrderDetailActivity.class, false, bean.getOrderId(), "TradesActivity");

                        } else if (bean.getOrderType().toLowerCase().equals("refund")) {// 退货
                            api.startActivitySerializable(activity, ExchangeDetailVer2Activity.class, false, bean.getOrderId());

                        } else if (bean.getOrderType().toLowerCase().equals("delivery")) {// 提货
                            api.startActivitySerializable(activity, DeliveryDetailActivity.class, false, bean.getOrderId());

                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        TradesBean bean = list.get(position);
                        //订单单号
                        holder.setTextView(R.id.tv_titleName, bean.orderNo);
                        //支付状态名称
                        holder.setVisibility(R.id.tv_payStatus, View.VISIBLE);
                        holder.setTextView(R.id.tv_payStatus, bean.payStatusName);
                        // apii.getStatusColor maps the status name to a colour string that
                        // Color.parseColor must be able to read.
                        String pay = apii.getStatusColor(bean.payStatusName);
                        holder.getTextView(R.id.tv_payStatus).setTextColor(Color.parseColor(pay));
                        //订单状态名称
                        holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                        holder.setTextView(R.id.tv_orderStatus, bean.orderStatusName);
                        String status = apii.getStatusColor(bean.orderStatusName);
                        holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(status));
                        //所有行-显示
                        holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line5, View.VISIBLE);
                        //所有行-key
                        holder.setTextView(R.id.tv_line_key1, "类型");
                        holder.setTextView(R.id.tv_line_key2, "订单金额");
                        holder.setTextView(R.id.tv_line_key3, "已退金额");
                        holder.setTextView(R.id.tv_line_key4, "实际消费金额");
                        holder.setTextView(R.id.tv_line_key5, "创建时间");
                        //所有行-value
                        holder.setTextView(R.id.tv_line_value1, bean.docTypeName);
                        holder.setTextView(R.id.tv_line_value2, "¥" + XNumberUtils.formatDouble(2, bean.realMoney));
                        holder.setTextView(R.id.tv_line_value3, "¥" + XNumberUtils.formatDouble(2, bean.refundAmount));
                        holder.setTextView(R.id.tv_line_value4, "¥" + XNumberUtils.formatDouble(2, bean.realSpendingAmount));
                        holder.setTextView(R.id.tv_line_value5, bean.orderDate);
                    }
                }
        );
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_screen:
                // Opens FilterActivity with the active tab's key and filters. Request code 10000
                // ties the reply to onActivityResult.
                startActivityForResult(FilterActivity.createIntent(activity, type == 1 ? "memberTrades" : "memberTradesStateful", type == 1 ? filterList : filterList_dty), 10000);
                break;
            case R.id.iv_clear:
                // Clearing the text fires afterTextChanged first, which resets sword to empty
                // before the reload.
                et_Search.setText("");
                restartToGetFristPage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            // The chosen filters come back as a JSON array under "item" and are parsed into a list
            // of FilterBean with Gson.
            String returnedData = data.getStringExtra("item");
            Type type = new TypeToken<List<FilterBean>>() {
            }.getType();
            List<FilterBean> itemList = new Gson().fromJson(returnedData, type);
            // Only the active tab's list is replaced. The local variable type shadows the field,
            // so this.type is used here.
            if (this.type == 1)
                filterList = itemList;
            else
                filterList_dty = itemList;
            restartToGetFristPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action string is built from the app name, the version code and the constant,
            // exactly as in registerBroadcastReceiver, so only matching broadcasts are handled.
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList2)) {
                String orderId_xieliao = intent.getStringExtra("0");
                String orderStatusName_xieliao = intent.getStringExtra("1");
                String payStatusName_xieliao = intent.getStringExtra("2");

                // With an order id, the first row with that id gets the new status names in place
                // and no request is made. Without an id, the whole list reloads from page one.
                if (!TextUtils.isEmpty(orderId_xieliao)) {
                    for (TradesBean bean : list) {
                        if (bean.orderId.equals(orderId_xieliao)) {
                            bean.payStatusName = payStatusName_xieliao;
                            bean.orderStatusName = orderStatusName_xieliao;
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
        // Registers for the same composite action that onReceive checks.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList2);// 更新订单列表
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
