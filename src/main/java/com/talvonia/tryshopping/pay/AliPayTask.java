/*
 * Gives the payment step an AsyncTask shape: the order info strings go into doInBackground off the
 * main thread, and its Boolean result is handed to onPostExecute on the main thread.
 */
package com.talvonia.tryshopping.pay;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * 支付宝支付任务: 在后台发起支付, onPostExecute 收到是否已付款.
 * 本构建没有支付宝支付SDK, 支付不会发生, 结果总是未付款(false).
 */
public class AliPayTask extends AsyncTask<String, Void, Boolean> {

    /**
     * The activity that started the payment, kept final and protected so onPostExecute or a
     * subclass can reach it.
     */
    protected final Activity activity;

    public AliPayTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... orderInfo) {
        return false;
    }

    @Override
    protected void onPostExecute(Boolean success) {
    }
}
