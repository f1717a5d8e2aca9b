/*
 * Singleton that runs form uploads to upyun on a two-thread pool and relays progress and results
 * to a listener on the main thread. The caller supplies the form action URL, plus the policy and
 * signature it obtained from its own server, and UploadClient performs the upload. When the upload
 * ends, the raw result string is delivered first. The parsed bean follows only when the upload
 * succeeded and parsing returned a non-null object.
 */
package hyl.xsdk.sdk.api.android.other_api.upyun;

import android.os.Handler;
import android.os.Looper;

import com.upyun.library.common.UploadClient;
import com.upyun.library.exception.RespException;
import com.upyun.library.listener.UpProgressListener;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 又拍云表单上传:策略(policy)与签名(signature)由服务器下发。
 * 上传在线程池中执行,回调在主线程。
 */
public class UPYUN_API {

    private static UPYUN_API upyun_api;
    /**
     * At most two uploads run at the same time; any further uploads wait in the pool's queue.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private UPYUN_API() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static UPYUN_API getInstance() {
        if (upyun_api == null) {
            upyun_api = new UPYUN_API();
        }
        return upyun_api;
    }

    /**
     * @param file      本地文件
     * @param action    表单上传地址
     * @param policy    服务器下发的策略
     * @param signature 服务器下发的签名
     */
    public void uploadFile_to_UPYUN_FROM_get_parameter_from_server(final File file, final String action, final String policy, final String signature, final MyUPYUNListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UpProgressListener progressListener = new UpProgressListener() {
                    @Override
                    public void onRequestProgress(final long bytesWrite, final long contentLength) {
                        // Progress arrives on the upload thread and each update is re-posted to
                        // the main thread, so the listener can receive many small callbacks in
                        // order.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.uploadProgress_UPYUN(bytesWrite, contentLength);
                            }
                        });
                    }
                };
                String result;
                boolean isSuccess;
                try {
                    // Blocks this pool thread until the upload completes or throws.
                    result = new UploadClient().fromUpLoad(file, action, policy, signature, progressListener);
                    isSuccess = true;
                } catch (IOException | RespException e) {
                    L.sdk(e);
                    result = e.toString();
                    isSuccess = false;
                }
                final String finalResult = result;
                final boolean finalIsSuccess = isSuccess;
                // The JSON is parsed on the worker thread before posting, so the main thread only
                // delivers results.
                final Bean_upload_success_result bean = isSuccess ? XJsonUtils.json2Obj(result, Bean_upload_success_result.class) : null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Called exactly once per upload, always before uploadComplete_UPYUN2.
                        listener.uploadComplete_UPYUN(finalIsSuccess, finalResult);
                        //成功才有上传结果
                        if (bean != null) {
                            listener.uploadComplete_UPYUN2(true, bean);
                        }
                    }
                });
            }
        });
    }

    /**
     * Every method of this listener is invoked on the main thread through mainHandler.
     */
    public interface MyUPYUNListener {

        void uploadProgress_UPYUN(long bytesWrite, long contentLength);

        /**
         * @param isSuccess 是否成功
         * @param result    成功时为服务器返回的json,失败时为异常信息
         */
        void uploadComplete_UPYUN(boolean isSuccess, String result);

        /**
         * 上传成功时回调,result为解析后的上传结果
         */
        void uploadComplete_UPYUN2(boolean isSuccess, Bean_upload_success_result result);
    }
}
