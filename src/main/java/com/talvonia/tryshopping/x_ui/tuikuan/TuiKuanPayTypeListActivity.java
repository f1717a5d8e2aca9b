/*
 * Shows the refund payment methods for a refund and submits the refund through the method the user
 * picks. The mode comes from intent extra "0". An empty value means a goods refund or exchange,
 * "TAG_Member_refund_deposit_order" means a deposit-order refund, and "TAG_Order_All_Refund" means
 * a whole-order refund. initIntent derives the amount owed and the goods lines from extras, and
 * update() loads the method rows into list. A row click opens a dialog activity or the
 * card-terminal app. onActivityResult then calls tuikuan() or depositOrderRefund(). Shared fields
 * such as payCode, tuikuanMoney, zhaoling, yMoney and wMoney carry state between these steps, so
 * they must be set before the submit call reads them.
 */
package com.talvonia.tryshopping.x_ui.tuikuan;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.exchange.ExchangeSubmitUpbean;
import com.talvonia.tryshopping.util.DoubleUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.member.depositOrder.DepositOrderListActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_storage_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_submit_storage_relocate_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_cycle_sale_order_item;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Response_memberCardDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_getMemberShoppingCardSet;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_refundPay_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Request_add_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Response_add_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Bean_DataLine_memberFWList;
import com.talvonia.tryshopping.xsdkoperation.entity.shangmi.Request_shangmi_yinhangka_tuikuan;
import com.talvonia.tryshopping.xsdkoperation.entity.shangmi.Response_shangmi_tuikuan;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Bean_tradingList;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Bean_tuiKuanType;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Response_getRefundGroupPayType;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Response_tuiKuan;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Response_tuiKuanType;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TuiKuanPayTypeListActivity extends XBaseRecyclerViewActivity {


    /**
     * Rows bound by the adapter; each loader clears and refills it, then calls
     * notifyDataSetChanged.
     */
    List<Bean_tuiKuanType> list = new ArrayList<>();
    /**
     * Goods lines sent with every tuikuan() call; filled only in the empty-tag mode and rebuilt
     * from scratch each time initIntent runs.
     */
    List<ExchangeSubmitUpbean> exchangeSubmitUpbean = new ArrayList<>();

    private String tag, placeType, memberId, orderId, refundId, rgtype, remark, refundApplyId, reasonId;
    String deliveryId, companyId, postingDate;
    private String staffId;
    /**
     * yMoney and wMoney feed tv_yiTuiKuan and tv_weiTuiKuan and are replaced by the server's
     * values after each successful submit; the amount submitted is tuikuanMoney minus zhaoling.
     */
    double totalWeiTuiKuan, tuikuanMoney, zhaoling, yMoney, wMoney;
    private int isBuyBack, isGiveBack;
    /**
     * Overwritten on every row click with the clicked row's code, then read later by tuikuan() and
     * depositOrderRefund().
     */
    private String payCode; //付款方式
    boolean isDelivery; //是否需要配送单
    TextView tv_weiTuiKuan, tv_yiTuiKuan, tv_notice;
    LinearLayout ll_payInfo;

    /**
     * equipmentIdentity is set by initShangMi and sent with the method query; transactionDate and
     * referenceNo are filled only by the card-terminal path.
     */
    String equipmentIdentity, transactionDate, referenceNo;
    String cardType, cardSId;
    private String cashierGroupId;
    /**
     * Non-null only when extra "22" holds cycle-sale items; it holds their ids.
     */
    private List<String> cycleSaleRefundItems;
    /**
     * True while a group row's sub-list is shown; update() and onBackPressed branch on it before
     * anything else.
     */
    private boolean isCustomGroup;
    private Request_add_depositOrder depositInfo;
    private String retailDepositOrderId;
    private List<Bean_refundPay_depositOrder> depositDeductionRefunds;
    private List<Bean_Staff> staffInfo;

    @Override
    public void setView() {
        // initIntent must run before the title line, because the title reads totalWeiTuiKuan,
        // which initIntent computes.
        tag = getIntent().getStringExtra("0");
        initIntent();
        // The raw double is concatenated, so 12.5 shows as "12.5", not "12.50".
        setXTitleBar_CenterText("应退款 ¥" + totalWeiTuiKuan);
        initTopBar();
        // equipmentIdentity must be set before getTuikuanTypes sends it.
        initShangMi();

    }

    /**
     * Once the member's card settings have loaded, isInit lets later update() calls skip straight
     * to the method query.
     */
    private boolean isInit;
    /**
     * Stays 0 until the server returns a value; MCardPay rows are hidden unless it is 1.
     */
    private int shoppingcardCanUse;

    /**
     * Reads the extras for the current mode; in the empty-tag mode it also computes
     * totalWeiTuiKuan and wMoney and builds the submit lines.
     */
    private void initIntent() {
        if (TextUtils.isEmpty(tag)) {
            setSwipeRefreshLayoutEnable(false);
            orderId = getIntent().getStringExtra("3");
            Serializable serializableExtra = getIntent().getSerializableExtra("1");
            // Extra "1" must hold a MemberItemBean in this mode, or the cast throws.
            if (serializableExtra != null) memberId = ((MemberItemBean) serializableExtra).getMemberId();
            placeType = getIntent().getStringExtra("2");

            refundId = getIntent().getStringExtra("4");
            rgtype = getIntent().getStringExtra("5");
            remark = getIntent().getStringExtra("6");
            staffId = getIntent().getStringExtra("7");

            isBuyBack = getIntent().getIntExtra("8", 0);
            isGiveBack = getIntent().getIntExtra("9", 0);

            L.sdk("---orderId=" + orderId + ",refundId=" + refundId + ",rgtype=" + rgtype);
            isDelivery = getIntent().getBooleanExtra("14", false);
            L.sdk("----isDelivery=" + isDelivery);
            deliveryId = getIntent().getStringExtra("15");

            String goodsStr = getIntent().getStringExtra("16");
            refundApplyId = getIntent().getStringExtra("17");
            String depositStr = getIntent().getStringExtra("18");
            reasonId = getIntent().getStringExtra("19");
            companyId = getIntent().getStringExtra("20");
            postingDate = getIntent().getStringExtra("21");
            String goodsStrCycle = getIntent().getStringExtra("22");
            List<Bean_cycle_sale_order_item> beans = null;
            if (!TextUtils.isEmpty(goodsStrCycle))
                beans = XJsonUtils.jsonToListX(goodsStrCycle, Bean_cycle_sale_order_item.class);
            String staffInfoStr = getIntent().getStringExtra("23");
            if (!TextUtils.isEmpty(staffInfoStr)) {
                staffInfo = XJsonUtils.jsonToListX(staffInfoStr, Bean_Staff.class);
            }

            exchangeSubmitUpbean.clear();
            if (!TextUtils.isEmpty(goodsStr)) {
                List<Bean_DataLine_SearchGood2> goods = XJsonUtils.jsonToListX(goodsStr, Bean_DataLine_SearchGood2.class);
                // With cycle items present, the total comes from those items, not from goods: for
                // example, 10.0×2 plus 5.5×1 gives 25.5. Goods here are converted without storage
                // locations, batches or services.
                if (beans != null && beans.size() > 0) {
                    cycleSaleRefundItems = new ArrayList<>();
                    for (Bean_cycle_sale_order_item cycleItem : beans) {
                        totalWeiTuiKuan = DoubleUtil.add(totalWeiTuiKuan, cycleItem.userSelectPrice * cycleItem.quality);
                        cycleSaleRefundItems.add(cycleItem.id);
                    }
                    for (Bean_DataLine_SearchGood2 good : goods) {
                        exchangeSubmitUpbean.add(
                                new ExchangeSubmitUpbean(good.itemId, good.specId, good.userSelectQuantity, good.dealPrice,
                                        good.userSelectPrice, TextUtils.isEmpty(good.orderItemId) ? good.id : good.orderItemId,
                                        good.uiqCodeList, good.userSelectUnitName, good.userSelectUnitRate, good.userSelectDelivery == null ? null : good.userSelectDelivery.deliveryId)
                        );
                    }
                } else {
                    // Resets the total so a repeated call does not add onto an old sum.
                    totalWeiTuiKuan = 0;
                    for (Bean_DataLine_SearchGood2 good : goods) {
                        ExchangeSubmitUpbean bean = getExchangeBean(good);
                        // Only services the user selected are attached; if none is selected,
                        // memberServiceBuyIds is left unset.
                        if (good.memberServiceBuys != null) {
                            List<String> memberServiceBuyIds = new ArrayList<>();
                            for (Bean_DataLine_memberFWList servic : good.memberServiceBuys) {
                                if (servic.isUserSelect) memberServiceBuyIds.add(servic.memberServiceBuyId);
                            }
                            if (memberServiceBuyIds.size() > 0) bean.memberServiceBuyIds = memberServiceBuyIds;
                        }
                        // The JSON round trip builds new BeanPdaPici objects. Setting quantity and
                        // specId below therefore changes the submitted copies, not the entries in
                        // good.batchList.
                        bean.batchList = XJsonUtils.jsonToListX(XJsonUtils.obj2String(good.batchList), BeanPdaPici.class);
                        for (BeanPdaPici bb : bean.batchList) {
                            bb.quantity = bb.userSelectQuantity;
                            bb.specId = good.specId;
                        }
                        bean.labelLines = good.labelLines;
                        bean.staffInfo = good.staffInfo;
                        exchangeSubmitUpbean.add(bean);
                        // Line amount is quantity × unit rate × price: 3 boxes at rate 6 and price
                        // 1.5 add 27.0.
                        totalWeiTuiKuan = DoubleUtil.add(totalWeiTuiKuan, DoubleUtil.mul(good.userSelectQuantity * good.userSelectUnitRate, good.userSelectPrice));
                    }
                }
                // The two-place normalisation by d2d is applied once to the sum, not per line.
                totalWeiTuiKuan = XNumberUtils.d2d(2, totalWeiTuiKuan);

            }
            // A resumed refund (refundId present) replaces the computed total with extra "10" and
            // takes paid and remaining from "11" and "12". Otherwise yMoney is still 0 here, so
            // wMoney equals the total.
            if (refundId != null) {
                totalWeiTuiKuan = getIntent().getDoubleExtra("10", 0);
                yMoney = getIntent().getDoubleExtra("11", 0);
                wMoney = getIntent().getDoubleExtra("12", 0);
            } else {
                wMoney = totalWeiTuiKuan - yMoney;
            }
            // Deposit deductions lower the amount owed: a total of 100 with deductions of 30 and
            // 20 gives 50. wMoney is reset to that value even when extras "10" to "12" set it.
            if (!TextUtils.isEmpty(depositStr)) {
                List<Bean_refundPay_depositOrder> beans1 = depositDeductionRefunds = XJsonUtils.jsonToListX(depositStr, Bean_refundPay_depositOrder.class);
                double v = 0;
                for (Bean_refundPay_depositOrder b : beans1) {
                    v += b.refundMoney;
                }
                totalWeiTuiKuan -= v;
                wMoney = totalWeiTuiKuan;
            }
            L.sdk("----exchangeSubmitUpbean=" + XJsonUtils.obj2String(exchangeSubmitUpbean));
        } else if (tag.equals("TAG_Member_refund_deposit_order")) {
            depositInfo = (Request_add_depositOrder) getIntent().getSerializableExtra("1");
            memberId = getIntent().getStringExtra("2");
            staffId = getIntent().getStringExtra("3");
            totalWeiTuiKuan = getIntent().getDoubleExtra("4", 0);
            wMoney = totalWeiTuiKuan;
            if (depositInfo != null)
                retailDepositOrderId = depositInfo.retailDepositOrderId;

        } else if (tag.equals("TAG_Order_All_Refund")) {
            setSwipeRefreshLayoutEnable(false);
            orderId = getIntent().getStringExtra("1");
            totalWeiTuiKuan = getIntent().getDoubleExtra("2", 0);
        }
    }

    /**
     * Builds one submit line from a selected good. orderItemId falls back to id when empty.
     */
    private ExchangeSubmitUpbean getExchangeBean(Bean_DataLine_SearchGood2 b) {
        ExchangeSubmitUpbean upbean = new ExchangeSubmitUpbean(
                b.itemId,
                b.specId,
                b.userSelectQuantity,
                b.dealPrice, b.userSelectPrice,
                TextUtils.isEmpty(b.orderItemId) ? b.id : b.orderItemId,
                b.uiqCodeList,
                b.userSelectUnitName,
                b.userSelectUnitRate, b.userSelectDelivery == null ? null : b.userSelectDelivery.deliveryId);
        // Only locations with a positive selected quantity are sent; unitQty is rate × quantity,
        // so rate 12 with 2 units gives 24. If storageList has entries but none is positive, an
        // empty list is assigned.
        if (b.storageList != null && b.storageList.size() > 0) {
            List<Bean_submit_storage_relocate_info> input = new ArrayList<>();
            for (Bean_storage_info sl : b.storageList) {
                if (sl.userSelectQuantity > 0) {
                    Bean_submit_storage_relocate_info upbean1 = new Bean_submit_storage_relocate_info();
                    upbean1.itemId = b.itemId;
                    upbean1.itemName = b.itemName;
                    upbean1.specId = b.specId;
                    upbean1.storeLocationId = sl.id;
                    upbean1.storeLocationName = sl.storeLocationName;
                    upbean1.itemUnit = b.userSelectUnitName;
                    upbean1.itemUnitQty = sl.userSelectQuantity;
                    upbean1.unitRate = b.userSelectUnitRate;
                    upbean1.unit = b.unit;
                    upbean1.unitQty = XNumberUtils.mul(b.userSelectUnitRate, sl.userSelectQuantity);
                    input.add(upbean1);
                }
            }
            upbean.storeLocations = input;

        }
        return upbean;
    }

    private void initTopBar() {
        // Inflates the amount bar and adds it to layout_topbar; it shows yMoney and wMoney as
        // computed by initIntent.
        View view = api.getView(this, R.layout.c_tuikuan_topbar);
        tv_notice = (TextView) view.findViewById(R.id.tv_notice);
        ll_payInfo = (LinearLayout) view.findViewById(R.id.ll_payInfo);
        tv_yiTuiKuan = (TextView) view.findViewById(R.id.tv_yiTuiKuan);
        tv_weiTuiKuan = (TextView) view.findViewById(R.id.tv_weiTuiKuan);
        tv_yiTuiKuan.setText("¥" + XNumberUtils.formatDoubleXX(yMoney));
        tv_weiTuiKuan.setText("¥" + XNumberUtils.formatDoubleXX(wMoney));
        layout_topbar.addView(view);
        // The full-order mode shows tv_notice instead of the paid/remaining block.
        if (tag.equals("TAG_Order_All_Refund")) {
            ll_payInfo.setVisibility(View.GONE);
            tv_notice.setVisibility(View.VISIBLE);
        }
    }

    private void initShangMi() {
        String deviceBrandName = api.getDeviceBRAND();
        String deviceName = api.getDeviceMODEL();
        String deviceManufacturer = api.getDeviceMANUFACTURER();//Centerm
        // Because && binds tighter than ||, two device checks are alternatives: brand SUNMI with a
        // model containing "P1", or model K9 from manufacturer Centerm (case-insensitive). Any
        // other device sends a null identity.
        if (deviceBrandName != null && deviceBrandName.equals("SUNMI") && deviceName != null && deviceName.contains("P1")
                || ("K9".equalsIgnoreCase(deviceName) && "Centerm".equalsIgnoreCase(deviceManufacturer))) {
            equipmentIdentity = "sumipay";
        } else {
            equipmentIdentity = null;
        }
    }


    /***********************************
     * 接口
     ****************************************/

    @Override
    public void update() {
        // Order matters: an open group wins, then deposit mode, then a one-time card-settings
        // fetch when a member is known, and otherwise the plain method query.
        showLoad();
        if (isCustomGroup) {
            getRefundGroupPayType();
        } else if (tag.equals("TAG_Member_refund_deposit_order")) {
            getDepositRefundTypes();
        } else if (!isInit && !TextUtils.isEmpty(memberId)) {
            getMemberShoppingCardSet();
        } else {
            getTuikuanTypes();
        }
    }

    private void getTuikuanTypes() {
        apii.tuikuanTypes(this, orderId, refundId, memberId, equipmentIdentity, new XResponseListener<Response_tuiKuanType>() {
            @Override
            public void succeed(Response_tuiKuanType response) {
                hideLoad();
                list.clear();
                List<Bean_tuiKuanType> DataLine = response.DataLine;
                if (DataLine != null) {
                    for (Bean_tuiKuanType b : DataLine) {
                        // A row is kept only if its status is "Y" (any case). In full-order mode,
                        // rows with payAmount ≤ 0 and RefundToMCard are also dropped, and MCardPay
                        // appears only when shoppingcardCanUse is 1.
                        if (b.status.equalsIgnoreCase("Y") && (!(tag.equals("TAG_Order_All_Refund") && (b.payAmount <= 0 || "RefundToMCard".equals(b.code))))
                                && (!("MCardPay".equals(b.code) && shoppingcardCanUse != 1))
                                ) {
                            list.add(b);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    private void getMemberShoppingCardSet() {
        // Both outcomes continue to getTuikuanTypes, which also hides the loading view. On
        // failure, or on an empty response, isInit stays false, so the next update() tries the
        // settings again.
        apii.getMemberShoppingCardSet(activity, memberId, new XResponseListener2<Response_getMemberShoppingCardSet>() {
            @Override
            public void succeed(Response_getMemberShoppingCardSet response, Map<String, String> map) {
                if (response != null && response.data != null) {
                    isInit = true;
                    shoppingcardCanUse = response.data.shoppingcardCanUse;//是否可以使用购物卡支付商品
                }
                getTuikuanTypes();
            }

            @Override
            public void failed(String code, String msg) {
                getTuikuanTypes();
                toast(msg);
            }

        });
    }

    private void getDepositRefundTypes() {
        apii.getDepositRefundTypes(this, retailDepositOrderId, new XResponseListener2<Response_tuiKuanType>() {
            @Override
            public void succeed(Response_tuiKuanType response, Map<String, String> map) {
                hideLoad();
                list.clear();
                List<Bean_tuiKuanType> datas = response.data;
                if (datas != null && datas.size() > 0) {
                    for (Bean_tuiKuanType bean : datas) {
                        // Forcing isSystem to 1 makes these rows use local icons from
                        // getPayResForCode instead of loading a logo.
                        bean.isSystem = 1;
                        list.add(bean);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    private void getRefundGroupPayType() {
        apii.getRefundGroupPayType(activity, cashierGroupId, orderId, new XResponseListener2<Response_getRefundGroupPayType>() {
            @Override
            public void succeed(Response_getRefundGroupPayType response, Map<String, String> map) {
                hideLoad();
                // The list is replaced only when infoList is present; otherwise the earlier rows
                // stay on screen.
                if (response != null && response.data != null && response.data.infoList != null) {
                    list.clear();
                    list.addAll(response.data.infoList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }

        });
    }


    /**
     * Loads the member's card detail and opens TuiKuanDialogZCActivity with request 100 and the
     * remaining amount. Its result comes back through onActivityResult like the other dialog.
     */
    private void getMemberCardDetail(final Bean_tuiKuanType bean) {
        showLoad();
        apii.memberCardDetail(activity, memberId, new XResponseListener<Response_memberCardDetail>() {
            @Override
            public void succeed(Response_memberCardDetail data) {
                hideLoad();
                api.startActivityForResultSerializable(activity, TuiKuanDialogZCActivity.class, 100, data.DataLine, wMoney);
            }

            @Override
            public void failed(int code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }


    /***********************************
     * 列表显示
     *************************************/

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // No header or footer is passed; position indexes list directly.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_tuikuan_pay_type, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                Bean_tuiKuanType b = list.get(position);
                int isSystem = b.isSystem;
                String name = b.name;
                String code = b.code;
                double payAmount = b.payAmount;
                String logo = b.logo;
                viewHolder.setTextView(R.id.tv_pay, name);
                // The amount is the raw double, for example "¥50.0".
                viewHolder.setTextView(R.id.tv_payMoney, "¥" + payAmount);

                // System rows take a local icon by code. Other rows load their logo with a default
                // placeholder, and only these rows can show the group marker.
                if (isSystem == 1) {
                    viewHolder.setImageView(R.id.iv_pay, getPayResForCode(code));
                } else {
                    XGlideUtils.loadImage(activity, logo, viewHolder.getImageView(R.id.iv_pay), R.mipmap.default_square, R.mipmap.default_square);
                    viewHolder.setVisibility(R.id.tv_group, b.isNew && b.isGroup == 1 ? View.VISIBLE : View.GONE);
                }
                // The amount is hidden for RefundToMCard rows and for group rows.
                viewHolder.setVisibility(R.id.tv_payMoney, ("RefundToMCard".equals(code) || (b.isNew && b.isGroup == 1)) ? View.GONE : View.VISIBLE);
                // In full-order mode, EntityCard rows show the amount with a blank prefix and hide
                // iv_mengceng. Every other row gets the "原路退回" prefix with iv_mengceng visible.
                if (tag.equals("TAG_Order_All_Refund")) {
                    viewHolder.setTextView(R.id.tv_payMoney, (code.equalsIgnoreCase("EntityCard") ? " " : "原路退回") + "¥" + payAmount);
                    viewHolder.setVisibility(R.id.iv_mengceng, code.equalsIgnoreCase("EntityCard") ? View.GONE : View.VISIBLE);
                }
                // The amount is also hidden when rgtype is set but there is no orderId.
                if (!TextUtils.isEmpty(rgtype) && TextUtils.isEmpty(orderId)) {
                    viewHolder.setVisibility(R.id.tv_payMoney, View.GONE);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {
                Bean_tuiKuanType b = list.get(position);
                // payCode is assigned before the full-order check, so even an ignored click
                // replaces it.
                payCode = b.code;
                // In full-order mode only EntityCard rows react to clicks.
                if (tag.equals("TAG_Order_All_Refund") && !payCode.equalsIgnoreCase("EntityCard"))
                    return;

                // A group row reloads the list through getRefundGroupPayType; onBackPressed
                // returns to the full list.
                if (b.isNew && b.isGroup == 1) {//分组
                    isCustomGroup = true;
                    cashierGroupId = b.id;
                    update();
                } else {

                    if (payCode.equals("WxScanPay") || payCode.equals("AliQrPay") || payCode.equals("other")) {
                        toast("目前系统暂不支持.");
                    } else if (payCode.equalsIgnoreCase("RefundToMCard")) { //转存
                        getMemberCardDetail(b);
                    } else if (payCode.equalsIgnoreCase("sumipay")) {
                        final List<Bean_tradingList> tradingList = b.tradingList;
                        // The terminal path handles exactly one original transaction; zero or
                        // several records only show a toast.
                        if (tradingList == null || tradingList.size() != 1) {
                            toast("目前系统暂不支持.");
                            return;
                        }

                        Bean_tradingList bean = tradingList.get(0);
                        double payAmount1 = bean.payAmount;
                        tuikuanMoney = payAmount1;
                        L.sdk("----退款金额" + "金额payAmount=" + payAmount1);

                        Intent intent = new Intent();
                        ComponentName cn = new ComponentName("com.allinpay.usdk",
                                "com.allinpay.usdk.MainActivity");//普通包名
                        intent.setComponent(cn);
                        Bundle bundle = new Bundle();
                        // 金额以分为单位，左补零到12位
                        String shangmiJinE = Math.round(payAmount1 * 100) + "";
                        if (shangmiJinE.length() < 12) {
                            int v = 12 - shangmiJinE.length();
                            String xx = "";
                            for (int i = 0; i < v; i++) {
                                xx += "0";
                            }
                            shangmiJinE = xx + shangmiJinE;
                        }
                        transactionDate = bean.transactionDate;
                        L.sdk("---shangmiJinE=" + shangmiJinE);
                        // The request carries a fixed code, the padded amount and the original
                        // transaction's reference number and date; the reply returns under request
                        // 3230.
                        String paramJson = XJsonUtils.obj2String(new Request_shangmi_yinhangka_tuikuan(
                                "300100001", shangmiJinE, bean.referenceNo, bean.transactionDate));
                        L.sdk("----paramJson=" + paramJson);
                        bundle.putSerializable("REQUEST", paramJson);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 3230);
                    } else {
                        // CashPay, or a refund with no orderId, offers the whole remaining amount.
                        // Otherwise the offer is capped by the row: wMoney 80 with a row of 50
                        // offers 50.
                        double payAmount = b.payAmount;
                        if (!"CashPay".equals(payCode) && !TextUtils.isEmpty(orderId))
                            payAmount = Math.min(wMoney, payAmount);
                        else payAmount = wMoney;
                        api.startActivityForResultSerializable(activity, TuiKuanPayDialogActivity.class, 100, b, payAmount, orderId, tag);
                    }
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {
            }
        });
    }

    /**
     * Maps a method code to a local icon; a code not listed returns 0.
     */
    private int getPayResForCode(String code) {
        int tp = 0;
        switch (code) {
            case "CashPay"://现金
                tp = R.mipmap.xianjinzhifu;
                break;
            case "EntityCard"://实体卡
                tp = R.mipmap.shitikazhifu;
                break;
            case "MarketPay"://商场代收
                tp = R.mipmap.shangchangdaishou;
                break;
            case "EntityCertificate"://实体券
                tp = R.mipmap.shitiquanzhifu;
                break;
            case "IntegralPay"://积分
                tp = R.mipmap.jifenzhifu;
                break;
            case "CardPay"://刷卡
            case "sumipay"://刷卡

                tp = R.mipmap.shuakazhifu;
                break;
            case "WxScanPay":
            case "WXPAY"://微信
                tp = R.mipmap.weixinzhifu;
                break;
            case "RefundToMCard":
                tp = R.mipmap.zhuancun;
                break;
            case "AliQrPay"://支付宝
                tp = R.mipmap.zhifubaozhifu;
                break;
            case "SCardPay":
                tp = R.mipmap.fuwukazhifu;
                break;
            case "MCardPay":
                tp = R.mipmap.gouwukazhifu;
                break;
            case "other":
                tp = R.mipmap.shaohouzhifu;
                break;
            default:
                break;
        }
        return tp;
    }


    /***********************************
     * 回调
     *************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.sdk("------resultCode=" + resultCode + ",requestCode=" + requestCode);
        // The terminal reply is read from extra "RESPONSE". Only REJCODE "00" leads to a submit,
        // with zhaoling cleared so the whole tuikuanMoney is sent and the reply's DATE kept as
        // referenceNo.
        if (requestCode == 3230) {
            Bundle bundle1 = data == null ? null : data.getExtras();
            String responseData = bundle1 == null ? null : bundle1.getString("RESPONSE");
            L.sdk("------responseData=" + responseData);
            if (!TextUtils.isEmpty(responseData)) {
                Response_shangmi_tuikuan response_shangmi_tuikuan = XJsonUtils.json2Obj(responseData, Response_shangmi_tuikuan.class);
                if (response_shangmi_tuikuan != null) {
                    if (response_shangmi_tuikuan.REJCODE.equals("00")) {
                        zhaoling = 0;
                        referenceNo = response_shangmi_tuikuan.DATE;
                        tuikuan();
                    } else {
                        toast(response_shangmi_tuikuan.REJCODE_CN);
                    }
                }
            }
        } else {
            // Request 100 comes from either dialog. Extra "0" is the amount as a string, "1" the
            // change, "2" and "3" card data, and the mode then picks the submit path.
            if (resultCode == Activity.RESULT_OK && requestCode == 100) {
                tuikuanMoney = Double.valueOf(data.getStringExtra("0"));
                zhaoling = data.getDoubleExtra("1", 0);
                cardType = data.getStringExtra("2");
                cardSId = data.getStringExtra("3");

                if (tag.equals("TAG_Member_refund_deposit_order"))
                    depositOrderRefund(tuikuanMoney);
                else if (tag.equals("TAG_Order_All_Refund"))
                    api.startActivityWithResultSerializable(activity, cardSId);
                else tuikuan();
            }
        }
    }

    /**
     * Sends a "refund" request with amount v built from depositInfo and the chosen payCode, then
     * opens the deposit-order list on success. Nothing is sent when depositInfo is null.
     */
    private void depositOrderRefund(double v) {
        if (depositInfo != null)
            apii.addOrRefundDepositOrder(activity, "refund", depositInfo.retailDepositOrderId,
                    depositInfo.orderDocTypeId, depositInfo.staffId,
                    depositInfo.memberId, 0, v, depositInfo.postingDate, depositInfo.attachmentIds, payCode, depositInfo.remark
                    , new XResponseListener2<Response_add_depositOrder>() {
                        @Override
                        public void succeed(Response_add_depositOrder response, Map<String, String> map) {
                            hideLoad();
                            api.startActivitySerializable(activity, DepositOrderListActivity.class, true);
                        }

                        @Override
                        public void failed(String code, String msg) {
                            hideLoad();
                            toast(msg);
                        }
                    });
    }

    private void tuikuan() {
        showLoad();
        // The submitted amount is tuikuanMoney − zhaoling: 100 handed over with 20 change sends
        // 80.
        apii.tuikuan(activity, staffId, rgtype, memberId, orderId, remark, isGiveBack, isBuyBack, payCode, tuikuanMoney - zhaoling, exchangeSubmitUpbean, refundId, transactionDate, referenceNo, isDelivery ? "1" : "0", deliveryId,
                cardType, cardSId, refundApplyId, reasonId,
                companyId, postingDate, depositDeductionRefunds, cycleSaleRefundItems, staffInfo, new XResponseListener<Response_tuiKuan>() {
                    @Override
                    public void succeed(Response_tuiKuan response) {
                        hideLoad();
                        // The stock display and saved selections for placeType are cleared on any
                        // success, before the response is checked.
                        StockUtil.clearDisplay(placeType);
                        apii.delAllUserSelectGHGL_forRecordList(placeType);
                        if (response != null) {
                            yMoney = response.yMoney;
                            wMoney = response.wMoney;
                            double totalMoney = response.totalMoney;
                            refundId = response.refundId;
                            tv_yiTuiKuan.setText("¥" + XNumberUtils.formatDoubleXX(yMoney));
                            tv_weiTuiKuan.setText("¥" + XNumberUtils.formatDoubleXX(wMoney));
                            // The refund counts as finished once the server's paid amount reaches
                            // the total. Otherwise update() reloads the methods for the rest, and
                            // yMoney > 0 then blocks leaving.
                            if (totalMoney <= yMoney)
                                startActivityWithAnim(TuiKuanResultActivity.class, true, totalMoney, yMoney, refundId, zhaoling);
                            else update();
                        }
                    }

                    @Override
                    public void failed(int code, String msg) {
                        hideLoad();
                        toast(msg);
                    }
                });
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra views get listeners here, so onClick only handles the title-bar back icon.
        return new int[]{};
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                onBackPressed();
                break;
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
    public void onBackPressed() {
        // Back first closes an open group. After that it refuses to finish while yMoney > 0, which
        // means part of a refund has already gone through.
        if (isCustomGroup) {
            isCustomGroup = false;
            update();
        } else {
            if (yMoney > 0) toast("退款操作未完成，请继续完成退款.");
            else finish();
        }
    }
}
