/*
 * Turns a parsed label description (a JsonsRootBean holding a Conf and an ordered Job list) into
 * one printer command byte stream. toBytesWith picks CPCL when the configured model is "CPCL" in
 * any case, and TSPL otherwise. It then writes a header, appends one command per supported job in
 * list order through byteMerger, and ends with a print trailer. Base64 images are decoded by
 * base64ToBufferedImage and reduced to one bit per pixel, as a hex EG command by
 * cpcl_imgToInstruct or a binary BITMAP command by imgToInstruct. Other shapes and text go to
 * TsplCreater, and failures in an image job or in the TSPL trailer are swallowed rather than
 * stopping the stream.
 */
package com.quarevo.kmlabel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.quarevo.kmlabel.json2bean.Conf;
import com.quarevo.kmlabel.json2bean.Job;
import com.quarevo.kmlabel.json2bean.JsonsRootBean;

public class TsplCmd {

    //生产指令流

    public static byte[] toBytesWith(JsonsRootBean bean) {
        // In CPCL mode only BITMAP jobs are emitted; every other job type is ignored.
        if (bean.getConf().getModel().toUpperCase().equals("CPCL")) {
            // Canvas is expected as "<width>mm,<height>mm", so removing every "mm" leaves "40,30".
            // A part count other than two returns null, but a part that is not a plain integer
            // makes Integer.parseInt throw out of this method.
            String shape = bean.getConf().getCanvas().replaceAll("mm", "");
            String[] argv = shape.split(",");
            if (argv.length != 2) {
                return null;
            }
            //! 偏移 分辨率 分辨率 高度 数量
            String command = "! 0 200 200 %d 1\r\nIN-DOTS\r\nPW %d\r\n";
            // The value is multiplied by 8 to give dots. The height takes the second canvas value
            // and the page width the first, so "40mm,30mm" gives 240 and 320.
            String str = String.format(command, Integer.parseInt(argv[1]) * 8, Integer.parseInt(argv[0]) * 8);

            byte[] bytes = str.getBytes();
            for (int index = 0; index < bean.getJob().size(); index++) {
                Job job = bean.getJob().get(index);
                String type = job.getType().toUpperCase();
                if (type.equals("BITMAP")) {
                    // A null bitmap from a failed decode makes the conversion throw inside the
                    // try, so that job is dropped and the remaining jobs still run.
                    Bitmap img64Str = base64ToBufferedImage(job.getData());
                    try {
                        byte[] img_bytes = cpcl_imgToInstruct(job.getX(), job.getY(), img64Str);
                        bytes = byteMerger(bytes, img_bytes);
                    } catch (Exception e) {

                    }
                }
            }
            // FORM then PRINT close the page opened by the "!" header line.
            String end_str = "FORM\r\nPRINT\r\n";
            bytes = byteMerger(bytes, end_str.getBytes());
            return bytes;
        }
        // TSPL path: the type checks below are independent ifs, so a job with an unrecognised type
        // adds nothing and output order follows the job list.
        byte[] bytes = getHeader(bean.getConf());
        for (int index = 0; index < bean.getJob().size(); index++) {
            Job job = bean.getJob().get(index);
            String type = job.getType().toUpperCase();
            if (type.equals("BITMAP")) {
                // Same skip-on-failure rule as the CPCL branch; the job's mode goes straight into
                // the BITMAP command.
                Bitmap img64Str = base64ToBufferedImage(job.getData());
                try {
                    byte[] img_bytes = imgToInstruct(job.getX(), job.getY(), job.getMode(), img64Str);
                    bytes = byteMerger(bytes, img_bytes);
                } catch (Exception e) {

                }
            }
            if (type.equals("BARCODE")) {
                byte[] bar_bytes = TsplCreater.crtiBarcode(job.getX(), job.getY(), job.getCtype()
                        , job.getHeight(), job.getReadable(), job.getRotation(), job.getNarrow(), job.getWidth(), job.getAlignment(), job.getData());
                bytes = byteMerger(bytes, bar_bytes);
            }
            if (type.equals("QRCODE")) {
                byte[] qrcode_bytes = TsplCreater.crtiQRCode(job.getX(), job.getY(),
                        job.getEcclev(), job.getCwidth(), job.getMode(), job.getRotation(), job.getModel(), job.getMask(), job.getData());
                bytes = byteMerger(bytes, qrcode_bytes);
            }
            if (type.equals("BAR")) {
                byte[] bar_bytes = TsplCreater.crtiBar(job.getX(), job.getY(), job.getWidth(), job.getHeight());
                bytes = byteMerger(bytes, bar_bytes);
            }
            if (type.equals("TEXT")) {
                // Font holds a numeric height. Below 20 it uses TSS16.BF2 at scale 1, 20 to 31
                // uses TSS24.BF2 at scale 1, and 32 or more scales TSS16.BF2 by font_h/16 with
                // integer division, so 40 gives 2 and 48 gives 3. A non-numeric font throws out of
                // toBytesWith.
                int font_h = Integer.parseInt(job.getFont());
                int fontScaleX = 1, fontScaleY = 1; //默认水平和垂直方向的放大倍数
                String font = "TSS16.BF2";
                if (font_h >= 20) {
                    if (font_h >= 32) {
                        fontScaleX = fontScaleY = font_h / 16; //按字高计算放大倍数
                    } else {
                        font = "TSS24.BF2";
                    }
                }
                byte[] text_bytes = TsplCreater.crtiText(job.getX(), job.getY(),
                        font, job.getRotation(),
                        fontScaleX, fontScaleY, 0, job.getData());
                bytes = byteMerger(bytes, text_bytes);
            }
            if (type.equals("BOX")) {
                byte[] box_bytes = TsplCreater.crtiBox(job.getX(), job.getY(), job.getX_end(), job.getY_end(), job.getThickness(), job.getRadius());
                bytes = byteMerger(bytes, box_bytes);
            }
            if (type.equals("ELLIPSE")) {
                byte[] ellipse_bytes = TsplCreater.crtiEllipse(job.getX(), job.getY(),
                        job.getWidth(), job.getHeight(), job.getThickness());
                bytes = byteMerger(bytes, ellipse_bytes);
            }
            if (type.equals("CIRCLE")) {
                byte[] circle_bytes = TsplCreater.crtiCircle(job.getX(), job.getY(),
                        job.getDiameter(), job.getThickness());
                bytes = byteMerger(bytes, circle_bytes);
            }

        }
        // The trailer prints one set with the configured copy count, so copy 3 gives "PRINT 1,3".
        // If this step fails, the stream is returned without any PRINT line.
        try {
            String end_str = String.format("PRINT 1,%s\r\n", bean.getConf().getCopy());
            bytes = byteMerger(bytes, end_str.getBytes("gbk"));
        } catch (Exception e) {

        }
        return bytes;
    }


