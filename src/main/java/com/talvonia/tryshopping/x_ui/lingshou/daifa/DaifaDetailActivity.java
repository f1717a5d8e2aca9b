/*
 * Shows one drop-ship order's detail and lets the user act on it. A header holds the order fields,
 * the receiver, the first waybill and the related orders, and a paged goods list sits below it.
 * updateOfPage first fetches the order detail, which fills the header, records the supplying store
 * name and source order id, and rebuilds the top-right popup menu; only then does it fetch the
 * requested goods page. Menu items either call the cancel or accept/reject endpoints or open other
 * screens for a result. A successful call, or an OK result from the delivery screen, restarts
 * loading from the first page. The fields data, sourceOrderId, operateType and deliverys are
 * shared between the fetch callbacks and later clicks, so the actions depend on a detail response
 * having arrived.
 */
package com.talvonia.tryshopping.x_ui.lingshou.daifa;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.order.OrderOperateActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaiGouTuiHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaigouOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.AllotOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.RukuChukuDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.WuliuListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order_take.ConfirmDeliveryActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order_take.DeliveryDetailActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo.TuiHuoOrderDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.base.Bean_SourceJson_guanlian_order;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Bean_Address_daifa;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Bean_Data_daifa;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Bean_Data_diafa;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Bean_wuliu_daifa;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Response_daifaDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Response_daifaGoods;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//代发详情
public class DaifaDetailActivity extends XBasePageListActivity {

    /**
     * Passed to ConfirmDeliveryActivity together with the order JSON when the user confirms
     * delivery or pickup.
     */
    String tag = "TAG_Detail_Order_daifa";
    private String orderId;
    /**
     * Copied from the detail response in handleOrderDetail and sent with the cancel request, so it
     * stays null until a detail has loaded.
     */
    private String sourceOrderId; //代发要用
    private String keywork;
    TextView tv_orderName, tv_orderStatus, tv_creater, tv_createTime, tv_type, tv_supplyingWay, tv_member, tv_number,
            tv_shouhuoren, tv_shouhuoaddress, tv_wuliushang, tv_wuliuOrder, tv_remark;

    View layout_wuliu_info;

    /**
     * Only the first waybill is displayed and opened, and an empty or null list hides the waybill
     * row.
     */
    List<Bean_wuliu_daifa> deliverys;//运单

    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    List<String> list_pop = new ArrayList<>();

    /**
     * This request code and CODE_DELIVERY (10011) must differ, because onActivityResult tells the
     * two returning screens apart only by them.
     */
    private final static int CODE_OPERATE = 10010;
    /**
     * Set to YA or YR just before OrderOperateActivity is launched, and read when its result
     * arrives, so it carries the chosen action across the round trip.
     */
    private String operateType;
    PopupWindow topPopWindow;

    RecyclerView listview_pop;
    XRecyclerViewHelper helper;


