/*
 * Shows one B2B order's details to a manager. setView reads the order id from intent extra "0" and
 * builds a header view. update() fetches the order detail, fills the header sections, the
 * acceptance record, the popup actions, the source-order list and the line-item list, and then
 * requests the invoice-application data. Fields set during that load (orderInfo, detailRes, whsId,
 * companyId, the status names and the display flags) are read later by row binding, popup actions
 * and the copy flows, so those steps need a completed load. Popup actions open other screens, send
 * accept, reject or cancel requests and then reload, or copy the order by one of two routes picked
 * by isOfflineOrder.
 */
package com.talvonia.tryshopping.x_ui.mgr.dinghuo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.order.OrderOperateActivity;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.OnGoodMoreInfoListener;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity_orderDetail;
import com.talvonia.tryshopping.x_ui.common.OrderDetailItemUUIDActivity;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.RukuChukuDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemPiciListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoGoodAttrActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DinghuoAcceptListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.OverBookProductsActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.RePayTypeListDingHuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.SubmitDingHuoOrderActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_dingHuoActivity_spec;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo.TuiHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.DaKuanOrderDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.cangku.Bean_Data_cangku;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_unit_spec_price;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.dinghuo_type.Bean_dingHuo_type;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_Attrs_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_cartInvoiceHeader_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_plusUrgentExpressFee;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Bean_DataLine_kaipiaoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_OrderInfo_dinghuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuoDetail_sourceOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuoPaytype;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_acceptInfoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_delivery;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_detail_jifen;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_invoice_apply_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_dinghuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_dinghuoshang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_getDingHuoInvoiceApplyInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Bean_stock_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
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
import java.util.Objects;

/**
 * The recycler list, its adapter, decorationMap, list_pop, helper and the api/apii helpers are
 * used here without being declared, so they are inherited members. The rows shown in the list are
 * the flattened order lines held in list.
 */
public class DingHuoOrderDetailActivity_mgr extends XBaseRecyclerViewActivity_orderDetail {
    /**
     * Holds the order being shown. setView and onNewIntent both take it from intent extra "0". It
     * is the key for the detail, cancel, accept, invoice and renew requests and for the back
     * broadcast.
     */
    String orderId;
    /**
     * Assigned from response.orderInfo on every successful load. onPopClick's pay branch and
     * handleSpeedDetailData dereference it, so those paths need a load to have finished first.
     */
    Bean_OrderInfo_dinghuoOrderDetail orderInfo;
    /**
     * whsId first takes the inbound warehouse id and is then replaced by ordExtend.deliveryWhsId
     * when ordExtend exists. The copy action copies it into App.mgr_whsId. The two status names
     * are set in ui(); they gate the received-quantity drill-down and are broadcast on back.
     */
    String orderNo, whsId, jsonOrderInfo, payStatusName, orderStatusName;
    /**
     * The same value is assigned to decorationTag in setView, and it is passed to
     * apii.isWeiyima/isPici and to ItemPiciListActivity, so all of these look up the same screen
     * key.
     */
    String tag = "TAG_Detail_Order_dinghuo";
    /**
     * Backing data for the recycler adapter built in getRecyclerViewAdapter. handleItemMoreInfo
     * fills it with every order line, each followed directly by its gift lines.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Order-level custom attributes. They are replaced only when the response has a non-empty
     * attrs list; otherwise the whole section is hidden.
     */
    List<Bean_Attrs_dinghuo> list_orderAttr = new ArrayList<>();
    /**
     * Source orders shown in listview_sf. handleSfList rebuilds it on each load.
     */
    List<Bean_dinghuoDetail_sourceOrder> list_sf = new ArrayList<>();
    /**
     * Order-level payment lines. ui() clears and refills it on each load.
     */
    List<Bean_dinghuoPaytype> list_payment = new ArrayList<>();
    boolean isShow = false;
    /**
     * Read once in setView from a preference that defaults to true. It only decides whether the
     * header's suggested-logistics row is made visible for orders that are not self-pickup.
     */
    private boolean isShowLogistics;
    TextView tv_type,
            tv_kaipiao, tv_invoiceName,

    tv_fptaitou, tv_fptype, tv_shuihao,
            tv_khyinhang, tv_yhzhanghao, tv_zcdizhi,
            tv_zcdianhua, tv_email,
            tv_sjdizhi, tv_sjren, tv_shuojihao;
    View layout_kaipiao, layout_invoiceApply;

    //------------优惠、积分、标签-------------------//
    View layout_youhuiquan, layout_paylist;//订单级别支付信息列表
    TextView tv_youhuiquan;

    View layout_orderPlan;
    TextView tv_order_spTypeName, tv_order_planTitle;

    View layout_jifen_dikou, layout_jifen;
    TextView tv_jifen_dikou;
    View ll_distributorTotalAmount, ll_distributorDiscountAmount;
    TextView tv_distributorTotalAmount, tv_distributorDiscountAmount;

    TextView tv_totalIntegral, tv_totalWeight, tv_totalVolume, tv_expeditedDelivery, tv_whsName;

    View layout_sfDetail;
    XFixHeightListView listview_sf;
    X1Adapter_ListView adapter_sf, adapter_payTypes, adapter_orderAttr;
    private Response_dinghuoOrderDetail detailRes;//订货单详情接口的响应对象
    TextView tv_slcaozuoren, tv_slcaozuoTime, tv_slResult, tv_slRemark;
    View layout_slInfo, iv_sl;
    Bean_Data_cangku warehouse;
    int isB2bFreight;       // 是否开启B2B运费管理；1开启
    int expressFeeCalculateType;// 运费计算方案类型
    String notAllowModifyReceiptQty; // 	不允许手动改验收数量
    String receivingDefaultQty; //  	收货入库默认数量
    /**
     * Kept from the latest response even when null or empty. The layout_slInfo click uses it and
     * opens the full list only when there are at least two records.
     */
    List<Bean_dinghuo_acceptInfoList> acceptRecords;
    String companyId;
    /**
     * Taken from ordExtend in ui(). When true, the header date row is hidden and each line may
     * show its own expected date. When ordExtend is null, the value from the previous load stays
     * in place.
     */
    private boolean enableLeadTimeSet;
    /**
     * Set to false for self-pickup and to true otherwise, then ANDed with
     * ordExtend.enableItemLogisticsSet. When it ends up true, the header logistics row is hidden
     * and each line shows its own suggested provider. handleItemMoreInfo reads it, so ui() must
     * run first.
     */
    private boolean isShowItemLogistics;
    /**
     * A value of 0 hides the pay-status label in the header.
     */
    int isOpenOrderPay;
    /**
     * Reset to 0 at the start of each update and then copied from the response. Only a value of 1
     * lets handlePop offer the pay action.
     */
    int needPay;
    /**
     * Chooses the copy route in onPopClick: true fills the speed-order cart locally, false asks
     * the server to switch company and renew the order.
     */
    private boolean isOfflineOrder;
    /**
     * Remembers which detail response last had its line weight and volume turned into per-unit
     * values. The check is by reference, so a new load is converted again and a repeated copy of
     * the same load is not.
     */
    private Response_dinghuoOrderDetail speedUnitValuesRes;
    TextView tv_companyCode, tv_companyName;

    /**
     * Only prepares the screen: it reads the id, turns off swipe refresh and builds the header.
     * Data arrives later through update().
     */
    @Override
    public void setView() {
        decorationTag = tag;
        setSwipeRefreshLayoutEnable(false);
        // Extra key "0" carries the order id. onNewIntent reads the same key, so both entry paths
        // must use it.
        orderId = getIntent().getStringExtra("0");
        // Preference key shared with other screens; a missing value counts as true.
        isShowLogistics=XSharePreferencesUtils.getBoolean("SP_isShowDingHuoLogistics",true);
        L.sdk("---orderId=" + orderId);
        setXTitleBar_CenterText("订货单详情");
        // Builds the header and attaches it to the recycler adapter, so it must run after the
        // adapter exists.
        initTopBar();
    }

    View layout_yunfei;
    View layout_date, layout_expectDeliveryDate, layout_wuliushang;
    TextView tv_needPay, tv_realPay, tv_salesName, tv_remark;
    XFixHeightListView listview_paytype, listview_orderAttr;
    TextView tv_jhDate, tv_deliveryMode, tv_totalCount, tv_totalMoney, tv_shr, tv_expectDeliveryDate, tv_shAddress, tv_totalYunfei,
            tv_youhui, tv_jhDate_name, tv_wuliushang;

    View layout_tuikuan;
    TextView tv_tuikuan_yuanyin, tv_tuikuan_Remark;
    View layout_shr, layout_shAddress;
    TextView tv_totalOverbookAmount;
    View layout_totalOverbookAmount;
    /**
     * Both warehouse flags come from inWarehouse in update(): a nonzero isBatch or isUniqueCode
     * turns the matching flag on. They are only passed on when lines are written to the
     * speed-order cart.
     */
    boolean isCangkuEnablePici;// 	仓库是否启用批次
    boolean isCangkuEnableUniqueCode;// 	仓库是否启用唯一码管理

