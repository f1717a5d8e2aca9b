package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_CartPromotion_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_GiveCoupons_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_SuperimposedPromotions_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_jifen_dikou;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单
 */
public class SubmitDingHuoOrderActivity extends XBaseActivity {

    private boolean isExpeditedDelivery;//是否紧急送货

    private Switch sw_expeditedDelivery;//加急开关
    private Switch sw_integral;//积分开关
    private boolean isShowGoodItemPrice;
    /**
     * This is set only by showDeductInfo and is 0 when no points can be used.
     */
    private double jifenDikouMoney;//用户积分抵扣金额
    Bean_Data_shoppingcartDetail currentGWCData;

    X1Adapter_ListView adapter_listview_ytGoods;

    List<String> listjifen = new ArrayList<>();
    X1Adapter_ListView adapterJifen;
    Bean_jifen_dikou deductInfo;

    /**
     * This is the order-level discount taken off the total before the points limit is worked out.
     */
    double orderYouhuiMoney;

    private void setExpeditedDelivery() {
        if (isExpeditedDelivery != sw_expeditedDelivery.isChecked()) {
            // The listener is detached before setChecked so that syncing the switch to
            // isExpeditedDelivery does not call doExpeditedDelivery. It is attached again
            // afterwards so that user taps still reach it.
            sw_expeditedDelivery.setOnCheckedChangeListener(null);
            sw_expeditedDelivery.setChecked(isExpeditedDelivery);
            sw_expeditedDelivery.setOnCheckedChangeListener((buttonView, isChecked) -> doExpeditedDelivery(isChecked));
        }
    }

