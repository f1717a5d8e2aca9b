package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CompanyBaseInfoBean;
import com.talvonia.tryshopping.entity.model.MakeMember;
import com.talvonia.tryshopping.entity.model.PayTypeItemBean;
import com.talvonia.tryshopping.entity.model.PaymentBean;
import com.talvonia.tryshopping.entity.model.PrintMessage_orders_Bean;
import com.talvonia.tryshopping.entity.model.utilsbean.PrintMessageBean;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_OrderSupInfo_AnnexVos;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_OrderSupInfo_Values;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_mealinfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_cycle_sale_order_item;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import java.util.List;

public class OrderDetailActivity extends XBaseRecyclerViewActivity {

    private PrintMessageBean printMessageBean;

    private String docType;
    String payStatus, payStatusName;

    String daogou;
    String orderDate;
    OrderDetailResponse orderDetailResponse;
    double realMoney;
    XFixHeightListView listview_cycleSale;
    private X1Adapter_ListView adapter_cycleSale;
    private List<Bean_cycle_sale_order_item> cycleSaleList;
    View layout_orderSupInfo;
    TextView tv_annexVos;
    View ll_annex_diancan;
    List<Bean_OrderSupInfo_Values> list_orderSupInfo_Values;
    List<Bean_OrderSupInfo_AnnexVos> list_orderSupInfo_AnnexVos;
    List<String> list_annexVos_diancan;
    X1Adapter_ListView adapter_orderSupInfo_Values;
    X1Adapter_ListView adapter_orderSupInfo_AnnexVos;
    X1Adapter_ListView adapter_annexVos_diancan;

    /**
     * The adapter is built on the first call only. Later calls just notify it, so the cycle-sale
     * items must be changed in place in cycleSaleList.
     */
    private void updateCycleSaleList() {
        if (adapter_cycleSale == null) {
            listview_cycleSale.setDividerHeight(0);
            adapter_cycleSale = new X1Adapter_ListView(R.layout.d_listview_item_cycle_sale, cycleSaleList, new int[]{}, new X1BaseListener() {
                @Override
                public void viewHolder(X1BaseViewHolder holder, int position) {
                    Bean_cycle_sale_order_item bean = cycleSaleList.get(position);
                    String statusColor = apii.getStatusColor(bean.statusName);
                    holder.setTextView(R.id.tv_status, bean.statusName);
                    // statusColor must be a string Color.parseColor accepts, such as "#RRGGBB", or
                    // this throws IllegalArgumentException.
                    holder.getTextView(R.id.tv_status).setTextColor(Color.parseColor(statusColor));

                    holder.setTextView(R.id.tv_name, String.format("第%s期(×%s)", XNumberUtils.number2Chinese(bean.nper), XNumberUtils.formatDoubleX(bean.quality)));
                    holder.setTextView(R.id.tv_date, String.format("%s（%s）", App.formatDate(bean.deliveryDate), bean.week));
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View v, int position) {

                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

                }
            });
            listview_cycleSale.setAdapter(adapter_cycleSale);
        } else {
            adapter_cycleSale.notifyDataSetChanged();
        }
    }

