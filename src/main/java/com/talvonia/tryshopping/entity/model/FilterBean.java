/*
 * One filter group: its name and code, option list, current choice, page count and flags. It is
 * Serializable, and its items and current choice are FilterItemBean objects, which are
 * Serializable too. Some fields are public and used directly, while isSingle, isLikeSearch and
 * dataType are flags kept as strings.
 */
package com.talvonia.tryshopping.entity.model;

import java.io.Serializable;
import java.util.List;

public class FilterBean implements Serializable {
    private String isSingle;
    public String typeName;
    private String isLikeSearch;
    public String typeCode;
    public List<FilterItemBean> items;
    private String dataType;
    /**
     * current is a public field with no getter, so callers set and read the chosen item directly.
     */
    public FilterItemBean current;
    private int totalPage;

    public String getIsSingle() {
        return isSingle;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getIsLikeSearch() {
        return isLikeSearch;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public List<FilterItemBean> getItems() {
        return items;
    }

    /**
     * Stores the given list by reference.
     */
    public void setItems(List<FilterItemBean> items) {
        this.items = items;
    }

    public String getDataType() {
        return dataType;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
