/*
 * Draws product labels on two kinds of Bluetooth label printers and prints them. For each goods
 * entry the user selected, a label shows the name, the spec and the barcode text, each cut to a
 * length limit; a comma-joined list of tag names; and a QR code built from the full barcode. The
 * label is printed once per requested copy. Every label follows the same order of calls: page
 * setup first, then the drawing calls, then the print call that sends the page. Because of that,
 * each copy repeats the whole sequence. The two printer paths use different SDK calls, coordinates
 * and truncation limits. Two methods draw one label from fixed sample strings in the same layout,
 * and another draws a three-section waybill sample on a tall page.
 */
package com.talvonia.tryshopping.x_ui.common.print;

import com.android_print_sdk.bluetooth.BluetoothPrinter;
import com.qr.print.PrintPP_CPCL;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Bean_biaoqian_caigouitem;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Bean_PurchaseItem_caigoushouhuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.util.List;

public class XPrintLabelUtils {

    // ML31 标签打印：每个选中商品按选择的份数逐张打印
    public static void printLabelByML31(BluetoothPrinter printer,List<Bean_DataLine_SearchGood2> list_good){

        // A null list throws here. Entries are skipped unless they are selected and have a
        // positive count, so a count of 3 prints three identical labels.
        for (Bean_DataLine_SearchGood2 eachGood: list_good){
            if (eachGood.isUserSelect && eachGood.userSelectPrintCount > 0) {
                for (int index = 0; index < eachGood.userSelectPrintCount; index++) {

                    // The page is set up again for each copy because labelPrint ends the current
                    // page. The height is 4*80 = 320.
                    printer.setPage(450, 4 * 80);

                    String itemName = eachGood.itemName;
                    // A 25-character name keeps its first 21 characters plus "...", 24 in total. A
                    // null name skips the cut and goes to drawText as is.
                    if (itemName != null && itemName.length() > 21) {
                        itemName = itemName.substring(0, 21) + "...";
                    }
                    printer.drawText(35, 0,410, 70, itemName, 3, 0, 1, false, false);

                    String specName = eachGood.specName;
                    // The same rule as the name, with a 15-character limit.
                    if (specName != null && specName.length() > 15) {
                        specName = specName.substring(0, 15) + "...";
                    }
                    printer.drawText(35, 80,420, 30, specName, 2, 0, 0, false, false);


                    String skuBarcode = eachGood.skuBarcode;//条形码号
                    // 文字只显示截断后的条码，二维码仍用完整条码
                    String skuBarcodeText = skuBarcode;
                    // Only the printed text is shortened. For a 20-digit code, the text shows 16
                    // digits plus "...", while the QR code drawn below still encodes all 20.
                    if (skuBarcodeText != null && skuBarcodeText.length() > 16) {
                        skuBarcodeText = skuBarcodeText.substring(0, 16) + "...";
                    }
                    printer.drawText(35, 120, 230, 30, skuBarcodeText, 2, 0, 1, false, false);


                    List<Bean_biaoqian_caigouitem> mitemLabelList = eachGood.mitemLabelList;//标签号集合
                    StringBuffer sb = new StringBuffer();
                    // A null or empty tag list draws no tag line at all, leaving that area blank.
                    if (mitemLabelList != null && mitemLabelList.size() != 0) {
                        for (int i = 0; i < mitemLabelList.size(); i++) {
                            Bean_biaoqian_caigouitem entity = mitemLabelList.get(i);
                            // The last name gets no trailing comma, so names A, B and C join as
                            // "A,B,C".
                            if (i == mitemLabelList.size() - 1) {
                                sb.append(entity.name);
                            } else {
                                sb.append(entity.name + ",");
                            }
                        }
                        String labelList = sb.toString().trim();
                        // The cut counts characters of the joined string, so it can split a tag
                        // name in the middle.
                        if (labelList.length() > 33) {
                            labelList = labelList.substring(0, 33) + "...";
                        }
                        printer.drawText(35, 160, 230, 100, labelList, 2, 0, 0, false, false);
                    }

                    // The QR code starts at x 280, past the barcode text box, which runs from 35
                    // to 265. The two share the row at y 120 without overlapping.
                    printer.drawQrCode(280, 120, 2, 6, skuBarcode, 0);

                    // Sends the finished page. The loop then starts the next copy from page setup.
                    printer.labelPrint(0, 1);//去打印
                }
            }
        }
    }

