/*
 * Holds the fields that UPYUN_API parses from the JSON returned by a successful form upload.
 */
package hyl.xsdk.sdk.api.android.other_api.upyun;

import java.io.Serializable;

/**
 * 又拍云表单上传成功后返回的结果,url为文件在空间中的路径(例如"/uploads/20240101/xxx.jpg")
 */
public class Bean_upload_success_result implements Serializable {
    public String url;
    public long file_size;
}
