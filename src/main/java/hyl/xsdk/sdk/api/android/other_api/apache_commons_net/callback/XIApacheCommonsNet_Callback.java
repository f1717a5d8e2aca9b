/*
 * Reports an FTP operation that has no result value, either as success or as a failure string code
 * and message.
 */
package hyl.xsdk.sdk.api.android.other_api.apache_commons_net.callback;

/**
 * ftp操作结果回调
 */
public interface XIApacheCommonsNet_Callback {

    void notifySucceed();

    void notifyFailed(String code, String msg);
}
