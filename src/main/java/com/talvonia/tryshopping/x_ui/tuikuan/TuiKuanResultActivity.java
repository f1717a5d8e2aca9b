/*
 * Shows the amounts from a finished refund and prints a receipt for it to a Bluetooth printer. On
 * start it shows the amounts from the intent extras and then fetches the company's "SalesReturn"
 * print settings. If those settings ask for automatic printing, it loads the refund detail and
 * prints the configured number of copies; otherwise the title-bar text button starts a single-copy
 * print. The callbacks for the settings request store printInfo and printTimes, and
 * tuihuoOrderDetail reads them later, so those fields must be set before it runs.
 */
package com.talvonia.tryshopping.x_ui.tuikuan;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.PrintMessage_orders_Bean;
import com.talvonia.tryshopping.entity.model.utilsbean.PrintMessageBean;
import com.talvonia.tryshopping.entity.response.exchange.ExchangeDetailVer2Response;
import com.talvonia.tryshopping.ui.exchange.ExchangeDetailVer2Activity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PrintMessageOfPayment;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_PrintSet_printinfo;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_printInfo;

import hyl.xsdk.sdk.api.android.bluetooth.ScanBluetoothDevicesListActivity_BluetoothSocket_1;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

public class TuiKuanResultActivity extends XBaseActivity {
    /**
     * Printer helper built once in setView; every copy goes through its printByXPrintApi.
     */
    PrintMessageOfPayment printMessageOfPayment;
    /**
     * One receipt bean is reused for every print: its fields are overwritten and its item list is
     * cleared on each tuihuoOrderDetail call.
     */
    private PrintMessageBean printMessageBean;
    /**
     * Read from intent extra "0" and shown in both the ¥-prefixed and plain pay-amount views.
     */
    double totalMoney;
    /**
     * Read from extra "1"; it is shown only in tv_payAmount2.
     */
    double yMoney;
    /**
     * Change amount from extra "3"; the change row is shown only when it is non-zero.
     */
    double zhaoling;
    /**
     * Extra "2"; it is used both for the detail request and when opening the order detail screen.
     */
    String refundId;
    /**
     * Set only by a successful settings response; tuihuoOrderDetail refuses to print while this is
     * null or has an empty templateId.
     */
    Bean_PrintSet_printinfo printInfo;
    /**
     * Number of copies: the settings quantity on the automatic path, forced to 1 by the title-bar
     * button; a value of 0 or less prints nothing.
     */
    int printTimes;

