/*
 * Read-only summary of one message kind: type, name, date as a long, intro, and a new-message flag
 * kept as a string.
 */
package com.talvonia.tryshopping.entity.model;

public class MsgBean {
    private String msgType;
    private String msgName;
    private long msgDate;
    private String msgIntro;
    private String hasNew;

    public String getMsgType() {
        return msgType;
    }

    public String getMsgName() {
        return msgName;
    }

    public long getMsgDate() {
        return msgDate;
    }

    public String getMsgIntro() {
        return msgIntro;
    }

    public String getHasNew() {
        return hasNew;
    }
}
