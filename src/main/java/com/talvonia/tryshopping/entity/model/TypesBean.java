/*
 * Holds one content string, readable only through its getter.
 */
package com.talvonia.tryshopping.entity.model;

public class TypesBean {
    private String content;

    public String getContent() {
        return content;
    }
}
