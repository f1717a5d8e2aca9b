/*
 * Shows one member card's transaction records as a paged list with a filter, plus refund and print
 * actions on rows. initializeView reads the card and member ids from the intent and builds the top
 * bar and empty view. Each updateOfPage call sends fId and filterList and fills the shared list
 * that the adapter renders. A row's button either prints a merge record over Bluetooth or starts a
 * refund, which runs getMemberCardGiftInfo, then showRefundDlg, then doMemberCardRefund. A
 * successful refund, or a new filter returned from FilterActivity, reloads from the first page.
 */
package com.talvonia.tryshopping.x_ui.member.cardbag;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.mine.setting.PrinterSettingActivity;
import com.talvonia.tryshopping.xsdkoperation.XKuaimaiPrintUtil;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Bean_card_gift_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Response_getMemberCardGiftInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Bean_DataLine_cardbagMX;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_memberCardBagDetail;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

/** 会员卡包 - 卡明细 */
public class    MemberCardbagMXActivity extends XBasePageListActivity {
    /**
     * Passed as the first argument to XKuaimaiPrintUtil.kmPrint in doPrint.
     */
    private String tag = "TAG_member_entity_card";
    private TextView tv_totalCount_cardbag;

    /**
     * Card id from intent extra "0", sent with every page request.
     */
    private String fId;
    /**
     * Member id from intent extra "1", sent only with the refund request.
     */
    private String memberId;
    /**
     * Permission result read once in initializeView; every bind after that uses this cached value
     * to decide whether the refund button can appear.
     */
    private boolean isRefund;

    /**
     * The adapter is built on this same list object, so pages must be cleared into and added to it
     * in place; assigning a new list would leave the adapter showing the old rows.
     */
    private List<Bean_DataLine_cardbagMX> list = new ArrayList<>();

