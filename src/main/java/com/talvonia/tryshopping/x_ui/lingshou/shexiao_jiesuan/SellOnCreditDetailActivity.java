/*
 * Displays one credit-sale settlement record: the record id comes from the launch intent, the
 * detail is fetched from the server and written into the header views, and then the related
 * documents fill a list. The detail request drives the rest. On success it stores the member id
 * and phone, rebuilds the title-bar popup menu from the record's status and permission checks, and
 * only then requests related documents, whose callback closes the loading indicator. Menu choices
 * can fetch the residual payment and open the payment-type screen, confirm and send a cancel
 * request that reloads the detail, or open a print preview with the detail serialized to JSON.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shexiao_jiesuan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.ToResiduePayRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.ToResiduePayResponse;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaigouAcceptListActivity;
import com.talvonia.tryshopping.x_ui.common.PreviewPrintImageActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity;
import com.talvonia.tryshopping.x_ui.pay.PayTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_acceptRecords;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Bean_related_documents;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Bean_sell_on_credit_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Response_related_documents;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Response_sell_on_credit_detail;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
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

public class SellOnCreditDetailActivity extends XBaseActivity {

    private X1Adapter_ListView adapter;
    /**
     * Backing list handed to the list adapter; it is cleared and refilled in place, so the adapter
     * keeps seeing the same list object.
     */
    private List<Bean_related_documents> list=new ArrayList<>();
    /**
     * Latest loaded detail, serialized for print preview; it stays null until the first detail
     * request succeeds with data.
     */
    private Bean_sell_on_credit_detail orderDetailResponse;
    private PopupWindow topPopWindow;
    private XRecyclerViewHelper helper;
    /**
     * Acceptance records from the latest detail: only the first is shown inline, and the full list
     * opens only when there is more than one.
     */
    private List<Bean_acceptRecords> acceptRecords;
    /**
     * Popup menu labels rebuilt by initPopList; the click handler dispatches on these exact
     * strings, so a label change must be matched there.
     */
    private List<String> list_pop=new ArrayList<>();
    /**
     * Record id read from the intent extra keyed "0"; every request uses it, and onNewIntent does
     * not replace it.
     */
    private String id;
    private RecyclerView listview_pop;
    /**
     * Member id and phone come from the detail response and are forwarded to the payment-type
     * screen.
     */
    private String memberId;
    private String memberPhone;
    private String tag="TAG_Add_Sell_On_Credit";

    @Override
    public int getContentView() {
        return R.layout.a_act_sell_on_credit_detail;
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("赊销结算单详情");
        // The popup and the list are built before the request because the response callbacks
        // notify both of their adapters.
        id = getIntent().getStringExtra("0");
        initPop();
        initListView();
        getSellOnCreditDetail();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Ignores the new intent's extras and reloads the detail for the id already held.
        getSellOnCreditDetail();
    }

    private void initListView(){
        XFixHeightListView listview= (XFixHeightListView) findViewById(R.id.listview_settlement);
        listview.setDividerHeight(0);
        listview.setAdapter(adapter=new X1Adapter_ListView(R.layout.d_listview_item_guanlian, list, null, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View convertView, int position) {

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View convertView, int position) {
                Bean_related_documents entity= list.get(position);
                // Opens the order detail screen with the tapped document's orderId plus this
                // screen's tag.
                startActivityWithAnim(OrderDetailActivity.class, false, entity.orderId, tag);
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_related_documents entity= list.get(position);
                // Example: docTypeName "X", orderNo "A1", thisPaidAmount 10 gives "X单(A1)   ￥10".
                String tv = entity.docTypeName+"单("+entity.orderNo+")   ￥"+entity.thisPaidAmount;
                holder.setTextView(R.id.tv_item,tv);
            }
        }));
    }

    private void initPop(){
        View mMenuView = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop= (RecyclerView) mMenuView.findViewById(R.id.listView_menu_pop);
        // Popup width is the App dp constant converted to pixels, height wraps content, and the
        // background is fully transparent.
        topPopWindow=api.createPopupWindow(mMenuView, api.dp2px(App.menu_pop_listview_width), WindowManager.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);

        helper = new XRecyclerViewHelper(activity, listview_pop, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View item, int position) {
                String status = list_pop.get(position);
                // The popup is dismissed first so it does not stay over the dialog or the next
                // screen.
                topPopWindow.dismiss();
                if (status.equals("补收银")) {
                    new PayInfoTask(id).send();
                } else if (status.equals("取消") || status.equals("关闭")) {
                    // Cancel and close share one dialog with the label inserted twice into the
                    // message, and a positive answer calls cancelSellOnCredit in both cases.
                    api.createAlertDialog(activity, "提示", String.format("%s结算单后，已赠送给会员的权益将无法返回，是否确认%s？", status, status), "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                cancelSellOnCredit();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).show();
                } else if (status.equals("打印预览")) {
                    // The tag goes first, then the whole detail as a JSON string.
                    startActivityWithAnim(PreviewPrintImageActivity.class, false, tag, XJsonUtils.obj2String(orderDetailResponse));
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));

                // The divider under the last menu item is hidden and shown for all others; both
                // branches are needed because view holders are reused.
                if (position == list_pop.size() - 1) {
                    holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                } else {
                    holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                }
            }
        }));
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0,null);
    }

    private void getSellOnCreditDetail(){
        showLoad();
        apii.getSellOnCreditDetail(activity, id, new XResponseListener2<Response_sell_on_credit_detail>() {
            @Override
            public void succeed(Response_sell_on_credit_detail entity, Map<String, String> extra) {
                // When data is null only the loader is hidden, so the views and menu keep whatever
                // the previous load left.
                if(entity.data!=null){
                    orderDetailResponse=entity.data;
                    memberId=entity.data.memberId;
                    memberPhone=entity.data.memberPhone;
                    initData(entity.data);
                    initPopList(entity.data);
                    // The loader stays up through this chained request, and its callback hides it.
                    getRelatedDocuments();
                }else {
                    hideLoad();
                }
            }

            @Override
            public void failed(String errorCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    private void getRelatedDocuments(){
        apii.getRelatedDocuments(activity, id, new XResponseListener2<Response_related_documents>() {
            @Override
            public void succeed(Response_related_documents entity, Map<String, String> extra) {
                hideLoad();
                // Rows are replaced only when content is non-empty; an empty result leaves the
                // earlier rows on screen.
                if (entity.data.content != null && entity.data.content.size() > 0) {
                    list.clear();
                    list.addAll(entity.data.content);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errorCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    private void cancelSellOnCredit(){
        showLoad();
        apii.cancelSellOnCredit(activity, id, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam entity, Map<String, String> extra) {
                hideLoad();
                // Raises the shared App.isSellOnCreditListRefresh flag, then reloads the detail so
                // the status text and menu reflect the change.
                App.isSellOnCreditListRefresh=true;
                getSellOnCreditDetail();
            }

            @Override
            public void failed(String errorCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    private void initData(Bean_sell_on_credit_detail entity){
        setTextView(R.id.tv_orderName, entity.orderNo);
        setTextView(R.id.tv_creater, entity.createName);
        setTextView(R.id.tv_createTime, entity.createDate);
        setVisibility(R.id.tv_orderStatus, View.VISIBLE);
        setTextView(R.id.tv_orderStatus, entity.statusName);
        // The status colour string comes from apii for the status name and is parsed with
        // Color.parseColor.
        String color=apii.getStatusColor(entity.statusName);
        getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(color));
        // With no member name the fixed "零售会员" text is shown; otherwise the name is shown,
        // followed by the phone in brackets when present, e.g. "A" and "138" give "A(138)".
        setTextView(R.id.tv_member, TextUtils.isEmpty(entity.memberName)? "零售会员" : entity.memberName+(TextUtils.isEmpty(entity.memberPhone)? "" : "("+entity.memberPhone+")"));
        setTextView(R.id.tv_type, entity.orderDocTypeName);
        setTextView(R.id.tv_date, entity.payDate);
        setTextView(R.id.tv_staff, entity.staffName);
        setTextView(R.id.tv_remark, entity.remark);
        setTextView(R.id.tv_jsPrice, "￥" + entity.totalPaidAmount);
        setTextView(R.id.tv_yhPrice, "￥" + entity.totalDiscountAmount);
        setTextView(R.id.tv_ysPrice, "￥" + entity.totalRealAmount);

        // The paid-amount row and the payment-info block appear only when payStatus equals "YP",
        // and both show totalRealPaidAmount.
        if (entity.payStatus.equals("YP")) {
            setVisibility(R.id.layout_shPrice, View.VISIBLE);
            setVisibility(R.id.layout_payInfo, View.VISIBLE);

            setTextView(R.id.tv_shPrice, "￥" + entity.totalRealPaidAmount);
            setTextView(R.id.tv_payName, entity.payTypeName);
            setTextView(R.id.tv_payPrice, "￥" + entity.totalRealPaidAmount);
        } else {
            setVisibility(R.id.layout_shPrice, View.GONE);
            setVisibility(R.id.layout_payInfo, View.GONE);
        }

        acceptRecords=entity.acceptRecords;
        if(acceptRecords==null || acceptRecords.size()==0){
            setVisibility(R.id.layout_slInfo,View.GONE);
        }else{
            setVisibility(R.id.layout_slInfo,View.VISIBLE);

            // Only the first record is shown; the iv_sl indicator appears only for two or more
            // records, matching the condition in onClick that opens the full list.
            Bean_acceptRecords records=acceptRecords.get(0);
            setTextView(R.id.tv_slcaozuoren,records.modifyName);
            setTextView(R.id.tv_slcaozuoTime,records.modifyDate);
            setTextView(R.id.tv_slResult,records.statusName);
            setTextView(R.id.tv_slRemark,records.remark);

            setVisibility(R.id.iv_sl, acceptRecords.size()<=1? View.GONE : View.VISIBLE);
        }

    }

    private void initPopList(Bean_sell_on_credit_detail entity){
        list_pop.clear();
        // Status 3 adds "补收银", plus "取消" when the cancel permission passes; status 1 adds "关闭"
        // when the close permission passes; "打印预览" is added for every status.
        if(entity.status==3){
            list_pop.add("补收银");
        }
        if(Utils.funs("Retail:CreditStatement:Cancel") && entity.status==3){
            list_pop.add("取消");
        }
        if(Utils.funs("Retail:CreditStatement:Close") && entity.status==1){
            list_pop.add("关闭");
        }
        list_pop.add("打印预览");

        if(list_pop.size()==0){
            setXTitleBar_HideRight();
        }else{
            setXTitleBar_RightImage(R.mipmap.more);
        }
        // The adapter is notified after the rebuild because list_pop was changed in place.
        helper.adapter.notifyDataSetChanged();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Only the acceptance block is registered here; the title-bar right icon is also handled
        // in onClick below.
        return new int[]{R.id.layout_slInfo};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_slInfo:
                // With one record or none, tapping the block does nothing.
                if(acceptRecords!=null && acceptRecords.size()>1){
                    startActivityWithAnim(CaigouAcceptListActivity.class, false, XJsonUtils.obj2String(acceptRecords));
                }
                break;
            case R.id.x_titlebar_right_iv://点击右键图标
                // The popup drops down anchored to the tapped icon.
                topPopWindow.showAsDropDown(v);
                break;
        }
    }

    /**
     * Fetches the residual payment for the given order id with document type "CreditStatement",
     * showing the loader on start and hiding it on finish.
     */
    public class PayInfoTask extends AsyncHttpTask<ToResiduePayResponse> {
        private String orderId;

        public PayInfoTask(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        protected BaseRequest getRequest() {
            return new ToResiduePayRequest(orderId, "CreditStatement");
        }

        @Override
        public void onNormal(ToResiduePayResponse response) {
            super.onNormal(response);
            // The response can arrive after the screen is closing, and then no payment screen is
            // started.
            if(isFinishing()){
                return;
            }
            // Passes the tag, the record id, the response's orderType and realMoney, and the
            // member id and phone saved by the detail load, in this order.
            api.startActivitySerializable(activity, PayTypeListActivity.class, false, tag, id,response.orderType, response.realMoney,memberId,memberPhone);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
