package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.DingHuoOrderDetailActivity_mgr;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.DingHuoOrderListActivity_mgr;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_OutOfStocks_gwc_alert;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_newOrderForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_CartItems_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_plusUrgentExpressFee;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Response_getShoppingcartDetailForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_checkAddDingHuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_paytime.Bean_customPayTime_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_paytime.Response_getDingHuoPayTime;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Response_newOfflineDingHuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import hyl.xsdk.sdk.api.android.utils.copy.XCopyUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.api.operation.base.XTempData;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 描述：提交订货单
 */
public class SubmitDingHuoOrderActivity extends XBaseActivity {

    int needPay;
    private String tag;
    Bean_Data_shoppingcartDetail currentGWCData;
    private Bean_Data_shoppingcartDetail dingHuoShoppingCart;
    private String companyId;
    private String orderId;
    private boolean canSubmitOrder = true;
    private String canPayTime;
    private String canChangeTime;
    /**
     * 订货单是否存草稿
     */
    private boolean isDraftOrder;
    private boolean isSpeedDingHuo;//true：快速订货

    // 快速订货
    private List<Bean_DataLine_SearchGood2> speedList = new ArrayList<>();
    private double totalPayMoney;
    private AlertDialog submitDialog;
    private AlertDialog submitDialog0;
    AlertDialog kucunDialog;//库存不足提示
    private boolean openOrderType;
    private String orderTypeId;
    private String errorMsg;
    private double totalExpressFee;//配送费
    private AlertDialog submitDialog_choudan;

