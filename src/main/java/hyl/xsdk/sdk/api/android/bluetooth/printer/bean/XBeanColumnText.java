/*
 * Holds one column of a text row: its text, the byte width it fills including padding, the
 * trailing separator spaces and font options, plus two output fields that layout code fills with
 * the wrapped text. The shorter constructors all pass to the full one with textSize 0, no bold and
 * align 0 unless given.
 */
package hyl.xsdk.sdk.api.android.bluetooth.printer.bean;

import java.io.Serializable;

public class XBeanColumnText implements Serializable {
    public int column_textSize_totalBytesLength = 0;//当前列文字+空格填充的 总长度（字节）
    public int column_space_bytes = 2;//当前列后面的分隔空格的长度（字节）
    public int textSize;
    public boolean isTextBold = false;
    public int align;
    public String text;

    public String cut_text_waitPrint;//由text实际换好行后的字符串
    public String cut_text_print;//由最终的textSize、isTextBold处理之后的分割好的字符串（实际使用）

    public XBeanColumnText(int column_textSize_totalBytesLength, int column_space_bytes, int textSize, boolean isTextBold, int align, String text) {
        this.column_textSize_totalBytesLength = column_textSize_totalBytesLength;
        // A negative separator width is stored as 0.
        if (column_space_bytes < 0) this.column_space_bytes = 0;
        else this.column_space_bytes = column_space_bytes;
        this.textSize = textSize;
        this.isTextBold = isTextBold;
        this.align = align;
        this.text = text;
    }

    public XBeanColumnText(int column_textSize_totalBytesLength,  String text) {

        // This form also sets the separator to 0, which overrides the field default of 2.
        this(column_textSize_totalBytesLength, 0, 0, false, 0, text);
    }

    public XBeanColumnText(int column_textSize_totalBytesLength, int column_space_bytes, String text) {
        this(column_textSize_totalBytesLength, column_space_bytes, 0, false, 0, text);
    }


    /**
     * @param align  对齐方式
     */
    public XBeanColumnText(int column_textSize_totalBytesLength, int column_space_bytes, int align, String text) {
        this(column_textSize_totalBytesLength, column_space_bytes, 0, false, align, text);
    }

}
