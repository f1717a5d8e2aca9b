/*
 * Shows a paged list of deposit orders loaded from the server, in one of two modes picked by the
 * intent extra "0". In "TAG_Member_Detail" mode the title bar gets an add image that leads to
 * AddDepositOrderActivity, and tapping a row opens its detail screen. In "TAG_Submit_XDSY_Order"
 * mode a bottom submit button is added, tapping a row toggles its selection, and submit returns
 * the whole list as JSON. Each page response from getDepositOrderList fills the shared list in
 * place, marks orders the caller passed as already chosen, and refreshes the adapter built from
 * that same list.
 */
package com.talvonia.tryshopping.x_ui.member.depositOrder;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_deduct_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Response_depositOrderList;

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
 * 订金单列表
 */
public class DepositOrderListActivity extends XBasePageListActivity {
    /**
     * Set only in member-detail mode, and only when extra "1" holds a MemberDetailResponse; it is
     * forwarded to AddDepositOrderActivity, so it can be null there.
     */
    private MemberDetailResponse memberDetail;

    /**
     * orderStatus and payStatus are read only in submit mode and stay null otherwise, yet they are
     * still passed to the list request; tag is turned into "" when the extra is missing, so the
     * later tag.equals checks do not throw.
     */
    private String memberId, orderStatus, payStatus, tag;

    /**
     * Rows on screen; the response callback changes it only through clear and addAll, and the
     * adapter is built with this same instance.
     */
    private List<Bean_depositOrder> list = new ArrayList<>();

    /**
     * Orders the caller has already chosen, parsed from the JSON in extra "4"; it stays null when
     * that extra is empty.
     */
    private List<Bean_deduct_depositOrder> list_depositOrder;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("订金单");

        tag = getIntent().getStringExtra("0");
        tag = TextUtils.isEmpty(tag) ? "" : tag;
        if (tag.equals("TAG_Member_Detail")) {
            xTitleBar.setActionbarRightImages(R.mipmap.tianjia, -1, -1);

            memberDetail = (MemberDetailResponse) getIntent().getSerializableExtra("1");
            if (memberDetail != null) {
                memberId = memberDetail.getMemberId();
            }
        }else if(tag.equals("TAG_Submit_XDSY_Order")){
            memberId = getIntent().getStringExtra("1");
            orderStatus = getIntent().getStringExtra("2");
            payStatus = getIntent().getStringExtra("3");

            // The previous selection arrives as JSON so that matching rows can be pre-marked when
            // pages load.
            String extra = getIntent().getStringExtra("4");
            if (!TextUtils.isEmpty(extra)) {
                list_depositOrder = XJsonUtils.jsonToListX(extra, Bean_deduct_depositOrder.class);
            }

            initBottomBar();
        }

