/*
 * Generic selectable option row: a code and display content, plus group, memo and extra values;
 * the two-argument constructor sets only code and content.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import java.io.Serializable;

public class Bean_DataLine_SelectList implements Serializable {
    public String code;
    public String content;
    public String codeId;
    public String memo;
    public String groupId;
    public String extinfo;
    public String extvalue2;
    public double extvalue7;
    public double eXTVALUE;//值类型

    public Bean_DataLine_SelectList() {
    }

    public Bean_DataLine_SelectList(String code, String content) {
        this.code = code;
        this.content = content;
    }
}
