/*
 * Shows the company's paged withdrawal history, with the current withdrawable balance in a top
 * bar. initializeView builds the top bar, an empty-state view and a card-styled list area. The
 * base class drives updateOfPage, which stores the server's page index and count and clears the
 * list on the first page. It appends each page's records and shows the empty view when no records
 * remain. Rows for records in a nonzero apply state also show payout fields and an attachment link
 * that opens WithdrawAttachmentActivity with the record id.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.withdraw;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw.Bean_withdraw_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw.Response_getWithdrawList;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.List;
import java.util.Map;

public class WithdrawDetailActivity extends XBasePageListActivity<Bean_withdraw_info> {

    /**
     * Assigned in initTopBar, and rewritten on every successful page response.
     */
    private TextView tv_withdrawBalance;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("提现明细");

        initTopBar();

        // Must run after the title is set, because the empty message is built from the title text,
        // giving "还没有提现明细哦~".
        initNoData();

        initLayout();
    }


    private void initLayout() {
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        recyclerview.setBackgroundResource(R.drawable.bg_fff_10);
        // The cast requires the list's parent to be a RelativeLayout; wrap-content height lets the
        // rounded white background end at the last row, and margins are set on the top, right and
        // bottom only.
        RelativeLayout.LayoutParams rlLp = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
        int margin = api.dp2px(10);
        rlLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rlLp.topMargin = margin;
        rlLp.rightMargin = margin;
        rlLp.bottomMargin = margin;
        recyclerview.setLayoutParams(rlLp);
    }

    private void initTopBar() {
        View view = api.getView(activity, R.layout.c_topbar_withdraw_detail);
        tv_withdrawBalance = view.findViewById(R.id.tv_withdrawBalance);
        layout_topbar.addView(view);
    }

    private void initNoData() {
        View view = api.getView(activity, R.layout.c_list_no_data);
        view.setBackgroundColor(getResources().getColor(R.color.background));
        ((ImageView) view.findViewById(R.id.iv_nodata_message)).setImageResource(R.mipmap.ic_no_data_5);
        ((TextView) view.findViewById(R.id.tv_nodata_message)).setText(String.format("还没有%s哦~", xTitleBar.actionbar_center_tv.getText().toString()));
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout_noData.addView(view);
    }

    @Override
    public void updateOfPage(int pageIndex) {
        // No loader is shown here, but both callbacks call hideLoad.
        apii.getWithdrawList(activity, pageIndex, LoginManager.getCompanyId(), new XResponseListener2<Response_getWithdrawList>() {
            @Override
            public void succeed(Response_getWithdrawList response, Map<String, String> headers) {
                hideLoad();
                // A response without page data returns early, leaving the list and balance as they
                // were.
                if (response == null || response.data == null || response.data.respPage == null) return;

                // The server's page index and count are written to the base paging fields; index 0
                // or 1 counts as a first page, so a refresh replaces the rows and later pages
                // append.
                PageIndex = response.data.respPage.pageIndex;
                PageCount = response.data.respPage.pageCount;
                if (PageIndex == 0 || PageIndex == 1) {
                    listData.clear();
                }

                // The balance is refreshed from every page response, not only the first.
                tv_withdrawBalance.setText(XNumberUtils.formatDoubleX(response.data.withdrawBalance));

                List<Bean_withdraw_info> list = response.data.respPage.content;
                if (list != null) {
                    listData.addAll(list);
                }
                // The empty view depends on the accumulated list, so a later empty page does not
                // hide rows already loaded.
                layout_noData.setVisibility(listData.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_withdraw_detail, new int[]{R.id.layout_attachment}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                if (view.getId() == R.id.layout_attachment) {
                    api.startActivitySerializable(activity, WithdrawAttachmentActivity.class, false, listData.get(position).id);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder x1BaseViewHolder, int position) {
                Bean_withdraw_info bean = listData.get(position);
                x1BaseViewHolder.setTextView(R.id.tv_money, XNumberUtils.formatDoubleX(bean.withdrawBalance));
                x1BaseViewHolder.setTextView(R.id.tv_applyState, bean.withdrawApplyStateStr);
                // The status color is looked up from the status text and parsed with
                // Color.parseColor, so it must be a color string that parseColor accepts, such as
                // "#RRGGBB".
                String statusColor = apii.getStatusColor(bean.withdrawApplyStateStr);
                x1BaseViewHolder.getTextView(R.id.tv_applyState).setTextColor(Color.parseColor(statusColor));
                x1BaseViewHolder.setTextView(R.id.tv_bankName, bean.withdrawBankName);
                x1BaseViewHolder.setTextView(R.id.tv_applyTime, bean.withdrawApplyTime);
                x1BaseViewHolder.setTextView(R.id.tv_servePay, XNumberUtils.formatDoubleX(bean.withdrawServePay));
                x1BaseViewHolder.setTextView(R.id.tv_balance, XNumberUtils.formatDoubleX(bean.withdrawBalance));
                x1BaseViewHolder.setTextView(R.id.tv_pastTime, bean.withdrawPastTime);
                //状态为0时隐藏到账金额、到账时间、备注和附件
                if (bean.withdrawApplyState != 0) {
                    x1BaseViewHolder.setVisibility(R.id.layout_balance, View.VISIBLE);
                    x1BaseViewHolder.setVisibility(R.id.layout_pastTime, View.VISIBLE);
                    x1BaseViewHolder.setVisibility(R.id.layout_remark, View.VISIBLE);
                    x1BaseViewHolder.setVisibility(R.id.layout_attachment, View.VISIBLE);
                    x1BaseViewHolder.setTextView(R.id.tv_remark, bean.examineRemark);
                } else {
                    // The layouts are hidden explicitly because recycled holders may still show
                    // them from an earlier nonzero-state record.
                    x1BaseViewHolder.setVisibility(R.id.layout_balance, View.GONE);
                    x1BaseViewHolder.setVisibility(R.id.layout_pastTime, View.GONE);
                    x1BaseViewHolder.setVisibility(R.id.layout_remark, View.GONE);
                    x1BaseViewHolder.setVisibility(R.id.layout_attachment, View.GONE);
                }
                // The separator is hidden only under the last row; with 3 records, rows 0 and 1
                // show it.
                x1BaseViewHolder.setVisibility(R.id.line, position == listData.size() - 1 ? View.GONE : View.VISIBLE);
            }
        });
    }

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