    private void handleOrderSupInfo() {
        if (orderDetailResponse != null && orderDetailResponse.orderSupInfo != null) {
            layout_orderSupInfo.setVisibility(View.VISIBLE);
            List<Bean_OrderSupInfo_AnnexVos> annexVos = orderDetailResponse.orderSupInfo.annexVos;
            if (annexVos != null && annexVos.size() > 0) {
                tv_annexVos.setVisibility(View.VISIBLE);
                // Lists are cleared and refilled in place so that the existing adapters keep
                // showing the same list objects.
                list_orderSupInfo_AnnexVos.clear();
                list_orderSupInfo_AnnexVos.addAll(annexVos);
                adapter_orderSupInfo_AnnexVos.notifyDataSetChanged();
            } else {
                tv_annexVos.setVisibility(View.GONE);
            }
            List<Bean_OrderSupInfo_Values> values = orderDetailResponse.orderSupInfo.values;
            // An empty or null values list leaves the previously shown values untouched.
            if (values != null && values.size() > 0) {
                list_orderSupInfo_Values.clear();
                list_orderSupInfo_Values.addAll(values);
                adapter_orderSupInfo_Values.notifyDataSetChanged();
            }
        } else {
            layout_orderSupInfo.setVisibility(View.GONE);
        }
        // Order attachments are shown independently of orderSupInfo and depend only on
        // order.uploadFileUrls.
        if (orderDetailResponse != null && orderDetailResponse.order != null && orderDetailResponse.order.uploadFileUrls != null && orderDetailResponse.order.uploadFileUrls.size() > 0) {
            ll_annex_diancan.setVisibility(View.VISIBLE);
            list_annexVos_diancan.clear();
            list_annexVos_diancan.addAll(orderDetailResponse.order.uploadFileUrls);
            adapter_annexVos_diancan.notifyDataSetChanged();
        } else {
            ll_annex_diancan.setVisibility(View.GONE);
        }
    }

