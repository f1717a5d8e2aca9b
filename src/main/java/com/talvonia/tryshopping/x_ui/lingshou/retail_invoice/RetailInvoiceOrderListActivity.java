/*
 * Lets the user pick sale orders and refund orders from a paged, sortable, filterable list and
 * sends the picked ids as a retail invoice request. The request arrives as JSON in intent extra
 * "0" and the member id in extra "1". Each page load passes memberId, the current sort field and
 * direction, and the filter beans to the order-list call, then puts the results into the one list
 * the adapter draws. Tapping a row flips that bean's isUserSelect flag, and updateBottomUI
 * recomputes the selected total and count from the same list. Submitting sorts the selected ids by
 * docType into the request and, on success, opens RetailInvoiceListActivity.
 */
package com.talvonia.tryshopping.x_ui.lingshou.retail_invoice;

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
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.retail_invoice.Bean_retail_invoice_order_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.retail_invoice.Request_addRetailInvoice;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.retail_invoice.Response_getRetailInvoiceOrderList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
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
 * 零售开票
 * 订单列表选择
 */
public class RetailInvoiceOrderListActivity extends XBasePageListActivity {

    /**
     * Request code given to startActivityForResult for the filter screen and matched again in
     * onActivityResult, so both uses must agree.
     */
    private static final int CODE_FILTER = 10010;

    private TextView tv_order_by_txt;
    private ImageView iv_order_by_img;

    private String memberId;

    /**
     * Sort field and direction sent with every page request. This class only ever sets the field
     * to "date" or "amount", and topbarUI styles the header from it. It starts as date,
     * descending.
     */
    private String orderField = "date";
    private String orderSort = "desc";

    /**
     * Filter criteria returned by the filter screen and sent with every page request. They are
     * also handed back to the filter screen so it can show them. Tapping either sort tab clears
     * them.
     */
    private List<FilterBean> searchBeans = new ArrayList<>();

    /**
     * Backing list for the adapter, the bottom total and doSubmit. Selection is stored on the
     * beans themselves, so when a first page reloads and clears the list, every earlier selection
     * is lost.
     */
    private List<Bean_retail_invoice_order_info> list = new ArrayList<>();

    /**
     * Invoice request decoded from the caller's extra "0"; it stays null when that extra is empty.
     * doSubmit fills in its id lists before sending it.
     */
    private Request_addRetailInvoice request;
    private TextView tv_totalMoney;
    private TextView tv_submit;
    
    
    private TextView tv_desc_news;
    private TextView filter_text;


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("选择订单");

        // The caller passes the serialized request under key "0" and the member id under key "1".
        String requestString = getIntent().getStringExtra("0");
        if (!TextUtils.isEmpty(requestString)) {
            request = XJsonUtils.json2Obj(requestString, Request_addRetailInvoice.class);
        }

        memberId = getIntent().getStringExtra("1");

        initTopBar();
        initBottomBar();
        initNoData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_desc_news:
                // The date tab resets the sort and the header only when date is not already
                // active. Filters are cleared and page one reloads either way.
                if (orderField == null || !orderField.equals("date")) {
                    orderField = "date";
                    orderSort = "desc";
                    topbarUI();
                }

                searchBeans.clear();
                restartToGetFristPage();
                break;
            case R.id.tv_desc_price:
                // First tap on the price tab switches to amount, descending; each later tap flips
                // the direction. For example: date, tap to amount/desc, tap to amount/asc, tap to
                // amount/desc.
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

                // As with the date tab, changing the sort drops any active filter before reloading
                // page one.
                searchBeans.clear();
                restartToGetFristPage();
                break;
            case R.id.common_filter: //筛选
                // Current filters go in so the filter screen opens with them preselected. Its
                // answer comes back through onActivityResult under CODE_FILTER.
                startActivityForResult(FilterActivity.createIntent(activity,
                        "retailInvoiceOrder",
                        "core", searchBeans), CODE_FILTER);
                break;
            case R.id.tv_submit:
                doSubmit();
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

