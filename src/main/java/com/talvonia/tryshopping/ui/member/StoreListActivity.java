/*
 * Shows a member's stored-value transaction history as a paged list, with a top bar of expense and
 * income totals and a filter entry. updateOfPage fetches one page for memberId and searchBeans,
 * replaces the shared list on the first page and appends on later ones, then refreshes the
 * adapter. "Deposit" rows that are not yet refunded, were created within 30 days and are seen with
 * the refund permission get a refund button. Tapping it fetches the gifts granted with that
 * recharge, opens a confirmation dialog that requires a reason, and submits the refund. A
 * successful refund, like a new filter result, restarts the list from its first page.
 */
package com.talvonia.tryshopping.ui.member;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Bean_card_gift_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Response_getMemberCardGiftInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Bean_Content_memberLiushui;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Bean_PageData_memberLiushui;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Response_member_liushui_list;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

/**
 * 会员-流水明细
 */
public class StoreListActivity extends XBasePageListActivity {
    /**
     * Rows backing the adapter; the same instance is handed to the adapter in
     * getRecyclerViewAdapter, so updateOfPage must change it in place and never reassign it.
     */
    List<Bean_Content_memberLiushui> list = new ArrayList<>();
    String memberId;
    TextView tv_topbar_zhichu, tv_topbar_shouru;
    /**
     * Filter criteria sent with every page request; filled from the filter screen's result and
     * passed back to that screen so earlier choices reopen there.
     */
    List<FilterBean> searchBeans = new ArrayList<>();
    TextView filter_text;
    /**
     * Read once in initializeView; together with the row's age it decides whether a refund button
     * appears.
     */
    private boolean isRefund;

    /**
     * The member id travels under the "id" extra that initializeView reads back.
     */
    public static Intent createIntent(Context context, String memberId) {
        return new Intent(context, StoreListActivity.class).putExtra("id", memberId);
    }

    @Override
    public void initializeView() {
        // Null when the activity is started without that extra; the value is then passed as-is to
        // the list and refund requests.
        memberId = getIntent().getStringExtra("id");
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        isRefund = Utils.funs("member:card:recharge:refund");
        setXTitleBar_CenterText("流水明细");
        initTopBar();
        initNoDataView();
    }

    private void initTopBar() {
        // The activity itself listens for clicks on the filter entry, and onClick routes them by
        // view id.
        View topBarView = api.getView(activity, R.layout.c_topbar_listview_member_liushui);
        tv_topbar_zhichu = (TextView) topBarView.findViewById(R.id.tv_topbar_zhichu);
        tv_topbar_shouru = (TextView) topBarView.findViewById(R.id.tv_topbar_shouru);
        filter_text = (TextView) topBarView.findViewById(R.id.filter_text);
        topBarView.findViewById(R.id.common_filter).setOnClickListener(this);
        // The top bar gets a fixed height of 48dp, converted to pixels for the current screen
        // density.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48));
        topBarView.setLayoutParams(lp);
        layout_topbar.addView(topBarView);
    }

