// Stand-in for the cash box SDK's TradingStateCallback: the outcome of a payment on the terminal, status 0 for paid (the terminal is not rebuilt).
package com.torderel.cashbox.sdk.launcher;

import android.os.Parcelable;

import org.json.JSONObject;

public interface TradingStateCallback {
    void onTradingCallback(int statusCode, JSONObject resultObj, Parcelable cardInfo, ErrorMsg errorMsg);
}