    private void showDeductInfo(Bean_jifen_dikou data) {
        deductInfo = data;
        // The total that points may cover is the goods amount less coupons, plus freight, less the
        // order discount. orderYouhuiMoney is set by showOrderPromotion, so that method must run
        // before this one or the total will be stale.
        double totalOrderPay = currentGWCData.itemsAmountActuallyPaid - currentGWCData.couponAmount + currentGWCData.expressFee - orderYouhuiMoney;
        // The list and the deduction are reset on every call, so a refresh with null data, status
        // other than "Y", or too few points leaves no options and a deduction of 0.
        listjifen.clear();
        jifenDikouMoney = 0;
        if (data != null) {
            if ("Y".equalsIgnoreCase(data.status)) {
                setVisibility(R.id.ll_integral, View.VISIBLE);
                // The deduction panel follows the current switch state each time the data is
                // refreshed.
                if (sw_integral.isChecked()) {
                    setVisibility(R.id.layout_jifen_dikou, View.VISIBLE);
                } else {
                    setVisibility(R.id.layout_jifen_dikou, View.GONE);
                }
                // This is the number of whole point units the balance can buy, and it is always
                // rounded down. Example: 250 points with integralCardinalNumber 100 and
                // amountCardinalNumber 1 gives 2 units, so maxDikouJine is 2 yuan.
                int maxJifenBeishu = (int) Math.floor(data.integral / data.integralCardinalNumber);
                double maxDikouJine = maxJifenBeishu * data.amountCardinalNumber;
                L.sdk("---maxJifenBeishu=" + maxJifenBeishu + ",maxDikouJine=" + maxDikouJine);
                if (maxJifenBeishu > 0) {
                    if (data.integralCardinalNumber > 0) {
                        if (data.limitDeduct == 1) {
                            setVisibility(R.id.iv_jifen_info, View.VISIBLE);
                            // With limitDeduct == 1, points may cover only limitDeductRate percent
                            // of the order, converted here into points. Example: total 100, rate
                            // 10, 100 points per 1 yuan gives 100*10/100*100/1 = 1000 points.
                            double ordeKeDikoujifen = totalOrderPay * data.limitDeductRate / 100 * data.integralCardinalNumber / data.amountCardinalNumber;

                            int keyongJifenBeishu = (int) Math.floor(ordeKeDikoujifen / data.integralCardinalNumber);
                            // This rounds the capped amount down to whole point units. Continuing
                            // the example: 1000/100 = 10 units, so 10*100*1/100 = 10 yuan. With a
                            // balance of 250 points the limit is 2 yuan, so the branch below
                            // deducts 2 yuan and offers "100" and "200".
                            double orderKeDikou = keyongJifenBeishu * data.integralCardinalNumber * data.amountCardinalNumber / data.integralCardinalNumber;
                            L.sdk("------orderKeDikou=" + orderKeDikou + ",ordeKeDikoujifen=" + ordeKeDikoujifen + ",keyongJifenBeishu=" + keyongJifenBeishu);
                            if (orderKeDikou > 0) {
                                // The deduction is the smaller of what the order allows and what
                                // the balance covers. Each option in listjifen is a whole multiple
                                // of integralCardinalNumber.
                                if (orderKeDikou >= maxDikouJine) {
                                    jifenDikouMoney = maxDikouJine;
                                    for (int i = 1; i <= maxJifenBeishu; i++) {
                                        listjifen.add("" + XNumberUtils.double2long(data.integralCardinalNumber * i));
                                    }
                                } else {
                                    jifenDikouMoney = orderKeDikou;
                                    for (int i = 1; i <= keyongJifenBeishu; i++) {
                                        listjifen.add("" + XNumberUtils.double2long(data.integralCardinalNumber * i));
                                    }
                                }
                            }
                        } else {
                            setVisibility(R.id.iv_jifen_info, View.GONE);

                            if (totalOrderPay >= maxDikouJine) {
                                jifenDikouMoney = maxDikouJine;
                                for (int i = 1; i <= maxJifenBeishu; i++) {
                                    listjifen.add("" + XNumberUtils.double2long(data.integralCardinalNumber * i));
                                }
                            } else {
                                // integralCardinalNumber cancels out here, leaving
                                // floor(totalOrderPay / amountCardinalNumber). Example: a total of
                                // 1.5 with 1 yuan per unit gives 1 unit. If the total is below one
                                // unit, nothing is offered and the deduction stays 0.
                                int keyongJifenBeishu = (int) Math.floor(totalOrderPay * data.integralCardinalNumber / data.amountCardinalNumber / data.integralCardinalNumber);
                                if (keyongJifenBeishu > 0) {
                                    jifenDikouMoney = keyongJifenBeishu * data.integralCardinalNumber * data.amountCardinalNumber / data.integralCardinalNumber;
                                    for (int i = 1; i <= keyongJifenBeishu; i++) {
                                        listjifen.add("" + XNumberUtils.double2long(data.integralCardinalNumber * i));
                                    }
                                }
                            }
                        }
                    }
                }

                // This is called even when the list was emptied, so the shown options always match
                // the latest calculation.
                adapterJifen.notifyDataSetChanged();
                L.sdk("---jifenDikouMoney=" + jifenDikouMoney + ",totalOrderPay=" + totalOrderPay);
                setTextView(R.id.tv_jifen, XNumberUtils.formatDoubleX(data.integral));
                setTextView(R.id.tv_totalDeductMoney, XNumberUtils.formatDouble(2, data.availableDeductAmount));
                setTextView(R.id.tv_hasDeductMoney, XNumberUtils.formatDoubleX(data.hasDeductAmount));
                setTextView(R.id.tv_hasDeductjifen, XNumberUtils.formatDoubleX(data.hasDeductIntegral));
            } else {
                setVisibility(R.id.ll_integral, View.GONE);
            }
        } else {
            setVisibility(R.id.ll_integral, View.GONE);
        }
    }

    String deliveryMode = "";
    String deliveryModeName = "";

    private void refreshDeliveryMode() {
        // An empty name leaves the label unchanged. "custom" counts as delivery only when a name
        // is present. A name matching neither rule also keeps the old label.
        if (!TextUtils.isEmpty(deliveryModeName)) {
            if (deliveryModeName.contains("配送") || "custom".equalsIgnoreCase(deliveryMode)) {
                setTextView(R.id.tv_date_name, "到货日期");
            } else if (deliveryModeName.contains("自提")) {
                setTextView(R.id.tv_date_name, "提货日期");
            }
        }
    }

