/*
 * Base class for the app's services. The framework's init() is routed to the subclass's
 * initialize(), and getIBinder returns null. Both API handles are copied from App when the service
 * object is constructed.
 */
package com.talvonia.tryshopping.x_ui.base;

import android.os.IBinder;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;

import hyl.xsdk.sdk.api.android.bluetooth.Bluetooth_Socket_API;
import hyl.xsdk.sdk.framework.service.XSDKService;

/**
 * Base for the app's started (unbound) services; subclasses set up in initialize().
 */
public abstract class XBaseService extends XSDKService {

    public TryShopping_API apii = App.apii;
    public Bluetooth_Socket_API bluetooth_Socket_api = App.bluetooth_Socket_api;

    @Override
    public void init() {
        initialize();
    }

    public abstract void initialize();

    @Override
    public IBinder getIBinder() {
        // Returning null means bind requests get no binder.
        return null;
    }
}
