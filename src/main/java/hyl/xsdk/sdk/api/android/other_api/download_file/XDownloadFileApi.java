/*
 * Lazily creates one shared instance that holds the application context and an Android_API, then
 * hands each download job to XDownloadFileService. It passes the data key and the file list
 * serialized to JSON, which the service reads back as the extras "0" and "1", so the argument
 * order here matters.
 */
package hyl.xsdk.sdk.api.android.other_api.download_file;

import android.content.Context;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.List;

public class XDownloadFileApi {
    private static volatile XDownloadFileApi offlineDataApi;
    private static Context applicationContext;
    private static Android_API api;
    private XDownloadFileApi(){}
    public static XDownloadFileApi getInstance(Context context){
        if(offlineDataApi==null){
            synchronized (XDownloadFileApi.class){
                if(offlineDataApi==null){
                    offlineDataApi=new XDownloadFileApi();
                    // Only the first caller's context is kept; later calls ignore their argument.
                    applicationContext=context.getApplicationContext();
                    api=Android_API.getInstance(applicationContext);
                }
            }
        }
        return offlineDataApi;
    }

    /**
     * 开始下载离线数据文件
     * @param dataKey 数据类型
     * @param downloadInfo 待下载的文件清单
     */
    public void startDownloadOfflineDataFile(String dataKey, List<XDownloadFileInfo> downloadInfo){
        api.startService(XDownloadFileService.class, dataKey, XJsonUtils.obj2String(downloadInfo));
    }



}
