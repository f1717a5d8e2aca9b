/*
 * Shows the outcome of a payment and, for sales orders, loads the print settings and the order
 * detail and prints receipts over a Bluetooth printer. createIntent packs the amounts, ids and
 * type into extras; initView reads them back, picks success or failure text, shows change and
 * cash-drawer controls for cash payments, then branches on type to set the detail label or start
 * the print chain. That chain runs getPrintInfo, then OrderDetailTask, then
 * handlerOrderDetailResponse, which fills the shared printMessageBean and prints it printTimes
 * times once any template image or QR bitmap has downloaded. onClick routes taps to the main
 * screen, a reprint, the cash drawer, a new member, a change transfer, or a detail screen chosen
 * by type.
 */
package com.talvonia.tryshopping.x_ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MakeMember;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.PayTypeItemBean;
import com.talvonia.tryshopping.entity.model.PaymentBean;
import com.talvonia.tryshopping.entity.model.PrintMessage_orders_Bean;
import com.talvonia.tryshopping.entity.model.utilsbean.PrintMessageBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.place.OrderDetailRequest;
import com.talvonia.tryshopping.entity.response.member.SerialNumberDetailResponse;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.member.MemberDetailActivity;
import com.talvonia.tryshopping.ui.member.StoreListActivity;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.PrintMessageOfPayment;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.shexiao_jiesuan.SellOnCreditDetailActivity;
import com.talvonia.tryshopping.x_ui.member.MemberQuanyiMXListActivity;
import com.talvonia.tryshopping.x_ui.member.NewMemberActivity;
import com.talvonia.tryshopping.x_ui.member.cardbag.MemberCardbagMXActivity;
import com.talvonia.tryshopping.x_ui.member.depositOrder.DepositOrderListActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.XKuaimaiPrintUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_mealinfo;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_PrintSet_printinfo;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_printInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.bluetooth.ScanBluetoothDevicesListActivity_BluetoothSocket_1;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;

import java.util.List;

/**
 * Fields with no access modifier are assigned directly by the view binder in this package, so they
 * must stay non-private and keep their exact names.
 */
public class PayResultActivity extends BaseActivity {
    ImageView ivPayStatus;
    TextView tvPayStatus;
    TextView tvPayAmount;
    ImageView ivReturn;
    TextView tvTitle;
    TextView tvType;
    LinearLayout llAddMember;
    TextView tvPrint;
    /**
     * Only "Y" counts as success in initView; every other value shows the failure title, icon and
     * text.
     */
    private String payStatus;
    private double payAmount;
    private String orderId;
    private String payType;
    private String memberId;
    private String type;
    private String cardId;
    /**
     * Serial-number detail from the intent; initView reads its isRedeposit flag and the transfer
     * screen receives it whole.
     */
    SerialNumberDetailResponse res;
    TextView tvPayAmount1;
    TextView tvPayAmount2;
    TextView tvChange;
    TextView tv_zhuancun;
    LinearLayout llChange;
    LinearLayout llOpenCash;


    @Override
    protected int getContentView() {
        return R.layout.a_activity_pay_result;
    }

    /**
     * Keys written here must match the ones initView reads back, including "realPayAmount" with a
     * capital P for the realpayAmount parameter. res goes in with putSerializable, so the response
     * object travels as a serialized copy inside the extras.
     */
    public static Intent createIntent(Context context, String status, double
            payAmount, String orderId, String
                                              payType, String type, String memberId, double
                                              realpayAmount,
                                      double change, double orderTotalPrice, SerialNumberDetailResponse res, String cardId) {
        Bundle bundle = new Bundle();
        bundle.putDouble("payAmount", payAmount);
        bundle.putDouble("orderTotalPrice", orderTotalPrice);
        bundle.putDouble("realPayAmount", realpayAmount);
        bundle.putDouble("change", change);
        bundle.putString("status", status);
        bundle.putString("orderId", orderId);
        bundle.putString("payType", payType);
        bundle.putString("type", type);
        bundle.putString("cardId", cardId);
        bundle.putString("memberId", memberId);
        bundle.putSerializable("SerialNumberDetailResponse", res);
        return new Intent(context, PayResultActivity.class).putExtras(bundle);
    }


