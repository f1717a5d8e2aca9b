/*
 * Shows one pickup-or-delivery record, loaded by the id passed as intent extra "0", as a header
 * view above a list of its goods, with a drop-down menu of actions. setView builds the header, the
 * menu popup and the related-orders list once. update fetches the detail; on success,
 * handlerResponse fills the header and copies the order and delivery ids into fields, a print bean
 * is built, and handlePop rebuilds the menu entries. Menu actions (receipt printing over a
 * Bluetooth socket, partial or whole return, sign-off) read those cached fields, so they only make
 * sense after a successful load. A broadcast with the detail-update action, and a successful whole
 * return, both re-run update.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order_take;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.entity.model.MakeMember;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.utilsbean.PrintMessageBean;
import com.talvonia.tryshopping.entity.response.delivery.DeliveryDetailResponse;
import com.talvonia.tryshopping.ui.member.MemberDetailActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PrintMessageOfPayment;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.QianshouActivity;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailItemUUIDAttr_xdsyActivity;
import com.talvonia.tryshopping.x_ui.tuikuan.ExchangeConfrimVer2Activity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_orderDetail_sourceOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.order_peisong.Bean_peisongOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.order_peisong.Bean_peisongOrderFujian;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_PrintSet_printinfo;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_printInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Bean_labelLines;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.bluetooth.ScanBluetoothDevicesListActivity_BluetoothSocket_1;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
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

/**
 * 提货配送详情
 */
public class DeliveryDetailActivity extends XBaseRecyclerViewActivity {

    /**
     * Header text views, looked up once in initTopBar from the inflated header layout and
     * rewritten by handlerResponse on every load.
     */
    TextView tv_orderName, tv_orderStatus, tv_creater, tv_createTime, tv_remark,
            tv_staffName, tv_orderNo, tv_comefrom, tv_orderTime,
            tv_shAddress, tv_storeaddress, tv_shPerson, tv_jifen,
            tv_thTime, tv_thStore,
            tv_wuliushang, tv_wuliuOrder, tv_expressCost, tv_member, tv_psType, tv_number, tv_money, tv_qianshou_remark,
            tv_otherStatus, tv_psyunfei;

    /**
     * Header section containers that handlerResponse shows or hides according to the delivery type
     * and to which data the response carries.
     */
    View layout_guanlian, layout_wuliu, layout_shsm, layout_xcth, layout_fujian, layout_totalMoney, layout_jifen;
    View layout_qianshou_remark;
    TextView tv_nullfujian;
    /**
     * The three sign-receipt thumbnails iv_1, iv_2 and iv_3; an index here matches the same index
     * in attachments and the argument given to showPop.
     */
    ImageView[] imageViews;
    /**
     * Related-orders list inside the header; its height is fixed by the list type so it can sit
     * inside the scrolling recycler header.
     */
    XFixHeightListView listview_guanlian;
    /**
     * Adapter over list_guanlian, created in initGuanlianList and refreshed by handlerResponse.
     */
    X1Adapter_ListView adapter_guanlian;

    // listview_pop
    PopupWindow topPopWindow;
    /**
     * Recycler inside the drop-down menu popup; its rows are the strings in list_pop.
     */
    RecyclerView listview_pop;
    /**
     * Wraps listview_pop and owns its adapter; handlePop refreshes the menu through
     * helper.adapter, so initPop must have run before the first load finishes.
     */
    XRecyclerViewHelper helper;
    /**
     * Full-screen photo popup; showPop replaces it each time, so the image's click handler always
     * dismisses the latest one.
     */
    PopupWindow pop_BigPhoto;
    /**
     * Arrow shown next to the member only when the member has a phone, hinting that the row opens
     * member details.
     */
    ImageView iv_member;
    /**
     * 非0表示代发
     */
    private int supplyingOrder;
    /**
     * Ids copied from the response in handlerResponse and passed on to the return, sign-off and
     * unique-code screens; null until the first successful load.
     */
    String deliveryId, orderId, orderNo, deliveryNo;
    /**
     * Member from the last response; onClick opens member details only when this is non-null and
     * has a non-empty member id.
     */
    private MemberItemBean memberBean;
    /**
     * id is the request key read from intent extra "0"; payStatus is set in handlePop, and the
     * value "NP" blocks both return actions.
     */
    private String id, payStatus;
    /**
     * Image URLs of the customer's sign receipt, set only in the "shsm" branch of handlerResponse
     * when a receipt certificate is present.
     */
    List<String> attachments;
    /**
     * Holds the delivery's status, not the order's; goods rows show a returned quantity when it is
     * "R3" or "R4".
     */
    String orderStatus;

