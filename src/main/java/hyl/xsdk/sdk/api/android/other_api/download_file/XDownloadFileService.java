/*
 * Runs one download job on a worker thread. It broadcasts a start event, wipes and recreates the
 * offline data directory, then downloads each listed file synchronously, broadcasting progress
 * after each one. When the list is non-empty it records the completion time and an all-succeeded
 * flag in shared preferences, under names suffixed by the key, and broadcasts completion. Every
 * broadcast action is prefixed with the app name and version name, so receivers must build the
 * same string.
 */
package hyl.xsdk.sdk.api.android.other_api.download_file;

import android.content.Intent;

import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XFileUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.service.XIntentService;

import java.io.File;
import java.util.List;

public class XDownloadFileService extends XIntentService {
    /**
     * 通知下载开始，参数1，待下载的key
     */
    public static final String Broadcast_Action_Notify_Download_Start ="Broadcast_Action_Notify_Download_Start";
    /**
     * 通知正在下载,参数1,正在下载的key；参数2，当前完成的下载文件数量；参数3，总的待下载文件数量
     */
    public static final String Broadcast_Action_Notify_Downloading ="Broadcast_Action_Notify_Downloading";
    /**
     * 通知下载完成，参数1，已下载的数据key；参数2，是否全部文件都下载成功；
     */
    public static final String Broadcast_Action_Notify_Download_Complete ="Broadcast_Action_Notify_Download_Complete";
    /**
     * 下载文件保存的目录
     */
    private String dataFilePath;
    @Override
    public void init() {
        dataFilePath=api.getAppFilesPath()+"offline_data_file"+File.separator;
        api.initFilePath(dataFilePath);//初始化文件保存的目录
    }

    @Override
    public void handlerJobAtWorkThread(Intent intent) {
        String key=intent.getStringExtra("0");
        String downloadInfoJson=intent.getStringExtra("1");
        L.sdk("---下载文件开始...,"+(key));
        api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionName()+Broadcast_Action_Notify_Download_Start,key);//通知下载开始

        // The directory is wiped even when the JSON is empty or parses to no files. An empty job
        // therefore still deletes earlier downloads, and it then sends no completion broadcast.
        cleanOfflineDataDirectory();//下载前先删除旧的文件

        if (!XStringUtils.isEmpty(downloadInfoJson)) {
            List<XDownloadFileInfo> downloadFileInfoList=XJsonUtils.jsonToListX(downloadInfoJson, XDownloadFileInfo.class);
            if(downloadFileInfoList !=null && downloadFileInfoList.size()!=0) {

                boolean isAllSucc = true;//表示是否全部文件都下载成功
                for (int i = 0; i < downloadFileInfoList.size(); i++) {
                    XDownloadFileInfo xDownloadFileInfo = downloadFileInfoList.get(i);
                    // A failure is stored on the item itself and does not stop the loop, so later
                    // files are still attempted.
                    xDownloadFileInfo.isSucceedDownload = XOkHttpUtils.downloadFileSync(xDownloadFileInfo.url, dataFilePath, xDownloadFileInfo.fileName);
                    if(!xDownloadFileInfo.isSucceedDownload){
                        isAllSucc=false;
                    }
                    L.sdk("---fileName=" + xDownloadFileInfo.fileName+",isSucceedDownload="+xDownloadFileInfo.isSucceedDownload);
                    // Progress counts are 1-based and sent whether or not the file succeeded: with
                    // three files the broadcasts carry 1/3, 2/3 and 3/3.
                    api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionName()+Broadcast_Action_Notify_Downloading,key,i+1,downloadFileInfoList.size());//通知正在下载

                }
                // Preference names are the literal prefix plus the data key, so key "A" gives
                // "XDownloadLastTimeA".
                XSharePreferencesUtils.saveString("XDownloadLastTime"+key, XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm:ss"));//记录下载时间
                XSharePreferencesUtils.saveBoolean("XDownloadAllFileSucceed"+key,isAllSucc);//记录是否全部文件都下载成功
                api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionName()+Broadcast_Action_Notify_Download_Complete,key,isAllSucc);//通知下载完成
            }
        }

    }
    //清空下载的文件
    private void cleanOfflineDataDirectory(){
        XFileUtils.deleteDirectory(dataFilePath);
        api.initFilePath(dataFilePath);
    }
}
