/*
 * Shows one member's credit applications page by page and lets the user cancel one. updateOfPage
 * asks the server for a page for the member id from extra "0" and the company id. Each result is
 * appended into list, which the adapter reads by position. Rows show the application fields, the
 * audit reason only for status 3, and a cancel button when the permission check allows it.
 * Cancelling asks for confirmation, calls doCancelApplyCredit, and on success starts loading again
 * from the first page.
 */
package com.talvonia.tryshopping.x_ui.member.shexiao;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao.Bean_credit_record_info;
import com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao.Response_getCreditRecordList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//授信申请记录
public class CreditRecordActivity extends XBasePageListActivity {

    private String memberId;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("授信申请记录");

        memberId = getIntent().getStringExtra("0");

        srfl.setBackgroundColor(getResources().getColor(R.color.background));

        initNoDataView();

        // Read once when the view is built, and every row uses this value while binding. A
        // permission that changes while the screen is open is not picked up.
        canCancel = Utils.funs("super:member:credit:apply:calcel");
    }

    private void initNoDataView() {

        View view = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView) view.findViewById(R.id.tv_nodata_message);

        // Builds the empty message from the title text set at the top of initializeView, so the
        // title must be set before this runs. With the current title it reads "还没有授信申请记录哦~".
        tv_nodata_message.setText(String.format("还没有%s哦~", xTitleBar.actionbar_center_tv.getText().toString()));

        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        layout_noData.addView(view);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }


    /**
     * Written only by updateOfPage and doCancelApplyCredit's reload, and read by position in the
     * adapter callbacks. Its size also decides whether the no-data view is shown.
     */
    private List<Bean_credit_record_info> list = new ArrayList<>();
    private boolean canCancel;

    @Override
    public void updateOfPage(final int pageIndex) {
        apii.getCreditRecordList(activity, pageIndex, memberId, LoginManager.getCompanyId(), new XResponseListener2<Response_getCreditRecordList>() {
            @Override
            public void succeed(Response_getCreditRecordList response, Map<String, String> headers) {
                // The spinner is stopped before the null checks, so it also stops when the
                // response or its data is missing and the method returns early.
                setSwipeRefreshLayoutIsRefreshing(false);

                if(response == null ||  response.data == null){
                    return;
                }

                // Paging state comes from the server's reply, not from the requested pageIndex, so
                // the base class pages on what the server actually returned.
                PageIndex = response.data.pageIndex;
                PageCount = response.data.pageCount;

                // Page 1 is a fresh load, so old rows are dropped first; without this a refresh
                // would duplicate every record. Later pages only append.
                if (PageIndex == 1) {
                    listClear();
                }

                List<Bean_credit_record_info> content = response.data.content;
                if (content != null) {
                    list.addAll(content);
                }

                // Checked after merging, so the empty view stays hidden as long as any earlier
                // page had rows.
                layout_noData.setVisibility(list.size() != 0 ? View.GONE : View.VISIBLE);

                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String message) {
                // On failure the rows already loaded stay as they are.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    private void listClear() {
        list.clear();
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {

        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_credit_record, new int[]{R.id.tv_cancel}, new X1BaseListener() {

            int dp10 = api.dp2px(10);

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                int id = v.getId();

                // 取消
                if (id == R.id.tv_cancel) {

                    api.createAlertDialog(activity, "是否确认取消申请？", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Only the positive button cancels; the other button just closes the
                            // dialog.
                            if(which == DialogInterface.BUTTON_POSITIVE){
                                // The record is looked up when the user confirms, using the
                                // position of the tapped row.
                                doCancelApplyCredit(list.get(position).id);
                            }
                        }
                    }).show();
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                // Only the first row gets top padding, so rows are spaced evenly. Row 0 gets 10dp
                // above and below; row 1 gets 0 above and 10 below, which keeps the gap between
                // rows at 10dp, not 20.
                holder.getItemView(R.id.item_layout).setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);

                Bean_credit_record_info bean = list.get(position);

                holder.setTextView(R.id.tv_titleName, bean.applyNo);
                holder.setTextView(R.id.tv_orderStatus, bean.applyStatusName);

                // The color is chosen by the status name. The returned string must be one
                // Color.parseColor accepts, such as "#RRGGBB".
                String statusColor = apii.getStatusColor(bean.applyStatusName);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(statusColor));

                holder.setTextView(R.id.tv_line_value1, bean.companyName);
                holder.setTextView(R.id.tv_line_value2, "¥" + XNumberUtils.formatDoubleX(bean.amount));

                holder.setTextView(R.id.tv_line_value3, bean.applyReason);
                holder.setTextView(R.id.tv_line_value4, bean.createDate);

                holder.setTextView(R.id.tv_line_value5, bean.createName);

                holder.setTextView(R.id.tv_line_value6, bean.auditReason);
                // The audit reason block appears only for applyStatus 3 and is hidden for every
                // other status.
                holder.setVisibility(R.id.layout_reason, bean.applyStatus == 3 ? View.VISIBLE : View.GONE);

                // 取消
                holder.setVisibility(R.id.tv_cancel, canCancel ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }
        });
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }


    //取消申请
    private void doCancelApplyCredit(String id){
        showLoad();
        apii.doCancelApplyCredit(activity, id, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();

                // Reloads from the first page so the cancelled record shows its new status.
                restartToGetFristPage();
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

}