    /**
     * Passed as the first extra to the return, sign-off and unique-code screens this activity
     * opens.
     */
    String tag = "TAG_Delivery_Detail_Order_tihuo";
    /**
     * Read once in setView from shared preferences; together with an item's isUniqueCode == 1 it
     * turns that row's quantity into a tappable link.
     */
    boolean isCangkuEnableUniqueCode;
    /**
     * Goods rows backing the main recycler adapter; handlerResponse clears and refills it on each
     * load.
     */
    List<CommonGoodsInfoBean> list = new ArrayList<>();

    /**
     * Order matters here: the receiver is registered first so a refresh broadcast is not missed,
     * initTopBar must run before initGuanlianList because listview_guanlian is found in the
     * header, and initPop creates the helper that handlePop later uses. No data is loaded here;
     * update() does that.
     */
    @Override
    public void setView() {//R.layout.a_activity_common_detail_peisong
        registerBroadcastReceiver();
        setSwipeRefreshLayoutEnable(false);
        // Cached for the life of the screen; a preference change is not picked up until the
        // activity is recreated.
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        id = getIntent().getStringExtra("0");
        // Created before any print can be requested from the menu.
        printMessageOfPayment = new PrintMessageOfPayment(activity);

        initTopBar();
        initPop();
        initGuanlianList();
    }

    // region initTopBar
    private void initTopBar() {
        // The detail layout is inflated as a header of the recycler adapter rather than set as the
        // content view, so it scrolls together with the goods rows.
        View topView = api.getView(activity, R.layout.a_activity_common_detail_peisong);
        // Full width and content height, so the header grows with whichever sections
        // handlerResponse makes visible.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topView.setLayoutParams(layoutParams);

        layout_jifen = topView.findViewById(R.id.layout_jifen);
        tv_jifen = (TextView) topView.findViewById(R.id.tv_totalIntegral);

        tv_orderName = (TextView) topView.findViewById(R.id.tv_orderName);
        tv_orderStatus = (TextView) topView.findViewById(R.id.tv_orderStatus);
        tv_otherStatus = (TextView) topView.findViewById(R.id.tv_otherStatus);
        tv_creater = (TextView) topView.findViewById(R.id.tv_creater);
        tv_createTime = (TextView) topView.findViewById(R.id.tv_createTime);
        layout_xcth = topView.findViewById(R.id.layout_xcth);

        tv_member = (TextView) topView.findViewById(R.id.tv_member);
        iv_member = (ImageView) topView.findViewById(R.id.iv_member);
        tv_staffName = (TextView) topView.findViewById(R.id.tv_staffName);
        tv_remark = (TextView) topView.findViewById(R.id.tv_remark);

        tv_orderNo = (TextView) topView.findViewById(R.id.tv_orderNo);
        tv_comefrom = (TextView) topView.findViewById(R.id.tv_comefrom);
        tv_orderTime = (TextView) topView.findViewById(R.id.tv_orderTime);

        tv_psType = (TextView) topView.findViewById(R.id.tv_psType);

        layout_shsm = topView.findViewById(R.id.layout_shsm);
        layout_wuliu = topView.findViewById(R.id.layout_wuliu);
        tv_thTime = (TextView) topView.findViewById(R.id.tv_thTime);
        tv_thStore = (TextView) topView.findViewById(R.id.tv_thStore);
        tv_psyunfei = (TextView) topView.findViewById(R.id.tv_psyunfei);
        tv_shAddress = (TextView) topView.findViewById(R.id.tv_shAddress);
        tv_storeaddress = (TextView) topView.findViewById(R.id.tv_storeaddress);

        tv_shPerson = (TextView) topView.findViewById(R.id.tv_shPerson);
        tv_wuliushang = (TextView) topView.findViewById(R.id.tv_wuliushang);
        tv_wuliuOrder = (TextView) topView.findViewById(R.id.tv_wuliuOrder);
        tv_expressCost = (TextView) topView.findViewById(R.id.tv_expressCost);

        layout_guanlian = topView.findViewById(R.id.layout_guanlian);
        listview_guanlian = (XFixHeightListView) topView.findViewById(R.id.listview_guanlian);

        tv_number = (TextView) topView.findViewById(R.id.tv_number);
        tv_money = (TextView) topView.findViewById(R.id.tv_money);
        layout_totalMoney = topView.findViewById(R.id.layout_totalMoney);
        // Hidden at build time; nothing else in this class shows it or writes tv_money.
        layout_totalMoney.setVisibility(View.GONE);

        layout_fujian = topView.findViewById(R.id.layout_fujian);
        layout_qianshou_remark = topView.findViewById(R.id.layout_qianshou_remark);
        tv_nullfujian = (TextView) topView.findViewById(R.id.tv_nullfujian);
        tv_qianshou_remark = (TextView) topView.findViewById(R.id.tv_qianshou_remark);
        // The three thumbnails route their taps to onClick, which opens the tapped image through
        // showPop with index 0, 1 or 2.
        topView.findViewById(R.id.iv_1).setOnClickListener(this);
        topView.findViewById(R.id.iv_2).setOnClickListener(this);
        topView.findViewById(R.id.iv_3).setOnClickListener(this);
        // member
        topView.findViewById(R.id.layout_member).setOnClickListener(this);

        // Array order must match attachments order, since handlerResponse fills imageViews[i] from
        // attachments.get(i).
        imageViews = new ImageView[]{
                (ImageView) topView.findViewById(R.id.iv_1),
                (ImageView) topView.findViewById(R.id.iv_2),
                (ImageView) topView.findViewById(R.id.iv_3),
        };

        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(topView);
    }

