/*
 * A mutable record of one log entry with seven string fields, each behind a plain getter and
 * setter that store and return the value unchanged. No field is checked or defaulted, so each
 * reads null until set, and callers decide which ones to fill before the record is reported.
 */
package com.quarevo.kmlabel.json2bean;
/**
 * 上报的云日志
 */
public class KmLog {
    private String appId;
    private String userName;
    private String requestId;
    private String applyId;
    /**
     * logType and methodName are free strings, and nothing here limits their values.
     */
    private String logType;
    private String methodName;
    private String logContent;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getLogContent() {
        return logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }
}
