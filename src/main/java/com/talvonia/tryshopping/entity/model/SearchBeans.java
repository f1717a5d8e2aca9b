/*
 * Carries the inputs of one search request: paging numbers, a list of filter items, a keyword with
 * a fuzzy-search switch, and type settings. Every field is public, and only some have plain
 * accessors; FilterItemBean must be Serializable for the list to serialize.
 */
package com.talvonia.tryshopping.entity.model;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索入参
 */
public class SearchBeans implements Serializable {

    public int pageSize;
    /**
     * Both paging fields default to 0, and the setters accept any int, including negatives.
     */
    public int pageIndex;
    //注册机构:null;    零散客户:no;    会员客户:yes
    public String isSingle;
    //搜索条件key : name, value: 数值可能是多个数据，需要以逗号分割
    public List<FilterItemBean> items;
    //approvedLoanAmount:可贷香油额度;     registLevel:客户等级
    public String typeCode;
    //false:否(不模糊搜索):   true:是（模糊搜索）
    public String isLikeSearch;
    //搜索keyword
    public String sword;
    //approvedLoanAmount : 可贷香油额度;   contains   available:   注册   ;unavailable: 未注册
    public String typeName;
    public String dataType;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * The switch is the text true or false, not a boolean, so compare it as a string.
     */
    public String getIsLikeSearch() {
        return isLikeSearch;
    }

    public void setIsLikeSearch(String isLikeSearch) {
        this.isLikeSearch = isLikeSearch;
    }

    public String getSword() {
        return sword;
    }

    public void setSword(String sword) {
        this.sword = sword;
    }
}
