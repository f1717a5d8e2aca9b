/*
 * Shows one store day statement, identified by an id from the launching intent. setView reads that
 * id and a stored display flag, builds the three fixed-height lists and the title-bar popup menu,
 * and only then requests the detail. The initial load and the refresh both deliver to one shared
 * listener. That listener fills the header fields, the review block and the three backing lists,
 * then rebuilds the popup menu from the status name. Menu choices lead to editing, refreshing or a
 * confirmed cancel that opens the statement list screen.
 */
package com.talvonia.tryshopping.x_ui.lingshou.day_statement;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Bean_couponSummary_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Bean_income_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Bean_statement_transfer_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Response_getDayStatementDetail;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Detail screen for a day statement; all network calls go through apii and all UI helpers through
 * api, both inherited from XBaseActivity.
 */
public class DayStatementDetailActivity extends XBaseActivity {
    @Override
    public int getContentView() {
        return R.layout.a_act_day_statement_detail;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No content views are registered for clicks here; the only click handled in onClick is
        // the title-bar right icon.
        return new int[0];
    }

    private String orderId;//id入参
    private PopupWindow topPopWindow;//弹出框
    private List<String> list_pop = new ArrayList<>();//弹出框菜单
    private XRecyclerViewHelper helper;//弹出框
    /**
     * Combined with each income row's isCustom flag, this decides whether that row shows its
     * quantity lines (layout2 and layout4).
     */
    private boolean settlementCustomAmountShow;

    private List<Bean_income_info> incomeList = new ArrayList<>();//收入集合
    private X1Adapter_ListView adapter_connection;//收入适配器
    private List<Bean_statement_transfer_info> transferList = new ArrayList<>();//回款集合
    private X1Adapter_ListView adapter_cashConnection;//回款适配器
    private List<Bean_couponSummary_info> couponList = new ArrayList<>();//优惠券集合
    private X1Adapter_ListView adapter_coupon;//优惠券适配器

    @Override
    public void setView() {
        setXTitleBar_CenterText("门店日结单详情");
        // The id is read from the extra keyed "0"; if it is absent the value is null and is passed
        // unchanged to every request below.
        orderId = getIntent().getStringExtra("0");
        // Read once during setup, so a change to this preference only takes effect when the screen
        // is opened again.
        settlementCustomAmountShow = XSharePreferencesUtils.getBoolean("SP_settlementCustomAmountShow");

        // The lists and the popup helper must exist before the request is sent, because the
        // response listener writes into their adapters and list_pop.
        initListView();
        initPop();
        getDayStatementDetail();
    }

