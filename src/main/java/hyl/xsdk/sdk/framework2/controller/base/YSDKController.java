/*
 * Generic base for controllers. The type parameters fix the concrete activity, fragment and
 * service classes, so subclasses use these public fields without casts; each field starts out
 * null.
 */
package hyl.xsdk.sdk.framework2.controller.base;

import hyl.xsdk.sdk.framework.controller.base.XIRelease;
import hyl.xsdk.sdk.framework.service.XService;
import hyl.xsdk.sdk.framework.view.activity.XActivity;
import hyl.xsdk.sdk.framework.view.fragment.XFragment;

/**
 * 控制层基类: 持有所服务的界面(activity 或 fragment)或服务
 */
abstract public class YSDKController<A extends XActivity, F extends XFragment, S extends XService> implements XIRelease {
    public A activity;
    public F fragment;
    public S service;
}
