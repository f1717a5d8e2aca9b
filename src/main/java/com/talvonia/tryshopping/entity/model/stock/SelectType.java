/*
 * Key and value pair fixed at construction, with getters and no setters.
 */
package com.talvonia.tryshopping.entity.model.stock;

public class SelectType {
    private String value;
    private String key;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    /**
     * Takes key first, even though value is declared first.
     */
    public SelectType(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
