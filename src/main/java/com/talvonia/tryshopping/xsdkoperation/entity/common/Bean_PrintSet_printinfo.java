/*
 * Print settings, in which the int fields isPrint, isPrintImage and quantity read 0 until they are
 * assigned.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

public class Bean_PrintSet_printinfo implements java.io.Serializable {
    public String imageUrlFull;
    public int isPrint;
    public int isPrintImage;
    public int quantity;
    public String remark;
    public String templateId;
}
