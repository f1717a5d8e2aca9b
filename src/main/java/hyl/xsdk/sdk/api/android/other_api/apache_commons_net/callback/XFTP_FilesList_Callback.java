/*
 * Reports an FTP directory listing as an array of files, or as a failure code and message.
 */
package hyl.xsdk.sdk.api.android.other_api.apache_commons_net.callback;

import org.apache.commons.net.ftp.FTPFile;

/**
 * ftp目录文件列表回调
 */
public interface XFTP_FilesList_Callback {

    void notifySucceed(FTPFile[] files);

    void notifyFailed(String code, String msg);
}
