/*
 * Serializable task record with type name, title, date, intro, status, trId, task type and order
 * id.
 */
package com.talvonia.tryshopping.entity.model;

import java.io.Serializable;

public class TaskBean implements Serializable {
    public String taskTypeName;
    /**
     * title is public and has no getter, so it is read directly.
     */
    public String title;
    public String createDate;
    public String taskIntro;
    public String status;
    public String trId;
    /**
     * taskType is the only private field and has no setter, so it gets a value only through
     * reflection or deserialisation.
     */
    private String taskType;
    public String orderId;

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getTaskIntro() {
        return taskIntro;
    }

    public String getStatus() {
        return status;
    }

    public String getTrId() {
        return trId;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getOrderId() {
        return orderId;
    }
}
