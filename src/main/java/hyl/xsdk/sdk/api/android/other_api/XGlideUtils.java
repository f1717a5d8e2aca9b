/*
 * Static helpers over Glide. The loadImage variants bind a URL or resource into an ImageView, with
 * cropping or fitting, optional placeholder and error images, and full disk caching, while
 * loadGifAtLocal plays a resource as an animated GIF. downLoadSingleImageToFile fetches one bitmap
 * asynchronously and hands it to a listener. downLoadImagesToFile puts each download on one shared
 * background thread, so images are fetched one after another, and each result or failure is
 * reported to the caller's callback.
 */
package hyl.xsdk.sdk.api.android.other_api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import hyl.xsdk.sdk.api.android.utils.L;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XGlideUtils {

    /**
     * 加载一张网络图片，并且能缓存到本地
     */
    public static void loadImage(final Context mContext, String url, final ImageView iv) {
        // centerCrop fills the view and crops any overflow, dontAnimate turns off Glide's default
        // transition, and DiskCacheStrategy.ALL caches both the fetched data and the transformed
        // result, so repeat loads can skip the network.
        RequestBuilder<Drawable> rb = Glide.with(mContext)
                .load(url)
                .centerCrop();
        rb.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
    }

    public static void loadImage(final Context mContext, String url, final ImageView iv, int placeholder, int error) {
        RequestBuilder<Drawable> rb = Glide.with(mContext)
                .load(url)
                .centerCrop()
                .placeholder(placeholder)
                .error(error);
        rb.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
    }

    /**
     * 加载一张网络图片，并且能缓存到本地
     */
    public static void loadImage_fitCenter(final Context mContext, String url, final ImageView iv, int placeholder, int error) {
        // fitCenter scales the whole image to fit inside the view without cropping, unlike the
        // centerCrop variants above.
        RequestBuilder<Drawable> rb = Glide.with(mContext)
                .load(url)
                .fitCenter()
                .placeholder(placeholder)
                .error(error);
        rb.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
    }

    /**
     * 加载一张本地图片
     */
    public static void loadImageAtLocal(final Context mContext, int resourceId, final ImageView iv) {
        RequestBuilder<Drawable> rb = Glide.with(mContext)
                .load(resourceId)
                .centerCrop();
        rb.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);

    }

    /**
     * 加载一张本地gif图片
     */
    public static void loadGifAtLocal(final Context mContext, int resourceId, final ImageView iv) {
        // asGif decodes the resource as an animated GifDrawable, and DiskCacheStrategy.RESOURCE
        // caches only the decoded result.
        RequestBuilder<GifDrawable> rb = Glide.with(mContext)
                .asGif()
                .load(resourceId);
        rb.diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv);
    }

    private static ExecutorService singleExecutor;

    /**
     * Creates one single-thread executor on first use and then reuses it, so runnables run
     * strictly in submission order on one background thread.
     */
    private static void runOnQueue(Runnable runnable) {
        if (singleExecutor == null) {
            singleExecutor = Executors.newSingleThreadExecutor();
        }
        singleExecutor.submit(runnable);
    }

    //只能下载1张图片
    public interface ImageDownLoadListener {
        void onDownLoadSuccess(Bitmap bitmap);
    }

    public static void downLoadSingleImageToFile(final Context context, String imgUrl, final ImageDownLoadListener imageDownLoadListener) {
        // A CustomTarget built without a size makes Glide load the bitmap at its original size.
        // The listener is called only when the bitmap is ready; nothing reaches it if the load
        // fails.
        Glide.with(context).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imageDownLoadListener.onDownLoadSuccess(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    //多张图片按顺序在单线程队列中下载
    public static void downLoadImagesToFile(Context context, String imgUrl, Object imgIndexTag, ImageDownLoadCallBack imageDownLoadCallBack) {
        // Each call wraps its arguments in a runnable and queues it. Because each run blocks until
        // its file is ready, three calls tagged 0, 1 and 2 report back in that same order.
        DownLoadImageRunnable downLoadImageRunnable = new DownLoadImageRunnable(context, imgUrl, imgIndexTag, imageDownLoadCallBack);
        runOnQueue(downLoadImageRunnable);
    }

    public interface ImageDownLoadCallBack {
        /**
         * The tag given to downLoadImagesToFile comes back unchanged here, so the caller can match
         * the file to its position; onDownLoadFailed carries no tag.
         */
        void onDownLoadSuccess(File file, Object imgIndexTag);

        void onDownLoadFailed();
    }

    private static class DownLoadImageRunnable implements Runnable {

        private String imgUrl;
        private ImageDownLoadCallBack callBack;
        private Context context;
        private Object imgIndexTag;

        public DownLoadImageRunnable(Context context, String imgUrl, Object imgIndexTag, ImageDownLoadCallBack callBack) {
            this.imgUrl = imgUrl;
            this.callBack = callBack;
            this.context = context;
            this.imgIndexTag = imgIndexTag;
        }

        @Override
        public void run() {
            File file = null;
            try {
                // submit().get() blocks until the file is downloaded, which is acceptable because
                // this runs on the executor thread rather than the main thread.
                FutureTarget<File> target = Glide.with(context).downloadOnly().load(imgUrl).submit();
                file = target.get();
            } catch (Exception e) {
                L.sdk(e);
            } finally {
                // A non-null file means success. Otherwise, including when get threw and the error
                // was only logged, the failure callback runs; both callbacks run on the executor
                // thread.
                if (file != null) {
                    callBack.onDownLoadSuccess(file, imgIndexTag);
                } else {
                    callBack.onDownLoadFailed();
                }
            }
        }
    }
}