    @Override
    public void setView() {
        setXTitleBar_RightText("打印小票");
        setXTitleBar_RightTextColor(R.color.talvonia_color_4);
        printMessageBean = new PrintMessageBean();
        printMessageOfPayment = new PrintMessageOfPayment(activity);
        // Missing double extras default to 0.0, so a missing change amount simply hides the change
        // row.
        totalMoney = getIntent().getDoubleExtra("0", 0.0);
        yMoney = getIntent().getDoubleExtra("1", 0.0);
        refundId = getIntent().getStringExtra("2");
        zhaoling = getIntent().getDoubleExtra("3", 0.0);
        setTextView(R.id.tv_payAmount, "¥" + XNumberUtils.formatDouble(2, totalMoney));
        setTextView(R.id.tv_payAmount1, "" + XNumberUtils.formatDouble(2, totalMoney));
        setTextView(R.id.tv_payAmount2, "" + XNumberUtils.formatDouble(2, yMoney));
        // This is an exact comparison, so any non-zero value, including a negative one, shows the
        // change row.
        if (zhaoling != 0) {
            setVisibility(R.id.layout_zhaoling, View.VISIBLE);
            setTextView(R.id.tv_change, XNumberUtils.formatDouble(2, zhaoling));
        } else {
            setVisibility(R.id.layout_zhaoling, View.GONE);
        }
        // The loader is hidden in both the success and failure callbacks.
        showLoad();
        apii.getPrintInfo(activity, "SalesReturn", LoginManager.getCompanyId(), new XResponseListener<Response_printInfo>() {
            @Override
            public void succeed(Response_printInfo response) {
                hideLoad();
                // With no printSet, only the loader is hidden, and printInfo keeps whatever value
                // it had before.
                if (response.printSet != null) {
                    printInfo = response.printSet;
                    // The copy count is stored even for manual mode, but the title-bar button
                    // later replaces it with 1.
                    printTimes = response.printSet.quantity;
                    // Only isPrint == 1 prints without a tap; any other value waits for the
                    // title-bar button.
                    if (printInfo.isPrint != 1) {
                        //手动打印小票
                    } else {
                        //自动打印小票
                        tuihuoOrderDetail();
                    }
                }
            }

            @Override
            public void failed(int error_code, String error_info) {
                hideLoad();
                toast(error_info);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Taps on these two ids are dispatched to onClick below.
        return new int[]{R.id.ll_orderDetail, R.id.ll_openCash};
    }

    @Override
    public void onBackPressed() {
        // Back does not just finish this screen; it starts the main class the same way the
        // title-bar back button does.
        api.startActivitySerializable(activity, App.getMainClass(), true);
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_tuikuan_result;
    }
    /**
     * Fetches the refund detail for refundId, fills printMessageBean, and prints printTimes copies
     * if the Bluetooth socket is connected. If the socket is not connected, it only starts a
     * connection or the device picker, and the user has to trigger printing again.
     */
    private void tuihuoOrderDetail() {
        showLoad();
        apii.tuihuoOrderDetail(activity, refundId, new XResponseListener2<ExchangeDetailVer2Response>() {
            @Override
            public void succeed(ExchangeDetailVer2Response response, Map<String, String> repMap) {
                hideLoad();
                // The template check runs after the detail request, so a missing template still
                // costs one network call.
                if (printInfo == null || TextUtils.isEmpty(printInfo.templateId)) {
                    toast("系统没有配置打印模板.");
                } else {
                    //正常模板
                    printMessageBean.printType = "exchange";
                    printMessageBean.receiptTemplate = printInfo.templateId;
                    printMessageBean.groudName = LoginManager.getGroupName();
                    printMessageBean.remark = response.getReceiptRemark();
                    // A missing company phone becomes "-----" on the receipt.
                    printMessageBean.service_tel = response.getCompanyPhone() != null ? response.getCompanyPhone() : "-----";
                    printMessageBean.store_name = response.getCompanyName();
                    printMessageBean.orderDate = response.getRefund().getCreateDate();
                    printMessageBean.printDate = response.getPrintDate();
                    printMessageBean.orderNo = response.getRefund().getRefundNo();
                    printMessageBean.thisIntegral = response.getRefund().rIntegral;
                    // This is a default of 0 for a missing member; the member block below
                    // overwrites it through the getter.
                    printMessageBean.remainIntegral = response.member != null ? response.member.integral : 0;
                    printMessageBean.totalQuanlity = response.getRefund().getTotalQuantity();
                    printMessageBean.total_price = response.getRefund().getTotalMoney();
                    if (response.getMember() != null) {
                        // An empty member name prints as "零售会员" and an empty card number prints as
                        // "-----".
                        printMessageBean.member = (StringUtil.isNotEmpty(response.getMember().getMemberName()) ? response.getMember().getMemberName() : "零售会员");
                        printMessageBean.member_card = (StringUtil.isNotEmpty(response.getMember().getCardNo()) ? response.getMember().getCardNo() : "-----");
                        printMessageBean.remainIntegral = response.getMember().getIntegral();
                    }
                    // Clearing first stops a repeat print from adding the items a second time.
                    printMessageBean.lists.clear();
                    for (int i = 0; i < response.getItems().size(); i++) {
                        PrintMessage_orders_Bean printMessageBean_item_bean = new PrintMessage_orders_Bean();
                        printMessageBean_item_bean.name = response.getItems().get(i).itemName;
                        printMessageBean_item_bean.price = Utils.MoneyFormat(response.getItems().get(i).refundMoney);
                        printMessageBean_item_bean.quantity = "" + response.getItems().get(i).quantity;
                        printMessageBean_item_bean.skuBarcode = response.getItems().get(i).skuBarcode;
                        // The cast applies to quantity alone, so a fractional quantity is cut
                        // toward zero before multiplying; for example, quantity 2 at 15.5 gives
                        // 31.0 before formatting.
                        printMessageBean_item_bean.refundMoney = Utils.MoneyFormat((int) response.getItems().get(i).quantity * response.getItems().get(i).refundMoney);
                        // This assumes every item has a non-null skuBarcode.
                        printMessageBean_item_bean.barcode_length = response.getItems().get(i).skuBarcode.length();
                        printMessageBean_item_bean.bmItems = response.getItems().get(i).bmItems;
                        printMessageBean_item_bean.labels = response.getItems().get(i).labels;
                        printMessageBean_item_bean.daogou=response.getItems().get(i).staffName;
                        printMessageBean_item_bean.daogouCode=response.getItems().get(i).staffCode;
                        printMessageBean.lists.add(printMessageBean_item_bean);
                    }

                    // Printing is started only inside this branch; when guideInfo is null the bean
                    // is filled but nothing prints and no message is shown.
                    if (response.getGuideInfo() != null) {
                        printMessageBean.cashier = StringUtil.isNotEmpty(response.getGuideInfo().getStaffName()) ? response.getGuideInfo().getStaffName() : "-----";
                        printMessageBean.dedicated_service = StringUtil.isNotEmpty(response.getGuideInfo().getUserName()) ? response.getGuideInfo().getUserName() : "-----";
                        // With no QR code URL the receipt prints right away; otherwise the image
                        // is downloaded first.
                        if (TextUtils.isEmpty(response.getGuideInfo().getQrCodeUrl())) {
                            if (App.bluetooth_Socket_api.socket != null && App.bluetooth_Socket_api.socket.isConnected()) {
                                L.sdk("开始打印....");
                                // Prints the same bean printTimes times, one after another.
                                for (int m = 0; m < printTimes; m++)
                                    printMessageOfPayment.printByXPrintApi(printMessageBean);
                            } else {
                                toast("正在连接蓝牙打印机...");
                                // The saved printer MAC comes from shared preferences: if it is
                                // empty the scan list opens, otherwise a connection is attempted.
                                // Neither path prints afterwards.
                                String mac = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
                                if (TextUtils.isEmpty(mac)) {
                                    api.startActivitySerializable(activity, ScanBluetoothDevicesListActivity_BluetoothSocket_1.class, false);
                                } else {
                                    App.bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(mac);
                                }
                            }
                        } else {
                            // The download is asynchronous, and printing happens only in its
                            // success callback; no failure callback is overridden here, so a
                            // failed download prints nothing.
                            XGlideUtils.downLoadSingleImageToFile(activity, response.getGuideInfo().getQrCodeUrl(), new XGlideUtils.ImageDownLoadListener() {
                                @Override
                                public void onDownLoadSuccess(Bitmap bitmap) {
                                    // Attaching the bitmap to the bean lets the print include the
                                    // QR image.
                                    printMessageBean.qrCodeBitmap = bitmap;
                                    if (App.bluetooth_Socket_api.socket != null && App.bluetooth_Socket_api.socket.isConnected()) {
                                        L.sdk("----开始打印");
                                        for (int m = 0; m < printTimes; m++)
                                            printMessageOfPayment.printByXPrintApi(printMessageBean);
                                    } else {
                                        toast("正在连接蓝牙打印机...");
                                        String mac = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
                                        if (TextUtils.isEmpty(mac)) {
                                            api.startActivitySerializable(activity, ScanBluetoothDevicesListActivity_BluetoothSocket_1.class, false);
                                        } else {
                                            App.bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(mac);
                                        }
                                    }

                                }
                            });
                        }

                    }

                }
            }

            @Override
            public void failed(String error_code, String error_info) {
                // This listener reports the error code as a String, unlike the int in the settings
                // listener.
                hideLoad();
                toast(error_info);
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Left title-bar icon: it goes to the main class instead of finishing.
            case R.id.x_titlebar_left_iv://返回
                api.startActivitySerializable(activity, App.getMainClass(), true);
                break;
            // A manual print fetches the settings again, so any template change since start is
            // picked up.
            case R.id.x_titlebar_right_tv://打印小票
                showLoad();
                apii.getPrintInfo(activity, "SalesReturn", LoginManager.getCompanyId(), new XResponseListener<Response_printInfo>() {
                    @Override
                    public void succeed(Response_printInfo response) {
                        hideLoad();
                        if (response.printSet != null) {
                            printInfo = response.printSet;
                            // A manual tap always prints exactly one copy, whatever the configured
                            // quantity or isPrint value.
                            printTimes = 1;
                            tuihuoOrderDetail();
                        }
                    }

                    @Override
                    public void failed(int error_code, String error_info) {
                        hideLoad();
                        toast(error_info);
                    }
                });
                break;

            case R.id.ll_openCash:
                // Opens the cash drawer without any network call or loader.
                apii.openMoneyBox();
                break;
            case R.id.ll_orderDetail:
                // Passes refundId so the detail screen shows this same refund.
                api.startActivitySerializable(activity, ExchangeDetailVer2Activity.class, true, refundId);
                break;

        }
    }
}
