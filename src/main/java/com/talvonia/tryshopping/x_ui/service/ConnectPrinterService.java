/*
 * Listens for app-scoped broadcasts that ask it to connect the Bluetooth printer, print
 * shift-handover or delivery receipts, or fetch template-rendered receipt and price-tag data from
 * remote endpoints. For template printing, the receiver copies the request into instance fields
 * through initPrintData. getPrintData then chains getPrintInfo (receipts only),
 * getPrintTemplatePrintCode and getPrintDataByCode. The result goes to kmXiaopiaoPrintData or
 * kmTagPrintData, which either broadcast printer bytes or send preview base64 back to the
 * requesting screen. Each remote failure is reported through sendKuaimaiPrintMsg. The receiver is
 * registered in initialize and removed in onDestroy.
 */
package com.talvonia.tryshopping.x_ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.entity.model.utilsbean.PrintMessageBean;
import com.talvonia.tryshopping.entity.response.delivery.DeliveryDetailResponse;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PrintMessageOfPayment;
import com.talvonia.tryshopping.x_ui.base.XBaseService;
import com.talvonia.tryshopping.x_ui.mine.setting.PrinterSettingActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.km_print.Response_km_print_data;
import com.talvonia.tryshopping.xsdkoperation.bean.km_print.Response_km_xiaopiao;
import com.talvonia.tryshopping.xsdkoperation.bean.km_print.Response_km_xiaopiaoPreview;
import com.talvonia.tryshopping.xsdkoperation.bean.print_settting.Bean_printCodeJson;
import com.talvonia.tryshopping.xsdkoperation.bean.print_settting.Response_tempPrintCode;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Data_goodpricetag_tmplate;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_printerTicketCustom;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_printInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_confirm_jiaoban;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_goToHD_custom;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Bean_sell_on_credit_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Bean_DataLine_cardbagMX;

import hyl.xreabam_operation_api.base.TalvoniaConstants;
import hyl.xsdk.sdk.api.android.bluetooth.printer.base.XBasePrintCommandUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.api.operation.base.XTempData;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on members inherited from XBaseService (api, apii, service, xWorkHandler,
 * bluetooth_Socket_api); none of them is declared in this class.
 */
public class ConnectPrinterService extends XBaseService {

    @Override
    public void initialize() {
        // Until initialize runs, none of the five actions handled below reach this service,
        // because the receiver is registered only here.
        registerBroadcastReceiver();
    }

    @Override
    public void onDestroy() {
        // The receiver is removed before the base class tears down, so no broadcast can start new
        // work during destruction.
        unregisterBroadcastReceiver();
        super.onDestroy();
    }

    /**
     * Copies the ids that getPrintCodeJson later needs out of the request JSON, choosing the bean
     * class by tag. Each tag fills its own fields and leaves the others untouched. For example, a
     * member-card request keeps whatever orderId and orderNo an earlier order request left behind.
     * Any exception from parsing or a null bean propagates to the try blocks in the receiver,
     * which log it.
     */
    private void initPrintData(String json) {
        if ("TAG_Detail_Order_xiaoshou".equalsIgnoreCase(tag)) {
            //销售开单详情
            OrderDetailResponse detailResponse = XJsonUtils.json2Obj(json, OrderDetailResponse.class);
            // type holds the document type that getPrintData compares against each template's
            // docType.
            this.orderId = detailResponse.order.orderId;   //orderId
            this.orderNo = detailResponse.order.orderNo;  //orderNo
            this.type = detailResponse.order.orderDocType;   //orderDocType

        } else if ("TAG_Add_Sell_On_Credit".equalsIgnoreCase(tag)) {
            //赊销结算详情
            Bean_sell_on_credit_detail baseResponse = XJsonUtils.json2Obj(json, Bean_sell_on_credit_detail.class);
            this.orderId = baseResponse.id;   //orderId
            this.orderNo = baseResponse.orderNo;  //orderNo
            this.type = baseResponse.orderDocType;   //orderDocType
        } else if ("TAG_member_entity_card".equalsIgnoreCase(tag)) {
            //实体卡
            Bean_DataLine_cardbagMX cardbag = XJsonUtils.json2Obj(json, Bean_DataLine_cardbagMX.class);
            // The card path fills cardId and transCode instead of the order ids, and takes type
            // from the card's docType.
            this.cardId = cardbag.cardId;
            this.transCode = cardbag.transCode;
            this.type = cardbag.docType;
        }
    }

