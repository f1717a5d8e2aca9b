// Stand-in for the cash box SDK's TORDERELInterface: the payment terminal's service, not rebuilt; its stand-in proxy keeps the result callback and never reports a payment, so every order stays unpaid.
package com.torderel.cashbox.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface TORDERELInterface extends IInterface {
    int getSdkVersionCode() throws RemoteException;

    String getSdkVersionName() throws RemoteException;

    void registCallback(TORDERELResultInterface callback) throws RemoteException;

    void release() throws RemoteException;

    abstract class Stub extends Binder implements TORDERELInterface {
        private static final String DESCRIPTOR = "com.torderel.cashbox.sdk.service.TORDERELInterface";

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The local service when the binder is one, else the stand-in proxy; null for a null binder. */
        public static TORDERELInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof TORDERELInterface) {
                return (TORDERELInterface) local;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements TORDERELInterface {
            private final IBinder remote;
            private TORDERELResultInterface callback;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int getSdkVersionCode() {
                return 0;
            }

            @Override
            public String getSdkVersionName() {
                return "";
            }

            @Override
            public void registCallback(TORDERELResultInterface callback) {
                this.callback = callback;
            }

            @Override
            public void release() {
                callback = null;
            }
        }
    }
}
