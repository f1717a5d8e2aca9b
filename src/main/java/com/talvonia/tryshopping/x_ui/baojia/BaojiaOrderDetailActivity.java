/*
 * Shows one quotation order, loaded by the id passed in the intent. setView builds a header with
 * the order fields and the supplier-amount list, the cancel dialog and the top-right popup menu,
 * and update() fetches the detail and fills all of them through ui() and handlePop(). The
 * RecyclerView shows the order's goods from `list`, which each response clears and refills. When
 * the status is "NA" the popup offers one cancel entry. That entry opens the dialog, and
 * confirming it calls the cancel API, sets isSubmitCancel and reloads. On leaving by back or the
 * title-bar left icon, a successful cancel first sends the update broadcast that the list screen
 * listens for.
 */
package com.talvonia.tryshopping.x_ui.baojia;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Bean_Items_baojiaOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Bean_OrderInfo_baojiaOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Bean_SupplierAmounts_baojiaOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Response_baojiaOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Response_cancelBaojiaOrder;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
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

public class BaojiaOrderDetailActivity extends XBaseRecyclerViewActivity {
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

    /**
     * The popup window, its RecyclerView and the helper are created together in initPop. handlePop
     * later notifies helper.adapter when it changes list_pop.
     */
    PopupWindow topPopWindow;
    RecyclerView listview_pop;
    XRecyclerViewHelper helper;

    /**
     * Header views found in initTopBar and filled by ui() on each successful detail response.
     */
    TextView tv_createTime,
            tv_creater,
            tv_orderName,
            tv_orderStatus,
            tv_remark,
            tv_jhDate,
            tv_shr,
            tv_shAddress,
            tv_totalCount,
            tv_totalPrice;
    XFixHeightListView listview_paytype;
    X1Adapter_ListView adapter_payTypes;

    /**
     * Id of the order to show, read in setView. It is sent to both the detail and cancel requests.
     */
    String orderId;
    /**
     * JSON form of the last order info received, written by ui().
     */
    String jsonOrderInfo;

    /**
     * Backing list of the goods RecyclerView adapter. ui() clears and refills it in place, so the
     * adapter keeps the same list instance.
     */
    List<Bean_Items_baojiaOrderDetail> list = new ArrayList<>();
    /**
     * Entries of the popup menu. handlePop fills it with at most one cancel entry.
     */
    List<String> list_pop = new ArrayList<>();
    /**
     * Per-supplier amounts shown in the header's list view. ui() refills it from
     * orderInfo.supplierAmounts.
     */
    List<Bean_SupplierAmounts_baojiaOrderDetail> list_payment = new ArrayList<>();
    boolean isShow = false;