    private void handlePrint(OrderDetailResponse response) {
        printMessageBean.isRePrint = true; //重打印
        printMessageBean.printType = "order"; //单据类型
        printMessageBean.payStatus = payStatus;
        printMessageBean.groudName = LoginManager.getGroupName();
        printMessageBean.remark_print = response.getReceiptRemark();//备注
        printMessageBean.remark = response.order.remark;//备注
        printMessageBean.printDate = response.getPrintDate();
        CompanyBaseInfoBean companyBaseInfo = response.getCompanyBaseInfo();
        // Missing company info prints a dash placeholder instead of a phone number.
        printMessageBean.service_tel = (companyBaseInfo != null) ? response.getCompanyBaseInfo().getPhone() : "-----";//客服电话
        if ("已退款".equalsIgnoreCase(response.order.payStatusName)) {
            printMessageBean.isYTK = true;
        } else {
            printMessageBean.isYTK = false;
        }
        if (response.getGuideInfo() != null) {
            printMessageBean.cashier = StringUtil.isNotEmpty(response.getGuideInfo().getStaffName()) ? response.getGuideInfo().getStaffName() : "-----";//收银员
            printMessageBean.dedicated_service = StringUtil.isNotEmpty(response.getGuideInfo().getUserName()) ? response.getGuideInfo().getUserName() : "-----";//专属导购员

            // qrCodeBitmap is assigned only inside the download callback, scaled to 240×240 in
            // RGB_565, so the bean has no QR image until that callback runs.
            XGlideUtils.downLoadSingleImageToFile(activity, response.getGuideInfo().getQrCodeUrl(), new XGlideUtils.ImageDownLoadListener() {
                @Override
                public void onDownLoadSuccess(Bitmap bitmap) {
                    Bitmap bitmapCompress = XBitmapUtils.compressBitmap(bitmap, 240,240, Bitmap.Config.RGB_565);
                    printMessageBean.qrCodeBitmap = bitmapCompress;
                }
            });
        }
        if (response.getMember() != null) {
            // An empty member name falls back to a generic retail-member label.
            printMessageBean.member = StringUtil.isNotEmpty(response.getMember().getMemberName()) ? response.getMember().getMemberName() : "零售会员";
            printMessageBean.member_card = StringUtil.isNotEmpty(response.getMember().getCardNo()) ? response.getMember().getCardNo() : "-----";//会员卡
            printMessageBean.memberPhone = StringUtil.isNotEmpty(response.getMember().phone) ? response.getMember().phone : "-----";
            printMessageBean.remainIntegral = response.getMember().integral;//剩余积分
        }

        // The list is cleared before refilling so a repeated print does not add to the previous
        // call's payment lines.
        printMessageBean.payItemList.clear();
        for (PaymentBean pb : response.getPayment()) {
            PayTypeItemBean payTypeItemBean = new PayTypeItemBean();
            if (pb.getPayTypeName().contains("实体")) {
                // Only card numbers longer than four characters get a label, made of the first
                // three characters of the pay type name plus the card's last four. For "实体卡支付"
                // with card "88001234" this gives "实体卡(1234)". Shorter card numbers leave type
                // unset.
                if (pb.entityCardNo.length() > 4) {
                    payTypeItemBean.type = pb.getPayTypeName().substring(0, 3) + "(" + pb.entityCardNo.substring(pb.entityCardNo.length() - 4) + ")";
                }
                payTypeItemBean.balance = pb.printBalance + ""; //实体卡的剩余余额
            } else {
                payTypeItemBean.type = pb.getPayTypeName();//支付方式
            }
            payTypeItemBean.money = pb.getPayAmount() + ""; //支付金额
            payTypeItemBean.internalAccounting = pb.internalAccounting;//内部记账
            printMessageBean.payItemList.add(payTypeItemBean);
        }

        if (response.getOrder() != null) {
            printMessageBean.sale_time = response.getOrder().getOrderDate();//消费时间
            printMessageBean.store_name = response.getOrder().getCompanyName();//门店名称
            printMessageBean.mode_of_payment = response.getOrder().getPayTypeName();//支付类型
            printMessageBean.total_price = response.getOrder().getTotalMoney();//订单总额
            printMessageBean.member_discount = response.getOrder().getMdiscountMoney();//会员折扣
            printMessageBean.not_count = response.getOrder().getDiscountMoney();//不计数优惠
            printMessageBean.coupon = response.getOrder().getCouponMoney(); //优惠券
            printMessageBean.deductMoney = response.getOrder().getDeductMoney(); //代金券
            printMessageBean.expressFee = response.getOrder().getExpressFee();//邮费
            printMessageBean.orderNo = response.getOrder().getOrderNo();//订单号
            printMessageBean.thisIntegral = response.getOrder().orderIntegral;//本次积分
            printMessageBean.totalQuanlity = response.getOrder().getTotalQuantity();//商品数量
            printMessageBean.orderDate = response.getOrder().getOrderDate();//下单时间
            printMessageBean.billDay = response.getOrder().getBillDay();
            printMessageBean.takeCardNo = response.getOrder().takeCardNo;
            // Internal-accounting payments count as discount, not as money paid. With
            // preferentialMoney 10, realMoney 100 and one internal payment of 30, order_discount
            // is 40 and payment is 70.
            double realPreferentialMoney = response.order.preferentialMoney;
            double realPayAmount = response.order.realMoney;
            List<PaymentBean> list_pay = response.getPayment();
            if (list_pay != null) {
                // 内部记账的支付计入优惠，不计入实付
                for (PaymentBean pb : list_pay) {
                    if (pb.internalAccounting == 1) {
                        realPreferentialMoney += pb.payAmount;
                        realPayAmount -= pb.payAmount;
                    }
                }
            }
            printMessageBean.order_discount = realPreferentialMoney;//订单折扣
            printMessageBean.payment = realPayAmount; //实际付款金额

            if ("meal".equalsIgnoreCase(response.getOrder().businessType)) {
                Bean_mealinfo meal = response.mealInfo;
                if (meal != null) {
                    if (!"自取".equals(meal.mealWayName)) {
                        // isPeisong and the consignee fields are only set, never cleared, so any
                        // non-pickup meal way marks the receipt as a delivery.
                        printMessageBean.isPeisong = true;
                        printMessageBean.shouhuoren = meal.mealConsignee;//收货人
                        printMessageBean.shouhuorenPhone = meal.phone;//手机号
                        printMessageBean.shouhuorenAddress = meal.mealAddress;//收货地址
                    }
                }
            } else if ("shsm".equalsIgnoreCase(response.getOrder().getDeliveryType())) {
                MakeMember makeMember = response.getSend();
                printMessageBean.isPeisong = true;
                printMessageBean.shouhuoren = makeMember.getConsignee();//收货人
                printMessageBean.shouhuorenPhone = makeMember.getPhone();//手机号
                printMessageBean.shouhuorenAddress = makeMember.getAddress();//收货地址
            }
        }

        // The list is cleared for the same reason as payItemList, so items from an earlier print
        // are not kept.
        printMessageBean.lists.clear();
        String lastDaoGou = null;
        boolean isSameDaoGou = true;
        for (int i = 0; i < response.getOrderItem().size(); i++) {
            PrintMessage_orders_Bean orders_bean = new PrintMessage_orders_Bean();
            Bean_DataLine_SearchGood2 good = (Bean_DataLine_SearchGood2) response.getOrderItem().get(i);
            orders_bean.name = good.itemName; // name     商品名字
            orders_bean.specName = good.specName; //商品规格
            // "MItem" products print their list price, while all other products print the deal
            // price.
            if (!"MItem".equals(good.productType)) {
                orders_bean.price = good.dealPrice + ""; //price     商品价格（商品标准销售价）
            } else {
                orders_bean.price = good.listPrice + ""; //price     商品价格（商品标准销售价）
            }
            orders_bean.realPrice = good.realPrice + ""; //实际售价
            orders_bean.salePrice = good.salePrice; //零售价
            orders_bean.memberPrice = good.memberPrice + ""; //会员价
            orders_bean.quantity = XNumberUtils.formatDoubleX2(good.quantity); //quantity   数量
            orders_bean.skuBarcode = good.skuBarcode; //skuBarcode 条码
            orders_bean.basePrice = good.basePrice + ""; //统计价

            // skuBarcode must be non-null here, since its length is read without a check.
            orders_bean.barcode_length = good.skuBarcode.length();
            // Line total is real price times quantity, for example 12.5 × 2 = 25.
            orders_bean.sum =( XNumberUtils.mul(good.realPrice, good.quantity))+"";
            orders_bean.productType = good.productType;//商品类型
            orders_bean.ytNum = good.deliveryQuantity + ""; // 已提
            // Quantity still to collect is ordered minus delivered, for example 5 − 2 = 3.
            orders_bean.dtNum = (good.quantity - good.deliveryQuantity) + "";//待提
            orders_bean.docType = response.getOrder().getDocType();
            orders_bean.promotionTag = good.promotionTag;//地推标签
            orders_bean.isPromotion = good.isPromotion;//是否地推
            orders_bean.promotionPrice = good.promotionPrice + "";
            orders_bean.promotionTotal = good.promotionTotal + "";

            orders_bean.labels = good.labels;//标签
            orders_bean.bmItems = good.bmItems;//套系

            orders_bean.daogou = good.staffName;
            orders_bean.daogouCode = good.staffCode;

            // This flag is only ever set to true here. One item priced above its retail price
            // hides the total for the whole receipt.
            if (good.realPrice > good.salePrice) { //实际售价大于零售价，就不显示合计
                printMessageBean.isHideTotalPrice = true;
            }
            printMessageBean.lists.add(orders_bean);
            //判断是否 是同一位导购员
            if (i == 0) {
                lastDaoGou = orders_bean.daogou;
            } else if (i == response.getOrderItem().size() - 1){
                // && binds tighter than ||, so this flags a change either when no earlier change
                // was found, the first item had no guide and the last one does, or whenever the
                // first item's guide differs from the last one's.
                if (isSameDaoGou && lastDaoGou == null && orders_bean.daogou != null || lastDaoGou != null && !lastDaoGou.equals(orders_bean.daogou)) {
                    isSameDaoGou = false;
                }
            }else{
                // lastDaoGou is set only from the first item, so each middle item is compared with
                // the first item's guide, and only when that guide is non-null.
                if (isSameDaoGou && lastDaoGou != null && !lastDaoGou.equals(orders_bean.daogou)) {
                    isSameDaoGou = false;
                }
            }
        }

        printMessageBean.isSameDaoGou = isSameDaoGou;

        printMessageBean.userPay = response.guestPayment;//顾客支付
        printMessageBean.return_change = response.changePayment;//找零、应找
        L.sdk("---printMessageBean=" + XJsonUtils.obj2String(printMessageBean));
    }

}
