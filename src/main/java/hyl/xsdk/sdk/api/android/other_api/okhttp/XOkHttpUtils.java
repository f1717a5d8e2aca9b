/*
 * Wraps one shared OkHttp client for JSON GET and POST requests, file downloads and multipart
 * uploads with progress, once init has built it. Asynchronous requests are tracked in calls, keyed
 * first by a tag object and then by a call name, so a second request under the same tag and name
 * is not run while the first is pending, and cancelCall or cancelAllCallByTag can stop them.
 * callEnqueue runs each tracked call and removes its entry when it ends. It hands results to the
 * callback on the UI thread when the tag is an Activity or a Fragment with an activity. Most
 * request methods return early, or return false or null, when the client, the tag or the URL is
 * missing; downloadFile builds its own client instead.
 */
package hyl.xsdk.sdk.api.android.other_api.okhttp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.framework.view.activity.XSDKActivity;
import hyl.xsdk.sdk.framework.view.fragment.XSDKFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class XOkHttpUtils {

    /**
     * Receives download outcome; downloadFile calls complete or failed later on OkHttp's
     * background callback thread, and also hands the callback to XDownloadProgressCallback.
     */
    public interface XDownloadCallbak {
        void progress(String fileName, int progress, long totalReadBytes, long fileSize);
        void complete();
        void failed();
    }

    /**
     * Content type for the JSON POST bodies; RequestBody.create encodes the string as UTF-8 under
     * this charset.
     */
    public static final MediaType MediaType_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Set by the first init call and shared by the main client and every client downloadFile
     * builds, so both use the same cookie jar.
     */
    private static XCookieJar cookieJar;

    /**
     * Null until init runs; every method that uses it returns early, or returns false or null,
     * while it is null. It is public and mutable, so any caller can replace it.
     */
    public static OkHttpClient okHttpClient;
    /**
     * Pending asynchronous calls: the outer key is the tag object, the inner key the call name. An
     * entry is added before enqueue and removed when the call fails or responds, so a name present
     * means a call still in flight.
     */
    public static ConcurrentHashMap<Object, ConcurrentHashMap<String, Call>> calls = new ConcurrentHashMap<>();


    /**
     * Only a call made while the client is null builds it; later calls keep the existing client
     * and ignore the interceptor argument. The built-in XApplicationInterceptor runs before the
     * given one, or before XApplicationInterceptor_demo when none is given. The pool keeps up to
     * 10 idle connections for 10 minutes.
     */
    public static void init(Context context, Interceptor interceptor) {

        if(cookieJar == null){
            cookieJar = new XCookieJar();
        }

        if (okHttpClient == null) {
            // 创建okHttpClient对象
            if(interceptor == null){
                interceptor = new XApplicationInterceptor_demo();
            }

            okHttpClient = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new XApplicationInterceptor())
                    .addInterceptor(interceptor)
                    .sslSocketFactory(XSSLSocketClient.getSSLSocketFactory(), XSSLSocketClient.getX509TrustManager())
                    .hostnameVerifier(XSSLSocketClient.getHostnameVerifier())
                    .cookieJar(cookieJar)
                    .connectionPool(new ConnectionPool(10, 10, TimeUnit.MINUTES))
                    .build();
        }
    }

    /**
     * Builds an HTTP Basic Authorization value: user "a" and password "b" give "a:b", Base64
     * "YTpi", result "Basic YTpi". NO_WRAP keeps it on one line, as a header value needs; getBytes
     * uses the platform default charset.
     */
    public static String getHttpHeaderAuthorization(String user, String password) {

        String lineStr = user + ":" + password;
        final byte[] data = lineStr.getBytes();
        // Base64编码
        final String base64String = Base64.encodeToString(data, Base64.NO_WRAP);
        final String auth = "Basic " + base64String;
        return auth;
    }



    /**
     * Blocking download with the shared client, so call it off the main thread. Returns true only
     * for a 2xx status whose body was fully written; a missing client, another status or any
     * exception gives false, with exceptions logged, not thrown.
     */
    public static boolean downloadFileSync(String downloadUrl, String fileStorePath, String filename) {
        try {

            if (okHttpClient == null) {
                return false;
            }

            //创建目录
            File dir = new File(fileStorePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(fileStorePath, filename);
            // An existing file of that name is removed first, so the download never appends to or
            // keeps the previous copy.
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            Request request = new Request.Builder().url(downloadUrl).build();
            Response response = null;
            response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                try {
                    writeToFile(response.body().byteStream(), file);
                } finally {
                    // The finally closes the response even if writing throws; the exception then
                    // reaches the outer catch and the method returns false.
                    response.close();
                }
                return true;

            } else {
                response.close();
                return false;
            }
        } catch (Exception e) {
            L.sdk(e);
        }

        return false;
    }

    /**
     * Copies in 8 KB chunks until read returns a non-positive count; the output stream is closed
     * even on failure, while the input stream is left to close with its response.
     */
    private static void writeToFile(InputStream inputStream, File file) throws IOException {
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            byte[] buff = new byte[8192];
            int len = 0;
            while ((len = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, len);
            }
        } finally {
            outputStream.close();
        }
    }

    /**
     * Asynchronous download that returns at once; builds a new client per call with init's
     * timeouts and cookie jar, plus an interceptor wrapping the response body in
     * XDownloadProgressResponseBody with an XDownloadProgressCallback made from the caller's
     * callback. A null callback is allowed.
     */
    public static void downloadFile(String downloadUrl, String fileStorePath, String filename, XDownloadCallbak downloadCallbak) {
        try {

            // 创建okHttpClient对象
            OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Response originalResponse = chain.proceed(chain.request());
                            // Only the body is swapped; newBuilder keeps the status and headers of
                            // the network response.
                            return originalResponse.newBuilder()
                                    .body(new XDownloadProgressResponseBody(filename, originalResponse.body(), new XDownloadProgressCallback(downloadCallbak)))
                                    .build();
                        }
                    })
                    .sslSocketFactory(XSSLSocketClient.getSSLSocketFactory(), XSSLSocketClient.getX509TrustManager())
                    .hostnameVerifier(XSSLSocketClient.getHostnameVerifier())
                    .cookieJar(cookieJar) //设置cookie持久化
                    .build();

            //创建目录
            File dir = new File(fileStorePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            final File file = new File(fileStorePath, filename);
            // As in downloadFileSync, any previous file is removed before the request starts.
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            final Request request = new Request.Builder().url(downloadUrl).build();
            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    L.sdk("failed to download.");
                    if (downloadCallbak != null) {
                        downloadCallbak.failed();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null) {
                        // A non-2xx status counts as failure and nothing is written to the file.
                        if (!response.isSuccessful()) {
                            response.close();
                            L.sdk("failed to download.");
                            if (downloadCallbak != null) {
                                downloadCallbak.failed();
                            }
                            return;
                        }
                        try {
                            writeToFile(response.body().byteStream(), file);
                        } catch (IOException e) {
                            L.sdk(e);
                            if (downloadCallbak != null) {
                                downloadCallbak.failed();
                            }
                            return;
                        } finally {
                            // The finally runs before the return in the catch, so the response is
                            // closed on both paths.
                            response.close();
                        }

                        L.sdk("succeed to download complete.");

                        // complete is only reached after the whole body has been written without
                        // error.
                        if (downloadCallbak != null) {
                            downloadCallbak.complete();
                        }
                    }
                }
            };
            mOkHttpClient.newCall(request).enqueue(callback);
        } catch (Exception e) {
            // Errors while building the client or request, such as an invalid URL, are only
            // logged; the callback is not told.
            L.sdk(e);
        }
    }

    /**
     * 上传文件时监听进度的回调接口
     */
    public interface ProgressListener {
        /**
         * Called after each chunk the body writes, with the running byte total, the total length
         * and whether the two are equal.
         */
        void update(String fileName, long bytesWrite, long totalSize, boolean done);
    }

    /**
     * 继承RequestBody, 实现进度监听
     */
    public static class UploadProgressRequestBody extends RequestBody {
        /**
         * A new counting sink is made on every writeTo, so a body written a second time counts
         * from zero again.
         */
        private BufferedSink bufferedSink;
        private final RequestBody requestBody;
        private String itemFileName;
        private final ProgressListener progressListener;

        public UploadProgressRequestBody(String itemFileName, RequestBody requestBody, ProgressListener progressListener) {
            this.itemFileName = itemFileName;
            this.requestBody = requestBody;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        @Override
        public long contentLength() {
            // A failure from the wrapped body's length is logged and reported as -1, OkHttp's
            // value for an unknown length.
            try {
                return requestBody.contentLength();
            } catch (Exception e) {
                L.sdk(e);
                return -1;
            }
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Chain: wrapped body, then buffer, then counting sink, then network sink; counts are
            // reported as the buffer empties into the counting sink.
            bufferedSink = Okio.buffer(sink(sink));
            requestBody.writeTo(bufferedSink);
            bufferedSink.flush(); // 必须调用flush，否则有时数据不能写入
        }

        private Sink sink(Sink sink) throws IOException {
            return new ForwardingSink(sink) {
                long bytesWritten = 0L;
                long contentLength = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // For a 20000-byte body arriving as 8192, 8192 and 3616 bytes, updates report
                    // 8192, 16384 and 20000, and only the last has done true. The total is fetched
                    // on the first write and cached unless it is 0.
                    super.write(source, byteCount);
                    if (contentLength == 0L) {
                        //避免重复调用contentLength()
                        contentLength = contentLength();
                    }
                    //增加当前写入的字节数
                    bytesWritten += byteCount;
                    //回调
                    progressListener.update(itemFileName, bytesWritten, contentLength, bytesWritten == contentLength);
                }
            };
        }
    }


    /**
     * 上传文件、带进度
     *
     * @param postUrl 上传地址
     */
    public static void upload(final Object tag, String callName, Map<String, String> mapHeader, String postUrl, String fileStorePath, String filename, String fileType, final XUploadCallBack requestCallBack) {
        //准备上传文件
        File file = new File(fileStorePath, filename);
        // The file must be a regular file; otherwise the method logs and returns without calling
        // the callback. It also returns silently for a missing client, a null tag, or a URL that
        // is empty or not starting with "http".
        if (!file.exists() || !file.isFile()) {
            L.sdk("file is not exist.");
            return;
        }


        if (okHttpClient == null) {
            return;
        }

        if (tag == null) {
            return;
        }

        if (TextUtils.isEmpty(postUrl) || !postUrl.startsWith("http")) {
            return;
        }


        // fileType is a MIME type such as "image/png" with "; charset=utf-8" appended;
        // MediaType.parse returns null for a malformed value, leaving the part without a content
        // type.
        RequestBody fileBody = RequestBody.create(MediaType.parse(fileType + "; charset=utf-8"), file);
        //文件、文件名
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", filename, fileBody)
                .build();
        //回调、加入回调接口
        XOkHttpUtils.UploadProgressRequestBody requestBody = new XOkHttpUtils.UploadProgressRequestBody(filename, multipartBody, new XOkHttpUtils.ProgressListener() {
            @Override
            public void update(String fileName, long bytesWrite, long totalSize, boolean done) {
                // Turns bytes into a percentage: 5000 of 20000 gives (int)(5000 * 100.0 / 20000) =
                // 25. requestCallBack is called without a null check, so it must be given.
                requestCallBack.progress(fileName, (int) (bytesWrite * 100.0 / totalSize), done);
            }
        });

        Request.Builder builder = new Request.Builder();
        if (mapHeader != null) {
            // Headers.of rejects null names or values.
            builder.headers(Headers.of(mapHeader));
        }
        builder.url(postUrl);
        // The tag set here is the object cancelAllCallByTag compares against on running and queued
        // calls.
        builder.tag(tag);
        builder.post(requestBody);
        Request request = builder.build();
        Call call = okHttpClient.newCall(request);

        ConcurrentHashMap<String, Call> tagCalls = callsOf(tag);
        // A call built under a name already pending for this tag is logged and dropped without
        // being run; only the first is enqueued and tracked.
        if (tagCalls.containsKey(callName)) {
            L.sdk("\u5df2\u5b58\u5728\u4e00\u4e2a\u540c\u6837\u7684\u8bf7\u6c42\u6ca1\u5b8c\u6210...");
        } else {
            L.sdk("\u6b63\u5728\u5f02\u6b65\u8bf7\u6c42...");
            tagCalls.put(callName, call);
            callEnqueue(tag, callName, call, requestCallBack);
        }
    }


    /**
     * Returns the inner map for a tag, creating it on first use. putIfAbsent makes threads racing
     * here share one map: the loser drops its new map and uses the winner's.
     */
    public static ConcurrentHashMap<String, Call> callsOf(Object tag) {
        ConcurrentHashMap<String, Call> tagCalls = calls.get(tag);
        if (tagCalls == null) {
            tagCalls = new ConcurrentHashMap<>();
            ConcurrentHashMap<String, Call> existing = calls.putIfAbsent(tag, tagCalls);
            if (existing != null) {
                tagCalls = existing;
            }
        }
        return tagCalls;
    }

    /**
     * Removes the named call from tracking and cancels it if not already cancelled; an unknown tag
     * or name does nothing. The cancelled call then fails, and its onFailure finds the name
     * already gone.
     */
    public static void cancelCall(Object tag, String callName) {
        ConcurrentHashMap<String, Call> str_call_list = calls.get(tag);
        if (str_call_list != null) {
            Call call = str_call_list.remove(callName);
            if (call != null) {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * Drops all tracking first, then cancels every running and queued call of the shared client,
     * including untracked synchronous ones.
     */
    public static void cancelAllCall() {
        calls.clear();

        if (okHttpClient == null) {
            return;
        }
        okHttpClient.dispatcher().cancelAll();
    }

    /**
     * Stops tracking the tag, then cancels running and queued calls whose request tag is the same
     * object; the == test means an equal but distinct tag object does not match.
     */
    public static void cancelAllCallByTag(Object tag) {
        calls.remove(tag);

        if (okHttpClient == null) {
            return;
        }

        //获取当前runningCalls列表
        List<Call> runningCalls = okHttpClient.dispatcher().runningCalls();
        for (Call call : runningCalls) {
            if (tag == call.request().tag()) {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
        }

        //获取当前queuedCalls列表
        List<Call> queuedCalls = okHttpClient.dispatcher().queuedCalls();
        for (Call call : queuedCalls) {
            if (tag == call.request().tag()) {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * JSON的GET请求(异步)
     */
    public static void requestJsonGETAsync(final Object tag, String callName, String url, Map<String, String> mapHeader, final XOkHttpCallBack_JsonString callback) {
        // Returns silently for a missing client, null tag or non-http URL; unlike the POST
        // variant, a duplicate name is skipped without logging.
        if (okHttpClient == null) {
            return;
        }

        if (tag == null) {
            return;
        }

        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }


        //创建一个Request
        Request.Builder builder = new Request.Builder();
        if (mapHeader != null) {
            builder.headers(Headers.of(mapHeader));
        }
        builder.url(url);
        builder.tag(tag);
        Request request = builder.build();

        //new call
        Call call = okHttpClient.newCall(request);
        ConcurrentHashMap<String, Call> tagCalls = callsOf(tag);
        if (!tagCalls.containsKey(callName)) {
            tagCalls.put(callName, call);
            callEnqueue(tag, callName, call, callback);

        }
    }

    /**
     * 执行异步请求响应
     */
    public static void callEnqueue(final Object obj, final String name, Call call, final XOkHttpCallBack_JsonString callback) {
        // Runs a call already registered under obj and name. Both outcomes remove that name so it
        // can be requested again. The callback runs on the Activity's UI thread, on the host
        // activity's UI thread for a Fragment, or directly on OkHttp's thread otherwise.
        if (okHttpClient == null) {
            return;
        }

        call.enqueue(new Callback() {

            @Override
            public void onFailure(final Call call, final IOException e) {
                // If the owning screen is closing, every call for the tag is cancelled and the
                // callback skipped, so no failure reaches a finishing XSDKActivity or removed
                // XSDKFragment.
                if (obj instanceof XSDKActivity) {
                    if (((XSDKActivity) obj).isFinishing()) {
                        cancelAllCallByTag(obj);
                        return;
                    }
                } else if (obj instanceof XSDKFragment) {
                    if (((XSDKFragment) obj).isRemoving()) {
                        cancelAllCallByTag(obj);
                        return;
                    }
                }

                ConcurrentHashMap<String, Call> str_call_list = calls.get(obj);
                if (str_call_list != null) {
                    str_call_list.remove(name);
                }


                /**
                 * 此时还在非UI线程，因此要转发到UI线程
                 */
                if (callback != null) {
                    // Failures carry the fixed code -999 and the exception text, since there is no
                    // HTTP status.
                    final int code = -999;
                    final String result = e.toString();
                    if (obj instanceof Activity) {
                        ((Activity) obj).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.failed(code, result, call);
                            }
                        });
                    } else if (obj instanceof Fragment) {
                        Activity activity = ((Fragment) obj).getActivity();
                        // A fragment without an activity gets no callback at all.
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.failed(code, result, call);
                                }
                            });
                        }
                    } else {
                        callback.failed(code, result, call);
                    }
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {

                HashMap<String, String> mapHeader = new HashMap<String, String>();

                Headers headerList = response.headers();
                if (headerList != null) {
                    for (int i = 0, size = headerList.size(); i < size; i++) {
                        // Names are lower-cased so callers can look them up in one case; a
                        // repeated header keeps only its last value.
                        mapHeader.put(headerList.name(i).toLowerCase(), headerList.value(i));
                    }
                }

                ConcurrentHashMap<String, Call> str_call_list = calls.get(obj);
                if (str_call_list != null) {
                    str_call_list.remove(name);
                }


                // Reads the whole body here on the background thread, which also closes it. This
                // runs for every status, so non-2xx responses reach succeed too and the callback
                // must check response for the status.
                final String result = response.body().string();
                if (callback != null) {
                    /**
                     * 此时还在非UI线程，因此要转发到UI线程
                     */
                    if (obj instanceof Activity) {
                        ((Activity) obj).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.succeed(result, mapHeader, call, response);
                            }
                        });
                    } else if (obj instanceof Fragment) {
                        Activity activity = ((Fragment) obj).getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.succeed(result, mapHeader, call, response);
                                }
                            });
                        }
                    } else {
                        callback.succeed(result, mapHeader, call, response);
                    }
                }
            }
        });
    }

    /**
     * JSON的GET请求(同步)
     */
    public static String requestJsonGETSync(final Object tag, String url, Map<String, String> mapHeader) {
        // Blocking GET returning the body text for a 2xx status, or null for a missing client,
        // null tag, non-http URL, other status or IO error. The call is not tracked by name, so
        // cancelCall cannot reach it, though cancelAllCallByTag can through its tag.
        if (okHttpClient == null) {
            return null;
        }

        if (tag == null) {
            return null;
        }

        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return null;
        }

        // Only registers an empty entry for the tag; the call itself is never put in it.
        if (calls.get(tag) == null) {
            ConcurrentHashMap<String, Call> str_call_list = new ConcurrentHashMap<>();
            calls.put(tag, str_call_list);
        }


        //创建一个Request
        Request.Builder builder = new Request.Builder();
        if (mapHeader != null) {
            builder.headers(Headers.of(mapHeader));
        }
        builder.url(url);
        builder.tag(tag);
        Request request = builder.build();


        //new call
        Call call = okHttpClient.newCall(request);

        Response response = null;
        try {
            response = call.execute();
            if (response.isSuccessful()) {
                // string() reads and closes the body, so this path needs no separate close.
                String requestJson = response.body().string();
                return requestJson;
            } else {
                response.close();
                return null;
            }
        } catch (IOException e) {
            L.sdk(e);
            return null;
        }
    }

    /**
     * JSON的POST请求(异步)
     */
    public static void requestJsonPOSTAsync(final Object tag, String callName, String url, final String jsonParams, Map<String, String> mapHeader, final XOkHttpCallBack_JsonString callback) {
        // Same checks as the GET variant; jsonParams becomes a UTF-8 JSON body, and a duplicate
        // name is logged and skipped.
        if (okHttpClient == null) {
            return;
        }

        if (tag == null) {
            return;
        }

        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }

        RequestBody body = RequestBody.create(MediaType_JSON, jsonParams);

        //创建一个Request
        Request.Builder builder = new Request.Builder();
        if (mapHeader != null) {
            builder.headers(Headers.of(mapHeader));
        }
        builder.url(url);
        builder.tag(tag);

        //jsonString post
        builder.post(body);
        Request request = builder.build();

        //new call
        Call call = okHttpClient.newCall(request);
        ConcurrentHashMap<String, Call> tagCalls = callsOf(tag);
        if (tagCalls.containsKey(callName)) {
            L.sdk("\u5df2\u5b58\u5728\u4e00\u4e2a\u540c\u6837\u7684\u8bf7\u6c42\u6ca1\u5b8c\u6210...");
        } else {
            L.sdk("\u6b63\u5728\u5f02\u6b65\u8bf7\u6c42...");
            tagCalls.put(callName, call);
            callEnqueue(tag, callName, call, callback);
        }
    }

    /**
     * JSON的POST请求(同步)
     */
    public static String requestJsonPOSTSync(final Object tag, String url, final String jsonParams, Map<String, String> mapHeader) {
        // Blocking POST following the same null-returning rules as requestJsonGETSync.
        if (okHttpClient == null) {
            return null;
        }

        if (tag == null) {
            return null;
        }

        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return null;
        }


        RequestBody body = RequestBody.create(MediaType_JSON, jsonParams);

        //创建一个Request
        Request.Builder builder = new Request.Builder();
        if (mapHeader != null) {
            builder.headers(Headers.of(mapHeader));
        }
        builder.url(url);
        builder.tag(tag);

        //jsonString post
        builder.post(body);
        Request request = builder.build();

        //new call
        Call call = okHttpClient.newCall(request);

        Response response = null;
        try {
            response = call.execute();
            if (response.isSuccessful()) {
                String requestJson = response.body().string();

                return requestJson;
            } else {
                response.close();
                return null;
            }
        } catch (IOException e) {
            L.sdk(e);
            return null;
        }
    }


    /**
     * Instance method, unlike the rest: a GET with HttpURLConnection on a new thread with 8-second
     * timeouts that logs each header and, for status 200, the body lines joined without line
     * breaks. Nothing is returned or passed to a caller.
     */
    public void httpUrlConnection(final String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }

        new Thread() {
            @Override
            public void run() {
                URL url2 = null;
                HttpURLConnection httpURLConnection = null;
                BufferedReader bufferedReader = null;
                try {
                    url2 = new URL(url);
                    httpURLConnection = (HttpURLConnection) url2.openConnection();//请求连接
                    httpURLConnection.setRequestMethod("GET");//请求方式
                    httpURLConnection.setConnectTimeout(8 * 1000); //设置连接的最长时间
                    httpURLConnection.setReadTimeout(8 * 1000); //设置读取数据的最长时间

                    // Reading the header fields sends the request and waits for the response; the
                    // status line appears under a null key.
                    Map<String, List<String>> headMap = httpURLConnection.getHeaderFields();
                    for (Map.Entry<String, List<String>> entry : headMap.entrySet()) {
                        String key = entry.getKey();
                        List<String> l = entry.getValue();
                        for (String it : l) {
                            L.sdk("------Key = " + key + ",it=" + it);
                        }
                    }

                    int code = httpURLConnection.getResponseCode();
                    L.sdk("code=" + code);
                    if (code == 200) { //如果返回状态码是200，说明请求成功
                        InputStream inputStream = httpURLConnection.getInputStream();//获取输入流
                        bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                        String result;
                        StringBuilder stringBuilder = new StringBuilder();
                        while ((result = bufferedReader.readLine()) != null) { //读取数据
                            stringBuilder.append(result);
                        }
                        L.sdk("---result=" + stringBuilder.toString());
                    }
                } catch (Exception e) {
                    L.sdk(e);
                } finally {
                    try {
                        // Closing the reader also closes the connection's input stream before
                        // disconnect releases the connection.
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();//关闭httpURLConnection连接
                        }
                    } catch (Exception e) {
                        L.sdk(e);
                    }
                }
            }
        }.start();
    }

}