    private void initNoDataView() {
        View noDataView = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView) noDataView.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("还没有储值记录哦~");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        noDataView.setLayoutParams(lp);
        layout_noData.addView(noDataView);
        // Visible from the start so the empty message shows until a page arrives; updateOfPage
        // hides it once the list holds rows.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOfPage(int page) {
        // The page number comes from the base class's paging, and the callback runs for both
        // refreshes and load-more.
        apii.memberLSMX(activity, page, memberId, searchBeans, new XResponseListener2<Response_member_liushui_list>() {
            @Override
            public void succeed(Response_member_liushui_list response_member_liushui_list, Map<String, String> otherData) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Without data the totals and rows stay as they were; the refresh indicator has
                // already been stopped above.
                if (response_member_liushui_list.data == null) return;
                tv_topbar_zhichu.setText(XNumberUtils.formatDouble(2, response_member_liushui_list.data.expendAmountTotal));
                tv_topbar_shouru.setText(XNumberUtils.formatDouble(2, response_member_liushui_list.data.incomeAmountTotal));
                Bean_PageData_memberLiushui pageData = response_member_liushui_list.data.pageData;
                if (pageData == null) return;
                // PageIndex and PageCount are the base class's paging state, overwritten from the
                // server so later page requests follow its numbering.
                PageIndex = pageData.pageIndex;
                PageCount = pageData.pageCount;
                List<Bean_Content_memberLiushui> list_temp = pageData.content;
                // Both 0 and 1 count as the first page, so a refresh replaces the rows while later
                // pages append; for example, page 2 with 10 rows after 10 existing ones gives 20.
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }
                if (list_temp != null) {
                    list.addAll(list_temp);
                }
                // The empty view depends on the whole accumulated list, not just this page, so an
                // empty later page keeps it hidden.
                layout_noData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String error_code, String error_message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(error_message);
            }
        });
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Passing tv_other1's id lets taps on that child reach onItemClick with that view.
        final X1Adapter_RecyclerView_addHeaderFooter adapter = new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_store, new int[]{R.id.tv_other1}, new X1BaseListener() {
            final int dp10 = api.dp2px(10);

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                // Only the first row gets top padding, so cards stay 10dp apart: row 0 has 10dp
                // above and below, and later rows only 10dp below.
                viewHolder.getItemView(R.id.item_layout).setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);
                Bean_Content_memberLiushui bean = list.get(position);
                viewHolder.setTextView(R.id.tv_line_value1, bean.remark);//流水类型
                viewHolder.setTextView(R.id.tv_line_value2, bean.cardTypeName);//卡类型
                viewHolder.setTextView(R.id.tv_line_value3, bean.createDate);
                viewHolder.setTextView(R.id.tv_line_value4, TextUtils.isEmpty(bean.staffName) ? "(空)" : bean.staffName);//员工
                viewHolder.setTextView(R.id.tv_titleName, String.format("￥%s", Utils.MoneyFormat(bean.transAmount)));
                // Zero and positive amounts use the normal text color; only negative amounts use
                // the red color.
                viewHolder.getTextView(R.id.tv_titleName).setTextColor(getResources().getColor(bean.transAmount >= 0 ? R.color.text_333 : R.color.color_e61121));
                // The gift line appears only for a strictly positive gift amount.
                if (bean.transGiftAmount > 0) {
                    viewHolder.setVisibility(R.id.tv_other, View.VISIBLE);
                    viewHolder.setTextView(R.id.tv_other, "(赠送金额 ¥" + bean.transGiftAmount + ")");
                } else {
                    viewHolder.setVisibility(R.id.tv_other, View.GONE);
                }
                if (!TextUtils.isEmpty(bean.reason)) {
                    viewHolder.setVisibility(R.id.layout_line5, View.VISIBLE);
                    viewHolder.setTextView(R.id.tv_line_value5, bean.reason);
                } else {
                    viewHolder.setVisibility(R.id.layout_line5, View.GONE);
                }
                TextView tv_other1 = viewHolder.getTextView(R.id.tv_other1);
                // Only "Deposit" (recharge) rows can show the refund view; every other type hides
                // it.
                boolean isRefundFlow = "Deposit".equals(bean.typeCode);
                if (!isRefundFlow) {
                    tv_other1.setVisibility(View.GONE);
                } else {
                    tv_other1.setVisibility(View.VISIBLE);
                    // refundStatus 1 turns the view into a plain red label with its background
                    // removed instead of a button.
                    if (bean.refundStatus == 1) {
                        tv_other1.setText("已退款");
                        tv_other1.setTextColor(getResources().getColor(R.color.color_e61121));
                        tv_other1.setBackgroundResource(0);
                    } else {
                        //是否显示退款按钮,1个月内
                        boolean isInMonth = isWithinMonth(bean.createDate);
                        // The button needs both the 30-day window and the permission read at
                        // start-up; failing either hides the view.
                        if (isInMonth && isRefund) {
                            tv_other1.setText("退款");
                            tv_other1.setTextColor(getResources().getColor(R.color.primary_color_5));
                            tv_other1.setBackgroundResource(R.drawable.bg_primary_20_stroke);
                        } else {
                            tv_other1.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {

            }

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {
                // Taps are told apart by view id; only the refund view starts a refund, using the
                // row's sourceId as the recharge id.
                int viewId = view.getId();
                if (viewId == R.id.tv_other1) {
                    //退款
                    getMemberCardGiftInfo(list.get(position).sourceId);
                }
            }


        });
        return adapter;
    }

    /**
     * The refund dialog opens after the gift lookup succeeds, even when no gifts are returned; a
     * failure only shows the error.
     */
    private void getMemberCardGiftInfo(String rechargeId) {
        showLoad(false);
        apii.getMemberCardGiftInfo(activity, rechargeId, new XResponseListener2<Response_getMemberCardGiftInfo>() {
            @Override
            public void succeed(Response_getMemberCardGiftInfo response_getMemberCardGiftInfo, Map<String, String> otherData) {
                hideLoad();
                // Each gift adds one segment and a "、" separator; for a coupon named A and 5
                // points, the result is "A、5" followed by the points' giveTypeName.
                StringBuilder sb = new StringBuilder();
                if (response_getMemberCardGiftInfo.data != null && response_getMemberCardGiftInfo.data.size() > 0) {
                    for (Bean_card_gift_info bean : response_getMemberCardGiftInfo.data) {
                        if ("Coupon".equals(bean.giveTypeCode)) {//礼品的赠送类型为优惠券
                            sb.append(bean.itemName);
                        } else if ("MItem".equals(bean.giveTypeCode)) {//礼品的赠送类型为商品
                            sb.append(bean.itemName);
                            sb.append(TextUtils.isEmpty(bean.specName) ? "" : " " + bean.specName);
                        } else if ("Integral".equals(bean.giveTypeCode)) {//礼品的赠送类型为积分
                            sb.append(XNumberUtils.formatDoubleX(bean.memberIntegral));
                            sb.append(bean.giveTypeName);
                        } else if ("MemberGrowth".equals(bean.giveTypeCode)) {//礼品的赠送类型为成长值
                            sb.append(XNumberUtils.formatDoubleX(bean.memberGrowthValue));
                            sb.append(bean.giveTypeName);
                        } else {
                            sb.append(bean.giveTypeName);
                        }
                        sb.append("、");
                    }
                    // Drops the trailing separator; this is reached only after at least one gift
                    // was appended, so the builder is never empty here.
                    sb.delete(sb.length() - 1, sb.length());

                }
                // The description is empty when data is null or empty, and the dialog then shows
                // the plain confirmation.
                showRefundDlg(sb.toString(), rechargeId);
            }

            @Override
            public void failed(String error_code, String error_message) {
                hideLoad();
                toast(error_message);
            }
        });
    }

    private void showRefundDlg(String desc, final String rechargeId) {
        // Reset for each dialog so an earlier choice is not reused; only iv_select toggles it, and
        // that control is shown only when gifts are listed.
        withdrawGiftFlag = false;
        View refundView = api.getView(activity, R.layout.d_dlg_member_card_refund);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(refundView);

        // With gifts, the message lists them in two-color HTML text and reveals the option to
        // withdraw them with the refund.
        if (!TextUtils.isEmpty(desc)) {
            ((TextView) refundView.findViewById(R.id.tv_msg)).setText(Html.fromHtml("<font color=\"#999999\">会员充值已领取赠品：</font><font color=\"#333333\">" + desc + "</font>"));
            refundView.findViewById(R.id.layout_select).setVisibility(View.VISIBLE);
            final ImageView iv_select = (ImageView) refundView.findViewById(R.id.iv_select);
            iv_select.setOnClickListener(v -> {
                withdrawGiftFlag = !withdrawGiftFlag;
                iv_select.setSelected(withdrawGiftFlag);
            });
        } else {
            ((TextView) refundView.findViewById(R.id.tv_msg)).setText("是否确认退款？");
        }
        final EditText et_reason = (EditText) refundView.findViewById(R.id.et_reason);
        refundView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        // A blank or whitespace-only reason keeps the dialog open with a prompt; otherwise the
        // dialog closes before the refund request is sent.
        refundView.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String reason = et_reason.getText().toString().trim();
            if (TextUtils.isEmpty(reason)) {
                toast("请输入退款原因.");
                return;
            }
            dialog.dismiss();
            doMemberCardRefund(reason, rechargeId);
        });
        // A transparent window background lets the layout's own background show.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        // Touches outside the dialog do not close it, so only the cancel and submit views end it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" date and compares its age in milliseconds with 30 days; a
     * date in the future gives a negative age and counts as within.
     */
    private boolean isWithinMonth(String dateStr) {
        long currentTime_ms = XDateUtils.getCurrentTime_ms();
        long longOfDate = XDateUtils.getLongOfDate(dateStr, "yyyy-MM-dd HH:mm:ss");
        long decisMin = currentTime_ms - longOfDate;
        // The 30L literal makes the product a long, because 30*24*3600*1000 = 2,592,000,000 is
        // larger than the int maximum.
        return decisMin <= 30L * 24 * 3600 * 1000;
    }

    private void doMemberCardRefund(String reason, String rechargeId) {
        showLoad();
        // Sends the gift-withdrawal choice made in the dialog, along with the reason and the
        // member id.
        apii.doMemberCardRefund(activity, rechargeId, withdrawGiftFlag, reason, memberId, null, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam baseResponse_member_recharge_advance, Map<String, String> otherData) {
                hideLoad();
                toast("退款成功");
                // Reloading from the first page refreshes the totals and shows the row's new
                // refundStatus.
                restartToGetFristPage();
            }

            @Override
            public void failed(String error_code, String error_message) {
                hideLoad();
                toast(error_message);
            }
        });
    }

    /**
     * Shared between showRefundDlg, which sets it, and doMemberCardRefund, which sends it.
     */
    private boolean withdrawGiftFlag;

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra views are registered here; the filter entry gets its listener directly in
        // initTopBar.
        return new int[0];
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.common_filter) {
            Intent intent = FilterActivity.createIntent(activity, "memberAmountRecord", "mem", searchBeans);
            // Request code 303 is matched in onActivityResult to take the new criteria.
            startActivityForResult(intent, 303);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 303) {
            filter_text.setTextColor(getResources().getColor(R.color.primary_color));
            searchBeans.clear();
            // The new criteria replace the old ones, the filter label is recolored to show a
            // filter is set, and the list reloads from its first page.
            List<FilterBean> list_temp = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
            searchBeans.addAll(list_temp);
            restartToGetFristPage();
        }
    }
}
