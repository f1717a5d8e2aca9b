/*
 * Builds receipt text for printer 1 from one PrintMessageBean. printByXPrintApi first picks a
 * paper width. It then appends printer_api command strings and label text to one StringBuffer in a
 * fixed order: title, header fields, separator, optional column row, one block per list item,
 * totals and payments, remarks, and a closing line. Each section is chosen by printType and
 * receiptTemplate. The per-item blocks come from private helpers that read the current item from
 * the message_bottom field, which the item loop sets just before each call. Text and bitmaps leave
 * through broadcasts whose action names begin with the app name and version code; the text goes
 * out in a single broadcast, with optional images sent before or after it.
 */
package com.talvonia.tryshopping.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.entity.model.PrintMessage_orders_Bean;
import com.talvonia.tryshopping.entity.model.place.Bean_LabelData;
import com.talvonia.tryshopping.entity.model.place.Bean_Lable;
import com.talvonia.tryshopping.entity.model.utilsbean.PrintMessageBean;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.bluetooth.Bluetooth_Socket_API;
import hyl.xsdk.sdk.api.android.bluetooth.printer.XPrinterCommandUtils;
import hyl.xsdk.sdk.api.android.bluetooth.printer.bean.XBeanColumnText;
import hyl.xsdk.sdk.api.android.other_api.printer.XPrinter_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

import java.util.List;

/**
 * Several fields hold state for the print in progress (message_bottom, receiptTemplate,
 * isSameDaoGou) and isQrcode carries over between prints. Two receipts built at the same time on
 * one instance would therefore overwrite each other's current item and flags. Build one receipt at
 * a time per instance.
 */
public class PrintMessageOfPayment {

    /**
     * Supplies every control sequence, every alignment gap and the paper width. It is fetched once
     * in the constructor and setPaperSize is called on it at the start of each print, so the width
     * chosen by the most recent print is still set on it after the call returns.
     */
    private XPrinter_API printer_api;
    /**
     * The list item currently being rendered. The item loop in printByXPrintApi assigns it
     * immediately before calling a helper, and every printCommonOrder*, printOrderItem* and
     * exchange helper reads it instead of taking a parameter. Calling a helper outside that loop
     * would render whatever item was stored last. After a print it still refers to the final item
     * of that receipt.
     */
    private PrintMessage_orders_Bean message_bottom;
    private String receiptTemplate;
    private Bluetooth_Socket_API bluetooth_Socket_api = App.bluetooth_Socket_api;
    private Context context;
    private static final int LINE_BYTE_SIZE = 32;
    /**
     * Starts true and decides, after the text has been sent, whether qrCodeBitmap is printed.
     * printByXPrintApi reassigns it only for the exchange, delivery, order, memberFW_hexiao and
     * AllotOrder types. For WhsIn, WhsOut, Pend and unknown types, and for exchange templates
     * outside 1 to 5, the value left by the previous print is used unchanged.
     */
    private boolean isQrcode = true;
    /**
     * Used only to send broadcasts; its getAppName() and getAppVersionCode() results prefix every
     * action name built by the four send methods.
     */
    Android_API api;
    /**
     * Copied from the bean at the start of each print. printCommonOrder_9 and printCommonOrder_10
     * read it to decide whether the daogou line follows every item or only the last one.
     */
    boolean isSameDaoGou;

    /**
     * Keeps the context and obtains the XPrinter_API and Android_API objects through their
     * getInstance(context) factories. Nothing is printed or broadcast until printByXPrintApi or
     * one of the send methods is called.
     */
    public PrintMessageOfPayment(Context context) {
        this.context = context;
        printer_api = XPrinter_API.getInstance(context);
        api = Android_API.getInstance(context);
    }

    /**
     * Sends a ready command-and-text string as a Serializable broadcast on the printer-1 message
     * action. The action name is the app name, then the version code, then a fixed suffix, so a
     * receiver must build the same name from the same app and version to pick it up. Nothing comes
     * back to this class: no result, no error and no confirmation that anything printed.
     */
    public void printer1PrintMessage_by_Service( String printMessage){
        api.sendBroadcastSerializable(
                api.getAppName()+api.getAppVersionCode()+"Broadcast_Action_Printer1_To_Print_Message",
                printMessage);
    }
    /**
     * Printer-2 counterpart of the message send: same payload and prefix, different suffix.
     * printByXPrintApi sends only to printer 1.
     */
    public void printer2PrintMessage_by_Service( String printMessage){
        api.sendBroadcastSerializable(
                api.getAppName()+api.getAppVersionCode()+"Broadcast_Action_Printer2_To_Print_Message",
                printMessage);
    }

    /**
     * Sends a bitmap as a Parcelable broadcast on the printer-1 image action. printByXPrintApi
     * frames every bitmap with a message send before it, which initializes and applies alignment
     * value 1, and a new-line send after it.
     */
    public void printer1PrintBitmap_by_Service( Bitmap bitmap){
        api.sendBroadcastParcelable(
                api.getAppName()+api.getAppVersionCode()+"Broadcast_Action_Printer1_To_Print_Image_Bitmap",
                bitmap);

    }
    /**
     * Printer-2 counterpart of the bitmap send, built with the same app-name and version-code
     * prefix.
     */
    public void printer2PrintBitmap_by_Service( Bitmap bitmap){
        api.sendBroadcastParcelable(
                api.getAppName()+api.getAppVersionCode()+"Broadcast_Action_Printer2_To_Print_Image_Bitmap",
                bitmap);

    }

    /**
     * Builds and sends one complete receipt. Sections are appended in a fixed order, and each
     * if/else chain or switch on printType and receiptTemplate adds text only for the values it
     * names, so a template without a matching case adds nothing to that section. printType must be
     * non-null because it is switched on in the item and totals sections. receiptTemplate must be
     * non-null wherever a switch on it is reached, because a switch on a null String throws
     * NullPointerException. Apart from the text, up to three bitmap sends can happen: title image,
     * QR code and bottom image.
     */
    public void printByXPrintApi(PrintMessageBean printMessageBean){


        // Width value passed to printer_api.setPaperSize and later to printEachColumnTextESC for
        // the payment lines. Only an order using template 8 gets 80; every other case gets 58.
        int paperSize = 58;
        // Examples: printType "order" with template "8" gives 80; "order" with template "1" gives
        // 58; "exchange" gives 58 whatever its template, because only the order branch looks at
        // the template.
        if ("order".equals(printMessageBean.printType)) {
            L.sdk("----receiptTemplate="+receiptTemplate);
            if ("8".equals(printMessageBean.receiptTemplate)) {
                printer_api.setPaperSize(80);
                paperSize = 80;
            } else {
                printer_api.setPaperSize(58);
                paperSize = 58;
            }
        } else {
            printer_api.setPaperSize(58);
            paperSize = 58;
        }

        // Stored in a field before any item is rendered, because the item helpers read it from
        // there rather than from a parameter.
        isSameDaoGou = printMessageBean.isSameDaoGou;


        // An order flagged isYTK gets its own first broadcast. It contains only the refunded mark
        // 已退款, preceded by the padding from getRightAlignSpace, and is sent before the title image
        // and the main text, so it comes first in send order.
        if ("order".equals(printMessageBean.printType) && printMessageBean.isYTK) {
            StringBuffer stringBuffer1 = new StringBuffer();
            stringBuffer1.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
            stringBuffer1.append(printer_api.getRightAlignSpace("已退款")).append("已退款");
            stringBuffer1.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            printer1PrintMessage_by_Service(stringBuffer1.toString());
        }
        // template 10 of an order prints its image at the bottom instead of the top
        if (!("order".equals(printMessageBean.printType) && "10".equals(printMessageBean.receiptTemplate))) {
            // Every other combination prints the title image, when there is one, before any text,
            // as three sends: initialize plus alignment 1, the bitmap, then a new line. A null
            // printImg sends nothing at this point.
            Bitmap printImg = printMessageBean.printImg;
            if (printImg != null) {
                printer1PrintMessage_by_Service(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                L.sdk("----printImg=" + printImg.getByteCount());
                printer1PrintBitmap_by_Service(printImg);
                printer1PrintMessage_by_Service(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        }

        // All remaining text is collected here and sent in one broadcast near the end; bitmaps are
        // never placed in this buffer.
        StringBuffer stringBuffer = new StringBuffer();
        receiptTemplate = printMessageBean.receiptTemplate;
        L.sdk("---receiptTemplate="+printMessageBean.receiptTemplate);

        // Title section. Stock and allot documents print a fixed centred title, delivery and
        // exchange print groudName first, order and Pend choose by template, and memberFW_hexiao
        // prints a fixed title. Any other printType gets no title at all.
        if ("WhsIn".equals(printMessageBean.printType)) {
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
            stringBuffer.append("入库单");
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        } else if ("WhsOut".equals(printMessageBean.printType)) {
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
            stringBuffer.append("出库单");
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        } else if ("AllotOrder".equals(printMessageBean.printType)) {
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
            stringBuffer.append("调拨单");
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        } else if ("delivery".equals(printMessageBean.printType)) {
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
            // groudName is appended as it is, so a null value prints as the text "null", which is
            // how StringBuffer.append treats a null String.
            stringBuffer.append(printMessageBean.groudName);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            // "shsm" is matched ignoring case here, in the item loop and in the delivery
            // information block after the totals.
            if ("shsm".equalsIgnoreCase(printMessageBean.deliveryType)) {
                // Any deliveryType other than shsm, including null, gets the second title:
                // equalsIgnoreCase called on the literal simply returns false for null.
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                stringBuffer.append("配送清单");
            } else {
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                stringBuffer.append("提货清单");
            }
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        } else if ("exchange".equals(printMessageBean.printType)) {
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
            stringBuffer.append(printMessageBean.groudName);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            // Templates 1 and 2 add the same second title line under groudName; any other exchange
            // template prints only groudName in this section.
            switch (printMessageBean.receiptTemplate) {
                case "1":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                    stringBuffer.append("退货清单");
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
                case "2":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                    stringBuffer.append("退货清单");
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
            }
        } else if ("order".equals(printMessageBean.printType)) {
            // Order titles by template: 2 and 3 print a fixed greeting; 1, 4, 7 and 9 print
            // groudName; 8 prints store_name; 5 prints a shortened order number; 6 adds the
            // take-card number below groudName; 10 prints only a reprint marker. In every case
            // where isRePrint is set, (补打) is added to the title text itself, so it appears on the
            // same line.
            switch (printMessageBean.receiptTemplate) {
                case "2":
                case "3":
                    String welcome = "欢迎光临";
                    if (printMessageBean.isRePrint) {
                        welcome += "(补打)";
                    }
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                    stringBuffer.append(welcome);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
                case "1":
                    String groudName1 = printMessageBean.groudName;
                    if (printMessageBean.isRePrint) {
                        groudName1 += "(补打)";
                    }
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                    stringBuffer.append(groudName1);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
                case "4":
                    String groudName= printMessageBean.groudName;
                    if (printMessageBean.isRePrint) {
                        groudName += "(补打)";
                    }
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                    stringBuffer.append(groudName);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
                case "5":
                    // only the last four characters of the order number
                    String orderNo = printMessageBean.orderNo;
                    // Example: "SO00012345" has 10 characters, and substring(6) gives "2345";
                    // "A12" has at most four characters and prints whole. orderNo must be non-null
                    // because length() is called on it. Unlike the other order titles, this line
                    // is not given alignment 1 after the initialize.
                    String orderNoTitle = "单号: " + (orderNo.length() > 4 ? orderNo.substring(orderNo.length() - 4) : orderNo);
                    if (printMessageBean.isRePrint) {
                        orderNoTitle += "(补打)";
                    }
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(orderNoTitle);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
                case "6":
                    String groudName6= printMessageBean.groudName;
                    if (printMessageBean.isRePrint) {
                        groudName6 += "(补打)";
                    }
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                    stringBuffer.append(groudName6);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    // The take-card line switches to alignment value 2, unlike the groudName line
                    // above it, and appends 号 after takeCardNo. A null takeCardNo prints as
                    // "null号", because template 6 does not check it as the Pend branch does.
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 2));
                    stringBuffer.append(printMessageBean.takeCardNo + "号");
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
                case "10":
                    // Template 10 has no name line. It only initializes and, on a reprint, adds a
                    // separate line with (补打) at alignment 1.
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    if (printMessageBean.isRePrint) {
                        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                        stringBuffer.append("(补打)");
                        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    }
                    break;
                case "7":
                    String groudName7= printMessageBean.groudName;
                    if (printMessageBean.isRePrint) {
                        groudName7 += "(补打)";
                    }
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                    stringBuffer.append(groudName7);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
                case "8":
                    String storeName8 = printMessageBean.store_name;
                    if (printMessageBean.isRePrint) {
                        storeName8 += "(补打)";
                    }
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                    stringBuffer.append(storeName8);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
                case "9":
                    String groudName9 = printMessageBean.groudName;
                    if (printMessageBean.isRePrint) {
                        groudName9 += "(补打)";
                    }
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                    stringBuffer.append(groudName9);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
            }
        } else if ("Pend".equals(printMessageBean.printType)) {
            // Pend templates 1 and 2 share the groudName title. The takeCardNo line appears only
            // when TextUtils.isEmpty reports it non-empty, so a null or empty number adds nothing.
            switch (printMessageBean.receiptTemplate) {
                case "1":
                case "2":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                    stringBuffer.append(printMessageBean.groudName);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    if (!TextUtils.isEmpty(printMessageBean.takeCardNo)) {
                        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 2));
                        stringBuffer.append(printMessageBean.takeCardNo + "号");
                        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    }
                    break;
            }
        } else if ("memberFW_hexiao".equals(printMessageBean.printType)) {
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
            stringBuffer.append("服务消费单");
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        }