    /**
     * 初始化头部视图
     */
    private void initTopBar() {
        View topBar = api.getView(activity, R.layout.layout_fragment_head);

        tv_desc_news = (TextView) topBar.findViewById(R.id.tv_desc_news);
        filter_text = (TextView) topBar.findViewById(R.id.filter_text);
        tv_order_by_txt = (TextView) topBar.findViewById(R.id.tv_order_by_txt);
        iv_order_by_img = (ImageView) topBar.findViewById(R.id.iv_order_by_img);

        tv_desc_news.setOnClickListener(this);
        topBar.findViewById(R.id.tv_desc_price).setOnClickListener(this);
        topBar.findViewById(R.id.common_filter).setOnClickListener(this);

        // The header row is given a fixed height of 48dp, full width.
        topBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48)));
        layout_topbar.addView(topBar);

    }

    /**
     * 初始化底部视图
     */
    private void initBottomBar() {
        View bottomBar = api.getView(activity, R.layout.b_fragment_record_bottombar);

        tv_totalMoney = (TextView) bottomBar.findViewById(R.id.tv_price);
        tv_submit = (TextView) bottomBar.findViewById(R.id.tv_submit);
        // Starts in the same state updateBottomUI produces for no selection: a count of zero and a
        // grey background.
        tv_submit.setText("确定（0）");
        tv_submit.setBackgroundResource(R.drawable.bg_ccc_25);
        tv_submit.setOnClickListener(this);

        layout_bottombar.addView(bottomBar);
    }

    /**
     * 无数据时视图
     */
    private void initNoData() {
        View noDataView = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView) noDataView.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("还没有订单哦~");

        noDataView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout_noData.addView(noDataView);
        // The empty view shows until the first page answers; updateOfPage hides it once the list
        // holds any row.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOfPage(int pageIndex) {
        // Each call sends the current memberId, sort and filters, so a change to any of them takes
        // effect only on the next page request.
        apii.getRetailInvoiceOrderList(activity, pageIndex, memberId, orderField, orderSort, searchBeans, new XResponseListener2<Response_getRetailInvoiceOrderList>() {
            @Override
            public void succeed(Response_getRetailInvoiceOrderList data, Map<String, String> header) {
                setSwipeRefreshLayoutIsRefreshing(false);

                // When the response or its data block is null, only the refresh spinner stops; the
                // list and the empty view stay as they were.
                if (data != null && data.data != null) {
                    // The inherited page index and count are overwritten with the server's values.
                    PageIndex = data.data.pageIndex;
                    PageCount = data.data.pageCount;
                    // Index 0 or 1 counts as a first page, so the list is cleared and a refresh
                    // replaces the rows. Higher pages are added to the end.
                    if (PageIndex == 0 || PageIndex == 1) list.clear();

                    List<Bean_retail_invoice_order_info> lst = data.data.content;
                    if (lst != null) {
                        list.addAll(lst);
                    }

                    //如果列表没数据，显示无数据视图
                    layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String error_code, String error_message) {
                // On failure the rows already loaded remain and the error text is shown as a
                // toast.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(error_message);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder x1BaseViewHolder, View view, int i) {
                // The clicked position indexes list directly. After the flag flips, the whole
                // adapter redraws so the checkbox changes, and the bottom total is recomputed.
                Bean_retail_invoice_order_info bean = list.get(i);
                bean.isUserSelect = !bean.isUserSelect;
                adapter.notifyDataSetChanged();
                updateBottomUI();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder x1BaseViewHolder, View view, int i) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int i) {
                Bean_retail_invoice_order_info bean = list.get(i);

                //第一行
                holder.setTextView(R.id.tv_titleName, bean.orderNo);

                //第一行右侧
                holder.setVisibility(R.id.tv_payStatus, View.VISIBLE);//支付状态
                holder.setTextView(R.id.tv_payStatus, bean.payStatusName);
                // The color string from getStatusColor goes into Color.parseColor, which throws
                // IllegalArgumentException if it cannot parse the string.
                String payStautsNameColor = apii.getStatusColor(bean.payStatusName);
                holder.getTextView(R.id.tv_payStatus).setTextColor(Color.parseColor(payStautsNameColor));

                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);//订单状态
                holder.setTextView(R.id.tv_orderStatus, bean.orderStatusName);
                String orderStautsNameColor = apii.getStatusColor(bean.orderStatusName);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(orderStautsNameColor));


                //显示五行信息
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setVisibility(R.id.layout_line5, View.VISIBLE);

                //line1 key
                holder.setTextView(R.id.tv_line_key1, "类型");
                //line2 key
                holder.setTextView(R.id.tv_line_key2, "会员");
                //line3 key
                if (bean.docType.equals("order")) {
                    // Line three's label depends on docType: "order" shows the amount received,
                    // "refundOrder" the amount refunded. Any other docType leaves whatever text
                    // the view already holds.
                    holder.setTextView(R.id.tv_line_key3, "实收金额");
                } else if (bean.docType.equals("refundOrder")) {
                    holder.setTextView(R.id.tv_line_key3, "实退金额");
                }
                //line4 key
                holder.setTextView(R.id.tv_line_key4, "创建人");
                //line5 key
                holder.setTextView(R.id.tv_line_key5, "创建时间");

                //line1 value
                holder.setTextView(R.id.tv_line_value1, bean.docTypeName);
                //line2 value
                String memberStr = TextUtils.isEmpty(bean.memberName) ? "零售会员" : (bean.memberName + (TextUtils.isEmpty(bean.memberPhone) ? "" : ("(" + bean.memberPhone + ")")));
                // An empty member name shows the fixed retail-member label. Otherwise the phone is
                // added in parentheses when present, so name A with phone 123 reads "A(123)".
                holder.setTextView(R.id.tv_line_value2, memberStr);
                //line3 value
                holder.setTextView(R.id.tv_line_value3, "￥" + XNumberUtils.formatDoubleX(bean.realMoney));
                //line4 value
                holder.setTextView(R.id.tv_line_value4, bean.createName);
                //line5 value
                holder.setTextView(R.id.tv_line_value5, bean.createDate);


                //复选框
                holder.setVisibility(R.id.iv_select, View.VISIBLE);
                // The checkbox icon follows isUserSelect, which onItemClick toggles.
                holder.setImageView(R.id.iv_select, bean.isUserSelect ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);
            }
        });
    }

    private void updateBottomUI() {
        // Adds realMoney over every selected bean on all loaded pages, refunds included. Two
        // selected rows of 12.5 and 7.5 give 20, the button text "确定（2）" and the primary
        // background.
        double totalMoney = 0;
        int checkCount = 0;
        for (Bean_retail_invoice_order_info order : list) {
            if (order.isUserSelect) {
                totalMoney += order.realMoney;
                checkCount += 1;
            }
        }
        //设置本次提交总金额
        tv_totalMoney.setText(XNumberUtils.formatDoubleX(totalMoney));

        //更新按钮
        tv_submit.setText("确定（" + checkCount + "）");
        // The button turns to the primary background only when at least one row is selected;
        // otherwise it stays grey.
        tv_submit.setBackgroundResource(checkCount > 0 ? R.drawable.bg_primary_color_25 : R.drawable.bg_ccc_25);
    }

    private void topbarUI() {
        // Date mode darkens the date tab and shows the neutral sort icon. Amount mode darkens the
        // price label and shows the desc or asc icon. The filter text is set to grey in both.
        if (orderField != null && orderField.equals("date")) {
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

    private void doSubmit() {
        // Selected ids are split by docType, because the request carries sale orders and refund
        // orders in separate lists. Beans with any other docType are not sent.
        List<String> orderIds = new ArrayList<>();
        List<String> refundOrderIds = new ArrayList<>();

        for (Bean_retail_invoice_order_info order : list) {
            if (order.isUserSelect) {
                if (order.docType.equals("order")) {
                    orderIds.add(order.id);
                } else if (order.docType.equals("refundOrder")) {
                    refundOrderIds.add(order.id);
                }
            }
        }

        // With nothing selected no request is made; a toast asks the user to pick an order.
        if (orderIds.size() <= 0 && refundOrderIds.size() <= 0) {
            toast("请选择订单");
        } else {
            // These lists replace any ids the incoming request already held.
            request.orderIds = orderIds;
            request.refundOrderIds = refundOrderIds;

            addRetailInvoice();
        }
    }

    private void addRetailInvoice() {
        // The loading indicator stays up until either callback hides it.
        showLoad();

        apii.addRetailInvoice(activity, request, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> header) {
                hideLoad();

                // A successful submit leads on to RetailInvoiceListActivity.
                api.startActivitySerializable(activity, RetailInvoiceListActivity.class, true);
            }

            @Override
            public void failed(String error_code, String error_message) {
                hideLoad();
                toast(error_message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled filter screen leaves the filters and sort as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_FILTER:
                    searchBeans.clear();
                    // The filter screen returns its criteria as JSON under "item"; they replace
                    // the old filters completely.
                    List<FilterBean> serachBeans = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
                    searchBeans.addAll(serachBeans);

                    // Restyles the header without changing the sort field or direction.
                    topbarUI();

                    // The spinner shows while page one reloads with the new filters and the
                    // current sort.
                    setSwipeRefreshLayoutIsRefreshing(true);
                    restartToGetFristPage();

                    break;
            }
        }
    }

}
