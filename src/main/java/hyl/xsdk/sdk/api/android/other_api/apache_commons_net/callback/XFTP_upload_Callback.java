/*
 * Adds upload progress to the plain FTP result callback, counted in files rather than bytes.
 */
package hyl.xsdk.sdk.api.android.other_api.apache_commons_net.callback;

/**
 * ftp上传回调,notifyUpload通知上传进度(总文件数,当前第几个)
 */
public interface XFTP_upload_Callback extends XIApacheCommonsNet_Callback {

    void notifyUpload(int total, int current);
}
