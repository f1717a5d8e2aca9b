/*
 * Service base whose bind result is the subclass's XServiceBinder, returned through the parent's
 * getIBinder hook.
 */
package hyl.xsdk.sdk.framework.service;

import android.os.IBinder;

/**
 * 服务基类: 绑定时返回子类给出的 XServiceBinder
 */
public abstract class XService extends XSDKService {

    @Override
    public IBinder getIBinder() {
        return getXServiceBinder();
    }

    public abstract XServiceBinder getXServiceBinder();
}
