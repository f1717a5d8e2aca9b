package com.talvonia.tryshopping.entity.model;

public class Labels {
    private String code;
    public String content;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
