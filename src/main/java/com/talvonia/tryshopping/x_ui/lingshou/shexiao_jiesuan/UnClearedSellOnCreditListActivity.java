/*
 * A picker for one member's uncleared credit-sale orders that returns the chosen orders as JSON to
 * the screen that started it. Intent extra 0 gives the member id sent with every request, and
 * extra 1 may hold a JSON list of orders chosen earlier, which are marked again on each page load
 * by matching orderNo. The pages come sorted by orderSort and filtered by searchBeans; a tap
 * toggles a row's isUserSelect, and the bottom bar shows the count and the sum of unpaid amounts.
 * The selection lives on the bean objects, so a reload replaces those beans; only the orders from
 * extra 1 are selected again, and any other taps are lost.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shexiao_jiesuan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Bean_uncleared_sell_on_credit;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Response_uncleared_sell_on_credit_list;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：未结清赊销单列表
 */
public class UnClearedSellOnCreditListActivity extends XBasePageListActivity {

    private TextView tv_totalMoney, tv_submit;
    /**
     * Member whose orders are listed; it comes from the intent extra 0 and is sent unchanged with
     * every page request.
     */
    private String memberId;
    /**
     * Sort direction sent to the server; it is only ever desc or asc and is toggled by the sort
     * view.
     */
    private String orderSort;
    private ImageView iv_order_by_img;
    private static final int CODE_FILTER = 10010;
    private List<FilterBean> searchBeans = new ArrayList<>();
    /**
     * Orders chosen before this screen opened. It stays null when extra 1 is empty, and taps here
     * never change it; doSubmit builds its own local list of the same name.
     */
    private List<Bean_uncleared_sell_on_credit> list_select;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("选择赊销单");

        memberId = getIntent().getStringExtra("0");
        String sellOnCreditStr = getIntent().getStringExtra("1");
        if (!TextUtils.isEmpty(sellOnCreditStr)) {
            // The JSON in extra 1 is parsed into bean objects; they are used only for their
            // orderNo values.
            list_select = XJsonUtils.jsonToListX(sellOnCreditStr, Bean_uncleared_sell_on_credit.class);
        }

