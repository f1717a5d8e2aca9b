/*
 * One message with read status, title, text, id and receive time. Only readStatus has a setter;
 * the other fields have getters only.
 */
package com.talvonia.tryshopping.entity.model;

public class MessageBean {
    private String readStatus;
    private String mtitle;
    private String mcontent;
    private String mid;
    /**
     * receiveTime is a long while the other fields are strings, and the class does not define its
     * unit.
     */
    private long receiveTime;

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getMtitle() {
        return mtitle;
    }

    public String getMcontent() {
        return mcontent;
    }

    public String getMid() {
        return mid;
    }

    public long getReceiveTime() {
        return receiveTime;
    }
}
