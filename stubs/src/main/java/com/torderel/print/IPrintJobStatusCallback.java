// Stand-in for the terminal print service's IPrintJobStatusCallback: told how a print job went, 1 started, 0 done, -1 failed, 4 out of paper (the printer is a device, not rebuilt).
package com.torderel.print;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPrintJobStatusCallback extends IInterface {
    void onPrintJobStatusChange(int status, String taskId) throws RemoteException;

    abstract class Stub extends Binder implements IPrintJobStatusCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
