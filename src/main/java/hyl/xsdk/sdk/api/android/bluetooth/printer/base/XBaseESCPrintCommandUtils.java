/*
 * Produces ESC-style receipt data: command strings for alignment, dashed rules, barcodes and QR
 * codes, all built through getPrintCommand_ESC, and raw bytes rasterized from a Bitmap. One bitmap
 * path scales to 240 by 240 and emits 24-dot stripes column by column. The other turns pixel rows
 * into bits, hex and bytes in blocks of at most 255 rows, each led by a four-byte size header.
 */
package hyl.xsdk.sdk.api.android.bluetooth.printer.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;

import java.util.ArrayList;

/**
 * 基础 ESC
 */
public class XBaseESCPrintCommandUtils extends XBaseTSPLPrintCommandUtils {
    /**
     * Selector keys for getPrintCommand_ESC; any other string falls to the default case.
     */
    public static final String PrintCommand_ESC_Initialize_Printer = "PrintCommand_ESC_Initialize_Printer";
    public static final String PrintCommand_ESC_Text_bold = "PrintCommand_ESC_Text_bold";// 加粗
    public static final String PrintCommand_ESC_Text_Size = "PrintCommand_ESC_Text_Size";// 字体大小
    public static final String PrintCommand_ESC_PageLine = "PrintCommand_ESC_PageLine";//纸张宽度
    public static final String PrintCommand_ESC_Text_Align_justification = "PrintCommand_ESC_Text_Align_justification";// 对齐方式
    public static final String PrintCommand_ESC_Text_underline = "PrintCommand_ESC_Text_underline";// 下划线
    public static final String PrintCommand_ESC_Text_Background_black = "PrintCommand_ESC_Text_Background_black";// 黑底白字
    public static final String PrintCommand_ESC_CutPaper = "PrintCommand_ESC_CutPaper";// 切纸
    public static final String PrintCommand_ESC_NewLine = "PrintCommand_ESC_NewLine";// 换行
    public static final String PrintCommand_ESC_openCash = "PrintCommand_ESC_openCash";// 打开钱箱

    /**
     * Digit order must stay 0 to F: binaryStrToHexString maps index to digit and charToByte maps
     * digit back to index. A local hexStr in decodeBitmapToDataList shadows this field.
     */
    private static String hexStr = "0123456789ABCDEF";
    /**
     * binaryArray[i] is the binary text of nibble i, matched index for index with hexStr.
     */
    private static String[] binaryArray = {"0000", "0001", "0010", "0011", "0100", "0101", "0110", "0111", "1000",
            "1001", "1010", "1011", "1100", "1101", "1110", "1111"};

    /**
     * Output order is initialization prefix, alignment character, type character, then the
     * length-prefixed barcode.
     */
    public static String esc_barcode(String barcode, boolean isTxt, boolean isCAndTwo, int alt) {
        if (XStringUtils.isEmpty(barcode)) return "";
        StringBuilder printText = new StringBuilder();
        printText.append(getPrintCommand_ESC(PrintCommand_ESC_Initialize_Printer));
        String surplus = "";
        String position = "";

        // alt 1 and 2 pass through as the alignment value; any other alt becomes 0.
        if (alt == 1) {
            printText.append(getPrintCommand_ESC(PrintCommand_ESC_Text_Align_justification, 1));
        } else if (alt == 2) {
            printText.append(getPrintCommand_ESC(PrintCommand_ESC_Text_Align_justification, 2));
        } else {
            printText.append(getPrintCommand_ESC(PrintCommand_ESC_Text_Align_justification, 0));
        }

        if (isTxt) {
            position = "";
        } else {
            position = "";
        }
        String barcodeType = "" + (char) (isCAndTwo ? 0x32 : 0x50);
        // The length character counts bytes plus 2, not characters: an 8-byte barcode gives char
        // 10, then the text.
        String barcodeAll = "" + (char) (getBytesLength_GBK(barcode) + 0x02) + barcode;
        printText.append(surplus)
                .append(position)
                .append(barcodeType)
                .append(barcodeAll);
        return printText.toString();
    }

