/*
 * Contract for objects that drop the references they hold when asked to.
 */
package hyl.xsdk.sdk.framework.controller.base;

/**
 * 释放所持有的引用(线程,handler,连接等)
 */
public interface XIRelease {
    void xReleaseReference();
}
