/*
 * Posts a single file to a form-upload URL as a multipart form with policy and signature fields,
 * both supplied by the caller. The body is wrapped for progress only when a listener is given. The
 * call runs on one OkHttp client whose timeouts come from UpConfig. The response text is returned
 * on a 2xx status; any other status becomes a RespException.
 */
package com.talvonia.tryshopping.util.sdk.android.other.com.upyun.library.common;

import com.upyun.library.exception.RespException;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 表单上传: 以 multipart 表单提交 policy、signature 和文件
 */
public class UploadClient {

    /**
     * Built once for each UploadClient and reused by every upload call it makes, so all of them
     * share these timeouts.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(UpConfig.CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(UpConfig.READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(UpConfig.WRITE_TIMEOUT, TimeUnit.SECONDS)
            .build();

    /**
     * 上传成功返回响应内容; 响应码不是2xx时抛出带响应码的 RespException
     */
    public String fromUpLoad(File file, String url, String policy, String signature, UpProgressListener progressListener) throws IOException, RespException {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("policy", policy)
                .addFormDataPart("signature", signature)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        if (progressListener != null) {
            // Only wrapped when a listener exists, so uploads without one send the plain multipart
            // body.
            body = ProgressHelper.addProgressListener(body, progressListener);
        }
        Request request = new Request.Builder().url(url).post(body).build();
        // execute blocks the calling thread until the response arrives, and try-with-resources
        // closes the response on both the success path and the throw path.
        try (Response response = client.newCall(request).execute()) {
            // A missing body becomes an empty string, so both the return value and the exception
            // message are non-null.
            String result = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                throw new RespException(response.code(), result);
            }
            return result;
        }
    }
}