    /**
     * Unlike esc_barcode, there is no initialization prefix, and alt other than 1 or 2 adds no
     * alignment character.
     */
    public static String esc_qrcode(String qr_code, boolean componentMagnification, int alt) {
        int codeCommand = 0x05;
        if (componentMagnification) {
            codeCommand = 0x09;
        }
        String altCommand = "";
        if (alt == 1) {
            altCommand = getPrintCommand_ESC(PrintCommand_ESC_Text_Align_justification, 1);
        } else if (alt == 2) {
            altCommand = getPrintCommand_ESC(PrintCommand_ESC_Text_Align_justification, 2);
        }
        int qrLen = getBytesLength_GBK(qr_code);
        String header = "" + (char) codeCommand;
        // Byte length plus 3: a 20-byte payload yields char 23, then the payload.
        String end = "" + (char) (qrLen + 0x03) + qr_code;
        return altCommand + header + "" + end + "";
    }

    /**
     * A null which throws NullPointerException in the String switch; unknown keys return an empty
     * string.
     */
    public static String getPrintCommand_ESC(String which, int... args) {
        String command = "";
        switch (which) {
            case PrintCommand_ESC_Initialize_Printer: {
                char[] codes = new char[]{};
                command = String.valueOf(codes);
                break;
            }//初始化打印机
            case PrintCommand_ESC_Text_bold: {
                command = "";
                break;
            } //字体加粗
            case PrintCommand_ESC_Text_Align_justification: {
                // args[0] is read unchecked, so this key needs an argument; it is emitted as one
                // raw character.
                char codes = (char) args[0];
                String cmd = "" + codes;
                command = cmd;
                break;//对齐方式
            }
            case PrintCommand_ESC_NewLine: {
                char codes = (char) 10;
                command = String.valueOf(codes);
                break;
            }
            case PrintCommand_ESC_Text_Size: {
                if (args != null && args.length != 0) {
                    int cmd = args[0];
                    if (cmd == 1) {
                        command = "";
                    } else if (cmd == 2) {
                        command = "";
                    }
                }
                break;
            }//字体大小
            case PrintCommand_ESC_Text_underline: {
                command = "";
                break;
            } //字体下划线
            case PrintCommand_ESC_Text_Background_black: {
                command = "";
                break;
            } //黑底白字
            case PrintCommand_ESC_PageLine: {
                // args[0] is the paper width: 80 gives 48 dashes, any other width or no argument
                // gives 32, then a newline.
                int pageWidth = args != null && args.length != 0 ? getPaperDefaultTextSizeOneLineStringGBKBytesLength(args[0]) : 32;
                String pageLine = "";
                for (int index = 0; index < pageWidth; index++) {
                    pageLine += "-";
                }

                pageLine += "\n";

                command = pageLine + "";
                break;
            }
            case PrintCommand_ESC_CutPaper: {
                command = "";
                break;
            } //切纸
            case PrintCommand_ESC_openCash: {
                command = "";
                break;
            } //打开钱箱
            default: {
                command = "";
            }
        }
        return command;
    }

    /**
     * Recycles both the caller's bitmap and the scaled copy, so the caller must not use its Bitmap
     * afterwards. For a 240 by 240 result the buffer is 8200 bytes, and ten stripes fill 3 + 10 ×
     * (5 + 720 + 1) = 7263.
     */
    public static byte[] esc_bitmap_qrcode_1(Bitmap bitmap) {
        //位图尺寸调整
        Bitmap newBitmap = XBitmapUtils.compressBitmap(bitmap, 240, 240, Bitmap.Config.RGB_565);

        //打印图片指令
        byte[] data = new byte[newBitmap.getWidth() * newBitmap.getHeight() / 8 + 1000]; // 分配内存大小为：图片宽度*图片高度/8+1000
        data[0] = 0x1B; // 添加 ESC 3 n 设置行间距命令
        data[1] = 0x33;
        data[2] = 0x00;
        //指针，记录位图数据截取的位置
        int k = 3;
        // Comparing against height / 24f keeps a partial last stripe: 240 rows give 10 stripes,
        // 250 give 11, and rows past the bottom read as 0.
        for (int j = 0; j < newBitmap.getHeight() / 24f; j++) {
            data[k++] = 0x1B; // 添加 ESC * m nL nH 点阵图命令
            data[k++] = 0x2A;
            data[k++] = 33;
            // Width splits into low and high bytes: 300 gives nL 44, nH 1.
            data[k++] = (byte) (newBitmap.getWidth() % 256);// nL
            data[k++] = (byte) (newBitmap.getWidth() / 256);// nH
            for (int i = 0; i < newBitmap.getWidth(); i++) { // 根据打印头针数，将图片处理成条形数组
                // Three bytes per column, one per 8-row slice, cover rows j*24 to j*24+23 top to
                // bottom.
                for (int m = 0; m < 3; m++) {
                    for (int n = 0; n < 8; n++) {
                        byte b = px2Byte(i, j * 24 + m * 8 + n, newBitmap);
                        data[k] += data[k] + b;
                    }
                    k++;
                }
            }
            data[k++] = 10;// 换行
        }
        //回收
        bitmap.recycle();
        newBitmap.recycle();
        return data;
    }

