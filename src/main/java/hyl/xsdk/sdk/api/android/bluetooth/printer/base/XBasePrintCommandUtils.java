/*
 * Static helpers for the printer command classes: heartbeat byte arrays, a dots-per-millimetre
 * rule, receipt line capacity by paper width, space padding for centred, right and two-sided
 * lines, and fixed dot sizes for label text, QR codes and barcodes. Padding compares lengths from
 * getBytesLength_GBK against that line capacity, so both count encoded bytes.
 */
package hyl.xsdk.sdk.api.android.bluetooth.printer.base;

import java.nio.charset.Charset;

/**
 * 打印机 Base
 */
public class XBasePrintCommandUtils {

    public static byte[] command_heartbeatPacket_esc = new byte[]{};
    public static byte[] command_heartbeatPacket_tspl = new byte[]{};
    public static byte[] command_heartbeatPacket_cpcl = new byte[]{0x1B, 0x68}; //: 0x1B 0x68
    public static byte[] command_openCashDrawer_esc = new byte[]{};

    public static int dot1MM(int m_dpi) {
        return m_dpi >= 300 ? 12 : 8; //: dpi 300 及以上为 12, 否则为 8
    }

    /**
     * Only 80 gives 48 bytes per line; every other width gives 32.
     */
    public static int getPaperDefaultTextSizeOneLineStringGBKBytesLength(int paperWidth) {
        return paperWidth == 80 ? 48 : 32;
    }

    /**
     * textSize 1 gives 24 or 16, textSize 2 gives 16 or 10, and any other size falls back to the
     * default count.
     */
    public static int getPaperCustomTextSizeOneLineStringGBKBytesLength(int paperWidth, int textSize) {
        if (textSize == 1) {
            return paperWidth == 80 ? 24 : 16;
        } else if (textSize == 2) {
            return paperWidth == 80 ? 16 : 10;
        }
        return getPaperDefaultTextSizeOneLineStringGBKBytesLength(paperWidth);
    }

    // 小票/标签 都可以用此方法
    public static int getBytesLength_GBK(String source) {
        // Null counts as 0; otherwise the length of the encoded bytes, not characters.
        return source == null ? 0 : source.getBytes(Charset.forName("")).length;
    }

    /**
     * 小票 居中辅助
     * <p>
     * 得到多少个空格 英文间距
     */
    public static String getCenterAlignSpaceForPaper(int paperWidth, String centerText) {
        // Width 80 and a 5-byte text: (48 − 5) / 2 = 21 spaces, with the odd space dropped;
        // overlong text gets none.
        int stringLength = getPaperDefaultTextSizeOneLineStringGBKBytesLength(paperWidth);
        int centerLength = stringLength - getBytesLength_GBK(centerText);
        int spaceLength = centerLength / 2;
        if (spaceLength > 0) {
            StringBuffer spaceBuffer = new StringBuffer();
            for (int i = 0; i < spaceLength; i++) {
                spaceBuffer.append(" ");
            }
            return spaceBuffer.toString();
        } else {
            return "";
        }
    }

    public static String getRightAlignSpaceForPaper(String rightText, int paperWidth) {
        int stringLength = getPaperDefaultTextSizeOneLineStringGBKBytesLength(paperWidth);
        // Padding plus text fills the line exactly: a 10-byte text on 32 bytes gets 22 spaces.
        int spaceLength = stringLength - getBytesLength_GBK(rightText);
        if (spaceLength > 0) {
            StringBuffer spaceBuffer = new StringBuffer();
            for (int i = 0; i < spaceLength; i++) {
                spaceBuffer.append(" ");
            }
            return spaceBuffer.toString();
        } else {
            return "";
        }
    }

    public static String getLeftRightAlignSpaceForPaper(String leftText, String rightText, int paperWidth) {
        int stringLength = getPaperDefaultTextSizeOneLineStringGBKBytesLength(paperWidth);
        // When both texts together fill or exceed the line, the result is empty.
        int spaceLength = stringLength - getBytesLength_GBK(leftText) - getBytesLength_GBK(rightText);
        if (spaceLength > 0) {
            StringBuffer spaceBuffer = new StringBuffer();
            for (int i = 0; i < spaceLength; i++) {
                spaceBuffer.append(" ");
            }
            return spaceBuffer.toString();
        } else {
            return "";
        }
    }

    /**
     * 标签 每行可容纳的 GBK 字节数
     */
    public static int getLabelCustomTextSizeOneLineStringGBKBytesLength(int dpi, int labelWidth, int textSizeMagnification) {
        // Each byte is counted as half a character cell: dpi 203 and 40 mm give 320 dots, and
        // magnification 1 (48 dots) gives 320 / 24 = 13.
        int labelLength = labelWidth * dot1MM(dpi);
        int line = getLabelChineseCharTextWidthOrHeightDots(textSizeMagnification);
        int stringLength = labelLength / (line / 2);
        return stringLength;
    }

    /**
     * 标签 二维码高度(点)
     */
    public static int getLabelQrcodeHeightDots(boolean twoCoefficient) {
        int height = 0;
        if (twoCoefficient) {
            height = 184;
        } else {
            height = 92;
        }
        return height;
    }

    /**
     * A single label barcode is 96 + 24 = 120 dots.
     */
    public static int getLabelBarcodeHeightDots(boolean single, boolean isLabel) {
        int height = 0;
        if (single) {
            height = 96;
        } else {
            height = 48;
        }
        if (isLabel) {
            height = height + 24;
        }
        return height;
    }


    public static int getLabelChineseCharTextWidthOrHeightDots(int textSizeMagnification) {
        int height = 0;
        if (textSizeMagnification == 1) {
            height = 48;
        } else if (textSizeMagnification == 2) {
            height = 72;
        } else {
            height = 24;
        }
        return height;
    }
}
