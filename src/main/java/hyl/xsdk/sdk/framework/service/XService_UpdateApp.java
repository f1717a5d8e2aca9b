/*
 * Base service for update checks. Each start command refreshes the installed version code and asks
 * the subclass, through getServiceVersion, for the server's version. During init a receiver is
 * registered for an action built from the app name, and it calls the subclass downloadLastApp. The
 * public fields hold update type, URL and version values for subclasses to fill and compare.
 */
package hyl.xsdk.sdk.framework.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import hyl.xsdk.sdk.api.operation.base.XConstants;

public abstract class XService_UpdateApp extends XService{

    public int updateType;
    public String updateUrl;
    public long currentVersionCode;
    public long serviceVersionCode;
    public String serviceVersionName;

    @Override
    public void init() {
        // Registering first means the receiver is already listening while the subclass initialize
        // runs.
        registerBaseBroadcastReceiver();
        initialize();
    }

    public abstract void initialize();

    @Override
    public void onDestroy() {

        // Unregistered before the parent's teardown runs.
        unregisterBaseBroadcastReceiver();

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Read on every start, so each check compares against the installed version.
        currentVersionCode = api.getAppVersionCode();
        getServiceVersion();

        return START_NOT_STICKY; //系统杀掉服务之后不重启
    }

    public abstract void getServiceVersion();

    @Override
    public XServiceBinder getXServiceBinder() {
        // This service supplies no binder.
        return null;
    }

    ////////////////////////////////////////Broadcast处理////////////////////////////////////////////
    public void registerBaseBroadcastReceiver(){
        api.registerBroadcastReceiver(baseBroadcastReceiver, api.getAppName() + XConstants.Broadcast_Action_To_Download_CurrentVersion_App);
    }

    public void unregisterBaseBroadcastReceiver(){
        api.unregisterReceiver(baseBroadcastReceiver);
    }

    public BroadcastReceiver baseBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // The expected action is rebuilt from the app name and must match the one used when
            // registering.
            if(action.equals(api.getAppName() + XConstants.Broadcast_Action_To_Download_CurrentVersion_App)){

                XService_UpdateApp.this.downloadLastApp();

            }

        }
    };

    public abstract void downloadLastApp();

}
