package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.PaymentBean;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.ui.exchange.ExchangeDetailVer2Activity;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaiGouShouHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaiGouTuiHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaigouOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.AllotOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.RukuChukuDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order_take.DeliveryDetailActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo.TuiHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.picker.PickDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_OrderSupInfo_AnnexVos;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_OrderSupInfo_Values;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_orderDetail_sourceOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_orderTuiHuo;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.subview.XFitGridView;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;
import java.util.Arrays;
import java.util.List;

/**
 * The order detail screen. It shows payments, related orders, supplementary fields and pictures, a
 * top menu and the confirm dialogs for cancel and refund actions.
 */
public class OrderDetailActivity extends XBaseRecyclerViewActivity {

    TextView tv_remark;

    XFixHeightListView listview_paytype;
    X1Adapter_ListView adapter_payTypes;
    //相关单据区
    XFixHeightListView listview_guanlian;
    X1Adapter_ListView adapter_guanlian;

    //补充信息
    XFixHeightListView listview_orderSupInfo;
    XFitGridView gridview_orderSupInfo;
    XFitGridView gridview_annex_diancan;
    X1Adapter_ListView adapter_orderSupInfo_Values;
    X1Adapter_ListView adapter_orderSupInfo_AnnexVos;
    X1Adapter_ListView adapter_annexVos_diancan;

    //menu_pop
    PopupWindow topPopWindow;
    RecyclerView listview_pop;
    XRecyclerViewHelper helper;

    List<PaymentBean> list_payment;
    List<String> list_pop;
    List<Bean_orderDetail_sourceOrder> list_guanlian;
    List<Bean_DataLine_SearchGood2> list;
    List<Bean_OrderSupInfo_Values> list_orderSupInfo_Values;
    List<Bean_OrderSupInfo_AnnexVos> list_orderSupInfo_AnnexVos;
    List<String> list_annexVos_diancan;

    AlertDialog cancelOrderDialog;
    AlertDialog tuiKuanDialog;
    AlertDialog tuiKuanAcceptDialog;

    OrderDetailResponse orderDetailResponse;
    String orderId;

    PopupWindow pop_BigPhoto;

