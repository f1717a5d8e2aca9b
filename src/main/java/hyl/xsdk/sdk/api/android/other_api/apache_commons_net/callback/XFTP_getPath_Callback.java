/*
 * Reports the current FTP working directory path, or a failure code with a message.
 */
package hyl.xsdk.sdk.api.android.other_api.apache_commons_net.callback;

/**
 * ftp当前工作路径回调
 */
public interface XFTP_getPath_Callback {

    void notifySucceed(String path);

    void notifyFailed(String code, String msg);
}