    @Override
    public void setView() {
        // The detail is loaded only through update(), so pull-to-refresh is switched off.
        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_CenterText("订货报价单详情");
        // Key "0" matches the single extra that the list screen passes with
        // startActivityWithAnim(item.orderId).
        orderId = getIntent().getStringExtra("0");
        // initTopBar must run before initPayTypeList, because it finds listview_paytype in the
        // header that initPayTypeList then configures.
        initTopBar();
        // 取消对话框
        {

            // Starts false so that leaving sends no refresh broadcast until a cancel has
            // succeeded.
            isSubmitCancel = false;
            // Only the positive button triggers the cancel request. Any other button just
            // dismisses the dialog.
            cancelDialog = api.createAlertDialog(activity, "是否确定取消?", "确定", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE: // 确定
                                    cancelDialog.dismiss();
                                    cancelBaojiaOrder();
                                    break;
                                default:
                                    cancelDialog.dismiss();
                                    break;
                            }
                        }
                    });
        }
        initPop();
        initPayTypeList();
    }

    private void initTopBar() {
        // The header is inflated once and added to the goods adapter, so it scrolls above the
        // goods rows.
        View view = api.getView(activity, R.layout.a_activity_common_detail_dinghuo_baojia);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        view.setLayoutParams(params);

        tv_orderName = (TextView) view.findViewById(R.id.tv_orderName);
        tv_orderStatus = (TextView) view.findViewById(R.id.tv_orderStatus);
        tv_creater = (TextView) view.findViewById(R.id.tv_creater);
        tv_createTime = (TextView) view.findViewById(R.id.tv_createTime);

        listview_paytype = (XFixHeightListView) view.findViewById(R.id.listview_paytype);
        tv_remark = (TextView) view.findViewById(R.id.tv_remark);

        tv_jhDate = (TextView) view.findViewById(R.id.tv_jhDate);
        tv_shr = (TextView) view.findViewById(R.id.tv_shr);
        tv_shAddress = (TextView) view.findViewById(R.id.tv_shAddress);
        tv_totalCount = (TextView) view.findViewById(R.id.tv_totalCount);
        tv_totalPrice = (TextView) view.findViewById(R.id.tv_totalPrice);

        // The list-total rows of the shared layout are hidden here. The header still shows totals
        // through tv_totalCount and tv_totalPrice.
        view.findViewById(R.id.layout_listTotalCount).setVisibility(View.GONE);
        view.findViewById(R.id.layout_listTotalMoney).setVisibility(View.GONE);

        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(view);
    }


    @Override
    public void update() {
        // Every showLoad here is matched by a hideLoad in both the succeed and failed callbacks.
        showLoad();
        apii.baojiaOrderDetail(activity, orderId,
                new XResponseListener<Response_baojiaOrderDetail>() {
                    @Override
                    public void succeed(Response_baojiaOrderDetail bean) {
                        hideLoad();
                        Bean_OrderInfo_baojiaOrderDetail orderInfo = bean.orderInfo;
                        // A response without orderInfo leaves the screen as it was, and the popup
                        // menu stays unchanged.
                        if (orderInfo != null) {
                            ui(orderInfo);
                            handlePop(orderInfo);
                        }
                    }

                    @Override
                    public void failed(int errorCode, String errorMsg) {
                        hideLoad();
                        toast(errorMsg);
                    }
                }
        );
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Only iv_img is registered as a clickable child, so onItemClick sees clicks on the image
        // only.
        return new X1Adapter_RecyclerView_addHeaderFooter(list,R.layout.d_listview_order_detail_goods_item,
                new int[]{R.id.iv_img}, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_Items_baojiaOrderDetail item = list.get(position);
                switch (v.getId()) {
                    case R.id.iv_img:
                        // Opens the goods note screen for the tapped row, passing itemId as the
                        // single extra.
                        startActivityWithAnim(GoodsNoteDetailActivity.class, false,
                                item.itemId);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_Items_baojiaOrderDetail item = list.get(position);
                XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id
                        .tv_name);
                XGlideUtils.loadImage(activity, item.imageUrl,
                        holder.getImageView(R.id.iv_img),
                        R.mipmap.default_square, R.mipmap.default_square);
                // Appends the barcodes in brackets only when they are non-empty. For example,
                // itemName "Milk" with barcodes "123" shows "Milk [123]".
                tv_name.setText(item.itemName + (TextUtils.isEmpty(item.barcodes) ? "" :
                        String.format(" [%s]", item.barcodes)));

                holder.setTextView(R.id.tv_spec, item.specName);

                // The price uses `unit`, while the quantity line below uses itemUnit. The two can
                // differ.
                holder.setTextView(R.id.tv_price, XNumberUtils.formatDouble(2,
                        item.realPrice) + item.unit);
                holder.setTextView(R.id.tv_number, "数量 " +
                        XNumberUtils.formatDoubleX(item.itemQuantity) +
                        item.itemUnit);
                // A separate total line appears only when both units exist and differ. For
                // example, itemQuantity 2 with itemUnit "box" and quantity 24 with unit "pc" shows
                // "数量 2box" and "总数 24pc". If unit is null or equals itemUnit, the total line is
                // hidden.
                if (item.unit == null || item.unit.equals(item.itemUnit)) {
                    holder.setVisibility(R.id.tv_totalumber, View.GONE);
                } else {
                    holder.setVisibility(R.id.tv_totalumber, View.VISIBLE);
                    holder.setTextView(R.id.tv_totalumber, "总数 " +
                            XNumberUtils.formatDoubleX(item.quantity) + item
                            .unit);
                }
            }
        });
    }

    private void cancelBaojiaOrder() {
        showLoad();
        apii.cancelBaojiaOrder(activity, orderId,
                new XResponseListener<Response_cancelBaojiaOrder>() {
                    @Override
                    public void succeed(Response_cancelBaojiaOrder bean) {

                        // The flag is set before reloading so that back navigation broadcasts the
                        // change. update() calls showLoad again and hides the loader in its own
                        // callbacks.
                        isSubmitCancel = true;
                        update();
                    }

                    @Override
                    public void failed(int errorCode, String errorMsg) {
                        hideLoad();
                        toast(errorMsg);
                    }
                }
        );
    }


    private void initPop() {
        View contentView = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = (RecyclerView) contentView.findViewById(R.id
                .listView_menu_pop);
        // The popup has a transparent background and a width of App.menu_pop_listview_width
        // converted from dp to px. Its height wraps the menu rows.
        topPopWindow = api.createPopupWindow(contentView, api.dp2px(App
                .menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")), false, true);
        helper = new XRecyclerViewHelper(activity, listview_pop, new
                XAdapter_RecyclerView(list_pop, R.layout
                .d_listview_orderdetail_menu_pop, null, new
                XAdapterListener_RecyclerView_ListView() {
                    @Override
                    public void viewHolder(XViewHolder_RecyclerView_ListView holder, int
                            position) {
                        String status = list_pop.get(position);
                        holder.setTextView(R.id.tv_name, status);
                        int size = list_pop.size();
                        // The separator line is hidden on the last row only. With the single
                        // cancel entry, position 0 is the last row, so no line shows.
                        if (position == size - 1) {
                            holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                        } else {
                            holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int
                            position) {
                        String status = list_pop.get(position);
                        // The popup closes on any entry. Only the cancel entry goes on to show the
                        // confirmation dialog.
                        topPopWindow.dismiss();
                        if (status.equals("取消")) {
                            cancelDialog.show();
                        }
                    }
                }));
        // Lays the menu out as a vertical list.
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }


    /**
     * Built in setView and shown from the popup menu. Its positive button starts
     * cancelBaojiaOrder.
     */
    AlertDialog cancelDialog;
    /**
     * Becomes true only after the cancel request succeeds. onBackPressed and onClick read it to
     * decide whether to broadcast.
     */
    boolean isSubmitCancel;

    private void initPayTypeList() {
        // The supplier list sits inside the header as a fixed-height list view, with zero divider
        // height between rows.
        listview_paytype.setDividerHeight(0);
        adapter_payTypes = new X1Adapter_ListView(R.layout
                .d_listview_item_dinghuo_paytype, list_payment,
                null,
                new X1BaseListener() {
                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int position) {

                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {

                        Bean_SupplierAmounts_baojiaOrderDetail item = list_payment.get(position);
                        holder.setTextView(R.id.tv_name, item.supplierName);
                        // totalAmount is concatenated as-is after the currency sign, unlike the
                        // header total, which goes through XNumberUtils.formatDouble.
                        holder.setTextView(R.id.tv_Price, "¥" + item
                                .totalAmount);
                    }
                });
        listview_paytype.setAdapter(adapter_payTypes);
    }


    private void handlePop(Bean_OrderInfo_baojiaOrderDetail orderInfo) {

        String orderStatus = orderInfo.orderStatus;

        // Only status "NA" offers cancelling. list_pop is cleared first so that repeated updates
        // keep a single entry. For any other status the right icon is hidden, so the popup cannot
        // be opened.
        if (orderStatus.equals("NA")) {
            setXTitleBar_RightImage(R.mipmap.more);
            list_pop.clear();
            list_pop.add("取消");
            helper.adapter.notifyDataSetChanged();
        } else {
            setXTitleBar_HideRight();
        }
    }

    private void ui(Bean_OrderInfo_baojiaOrderDetail orderInfo) {
        // Keeps a JSON snapshot of the order info that was just received.
        jsonOrderInfo = XJsonUtils.obj2String(orderInfo);

        tv_orderName.setText(orderInfo.orderNo);

        L.sdk("------orderInfo.orderStatusName=" + orderInfo
                .orderStatusName + "," + orderInfo.orderStatus);

        tv_orderStatus.setText(orderInfo.orderStatusName);
        tv_orderStatus.setVisibility(View.VISIBLE);
        // The text colour comes from apii.getStatusColor for the status name. It must be a string
        // Color.parseColor accepts, or parsing throws IllegalArgumentException.
        tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(orderInfo
                .orderStatusName)));

        tv_creater.setText(orderInfo.createName);
        tv_createTime.setText(orderInfo.orderDate);
        tv_remark.setText(orderInfo.remark);

        String consignee = orderInfo.consignee;
        String consiPhone = orderInfo.consiPhone;
        String conAddress = orderInfo.conAddress;
        String deliveryDate = orderInfo.deliveryDate;
        // A non-empty delivery date is trimmed and cut to its first 10 characters. For example,
        // "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". Null or empty values are set unchanged.
        if (!TextUtils.isEmpty(deliveryDate)) {
            deliveryDate = deliveryDate.trim();
            if (deliveryDate.length() > 10) {
                deliveryDate = deliveryDate.substring(0, 10);
            }
        }


        tv_jhDate.setText(deliveryDate);
        tv_shr.setText(consignee + "(" + consiPhone + ")");
        tv_shAddress.setText(conAddress);

        double totalCount = orderInfo.totalQuantity;// 商品总数
        double freightPrice = orderInfo.expressFee;// 运费
        double totalPrice = orderInfo.totalMoney;// 商品总额
        double realPrice = orderInfo.realMoney;// 应付金额
        double payMoney = orderInfo.paidMoney;// 实付金额
        double promomoney = orderInfo.promotionMoney;// 优惠金额

        // Of the amounts read above, only the total quantity and the goods total are shown.
        tv_totalCount.setText(XNumberUtils.formatDoubleX2(totalCount));
        tv_totalPrice.setText("¥" + XNumberUtils.formatDouble(2,
                totalPrice));

        List<Bean_SupplierAmounts_baojiaOrderDetail> supplierAmounts = orderInfo.supplierAmounts;

        // Clears before copying, so a null supplierAmounts leaves the list empty instead of stale.
        list_payment.clear();
        if (supplierAmounts != null) {
            list_payment.addAll(supplierAmounts);
        }
        adapter_payTypes.notifyDataSetChanged();


        List<Bean_Items_baojiaOrderDetail> items = orderInfo.items;
        // Same clear-then-copy rule for the goods rows. A null items list shows no goods.
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onBackPressed() {
        // After a successful cancel, the update broadcast is sent before finishing so that the
        // list screen's receiver reloads from the first page.
        if (isSubmitCancel) {
            api.sendBroadcastParcelable(App.BroadcastReceiver_Action_Update_BaojiaOrderList);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                // Same exit rule as onBackPressed for the title-bar back icon.
                if (isSubmitCancel) {
                    api.sendBroadcastParcelable(App.BroadcastReceiver_Action_Update_BaojiaOrderList);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.x_titlebar_right_iv:
                // Drops the popup below the right icon. The icon is visible only while handlePop
                // has found status "NA".
                topPopWindow.showAsDropDown(v);
                break;
            default:
                break;
        }
    }

}
