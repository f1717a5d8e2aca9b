package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.text.TextUtils;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_isUseCheckCode;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Response_getStorageLocationIsOpen;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_daixiaofahuo;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_getMemberShoppingCardSet;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Bean_labelLines;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends XBaseRecyclerViewActivity {

    List<Bean_DataLine_SearchGood2> list;

    private boolean canChangeRealMoney;

    String orderId;

    private String docType;

    private int isMultipleGuides;

    int isUseCheckCode;

    int allowPartialDelivery;

    private boolean isOpenStorageLocation;

    private boolean isInit;



    /**
     * Refreshes in a fixed order: the check-code settings are fetched first, and the order detail
     * only after they arrive.
     */
    @Override
    public void update() {
        isUseCheck();
    }

    /**
     * Shows the loading state, which stays up until orderDetail ends. If this first call fails,
     * the detail is never requested.
     */
    private void isUseCheck() {
        showLoad();
        apii.isUseCheckCode(this, new XResponseListener<Response_isUseCheckCode>() {
            @Override
            public void succeed(Response_isUseCheckCode response_isUseCheckCode) {
                isUseCheckCode = response_isUseCheckCode.isOpen;//是否使用核销码
                allowPartialDelivery = response_isUseCheckCode.allowPartialDelivery;//商家允许部分配送
                // Called only after isUseCheckCode and allowPartialDelivery are assigned, so the
                // detail handlers can read them.
                orderDetail();
            }

            @Override
            public void failed(int code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    private void orderDetail() {
        apii.orderDetail(activity, orderId, new XResponseListener<OrderDetailResponse>() {
            @Override
            public void succeed(OrderDetailResponse orderDetailResponse) {
                hideLoad();

                // The storage-location and member shopping-card queries run only on the first
                // successful load. Later refreshes reuse the values already stored.
                if (!isInit) {
                    isInit = true;
                    getStorageLocationIsOpen();
                    if (orderDetailResponse.member != null&&!TextUtils.isEmpty(orderDetailResponse.member.memberId)) {
                        getMemberShoppingCardSet(orderDetailResponse.member.memberId);
                    }
                }


                handlerOrderDetailResponse(orderDetailResponse);
                handleItemBottomInfo(orderDetailResponse);


                handleMenuPop(orderDetailResponse);
                handlePrint(orderDetailResponse);
            }

            @Override
            public void failed(int code, String msg) {
                hideLoad();
                toast(msg);
            }
        });

    }

    private int shoppingcardCanUse;

    private String exclusiveCompanyName;

    boolean isHasTuihuoItem;

    private void getMemberShoppingCardSet(String memberId) {
        apii.getMemberShoppingCardSet(activity, memberId, new XResponseListener2<Response_getMemberShoppingCardSet>() {
            @Override
            public void succeed(Response_getMemberShoppingCardSet response, Map<String, String> requestParams) {
                if (response == null || response.data == null) {
                    return;
                }
                // A value of 1 leaves both fields as they were. A null response or null data also
                // changes nothing.
                if (response.data.shoppingcardCanUse == 1) {
                    return;
                }
                shoppingcardCanUse = response.data.shoppingcardCanUse;
                exclusiveCompanyName = response.data.exclusiveCompanyName;

            }

            @Override
            public void failed(String code, String msg) {
                toast(msg);
            }
        });
    }

    private void getStorageLocationIsOpen() {
        apii.getStorageLocationIsOpen(activity, "DorderType", null, LoginManager.getCompanyId(), new XResponseListener2<Response_getStorageLocationIsOpen>() {
            @Override
            public void succeed(Response_getStorageLocationIsOpen response, Map<String, String> requestParams) {
                isOpenStorageLocation = response.data;
            }

            // A failure is ignored, so isOpenStorageLocation keeps its previous value, false until
            // a successful reply.
            @Override
            public void failed(String code, String msg) {

            }
        });
    }

    /**
     * Rebuilds the bottom info of every line on each refresh. Running it again must not pile up
     * entries, so both lists are cleared first.
     */
    private void handleItemBottomInfo(OrderDetailResponse orderDetailResponse) {
        // Reset here, then set to true if any line has a refunded quantity.
        isHasTuihuoItem = false;//重置
        List<Bean_DataLine_SearchGood2> orderItem = orderDetailResponse.orderItem;
        if (orderItem == null) return;

        for (Bean_DataLine_SearchGood2 item : orderItem) {
            item.allBottomInfos.clear();
            item.showBottomInfos.clear();

            if (item.labelLines != null && item.labelLines.size() != 0) {
                StringBuffer labelInfo = new StringBuffer();
                for (int i = 0; i < item.labelLines.size(); i++) {
                    Bean_labelLines labelLine = item.labelLines.get(i);
                    labelInfo.append(labelLine.labelName + "(\u00A5" + XNumberUtils.formatDoubleX2(labelLine.labelPrice) + ")");
                    // Each label reads as name, price and quantity. A newline separates labels,
                    // with none after the last, so two labels give exactly two lines.
                    if (i == item.labelLines.size() - 1) {
                        labelInfo.append(" \u00D7" + XNumberUtils.formatDoubleX(labelLine.quantity));
                    } else {
                        labelInfo.append(" \u00D7" + XNumberUtils.formatDoubleX(labelLine.quantity) + "\n");
                    }
                }
                item.allBottomInfos.add(new Bean_gwc_attr("点餐标签", labelInfo.toString()));
            }
            if (item.hasProductLabel) {
                item.allBottomInfos.add(new Bean_gwc_attr("商品标签", item.productLabelStr));
            }
            // The price is editable only when canChangeRealMoney is set and the line is not a
            // "Gift". productType must not be null here.
            item.allBottomInfos.add(new Bean_gwc_attr("实收价", item.realPrice + "/" + item.unit, canChangeRealMoney && !item.productType.equals("Gift"), item.realPrice));

            if (item.shelves != null && item.shelves.size() > 0)
                item.allBottomInfos.add(new Bean_gwc_attr("货架", apii.getShelvesStr(item.shelves)));

            if ("Integral".equals(docType))
                item.allBottomInfos.add(new Bean_gwc_attr("兑换积分", XNumberUtils.formatDoubleX(item.integral)));
            if ("Booking".equals(docType) || "Wx".equals(docType) || "CreditSale".equals(docType)) {
                if ("xcth".equals(orderDetailResponse.getOrder().getDeliveryType())) {
                    item.allBottomInfos.add(new Bean_gwc_attr("已提数量", XNumberUtils.formatDoubleX(item.deliveryQuantity)));
                    // Credit sales do not subtract refunds from the pending quantity. For quantity
                    // 10, delivered 3 and refunded 2, a credit sale shows 7 and the other types
                    // show 5. Delivery types other than xcth and shsm add no quantity rows.
                    if ("CreditSale".equals(docType)) {
                        item.allBottomInfos.add(new Bean_gwc_attr("待提数量", XNumberUtils.formatDoubleX(item.quantity - item.deliveryQuantity)));
                    } else {
                        item.allBottomInfos.add(new Bean_gwc_attr("待提数量", XNumberUtils.formatDoubleX(item.quantity - item.deliveryQuantity - item.refundQuantity)));
                    }
                } else if ("shsm".equals(orderDetailResponse.getOrder().getDeliveryType())) {
                    item.allBottomInfos.add(new Bean_gwc_attr("已配送数量", XNumberUtils.formatDoubleX(item.deliveryQuantity)));
                    item.allBottomInfos.add(new Bean_gwc_attr("待配送数量", XNumberUtils.formatDoubleX(item.quantity - item.deliveryQuantity - item.refundQuantity)));
                }
            }

            if (item.refundQuantity > 0) {
                item.allBottomInfos.add(new Bean_gwc_attr("已退数量", XNumberUtils.formatDoubleX(item.refundQuantity)));
            }
            if (item.pickQuantity > 0) {
                item.allBottomInfos.add(new Bean_gwc_attr("已拣配数量", XNumberUtils.formatDouble(2, item.pickQuantity)));
            }
            if (item.refundAmount > 0) {
                item.allBottomInfos.add(new Bean_gwc_attr("退款金额", "¥" + XNumberUtils.formatDouble(2, item.refundAmount)));
            }
            if (item.refundQuantity > 0) {
                isHasTuihuoItem = true;
            }


            Bean_daixiaofahuo daixiaofahuo = item.orderitemExpand;
            if (daixiaofahuo != null) {
                // For status 2, supplyingWay 2 shows the supplying company. Any other way shows
                // the logged-in group name.
                if (daixiaofahuo.supplyingStatus == 2) {
                    item.allBottomInfos.add(new Bean_gwc_attr("代发门店", daixiaofahuo.supplyingWay == 2 ? daixiaofahuo.supplyingCompanyName : LoginManager.getGroupName()));
                }
                if (daixiaofahuo.supplyingProduct == 1 && daixiaofahuo.supplyingStatus == -1) {
                    item.allBottomInfos.add(new Bean_gwc_attr("代发失败", daixiaofahuo.supplyingError));
                }
            }

            // With multiple guides enabled (1), the text comes from staffInfo. Otherwise the
            // single staffName is used.
            item.allBottomInfos.add(new Bean_gwc_attr("服务导购", isMultipleGuides == 1 ? getStaffInfo(item.staffInfo) : item.staffName));
            if ("Reserve".equals(docType)) {
                item.allBottomInfos.add(new Bean_gwc_attr("祝福语", item.greeting));
            }
            item.allBottomInfos.add(new Bean_gwc_attr("行备注", item.remark));
            if (item.attrs != null)
                item.allBottomInfos.addAll(item.attrs);

            // Only the first 5 entries are shown, in the order they were added, so the order of
            // the adds above decides what is visible. With 8 entries, entries 1 to 5 show.
            if (item.allBottomInfos.size() > 5) {//这里只取前5条数据
                for (int i = 0; i < 5; i++) {
                    item.showBottomInfos.add(item.allBottomInfos.get(i));
                }
            } else {
                item.showBottomInfos.addAll(item.allBottomInfos);
            }

            //处理组合商品
            if (item.bmItems != null) {
                for (Bean_DataLine_SearchGood2 groupProduct : item.bmItems) {
                    if (groupProduct.attrs != null)
                        groupProduct.allBottomInfos.addAll(groupProduct.attrs);
                    if (groupProduct.allBottomInfos.size() > 5)
                        for (int i = 0; i < 5; i++) {
                            groupProduct.showBottomInfos.add(groupProduct.allBottomInfos.get(i));
                        }
                    else
                        groupProduct.showBottomInfos.addAll(groupProduct.allBottomInfos);
                }
            }
        }

        // The adapter reads from list, so it is replaced in place before the refresh is signalled.
        list.clear();
        list.addAll(orderItem);
        adapter.notifyDataSetChanged();

    }

}
