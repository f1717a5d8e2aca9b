package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_Data_dinghuo_submit_alert;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_OutOfStocks_gwc_alert;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_ProductGifts_gwc_alert;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_minimumQuantity_gwc_alert;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Response_getDinghuoSubmitAlertInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Bean_DataLine_kaipiaoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_orderItemReqs_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_changeDingHuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_doOnlyCalculate;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubmitDingHuoOrderActivity extends XBaseActivity {

    private Bean_Data_shoppingcartDetail dingHuoShoppingCart;

    private List<Bean_DataLine_SearchGood2> speedList = new ArrayList<>();//单品多单位，可能有销售单位和基本单位
    private List<Bean_gwc_attr> list_orderAttr = new ArrayList<>();
    private List<Bean_DataLine_kaipiaoList> invoiceHeaderInfos;
    private List<Bean_DataLine_SearchGood2> originalGoodList;//原订单商品

    private String orderId;
    private String tag;
    private String invoiceHeaderId;//发票抬头id
    private String companyId; //订货所在公司id
    private String salesmanId; //业务员id
    private boolean isSpeedDingHuo;
    private boolean isShowLogistics;
    private boolean isRequiredLogistics;
    private boolean enableItemLogisticsSet;
    private boolean isChooseDeliveryDate;
    private boolean chooseSaleMan;
    private boolean isChangeOrder;//是否是重新提交订单

    private boolean isExpeditedDelivery;//是否加急配送
    private boolean allowedZeroPay;//是否允许0元提交订单
    private boolean isShowGoodItemPrice;
    private boolean isOpenLogistics;
    private String canPayTime;
    private String canChangeTime;
    private String errorMsg;

    private AlertDialog submitDialog;
    private AlertDialog submitDialog0;
    private TextView tv_price;

    private double totalMoney;//原总金额，正常订单
    private double totalPayMoney;
    /**
     * Runs the pre-submit checks in order and stops at the first failure with a toast. isCheckTime
     * skips the errorMsg and order-time checks only for new orders; a change order is always
     * blocked while canChangeTime is non-empty.
     */
    private boolean checkSubmit(boolean isCheckTime) {
        if (isChangeOrder) {
            if (!TextUtils.isEmpty(canChangeTime)) {
                toast("当前为不可改单时间段，不允许提交订单！\n" + "可改单时间：" + canChangeTime);
                return false;
            }
        } else {
            if (!isCheckTime && !TextUtils.isEmpty(errorMsg)) {
                toast(errorMsg);
                return false;
            }
            if (!isCheckTime && !TextUtils.isEmpty(canPayTime)) {
                toast("当前为不可下单时间段，不允许提交订单！\n" + "可下单时间（节假日除外）：\n" + canPayTime);
                return false;
            }
        }

        // A logistics provider is required only when all four flags allow it (required, shown,
        // open, and no per-item logistics), and only for mode name "配送" or deliveryMode "custom"
        // in any case.
        if (isRequiredLogistics && isShowLogistics && isOpenLogistics && !enableItemLogisticsSet) {
            if (TextUtils.isEmpty(expectLogisticsProviderName)) {
                if (deliveryModeName.equals("配送") || "custom".equalsIgnoreCase(deliveryMode)) {
                    toast("请把物流商填写完整");
                    return false;
                }
            }

        }
        // A delivery date is required only when date choice is enabled and the mode is "配送" or
        // "custom".
        if ((deliveryModeName.equals("配送") && isChooseDeliveryDate && TextUtils.isEmpty(expectDeliveryDate)) ||//配送自选
                ("custom".equalsIgnoreCase(deliveryMode) && isChooseDeliveryDate && TextUtils.isEmpty(expectDeliveryDate))
                ) {//自定义自选
            toast("请把发货时间填写完整");
            return false;
        }

        boolean isEmpty = false;//是否有必填属性未填写
        // Only attributes with isRequired == 1 count; the loop stops at the first one with an
        // empty value.
        for (Bean_gwc_attr attr : list_orderAttr) {
            if (attr.isRequired == 1 && TextUtils.isEmpty(attr.value)) {
                isEmpty = true;
                break;
            }
        }
        if (isEmpty) {//有属性没填完
            toast("请把必填属性填写完整");
            return false;
        }

        // Zero-amount orders are refused unless allowedZeroPay is set.
        if (!allowedZeroPay && totalPayMoney == 0) {
            toast("不允许提交金额为0的订单，请重试！");
            return false;
        }

        if (chooseSaleMan) {
            if ((TextUtils.isEmpty(salesmanId))) {
                toast("业务员不能为空！");
                return false;
            }
        }

        return true;
    }

    /**
     * 重新提交订单
     */
    private void doChangeOrder() {
        // An empty list returns before the loading indicator is shown.
        if (speedList.size() <= 0) {
            toast("请选择商品");
            return;
        }
        showLoad(false);
        Request_changeDingHuoOrder request = new Request_changeDingHuoOrder();
        request.orderId = dingHuoShoppingCart.orderId;
        request.remark = dingHuoShoppingCart.remark;
        if (dingHuoShoppingCart.address != null) {
            request.addressId = dingHuoShoppingCart.address.addressId;
        }
        // The cart's own attribute objects are changed in place: id is copied from attrId and each
        // is tagged with the order id. That same list goes into the request.
        for (Bean_gwc_attr attr : dingHuoShoppingCart.attrs) {
            attr.id = attr.attrId;
            attr.b2bOrderId = dingHuoShoppingCart.orderId;
        }
        request.orderAttributes = dingHuoShoppingCart.attrs;

        request.plusUrgentDeliveryEnable = isExpeditedDelivery;

        // When deliveryTypeInfo is null, no delivery or logistics fields are set on the request.
        if (dingHuoShoppingCart.deliveryTypeInfo != null) {
            request.deliveryType = dingHuoShoppingCart.deliveryTypeInfo.deliveryType;
            request.deliveryTypeName = dingHuoShoppingCart.deliveryTypeInfo.deliveryTypeName;
            request.requestDate = dingHuoShoppingCart.deliveryTypeInfo.expectedDate;
            request.expectDeliveryDate = dingHuoShoppingCart.deliveryTypeInfo.expectDeliveryDate;

            request.expectLogisticsProviderId = dingHuoShoppingCart.deliveryTypeInfo.expectLogisticsProviderId;
            request.expectLogisticsProviderCode = dingHuoShoppingCart.deliveryTypeInfo.expectLogisticsProviderCode;
            request.expectLogisticsProviderName = dingHuoShoppingCart.deliveryTypeInfo.expectLogisticsProviderName;
        }
        List<Bean_orderItemReqs_info> orderItemReqs = new ArrayList<>();
        // Every current line is sent with its selected quantity and unit. New lines carry an empty
        // orderItemId.
        for (Bean_DataLine_SearchGood2 goodi : speedList) {
            Bean_orderItemReqs_info item = new Bean_orderItemReqs_info();
            item.orderItemId = goodi.orderItemId;
            item.itemId = goodi.itemId;
            item.specId = goodi.specId;
            item.quantity = goodi.userSelectQuantity;
            item.unit = goodi.unit;
            item.itemUnit = goodi.userSelectUnitName;
            item.unitRate = goodi.userSelectUnitRate;
            orderItemReqs.add(item);
        }
        // An original line counts as kept only if a current line has the same specId and a
        // non-empty orderItemId. Otherwise it is sent with quantity 0. Example: original A and B,
        // current A (with orderItemId) and B re-added as new: B goes out once with quantity 0 and
        // once as the new line.
        for (Bean_DataLine_SearchGood2 goodi : originalGoodList) {
            boolean isSelected = false;
            for (Bean_DataLine_SearchGood2 goodj : speedList) {
                if (goodi.specId.equals(goodj.specId)) {//规格id相等，就是原订单有这个商品
                    //orderItemId不为空就是原订单的item，为空就是新增的item
                    if (!TextUtils.isEmpty(goodj.orderItemId)) {
                        isSelected = true;
                        break;
                    }
                }
            }
            //原订单有这个商品，新的订单没这个商品，数量置0移除
            if (!isSelected) {
                Bean_orderItemReqs_info item = new Bean_orderItemReqs_info();
                item.orderItemId = goodi.orderItemId;
                item.itemId = goodi.itemId;
                item.specId = goodi.specId;
                item.quantity = 0;
                item.unit = goodi.unit;
                item.itemUnit = goodi.userSelectUnitName;
                item.unitRate = goodi.userSelectUnitRate;
                orderItemReqs.add(item);
            }
        }
        request.orderItemReqs = orderItemReqs;

        // The request is not submitted here. It is only priced, then passed as JSON to the
        // change-order screen.
        doOnlyCalculate(request);
    }

    /**
     * 重新计算商品价格（对单订货）
     *
     * @param request
     */
    private void doOnlyCalculate(final Request_changeDingHuoOrder request) {
        apii.doOnlyCalculate(activity, request, new XResponseListener2<Response_doOnlyCalculate>() {
            @Override
            public void succeed(Response_doOnlyCalculate xdata, Map<String, String> head) {
                hideLoad();
                // If data is null, loading is hidden and nothing else happens.
                if (null != xdata && null != xdata.data) {
                    api.startActivitySerializable(activity, DingHuoChangeOrderActivity.class, false, dingHuoShoppingCart.orderId,
                            xdata.data.oldOrderAmount, xdata.data.oldVolume, xdata.data.newOrderAmount, xdata.data.newVolume, XJsonUtils.obj2String(request));
                }
            }

            @Override
            public void failed(String errorCode, String msgDes) {
                hideLoad();
                toast(msgDes);
            }
        });
    }

    private double totalExpressFee;
    public void goToKaiPiao() {
        // Request code 668 opens selection of existing invoice headers; 667 opens adding one when
        // none exist.
        if (null != invoiceHeaderInfos && invoiceHeaderInfos.size() > 0) {
            api.startActivityForResultSerializableWithAnim(activity, SubmitDingHuoKaiPiaoSelectActivity.class, 668,
                    android.R.anim.fade_in, android.R.anim.fade_out, invoiceHeaderId, companyId);
        } else {
            api.startActivityForResultSerializableWithAnim(activity, SubmitDingHuoKaiPiaoAddActivity.class, 667,
                    android.R.anim.fade_in, android.R.anim.fade_out, isSpeedDingHuo, companyId);
        }

    }

    private double plusUrgentExpressFeeAmount;

    /**
     * 加急配送
     * 快速订货在本地更新合计，普通订货由接口计算后重新查询购物车
     */
    private void doExpeditedDelivery(boolean isAddJiaJi) {
        // Quick ordering totals locally. Example: totalMoney 100, totalExpressFee 10, urgent fee 5
        // gives freight 15.00 and total 115.00. With prices hidden, "***" is shown but
        // totalPayMoney is still updated.
        if (isSpeedDingHuo) {//快速订货计算
            this.isExpeditedDelivery = isAddJiaJi;
            dingHuoShoppingCart.plusUrgentExpressFee.plusUrgentDeliverySel = isAddJiaJi;
            //更新合计
            totalPayMoney = XNumberUtils.add(totalMoney, new double[]{totalExpressFee, isAddJiaJi ? plusUrgentExpressFeeAmount : 0});
            if (isShowGoodItemPrice) {
                setTextView(R.id.tv_yunfei, XNumberUtils.formatDoubleXX(2,
                        totalExpressFee+(isAddJiaJi?plusUrgentExpressFeeAmount:0)));
                tv_price.setText(XNumberUtils.formatDoubleXX(2,
                        totalPayMoney));
            } else {
                setTextView(R.id.tv_yunfei, "***");
                tv_price.setText("***");
            }
        } else {//普通订货传给后台
            showLoad(false);
            // In this branch isExpeditedDelivery is not changed, and succeed does not call
            // hideLoad itself.
            apii.doExpeditedDelivery(activity, isAddJiaJi, new XResponseListener2<BaseResponse_Reabam>() {
                @Override
                public void succeed(BaseResponse_Reabam xdata, Map<String, String> head) {
                    //重新查询购物车以更新合计
                    querenShopcart(false);
                }

                @Override
                public void failed(String errorCode, String msgDes) {
                    hideLoad();
                    toast(msgDes);
                }
            });
        }
    }

    String expectDeliveryDate = "";
    String deliveryMode = "";
    String deliveryModeName = "";
    String expectLogisticsProviderName = "";

    /**
     * Only one outcome runs, in this priority: out-of-stock dialog, fractional-quantity toast,
     * minimum-quantity dialog, gift dialog, then payment. The toast and the minimum dialog both
     * stop the submit.
     */
    private void submitOrder() {
        showLoad();
        apii.getDinghuoSubmitAlertInfo(activity, new XResponseListener2<Response_getDinghuoSubmitAlertInfo>() {
            @Override
            public void succeed(Response_getDinghuoSubmitAlertInfo xdata, Map<String, String> head) {
                hideLoad();
                Bean_Data_dinghuo_submit_alert submit_alert= xdata.data;
                if(null==submit_alert) {//没有警告直接提交
                    goToPay();
                    return;
                }
                List<Bean_OutOfStocks_gwc_alert> outOfStocks = submit_alert.outOfStocks;
                if (null != outOfStocks&&outOfStocks.size()!=0) {// 有库存不足商品
                    showkucunAlertDialog(outOfStocks);
                }else {
                    if (null != submit_alert.fractionStock&&submit_alert.fractionStock.size()>0) {
                        toast("订货数量不允许为小数！");
                    }else {
                        if (null != submit_alert.minimumQuantity && submit_alert.minimumQuantity.size() > 0) {
                            showMinimumDialog(submit_alert.minimumQuantity);
                        } else {
                            if (!isShowGiftReceiveDialog(submit_alert)) {
                                goToPay();
                            }
                        }
                    }
                }
            }

            @Override
            public void failed(String errorCode, String msgDes) {
                hideLoad();
                toast(msgDes);
            }
        });
    }

    private void showMinimumDialog(List<Bean_minimumQuantity_gwc_alert> minimumQuantity){
        StringBuilder messageBuilder = new StringBuilder();
        // Each item's message is appended in list order as it is.
        for (Bean_minimumQuantity_gwc_alert item : minimumQuantity) {
            messageBuilder.append(item.message);
        }
        AlertDialog mismatchAlert = api.createAlertDialog(activity, "提示",
                messageBuilder.toString(), "确定", null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        mismatchAlert.show();
    }
    /**
     * @param submit_alert 提交前的提示信息
     *
     * @return true:有礼包提示,false没有礼包提示
     */
    private boolean isShowGiftReceiveDialog(Bean_Data_dinghuo_submit_alert submit_alert) {
        if (null != submit_alert.productGifts && submit_alert.productGifts.size() > 0) {
            String giftMessage = "";
            int canReceive = 0;
            int hasReceive = 0;
            double canGetMoney = 0;
            double hasGetMoney = 0;
            // calculatorWay 1 sums amounts. Any other value sums quantities, truncated to int at
            // each step. Example: 0 + 2.7 gives 2, then 2 + 1.5 gives 3.
            for (Bean_ProductGifts_gwc_alert item : submit_alert.productGifts) {
                if (item.calculatorWay == 1) {//金额
                    canGetMoney += item.canReceiveGiftAmount;
                    hasGetMoney += item.receiveGiftAmount;
                } else {
                    canReceive = (int) (canReceive + item.canReceiveQuantity);
                    hasReceive = (int) (hasReceive + item.receiveGiftQuantity);
                }
            }

            // The "可领取" figure shown is remaining plus already received. Example: canReceive 3 and
            // hasReceive 2 show 5 and 2. If both sums are zero, no dialog is shown and the caller
            // goes on to pay.
            if (canGetMoney > 0&&canReceive>0) {
                giftMessage = String.format("您可领取%s件赠品，" +
                                "已领%s件赠品，可领取%s元赠品，已领%s元赠品，是否继续提交订单？",
                        canReceive + hasReceive, hasReceive, (canGetMoney + hasGetMoney), hasGetMoney);
            } else if (canReceive > 0) {
                giftMessage = String.format("您可领取%s件赠品，已领%s件赠品，是否继续提交订单？",
                        canReceive + hasReceive, hasReceive);
            } else if (canGetMoney > 0) {
                giftMessage = String.format("您可领取%s元赠品，" +
                        "已领%s元赠品，是否继续提交订单？", (canGetMoney + hasGetMoney), hasGetMoney);
            }
            if (!TextUtils.isEmpty(giftMessage)) {
                //有礼包提示
                AlertDialog giftReceiveAlert = api.createAlertDialog(activity, "提示", giftMessage, "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancel only dismisses; the order is not submitted.
                        if (which == DialogInterface.BUTTON_POSITIVE) {//确定（继续提交订单）
                            goToPay();
                        }
                    }
                });
                giftReceiveAlert.show();
                return true;
            }
        }
        return false;
    }
    /*** 跳转到订货支付页面 */
    int needPay;
    private void goToPay() {
        // needPay 1 opens the payment list with tag, total and remark. Any other value shows a
        // confirmation dialog chosen by whether the total is zero, so both dialogs must exist
        // before this runs.
        if (needPay == 1) {
            startActivityWithAnim(PayTypeListDingHuoActivity.class,
                    false,
                    tag, totalPayMoney, getStringByTextView(R.id.tv_remark));
        } else {
            if (totalPayMoney == 0) {
                submitDialog0.show();
            } else {
                submitDialog.show();
            }
        }

    }
}