    //测试专用方法
    public static void printLabelByML31_Test(BluetoothPrinter printer,List<Bean_PurchaseItem_caigoushouhuoOrderDetail> list) {

        // Lays out one label from fixed, already-truncated strings, so the layout can be checked
        // without goods data. The height is 4*83 = 332.
        printer.setPage(450, 4 * 83);


        printer.drawText(35, 0, 420, 70, "星期一星期二星期三星期四星期五星期六星期日星...", 3, 0, 1, false, false);//商品名称


        printer.drawText(35, 80,420, 30, "规格一规格二规格三规格四规格五...", 2, 0, 0, false, false);//规格


        printer.drawText(35, 120, 230, 30, "1234567890123456...", 2, 0, 1, false, false);//条形码号

        printer.drawText(35, 160, 230, 100, "标签一标签二标签三标签四标签五标签六标签七标签...", 2, 0, 0, false, false);

        printer.drawQrCode(280, 120, 2, 6, "12345678901234567890", 0);

        printer.labelPrint(0, 1);//去打印
    }

    // QR386A 标签打印：每个选中商品按选择的份数逐张打印
    public static void printLabelByQR386A(PrintPP_CPCL cpcl,List<Bean_DataLine_SearchGood2> list_good){

        // Same selection and copy rules as the ML31 path. A null list throws here.
        for (Bean_DataLine_SearchGood2 eachGood: list_good){
            if (eachGood.isUserSelect && eachGood.userSelectPrintCount > 0){
                for (int index = 0; index < eachGood.userSelectPrintCount; index++) {
                    // The page is set up per copy because print ends the page.
                    cpcl.pageSetup(430, 332);

                    String itemName = eachGood.itemName;
                    // The limit here is 22 characters, one more than on the ML31 path.
                    if (itemName != null && itemName.length() > 22){
                        itemName = itemName.substring(0, 22) + "...";
                    }
                    cpcl.drawText(10, 0, 400, 70, itemName, 3, 0, 1, false,
                            false);

                    String specName = eachGood.specName;
                    // The limit here is 14 characters, one fewer than on the ML31 path.
                    if (specName != null && specName.length() > 14){
                        specName = specName.substring(0, 14) + "..." ;
                    }
                    cpcl.drawText(10, 80, 430, 30, specName, 2, 0, 0, false,
                            false);


                    String skuBarcode = eachGood.skuBarcode;//条形码号
                    // 文字只显示截断后的条码，二维码仍用完整条码
                    String skuBarcodeText = skuBarcode;
                    // The text is cut at 16 characters, but the QR code below uses the uncut
                    // value.
                    if (skuBarcodeText != null && skuBarcodeText.length() > 16){
                        skuBarcodeText = skuBarcodeText.substring(0, 16) + "..." ;
                    }
                    // Here y is 4*30 = 120, the same row as the QR code. The text box runs from x
                    // 10 to 260, exactly where the QR code begins.
                    cpcl.drawText(10, 4 * 30, 250, 30,
                            skuBarcodeText, 2, 0, 1,
                            false, false);


                    List<Bean_biaoqian_caigouitem> mitemLabelList = eachGood.mitemLabelList;//标签号集合
                    StringBuffer sb = new StringBuffer();
                    // A null or empty list prints no tag line.
                    if (mitemLabelList != null && mitemLabelList.size() != 0){
                        for (int i=0; i < mitemLabelList.size(); i++) {
                            Bean_biaoqian_caigouitem entity = mitemLabelList.get(i);
                            if (i == mitemLabelList.size() - 1){//最后一个
                                sb.append(entity.name);
                            }else {
                                sb.append(entity.name + ",");
                            }
                        }
                        String labelList = sb.toString().trim();
                        // The joined tag text is allowed 37 characters here, against 33 on ML31.
                        if (labelList.length() > 37){
                            labelList = labelList.substring(0 , 37) + "...";
                        }
                        // Here y is 4*40 = 160, below the barcode row. The 90-high box leaves room
                        // for wrapped tag text.
                        cpcl.drawText(10, 4 * 40, 250, 90,
                                labelList, 2, 0, 0,
                                false, false);
                    }


                    // Encodes the full barcode, so scanning recovers what the truncated text
                    // hides.
                    cpcl.drawQrCode(260, 120, skuBarcode, 0, 6, 20);

                    // Prints the page, ending this copy.
                    cpcl.print(0, 0);
                }
            }
        }

    }