    /**
     * Dispatches on the full action string, which is rebuilt each time as app name + version code
     * + constant. Sender, registration and these checks must build it the same way or the action
     * never matches. Bluetooth work is posted to xWorkHandler; the template-printing branches call
     * the network chain directly from onReceive.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A missing or empty action is ignored, so every equals call below runs on a non-null
            // string.
            if (TextUtils.isEmpty(action)) return;

            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Connect_Printer)) {
                // Posting moves the two-second sleep and socket I/O off the thread onReceive runs
                // on.
                xWorkHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // After enabling Bluetooth, the task waits a fixed 2000 ms for the
                            // adapter to come up before it touches the socket.
                            if (!bluetooth_Socket_api.isEnableBluetooth()) {
                                bluetooth_Socket_api.enableBluetooth();
                                L.sdk("open bluetooth sleep 2s.");
                                Thread.sleep(2000);
                            }
                            // If the socket is already connected, the task writes only a heartbeat
                            // packet instead of reconnecting.
                            if (bluetooth_Socket_api.socket != null && bluetooth_Socket_api.socket.isConnected()) {
                                L.sdk("打印机已连接...");
                                bluetooth_Socket_api.writeBytes(XBasePrintCommandUtils.command_heartbeatPacket_esc);
                            } else {
                                // The saved device string is read from preferences. An empty value
                                // means no printer has been chosen, so the task only logs.
                                String uuidString = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
                                if (TextUtils.isEmpty(uuidString)) {
                                    L.sdk("没有设置打印机...");
                                } else {
                                    L.sdk("打印机未连接,正在尝试连接...");
                                    bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(uuidString);
                                }
                            }
                        } catch (Exception e) {
                            L.sdk(e);
                        }
                    }
                });
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Print_jiaoban_message)) {
                // Extras are keyed by the strings "0" and "1". A missing "1" defaults to false,
                // which selects the Response_confirm_jiaoban format.
                final String responseJsonStr = intent.getStringExtra(String.valueOf(0));
                final boolean isCustom = intent.getBooleanExtra(String.valueOf(1), false);
                xWorkHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both response types go to printJiaoBanMessage; the flag only decides
                        // which class the JSON is parsed into.
                        if (isCustom) {
                            Response_goToHD_custom data = XJsonUtils.json2Obj(responseJsonStr, Response_goToHD_custom.class);
                            apii.printJiaoBanMessage(data);
                        } else {
                            Response_confirm_jiaoban data = XJsonUtils.json2Obj(responseJsonStr, Response_confirm_jiaoban.class);
                            apii.printJiaoBanMessage(data);
                        }
                    }
                });
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Print_orderDetail_peisongTihuo_end)) {
                String json = intent.getStringExtra(String.valueOf(0));
                // Copy count defaults to 1 when extra "1" is absent. A value of 0 or below makes
                // the print loop run zero times.
                int num = intent.getIntExtra(String.valueOf(1), 1);
                String imageBase64 = intent.getStringExtra(String.valueOf(2));
                DeliveryDetailResponse detailResponse = XJsonUtils.json2Obj(json, DeliveryDetailResponse.class);
                // The message bean and its optional image are built on the receiver thread before
                // posting. Only the Bluetooth check and the printing run on xWorkHandler.
                final PrintMessageBean messageBean = apii.handlePeisongTihuoPrint(service, detailResponse);
                //设置图片
                if (!TextUtils.isEmpty(imageBase64)) {
                    messageBean.printImg = XBitmapUtils.getBitmapFromBase64(imageBase64);
                }

                xWorkHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With Bluetooth off, the job is only logged and dropped; this branch does
                        // not enable Bluetooth the way the connect action does.
                        if (!bluetooth_Socket_api.isEnableBluetooth()) {
                            L.sdk("蓝牙未打开.");
                        } else if (bluetooth_Socket_api.socket != null && bluetooth_Socket_api.socket.isConnected()) {
                            L.sdk("打印机已连接...");
                            PrintMessageOfPayment printMessage = new PrintMessageOfPayment(service);
                            // The same bean is printed num times through one PrintMessageOfPayment
                            // instance. For example, num = 2 gives two identical prints.
                            for (int i = 0; i < num; i++) {
                                printMessage.printByXPrintApi(messageBean);
                            }

                        } else {
                            //没有设置
                            String uuidString = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
                            if (TextUtils.isEmpty(uuidString)) {
                                L.sdk("没有设置打印机...");
                                // With no saved printer, the settings screen is opened as a new
                                // task so the user can pick one; the current job is not kept.
                                api.startActivityNewTaskSerializable(PrinterSettingActivity.class);
                            } else {
                                L.sdk("打印机未连接,正在尝试连接...");
                                //连接
                                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Connect_Printer);
                            }
                        }
                    }
                });
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_kuaimai_print_preview)) {
                // Preview extras are "0" = tag, "1" = activityName and "2" = JSON. kuaimai_action
                // is stored so that kmXiaopiaoPrintData later chooses the preview endpoint.
                kuaimai_action = App.BroadcastReceiver_Action_kuaimai_print_preview;
                tag = intent.getStringExtra(String.valueOf(0));
                activityName = intent.getStringExtra(String.valueOf(1));
                String json = intent.getStringExtra(String.valueOf(2));
                // Only the three receipt tags accepted by checkPrint start a preview; any other
                // tag is ignored silently.
                if (checkPrint(tag)) {
                    try {
                        initPrintData(json);
                        getPrintData();
                    } catch (Exception e) {
                        L.sdk(e);
                    }
                }
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_kuaimai_print)) {
                // The print action puts the JSON in extra "1" and sends no activityName, so
                // activityName keeps its value from the last preview.
                kuaimai_action = App.BroadcastReceiver_Action_kuaimai_print;
                tag = intent.getStringExtra(String.valueOf(0));
                if (checkPrint(tag)) {
                    try {
                        String json = intent.getStringExtra(String.valueOf(1));
                        initPrintData(json);
                        getPrintData();
                    } catch (Exception e) {
                        L.sdk(e);
                    }
                } else if ("TAG_PriceTag_order_Detail".equalsIgnoreCase(tag) ||
                        "TAG_Add_Good_Price_Tag".equalsIgnoreCase(tag)) {
                    String json = intent.getStringExtra(String.valueOf(1));
                    orderId = intent.getStringExtra(String.valueOf(2));
                    tabTempItem = XJsonUtils.json2Obj(json, Bean_Data_goodpricetag_tmplate.class);
                    templateId = tabTempItem.templateId;
                    onlineTemplateId = tabTempItem.onlineTemplateId;
                    getPrintData();
                }
            }
        }
    };

    /**
     * These fields are written by the receiver and read by the asynchronous callbacks when they
     * fire. A broadcast that arrives before earlier callbacks finish changes the tag, ids and
     * templates those callbacks see.
     */
    String kuaimai_action;
    String tag;
    String orderId;
    String orderNo;
    String activityName;
    String type;
    /**
     * Starts as "" and is reset by getPrintData for each receipt request, before the template
     * match in succeed compares against it.
     */
    String typeCode = "";
    Bean_Data_goodpricetag_tmplate tabTempItem;
    String templateId;
    String onlineTemplateId;

