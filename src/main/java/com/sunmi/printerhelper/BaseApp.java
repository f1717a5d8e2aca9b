/*
 * Application subclass whose startup turns on AIDL mode, then runs the printer and second-screen
 * initialization helpers once for the whole process.
 */
package com.sunmi.printerhelper;

import android.app.Application;

public class BaseApp extends Application {
    //是否使用aidl
    private boolean isAidl = false;

    /**
     * Returns true after onCreate unless setAidl(false) runs later.
     */
    public boolean isAidl() {
        return isAidl;
    }

    public void setAidl(boolean aidl) {
        isAidl = aidl;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.isAidl = true;//默认使用aidl打印
        //T1小票的初始化,可根据自己业务来修改
        XShangMiUtil_YiTiJi.initT1PrinterByAIDL(this);
        //第二屏的初始化,可根据自己业务来修改
        XShangMiUtil_YiTiJi.initSecondScreen(this);
    }
}
