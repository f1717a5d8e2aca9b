package com.talvonia.tryshopping.x_ui.lingshou.order;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import com.quarevo.kmlabel.KM_Template;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.entity.model.utilsbean.PrintMessageBean;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.ui.order.OrderOperateActivity;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PrintMessageOfPayment;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.PreviewPrintImageActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.kucun.storage_relocate.ChooseStorageActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order_take.ConfirmDeliveryActivity;
import com.talvonia.tryshopping.x_ui.mine.setting.PrinterSettingActivity;
import com.talvonia.tryshopping.x_ui.shopcart.ShopCart2Activity;
import com.talvonia.tryshopping.x_ui.tuikuan.ExchangeConfrimVer2Activity;
import com.talvonia.tryshopping.xsdkoperation.XKuaimaiPrintUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Response_reOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_PrintSet_printinfo;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_printInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_daixiaofahuo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_getInvoicingQrCode;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.bluetooth.ScanBluetoothDevicesListActivity_BluetoothSocket_1;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 零售订单详情
 */
public class OrderDetailActivity extends XBaseRecyclerViewActivity {

    private boolean isQuickOrder;//是否快捷下单
    private boolean enableCancelReasons;//取消拒绝是否选择原因
    private boolean enableRefundReasons;//退货退货是否选择原因
    private boolean canRefundChooseWay;//是否可选退款方式
    private int entityCardPayNum;//实体卡支付数目
    private int itemActivityType;//活动类型
    String orderId, tag, comefrom, orderDate,daogou;
    private boolean isOpenStorageLocation;//是否开启库位
    private String docType;//单据类型
    String payStatus,orderStatus;
    private PrintMessageBean printMessageBean;//处理打印