    /**
     * Loads the detail for id. On success the steps run in a fixed order: handlerResponse first
     * sets the ids, statuses and lists, then the print bean is built from the response, then
     * handlePop rebuilds the menu. On failure the alert text is shown and the previous content
     * stays on screen.
     */
    @Override
    public void update() {
        showLoad();
        apii.tihuopeisongDetail(activity, id, new XResponseListener2<DeliveryDetailResponse>() {

            @Override
            public void succeed(DeliveryDetailResponse response, Map<String, String> requestParams) {
                hideLoad();
                handlerResponse(response);
                // Replaces the print bean on every load, so a template id or image attached during
                // an earlier print is dropped and printing always uses the latest data.
                printMessageBean = apii.handlePeisongTihuoPrint(activity, response);
                handlePop(response);
            }

            @Override
            public void failed(String toast, String alert) {
                hideLoad();
                toast(alert);
            }
        });
    }

    /**
     * The goods adapter is bound to list; tv_number and iv_img are registered as clickable child
     * views and reach onItemClick below.
     */
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list,
                R.layout.d_listview_order_detail_goods_item,
                new int[]{R.id.tv_number, R.id.iv_img},
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                        // position indexes list directly; the header view does not shift it in
                        // this adapter type.
                        CommonGoodsInfoBean data = list.get(position);
                        XTagsTextView tv_item_name = (XTagsTextView) viewHolder.getItemView(R.id.tv_name);
                        // Some extra-info blocks of the shared row layout are always hidden on
                        // this screen.
                        viewHolder.setVisibility(R.id.layout_moreInfo1, View.GONE);
                        viewHolder.setVisibility(R.id.layout_moreInfo2, View.GONE);
                        viewHolder.setVisibility(R.id.layout_moreInfo4, View.GONE);
                        viewHolder.setVisibility(R.id.layout_moreInfo5, View.GONE);
                        // Product types "Exchange" and "Gift" get a tag taken from
                        // productTypeName, "ReserveItem" and "Deposit" get a fixed "预定" tag in the
                        // blue style, and any other type, or an empty one, shows the plain name.
                        if (StringUtil.isNotEmpty(data.getProductType()) &&
                                (data.getProductType().equals("Exchange") || data.getProductType().equals("Gift"))) {
                            List<String> tags = new ArrayList<>();
                            tags.add(data.getProductTypeName());
                            tv_item_name.setTextAndTags(tags, R.layout.c_layout_tags_text_type, data.getItemName());
                        } else if (StringUtil.isNotEmpty(data.productType) && (data.productType.equals("ReserveItem") || data.productType.equals("Deposit"))) {
                            List<String> tags = new ArrayList<>();
                            tags.add("预定");
                            tv_item_name.setTextAndTags(tags, R.layout.c_layout_tags_text_blue, data.itemName);
                        } else {
                            tv_item_name.setText(data.getItemName());
                        }
                        XGlideUtils.loadImage(activity, data.getImageUrlFull(), viewHolder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                        // The SKU barcode is shown inside square brackets, for example "[6901]".
                        viewHolder.setTextView(R.id.tv_skuBarcode, String.format("[%s]", data.getSkuBarcode()));
                        viewHolder.setTextView(R.id.tv_spec, data.getSpecName());
                        // The formatted quantity is followed directly by the unit, with no space
                        // in between.
                        viewHolder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(data.quantity) + data.unit);
                        // The underline and primary colour mark the quantity as tappable; the
                        // condition must stay identical to the one in onItemClick so that only
                        // underlined quantities open the unique-code screen.
                        if (data.isUniqueCode == 1 && isCangkuEnableUniqueCode) {
                            api.setTextUnderLine(viewHolder.getTextView(R.id.tv_number), true);
                            viewHolder.getTextView(R.id.tv_number).setTextColor(getResources().getColor(R.color.primary_color));
                        } else {
                            api.setTextUnderLine(viewHolder.getTextView(R.id.tv_number), false);
                            // Both branches set colour and underline because rows are recycled and
                            // would otherwise keep the previous item's styling.
                            viewHolder.getTextView(R.id.tv_number).setTextColor(Color.parseColor("#666666"));
                        }

