/*
 * Implementers supply onBackPressed to react to the back key.
 */
package hyl.xsdk.sdk.framework2.view.support.listener;

/**
 * 返回键处理
 */
public interface XAndroidBackPressed {
    void onBackPressed();
}
