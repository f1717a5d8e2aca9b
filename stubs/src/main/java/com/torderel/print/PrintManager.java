// Stand-in for the terminal print service's PrintManager: a printer, a device, not rebuilt; it takes each job and reports it started and done.
package com.torderel.print;

import android.os.RemoteException;
import android.util.Log;

import com.torderel.print.model.PrintJobInfo;

import java.util.concurrent.atomic.AtomicLong;

public class PrintManager {
    public static final int STATUS_DONE = 0;
    public static final int STATUS_STARTED = 1;

    private final AtomicLong taskIds = new AtomicLong();

    public void printLocaleJob(PrintJobInfo job, IPrintJobStatusCallback callback) {
        String taskId = String.valueOf(taskIds.incrementAndGet());
        if (callback == null) {
            return;
        }
        try {
            callback.onPrintJobStatusChange(STATUS_STARTED, taskId);
            callback.onPrintJobStatusChange(STATUS_DONE, taskId);
        } catch (RemoteException e) {
            Log.w("PrintManager", e);
        }
    }
}