    private void showkucunAlertDialog(List<Bean_OutOfStocks_gwc_alert> outOfStocks_gwc) {
        final List<String> list_no_kucun = new ArrayList<>();
        for (int i = 0; i < outOfStocks_gwc.size(); i++) {
            // Items are numbered from 1, as in "1.name".
            list_no_kucun.add((i + 1) + "." + outOfStocks_gwc.get(i).itemName);
        }

        View view = api.getView(activity, R.layout.c_pop_no_kucun_msg_text_list);
        View colse = view.findViewById(R.id.iv_kucun_aler_close);
        // Close and OK clicks are handled by this activity's onClick.
        colse.setOnClickListener(this);
        View ok = view.findViewById(R.id.bt_kucun_aler_ok);
        ok.setOnClickListener(this);
        TextView tv_kucun_aler = (TextView) view.findViewById(R.id.tv_kucun_aler);
        tv_kucun_aler.setText("以下商品已超出库存数，暂时无法提交订单:");
        XFixHeightListView fix_lv = (XFixHeightListView) view.findViewById(R.id.listview_msg);
        fix_lv.setDividerHeight(0);
        fix_lv.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_no_kucuni, list_no_kucun, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, list_no_kucun.get(position));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        }));
        kucunDialog = api.createAlertDialog(activity, view);
        kucunDialog.show();
    }

    private void initAlertDialog() {
        submitDialog = api.createAlertDialog(activity, "是否确认提交当前订单?", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissed before dispatch; only the positive button submits, and the quick flag
                // picks offline or cart submission.
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {

                    // 快速订货
                    if (isSpeedDingHuo) {
                        newOfflineOrder();
                    } else {
                        newOrder();
                    }
                }
            }
        });
        submitDialog0 = api.createAlertDialog(activity, "本次订单支付金额为0,是否确认提交当前订单?", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same dispatch as submitDialog, differing only in the message.
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (isSpeedDingHuo) {
                        newOfflineOrder();
                    } else {
                        newOrder();
                    }
                }
            }
        });
    }


    /**
     * 构建凑单提示框
     */
    private void submitshowChoudanDialog(String content) {
        // Here the positive button leads to the goods list to add items. Any other button submits
        // the order as it is.
        submitDialog_choudan = api.createAlertDialog(activity, content, "去凑单", "提交订单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                submitDialog_choudan.dismiss();
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    // The order type id is passed only when openOrderType is set.
                    startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class, false, tag, openOrderType ? orderTypeId : null);
                } else {
                    submitOrder();
                }
            }
        });
        submitDialog_choudan.show();
    }

    /**
     * 创建订单
     */
    private void newOrder() {
        showLoad();
        apii.newOrderForDinghuo(activity, true, isDraftOrder, new XResponseListener2<Response_newOrderForDinghuo>() {
            @Override
            public void succeed(Response_newOrderForDinghuo data, Map<String, String> headerMap) {
                hideLoad();
                // The mgr add tag returns to the mgr order list; all other tags go to the regular
                // list.
                if ("TAG_Add_New_DingHuo_Order_Type_mgr".equals((tag))) {
                    startActivityWithAnim(DingHuoOrderListActivity_mgr.class, true);
                } else {
                    startActivityWithAnim(DingHuoOrderListActivity.class, true);
                }
                // The order list is told to refresh after creation.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_dinghuoOrder_list);
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }


    private void doNewOfflineOrder() {
        // 快速订货
        if (speedList.size() <= 0) {
            toast("请选择商品");
            return;
        }
        // An exact zero total gets its own confirmation text warning that nothing will be paid.
        if (totalPayMoney == 0) {
            submitDialog0.show();
        } else {
            submitDialog.show();
        }
    }

    private void newOfflineOrder() {
        showLoad();
        // All request fields below are set on detail, not on dingHuoShoppingCart, whose orderType
        // is read again after success.
        Bean_Data_shoppingcartDetail detail = XCopyUtils.deepClone(dingHuoShoppingCart, Bean_Data_shoppingcartDetail.class);
        List<Bean_CartItems_dinghuo> list = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 goodInfo : speedList) {
            Bean_CartItems_dinghuo itemBean = new Bean_CartItems_dinghuo();
            // Random UUID with dashes removed (32 hex characters), giving each quick-order line
            // its own key.
            itemBean.itemKey = UUID.randomUUID().toString().replaceAll("-", "");
            itemBean.mainSpecId = goodInfo.specId;
            itemBean.quantity = goodInfo.quantity;
            itemBean.totalQuantity = goodInfo.quantity;
            itemBean.totalUnitQuantity = goodInfo.itemQuantity;
            // Quick orders carry no per-item delivery fee, on the cart item or on the product.
            itemBean.expressFee = 0;
            goodInfo.totalExpressFee = 0;
            // Each cart item wraps exactly one product.
            itemBean.productSet = Collections.singletonList(goodInfo);
            list.add(itemBean);
        }
        //构造数据
        detail.tokenId = XTempData.getTokenId();
        detail.cartItems = list;
        // Makes sure plusUrgentExpressFee is never null in the request.
        if (detail.plusUrgentExpressFee == null) {
            detail.plusUrgentExpressFee = new Bean_plusUrgentExpressFee();
        }

        detail.draftOrder = isDraftOrder;
        detail.amountActuallyPaid = totalPayMoney;
        detail.companyId = companyId;
        // The company is sent only as companyId.
        detail.companyInfo = null;
        apii.newOfflineDingHuoOrder(activity, detail, new XResponseListener2<Response_newOfflineDingHuoOrder>() {
            @Override
            public void succeed(Response_newOfflineDingHuoOrder order, Map<String, String> headerMap) {
                hideLoad();
                // A success with no order data does nothing beyond closing the loader, and the
                // selection is not cleared.
                if (order != null && order.data != null) {
                    apii.delAllUserSelectGHGL_forRecordList(tag);//提交成功,清空商品列表数据
                    needPay = order.data.needPay;
                    orderId = order.data.orderId;
                    // Payment screen only when money is due and the order is not a draft.
                    // Otherwise the order list is refreshed and the detail screen opens, the mgr
                    // detail for the speed-mgr tag.
                    if (needPay != 0 && !isDraftOrder) {
                        startActivityWithAnim(RePayTypeListDingHuoActivity.class, false, tag, orderId, dingHuoShoppingCart.orderType != null ? dingHuoShoppingCart.orderType.orderTypeCode : "", order.data.lastPayAmount, companyId, false);
                    } else {
                        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_dinghuoOrder_list);
                        api.startActivitySerializable(activity, "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag) ? DingHuoOrderDetailActivity_mgr.class : DingHuoOrderDetailActivity.class, false, orderId);
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    /**
     * 获取购物车详情，可选地刷新交货日期
     */
    private void querenShopcart(final boolean updateDeliveryDates) {
        showLoad(false);
        apii.getShoppingCartDetailForDinghuo(activity, 1, false, true, null, null, companyId, new XResponseListener2<Response_getShoppingcartDetailForDinghuo>() {
            @Override
            public void succeed(Response_getShoppingcartDetailForDinghuo data, Map<String, String> headerMap) {
                currentGWCData = data.data;
                handlerQuerenShopcart();
                // Delivery dates are only refreshed on request, after the cart data has been
                // handled.
                if (updateDeliveryDates) {
                    getDingHuoDeliveryDates();
                }
                hideLoad();
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    /**
     * 获取可以结算的时间
     */
    private void getDingHuoPayTime() {
        // The two mgr tags skip both the pay-time fetch and checkAddDingHuoOrder; only the loader
        // is closed.
        if ("TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag) || "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {
            hideLoad();
        } else {
            apii.getDingHuoPayTime(activity, companyId, orderTypeId, new XResponseListener2<Response_getDingHuoPayTime>() {
                @Override
                public void succeed(Response_getDingHuoPayTime data, Map<String, String> headerMap) {
                    hideLoad();
                    // Cleared before parsing so a range from an earlier response is not shown when
                    // ordering is now allowed.
                    SubmitDingHuoOrderActivity.this.canPayTime = "";
                    if (data != null && data.data != null) {
                        canSubmitOrder = data.data.canOrder;
                        // The range text is only built when payTimeType is 1 and ordering is
                        // currently closed.
                        if (data.data.payTimeType == 1 && !data.data.canOrder) {
                            StringBuilder sb = new StringBuilder();
                            for (Bean_customPayTime_info bean : data.data.customPayTimeRangeList) {
                                sb.append(bean.customStartTime);
                                sb.append("-");
                                sb.append(bean.customEndTime);
                                sb.append(", ");
                            }
                            if (sb.length() > 0)
                                sb.delete(sb.length() - 2, sb.length());
                            SubmitDingHuoOrderActivity.this.canPayTime = sb.toString();
                        }
                    }
                    // Grey background when ordering is closed, primary colour otherwise.
                    getTextView(R.id.tv_submit).setBackgroundResource(canSubmitOrder ? R.drawable.bg_primary_color_25 : R.drawable.bg_ccc_25);
                    checkAddDingHuoOrder();
                }

                @Override
                public void failed(String errorCode, String errorInfo) {
                    toast(errorInfo);
                    checkAddDingHuoOrder();
                }
            });
        }
    }

    /**
     * 获取可以修改的时间段
     */
    private void getDingHuoChangeOrderTime() {
        apii.getDingHuoChangeOrderTime(activity, companyId, new XResponseListener2<Response_getDingHuoPayTime>() {
            @Override
            public void succeed(Response_getDingHuoPayTime data, Map<String, String> headerMap) {
                hideLoad();
                SubmitDingHuoOrderActivity.this.canChangeTime = "";
                if (data != null && data.data != null) {
                    // The change-window text is only built when ordering is closed and
                    // changeOrderType is 1.
                    if (!data.data.canOrder && data.data.changeOrderType == 1) {
                        StringBuilder sb = new StringBuilder();
                        for (Bean_customPayTime_info bean : data.data.timeStrList) {
                            sb.append(bean.customStartTime);
                            sb.append("-");
                            sb.append(bean.customEndTime);
                            sb.append(", ");
                        }
                        if (sb.length() > 0) {
                            sb.delete(sb.length() - 2, sb.length());
                        }
                        SubmitDingHuoOrderActivity.this.canChangeTime = sb.toString();
                    }
                    // The button colour follows canOrder directly here; canSubmitOrder is not
                    // updated by this response.
                    getTextView(R.id.tv_submit).setBackgroundResource(data.data.canOrder ? R.drawable.bg_primary_color_25 : R.drawable.bg_ccc_25);
                }
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                toast(errorInfo);
                // On failure the submit check still runs, so the button state is refreshed anyway.
                checkAddDingHuoOrder();
            }
        });
    }

    /**
     * 订货端提交按钮前置
     */
    private void checkAddDingHuoOrder() {
        // Same mgr tags as getDingHuoPayTime: no server check, and canSubmitOrder is left
        // unchanged.
        if ("TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag) || "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {
        } else {
            apii.checkAddDingHuoOrder(activity, companyId, orderTypeId, new XResponseListener2<Response_checkAddDingHuoOrder>() {
                @Override
                public void succeed(Response_checkAddDingHuoOrder data, Map<String, String> headerMap) {
                    SubmitDingHuoOrderActivity.this.errorMsg = "";
                    if (data != null && data.data != null) {
                        // ANDs with the value set by getDingHuoPayTime, which calls this method
                        // afterwards, so a closed pay window is never turned back on by a passing
                        // check. If the pay-time request failed, the earlier value of
                        // canSubmitOrder is kept.
                        canSubmitOrder = canSubmitOrder && data.data.isOk;
                        getTextView(R.id.tv_submit).setBackgroundResource(canSubmitOrder ? R.drawable.bg_primary_color_25 : R.drawable.bg_ccc_25);
                        if (data.data.errorMsg != null && data.data.errorMsg.size() > 0) {
                            // Only the first server message is kept; errorMsg is reset to "" above
                            // so an older message cannot remain.
                            SubmitDingHuoOrderActivity.this.errorMsg = data.data.errorMsg.get(0);
                        }
                    }
                }

                @Override
                public void failed(String errorCode, String errorInfo) {
                    toast(errorInfo);
                }
            });
        }
    }


}
