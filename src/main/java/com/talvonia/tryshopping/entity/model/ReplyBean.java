/*
 * Read-only reply with a type name, creation time and content text, each reachable only through
 * its getter.
 */
package com.talvonia.tryshopping.entity.model;

public class ReplyBean {
    private String typeName;
    private String createTime;
    private String rcontent;

    public String getTypeName() {
        return typeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRcontent() {
        return rcontent;
    }
}
