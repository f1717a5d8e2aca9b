/*
 * Sends a KM print request as a broadcast carrying id, model and type. Its action is the app name,
 * version code and App.BroadcastReceiver_Action_kuaimai_print joined together.
 */
package com.talvonia.tryshopping.xsdkoperation;

import com.talvonia.tryshopping.App;

public class XKuaimaiPrintUtil {
    /**
     * 快麦打印
     */
    public static void kmPrint(String id, String model, String type) {
        App.api.sendBroadcastSerializable(App.api.getAppName() + App.api.getAppVersionCode() + App.BroadcastReceiver_Action_kuaimai_print, id, model, type);
    }
}