    /**
     * Inflates the header, binds every header view to its field, sets up the pay-type,
     * order-attribute and source-order lists, registers this activity as click listener, and adds
     * the header to the recycler adapter. All later ui methods write into views bound here.
     */
    private void initTopBar() {
        View topView = api.getView(activity, R.layout.a_activity_common_detail_dinghuo_dingdan);
        // The width match parent and the height wrap content, so the header fits inside the
        // recycler row.
        topView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_orderName = (TextView) topView.findViewById(R.id.tv_orderName);
        tv_payStatus = (TextView) topView.findViewById(R.id.tv_payStatus);
        tv_orderStatus = (TextView) topView.findViewById(R.id.tv_orderStatus);
        tv_creater = (TextView) topView.findViewById(R.id.tv_creater);
        tv_createTime = (TextView) topView.findViewById(R.id.tv_createTime);
        tv_type = (TextView) topView.findViewById(R.id.tv_type);
        tv_whsName = (TextView) topView.findViewById(R.id.tv_whsName);

        layout_shr = topView.findViewById(R.id.layout_shr);
        layout_expectDeliveryDate = topView.findViewById(R.id.layout_expectDeliveryDate);
        layout_wuliushang = topView.findViewById(R.id.layout_wuliushang);
        layout_shAddress = topView.findViewById(R.id.layout_shAddress);

        tv_salesName = (TextView) topView.findViewById(R.id.tv_salesName);
        tv_remark = (TextView) topView.findViewById(R.id.tv_remark);

        tv_jhDate = (TextView) topView.findViewById(R.id.tv_jhDate);
        tv_deliveryMode = (TextView) topView.findViewById(R.id.tv_deliveryMode);
        tv_shr = (TextView) topView.findViewById(R.id.tv_shr);
        tv_expectDeliveryDate = (TextView) topView.findViewById(R.id.tv_expectDeliveryDate);
        tv_wuliushang = (TextView) topView.findViewById(R.id.tv_wuliushang);
        tv_jhDate_name = (TextView) topView.findViewById(R.id.tv_jhDate_name);

        tv_totalCount = (TextView) topView.findViewById(R.id.tv_totalCount);
        tv_totalYunfei = (TextView) topView.findViewById(R.id.tv_totalYunfei);
        tv_youhui = (TextView) topView.findViewById(R.id.tv_youhui);
        tv_totalMoney = (TextView) topView.findViewById(R.id.tv_totalMoney);
        tv_totalOverbookAmount = (TextView) topView.findViewById(R.id.tv_totalOverbookAmount);
        layout_totalOverbookAmount = topView.findViewById(R.id.layout_totalOverbookAmount);
        tv_needPay = (TextView) topView.findViewById(R.id.tv_needPay);
        tv_realPay = (TextView) topView.findViewById(R.id.tv_realPay);

        tv_distributorTotalAmount = topView.findViewById(R.id.tv_distributorTotalAmount);
        ll_distributorTotalAmount = topView.findViewById(R.id.ll_distributorTotalAmount);
        tv_distributorDiscountAmount = topView.findViewById(R.id.tv_distributorDiscountAmount);
        ll_distributorDiscountAmount = topView.findViewById(R.id.ll_distributorDiscountAmount);

        tv_shAddress = (TextView) topView.findViewById(R.id.tv_shAddress);
        layout_paylist = topView.findViewById(R.id.layout_paylist);

        layout_kaipiao = topView.findViewById(R.id.layout_kaipiao);
        layout_invoiceApply = topView.findViewById(R.id.layout_invoiceApply);
        tv_kaipiao = (TextView) topView.findViewById(R.id.tv_kaipiao);
        tv_invoiceName = topView.findViewById(R.id.tv_invoiceName);
        layout_yunfei = topView.findViewById(R.id.layout_yunfei);

        tv_tuikuan_yuanyin = (TextView) topView.findViewById(R.id.tv_tuikuan_yuanyin);
        tv_tuikuan_Remark = (TextView) topView.findViewById(R.id.tv_tuikuan_Remark);
        layout_tuikuan = topView.findViewById(R.id.layout_tuikuan);
        layout_youhuiquan = topView.findViewById(R.id.layout_youhuiquan);
        tv_youhuiquan = (TextView) topView.findViewById(R.id.tv_youhuiquan);

        layout_orderPlan = topView.findViewById(R.id.layout_orderPlan);
        tv_order_spTypeName = (TextView) topView.findViewById(R.id.tv_order_spTypeName);
        tv_order_planTitle = (TextView) topView.findViewById(R.id.tv_order_planTitle);

        layout_jifen_dikou = topView.findViewById(R.id.layout_jifen_dikou);
        tv_jifen_dikou = (TextView) topView.findViewById(R.id.tv_jifen_dikou);

        layout_jifen = topView.findViewById(R.id.layout_jifen);

        tv_totalIntegral = (TextView) topView.findViewById(R.id.tv_totalIntegral);
        tv_expeditedDelivery = (TextView) topView.findViewById(R.id.tv_expeditedDelivery);
        tv_totalWeight = (TextView) topView.findViewById(R.id.tv_totalWeight);
        tv_totalVolume = (TextView) topView.findViewById(R.id.tv_totalVolume);

        //------------------------支付方式/订货属性----------------//
        listview_paytype = (XFixHeightListView) topView.findViewById(R.id.listview_paytype);
        listview_orderAttr = (XFixHeightListView) topView.findViewById(R.id.listview_orderAttr);
        // The two list setups read listview_paytype and listview_orderAttr, so they must run after
        // those views are found just above.
        initPayTypeList();
        initOrderAttrList();

        layout_sfDetail = topView.findViewById(R.id.layout_sfDetail);
        listview_sf = (XFixHeightListView) topView.findViewById(R.id.listview_sf);
        layout_date = topView.findViewById(R.id.layout_date);
        // Needs listview_sf to be bound first, which happens on the line above.
        initListView();

        // onClick has no case for layout_moreBar, so only the inherited super.onClick call reacts
        // to it. That is presumably where the popup built from list_pop is opened.
        topView.findViewById(R.id.layout_moreBar).setOnClickListener(this);
        topView.findViewById(R.id.layout_kaipiao).setOnClickListener(this);
        topView.findViewById(R.id.layout_invoiceApply).setOnClickListener(this);

        layout_slInfo = topView.findViewById(R.id.layout_slInfo);
        layout_slInfo.setOnClickListener(this);
        tv_slcaozuoren = (TextView) topView.findViewById(R.id.tv_slcaozuoren);
        tv_slcaozuoTime = (TextView) topView.findViewById(R.id.tv_slcaozuoTime);
        tv_slResult = (TextView) topView.findViewById(R.id.tv_slResult);
        tv_slRemark = (TextView) topView.findViewById(R.id.tv_slRemark);
        iv_sl = topView.findViewById(R.id.iv_sl);


        tv_companyCode = topView.findViewById(R.id.tv_companyCode);
        tv_companyName = topView.findViewById(R.id.tv_companyName);
        // The company code and name rows are always shown on this screen, and their copy icons are
        // wired to onClick.
        topView.findViewById(R.id.ll_companyCode).setVisibility(View.VISIBLE);
        topView.findViewById(R.id.ll_companyName).setVisibility(View.VISIBLE);
        topView.findViewById(R.id.iv_copy_companyCode).setOnClickListener(this);
        topView.findViewById(R.id.iv_copy_companyName).setOnClickListener(this);
        // The cast holds because getRecyclerViewAdapter returns an
        // X1Adapter_RecyclerView_addHeaderFooter.
        X1Adapter_RecyclerView_addHeaderFooter _adapter = (X1Adapter_RecyclerView_addHeaderFooter) adapter;
        _adapter.addHeaderView(topView);    // 设置头部布局
    }