    private void initListView() {
        //收入
        XFixHeightListView listView_connection = (XFixHeightListView) getItemView(R.id.listView_income);
        listView_connection.setDividerHeight(0);
        // The adapter keeps a reference to incomeList; handleData refills that same list in place,
        // so replacing the field with a new list would leave the adapter showing stale rows.
        adapter_connection = new X1Adapter_ListView(R.layout.d_listview_item_day_statement_detail, incomeList, new int[]{}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_income_info income_info = incomeList.get(position);
                holder.setTextView(R.id.tv_title, income_info.payTypeName);
                holder.setTextView(R.id.tv_key1, "系统收款金额");
                holder.setTextView(R.id.tv_value1, XNumberUtils.formatDoubleX(income_info.collectionAmount));
                holder.setTextView(R.id.tv_key2, "系统收款数量");
                holder.setTextView(R.id.tv_value2, XNumberUtils.formatDoubleX(income_info.customPayQuantity));
                holder.setTextView(R.id.tv_key3, "对账单金额");
                holder.setTextView(R.id.tv_value3, XNumberUtils.formatDoubleX(income_info.checkingAmount));
                holder.setTextView(R.id.tv_key4, "对账单数量");
                holder.setTextView(R.id.tv_value4, XNumberUtils.formatDoubleX(income_info.checkingQuantity));
                holder.setTextView(R.id.tv_key5, "差异金额");
                holder.setTextView(R.id.tv_value5, XNumberUtils.formatDoubleX(income_info.diffCollectionChecking));
                holder.setTextView(R.id.tv_key6, "备注");
                holder.setTextView(R.id.tv_value6, income_info.remarks);

                // Income rows always show the bottom line, unlike transfer rows, which hide it on
                // the last row.
                holder.setVisibility(R.id.line, View.VISIBLE);

                // Every visibility is set in both directions on each bind because the item layout
                // is shared and reused, so a hidden row from an earlier bind would otherwise
                // persist.
                holder.setVisibility(R.id.tv_title, View.VISIBLE);
                holder.setVisibility(R.id.layout1, View.VISIBLE);
                holder.setVisibility(R.id.layout3, View.VISIBLE);
                holder.setVisibility(R.id.layout5, View.VISIBLE);
                holder.setVisibility(R.id.layout6, View.VISIBLE);
                // Example: with isCustom true and the flag true, all six key/value rows show; if
                // either is false, only the amount rows, the difference and the remark remain
                // (layouts 1, 3, 5, 6).
                if (income_info.isCustom && settlementCustomAmountShow) {
                    holder.setVisibility(R.id.layout2, View.VISIBLE);
                    holder.setVisibility(R.id.layout4, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.layout2, View.GONE);
                    holder.setVisibility(R.id.layout4, View.GONE);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
        listView_connection.setAdapter(adapter_connection);
        //回款
        XFixHeightListView listView_cashConnection = (XFixHeightListView) getItemView(R.id.listView_transfer);
        listView_cashConnection.setDividerHeight(0);
        adapter_cashConnection = new X1Adapter_ListView(R.layout.d_listview_item_day_statement_detail, transferList, new int[]{}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                // The variable holds a transfer entry despite its name; the same item layout is
                // reused with only the first four rows set visible.
                Bean_statement_transfer_info income_info = transferList.get(position);

                holder.setVisibility(R.id.layout1, View.VISIBLE);
                holder.setVisibility(R.id.layout2, View.VISIBLE);
                holder.setVisibility(R.id.layout3, View.VISIBLE);
                holder.setVisibility(R.id.layout4, View.VISIBLE);

                holder.setTextView(R.id.tv_key1, "回款类型");
                holder.setTextView(R.id.tv_key2, "回款金额");
                holder.setTextView(R.id.tv_key3, "回款人");
                holder.setTextView(R.id.tv_key4, "备注");

                holder.setTextView(R.id.tv_value1, income_info.transferMethodName);
                holder.setTextView(R.id.tv_value2, XNumberUtils.formatDoubleX(income_info.transferAmount));
                holder.setTextView(R.id.tv_value3, income_info.remitter);
                holder.setTextView(R.id.tv_value4, income_info.remark);
                // The separator is hidden only on the last row; with three transfers, positions 0
                // and 1 show it and position 2 hides it.
                holder.setVisibility(R.id.line, position == transferList.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
        listView_cashConnection.setAdapter(adapter_cashConnection);
        //优惠券
        XFixHeightListView listView_coupon = (XFixHeightListView) getItemView(R.id.couponListView);
        listView_coupon.setDividerHeight(0);
        // Coupon rows use a separate item layout, and this adapter is built through the
        // constructor form that takes the extra null argument.
        adapter_coupon = new X1Adapter_ListView(R.layout.d_listview_item_day_coupon, couponList, new int[]{}, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_couponSummary_info couponSummary_info = couponList.get(position);
                // The margins of the row's container are reset to zero on every bind, overriding
                // whatever the item layout declares.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getItemView(R.id.layout).getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                // The row title is the coupon type description followed by a "usage" suffix.
                holder.setTextView(R.id.tv_couponName, couponSummary_info.couponTypeDesc + "使用情况");
                holder.setTextView(R.id.tv_quantity, XNumberUtils.formatDoubleX(couponSummary_info.quantity));
                holder.setTextView(R.id.tv_totalAmount, XNumberUtils.formatDoubleX(couponSummary_info.totalAmount));
                holder.setVisibility(R.id.line, View.VISIBLE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Tapping a coupon summary opens its coupon list, passing the type description and
                // the summary id along with the false flag.
                startActivityWithAnim(DayStatementCouponListActivity.class, false, couponList.get(position).couponTypeDesc, couponList.get(position).id);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
        listView_coupon.setAdapter(adapter_coupon);

    }

    //弹出框
    private void initPop() {
        // The width comes from App in dp and is converted to pixels with dp2px when the popup is
        // created.
        int width = App.menu_pop_listview_width;
        View main = api.getView(activity, R.layout.pop_menu_listview);
        RecyclerView listView = main.findViewById(R.id.listView_menu_pop);
        // A fully transparent background is given, so only the inflated menu layout is visible.
        topPopWindow = api.createPopupWindow(main, api.dp2px(width), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);
        helper = new XRecyclerViewHelper(activity, listView, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int position) {
                String title = list_pop.get(position);
                // The popup is dismissed before acting, so it is closed even when the action opens
                // another screen or a dialog.
                topPopWindow.dismiss();
                // Actions are matched on the exact title text, so these strings must stay
                // identical to the ones handlePop adds.
                if (title.equals("编辑")) {
                    api.startActivitySerializable(activity, AddDayStatementActivity.class, false, orderId);
                } else if (title.equals("刷新")) {
                    refreshDayStatementDetail();
                } else if (title.equals("取消")) {
                    // Both dialog buttons dismiss it; only the positive button goes on to send the
                    // cancel request.
                    api.createAlertDialog(activity, "提示", "是否确认取消该门店日结单？", "确定", "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        cancelDayStatementDetail();
                                    }
                                }
                            }).show();
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));
                // Menu separators show between items but not after the last one.
                holder.getItemView(R.id.iv_line).setVisibility(position == list_pop.size() - 1 ? View.GONE : View.VISIBLE);
            }
        }));
        // The menu items are laid out vertically through the helper's linear layout setup.
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    /**
     * 获取日结单详情
     */
    private void getDayStatementDetail() {
        showLoad();
        // The result arrives in the shared xResponseListener2, which redraws the whole screen.
        apii.getDayStatementDetail(activity, orderId, xResponseListener2);
    }

