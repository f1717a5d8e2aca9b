/*
 * Describes one cell of a label layout: what to draw (text or a barcode/QR code, chosen by
 * textType), its byte width and separator, font size, alignment, rotation and barcode options. The
 * position, size and wrapped-text fields start unset and are meant to be filled in during layout.
 * XBeanLabelRow holds these cells in a list, and the short constructor passes to the full one.
 */
package hyl.xsdk.sdk.api.android.bluetooth.printer.bean;

import java.io.Serializable;

public class XBeanLabelColumnText implements Serializable {

    public String cut_text_print;
    public String cut_text_waitPrint;
    public int endX;
    public int endY;
    public int line_height;
    public int line_width;
    public int startX;
    public int startY;
    /**
     * Line thickness for the cell's border, defaulting to 2 like the row's.
     */
    public int line_thickness = 2;

    //初始化数据
    public boolean isAutoFixColumnWidth = false;//手动设置的布局，一般都是初始化默认为false(即不要在根据宽度固定文本内容大小)
    public int column_textSize_totalBytesLength = 0;//当前列文字+空格填充的 总长度（字节）
    public int column_space_bytes = 2;//当前列后面的分隔空格的长度（字节）
    public int textType = 0;//0-文字、1-系统一维码、2-扩展一维码、3-系统二维码、4-扩展二维码
    public String text;

    public int textSize;
    public int align;
    public boolean isShowBarcodeText = false;//一维码是否显示文字
    public boolean isBarQrcodeMaxHeight = false;//一维码、二维码是否使用最大尺寸
    public int rotation = 0;//标签打印的 一维码、二维码、文字的旋转角度

    public XBeanLabelColumnText(boolean isAutoFixColumnWidth, int column_textSize_totalBytesLength, int column_space_bytes, int textType, String text, int textSize, int align, boolean isShowBarcodeText, boolean isBarQrcodeMaxHeight,int rotation) {
        this.isAutoFixColumnWidth = isAutoFixColumnWidth;
        this.column_textSize_totalBytesLength = column_textSize_totalBytesLength;
        // A negative separator width is stored as 0.
        if (column_space_bytes < 0) this.column_space_bytes = 0;
        else this.column_space_bytes = column_space_bytes;
        this.textType = textType;
        this.textSize = textSize;
        this.align = align;
        this.text = text;
        this.isShowBarcodeText = isShowBarcodeText;
        this.isBarQrcodeMaxHeight = isBarQrcodeMaxHeight;
        this.rotation=rotation;
    }


    public XBeanLabelColumnText(boolean isAutoFixColumnWidth, int column_textSize_totalBytesLength, int column_space_bytes, int textType, String text, int textSize, int align) {
        // The short form turns off barcode text, uses the smaller barcode/QR size, and sets
        // rotation to 0.
        this(isAutoFixColumnWidth, column_textSize_totalBytesLength, column_space_bytes, textType, text, textSize, align, false, false,0);
    }




}
