/*
 * Carries the parameters for one call to the cloud label web page as a mutable bean. Each string
 * field and the list has a plain getter and setter with no checks, while current and pageSize have
 * getters only. Nothing here validates or copies the values it is given.
 */
package com.quarevo.kmlabel.beans;

import java.util.ArrayList;

/**
 * 调用云标签网页的参数:应用id、用户、模板id、数据、命令名、分页与附加参数
 */
public class KMLabelModel {
    private String appId;
    private String userId;
    private String itemsId;
    private String id;
    private String data;
    private String cmdType;
    /**
     * This class has no setter for current or pageSize, so both keep Java's default of 0 unless
     * something writes the fields directly.
     */
    private int current;
    private int pageSize;
    private ArrayList<String> arrayList;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getItemsId() {
        return itemsId;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCmdType() {
        return cmdType;
    }

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    public int getCurrent() {
        return current;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the stored list itself, so any additions or removals a caller makes change the list
     * this model holds.
     */
    public ArrayList<String> getArrayList() {
        return arrayList;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list are seen through
     * getArrayList.
     */
    public void setArrayList(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }
}
