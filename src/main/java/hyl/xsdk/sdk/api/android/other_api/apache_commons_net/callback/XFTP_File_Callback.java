/*
 * Reports a single FTP file lookup as the file, null if it is absent, or as a failure code and
 * message.
 */
package hyl.xsdk.sdk.api.android.other_api.apache_commons_net.callback;

import org.apache.commons.net.ftp.FTPFile;

/**
 * ftp单个文件信息回调,文件不存在时为null
 */
public interface XFTP_File_Callback {

    void notifySucceed(FTPFile file);

    void notifyFailed(String code, String msg);
}
