/*
 * Read-only pair of display content and a code, both Strings.
 */
package com.talvonia.tryshopping.entity.model;

public class UserTypeBean {
    private String content;
    private String code;

    public String getContent() {
        return content;
    }

    public String getCode() {
        return code;
    }
}
