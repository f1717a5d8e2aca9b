/*
 * Shows the detail of one returned-goods order, whose id comes from the intent extra "0", and
 * offers the follow-up actions its status and the user's permissions allow. setView registers a
 * broadcast receiver, reads two display preferences, builds a header view with order fields,
 * related orders, payment lines, attributes and up to three attachment thumbnails, and creates the
 * two confirmation dialogs. update fetches the order, then ui fills the header and the goods list,
 * handlePop rebuilds the title-bar menu from the same data, and an invoice query runs last. The
 * status names, the goods list and the unique-code flag that ui stores are read later by the menu
 * actions, the invoice query and the broadcast sent when the screen closes. Every successful
 * cancel, confirm or picking action calls update again, so the screen always redraws from a fresh
 * server response.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.exchange.ExchangeDetailVer2Activity;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity_orderDetail;
import com.talvonia.tryshopping.x_ui.caigou.CaiGouShouHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaiGouTuiHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaigouOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.common.OrderDetailItemUUIDActivity;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.AllotOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.RukuChukuDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order_take.DeliveryDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemPiciListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.picker.PickDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.cangku.Bean_Data_cangku;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_refund_suggest_price;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Response_getRefundSuggestPrice;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_Attrs_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Bean_DataLine_kaipiaoList;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_orderDetail_sourceOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.pick.Bean_OutboundOrderItems;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuoPaytype;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_invoice_apply_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_getDingHuoInvoiceApplyInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_OrderInfo_tuihuoDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_tuihuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_tuihuoOrderconfirm;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_dakuanOrder_img;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Goods rows go into the recycler adapter built by getRecyclerViewAdapter, and everything else
 * about the order sits in a single header view that initTopBar adds to that adapter. The base
 * class supplies the shared title, status, creator and time views, the menu list list_pop and the
 * helpers api and apii.
 */
public class TuiHuoOrderDetailActivity extends XBaseRecyclerViewActivity_orderDetail {
    /**
     * Passed unchanged to apii.isWeiyima, apii.isPici and apii.isPlaceTypeEnableUuid, and sent as
     * the first extra to the unique-code, batch-list and confirm-return screens.
     */
    private String tag = "TAG_DingHuo_tuihuohuo_Order";
    /**
     * Read once from intent extra "0" in setView and sent with every request this screen makes.
     */
    private String orderId;         //订单ID
    /**
     * Order block of the latest successful response, or null before the first one arrives. The
     * picking dialog reads its orderId and orderNo when it builds the outbound order.
     */
    Bean_OrderInfo_tuihuoDetail orderInfo;
    View layout_orderPlan, layout_stMoney, layout_hpYunfei, layout_hpTK;
    TextView tv_order_spTypeName, tv_order_planTitle;
    TextView tv_type, tv_totalCount, tv_totalPrice, tv_totalIntegral;
    TextView tv_reason, tv_remark;
    TextView tv_hpYunfei;
    TextView tv_hptkMoney;
    TextView tv_stMoney;
    View ll_accpet;
    TextView tv_acceptRemark;
    View ll_close;
    TextView tv_closeRemark, tv_nullfujian;

    View layout_paylist, layout_guanlian, layout_fujian, layout_orderAttr;

    //    ListView
    private X1Adapter_ListView adapter_guanlian, adapter_payTypes, adapter_orderAttr;
    //    ImageView
    private ImageView[] imageViews;
    //    数据
    Response_tuihuoOrderDetail response_tuihuoOrderDetail;
    /**
     * Goods shown in the recycler. ui refills it on each load, and the picking dialog, handlePop
     * and the copy action all read it.
     */
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Related orders shown in the header list. Tapping a row opens that order, and the invoice
     * query searches here for a B2bOrder id.
     */
    private List<Bean_orderDetail_sourceOrder> list_guanlian = new ArrayList<>();
    /**
     * Payment lines shown under the header. ui fills them only when a payment list exists and the
     * refund status is not "未退款".
     */
    private List<Bean_dinghuoPaytype> list_payment = new ArrayList<>();
    /**
     * Extra order attributes from b2bRefundAttrs. They are shown as name and value pairs in the
     * pay-type row layout.
     */
    private List<Bean_Attrs_dinghuo> list_orderAttr = new ArrayList<>();
    Bean_Data_cangku warehouse;
    /**
     * Attachment list from the latest order. Index i matches thumbnail imageViews[i] and the
     * argument passed to showPop(i).
     */
    private List<Bean_dakuanOrder_img> attachments;
    //    pop
    PopupWindow pop_BigPhoto;
    /**
     * Read once in setView. When false, every price, total and payment amount is shown as "***"
     * and never as its real value.
     */
    private boolean isShowGoodItemPrice;
    private boolean canRefundExpressFee;//订货退货是否需要退还运费
    private AlertDialog tuihuoDialog, pickDialog;
    /**
     * openItemAudit == 1 turns on the audit tags and the audit remark in goods rows.
     * isOpenOrderPay == 0 hides the pay-status text in ui.
     */
    private int openItemAudit, isOpenOrderPay;
    /**
     * Reset to false at the start of every update and set by ui. onPopClick reads it to choose
     * between the simple confirm dialog and the unique-code screen.
     */
    private boolean isHasUniquecodeOrComponent;//是否有唯一码商品或者组合商品，如果有将不允许执行 确认退货的操作
    View layout_invoiceApply;
    TextView tv_invoiceName;
    /**
     * Built only when the invoice query finds an applied invoice. It is shown from the
     * layout_invoiceApply click.
     */
    private PopupWindow invoiceApplyPop;
    /**
     * Set from the order in ui. getDingHuoInvoiceApplyInfo reads it, and it is broadcast when the
     * screen closes.
     */
    String orderStatusName;
    /**
     * Holds the refund status name, not a payment status. It is compared with "已退款" in the invoice
     * check and is also broadcast on close.
     */
    String payStatusName;

    /**
     * The preferences must be read before initTopBar, because initTopBar checks
     * canRefundExpressFee to reveal the freight row. The receiver registered here is removed in
     * onDestroy.
     */
    @Override
    public void setView() {
        // After this, any broadcast with the detail-update action triggers a reload through
        // myBroadcastReceiver.
        registerBroadcastReceiver();
        setSwipeRefreshLayoutEnable(false);//禁用下拉刷新
        setXTitleBar_CenterText("退货单详情");
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForTuiHuo");
        canRefundExpressFee = XSharePreferencesUtils.getBoolean("SP_dinghuoTuihuo_isCanRefundExpressFee");
        // A missing extra leaves orderId null, and that null is then sent to every request.
        orderId = getIntent().getStringExtra("0");
        initTopBar();
        // Both dialogs are created once here and reused for every later menu click.
        initDialog();
    }

