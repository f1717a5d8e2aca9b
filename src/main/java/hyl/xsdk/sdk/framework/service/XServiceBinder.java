package hyl.xsdk.sdk.framework.service;

import android.os.Binder;

/**
 * XService 绑定时返回的 Binder
 */
public class XServiceBinder extends Binder {
}