        // Header-field section: a new if/else chain on printType. Each branch starts with
        // initialize and a blank line, then label-and-value lines. Values are joined by plain
        // string concatenation, so a null field appears as "null".
        if ("exchange".equals(printMessageBean.printType)) {
            // Exchange templates 1 and 2 differ only in the last line: 1 shows the print time and
            // 2 the document time. Template 3 drops the phone and member-name lines. Templates 4
            // and 5 put a masked member phone in front of the member name.
            switch (printMessageBean.receiptTemplate) {
                case "1":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("门店: " + printMessageBean.store_name);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("电话: " + printMessageBean.service_tel);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("收银员: " + printMessageBean.cashier);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("单号: " + printMessageBean.orderNo);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员名称: " + printMessageBean.member);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员卡号: " + printMessageBean.member_card);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("打印时间: " + printMessageBean.printDate);
                    break;
                case "2":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("门店: " + printMessageBean.store_name);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("电话: " + printMessageBean.service_tel);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("收银员: " + printMessageBean.cashier);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("单号: " + printMessageBean.orderNo);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员名称: " + printMessageBean.member);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员卡号: " + printMessageBean.member_card);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("单据时间: " + printMessageBean.orderDate);
                    break;
                case "3":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("门店: " + printMessageBean.store_name);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("收银员: " + printMessageBean.cashier);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员卡号: " + printMessageBean.member_card);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("单号: " + printMessageBean.orderNo);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("单据时间: " + printMessageBean.orderDate);
                    break;
                case "4":
                case "5":
                    String member = printMessageBean.member;
                    String memberPhone = printMessageBean.memberPhone;
                    // hide the middle four digits of an 11-digit phone number
                    if (TextUtils.isEmpty(memberPhone)) {
                        memberPhone = "****";
                    } else {
                        // Example: "12345678901" becomes "123" + "****" + "8901" = "123****8901".
                        // A number of any other length prints unchanged, and an empty or null one
                        // is replaced by "****" in the branch above.
                        if (memberPhone.length() == 11) {
                            memberPhone = memberPhone.substring(0, 3) + "****" + memberPhone.substring(7, 11);
                        }
                    }
                    // The masked phone comes first, followed by one space and the member text, for
                    // example "123****8901 " then the name; a null member makes the line end in
                    // "null".
                    member = memberPhone + " " + member;
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("门店: " + printMessageBean.store_name);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("收银员: " + printMessageBean.cashier);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员: " + member);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("单号: " + printMessageBean.orderNo);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("单据时间: " + printMessageBean.orderDate);
                    break;
            }
        } else if ("AllotOrder".equals(printMessageBean.printType)) {
            // Allot orders list the document fields and both warehouses. orderDate is shown under
            // the arrival-date label 到货日期, and createName and createDate fill the creator lines.
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("单号: " + printMessageBean.orderNo);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("单据类型: " + printMessageBean.orderType);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("单据状态: " + printMessageBean.orderStatus);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("从仓库: " + printMessageBean.fromCangku);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("到仓库: " + printMessageBean.toCangku);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("调拨原因: " + printMessageBean.allotReason);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("到货日期: " + printMessageBean.orderDate);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("创建人: " + printMessageBean.createName);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("创建时间: " + printMessageBean.createDate);
        } else if ("delivery".equals(printMessageBean.printType)) {
            // Delivery templates 1 and 2 share one block, and its last line depends on the
            // template: template 2 shows the document time and template 1 the print time. Other
            // delivery templates get no header fields.
            switch (printMessageBean.receiptTemplate) {
                case "1":
                case "2":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("门店: " + printMessageBean.store_name);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("电话: " + printMessageBean.service_tel);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("收银员: " + printMessageBean.cashier);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("导购: " + printMessageBean.dedicated_service);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("单号: " + printMessageBean.orderNo);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员名称: " + printMessageBean.member);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员卡号: " + printMessageBean.member_card);
                    if ("2".equals(printMessageBean.receiptTemplate)) {
                        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                        stringBuffer.append("单据时间: " + printMessageBean.orderDate);
                    } else {
                        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                        stringBuffer.append("打印时间: " + printMessageBean.printDate);
                    }
                    break;
            }
        } else if ("order".equals(printMessageBean.printType)) {
            // Each order template lists its own set and order of fields. Template 6 has no case,
            // so a template 6 order prints no header fields. Template 8 shows only the transaction
            // number, transaction time and member with the phone.
            switch (printMessageBean.receiptTemplate) {
                case "1":
                case "4":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("门店: " + printMessageBean.store_name);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("电话: " + printMessageBean.service_tel);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("收银员: " + printMessageBean.cashier);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("导购: " + printMessageBean.dedicated_service);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("单号: " + printMessageBean.orderNo);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员名称: " + printMessageBean.member);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员卡号: " + printMessageBean.member_card);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("打印时间: " + printMessageBean.printDate);
                    break;
                case "2":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("收银员: " + printMessageBean.cashier);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("单据时间: " + printMessageBean.orderDate);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("单号: " + printMessageBean.orderNo);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员名称: " + printMessageBean.member);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员卡号: " + printMessageBean.member_card);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("门店: " + printMessageBean.store_name);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("电话: " + printMessageBean.service_tel);
                    break;
                case "3":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("收银员: " + printMessageBean.cashier);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("单据时间: " + printMessageBean.orderDate);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员名称: " + printMessageBean.member);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员卡号: " + printMessageBean.member_card);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("门店: " + printMessageBean.store_name);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("电话: " + printMessageBean.service_tel);
                    break;
                case "5":
                    // Same masking as in the exchange branch, but here the masked phone goes on
                    // its own line, after the member name.
                    String memberPhone = printMessageBean.memberPhone;
                    if (TextUtils.isEmpty(memberPhone)) {
                        memberPhone = "****";
                    } else {
                        if (memberPhone.length() == 11) {
                            memberPhone = memberPhone.substring(0, 3) + "****" + memberPhone.substring(7, 11);
                        }
                    }
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("门店: " + printMessageBean.store_name);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("电话: " + printMessageBean.service_tel);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("收银员: " + printMessageBean.cashier);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("导购: " + printMessageBean.dedicated_service);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("单号: " + printMessageBean.orderNo);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员名称: " + printMessageBean.member);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员电话: " + memberPhone);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("单据时间: " + printMessageBean.orderDate);
                    break;
                case "7":
                case "9":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("门店: " + printMessageBean.store_name);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("收银员: " + printMessageBean.cashier);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员卡号: " + printMessageBean.member_card);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("单号: " + printMessageBean.orderNo);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("单据时间: " + printMessageBean.orderDate);
                    break;
                case "8":
                    // Template 8 puts the masked phone in parentheses after the member: the member
                    // text followed by "(123****8901)", or "(****)" when the phone is empty.
                    String memberPhone8 = printMessageBean.memberPhone;
                    if (TextUtils.isEmpty(memberPhone8)) {
                        memberPhone8 = "****";
                    } else {
                        if (memberPhone8.length() == 11) {
                            memberPhone8 = memberPhone8.substring(0, 3) + "****" + memberPhone8.substring(7, 11);
                        }
                    }
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("交易单号: " + printMessageBean.orderNo);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("交易时间: " + printMessageBean.orderDate);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员: " + printMessageBean.member + "(" + memberPhone8 + ")");
                    break;
                case "10":
                    // Template 10 shows memberPhone as stored, without the masking used by the
                    // other templates, or 无 when it is empty or null. No member name is printed.
                    String memberPhone_10 = TextUtils.isEmpty(printMessageBean.memberPhone) ? "无" : printMessageBean.memberPhone;
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("门店: " + printMessageBean.store_name);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("收银员: " + printMessageBean.cashier);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("会员: " + memberPhone_10);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("单号: " + printMessageBean.orderNo);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("时间: " + printMessageBean.orderDate);
                    break;
            }
        } else if ("Pend".equals(printMessageBean.printType)) {
            // Only Pend template 2 has header fields. takeCardNo fills the table-number line,
            // createName the waiter line, and deliveryType is printed as stored; no shsm check is
            // applied here.
            switch (printMessageBean.receiptTemplate) {
                case "2":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("桌号: " + printMessageBean.takeCardNo);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("服务员: " + printMessageBean.createName);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("单号: " + printMessageBean.orderNo);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("取餐方式: " + printMessageBean.deliveryType);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
            }
        } else if("WhsIn".equals(printMessageBean.printType) || "WhsOut".equals(printMessageBean.printType)) {
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("单号: " + printMessageBean.orderNo);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("单据类型: " + printMessageBean.orderType);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("单据状态: " + printMessageBean.orderStatus);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("仓库: " + printMessageBean.cangKu);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("创建人: " + printMessageBean.cashier);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("创建时间: " + printMessageBean.orderDate);

        } else if ("memberFW_hexiao".equals(printMessageBean.printType)) {
            // The masked phone and member are joined with no separator, for example "123****8901"
            // followed directly by the member name.
            String memberPhone = printMessageBean.memberPhone;
            if (TextUtils.isEmpty(memberPhone)) {
                memberPhone = "****";
            } else {
                if (memberPhone.length() == 11) {
                    memberPhone = memberPhone.substring(0, 3) + "****" + memberPhone.substring(7, 11);
                }
            }
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("门店: " + printMessageBean.store_name);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("单号: " + printMessageBean.orderNo);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("会员: " + memberPhone+printMessageBean.member);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("服务导购: " + printMessageBean.dedicated_service);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("时间: " + printMessageBean.orderDate);

        } else {
            // Fallback for every printType not matched above, including unknown values. It prints
            // both the document time and the print time, and a masked member phone on its own
            // line.
            String memberPhone = printMessageBean.memberPhone;
            if (TextUtils.isEmpty(memberPhone)) {
                memberPhone = "****";
            } else {
                if (memberPhone.length() == 11) {
                    memberPhone = memberPhone.substring(0, 3) + "****" + memberPhone.substring(7, 11);
                }
            }
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("门店: " + printMessageBean.store_name);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("电话: " + printMessageBean.service_tel);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("收银员: " + printMessageBean.cashier);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("单号: " + printMessageBean.orderNo);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("会员名称: " + printMessageBean.member);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("会员电话: " + memberPhone);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("单据时间: " + printMessageBean.orderDate);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("打印时间: " + printMessageBean.printDate);
        }
        // The header section ends the same way for every type: new line, page line, new line.
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_PageLine"));
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));

        // Column-title row. Only Pend templates 1 and 2 and order template 8 add one. The row is a
        // left title, the gap from getLeftRightAlignSpace and a right title, all on one line, so
        // the item lines below can line up under it.
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
        if ("Pend".equals(printMessageBean.printType)) {
            StringBuffer stringBuffer1 = new StringBuffer();
            switch (printMessageBean.receiptTemplate) {
                case "1":
                    stringBuffer1.append("菜名");
                    stringBuffer1.append(printer_api.getLeftRightAlignSpace("菜名", "份数"));
                    stringBuffer1.append("份数");
                    break;
                case "2":
                    stringBuffer1.append("品名");
                    stringBuffer1.append(printer_api.getLeftRightAlignSpace("品名", "份数"));
                    stringBuffer1.append("份数");
                    break;
            }
            // Checking the length stops Pend templates other than 1 and 2 from adding an empty
            // line and an extra initialize.
            if (stringBuffer1.length() > 0) {
                stringBuffer.append(stringBuffer1.toString());
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
            }
        } else if ("order".equals(printMessageBean.printType)) {
            switch (printMessageBean.receiptTemplate) {
                case "8":
                    String name = "品名";
                    StringBuffer stringBuffer1 = new StringBuffer();
                    // The right-hand title names quantity*unit price and amount, which matches the
                    // "quantity x realPrice  sum" right side that printCommonOrder_8 prints for
                    // each item.
                    stringBuffer1.append(name).append(printer_api.getLeftRightAlignSpace(name, "数量*单价    金额"));
                    stringBuffer1.append("数量*单价    金额");
                    stringBuffer.append(stringBuffer1.toString());
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    break;
            }
        }
        // Item section. It is skipped entirely, including its closing page line, when lists is
        // null or empty. For each item the loop stores it in message_bottom and then appends the
        // block returned by the code for that printType and template. size_lists is read once and
        // passed on so that printCommonOrder_9 and _10 can recognise the last item with i == size
        // - 1.
        if (printMessageBean.lists != null && printMessageBean.lists.size() != 0) {
            for (int i = 0, size_lists = printMessageBean.lists.size(); i < size_lists; i++) {
                message_bottom = printMessageBean.lists.get(i);
                // Initialize is sent again before every item. Several item helpers switch to
                // alignment value 2 for their subtotal line, and this restarts the next item from
                // the initial settings.
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                switch (printMessageBean.printType) {
                    case "WhsIn":
                    case "WhsOut":
                        stringBuffer.append(printOrderItem_ruku_chuku());
                        break;
                    case "AllotOrder":
                        stringBuffer.append(printOrderItem_diaobo());
                        break;
                    case "Pend":
                        // Pend templates other than 1 and 2 append nothing per item, so only the
                        // repeated initialize is added.
                        switch (printMessageBean.receiptTemplate) {
                            case "1":
                                stringBuffer.append(printCommonOrder_pend_1());
                                break;
                            case "2":
                                stringBuffer.append(printCommonOrder_pend_2());
                                break;
                        }
                        break;
                    case "order":
                        // Order templates 1, 4, 5 and 6 use printCommonOrder directly. Template 2
                        // adds the sku barcode as a barcode command, and template 3 as plain text,
                        // above that block. Templates 7 to 10 have their own helpers.
                        switch (printMessageBean.receiptTemplate) {
                            case "1":
                            case "4":
                            case "5":
                            case "6":
                                stringBuffer.append(printCommonOrder());
                                break;
                            case "2":
                                // The barcode command, which takes 80 and barcode_length, comes
                                // from printer_api and is followed directly by the skuBarcode text
                                // and a new line.
                                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_BarCode", 80, message_bottom.barcode_length));
                                stringBuffer.append(message_bottom.skuBarcode);
                                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                                stringBuffer.append(printCommonOrder());
                                break;
                            case "3":
                                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                                stringBuffer.append(message_bottom.skuBarcode);
                                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                                stringBuffer.append(printCommonOrder());
                                break;
                            case "7":
                                stringBuffer.append(printCommonOrder_7());
                                break;
                            case "8":
                                stringBuffer.append(printCommonOrder_8());
                                break;
                            case "9":
                                stringBuffer.append(printCommonOrder_9(i, size_lists));
                                break;
                            case "10":
                                stringBuffer.append(printCommonOrder_10(i, size_lists));
                                break;
                        }
                        break;
                    case "exchange":
                        // Exchange templates 4 and 5 use helpers that add a daogou line to each
                        // item. Every other exchange template falls to default and uses
                        // printCommonOrder_exchange.
                        switch (printMessageBean.receiptTemplate) {
                            case "4":
                                stringBuffer.append(printCommonOrder_exchange_4());
                                break;
                            case "5":
                                stringBuffer.append(printCommonOrder_exchange_5());
                                break;
                            default:
                                stringBuffer.append(printCommonOrder_exchange());
                                break;
                        }
                        break;

                    // Delivery items are built inline rather than by a helper. The lines are: the
                    // name with [skuBarcode] when present; the retail price, plus the member price
                    // only when basePrice is "MemberPrice"; four quantities; and the remainder.
                    // Each quantity goes through formatDoubleX and is followed by unit.
                    case "delivery":
                        stringBuffer.append(message_bottom.name).append(TextUtils.isEmpty(message_bottom.skuBarcode) ? "" : "[" + message_bottom.skuBarcode + "]");
                        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                        stringBuffer.append("零售价: " + message_bottom.price);
                        if ("MemberPrice".equals(message_bottom.basePrice)) {
                            stringBuffer.append("  会员价: " + message_bottom.memberPrice);
                        }
                        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                        // The shsm test only changes the wording of the current-quantity and
                        // done-quantity labels (配送 against 提货); the same fields are printed either
                        // way.
                        if ("shsm".equalsIgnoreCase(printMessageBean.deliveryType)) {
                            stringBuffer.append("数量: " + XNumberUtils.formatDoubleX(message_bottom.totalQuantity) + message_bottom.unit);
                            stringBuffer.append("  ");
                            stringBuffer.append("本次配送: " + XNumberUtils.formatDoubleX(message_bottom.quantity) + message_bottom.unit);
                            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));

                            stringBuffer.append("已配送: " + XNumberUtils.formatDoubleX(message_bottom.deliveryQuantity) + message_bottom.unit);
                            stringBuffer.append("  ");
                            stringBuffer.append("已退货: " + XNumberUtils.formatDoubleX(message_bottom.refundQuantity) + message_bottom.unit);
                        } else {
                            stringBuffer.append("数量: " + XNumberUtils.formatDoubleX(message_bottom.totalQuantity) + message_bottom.unit);
                            stringBuffer.append("  ");
                            stringBuffer.append("本次提货: " + XNumberUtils.formatDoubleX(message_bottom.quantity) + message_bottom.unit);
                            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));

                            stringBuffer.append("已提货: " + XNumberUtils.formatDoubleX(message_bottom.deliveryQuantity) + message_bottom.unit);
                            stringBuffer.append("  ");
                            stringBuffer.append("已退货: " + XNumberUtils.formatDoubleX(message_bottom.refundQuantity) + message_bottom.unit);
                        }
                        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                        stringBuffer.append("剩余: " + XNumberUtils.formatDoubleX(message_bottom.pickUpQuantity) + message_bottom.unit);
                        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));

                        break;
                }
            }
            // Closes the item section with a page line; it runs only when there was at least one
            // item.
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_PageLine"));
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        }

        // Totals section. Stock and allot documents print quantity, amount and remark. Every other
        // type goes to default, which adds text only for order, exchange and memberFW_hexiao, so
        // delivery, Pend and unknown types print no totals. The switch needs a non-null printType.
        switch (printMessageBean.printType) {
            case "WhsIn":
            case "WhsOut":
            case "AllotOrder":
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                // The stock quantity goes through formatDoubleX, while the order totals below
                // print totalQuanlity by plain concatenation.
                stringBuffer.append("总数: " + XNumberUtils.formatDoubleX(printMessageBean.totalQuanlity));
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                stringBuffer.append("商品总额: " + printMessageBean.total_price);
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                stringBuffer.append("备注: " + printMessageBean.remark);
                break;
            default:
                if ("order".equals(printMessageBean.printType)) {
                    // Template 8 merges not_count and order_discount into one discount line,
                    // template 10 prints only the quantity, and every other template prints each
                    // adjustment on its own line. A line appears only when its amount is non-zero.
                    switch (printMessageBean.receiptTemplate) {
                        case "8":
                            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                            // With isHideTotalPrice set, the total and its padding are skipped, so
                            // the quantity starts the line on its own.
                            if (!printMessageBean.isHideTotalPrice) {
                                stringBuffer.append("商品总额: " + printMessageBean.total_price);
                                stringBuffer.append(printer_api.getLeftRightAlignSpace("商品总额: " + printMessageBean.total_price, "数量: " + printMessageBean.totalQuanlity));
                            }
                            stringBuffer.append("数量: " + printMessageBean.totalQuanlity);
                            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                            if (printMessageBean.member_discount != 0) {
                                stringBuffer.append(printDiscount(printMessageBean.member_discount, "会员优惠: "));
                            }
                            if (printMessageBean.expressFee != 0) {
                                stringBuffer.append(printDiscount(printMessageBean.expressFee, "运费: "));
                            }
                            // Example: not_count 0.5 and order_discount 2.0 give 2.5, printed as
                            // the single line "优惠金额: 2.5". Values of 1.0 and -1.0 add up to 0, so
                            // no discount line is printed.
                            double discount = printMessageBean.not_count + printMessageBean.order_discount;
                            if (discount != 0) {
                                stringBuffer.append(printDiscount(discount, "优惠金额: "));
                            }
                            break;
                        case "10":
                            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                            stringBuffer.append("数量: " + printMessageBean.totalQuanlity);
                            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                            break;
                        default:
                            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                            if (!printMessageBean.isHideTotalPrice) {
                                stringBuffer.append("商品总额: " + printMessageBean.total_price);
                                stringBuffer.append(printer_api.getLeftRightAlignSpace("商品总额: " + printMessageBean.total_price, "数量: " + printMessageBean.totalQuanlity));
                            }
                            stringBuffer.append("数量: " + printMessageBean.totalQuanlity);
                            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                            if (printMessageBean.member_discount != 0) {
                                stringBuffer.append(printDiscount(printMessageBean.member_discount, "会员优惠: "));
                            }
                            if (printMessageBean.expressFee != 0) {
                                stringBuffer.append(printDiscount(printMessageBean.expressFee, "运费: "));
                            }
                            if (printMessageBean.not_count != 0) {
                                stringBuffer.append(printDiscount(printMessageBean.not_count, "抹零折扣: "));
                            }
                            // The promotion line is hidden together with the total when
                            // isHideTotalPrice is set; the rounding line above is not.
                            if (printMessageBean.order_discount != 0 && !printMessageBean.isHideTotalPrice) {
                                stringBuffer.append(printDiscount(printMessageBean.order_discount, "活动优惠: "));
                            }
                            break;
                    }
                    // The coupon line is printed for every order template, including 8 and 10,
                    // after the template-specific lines, whenever coupon is non-zero.
                    if (printMessageBean.coupon != 0) {
                        stringBuffer.append(printDiscount(printMessageBean.coupon, "优惠券: "));
                    }
                    // Points deduction is printed for every template except 8, and only when
                    // deductMoney is non-zero.
                    switch (printMessageBean.receiptTemplate) {
                        case "8":
                            break;
                        default:
                            if (printMessageBean.deductMoney != 0) {
                                stringBuffer.append(printDiscount(printMessageBean.deductMoney, "积分抵扣: "));
                            }
                            break;
                    }
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));

                    // an unpaid or partly paid credit sale has no paid amount line
                    if (printMessageBean.lists == null || printMessageBean.lists.size() <= 0
                            || !printMessageBean.lists.get(0).docType.equals("CreditSale")
                            || !printMessageBean.payStatus.equals("NP") && !printMessageBean.payStatus.equals("BP")) {
                        stringBuffer.append("实付款: " + printMessageBean.payment);
                        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    }

                    // The payment-method label is printed even when payItemList is null. Each
                    // listed payment then starts on a new line below it.
                    stringBuffer.append("支付方式: ");
                    if (printMessageBean.payItemList != null) {
                        for (int i = 0; i < printMessageBean.payItemList.size(); i++) {

                            // Only payments whose internalAccounting equals 0 are listed; others
                            // are skipped without a line.
                            if (printMessageBean.payItemList.get(i).internalAccounting == 0) {
                                L.sdk("-------------" + i);
                                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                                // The text "type: money" is put into a single XBeanColumnText and
                                // written into stringBuffer by printEachColumnTextESC, which also
                                // receives paperSize. The chosen width therefore affects how these
                                // lines are laid out.
                                XBeanColumnText[] columnTexts = {
                                        new XBeanColumnText(16, 0, 0, printMessageBean.payItemList.get(i).type + ": " + printMessageBean.payItemList.get(i).money)
                                };
                                XPrinterCommandUtils.printEachColumnTextESC(stringBuffer, paperSize, false, columnTexts);
                                // When a balance is present, the balance text goes on the same
                                // line as the payment, spaced from the left-hand "type: money"
                                // text by getLeftRightAlignSpace.
                                if (!TextUtils.isEmpty(printMessageBean.payItemList.get(i).balance)) {
                                    stringBuffer.append(printer_api.getLeftRightAlignSpace(printMessageBean.payItemList.get(i).type + ": " + printMessageBean.payItemList.get(i).money, "余额: " + printMessageBean.payItemList.get(i).balance));
                                    stringBuffer.append("余额: " + printMessageBean.payItemList.get(i).balance);
                                }
                            }
                        }
                        // This new line is appended only when payItemList is non-null.
                        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    }
                    // The change line prints userPay as stored, then four spaces, then the change;
                    // for example, a return_change of 12.5 ends the line with "找零: 12.5". When the
                    // change is zero the whole line is skipped, even if userPay is set.
                    if (printMessageBean.return_change != 0) {
                        stringBuffer.append("客付款: " + printMessageBean.userPay + "    找零: " + printMessageBean.return_change);
                        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    }
                    // Templates 2 and 3 never print points. All other templates print both points
                    // lines unless member equals the literal 零售会员. member must be non-null here
                    // because equals is called on it.
                    switch (printMessageBean.receiptTemplate) {
                        case "1":
                        case "4":
                        case "5":
                        case "6":
                        case "9":
                        case "8":
                        case "7":
                        case "10":
                            if (!printMessageBean.member.equals("零售会员")) {
                                stringBuffer.append("本单积分: " + printMessageBean.thisIntegral);
                                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                                stringBuffer.append("剩余积分: " + printMessageBean.remainIntegral);
                                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                            }
                            break;
                    }
                } else if ("exchange".equals(printMessageBean.printType)) {
                    // Exchange templates 1 and 2 print the signature label 签名确认 followed by five
                    // new lines of blank space. Templates 3 to 5 print quantity, refund total,
                    // every refund payment and the points lines.
                    switch (printMessageBean.receiptTemplate) {
                        case "1":
                        case "2":
                            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                            stringBuffer.append("签名确认: ");
                            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                            break;
                        case "3":
                        case "4":
                        case "5":
                            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                            stringBuffer.append("总数量: " + printMessageBean.totalQuanlity);
                            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                            stringBuffer.append("退款总额: " + printMessageBean.total_price);
                            // Unlike the order payment list, refund payments are not filtered by
                            // internalAccounting and no balance is shown.
                            if (printMessageBean.payItemList != null) {
                                for (int i = 0; i < printMessageBean.payItemList.size(); i++) {
                                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                                    XBeanColumnText[] columnTexts = {
                                            new XBeanColumnText(16, 0, 0, printMessageBean.payItemList.get(i).type + ": " + printMessageBean.payItemList.get(i).money)
                                    };
                                    XPrinterCommandUtils.printEachColumnTextESC(stringBuffer, paperSize, false, columnTexts);
                                }
                            }
                            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                            if (!printMessageBean.member.equals("零售会员")) {
                                stringBuffer.append("退还积分: " + printMessageBean.thisIntegral);
                                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                                stringBuffer.append("剩余积分: " + printMessageBean.remainIntegral);
                                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                            }
                            break;
                    }
                } else if ("memberFW_hexiao".equals(printMessageBean.printType)) {
                    // The service-use receipt shows the service name, times used, times remaining,
                    // and the validity range as beginDate "~" endDate.
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append("项目名称: " + printMessageBean.serviceName);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("消费次数: " + printMessageBean.useTimes);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("剩余次数: " + printMessageBean.surplusTimes);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("有效期: " + printMessageBean.beginDate+"~"+printMessageBean.endDate);
                }
                break;
        }

        // Remarks and extra-information section: another if/else chain on printType.
        if ("exchange".equals(printMessageBean.printType)) {
            switch (printMessageBean.receiptTemplate) {
                case "1":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("备注: " + printMessageBean.remark);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    isQrcode = false;
                    break;
                case "2":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("备注: " + printMessageBean.remark);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("打印时间: " + printMessageBean.printDate);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
                case "3":
                case "4":
                case "5":
                    // Exchange templates 3 to 5 print only the print time here, straight after the
                    // totals.
                    stringBuffer.append("打印时间: " + printMessageBean.printDate);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
            }
        } else if ("delivery".equals(printMessageBean.printType)) {
            switch (printMessageBean.receiptTemplate) {
                case "2":
                    stringBuffer.append("打印时间: " + printMessageBean.printDate);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
            }

            // "shsm" is matched ignoring case, as in the title and item sections.
            if ("shsm".equalsIgnoreCase(printMessageBean.deliveryType)) {
                // Delivery recipient block for shsm: name with the phone in parentheses as stored,
                // then the address. The phone is not masked here, unlike the order isPeisong block
                // below.
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                stringBuffer.append("配送信息:");
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                stringBuffer.append(printMessageBean.peisongPeopleName + "(" + printMessageBean.peisongPeoplePhone + ")");
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                stringBuffer.append(printMessageBean.peisongAddress);
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        } else if ("order".equals(printMessageBean.printType)) {
            // Most order templates print the remark line even when the remark is empty. Template 8
            // prints cashier and phone here and adds the remark only when it is non-empty.
            // Template 2 prints no remark.
            switch (printMessageBean.receiptTemplate) {
                case "1":
                case "3":
                case "4":
                case "5":
                case "7":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("备注: " + printMessageBean.remark);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
                case "6":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("备注: " + printMessageBean.remark);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("打印时间: " + printMessageBean.printDate);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
                case "8":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append("收银员: " + printMessageBean.cashier);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("电话: " + printMessageBean.service_tel);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    if (!TextUtils.isEmpty(printMessageBean.remark)) {
                        stringBuffer.append("备注: " + printMessageBean.remark);
                        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    }

                    break;
                case "9":
                case "10":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("打印时间: " + printMessageBean.printDate);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("备注: " + printMessageBean.remark);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
            }


            // isPeisong adds the recipient block for any order template. shouhuorenPhone must be
            // non-null because its length is read, and it is masked only when it has exactly 11
            // characters, the same rule as in the header.
            if (printMessageBean.isPeisong) {
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                stringBuffer.append("配送信息:");
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                String shouhuorenPhone = printMessageBean.shouhuorenPhone;
                if (shouhuorenPhone.length() == 11) {
                    shouhuorenPhone = shouhuorenPhone.substring(0, 3) + "****" + shouhuorenPhone.substring(7, 11);
                }
                stringBuffer.append(printMessageBean.shouhuoren + "(" + shouhuorenPhone + ")");
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                stringBuffer.append(printMessageBean.shouhuorenAddress);
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }


        } else if ("Pend".equals(printMessageBean.printType)) {
            switch (printMessageBean.receiptTemplate) {
                case "1":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    // Pend template 1 prints the device's current date in yyyy-MM-dd format at the
                    // moment the receipt is built, not a date taken from the bean.
                    stringBuffer.append(XDateUtils.getStringOfCurrent("yyyy-MM-dd"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
                case "2":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append("备注: " + printMessageBean.remark);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
            }
        }

        // Closing section. This chain lists delivery explicitly, so exchange and unknown types
        // fall through to the final else.
        if("WhsIn".equals(printMessageBean.printType) || "WhsOut".equals(printMessageBean.printType)){
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_PageLine"));
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("打印时间: " + printMessageBean.printDate);
            // remark_print is printed at alignment 1 only when it is non-empty. The order and
            // memberFW_hexiao branches use the same block.
            if (!TextUtils.isEmpty(printMessageBean.remark_print)) {
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                stringBuffer.append(printMessageBean.remark_print);
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        }else if("AllotOrder".equals(printMessageBean.printType)) {
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_PageLine"));


            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append("打印时间: " + printMessageBean.printDate);

            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            // The allot order ends with its order number as a barcode: the barcode command takes
            // 80 and the length of orderNo, and the number text follows it. orderNo must be
            // non-null because its length is read.
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer")+printer_api.getPrintCommand("PrintCommand_BarCode", 80,printMessageBean.orderNo.length()));
            stringBuffer.append(printMessageBean.orderNo);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        } else if ("order".equals(printMessageBean.printType)) {
            // Orders close with a page line, then the optional remark_print block, then the
            // greeting for the template.
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_PageLine"));
            if (!TextUtils.isEmpty(printMessageBean.remark_print)) {
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                stringBuffer.append(printMessageBean.remark_print);
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
            // Template 8 has no closing greeting. Templates 7 and 9 add the service phone on its
            // own line below the greeting.
            switch (printMessageBean.receiptTemplate) {
                case "1":
                case "2":
                case "3":
                case "4":
                case "5":
                case "6":
                case "10":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                    stringBuffer.append("谢谢惠顾,欢迎下次光临.");
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
                case "7":
                case "9":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                    stringBuffer.append("谢谢惠顾,欢迎下次光临.");
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                    stringBuffer.append("电话: " + printMessageBean.service_tel);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
            }
        } else if ("Pend".equals(printMessageBean.printType)) {
            switch (printMessageBean.receiptTemplate) {
                // Pend template 2 closes with its own thanks line and the customer-service phone,
                // each at alignment 1; template 1 adds no closing text.
                case "2":
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                    stringBuffer.append("感谢您的支持,欢迎下次光临！");
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                    stringBuffer.append("客服电话: " + printMessageBean.service_tel);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    break;
            }
        } else if ("memberFW_hexiao".equals(printMessageBean.printType)) {
            // memberFW_hexiao has no greeting. It ends with a page line and, when present, the
            // remark_print block.
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_PageLine"));
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
            if (!TextUtils.isEmpty(printMessageBean.remark_print)) {
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                stringBuffer.append(printMessageBean.remark_print);
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        } else if ("delivery".equals(printMessageBean.printType)) {
            // Delivery ends with the thank-you line only, with no page line before it.
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
            stringBuffer.append("谢谢惠顾,欢迎下次光临.");
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        } else {
            // Exchange receipts and any type not named in this chain get a page line and then the
            // thank-you line at alignment 1.
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_PageLine"));
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
            stringBuffer.append("谢谢惠顾,欢迎下次光临.");
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        }
        // The whole text receipt goes out in this single broadcast. The QR code and bottom image
        // are sent separately afterwards, so they follow the text in send order.
        printer1PrintMessage_by_Service(stringBuffer.toString());

        // isQrcode decides whether the QR code bitmap is printed after the receipt
        if ("exchange".equals(printMessageBean.printType)) {
            // Exchange template 1 is the only exchange case that sets the flag to true; templates
            // 2 to 5 set it to false, and templates outside 1 to 5 leave it unchanged.
            switch (printMessageBean.receiptTemplate) {
                case "1":
                    isQrcode = true;
                    break;
                case "2":
                    isQrcode = false;
                    break;
                case "3":
                case "4":
                case "5":
                    isQrcode = false;
                    break;
            }
        } else if ("delivery".equals(printMessageBean.printType)) {
            // Every delivery template sets the flag to false, whatever its value.
            switch (printMessageBean.receiptTemplate) {
                case "1":
                    isQrcode = false;
                    break;
                case "2":
                    isQrcode = false;
                    break;
                default:
                    isQrcode = false;
                    break;
            }
            L.sdk("----printMessageBean.receiptTemplate=" + printMessageBean.receiptTemplate);
        } else if ("order".equals(printMessageBean.printType)) {
            // Order template 1 is the only order template that prints the QR code; every other
            // order template clears the flag.
            switch (printMessageBean.receiptTemplate) {
                case "1":
                    isQrcode = true;
                    break;
                default:
                    isQrcode = false;
                    break;
            }
        } else if ("memberFW_hexiao".equals(printMessageBean.printType)) {
            isQrcode = false;
        } else if ("AllotOrder".equals(printMessageBean.printType)) {
            isQrcode = false;
        }
        // Example: an order with template 1 and a qrCodeBitmap gets the bitmap after the text,
        // using the same three-send framing. The same order with a null bitmap gets nothing extra.
        // A WhsIn print that comes right after it still finds the flag true and prints its own
        // qrCodeBitmap if one is set.
        if (isQrcode) {
            Bitmap qrCodeBitmap = printMessageBean.qrCodeBitmap;
            if (qrCodeBitmap != null) {
                printer1PrintMessage_by_Service(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                printer1PrintBitmap_by_Service(qrCodeBitmap);
                printer1PrintMessage_by_Service(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
        }
        // Two new lines are sent after the text and the optional QR code in every case, before any
        // bottom image.
        printer1PrintMessage_by_Service(printer_api.getPrintCommand("PrintCommand_NewLine"));
        printer1PrintMessage_by_Service(printer_api.getPrintCommand("PrintCommand_NewLine"));
        if ("order".equals(printMessageBean.printType) && "10".equals(printMessageBean.receiptTemplate)) {
            Bitmap printImg = printMessageBean.printImg;
            // The bottom image uses the same three-send framing as the title image; a null
            // printImg sends nothing.
            if (printImg != null) {
                printer1PrintMessage_by_Service(printer_api.getPrintCommand("PrintCommand_Initialize_Printer") + printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 1));
                L.sdk("----bottom printImg!=null");
                printer1PrintBitmap_by_Service(printImg);
                printer1PrintMessage_by_Service(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        }


    }

    /**
     * Returns one line: initialize, the title, the value, then a new line. Because the value is a
     * Double, concatenation uses Double.toString, so 3 prints as "3.0" and 2.5 as "2.5". Every
     * caller in this class first checks that the amount is non-zero.
     */
    private String printDiscount(Double discount, String titleCn) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
        stringBuffer.append(titleCn + discount);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        return stringBuffer.toString();
    }

    /**
     * Item block for exchange templates other than 4 and 5. It prints the name, one line per label
     * group, the return unit price, the bundle items, and finally quantity on the left with
     * refundMoney on the right. It reads message_bottom, so it must only run inside the item loop.
     */
    private String printCommonOrder_exchange() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(message_bottom.name);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));

        List<Bean_Lable> labels = message_bottom.labels;
        if (labels != null && labels.size() != 0) {
            String labelStr = "";
            // Each Bean_Lable becomes one line. The names of its labelData entries are joined with
            // commas, skipping any whose trimmed name equals 无, and the result is cut to ten
            // characters plus "..." when longer; labelPrice goes on the right. Example: "large",
            // "无", "extra hot" give "large,extra hot" (15 characters), which becomes
            // "large,extr...". labelName must be non-null because trim() is called on it.
            for (Bean_Lable item : labels) {

                List<Bean_LabelData> labelData = item.labelData;
                if (labelData != null && labelData.size() != 0) {
                    String labelNameStr = "";
                    for (Bean_LabelData item0 : labelData) {
                        if (!"无".equals(item0.labelName.trim())) {
                            labelNameStr += item0.labelName + ",";
                        }
                    }
                    // Every kept name adds a trailing comma, so whenever labelNameStr is non-empty
                    // this removes exactly the final comma. When every name is 无 the string stays
                    // empty and the line shows only "* " and the price.
                    if (labelNameStr.length() > 0 && labelNameStr.charAt(labelNameStr.length() - 1) == ',') {
                        labelNameStr = labelNameStr.substring(0, labelNameStr.length() - 1);
                    }
                    labelStr = labelNameStr;
                } else {
                    labelStr = "";
                }

                if (labelStr.length() > 10) {
                    labelStr = labelStr.substring(0, 10) + "...";
                }

                String line_left = "* " + labelStr;
                // labelPrice is turned into text by concatenation with "", so its own string form
                // is printed unchanged.
                String line_right = item.labelPrice + "";
                stringBuffer.append(line_left);
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append(line_right);
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        }


        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
        stringBuffer.append("退货单价: " + message_bottom.price);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));


        List<Bean_DataLine_SearchGood2> bmItems = message_bottom.bmItems;
        if (bmItems != null && bmItems.size() != 0) {
            for (Bean_DataLine_SearchGood2 item : bmItems) {
                // Bundle items: itemName on the left, and "x" followed by realQuantity formatted
                // by formatDoubleX2 on the right.
                stringBuffer.append(item.itemName);

                String line_left = item.itemName;
                String line_right = "x" + XNumberUtils.formatDoubleX2(item.realQuantity);
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append(line_right);

                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        }


        // quantity and refundMoney are printed as stored, with no number formatting.
        String line_left = "数量: " + message_bottom.quantity;
        String line_right = "金额: " + message_bottom.refundMoney;
        stringBuffer.append(line_left);
        stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
        stringBuffer.append(line_right);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        return stringBuffer.toString();
    }

    /**
     * Item block for exchange template 4. It matches printCommonOrder_exchange except that the
     * last amount is labelled 小计 instead of 金额 and a final line shows daogouCode.
     */
    private String printCommonOrder_exchange_4() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(message_bottom.name);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        List<Bean_Lable> labels = message_bottom.labels;
        if (labels != null && labels.size() != 0) {
            String labelStr = "";
            for (Bean_Lable item : labels) {

                List<Bean_LabelData> labelData = item.labelData;
                if (labelData != null && labelData.size() != 0) {
                    String labelNameStr = "";
                    for (Bean_LabelData item0 : labelData) {
                        if (!"无".equals(item0.labelName.trim())) {
                            labelNameStr += item0.labelName + ",";
                        }
                    }
                    if (labelNameStr.length() > 0 && labelNameStr.charAt(labelNameStr.length() - 1) == ',') {
                        labelNameStr = labelNameStr.substring(0, labelNameStr.length() - 1);
                    }
                    labelStr = labelNameStr;
                } else {
                    labelStr = "";
                }

                if (labelStr.length() > 10) {
                    labelStr = labelStr.substring(0, 10) + "...";
                }

                String line_left = "* " + labelStr;
                String line_right = item.labelPrice + "";
                stringBuffer.append(line_left);
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append(line_right);
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        }


        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
        stringBuffer.append("退货单价: " + message_bottom.price);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));

        List<Bean_DataLine_SearchGood2> bmItems = message_bottom.bmItems;
        if (bmItems != null && bmItems.size() != 0) {
            for (Bean_DataLine_SearchGood2 item : bmItems) {
                stringBuffer.append(item.itemName);

                String line_left = item.itemName;
                String line_right = "x" + XNumberUtils.formatDoubleX2(item.realQuantity);
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append(line_right);

                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        }

        // Built here, but appended only after the quantity and subtotal line.
        String daogouStr = "服务导购: " + message_bottom.daogouCode;


        String line_left = "数量: " + message_bottom.quantity;
        String line_right = "小计: " + message_bottom.refundMoney;
        stringBuffer.append(line_left);
        stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
        stringBuffer.append(line_right);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));

        stringBuffer.append(daogouStr);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        return stringBuffer.toString();
    }

    /**
     * Item block for exchange template 5. It is identical to template 4 except that the closing
     * line shows daogou rather than daogouCode.
     */
    private String printCommonOrder_exchange_5() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(message_bottom.name);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));

        List<Bean_Lable> labels = message_bottom.labels;
        if (labels != null && labels.size() != 0) {
            String labelStr = "";
            for (Bean_Lable item : labels) {

                List<Bean_LabelData> labelData = item.labelData;
                if (labelData != null && labelData.size() != 0) {
                    String labelNameStr = "";
                    for (Bean_LabelData item0 : labelData) {
                        if (!"无".equals(item0.labelName.trim())) {
                            labelNameStr += item0.labelName + ",";
                        }
                    }
                    if (labelNameStr.length() > 0 && labelNameStr.charAt(labelNameStr.length() - 1) == ',') {
                        labelNameStr = labelNameStr.substring(0, labelNameStr.length() - 1);
                    }
                    labelStr = labelNameStr;
                } else {
                    labelStr = "";
                }

                if (labelStr.length() > 10) {
                    labelStr = labelStr.substring(0, 10) + "...";
                }

                String line_left = "* " + labelStr;
                String line_right = item.labelPrice + "";
                stringBuffer.append(line_left);
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append(line_right);
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        }


        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
        stringBuffer.append("退货单价: " + message_bottom.price);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));

        List<Bean_DataLine_SearchGood2> bmItems = message_bottom.bmItems;
        if (bmItems != null && bmItems.size() != 0) {
            for (Bean_DataLine_SearchGood2 item : bmItems) {
                stringBuffer.append(item.itemName);

                String line_left = item.itemName;
                String line_right = "x" + XNumberUtils.formatDoubleX2(item.realQuantity);
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append(line_right);

                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        }

        String daogouStr = "服务导购: " + message_bottom.daogou;


        String line_left = "数量: " + message_bottom.quantity;
        String line_right = "小计: " + message_bottom.refundMoney;
        stringBuffer.append(line_left);
        stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
        stringBuffer.append(line_right);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));

        stringBuffer.append(daogouStr);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        return stringBuffer.toString();
    }

    /**
     * Item block for order templates 1 to 6 (2 and 3 have a barcode line above it). It prints the
     * name with any promotion tag, the label lines, a price line ending in "x" and the quantity,
     * the bundle items, Booking progress, and then a subtotal at alignment 2. The subtotal is the
     * labelMoney of every label plus promotionTotal for promoted items, or plus sum otherwise.
     */
    private String printCommonOrder() {
        StringBuffer stringBuffer = new StringBuffer();
        // A promoted item shows its tag inside 【】 after the name only when promotionTag is
        // non-empty.
        if ("Y".equals(message_bottom.isPromotion)) {
            stringBuffer.append(message_bottom.name + (TextUtils.isEmpty(message_bottom.promotionTag) ? "" : " 【" + message_bottom.promotionTag + "】"));
        } else {
            stringBuffer.append(message_bottom.name);
        }
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        List<Bean_Lable> labels = message_bottom.labels;
        if (labels != null && labels.size() != 0) {
            String labelStr = "";
            for (Bean_Lable item : labels) {

                List<Bean_LabelData> labelData = item.labelData;
                if (labelData != null && labelData.size() != 0) {
                    String labelNameStr = "";
                    for (Bean_LabelData item0 : labelData) {
                        if (!"无".equals(item0.labelName.trim())) {
                            labelNameStr += item0.labelName + ",";
                        }
                    }
                    if (labelNameStr.length() > 0 && labelNameStr.charAt(labelNameStr.length() - 1) == ',') {
                        labelNameStr = labelNameStr.substring(0, labelNameStr.length() - 1);
                    }
                    labelStr = labelNameStr;
                } else {
                    labelStr = "";
                }

                if (labelStr.length() > 10) {
                    labelStr = labelStr.substring(0, 10) + "...";
                }

                String line_left = "* " + labelStr;
                String line_right = item.labelPrice + "";
                stringBuffer.append(line_left);
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append(line_right);
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        }


        // Choice of price line. When realPrice, parsed by string2Double, is greater than
        // salePrice, only realPrice is shown. Otherwise price is shown, followed by promotionPrice
        // for promoted items. Example: realPrice "12" and salePrice 10 give "零售价: 12"; realPrice
        // "8", salePrice 10 and a promotion give the price followed by "  优惠价: " and
        // promotionPrice.
        double realPrice = XNumberUtils.string2Double(message_bottom.realPrice);
        if (realPrice > message_bottom.salePrice) {
            stringBuffer.append("零售价: " + message_bottom.realPrice);

            String line_left = "零售价: " + message_bottom.realPrice;
            String line_right = "x" + message_bottom.quantity;
            // The gap is computed from exactly the left-hand text printed above, so the "x" and
            // quantity appended after the branch land on the right. If the printed left text
            // changes, the line_left passed here must change with it.
            stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
        } else {
            stringBuffer.append("零售价: " + message_bottom.price);

            if ("Y".equals(message_bottom.isPromotion)) {
                stringBuffer.append("  优惠价: " + message_bottom.promotionPrice);
                String line_left = "零售价: " + message_bottom.price + "  优惠价: " + message_bottom.promotionPrice;
                String line_right = "x" + message_bottom.quantity;
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
            } else {
                String line_left = "零售价: " + message_bottom.price;
                String line_right = "x" + message_bottom.quantity;
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
            }

        }
        stringBuffer.append("x" + message_bottom.quantity);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));


        List<Bean_DataLine_SearchGood2> bmItems = message_bottom.bmItems;
        if (bmItems != null && bmItems.size() != 0) {
            for (Bean_DataLine_SearchGood2 item : bmItems) {
                stringBuffer.append(item.itemName);

                String line_left = item.itemName;
                String line_right = "x" + XNumberUtils.formatDoubleX2(item.realQuantity);
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append(line_right);

                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        }

        // Only items whose docType is Booking print the ytNum and dtNum line.
        if ("Booking".equals(message_bottom.docType)) {
            stringBuffer.append("已提: " + message_bottom.ytNum + "  剩余: " + message_bottom.dtNum);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        }

        // Worked subtotal: labels with labelMoney 2.0 and 3.0, not promoted, sum "20" gives 0 +
        // 2.0 + 3.0 + 20.0 = 25.0, printed as "小计: 25.0". isPromotion must be non-null because
        // equals is called on it. sum or promotionTotal must parse as a number, or Double.valueOf
        // throws NumberFormatException.
        double subtotal = 0;
        if (labels != null) {
            for (Bean_Lable item : labels) {
                L.sdk("----labelMoney=" + item.labelMoney);
                subtotal = subtotal + item.labelMoney;
            }
        }
        if (message_bottom.isPromotion.equals("Y")) {
            subtotal = subtotal + Double.valueOf(message_bottom.promotionTotal);
        } else {
            subtotal = subtotal + Double.valueOf(message_bottom.sum);
        }
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 2));
        stringBuffer.append("小计: " + subtotal);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        return stringBuffer.toString();
    }

    /**
     * Item block for order template 9. It differs from printCommonOrder in three ways: promoted
     * items show realPrice as 实付价 with a discount percentage, the subtotal always uses sum, and
     * the block ends with a daogou line placed according to isSameDaoGou. i and size are the loop
     * index and list size passed by the caller.
     */
    private String printCommonOrder_9(int i, int size) {
        StringBuffer stringBuffer = new StringBuffer();
        if ("Y".equals(message_bottom.isPromotion)) {
            stringBuffer.append(message_bottom.name + (TextUtils.isEmpty(message_bottom.promotionTag) ? "" : " 【" + message_bottom.promotionTag + "】"));
        } else {
            stringBuffer.append(message_bottom.name);
        }
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        List<Bean_Lable> labels = message_bottom.labels;
        if (labels != null && labels.size() != 0) {
            String labelStr = "";
            for (Bean_Lable item : labels) {

                List<Bean_LabelData> labelData = item.labelData;
                if (labelData != null && labelData.size() != 0) {
                    String labelNameStr = "";
                    for (Bean_LabelData item0 : labelData) {
                        if (!"无".equals(item0.labelName.trim())) {
                            labelNameStr += item0.labelName + ",";
                        }
                    }
                    if (labelNameStr.length() > 0 && labelNameStr.charAt(labelNameStr.length() - 1) == ',') {
                        labelNameStr = labelNameStr.substring(0, labelNameStr.length() - 1);
                    }
                    labelStr = labelNameStr;
                } else {
                    labelStr = "";
                }

                if (labelStr.length() > 10) {
                    labelStr = labelStr.substring(0, 10) + "...";
                }

                String line_left = "* " + labelStr;
                String line_right = item.labelPrice + "";
                stringBuffer.append(line_left);
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append(line_right);
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        }


        double realPrice = XNumberUtils.string2Double(message_bottom.realPrice);
        if (realPrice > message_bottom.salePrice) {
            stringBuffer.append("零售价: " + message_bottom.realPrice);

            String line_left = "零售价: " + message_bottom.realPrice;
            String line_right = "x" + message_bottom.quantity;
            stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
            stringBuffer.append("x" + message_bottom.quantity);
        } else {
            stringBuffer.append("零售价: " + message_bottom.price);
            if ("Y".equals(message_bottom.isPromotion)) {
                stringBuffer.append("  实付价: " + message_bottom.realPrice);
                String line_left = "零售价: " + message_bottom.price + "  实付价: " + message_bottom.realPrice;
                String line_right = "x" + message_bottom.quantity;
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append("x" + message_bottom.quantity);
                // The percentage is realPrice / price * 100 and is only computed for a non-zero
                // price, so it never divides by zero. Example: price "10" and realPrice "8" give
                // 80.0, which is printed through formatDoubleX2 followed by %. Both strings must
                // parse, or parseDouble throws NumberFormatException.
                if (Double.parseDouble(message_bottom.price) != 0) {
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    double discountPercent = Double.parseDouble(message_bottom.realPrice) / Double.parseDouble(message_bottom.price) * 100;
                    stringBuffer.append("折扣:" + XNumberUtils.formatDoubleX2(discountPercent) + "%");
                }
            } else {
                String line_left = "零售价: " + message_bottom.price;
                String line_right = "x" + message_bottom.quantity;
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append("x" + message_bottom.quantity);
            }

        }
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));


        List<Bean_DataLine_SearchGood2> bmItems = message_bottom.bmItems;
        if (bmItems != null && bmItems.size() != 0) {
            for (Bean_DataLine_SearchGood2 item : bmItems) {
                stringBuffer.append(item.itemName);

                String line_left = item.itemName;
                String line_right = "x" + XNumberUtils.formatDoubleX2(item.realQuantity);
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append(line_right);

                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        }

        if ("Booking".equals(message_bottom.docType)) {
            stringBuffer.append("已提: " + message_bottom.ytNum + "  剩余: " + message_bottom.dtNum);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        }

        double subtotal = 0;
        if (labels != null) {
            for (Bean_Lable item : labels) {
                L.sdk("----labelMoney=" + item.labelMoney);
                subtotal = subtotal + item.labelMoney;
            }
        }
        // Template 9 always adds sum, even for promoted items, whereas printCommonOrder uses
        // promotionTotal for them.
        subtotal = subtotal + Double.valueOf(message_bottom.sum);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 2));
        stringBuffer.append("小计: " + subtotal);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));


        // with one shared shopping guide it is printed only after the last item
        if (isSameDaoGou) {
            // Example with isSameDaoGou set and three items: i = 0 and i = 1 print no daogou line,
            // and i = 2 prints the daogou of that last item.
            if (i == size - 1) {
                stringBuffer.append("服务导购: " + message_bottom.daogou);
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        } else {
            stringBuffer.append("服务导购: " + message_bottom.daogou);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        }

        return stringBuffer.toString();

    }

    /**
     * Item block for order template 10. Its price lines match printCommonOrder (优惠价 for promoted
     * items, no percentage), and its daogou placement matches printCommonOrder_9.
     */
    private String printCommonOrder_10(int i, int size) {
        StringBuffer stringBuffer = new StringBuffer();
        if ("Y".equals(message_bottom.isPromotion)) {
            stringBuffer.append(message_bottom.name + (TextUtils.isEmpty(message_bottom.promotionTag) ? "" : " 【" + message_bottom.promotionTag + "】"));
        } else {
            stringBuffer.append(message_bottom.name);
        }
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        List<Bean_Lable> labels = message_bottom.labels;
        if (labels != null && labels.size() != 0) {
            String labelStr = "";
            for (Bean_Lable item : labels) {

                List<Bean_LabelData> labelData = item.labelData;
                if (labelData != null && labelData.size() != 0) {
                    String labelNameStr = "";
                    for (Bean_LabelData item0 : labelData) {
                        if (!"无".equals(item0.labelName.trim())) {
                            labelNameStr += item0.labelName + ",";
                        }
                    }
                    if (labelNameStr.length() > 0 && labelNameStr.charAt(labelNameStr.length() - 1) == ',') {
                        labelNameStr = labelNameStr.substring(0, labelNameStr.length() - 1);
                    }
                    labelStr = labelNameStr;
                } else {
                    labelStr = "";
                }

                if (labelStr.length() > 10) {
                    labelStr = labelStr.substring(0, 10) + "...";
                }

                String line_left = "* " + labelStr;
                String line_right = item.labelPrice + "";
                stringBuffer.append(line_left);
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append(line_right);
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        }


        double realPrice = XNumberUtils.string2Double(message_bottom.realPrice);
        if (realPrice > message_bottom.salePrice) {
            stringBuffer.append("零售价: " + message_bottom.realPrice);

            String line_left = "零售价: " + message_bottom.realPrice;
            String line_right = "x" + message_bottom.quantity;
            stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
        } else {
            stringBuffer.append("零售价: " + message_bottom.price);
            if ("Y".equals(message_bottom.isPromotion)) {
                stringBuffer.append("  优惠价: " + message_bottom.promotionPrice);
                String line_left = "零售价: " + message_bottom.price + "  优惠价: " + message_bottom.promotionPrice;
                String line_right = "x" + message_bottom.quantity;
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
            } else {
                String line_left = "零售价: " + message_bottom.price;
                String line_right = "x" + message_bottom.quantity;
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
            }

        }
        stringBuffer.append("x" + message_bottom.quantity);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));


        List<Bean_DataLine_SearchGood2> bmItems = message_bottom.bmItems;
        if (bmItems != null && bmItems.size() != 0) {
            for (Bean_DataLine_SearchGood2 item : bmItems) {
                stringBuffer.append(item.itemName);

                String line_left = item.itemName;
                String line_right = "x" + XNumberUtils.formatDoubleX2(item.realQuantity);
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append(line_right);

                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        }

        if ("Booking".equals(message_bottom.docType)) {
            stringBuffer.append("已提: " + message_bottom.ytNum + "  剩余: " + message_bottom.dtNum);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        }

        double subtotal = 0;
        if (labels != null) {
            for (Bean_Lable item : labels) {
                L.sdk("----labelMoney=" + item.labelMoney);
                subtotal = subtotal + item.labelMoney;
            }
        }
        // Promoted items add promotionTotal, as printCommonOrder does, rather than sum.
        if (message_bottom.isPromotion.equals("Y")) {
            subtotal = subtotal + Double.valueOf(message_bottom.promotionTotal);
        } else {
            subtotal = subtotal + Double.valueOf(message_bottom.sum);
        }
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 2));
        // Unlike printCommonOrder, the subtotal passes through formatDouble(2, subtotal) before it is
        // printed.
        stringBuffer.append("小计: " + XNumberUtils.formatDouble(2, subtotal));
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));


        // The same rule as template 9, where the line goes either once after the last item or
        // after every item, driven by the isSameDaoGou field set at the start of the print.
        if (isSameDaoGou) {
            if (i == size - 1) {
                stringBuffer.append("服务导购: " + message_bottom.daogou);
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        } else {
            stringBuffer.append("服务导购: " + message_bottom.daogou);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        }

        return stringBuffer.toString();

    }

    /**
     * Item block for order template 7. Its price lines match template 9 (实付价 and a discount
     * percentage), the subtotal uses sum and formatDouble(2, ...), and every item ends with
     * daogouCode; isSameDaoGou is not read here.
     */
    private String printCommonOrder_7() {

        StringBuffer stringBuffer = new StringBuffer();

        if ("Y".equals(message_bottom.isPromotion)) {
            stringBuffer.append(message_bottom.name + (TextUtils.isEmpty(message_bottom.promotionTag) ? "" : " 【" + message_bottom.promotionTag + "】"));
        } else {
            stringBuffer.append(message_bottom.name);
        }
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        List<Bean_Lable> labels = message_bottom.labels;
        if (labels != null && labels.size() != 0) {
            String labelStr = "";
            for (Bean_Lable item : labels) {

                List<Bean_LabelData> labelData = item.labelData;
                if (labelData != null && labelData.size() != 0) {
                    String labelNameStr = "";
                    for (Bean_LabelData item0 : labelData) {
                        if (!"无".equals(item0.labelName.trim())) {
                            labelNameStr += item0.labelName + ",";
                        }
                    }
                    if (labelNameStr.length() > 0 && labelNameStr.charAt(labelNameStr.length() - 1) == ',') {
                        labelNameStr = labelNameStr.substring(0, labelNameStr.length() - 1);
                    }
                    labelStr = labelNameStr;
                } else {
                    labelStr = "";
                }

                if (labelStr.length() > 10) {
                    labelStr = labelStr.substring(0, 10) + "...";
                }

                String line_left = "* " + labelStr;
                String line_right = item.labelPrice + "";
                stringBuffer.append(line_left);
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append(line_right);
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        }


        double realPrice = XNumberUtils.string2Double(message_bottom.realPrice);
        if (realPrice > message_bottom.salePrice) {
            stringBuffer.append("零售价: " + message_bottom.realPrice);
            String line_left = "零售价: " + message_bottom.realPrice;
            String line_right = "x" + message_bottom.quantity;
            stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
            stringBuffer.append("x" + message_bottom.quantity);
        } else {
            stringBuffer.append("零售价: " + message_bottom.price);
            if ("Y".equals(message_bottom.isPromotion)) {
                stringBuffer.append("  实付价: " + message_bottom.realPrice);
                String line_left = "零售价: " + message_bottom.price + "  实付价: " + message_bottom.realPrice;
                String line_right = "x" + message_bottom.quantity;
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append("x" + message_bottom.quantity);
                // Same non-zero-price guard and realPrice / price * 100 formula as template 9.
                if (Double.parseDouble(message_bottom.price) != 0) {
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                    double discountPercent = Double.parseDouble(message_bottom.realPrice) / Double.parseDouble(message_bottom.price) * 100;
                    stringBuffer.append("折扣:" + XNumberUtils.formatDoubleX2(discountPercent) + "%");
                }
            } else {
                String line_left = "零售价: " + message_bottom.price;
                String line_right = "x" + message_bottom.quantity;
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append("x" + message_bottom.quantity);
            }

        }
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));


        List<Bean_DataLine_SearchGood2> bmItems = message_bottom.bmItems;
        if (bmItems != null && bmItems.size() != 0) {
            for (Bean_DataLine_SearchGood2 item : bmItems) {
                stringBuffer.append(item.itemName);

                String line_left = item.itemName;
                String line_right = "x" + XNumberUtils.formatDoubleX2(item.realQuantity);
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append(line_right);

                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        }

        if ("Booking".equals(message_bottom.docType)) {
            stringBuffer.append("已提: " + message_bottom.ytNum + "  剩余: " + message_bottom.dtNum);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        }


        double subtotal = 0;
        if (labels != null) {
            for (Bean_Lable item : labels) {
                L.sdk("----labelMoney=" + item.labelMoney);
                subtotal = subtotal + item.labelMoney;
            }
        }
        subtotal = subtotal + Double.valueOf(message_bottom.sum);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Text_Align_justification", 2));
        stringBuffer.append("小计: " + XNumberUtils.formatDouble(2, subtotal));
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));

        stringBuffer.append("服务导购: " + message_bottom.daogouCode);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        return stringBuffer.toString();
    }

    /**
     * Item block for order template 8, the 80-wide layout. It prints a name line and the label
     * lines, then one line with specName on the left and quantity x realPrice plus the sum on the
     * right, matching the column row printed before the loop. Promoted items can get an extra
     * original-price and discount line.
     */
    private String printCommonOrder_8() {
        StringBuffer stringBuffer = new StringBuffer();
        String name = "";
        if ("Y".equals(message_bottom.isPromotion)) {
            name = message_bottom.name + (TextUtils.isEmpty(message_bottom.promotionTag) ? "" : " 【" + message_bottom.promotionTag + "】");
        } else {
            name = message_bottom.name;
        }
        String name_2 = "";
        // This test ignores case, while the tag above needs exactly "Y"; a lowercase "y" takes
        // this branch but prints the name without its tag.
        if ("Y".equalsIgnoreCase(message_bottom.isPromotion)) {
            stringBuffer.append(name);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));

            List<Bean_Lable> labels = message_bottom.labels;
            if (labels != null && labels.size() != 0) {
                String labelStr = "";
                for (Bean_Lable item : labels) {

                    List<Bean_LabelData> labelData = item.labelData;
                    if (labelData != null && labelData.size() != 0) {
                        String labelNameStr = "";
                        for (Bean_LabelData item0 : labelData) {
                            if (!"无".equals(item0.labelName.trim())) {
                                labelNameStr += item0.labelName + ",";
                            }
                        }
                        if (labelNameStr.length() > 0 && labelNameStr.charAt(labelNameStr.length() - 1) == ',') {
                            labelNameStr = labelNameStr.substring(0, labelNameStr.length() - 1);
                        }
                        labelStr = labelNameStr;
                    } else {
                        labelStr = "";
                    }

                    if (labelStr.length() > 10) {
                        labelStr = labelStr.substring(0, 10) + "...";
                    }

                    String line_left = "* " + labelStr;
                    String line_right = item.labelPrice + "";
                    stringBuffer.append(line_left);
                    stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                    stringBuffer.append(line_right);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                }
            }

            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
            // A null specName leaves name_2 empty, so the left side is blank and the amounts stand
            // alone on the right.
            if (message_bottom.specName != null) {
                name_2 = message_bottom.specName;
            }
            stringBuffer.append(name_2);

            String line_left = name_2;
            // Example: quantity 2, realPrice "5.5" and sum "11" give a right side of "2x5.5  "
            // followed by formatDouble(2, 11.0). sum must parse as a double.
            String line_right = message_bottom.quantity + "x" + message_bottom.realPrice + "  " + XNumberUtils.formatDouble(2, Double.parseDouble(message_bottom.sum));
            stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
            stringBuffer.append(line_right);
            // The extra line appears only for a non-zero price, and only when realPrice does not
            // exceed salePrice. Example: price "10", realPrice "7.5" and salePrice 10 give 75.0
            // before formatDoubleX2, printed after 原价:10.
            if (Double.parseDouble(message_bottom.price) != 0
                    && XNumberUtils.string2Double(message_bottom.realPrice) <= message_bottom.salePrice) {
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                double discountPercent = Double.parseDouble(message_bottom.realPrice) / Double.parseDouble(message_bottom.price) * 100;
                stringBuffer.append("原价:" + message_bottom.price + "  折扣:" + XNumberUtils.formatDoubleX2(discountPercent) + "%");
            }
        } else {
            stringBuffer.append(name);
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));

            List<Bean_Lable> labels = message_bottom.labels;
            if (labels != null && labels.size() != 0) {
                String labelStr = "";
                for (Bean_Lable item : labels) {

                    List<Bean_LabelData> labelData = item.labelData;
                    if (labelData != null && labelData.size() != 0) {
                        String labelNameStr = "";
                        for (Bean_LabelData item0 : labelData) {
                            if (!"无".equals(item0.labelName.trim())) {
                                labelNameStr += item0.labelName + ",";
                            }
                        }
                        if (labelNameStr.length() > 0 && labelNameStr.charAt(labelNameStr.length() - 1) == ',') {
                            labelNameStr = labelNameStr.substring(0, labelNameStr.length() - 1);
                        }
                        labelStr = labelNameStr;
                    } else {
                        labelStr = "";
                    }

                    if (labelStr.length() > 10) {
                        labelStr = labelStr.substring(0, 10) + "...";
                    }

                    String line_left = "* " + labelStr;
                    String line_right = item.labelPrice + "";
                    stringBuffer.append(line_left);
                    stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                    stringBuffer.append(line_right);
                    stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
                }
            }

            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_Initialize_Printer"));
            if (message_bottom.specName != null) {
                name_2 = message_bottom.specName;
            }
            stringBuffer.append(name_2);

            String line_left = name_2;
            String line_right = message_bottom.quantity + "x" + message_bottom.realPrice + "  " + XNumberUtils.formatDouble(2, Double.parseDouble(message_bottom.sum));
            stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
            stringBuffer.append(line_right);
        }

        // Unlike the other item helpers, the price line here ends without a new line. This block
        // supplies it, either before the bundle items or on its own when there are none.
        List<Bean_DataLine_SearchGood2> bmItems = message_bottom.bmItems;
        if (bmItems != null && bmItems.size() != 0) {
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            for (Bean_DataLine_SearchGood2 item : bmItems) {
                stringBuffer.append(item.itemName);

                String line_left = item.itemName;
                String line_right = "x" + XNumberUtils.formatDoubleX2(item.realQuantity);
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append(line_right);

                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        } else {
            stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        }

        return stringBuffer.toString();
    }

    /**
     * Item block for WhsIn and WhsOut: the name with [skuBarcode] when present, then the price on
     * the left and the quantity on the right of one line, both as stored.
     */
    private String printOrderItem_ruku_chuku() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(message_bottom.name + (TextUtils.isEmpty(message_bottom.skuBarcode) ? "" : "[" + message_bottom.skuBarcode + "]"));
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        stringBuffer.append("零售价: " + message_bottom.price);
        stringBuffer.append(printer_api.getLeftRightAlignSpace("零售价: " + message_bottom.price, "数量: " + message_bottom.quantity));
        stringBuffer.append("数量: " + message_bottom.quantity);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        return stringBuffer.toString();
    }

    /**
     * Item block for AllotOrder: the name with an optional barcode, the price, quantity and dtNum
     * on one line, ytNum on the next, and realPrice under the subtotal label. Every value is
     * printed as stored.
     */
    private String printOrderItem_diaobo() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(message_bottom.name + (TextUtils.isEmpty(message_bottom.skuBarcode) ? "" : "[" + message_bottom.skuBarcode + "]"));
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        stringBuffer.append("零售价: " + message_bottom.price);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        stringBuffer.append("调拨数量: " + message_bottom.quantity);
        stringBuffer.append(printer_api.getLeftRightAlignSpace("调拨数量: " + message_bottom.quantity, "发货数量: " + message_bottom.dtNum));
        stringBuffer.append("发货数量: " + message_bottom.dtNum);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        stringBuffer.append("收货数量: " + message_bottom.ytNum);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        stringBuffer.append("小计: " + message_bottom.realPrice);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        return stringBuffer.toString();
    }

    /**
     * Item block for Pend template 1: the name, followed by specName after a space when it is
     * non-empty, on the left and quantity on the right, under the column titles printed before the
     * loop.
     */
    private String printCommonOrder_pend_1() {
        StringBuffer stringBuffer = new StringBuffer();
        // Example: name "Noodles" with specName "large" gives "Noodles large"; with an empty or
        // null specName only "Noodles" is printed.
        String name = message_bottom.name + (TextUtils.isEmpty(message_bottom.specName) ? "" : " " + message_bottom.specName);
        stringBuffer.append(name);
        stringBuffer.append(printer_api.getLeftRightAlignSpace(name, message_bottom.quantity));
        stringBuffer.append(message_bottom.quantity);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
        return stringBuffer.toString();
    }

    /**
     * Item block for Pend template 2: the same first line as template 1, followed by one line per
     * label group using the same comma-joined, ten-character rule as the other helpers. It prints
     * no prices apart from labelPrice and no subtotal.
     */
    private String printCommonOrder_pend_2() {
        StringBuffer stringBuffer = new StringBuffer();
        String name = message_bottom.name + (TextUtils.isEmpty(message_bottom.specName) ? "" : " " + message_bottom.specName);

        stringBuffer.append(name);
        stringBuffer.append(printer_api.getLeftRightAlignSpace(name, message_bottom.quantity));
        stringBuffer.append(message_bottom.quantity);
        stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));

        List<Bean_Lable> labels = message_bottom.labels;
        if (labels != null && labels.size() != 0) {
            String labelStr = "";
            for (Bean_Lable item : labels) {

                List<Bean_LabelData> labelData = item.labelData;
                if (labelData != null && labelData.size() != 0) {
                    String labelNameStr = "";
                    for (Bean_LabelData item0 : labelData) {
                        if (!"无".equals(item0.labelName.trim())) {
                            labelNameStr += item0.labelName + ",";
                        }
                    }
                    if (labelNameStr.length() > 0 && labelNameStr.charAt(labelNameStr.length() - 1) == ',') {
                        labelNameStr = labelNameStr.substring(0, labelNameStr.length() - 1);
                    }
                    labelStr = labelNameStr;
                } else {
                    labelStr = "";
                }

                if (labelStr.length() > 10) {
                    labelStr = labelStr.substring(0, 10) + "...";
                }

                String line_left = "* " + labelStr;
                String line_right = item.labelPrice + "";
                stringBuffer.append(line_left);
                stringBuffer.append(printer_api.getLeftRightAlignSpace(line_left, line_right));
                stringBuffer.append(line_right);
                stringBuffer.append(printer_api.getPrintCommand("PrintCommand_NewLine"));
            }
        }
        return stringBuffer.toString();
    }

}