    /**
     * Out-of-range coordinates give 0; pure red (255, 0, 0) grays to 76, below 128, so it prints
     * as 1.
     */
    private static byte px2Byte(int x, int y, Bitmap bit) {
        if (x < bit.getWidth() && y < bit.getHeight()) {
            byte b;
            int pixel = bit.getPixel(x, y);
            int red = (pixel & 0x00ff0000) >> 16; // 取高两位
            int green = (pixel & 0x0000ff00) >> 8; // 取中两位
            int blue = pixel & 0x000000ff; // 取低两位
            int lightness = RGB2Gray(red, green, blue);
            if (lightness < 128) {
                b = 1;
            } else {
                b = 0;
            }
            return b;
        } else {
            return 0;
        }
    }

    /**
     * Weights sum to 1, so the truncated result stays within 0 to 255.
     */
    private static int RGB2Gray(int r, int g, int b) {
        int gray = (int) (0.299 * r + 0.587 * g + 0.114 * b); // 灰度转化公式
        return gray;
    }


    public static byte[] esc_bitmap_qrcode_2(Bitmap bitmap) {
        //转换为 byte
        byte[] dataqr = decodeBitmap(bitmap, 255);
        return dataqr;
    }

    /**
     * Totals the block lengths first, then copies in list order, so each header stays ahead of its
     * rows.
     */
    private static byte[] decodeBitmap(Bitmap bmp, int fontHeight) {
        byte[] resultBytes;
        ArrayList<byte[]> resultStr = decodeBitmapToDataList(bmp, fontHeight);
        int size = 0;
        for (byte[] result1 : resultStr) {
            size += result1.length;
        }
        resultBytes = new byte[size];
        int i = 0;
        for (byte[] result2 : resultStr) {
            System.arraycopy(result2, 0, resultBytes, i, result2.length);
            i += result2.length;
        }
        return resultBytes;
    }

