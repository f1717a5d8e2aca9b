/*
 * Builds CPCL command text: a page header sized from paper width and height, per-text
 * magnification, bold and TEXT lines, and a closing PRINT line. getPrintCommand_CPCL picks the
 * command by selector key, with dots per millimetre taken from the inherited dot1MM, and every
 * line ends in CRLF.
 */
package hyl.xsdk.sdk.api.android.bluetooth.printer.base;

import java.util.Locale;

/**
 * 基础 cpcl
 */
public class XBaseCPCLPrintCommandUtils extends XBasePrintCommandUtils {

    public static final String PrintCommand_CPCL_Initialize_SIZE = "PrintCommand_CPCL_Initialize_SIZE";
    public static final String PrintCommand_CPCL_PRINT = "PrintCommand_CPCL_PRINT";

    /**
     * zoom 1 or 2 sets that magnification on both axes, and any other zoom gives 0 0; the TEXT
     * line always uses font 24, size 0.
     */
    public static String cpcl_text(int x, int y, String text, int zoom, boolean isBold, int font) {
        String dataZoom;
        String dataFont;
        if (zoom == 1) {
            dataZoom = String.format(Locale.US, "SETMAG %d %d", 1, 1) + "\r\n";
        } else if (zoom == 2) {
            dataZoom = String.format(Locale.US, "SETMAG %d %d", 2, 2) + "\r\n";
        } else {
            dataZoom = String.format(Locale.US, "SETMAG %d %d", 0, 0) + "\r\n";
        }

        if (isBold) {
            dataFont = String.format(Locale.US, "SETBOLD %d", 1) + "\r\n";
        } else {
            dataFont = String.format(Locale.US, "SETBOLD %d", 0) + "\r\n";
        }

        String dataText = String.format(Locale.US, "TEXT 24 0 %d %d %s", x, y, text) + "\r\n";

        return dataZoom + dataFont + dataText;
    }

    public static String getPrintCommand_CPCL(String which, int... args) {
        switch (which) {
            case PrintCommand_CPCL_Initialize_SIZE: {
                if (args != null && args.length == 2) {
                    String command = "";
                    int width = args[0];
                    int height = args[1];

                    // A width below 260 selects 200 with offset 12; 260 or more selects 300 with
                    // offset 18.
                    int w = 200;
                    int offset = 12;
                    if (width >= 260) {
                        w = 300;
                        offset = 18;
                    }

                    // Height in millimetres becomes dots: width 300, height 40 gives 12 × 40 − 18
                    // = 462, and width 200, height 40 gives 8 × 40 − 12 = 308.
                    int newHeight = dot1MM(w) * height - offset;

                    command = String.format(Locale.US,
                            "! 0 %d %d %d 1", w, w, newHeight) + "\r\n";
                    return command;
                }
                // Missing args, or a count other than two, yields an empty string.
                return "";
            }
            case PrintCommand_CPCL_PRINT: {
                return "PRINT\r\n";
            }
        }
        // An unknown selector key also returns an empty string.
        return "";
    }

}