                        // "MItem" rows show the list price and all others the deal price, followed
                        // by "/" and the unit.
                        viewHolder.setTextView(R.id.tv_price, (!"MItem".equals(data.getProductType()) ? data.getDealPrice()
                                : data.getListPrice()) + "/" + data.unit);
                        // The price block is hidden only for items with serviceEquityType 1 that
                        // do not use the card's unified price.
                        viewHolder.setVisibility(R.id.layout_price,
                                data.serviceEquityType == 1 && !data.mentityCardUnifiedPrice ?
                                        View.GONE : View.VISIBLE);
                        // 先全部隐藏
                        viewHolder.setVisibility(R.id.layout_moreInfo, View.GONE);
                        // Recycled rows may still show blocks from an earlier item, so each block
                        // is reset before the conditions below turn it back on.
                        viewHolder.setVisibility(R.id.layout_moreInfo1, View.GONE);
                        viewHolder.setVisibility(R.id.layout_moreInfo_label, View.GONE);
                        viewHolder.setVisibility(R.id.layout_moreInfo_label1, View.GONE);
                        // For delivery status "R3" or "R4" (case-insensitive) the row shows how
                        // much of the item was already returned.
                        if ("R4".equalsIgnoreCase(orderStatus) || "R3".equalsIgnoreCase(orderStatus)) {
                            viewHolder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                            viewHolder.setVisibility(R.id.layout_moreInfo1, View.VISIBLE);
                            viewHolder.setTextView(R.id.tv_moreInfo_key1, "已退货");
                            viewHolder.setTextView(R.id.tv_moreInfo_value1, XNumberUtils.formatDoubleX(data.thisrefundQuantity));
                        }