    //显示活动信息
    private void showOrderPromotion() {
        // The discount is reset before anything is shown. Only a plain order promotion with
        // planStatus 1 sets it again, so orderGive and orderAddPrice never reduce totalOrderPay.
        orderYouhuiMoney = 0;
        setTextView(R.id.tv_orderYouhui, XNumberUtils.formatDouble(2, 0.0));
        if (currentGWCData != null) {
            int hasAvailablePromotion = currentGWCData.hasAvailablePromotion;
            int promotionSelectionStatus = currentGWCData.promotionSelectionStatus;
            Bean_CartPromotion_dinghuo cartPromotion = currentGWCData.cartPromotion;

            if (hasAvailablePromotion == 0) {
                setVisibility(R.id.ll_plans, View.GONE);
            } else {
                setVisibility(R.id.ll_plans, View.VISIBLE);
                // Every sub-section is hidden first and then re-shown only as the current
                // promotion requires, so nothing is left over from an earlier refresh.
                setVisibility(R.id.ll_preferential, View.VISIBLE);
                setVisibility(R.id.layout_giftList, View.GONE);
                setVisibility(R.id.ll_gift, View.GONE);
                setVisibility(R.id.ll_dj_gift, View.GONE);
                setVisibility(R.id.layout_hgList, View.GONE);
                setVisibility(R.id.layout_reduction, View.GONE);
                setVisibility(R.id.listview_giftGoods, View.GONE);
                setVisibility(R.id.listview_HGGoods, View.GONE);


                if (cartPromotion != null) {

                    setTextView(R.id.tv_preferentialDescribe, cartPromotion.planTitle);
                    // planStatus 0 with a positive priceToAchieve means the threshold is not yet
                    // met, so the amount still to buy is shown.
                    if (cartPromotion.planStatus == 0 && cartPromotion.priceToAchieve > 0) {
                        setVisibility(R.id.layout_order_quchoudan, View.VISIBLE);
                        setTextView(R.id.tv_choudan_info, "再购" + cartPromotion.priceToAchieve + "元可享受促销优惠");
                    } else {
                        setVisibility(R.id.layout_order_quchoudan, View.GONE);

                    }
                    String planType = cartPromotion.planType;
                    if ("orderGive".equalsIgnoreCase(cartPromotion.spType)) {//赠送活动

                        if (cartPromotion.hasGiveIntegral == 1) {
                            if (cartPromotion.planStatus == 1) {
                                setVisibility(R.id.layout_reduction, View.VISIBLE);
                                setTextView(R.id.tv_orderplanType, "[赠]");
                                setTextView(R.id.tv_orderplan, "积分");
                                setTextView(R.id.tv_promotionPrice, XNumberUtils.formatDoubleX(currentGWCData.giveIntegral));
                            }
                        }
                        if (cartPromotion.hasGiveCoupon == 1) {
                            if (cartPromotion.planStatus == 1) {
                                List<Bean_GiveCoupons_dinghuo> giveCoupons = currentGWCData.giveCoupons;
                                if (giveCoupons != null && giveCoupons.size() != 0) {
                                    setVisibility(R.id.layout_reduction, View.VISIBLE);
                                    setTextView(R.id.tv_orderplanType, "[赠]");
                                    setTextView(R.id.tv_orderplan, "优惠券");
                                    StringBuffer sb = new StringBuffer();
                                    for (int i = 0; i < giveCoupons.size(); i++) {
                                        Bean_GiveCoupons_dinghuo bean = giveCoupons.get(i);
                                        // Entries are joined with a comma and no trailing comma,
                                        // for example "A×1,B×2".
                                        if (i == giveCoupons.size() - 1) {
                                            sb.append(bean.couponName + "×" + bean.giveCount);
                                        } else {
                                            sb.append(bean.couponName + "×" + bean.giveCount + ",");
                                        }
                                    }
                                    setTextView(R.id.tv_promotionPrice, sb.toString());
                                }
                            }
                        }
                        if (cartPromotion.hasGiveProduct == 1) {
                            if (cartPromotion.planStatus == 1) {
                                if (cartPromotion.buttonCtrl.displayGiftButton == 1) {
                                    setVisibility(R.id.layout_giftList, View.VISIBLE);
                                    setVisibility(R.id.ll_gift, View.VISIBLE);
                                    List<Bean_DataLine_SearchGood2> giftProductSet = currentGWCData.giftProductSet;
                                    // An empty gift set offers a first claim, and a non-empty one
                                    // offers claiming again.
                                    if (giftProductSet == null || giftProductSet.size() == 0) {
                                        setTextView(R.id.tv_goPromotion, "领赠品");
                                    } else {
                                        setTextView(R.id.tv_goPromotion, "重领赠品");
                                    }
                                }
                            }
                        }
                    } else if ("orderAddPrice".equalsIgnoreCase(cartPromotion.spType)) {//加价购活动
                        // Unlike the gift branch, the add-price button depends only on
                        // displayAdditionalButton and not on planStatus.
                        if (cartPromotion.buttonCtrl.displayAdditionalButton == 1) {
                            setVisibility(R.id.layout_hgList, View.VISIBLE);
                            List<Bean_DataLine_SearchGood2> hgList = currentGWCData.additionalItemProductSet;
                            if (hgList == null || hgList.size() == 0) {
                                setTextView(R.id.tv_dj_goHG, "去换购");
                            } else {
                                setTextView(R.id.tv_dj_goHG, "重新换购");
                            }
                        }
                    } else {
                        if (cartPromotion.planStatus == 1) {
                            setVisibility(R.id.layout_reduction, View.VISIBLE);
                            setTextView(R.id.tv_orderplanType, "[促]");
                            setTextView(R.id.tv_orderplan, "订单优惠");
                            setTextView(R.id.tv_promotionPrice, "-¥" + XNumberUtils.formatDouble(2, currentGWCData.orderDiscountAmount));
                            orderYouhuiMoney = currentGWCData.orderDiscountAmount;
                            setTextView(R.id.tv_orderYouhui, XNumberUtils.formatDouble(2, orderYouhuiMoney));
                        }
                    }


                    // Stacked promotions are handled after the main plan and write the same
                    // tv_orderplanType, tv_orderplan and tv_promotionPrice views, so their text
                    // replaces what the main plan set. They do not check planStatus, and their
                    // buttons are still driven by cartPromotion.buttonCtrl.
                    if (cartPromotion.hasSuperimposedPromotion == 1) {
                        L.sdk("------整单叠加促销");
                        for (Bean_SuperimposedPromotions_dinghuo superimposedPromotion : cartPromotion.superimposedPromotions) {
                            if ("orderGive".equalsIgnoreCase(superimposedPromotion.spType)) {
                                if (superimposedPromotion.hasGiveIntegral == 1) {
                                    setVisibility(R.id.layout_reduction, View.VISIBLE);
                                    setTextView(R.id.tv_orderplanType, "[赠]");
                                    setTextView(R.id.tv_orderplan, "积分");
                                    setTextView(R.id.tv_promotionPrice, XNumberUtils.formatDoubleX(currentGWCData.giveIntegral));

                                }
                                if (superimposedPromotion.hasGiveCoupon == 1) {
                                    List<Bean_GiveCoupons_dinghuo> giveCoupons = currentGWCData.giveCoupons;
                                    if (giveCoupons != null && giveCoupons.size() != 0) {
                                        setVisibility(R.id.layout_reduction, View.VISIBLE);
                                        setTextView(R.id.tv_orderplanType, "[赠]");
                                        setTextView(R.id.tv_orderplan, "优惠券");
                                        StringBuffer sb = new StringBuffer();
                                        for (int i = 0; i < giveCoupons.size(); i++) {
                                            Bean_GiveCoupons_dinghuo bean = giveCoupons.get(i);
                                            if (i == giveCoupons.size() - 1) {
                                                sb.append(bean.couponName + "×" + bean.giveCount);
                                            } else {
                                                sb.append(bean.couponName + "×" + bean.giveCount + ",");
                                            }
                                        }
                                        setTextView(R.id.tv_promotionPrice, sb.toString());
                                    }
                                }
                                if (superimposedPromotion.hasGiveProduct == 1) {
                                    L.sdk("-------赠送商品");

                                    if (cartPromotion.buttonCtrl.displayGiftButton == 1) {
                                        L.sdk("-------displayGiftButton=1");

                                        setVisibility(R.id.layout_giftList, View.VISIBLE);
                                        // Gifts from a stacked promotion use ll_dj_gift and
                                        // tv_dj_goPromotion, separate from ll_gift used by the
                                        // main plan.
                                        setVisibility(R.id.ll_dj_gift, View.VISIBLE);
                                        List<Bean_DataLine_SearchGood2> giftProductSet = currentGWCData.giftProductSet;
                                        if (giftProductSet == null || giftProductSet.size() == 0) {
                                            setTextView(R.id.tv_dj_goPromotion, "领赠品");
                                        } else {
                                            setTextView(R.id.tv_dj_goPromotion, "重领赠品");
                                        }
                                    }
                                }

                            } else if ("orderAddPrice".equalsIgnoreCase(superimposedPromotion.spType)) {
                                if (cartPromotion.buttonCtrl.displayAdditionalButton == 1) {
                                    setVisibility(R.id.layout_hgList, View.VISIBLE);
                                    List<Bean_DataLine_SearchGood2> hgList = currentGWCData.additionalItemProductSet;
                                    if (hgList == null || hgList.size() == 0) {
                                        setTextView(R.id.tv_dj_goHG, "去换购");
                                    } else {
                                        setTextView(R.id.tv_dj_goHG, "重新换购");
                                    }
                                }

                            }
                        }
                    }
                } else {
                    setTextView(R.id.tv_preferentialDescribe, "不参与促销");
                }
            }
        }
    }