    /**
     * For the Client_mgr client the base menu is never built. handlePop returns early for the same
     * client, so list_pop is never filled there either.
     */
    @Override
    public void initMenuPop() {
        if (App.curClient.equals(App.Client_mgr))
            return;
        super.initMenuPop();
    }

    /**
     * Each row shows the related order's type name, number and formatted creation date. A tap
     * picks the detail screen from orderType, matched case-insensitively, and an unknown type does
     * nothing.
     */
    private void initGuanlianList(XFixHeightListView listView) {
        listView.setDividerHeight(0);
        listView.setAdapter(adapter_guanlian = new X1Adapter_ListView(R.layout.d_listview_item_guanlian, list_guanlian, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_orderDetail_sourceOrder sourceOrder = list_guanlian.get(position);
                // Runs before every navigation branch below, even when the order type matches none
                // of them.
                apii.resetDefaultShouYinOrderType();
                String orderType = sourceOrder.orderType;
                if ("Delivery".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(DeliveryDetailActivity.class, false, sourceOrder.orderId);
                } else if ("Dorder".equalsIgnoreCase(orderType)) {
                    // Sales orders get "PickDetailActivity" as a second extra, unlike the other
                    // branches.
                    api.startActivitySerializable(activity, OrderDetailActivity.class, false, sourceOrder.orderId, "PickDetailActivity");
                } else if ("WhsIn".equalsIgnoreCase(orderType)) {
                    // Both the warehouse-in and warehouse-out types open RukuChukuDetailActivity.
                    // The first extra, "storage" or "outStorage", tells that screen which one it
                    // is.
                    api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "storage", sourceOrder.orderId);
                } else if ("WhsOut".equalsIgnoreCase(orderType)) {
                    api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "outStorage", sourceOrder.orderId);
                } else if ("WhsOutPicking".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(PickDetailActivity.class, false, sourceOrder.orderId);
                } else if ("Dallotorder".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(AllotOrderDetailActivity.class, false, sourceOrder.orderId);
                } else if ("B2bOrder".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(DingHuoOrderDetailActivity.class, false, sourceOrder.orderId);
                } else if ("B2bRefund".equalsIgnoreCase(orderType)) {
                    // A related return order opens a new instance of this same screen on top of
                    // the current one.
                    startActivityWithAnim(TuiHuoOrderDetailActivity.class, false, sourceOrder.orderId);
                } else if ("GoodsinOrder".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(CaigouOrderDetailActivity.class, false, sourceOrder.orderId);
                } else if ("PurchaseReturn".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(CaiGouTuiHuoOrderDetailActivity.class, false, sourceOrder.orderId);
                } else if ("Purchase".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(CaiGouShouHuoOrderDetailActivity.class, false, sourceOrder.orderId);
                } else if ("Drefund".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(ExchangeDetailVer2Activity.class, false, sourceOrder.orderId);
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_orderDetail_sourceOrder guanlianOrder = list_guanlian.get(position);
                // For example, type name "X" and number "N1" give the text "X(N1)   " followed by
                // the formatted date.
                holder.setTextView(R.id.tv_item, guanlianOrder.orderTypeName + "(" + guanlianOrder.orderNo + ")   " + App.formatDate(guanlianOrder.createDate));
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));
    }

    /**
     * Builds a new full-screen popup for each call and replaces pop_BigPhoto, so only the latest
     * popup can be dismissed by tapping its image. Index i must exist in attachments, which holds
     * because ui makes a thumbnail visible only for an existing index.
     */
    private void showPop(final int i) {
        ImageView img = new ImageView(activity);
        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The black background fills the space that CENTER_INSIDE and the fit-center load leave
        // around the photo.
        img.setBackgroundColor(Color.parseColor("#000000"));
        XGlideUtils.loadImage_fitCenter(activity, attachments.get(i).fileFullUrl, img, R.mipmap.default_square, R.mipmap.default_square);
        ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        img.setLayoutParams(para);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop_BigPhoto != null) {
                    pop_BigPhoto.dismiss();
                }
            }
        });
        // Both boolean flags are passed through to the api helper as they stand.
        pop_BigPhoto = api.createPopupWindowFullScreen(img, true, true);
        api.showAtLocationPopWindow(activity, pop_BigPhoto);
    }

    /**
     * Inflates the order header, binds every header view, fills the three header lists, and adds
     * the header to the recycler adapter. The cast below needs getRecyclerViewAdapter to return
     * X1Adapter_RecyclerView_addHeaderFooter, and adapter must already exist when this runs.
     */
    private void initTopBar() {
        View topBar = api.getView(activity, R.layout.a_activity_common_detail_dinghuo_tuihuo);
        topBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_type = (TextView) topBar.findViewById(R.id.tv_type);
        tv_totalIntegral = (TextView) topBar.findViewById(R.id.tv_totalIntegral);
        tv_reason = (TextView) topBar.findViewById(R.id.tv_reason);
        tv_remark = (TextView) topBar.findViewById(R.id.tv_remark);
        tv_totalCount = (TextView) topBar.findViewById(R.id.tv_totalCount);
        tv_totalPrice = (TextView) topBar.findViewById(R.id.tv_totalPrice);
        tv_hptkMoney = (TextView) topBar.findViewById(R.id.tv_hptkMoney);
        layout_stMoney = topBar.findViewById(R.id.layout_stMoney);
        layout_hpYunfei = topBar.findViewById(R.id.layout_hpYunfei);
        layout_hpTK = topBar.findViewById(R.id.layout_hpTK);
        tv_stMoney = (TextView) topBar.findViewById(R.id.tv_stMoney);
        tv_hpYunfei = (TextView) topBar.findViewById(R.id.tv_hpYunfei);
        ll_accpet = topBar.findViewById(R.id.ll_accpet);
        tv_acceptRemark = (TextView) topBar.findViewById(R.id.tv_acceptRemark);
        ll_close = topBar.findViewById(R.id.ll_close);
        tv_closeRemark = (TextView) topBar.findViewById(R.id.tv_closeRemark);
        layout_paylist = topBar.findViewById(R.id.layout_paylist);
        layout_guanlian = topBar.findViewById(R.id.layout_guanlian);
        layout_fujian = topBar.findViewById(R.id.layout_fujian);
        tv_nullfujian = (TextView) topBar.findViewById(R.id.tv_nullfujian);
        tv_invoiceName = (TextView) topBar.findViewById(R.id.tv_invoiceName);
        layout_invoiceApply = topBar.findViewById(R.id.layout_invoiceApply);
        // The click reaches onClick in this activity, which shows invoiceApplyPop.
        layout_invoiceApply.setOnClickListener(this);
        // The list adapters are created here, so ui and update can call notifyDataSetChanged on
        // them without a null check.
        initGuanlianList((XFixHeightListView) topBar.findViewById(R.id.listview_guanlian));
        initPayTypeList((XFixHeightListView) topBar.findViewById(R.id.listview_paytype));
        layout_orderAttr = topBar.findViewById(R.id.layout_orderAttr);
        initOrderAttrList((XFixHeightListView) topBar.findViewById(R.id.listview_orderAttr));
        layout_orderPlan = topBar.findViewById(R.id.layout_orderPlan);
        tv_order_spTypeName = (TextView) topBar.findViewById(R.id.tv_order_spTypeName);
        tv_order_planTitle = (TextView) topBar.findViewById(R.id.tv_order_planTitle);
        // The freight row is only ever made visible here and is never hidden, so the preference
        // value at screen start decides it for the whole screen.
        if (canRefundExpressFee) {
            layout_hpYunfei.setVisibility(View.VISIBLE);
        }
        // Thumbnail clicks are routed through onClick, where iv_1, iv_2 and iv_3 map to
        // showPop(0), showPop(1) and showPop(2).
        topBar.findViewById(R.id.iv_1).setOnClickListener(this);
        topBar.findViewById(R.id.iv_2).setOnClickListener(this);
        topBar.findViewById(R.id.iv_3).setOnClickListener(this);
        //初始化ImageView
        imageViews = new ImageView[3];
        imageViews[0] = (ImageView) topBar.findViewById(R.id.iv_1);
        imageViews[1] = (ImageView) topBar.findViewById(R.id.iv_2);
        imageViews[2] = (ImageView) topBar.findViewById(R.id.iv_3);
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(topBar);
    }


    /**
     * Reloads the whole order, and it runs again after every successful action and on each
     * detail-update broadcast. The unique-code flag is cleared first so a reload recomputes it
     * instead of keeping an old true.
     */
    @Override
    public void update() {
        isHasUniquecodeOrComponent = false;
        showLoad();
        apii.tuihuoOrderDetail_forGongHuoGuanLi(activity, orderId, new XResponseListener<Response_tuihuoOrderDetail>() {
            @Override
            public void succeed(Response_tuihuoOrderDetail response_tuihuoOrderDetail) {
                hideLoad();
                // The whole response is kept so that ui can read sourceOrder and the copy action
                // can serialize it.
                TuiHuoOrderDetailActivity.this.response_tuihuoOrderDetail = response_tuihuoOrderDetail;
                //整理数据
                warehouse = response_tuihuoOrderDetail.outWarehouse;
                orderInfo = response_tuihuoOrderDetail.orderInfo;
                // ui must run before handlePop, because handlePop scans the goods list that ui
                // fills. When orderInfo is null, neither runs and the previous data stays on
                // screen.
                if (orderInfo != null) {
                    openItemAudit = orderInfo.openItemAudit;
                    isOpenOrderPay = orderInfo.isOpenOrderPay;
                    ui(orderInfo);
                    handlePop(orderInfo);
                }
                // Attributes are replaced only when the response has some. Otherwise the section
                // is hidden, but the old entries stay in list_orderAttr.
                if (response_tuihuoOrderDetail.b2bRefundAttrs != null && response_tuihuoOrderDetail.b2bRefundAttrs.size() > 0) {
                    list_orderAttr.clear();
                    list_orderAttr.addAll(response_tuihuoOrderDetail.b2bRefundAttrs);
                    adapter_orderAttr.notifyDataSetChanged();
                    layout_orderAttr.setVisibility(View.VISIBLE);
                } else
                    layout_orderAttr.setVisibility(View.GONE);
                // 如果订货单状态是已完成，并且付款状态是已退款的需要调订货的开票信息查询接口
                getDingHuoInvoiceApplyInfo();
            }

            @Override
            public void failed(int code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Runs only when the order status is "已完成" and the refund status is "已退款". It queries with the
     * id of the first related order whose type is exactly "B2bOrder", matched case-sensitively
     * here, and falls back to this order's id. For example, related orders [Delivery D1, B2bOrder
     * B7] make it query B7, and with no B2bOrder it queries orderId.
     */
    private void getDingHuoInvoiceApplyInfo() {
        if ("已完成".equals(orderStatusName) && "已退款".equals(payStatusName)) {
            String id = orderId;
            for (Bean_orderDetail_sourceOrder sourceOrder : list_guanlian) {
                if ("B2bOrder".equals(sourceOrder.orderType)) {
                    id = sourceOrder.orderId;
                    break;
                }
            }
            apii.getDingHuoInvoiceApplyInfo(activity, id, new XResponseListener2<Response_getDingHuoInvoiceApplyInfo>() {
                @Override
                public void succeed(Response_getDingHuoInvoiceApplyInfo response, Map<String, String> headers) {
                    if (response != null && response.data != null) {
                        Bean_invoice_apply_info invoiceApplyInfo = response.data.b2BInvoiceApply;
                        // The invoice row is shown only for a request whose statusDesc is "已申请"
                        // and that has a header snapshot. Any other valid answer hides the row,
                        // and a null response or null data leaves the row as it was.
                        if (invoiceApplyInfo != null && "已申请".equals(invoiceApplyInfo.statusDesc) && response.data.b2bApplyInvoiceHeaderSnapshot != null) {
                            layout_invoiceApply.setVisibility(View.VISIBLE);
                            tv_invoiceName.setText(response.data.b2bApplyInvoiceHeaderSnapshot.name);
                            // The popup is rebuilt on every matching reload, so it always reflects
                            // the latest query.
                            invoiceApplyPop = getInvoiceInfoPop(response.data.b2bApplyInvoiceHeaderSnapshot, invoiceApplyInfo.statusDesc, invoiceApplyInfo.code);
                        } else layout_invoiceApply.setVisibility(View.GONE);
                    }
                }

                @Override
                public void failed(String code, String msg) {
                    // A failed invoice query only shows a toast. The rest of the screen has
                    // already been filled by then.
                    toast(msg);
                }
            });
        }
    }

    /**
     * Fills the invoice popup from the header snapshot, reveals its status and record rows, and
     * retitles it to "开票申请". Both the empty space and the close icon dismiss the returned popup,
     * and the caller decides when to show it.
     */
    private PopupWindow getInvoiceInfoPop(Bean_DataLine_kaipiaoList invoiceInfo, String invoiceStatus, String invoiceCode) {
        View pop = api.getView(activity, R.layout.c_pop_dinghuodetail_kaipiao_info);
        ((TextView) pop.findViewById(R.id.tv_fptype)).setText(invoiceInfo.typeName);
        ((TextView) pop.findViewById(R.id.tv_fptaitou)).setText(invoiceInfo.name);
        ((TextView) pop.findViewById(R.id.tv_shuihao)).setText(invoiceInfo.taxpayerNumber);
        ((TextView) pop.findViewById(R.id.tv_khyinhang)).setText(invoiceInfo.bank);
        ((TextView) pop.findViewById(R.id.tv_yhzhanghao)).setText(invoiceInfo.bankAccount);
        ((TextView) pop.findViewById(R.id.tv_zcdizhi)).setText(invoiceInfo.address);
        ((TextView) pop.findViewById(R.id.tv_zcdianhua)).setText(invoiceInfo.phone);
        ((TextView) pop.findViewById(R.id.tv_email)).setText(invoiceInfo.email);
        ((TextView) pop.findViewById(R.id.tv_sjdizhi)).setText(invoiceInfo.receivingAdress);
        ((TextView) pop.findViewById(R.id.tv_sjren)).setText(invoiceInfo.receivingName);
        ((TextView) pop.findViewById(R.id.tv_shuojihao)).setText(invoiceInfo.receivingPhone);
        pop.findViewById(R.id.layout_invoiceStatus).setVisibility(View.VISIBLE);
        pop.findViewById(R.id.layout_invoiceRecord).setVisibility(View.VISIBLE);
        ((TextView) pop.findViewById(R.id.tv_invoiceStatus)).setText(invoiceStatus);
        ((TextView) pop.findViewById(R.id.tv_invoiceCode)).setText(invoiceCode);
        //        弹窗标题重置
        ((TextView) pop.findViewById(R.id.tv_title)).setText("开票申请");
        // The lambdas below capture myPop, which is why it is created before any listener is set.
        PopupWindow myPop = api.createPopupWindowFullScreen(pop, true, true);
        pop.findViewById(R.id.layout_kaipiao_space).setOnClickListener(v -> myPop.dismiss());
        View.OnClickListener listener = v -> myPop.dismiss();
        pop.findViewById(R.id.iv_kaopiao_close).setOnClickListener(listener);
        return myPop;
    }

    /**
     * Only the image, the BOM toggle and the received-count value are clickable, and they are
     * listed in the int array. Each row shows name with audit tags, barcode, spec, promotion,
     * price, quantities, an optional BOM sub-list, and extra info that depends on the header
     * status.
     */
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item,
                new int[]{R.id.ll_bmItems_show, R.id.tv_moreInfo_value1, R.id.iv_img}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                final Bean_DataLine_SearchGood2 good = list.get(position);
                switch (view.getId()) {
                    case R.id.iv_img:
                        startActivityWithAnim(GoodsNoteDetailActivity.class, false, good.itemId);
                        break;
                    case R.id.ll_bmItems_show:
                        // Flips the row's expand flag and rebinds the whole list, so the sub-list
                        // is built or hidden on the next bind.
                        good.userIsShowBom = !good.userIsShowBom;
                        adapter.notifyDataSetChanged();
                        break;
                    // Opens a received-detail screen only when the received quantity is above zero
                    // and the item passes isWeiyima or isPici, checked in that order. Both screens
                    // get orderId and "in_" plus orderItemId, for example "in_" + "42" gives
                    // "in_42".
                    case R.id.tv_moreInfo_value1://已收货
                        if (good.baseReQuantity > 0) {
                            if (apii.isWeiyima(tag, good))
                                api.startActivitySerializable(activity, OrderDetailItemUUIDActivity.class, false, orderId, "in_" + good.orderItemId);
                            else if (apii.isPici(tag, good))
                                startActivityWithAnim(ItemPiciListActivity.class, false, tag, orderId, "in_" + good.orderItemId);
                            break;
                        }
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                final Bean_DataLine_SearchGood2 item = list.get(position);
                XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);
                XGlideUtils.loadImage(activity, item.imageUrl, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                tv_name.setText(item.itemName);
                // When audit is on, the tag layout follows auditStatus: 0 is blue, 1 is the type
                // style, 2 is green. Any other value keeps the plain name set just above.
                if (openItemAudit == 1) {
                    List<String> tags = new ArrayList<>();
                    tags.add(item.auditName);
                    if (item.auditStatus == 0) {
                        // The barcode is added in brackets only when present. For example, name
                        // "Milk" with barcode "A1" shows "Milk [A1]", and with an empty barcode it
                        // shows "Milk".
                        tv_name.setTextAndTags(tags, R.layout.c_layout_tags_text_blue, item.itemName + (TextUtils.isEmpty(item.skuBarcode) ? "" : String.format(" [%s]", item.skuBarcode)));
                    } else if (item.auditStatus == 1) {
                        tv_name.setTextAndTags(tags, R.layout.c_layout_tags_text_type, item.itemName + (TextUtils.isEmpty(item.skuBarcode) ? "" : String.format(" [%s]", item.skuBarcode)));
                    } else if (item.auditStatus == 2) {
                        tv_name.setTextAndTags(tags, R.layout.c_layout_tags_text_green, item.itemName + (TextUtils.isEmpty(item.skuBarcode) ? "" : String.format(" [%s]", item.skuBarcode)));
                    }
                }
                holder.setTextView(R.id.tv_skuBarcode, String.format("[%s]", item.skuBarcode));
                holder.setVisibility(R.id.tv_spec, TextUtils.isEmpty(item.specName) ? View.GONE : View.VISIBLE);
                holder.setTextView(R.id.tv_spec, item.specName);
                // The per-item promotion row is hidden when there is no plan title or when
                // orderPromotion is non-zero, so it shows only for item-level promotions.
                if (TextUtils.isEmpty(item.planTitle) || item.orderPromotion != 0) {
                    holder.setVisibility(R.id.layout_item_plan, View.GONE);
                } else {
                    holder.setVisibility(R.id.layout_item_plan, View.VISIBLE);
                    holder.setTextView(R.id.tv_spTypeName, "[" + item.spTypeName + "]");
                    holder.setTextView(R.id.tv_planTitle, item.planTitle);
                }
                if (isShowGoodItemPrice) {
                    // The unit suffix is added only when unitName is set. For example, unitName
                    // "box" gives the price followed by " /box".
                    holder.setTextView(R.id.tv_price, XNumberUtils.formatDouble(2, item.dealPrice) + (!TextUtils.isEmpty(item.unitName) ? " /" + item.unitName : ""));
                } else {
                    holder.setTextView(R.id.tv_price, "***" + (!TextUtils.isEmpty(item.unitName) ? " /" + item.unitName : ""));
                }
                holder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(item.unitQuantity) + item.itemUnit);
                holder.setTextView(R.id.tv_totalumber, "总数 " + XNumberUtils.formatDoubleX(item.quantity) + item.unitName);
                // The total line is shown only when the order unit differs from the base unit. For
                // example, "box" against "piece" shows it, while "piece" against "piece" hides it.
                // A null unitName would throw here.
                holder.setVisibility(R.id.tv_totalumber, item.unitName.equals(item.itemUnit) ? View.GONE : View.VISIBLE);

                final List<Bean_DataLine_SearchGood2> bmItems = item.bmItems;
                if (bmItems == null || bmItems.size() == 0) {
                    holder.setVisibility(R.id.ll_bmItems, View.GONE);
                } else {
                    holder.setVisibility(R.id.ll_bmItems, View.VISIBLE);
                    // When the row is expanded, a new list adapter is built on every bind, and
                    // each BOM entry shows its real quantity and unit.
                    if (item.userIsShowBom) {
                        holder.setVisibility(R.id.list_bmItems, View.VISIBLE);
                        holder.setTextView(R.id.tv_bmItems_show, "收起");
                        holder.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);

                        XFixHeightListView listView = (XFixHeightListView) holder.getItemView(R.id.list_bmItems);
                        listView.setDividerHeight(0);
                        listView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_userselect_record_item_ghgl_bomitem, bmItems, null, new X1BaseListener() {
                            @Override
                            public void viewHolder(X1BaseViewHolder holder, int position) {
                                final Bean_DataLine_SearchGood2 bomItem = bmItems.get(position);
                                holder.setTextView(R.id.tv_name, bomItem.itemName);
                                holder.setTextView(R.id.tv_spec, bomItem.specName);
                                holder.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(bomItem.realQuantity) + bomItem.unit);
                                XGlideUtils.loadImage(activity, bomItem.headImageFull, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                            }

                            @Override
                            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                            }

                            @Override
                            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                            }
                        }));
                    } else {
                        holder.setVisibility(R.id.list_bmItems, View.GONE);
                        holder.setTextView(R.id.tv_bmItems_show, "展开");
                        holder.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
                    }
                }
                // Reads the status text that ui writes into the header before it refreshes the
                // adapter. Under "已完成", "已收货", "部分收货" and "已确认" the row shows received, picked,
                // audit remark and freight details.
                if (getStringByTextView(R.id.tv_orderStatus).equals("已完成") || getStringByTextView(R.id.tv_orderStatus).equals("已收货")
                        || getStringByTextView(R.id.tv_orderStatus).equals("部分收货") || getStringByTextView(R.id.tv_orderStatus).equals("已确认")) {
                    holder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                    holder.setVisibility(R.id.layout_moreInfo1, View.VISIBLE);
                    holder.setTextView(R.id.tv_moreInfo_key1, "已收货");
                    holder.setTextView(R.id.tv_moreInfo_value1, XNumberUtils.formatDoubleX(item.baseReQuantity));
                    if (item.pickQuantity > 0) {
                        holder.setVisibility(R.id.layout_moreInfo2, View.VISIBLE);
                        holder.setTextView(R.id.tv_moreInfo_key2, "已拣配");
                        holder.setTextView(R.id.tv_moreInfo_value2, XNumberUtils.formatDoubleX(item.pickQuantity));
                    } else {
                        holder.setVisibility(R.id.layout_moreInfo2, View.GONE);
                    }
                    if (openItemAudit == 1 && !TextUtils.isEmpty(item.auditRemark)) {
                        holder.setVisibility(R.id.layout_moreInfo3, View.VISIBLE);
                        holder.setTextView(R.id.tv_moreInfo_key3, "审核备注");
                        holder.setTextView(R.id.tv_moreInfo_value3, item.auditRemark);
                    } else {
                        holder.setVisibility(R.id.layout_moreInfo3, View.GONE);
                    }
//                    显示唯1码详情入口
                    if (item.baseReQuantity > 0 && (apii.isWeiyima(tag, item) || apii.isPici(tag, item))) {
                        api.setTextUnderLine(holder.getTextView(R.id.tv_moreInfo_value1), true);
                        holder.getTextView(R.id.tv_moreInfo_value1).setTextColor(getResources().getColor(R.color.primary_color));
                    } else {
                        api.setTextUnderLine(holder.getTextView(R.id.tv_moreInfo_value1), false);
                        holder.getTextView(R.id.tv_moreInfo_value1).setTextColor(Color.parseColor("#333333"));
                    }
                    // Freight shows only when the item has a non-zero fee and the freight
                    // preference is on. The fee is joined as a raw double, so for example 5.0
                    // shows "¥5.0".
                    if (item.expressFee != 0 && canRefundExpressFee) {
                        holder.setVisibility(R.id.layout_moreInfo4, View.VISIBLE);
                        holder.setTextView(R.id.tv_moreInfo_key4, "运费");
                        holder.setTextView(R.id.tv_moreInfo_value4, "¥" + item.expressFee);
                    } else {
                        holder.setVisibility(R.id.layout_moreInfo4, View.GONE);
                    }
                } else {//点击已收货，无详情入口
                    // Under "待确认" only the freight line can appear. Under any other status the
                    // whole extra-info block is hidden.
                    if (getStringByTextView(R.id.tv_orderStatus).equals("待确认")) {
                        holder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                        if (item.expressFee != 0 && canRefundExpressFee) {
                            holder.setVisibility(R.id.layout_moreInfo4, View.VISIBLE);
                            holder.setTextView(R.id.tv_moreInfo_key4, "运费");
                            holder.setTextView(R.id.tv_moreInfo_value4, "¥" + item.expressFee);
                        } else {
                            holder.setVisibility(R.id.layout_moreInfo4, View.GONE);
                        }
                    } else {
                        holder.setVisibility(R.id.layout_moreInfo, View.GONE);
                    }
                }
                // Every row except the last shows a bottom line, so a list of 3 rows draws lines
                // under rows 0 and 1.
                holder.setVisibility(R.id.iv_bottom_line, position == list.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
    }

    /**
     * Binds each payment line's name and amount. The amount is masked to "¥ ***" when item prices
     * are hidden.
     */
    private void initPayTypeList(XFixHeightListView listView) {
        listView.setDividerHeight(0);
        listView.setAdapter(adapter_payTypes = new X1Adapter_ListView(R.layout.d_listview_item_dinghuo_paytype, list_payment, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int i) {
                final Bean_dinghuoPaytype payType = list_payment.get(i);
                holder.setTextView(R.id.tv_name, payType.payTypeName);
                if (isShowGoodItemPrice) {
                    holder.setTextView(R.id.tv_Price, "¥ " + XNumberUtils.formatDouble(2, payType.payAmount));
                } else {
                    holder.setTextView(R.id.tv_Price, "¥ ***");
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int i) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int i) {

            }
        }));
    }

    /**
     * Reuses the payment row layout: alias goes in the name field and value goes in the price
     * field.
     */
    private void initOrderAttrList(XFixHeightListView listView) {
        listView.setDividerHeight(0);
        listView.setAdapter(adapter_orderAttr = new X1Adapter_ListView(R.layout.d_listview_item_dinghuo_paytype, list_orderAttr, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int i) {
                final Bean_Attrs_dinghuo attr = list_orderAttr.get(i);
                holder.setTextView(R.id.tv_name, attr.alias);
                holder.setTextView(R.id.tv_Price, attr.value);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int i) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int i) {

            }
        }));
    }

    /**
     * Both dialogs are built once and reused. Their positive buttons send the request and reload
     * the order through update on success, and show a toast on failure.
     */
    private void initDialog() {
        tuihuoDialog = api.createAlertDialog(activity, "确认退货后，商品将会从商户仓库出库，是否继续当前操作？", "确定", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the button check, so cancel and confirm both
                        // dismiss it.
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            showLoad();
                            // Confirms the return with only the order id. Every optional argument
                            // is passed as null.
                            apii.confirmTuihuoOrder(activity, orderId, null, null, null, null, null, new XResponseListener<Response_tuihuoOrderconfirm>() {
                                @Override
                                public void succeed(Response_tuihuoOrderconfirm response) {
                                    hideLoad();
                                    update();
                                }

                                @Override
                                public void failed(int errorCode, String errorMsg) {
                                    hideLoad();
                                    toast(errorMsg);
                                }
                            });
                        }
                    }
                });

        // Creates a warehouse-out order for this order's goods. The lines are built from the
        // current list at the moment the user confirms.
        pickDialog = api.createAlertDialog(activity, "是否确认拣配出库?", "确定", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            pickDialog.dismiss();
                            showLoad();
                            List<Bean_OutboundOrderItems> outBoundItems = new ArrayList<Bean_OutboundOrderItems>();
                            for (Bean_DataLine_SearchGood2 good : list) {
                                // A component value of 0 gives one outbound line with the item's
                                // own units and rate. Value 1 with BOM entries gives one line per
                                // entry, with the entry's real quantity, unit rate 1 and recordId
                                // as orderItemId. Any other case adds nothing. For example, a
                                // plain good A and a kit B with two parts give three lines.
                                if (good.component == 0) {
                                    Bean_OutboundOrderItems item = new Bean_OutboundOrderItems();
                                    item.orderItemId = good.orderItemId;
                                    item.itemId = good.itemId;
                                    item.specId = good.specId;
                                    item.quantity = good.quantity;
                                    item.unit = good.unitName;
                                    item.itemUnit = good.itemUnit;
                                    item.itemQuantity = good.unitQuantity;
                                    item.unitRate = good.unitRate;
                                    outBoundItems.add(item);
                                } else {
                                    List<Bean_DataLine_SearchGood2> bmItems = good.bmItems;
                                    if (bmItems != null && bmItems.size() != 0) {
                                        if (good.component == 1) {
                                            for (Bean_DataLine_SearchGood2 bomItem : bmItems) {
                                                Bean_OutboundOrderItems item = new Bean_OutboundOrderItems();
                                                item.orderItemId = bomItem.recordId;
                                                item.itemId = bomItem.itemId;
                                                item.specId = bomItem.specId;
                                                item.quantity = bomItem.realQuantity;
                                                item.unit = bomItem.unit;
                                                item.itemUnit = bomItem.unit;
                                                item.itemQuantity = bomItem.realQuantity;
                                                item.unitRate = 1;
                                                outBoundItems.add(item);
                                            }
                                        }
                                    }
                                }
                            }
                            // orderInfo cannot be null here, because the "拣配出库" entry that opens
                            // this dialog is only added by handlePop, which runs only with a
                            // non-null orderInfo. The literal codes and labels are passed through
                            // as they stand.
                            apii.createOutboundOrder(activity, null, null, null, "CK010", "订货退货出库", null, orderInfo.orderId,
                                    "Db2brefund", orderInfo.orderNo, null, 3, null, null, null, null, null,
                                    null, null, "WhsOut", "拣配出库", null, null, null, outBoundItems, new XResponseListener2<BaseResponse_Reabam>() {
                                        @Override
                                        public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                                            hideLoad();
                                            update();
                                        }

                                        @Override
                                        public void failed(String code, String msg) {
                                            hideLoad();
                                            toast(msg);
                                        }
                                    });

                        } else {
                            pickDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Fetches suggested refund prices, writes them into the goods whose orderItemId matches, and
     * opens SubmitTuiHuoOrderActivity in copy mode with the full response and the edited goods,
     * both as JSON. Nothing opens when the response or its data is null.
     */
    private void getRefundSuggestPrice() {
        showLoad();
        apii.getRefundSuggestPrice(activity, orderId, new XResponseListener2<Response_getRefundSuggestPrice>() {
            @Override
            public void succeed(Response_getRefundSuggestPrice response, Map<String, String> headers) {
                hideLoad();
                if (response == null || response.data == null)
                    return;
                List<Bean_refund_suggest_price> suggestList = response.data;
                // The new list holds the same item objects as list, so the quantity, unit and
                // price changes below also apply to the goods shown on this screen.
                List<Bean_DataLine_SearchGood2> goods = new ArrayList<>(list);
                for (Bean_DataLine_SearchGood2 good : goods) {
                    // Stops scanning once every suggestion has been matched.
                    if (suggestList.size() <= 0)
                        break;
                    for (Bean_refund_suggest_price price : suggestList) {
                        if (price.orderItemId.equals(good.orderItemId)) {
                            good.userSelectQuantity = good.quantity;
                            good.userSelectUnitName = good.unitName;
                            good.userSelectUnitRate = good.unitRate;
                            good.unit = good.unitName;
                            good.dealPrice = price.price;
                            // Removing the match and breaking at once ends the inner loop before
                            // the for-each can see the changed list, and shortens the search for
                            // later goods. For example, goods A, B and C with suggestions for A
                            // and C reprice A and C while B keeps its dealPrice.
                            suggestList.remove(price);
                            break;
                        }
                    }
                }
                api.startActivitySerializable(activity, SubmitTuiHuoOrderActivity.class, false, "TAG_Copy_TuiHuo_Order", XJsonUtils.obj2String(response_tuihuoOrderDetail), XJsonUtils.obj2String(goods));
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * 处理title menu
     *
     * @param orderInfo 订单信息
     */
    private void handlePop(Bean_OrderInfo_tuihuoDetail orderInfo) {
        // The menu is rebuilt from scratch on each load, which is why list_pop is cleared first
        // and reloads never duplicate entries. Status "NA" can offer "取消", status "YA" can offer
        // "确认退货" and "拣配出库", and "复制" is offered for any status, each only with its permission.
        // For example, "YA" with all permissions and no picked goods gives ["确认退货", "拣配出库", "复制"].
        if (App.curClient.equals(App.Client_mgr))
            return;
        list_pop.clear();
        if (orderInfo.orderStatus.equalsIgnoreCase("NA")) {
            if (Utils.funs("guide:supply:order:return:cancel"))
                list_pop.add("取消");
        } else if (orderInfo.orderStatus.equalsIgnoreCase("YA")) {
            if (Utils.funs("retail:sales:allowReturnGoods"))
                list_pop.add("确认退货");
            if (Utils.funs("supply:order:return:picking")) {//必须有拣配中退货的权限
                // Picking is offered only while no goods line has a picked quantity above zero.
                boolean state = false;
                for (Bean_DataLine_SearchGood2 good : list) {
                    if (good.pickQuantity > 0) {
                        state = true;
                        break;
                    }
                }
                if (!state)
                    list_pop.add("拣配出库");
            }
        }
        if (Utils.funs("supply:order:return:copy")) {
            list_pop.add("复制");
        }
        handlePopView();
        helper.adapter.notifyDataSetChanged();
    }

    /**
     * 刷新ui
     *
     * @param orderInfo 订单信息
     */
    private void ui(Bean_OrderInfo_tuihuoDetail orderInfo) {
        // Writes the order into the header and the shared title views, stores both status names,
        // fills payments, goods, attachments and related orders, and computes the unique-code
        // flag. It must finish before the goods adapter rebinds, because row binding reads the
        // status text set here.
        String acceptRemark = orderInfo.acceptRemark;
        double totalQuantity = orderInfo.totalQuantity;
        double totalMoney = orderInfo.totalMoney;

        orderStatusName = orderInfo.orderStatusName;
        payStatusName = orderInfo.refundStatusName;
        tv_orderName.setText(orderInfo.orderNo);
        tv_payStatus.setText(orderInfo.refundStatusName);
        // Only the exact value 0 hides the refund status. Any other value shows it.
        if (isOpenOrderPay == 0) {
            tv_payStatus.setVisibility(View.GONE);
        } else tv_payStatus.setVisibility(View.VISIBLE);
        // The color string from apii.getStatusColor goes to Color.parseColor, which throws
        // IllegalArgumentException for a string it cannot parse.
        tv_payStatus.setTextColor(Color.parseColor(apii.getStatusColor(orderInfo.refundStatusName)));
        tv_orderStatus.setText(orderInfo.orderStatusName);
        tv_orderStatus.setVisibility(View.VISIBLE);
        tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(orderInfo.orderStatusName)));
        tv_creater.setText(orderInfo.createName);
        tv_createTime.setText(orderInfo.orderDate);

        tv_type.setText(orderInfo.refundTypeName);
        tv_reason.setText(orderInfo.refundGoodReason);
        tv_remark.setText(orderInfo.remark);
        tv_totalIntegral.setText(XNumberUtils.formatDoubleX(orderInfo.returnGiveIntegral));
//        促销
        if (TextUtils.isEmpty(orderInfo.planTitle)) {
            layout_orderPlan.setVisibility(View.GONE);
        } else {
            layout_orderPlan.setVisibility(View.VISIBLE);
            tv_order_spTypeName.setText("[" + orderInfo.spTypeName + "]");
            tv_order_planTitle.setText(orderInfo.planTitle);
        }
        tv_totalCount.setText(XNumberUtils.formatDoubleX(totalQuantity));
        // Both the total and the application amount are masked together when prices are hidden.
        if (isShowGoodItemPrice) {
            tv_totalPrice.setText("¥ " + XNumberUtils.formatDoubleXX(2, totalMoney));
            tv_hptkMoney.setText("¥ " + XNumberUtils.formatDoubleXX(orderInfo.applicationAmount));
        } else {
            tv_totalPrice.setText("¥ ***");
            tv_hptkMoney.setText("¥ ***");
        }
        // For a completed order the settled refund replaces the application amount. For any other
        // status the application amount row shows instead, and the settled row is hidden.
        if ("已完成".equals(orderInfo.orderStatusName)) {
            layout_stMoney.setVisibility(View.VISIBLE);
            layout_hpTK.setVisibility(View.GONE);
            if (isShowGoodItemPrice) {
                tv_stMoney.setText("¥ " + orderInfo.refundMoney);
            } else {
                tv_stMoney.setText("¥ ***");
            }
        } else {
            layout_stMoney.setVisibility(View.GONE);
            layout_hpTK.setVisibility(View.VISIBLE);
        }
        // The freight text is set every time, but whether it is seen depends on the row visibility
        // fixed in initTopBar.
        tv_hpYunfei.setText("¥ " + orderInfo.expressFee);
        if (!TextUtils.isEmpty(acceptRemark)) {
            ll_accpet.setVisibility(View.VISIBLE);
            tv_acceptRemark.setText(acceptRemark);
        } else {
            ll_accpet.setVisibility(View.GONE);
        }
        if (orderInfo.orderStatusName.equals("已关闭")) {
            ll_close.setVisibility(View.VISIBLE);
            tv_closeRemark.setText(orderInfo.closeRemark);
        } else {
            ll_close.setVisibility(View.GONE);
        }
//        ListView polulate
        List<Bean_dinghuoPaytype> payTypes = orderInfo.payment;

        // The payment section is hidden when there are no payments or while the refund status is
        // "未退款".
        if (payTypes == null || payTypes.size() == 0 || "未退款".equals(orderInfo.refundStatusName)) {
            layout_paylist.setVisibility(View.GONE);
        } else {
            layout_paylist.setVisibility(View.VISIBLE);
            list_payment.clear();
            list_payment.addAll(payTypes);
            adapter_payTypes.notifyDataSetChanged();
        }

        // Cleared before the null check, so an order with no items shows an empty goods list.
        list.clear();
        List<Bean_DataLine_SearchGood2> items = orderInfo.items;
        if (items != null) {
            list.addAll(items);
            // The flag is checked only when apii.isPlaceTypeEnableUuid allows it. A component-1
            // item is judged by its BOM entries and any other item by itself, and the scan stops
            // at the first hit. For example, a kit whose second part passes isPici sets the flag
            // and ends the scan.
            if (apii.isPlaceTypeEnableUuid(tag)) {
                for (Bean_DataLine_SearchGood2 good : items) {
                    if (good.component == 1) {
                        List<Bean_DataLine_SearchGood2> bmItems = good.bmItems;
                        if (bmItems != null && bmItems.size() != 0) {
                            for (Bean_DataLine_SearchGood2 bomItem : bmItems) {
                                if (apii.isWeiyima(tag, bomItem) || apii.isPici(tag, bomItem)) {
                                    isHasUniquecodeOrComponent = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        if (apii.isWeiyima(tag, good) || apii.isPici(tag, good)) {
                            isHasUniquecodeOrComponent = true;
                        }
                    }
                    if (isHasUniquecodeOrComponent)
                        break;
                }
            }
        }
        adapter.notifyDataSetChanged();
        // All three thumbnails are hidden first, so a reload with fewer attachments never leaves
        // an old image visible.
        for (int i = 0; i < 3; i++)
            imageViews[i].setVisibility(View.GONE);
        attachments = orderInfo.attachments;
        if (attachments == null || attachments.size() == 0) {
            layout_fujian.setVisibility(View.GONE);
            tv_nullfujian.setVisibility(View.VISIBLE);
        } else {
            layout_fujian.setVisibility(View.VISIBLE);
            tv_nullfujian.setVisibility(View.GONE);
            // The loop is bounded by both sizes, so 5 attachments still show only 3 thumbnails,
            // and 1 attachment shows only iv_1.
            for (int i = 0; i < attachments.size() && i < imageViews.length; i++) {
                imageViews[i].setVisibility(View.VISIBLE);
                XGlideUtils.loadImage(activity, attachments.get(i).fileFullUrl, imageViews[i], R.mipmap.default_square, R.mipmap.default_square);
            }
        }

        // With no related orders the section is hidden, but list_guanlian keeps its old contents,
        // and the invoice query still reads them.
        List<Bean_orderDetail_sourceOrder> sourceOrder = response_tuihuoOrderDetail.sourceOrder;
        if (sourceOrder == null || sourceOrder.size() == 0) {
            layout_guanlian.setVisibility(View.GONE);
        } else {
            list_guanlian.clear();
            list_guanlian.addAll(sourceOrder);
            layout_guanlian.setVisibility(list_guanlian.size() == 0 ? View.GONE : View.VISIBLE);
            adapter_guanlian.notifyDataSetChanged();
        }
    }


    /**
     * Sends the order id and both status names on the list-update action before finishing. The
     * title-bar back icon in onClick does the same, so the two exit paths must be kept in step.
     */
    @Override
    public void onBackPressed() {
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_tuihuoOrder_list, orderId, orderStatusName, payStatusName);
        finish();
    }

    /**
     * The titles must match the exact strings that handlePop adds to list_pop, because an
     * unmatched title does nothing.
     */
    @Override
    protected void onPopClick(String title) {
        switch (title) {
            case "复制":
                getRefundSuggestPrice();
                break;
            case "取消":
                showLoad();
                apii.cancelTuihuoOrder(activity, orderId, new XResponseListener<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam response) {
                        hideLoad();
                        update();
                    }

                    @Override
                    public void failed(int errorCode, String errorMsg) {
                        hideLoad();
                        toast(errorMsg);
                    }
                });
                break;
            case "确认退货":
                // The simple confirm dialog is used only when no goods were flagged and the
                // "SP_dinghuoTuihuo_canRefundChangeQty" preference is false, which is also its
                // default. Otherwise the unique-code screen opens with tag, orderId and the remark
                // text currently shown.
                if (!isHasUniquecodeOrComponent && !XSharePreferencesUtils.getBoolean("SP_dinghuoTuihuo_canRefundChangeQty", false)) {
                    tuihuoDialog.show();
                } else startActivityWithAnim(TuiHuoOrderUniqueCodeGoodsActivity.class, false, tag, orderId, tv_remark.getText().toString());
                break;
            case "拣配出库":
                pickDialog.show();
                break;
        }
    }

    /**
     * The base handler runs first for every click, and then the ids handled here are matched.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_1:
                showPop(0);
                break;
            case R.id.iv_2:
                showPop(1);
                break;
            case R.id.iv_3:
                showPop(2);
                break;
            case R.id.layout_invoiceApply:
                // invoiceApplyPop is built together with making this row visible in the invoice
                // query.
                api.showAtLocationPopWindow(activity, invoiceApplyPop);
                break;
            case R.id.x_titlebar_left_iv:
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_tuihuoOrder_list, orderId, orderStatusName, payStatusName);
                finish();
                break;
            case R.id.x_titlebar_right_iv:
                // topPopWindow comes from the base class, and it holds the entries that handlePop
                // placed in list_pop.
                topPopWindow.showAsDropDown(v);
                break;
        }
    }

    /**
     * Returns an empty array because initTopBar attaches this activity as listener to its views
     * directly.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    //广播接收器
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the detail-update action reloads the order. Any other action delivered here is
            // ignored.
            if (intent.getAction().equals(App.BroadcastReceiver_Action_update_tuihuo_order_detail)) {
                update();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Pairs with the registration done in setView.
        super.onDestroy();
        unregisterReceiver();
    }

    //    注册广播
    public void registerBroadcastReceiver() {
        // Called once from setView. A second call would register the same receiver again.
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_update_tuihuo_order_detail);
    }

    //    反注册广播
    public void unregisterReceiver() {
        // Called from onDestroy, so the receiver stops reloading once the screen is gone.
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