    /**
     * base64转Bitmap
     */
    public static Bitmap base64ToBufferedImage(String base64) {
        Bitmap bitmap = null;
        try {
            // Android's Base64 decoder with the NO_PADDING flag. A decode exception, or bytes that
            // BitmapFactory cannot read (it then returns null), leaves the result null.
            byte[] bytes1 = Base64.decode(base64, Base64.NO_PADDING);
            bitmap = BitmapFactory.decodeByteArray(bytes1, 0, bytes1.length);

        } catch (Exception e) {

        }
        return bitmap;
    }


    /**
     * 获取初始化指令
     *
     * @return
     */
    public static byte[] getHeader(Conf config) {
        try {
            // SIZE takes the canvas string verbatim, for example "40mm,30mm". Density and speed go
            // through %d, so they must be integral; any formatting or encoding failure makes this
            // return null.
            String msg = String.format("CLS\r\nSIZE %s\r\nDIRECTION 0\r\nDENSITY %dkmp\r\nSPEED %dkmp\r\n", config.getCanvas(), config.getDensity(), config.getSpeed());
            return msg.getBytes("gbk");
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        }
    }

    /**
     * 图片 转换成指令流
     *
     * @param x
     * @param y
     * @param img
     * @return
     * @throws Exception
     */
    public static byte[] cpcl_imgToInstruct(int x, int y, Bitmap img) throws Exception {
        int Width = img.getWidth();
        int Height = img.getHeight();
        int Width1;
        // Width1 is the padding that rounds each row up to whole bytes: a width of 50 gives 6
        // padding bits and P_Wid of 7 bytes per row.
        if (Width % 8 == 0) {
            Width1 = 0;
        } else {
            Width1 = 8 - Width % 8;
        }
        int P_Wid = (Width + Width1) / 8;
        int P_Hei = (Height + Width1) / 8;
        int BW;//二值化
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Height; i++) {
            for (int j = 0; j < Width; j++) {
                //暗像素记为1
                int col = img.getPixel(j, i);
                int red = (col & 0xff0000) >> 16;
                int green = (col & 0x00ff00) >> 8;
                int blue = (col & 0x0000ff);
                BW = (red + green + blue) / 3;
                if (BW < 200) {
                    sb.append("1");
                } else {
                    sb.append("0");
                }
            }
            for (int j = 0; j < Width1; j++) {
                sb.append("0");
            }
        }
        String rawString = sb.toString();
        // The bit string and, below, the finished command are also written to standard output.
        System.out.println(rawString);
        byte[] eg_v = new byte[rawString.length() / 8];
        int q = 0;
        // Each 8-character group becomes one byte, parsed as two 4-bit nibbles because
        // Byte.parseByte on 8 bits would throw for values above 127; "10110000" gives 0xB0. Padded
        // rows keep every row exactly P_Wid bytes long.
        for (int i = 0; i < rawString.length(); i = i + 8) {
            String d1 = rawString.substring(i, i + 4);
            String d2 = rawString.substring(i + 4, i + 8);
            byte data = (byte) (Byte.parseByte(d1, 2) << 4 | Byte.parseByte(d2, 2));
            eg_v[q] = data;
            q++;
        }
        // EG takes bytes per row, row count and position, with the bitmap as uppercase hex on the
        // following line.
        String bit_info = String.format("EG %d %d %d %d\r\n%s\r\n", P_Wid, Height, x, y,byte2Hex(eg_v));
        System.out.println(bit_info);
        return bit_info.getBytes("gbk");
    }

    /**
     * 图片 转换成指令流
     *
     * @param x
     * @param y
     * @param img
     * @return
     * @throws Exception
     */
    public static byte[] imgToInstruct(int x, int y, String mode, Bitmap img) throws Exception {
        byte[] lineEndByte = "\r\n".getBytes("gbk");
        int Width = img.getWidth();
        int Height = img.getHeight();
        int Width1;
        if (Width % 8 == 0) {
            Width1 = 0;
        } else {
            Width1 = 8 - Width % 8;
        }
        int P_Wid = (Width + Width1) / 8;
        int P_Hei = (Height + Width1) / 8;
        int BW;//二值化
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Height; i++) {
            for (int j = 0; j < Width; j++) {
                int col = img.getPixel(j, i);
                int red = (col & 0xff0000) >> 16;
                int green = (col & 0x00ff00) >> 8;
                int blue = (col & 0x0000ff);
                BW = (red + green + blue) / 3;
                // Opposite polarity to cpcl_imgToInstruct: dark pixels become 0, while light
                // pixels and padding become 1.
                if (BW < 200) {
                    sb.append("0");
                } else {
                    sb.append("1");
                }
            }
            for (int j = 0; j < Width1; j++) {
                sb.append("1");
            }
        }
        String rawString = sb.toString();
        byte[] eg_v = new byte[rawString.length() / 8];
        int q = 0;
        for (int i = 0; i < rawString.length(); i = i + 8) {
            String d1 = rawString.substring(i, i + 4);
            String d2 = rawString.substring(i + 4, i + 8);
            byte data = (byte) (Byte.parseByte(d1, 2) << 4 | Byte.parseByte(d2, 2));
            eg_v[q] = data;
            q++;
        }
        // Here the packed bytes follow the header comma raw rather than as hex, then CRLF. A 50x20
        // image at 10,10 with mode "0" starts "BITMAP 10,10,7,20,0," and carries 140 data bytes.
        String bit_info = String.format("BITMAP %d,%d,%d,%d,%s,", x, y, P_Wid, Height, mode);
        byte[] bit_info_byte = bit_info.getBytes("gbk");
        byte[] result = new byte[bit_info_byte.length + eg_v.length + lineEndByte.length];
        System.arraycopy(bit_info_byte, 0, result, 0, bit_info_byte.length);
        System.arraycopy(eg_v, 0, result, bit_info_byte.length, eg_v.length);
        System.arraycopy(lineEndByte, 0, result, bit_info_byte.length + eg_v.length, lineEndByte.length);
        return result;
    }



    /**
     * 数组合并
     *
     * @param byte_1
     * @param byte_2
     * @return
     */
    public static byte[] byteMerger(byte[] byte_1, byte[] byte_2) {
        // Concatenates into a fresh array, so neither argument may be null. Streams grow by
        // repeated merging, so each append copies everything accumulated so far.
        byte[] byte_3 = new byte[byte_1.length + byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }


    public static String byte2Hex(byte[] bytes) { // 字节数组转十六进制字符串
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        String tmp = "";
        for (int n = 0; n < bytes.length; n++) {
            // Adding 0x100 forces three hex digits so substring(1) keeps a zero-padded pair: 0x0A
            // becomes "10a", then "0a", then "0A" after uppercasing.
            tmp = (Integer.toString((bytes[n] & 0xff) + 0x100, 16)).substring(1);
            sb.append(tmp);
        }
        return sb.toString().toUpperCase();

    }

}