        // The empty-state view starts visible and is hidden only after a response that leaves the
        // list non-empty.
        initNoData();

    }


    /**
     * The button's id is tv_submit, so its clicks are handled by the tv_submit case in onClick.
     */
    private void initBottomBar() {
        View itemView = api.getView(activity, R.layout.common_bottombar);
        TextView tv_cancel = (TextView) itemView.findViewById(R.id.tv_submit);
        tv_cancel.setText("提交");
        itemView.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(itemView);
    }


    private void initNoData() {
        View itemView = api.getView(activity, R.layout.c_list_no_data);
        TextView cllist_tv_nodata_message = (TextView) itemView.findViewById(R.id.tv_nodata_message);
        cllist_tv_nodata_message.setText("还没有订金单哦~");
        // MATCH_PARENT in both directions makes the message fill layout_noData.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(itemView);
        layout_noData.setVisibility(View.VISIBLE);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to this activity reloads from the first page, so a list that is already
        // showing is refreshed rather than stacked.
        restartToGetFristPage();

    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No views are registered here; the submit button wires its listener itself in
        // initBottomBar.
        return new int[0];
    }

    @Override
    public void updateOfPage(int pageIndex) {
        getDepositOrderList(pageIndex);
    }

    private void getDepositOrderList(int pageIndex) {
        // The boolean argument is true only in member-detail mode.
        apii.getDepositOrderList(activity, pageIndex, memberId, orderStatus, payStatus, tag.equals("TAG_Member_Detail"),new XResponseListener2<Response_depositOrderList>() {

            @Override
            public void succeed(Response_depositOrderList response, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // The server's page numbers drive paging; a pageIndex of 0 or 1 means a first
                // page, so the old rows are cleared and a refresh replaces them, while a pageIndex
                // of 2 appends to what page 1 already loaded.
                PageIndex = response.data.pageIndex;
                PageCount = response.data.pageCount;
                if (PageIndex == 0 || PageIndex == 1)
                    list.clear();

                // A null content keeps the current rows as they are.
                List<Bean_depositOrder> content = response.data.content;
                if(content != null)
                    list.addAll(content);
                if (list.size() > 0) {
                    layout_noData.setVisibility(View.GONE);

                    // For each pre-chosen order, the first row with the same id is marked and the
                    // inner loop stops; this runs over the whole list on every response, so rows
                    // that are already loaded are marked again whenever another page arrives.
                    if(list_depositOrder != null && list_depositOrder.size() > 0){
                        for (Bean_deduct_depositOrder order : list_depositOrder) {
                            for (Bean_depositOrder b:list) {
                                if(order.retailDepositOrderId.equals(b.id)){
                                    b.isUserSelect= true;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    layout_noData.setVisibility(View.VISIBLE);
                }
                // Called in both branches so the adapter also picks up an emptied list.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String resultMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // On failure the list and paging values are left unchanged; only the spinner stops
                // and the message is shown.
                toast(resultMsg);
            }

        });
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Every row uses the shared common module layout and is filled from list by position.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null,
                new X1BaseListener() {

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_depositOrder bean = list.get(position);
                        holder.setTextView(R.id.tv_titleName, bean.retailDepositOrderNo);


                        holder.setVisibility(R.id.tv_payStatus, View.VISIBLE);//支付状态
                        holder.setTextView(R.id.tv_payStatus, bean.payStatusName);
                        // The text color comes from the status name through apii.getStatusColor;
                        // Color.parseColor throws IllegalArgumentException on a string it cannot
                        // parse.
                        String payStatusColor = apii.getStatusColor(bean.payStatusName);
                        holder.getTextView(R.id.tv_payStatus).setTextColor(Color.parseColor(payStatusColor));

                        holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);//单据状态
                        holder.setTextView(R.id.tv_orderStatus, bean.orderStatusName);
                        String orderStatusColor = apii.getStatusColor(bean.orderStatusName);
                        holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(orderStatusColor));


                        // All seven key/value lines of the shared layout are shown and filled for
                        // this list.
                        holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line5, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line6, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line7, View.VISIBLE);
                        holder.setTextView(R.id.tv_line_key1, "会员");
                        holder.setTextView(R.id.tv_line_key2, "订金类型");
                        holder.setTextView(R.id.tv_line_key3, "订金金额");
                        holder.setTextView(R.id.tv_line_key4, "订金余额");
                        holder.setTextView(R.id.tv_line_key5, "门店");
                        holder.setTextView(R.id.tv_line_key6, "创建人");
                        holder.setTextView(R.id.tv_line_key7, "创建时间");
                        // An empty memberName shows the fixed retail-member label, and the phone
                        // is added only when a name exists; for example, name "A" with phone "123"
                        // shows "A(123)", and name "A" with an empty phone shows "A".
                        holder.setTextView(R.id.tv_line_value1, (TextUtils.isEmpty(bean.memberName)) ? "零售会员" : bean.memberName + (TextUtils.isEmpty(bean.memberPhone) ? "" : "(" + bean.memberPhone + ")"));
                        holder.setTextView(R.id.tv_line_value2, bean.orderDocTypeName);
                        // Amounts are doubles formatted by XNumberUtils.formatDoubleX.
                        holder.setTextView(R.id.tv_line_value3, XNumberUtils.formatDoubleX(bean.depositMoney));
                        holder.setTextView(R.id.tv_line_value4, XNumberUtils.formatDoubleX(bean.availableMoney));
                        holder.setTextView(R.id.tv_line_value5, bean.companyName);
                        holder.setTextView(R.id.tv_line_value6, bean.createName);
                        holder.setTextView(R.id.tv_line_value7, bean.createDate);

                        // The select icon is shown only in submit mode and reflects isUserSelect.
                        if(tag.equals("TAG_Submit_XDSY_Order")){
                            holder.setVisibility(R.id.iv_select,View.VISIBLE);
                            holder.setImageView(R.id.iv_select,bean.isUserSelect?R.mipmap.select_xuanzhong_5:R.mipmap.select_weixuanzhong_5);
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int pos) {

                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int pos) {
                        // In submit mode a tap only flips the flag and redraws the list; in the
                        // other modes it opens DepositOrderDetailActivity with the order id.
                        Bean_depositOrder bean = list.get(pos);
                        if(tag.equals("TAG_Submit_XDSY_Order")){
                            bean.isUserSelect=!bean.isUserSelect;
                            adapter.notifyDataSetChanged();
                        }else
                            api.startActivitySerializable(activity, DepositOrderDetailActivity.class, false, bean.id);
                    }

                });
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.x_titlebar_right_iv_a:
                // Passes "addDeposit" and memberDetail, which can be null when the list was not
                // opened from a member detail.
                api.startActivitySerializable(activity, AddDepositOrderActivity.class, false, "addDeposit", memberDetail);
                break;
            case R.id.tv_submit:
                // Every loaded row is serialized, selected or not, and each carries its
                // isUserSelect flag.
                api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(list));
                break;
        }
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // A height of 0 and a null color are what this list returns for its divider.
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }


}