    String cardId;
    String transCode;

    /**
     * Registers all five actions. Each one here must have a matching equals branch in
     * myBroadcastReceiver, built from the same prefix, or broadcasts for it are delivered and then
     * ignored.
     */
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Connect_Printer,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Print_jiaoban_message,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Print_orderDetail_peisongTihuo_end,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_kuaimai_print_preview,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_kuaimai_print
        );
    }

    public void unregisterBroadcastReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Maps a receipt tag to the template option name that getPrintInfo entries are matched
     * against. Any tag not listed yields "", which no option name can equal ignoring case unless
     * it is empty itself. It is only called after checkPrint has passed, so tag is non-null in the
     * switch.
     */
    private String getPrintTypeCode(String tag) {
        switch (tag) {
            case "TAG_Detail_Order_xiaoshou":
                return "SalesOrder";
            case "TAG_Add_Sell_On_Credit":
                return "CreditStatement";
            case "TAG_member_entity_card":
                return "ChangeAndMergeCard";

            default:
                return "";
        }
    }

    /**
     * Builds the request body for getPrintTemplatePrintCode from the fields set by initPrintData.
     * Tags are compared exactly here, and an unmatched tag gets only the common fields.
     * onlineTemplateId is the value chosen by the template loop in getPrintData, because this runs
     * after that loop.
     */
    private Bean_printCodeJson getPrintCodeJson(String tag) {
        Bean_printCodeJson codeJson = new Bean_printCodeJson();
        codeJson.tokenId = XTempData.getTokenId();
        codeJson.record = 1;
        codeJson.usingType = 2;
        codeJson.onlineTemplateId = onlineTemplateId;
        if ("TAG_Detail_Order_xiaoshou".equals(tag)) {
            codeJson.orderId = orderId;   //orderId
            codeJson.orderNo = orderNo;   //orderNo
        } else if ("TAG_Add_Sell_On_Credit".equals(tag)) {
            codeJson.orderNo = orderNo;   //orderNo
            codeJson.id = orderId;   //orderId
        } else if ("TAG_member_entity_card".equals(tag)) {
            codeJson.cardId = cardId;
            codeJson.docType = type;
            codeJson.transCode = transCode;
        }
        return codeJson;
    }

    /**
     * This check uses equalsIgnoreCase, so a null tag returns false instead of throwing.
     */
    private boolean checkPrint(String tag) {
        return "TAG_Detail_Order_xiaoshou".equalsIgnoreCase(tag) || "TAG_Add_Sell_On_Credit".equalsIgnoreCase(tag)
                || "TAG_member_entity_card".equalsIgnoreCase(tag);
    }

    /**
     * Runs one of two request chains. Receipts first look up the company's template for typeCode
     * and then request a print code; price tags request the print code directly with their own
     * template. In both chains the code is exchanged for a dataSet, which is reshaped and sent for
     * rendering. Every failed step broadcasts its message through sendKuaimaiPrintMsg.
     */
    private void getPrintData() {
        // companyId for getPrintInfo comes from shared preferences. The later calls in this method
        // pass LoginManager.getCompanyId() instead.
        final String companyId = XSharePreferencesUtils.getString(TalvoniaConstants.SP_Talvonia_CompanyId);
        if (checkPrint(tag)) {
            typeCode = getPrintTypeCode(tag);
            apii.getPrintInfo(service, typeCode, companyId, new XResponseListener<Response_printInfo>() {
                @Override
                public void succeed(Response_printInfo response) {
                    boolean isUse = false;
                    // If printerTicketCustom is null, isUse stays false and the "no template"
                    // message is sent.
                    if (response.printerTicketCustom != null) {
                        for (Bean_printerTicketCustom bean_printerTicketCustom : response.printerTicketCustom) {
                            String optionName = bean_printerTicketCustom.optionName;
                            String docType = bean_printerTicketCustom.docType;
                            // Both template ids are overwritten on every iteration, matched or
                            // not. The loop breaks on the first match, so when isUse is true they
                            // hold that entry's ids.
                            onlineTemplateId = bean_printerTicketCustom.onlineTemplateId;
                            templateId = bean_printerTicketCustom.templateId;
                            // An entry matches when its optionName equals typeCode and its docType
                            // equals type, both ignoring case. For member-card requests any
                            // non-null docType is accepted. The entry must also have both template
                            // ids non-empty to be used.
                            if (typeCode.equalsIgnoreCase(optionName) && docType != null && (docType.equalsIgnoreCase(type) || "TAG_member_entity_card".equalsIgnoreCase(tag))) {
                                if (!XStringUtils.isEmpty(onlineTemplateId) && !XStringUtils.isEmpty(templateId)) {
                                    isUse = true;
                                    break;
                                }
                            }
                        }
                    }
                    //选择打印编码
                    if (isUse) {
                        // From here on the chain depends on templateId and onlineTemplateId, which
                        // were set as fields by the loop above.
                        Bean_printCodeJson codeJson = getPrintCodeJson(tag);
                        apii.getPrintTemplatePrintCode(service, templateId, onlineTemplateId, 2, XJsonUtils.obj2String(codeJson),
                                LoginManager.getCompanyId(), new XResponseListener<Response_tempPrintCode>() {
                                    @Override
                                    public void succeed(Response_tempPrintCode response) {
                                        // response.data is the print code that the next call
                                        // exchanges for the template's dataSet.
                                        String code = response.data;
                                        apii.getPrintDataByCode(service, code, LoginManager.getCompanyId(), new XResponseListener<Response_km_print_data>() {
                                            @Override
                                            public void succeed(Response_km_print_data response) {
                                                try {
                                                    // The dataSet string is parsed and serialized again.
                                                    // A dataSet that is not a JSON object throws here,
                                                    // and the error is only logged, with no message
                                                    // broadcast.
                                                    JSONObject orderJson = new JSONObject(response.data.dataSet);
                                                    L.sdk("---打印标签数据:" + orderJson.toString());

                                                    kmXiaopiaoPrintData(onlineTemplateId, orderJson.toString());
                                                } catch (Exception e) {
                                                    L.sdk(e);
                                                }

                                            }

                                            @Override
                                            public void failed(int errorCode, String message) {
                                                L.sdk(message);
                                                sendKuaimaiPrintMsg(message);
                                            }
                                        });
                                    }

                                    @Override
                                    public void failed(int errorCode, String message) {
                                        L.sdk(message);
                                        sendKuaimaiPrintMsg(message);
                                    }
                                });
                    } else {
                        // This is sent when there is no list or no entry matched with both ids, so
                        // the caller gets a message instead of silence.
                        sendKuaimaiPrintMsg("不存在对应的打印模板");
                    }
                }

                @Override
                public void failed(int errorCode, String message) {
                    L.sdk(message);
                    sendKuaimaiPrintMsg(message);
                }
            });
        } else if ("TAG_PriceTag_order_Detail".equalsIgnoreCase(tag) ||
                "TAG_Add_Good_Price_Tag".equalsIgnoreCase(tag)) {
            // The price-tag body carries only the token, the price-tag id and an empty
            // printInstructions. It does not carry record, usingType or onlineTemplateId.
            Bean_printCodeJson codeJson = new Bean_printCodeJson();
            codeJson.tokenId = XTempData.getTokenId();
            codeJson.priceTagId = orderId;
            codeJson.printInstructions = "";
            apii.getPrintTemplatePrintCode(service, tabTempItem.templateId, tabTempItem.onlineTemplateId, 2, XJsonUtils.obj2String(codeJson),
                    LoginManager.getCompanyId(), new XResponseListener<Response_tempPrintCode>() {
                        @Override
                        public void succeed(Response_tempPrintCode response) {
                            String code = response.data;
                            apii.getPrintDataByCode(service, code, LoginManager.getCompanyId(), new XResponseListener<Response_km_print_data>() {
                                @Override
                                public void succeed(Response_km_print_data response) {
                                    try {
                                        // 按 SKU + 商品编码 去重
                                        JSONArray newArray = new JSONArray();
                                        JSONObject orderJson = new JSONObject(response.data.dataSet);
                                        // getJSONArray throws if the key is missing, and that
                                        // exception is only logged by the catch below.
                                        JSONArray array = orderJson.getJSONArray("商品价签表");
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object = array.optJSONObject(i);
                                            boolean isContain = false;
                                            String sku = object.optString("SKU") + object.optString("商品编码");
                                            for (int j = 0; j < newArray.length(); j++) {
                                                JSONObject object1 = newArray.optJSONObject(j);
                                                if ((object1.optString("SKU") + object1.optString("商品编码")).equals(sku)) {
                                                    isContain = true;
                                                    break;
                                                }
                                            }
                                            if (!isContain) {
                                                newArray.put(object);
                                            }
                                        }

                                        // Wraps each kept row as its own render entry with a
                                        // one-row array under both keys. Two kept rows therefore
                                        // become two entries, and each one is rendered separately.
                                        JSONArray value = new JSONArray();
                                        for (int i = 0; i < newArray.length(); i++) {
                                            JSONObject j1 = newArray.optJSONObject(i);
                                            JSONObject json = new JSONObject();
                                            JSONArray array1 = new JSONArray();
                                            array1.put(j1);
                                            json.put("商品价签表", array1);
                                            json.put("tb1", array1);
                                            // Each entry's kmPrintTimes comes from that row's
                                            // copy-count field, defaulting to 1 when it is absent
                                            // or not a number.
                                            json.put("kmPrintTimes", j1.optInt("打印份数", 1));
                                            value.put(json);
                                        }

                                        L.sdk("----转换成快麦支持标签多渲染数据=" + value.toString());

                                        kmTagPrintData(tabTempItem.onlineTemplateId, value.toString());

                                    } catch (Exception e) {
                                        L.sdk(e);
                                    }

                                }

                                @Override
                                public void failed(int errorCode, String message) {
                                    L.sdk(message);
                                    sendKuaimaiPrintMsg(message);
                                }
                            });
                        }

                        @Override
                        public void failed(int errorCode, String message) {
                            L.sdk(message);
                            sendKuaimaiPrintMsg(message);
                        }
                    });
        }
    }

    /**
     * Renders the price-tag entries on the TSPL endpoint and sends the returned base64-decoded
     * bytes to printer 2. documentNumber appends a millisecond timestamp to orderNo, so repeated
     * jobs get distinct numbers even when orderNo repeats.
     */
    private void kmTagPrintData(String onlineTemplateId, String printData) {
        String documentNumber = orderNo + "_" + XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm:ss.SSS");
        apii.kmTSPLPrint(service, onlineTemplateId, printData, documentNumber,
                1, new XResponseListener2<Response_km_xiaopiao>() {
                    @Override
                    public void succeed(Response_km_xiaopiao response_km_xiaopiao, Map<String, String> headers) {
                        // A successful response with null data prints nothing and sends no
                        // message.
                        if (response_km_xiaopiao.data != null) {
                            L.sdk("---标签模版数据=" + response_km_xiaopiao.data);
                            byte[] bytes = Base64.decode(response_km_xiaopiao.data, Base64.NO_PADDING);
                            printer2PrintMessage_by_Service(bytes);
                        }

                    }

                    @Override
                    public void failed(String errorCode, String message) {
                        sendKuaimaiPrintMsg(message);
                    }
                });
    }

    /**
     * Receipts go to the preview endpoint or the print endpoint depending on which action was
     * received last, as stored in kuaimai_action. A preview returns base64 to the requesting
     * screen; a print sends the decoded bytes to printer 1.
     */
    private void kmXiaopiaoPrintData(String onlineTemplateId, String printData) {
        String documentNumber = orderNo + "_" + XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm:ss.SSS");
        if (App.BroadcastReceiver_Action_kuaimai_print_preview.equalsIgnoreCase(kuaimai_action)) {
            apii.kmXiaopiaoPrintPreview(service, onlineTemplateId, printData, documentNumber, new XResponseListener2<Response_km_xiaopiaoPreview>() {
                @Override
                public void succeed(Response_km_xiaopiaoPreview response_km_xiaopiaoPreview, Map<String, String> headers) {
                    if (response_km_xiaopiaoPreview.data != null && !XStringUtils.isEmpty(response_km_xiaopiaoPreview.data.base64Data)) {
                        String base64 = response_km_xiaopiaoPreview.data.base64Data;
                        // 数据过长时分段广播
                        int threshold = 1024 * 150;
                        int i = 0;
                        if (base64.length() > threshold) {
                            int j = 0;
                            while (j < base64.length()) {
                                j = j + threshold;
                                i++;
                            }
                            // Each chunk broadcast carries the total chunk count i and its own
                            // index j, so a receiver can reassemble them in order.
                            for (j = 0; j < i; j++) {
                                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Notify_kuaimai_preview_base64
                                        , tag, activityName, base64.substring(j * threshold, Math.min(threshold * (j + 1), base64.length())), i, j);
                            }
                        } else {
                            // A short preview is sent with only tag, activityName and the data,
                            // with no count or index. A receiver can tell it apart from a chunked
                            // one by those missing values.
                            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Notify_kuaimai_preview_base64
                                    , tag, activityName, base64);
                        }
                    }
                }

                @Override
                public void failed(String errorCode, String message) {
                    sendKuaimaiPrintMsg(message);
                }
            });
        } else {
            apii.kmXiaopiaoPrint(service, onlineTemplateId, printData, documentNumber, new XResponseListener2<Response_km_xiaopiao>() {
                @Override
                public void succeed(Response_km_xiaopiao response_km_xiaopiao, Map<String, String> headers) {
                    // Receipt bytes go to printer 1, while price-tag bytes from kmTagPrintData go
                    // to printer 2.
                    if (response_km_xiaopiao.data != null) {
                        byte[] bytes = Base64.decode(response_km_xiaopiao.data, Base64.NO_PADDING);
                        printer1PrintMessage_by_Service(bytes);
                    }
                }

                @Override
                public void failed(String errorCode, String message) {
                    sendKuaimaiPrintMsg(message);
                }
            });
        }
    }

    /**
     * Every failure in the template chains reports its message through this one broadcast.
     */
    private void sendKuaimaiPrintMsg(String msg) {
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Notify_kuaimai_print_msg, msg);
    }

    /**
     * The byte array is wrapped in a one-element Serializable array before sending. The string
     * overload below sends its message on a separate action name.
     */
    public void printer1PrintMessage_by_Service(byte[] bytes) {
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + "Broadcast_Action_Printer1_To_Print_bytes", new Serializable[]{bytes});
    }

    public void printer1PrintMessage_by_Service(String msg) {
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + "Broadcast_Action_Printer1_To_Print_Message", msg);
    }

    public void printer2PrintMessage_by_Service(String msg) {
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + "Broadcast_Action_Printer2_To_Print_Message", msg);
    }


    public void printer2PrintMessage_by_Service(byte[] bytes) {
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + "Broadcast_Action_Printer2_To_Print_bytes", new Serializable[]{bytes});
    }

    /**
     * Bitmaps go out as Parcelable extras on their own image actions, one for each printer.
     */
    public void printer1PrintBitmap_by_Service(Bitmap bm) {
        api.sendBroadcastParcelable(api.getAppName() + api.getAppVersionCode() + "Broadcast_Action_Printer1_To_Print_Image_Bitmap", bm);
    }

    public void printer2PrintBitmap_by_Service(Bitmap bm) {
        api.sendBroadcastParcelable(api.getAppName() + api.getAppVersionCode() + "Broadcast_Action_Printer2_To_Print_Image_Bitmap", bm);
    }
}