    /**
     * Tapping a related order opens the detail screen that matches its orderType.
     */
    private void initGuanlianList() {
        listview_guanlian.setDividerHeight(0);
        adapter_guanlian = new X1Adapter_ListView(R.layout.d_listview_item_guanlian, list_guanlian, null,
                new X1BaseListener() {

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int position) {

                        Bean_orderDetail_sourceOrder bean = list_guanlian.get(position);
                        // This reset runs before every jump, including for order types that match
                        // no branch below.
                        apii.resetDefaultShouYinOrderType();
                        String orderType = bean.orderType;
                        // Order types are compared without regard to case. A type not listed here
                        // does nothing except the reset above.
                        if ("Delivery".equalsIgnoreCase(orderType)) {
                            startActivityWithAnim(DeliveryDetailActivity.class, false, bean.orderId);

                        } else if ("Dorder".equalsIgnoreCase(orderType)) {
                            // Dorder reopens this same activity for the linked order, with
                            // "PickDetailActivity" as the second argument.
                            api.startActivitySerializable(activity, OrderDetailActivity.class, false, bean.orderId, "PickDetailActivity");

                        } else if ("WhsIn".equalsIgnoreCase(orderType)) {
                            // Inbound and outbound stock orders share one detail screen. Only the
                            // "storage" or "outStorage" argument tells them apart.
                            api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "storage", bean.orderId);

                        } else if ("WhsOut".equalsIgnoreCase(orderType)) {//手动出库单
                            api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "outStorage", bean.orderId);

                        } else if ("WhsOutPicking".equalsIgnoreCase(orderType)) {//打包出库单
                            startActivityWithAnim(PickDetailActivity.class, false, bean.orderId);

                        } else if ("Dallotorder".equalsIgnoreCase(orderType)) {
                            startActivityWithAnim(AllotOrderDetailActivity.class, false, bean.orderId);

                        } else if ("B2bOrder".equalsIgnoreCase(orderType)) {
                            startActivityWithAnim(DingHuoOrderDetailActivity.class, false, bean.orderId);

                        } else if ("B2bRefund".equalsIgnoreCase(orderType)) {
                            startActivityWithAnim(TuiHuoOrderDetailActivity.class, false, bean.orderId);

                        } else if ("GoodsinOrder".equalsIgnoreCase(orderType)) {
                            startActivityWithAnim(CaigouOrderDetailActivity.class, false, bean.orderId);

                        } else if ("PurchaseReturn".equalsIgnoreCase(orderType)) {//采购退货
                            startActivityWithAnim(CaiGouTuiHuoOrderDetailActivity.class, false, bean.orderId);

                        } else if ("Purchase".equalsIgnoreCase(orderType)) {//采购收货
                            startActivityWithAnim(CaiGouShouHuoOrderDetailActivity.class, false, bean.orderId);

                        } else if ("Drefund".equalsIgnoreCase(orderType)) {//换货
                            startActivityWithAnim(ExchangeDetailVer2Activity.class, false, bean.orderId);
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_orderDetail_sourceOrder bean = list_guanlian.get(position);
                        // Each row shows the type name, then the order number in parentheses,
                        // three spaces, and the formatted creation date.
                        holder.setTextView(R.id.tv_item, bean.orderTypeName + "(" + bean.orderNo + ")   " + App.formatDate(bean.createDate));
                    }
                });
        listview_guanlian.setAdapter(adapter_guanlian);
    }

    /**
     * Each listener dismisses its dialog through the field, so the field must be assigned before
     * the dialog is shown.
     */
    private void initAlertDialog() {

        cancelOrderDialog = api.createAlertDialog(activity, "是否确认取消当前订单?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:// "确定"按钮取消订单

                        cancelOrderDialog.dismiss();
                        // The dialog is dismissed before the cancel request is sent. The two empty
                        // strings are passed as they stand.
                        new orderCancalTask(orderId, "", "").send();
                        break;
                    case AlertDialog.BUTTON_NEGATIVE:// "取消"按钮关闭对话框

                        cancelOrderDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        tuiKuanDialog = api.createAlertDialog(activity, "是否确认退款?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:// "确定"按钮退款

                        tuiKuanDialog.dismiss();
                        // Both refund dialogs show the same prompt but submit different state
                        // codes ("4" here, "R1" below). Keep each dialog paired with its own code.
                        changeOrderState("4", "", "");
                        break;
                    case AlertDialog.BUTTON_NEGATIVE:// "取消"按钮关闭对话框

                        tuiKuanDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        tuiKuanAcceptDialog = api.createAlertDialog(activity, "是否确认退款?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:// "确定"按钮退款

                        tuiKuanAcceptDialog.dismiss();
                        // Same prompt as tuiKuanDialog, but it submits state "R1".
                        changeOrderState("R1", "", "");
                        break;
                    case AlertDialog.BUTTON_NEGATIVE:// "取消"按钮关闭对话框

                        tuiKuanAcceptDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showOrderRefundDlg(String refundMoney) {

        // The refund amount text passed in is shown as the dialog message itself.
        AlertDialog dlg = api.createAlertDialog(activity, refundMoney, "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Every button closes the dialog first, so only the positive button goes on to
                // submit.
                dialog.dismiss();
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:// "确定"按钮提交退货

                        // Submits with an empty reason and remark, a zero amount and no reason or
                        // pay-type ids.
                        ordertuiHuo("", "", 0, null, null, null);
                        break;
                    default:
                        break;
                }
            }
        });
        dlg.show();
    }

    private void ordertuiHuo(String reason, String remark, int refundAmount, String reasonId, String payType, String refundPayType) {
        showLoad();
        // This requires orderDetailResponse and its order to be loaded, since orderNo and payType
        // are read from them.
        apii.ordertuiHuo(activity, orderDetailResponse.order.orderNo, orderDetailResponse.order.payType, remark, reason, refundAmount, reasonId, payType, refundPayType, new XResponseListener<Response_orderTuiHuo>() {
            @Override
            public void succeed(Response_orderTuiHuo data) {
                // Only the failure path hides the loader here; success goes straight to
                // orderDetail().
                orderDetail();
            }

            @Override
            public void failed(int statusCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    private void initPop() {

        View contentView = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = (RecyclerView) contentView.findViewById(R.id.listView_menu_pop);

        // The width is App.menu_pop_listview_width in dp. The background is fully transparent.
        topPopWindow = api.createPopupWindow(contentView, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);

        helper = new XRecyclerViewHelper(activity, listview_pop, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {
                // The menu is closed before the chosen item is handled, so the handler can open
                // its own dialogs or screens.
                topPopWindow.dismiss();
                onPopItemClick(list_pop.get(position));
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));

                // The divider is hidden only under the last row.
                if (position == list_pop.size() - 1) {//最后一行
                    holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                } else {
                    // Recycled rows may carry GONE from an earlier last position, so the divider
                    // is set back explicitly.
                    holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                }
            }
        }));
        helper.setLinearToRecyclerView(LinearLayoutManager.VERTICAL, 0, null);
    }

    private void initOrderSupInfo() {
        //补充信息-----SupInfo
        listview_orderSupInfo.setDividerHeight(0);
        adapter_orderSupInfo_Values = new X1Adapter_ListView(R.layout.d_listview_item_dinghuo_paytype, list_orderSupInfo_Values, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_OrderSupInfo_Values bean = list_orderSupInfo_Values.get(position);
                holder.setTextView(R.id.tv_name, bean.valueName);
                holder.setTextView(R.id.tv_Price, bean.value);
            }
        });
        listview_orderSupInfo.setAdapter(adapter_orderSupInfo_Values);

        // iv_gv_pic is registered as a clickable view so onItemClick receives taps on the picture.
        adapter_orderSupInfo_AnnexVos = new X1Adapter_ListView(R.layout.d_gridview_item_pic, list_orderSupInfo_AnnexVos, new int[]{R.id.iv_gv_pic}, new int[]{R.id.iv_gv_pic}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                if (v.getId() == R.id.iv_gv_pic) {

                    // Supplementary attachments take the image URL from fileUrlFull.
                    showbigImagePop(list_orderSupInfo_AnnexVos.get(position).fileUrlFull);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_OrderSupInfo_AnnexVos bean = list_orderSupInfo_AnnexVos.get(position);
                XGlideUtils.loadImage(activity, bean.fileUrlFull, holder.getImageView(R.id.iv_gv_pic), R.mipmap.default_square, R.mipmap.default_square);
            }
        });
        gridview_orderSupInfo.setAdapter(adapter_orderSupInfo_AnnexVos);

        adapter_annexVos_diancan = new X1Adapter_ListView(R.layout.d_gridview_item_pic, list_annexVos_diancan, new int[]{R.id.iv_gv_pic}, new int[]{R.id.iv_gv_pic}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {

                if (v.getId() == R.id.iv_gv_pic) {

                    // The ordering attachments list already holds the image URLs as plain strings.
                    showbigImagePop(list_annexVos_diancan.get(position));
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                XGlideUtils.loadImage(activity, list_annexVos_diancan.get(position), holder.getImageView(R.id.iv_gv_pic), R.mipmap.default_square, R.mipmap.default_square);
            }
        });
        gridview_annex_diancan.setAdapter(adapter_annexVos_diancan);
    }

    /**
     * Each call builds a new full-screen image popup. Tapping anywhere on the image closes it.
     */
    private void showbigImagePop(String url) {

        ImageView iv = new ImageView(activity);

        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv.setBackgroundColor(Color.parseColor("#000000"));
        XGlideUtils.loadImage_fitCenter(activity, url, iv, R.mipmap.default_square, R.mipmap.default_square);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so this closes whichever popup is stored there
                // then.
                if (pop_BigPhoto != null) {
                    pop_BigPhoto.dismiss();
                }
            }
        });

        // Each call overwrites pop_BigPhoto with the newly created popup.
        pop_BigPhoto = api.createPopupWindowFullScreen(iv, true, true);

        api.showAtLocationPopWindow(activity, pop_BigPhoto);
    }

    private void showPayDetail(final List<String> codes, View view) {

        View contentView = api.getView(activity, R.layout.c_pop_listview);
        // 5dp horizontal padding, with no vertical padding.
        contentView.setPadding(api.dp2px(5), 0, api.dp2px(5), 0);
        contentView.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        XFixHeightListView poplistview = (XFixHeightListView) contentView.findViewById(R.id.poplistview);

        poplistview.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_pop_unit, codes, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, codes.get(position));
            }
        }));

        // The popup is 150dp wide, and -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so
        // the height wraps its rows.
        PopupWindow pop = api.createPopupWindow(contentView, api.dp2px(150), -2, new ColorDrawable(Color.parseColor("#00000000")), true, true);
        // The popup opens 5 pixels below the tapped icon. This offset is not converted from dp.
        pop.showAsDropDown(view, 0, 5);
    }

    /**
     * Payment rows can show a second currency and an optional remark. An info icon opens the auth
     * codes.
     */
    private void initPayTypeList() {

        //支付方式
        listview_paytype.setDividerHeight(0);
        adapter_payTypes = new X1Adapter_ListView(R.layout.d_listview_item_dinghuo_paytype, list_payment, new int[]{R.id.iv_detail}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {

                if (v.getId() == R.id.iv_detail) {
                    // The auth code is a comma-separated list, so "a,b" gives two popup rows. This
                    // is reachable only when authCode is non-empty, because viewHolder hides
                    // iv_detail otherwise.
                    List<String> codes = Arrays.asList(list_payment.get(position).authCode.split(","));
                    showPayDetail(codes, v);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {

                PaymentBean bean = list_payment.get(position);

                // The suffix is added only when a card number exists; for example, card number
                // 8801 gives "(8801)" after the amount.
                String entityCardSuffix = TextUtils.isEmpty(bean.entityCardNo) ? "" : ("(" + bean.entityCardNo + ")");
                holder.setTextView(R.id.tv_name, bean.PayTypeName);
                // This visibility rule guards the split in onItemClick. An empty or null authCode
                // must keep the icon hidden.
                holder.setVisibility(R.id.iv_detail, TextUtils.isEmpty(bean.authCode) ? View.GONE : View.VISIBLE);

                // The single-currency form is used only when both amounts are exactly zero. Any
                // other pair, such as 12.5 and 0, takes the else branch and shows the second
                // currency in parentheses.
                if (bean.payAmount == bean.payAmountOtherCurrency && bean.payAmountOtherCurrency == 0) {
                    holder.setTextView(R.id.tv_Price, "¥" + XNumberUtils.formatDouble(2, bean.payAmount) + entityCardSuffix);
                } else {
                    // The entity card suffix is only appended in the zero-amount branch, never
                    // alongside the second-currency text.
                    holder.setTextView(R.id.tv_Price, "¥" + XNumberUtils.formatDouble(2, bean.payAmount) + "(" + bean.currencySymbol + XNumberUtils.formatDouble(2, bean.payAmountOtherCurrency) + ")");
                }

                if (!TextUtils.isEmpty(bean.remark)) {
                    holder.setVisibility(R.id.ll_remark, View.VISIBLE);
                    // The remark label is the pay type name followed by "备注". The whole remark
                    // block is hidden when the remark is empty.
                    holder.setTextView(R.id.tv_remarkName, bean.PayTypeName + "备注");
                    holder.setTextView(R.id.tv_remark, bean.remark);
                } else {
                    holder.setVisibility(R.id.ll_remark, View.GONE);
                }
            }
        });
        listview_paytype.setAdapter(adapter_payTypes);
    }
}
