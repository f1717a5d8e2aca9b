package com.talvonia.tryshopping.x_ui.lingshou.order;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_daixiaofahuo;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;
import java.util.List;

public class OrderDetailActivity extends XBaseRecyclerViewActivity {


    OrderDetailResponse orderDetailResponse;
    String payStatus;
    String orderStatus;
    int allowPartialDelivery;
    private boolean enableNotPaidPresellDelivery;


    XRecyclerViewHelper helper;

    List<Bean_DataLine_SearchGood2> list;
    /**
     * 申请退货的item
     */
    boolean isHasTuihuoItem;


    private String docType;
    String comefrom;
    String daogou;


    private boolean isQuickOrder;
    private boolean supplyingTurnOrder;


    List<String> list_pop;
    private int maySupplyingOrder;
    private int supplyingOrder;


    /**
     * Rebuilds the overflow menu in two phases. First it adds entries by payStatus, orderStatus
     * and docType, then it removes entries by permission and item quantities. Removals must stay
     * after every add, or a later add could bring back an entry the user may not use. payStatus,
     * orderStatus, docType, list and orderDetailResponse must be set before the call. orderStatus,
     * the order source and list must be non-null, since they are used without checks.
     */
    private void handleMenuPop(OrderDetailResponse response) {

        daogou = response.order.getSource();
        L.sdk("---------------payStatus=" + payStatus + ",orderStatus=" + orderStatus);

        // Cleared first so repeated calls do not stack entries from an earlier status.
        list_pop.clear();
        list_pop.add("重新下单");

        // Matched ignoring case, while the branches below match exact case.
        if (("NP".equalsIgnoreCase(payStatus) || "BP".equalsIgnoreCase(payStatus)) && !"YC".equalsIgnoreCase(orderStatus)) {
            list_pop.add("生成收款码");
            list_pop.add("刷新支付状态");

        }

        if ("YP".equals(payStatus)) {//订单已支付
            if ("R1".equals(orderStatus)) {//申请受理
                // Several blocks can add the same label, so each add checks first.
                // List.remove(Object) drops only the first match, so a duplicate would survive the
                // permission removals further down.
                if (!list_pop.contains("确认受理")) list_pop.add("确认受理");
                if (!list_pop.contains("拒绝受理")) list_pop.add("拒绝受理");
            } else if (orderStatus.equals("R2") || orderStatus.equals("R3")) {//退货受理, 已退货
                if (!"Booking".equals(docType))
                    if (!list_pop.contains("部分退货"))
                        list_pop.add("部分退货");
            } else if ("YF".equals(orderStatus)) {// 已发货
                if (isQuickOrder) {
                    if (!list_pop.contains("整单退款"))
                        list_pop.add("整单退款");
                } else
                    if (!daogou.equals("微商城"))
                        if ("Retail".equals(docType)) {
                            if (!list_pop.contains("部分退货"))
                                list_pop.add("部分退货");
                            if (!list_pop.contains("整单退货"))
                                list_pop.add("整单退货");
                        } else if ("Booking".equals(docType)) {
                            //预订单不能退货
                        } else if ("CreditSale".equals(docType)) {
                            //赊销订单
                            if (response.getOrder().getDeliveryType().equals("xcth")) {
                                if (!list_pop.contains("部分退货"))
                                    list_pop.add("部分退货");
                                if (!list_pop.contains("整单退货"))
                                    list_pop.add("整单退货");
                            }
                        } else if ("Integral".equals(docType)) {
                            //积分兑换订单
                            if (!list_pop.contains("整单退货"))
                                list_pop.add("整单退货");
                        }
            } else if ("AR".equals(orderStatus)) {//申请退款
                if (!list_pop.contains("确认退款"))
                    list_pop.add("确认退款");
                if (!list_pop.contains("拒绝退款"))
                    list_pop.add("拒绝退款");
            } else if ("NT".equals(orderStatus) || "BT".equals(orderStatus)) {//未提货,部分提货
                if (!list_pop.contains("提货"))
                    list_pop.add("提货");
                if (!list_pop.contains("拣配出库"))
                    list_pop.add("拣配出库");

                if (daogou.equals("微商城")) {
                    if (!list_pop.contains("部分退款")) {
                        list_pop.add("部分退款");
                    }
                    if (!isHasTuihuoItem && !list_pop.contains("整单退款")) {
                        list_pop.add("整单退款");
                    }
                }
                // Only offered once: not already converted, still NT, permission granted, and
                // either a Booking order or a 微商城 order.
                if (!supplyingTurnOrder &&
                        "NT".equals(orderStatus) && Utils.funs("sale:forward:order") && (("Booking".equals(docType) || daogou.equals("微商城"))))
                    list_pop.add("转单");
            } else if (orderStatus.equals("ND") || orderStatus.equals("BD")) {//待配送,部分配送
                if (!list_pop.contains("确认代发"))
                    list_pop.add("确认代发");
                if (!list_pop.contains("确认配送"))
                    list_pop.add("确认配送");
                if (!list_pop.contains("拣配出库"))
                    list_pop.add("拣配出库");

                if (daogou.equals("微商城")) {
                    if (!list_pop.contains("部分退款")) {
                        list_pop.add("部分退款");
                    }
                    if (!isHasTuihuoItem && orderStatus.equals("ND")) {
                        if (!list_pop.contains("整单退款")) {
                            list_pop.add("整单退款");
                        }
                    }
                }
            }
        } else if ("BP".equals(payStatus)) {//支付部分
            if (!list_pop.contains("补收银"))
                list_pop.add("补收银");
            if (Utils.funs("sales:order:cancel"))
                if (!list_pop.contains("取消订单"))
                    list_pop.add("取消订单");

            if ("Booking".equals(docType)) {
                if ((allowPartialDelivery == 1) && "NT".equals(orderStatus) || "BT".equals(orderStatus)) {
                    if (!list_pop.contains("提货"))
                        list_pop.add("提货");
                    if (!list_pop.contains("拣配出库"))
                        list_pop.add("拣配出库");
                }
                if (((enableNotPaidPresellDelivery && "ND".equals(orderStatus)) || "BD".equals(orderStatus))
                        && !list_pop.contains("确认配送"))
                    list_pop.add("确认配送");
            } else if ("CreditSale".equalsIgnoreCase(docType)) {//赊销单
                if (("ND".equals(orderStatus) || "BD".equals(orderStatus))) {
                    if (!list_pop.contains("确认配送")) list_pop.add("确认配送");
                    if (!list_pop.contains("拣配出库")) list_pop.add("拣配出库");
                    if (!list_pop.contains("确认代发")) list_pop.add("确认代发");
                }
            }
        } else if ("NP".equals(payStatus)) {//支付未付

            if (!list_pop.contains("补收银")) list_pop.add("补收银");
            if ("Booking".equals(docType)) {
                if ((allowPartialDelivery == 1) && "NT".equals(orderStatus) || "BT".equals(orderStatus)) {
                    if (!list_pop.contains("提货"))
                        list_pop.add("提货");
                    if (!list_pop.contains("拣配出库"))
                        list_pop.add("拣配出库");
                }
                if (((enableNotPaidPresellDelivery && "ND".equals(orderStatus)) || "BD".equals(orderStatus))
                        && !list_pop.contains("确认配送"))
                    list_pop.add("确认配送");
            } else if ("CreditSale".equalsIgnoreCase(docType)) {//赊销单
                if (("ND".equals(orderStatus) || "BD".equals(orderStatus))) {
                    if (!list_pop.contains("确认配送")) list_pop.add("确认配送");
                    if (!list_pop.contains("拣配出库")) list_pop.add("拣配出库");
                    if (!list_pop.contains("确认代发")) list_pop.add("确认代发");
                    if (!list_pop.contains("部分退货")) list_pop.add("部分退货");
                } else if ("YT".equals(orderStatus) || "R3".equals(orderStatus)) {
                    if (!list_pop.contains("部分退货")) list_pop.add("部分退货");
                }
            }

            //status
            if (orderStatus.equals("NT")) {
                if (!list_pop.contains("取消订单")) list_pop.add("取消订单");
            } else if (orderStatus.equals("ND")) {
                if (!list_pop.contains("取消订单")) list_pop.add("取消订单");
            }

        }
        if ("NA".equals(orderStatus)) {//申请受理
            if (!list_pop.contains("确认受理")) list_pop.add("确认受理");
            if (!list_pop.contains("拒绝受理")) list_pop.add("拒绝受理");
        }

        // Points orders that are unpaid and not xcth never offer 补收银, even if the NP branch added
        // it.
        if ("Integral".equals(docType) && !"xcth".equals(response.getOrder().getDeliveryType()) && "NP".equals(payStatus)) {
            list_pop.remove("补收银");
        }
        if ("Booking".equals(docType)) {
            //预订单
            if (("NT".equals(orderStatus) && "YP".equals(payStatus)) ||
                    ("ND".equals(orderStatus) && "YP".equals(payStatus))) {//未提货/待配送,已支付
                if (!list_pop.contains("整单退款"))
                    list_pop.add("整单退款");
                if (!list_pop.contains("部分退款"))
                    list_pop.add("部分退款");
                //判断是否有部分退货
                boolean hasT = false;
                if (orderDetailResponse.orderItem != null) {
                    for (Bean_DataLine_SearchGood2 item : orderDetailResponse.orderItem) {
                        if (item.refundQuantity > 0) {
                            hasT = true;
                            break;
                        }
                    }
                }
                if (!Utils.funs("booking:refund:add") || hasT) {//检查权限，没有权限或者已经部分退过货，全单退款就不能再操作
                    list_pop.remove("整单退款");
                }
            } else if (("BT".equals(orderStatus) && "YP".equals(payStatus)) ||
                    ("BD".equals(orderStatus) && "YP".equals(payStatus))) {//部分提货/部分配送，已支付，可以操作部分退款
                if (!list_pop.contains("部分退款"))
                    list_pop.add("部分退款");
            }

        } else if ("CreditSale".equals(docType)) {//赊销订单
            if ("ND".equals(orderStatus) && "YP".equals(payStatus)) {//待配送,已支付

                if (!list_pop.contains("整单退款"))
                    list_pop.add("整单退款");
                if (!list_pop.contains("部分退款"))
                    list_pop.add("部分退款");
                if (!list_pop.contains("取消订单"))
                    list_pop.add("取消订单");

                boolean hasT = false;
                if (orderDetailResponse.orderItem != null) {
                    for (Bean_DataLine_SearchGood2 item : orderDetailResponse.orderItem) {
                        if (item.refundQuantity > 0) {
                            hasT = true;
                            break;
                        }
                    }
                }
                // After a partial refund, a credit-sale order can neither be refunded whole nor
                // cancelled.
                if (hasT) {//已经部分退过货，全单退款,取消订单就不能操作
                    list_pop.remove("整单退款");
                    list_pop.remove("取消订单");
                }
            } else if ("BD".equals(orderStatus) && "YP".equals(payStatus)) {//部分配送，已支付，可以操作部分退款
                if (!list_pop.contains("部分退款"))
                    list_pop.add("部分退款");
            }
            // Cancelling needs the cancel permission for every doc type.
            if (!Utils.funs("sales:order:cancel"))
                list_pop.remove("取消订单");
        } else {
            if (!Utils.funs("sales:order:cancel"))
                list_pop.remove("取消订单");
        }

        // Production entries only apply to paid Booking, CreditSale or Wx orders. Each one is
        // paired with its own permission key.
        if ("YP".equalsIgnoreCase(payStatus) && ("Booking".equals(docType) || "CreditSale".equals(docType) || "Wx".equals(docType))) {
            if ("NT".equals(orderStatus) || "BT".equals(orderStatus)) {
                addToPopList("生产/调拨", "sales:productionPlan:dallotorder");
                addToPopList("生产/转单", "checkstand:production:turn");
                addToPopList("生产计划", "sales:productionPlan");
                addToPopList("取消生产", "checkstand:production:cancel");

            } else if ("ND".equals(orderStatus) || "BD".equals(orderStatus)) {
                addToPopList("生产/调拨", "sales:productionPlan:dallotorder");
                addToPopList("生产/代发", "sales:productionPlan:hqorder");
                addToPopList("生产计划", "sales:productionPlan");
                addToPopList("取消生产", "checkstand:production:cancel");

            }
        }

        addToPopList("打印开票码", "checkstand:retail:invoice:qrcode:print");

        // Added without a check. It can only come in here, and the list was cleared at the start.
        if (orderStatus.equals("ND") && !response.order.thirdpartyDelivery) { //待配送
            //第三方配送的不用调取跑腿配送
            list_pop.add("跑腿配送");
        }

        list_pop.add("打印小票");
        list_pop.add("打印预览");

        if ("PickUpOrderActivity".equals(comefrom)//从自提单传过来
                && daogou.equals("微商城")//微商城单
                && (("NT".equals(orderStatus)) || ("BT".equals(orderStatus)))
                && orderDetailResponse.order.noticeStatus != 1)//待提货
            list_pop.add("发送通知");
        // Without the print permission both print entries go. With it, the preview still needs the
        // per-user flag stored under the user code plus "SP_isUseKuaimaiPrint".
        if (!Utils.funs("sales:receipt:print")) {
            list_pop.remove("打印小票");
            list_pop.remove("打印预览");
        } else {
            //去掉打印预览
            if (!XSharePreferencesUtils.getBoolean(LoginManager.getUserCode() + "SP_isUseKuaimaiPrint")) {//没有使用快麦
                list_pop.remove("打印预览");
            }
        }
        Utils.funs("sales:cashbox:open");
        // Paid and shipped credit-sale orders use the YF-specific refund permissions. Every other
        // credit-sale state uses the general credit-sale ones.
        if ("CreditSale".equals(docType)) {//赊销订单
            if ("YP".equals(payStatus) && "YF".equals(orderStatus)) {//已付款,已发货
                if (!Utils.funs("sales:refund:addCreditSaleYF")) {
                    list_pop.remove("整单退货");
                }
                if (!Utils.funs("sales:refund:part:addCreditSaleYF")) {
                    list_pop.remove("部分退货");
                }
            } else {
                if (!Utils.funs("sales:refund:addCreditSale")) {
                    list_pop.remove("整单退货");
                }
                if (!Utils.funs("sales:refundMoney:addCreditSale")) {
                    list_pop.remove("整单退款");
                }

                if (!Utils.funs("sales:refund:part:addCreditSale")) {
                    list_pop.remove("部分退货");
                }
                if (!Utils.funs("sales:refundMoney:part:addCreditSale")) {
                    list_pop.remove("部分退款");
                }
            }
        } else if ("Booking".equals(docType)) {//预订单
            if (!Utils.funs("sales:refundMoney:part:addBookinge")) {
                list_pop.remove("部分退款");
            }
        } else {
            if (!Utils.funs("sales:refund:part")) {
                list_pop.remove("部分退货");
            }
            if (!Utils.funs("sales:refund:add")) {
                list_pop.remove("整单退货");
            }
        }

        if (!Utils.funs("sales:order:refuse")) {
            list_pop.remove("拒绝受理");
        }
        if (!Utils.funs("sales:order:accept")) {
            list_pop.remove("确认受理");
        }
        if (!Utils.funs("sales:delivery:take")) {
            list_pop.remove("提货");
        }
        if (!Utils.funs("sales:order:residuePay")) {
            list_pop.remove("补收银");
        }
        if (!Utils.funs("sales:delivery:add")) {
            list_pop.remove("确认配送");
        }
        // Picking stays only while some line still has units to pick. For example, quantity 3 with
        // pickQuantity 3 leaves nothing. An empty list removes the entry.
        if (Utils.funs("sales:delivery:picking")) {//拣配出库
            boolean isPickQuantity = false;
            for (Bean_DataLine_SearchGood2 item : list) {
                if (item.quantity > item.pickQuantity) {//待拣配
                    isPickQuantity = true;
                    break;
                }
            }
            if (!isPickQuantity) {
                list_pop.remove("拣配出库");
            }
        } else {
            list_pop.remove("拣配出库");
        }
        if (!Utils.funs("order:refund:money")) {
            list_pop.remove("确认退款");
            list_pop.remove("拒绝退款");
        }
        // Orders in R4 or YC, with YC matched ignoring case, never offer 补收银.
        if ("R4".equals(orderStatus) || "YC".equalsIgnoreCase(orderStatus)) {
            list_pop.remove("补收银");
        }
        // Drop-ship confirmation needs both maySupplyingOrder non-zero and the supplying
        // permission.
        if (maySupplyingOrder == 0 || !Utils.funs("retail:salesorder:supplying")) {
            list_pop.remove("确认代发");
        }
        // In R3, xcth Booking orders lose partial return and partial refund. For shsm orders,
        // credit sales keep partial return only while unpaid (NP).
        if ("xcth".equals(orderDetailResponse.getOrder().getDeliveryType())) {//先出后退
            if ("Booking".equals(docType) && "R3".equals(orderStatus)) {
                list_pop.remove("部分退货");
                list_pop.remove("部分退款");
            }
        } else if ("shsm".equals(orderDetailResponse.getOrder().getDeliveryType())) {//售后三码订单
            if ("CreditSale".equals(docType)) {//赊销订单
                if ("R3".equals(orderStatus)) {
                    if (!"NP".equals(payStatus)) {
                        list_pop.remove("部分退货");
                    }
                    list_pop.remove("部分退款");
                }
            } else {
                if ("R3".equals(orderStatus)) {
                    list_pop.remove("部分退货");
                    list_pop.remove("部分退款");
                }
            }
        }
        // On a drop-ship order, one line that has already been drop-shipped (supplyingQuantity >
        // 0) is enough to block cancelling.
        if (supplyingOrder == 1) {//代发单
            for (Bean_DataLine_SearchGood2 item : list) {
                if (item.orderitemExpand != null && item.orderitemExpand.supplyingProduct == 1 && item.orderitemExpand.supplyingQuantity > 0) {
                    list_pop.remove("取消订单");
                    break;
                }
            }
        }
        //是否有三码商品需要  确认代发
        boolean isHas = false;
        // For shsm orders, isHas means some line still has undelivered units. Without any,
        // delivery, picking and both refund entries are removed.
        if ("shsm".equals(orderDetailResponse.getOrder().deliveryType)) {
            for (Bean_DataLine_SearchGood2 shItem : list) {
                Bean_daixiaofahuo shExpand = shItem.orderitemExpand;
                if (shExpand != null && shExpand.supplyingProduct == 1) {
                    // The first supplyable drop-ship line decides the result alone, because both
                    // outcomes break out of the loop.
                    if (shItem.maySupplyingOrder == 1) { //可做代发
                        if (shItem.quantity > shExpand.supplyingQuantity) {
                            L.sdk("----数量还存在未代发数量");
                            isHas = true;
                            break;//数量不相等
                        } else {
                            // 已代发完时不再检查其余商品
                            break;
                        }
                    } else {
                        L.sdk("----不可代发或是已代发完");
                        // This branch does not break, so later lines are still checked after it.
                        if (shExpand.supplyingQuantity < shItem.quantity) {
                            L.sdk("----不可代发");
                            if (shItem.quantity > shItem.deliveryQuantity + shItem.refundQuantity) {
                                isHas = true;
                            }
                        }

                    }
                } else {
                    // Remaining = quantity − (delivered + refunded). For example, 5 − (2 + 1) = 2
                    // > 0, so there is still something to deliver.
                    if (shItem.quantity > shItem.deliveryQuantity + shItem.refundQuantity) {
                        isHas = true;
                        break;//数量不相等
                    }
                }
            }
            if (!isHas) {
                list_pop.remove("确认配送");
                list_pop.remove("拣配出库");
                list_pop.remove("部分退款");
                list_pop.remove("整单退款");
                L.sdk("----remove: 确认配送,拣配出库,退款");
            }
        }
        // The right title-bar icon is shown only when the menu has entries.
        if (list_pop.size() == 0) {
            setXTitleBar_HideRight();
        } else {
            setXTitleBar_RightImage(R.mipmap.more);
        }
        helper.adapter.notifyDataSetChanged();
    }

}
