/*
 * Builds TSPL label-printer commands as plain text, each ending in CRLF, for the caller to join
 * and send. A typical job calls getPrintCommand_TSPL with the initialize type first, which sets
 * size and gap and clears the buffer with CLS. It then appends drawing strings from the tspl_
 * helpers and ends with the PRINT type, and tspl_writeCmd turns the finished string into bytes.
 * Every format call uses Locale.US so %d always prints ASCII digits whatever the device locale.
 * The static helpers keep no state.
 */
package hyl.xsdk.sdk.api.android.bluetooth.printer.base;

import hyl.xsdk.sdk.api.android.utils.L;

import java.util.Locale;

public class XBaseTSPLPrintCommandUtils extends XBaseCPCLPrintCommandUtils {

    /**
     * 标签打印命令
     */
    public static final String PrintCommand_TSPL_Initialize_SIZE_GAP = "PrintCommand_TSPL_Initialize_SIZE_GAP";//初始化+标签长宽+间距
    public static final String PrintCommand_TSPL_PRINT = "PrintCommand_TSPL_PRINT";//标签打印
    public static final String PrintCommand_TSPL_openCash = "PrintCommand_TSPL_openCash";


    /**
     * Picks a template by printCommandType, which is matched against this class's constants; an
     * unknown type returns an empty string instead of throwing.
     */
    public static String getPrintCommand_TSPL(String printCommandType, int... ints) {
        String command;
        switch (printCommandType) {
            case PrintCommand_TSPL_Initialize_SIZE_GAP:
                // Exactly three ints are needed: label width, height and gap in mm. For example,
                // (60,40,2) gives "SIZE 60 mm,40 mm" and "GAP 2 mm,0 mm"; any other count gives
                // "".
                if (ints == null || ints.length != 3) {
                    command = "";
                } else {
                    command = "\r\n"
                            + String.format(Locale.US, "SIZE %d mm,%d mm", ints[0], ints[1]) + "\r\n"
                            + String.format(Locale.US, "GAP %d mm,0 mm", ints[2]) + "\r\n"
                            + "REFERENCE 0,0\r\n"
                            + "DENSITY 7\r\n"
                            + "DIRECTION 1,0\r\n"
                            + "SET TEAR ON\r\n"
                            +"CLS\r\n";
                }
                break;
            case PrintCommand_TSPL_PRINT:
                // With no count the job prints one copy; for example, ints {3} gives "PRINT 3".
                // Any ints after the first are ignored.
                if (ints == null || ints.length == 0) {
                    command = String.format(Locale.US, "PRINT %d", 1) + "\r\n";
                } else {
                    command = String.format(Locale.US, "PRINT %d", ints[0]) + "\r\n";
                }
                break;

            case PrintCommand_TSPL_openCash:
                // ints are not read for this type; all three parameters are fixed in the string.
                command=String.format(Locale.US,"CASHDRAWER %d,%d,%d",48,48,49)+"\r\n";
                break;
            default:
                command = "";
                break;
        }
        return command;
    }



    /**
     * 标签打印一维条形码
     */
    public static String tspl_barcode(int x, int y, String content, boolean isShowText, boolean isBarMaxHeight, int rotation) {
        // Prints a Code 128 barcode whose bar height is 96 dots when isBarMaxHeight and 48
        // otherwise. The readable text is shown when isShowText, and the narrow/wide bar widths
        // are fixed at 2 and 4. content is placed between double quotes as given.
        return String.format(Locale.US, "BARCODE %d,%d,\"128\",%d,%d,%d,2,4,\"%s\"", x, y, isBarMaxHeight ? 96 : 48, isShowText ? 1 : 0, rotation, content) + "\r\n";
    }

    /**
     * 标签打印二维码
     */

    public static String tspl_qrcode(int x, int y, boolean isQrMaxSize, String content) {
        // Prints a QR code at error level M in auto mode; the cell width is 8 when isQrMaxSize and
        // 4 otherwise.
        return String.format(Locale.US, "QRCODE %d,%d,M,%d,A,0,\"%s\"", x, y, isQrMaxSize ? 8 : 4, content) + "\r\n";
    }

    /**
     * 标签打印文字
     * scale:1-中,2-最大,其它-最小
     */
    public static String tspl_text(int x, int y, String content, int scale, int rotation) {
        // scale chooses the font multiplication: 1 gives 2x2 and 2 gives 3x3. Any other value, 0
        // and negatives included, falls back to 1x1. All three use the TSS24.BF2 font.
        if (scale == 1)
            return String.format(Locale.US, "TEXT %d,%d,\"TSS24.BF2\",%d,2,2,\"%s\"", x, y, rotation, content) + "\r\n";
        else if (scale == 2)
            return String.format(Locale.US, "TEXT %d,%d,\"TSS24.BF2\",%d,3,3,\"%s\"", x, y, rotation, content) + "\r\n";
        else
            return String.format(Locale.US, "TEXT %d,%d,\"TSS24.BF2\",%d,1,1,\"%s\"", x, y, rotation, content) + "\r\n";
    }

    /**
     * 绘制边框
     */
    public static String tspl_box(int xStart, int yStart, int xEnd, int yEnd, int thickness) {
        // Unlike tspl_line, this takes two corner points rather than a width and height.
        return String.format(Locale.US, "BOX %d,%d,%d,%d,%d", xStart, yStart, xEnd, yEnd, thickness) + "\r\n";
    }

    /**
     * 绘制线条
     */
    public static String tspl_line(int x, int y, int width, int height) {
        // Draws a filled bar, so a horizontal rule is a bar with a small height, for example width
        // 200 and height 2.
        return String.format(Locale.US, "BAR %d,%d,%d,%d", x, y, width, height) + "\r\n";
    }

    /**
     * 反转区域黑白
     */
    public static String tspl_reverse(int x, int y, int width, int height) {
        // Inverts what is already drawn in the area, so it must come after the content it covers.
        return String.format(Locale.US, "REVERSE %d,%d,%d,%d", x, y, width, height) + "\r\n";
    }

    /**
     * 写入命令
     */
    public byte[] tspl_writeCmd(String str_Cmd, boolean isCRLF) {
        byte[] bs = null;
        // When isCRLF is set, CRLF is added here; getBytes uses the platform default charset, so
        // non-ASCII text is encoded by the device setting.
        String str_Cmd_wait = isCRLF ? str_Cmd + "\r\n" : str_Cmd;
        try {
            bs = str_Cmd_wait.getBytes();
        } catch (Exception e) {
            // On failure the error is logged and null is returned, so callers must check for null.
            L.sdk(e);
        }
        return bs;
    }
}