        initTopBar();
        initBottomBar();
        initNoData();
        // This must run after initTopBar, which sets orderSort and finds the sort icon; called
        // earlier, both would still be null.
        updateTopUI();
    }

    private void initTopBar() {
        // Descending is the default sort for the first request.
        orderSort = "desc";
        View view = api.getView(activity, R.layout.c_topbar_sell_on_credit);
        iv_order_by_img = (ImageView) view.findViewById(R.id.iv_order_by_img);

        View filter = view.findViewById(R.id.common_filter);
        filter.setOnClickListener(this);
        View layout_orderSort = view.findViewById(R.id.layout_orderSort);
        layout_orderSort.setOnClickListener(this);

        // The top bar height is fixed at 48dp; its width fills the parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48)));
        layout_topbar.addView(view);
    }

    private void initBottomBar() {
        View view = api.getView(activity, R.layout.b_fragment_record_bottombar);
        tv_totalMoney = (TextView) view.findViewById(R.id.tv_price);

        tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        // The confirm button starts with a count of zero and the grey background that
        // updateBottomUI uses when nothing is selected.
        tv_submit.setText("确定（0）");
        tv_submit.setBackgroundResource(R.drawable.bg_ccc_25);
        tv_submit.setOnClickListener(this);

        layout_bottombar.addView(view);
    }

    private void initNoData() {
        View view = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView) view.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("还没有赊销单哦~");
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(view);
        layout_noData.setVisibility(View.VISIBLE);
    }

    private void updateTopUI() {
        // Any value other than desc or asc would leave the icon unchanged.
        if (orderSort.equals("desc")) {
            iv_order_by_img.setImageResource(R.mipmap.desc_desc);
        } else if (orderSort.equals("asc")) {
            iv_order_by_img.setImageResource(R.mipmap.desc_asc);
        }
    }

    /**
     * Totals cover only the loaded rows. For example, two selected rows with unpaid amounts 30.5
     * and 20 give 50.5, the button text 确定（2） and the primary-colour background.
     */
    private void updateBottomUI() {
        int count = 0;
        double price = 0;
        for (Bean_uncleared_sell_on_credit bean : list) {
            if (bean.isUserSelect) {
                count++;
                price += bean.unpaidAmount;
            }
        }

        tv_totalMoney.setText(XNumberUtils.formatDoubleX(price));
        tv_submit.setText("确定（" + count + "）");
        tv_submit.setBackgroundResource(count > 0 ? R.drawable.bg_primary_color_25 : R.drawable.bg_ccc_25);
    }

    @Override
    public void updateOfPage(int pageIndex) {
        getUnclearedSellOnCredit(pageIndex);
    }

    private void getUnclearedSellOnCredit(int pageIndex) {
        // Sends the member, the company from LoginManager, the sort direction, the page and the
        // filter conditions.
        apii.getUnclearedSellOnCredit(activity, memberId, LoginManager.getCompanyId(), orderSort, pageIndex, searchBeans, new XResponseListener2<Response_uncleared_sell_on_credit_list>() {
            @Override
            public void succeed(Response_uncleared_sell_on_credit_list obj, Map<String, String> headMap) {
                setSwipeRefreshLayoutIsRefreshing(false);

                PageIndex = obj.data.pageIndex;
                PageCount = obj.data.pageCount;
                // A first page or refresh replaces the beans, which also drops the selection flags
                // set by taps.
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }
                List<Bean_uncleared_sell_on_credit> content = obj.data.content;
                if (null != content) {
                    list.addAll(content);
                }
                if (list.size() > 0) {
                    layout_noData.setVisibility(View.GONE);

                    //选中之前选中的赊销单
                    if (null != list_select && list_select.size() > 0) {
                        for (Bean_uncleared_sell_on_credit select : list_select) {
                            for (Bean_uncleared_sell_on_credit bean : list) {
                                if (select.orderNo.equals(bean.orderNo)) {
                                    bean.isUserSelect = true;
                                    break;
                                }
                            }
                        }
                        updateBottomUI();
                    }
                } else {
                    // With no rows the empty view shows, and the bottom totals keep their last
                    // values.
                    layout_noData.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);

            }
        });
    }

    /**
     * Row beans shared by the adapter, the request callback, the totals and doSubmit; the adapter
     * keeps this instance, so it is changed in place.
     */
    private List<Bean_uncleared_sell_on_credit> list = new ArrayList<>();

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {

        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list,    //添加头部和尾部
                null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int postion) {
                Bean_uncleared_sell_on_credit bean = list.get(postion);
                //改变选中状态
                bean.isUserSelect = !bean.isUserSelect;
                adapter.notifyDataSetChanged();
                // The whole list is redrawn and the totals are recalculated over every loaded row
                // after each toggle.
                updateBottomUI();
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_uncleared_sell_on_credit bean = list.get(position);
                //左上标题
                holder.setTextView(R.id.tv_titleName, bean.orderNo);
                //付款状态
                holder.setVisibility(R.id.tv_payStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_payStatus, bean.payStatusName);
                // The payment status and the order status each get a colour from apii, parsed with
                // Color.parseColor.
                String statusColorStr = apii.getStatusColor(bean.payStatusName);
                holder.getTextView(R.id.tv_payStatus).setTextColor(Color.parseColor(statusColorStr));
                //订单状态
                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, bean.orderStatusName);
                statusColorStr = apii.getStatusColor(bean.orderStatusName);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(statusColorStr));

                //详情1
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "类型");
                holder.setTextView(R.id.tv_line_key2, "订单金额");
                holder.setTextView(R.id.tv_line_key3, "未结清金额");
                holder.setTextView(R.id.tv_line_key4, "创建时间");
                holder.setTextView(R.id.tv_line_value1, bean.orderDocTypeName);
                holder.setTextView(R.id.tv_line_value2, XNumberUtils.formatDoubleX(bean.payableAmount));
                holder.setTextView(R.id.tv_line_value3, XNumberUtils.formatDoubleX(bean.unpaidAmount));
                holder.setTextView(R.id.tv_line_value4, bean.createDate);

                //是否选中
                holder.setVisibility(R.id.iv_select, View.VISIBLE);
                // The check icon is drawn from isUserSelect on every bind, so recycled row views
                // show the right state.
                holder.setImageView(R.id.iv_select, bean.isUserSelect ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int postion) {
            }

        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_orderSort: {//排序
                // Toggling the sort updates the icon and reloads from the first page, so rows
                // selected by tap lose their flags.
                if (orderSort.equals("desc")) {
                    orderSort = "asc";
                } else if (orderSort.equals("asc")) {
                    orderSort = "desc";
                }
                updateTopUI();
                restartToGetFristPage();
                break;
            }
            case R.id.common_filter: {
                // The filter key creditStatementChoose keeps this screen's conditions apart from
                // the settlement list's.
                Intent intent = FilterActivity.createIntent(activity, "creditStatementChoose", "core", searchBeans);
                startActivityForResult(intent, CODE_FILTER);
                break;
            }
            case R.id.tv_submit://确定
                doSubmit();
                break;
        }

    }

    private void doSubmit() {
        // A local list hides the field of the same name; it collects the rows selected now.
        List<Bean_uncleared_sell_on_credit> list_select = new ArrayList<>();
        for (Bean_uncleared_sell_on_credit bean : this.list) {
            if (bean.isUserSelect) {

                // Each selected bean is changed in place to pay its whole unpaid amount with no
                // discount; for example, an unpaid amount of 120 gives a paid amount of 120, a
                // discount of 0 and a payable amount of 120.
                bean.thisPaidAmount = bean.unpaidAmount;//本次付款金额
                bean.preferentialMoney = 0;
                bean.thisPayableAmount = bean.unpaidAmount - bean.preferentialMoney;


                list_select.add(bean);
            }
        }
        // With nothing selected, a toast is shown and the screen stays open.
        if (list_select.size() == 0) {
            toast("请选择赊销单.");
            return;
        }

        // The selected beans, with the amounts set above, are sent back as a JSON string.
        String sellOnCreditStr = XJsonUtils.obj2String(list_select);
        api.startActivityWithResultSerializable(activity, sellOnCreditStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled filter leaves the conditions and the rows
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_FILTER:
                    // The conditions are replaced in place, and the list reloads from the first
                    // page with them.
                    searchBeans.clear();
                    String item = data.getStringExtra("item");
                    List<FilterBean> list = XJsonUtils.jsonToListX(item, FilterBean.class);
                    searchBeans.addAll(list);
                    restartToGetFristPage();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * No extra click ids are registered through the base; the top and bottom bars set their own
     * listeners.
     */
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
