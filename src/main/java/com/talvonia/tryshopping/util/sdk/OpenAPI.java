/*
 * Gives the app one object for reaching two helpers. Most methods pass their arguments unchanged
 * to an AndroidApi, which covers toasts, shared preferences, activities, fragments, broadcasts,
 * the keyboard, the camera, bitmaps and files. The rest go to an Operations_API built from the
 * same context and AndroidApi. Most network methods adapt Operations_API.HttpResponseListener to
 * the nested HttpListener: success data passes straight through. A failure first posts message -1
 * to the shared handler, which shows a timeout toast, and then gives the code and message to the
 * caller.
 */
package com.talvonia.tryshopping.util.sdk;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.LruCache;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.talvonia.tryshopping.ui.custom_content.Bean_CustomContentPreview;
import com.talvonia.tryshopping.util.sdk.android.AndroidApi;
import com.talvonia.tryshopping.util.sdk.android.other.UPYUN_API;
import com.talvonia.tryshopping.util.sdk.operation.Operations_API;
import com.talvonia.tryshopping.util.sdk.operation.entity.model.customcontent.Bean_CustomContent_promotion_content;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Bean_Get_AdvancedFilterList_searchBeans;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class OpenAPI {

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs OpenAPI, so that
     * thread needs a Looper, and the toast runs there. Only message code -1 is acted on. Every
     * failed callback below sends exactly that code, so any failure shows the same timeout text,
     * whatever its ret value.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1) {
                api.toast("网络请求超时.");
            }
        }
    };

    /**
     * This is the context given at construction, which is also handed to AndroidApi and
     * Operations_API. Methods that take their own Context argument pass that one on instead.
     */
    private Context context;
    private AndroidApi api;
    /**
     * Built from api, so both helpers share the same AndroidApi.
     */
    private Operations_API operationsApi;
    private static OpenAPI instance;

    /**
     * Synchronized on the class. Returns the stored instance when one is set; otherwise it builds
     * a new OpenAPI from the given context.
     */
    public static synchronized OpenAPI getInstance(Context context) {
        return instance == null ? new OpenAPI(context) : instance;
    }

    /**
     * The order matters: Operations_API.getInstance takes api as an argument, so the AndroidApi
     * must be fetched first.
     */
    private OpenAPI(Context context) {
        this.context = context;
        this.api = AndroidApi.getInstance(this.context);
        this.operationsApi = Operations_API.getInstance(this.context, api);
    }

    public Context getContext() {
        return context;
    }

    public void toast(String text) {
        api.toast(text);
    }

    public void toast(int resId) {
        api.toast(resId);
    }

    /**
     * The varargs values reach AndroidApi as one array. AndroidApi decides how they pair with keys
     * under the given name.
     */
    public void saveStringBySharedPreferences(Context context, String name, String... params) {
        api.saveStringBySharedPreferences(context, name, params);
    }

    public void saveIntBySharedPreferences(Context context, String name, int... params) {
        api.saveIntBySharedPreferences(context, name, params);
    }

    public void saveBooleanBySharedPreferences(Context context, String name, boolean... params) {
        api.saveBooleanBySharedPreferences(context, name, params);
    }

    /**
     * The name and resId are passed through unchanged. This getter and the two below it return
     * what AndroidApi reads; this class adds no default.
     */
    public String getStringBySharedPreferences(Context context, String name, int resId) {
        return api.getStringBySharedPreferences(context, name, resId);
    }

    public int getIntBySharedPreferences(Context context, String name, int resId) {
        return api.getIntBySharedPreferences(context, name, resId);
    }

    public boolean getBooleanBySharedPreferences(Context context, String name, int resId) {
        return api.getBooleanBySharedPreferences(context, name, resId);
    }

    /**
     * The finish flag and the extras go to AndroidApi unchanged; AndroidApi decides what finish
     * closes.
     */
    public void startActivitySerializable(Context context, Class<?> cls, boolean finish, Serializable... serializable) {
        api.startActivitySerializable(context, cls, finish, serializable);
    }

    public void startActivityParcelable(Context context, Class<?> cls, boolean finish, Parcelable... parcelable) {
        api.startActivityParcelable(context, cls, finish, parcelable);
    }

    public void startActivityNewTashParcelable(Context context, Class<?> cls, Parcelable... parcelable) {
        api.startActivityNewTashParcelable(context, cls, parcelable);
    }

    /**
     * Forwards to the new-task Serializable start, the Serializable counterpart of
     * startActivityNewTashParcelable.
     */
    public void startActivityBS(Context context, Class<?> cls, Serializable... serializable) {
        api.startActivityNewTashSerializable(context, cls, serializable);
    }

    /**
     * The requestCode reaches AndroidApi unchanged, so the result comes back under this same code.
     */
    public void startActivityForResult(Context context, Class<?> cls, int requestCode, Serializable... serializable) {
        api.startActivityForResultSerializable(context, cls, requestCode, serializable);
    }

    public void startActivityWithResult(Context context, Serializable... serializable) {
        api.startActivityWithResultSerializable(context, serializable);
    }

    /**
     * There are two overloads: one hands over a ready Bundle, and the other lets AndroidApi pack
     * the Serializable values.
     */
    public void setDataToFragment(Fragment fragment, Bundle arg) {
        api.setDataToFragment(fragment, arg);
    }

    public void setDataToFragment(Fragment fragment, Serializable... serializable) {
        api.setDataToFragment(fragment, serializable);
    }

    public void replaceFragment(Context context, int resId, Fragment fragment) {
        api.replaceFragment(context, resId, fragment);
    }

    public void setFragment(Context context, int resId, Fragment... fragment) {
        api.setFragment(context, resId, fragment);
    }

    /**
     * The show fragment, the hide fragment and any extras all go to AndroidApi in one call.
     */
    public void showFragment(Context context, Fragment show, Fragment hide, Serializable... serializable) {
        api.showFragment(context, show, hide, serializable);
    }

    public void hideFragment(Context context, Fragment fragment) {
        api.hideFragment(context, fragment);
    }

    public void sendBroadcastSerializable(Context context, String name, Serializable... serializable) {
        api.sendBroadcastSerializable(context, name, serializable);
    }

    public void sendBroadcastParcelable(Context context, String name, Parcelable... parcelable) {
        api.sendBroadcastParcelable(context, name, parcelable);
    }

    /**
     * Each action string is passed on. Pair this with unregisterReceiver using the same receiver
     * object.
     */
    public void registerBroadcastReceiver(Context context, BroadcastReceiver receiver, String... actions) {
        api.registerBroadcastReceiver(context, receiver, actions);
    }

    public void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        api.unregisterReceiver(context, receiver);
    }

    public void hideSoftKeyboard(Context context) {
        api.hideSoftKeyboard(context);
    }

    /**
     * Unlike its neighbours, this method does its own work: it asks the input method service to
     * hide the keyboard for the window that holds v, with flags 0. v must be attached to a window
     * so that getWindowToken returns that window's token.
     */
    public void hideSoftInput(Context context, View v) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void openCamera(Context context, Uri uri, int requestCode) {
        api.openCamera(context, uri, requestCode);
    }

    public void openPhotoFile(Context context, int requestCode) {
        api.openPhotoFile(context, requestCode);
    }

    public int getStatusHeight(Context context) {
        return api.getStatusHeight(context);
    }

    public View getView(Context context, int resId) {
        return api.getView(context, resId);
    }

    public AlertDialog createAlertDialog(Context context, View layoutView) {
        return api.createAlertDialog(context, layoutView);
    }

    public PopupWindow createPopupWindow(View v, int width, int height, Drawable background, boolean focusable, boolean outsideTouchable) {
        return api.createPopupWindow(v, width, height, background, focusable, outsideTouchable);
    }

    public String getAppTempFilePath() {
        return api.getAppTempFilePath();
    }

    public Uri getUriFromFile(String filePath, String fileProvider) {
        return api.getUriFromFile(filePath, fileProvider);
    }

    /**
     * There are two overloads: one decodes from a file path and the other from raw bytes. Both
     * pass the target width and height to AndroidApi.
     */
    public Bitmap compressBitmap(String filePath, int width, int height) {
        return api.compressBitmap(filePath, width, height);
    }

    public Bitmap compressBitmap(byte[] data, int width, int height) {
        return api.compressBitmap(data, width, height);
    }

    /**
     * Calls the static AndroidApi method directly, so the api field plays no part.
     */
    public byte[] toByteFromBitmap(Bitmap bitmap) {
        return AndroidApi.toByteFromBitmap(bitmap);
    }

    public void saveBitmap(Bitmap bitmap, String rootDirectory, String childDirectory) {
        api.saveBitmap(bitmap, rootDirectory, childDirectory);
    }

    /**
     * This overload also takes a width and height and returns the Bitmap that AndroidApi gives
     * back; the one above returns nothing.
     */
    public Bitmap saveBitmap(Bitmap bitmap, String rootDirectory, String childDirectory, int width, int height) {
        return api.saveBitmap(bitmap, rootDirectory, childDirectory, width, height);
    }

    public LruCache<String, Bitmap> getBitmapCache() {
        return api.getBitmapCache();
    }

    public String getAndroid_UUID() {
        return api.getAndroid_UUID();
    }

    public String getTime() {
        return api.getTime();
    }

    public void deleteFilesInDirectory(String path) {
        api.deleteFilesInDirectory(path);
    }

    public void delTokenDynamicUrl() {
        operationsApi.delTokenDynamicUrl();
    }

    /**
     * The URL, the two image resource ids and the size limits all go to Operations_API unchanged,
     * and no listener is involved.
     */
    public void getImage_Network(String url, ImageView iv, int resId_placeholderImage, int resId_errorImage, int maxWidth, int maxHeight) {
        operationsApi.getImage_Network(url, iv, resId_placeholderImage, resId_errorImage, maxWidth, maxHeight);
    }

    /**
     * The second argument is always 15 here, and only pageNumber varies between calls.
     */
    public void getPromotionList(int pageNumber, final HttpListener listener) {
        operationsApi.getPromotionList(pageNumber, 15, new Operations_API.HttpResponseListener() {
            @Override
            public void succeed(Object data) {
                listener.notifyHttpResponse(data);
            }

            @Override
            public void failed(int ret, String message) {
                // The toast message is queued before the caller is told, so it is already posted
                // even if failHttpResponse throws.
                mHandler.sendEmptyMessage(-1);
                listener.failHttpResponse(ret, message);
            }
        });
    }

    /**
     * Unlike the other network calls here, the caller's own listeners go straight to
     * Operations_API. Failures here skip the adapter and do not trigger the timeout toast.
     */
    public void customContent_photo_upload_to_UPYUN(File file, Operations_API.HttpCodeListener httpCodeListener, UPYUN_API.MyUPYUNListener callback) {
        operationsApi.customContent_photo_upload_to_UPYUN(file, httpCodeListener, callback);
    }

    /**
     * Same adapter pattern: the list goes to Operations_API unchanged, and whatever object it
     * returns on success reaches the caller without conversion.
     */
    public void getPreviewEntityData(List<Bean_CustomContent_promotion_content> data, final HttpListener listener) {
        operationsApi.getPreviewEntityData(data, new Operations_API.HttpResponseListener() {
            @Override
            public void succeed(Object data) {
                listener.notifyHttpResponse(data);
            }

            @Override
            public void failed(int ret, String message) {
                mHandler.sendEmptyMessage(-1);
                listener.failHttpResponse(ret, message);
            }
        });
    }

    /**
     * The preview bean is sent as given, and the result goes through the same success and failure
     * adapter.
     */
    public void publicPreview(Bean_CustomContentPreview data, final HttpListener listener) {
        operationsApi.publicPreview(data, new Operations_API.HttpResponseListener() {
            @Override
            public void succeed(Object data) {
                listener.notifyHttpResponse(data);
            }

            @Override
            public void failed(int ret, String message) {
                mHandler.sendEmptyMessage(-1);
                listener.failHttpResponse(ret, message);
            }
        });
    }

    /**
     * The three string arguments go to Operations_API in the same order they arrive.
     */
    public void getShareUrl(String contentType, String contentId, String shareTarget, final HttpListener listener) {
        operationsApi.getShareUrl(contentType, contentId, shareTarget, new Operations_API.HttpResponseListener() {
            @Override
            public void succeed(Object data) {
                listener.notifyHttpResponse(data);
            }

            @Override
            public void failed(int ret, String message) {
                mHandler.sendEmptyMessage(-1);
                listener.failHttpResponse(ret, message);
            }
        });
    }

    /**
     * Same arguments as getShareUrl, sent to Operations_API.publicShareConfirm through the same
     * adapter.
     */
    public void publicShareConfirm(String contentType, String contentId, String shareTarget, final HttpListener listener) {
        operationsApi.publicShareConfirm(contentType, contentId, shareTarget, new Operations_API.HttpResponseListener() {
            @Override
            public void succeed(Object data) {
                listener.notifyHttpResponse(data);
            }

            @Override
            public void failed(int ret, String message) {
                mHandler.sendEmptyMessage(-1);
                listener.failHttpResponse(ret, message);
            }
        });
    }

    /**
     * No listener is passed, so this class reports neither success nor failure of the share.
     */
    public void shareWebToWeixin(String webpageUrl, String title, String description, byte[] thumbData, int scene) {
        operationsApi.shareWebToWeixin(webpageUrl, title, description, thumbData, scene);
    }

    //******************查询********************************
    public void getGGMX_list_InventoryMangement(String entId, final HttpListener listener) {
        // The entId is the only argument forwarded. A failure queues the timeout toast before the
        // caller is notified.
        operationsApi.getGGMX_list_InventoryMangement(entId, new Operations_API.HttpResponseListener() {

            @Override
            public void succeed(Object data) {
                listener.notifyHttpResponse(data);
            }

            @Override
            public void failed(int ret, String message) {
                mHandler.sendEmptyMessage(-1);
                listener.failHttpResponse(ret, message);
            }
        });
    }

    public void getAdvancedFilterList(String keyword, List<Bean_Get_AdvancedFilterList_searchBeans> searchBeans, final HttpListener listener) {

        // The keyword and the searchBeans list go to Operations_API unchanged, with the same
        // success and failure handling.
        operationsApi.getAdvancedFilterList(keyword, searchBeans, new Operations_API.HttpResponseListener() {
            @Override
            public void succeed(Object data) {
                listener.notifyHttpResponse(data);
            }

            @Override
            public void failed(int ret, String message) {
                mHandler.sendEmptyMessage(-1);
                listener.failHttpResponse(ret, message);
            }
        });
    }

    /**
     * The callback for the adapted network methods. notifyHttpResponse receives the success object
     * untyped, so callers cast it to the type they expect. failHttpResponse gets ret and message
     * unchanged, after the timeout toast has been queued.
     */
    public interface HttpListener {
        void notifyHttpResponse(Object data);

        void failHttpResponse(int ret, String message);
    }
}