    /**
     * Binds list_payment by position. The name goes into tv_name and the amount into tv_Price,
     * with a "¥ " prefix and 2 decimal places. Clicks do nothing.
     */
    private void initPayTypeList() {
        listview_paytype.setDividerHeight(0);
        adapter_payTypes = new X1Adapter_ListView(R.layout.d_listview_item_dinghuo_paytype,
                list_payment, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_dinghuoPaytype dinghuoPaytype = list_payment.get(position);
                holder.setTextView(R.id.tv_name, dinghuoPaytype.payTypeName);
                holder.setTextView(R.id.tv_Price, "¥ " + XNumberUtils.formatDoubleXX(2, dinghuoPaytype.payAmount));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        listview_paytype.setAdapter(adapter_payTypes);
    }

    /**
     * Uses the same row layout as the pay-type list. Each attribute's alias goes into the name
     * slot and its raw value into the price slot, without number formatting.
     */
    private void initOrderAttrList() {
        listview_orderAttr.setDividerHeight(0);
        adapter_orderAttr = new X1Adapter_ListView(R.layout.d_listview_item_dinghuo_paytype,
                list_orderAttr, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_Attrs_dinghuo attrs_dinghuo = list_orderAttr.get(position);
                holder.setTextView(R.id.tv_name, attrs_dinghuo.alias);
                holder.setTextView(R.id.tv_Price, attrs_dinghuo.value);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        listview_orderAttr.setAdapter(adapter_orderAttr);
    }

    //获取源单设置数据（list_sf）
    private void handleSfList(Response_dinghuoOrderDetail detail) {
        // Cleared before refilling so a reload does not duplicate rows. A null sourceOrder leaves
        // the list empty and the section hidden.
        list_sf.clear();
        List<Bean_dinghuoDetail_sourceOrder> sourceOrderList = detail.sourceOrder;
        if (sourceOrderList != null) {
            list_sf.addAll(sourceOrderList);
        }
        adapter_sf.notifyDataSetChanged();
        layout_sfDetail.setVisibility(list_sf.size() > 0 && !"NA".equalsIgnoreCase(detail.orderInfo.orderStatus) ? View.VISIBLE : View.GONE);
    }

    /**
     * Rows show each source order's type name and number. A click routes on orderType, ignoring
     * case. Any type other than the four handled opens nothing.
     */
    private void initListView() {
        listview_sf.setDividerHeight(0);
        adapter_sf = new X1Adapter_ListView(R.layout.d_listview_item_dinghuo_sf_recode,
                list_sf, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_dinghuoDetail_sourceOrder orderInfo = list_sf.get(position);
                holder.setTextView(R.id.tv_orderName, orderInfo.orderTypeName);
                holder.setTextView(R.id.tv_orderNo, orderInfo.orderNo);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                //根据orderType判断单据类型
                Bean_dinghuoDetail_sourceOrder dinghuoDetail_sourceOrder = list_sf.get(position);
                String orderType = dinghuoDetail_sourceOrder.orderType;
                // Outbound and inbound warehouse documents open the same detail screen and differ
                // only by the "outStorage" or "storage" mode argument.
                if ("WhsOut".equalsIgnoreCase(orderType)) {
                    //出库
                    api.startActivitySerializable(activity, RukuChukuDetailActivity.class
                            , false, "outStorage", dinghuoDetail_sourceOrder.orderId);
                } else if ("WhsIn".equalsIgnoreCase(orderType)) {
                    //入库
                    api.startActivitySerializable(activity, RukuChukuDetailActivity.class
                            , false, "storage", dinghuoDetail_sourceOrder.orderId);
                } else if ("B2bRefund".equalsIgnoreCase(orderType)) {
                    //退货申请单
                    startActivityWithAnim(TuiHuoOrderDetailActivity.class, false, dinghuoDetail_sourceOrder.orderId);
                } else if ("billmoney".equalsIgnoreCase(orderType)) {
                    //付款单；
                    startActivityWithAnim(DaKuanOrderDetailActivity.class, false, dinghuoDetail_sourceOrder.orderId);

                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        listview_sf.setAdapter(adapter_sf);
    }


    /**
     * 【1】页面数据初始化
     */
    @Override
    public void update() {
        // Loads the detail and redraws everything that depends on it. It also runs again after
        // cancel, accept or reject succeed, and from onNewIntent.
        showLoad();
        // Returns before any request is sent when checkProductDecoration reports false.
        if (!checkProductDecoration()) {
            return;
        }
        // Cleared before the request, so after a failed load the pay action is not offered.
        needPay = 0;
        showLoad();
        apii.dinghuoOrderDeatil_forGongHuoGuanLi(activity
                , orderId, false, true, new XResponseListener<Response_dinghuoOrderDetail>() {
                    @Override
                    public void succeed(Response_dinghuoOrderDetail response) {
                        hideLoad();
                        // inWarehouse supplies the starting warehouse id and the unique-code and
                        // batch flags. A nonzero isUniqueCode or isBatch turns the matching flag
                        // on.
                        warehouse = response.inWarehouse;
                        whsId = warehouse.id;
                        isCangkuEnableUniqueCode =warehouse.isUniqueCode!=0;
                        isCangkuEnablePici =warehouse.isBatch!=0;

                        notAllowModifyReceiptQty = response.notAllowModifyReceiptQty;   //    不允许手动改验收数量
                        receivingDefaultQty = response.receivingDefaultQty; //  	收货入库默认数量
                        needPay = response.needPay;
                        orderInfo = response.orderInfo;
                        detailRes = response;

                        // ui, uiAccept, handlePop and handleSfList run only when orderInfo is
                        // present. The attribute list, the item list and the invoice request run
                        // in both cases.
                        if (detailRes.orderInfo != null) {
                            orderNo = detailRes.orderInfo.orderNo;
                            // These flags are assigned before ui() is called because ui() reads
                            // isOpenOrderPay and isB2bFreight to show or hide rows.
                            isOpenOrderPay = response.orderInfo.isOpenOrderPay;
                            isB2bFreight = response.orderInfo.isB2bFreight;
                            expressFeeCalculateType = response.orderInfo.expressFeeCalculateType;
                            if (response.orderInfo.ordExtend != null) {
                                isOfflineOrder = response.orderInfo.ordExtend.isOfflineOrder;
                                // The delivery warehouse replaces the inbound warehouse id set
                                // above. The copy flow then carries that id into App.mgr_whsId.
                                whsId = response.orderInfo.ordExtend.deliveryWhsId;
                            }

                            ui(response.orderInfo, response.deliveryInfo);//绘制主要详情
                            uiAccept(response);//处理最新一条受理信息
                            handlePop(response);//出现在点击更多后底部的详情操作弹窗（例：去支付）
                            // handleSfList runs after handlePop, so its visibility decision for
                            // the source-order section is the one left in place. It shows the
                            // section when the list is non-empty and the order is not unaccepted.
                            handleSfList(response);//设置下推源单
                        }
                        // The attribute section is shown only for a non-empty attrs list. A null
                        // or empty list hides it and leaves the old list_orderAttr contents in
                        // memory.
                        if (response.attrs != null && response.attrs.size() > 0) {
                            list_orderAttr.clear();
                            list_orderAttr.addAll(response.attrs);
                            adapter_orderAttr.notifyDataSetChanged();
                            setVisibility(R.id.layout_dinghuoOrderAttr, View.VISIBLE);
                        } else {
                            setVisibility(R.id.layout_dinghuoOrderAttr, View.GONE);
                        }

                        // Must run after ui(), because the per-line bottom info depends on
                        // isShowItemLogistics and enableLeadTimeSet, which ui() sets.
                        handleItemMoreInfo(response);//产品项列表
                        // A second request, started only after the detail succeeded. Its result
                        // controls the invoice-application row and its popup.
                        getDingHuoInvoiceApplyInfo();//获取订货单开票数据
                    }

                    @Override
                    public void failed(int code, String msg) {
                        hideLoad();
                        toast(msg);
                    }
                });
    }

    private void getDingHuoInvoiceApplyInfo() {
        // The application row appears only when the status text equals the "已申请" value and a
        // header snapshot exists. A null response or null data changes nothing. A failure only
        // shows a toast.
        apii.getDingHuoInvoiceApplyInfo(activity, orderId, new XResponseListener2<Response_getDingHuoInvoiceApplyInfo>() {
            @Override
            public void succeed(Response_getDingHuoInvoiceApplyInfo response, Map<String, String> headerMap) {
                if (response!=null&&response.data!=null){
                    Bean_invoice_apply_info b2BInvoiceApply = response.data.b2BInvoiceApply;
                    // statusDesc is compared as exact text, so any other status, or a missing
                    // apply record, hides the row.
                    if (b2BInvoiceApply!=null&&"已申请".equals(b2BInvoiceApply.statusDesc)&&response.data.b2bApplyInvoiceHeaderSnapshot!=null){
                        layout_invoiceApply.setVisibility(View.VISIBLE);
                        tv_invoiceName.setText(response.data.b2bApplyInvoiceHeaderSnapshot.name);
                        // The popup is built now and stored; onClick on layout_invoiceApply only
                        // shows it. Type 1 adds the status and code rows.
                        invoiceApplyPop=getInvoiceInfoPop(response.data.b2bApplyInvoiceHeaderSnapshot,1,b2BInvoiceApply.statusDesc,b2BInvoiceApply.code);
                    }else {
                        layout_invoiceApply.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failed(String errCode, String errMsg) {
                toast(errMsg);
            }
        });
    }

    /**
     *
     * @param info 开票信息
     * @param type 0表示开票信息弹窗，1表示开票申请弹窗
     * @param status 开票申请状态
     * @param code 开票申请编号
     */
    private PopupWindow getInvoiceInfoPop(Bean_DataLine_kaipiaoList info,int type, String status, String code) {
        // Fills the eleven invoice fields from info into a new view. For type 1 it also shows the
        // status and record rows and changes the title. It returns a full-screen popup that closes
        // when the blank area or the close icon is tapped.
        View view= api. getView(activity,R.layout.c_pop_dinghuodetail_kaipiao_info);
        ((TextView)view.findViewById(R.id.tv_fptype)).setText(info.typeName);   //发票类型
        ((TextView)view.findViewById(R.id.tv_fptaitou)).setText(info.name); //发票抬头
        ((TextView)view.findViewById(R.id.tv_shuihao)).setText(info.taxpayerNumber);    //纳税人识别号
        ((TextView)view.findViewById(R.id.tv_khyinhang)).setText(info.bank);    //开户银行
        ((TextView)view.findViewById(R.id.tv_yhzhanghao)).setText(info.bankAccount);    //银行账号
        ((TextView)view.findViewById(R.id.tv_zcdizhi)).setText(info.address);   //注册地址
        ((TextView)view.findViewById(R.id.tv_zcdianhua)).setText(info.phone);   //注册电话
        ((TextView)view.findViewById(R.id.tv_email)).setText(info.email);  //邮箱
        ((TextView)view.findViewById(R.id.tv_sjdizhi)).setText(info.receivingAdress);   //收件人收货地址
        ((TextView)view.findViewById(R.id.tv_sjren)).setText(info.receivingName);   //收件人
        ((TextView)view.findViewById(R.id.tv_shuojihao)).setText(info.receivingPhone);  //收件人手机号

        // Type 0 leaves the status and record rows in their layout default, which is why the
        // header invoice popup passes null for both status and code.
        if (type==1){
            view.findViewById(R.id.layout_invoiceStatus). setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_invoiceRecord). setVisibility(View.VISIBLE);
            ((TextView)view.findViewById(R.id.tv_invoiceStatus)).setText(status);   //状态
            ((TextView)view.findViewById(R.id.tv_invoiceCode)).setText(code);   // 编号
            ((TextView)view.findViewById(R.id.tv_title)).setText("开票申请");
        }

        // Built but not shown; the caller keeps the popup and shows it on a later click.
        PopupWindow pop= api.createPopupWindowFullScreen(view,true,true);
        view.findViewById(R.id.layout_kaipiao_space).setOnClickListener(view1 ->pop.dismiss());
        view.findViewById(R.id.iv_kaopiao_close).setOnClickListener(view12 ->pop.dismiss());
        return pop;
    }

    /**
     * 【2】绘制主要详情
     *
     * @param detail
     */
    private void ui(Bean_OrderInfo_dinghuoOrderDetail detail, Bean_dinghuo_delivery delivery) {
        // Fills the main header from the order and delivery objects, sets the logistics and
        // lead-time flags, refills the payment list and builds the invoice popup. It first keeps a
        // JSON copy of the order and the fields that later popups and broadcasts need.
        jsonOrderInfo = XJsonUtils.obj2String(detail);
        payStatusName = detail.payStatusName;
        orderStatusName = detail.orderStatusName;
        companyId = detail.companyId;

        tv_orderName.setText(detail.orderNo);
        tv_payStatus.setText(detail.payStatusName);
        // The pay-status label is hidden only when isOpenOrderPay is 0. Any other value shows it.
        if (isOpenOrderPay == 0) {
            tv_payStatus.setVisibility(View.GONE);
        } else {
            tv_payStatus.setVisibility(View.VISIBLE);
        }
        // The color string comes from apii.getStatusColor keyed by the status display name, and
        // the same lookup is used for the order status below.
        tv_payStatus.setTextColor(Color.parseColor(apii.getStatusColor(detail.payStatusName)));
        iv_copy_orderName.setVisibility(View.VISIBLE);
        tv_orderStatus.setText(detail.orderStatusName);
        tv_orderStatus.setVisibility(View.VISIBLE);
        tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(detail.orderStatusName)));
        tv_creater.setText(detail.createName);//  创建人：
        tv_createTime.setText(detail.orderDate);//  创建时间：
        tv_type.setText(detail.orderDocTypeName);//  订货单类型：
        tv_remark.setText(detail.remark);//  订货单备注信息
        tv_salesName.setText(detail.salesName);//  业务员
        tv_companyCode.setText(detail.companyCode);
        tv_companyName.setText(detail.companyName);
        tv_totalIntegral.setText("" + detail.giveIntegral);
        tv_totalWeight.setText(XNumberUtils.formatDoubleXX(detail.weight) + "公斤");
        // The volume is divided by 1,000,000, turning the line unit cm³ into m³ for the header.
        // For example, 2,500,000 becomes 2.5 before formatting with three decimals.
        tv_totalVolume.setText(XNumberUtils.formatDouble(3, detail.volume / 1000000.0) + "m³");
        // The refund block is hidden only when both the reason and the remark are empty. If either
        // one has text, both are shown.
        if (TextUtils.isEmpty(detail.refundReasonName) && TextUtils.isEmpty(detail.applyRefundRemark)) {
            //退款信息为空时隐藏
            layout_tuikuan.setVisibility(View.GONE);
        } else {
            layout_tuikuan.setVisibility(View.VISIBLE);
            tv_tuikuan_yuanyin.setText(detail.refundReasonName);
            tv_tuikuan_Remark.setText(detail.applyRefundRemark);
        }

        String consignee = detail.consignee;
        String consiPhone = detail.consiPhone;
        String conAddress = detail.conAddress;
        // delivery is response.deliveryInfo as passed from update(). The date shown under the
        // pickup or arrival label comes from its deliveryDate.
        String plannedDeliveryTime = delivery.deliveryDate;
        String deliveryTypeName = delivery.deliveryTypeName;

        // Only the exact "自提" type name counts as self-pickup. Every other name, including an
        // empty one, takes the delivery branch with consignee, address and expected date.
        if (deliveryTypeName.equals("自提")) {
            //配送方式为自提：只显示，配送方式 提货日期
            isShowItemLogistics = false;
            tv_jhDate_name.setText("提货日期");//  提货日期：
            layout_shr.setVisibility(View.GONE);
            layout_shAddress.setVisibility(View.GONE);
            layout_wuliushang.setVisibility(View.GONE);
            layout_expectDeliveryDate.setVisibility(View.GONE);
        } else {
            isShowItemLogistics = true;
            tv_shr.setText(consignee + "(" + consiPhone + ")");//  收货人信息 + 手机号码：
            tv_shAddress.setText(conAddress);//   收货地址
            tv_jhDate_name.setText("到货日期");//  到货日期：
            tv_wuliushang.setText(delivery.expectLogisticsProviderName);//  建议物流商
            tv_expectDeliveryDate.setText(delivery.expectDeliveryDate);//  期望（承诺）到货日期：
            // When the preference is off, this branch does not change the logistics row's
            // visibility.
            if (isShowLogistics) {
                layout_wuliushang.setVisibility(View.VISIBLE);
            }
            layout_expectDeliveryDate.setVisibility(View.VISIBLE);
            layout_shr.setVisibility(View.VISIBLE);
            layout_shAddress.setVisibility(View.VISIBLE);
        }
        tv_deliveryMode.setText(deliveryTypeName);//  配送方式：
        // Shows deliveryDate in both branches; only the label set above changes between pickup
        // date and arrival date.
        tv_jhDate.setText(plannedDeliveryTime);//  收获日期：

        //结算部分
        if (isB2bFreight == 1) {
            //开启B2B运费管理时显示运费
            layout_yunfei.setVisibility(View.VISIBLE);
        } else {
            // The freight row is shown only when isB2bFreight is exactly 1.
            layout_yunfei.setVisibility(View.GONE);
        }
        // Product and order coupons are added together. For example, 5 + 3 = 8 shows "-¥" and 8 to
        // two decimals, and a total of 0 or less hides the row.
        double yhq = detail.productCouponAmount + detail.orderCouponAmount;
        if (yhq > 0) {
            layout_youhuiquan.setVisibility(View.VISIBLE);
            tv_youhuiquan.setText("-¥" + XNumberUtils.formatDouble(2, yhq));
        } else {
            layout_youhuiquan.setVisibility(View.GONE);
        }

        // 营销参与方案标签
        if (TextUtils.isEmpty(detail.planTitle)) {
            // With no plan title the whole marketing-plan row is hidden. Otherwise the type name
            // is wrapped in square brackets.
            layout_orderPlan.setVisibility(View.GONE);
        } else {
            layout_orderPlan.setVisibility(View.VISIBLE);
            tv_order_spTypeName.setText("[" + detail.spTypeName + "]");
            tv_order_planTitle.setText(detail.planTitle);
        }

        // These are local copies of the order's quantity and money fields. The local needPay here
        // holds realMoney and hides the int field of the same name, which handlePop uses.
        double totalAmount = detail.totalQuantity;//  总数量：
        double expressFee = detail.expressFee;//  运费
        double totalMoney = detail.totalMoney;//  总金额：
        // realMoney is shown as the amount still to pay. paidMoney is shown as paid, unless a
        // distributor order overwrites it below.
        double needPay = detail.realMoney;//   待付金额：
        double actualPayment = detail.paidMoney;//  实付金额：

        double promotionMoney = detail.promotionMoney;
        tv_totalCount.setText(XNumberUtils.formatDoubleX2(totalAmount));//  数量合计
        tv_totalYunfei.setText("¥ " + XNumberUtils.formatDouble(2, expressFee));//  运费：
        tv_totalMoney.setText("¥ " + XNumberUtils.formatDoubleXX(2, totalMoney));//  合计金额：
        tv_youhui.setText("-¥ " + XNumberUtils.formatDoubleXX(2, promotionMoney));//  优惠：
        tv_needPay.setText("¥ " + XNumberUtils.formatDoubleXX(2, needPay));//  待付：
        tv_realPay.setText("¥ " + XNumberUtils.formatDoubleXX(2, actualPayment));////  实付：

        Bean_dinghuo_detail_jifen ordExtend = detail.ordExtend;// 交易信息补充扩展数据
        //增加积分抵扣金额
        if (ordExtend != null && ordExtend.deductAmount != 0) {
            // Shown for any nonzero deduction, negative ones included, and printed with a leading
            // "-¥ ".
            layout_jifen_dikou.setVisibility(View.VISIBLE);
            tv_jifen_dikou.setText("-¥ " + XNumberUtils.formatDouble(2, ordExtend.deductAmount));
        } else {
            layout_jifen_dikou.setVisibility(View.GONE);
        }

        // Only a positive overbooked amount shows the row, and this is also where the row gets its
        // click listener. onClick then opens the overbooked-products screen.
        if (ordExtend != null && ordExtend.totalOverbookAmount > 0) {//超订金额
            layout_totalOverbookAmount.setVisibility(View.VISIBLE);
            tv_totalOverbookAmount.setText("¥ " + XNumberUtils.formatDoubleXX(2, ordExtend.totalOverbookAmount));
            layout_totalOverbookAmount.setOnClickListener(this);
        } else {
            layout_totalOverbookAmount.setVisibility(View.GONE);
        }

        // Without ordExtend, the urgent-delivery, warehouse and lead-time settings are not
        // touched. enableLeadTimeSet keeps its previous value, and isShowItemLogistics keeps the
        // value set by the pickup branch above.
        if (ordExtend != null) {
            tv_expeditedDelivery.setText(ordExtend.plusUrgentDeliveryEnable ? "是" : "否");
            tv_whsName.setText(ordExtend.deliveryWhsName);
            enableLeadTimeSet=ordExtend.enableLeadTimeSet;
            // Example: a delivery order (true) with enableItemLogisticsSet 0 gives false. Per-line
            // logistics needs both a non-pickup delivery and the extension flag.
            isShowItemLogistics=isShowItemLogistics &&(ordExtend.enableItemLogisticsSet!=0);
            // Lead-time mode replaces the header date row with per-line expected dates.
            layout_date.setVisibility(enableLeadTimeSet?View.GONE:View.VISIBLE);
            // When per-line logistics is on, the header logistics row is hidden even if the branch
            // above made it visible.
            if (isShowItemLogistics){
                layout_wuliushang.setVisibility(View.GONE);
            }
        }

        //订单结算，支付列表
        List<Bean_dinghuoPaytype> payments = detail.payment;
        // The pay list is cleared on every pass and refilled when the response has entries.
        list_payment.clear();
        // A null or empty payment list leaves list_payment empty after the clear, and the adapter
        // is refreshed either way.
        if (payments != null && payments.size() != 0) {
            list_payment.addAll(payments);
        }
        adapter_payTypes.notifyDataSetChanged();
        //产品的总分销展示
        if (detail.distributorOrder == 1) {
            // For a distributor order the payment list is hidden, and the paid amount set earlier
            // is replaced by distributorTotal. This override must stay after the tv_realPay
            // assignment above.
            layout_paylist.setVisibility(View.GONE);
            //增加总分销的处理
            tv_realPay.setText("¥ " + XNumberUtils.formatDoubleXX(2, detail.distributorTotal));
            //产品的总分销
            ll_distributorTotalAmount.setVisibility(View.VISIBLE);
            tv_distributorTotalAmount.setText("¥ " + XNumberUtils.formatDoubleXX(2, detail.distributorTotalAmount));
            //总分销优惠
            ll_distributorDiscountAmount.setVisibility(View.VISIBLE);
            tv_distributorDiscountAmount.setText("¥ " + XNumberUtils.formatDoubleXX(2, detail.distributorDiscountAmount));
        } else {
            layout_paylist.setVisibility(View.VISIBLE);
        }

        //订单明细开票记录
        List<Bean_DataLine_kaipiaoList> invoiceHeaderList = detail.invoiceHeaderList;
        // Only the first invoice header is shown and used for the popup. Any further headers are
        // ignored.
        if (invoiceHeaderList != null && invoiceHeaderList.size() != 0) {
            layout_kaipiao.setVisibility(View.VISIBLE);
            // The same first header also supplies the invoice id and name when the order is copied
            // in handleSpeedDetailData.
            Bean_DataLine_kaipiaoList bean = invoiceHeaderList.get(0);
            tv_kaipiao.setText(bean.name);
            kaipiaoPop = getInvoiceInfoPop(bean,0,null,null);
        } else {
            layout_kaipiao.setVisibility(View.GONE);
        }

        //结算部分 ------结束
    }

    /**
     * Each popup is built when its data arrives: kaipiaoPop in ui() and invoiceApplyPop after the
     * invoice-application request. onClick only shows them, and each stays null until its data has
     * been seen.
     */
    PopupWindow invoiceApplyPop;
    PopupWindow kaipiaoPop;

    /**
     * handleItemMoreInfo(detail)
     * 产品项列表启用区域
     */
    private void handleItemMoreInfo(Response_dinghuoOrderDetail detail) {
        // Rebuilds list from the response and gives every row its bottom-info entries. At most
        // five entries are shown per row. The recycler adapter is then refreshed.
        List<Bean_DataLine_SearchGood2> itemList = detail.orderInfo.items;
        // A null item list returns early, so the rows from the previous load stay on screen.
        if (itemList == null) {
            return;
        }
        list.clear();
        // Gift lines are added right after their parent. For example, A with gifts g1 and g2,
        // followed by B, gives the rows [A, g1, g2, B].
        for (Bean_DataLine_SearchGood2 item : itemList) {
            list.add(item);
            List<Bean_DataLine_SearchGood2> giveItems = item.giveItems;
            if (giveItems != null) {
                list.addAll(giveItems);//产品的赠品数据
            }
        }

        for (Bean_DataLine_SearchGood2 item : list) {
            // Both lists are cleared first so that running this again on the same objects does not
            // add duplicate entries.
            item.allBottomInfos.clear();
            item.showBottomInfos.clear();

            //===================建议物流显示===========
            if (isShowItemLogistics && !TextUtils.isEmpty(item.logisticsProviderName)) {
                item.allBottomInfos.add(new Bean_gwc_attr("建议物流商", item.logisticsProviderName));
            }
            //===================到货日期===========
            if(enableLeadTimeSet&& !TextUtils.isEmpty(item.expectedDate)){
                item.allBottomInfos.add(new Bean_gwc_attr("到货日期", item.expectedDate));
            }

            // Objects.equals compares against a boxed Integer 1, so the weight and volume lines
            // appear only when the decoration value is exactly that Integer.
            if (Objects.equals(decorationMap.get("lineWeight"), 1)) {
                item.allBottomInfos.add(new Bean_gwc_attr("重量", XNumberUtils.formatDoubleXX(item.weight) + "公斤"));
                item.allBottomInfos.add(new Bean_gwc_attr("体积", XNumberUtils.formatDoubleXX(item.volume) + "cm³"));
            }

            if (item.attrs != null) {
                if (item.attrs.size() > 0) {
                    item.allBottomInfos.add(new Bean_gwc_attr("商品属性", " "));
                }
            }

            // Each delivered, received or refunded count is added only when nonzero, and its
            // item.unit is appended. The "已收货" alias is the one initMoreInfoList makes clickable.
            if (item.baseDeQuantity != 0) {
                item.allBottomInfos.add(new Bean_gwc_attr("已发货", XNumberUtils.formatDoubleX(item.baseDeQuantity) + item.unit));
            }
            if (item.baseReQuantity != 0) {
                item.allBottomInfos.add(new Bean_gwc_attr("已收货", XNumberUtils.formatDoubleX(item.baseReQuantity) + item.unit));
            }
            if (item.refundUnitQuantity != 0) {
                item.allBottomInfos.add(new Bean_gwc_attr("已退货", XNumberUtils.formatDoubleX(item.refundUnitQuantity) + item.unit));
            }


            // Only the first five entries are kept for display. For example, 7 entries leave 5 in
            // showBottomInfos, while allBottomInfos keeps all 7.
            if (item.allBottomInfos.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    item.showBottomInfos.add(item.allBottomInfos.get(i));
                }
            } else {
                item.showBottomInfos.addAll(item.allBottomInfos);
            }

        }
        // One refresh of the recycler adapter after every row has been rebuilt.
        adapter.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Rows are bound from list. Clicks are reported only for the BOM toggle bar and the
        // product image, the two view ids in the array.
        return new X1Adapter_RecyclerView_addHeaderFooter(list,
                R.layout.d_listview_order_detail_goods_item, new int[]{R.id.ll_bmItems_show,
                R.id.iv_img,},
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                        Bean_DataLine_SearchGood2 item = list.get(position);
                        switch (v.getId()) {
                            case R.id.ll_bmItems_show://展开/收起item
                                // The expanded state lives on the bean, so the rebind after
                                // notifyDataSetChanged draws the BOM list open or closed.
                                item.userIsShowBom = !item.userIsShowBom;
                                adapter.notifyDataSetChanged();
                                break;
                            case R.id.iv_img://查看产品详情
                                startActivityWithAnim(GoodsNoteDetailActivity.class, false
                                        , item.itemId);
                                break;
                        }
                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, final int position) {
                        final Bean_DataLine_SearchGood2 item = list.get(position);

                        // Plain products, with an empty type name or "商品", get plain text and may
                        // show a marketing plan. Any other type is drawn as a tag in front of the
                        // name, and its plan row is always hidden.
                        XTagsTextView itemView = (XTagsTextView) holder.getItemView(R.id.tv_name);
                        String productTypeName = item.productTypeName;
                        if (TextUtils.isEmpty(productTypeName) || "商品".equals(productTypeName)) {
                            // The SKU barcode is added in square brackets when present. For
                            // example, "Tea" with barcode 690123 becomes "Tea [690123]".
                            itemView.setText(item.itemName + (!TextUtils.isEmpty(item.skuBarcode) ? String.format(" [%s]", item.skuBarcode) : ""));

                            //营销方案绘制
                            if (!TextUtils.isEmpty(item.planTitle) && item.orderPromotion == 0) {
                                //服务项名称，固定外套“[]”
                                holder.setVisibility(R.id.layout_item_plan, View.VISIBLE);
                                // The plan row is shown only for a line with a plan title and
                                // orderPromotion 0. The type name gets square brackets.
                                holder.setTextView(R.id.tv_spTypeName, "[" + item.spTypeName + "]");
                                holder.setTextView(R.id.tv_planTitle, item.planTitle);
                            } else {
                                holder.setVisibility(R.id.layout_item_plan, View.GONE);
                            }

                        } else {
                            List<String> tags = new ArrayList<>();
                            tags.add(productTypeName);
                            itemView.setTextAndTags(tags,R.layout.c_layout_tags_text_type, item.itemName + (!TextUtils.isEmpty(item.skuBarcode) ? String.format(" [%s]", item.skuBarcode) : ""));
                            holder.setVisibility(R.id.layout_item_plan, View.GONE);
                        }

                        XGlideUtils.loadImage(activity, item.imageUrl, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                        if (!TextUtils.isEmpty(item.specName)) {
                            holder.setVisibility(R.id.tv_spec, View.VISIBLE);
                            holder.setTextView(R.id.tv_spec, item.specName);
                        } else {
                            holder.setVisibility(R.id.tv_spec, View.GONE);
                        }
                        holder.setVisibility(R.id.tv_skuBarcode, View.GONE);

                        // The price is per item.unit, while the quantity is in the ordered
                        // itemUnit.
                        holder.setTextView(R.id.tv_price, item.realPrice + "/" + item.unit);
                        holder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(item.itemQuantity) + item.itemUnit);
                        // The total line appears only when the two units differ. For example, 2
                        // boxes shows "数量 2箱" plus "总数 24个" when the total quantity is 24 pieces.
                        if (item.unit != null && !item.unit.equals(item.itemUnit)) {
                            holder.setVisibility(R.id.tv_totalumber, View.VISIBLE);
                            holder.setTextView(R.id.tv_totalumber, "总数 " + XNumberUtils.formatDoubleX(item.quantity) + item.unit);
                        } else {
                            holder.setVisibility(R.id.tv_totalumber, View.GONE);
                        }

                        /*---------服务于bom-start-------------------------*/
                        //当子组件有数据时，创建子组件集合
                        final List<Bean_DataLine_SearchGood2> bmItems = item.bmItems;
                        // The BOM bar appears only for lines with component items. Its expanded or
                        // collapsed look follows userIsShowBom.
                        if (bmItems != null && bmItems.size() != 0) {
                            holder.setVisibility(R.id.ll_bmItems, View.VISIBLE);
                            if (item.userIsShowBom) {
                                holder.setVisibility(R.id.list_bmItems, View.VISIBLE);
                                holder.setTextView(R.id.tv_bmItems_show, "收起");
                                holder.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);

                                //绘制子组件列表
                                XFixHeightListView bmItemLisitView = (XFixHeightListView) holder.getItemView(R.id.list_bmItems);
                                // A new adapter for the components is created on each bind while
                                // the row is expanded. Each component row shows name, spec,
                                // quantity, price and image, and then applies the BOM decoration
                                // rules.
                                bmItemLisitView.setDividerHeight(0);
                                //以bmItems为数据创建adapter
                                bmItemLisitView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_userselect_record_item_ghgl_bomitem
                                        , bmItems, null, new X1BaseListener() {
                                    @Override
                                    public void viewHolder(X1BaseViewHolder holder1, int position) {
                                        // Component rows read realQuantity and salePrice, not the
                                        // order-line fields that the parent row uses.
                                        Bean_DataLine_SearchGood2 bStock = bmItems.get(position);
                                        holder1.setTextView(R.id.tv_name, bStock.itemName);
                                        if (!TextUtils.isEmpty(bStock.specName)) {
                                            holder1.setVisibility(R.id.tv_spec, View.VISIBLE);
                                            holder1.setTextView(R.id.tv_spec, bStock.specName);
                                        } else {
                                            holder1.setVisibility(R.id.tv_spec, View.GONE);
                                        }
                                        holder1.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(bStock.realQuantity) + bStock.unit);
                                        holder1.setTextView(R.id.tv_price, "" + bStock.salePrice);
                                        holder1.setTextView(R.id.tv_unit, "/" + bStock.unit);
                                        XGlideUtils.loadImage(activity, bStock.headImageFull, holder1.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);

                                        //---------装饰器的控制------------------
                                        handleBomDecoration(holder1);
                                        //-------------------------------------
                                    }

                                    @Override
                                    public void onItemClick(X1BaseViewHolder holder, View v, int position) {

                                    }

                                    @Override
                                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

                                    }
                                }));
                            } else {
                                holder.setVisibility(R.id.list_bmItems, View.GONE);
                                holder.setTextView(R.id.tv_bmItems_show, "展开");
                                holder.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
                            }
                        } else {
                            holder.setVisibility(R.id.ll_bmItems, View.GONE);
                        }
                        /*---------服务于bom-end-------------------------*/