    // 筛选条件
    private List<FilterBean> filterList = new ArrayList<>();


    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public void initializeView() {
        // Extras are keyed by position: "0" is the card id and "1" is the member id.
        fId = getIntent().getStringExtra("0");
        memberId = getIntent().getStringExtra("1");
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        isRefund  = Utils.funs("member:entity:card:recharge:refund");
         setXTitleBar_CenterText("交易记录");

        // Custom top bar, 44dp tall, holding the total count and the filter button; the filter
        // click is routed to this activity's onClick.
        View v = api.getView(activity, R.layout.c_topbar_member_cardbag_list);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(44)));
        tv_totalCount_cardbag = (TextView) v.findViewById(R.id.tv_totalCount_cardbag);
        v.findViewById(R.id.common_filter).setOnClickListener(this);
        layout_topbar.addView(v);


        View v2 = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView)v2.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("没有可以交易记录哦~");
        v2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(v2);
        // The empty view starts visible and is hidden only once a page arrives with rows.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOfPage(int page) {

        // filterList is sent on every page request, so a new filter applies to paging as soon as
        // the list restarts.
        apii.memberCardBagDetail(activity, page, fId, filterList, new XResponseListener<Response_memberCardBagDetail>() {
            @Override
            public void succeed(Response_memberCardBagDetail obj) {
                setSwipeRefreshLayoutIsRefreshing(false);

                // data
                PageIndex = obj.PageIndex;
                // PageIndex and PageCount are fields the base class uses for paging; they come
                // from the response, not from the page argument.
                PageCount = obj.PageCount;
                tv_totalCount_cardbag.setText(String.valueOf(obj.TotalCount));
                // A first page replaces the list and later pages append to it; for example, a
                // pull-to-refresh returning PageIndex 1 drops the old rows before the new ones are
                // added.
                if(PageIndex == 1) list.clear();
                List<Bean_DataLine_cardbagMX> list_temp = obj.DataLine;
                // A null DataLine adds nothing, so the count and the empty view reflect only the
                // rows already loaded.
                if(list_temp!=null) list.addAll(list_temp);

                // show
                if (list.size() == 0) {
                    layout_noData.setVisibility(View.VISIBLE);
                } else {
                    layout_noData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int status, String info) {
                // On failure the spinner stops and the rows already shown stay as they are.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(info);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // tv_refund is passed in both id arrays; onItemClick below reacts only to taps on that
        // view.
        return new X1Adapter_RecyclerView_addHeaderFooter(
                list,
                R.layout.d_listview_item_member_cardbag_mx,
                new int[]{R.id.tv_refund},
                new int[]{R.id.tv_refund},
                new X1BaseListener() {

                    // Computed once per adapter rather than on each bind.
                    int dp10 = api.dp2px(10);

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        // Only the first row gets top padding, so every row ends up with the same
                        // 10dp gap above it.
                        holder.getItemView(R.id.item_layout).setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);
                        Bean_DataLine_cardbagMX item = list.get(position);

                        // Row views are reused, so the label and amount are reset to their
                        // defaults on every bind before the docType branches overwrite them.
                        holder.setTextView(R.id.tv_moneyType, "消费金额");
                        holder.setTextView(R.id.tv_xiaofei, "¥" + XNumberUtils.formatDoubleX(item.rechargeMoney));
                        // The gift amount row appears only for a positive giftMoney; zero or
                        // negative hides it.
                        if(item.giftMoney > 0) {
                            holder.setVisibility(R.id.layout_ye, View.VISIBLE);
                            holder.setTextView(R.id.tv_ye, "¥" + XNumberUtils.formatDoubleX(item.giftMoney));
                        } else {
                            holder.setVisibility(R.id.layout_ye, View.GONE);
                        }

                        // Each known docType sets its own tag and amount label; any other docType
                        // shows item.userType and keeps the default label.
                        String docType = item.docType;
                        if("consume".equals(docType)) {
                            holder.setTextView(R.id.docType, "订单");
                        } else if("refund".equals(docType)) {
                            holder.setTextView(R.id.docType, "退货");
                            holder.setTextView(R.id.tv_moneyType, "退货金额");
                        }else if("recharge".equals(docType)) {
                            holder.setTextView(R.id.docType, "充值");
                            holder.setTextView(R.id.tv_moneyType,"充值金额");
                        }else if("buy".equals(docType)) {
                            holder.setTextView(R.id.docType, "购卡");
                            holder.setTextView(R.id.tv_moneyType,"充值金额");
                        }else  if ("merge".equalsIgnoreCase(docType)) {
                            // A merge row hides the gift row whatever giftMoney is, and shows
                            // item.money in place of rechargeMoney.
                            holder.setVisibility(R.id.layout_ye,View.GONE);
                            holder.setTextView(R.id.docType, "合并卡");
                            holder.setTextView(R.id.tv_moneyType, "合并金额");
                            holder.setTextView(R.id.tv_cardType, "[合并卡]");
                            holder.getTextView(R.id.tv_cardType).setTextColor(getResources().getColor(R.color.primary_color));
                            holder.setTextView(R.id.tv_xiaofei, "¥" + XNumberUtils.formatDoubleX(item.money));
                        } else {
                            holder.setTextView(R.id.docType, item.userType);
                        }

                        holder.setTextView(R.id.tv_title, item.dCardOrderNo);

                        String typeCode = item.typeCode;
                        // These checks run after the docType branch, so a merge row whose typeCode
                        // is EntityCertificate or EntityCard shows this label and colour instead
                        // of "[合并卡]".
                        if("EntityCertificate".equalsIgnoreCase(typeCode)) { // 实体券
                            holder.setTextView(R.id.tv_cardType, "[实体券]");
                            holder.getTextView(R.id.tv_cardType).setTextColor(Color.parseColor("#ed6d1f"));
                        } else if("EntityCard".equalsIgnoreCase(typeCode)) { // 实体卡
                            holder.setTextView(R.id.tv_cardType, "[实体卡]");
                            holder.getTextView(R.id.tv_cardType).setTextColor(getResources().getColor(R.color.primary_color));
                        } else if(!"merge".equalsIgnoreCase(docType)) {
                            holder.setTextView(R.id.tv_cardType, "");
                        }

                        holder.setTextView(R.id.tv_time, item.createDate);
                        holder.setTextView(R.id.tv_comefrom, item.createName);

                        // The reason row appears only when reason is non-empty.
                        if (!TextUtils.isEmpty(item.reason)) {
                            holder.setVisibility(R.id.layout_reason, View.VISIBLE);
                            holder.setTextView(R.id.tv_reason, item.reason);
                        } else {
                            holder.setVisibility(R.id.layout_reason, View.GONE);
                        }

                        // One view serves three roles: the refunded tag, the refund button and the
                        // print button, depending on docType and refundStatus.
                        TextView tv_refund = holder.getTextView(R.id.tv_refund);
                        if("recharge".equals(item.docType)) {
                            tv_refund.setVisibility(View.VISIBLE);
                            if(item.refundStatus == 1) { // 已退款
                                tv_refund.setText("已退款");
                                tv_refund.setTextColor(getResources().getColor(R.color.color_e61121));
                                tv_refund.setBackgroundResource(0);
                            } else if(isWithinMonth(item.createDate) && isRefund) { // 一个月内才能退款
                                tv_refund.setText("退款");
                                tv_refund.setTextColor(getResources().getColor(R.color.primary_color_5));
                                tv_refund.setBackgroundResource(R.drawable.bg_primary_20_stroke);
                            } else {
                                tv_refund.setVisibility(View.GONE);
                            }
                        } else if("merge".equals(item.docType)) {
                            tv_refund.setVisibility(View.VISIBLE);
                            tv_refund.setText("打印");
                            tv_refund.setTextColor(getResources().getColor(R.color.primary_color_5));
                            tv_refund.setBackgroundResource(R.drawable.bg_primary_20_stroke);
                        } else {
                            tv_refund.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        // A recharge with refundStatus 1 shows the refunded tag, but tapping it
                        // does nothing because of the check below.
                        Bean_DataLine_cardbagMX item = list.get(position);
                        if(view.getId() == R.id.tv_refund) {
                            if("merge".equals(item.docType)) {
                                doPrint(item);
                            } else if("recharge".equals(item.docType)) {
                                if(item.refundStatus != 1) { // 没有退款
                                    getMemberCardGiftInfo(item.orderId);
                                }
                            }
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {}
                }
        );
    }

    /**
     * If the socket is connected, the record is serialised to JSON and printed. Otherwise, with no
     * saved printer address the printer settings screen opens, and with one a connection is
     * started; this call does not print, so the user must tap again once connected.
     */
    private void doPrint(Bean_DataLine_cardbagMX item) {
        if(App.bluetooth_Socket_api.socket != null && App.bluetooth_Socket_api.socket.isConnected()){
            XKuaimaiPrintUtil.kmPrint(tag, XJsonUtils.obj2String(item), null);
        } else {
            String address =  api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
            if (android.text.TextUtils.isEmpty(address)) {
                startActivityWithAnim(PrinterSettingActivity.class, false);
            } else {
                toast("正在连接蓝牙打印机...");
                App.bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(address);
            }
        }
    }

    // 充值退款
    private void getMemberCardGiftInfo(String id) {
        // The loading indicator covers the gift lookup; both callbacks hide it before doing
        // anything else.
        showLoad(false);
        // 获取会员充值退款信息
        apii.getMemberCardGiftInfo(activity, id, new XResponseListener2<Response_getMemberCardGiftInfo>() {
            @Override
            public void succeed(Response_getMemberCardGiftInfo response, Map<String, String> headers) {
                hideLoad();
                // Builds a "、"-joined summary of the gifts already given. For example, a Coupon
                // named A followed by a gift of another code named B gives "A、B、", and the
                // trailing separator is then removed.
                StringBuilder giftSB = new StringBuilder();
                if (response.data != null && response.data.size() > 0) {
                    for (Bean_card_gift_info gift : response.data) {

                        if("Coupon".equals(gift.giveTypeCode)) {
                            giftSB.append(gift.itemName);
                        } else if("MItem".equals(gift.giveTypeCode)) {// 会员商品
                            giftSB.append(gift.itemName);
                            giftSB.append(TextUtils.isEmpty(gift.specName) ? "" : " " + gift.specName);
                        } else if("Integral".equals(gift.giveTypeCode)) { // 会员积分
                            giftSB.append(XNumberUtils.formatDoubleX(gift.memberIntegral));
                            giftSB.append(gift.giveTypeName);
                        } else if("MemberGrowth".equals(gift.giveTypeCode)) { // 会员等级成长值
                            giftSB.append(XNumberUtils.formatDoubleX(gift.memberGrowthValue));
                            giftSB.append(gift.giveTypeName);
                        } else {
                            giftSB.append(gift.giveTypeName);
                        }

                        giftSB.append("、");
                    }

                    // Runs only when at least one gift was appended, so an empty or null data list
                    // leaves the string empty.
                    giftSB.delete(giftSB.length()-1, giftSB.length());
                }

                // An empty gift string makes the dialog show the plain confirmation instead of the
                // gift choice.
                showRefundDlg(giftSB.toString(), id);
            }
            @Override
            public void failed(String errorCode, String info) {
                hideLoad();
                toast(info);
            }
        });
    }

    /**
     * Whether the refund also withdraws the gifts; it is reset for each dialog, toggled by the
     * checkbox and read when the refund request is sent.
     */
    private boolean withdrawGiftFlag;
    private void showRefundDlg(String gift, String id) {
        withdrawGiftFlag = false;
        View view = api.getView(activity, R.layout.d_dlg_member_card_refund);
        AlertDialog dlg = new AlertDialog.Builder(activity).create();
        dlg.setView(view);

        // The withdraw-gifts checkbox is offered only when there are gifts to list.
        if (!TextUtils.isEmpty(gift)) {
            TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
            tv_msg.setText(Html.fromHtml("<font color=\"#999999\">会员充值已领取赠品：</font><font color=\"#333333\">" + gift + "</font>"));
            view.findViewById(R.id.layout_select).setVisibility(View.VISIBLE);
            ImageView iv_select = (ImageView) view.findViewById(R.id.iv_select);
            iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    withdrawGiftFlag = !withdrawGiftFlag;
                    iv_select.setSelected(withdrawGiftFlag);
                }
            });
        } else {
            TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
            tv_msg.setText("是否确认退款？");
        }

        EditText et_reason = (EditText) view.findViewById(R.id.et_reason);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dlg.dismiss());
        // A blank or whitespace-only reason keeps the dialog open with a toast; only a non-empty
        // reason dismisses it and sends the refund.
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String reason = et_reason.getText().toString().trim();
            if (TextUtils.isEmpty(reason)) {
                toast("请输入退款原因.");
            } else {
                dlg.dismiss();
                doMemberCardRefund(reason, id);
            }
        });

        // The window background is made transparent so only the layout's own background shows.
        if (dlg.getWindow() != null) dlg.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Touching outside does not close the dialog; only cancel or a valid submit do.
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }

    private boolean isWithinMonth(String createDate) {
        long now = XDateUtils.getCurrentTime_ms();
        // createDate is parsed with this exact pattern, so the server date must match it.
        long old = XDateUtils.getLongOfDate(createDate, "yyyy-MM-dd HH:mm:ss");
        // 2592000000 ms is 30 × 86,400,000 ms, i.e. 30 days. Returns true when createDate is at
        // most 30 days before now. A future date gives a negative difference and also returns true.
        return now - old <= 2592000000L;
    }

    // 会员卡充值退款
    private void doMemberCardRefund(String reason, String id) {
        showLoad();
        // The refund sends the gift-withdraw choice and the reason for this order id, with
        // memberId from the intent.
        apii.doMemberCardRefund(activity, id, withdrawGiftFlag, reason, memberId, null, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();
                toast("退款成功");
                // Reloading from page one refreshes refundStatus, so the refunded row now shows
                // its refunded tag.
                restartToGetFristPage();
            }

            @Override
            public void failed(String errorCode, String info) {
                hideLoad();
                toast(info);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.common_filter == v.getId()) {
            // The current filterList is passed so the filter screen opens with it preselected;
            // request code 333 is matched in onActivityResult.
            startActivityForResult(FilterActivity.createIntent(activity, "memberService", filterList), 333);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter screen hands back the chosen conditions; the list reloads with them.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            // The returned JSON replaces filterList entirely rather than merging with the old
            // conditions.
            filterList = new Gson().fromJson(data.getStringExtra("item"), new TypeToken<List<FilterBean>>() {
            }.getType());
            restartToGetFristPage();
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered here; the filter button's listener is attached directly in
        // initializeView.
        return new int[0];
    }
}
