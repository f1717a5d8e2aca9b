/*
 * A generic code-and-content item built from public fields. Only content, code and fid also have
 * getters.
 */
package com.talvonia.tryshopping.entity.model;

import java.io.Serializable;

public class CommonTypeBean implements Serializable {
    public String content;
    public String code;
    public String fid;
    public String extinfo2;
    public String extinfo;
    /**
     * eXTVALUE and extvalue are two separate int fields whose names differ only in case.
     */
    public int eXTVALUE;
    public int extvalue;
    public String extvalue2;

    public String getContent() {
        return content;
    }

    public String getCode() {
        return code;
    }

    public String getFid() {
        return fid;
    }
}