                        // Product labels and the label service below both open the shared
                        // layout_moreInfo container, each in its own slot.
                        if (data.hasProductLabel) {
                            viewHolder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                            viewHolder.setVisibility(R.id.layout_moreInfo_label, View.VISIBLE);
                            viewHolder.setTextView(R.id.tv_moreInfo_label, data.productLabelStr);
                        }
                        // 贴标服务
                        if (data.hasLabel == 1) {
                            viewHolder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                            viewHolder.setVisibility(R.id.layout_moreInfo_label1, View.VISIBLE);
                            viewHolder.setTextView(R.id.tv_moreInfo_label1, getLabel(data));
                        }
                    }

                    // Builds one line per label service as name(¥price) ×quantity, joining the
                    // lines with newlines and adding none after the last; a null or empty label
                    // list yields an empty string. Two labels give "A(¥price) ×qty\nB(¥price)
                    // ×qty".
                    private String getLabel(CommonGoodsInfoBean data) {
                        StringBuffer buffer = new StringBuffer();
                        if (data.labelLines != null && data.labelLines.size() != 0) {
                            for (int i = 0; i < data.labelLines.size(); i++) {
                                Bean_labelLines labelLines = data.labelLines.get(i);
                                buffer.append(labelLines.labelName +
                                        "(¥" + XNumberUtils.formatDoubleX2(labelLines.labelPrice) + ")");
                                // The last label gets no trailing newline, so the text view has no
                                // blank line at its end.
                                if (i == data.labelLines.size() - 1) {
                                    buffer.append(" ×" + XNumberUtils.formatDoubleX(labelLines.quantity));
                                } else {
                                    buffer.append(" ×" + XNumberUtils.formatDoubleX(labelLines.quantity) + "\n");
                                }
                            }
                        }
                        return buffer.toString();
                    }

                    // A tap on the image opens the goods detail by itemId. A tap on the quantity
                    // opens the unique-code screen for this order line only under the same
                    // condition that underlined it; otherwise the tap does nothing.
                    @Override
                    public void onItemClick(X1BaseViewHolder viewHolder, View v, int position) {
                        CommonGoodsInfoBean bean = list.get(position);
                        switch (v.getId()) {
                            case R.id.iv_img:
                                startActivityWithAnim(GoodsNoteDetailActivity.class, false, bean.itemId);
                                break;
                            case R.id.tv_number:
                                if (bean.isUniqueCode == 1 && isCangkuEnableUniqueCode) {
                                    api.startActivitySerializable(activity, OrderDetailItemUUIDAttr_xdsyActivity.class, false, tag, orderId, bean.thisItemId);
                                }
                                break;
                        }
                    }

                    // Long presses on goods rows are ignored.
                    @Override
                    public void onItemLongClick(X1BaseViewHolder viewHolder, View v, int position) {

                    }
                });
    }


    // region 关联订单
    private void initGuanlianList() {
        // Zero divider height removes the list's own separators between related orders.
        listview_guanlian.setDividerHeight(0);
        adapter_guanlian = new X1Adapter_ListView(R.layout.d_listview_item_guanlian, list_guanlian, null,
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                        Bean_orderDetail_sourceOrder guanlian = list_guanlian.get(position);
                        // Produces text such as "零售订单(orderNo)   date"; the prefix is empty for
                        // other types, but handlerResponse only keeps "Dorder" entries.
                        viewHolder.setTextView(R.id.tv_item,
                                ("Dorder".equalsIgnoreCase(guanlian.orderType) ? "零售订单" : "") + "(" + guanlian.orderNo + ")" + "   " + App.formatDate(guanlian.createDate));
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder viewHolder, View v, int position) {
                        Bean_orderDetail_sourceOrder guanlian = list_guanlian.get(position);
                        // Opens the retail order detail using the related order's orderId.
                        startActivityWithAnim(OrderDetailActivity.class, false, guanlian.orderId);
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder viewHolder, View v, int position) {

                    }
                });
        listview_guanlian.setAdapter(adapter_guanlian);
    }

    /**
     * Related orders shown in the header; handlerResponse keeps only entries whose orderType is
     * "Dorder".
     */
    List<Bean_orderDetail_sourceOrder> list_guanlian = new ArrayList<>();//关联订单
    // endregion 关联订单
    // endregion initTopBar

    // region initPop
    List<String> list_pop = new ArrayList<>();

    /**
     * Builds the transparent drop-down menu, which opens from the title-bar right icon in onClick.
     * The entries come from handlePop, and clicks are dispatched by comparing the entry text, so
     * the strings added there must match the ones tested here exactly.
     */
    private void initPop() {
        View popView = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = (RecyclerView) popView.findViewById(R.id.listView_menu_pop);
        // Width comes from App.menu_pop_listview_width converted from dp; the fully transparent
        // drawable leaves the menu's look to its row layout.
        topPopWindow = api.createPopupWindow(popView,
                api.dp2px(App.menu_pop_listview_width), LinearLayout.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")), false, true);

        helper = new XRecyclerViewHelper(activity, listview_pop,
                new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null,
                        new XAdapterListener_RecyclerView_ListView() {
                            @Override
                            public void viewHolder(XViewHolder_RecyclerView_ListView viewHolder, int position) {
                                viewHolder.setTextView(R.id.tv_name, list_pop.get(position));
                                // The last row hides its divider, so the menu has no line under
                                // its final entry.
                                if(position==list_pop.size()-1){
                                    viewHolder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                                }else{
                                    viewHolder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder, View v, int position) {
                                String name = list_pop.get(position);
                                // The menu is dismissed before any action runs, including actions
                                // that then return early with a toast.
                                topPopWindow.dismiss();
                                if (name.equals("打印小票")) {
                                    // Printing only starts when the shared Bluetooth socket exists
                                    // and reports connected; otherwise the else branch tries to
                                    // get a connection.
                                    if (App.bluetooth_Socket_api.socket != null && App.bluetooth_Socket_api.socket.isConnected()) {
                                        L.sdk("开始打印....");
                                        showLoad();
                                        // Fetches the print settings of the current company for
                                        // this document type; a usable settings entry must carry a
                                        // template id.
                                        apii.getPrintInfo(activity,
                                                "GoodsDelicery", LoginManager.getCompanyId(),
                                                new XResponseListener<Response_printInfo>() {
                                                    @Override
                                                    public void succeed(Response_printInfo response) {
                                                        hideLoad();
                                                        Bean_PrintSet_printinfo printSet = response.printSet;
                                                        if (printSet != null) {
                                                            // Without a template id nothing is printed and the
                                                            // user is told so.
                                                            if (TextUtils.isEmpty(printSet.templateId)) {
                                                                toast("系统没有配置打印模板.");
                                                                return;
                                                            }
                                                            // The template id goes into the print bean built in
                                                            // update, so a print needs at least one successful
                                                            // load first.
                                                            printMessageBean.receiptTemplate = printSet.templateId;
                                                            String url = printSet != null ? printSet.imageUrlFull : null;
                                                            // When image printing is off (isPrintImage == 0) or
                                                            // there is no image URL, the receipt prints as text
                                                            // only; otherwise the image is downloaded first.
                                                            if (printSet.isPrintImage == 0 || TextUtils.isEmpty(url)) {
                                                                printMessageOfPayment.printByXPrintApi(printMessageBean);
                                                            } else {
                                                                // Printing happens inside the download success
                                                                // callback, so with image printing on the receipt is
                                                                // sent only after the image has arrived.
                                                                XGlideUtils.downLoadSingleImageToFile(activity, url, new XGlideUtils.ImageDownLoadListener() {
                                                                    @Override
                                                                    public void onDownLoadSuccess(Bitmap bitmap) {
                                                                        // The bitmap is encoded to JPEG at quality 100 and
                                                                        // then passed to compressBitmap with 240 by 240 and
                                                                        // RGB_565 before it is attached to the print bean.
                                                                        byte[] bt = XBitmapUtils.toByteFromBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100);
                                                                        Bitmap printImg = XBitmapUtils.compressBitmap(bt, 240, 240, Bitmap.Config.RGB_565);
                                                                        printMessageBean.printImg = printImg;
                                                                        printMessageOfPayment.printByXPrintApi(printMessageBean);
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void failed(int responseCode, String responseString) {
                                                        hideLoad();
                                                        toast(responseString);
                                                    }
                                                });
                                    } else {
                                        toast("正在连接蓝牙打印机...");
                                        // The saved device info decides the path: with none stored
                                        // the device scanner screen opens, otherwise a socket
                                        // connection is started. This branch does not print, so
                                        // the user has to choose the print entry again once
                                        // connected.
                                        String deviceInfo = api.getStringBySharedPreferences(
                                                "SP_Bluetooth_Device_Socket_0", 1);
                                        if (TextUtils.isEmpty(deviceInfo)) {
                                            api.startActivitySerializable(activity,
                                                    ScanBluetoothDevicesListActivity_BluetoothSocket_1.class,
                                                    false);
                                        } else {
                                            App.bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(deviceInfo);
                                        }
                                    }
                                } else if (name.equals("部分退货")) {
                                    // Payment status "NP" stops a partial return before the return
                                    // screen opens.
                                    if (payStatus.equals("NP")) {
                                        toast("订单未完成支付，暂不支持退货");
                                        return;
                                    }
                                    // Opens the partial-return screen with request code 500,
                                    // passing the tag, both ids, the literal "1" and the
                                    // supplyingOrder flag from the last load.
                                    startActivityForResult(ExchangeConfrimVer2Activity.createIntent(activity,
                                            tag, orderId, deliveryId, "1", supplyingOrder), 500);
                                } else if (name.equals("整单退货")) {
                                    if (payStatus.equals("NP")) {
                                        toast("订单未完成支付，暂不支持退货");
                                        return;
                                    }
                                    // A whole return goes through a confirmation dialog first and
                                    // is only submitted after the user confirms.
                                    showRefundDialog();
                                } else if ("确认签收".equalsIgnoreCase(name)) {
                                    // The sign-off screen gets the tag plus the order's and the
                                    // delivery's ids and numbers.
                                    startActivityWithAnim(QianshouActivity.class, false, tag, orderId, orderNo, deliveryId, deliveryNo);
                                }
                            }
                        }));
        // Lays the menu rows out as a vertical linear list.
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    /**
     * The dialog is dismissed for either button, and only the positive button submits the whole
     * return.
     */
    private void showRefundDialog() {
        api.createAlertDialog(activity, "是否确认整单退货?", "确定", "取消",
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    refundDeliveryOrder();
                }
            }
        }).show();
    }

    /**
     * Submits a whole return of this delivery with the payment type "CashPay". On success the
     * whole page reloads through update, so the header, goods and menu entries are rebuilt from
     * the new server state; on failure the alert text is shown.
     */
    private void refundDeliveryOrder() {//提交整单退货
        showLoad();
        apii.refundDeliveryOrder(activity, orderId, orderNo, "CashPay", deliveryId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> requestParams) {
                hideLoad();
                update();
            }

            @Override
            public void failed(String toast, String alert) {
                hideLoad();
                toast(alert);
            }
        });
    }

    // endregion initPop
    @Override
    public int[] getOnClickListenerViewIds() {
        // No views are registered through the base class; the header views get this activity as
        // their listener directly in initTopBar.
        return new int[0];
    }

    /**
     * The member row opens member details only when a member id is known. The thumbnails open the
     * matching attachment full screen, and the title-bar right icon, set up in handlePop, drops
     * the action menu below itself.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_member:
                if (memberBean != null && !TextUtils.isEmpty(memberBean.getMemberId()))
                    startActivity(MemberDetailActivity.createIntent(activity, memberBean.getMemberId()));
                break;
            case R.id.iv_1:
                showPop(0);
                break;
            case R.id.iv_2:
                showPop(1);
                break;
            case R.id.iv_3:
                showPop(2);
                break;
            case R.id.x_titlebar_right_iv:
                topPopWindow.showAsDropDown(v);
                break;
        }
    }

    /**
     * Builds a new full-screen ImageView on each call, with a black background and the attachment
     * at position loaded fit-centred, and a tap anywhere dismisses the popup. Thumbnails are made
     * visible only for indices that exist in attachments, so a visible thumbnail always has a URL
     * at its index.
     */
    private void showPop(final int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setBackgroundColor(Color.parseColor("#000000"));
        XGlideUtils.loadImage_fitCenter(activity, attachments.get(position), imageView, R.mipmap.default_square, R.mipmap.default_square);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop_BigPhoto != null)
                    pop_BigPhoto.dismiss();
            }
        });
        // Stored in pop_BigPhoto before showing, so the click handler above dismisses this popup.
        pop_BigPhoto = api.createPopupWindowFullScreen(imageView, true, true);
        api.showAtLocationPopWindow(activity, pop_BigPhoto);
    }

    /**
     * With no divider colour and a divider height of zero, the goods rows get no separator line
     * from the base list.
     */
    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    /**
     * Writes one response into the header, the related orders and the goods list, and caches the
     * ids and statuses the menu actions use. It reads order, delivery and member from the response
     * without null checks, so all three must be present.
     */
    private void handlerResponse(DeliveryDetailResponse response) {
        // The points row appears only for a positive orderIntegral; zero or a negative value hides
        // it.
        if (response.order.orderIntegral > 0) {
            layout_jifen.setVisibility(View.VISIBLE);
            tv_jifen.setText(XNumberUtils.formatDoubleX(response.order.orderIntegral));
        } else {
            layout_jifen.setVisibility(View.GONE);
        }
        Bean_peisongOrderDetail delivery = response.getDelivery();
        deliveryId = delivery.deliveryId;
        deliveryNo=delivery.deliveryNo;
        orderId = response.order.orderId;
        orderNo = response.order.orderNo;
        // Set before the goods list is refreshed at the end of this method, so the rows are bound
        // with the new status when deciding whether to show returned quantities.
        orderStatus = response.delivery.deliveryStatus;
        supplyingOrder = delivery.supplyingOrder;
        // Any non-zero supplyingOrder shows the "代发" tag beside the status.
        if (delivery.supplyingOrder != 0) {
            tv_otherStatus.setText("代发");
            tv_otherStatus.setVisibility(View.VISIBLE);
        } else {
            tv_otherStatus.setVisibility(View.GONE);
        }

        tv_orderName.setText(delivery.getDeliveryNo());
        tv_orderStatus.setText(delivery.deliveryStatusName);
        tv_orderStatus.setVisibility(View.VISIBLE);
        // The colour string comes from apii.getStatusColor for the status name and is parsed by
        // Color.parseColor.
        tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(delivery.deliveryStatusName)));
        tv_creater.setText(delivery.getSource());
        tv_createTime.setText(delivery.getDeliveryDate());
        tv_remark.setText(delivery.getRemark());
        tv_staffName.setText(delivery.staffName);

        memberBean = response.getMember();
        // A member with a phone shows as name(phone) with the arrow; without a phone the row reads
        // "零售会员" and the arrow is hidden.
        if (StringUtil.isNotEmpty(memberBean.getPhone())) {
            tv_member.setText(memberBean.getMemberName() + "(" + memberBean.getPhone() + ")");
            iv_member.setVisibility(View.VISIBLE);
        } else {
            tv_member.setText("零售会员");
            iv_member.setVisibility(View.GONE);
        }

        tv_orderNo.setText(response.getOrder().getOrderNo());
        tv_comefrom.setText(response.getOrder().getSource());
        tv_orderTime.setText(response.getOrder().getOrderDate());

        tv_number.setText(XNumberUtils.formatDoubleX(delivery.getTotalQuantity()));

        // The pickup branch tests the order's deliveryType, while the express branch tests the
        // delivery's; a type that matches neither leaves the title and the section visibility as
        // they were.
        if (response.getOrder().getDeliveryType().equals("xcth")) {
            setXTitleBar_CenterText("自提详情");
            tv_psType.setText("到店自提");
            layout_xcth.setVisibility(View.VISIBLE);
            layout_shsm.setVisibility(View.GONE);
            layout_wuliu.setVisibility(View.GONE);

            tv_thTime.setText(response.getDelivery().getDeliveryDate());
            tv_thStore.setText(response.getDelivery().getCompanyName());//自提门店

            //自提门店门店地址:
            tv_storeaddress.setText(response.getDelivery().getCompanyAddress());

        } else if (delivery.getDeliveryType().equals("shsm")) {//shsm
            setXTitleBar_CenterText("配送详情");
            tv_psType.setText("快递配送");
            layout_xcth.setVisibility(View.GONE);
            layout_shsm.setVisibility(View.VISIBLE);
            layout_wuliu.setVisibility(View.VISIBLE);

            // The express fee is shown with a ￥ prefix after formatting by Utils.MoneyFormat.
            tv_psyunfei.setText(String.format("￥%s", Utils.MoneyFormat(response.getOrder().getExpressFee().doubleValue())));
            MakeMember mMakeMember = response.getSend();
            if (mMakeMember != null) {
                // The consignee is shown as name(phone), or as the name alone when the phone is
                // empty.
                tv_shPerson.setText(mMakeMember.getConsignee() + (TextUtils.isEmpty(mMakeMember.getPhone()) ? "" : "(" + mMakeMember.getPhone() + ")"));
                tv_shAddress.setText(mMakeMember.getAddress());
            }

            tv_wuliushang.setText(delivery.getExpressCompany());
            tv_wuliuOrder.setText(String.valueOf(delivery.getExpressNumber()));
            tv_expressCost.setText(String.valueOf(delivery.expressCost));

            //顾客签收回单
            Bean_peisongOrderFujian fujian = response.receiptCertificate;
            // All thumbnails are hidden first, so a reload with fewer images does not leave old
            // ones showing; the "no attachment" text stays visible unless a certificate is
            // present.
            for (int i = 0; i < 3; i++) {
                imageViews[i].setVisibility(View.GONE);
            }
            layout_fujian.setVisibility(View.VISIBLE);
            tv_nullfujian.setVisibility(View.VISIBLE);

            // With a certificate, its remark is shown and at most three images load, one per
            // thumbnail; for five URLs only the first three appear.
            if (fujian != null) {
                tv_nullfujian.setVisibility(View.GONE);
                layout_qianshou_remark.setVisibility(View.VISIBLE);
                tv_qianshou_remark.setText(fujian.remark);
                attachments = fujian.imageUrl;
                if (attachments != null && attachments.size() != 0) {
                    for (int i = 0; i < attachments.size() && i < imageViews.length; i++) {
                        imageViews[i].setVisibility(View.VISIBLE);
                        XGlideUtils.loadImage(activity, attachments.get(i), imageViews[i], R.mipmap.default_square, R.mipmap.default_square);
                    }
                }
            }
        }

        //赋值关联订单
        list_guanlian.clear();
        // Only "Dorder" entries are kept: for two source orders of which one is "Dorder", the
        // section shows one row; with none kept the section is hidden.
        List<Bean_orderDetail_sourceOrder> listguanlian = response.sourceOrder;
        if (listguanlian == null || listguanlian.size() == 0) {
            layout_guanlian.setVisibility(View.GONE);
        } else {
            for (Bean_orderDetail_sourceOrder data : listguanlian) {
                if ("Dorder".equalsIgnoreCase(data.orderType))
                    list_guanlian.add(data);
            }
            if (list_guanlian.size() == 0) {
                layout_guanlian.setVisibility(View.GONE);
            } else {
                layout_guanlian.setVisibility(View.VISIBLE);
            }
            adapter_guanlian.notifyDataSetChanged();
        }

        // The goods list is replaced whole; a null orderItem leaves it empty.
        list.clear();
        if (response.orderItem != null)
            list.addAll(response.orderItem);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the menu from the response. "确认签收" appears for express deliveries without a receipt
     * certificate. For status "F", "Y" or "R3", a partial return needs the permission for booking
     * or sales orders, and is never offered for "Integral" sales orders. A whole return needs
     * "sales:refund:add" and a status other than "R3". "打印小票" is always last; for an express
     * delivery in status "F", with both permissions and no certificate, the menu reads 确认签收, 部分退货,
     * 整单退货, 打印小票.
     */
    private void handlePop(DeliveryDetailResponse response) {
        Bean_peisongOrderDetail delivery = response.delivery;
        payStatus = response.order.payStatus;
        String orderType = response.order.docType;
        // Set on every load; tapping this icon reaches the x_titlebar_right_iv case in onClick and
        // opens the drop-down menu.
        setXTitleBar_RightImage(R.mipmap.more);
        list_pop.clear();
        if (delivery.getDeliveryType().equals("shsm") && response.receiptCertificate == null)
            list_pop.add("确认签收");
        if ("F".equals(delivery.deliveryStatus)
                || "Y".equals(delivery.deliveryStatus)
                || "R3".equals(delivery.deliveryStatus)) {
            if ("Booking".equalsIgnoreCase(orderType)) {
                if (Utils.funs("booking:refund:part"))
                    list_pop.add("部分退货");
            } else {
                if (Utils.funs("sales:refund:part") &&
                        !"Integral".equalsIgnoreCase(orderType))
                    list_pop.add("部分退货");
            }
            if (!"R3".equals(delivery.deliveryStatus)
                    && Utils.funs("sales:refund:add")) {
                list_pop.add("整单退货");
            }
        }
        list_pop.add("打印小票");
        helper.adapter.notifyDataSetChanged();
    }
    // region PrintBluetoothSocket
    private PrintMessageOfPayment printMessageOfPayment;
    /**
     * Starts non-null so the field exists before the first load; update replaces it each time the
     * detail arrives.
     */
    private PrintMessageBean printMessageBean = new PrintMessageBean();

    /**
     * Removes the receiver registered in setView when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    // endregion PrintBluetoothSocket

    // region BroadcastReceiver
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        // Reloads the whole detail when the tihuo/peisong detail update action arrives; broadcasts
        // with any other action are ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            //接受广播：
            String action = intent.getAction();
            if (action.equals(App.BroadcastReceiver_Action_update_tihuoPeison_order_detail)) {
                update();
            }
        }
    };

    /**
     * Registers the receiver for that single action only; the matching removal is in onDestroy.
     */
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_update_tihuoPeison_order_detail);
    }

    /**
     * Called from onDestroy to undo registerBroadcastReceiver.
     */
    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
    // endregion BroadcastReceiver
}
