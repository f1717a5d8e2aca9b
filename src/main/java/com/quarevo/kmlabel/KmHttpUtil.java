/*
 * Sends JSON request bodies by HTTP POST through one shared OkHttp client and hands the outcome to
 * a callback the caller supplies. The static client is built once with 15-second connect and read
 * timeouts, and every call reuses it along with its connection pool and dispatcher.
 */
package com.quarevo.kmlabel;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 云标签的http请求
 */
public class KmHttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    //异步post json
    public static void httpPost(String url, String json, Callback callback) {
        // The body is the given string encoded with the UTF-8 charset that the media type
        // declares. A malformed url makes the builder throw here, before anything is queued.
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        // enqueue returns at once. OkHttp runs the call on its own worker threads and invokes the
        // callback there, not on the caller's thread.
        client.newCall(request).enqueue(callback);
    }
}