    private static ArrayList<byte[]> decodeBitmapToDataList(Bitmap bmp, int fontHeight) {
        // The block height must fit one header byte, so anything outside 1 to 255 becomes 255.
        if (fontHeight <= 0 || fontHeight > 255) {
            fontHeight = 255;
        }
        if (bmp == null) {
            return null;
        }
        int imgWidth = bmp.getWidth();
        int imgHeight = bmp.getHeight();

        if (imgHeight <= 0 || imgWidth <= 0) {
            return null;
        }

        // Rows over 2040 pixels would need more than 255 bytes, so the image is scaled
        // proportionally (4080 wide gives 0.5), handled by the recursive call, and the copy
        // recycled; OutOfMemoryError returns null.
        if (imgWidth > 255 * 8) {
            float ratio = (255 * 8) / (float) imgWidth;
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            try {
                bmp = Bitmap.createBitmap(bmp, 0, 0, imgWidth, imgHeight,
                        matrix, true);
            } catch (OutOfMemoryError e) {
                return null;
            }
            ArrayList<byte[]> scaledList = decodeBitmapToDataList(bmp, fontHeight);
            bmp.recycle();
            return scaledList;
        }

        String postfix = "";
        // Rows are padded to whole bytes: width 100 leaves remainder 4, so byteWidth is 13 and
        // each row gets four '0' bits, 104 in all.
        int remainder = imgWidth % 8;
        int byteWidth = imgWidth / 8;
        if (remainder != 0) {
            byteWidth += 1;
            int n = 8 - remainder;
            for (int i = 0; i < n; i++) {
                postfix += "0";
            }
        }
        // byteWidth as two hex digits, 13 giving "0d"; the width cap above keeps it within two.
        String hexStr = Integer.toHexString(byteWidth);
        if (hexStr.length() > 2) {
            return null;
        } else if (hexStr.length() == 1) {
            hexStr = '0' + hexStr;
        }

        ArrayList<byte[]> dataList = new ArrayList<byte[]>();
        ArrayList<String> hexList = new ArrayList<String>();

        // The "00" suffix makes a little-endian 16-bit width; a 100-pixel block of 255 rows gets
        // the header "0d00ff00".
        hexStr += "00";
        // 600 rows at 255 per block give n 2 and mod 90, so n becomes 3 and the last block holds
        // 90 rows.
        int n = imgHeight / fontHeight;
        int mod = imgHeight % fontHeight;
        n = mod != 0 ? n + 1 : n;
        int h;
        int w;
        for (int i = 0; i < n; i++) {
            // 最后一块只取余下的行
            if (i == n - 1 && mod != 0) {
                h = mod;
            } else {
                h = fontHeight;
            }
            String heightHex = Integer.toHexString(h);
            if (heightHex.length() > 2) {
                return null;
            } else if (heightHex.length() == 1) {
                heightHex = '0' + heightHex;
            }
            heightHex += "00";

            hexList.add(hexStr + heightHex);
            ArrayList<String> list = new ArrayList<String>();
            StringBuffer sb = new StringBuffer();
            for (int j = 0; j < h; j++) {
                sb.delete(0, sb.length());
                for (w = 0; w < imgWidth; w++) {
                    // Earlier blocks are always full height, so block i starts at row i *
                    // fontHeight.
                    int color = bmp.getPixel(w, i * fontHeight + j);
                    int r, g, b, a;
                    // Blends over white: alpha 128 turns channel 0 into 127, and alpha 0 turns any
                    // colour into 255.
                    if (bmp.hasAlpha()) {
                        a = Color.alpha(color);
                        r = Color.red(color);
                        g = Color.green(color);
                        b = Color.blue(color);
                        float da = a / 255f;
                        r = 255 + (int) Math.ceil((r - 255) * da);
                        g = 255 + (int) Math.ceil((g - 255) * da);
                        b = 255 + (int) Math.ceil((b - 255) * da);
                    } else {
                        r = Color.red(color);
                        g = Color.green(color);
                        b = Color.blue(color);
                    }

                    // Only pixels with all three channels above 160 count as paper (0); anything
                    // darker prints (1).
                    if (r > 160 && g > 160 && b > 160) {
                        sb.append("0");
                    } else {
                        sb.append("1");
                    }
                }
                if (remainder != 0) {
                    sb.append(postfix);
                }
                list.add(sb.toString());

            }

            // Row hex strings follow their block header, so hexList runs header, h rows, header,
            // and so on.
            ArrayList<String> bmpHexList = binaryListToHexStringList(list);
            hexList.addAll(bmpHexList);
        }

        String value;
        for (int i = 0; i < hexList.size(); i++) {
            value = hexList.get(i);
            dataList.add(hexStringToBytes(value));
        }

        return dataList;
    }

    /**
     * Takes eight characters at a time, so row lengths must be multiples of 8, which the padding
     * ensures; "10100000" becomes "A0".
     */
    private static ArrayList<String> binaryListToHexStringList(ArrayList<String> list) {
        ArrayList<String> hexList = new ArrayList<String>();
        for (String binaryStr : list) {
            StringBuffer sb = new StringBuffer();
            String str = "";
            for (int i = 0; i < binaryStr.length(); i += 8) {
                str = binaryStr.substring(i, i + 8);
                String hexString = binaryStrToHexString(str);
                sb.append(hexString);
            }
            hexList.add(sb.toString());
        }
        return hexList;
    }

    /**
     * High nibble first, then low, each digit taken from hexStr at the matching binaryArray index;
     * "00001101" gives "0D".
     */
    private static String binaryStrToHexString(String binaryStr) {
        StringBuffer result = new StringBuffer();
        String high = binaryStr.substring(0, 4);
        String low = binaryStr.substring(4, 8);
        for (int i = 0; i < binaryArray.length; i++) {
            if (high.equals(binaryArray[i])) {
                result.append(hexStr.substring(i, i + 1));
            }
        }
        for (int i = 0; i < binaryArray.length; i++) {
            if (low.equals(binaryArray[i])) {
                result.append(hexStr.substring(i, i + 1));
            }
        }
        return result.toString();
    }

    /**
     * Uppercasing lets Integer.toHexString output match hexStr; "0d00" becomes {0x0D, 0x00}. Null
     * or empty gives null, and an odd trailing digit is dropped.
     */
    private static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) ((charToByte(hexChars[pos]) << 4) | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * The index in hexStr is the nibble value; a character outside it gives -1.
     */
    private static byte charToByte(char c) {
        return (byte) hexStr.indexOf(c);
    }

}