    private PrintMessageOfPayment printMessageOfPayment;
    List<Bean_DataLine_SearchGood2> list;
    OrderDetailResponse orderDetailResponse;
    /**
     * Menu items are matched by their exact label text, so a changed label silently falls through
     * every case. Results come back under request codes 1000, 1003-1007, 2003, 7100, 10015 and
     * 10016.
     */
    private void onPopItemClick(String item) {
        switch (item) {
            case "生产计划":
            case "生产/代发":
            case "生产/转单":
            case "生产/调拨":
              goToSubmitProduce(item);
                break;
            case "取消生产":
                cancelProducePlan();
                break;
            case "刷新支付状态":
                doRefreshPayState();
                break;
            case "打印小票":
                // The Kuaimai choice is stored per user, keyed by user code.
                boolean isUseKuaimaiPrint = XSharePreferencesUtils.getBoolean(LoginManager.getUserCode() + "SP_isUseKuaimaiPrint");
                // Printing needs a connected Bluetooth socket, even for the Kuaimai path. With no
                // saved device this opens printer settings. With a saved address it only starts
                // connecting, so the user must choose 打印小票 again once connected.
                if ((App.bluetooth_Socket_api.socket == null || !App.bluetooth_Socket_api.socket.isConnected())) {
                    String mac = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
                    if (TextUtils.isEmpty(mac)) {
                        startActivityWithAnim(PrinterSettingActivity.class, false);
                    } else {
                        toast("正在连接蓝牙打印机...");
                        App.bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(mac);
                    }
                } else {
                    if (!isUseKuaimaiPrint) {
                        doPrintTicket();
                    } else {//快麦打印
                        XKuaimaiPrintUtil.kmPrint(tag, XJsonUtils.obj2String(orderDetailResponse), null);
                    }

                }
                break;
            case "打印预览":
                startActivityWithAnim(PreviewPrintImageActivity.class, false, tag, XJsonUtils.obj2String(orderDetailResponse));
                break;
            case "生成收款码":
                // The labelled task builds a collection code, while the unlabelled one below opens
                // a make-up payment.
                new PayInfoTask("生成收款码", orderDetailResponse.order.getOrderId()).send();
                break;
            case "补收银":
                new PayInfoTask(orderDetailResponse.order.getOrderId()).send();
                break;
            case "发送通知":
                doSendNotice();
                break;
            case "转单":
                // Result code 10016 is shared with doConfirmDaiFa. The extra "turn" or "supply"
                // tells the two flows apart.
                api.startActivityForResultSerializable(activity, DaixiaoFahuoActivity.class, 10016, "turn", orderDetailResponse);
                break;
            case "跑腿配送":
                api.createAlertDialog(activity, "提示", "是否确认发起跑腿配送？", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog closes on either button; third-party delivery starts only on
                        // the positive one.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            doThirdDelivery();
                        }
                    }
                }).show();
                break;
            case "确认配送":
                if (orderDetailResponse == null) return;
                // Unlike 提货, confirming delivery also passes itemActivityType.
                activity.startActivityForResult(ConfirmDeliveryActivity.createIntent(activity, orderDetailResponse.order.getOrderId(),
                        "XTiHuoPeiSong", itemActivityType), 1000);
                break;
            case "提货":
                //跨店提货需要控制
                if ("TradesActivity".equalsIgnoreCase(comefrom) && !orderDetailResponse.acrossCompanyPickAble) {
                    toast("不允许跨店提货.");
                    return;
                }

                if (orderDetailResponse == null) return;
                activity.startActivityForResult(ConfirmDeliveryActivity.createIntent(activity, orderDetailResponse.order.getOrderId(),
                        "XTiHuoPeiSong"), 1000);
                break;
            case "拣配出库":
                activity.startActivityForResult(ConfirmDeliveryActivity.createIntent(activity, orderDetailResponse.order.getOrderId(), "XPickChuku", XJsonUtils.obj2String(orderDetailResponse)), 1000);
                break;
            case "拒绝退款":
                api.startActivityForResultSerializable(activity, RemarkActivity.class, 7100, "TAG_JJTK");
                break;
            case "确认退款":
                tuiKuanAcceptDialog.show();
                break;
            case "确认代发":
                doConfirmDaiFa();
                break;
            case "取消订单":
                if (enableCancelReasons) {
                    startActivityForResult(OrderOperateActivity.createIntent(activity, "取消", orderId), 1006);
                } else {
                    cancelOrderDialog.show();
                }
                break;
            case "拒绝受理":
                // YP with R1 is return registration and uses operate codes H1/H2 with result 2003.
                // Otherwise only NA (not accepted) orders open the operate screen, with result
                // 1003. Any other status does nothing.
                if ("YP".equals(payStatus) && "R1".equals(orderStatus)) {//退货登记
                    startActivityForResult(OrderOperateActivity.createIntent(activity, "H2", orderDetailResponse.order.getOrderId()), 2003);
                } else {
                    if (orderStatus.equals("NA")) {
                        startActivityForResult(OrderOperateActivity.createIntent(activity, "2", orderDetailResponse.order.getOrderId()), 1003);
                    }
                }
                break;
            case "确认受理":
                if ("YP".equals(payStatus) && "R1".equals(orderStatus)) {//退货登记
                    startActivityForResult(OrderOperateActivity.createIntent(activity, "H1", orderDetailResponse.order.getOrderId()), 2003);
                } else {
                    if (orderStatus.equals("NA")) {//未受理

                        startActivityForResult(OrderOperateActivity.createIntent(activity, "1", orderDetailResponse.order.getOrderId()), 1003);
                    }
                }
                break;

            case "部分退款":
                // Each refund or return entry stops here when checkAcrossCompanyRefund returns
                // true.
                if (checkAcrossCompanyRefund()) return;
                // Partial refund only opens for these four doc types; any other type does nothing.
                // A deliveryType of xcth passes 0, anything else passes 1.
                if (orderDetailResponse.order.getDocType().equals("CreditSale") || orderDetailResponse.order.getDocType().equals("Booking")
                        ||orderDetailResponse.order.getDocType().equals("Wx")||orderDetailResponse.order.getDocType().equals("Meal")) {

                    startActivityForResult(ExchangeConfrimVer2Activity.createIntent_cycleSale(activity, "TAG_Detail_Order_xiaoshou", orderId, docType, orderDetailResponse.order.deliveryType.equals("xcth") ? 0 : 1, "退款", itemActivityType), 1004);
                }
                break;
            case "部分退货":
                if (checkAcrossCompanyRefund()) return;
                startActivityForResult(ExchangeConfrimVer2Activity.createIntent_sale(activity, "TAG_Detail_Order_xiaoshou", orderId, docType, orderDetailResponse.order.deliveryType.equals("xcth") ? 0 : 1, "退货", isOpenStorageLocation), 1004);
                break;
            case "整单退货":
                if (checkAcrossCompanyRefund()) return;
                // Whole-order return skips the operate screen only when no reason is required and
                // the refund way cannot be chosen among more than one entity-card payment.
                // Otherwise reasons and way are collected there, with result code 1005.
                if (!enableRefundReasons && !(canRefundChooseWay && entityCardPayNum > 1)) {
                    if (isOpenStorageLocation) api.startActivityForResultSerializable(activity, ChooseStorageActivity.class, 10015, "TAG_Order_All_Refund");
                    else showOrderRefundDlg("是否确认整单退货？");
                } else {
                    startActivityForResult(OrderOperateActivity.createIntent(activity, "退货", orderId, enableRefundReasons, canRefundChooseWay, orderDetailResponse, isOpenStorageLocation), 1005);
                }
                break;

            case "整单退款":
                if (checkAcrossCompanyRefund()) return;
                // Mall orders that are not quick orders confirm through tuiKuanDialog or result
                // 1007. All other orders use showOrderRefundDlg or result 1005. In both branches
                // the cancel-reason flag decides whether the operate screen opens.
                if (!isQuickOrder && daogou.equals("微商城")) {//微商城非快捷订单
                    if (enableCancelReasons || (canRefundChooseWay && entityCardPayNum > 1)) {
                        startActivityForResult(OrderOperateActivity.createIntent(activity, "退款", orderId, enableCancelReasons, canRefundChooseWay, orderDetailResponse), 1007);
                    } else {
                        tuiKuanDialog.show();
                    }
                } else {//其他订单
                    if (enableCancelReasons || (canRefundChooseWay && entityCardPayNum > 1)) {
                        startActivityForResult(OrderOperateActivity.createIntent(activity, "退款", orderId, enableCancelReasons, canRefundChooseWay, orderDetailResponse), 1005);
                    } else {
                        showOrderRefundDlg("是否确认整单退款？");
                    }
                }
                break;
            case "打印开票码":
                doPrintInvoiceCode();
                break;
            case "重新下单":
                doAgainNewOrder();
                break;
        }
    }
