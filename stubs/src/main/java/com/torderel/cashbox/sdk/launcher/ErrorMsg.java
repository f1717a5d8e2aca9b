// Stand-in for the cash box SDK's ErrorMsg: an error code and text from the payment terminal (the terminal is not rebuilt).
package com.torderel.cashbox.sdk.launcher;

public class ErrorMsg {
    private final String errorCode;
    private final String errorMsg;

    public ErrorMsg() {
        this("", "");
    }

    public ErrorMsg(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return errorCode + ":" + errorMsg;
    }
}
