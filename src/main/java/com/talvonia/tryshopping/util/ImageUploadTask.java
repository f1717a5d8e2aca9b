/*
 * Uploads images picked as content URIs on a background thread and reports their URLs. First,
 * every non-empty URI is resized into a temporary file; if none are left, the task fails. Next,
 * each file is uploaded with the credentials of the first ImageUpLoad, with progress published
 * before each upload, and then deleted. A static cache keyed by the temporary path lets an already
 * uploaded file skip the network. On success, both onUploadFinish overloads fire. On failure, the
 * temporary files are deleted and a toast is shown. The loading dialog is shown only when the
 * activity implements IProgressDialog.
 */
package com.talvonia.tryshopping.util;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.ui.base.IProgressDialog;
import com.talvonia.tryshopping.xsdkoperation.upyun_old.ImageUpLoad;
import com.upyun.library.common.UploadClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * 图片上传任务
 */
public abstract class ImageUploadTask extends AsyncTask<Void, Integer, Boolean> {

    private List<Uri> list;
    private Activity activity;
    private boolean isShowLoading;


    public ImageUploadTask(Activity activity, List<Uri> list, List<ImageUpLoad> imgList) {
        // The defaults are a 640x960 resize bound and a visible loading dialog.
        this(activity, list, imgList, 640, 960);
    }

    public ImageUploadTask(Activity activity, List<Uri> list, List<ImageUpLoad> imgList, int maxWidth, int maxHeight) {
        this(activity, list, imgList, maxWidth, maxHeight, true);
    }

    protected ImageUploadTask(Activity activity, List<Uri> list, List<ImageUpLoad> imgList, int maxWidth, int maxHeight, boolean showLoading) {
        this.isShowLoading = showLoading;
        this.activity = activity;
        this.list = list;
        this.maxW = maxWidth;
        this.maxH = maxHeight;
        this.imgList = imgList;
    }

    public void showLoading(String msg) {
        if (activity instanceof IProgressDialog)
            ((IProgressDialog) activity).showLoading(msg);
    }

    public void dismissLoading() {
        if (activity instanceof IProgressDialog)
            ((IProgressDialog) activity).dismissLoading();
    }


    public void onUploadFinish(List<String> urlList) {
    }


    @Override
    protected Boolean doInBackground(Void... params) {
        uploaded = new ArrayList<>();
        List<String> tempList = new ArrayList<>();
        try {

            for (Uri uri : list) {
                if (Uri.EMPTY.equals(uri))
                    continue;

                String path = Utils.contentUri2FilePath(activity, uri);
                // The resized copy sits beside the source as path_new. That path is the upload
                // file, the cache key and the file deleted afterwards.
                String newPath = path + "_new";
                ImageUtil.resize(path, maxW, maxH, newPath);

                tempList.add(newPath);
            }


            // If every URI was Uri.EMPTY, nothing is uploaded and the task counts as failed.
            if (tempList.isEmpty()) return false;
        } catch (Exception e) {
            Timber.e(e, "");
            for (String p : tempList) new File(p).delete();
            return false;
        }

        try {

            final int len = tempList.size();
            for (int i = 0; i < tempList.size(); i++) {
                String path = tempList.get(i);

                // Every file uses the action, policy and signature of the first entry. An empty
                // imgList throws, and the task fails.
                ImageUpLoad upLoad = imgList.get(0);

                // Progress is published before each upload: the second of three shows 正在上传 2/3.
                publishProgress(i + 1, len);

                // A path already uploaded by any task reuses its ImageInfo without a network call.
                // Its temporary file is still deleted below.
                if (CACHE.containsKey(path)) {
                    uploaded.add(CACHE.get(path));
                } else {
                    String responseBody = new UploadClient().fromUpLoad(new File(path), upLoad.getAction(), upLoad.getPolicy(), upLoad.getSignature(), null);
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // The response must be JSON holding url. Anything else throws, and the catch
                    // below deletes all temporary files and returns false.
                    String imageUrl = jsonObject.getString("url");
                    ImageInfo info = new ImageInfo();
                    info.imageUrl = imageUrl;

                    uploaded.add(info);
                    CACHE.put(path, info);
                }

                new File(path).delete();
            }

        } catch (Exception e) {
            Timber.e(e, "");
            for (String p : tempList) new File(p).delete();
            return false;
        }

        return true;
    }

    public static class ImageInfo {
        public String imageUrl;
        public String uri;
        public int imageW;
        public int imageH;
    }


    public void onUploadFinish(ImageInfo... imageInfos) {
    }


    /**
     * This cache is static, so it is shared by every task for the life of the process.
     */
    private static final Map<String, ImageInfo> CACHE = new HashMap<>();
    private List<ImageInfo> uploaded;
    private int maxW;
    private int maxH;
    private List<ImageUpLoad> imgList;

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            if (isShowLoading)
                showLoading("上传完毕");

            List<String> urlList = new ArrayList<>();
            for (ImageInfo info :
                    uploaded) {
                // doInBackground leaves imageW and imageH at 0, so each entry has the form
                // url#0_0.
                urlList.add(info.imageUrl+"#"+info.imageW+"_"+info.imageH);
            }

            // The string overload is called first and the ImageInfo overload second. Both receive
            // results in upload order.
            onUploadFinish(urlList);

            onUploadFinish(uploaded.toArray(new ImageInfo[uploaded.size()]));
        } else {
            dismissLoading();
            App.api.toastxAlignCenter("文件上传失败");
        }
    }

    @Override
    protected void onPreExecute() {
        if (isShowLoading)
            showLoading("准备上传");
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (isShowLoading)
            showLoading(String.format("正在上传 %d/%d", values[0], values[1]));
    }
}