AlertDialog tuiKuanDialog,tuiKuanAcceptDialog,cancelOrderDialog;

    private void doPrintTicket() {
        L.sdk("开始打印....");
        showLoad();
        apii.getPrintInfo(activity, "SalesOrder", LoginManager.getCompanyId(), new XResponseListener<Response_printInfo>() {
            @Override
            public void succeed(Response_printInfo responseBean) {
                hideLoad();
                Bean_PrintSet_printinfo printSet = responseBean.printSet;
                // A null printSet returns silently after hiding the loader. A missing template id
                // stops printing before anything is sent.
                if (printSet != null) {
                    if (TextUtils.isEmpty(printSet.templateId)) {
                        toast("系统没有配置打印模板.");
                        return;
                    }
                    printMessageBean.receiptTemplate = printSet.templateId;
                    String printImageUrl = null;
                    if (printSet != null) {
                        printImageUrl = printSet.imageUrlFull;
                    }
                    // The logo image is printed only when isPrintImage is non-zero and the URL is
                    // non-empty. Otherwise the receipt prints straight away without it.
                    if (printSet.isPrintImage != 0
                            && !TextUtils.isEmpty(printImageUrl)) {
                         downloadPrintImg(printImageUrl);
                    } else {
                        printMessageOfPayment.printByXPrintApi(printMessageBean);
                    }
                }
            }

            @Override
            public void failed(int code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    private void doPrintInvoiceCode() {
        // No invoice code for orders in YC, R4 or R2, or with pay status NP or BP.
        if ("YC".equalsIgnoreCase(orderStatus) || "YC".equalsIgnoreCase(orderStatus) || "R4".equalsIgnoreCase(orderStatus) || "R2".equalsIgnoreCase(orderStatus)) {
            toast("该订单状态不支持开票");
        } else if ("NP".equalsIgnoreCase(payStatus) || "BP".equalsIgnoreCase(payStatus)) {
            toast("该订单状态不支持开票");
        }else{
            // Same connect-first rule as receipts, but with no saved device this opens the
            // Bluetooth scan list instead of printer settings. Starting a connection never prints
            // the code.
            if ((App.bluetooth_Socket_api.socket == null || !App.bluetooth_Socket_api.socket.isConnected())) {
                toast("正在连接蓝牙打印机...");
                String mac = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
                if (TextUtils.isEmpty(mac)) {
                    api.startActivitySerializable(activity, ScanBluetoothDevicesListActivity_BluetoothSocket_1.class, false);
                } else {
                    App.bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(mac);
                }
            } else {
                getInvoicingQrCode();
            }
        }
    }

    private void doConfirmDaiFa() {
        boolean canConfirm = false;
        if (orderDetailResponse.orderItem != null) {
            for (int i = 0; i < orderDetailResponse.orderItem.size(); i++) {
                Bean_daixiaofahuo orderitemExpand = orderDetailResponse.orderItem.get(i).orderitemExpand;
                if (orderitemExpand != null) {
                    // One supplying line (supplyingProduct 1) with status 0 or -1 is enough to
                    // allow confirming. A null item list, or no such line, shows the toast
                    // instead.
                    if (orderitemExpand.supplyingProduct == 1 && (orderitemExpand.supplyingStatus == 0 || orderitemExpand.supplyingStatus == -1)) {
                        canConfirm = true;
                        break;
                    }
                }
            }
        }
        if (canConfirm) {
            api.startActivityForResultSerializable(activity, DaixiaoFahuoActivity.class, 10016, "supply", orderDetailResponse);
        } else {
            toast("没有代销发货的商品");
        }
    }

    private XResponseListener2<BaseResponse_Reabam> baseResponse;

    private void doRefreshPayState() {
        showLoad();
        // The outcome is delivered to the baseResponse field listener, not an inline one.
        apii.payRefresh(activity, orderId, "order", baseResponse);
    }

    private void doAgainNewOrder() {
        showLoad();
        apii.reOrder_xdsy(activity, orderId, new XResponseListener2<Response_reOrder>() {
            @Override
            public void succeed(Response_reOrder o, Map<String, String> map) {
                hideLoad();
                // The re-order response body is not read; success only opens the shopping cart.
                api.startActivitySerializable(activity, ShopCart2Activity.class, false);
            }

            @Override
            public void failed(String s, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    private void doSendNotice() {
        List<String> orders = new ArrayList<>();
        orders.add(orderId);
        showLoad();
        apii.batchPickNotice(activity, orders, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam o, Map<String, String> map) {
                // On success the loader is not hidden here; the detail is reloaded through
                // orderDetail().
                toast("发送成功");
                orderDetail();
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * 下载打印图片
     */
    private void downloadPrintImg(String imageUrl) {

        XGlideUtils.downLoadSingleImageToFile(activity, imageUrl, new XGlideUtils.ImageDownLoadListener() {
            @Override
            public void onDownLoadSuccess(Bitmap bitmap) {
                L.sdk("-------------bitmap=" + bitmap.getByteCount());

                // The downloaded bitmap is reduced to 240 by 240 in RGB_565, which is two bytes
                // per pixel with no alpha. At full size that is 240 × 240 × 2 = 115,200 bytes, and
                // it is attached to the bean before printing.
                Bitmap img = XBitmapUtils.compressBitmap(bitmap, 240, 240, Bitmap.Config.RGB_565);

                printMessageBean.printImg = img;
                //打印
                printMessageOfPayment.printByXPrintApi(printMessageBean);
            }
        });
    }

    /**
     * 获取开票二维码
     */
    private void getInvoicingQrCode() {
        showLoad();
        apii.getInvoicingQrCode(activity, orderId, new XResponseListener2<Response_getInvoicingQrCode>() {
            @Override
            public void succeed(Response_getInvoicingQrCode o, Map<String, String> map) {
                hideLoad();
                // A null response or null data ends quietly after the loader is hidden.
                if (o != null && o.data != null) {
                    JSONObject object = new JSONObject();
                    try {
                        String orderNo = orderDetailResponse.order.orderNo;
                        String col1 = orderNo;
                        object.put("appId", "YOUR_APP_ID");//标签应用id
                        object.put("itemsId", "13");//标签规格id
                        object.put("id", "1634954693");//主板id
                        object.put("userId", LoginManager.getCompanyId());//门店id(或电商id)
                        // The custom id is the order number, a space, then the current time to the
                        // millisecond. Every space is then turned into a comma, including the one
                        // between date and time, so the id holds no spaces.
                        String customId = col1 + " " + XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm:ss.SSS");//自定义唯一id
                        object.put("customId", customId.replace(" ", ","));
                        // The data field is itself a JSON string built by concatenation. Its
                        // single-element array sits under the 开票二维码 key and carries the QR image
                        // as Base64.
                        String data ="{\"开票二维码\":[{\"品牌名称\":\"" + LoginManager.getGroupName() + "\",\"订单号\":\"" + orderNo + "\",\"订单日期\":\""+orderDate+"\",\"开票金额\":\""+
                                orderDetailResponse.order.invoiceMoney + "\",\"打印日期\":\"" + DateTimeUtil.getCurrentTimeFormat() + "\",\"二维码\":\"" + o.data.imgBase64
                                +"\"}]}";
                        object.put("data",data);
                        object.put("cut", "true");//是否进纸切刀，true 切刀、false 或空不切
                        object.put("model", "2");//出票机操作方式，1 预览出票数据，2 出票
                        KM_Template.getInstance().kmGetTicketData(object);
                    } catch (Exception ex) {
                        L.sdk(ex);
                    }
                }
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }
}
