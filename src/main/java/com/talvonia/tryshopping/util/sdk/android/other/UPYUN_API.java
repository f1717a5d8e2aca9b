/*
 * Uploads files to UPYUN through one lazily created instance. Four methods build the same
 * parameter map (bucket, save-key template, return-url) and pass the file to the library's
 * UploadManager. They choose form or block upload, and either the KEY string or a
 * SignatureListener that MD5-hashes content plus KEY. Each wraps the caller's MyUPYUNListener in
 * library progress and completion listeners. The last path takes a caller-supplied url, policy and
 * signature, wraps them in a MyFormUploader and queues it on the pool. There, failed attempts may
 * be retried before completion is reported.
 */
package com.talvonia.tryshopping.util.sdk.android.other;

import com.talvonia.tryshopping.util.sdk.android.other.com.upyun.library.common.UpConfig;
import com.talvonia.tryshopping.util.sdk.android.other.com.upyun.library.common.UploadClient;
import com.upyun.library.common.UploadManager;
import com.upyun.library.exception.RespException;
import com.upyun.library.listener.SignatureListener;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide singleton. The executor, sized by UpConfig.CONCURRENCY, is created once in the
 * constructor. Only uploadFile_to_UPYUN_FROM_for_Talvonia uses it.
 */
public class UPYUN_API {

    /**
     * Set on the first getInstance call and kept for the life of the process.
     */
    private static UPYUN_API upyun_api;

    private UPYUN_API() {
        if (null == executor) {
            executor = Executors.newFixedThreadPool(UpConfig.CONCURRENCY);
        }
    }

    /**
     * Synchronized, so two threads making the first call together still produce only one instance
     * and one thread pool.
     */
    public synchronized static UPYUN_API getInstance() {
        if (upyun_api == null) {
            upyun_api = new UPYUN_API();
        }
        return upyun_api;
    }

    private ExecutorService executor;

    /**
     * Sent unchanged as save-key by all four key-based uploads. The braces are UPYUN save-key
     * placeholders, so each upload gets its own date folder and random name.
     */
    String savePath = "/uploads/{year}{mon}{day}/{random32}{.suffix}";//文件保存路径
    /**
     * Used two ways: passed directly as the form API secret, and appended to the content string
     * before MD5 in the signature listeners.
     */
    public String KEY = "**********";//表单API验证密钥
    /**
     * Sent as the bucket parameter in all four key-based uploads.
     */
    public String SPACE = "********";//空间名称


    //****************************************************************************************************
    //request from form and Authorization
    public void uploadFile_to_UPYUN_FROM_key(final File file, final MyUPYUNListener listener) {

        // A new map is built on every call, so concurrent uploads never share or overwrite each
        // other's parameters.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("bucket", SPACE);
        //文件保存路径
        paramsMap.put("save-key", savePath);
        //上传成功之后，返回地址
        paramsMap.put("return-url", "httpbin.org/post");

        //上传进度回调
        UpProgressListener progressListener = new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {
                // Forwards raw byte counts. The caller derives any percentage itself, for example
                // 512000 of 1024000 bytes is 50%.
                listener.uploadProgress_UPYUN(bytesWrite, contentLength);
            }
        };

