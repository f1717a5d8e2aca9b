/*
 * Describes one download target; isSucceedDownload stays false until something sets it.
 */
package hyl.xsdk.sdk.api.android.other_api.download_file;

import java.io.Serializable;

/**
 * 待下载的文件:下载地址、保存的文件名,以及是否下载成功
 */
public class XDownloadFileInfo implements Serializable {
    public String url;
    public String fileName;
    public boolean isSucceedDownload;
}