    private void showOrderYTList() {
        if (currentGWCData != null) {
            List<Bean_DataLine_SearchGood2> giftPoolsProductSet = currentGWCData.giftPoolsProductSet;
            if (giftPoolsProductSet != null && giftPoolsProductSet.size() != 0) {
                setVisibility(R.id.listview_ytGoods, View.VISIBLE);
                // The adapter is built once. Later calls replace its rows in place and refresh it.
                if (adapter_listview_ytGoods != null) {
                    adapter_listview_ytGoods.list.clear();
                    adapter_listview_ytGoods.list.addAll(giftPoolsProductSet);
                    adapter_listview_ytGoods.notifyDataSetChanged();
                } else {
                    XFixHeightListView listview_ytGoods = (XFixHeightListView) getItemView(R.id.listview_ytGoods);
                    // Row separators come from iv_divline, which is hidden on the last row, so the
                    // list's own divider is turned off.
                    listview_ytGoods.setDividerHeight(0);

                    adapter_listview_ytGoods = new X1Adapter_ListView<Bean_DataLine_SearchGood2>(R.layout.d_listview_item_shopcartlist2_giftitem, giftPoolsProductSet, new int[]{R.id.ll_bmItems_show}, null, new X1BaseListener<Bean_DataLine_SearchGood2>() {
                        @Override
                        public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                            Bean_DataLine_SearchGood2 bean = giftPoolsProductSet.get(position);
                            if (view.getId() == R.id.ll_bmItems_show) {
                                // A tap on the row toggles its BOM expansion, and the list is then
                                // redrawn to show or hide it.
                                if (bean.userIsShowBom) {
                                    bean.userIsShowBom = false;
                                } else {
                                    bean.userIsShowBom = true;
                                }
                                adapter_listview_ytGoods.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void viewHolder(X1BaseViewHolder holder, int position) {
                            Bean_DataLine_SearchGood2 bean = giftPoolsProductSet.get(position);
                            if (position == giftPoolsProductSet.size() - 1) {
                                holder.setVisibility(R.id.iv_divline, View.GONE);
                            } else {
                                holder.setVisibility(R.id.iv_divline, View.VISIBLE);
                            }
                            XGlideUtils.loadImage(activity, bean.headImage, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square, R.mipmap.default_square);
                            holder.setTextView(R.id.tv_giftname, bean.itemName + (TextUtils.isEmpty(bean.skuBarcode) ? "" : ("[" + bean.skuBarcode + "]")));
                            holder.setTextView(R.id.tv_giftspec, bean.specName);
                            holder.setTextView(R.id.tv_giftcount, XNumberUtils.formatDoubleX(bean.quantity) + bean.unit);

                            holder.setVisibility(R.id.layout_ivy, View.GONE);
                            holder.setVisibility(R.id.tv_productTypeName, View.GONE);
                            // When item prices are hidden, "***" is shown in place of the unit
                            // price.
                            if (isShowGoodItemPrice) {
                                holder.setTextView(R.id.tv_giftprice, XNumberUtils.formatDoubleX(bean.dealUnitPrice) + "/" + bean.unit);
                            } else {
                                holder.setTextView(R.id.tv_giftprice, "***");
                            }
                            holder.setVisibility(R.id.layout_itemPhoto_noCount, View.GONE);
                            holder.setVisibility(R.id.tv_kucun, View.GONE);

                            showGiftHGItemBomListview(bean, holder);


                        }

                        @Override
                        public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                        }
                    });
                    listview_ytGoods.setAdapter(adapter_listview_ytGoods);
                }
            } else {
                // A null or empty gift pool hides the list. A null currentGWCData leaves it as it
                // was.
                setVisibility(R.id.listview_ytGoods, View.GONE);
            }
        }
    }


}