    /**
     * 刷新日结单详情
     */
    private void refreshDayStatementDetail() {
        showLoad();
        // The refresh uses the same listener as the first load, so a refreshed statement repaints
        // every field, list and the menu in the same way.
        apii.refreshDayStatementDetail(activity, orderId, xResponseListener2);
    }

    /**
     * Shared by the load and the refresh; it hides the loading indicator on both success and
     * failure before doing anything else.
     */
    private XResponseListener2<Response_getDayStatementDetail> xResponseListener2 = new XResponseListener2<Response_getDayStatementDetail>() {
        @Override
        public void succeed(Response_getDayStatementDetail o, Map<String, String> headers) {
            hideLoad();
            // A null response or null data still hides the loader but leaves the screen and menu
            // as they were.
            if (o != null) {
                if (o.data != null) {
                    handleData(o.data);
                    // The menu is rebuilt after the fields so that it always reflects the status
                    // of the latest response.
                    handlePop(o.data);
                }
            }
        }

        @Override
        public void failed(String errorCode, String errorInfo) {
            hideLoad();
            toast(errorInfo);
        }
    };

    private void handleData(Response_getDayStatementDetail info) {
        setTextView(R.id.tv_orderName, info.statementSn);//单号
        setTextView(R.id.tv_creater, info.createName);//录单人
        setTextView(R.id.tv_createTime, info.createDate);//录单日期
        setVisibility(R.id.tv_orderStatus, View.VISIBLE);
        setTextView(R.id.tv_orderStatus, info.statusName);//状态
        // The status text colour is looked up from the status name through apii and parsed as a
        // colour string.
        getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(apii.getStatusColor(info.statusName)));
        setTextView(R.id.tv_date, info.specifyDate);//日结日期
        setTextView(R.id.tv_orderRemark, info.remarks);//备注
        setTextView(R.id.tv_totalCollectAmount, XNumberUtils.formatDoubleX(info.collectionAmount));//收款合计
        setTextView(R.id.tv_totalMoney, XNumberUtils.formatDoubleX(info.checkingAmount));
        setTextView(R.id.tv_totalDiffAmount, XNumberUtils.formatDoubleX(info.diffCollectionChecking));//差额合计
        setTextView(R.id.tv_adjustCashBalance, XNumberUtils.formatDoubleX(info.adjustCashBalance));//营业款调整
        setTextView(R.id.tv_preCashBalance, XNumberUtils.formatDoubleX(info.preCashBalance));//营业款
        setTextView(R.id.tv_cashBalance, XNumberUtils.formatDoubleX(info.cashBalance));//营业款结存

        // The review block appears only when the response carries a log entry and is hidden
        // otherwise, so a refresh without a log clears an earlier block.
        if (info.log != null) {
            setVisibility(R.id.layout_examine, View.VISIBLE);
            setTextView(R.id.tv_examineName, info.log.createName);
            setTextView(R.id.tv_examineDate, info.log.createDate);
            setTextView(R.id.tv_examineRemark, info.log.remark);
        } else {
            setVisibility(R.id.layout_examine, View.GONE);
        }

        // Each list is cleared and refilled in place, keeping the adapter's reference, and its
        // adapter is then notified.
        incomeList.clear();
        incomeList.addAll(info.incomeList);
        adapter_connection.notifyDataSetChanged();

        // Coupons are replaced only when the response contains a coupon summary; when it is null,
        // the coupons from an earlier response stay on screen.
        if (info.couponSummary != null) {
            couponList.clear();
            couponList.addAll(info.couponSummary);
            adapter_coupon.notifyDataSetChanged();
        }

        transferList.clear();
        transferList.addAll(info.transferList);
        adapter_cashConnection.notifyDataSetChanged();
    }

    /**
     * Statuses map to the menu as follows: pending submission gives edit and refresh, submitted
     * gives cancel, and any other status gives an empty menu with the right icon hidden.
     */
    private void handlePop(Response_getDayStatementDetail info) {
        String status = info.statusName;
        // The menu is cleared first, so repeated responses never stack duplicate entries.
        list_pop.clear();
        if (status.equals("待提交")) {
            list_pop.add("编辑");
            list_pop.add("刷新");
        } else if (status.equals("已提交")) {
            list_pop.add("取消");
        }

        if (list_pop.size() > 0) {
            setXTitleBar_RightImage(R.mipmap.more);
        } else {
            setXTitleBar_HideRight();
        }
        // The popup adapter is notified so the next time it opens it shows the rebuilt entries.
        helper.adapter.notifyDataSetChanged();
    }

    private void cancelDayStatementDetail() {
        showLoad();
        // The cancel request gets its own listener; on failure the error text is shown in a toast
        // and the screen stays as it was.
        apii.cancelDayStatementDetail(activity, orderId, 0, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();
                // On success the statement list screen is opened with the true flag.
                api.startActivitySerializable(activity, DayStatementListActivity.class, true);
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.x_titlebar_right_iv:
                // The popup drops down under the right icon, which handlePop sets up only when the
                // menu has at least one entry.
                topPopWindow.showAsDropDown(v);
                break;
        }
    }

}