        //上传结果回调
        UpCompleteListener completeListener = new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                listener.uploadComplete_UPYUN(isSuccess, result);
            }
        };

        SignatureListener signatureListener = new SignatureListener() {
            @Override
            public String getSignature(String content) {
                return UpYunUtils.md5(content + KEY);
            }
        };

        //表单上传
        UploadManager.getInstance().formUpload(file, paramsMap, KEY, completeListener, progressListener);
    }

    /**
     * Same parameters as the key form upload, but the library asks signatureListener for a
     * signature instead of taking KEY itself.
     */
    public void uploadFile_to_UPYUN_FROM_key_signature(final File file, final MyUPYUNListener listener) {

        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("bucket", SPACE);
        //文件保存路径
        paramsMap.put("save-key", savePath);
        //上传成功之后，返回地址
        paramsMap.put("return-url", "httpbin.org/post");

        //上传进度回调
        UpProgressListener progressListener = new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {
                listener.uploadProgress_UPYUN(bytesWrite, contentLength);
            }
        };

        //上传结果回调
        UpCompleteListener completeListener = new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                listener.uploadComplete_UPYUN(isSuccess, result);
            }
        };

        //授权签名回调 或 整个凭证授权回调
        SignatureListener signatureListener = new SignatureListener() {
            @Override
            public String getSignature(String content) {
                // The signature is the MD5 of the content followed by KEY. For content "abc" and
                // KEY "k", the string hashed is "abck".
                return UpYunUtils.md5(content + KEY);
            }
        };

        //表单上传
        UploadManager.getInstance().formUpload(file, paramsMap, signatureListener, completeListener, progressListener);
    }

    //request from block and Authorization
    public void uploadFile_to_UPYUN_BLOCK_key(final File file, final MyUPYUNListener listener) {

        // Same parameters as the form uploads. Only the final call differs: the file goes through
        // blockUpload with KEY passed directly.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("bucket", SPACE);
        //文件保存路径
        paramsMap.put("save-key", savePath);
        //上传成功之后，返回地址
        paramsMap.put("return-url", "httpbin.org/post");

        //上传进度回调  
        UpProgressListener progressListener = new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {
                listener.uploadProgress_UPYUN(bytesWrite, contentLength);
            }
        };

        //上传结果回调
        UpCompleteListener completeListener = new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                listener.uploadComplete_UPYUN(isSuccess, result);
            }
        };

        SignatureListener signatureListener = new SignatureListener() {
            @Override
            public String getSignature(String content) {
                return UpYunUtils.md5(content + KEY);
            }
        };

        //分块上传
        UploadManager.getInstance().blockUpload(file, paramsMap, KEY, completeListener, progressListener);
    }

    /**
     * Block upload that signs through signatureListener instead of passing KEY. The signature rule
     * is the same MD5 of content plus KEY.
     */
    public void uploadFile_to_UPYUN_BLOCK_key_signature(final File file, final MyUPYUNListener listener) {

        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("bucket", SPACE);
        //文件保存路径
        paramsMap.put("save-key", savePath);
        //上传成功之后，返回地址
        paramsMap.put("return-url", "httpbin.org/post");

        //上传进度回调  
        UpProgressListener progressListener = new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {
                listener.uploadProgress_UPYUN(bytesWrite, contentLength);
            }
        };

        //上传结果回调
        UpCompleteListener completeListener = new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                listener.uploadComplete_UPYUN(isSuccess, result);
            }
        };

        //授权签名回调 或 整个凭证授权回调
        SignatureListener signatureListener = new SignatureListener() {
            @Override
            public String getSignature(String content) {
                return UpYunUtils.md5(content + KEY);
            }
        };

        //分块上传
        UploadManager.getInstance().blockUpload(file, paramsMap, signatureListener, completeListener, progressListener);
    }

    //上传接口
    private class MyFormUploader implements Runnable {

        private File file;
        private String url;
        private UpProgressListener progressListener;
        private UpCompleteListener completeListener;
        /**
         * Passed to UploadClient.fromUpLoad exactly as received from
         * uploadFile_to_UPYUN_FROM_for_Talvonia. Nothing in this class computes them.
         */
        private String policy, signature;

        public MyFormUploader(File file, String url, String policy, String signature,
                              final UpProgressListener progressListener,
                              final UpCompleteListener completeListener) {
            this.file = file;
            this.policy = policy;
            this.signature = signature;
            this.url = url;
            this.progressListener = progressListener;
            this.completeListener = completeListener;
        }

        /**
         * Failed-attempt counter, starting at 0. It lives on the instance, so it keeps counting
         * across the recursive retries in run.
         */
        private int retryTime;

        /**
         * Runs the whole upload on the pool thread. On success the library's returned text goes to
         * completeListener with true.
         */
        @Override
        public void run() {
            try {
                String result = new UploadClient().fromUpLoad(file, url, policy, signature, progressListener);
                completeListener.onComplete(true, result);
            } catch (IOException | RespException e) {
                // An IOException, or a RespException with a 5xx code, is retried until retryTime
                // passes 2, giving at most three attempts. For repeated IOExceptions the counter
                // goes 1 (retry), 2 (retry), 3 (report failure). A RespException with code 404
                // gives 404/100 = 4, so it is reported at once.
                if (++retryTime <= 2 && (!(e instanceof RespException) || (((RespException) e).code() / 100 == 5))) {
                    // The retry is an immediate recursive call on the same thread, with no delay,
                    // so that thread stays busy for all attempts.
                    this.run();
                } else {
                    // On final failure the result is the exception's toString text, not a server
                    // response body.
                    completeListener.onComplete(false, e.toString());
                }
            }
        }
    }

    /**
     * Uses no KEY or MD5; the url, policy and signature come from the caller. It returns at once,
     * and the upload proceeds on the pool.
     */
    public void uploadFile_to_UPYUN_FROM_for_Talvonia(final File file, String form_api_url, String policy, String signature, final MyUPYUNListener listener) {
        //上传进度回调
        UpProgressListener progressListener = new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {
                listener.uploadProgress_UPYUN(bytesWrite, contentLength);
            }
        };

        //上传结果回调
        UpCompleteListener completeListener = new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                listener.uploadComplete_UPYUN(isSuccess, result);
            }
        };
        Runnable uploader = new MyFormUploader(file, form_api_url, policy, signature, progressListener, completeListener);
        // If every pool thread is busy, this upload waits in the executor's queue until one frees
        // up.
        executor.execute(uploader);
    }

    /**
     * For uploadFile_to_UPYUN_FROM_for_Talvonia, both callbacks arrive on an executor thread, not
     * the main thread.
     */
    public interface MyUPYUNListener {

        /**
         * bytesWrite is the number of bytes sent so far; contentLength is the total body size.
         */
        public void uploadProgress_UPYUN(long bytesWrite, long contentLength);

        /**
         * isSuccess is the success flag. In that path, result is the response text on success, or
         * the exception's text on failure.
         */
        public void uploadComplete_UPYUN(boolean isSuccess, String result);
    }
}