                        //获取更多属性
                        initMoreInfoList(item, holder);
                        // Runs after initMoreInfoList and before the attribute list is filled. It
                        // may hide the photo area for this row.
                        handleDecoration(holder);
                        XFixHeightListView attr_lisitView = (XFixHeightListView) holder.getItemView(R.id.attributes_listView);
                        // The attribute list's visibility, set inside initAttributesList, is
                        // checked on the lines below to decide whether the bottom area stays.
                        initAttributesList(attr_lisitView, item.mitemAttributes, item.specAttributes, 88);

                        // The last row gets no bottom divider.
                        holder.setVisibility(R.id.iv_bottom_line, position == (list.size() - 1) ? View.GONE : View.VISIBLE);

                        // The bottom area is hidden only when there are no bottom entries and the
                        // attribute list is hidden.
                        if ((item.allBottomInfos == null || item.allBottomInfos.size() == 0) && attr_lisitView.getVisibility() == View.GONE) {
                            //底部布局容器没有数据并且属性列表不可见的状况下，底部容器不可见
                            holder.setVisibility(R.id.layout_moreInfo, View.GONE);
                        }

                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

                    }
                });
    }


    private void initMoreInfoList(Bean_DataLine_SearchGood2 item, X1BaseViewHolder holder) {
        // Binds the row's bottom info through the shared helper. Tapping "已收货" opens unique-code
        // or batch detail only for a paid order (已付款) whose status is 已完成 or 部分收货. Unique-code is
        // checked before batch. Tapping "商品属性" opens the attribute screen in mode 2 with the
        // attributes as JSON.
        initGoodMoreInfo(item, holder, new OnGoodMoreInfoListener() {
            @Override
            public void onMoreInfoItemClick(X1BaseViewHolder holder1, View v, Bean_gwc_attr bean_gwc_attr, int position) {
                //点击了已收货
                if (bean_gwc_attr.alias.equals("已收货")&&"已付款".equalsIgnoreCase(payStatusName)&&("已完成".equalsIgnoreCase(orderStatusName)||"部分收货".equalsIgnoreCase(orderStatusName))) {
                    //唯一码商品
                    if (apii.isWeiyima(tag,item)) {
                        // Unique-code detail gets the order id and the line id prefixed with
                        // "in_".
                        api.startActivitySerializable(activity, OrderDetailItemUUIDActivity.class
                                , false, orderId, "in_" + item.orderItemId);
                    } else if (apii.isPici(tag,item)) {
                        //批次商品
                        startActivityWithAnim(ItemPiciListActivity.class, false
                                , tag, orderId, item.orderItemId);
                    }

                } else if (bean_gwc_attr.alias.equals("商品属性")) {
                    // 商品属性
                    api.startActivitySerializable(activity, DingHuoGoodAttrActivity.class, false,
                            2, XJsonUtils.obj2String(item.attrs));
                }
            }

            @Override
            public void onMoreInfoViewHolder(X1BaseViewHolder holder1, Bean_gwc_attr bean_gwc_attr, int position) {
                // Every key label gets a minimum width of 88 dp so the values line up across rows.
                TextView tv_attrValue = holder1.getTextView(R.id.tv_moreInfo_key);
                tv_attrValue.setMinWidth(api.dp2px(88));
                // 已收货，需要能查看唯一码和批次
                if ("已收货".equals(bean_gwc_attr.alias)
                        && "已付款".equalsIgnoreCase(payStatusName)&&("已完成".equalsIgnoreCase(orderStatusName)||"部分收货".equalsIgnoreCase(orderStatusName)) &&
                        (apii.isWeiyima(tag,item) || apii.isPici(tag,item))) {
                    // The underline and primary color use the same condition as the click handler,
                    // so the styled value is the one that responds to a tap.
                    api.setTextUnderLine(holder1.getTextView(R.id.tv_moreInfo_value), true);
                    holder1.getTextView(R.id.tv_moreInfo_value).setTextColor(getResources().getColor(R.color.primary_color));
                } else {
                    api.setTextUnderLine(holder1.getTextView(R.id.tv_moreInfo_value), false);
                    holder1.getTextView(R.id.tv_moreInfo_value).setTextColor(Color.parseColor("#333333"));
                }

                // The attribute row shows a right arrow. Other rows hide the icon, which is still
                // set to the edit image.
                if ("商品属性".equals(bean_gwc_attr.alias)) {
                    holder1.setVisibility(R.id.iv_edit, View.VISIBLE);
                    holder1.setImageView(R.id.iv_edit, R.mipmap.common_right);
                } else {
                    holder1.setVisibility(R.id.iv_edit, View.GONE);
                    holder1.setImageView(R.id.iv_edit, R.mipmap.edit_5);
                }
            }
        });
    }

    //根据装饰器处理图片布局和内容布局
    @Override
    public void handleDecoration(X1BaseViewHolder holder) {
        // The inherited handling runs first. With no decorations loaded, nothing more is done.
        super.handleDecoration(holder);
        if (decorationMap.size() == 0) {
            return;
        }

        // An imageUrl decoration of Integer 0 hides the photo and removes the info block's minimum
        // height. A missing key leaves the photo shown.
        if (Objects.equals(decorationMap.get("imageUrl"), 0)) {
            holder.getItemView(R.id.layout_itemPhoto).setVisibility(View.GONE);
            holder.getItemView(R.id.ll_goodInfo).setMinimumHeight(0);
        }
    }

    //根据装饰器处理bom子项的图片布局和内容布局
    private void handleBomDecoration(X1BaseViewHolder holder) {
        // Each rule hides its part only when the key maps to Integer 0. Keys that are missing or
        // set to other values leave the part visible.
        if (Objects.equals(decorationMap.get("imageUrl"), 0)) {
            holder.getItemView(R.id.rl_p).setVisibility(View.GONE);
            holder.getItemView(R.id.ll_goodInfo).setMinimumHeight(0);
        }

        if (Objects.equals(decorationMap.get("unitPrice"), 0)) {
            holder.getItemView(R.id.layout_price).setVisibility(View.GONE);
        }

        if (Objects.equals(decorationMap.get("amount"), 0)) {
            holder.getItemView(R.id.tv_selectCount).setVisibility(View.GONE);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A reused activity takes the new order id and reloads everything for it.
        super.onNewIntent(intent);
        orderId = intent.getStringExtra("0");
        L.sdk("---onNewIntent,orderId=" + orderId);
        update();
    }

    //弹窗选项点击
    @Override
    protected void onPopClick(String name) {
        // The names must match the strings handlePop puts into list_pop. Pay opens the pay-type
        // screen with the remaining amount and a boolean that is true only when payStatus is "BP".
        if (name.equals("去支付")) {
            //进入支付方式选择页面
            startActivityWithAnim(RePayTypeListDingHuoActivity.class, false,
                    "TAG_Add_New_DingHuo_Order_Type_mgr", orderInfo.orderId,
                    orderInfo.orderType, orderInfo.remainingAmount, orderInfo.companyId, orderInfo.payStatus.equals("BP"));
        } else if (name.equals("确认受理")) {
            // Request codes 366 and 367 tell confirm from reject in onActivityResult.
            startActivityForResult(OrderOperateActivity.createIntent(activity, "确认受理", null), 366);
        } else if (name.equals("拒绝受理")) {
            startActivityForResult(OrderOperateActivity.createIntent(activity, "拒绝受理", null), 367);
        } else if (name.equals("取消")) {
            // The cancel request is sent only after the positive button. Success does not hide the
            // loader here; the reload started by update() handles it.
            api.createAlertDialog(activity, "是否确认取消订单?", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        showLoad();
                        apii.cancelDinghuoOrder(activity, orderId, new XResponseListener2<BaseResponse_Reabam>() {
                            @Override
                            public void succeed(BaseResponse_Reabam response, Map<String, String> headerMap) {
                                update();//更新数据
                            }

                            @Override
                            public void failed(String errCode, String errMsg) {
                                hideLoad();
                                toast(errMsg);
                            }
                        });
                    }
                }
            }).show();
        } else if (name.equals("复制")) {
            // The warehouse id is published to App before either copy route.
            App.mgr_whsId = whsId;
            //复制-->极速版订货单
            if (isOfflineOrder) {
                // Offline orders are copied locally into the speed-order cart and then open the
                // speed selection screen.
                getSpeedOrderData(true, "极速版复制");
            } else {
                // Online orders first switch the active company on the server, then renew the
                // order, then open the submit screen.
                doSwitchDingHuoCompany();
            }
        }
    }

    /**
     * 复制进入极速版页面 的数据处理
     *
     * @param isCopy 是否是复制
     * @param type   传给下一页面的类型
     */
    private void getSpeedOrderData(boolean isCopy, String type) {
        // Fills the speed-order cart from the loaded detail, stores the company id, sends a
        // refresh broadcast, and then fetches the company before opening the next screen.
        showLoad(false);

        // The cart header is built before the lines, and both read detailRes and orderInfo from
        // the last successful load.
        handleSpeedDetailData(isCopy);
        handleSpeedGoodData();
        // The company id is saved under the same preference key that the online copy route uses.
        XSharePreferencesUtils.saveString("SP_dingHuo_companyId_mgr",companyId);
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);

        // The loader shown above is hidden only by this request's callbacks.
        getCompanyInfo(type);

    }

    private void getCompanyInfo( String type) {
        // Requests the company's info. On success it stores the result on the shared cart and
        // opens the speed selection screen with the speed tag, the copy type and the order type
        // id.
        apii.dinghuoshangInfo_forGongHuoGuanLi(activity,companyId,true, new XResponseListener<Response_dinghuoshang>() {
            @Override
            public void succeed(Response_dinghuoshang response) {
                hideLoad();
                App.getDingHuoShoppingCart().companyInfo = response;
                // The order type id is null when no order has been loaded.
                String orderTypeId = orderInfo != null ? orderInfo.orderTypeId : null;
                api.startActivitySerializable(activity, UserSelectRecordList_dingHuoActivity_spec.class, false
                    , "TAG_Add_New_DingHuo_Order_Type_Speed_mgr",type, orderTypeId);
            }

            @Override
            public void failed(int code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * 将订货单商品写入极速版购物车
     */
    private void handleSpeedGoodData() {
        // Writes each order line into the speed-order cart with its ordered quantity, unit, unit
        // rate and price. Without items nothing is cleared or written.
        if (detailRes.orderInfo==null||detailRes.orderInfo.items == null) {
            return;
        }
        //1：清空原订货单数据
        apii.delAllUserSelectGHGL_forRecordList("TAG_Add_New_DingHuo_Order_Type_Speed_mgr");

        //2：字段赋值给全局购物车数据
        for (Bean_DataLine_SearchGood2 item : detailRes.orderInfo.items) {// * 单位用item内的单位
            //----购物车数据赋值----
            item.dealPrice = item.listPrice;
            item.userSelectQuantity = item.itemQuantity;
            item.userSelectUnitName = item.itemUnit;

            // Turns line totals into per-unit values, e.g. weight 30 over quantity 12 gives 2.5.
            // The division is applied to detailRes's own items, once per loaded response.
            if (speedUnitValuesRes != detailRes) {
                item.volume = XNumberUtils.div_double(item.volume, item.quantity, 2);
                item.weight = XNumberUtils.div_double(item.weight, item.quantity, 2);
            }

            boolean hasUnit = false;
            boolean hasUnitPrice = false;
            //获取固定商品单位比例
            if (item.unitList != null) {
                // The first unit in unitList whose name matches the ordered unit gives the unit
                // rate. If that unit has a price and the line has no price list yet, a one-entry
                // price list is also built from it.
                for (Bean_UnitList_searchGood unitItem : item.unitList) {
                    //订货时item的单位在unitList里列表
                    if (unitItem.unitName.equals(item.itemUnit)) {
                        hasUnit = true;
                        //将固定商品单位对比订货item的单位，并获取相应比例
                        item.userSelectUnitRate = unitItem.unitRate;
                        //组织单位价格数据
                        if (!TextUtils.isEmpty(unitItem.itemUnitPrice) && (item.unitPriceList == null || item.unitPriceList.size() == 0)) {
                            //未有组装过，就组装填值
                            item.unitPriceList = new ArrayList<>();
                            // The price string is turned into a double. The entry carries the spec
                            // id and unit name of the matched unit.
                            Bean_unit_spec_price priceItem = new Bean_unit_spec_price();
                            priceItem.specId = unitItem.specId;
                            priceItem.price = XNumberUtils.string2Double(unitItem.itemUnitPrice);
                            priceItem.unitName = unitItem.unitName;
                            item.unitPriceList.add(priceItem);
                            hasUnitPrice = true;
                        }
                        break;
                    }
                }
            }

            // With no matching unit, or no unitList, the rate falls back to 1.
            if (!hasUnit) {
                //没有匹配的单位时，默认为1
                item.userSelectUnitRate = 1;
            }
            //改价
            if (!hasUnitPrice && item.listPrice != item.realPrice) {
                // A changed price is marked only when no unit price list was built here and the
                // real price differs from the list price. The line's own itemUnitPrice is then
                // used.
                item.userSelectPrice = item.itemUnitPrice;
                item.userSelectPriceHasChange = true;
            }
            // Each line is saved under the speed tag together with the warehouse unique-code and
            // batch flags from update().
            apii.saveUserSelectItemGHGL_notScanActivityAdd("TAG_Add_New_DingHuo_Order_Type_Speed_mgr"
                    ,isCangkuEnableUniqueCode,isCangkuEnablePici,item,0);
        }
        // Marks this response as converted, so copying it again does not divide weight and volume
        // a second time.
        speedUnitValuesRes = detailRes;
    }

    /**
     * 将订货单详情写入极速版购物车
     *
     * @param isCopy 是否是复制
     */
    private void handleSpeedDetailData(boolean isCopy) {
        // Builds a new cart header and replaces App.dingHuoShoppingCart with it. The invoice,
        // delivery, urgent delivery, order type, warehouse, salesman and remark come from the
        // loaded order.
        Bean_Data_shoppingcartDetail dinghuo_shoppingcartDetail = new Bean_Data_shoppingcartDetail();
        // Only the first invoice header is carried over, together with the order's openInvoice
        // value.
        if (orderInfo.invoiceHeaderList != null && orderInfo.invoiceHeaderList.size() > 0) {
            Bean_cartInvoiceHeader_dinghuo bean_cartInvoiceHeader_dinghuo = new Bean_cartInvoiceHeader_dinghuo();
            bean_cartInvoiceHeader_dinghuo.openInvoice = orderInfo.openInvoice;
            bean_cartInvoiceHeader_dinghuo.invoiceId = orderInfo.invoiceHeaderList.get(0).id;
            bean_cartInvoiceHeader_dinghuo.invoiceName = orderInfo.invoiceHeaderList.get(0).name;
            dinghuo_shoppingcartDetail.cartInvoiceHeader = bean_cartInvoiceHeader_dinghuo;
        }

        // This is the same object as detailRes.deliveryInfo, so setting expectedDate below also
        // changes the loaded response.
        Bean_dinghuo_delivery deliveryTypeInfo = detailRes.deliveryInfo;
        // An empty delivery date falls back to today's date in yyyy-MM-dd form.
        if (TextUtils.isEmpty(deliveryTypeInfo.deliveryDate)) {
            deliveryTypeInfo.expectedDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
        } else {
            deliveryTypeInfo.expectedDate = deliveryTypeInfo.deliveryDate;
        }
        dinghuo_shoppingcartDetail.deliveryTypeInfo = deliveryTypeInfo;

        //加急配送
        Bean_plusUrgentExpressFee urgentExpressFee = new Bean_plusUrgentExpressFee();
        // Urgent-delivery and warehouse values come from ordExtend.
        urgentExpressFee.plusUrgentDeliverySel = orderInfo.ordExtend.plusUrgentDeliveryEnable;
        urgentExpressFee.plusUrgentExpressFeeAmount = orderInfo.ordExtend.plusUrgentExpressFeeAmount;
        dinghuo_shoppingcartDetail.plusUrgentExpressFee = urgentExpressFee;


        //订单类型
        Bean_dingHuo_type bean_dingHuo_type = new Bean_dingHuo_type();
        // Copies the order's type id, code and name into the cart's order-type object.
        bean_dingHuo_type.orderTypeId = orderInfo.orderTypeId;
        bean_dingHuo_type.orderTypeCode = orderInfo.orderType;
        bean_dingHuo_type.orderTypeName = orderInfo.orderTypeName;
        dinghuo_shoppingcartDetail.orderType = bean_dingHuo_type;
        //发货仓库
        Bean_stock_info stock_info = new Bean_stock_info();
        stock_info.whsId = orderInfo.ordExtend.deliveryWhsId;
        stock_info.whsName = orderInfo.ordExtend.deliveryWhsName;
        dinghuo_shoppingcartDetail.stockInfo = stock_info;

        // The only caller here passes true, so the cart leaves orderId and orderNo unset.
        if (!isCopy) {
            //当不是复制时
            dinghuo_shoppingcartDetail.orderId = orderId;
            dinghuo_shoppingcartDetail.orderNo = orderNo;
        }
        //业务员
        dinghuo_shoppingcartDetail.salesmanId = orderInfo.salesId;
        // The salesman id and name, and the remark, are copied over as they are.
        dinghuo_shoppingcartDetail.salesmanName = orderInfo.salesName;
        dinghuo_shoppingcartDetail.remark = orderInfo.remark;
        // Serialized after the delivery change above, so the stored JSON includes the new
        // expectedDate.
        dinghuo_shoppingcartDetail.detailResStr = XJsonUtils.obj2String(detailRes);
        App.dingHuoShoppingCart = dinghuo_shoppingcartDetail;
    }

    //处理复制操作的后续流程
    private void doCopyOrder() {
        // Asks the server to renew this order. On success it opens the submit screen with the
        // normal order tag; on failure it shows a toast.
        showLoad();
        apii.reNewOrderForDinghuo(activity, orderId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headerMap) {
                hideLoad();
                startActivityWithAnim(SubmitDingHuoOrderActivity.class, false,
                        "TAG_Add_New_DingHuo_Order_Type_mgr");
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * Switches the active company, saves its id, and only then starts the renew request.
     */
    private void doSwitchDingHuoCompany() {
        // The loader stays up from here through doCopyOrder, which shows it again and hides it in
        // its own callbacks.
        showLoad();
        apii.doSwitchDingHuoCompany(activity, companyId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headerMap) {
                // The preference is written only after the server accepted the company switch.
                XSharePreferencesUtils.saveString("SP_dingHuo_companyId_mgr",companyId);
                doCopyOrder();
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    //--------弹窗中所属功能点击结束---------------------------//

    @Override
    public void onBackPressed() {
        // Broadcasts the id and the current status names so another screen can update this order,
        // then closes. The title-bar back button in onClick does the same.
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_dinghuoOrder_list, orderId, orderStatusName, payStatusName);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data counts. The remark entered on the operate screen
        // comes back in extra "0".
        if (resultCode == Activity.RESULT_OK && data != null) {
            //完成了订单受理操作
            if (requestCode == 366) {
                //确认受理
                doDingHuoAccept("YA", data.getStringExtra("0"));
            } else if (requestCode == 367) {
                // Confirm sends status "YA" and reject sends "YR". Both go through
                // doDingHuoAccept.
                doDingHuoAccept("YR", data.getStringExtra("0"));
            }
        }
    }

    private void doDingHuoAccept(String status, String remark) {
        // Sends the accept or reject decision with its remark and reloads the whole screen on
        // success.
        showLoad();
        apii.doDingHuoAccept(activity, orderId, status, remark, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headerMap) {
                hideLoad();
                update();
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are handed back here. Header views register this activity as listener directly in
        // initTopBar.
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

    @Override
    public void onClick(View view) {
        // The inherited handler runs first, so ids not listed below, such as layout_moreBar, are
        // handled there.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_copy_orderName: {
                api.copyTextToSystemClipboard(tv_orderName.getText().toString());
                toast("复制成功");
                break;
            }
            case R.id.layout_kaipiao:
                // The popup was built by ui() when the order had an invoice header. The row is
                // visible only in that case.
                api.showAtLocationPopWindow(activity, kaipiaoPop);
                break;
            case R.id.layout_invoiceApply:
                // The popup was built after the invoice-application request found an applied
                // record.
                api.showAtLocationPopWindow(activity, invoiceApplyPop);
                break;
            case R.id.x_titlebar_left_iv: {
                // The broadcast lets another screen update this order's row before the screen
                // closes.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_dinghuoOrder_list, orderId, orderStatusName, payStatusName);
                finish();
            }
            break;
            case R.id.layout_slInfo: {
                //查看受理记录列表
                if (acceptRecords != null && acceptRecords.size() > 1) {
                    // A single record is already shown in the header, so the list screen opens
                    // only for two or more records.
                    startActivityWithAnim(DinghuoAcceptListActivity.class, false, XJsonUtils.obj2String(acceptRecords));
                }
            }
            break;
            case R.id.layout_totalOverbookAmount: {//查看超订商品
                // Opens the overbooked products for this order with a fade animation. The row is
                // clickable only when ui() found a positive overbooked amount.
                api.startActivitySerializableWithAnim(activity, OverBookProductsActivity.class, false
                        , android.R.anim.fade_in, android.R.anim.fade_out, orderId);
            }
            break;
            case R.id.iv_copy_companyCode: {
                api.copyTextToSystemClipboard(tv_companyCode.getText().toString());
                toast("复制成功");
                break;
            }
            case R.id.iv_copy_companyName: {
                api.copyTextToSystemClipboard(tv_companyName.getText().toString());
                toast("复制成功");
                break;
            }
            default:
                break;
        }
    }

    private void uiAccept(Response_dinghuoOrderDetail detailRes) {
        // Shows the first acceptance record in the header. An empty or null list hides the block.
        List<Bean_dinghuo_acceptInfoList> list_accept = detailRes.acceptRecords;
        acceptRecords = list_accept;
        // The first element is treated as the latest record.
        if (list_accept != null && list_accept.size() != 0) {
            layout_slInfo.setVisibility(View.VISIBLE);
            //仅展示最新一条数据
            Bean_dinghuo_acceptInfoList acceptInfoList = list_accept.get(0);
            tv_slcaozuoren.setText(acceptInfoList.createName);//操作人
            tv_slcaozuoTime.setText(acceptInfoList.createDate);//操作时间
            tv_slResult.setText(acceptInfoList.statusName);
            tv_slRemark.setText(acceptInfoList.remark);
            // The arrow appears only when there are more records to view, which matches the click
            // rule in onClick.
            if (list_accept.size() > 1) {
                iv_sl.setVisibility(View.VISIBLE);
            } else {
                iv_sl.setVisibility(View.GONE);
            }
        } else {
            layout_slInfo.setVisibility(View.GONE);
        }
    }

    //确认受理和拒绝受理等弹窗选项
    private void handlePop(Response_dinghuoOrderDetail detailRes) {
        // Rebuilds list_pop from permissions and the order status, then refreshes the popup. For
        // example, payStatus "NP", status "NA", needPay 1, every permission and hasAuthority 1
        // give [复制, 去支付, 取消, 确认受理, 拒绝受理]; payStatus "BP" leaves out 取消.
        list_pop.clear();
        String payStatus = detailRes.orderInfo.payStatus;                      //财务状态
        String payStatusName = detailRes.orderInfo.payStatusName;
        String action = detailRes.orderInfo.orderStatus;                //订单状态
        String actionName = detailRes.orderInfo.orderStatusName;

        // Each action is added only when Utils.funs grants the matching permission key.
        if (Utils.funs("supply:b2b:mgr:copy")) {
            list_pop.add("复制");
        }

        layout_sfDetail.setVisibility(View.VISIBLE);
        // Pay and cancel can only be offered for these three pay statuses, compared exactly and
        // with case.
        if (payStatus.equals("NP") || payStatus.equals("BP") || payStatus.equals("UP")) {
            // Pay also needs the order status to be "NA" or "YA" and the needPay field, not the
            // local realMoney copy in ui(), to be 1.
            if ((action.equals("NA") || action.equals("YA")) && needPay == 1) {
                if (Utils.funs("supply:b2b:mgr:pay")) {
                    list_pop.add("去支付");
                }
            }
            // Cancel is limited to status "NA" and any pay status other than "BP".
            if (action.equals("NA")) {
                if (!payStatus.equals("BP")) {
                    if (Utils.funs("supply:b2b:mgr:cancel")) {
                        list_pop.add("取消");
                    }
                }
            }
        }

        //在订单未受理状态且拥有"权限"下  添加【 确认受理、拒绝受理】 ,
        if (action.equalsIgnoreCase("NA")) {
            // Accept and reject need acceptInfo with hasAuthority 1. The contains checks keep each
            // entry from being added twice.
            if (detailRes.acceptInfo != null && detailRes.acceptInfo.hasAuthority == 1) {
                if (!list_pop.contains("确认受理")) {
                    list_pop.add("确认受理");
                }
                if (!list_pop.contains("拒绝受理")) {
                    list_pop.add("拒绝受理");
                }
            }
            //当订单未受理时隐藏源单显示
            layout_sfDetail.setVisibility(View.GONE);
        }

        // The popup view is rebuilt from list_pop before its adapter is refreshed.
        handlePopView();
        helper.adapter.notifyDataSetChanged();
        L.sdk("list_pop=" + list_pop.toString());
    }

}
