/*
 * Wraps a scanner device. One shared instance creates and configures XScannerInterface handles,
 * registers receivers for their result broadcasts, and shuts handles down. Callers start with
 * initScanner_iScan, pass the returned handle to startScan and the setters, and end with
 * finish_Scanner_iScan.
 */
package hyl.xscanner_idata;

import android.content.BroadcastReceiver;
import android.content.Context;

import hyl.xsdk.sdk.api.android.Android_API;

public class XScaner_iData_API {
    private static XScaner_iData_API iDataApi;
    private Android_API api;
    private XScaner_iData_API(Context context){
        // Keeps the application context, so the shared instance does not hold on to the activity
        // passed to the first getInstance call.
        api=Android_API.getInstance(context.getApplicationContext());
    }
    /**
     * Synchronized so two threads calling it first at the same moment get one instance; the
     * context argument is ignored once the instance exists.
     */
    public synchronized static XScaner_iData_API getInstance(Context context){
        return iDataApi==null?(iDataApi=new XScaner_iData_API(context)):iDataApi;
    }

    public XScannerInterface initScanner_iScan(Context context,boolean playbeep,boolean playvibrate){
        XScannerInterface xScannerInterface=new XScannerInterface(context);
        xScannerInterface.open();
        xScannerInterface.enablePlayBeep(playbeep);
        // The single playbeep flag drives both the success beep and the failure beep.
        xScannerInterface.enableFailurePlayBeep(playbeep);
        xScannerInterface.enablePlayVibrate(playvibrate);
        xScannerInterface.enableAddKeyValue(0);
        xScannerInterface.timeOutSet(2);
        xScannerInterface.intervalSet(1000);
        xScannerInterface.lightSet(false);
        xScannerInterface.enablePower(true);
        xScannerInterface.setMaxMultireadCount(5);
        xScannerInterface.SetErrorBroadCast(true);
        // The matching unlockScanKey call is in finish_Scanner_iScan.
        xScannerInterface.lockScanKey();
        xScannerInterface.setOutputMode(1);
        return xScannerInterface;
    }

    public static final String Scanner_iScan_ScanResult_ACTION = "android.intent.action.SCANRESULT";
    public void registerReceiver(BroadcastReceiver broadcastReceiver){
        api.registerBroadcastReceiver(broadcastReceiver,Scanner_iScan_ScanResult_ACTION);
    }
    public void unregisterReceiver(BroadcastReceiver broadcastReceiver){
        api.unregisterReceiver(broadcastReceiver);
    }
    public void finish_Scanner_iScan(XScannerInterface xScannerInterface){
        if(xScannerInterface!=null){
            // Undoes initScanner_iScan: it stops any scan, turns continuous mode off, unlocks the
            // key, then closes. A null handle is ignored.
            xScannerInterface.scan_stop();
            xScannerInterface.continceScan(false);
            xScannerInterface.unlockScanKey();
            xScannerInterface.close();
        }
    }

    public void startScan(XScannerInterface xScannerInterface){
        // Unlike the other helpers, this one has no null check, so the handle must come from
        // initScanner_iScan.
        xScannerInterface.scan_start();
    }
    public void setIsContinueScan(XScannerInterface xScannerInterface,boolean needIsContinueScan){
        if(xScannerInterface!=null){
            // Passes the flag straight through; a null handle is ignored.
            if(needIsContinueScan){
                xScannerInterface.continceScan(true);
            }else{
                xScannerInterface.continceScan(false);
            }
        }
    }
    public void setCustomScankey(XScannerInterface xScannerInterface,int keyCode,int vlen){
        if(xScannerInterface!=null){
            // keyCode and vlen are passed on unchanged; a null handle is ignored.
            xScannerInterface.scanKeySet(keyCode,vlen);
        }
    }
}
