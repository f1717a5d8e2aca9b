/*
 * Builds single TSPL printer commands as GBK-encoded byte arrays. Each static method joins its
 * arguments into one comma-separated command line ending in CRLF and passes it through
 * hexgetBytes. Several commands drop an optional trailing field when its argument is zero, or when
 * the copy count is 1 or less. No state is kept, so callers such as TsplCmd concatenate the
 * returned arrays in the order the printer should run them.
 */
package com.quarevo.kmlabel;

public class TsplCreater {

    // //////////////////////////////TSC系列指令// //////////////////////////////////

    public static byte[] hexgetBytes(String command) {
        // GBK encoding lets CJK text pass through. If encoding fails, the preallocated zero-filled
        // array, one byte per character, is returned instead.
        byte[] bytes = new byte[command.length()];
        try {
            bytes = command.getBytes("gbk");
        } catch (Exception e) {
        }
        return bytes;
    }

    public static byte[] crtiBold(int width) {
        String command = "BOLD " + width + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiBline(float offset, float height) {
        // Floats print through Java's default conversion, so crtiBline(2, 0) writes "BLINE
        // 2.0mm,0.0mm".
        String command = "BLINE " + offset + "mm," + height + "mm" + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiOffset(float offset) {
        String command = "OFFSET " + offset + "mm" + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiQRCode(int x, int y, String ecc_level, int cellwidth, String mode, int rotation, String model, String mask, String content) {
        // Fields are joined in parameter order and the content is appended unquoted after the last
        // comma.
        String command = "QRCODE " + x + "," + y + "," + ecc_level + "," + cellwidth + "," + mode + "," + rotation + "," + model + "," + mask + "," + content + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiBarcode(int x, int y, String code_type, int height, int human_readable, int rotation, int narrow, int wide, int alignment, String content) {
        String command = "BARCODE ";
        // Alignment 0 leaves the alignment field out, giving nine fields; any other value inserts
        // it just before the content.
        if (alignment == 0) {
            command = command + x + "," + y + "," + code_type + "," + height + "," + human_readable + "," + rotation
                    + "," + narrow + "," + wide + "," + content + "\r\n";
        } else {
            command = command + x + "," + y + "," + code_type + "," + height + "," + human_readable + "," + rotation
                    + "," + narrow + "," + wide + "," + alignment + "," + content + "\r\n";
        }
        return hexgetBytes(command);
    }

    public static byte[] crtiSelftest(String s) {
        String command = "SELFTEST " + s + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiDelay(int delay) {
        String command = "DELAY " + delay + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiCut() {
        String command = "CUT" + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiSound(int level, int interval) {
        String command = "SOUND " + level + "," + interval + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiDirection(int symmetry, int direction_reference) {
        // Written in the opposite order to the parameters, so crtiDirection(0, 1) gives "DIRECTION
        // 1,0".
        String command = "DIRECTION " + direction_reference + "," + symmetry + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiGap(int distance, int offset) {
        // Integers get "mm" appended, so crtiGap(2, 0) gives "GAP 2mm,0mm".
        String command = "GAP " + distance + "mm" + "," + offset + "mm\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiReference(int x, int y) {
        String command = "REFERENCE " + x + "," + y + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiShift(int offset) {
        String command = "SHIFT " + offset + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiSpeed(String speed) {
        // The speed string is inserted verbatim, with no unit or range check.
        String command = "SPEED " + speed + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiClear() {
        String command = "CLS\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiFeed(int length) {
        String command = "FEED " + length + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiFormFeed() {
        String command = "FORMFEED \r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiBackFeed(int length) {
        String command = "BACKFEED " + length + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiBackup(int length) {
        String command = "BACKUP " + length + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiSize(int width, int height) {
        // Both sizes are whole millimetres, so crtiSize(40, 30) gives "SIZE 40mm,30mm".
        String command = "SIZE " + width + "mm" + "," + height + "mm" + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiPrint(int set, int copy) {
        String command = "PRINT ";
        // The copy field is added only when copy exceeds 1: crtiPrint(1, 1) gives "PRINT 1" and
        // crtiPrint(1, 3) gives "PRINT 1,3". A zero or negative copy also takes the short form.
        if (copy > 1) {
            command = command + set + "," + copy + "\r\n";
        } else {
            command = command + set + "\r\n";
        }
        return hexgetBytes(command);
    }

    public static byte[] crtiBar(int x, int y, int width, int height) {
        String command = "BAR " + x + "," + y + "," + width + "," + height + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiBox(int xstart, int ystart, int xend, int yend,
                                 int thickness, int radius) {
        String command = "BOX ";
        // A zero radius leaves the radius field out, giving the five-field form.
        if (radius == 0) {
            command = command + xstart + "," + ystart + "," + xend + ","
                    + yend + "," + thickness + "\r\n";
        } else {
            command = command + xstart + "," + ystart + "," + xend + ","
                    + yend + "," + thickness + "," + radius + "\r\n";
        }
        return hexgetBytes(command);
    }

    public static byte[] crtiDensity(String density) {
        // The density string is inserted verbatim, unlike getHeader, which formats an integer.
        String command = "DENSITY " + density + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiCircle(int x, int y, int circle_diameter, int thickness) {
        String command = "CIRCLE " + x + "," + y + "," + circle_diameter + "," + thickness + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiEllipse(int x, int y, int width, int height, int thickness) {
        String command = "ELLIPSE " + x + "," + y + "," + width + "," + height + "," + thickness + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiErase(int x, int y, int width, int height) {
        String command = "ERASE " + x + "," + y + "," + width + "," + height
                + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiReverse(int x, int y, int width, int height) {
        String command = "REVERSE " + x + "," + y + "," + width + "," + height
                + "\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiBlock(int x, int y, int width, int height, String fontname, int rotation, int fontwidth, int fontheight, int alignment, int Dline, String text) {
        String command = "BLOCK ";
        // Dline 0 leaves that field out; otherwise it sits between alignment and text. Text is not
        // quoted here, unlike crtiText.
        if (Dline == 0) {
            command = command + x + "," + y + "," + width + "," + height + "," + fontname + "," + rotation
                    + "," + fontwidth + "," + fontheight + "," + alignment + "," + text + "\r\n";
        } else {
            command = command + x + "," + y + "," + width + "," + height + "," + fontname + "," + rotation
                    + "," + fontwidth + "," + fontheight + "," + alignment + "," + Dline + "," + text + "\r\n";
        }
        return hexgetBytes(command);
    }

    public static byte[] crtiWaterMark(int level) {
        // The "kmp" suffix is appended literally after the level, as getHeader does for DENSITY
        // and SPEED.
        String command = "WATERMARK " + level + "kmp\r\n";
        return hexgetBytes(command);
    }

    public static byte[] crtiText(int x, int y, String fontname, int rotation, int fontwidth, int fontheight, int Dline, String text) {
        String command = "TEXT ";
        // Font name and text are wrapped in double quotes. Dline 0 leaves that field out, which is
        // how TsplCmd calls this.
        if (Dline == 0) {
            command = command + x + "," + y + "," + "\"" + fontname + "\"" + "," + rotation + "," + fontwidth
                    + "," + fontheight + "," + "\"" + text + "\"" + "\r\n";
        } else {
            command = command + x + "," + y + "," + "\"" + fontname + "\"" + "," + rotation + "," + fontwidth
                    + "," + fontheight + "," + Dline + "," + "\"" + text + "\"" + "\r\n";
        }
        return hexgetBytes(command);
    }

}