    public static void printLabelByQR386A_Test(PrintPP_CPCL cpcl,List<Bean_PurchaseItem_caigoushouhuoOrderDetail> list){

        // Fixed sample label using the QR386A calls. The page here is 450 wide, against 430 in
        // printLabelByQR386A.
        cpcl.pageSetup(450, 332);

        cpcl.drawText(0, 0, 430, 70, "星期一星期二星期三星期四星期五星期六星期日星期一...", 3, 0, 1, false,
                false);

        cpcl.drawText(0, 80, 430, 30, "规格一规格二规格三规格四规格五...", 2, 0, 0, false,
                false);


        cpcl.drawText(0, 120, 250, 30,
                "12345678901234567...", 2, 0, 1,
                false, false);//条形码号

        cpcl.drawText(0, 160, 250, 90,
                "标签一标签二标签三标签四标签五标签六标签七标签一标签二标签三标签四标签五标签...", 2, 0, 0,
                false, false);


        cpcl.drawQrCode(260, 120, "12345678901234567890", 0, 6, 20);

        cpcl.print(0, 0);

    }

    //QR386A 快递面单打印示例
    public static void print_QR386Ademo(PrintPP_CPCL cpcl){

        //第一行
        cpcl.pageSetup(584, 1416); // 设置纸宽
        // Horizontal rules at y 240, 384 and 552 split the first section. The vertical rules
        // below, at x 40, 408 and 544, frame the caption column, the signature box and the
        // right-hand strip.
        cpcl.drawLine(2, 0, 240, 584, 240, false);
        cpcl.drawLine(2, 0, 384, 584, 384, false);
        cpcl.drawLine(2, 0, 552, 544, 552, false);
        cpcl.drawLine(2, 40, 384, 40, 680, false);
        cpcl.drawLine(2, 408, 552, 408, 680, false);
        cpcl.drawLine(2, 544, 384, 544, 680, false);

        // This drawText overload takes only a position, with no box size.
        cpcl.drawText(22, 152, "210-123-000", 6, 0, 0, false,
                false);// 运单号

        cpcl.drawText(6, 412, 32, 120, "收件人", 3, 0, 1, false,
                false);// 收件人
        cpcl.drawText(46, 392, 480, 32, "张三 13000000001", 3, 0, 1, false,
                false);// 收件人 手机号

        cpcl.drawText(46, 434, 448, 120, "湖南省湘潭市雨湖区 " + "雨湖区政府1234号",
                3, 0, 1, false, false);//收件人 地址

        cpcl.drawText(10, 574, 32, 96, "寄件人", 2, 0, 0, false, false);

        cpcl.drawText(46, 560, 480, 24, "李四 13000000002", 2, 0, 0, false,
                false);
        cpcl.drawText(46, 592, 344, 112, "上海上海市青浦区 " + "华徐公路3029弄" + 28
                + "号", 2, 0, 0, false, false);

        // These go in the box right of x 408 between y 552 and 680, drawn by the rules above.
        cpcl.drawText(418, 560, "签收人：", 2, 0, 0, false, false);// 签收人
        cpcl.drawText(426, 646, "日期：", 2, 0, 0, false, false);// 日期

        // Placed at x 547, right of the vertical rule at 544, in the strip up to the 584 page
        // width.
        cpcl.drawText(547, 512, 32, 96, "派件联", 2, 0, 0, false, false);


        //第二行
        cpcl.drawLine(2, 0, 728, 584, 728, false);
        cpcl.drawLine(2, 0, 856, 552, 856, false);
        cpcl.drawLine(2, 40, 952, 544, 952, false);

        cpcl.drawLine(2, 40, 728, 40, 984, false);
        cpcl.drawLine(2, 290, 952, 290, 984, false);
        cpcl.drawLine(2, 448, 856, 448, 952, false);
        cpcl.drawLine(2, 544, 728, 544, 984, false);


        cpcl.drawText(8, 699, "运单号：1234567890 □订单号：LP123456789", 2, 0, 0,
                false, false);


        cpcl.drawText(6, 744, 32, 96, "收件人", 2, 0, 0, false, false);
        cpcl.drawText(50, 736, 480, 24, "张三 13000000001", 2, 0, 0, false,
                false);
        cpcl.drawText(50, 770, 424, 80, "湖南省湘潭市雨湖区 " + "雨湖区政府1234号", 2,
                0, 0, false, false);


        cpcl.drawText(6, 859, 32, 120, "内容品名", 2, 0, 0, false, false);
        cpcl.drawText(54,864, 332, 136,
                "鞋子、衣服、鞋子、衣服、鞋子、衣服、鞋子、衣服、鞋子、衣服、鞋子、衣服、",
                2, 0, 0, false, false);

        // A single character in the box between the rules at x 448 and 544.
        cpcl.drawText(472,858, "A", 7, 0, 0, false, false);

        cpcl.drawText(46, 956, "数量：1", 2, 0, 0, false, false);
        cpcl.drawText(294, 956, "重量：1kg", 2, 0, 0, false, false);

        cpcl.drawText(547, 808, 32, 96, "收件联", 2, 0, 0, false, false);

        //第三行
        cpcl.drawLine(2, 0, 1096, 584, 1096, false);
        cpcl.drawLine(2, 0, 1196, 544, 1196, false);
        cpcl.drawLine(2, 0, 1296, 544, 1296, false);
        cpcl.drawLine(2, 40, 1386, 544, 1386, false);
        cpcl.drawLine(2, 40, 1096, 40, 1416, false);
        cpcl.drawLine(2, 290, 1396, 290, 1416, false);
        cpcl.drawLine(2, 544, 1096, 544, 1416, false);

        cpcl.drawText(6, 1101, 32, 96, "收件人", 2, 0, 0, false, false);
        cpcl.drawText(58, 1104, 480, 24, "张三 13000000001", 2, 0, 0, false,
                false);
        cpcl.drawText(58, 1136, 456, 64, "湖南省湘潭市雨湖区 " + "雨湖区政府1234号", 2,
                0, 0, false, false);

        cpcl.drawText(6, 1205, 32, 96, "寄件人", 2, 0, 0, false, false);
        cpcl.drawText(46, 1208, 480, 24, "李四 13000000002", 2, 0, 0, false,
                false);
        cpcl.drawText(46, 1240, 456, 72, "上海上海市青浦区 " + "华徐公路3029弄" + 28
                + "号", 2, 0, 0, false, false);

        cpcl.drawText(6, 1305, 32, 120, "内容品名", 2, 0, 0, false, false);
        cpcl.drawText(54, 1312, 432, 156, "衣服", 2, 0, 0, false, false);

        cpcl.drawText(46, 1388, "数量：1", 2, 0, 0, false, false);
        cpcl.drawText(294, 1388, "重量：1kg", 2, 0, 0, false, false);

        cpcl.drawText(547, 1216, 32, 96, "寄件联", 2, 0, 0, false, false);


        // The whole waybill goes out as one page in a single print call.
        cpcl.print(0, 0);

    }
}
