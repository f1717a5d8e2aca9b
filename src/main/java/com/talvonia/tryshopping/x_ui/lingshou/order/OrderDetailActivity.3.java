package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.entity.model.DeliveryBean;
import com.talvonia.tryshopping.entity.model.MakeMember;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.PaymentBean;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_orderDetail_sourceOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_cycle_sale_order_item;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_thirdCoupons_info;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import java.util.Date;
import java.util.List;

/**
 * Retail order detail screen. handlerOrderDetailResponse copies the server response into fields
 * and sets the text and visibility of every section.
 */
public class OrderDetailActivity extends XBaseRecyclerViewActivity {

    /**
     * True only for an unpaid, non-Integral order in status NT, ND or NP when the
     * SP_notSaleOrderChangeAmount preference is on; recomputed on every response.
     */
    private boolean canChangeRealMoney ;
    /**
     * True when the response has no order items; the total quantity row is then hidden.
     */
    private boolean isQuickOrder;

    private int entityCardPayNum;
    private int maySupplyingOrder;
    private boolean supplyingTurnOrder;
    private int supplyingOrder, isMultipleGuides;
    private boolean isUpdateGuides;//销售人是否能编辑
    double realMoney ,maling;
    private MemberItemBean memberBean;
    String payStatus, orderStatus, orderDate, payStatusName, orderStatusName;
    private String docType;
    private String cycleSaleAlias;
    private int itemActivityType;

    OrderDetailResponse orderDetailResponse;

    X1Adapter_ListView adapter_guanlian;
    X1Adapter_ListView adapter_payTypes;

    View change_address;
    ImageView iv_deliveryTime;
    ImageView iv_edit_postingDate;
    ImageView iv_edit_time;
    ImageView iv_member;
    ImageView iv_orderStaff;
    View layout_cycleSale;
    View layout_guanlian;
    View layout_isInvoicing;
    View layout_jifen;
    View layout_jjRemark;
    View layout_paylist;
    View layout_peisong_info;
    View layout_qxRemark;
    View layout_shsm;
    View layout_slRemark;
    View layout_tuikuan;
    View layout_xcth;
    View ll_couponMoney;
    View ll_deposit;
    View ll_expressFee;
    View ll_guideName;
    View ll_isThirdDelivery;
    View ll_lockStock;
    View ll_moling;
    View ll_otherRemark;
    View ll_postingDate;
    View ll_preferentialMoney;
    View ll_repayDate;
    View ll_shezhang;
    View ll_takeCard;
    View ll_takeExpiryDate;
    View ll_td_failureReason;
    View ll_thirdCoupons;
    View ll_thirdDelivery;
    View ll_tickmoney;
    View ll_totalNum;
    View ll_totalPackingCharge;
    View ll_unPaidMoney;

    TextView tv_couponMoney;
    TextView tv_createTime;
    TextView tv_creater;
    TextView tv_deductPrice;
    TextView tv_guideName;
    TextView tv_identify;
    TextView tv_isInvoicing;
    TextView tv_isThirdDelivery;
    TextView tv_jjRemark;
    TextView tv_lockStock;
    TextView tv_mealCode;
    TextView tv_mealType;
    TextView tv_member;
    TextView tv_moling;
    TextView tv_no_payType;
    TextView tv_number;
    TextView tv_orderName;
    TextView tv_orderStaff;
    TextView tv_orderStatus;
    TextView tv_orderType;
    TextView tv_other;
    TextView tv_otherRemark;
    TextView tv_otherRemarkName;
    TextView tv_payStatus;
    TextView tv_postingDate;
    TextView tv_preferentialMoney;
    TextView tv_psType;
    TextView tv_psyunfei;
    TextView tv_qxReason;
    TextView tv_qxRemark;
    TextView tv_realMoney;
    TextView tv_refundPrice;
    TextView tv_remark;
    TextView tv_repayDate;
    TextView tv_rlRemark;
    TextView tv_seller;
    TextView tv_shAddress;
    TextView tv_shPerson;
    TextView tv_sheqi;
    TextView tv_storeaddress;
    TextView tv_takeCardNo;
    TextView tv_takeExpiryDate;
    TextView tv_td_failureReason;
    TextView tv_td_progress;
    TextView tv_thStore;
    TextView tv_thTime;
    TextView tv_thirdCoupons;
    TextView tv_tickmoney;
    TextView tv_totalGrowth;
    TextView tv_totalIntegral;
    TextView tv_totalMoney;
    TextView tv_totalPackingCharge;
    TextView tv_tuikuan_Remark;
    TextView tv_tuikuan_yuanyin;
    TextView tv_type;
    TextView tv_unPaidMoney;
    TextView tv_xwGrowth;
    TextView tv_xwIntegral;
    TextView tv_yuPeiSongTime;
    TextView tv_yunfei_2;

