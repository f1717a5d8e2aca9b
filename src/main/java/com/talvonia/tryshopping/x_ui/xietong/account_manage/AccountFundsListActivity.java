/*
 * Shows a paged list of account fund records in one of two modes, chosen by a tag in the launching
 * intent. "funds" lists booked entries and adds a start/end date filter bar; "waitCashBack" lists
 * pending entries, each with a status label. initializeView reads the tag and account id, sets the
 * title and the no-data view, and builds the date bar only in funds mode. updateOfPage queries the
 * server with the mode's status type, the chosen dates and a page index, and it collects the
 * returned rows in list, which the row binder reads by position. Picking a date restarts paging
 * from the first page.
 */
package com.talvonia.tryshopping.x_ui.xietong.account_manage;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Bean_account_funds_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Response_getAccountFundsDetail;

import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AccountFundsListActivity extends XBasePageListActivity {
    /**
     * Mode of the screen. initializeView turns null into "" so the equals checks below never see
     * null. Only "funds" and "waitCashBack" select behaviour; any other value gives an empty
     * title, status type 0, and rows that set only the amount.
     */
    private String tag;// funds，waitCashBack
    private String accountId;
    /**
     * These views are created only by initTopBar in funds mode. In other modes they stay null and
     * get no click listeners.
     */
    private TextView tv_startDate, tv_endDate;
    /**
     * These hold "yyyy-MM-dd" strings filled in by the date picker. They are null until the user
     * picks a date and are sent to the query unchanged.
     */
    private String startDate, endDate;
    /**
     * Holds rows from all loaded pages. The row binder reads this list by position, so it is
     * cleared and appended in place rather than replaced.
     */
    private List<Bean_account_funds_info> list = new ArrayList<>();

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void initializeView() {
        // The extras come under the keys "0" and "1" in the order passed. AccountManageActivity
        // passes the mode tag first and then the account id.
        tag = getIntent().getStringExtra("0");
        tag = TextUtils.isEmpty(tag) ? "" : tag;
        accountId = getIntent().getStringExtra("1");
        initLayout();
        setXTitleBar_CenterText(getTitleText());
        initNoDataView();
        // Only funds mode gets the date filter bar.
        if (tag.equals("funds")) {
            initTopBar();
        }
    }

    private void initTopBar() {
        View view = api.getView(this, R.layout.c_topbar_date_layout);
        tv_startDate = (TextView) view.findViewById(R.id.tv_startDate);
        tv_endDate = (TextView) view.findViewById(R.id.tv_endDate);
        tv_startDate.setOnClickListener(this);
        tv_endDate.setOnClickListener(this);
        layout_topbar.addView(view);
    }

    private void initLayout() {
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        recyclerview.setBackgroundResource(R.drawable.bg_fff_10);
        // The cast requires the recycler view's parent to be a RelativeLayout. The 10dp value is
        // converted to pixels once and used for all four margins.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
        int margin = api.dp2px(10);
        params.leftMargin = margin;
        params.topMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = margin;
        recyclerview.setLayoutParams(params);
    }

    private String getTitleText() {
        if (tag.equals("funds")) {
            return "资金明细";
        } else if (tag.equals("waitCashBack")) {
            return "待入账明细";
        } else {
            return "";
        }
    }

    private void initNoDataView() {
        View view = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = ((TextView) view.findViewById(R.id.tv_nodata_message));
        // The message includes the mode's title, so an unknown tag produces a message with an
        // empty name.
        tv_nodata_message.setText(String.format("没有%s哦~", getTitleText()));
        view.setBackgroundColor(getResources().getColor(R.color.background));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout_noData.addView(view, params);
        // The view starts out visible, and updateOfPage hides it once the list holds at least one
        // row.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOfPage(final int PageIndex) {
        // Sends the mode's status type and the current date range. Both dates are null until the
        // user picks them.
        apii.getAccountFundsDetail(activity, accountId, getStatusType(), startDate, endDate, PageIndex, new XResponseListener2<Response_getAccountFundsDetail>() {
            @Override
            public void succeed(Response_getAccountFundsDetail response, Map<String, String> headers) {
                hideLoad();
                // When the response or its data is null, the list and the no-data view stay as
                // they were, and only the loading indicator is hidden.
                if (response != null && response.data != null) {
                    // Copies the server's page index and page count into the base class paging
                    // fields, replacing the requested PageIndex.
                    AccountFundsListActivity.this.PageIndex = response.data.pageIndex;
                    AccountFundsListActivity.this.PageCount = response.data.pageCount;
                    // Index 0 or 1 counts as the first page, so the list is reset with either
                    // numbering base; later pages are appended.
                    if (AccountFundsListActivity.this.PageIndex == 0 || AccountFundsListActivity.this.PageIndex == 1) {
                        list.clear();
                    }
                    List<Bean_account_funds_info> content = response.data.content;
                    // Null content still goes on to refresh the no-data state and the adapter.
                    if (content != null) {
                        list.addAll(content);
                    }
                    layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String error_code, String error_msg) {
                hideLoad();
                // A failure keeps the rows already loaded and shows the server's message.
                AccountFundsListActivity.this.toast(error_msg);
            }
        });
    }

    /**
     * Maps the mode to the query's status type: funds gives 1, waitCashBack gives -1, and anything
     * else gives 0.
     */
    private int getStatusType() {
        if (tag.equals("funds")) {
            return 1;
        } else if (tag.equals("waitCashBack")) {
            return -1;
        } else {
            return 0;
        }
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
        return new X1Adapter_RecyclerView_addHeaderFooter(this.list,
                R.layout.d_listview_account_funds,
                null,
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_account_funds_info itemData = list.get(position);
                        // The first three field groups are set visible on every bind, and the
                        // fourth only in funds mode.
                        holder.setVisibility(R.id.layout1, View.VISIBLE);
                        holder.setVisibility(R.id.layout2, View.VISIBLE);
                        holder.setVisibility(R.id.layout3, View.VISIBLE);
                        holder.setTextView(R.id.tv_money, "¥ " + XNumberUtils.formatDoubleX(itemData.amount));
                        // Funds rows show four key/value pairs: merchant order, platform order,
                        // bill date and remark. Pending rows show three pairs plus a status label.
                        if (tag.equals("funds")) {
                            holder.setVisibility(R.id.layout4, View.VISIBLE);
                            holder.setTextView(R.id.tv_key1, "商户分账单号");
                            holder.setTextView(R.id.tv_key2, "平台分账单号");
                            holder.setTextView(R.id.tv_key3, "入账时间");
                            holder.setTextView(R.id.tv_key4, "备注");
                            holder.setTextView(R.id.tv_value1, itemData.merchantOrderNo);
                            holder.setTextView(R.id.tv_value2, itemData.platformOrderNo);
                            holder.setTextView(R.id.tv_value3, itemData.billDate);
                            holder.setTextView(R.id.tv_value4, itemData.remark);
                        } else if (tag.equals("waitCashBack")) {
                            holder.setTextView(R.id.tv_key1, "订单号");
                            holder.setTextView(R.id.tv_key2, "创建时间");
                            holder.setTextView(R.id.tv_key3, "创建人");
                            holder.setTextView(R.id.tv_value1, itemData.merchantOrderNo);
                            holder.setTextView(R.id.tv_value2, itemData.createDate);
                            holder.setTextView(R.id.tv_value3, itemData.createName);

                            holder.setVisibility(R.id.tv_isRecord, View.VISIBLE);
                            // Only status -1 and status 1 set label text.
                            if (itemData.status == -1) {
                                holder.setTextView(R.id.tv_isRecord, "待入帐");
                            } else if (itemData.status == 1) {
                                holder.setTextView(R.id.tv_isRecord, "已入帐");
                            }
                        }
                        // Hides the divider on the last row; with 3 rows, position 2 has no line.
                        holder.setVisibility(R.id.line, (position == list.size() - 1) ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {

                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // These ids only receive clicks in funds mode, because initTopBar is the only place their
        // listeners are attached.
        switch (v.getId()) {
            case R.id.tv_startDate:
                showDatePickerDialog(0);
                break;
            case R.id.tv_endDate:
                showDatePickerDialog(1);
                break;
        }
    }

    private void showDatePickerDialog(final int type) {
        // Type 0 edits the start date and type 1 the end date. The dialog opens on the stored
        // date, or on today when none is set.
        String dateStr = type == 0 ? startDate : endDate;
        Date date = TextUtils.isEmpty(dateStr) ? new Date() : XDateUtils.getDate(dateStr, "yyyy-MM-dd");
        api.showDatePickerDialog(activity, date, 0, 0, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, so the month is incremented, and both month
                // and day are padded to two digits. For example, month index 0 and day 7 become
                // "01" and "07", matching the "yyyy-MM-dd" pattern used above to parse the value
                // back.
                String dateStr = year + "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (day < 10 ? "0" + day : day);
                if (type == 0) {
                    startDate = dateStr;
                    tv_startDate.setText(dateStr);
                } else {
                    endDate = dateStr;
                    tv_endDate.setText(dateStr);
                }
                // Restarts paging from the first page with the new range.
                restartToGetFristPage();
            }
        });
    }
}
