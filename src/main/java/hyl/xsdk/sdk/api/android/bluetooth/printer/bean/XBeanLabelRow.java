/*
 * Holds one row of a label layout: its cells in order, and either a start position given by the
 * user or a top padding relative to the row before. nextRowY_dot is an output slot for where the
 * next row starts. isDrawTable and line_thickness control an optional grid around the cells.
 */
package hyl.xsdk.sdk.api.android.bluetooth.printer.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XBeanLabelRow implements Serializable {
    public boolean isUserMarkXY = false;//是否由手动指定X、Y坐标
    public int startX_dot = 0;//当前一行的起始X坐标
    public int startY_dot = 0;//当前一行的起始Y坐标
    public int paddingTop_Y_dot = 2;//当前一行距上一行的间距

    public List<XBeanLabelColumnText> labelColumnTextList = new ArrayList<>();//当前行内的子列文字

    public int nextRowY_dot = 0;//下一行起始的Y绘制坐标

    public boolean isDrawTable = false;//是否绘制当前行的表格
    public int line_thickness = 2;//绘制表格线框的粗细(1-5)粗

    public XBeanLabelRow(boolean isUserMarkXY, int startX_dot, int startY_dot, int paddingTop_Y_dot,
                         boolean isDrawTable, int line_thickness,
                         XBeanLabelColumnText... labelColumnTextList) {
        this.isUserMarkXY = isUserMarkXY;
        this.startX_dot = startX_dot;
        this.startY_dot = startY_dot;
        this.paddingTop_Y_dot = paddingTop_Y_dot;
        this.isDrawTable = isDrawTable;
        // Thickness outside 1 to 5 falls back to 2; for example, 0 or 7 both store 2.
        if (line_thickness < 1 || line_thickness > 5) this.line_thickness = 2;
        else this.line_thickness = line_thickness;
        // A null or empty varargs leaves the list empty but not null. The elements are copied into
        // the row's own ArrayList, so the caller's array and the row's list can change apart.
        if (labelColumnTextList != null && labelColumnTextList.length != 0) {
            this.labelColumnTextList.addAll(Arrays.asList(labelColumnTextList));
        }
    }


}