    /**
     * These lists are cleared and refilled in place on each response, so they must exist before
     * the first response arrives.
     */
    private List<Bean_cycle_sale_order_item> cycleSaleList;
    List<Bean_thirdCoupons_info> thirdCoupons;
    List<Bean_orderDetail_sourceOrder> list_guanlian;
    List<PaymentBean> list_payment;

    /**
     * Fills all fields and views from one response. res.order, res.getMember(), res.getGuideInfo()
     * and res.depositDeductionInfo are dereferenced without checks, so the response must carry
     * them.
     */
    private void handlerOrderDetailResponse(OrderDetailResponse res) {
        // The response can arrive after the screen starts closing; touching views then is skipped.
        if (isFinishing()) return;
        orderDetailResponse = res;
        entityCardPayNum = res.entityCardPayNum;
        maySupplyingOrder = res.order.maySupplyingOrder;
        supplyingTurnOrder = res.order.supplyingTurnOrder;

        supplyingOrder = res.order.supplyingOrder;
        payStatusName = res.order.payStatusName;
        orderStatusName = res.order.orderStatusName;
        isMultipleGuides = res.order.isMultipleGuides;
        payStatus = res.order.getPayStatus();
        orderStatus = res.order.getOrderStatus();
        realMoney = res.order.getRealMoney();
        orderDate = res.order.getOrderDate();
        docType = res.order.getDocType();

        // payStatus and orderStatus must be non-null because equals is called on them. The
        // preference defaults to false, so amount editing stays off unless it is set.
        canChangeRealMoney = !"Integral".equals(docType) && payStatus.equals("NP") && (orderStatus.equals("NT") || orderStatus.equals("ND") || orderStatus.equals("NP"))
                && XSharePreferencesUtils.getBoolean("SP_notSaleOrderChangeAmount", false);

        apii.setCurrentShouYinOrderType(docType);


        memberBean = res.getMember();

        maling = res.order.maling;
        //押金抵扣金额
        if(res.depositDeductionInfo.deductionMoney > 0){
            ll_deposit.setVisibility(View.VISIBLE);
            tv_deductPrice.setText(XNumberUtils.formatDouble(2, res.depositDeductionInfo.deductionMoney));
            tv_refundPrice.setText(XNumberUtils.formatDouble(2, res.depositDeductionInfo.refundedMoney));
        }else{
            ll_deposit.setVisibility(View.GONE);
        }

        tv_orderName.setText(res.order.orderNo);
        //支付状态
        tv_payStatus.setText(res.order.payStatusName);
        tv_payStatus.setVisibility(View.VISIBLE);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // getStatusColor must return a color it accepts, such as "#RRGGBB".
        tv_payStatus.setTextColor(Color.parseColor(apii.getStatusColor(res.order.payStatusName)));
        //订单状态
        tv_orderStatus.setText(res.order.orderStatusName);
        tv_orderStatus.setVisibility(View.VISIBLE);
        tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(res.order.orderStatusName)));

        if(res.order.noticeStatus == 1){
            tv_other.setVisibility(View.VISIBLE);
            tv_other.setText("[已发通知]");
            tv_other.setTextColor(Color.parseColor("#6BC988"));
        }else{
            tv_other.setVisibility(View.GONE);
        }

        //制单人
        tv_creater.setText(res.order.createName);

        //制单时间
        tv_createTime.setText(res.order.orderDate);
        tv_type.setText(res.order.getDocTypeName());
        tv_orderType.setText(res.order.orderDocTypeName);
        tv_seller.setText(TextUtils.isEmpty(res.getGuideInfo().getStaffName())? "无": res.getGuideInfo().getStaffName());

        // Stored in a static field on every load, so the last opened order's member phone wins.
        App.memberPhone = memberBean.getPhone();
        /****************** 会员信息 开始 ******************/
        if(!TextUtils.isEmpty(res.order.consumeGuideId)) {
            tv_member.setText("无");
            tv_guideName.setText(res.order.consumeGuideName);
            ll_guideName.setVisibility(View.VISIBLE);
        }else if(StringUtil.isNotEmpty(memberBean.getPhone())){
            tv_member.setText(memberBean.getMemberName()+"("+memberBean.getPhone()+")");

            layout_jifen.setVisibility(View.VISIBLE);
            iv_member.setVisibility(View.VISIBLE);
            ll_guideName.setVisibility(View.GONE);
        }else {
            tv_member.setText("零售会员");
            layout_jifen.setVisibility(View.GONE);
            iv_member.setVisibility(View.GONE);
            ll_guideName.setVisibility(View.GONE);
        }
        /****************** 会员信息 结束 ******************/

        //订单备注
        String orderRemark = !TextUtils.isEmpty(res.order.remark) ? res.order.remark : "无";
        tv_remark.setText(orderRemark);

        tv_totalIntegral.setText(XNumberUtils.formatDoubleX(res.order.orderIntegral));
        tv_totalGrowth.setText(XNumberUtils.formatDoubleX(res.order.memberGrowthValue));

        tv_xwGrowth.setText(XNumberUtils.formatDoubleX(res.order.memberGrowthValueActionAward));
        // Behaviour integral is member integral minus order integral, e.g. 120 - 100 = 20.
        tv_xwIntegral.setText(XNumberUtils.formatDoubleX(XNumberUtils.sub(res.order.memberIntegral, res.order.orderIntegral)));

        /****************** 开票状态查询 *******************/
        if (Utils.funs("checkstand:retail:invoice:qrcode:print")) {
            layout_isInvoicing.setVisibility(View.VISIBLE);
            tv_isInvoicing.setText(res.order.invoiceStatusName);
        } else {
            layout_isInvoicing.setVisibility(View.GONE);
        }
        /******************* 业绩归属人查询 ******************/
        tv_orderStaff.setText(isMultipleGuides == 1 ? getStaffInfo(res.order.staffInfo) : res.getGuideInfo().getUserName());
        iv_orderStaff.setVisibility(isUpdateGuides ? View.VISIBLE : View.GONE);

        //商品总金额、打包费
        tv_totalMoney.setText(String.format("￥%s", Utils.MoneyFormat(res.order.getTotalMoney())));
        tv_totalPackingCharge.setText(String.format("￥%s", Utils.MoneyFormat(res.order.totalPackingCharge)));
        ll_totalPackingCharge.setVisibility(res.order.totalPackingCharge == 0 ? View.GONE : View.VISIBLE);

        // Face prices are summed for the total, e.g. 10 + 5.5 gives 15.5. A null or empty list
        // hides the row and leaves the old thirdCoupons contents in place.
        if (res.thirdCoupons != null && res.thirdCoupons.size() > 0) {
            ll_thirdCoupons.setVisibility(View.VISIBLE);
            thirdCoupons.clear();
            thirdCoupons.addAll(res.thirdCoupons);
            double money = 0;
            for (Bean_thirdCoupons_info item : thirdCoupons) {
                money+=item.groupCouponFacePrice;
            }
            tv_thirdCoupons.setText(String.format("￥%s", XNumberUtils.formatDoubleX2(money)));
        } else {
            ll_thirdCoupons.setVisibility(View.GONE);
        }

        //订单优惠
        double total = res.order.totalDiscountAmount;
        //收款金额
        double price = res.order.realMoney;
        // A positive discount shows as "-", and zero or negative as "+" with the absolute value.
        // The raw double is printed, e.g. 12.5 gives "-￥12.5" and -3 gives "+￥3.0".
        tv_preferentialMoney.setText(String.format("%s￥%s", total > 0 ? "-" : "+", Math.abs(total)));
        tv_realMoney.setText("￥" + XNumberUtils.formatDouble(2, price));
        tv_unPaidMoney.setText(String.format("￥%s", Utils.MoneyFormat(res.order.unPaidMoney)));
        tv_tickmoney.setText(String.format("-￥%s", Utils.MoneyFormat(res.order.getDiscountMoney())));
        tv_moling.setText(XNumberUtils.formatDouble(2, res.order.maling));
        tv_couponMoney.setText(String.format("-￥%s", Utils.MoneyFormat(res.order.getCouponMoney())));

        // Only express delivery with deliveryExpressType 1 appends the delivery distance in km to
        // the freight text.
        if(res.getOrder().getDeliveryType().equals("shsm") && res.order.deliveryExpressType==1){
            tv_yunfei_2.setText(String.format("￥%s(%skm)",Utils.MoneyFormat(res.order.getExpressFee().doubleValue()),
                    XNumberUtils.formatDoubleX(String.format("￥%s", res.send.deliveryDistance))));
        }else {
            tv_yunfei_2.setText(String.format("￥%s",Utils.MoneyFormat(res.order.getExpressFee().doubleValue())));
        }

        // Each amount row is hidden only when its value is exactly 0.
        ll_unPaidMoney.setVisibility(res.order.unPaidMoney == 0 ? View.GONE : View.VISIBLE);
        ll_tickmoney.setVisibility(res.order.getDiscountMoney() == 0 ? View.GONE : View.VISIBLE);
        ll_moling.setVisibility(res.order.maling == 0 ? View.GONE : View.VISIBLE);
        ll_couponMoney.setVisibility(res.order.getCouponMoney() == 0 ? View.GONE : View.VISIBLE);
        ll_expressFee.setVisibility(res.order.getExpressFee().doubleValue() == 0 ? View.GONE : View.VISIBLE);
        ll_preferentialMoney.setVisibility(total ==0 ? View.GONE : View.VISIBLE);

        L.sdk("---res.getOrder().getDeliveryType()="+res.getOrder().getDeliveryType());
        /**************** 取卡 开始 **********************/
        if (res.mealInfo != null && !TextUtils.isEmpty(res.mealInfo.takeCardNo)) {
            ll_takeCard.setVisibility(View.VISIBLE);
            tv_mealCode.setText(res.mealInfo.installType);
            tv_takeCardNo.setText(res.mealInfo.takeCardNo);
            tv_mealType.setText(res.mealInfo.takeTypeAlias);
        } else {
            ll_takeCard.setVisibility(View.GONE);
        }
        /**************** 取卡 结束 **********************/

        /**************** 是否锁库 开始 **********************/
        if (docType.equals("Booking") || (docType.equals("CreditSale") && res.getOrder().getDeliveryType().equals("xcth"))) {
            ll_lockStock.setVisibility(View.VISIBLE);
            tv_lockStock.setText(res.order.retailStockLockEnable ? "是" : "否");
        } else {
            ll_lockStock.setVisibility(View.GONE);
        }
        /**************** 自提 和 配送 开始 **********************/
        layout_peisong_info.setVisibility(View.VISIBLE);

        if (res.getOrder().getDeliveryType().equals("xcth")) {
            apii.setCurrentZTPSType(TryShopping_API.ZT_type);

            tv_psType.setText("到店自提");
            layout_xcth.setVisibility(View.VISIBLE);
            layout_shsm.setVisibility(View.GONE);

            tv_thTime.setText(res.getDelivery().getTakeDate());

            // The pickup time can be edited only while the order is NT and the user holds the
            // takeDate permission.
            if(orderStatus.equals("NT") && Utils.funs("sales:delivery:takeDate")){
                iv_edit_time.setVisibility(View.VISIBLE);
                iv_edit_time.setOnClickListener(this);
            }else{
                iv_edit_time.setVisibility(View.GONE);
            }

            tv_takeExpiryDate.setText(res.order.getTakeExpiryDate());

            tv_thStore.setText(res.getDelivery().getCompanyName());
            tv_storeaddress.setText(res.getDelivery().getAddress());
            // Wx orders show the pickup location name in place of the company name set just above.
            if("Wx".equals(docType)){
                tv_thStore.setText(res.getDelivery().syscompanyPickupLocationName);
            }

        } else if (res.getOrder().getDeliveryType().equals("shsm")) {

            apii.setCurrentZTPSType(TryShopping_API.PS_type);

            tv_psType.setText("快递配送");
            layout_xcth.setVisibility(View.GONE);
            layout_shsm.setVisibility(View.VISIBLE);

            tv_psyunfei.setText(String.format("￥%s", Utils.MoneyFormat(res.getOrder().getExpressFee().doubleValue())));

            DeliveryBean delivery = res.delivery;
            if (delivery != null) {
                tv_yuPeiSongTime.setText(delivery.deliveryDate);
            }

            MakeMember item = res.getSend();
            if (item != null) {
                tv_shPerson.setText(item.getConsignee() + (TextUtils.isEmpty(item.getPhone()) ? "" : "(" + item.getPhone() + ")"));
                tv_shAddress.setText(item.provinceName + item.cityName + item.regionName + item.simpleAddress + item.houseNumber);
            }

            iv_deliveryTime.setVisibility(orderStatus.equals("ND") || orderStatus.equals("NA") ? View.VISIBLE : View.GONE);


            // The change-address control is hidden only when the status is not BD, ND or NA and
            // the consignee has a phone; in every other case it is shown.
            if(!orderStatus.equals("BD") && !orderStatus.equals("ND") && !orderStatus.equals("NA") && item != null && !TextUtils.isEmpty(item.getPhone())){
                change_address.setVisibility(View.GONE);
            }else {
                change_address.setVisibility(View.VISIBLE);
            }

            // All third-party rows are hidden first so that a reload never leaves rows from a
            // previous response visible.
            ll_thirdDelivery.setVisibility(View.GONE);
            ll_td_failureReason.setVisibility(View.GONE);
            ll_isThirdDelivery.setVisibility(View.GONE);

            if(res.order.thirdpartyDelivery){
                ll_isThirdDelivery.setVisibility(View.VISIBLE);
                tv_isThirdDelivery.setText("是");

                // Third-party details appear only in status ID with delivery info present. Success
                // shows a clickable progress row; failure shows the returned message.
                if(orderStatus.equals("ID") && res.order.thirdpartyDeliveryInfo != null){
                    tv_psType.setText("同城配送");
                    if(res.order.thirdpartyDeliveryInfo.success){
                        ll_thirdDelivery.setVisibility(View.VISIBLE);
                        ll_thirdDelivery.setOnClickListener(this);

                        tv_td_progress.setText(res.order.thirdpartyDeliveryInfo.tpOrderStatusName);
                    }else{
                        ll_td_failureReason.setVisibility(View.VISIBLE);
                        tv_td_failureReason.setText(res.order.thirdpartyDeliveryInfo.msg);
                    }
                }

            }

        }
        /**************** 自提 和 配送 结束 **********************/
        ll_takeExpiryDate.setVisibility(docType.equals("Booking") ? View.VISIBLE : View.GONE);
        /*********************退款记录***************************/
        if (TextUtils.isEmpty(res.order.refundApplyReason) && TextUtils.isEmpty(res.order.refundApplyRemark)) {
            layout_tuikuan.setVisibility(View.GONE);
        } else {
            layout_tuikuan.setVisibility(View.VISIBLE);

            tv_tuikuan_yuanyin.setText(res.order.refundApplyReason);
            tv_tuikuan_Remark.setText(res.order.refundApplyRemark);
        }
        //加载关联单
        List<Bean_orderDetail_sourceOrder> tempList = res.sourceOrder;
        // With no related orders, the section is hidden, but list_guanlian keeps its old entries
        // and the adapter is not notified.
        if (tempList == null || tempList.size() == 0) {
            layout_guanlian.setVisibility(View.GONE);
        } else {
            list_guanlian.clear();
            list_guanlian.addAll(tempList);
            if (list_guanlian.size() != 0) {
                layout_guanlian.setVisibility(View.VISIBLE);
            } else {
                layout_guanlian.setVisibility(View.GONE);
            }
            adapter_guanlian.notifyDataSetChanged();
        }
        // This local variable shadows the orderStatus field. It holds the display name, not the
        // status code, and that is why the checks below compare against Chinese labels.
        String orderStatus = res.order.getOrderStatusName();
        if (StringUtil.isNotEmpty(res.order.getAcceptId())) {
            layout_slRemark.setVisibility(View.VISIBLE);
            tv_rlRemark.setText(res.order.getAcceptRemark());
        } else {
            layout_slRemark.setVisibility(View.GONE);
        }

        if (orderStatus.equals("已拒绝")) {
            layout_jjRemark.setVisibility(View.VISIBLE);
            tv_jjRemark.setText(res.order.getRefuseRemark());
        } else {
            layout_jjRemark.setVisibility(View.GONE);
        }

        // The cancel block needs both the "已取消" name and a cancelId.
        if (orderStatus.equals("已取消") && !TextUtils.isEmpty(res.order.cancelId)) {
            layout_qxRemark.setVisibility(View.VISIBLE);
            tv_qxRemark.setText(res.order.cancelRemark);
            tv_qxReason.setText(res.order.cancelReason);
        } else {
            layout_qxRemark.setVisibility(View.GONE);
        }
        if(CollectionUtil.isNotEmpty(res.getOrderItem())) {
            isQuickOrder = false;
            ll_totalNum.setVisibility(View.VISIBLE);
            tv_identify.setVisibility(View.GONE);

            tv_number.setText(XNumberUtils.formatDoubleX(res.order.getTotalQuantity()));
        }else{
            isQuickOrder = true;
            ll_totalNum.setVisibility(View.GONE);
            tv_identify.setVisibility(View.VISIBLE);
        }

        //赊单还款日期
        if (res.order.getDocType().equals("CreditSale")) {
            if (!TextUtils.isEmpty(res.order.creditDate)) {
                ll_repayDate.setVisibility(View.VISIBLE);
                Date date = XDateUtils.getDate(res.order.creditDate, "yyyy-MM-dd HH:mm:ss");
                // Date.getMonth is zero-based, so getMonth 2 with getDate 5 prints "3月5日".
                tv_repayDate.setText((date.getMonth() + 1) + "月" + date.getDate() + "日");
            }else {
                ll_shezhang.setVisibility(View.VISIBLE);
                // Without a creditDate, the credit term in days is shown instead, e.g. billDay 30
                // gives "30天".
                tv_sheqi.setText(res.order.getBillDay()+"天");
            }
        }

        //显示订单入账日期
        if(PreferenceUtil.getBoolean("order_postingDate_modifiable")){
            ll_postingDate.setVisibility(View.VISIBLE);
            // Showing the row depends on a preference, while the edit icon depends separately on
            // the posting-date permission.
            iv_edit_postingDate.setVisibility(Utils.funs("guide:order:posting:date:modifiable")? View.VISIBLE: View.GONE);
            tv_postingDate.setText(res.order.postingDate);
        }else{
            ll_postingDate.setVisibility(View.GONE);
        }


        // The custom remark row needs both a label and a value.
        if(!TextUtils.isEmpty(res.order.otherRemarkName) && !TextUtils.isEmpty(res.order.otherRemark)){
            ll_otherRemark.setVisibility(View.VISIBLE);
            tv_otherRemarkName.setText(res.order.otherRemarkName);
            tv_otherRemark.setText(res.order.otherRemark);
        }else {
            ll_otherRemark.setVisibility(View.GONE);
        }

        // Unpaid orders hide the payment list. Otherwise a null payment list is treated as empty,
        // and the "no pay type" label appears.
        if ("NP".equals(res.order.getPayStatus())) {
            layout_paylist.setVisibility(View.GONE);
        } else {
            layout_paylist.setVisibility(View.VISIBLE);
            list_payment.clear();
            if (res.getPayment() != null) {
                list_payment.addAll(res.getPayment());
            }

            if (list_payment.size() == 0) {
                tv_no_payType.setVisibility(View.VISIBLE);
            } else {
                tv_no_payType.setVisibility(View.GONE);
            }
            adapter_payTypes.notifyDataSetChanged();
        }

        //更换周期购订单数据
        itemActivityType = res.itemActivityType;
        if(itemActivityType == 1){
            layout_cycleSale.setVisibility(View.VISIBLE);

            // If cycleSaleOrder is null, cycleSaleAlias keeps the value from an earlier response.
            if(res.cycleSaleOrder != null) {
                cycleSaleAlias = res.cycleSaleOrder.alias;
            }

            cycleSaleList.clear();
            if(res.cycleSaleOrderItem != null) {
                cycleSaleList.addAll(res.cycleSaleOrderItem);
            }
            // Runs after cycleSaleList is refilled, so it always sees this response's items.
            updateCycleSaleList();
        }else{
            layout_cycleSale.setVisibility(View.GONE);
        }

        // Runs last, after all supply-related fields and docType above have been assigned.
        handleOrderSupInfo();
    }
}