    @Override
    protected void initView() {
        /**
         * 重置收银模式
         */
        apii.resetDefaultShouYinOrderType();
        // Clears the stored proportion and sets the PENDID preference to null as soon as the
        // result screen opens, after the checkout mode is reset.
        StockUtil.clearProportion("proportion");
        PreferenceUtil.setString("PENDID", null);
        // Must exist before any print callback runs, because handlerOrderDetailResponse prints
        // through it from the network and image callbacks started below.
        printMessageOfPayment = new PrintMessageOfPayment(activity);
        payStatus = getIntent().getStringExtra("status");
        // Double extras fall back to 0 when missing, so an absent amount displays as 0.00 through
        // MoneyFormat instead of failing.
        payAmount = getIntent().getDoubleExtra("payAmount", 0);
        orderTotalPrice = getIntent().getDoubleExtra("orderTotalPrice", 0);
        realpayAmount = getIntent().getDoubleExtra("realPayAmount", 0);
        change = getIntent().getDoubleExtra("change", 0);
        orderId = getIntent().getStringExtra("orderId");
        payType = getIntent().getStringExtra("payType");
        type = getIntent().getStringExtra("type");
        cardId = getIntent().getStringExtra("cardId");
        L.sdk("----type=" + type);
        memberId = getIntent().getStringExtra("memberId");
        res = (SerialNumberDetailResponse) getIntent().getSerializableExtra("SerialNumberDetailResponse");
        // payAmount is shown first; on success it is overwritten with orderTotalPrice, so only a
        // failed payment ends up displaying payAmount.
        tvPayAmount.setText(String.format("￥%s", Utils.MoneyFormat(payAmount)));
        // On success the status icon and text keep their layout values and only the title and
        // amounts change; failure swaps in the shibai image and failure text.
        if (payStatus.equals("Y")) {
            tvTitle.setText("支付成功");
            tvPayAmount.setText(String.format("￥%s", Utils.MoneyFormat
                    (orderTotalPrice)));
            tvPayAmount1.setText(Utils.MoneyFormat(orderTotalPrice));
        } else {
            tvTitle.setText("支付失败");
            ivPayStatus.setBackgroundResource(R.mipmap.shibai);
            tvPayStatus.setText("失败");
        }
        // Only the cash type "xianjin" has a case; every other pay type leaves the change row,
        // cash-drawer row and transfer button at their layout defaults.
        switch (payType) {
            // 现金
            case "xianjin":
                llChange.setVisibility(View.VISIBLE);
                llOpenCash.setVisibility(View.VISIBLE);
                tvPayAmount1.setText(Utils.MoneyFormat(orderTotalPrice));
                tvPayAmount2.setText(Utils.MoneyFormat(realpayAmount));
                tvChange.setText(Utils.MoneyFormat(change));
                // The stored "member" object is read here and cleared again in onDestroy, so it
                // reflects the member of the sale that just finished.
                MemberItemBean mem = (MemberItemBean) PreferenceUtil
                        .getObject("member");
                // The transfer-change button needs all four conditions: non-zero change, a stored
                // member, a non-null res and isRedeposit equal to 1. For example change 2.5 with
                // no stored member keeps the button hidden.
                if (change != 0 && mem != null && res != null && res.isRedeposit == 1) {
                    tv_zhuancun.setVisibility(View.VISIBLE);
                }
                if (mem == null)
                    L.sdk("mem==null");
                if (res == null)
                    L.sdk("res==null");
                else
                    L.sdk("res!=null,res.isRedeposit=" + res.isRedeposit);

                // Auto-opening the drawer is a per-user flag keyed by user code plus
                // "_isAutoQianXiang". It sends the open-cash command through the printer1
                // broadcast only when the Bluetooth socket is connected; otherwise it only shows a
                // toast.
                if (XSharePreferencesUtils.getBoolean(LoginManager.getUserCode() + "_isAutoQianXiang")) {
                    if (bluetooth_Socket_api.socket != null && bluetooth_Socket_api.socket.isConnected()) {
                        printer1PrintMessage_by_Service(App.printer_api.getPrintCommand("PrintCommand_openCash"));
                    } else {
                        toast("没有成功连接打印机,不能自动弹出钱箱.");
                    }
                }
                break;

        }
        // Only the four sales types fetch print settings here, and they auto-print only when
        // printSet.isPrint is 1. All other listed types just change labels and hide print and
        // add-member.
        switch (type) {
            case "shouyin":// 收银,查看订单详情
            case "TAG_Add_New_Quick_Pay":// 快捷支付,查看订单详情
            case "TAG_Detail_Order_xiaoshou":// 订单详情,查看订单详情
            case "TAG_Add_New_XiaDan_XiaoShou":// 下单
                tvType.setText("查看订单详情");

                //    获取打印设置
                showLoading();
                // A null printSet silently skips printing. On success printInfo is stored in the
                // field, because handlerOrderDetailResponse later reads the template id and image
                // settings from it.
                apii.getPrintInfo(activity, "SalesOrder",
                        LoginManager.getCompanyId(),
                        new XResponseListener<Response_printInfo>() {
                            @Override
                            public void succeed(Response_printInfo obj) {
                                dismissLoading();
                                if (null != obj.printSet) {
                                    printInfo = obj.printSet;
                                    // quantity becomes the copy count: with quantity 2 and isPrint
                                    // 1, handlerOrderDetailResponse calls printByXPrintApi twice
                                    // for the same filled bean.
                                    int printTimes = printInfo.quantity;
                                    if (printInfo.isPrint == 1) {
                                        new OrderDetailTask(printTimes).send();
                                    }
                                }
                            }

                            @Override
                            public void failed(int code, String errMsg) {
                                dismissLoading();
                                toast(errMsg);
                            }
                        });
                break;

            // Every non-sales case applies the same three changes, hiding print, padding the title
            // 56dp on the right and hiding add-member, and differs only in the label text.
            case "EntityCard":// 实体卡交易记录,查看交易记录
                tvPrint.setVisibility(View.GONE);
                tvTitle.setPadding(0, 0, DisplayUtil.dip2px(56), 0);
                tvType.setText("查看交易记录");
                llAddMember.setVisibility(View.GONE);
                break;
            case "ServiceCard":// 次数卡记录,查看储值详情
            case "ShoppingCard":// 储值交易记录,查看储值详情
                tvPrint.setVisibility(View.GONE);
                tvTitle.setPadding(0, 0, DisplayUtil.dip2px(56), 0);
                tvType.setText("查看储值详情");
                llAddMember.setVisibility(View.GONE);
                break;
            case "TAG_Add_Sell_On_Credit":// 赊销,查看订单详情
            case "TAG_Member_deposit_order":// 定金,查看订单详情
                tvPrint.setVisibility(View.GONE);
                tvTitle.setPadding(0, 0, DisplayUtil.dip2px(56), 0);
                tvType.setText("查看订单详情");
                llAddMember.setVisibility(View.GONE);
                break;
            case "quanyi":// 权益记录,查看权益详情
                tvPrint.setVisibility(View.GONE);
                tvTitle.setPadding(0, 0, DisplayUtil.dip2px(56), 0);
                tvType.setText("查看权益详情");
                llAddMember.setVisibility(View.GONE);
                break;
            // Unmatched types, jifenGood among them, keep the layout defaults and start no print;
            // onClick still routes jifenGood to order detail.
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 comes from the store picker opened by the order-detail fallback in onClick;
        // on RESULT_OK it opens member detail with clear-top. Request 201 comes from the
        // new-member screen and is accepted with no action.
        switch (requestCode) {
            // 选择门店
            case 200:
                if (resultCode == RESULT_OK) {
                    startActivity(MemberDetailActivity.createIntentClearTop
                            (activity, memberId));
                }
                break;
            case 201:
                break;
        }
    }

    /**
     * Loads the order detail for orderId and passes it to the print path. printTimes is carried
     * through, so auto print uses the quantity from print settings while a manual reprint passes
     * 1.
     */
    public class OrderDetailTask extends AsyncHttpTask<OrderDetailResponse> {
        int printTimes;

        public OrderDetailTask(int printTimes) {
            this.printTimes = printTimes;
        }

        @Override
        protected BaseRequest getRequest() {
            return new OrderDetailRequest(orderId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onStart() {
            // The loading indicator shown here is dismissed in onFinish, so it pairs with each
            // send of this task.
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(final OrderDetailResponse res) {
            // The superclass handler runs before any print decision is made.
            super.onNormal(res);

            // When the per-user alternate-print preference is set, the whole response goes to the
            // alternate print utility as JSON, once, and printTimes, printInfo and the template
            // are not used.
            if (!XSharePreferencesUtils.getBoolean(LoginManager.getUserCode() + "SP_isUseKuaimaiPrint")) {
                String image_url = null;
                if (printInfo != null) {
                    image_url = printInfo.imageUrlFull;// 图片模板路径
                }
                // The template image is fetched only when isPrintImage is non-zero and the URL is
                // non-empty; otherwise printing continues at once with no image.
                if (printInfo.isPrintImage != 0 && !TextUtils.isEmpty(image_url)) {

                    XGlideUtils.downLoadSingleImageToFile(activity, image_url, new XGlideUtils.ImageDownLoadListener() {
                        @Override
                        public void onDownLoadSuccess(Bitmap bitmap) {
                            // The bitmap is encoded to JPEG at quality 100, then handed to
                            // compressBitmap with 240, 240 and RGB_565, a format that stores two
                            // bytes per pixel and no alpha, before it goes into the bean.
                            byte[] bts = XBitmapUtils.toByteFromBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100);
                            bitmap = XBitmapUtils.compressBitmap(bts, 240, 240, Bitmap.Config.RGB_565);
                            // Printing waits for this callback, so the receipt is built only after
                            // the image has arrived.
                            handlerOrderDetailResponse(res, bitmap, printTimes);
                        }
                    });

                } else {
                    handlerOrderDetailResponse(res, null, printTimes);
                }

            } else {
                XKuaimaiPrintUtil.kmPrint("TAG_Detail_Order_xiaoshou", XJsonUtils.obj2String(res), null);  // 打印
            }
        }
    }

    /**
     * Fills the shared printMessageBean from the order detail and prints it printTimes times over
     * the Bluetooth socket. Nothing is filled or printed unless printInfo has a non-empty template
     * id, which otherwise leads to the no-template toast.
     */
    private void handlerOrderDetailResponse(OrderDetailResponse res, final Bitmap imageBitmap, final int printTimes) {
        if (printInfo != null && !TextUtils.isEmpty(printInfo.templateId)) {
            printMessageBean.printImg = imageBitmap;
            printMessageBean.printType = "order";
            printMessageBean.payStatus = payStatus;
            printMessageBean.receiptTemplate = printInfo.templateId;
            printMessageBean.groudName = LoginManager.getGroupName();                       // 集团名称
            printMessageBean.remark_print = res.getReceiptRemark();                  // 打印小票备注
            printMessageBean.remark = res.order.remark;                                // 订单备注
            printMessageBean.printDate = res.getPrintDate();                         // 打印时间
            // With no company info the service phone prints as "-----", the placeholder also used
            // for empty member and staff fields below.
            printMessageBean.service_tel = res.getCompanyBaseInfo() != null ? res.getCompanyBaseInfo().getPhone() : "-----";// 客服电话
            List<PaymentBean> paymentBeans = res.getPayment();
            // The bean outlives a single print, so payment lines are cleared first; without this a
            // reprint would repeat every payment row.
            printMessageBean.payItemList.clear();
            if (paymentBeans != null) {
                for (PaymentBean bean : paymentBeans) {
                    PayTypeItemBean payTypeItemBean = new PayTypeItemBean();// 收银方式
                    payTypeItemBean.type = bean.getPayTypeName();
                    // Each payment amount is formatted to two decimal places before it goes on the
                    // receipt.
                    payTypeItemBean.money = XNumberUtils.formatDouble(2, bean.getPayAmount());
                    payTypeItemBean.internalAccounting = bean.internalAccounting;
                    printMessageBean.payItemList.add(payTypeItemBean);
                }
            }
            if (res.getMember() != null) {
                // An empty member name falls back to the retail member label, and empty card
                // number or phone fall back to "-----".
                printMessageBean.member = StringUtil.isNotEmpty(res.getMember().getMemberName()) ?
                        res.getMember().getMemberName() : "零售会员";                        // 会员名称
                printMessageBean.member_card = StringUtil.isNotEmpty(res.getMember().getCardNo()) ?
                        res.getMember().getCardNo() : "-----";                  // 会员卡号
                printMessageBean.memberPhone = StringUtil.isNotEmpty(res.getMember().phone) ? res.getMember().phone : "-----";

                printMessageBean.remainIntegral = res.getMember().getIntegral();             // 对应会员余额积分
            }
            if (res.getOrder() != null) {
                printMessageBean.sale_time = res.getOrder().getOrderDate();
                printMessageBean.store_name = res.getOrder().getCompanyName();               // 门店名称
                printMessageBean.mode_of_payment = res.getOrder().getPayTypeName();          // 支付模式
                printMessageBean.total_price = res.getOrder().getTotalMoney();               // 商品总金额
                printMessageBean.member_discount = res.getOrder().getMdiscountMoney();       // 会员折扣
                printMessageBean.not_count = res.getOrder().getDiscountMoney();              // 不打折金额
                printMessageBean.coupon = res.getOrder().getCouponMoney();                   // 优惠券抵扣金额
                printMessageBean.deductMoney = res.getOrder().getDeductMoney();              // 抵扣金额
                printMessageBean.expressFee = res.getOrder().getExpressFee();                // 运费
                printMessageBean.orderNo = res.getOrder().getOrderNo();                      // 订单号
                printMessageBean.thisIntegral = res.getOrder().orderIntegral;                   // 本单积分
                printMessageBean.totalQuanlity = res.getOrder().getTotalQuantity();          // 商品总数
                printMessageBean.orderDate = res.getOrder().getOrderDate();                  // 下单时间
                printMessageBean.billDay = res.getOrder().getBillDay();                  // 账期
                printMessageBean.takeCardNo = res.getOrder().takeCardNo;                  // 取号
                // Payments with internalAccounting 1 are moved from collected to discount. For
                // example preferentialMoney 5, realMoney 95 and one such payment of 20 print a
                // discount of 25 and a received amount of 75.
                double preferentialMoney = res.order.preferentialMoney;//优惠金额
                double realMoney = res.order.realMoney;//实收金额
                List<PaymentBean> payments = res.getPayment();
                if (payments != null) {
                    for (PaymentBean paymentBean : payments) {
                        if (paymentBean.internalAccounting == 1) {
                            preferentialMoney = preferentialMoney + paymentBean.payAmount;
                            realMoney = realMoney - paymentBean.payAmount;
                        }
                    }
                }
                printMessageBean.order_discount = preferentialMoney;   // 优惠金额
                printMessageBean.payment = realMoney;      // 实收款项

                // Meal orders print delivery details unless the meal way is exactly "自取". Other
                // orders print them only for deliveryType "shsm". Both type checks ignore case.
                if ("meal".equalsIgnoreCase(res.getOrder().businessType)) {// 美食订单
                    Bean_mealinfo meal = res.mealInfo;
                    if (meal != null && !"自取".equals(meal.mealWayName)) {
                        printMessageBean.isPeisong = true;
                        printMessageBean.shouhuoren = meal.mealConsignee;
                        printMessageBean.shouhuorenPhone = meal.phone;
                        printMessageBean.shouhuorenAddress = meal.mealAddress;
                    }
                } else if ("shsm".equalsIgnoreCase(res.getOrder().getDeliveryType())) {// 送货上门
                    MakeMember makeMember = res.getSend();
                    printMessageBean.isPeisong = true;
                    printMessageBean.shouhuoren = makeMember.getConsignee();
                    printMessageBean.shouhuorenPhone = makeMember.getPhone();
                    printMessageBean.shouhuorenAddress = makeMember.getAddress();
                }
            }
            // Item lines are cleared for the same reason as the payment lines, because the bean is
            // reused across prints.
            printMessageBean.lists.clear();
            String prendDaogouName = null;
            boolean isSameDaoGou = true;
            for (int i = 0; i < res.getOrderItem().size(); i++) {
                PrintMessage_orders_Bean bean = new PrintMessage_orders_Bean();
                Bean_DataLine_SearchGood2 orderBean = res.getOrderItem()
                        .get(i);
                bean.name = orderBean.itemName;// 商品名称
                bean.specName = orderBean.specName;// 属性检名称
                // Combo products of type "MItem" print their listPrice; every other product type
                // prints its dealPrice.
                if (!"MItem".equals(orderBean.productType)) {
                    bean.price = "" + orderBean.dealPrice;// 成交价
                } else {
                    bean.price = "" + orderBean.listPrice;// 组合价
                }
                bean.realPrice = "" + orderBean.realPrice; // 实际价格
                bean.salePrice = orderBean.salePrice; // 促销价
                bean.memberPrice = "" + orderBean.memberPrice; // 会员价
                bean.quantity = XNumberUtils.formatDoubleX2(orderBean.quantity);// 数量
                bean.skuBarcode = orderBean.skuBarcode;// 条码
                bean.basePrice = "" + orderBean.basePrice;// 原价
                // The barcode length is stored alongside the barcode.
                bean.barcode_length = orderBean.skuBarcode.length();
                bean.sum = "" + orderBean.totalMoney;// 该笔小计
                bean.productType = orderBean.productType;
                bean.ytNum = "" + orderBean.deliveryQuantity;
                // dtNum is the quantity not yet delivered: 5 ordered with 3 delivered gives ytNum
                // from the 3 and dtNum from the difference of 2.
                bean.dtNum = "" + (orderBean.quantity - orderBean.deliveryQuantity);
                bean.docType = res.getOrder().getDocType();
                bean.promotionTag = orderBean.promotionTag;
                bean.isPromotion = orderBean.isPromotion;
                bean.promotionPrice = "" + orderBean.promotionPrice;
                bean.promotionTotal = "" + orderBean.promotionTotal;
                bean.labels = orderBean.labels;
                bean.bmItems = orderBean.bmItems;
                bean.daogou = orderBean.staffName;// 导购
                bean.daogouCode = orderBean.staffCode;// 导购
                // Once any line has realPrice above salePrice, isHideTotalPrice becomes true;
                // nothing in this method sets it back to false, including on a reprint.
                if (orderBean.realPrice > orderBean.salePrice) {
                    printMessageBean.isHideTotalPrice = true;
                }

                printMessageBean.lists.add(bean);
                // Each item's guide is compared with the first item's. Middle and last items also
                // catch a null first name against a non-null one. A single item always leaves
                // isSameDaoGou true.
                if (i == 0) {
                    prendDaogouName = bean.daogou;
                } else if (i == res.getOrderItem().size() - 1) {
                    if (isSameDaoGou && ((prendDaogouName == null && bean.daogou != null) || (prendDaogouName != null && !prendDaogouName.equals(bean.daogou)))) {
                        isSameDaoGou = false;
                    }
                } else {
                    if (isSameDaoGou && ((prendDaogouName == null && bean.daogou != null) || (prendDaogouName != null && !prendDaogouName.equals(bean.daogou)))) {
                        isSameDaoGou = false;
                    }
                }
            }
            printMessageBean.isSameDaoGou = isSameDaoGou; // 该订单的所有商品导购名称是否相同,不同的话不要显示导购名称
            // userPay and return_change come from this screen's intent extras, not from the
            // fetched order, so a reprint shows the cash figures passed in at launch.
            printMessageBean.userPay = realpayAmount;                                                // 用户付款
            printMessageBean.return_change = change;                                             // 找零
            // Sending to the printer happens only inside this block; when the order has no guide
            // info the bean is filled but no copy is printed.
            if (res.getGuideInfo() != null) {
                printMessageBean.cashier = StringUtil.isNotEmpty(res.getGuideInfo().getStaffName()) ?
                        res.getGuideInfo().getStaffName() : "-----";// 收银员Name
                printMessageBean.dedicated_service = StringUtil.isNotEmpty(res.getGuideInfo()
                        .getUserName()) ?
                        res.getGuideInfo().getUserName() : "-----";// 专属导购Name
                // With no QR URL printing starts at once. With a URL it first downloads the QR
                // image into qrCodeBitmap. Both paths require a connected socket and print
                // printTimes copies.
                if (TextUtils.isEmpty(res.getGuideInfo().getQrCodeUrl())) {
                    if (App.bluetooth_Socket_api.socket != null && App.bluetooth_Socket_api.socket.isConnected()) {
                        L.sdk("开始打印....");
                        // 调打印
                        for (int i = 0; i < printTimes; i++) {
                            printMessageOfPayment.printByXPrintApi(printMessageBean);
                        }
                    } else {
                        toast("没有成功连接打印机,不能自动打印.");
                    }
                } else {
                    XGlideUtils.downLoadSingleImageToFile(activity, res.getGuideInfo().getQrCodeUrl(), new XGlideUtils.ImageDownLoadListener() {
                        @Override
                        public void onDownLoadSuccess(Bitmap bitmap) {
                            printMessageBean.qrCodeBitmap = bitmap;
                            if (App.bluetooth_Socket_api.socket != null && App.bluetooth_Socket_api.socket.isConnected()) {
                                L.sdk("开始打印....");
                                // 调打印
                                for (int i = 0; i < printTimes; i++) {
                                    printMessageOfPayment.printByXPrintApi(printMessageBean);
                                }
                            } else {
                                toast("没有成功连接打印机,不能自动打印.");
                            }
                        }
                    });
                }
            }
        } else {
            toast("系统没有配置打印模板.");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the main screen just as the return icon does, and the event is consumed;
        // every other key returns false without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            api.startActivitySerializable(activity, App
                    .getMainClass(), true);
            return true;
        }
        return false;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                api.startActivitySerializable(activity, App
                        .getMainClass(), true);
                break;
            // A reprint needs a connected socket. It refetches the print settings and prints one
            // copy whatever isPrint and quantity say; when not connected it starts a connection
            // instead, so the user must tap print again afterwards.
            case R.id.tv_print:

                if (bluetooth_Socket_api.socket != null && bluetooth_Socket_api.socket.isConnected()) {
                    L.sdk("开始打印....");

                    //    获取打印设置
                    showLoading();
                    apii.getPrintInfo(activity, "SalesOrder",
                            LoginManager.getCompanyId(),
                            new XResponseListener<Response_printInfo>() {
                                @Override
                                public void succeed(Response_printInfo obj) {
                                    dismissLoading();
                                    if (null != obj.printSet) {
                                        printInfo = obj.printSet;
                                        new OrderDetailTask(1).send();
                                    }
                                }

                                @Override
                                public void failed(int code, String errMsg) {
                                    dismissLoading();
                                    toast(errMsg);
                                }
                            });
                } else {
                    //连接蓝牙
                    toast("正在连接蓝牙打印机...");
                    // A saved device address is reconnected to directly, while an empty one opens
                    // the Bluetooth device scan screen to pick a printer.
                    String sAddress = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
                    if (TextUtils.isEmpty(sAddress)) {
                        api.startActivitySerializable(activity, ScanBluetoothDevicesListActivity_BluetoothSocket_1.class, false);
                    } else {//连接蓝牙
                        App.bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(sAddress);
                    }
                }

                break;
            case R.id.ll_addMember:
                api.startActivityForResultSerializable(activity, NewMemberActivity.class, 201, "其他");
                break;
            case R.id.ll_orderDetail:
                // The sales types and jifenGood open order detail by orderId; the type.equals
                // checks match case exactly while the three TAG checks ignore case.
                if (type.equals("shouyin") || "TAG_Add_New_XiaDan_XiaoShou".equalsIgnoreCase
                        (type) ||
                        "TAG_Detail_Order_xiaoshou".equalsIgnoreCase(type) ||
                        "TAG_Add_New_Quick_Pay".equalsIgnoreCase(type) ||
                        type.equals("jifenGood")) {
                    api.startActivitySerializable(activity, OrderDetailActivity.class, false, orderId);
                } else if (type.equals("quanyi")) {
                    api.startActivitySerializable(activity, MemberQuanyiMXListActivity.class, false, "TAG_Member_quanyi_MX", memberId);
                } else if (type.equals("EntityCard")) {
                    api.startActivitySerializable(activity, MemberCardbagMXActivity.class, false, cardId, memberId);
                } else if (type.equals("TAG_Member_deposit_order")) {

                    api.startActivitySerializable(activity, DepositOrderListActivity.class, false);
                } else if (type.equals("TAG_Add_Sell_On_Credit")) {
                    api.startActivitySerializable(activity, SellOnCreditDetailActivity.class, false, orderId);
                } else {
                    // Any remaining type, including ServiceCard and ShoppingCard, opens the store
                    // picker with request 200, whose result is handled in onActivityResult.
                    startActivityForResult(StoreListActivity.createIntent(activity,
                            memberId), 200);
                }
                break;
            case R.id.tv_zhuancun:
                // Passes res and change to the transfer screen; the button can only be seen under
                // the conditions checked in initView.
                api.startActivitySerializable(activity, ZhuanCunZhaoLingActivity.class, false, res, change);
                break;
            case R.id.ll_openCash:
                //    检查蓝牙打印机连接
                if (bluetooth_Socket_api.socket != null && bluetooth_Socket_api.socket.isConnected()) {
                    printer1PrintMessage_by_Service(App.printer_api.getPrintCommand("PrintCommand_openCash"));
                } else {
                    //连接蓝牙
                    toast("正在连接蓝牙打印机...");
                    String sAddress = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
                    if (TextUtils.isEmpty(sAddress)) {
                        api.startActivitySerializable(activity, ScanBluetoothDevicesListActivity_BluetoothSocket_1.class, false);
                    } else {//连接蓝牙
                        App.bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(sAddress);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the stored member before the superclass teardown, so the next sale's result
        // screen does not find this sale's member when it decides on the transfer button.
        PreferenceUtil.setObject("member", null);
        super.onDestroy();
    }

     /**
      * Print settings from the most recent successful getPrintInfo; null until the first success,
      * and replaced on every reprint.
      */
     Bean_PrintSet_printinfo printInfo;

    /**
     * The broadcast action is the app name, version code and a fixed suffix, so only a receiver
     * registered with the same name and code receives the command.
     */
    public void printer1PrintMessage_by_Service(String message) {
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode()
                + "Broadcast_Action_Printer1_To_Print_Message", message);
    }

    public void printer2PrintMessage_by_Service(String message) {
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode()
                + "Broadcast_Action_Printer2_To_Print_Message", message);
    }

    /**
     * Bitmaps go out as Parcelable extras, while the two message methods above send strings as
     * Serializable extras.
     */
    public void printer1PrintBitmap_by_Service(Bitmap bm) {
        api.sendBroadcastParcelable(api.getAppName() + api.getAppVersionCode()
                + "Broadcast_Action_Printer1_To_Print_Image_Bitmap", bm);
    }

    public void printer2PrintBitmap_by_Service(Bitmap bm) {
        api.sendBroadcastParcelable(api.getAppName() + api.getAppVersionCode()
                + "Broadcast_Action_Printer2_To_Print_Image_Bitmap", bm);
    }

    /**
     * Shared by every print on this screen; handlerOrderDetailResponse overwrites it in place on
     * each call, reprints included.
     */
    private PrintMessageBean printMessageBean = new PrintMessageBean();
    private PrintMessageOfPayment printMessageOfPayment;
    /**
     * These three come from the intent extras in initView and feed both the cash rows on screen
     * and the receipt's payment and change lines.
     */
    private double realpayAmount;
    private double change;
    private double orderTotalPrice;
}
