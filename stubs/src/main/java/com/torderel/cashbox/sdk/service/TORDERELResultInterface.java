// Stand-in for the cash box SDK's TORDERELResultInterface: the callback through which the payment terminal reports results (the terminal is not rebuilt; nothing here reports a payment).
package com.torderel.cashbox.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface TORDERELResultInterface extends IInterface {
    void payResultCallback(String resultJsonStr) throws RemoteException;

    void retResultCallback(String resultJsonStr, SignBitmap bitmap) throws RemoteException;

    void authResultCallback(String resultJsonStr) throws RemoteException;

    abstract class Stub extends Binder implements TORDERELResultInterface {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