    /**
     * Zero height and a null colour leave the goods list without dividers; the row layout supplies
     * its own spacing.
     */
    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    /**
     * No views are registered through the base class here; the waybill row attaches this activity
     * as its click listener itself in initTopBar.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void initializeView() {
        // The order id arrives under the extra key "0", the same key every detail screen opened
        // below with startActivityWithAnim receives it through.
        orderId = getIntent().getStringExtra("0");
        setXTitleBar_CenterText("代发详情");

        // The header must be attached before any data arrives, and initPop creates the helper that
        // handlePop later notifies.
        initTopBar();
        initPop();
    }

    private void initTopBar() {
        // The whole order summary is one header view inside the goods RecyclerView, so it scrolls
        // together with the goods rows.
        View headerView = api.getView(activity, R.layout.a_activity_common_detail_daifa);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_orderName = (TextView) headerView.findViewById(R.id.tv_orderName);
        tv_orderStatus = (TextView) headerView.findViewById(R.id.tv_orderStatus);
        tv_creater = (TextView) headerView.findViewById(R.id.tv_creater);
        tv_createTime = (TextView) headerView.findViewById(R.id.tv_createTime);
        tv_type = (TextView) headerView.findViewById(R.id.tv_type);
        tv_supplyingWay = (TextView) headerView.findViewById(R.id.tv_supplyingWay);
        tv_member = (TextView) headerView.findViewById(R.id.tv_member);
        tv_remark = (TextView) headerView.findViewById(R.id.tv_remark);


        tv_shouhuoren = (TextView) headerView.findViewById(R.id.tv_shouhuoren);
        tv_shouhuoaddress = (TextView) headerView.findViewById(R.id.tv_shouhuoaddress);


        tv_wuliushang = (TextView) headerView.findViewById(R.id.tv_wuliushang);
        tv_wuliuOrder = (TextView) headerView.findViewById(R.id.tv_wuliuOrder);
        layout_wuliu_info = headerView.findViewById(R.id.layout_wuliu_info);
        layout_wuliu_info.setOnClickListener(this);

        tv_number = (TextView) headerView.findViewById(R.id.tv_number);

        initGuanlianOrder(headerView);
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(headerView);
    }

    List<Bean_SourceJson_guanlian_order> list_guanlian_order = new ArrayList<>();
    X1Adapter_ListView adapter_guanlianOrder;

    /**
     * Binds the related-orders list inside the header to list_guanlian_order, which
     * handleOrderDetail refills; XFixHeightListView is used because the list sits inside another
     * scrolling view.
     */
    private void initGuanlianOrder(View headerView) {
        XFixHeightListView listview_guanlian = (XFixHeightListView) headerView.findViewById(R.id.listview_guanlian);

        listview_guanlian.setDividerHeight(0);
        adapter_guanlianOrder = new X1Adapter_ListView(R.layout.d_listview_item_guanlian, list_guanlian_order, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_SourceJson_guanlian_order item = list_guanlian_order.get(position);
                // A row reads as the type name, the order number in parentheses, three spaces,
                // then the date formatted by App.formatDate.
                holder.setTextView(R.id.tv_item, "" + item.orderTypeName + "(" + item.orderNo + ")" + "   " + App.formatDate(item.createDate));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {
                // Routes by orderType, compared case-insensitively, to the matching detail screen;
                // a type not listed here does nothing on tap.
                Bean_SourceJson_guanlian_order item = list_guanlian_order.get(position);
                String orderType = item.orderType;

                if ("Delivery".equalsIgnoreCase(orderType)) {//配送
                    startActivityWithAnim(DeliveryDetailActivity.class, false, item.orderId);
                }
                //销售
                else if ("Dorder".equalsIgnoreCase(orderType)) {
                    // A sales order passes the extra "PickDetailActivity" after the id, while the
                    // stock-in and stock-out branches below put "storage" or "outStorage" before
                    // the id, so each target screen receives its arguments in its own order.
                    api.startActivitySerializable(activity, OrderDetailActivity.class, false, item.orderId, "PickDetailActivity");

                }//入库
                else if ("WhsIn".equalsIgnoreCase(orderType)) {
                    api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "storage", item.orderId);
                }
                //出库
                else if ("WhsOut".equalsIgnoreCase(orderType)) {
                    api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "outStorage", item.orderId);
                }
                //代发
                else if ("WhsOutPicking".equalsIgnoreCase(orderType)) {
                    // A related drop-ship order opens a fresh instance of this same activity for
                    // that order id.
                    startActivityWithAnim(DaifaDetailActivity.class, false, item.orderId);
                }
                //调拨
                else if ("Dallotorder".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(AllotOrderDetailActivity.class, false, item.orderId);
                }//门店订货
                else if ("B2bOrder".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(DingHuoOrderDetailActivity.class, false, item.orderId);
                }//门店退货
                else if ("B2bRefund".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(TuiHuoOrderDetailActivity.class, false, item.orderId);
                }//采购收货
                else if ("GoodsinOrder".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(CaigouOrderDetailActivity.class, false, item.orderId);
                }//采购退货
                else if ("PurchaseReturn".equalsIgnoreCase(orderType)) {
                    startActivityWithAnim(CaiGouTuiHuoOrderDetailActivity.class, false, item.orderId);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {
            }
        });
        listview_guanlian.setAdapter(adapter_guanlianOrder);
    }

    private Bean_Data_daifa data;
    private String supplyingCompanyName;

    /**
     * Copies one detail response into the header views and the shared fields; it runs on every
     * page load, so each view is overwritten each time.
     */
    private void handleOrderDetail(Bean_Data_daifa data) {
        // When supplyingWay is 2 the row shows the store name from the response; for 1 or any
        // other value it shows the logged-in group name. The value ends up in every goods row's
        // supplying-store cell.
        supplyingCompanyName = data.supplyingWay == 2 ? data.supplyingCompanyName : LoginManager.getGroupName();
        sourceOrderId = data.sourceOrderId;
        tv_orderName.setText(data.orderNo);
        tv_orderStatus.setText(data.statusName);
        tv_orderStatus.setVisibility(View.VISIBLE);
        // The status text colour is looked up from the status name, so an unknown name depends
        // entirely on what getStatusColor returns for Color.parseColor.
        tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(data.statusName)));
        tv_creater.setText(data.orderDetail.createName);
        tv_createTime.setText(data.orderDetail.createDate);
        tv_type.setText(data.orderTypeName);
        // An empty member name shows the fixed retail-member label; otherwise the name is followed
        // by the phone in parentheses, for example "Li(138…)".
        tv_member.setText(TextUtils.isEmpty(data.orderDetail.memberName) ? "零售会员" : data.orderDetail.memberName + "(" + data.orderDetail.memberPhone + ")");
        tv_remark.setText(data.remark);
        //代发方式（1：品牌 2：门店）
        if (data.supplyingWay == 1)
            tv_supplyingWay.setText("品牌");
        else if (data.supplyingWay == 2)
            tv_supplyingWay.setText("门店");

        Bean_Address_daifa daifa_detail_address = data.address;
        // With no address the two receiver views keep whatever text they already had.
        if (daifa_detail_address != null) {
            //收货信息
            tv_shouhuoren.setText(daifa_detail_address.consignee + (TextUtils.isEmpty(daifa_detail_address.phone) ? "" : ("(" + daifa_detail_address.phone + ")")));
            tv_shouhuoaddress.setText(daifa_detail_address.address);
        }

        //运单
        deliverys = data.deliverys;
        // Hiding the waybill row when there is no waybill also stops it from being clicked, which
        // keeps onClick from calling deliverys.get(0) on an empty list.
        if (deliverys == null || deliverys.size() == 0) {
            layout_wuliu_info.setVisibility(View.GONE);
        } else {
            layout_wuliu_info.setVisibility(View.VISIBLE);
            tv_wuliushang.setText(deliverys.get(0).expressCompany);
            tv_wuliuOrder.setText("(" + deliverys.get(0).expressNumber + ")");
        }

        // The list is cleared and refilled rather than appended, so repeated loads never duplicate
        // related orders.
        list_guanlian_order.clear();
        List<Bean_SourceJson_guanlian_order> sourceOrders = data.sourceOrders;
        if (sourceOrders != null) {
            list_guanlian_order.addAll(sourceOrders);
        }

        adapter_guanlianOrder.notifyDataSetChanged();
    }


    @Override
    public void updateOfPage(final int pageIndex) {
        // Each page load fetches the detail again first. The goods request is nested in its
        // success callback so that supplyingCompanyName is set before the rows bind.
        apii.daifaOrderDetail(activity, orderId, new XResponseListener2<Response_daifaDetail>() {
            @Override
            public void succeed(Response_daifaDetail t, Map<String, String> responseHeaders) {
                data = t.data;
                handleOrderDetail(data);

                // The popup actions depend on the current status, so the menu is rebuilt after
                // every detail fetch.
                handlePop(data);


                // The page size is fixed at 20 and both filter arguments are null. The refresh
                // spinner keeps running until this request returns, whether it succeeds or fails.
                apii.daifaDetailGoods(activity, pageIndex, 20, orderId, null, null, new XResponseListener2<Response_daifaGoods>() {
                    @Override
                    public void succeed(Response_daifaGoods t, Map<String, String> responseHeaders) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        Bean_Data_diafa data = t.data;
                        if (data != null) {
                            // Paging state comes from the server's echo, so the base class decides
                            // whether more pages exist from these values rather than from the
                            // requested index.
                            PageIndex = data.pageIndex;
                            PageCount = data.pageCount;

                            tv_number.setText(XNumberUtils.formatDoubleX(data.totalCount));

                            // Page 1 replaces the list and any later page is appended. A refresh
                            // therefore discards old rows, while loading more keeps them.
                            if (PageIndex == 1) {
                                list.clear();
                            }

                            List<Bean_DataLine_SearchGood2> content = data.content;
                            if (content != null) {
                                list.addAll(content);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failed(String errorcode, String msg) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        toast(msg);
                    }
                });
            }

            @Override
            public void failed(String errorcode, String msg) {
                // If the detail request fails, the goods request is never made and only the
                // message is shown.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(msg);
            }
        });
    }

    /**
     * Status 0 or 5 offers cancel plus either pickup or confirm delivery; status 4 offers accept
     * or reject; any other status leaves the menu empty. For example, status 5 with deliveryType
     * "xcth" gives cancel then pickup.
     */
    private void handlePop(Bean_Data_daifa data) {
        list_pop.clear();
        switch (data.status) {
            case 0:
            case 5:
                list_pop.add("取消订单");
                //配送方式 xcth：提货
                if (data.address != null && "xcth".equals(data.address.deliveryType))
                    list_pop.add("提货");
                else
                    list_pop.add("确认配送");
                break;
            case 4:
                list_pop.add("确认受理");
                list_pop.add("拒绝受理");
                break;
        }
        // This dereferences helper, which exists only after initPop has run.
        helper.adapter.notifyDataSetChanged();

        // The "more" icon is shown only while there is at least one action, so an order with no
        // actions cannot open an empty popup.
        if (list_pop.size() > 0)
            setXTitleBar_RightImage(R.mipmap.more);
        else
            setXTitleBar_HideRight();
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Rows bind from the shared list that updateOfPage fills. Position here is taken as an
        // index into list, so the base adapter is assumed to pass goods positions with the header
        // already excluded.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item,
                new int[]{R.id.tv_number, R.id.iv_img}, new X1BaseListener() {

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {

                Bean_DataLine_SearchGood2 item = list.get(position);
                XTagsTextView xTagsTextView = (XTagsTextView) holder.getItemView(R.id.tv_name);
                XGlideUtils.loadImage(activity, item.imageUrlFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                // The SKU barcode is appended in square brackets only when present, for example
                // "Tea [690123]".
                xTagsTextView.setText(item.itemName + (TextUtils.isEmpty(item.skuBarcode) ? "" : (String.format(" [%s]", item.skuBarcode))));
                holder.setTextView(R.id.tv_spec, item.specName);
                // Sale price is shown per base unit, with the "/unit" suffix dropped when the unit
                // is empty.
                holder.setTextView(R.id.tv_price, item.salePrice + (TextUtils.isEmpty(item.unit) ? "" : ("/" + item.unit)));

                // itemQuantity is expressed in itemUnit and quantity in the base unit. For
                // example, 2 box against 24 pc shows both lines.
                holder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(item.itemQuantity) + item.itemUnit);
                holder.setTextView(R.id.tv_totalumber, "总数 " + XNumberUtils.formatDoubleX(item.quantity) + item.unit);

                // The total line is hidden when the base unit is empty or matches itemUnit
                // ignoring case, because it would repeat the first quantity.
                if (TextUtils.isEmpty(item.unit) || item.unit.equalsIgnoreCase(item.itemUnit)) {
                    holder.setVisibility(R.id.tv_totalumber, View.GONE);
                } else {
                    holder.setVisibility(R.id.tv_totalumber, View.VISIBLE);
                }


                // All seven extra-info rows are forced visible on every bind, since recycled views
                // could otherwise keep a hidden state.
                holder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                holder.setVisibility(R.id.layout_moreInfo1, View.VISIBLE);
                holder.setVisibility(R.id.layout_moreInfo2, View.VISIBLE);
                holder.setVisibility(R.id.layout_moreInfo3, View.VISIBLE);
                holder.setVisibility(R.id.layout_moreInfo4, View.VISIBLE);
                holder.setVisibility(R.id.layout_moreInfo5, View.VISIBLE);
                holder.setVisibility(R.id.layout_moreInfo6, View.VISIBLE);

                holder.setTextView(R.id.tv_moreInfo_key1, "实收价");
                // The received price is always formatted to two decimals, unlike the quantities,
                // which use formatDoubleX.
                holder.setTextView(R.id.tv_moreInfo_value1, "¥" + XNumberUtils.formatDouble(2, item.realPrice));


                holder.setTextView(R.id.tv_moreInfo_key2, "是否赠品");
                // Any isGift value other than 0 counts as a gift.
                holder.setTextView(R.id.tv_moreInfo_value2, item.isGift == 0 ? "否" : "是");

                holder.setTextView(R.id.tv_moreInfo_key3, "待发货");
                // Pending shipment is quantity minus deliveryQuantity in the base unit, for
                // example 10 - 3 = 7.
                holder.setTextView(R.id.tv_moreInfo_value3, XNumberUtils.formatDoubleX(item.quantity - item.deliveryQuantity) + item.unit);


                holder.setTextView(R.id.tv_moreInfo_key4, "已发货");
                holder.setTextView(R.id.tv_moreInfo_value4, XNumberUtils.formatDoubleX(item.deliveryQuantity) + item.unit);

                holder.setTextView(R.id.tv_moreInfo_key5, "代发门店");
                // Every row shows the same order-level store name set by handleOrderDetail.
                holder.setTextView(R.id.tv_moreInfo_value5, supplyingCompanyName);


                holder.setTextView(R.id.tv_moreInfo_key6, "备注");
                holder.setTextView(R.id.tv_moreInfo_value6, item.remark);


            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {
            }
        });
    }

    /**
     * Builds the action popup once over list_pop; handlePop later changes the list contents and
     * notifies helper.adapter, so the popup itself is never recreated.
     */
    private void initPop() {
        View popView = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = (RecyclerView) popView.findViewById(R.id.listView_menu_pop);
        // The popup is a fixed dp width with wrap-content height and a fully transparent
        // background drawable.
        topPopWindow = api.createPopupWindow(popView,
                api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")), false, true);


        helper = new XRecyclerViewHelper(activity, listview_pop,
                new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
                    @Override
                    public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                        holder.setTextView(R.id.tv_name, list_pop.get(position));

                        // The separator line is hidden under the last item only, so the menu
                        // doesn't end with a stray divider.
                        if (position == list_pop.size() - 1)
                            holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                        else
                            holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onItemClick(XViewHolder_RecyclerView_ListView holder, View itemView, int position) {
                        String pp = list_pop.get(position);
                        // The popup is dismissed before any action, so a dialog or a new screen
                        // opens over a closed menu.
                        topPopWindow.dismiss();
                        if (pp.equals("扫描录入")) {
                        } else if (pp.equals("取消订单")) {
                            // Cancelling needs an explicit confirmation; only the positive button
                            // sends the request, and any other button just closes the dialog.
                            api.createAlertDialog(activity, "提示", "是否确认取消订单？", "确定", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int i) {
                                    di.dismiss();
                                    if (i == DialogInterface.BUTTON_POSITIVE) {
                                        doDaiFaCancel();
                                    }
                                }
                            }).show();
                        } else if (pp.equals("确认配送") || pp.equals("提货")) {
                            // Delivery and pickup share one screen, which receives the whole
                            // detail serialised to JSON; its OK result triggers a reload through
                            // CODE_DELIVERY.
                            activity.startActivityForResult(ConfirmDeliveryActivity.createIntent(activity, orderId, tag, XJsonUtils.obj2String(data)), CODE_DELIVERY);
                        } else if (pp.equals("确认受理")) {
                            // Accept and reject open the same reason screen with a different
                            // title, and only operateType records which one was chosen.
                            operateType = "YA";
                            startActivityForResult(OrderOperateActivity.createIntent(activity, "确认受理", orderId), CODE_OPERATE);
                        } else if (pp.equals("拒绝受理")) {
                            operateType = "YR";
                            startActivityForResult(OrderOperateActivity.createIntent(activity, "拒绝受理", orderId), CODE_OPERATE);
                        }
                    }
                }));

        helper.setLinearToRecyclerView(LinearLayoutManager.VERTICAL, 0, null);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own ids first, and this switch then handles the title-bar
        // icon and the waybill row.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.x_titlebar_right_iv:
                topPopWindow.showAsDropDown(v);
                break;
            case R.id.layout_wuliu_info:
                // The logistics screen is opened for the first waybill only, with order id,
                // express number, company and creation date passed in that order.
                startActivityWithAnim(WuliuListActivity.class, false, orderId, deliverys.get(0).expressNumber, deliverys.get(0).expressCompany, deliverys.get(0).createDate);
                break;
        }
    }

    private final static int CODE_DELIVERY = 10011;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are ignored, so backing out of either
        // screen changes nothing.
        if (resultCode == RESULT_OK && data != null) {

            if (requestCode == CODE_OPERATE) {
                // The reason text comes back under extra key "0" and is sent with whichever action
                // operateType holds.
                String reason = data.getStringExtra("0");
                doDaiFaAccept(reason);
            } else if (requestCode == CODE_DELIVERY) {
                restartToGetFristPage();
            }
        }
    }

    /**
     * Sends the accept or reject decision with the company id and reason, then reloads from page
     * one on success so the status and menu refresh.
     */
    private void doDaiFaAccept(String reason) {
        showLoad(false);
        apii.doDaiFaAccept(activity, orderId, operateType, LoginManager.getCompanyId(), reason, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam t, Map<String, String> responseHeaders) {
                hideLoad();
                restartToGetFristPage();
            }

            @Override
            public void failed(String errorcode, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Cancels using both the order id and the source order id captured from the last detail load;
     * success reloads the first page, failure only shows the message.
     */
    private void doDaiFaCancel() {
        showLoad(false);
        apii.doDaiFaCancel(activity, orderId, sourceOrderId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam t, Map<String, String> responseHeaders) {
                hideLoad();
                restartToGetFristPage();
            }

            @Override
            public void failed(String errorcode, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }


}
