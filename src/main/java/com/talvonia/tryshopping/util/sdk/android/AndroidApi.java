/*
 * Provides one shared helper object for common Android chores: preference storage, activity and
 * fragment navigation, broadcasts, keyboard hiding, image decoding and saving, Volley JSON POST
 * requests and Glide image loading. getInstance builds it once. The constructor keeps the
 * application context, sizes an in-memory bitmap LRU cache from free system memory, creates a temp
 * folder on external storage and starts one Volley request queue. Many helpers pass values by
 * position: extras, bundle entries and preference keys are named "0", "1", "2" and so on, so the
 * reading side must use the same index. POST requests stay in requestList until they answer, fail
 * or are cancelled by removeAllRequest.
 */
package com.talvonia.tryshopping.util.sdk.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 安卓公共方法
 */
public class AndroidApi {

    /**
     * Single instance, created lazily by getInstance and kept for the life of the process.
     */
    private static AndroidApi android_api;
    /**
     * Always the application context, never an activity, so the singleton holds no screen alive;
     * toast, getAvailMemory, hideSoftInput and Glide loading use it.
     */
    private Context context;
    private String TAG = "AndroidApi";
    /**
     * Byte-budgeted bitmap cache built by initBitmapCache and handed out through getBitmapCache.
     */
    private LruCache<String, Bitmap> myBitmapCache;
    /**
     * One shared Volley queue that every POST from httpRequest_Volley_ByPOST_JSON goes through.
     */
    private RequestQueue myHttpRequestQueue;

    private AndroidApi(Context context) {
        // Taking the application context here means later callers can pass any context without
        // tying the singleton to it.
        this.context = context.getApplicationContext();
        // Cache and temp folder are set up before the queue, so they exist before any helper can
        // run.
        initCacheSize();
        myHttpRequestQueue = Volley.newRequestQueue(this.context);
    }

    private void initCacheSize() {
        initBitmapCache();
        initAppFile();
    }

    private void initAppFile() {
        String filePath = getAppTempFilePath();
        File file = new File(filePath);
        // mkdirs also creates missing parent folders; its result is ignored, so a failure only
        // shows later when files are written there.
        if (!file.exists()) {
            file.mkdirs();
        }
        Log.d(TAG, "app temp file path=" + filePath);
    }

    private void initBitmapCache() {
        int AvailMemory = getAvailMemory();//可用内存，单位：M
        Log.d(TAG, "AvailMemory=" + AvailMemory + " M");
        // Example: 2000 M free gives 2000 / 8 = 250, so maxSize = 262144000 bytes; if
        // getAvailMemory returns 0 the fallback 500 gives 500 / 8 = 62 by integer division, a 62 M
        // budget.
        int memory = AvailMemory <= 0 ? 500 : AvailMemory;//无法获取时按500M计算
        int maxSize = 1024 * 1024 * (memory / 8);//缓存的最大值是可用内存的 1/8
        // Overriding sizeOf makes maxSize a byte limit rather than an entry count; the least
        // recently used bitmaps are evicted once the total byte count passes it.
        myBitmapCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                //缓存计算方法
                return value.getByteCount();
            }
        };
        Log.d(TAG, "初始化app图片缓存myBitmapCache,当前=" + (myBitmapCache.size() / (1024 * 1024)) + " M,最大允许=" + (myBitmapCache.maxSize() / (1024 * 1024)) + " M.");
    }

    /**
     * synchronized so two threads cannot both create an instance; the first caller's context wins
     * and later contexts are ignored.
     */
    public static synchronized AndroidApi getInstance(Context context) {
        if (android_api == null)
            android_api = new AndroidApi(context);
        return android_api;
    }

    /**
     * A new random UUID on every call, not a stable per-device value.
     */
    public String getAndroid_UUID() {
        return UUID.randomUUID().toString();
    }

    public LruCache<String, Bitmap> getBitmapCache() {
        return myBitmapCache;
    }

    /**
     * Ends with a separator so callers can append a file name directly; the folder sits on shared
     * external storage.
     */
    public String getAppTempFilePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "appTempFile" + File.separator;
    }

    /**
     * 获取可用内存大小
     *
     * @return 返回的单位:（M）
     */
    public int getAvailMemory() {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // No activity service yields 0, which initBitmapCache treats as unknown and replaces with
        // its fallback.
        if (am == null)
            return 0;
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // availMem is filled in bytes; dividing by 1048576 truncates to whole megabytes, e.g.
        // 1610612736 bytes becomes 1536.
        am.getMemoryInfo(mi);
        // mi.availMem: 当前系统的可用内存
        // 将获取的内存大小规格化
        return (int) (mi.availMem / (1024 * 1024));
    }

    public Context getContext() {
        return context;
    }

    public void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resid) {
        Toast.makeText(context, resid, Toast.LENGTH_SHORT).show();
    }

    public void saveStringBySharedPreferences(Context context, String xml,
                                              String... values) {
        // Each value is stored under its index as the key, so getStringBySharedPreferences(ctx,
        // xml, 1) reads the second value passed; trim means a null element throws
        // NullPointerException.
        SharedPreferences.Editor et = context.getSharedPreferences(xml, Context.MODE_PRIVATE)
                .edit();
        for (int i = 0; i <= values.length - 1; i++) {
            et.putString("" + i, values[i].trim());
        }
        // commit writes synchronously and blocks the calling thread until the file is saved.
        et.commit();
    }

    public void saveIntBySharedPreferences(Context context, String xml,
                                           int... values) {
        SharedPreferences.Editor et = context.getSharedPreferences(xml, Context.MODE_PRIVATE)
                .edit();
        for (int i = 0; i <= values.length - 1; i++) {
            // Same index-as-key scheme as the string version, so the int getter must use the
            // matching position.
            et.putInt("" + i, values[i]);
        }
        et.commit();
    }

    public void saveBooleanBySharedPreferences(Context context, String xml,
                                               boolean... values) {
        SharedPreferences.Editor et = context.getSharedPreferences(xml, Context.MODE_PRIVATE)
                .edit();
        for (int i = 0; i <= values.length - 1; i++) {
            // Same index-as-key scheme; an empty argument list commits without changes.
            et.putBoolean("" + i, values[i]);
        }
        et.commit();
    }

    public String getStringBySharedPreferences(Context context, String xml,
                                               int key) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                xml, Activity.MODE_PRIVATE);
        // A missing key returns "", which cannot be told apart from a stored empty string.
        return mySharedPreferences.getString("" + key, "");
    }

    public int getIntBySharedPreferences(Context context, String xml, int key) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                xml, Activity.MODE_PRIVATE);
        // -911 is returned when the key is absent, so callers must treat that value as not stored.
        return mySharedPreferences.getInt("" + key, -911);
    }

    public boolean getBooleanBySharedPreferences(Context context, String xml,
                                                 int key) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                xml, Activity.MODE_PRIVATE);
        // A missing key returns false, the same as a stored false.
        return mySharedPreferences.getBoolean("" + key, false);
    }

    public void startActivitySerializable(Context context, Class<?> clazz,
                                          boolean isfinish, Serializable... values) {
        Intent intent = new Intent(context, clazz);
        for (int i = 0; i <= values.length - 1; i++) {
            // Extras are keyed "0", "1", ... by position; trim on a digit string changes nothing.
            intent.putExtra(("" + i).trim(), values[i]);
        }
        // CLEAR_TOP means that if the target already sits in the back stack, the activities above
        // it are finished and it comes to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

        // Finishing after startActivity lets the new screen launch first; with isfinish true the
        // context must be an Activity or the cast throws.
        if (isfinish)
            ((Activity) context).finish();
    }

    public void startActivityParcelable(Context context, Class<?> clazz,
                                        boolean isfinish, Parcelable... values) {
        Intent intent = new Intent(context, clazz);
        for (int i = 0; i <= values.length - 1; i++) {
            intent.putExtra(("" + i).trim(), values[i]);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        if (isfinish)
            ((Activity) context).finish();
    }

    public void startActivityNewTashParcelable(Context context, Class<?> clazz,
                                               Parcelable... values) {
        Intent intent = new Intent(context, clazz);
        for (int i = 0; i <= values.length - 1; i++) {
            intent.putExtra(("" + i).trim(), values[i]);
        }
        // NEW_TASK together with CLEAR_TASK wipes the existing task, so the target becomes the
        // only activity left; NEW_TASK also allows launching from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public void startActivityNewTashSerializable(Context context,
                                                 Class<?> clazz, Serializable... values) {
        Intent intent = new Intent(context, clazz);
        for (int i = 0; i <= values.length - 1; i++) {
            intent.putExtra(("" + i).trim(), values[i]);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Casts to Activity; the result comes back to that activity's onActivityResult with the same
     * requestCode.
     */
    public void startActivityForResultSerializable(Context context,
                                                   Class<?> clazz, int requestCode, Serializable... values) {
        Intent intent = new Intent(context, clazz);
        for (int i = 0; i <= values.length - 1; i++) {
            intent.putExtra("" + i, values[i]);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Launches nothing: it sets RESULT_OK with index-keyed extras and finishes, so the caller that
     * used startActivityForResult receives these values.
     */
    public void startActivityWithResultSerializable(Context context,
                                                    Serializable... values) {
        Intent intent = new Intent();
        for (int i = 0; i <= values.length - 1; i++) {
            intent.putExtra("" + i, values[i]);
        }
        ((Activity) context).setResult(Activity.RESULT_OK, intent);
        ((Activity) context).finish();
    }

    public void setDataToFragment(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
    }

    public void setDataToFragment(Fragment fragment, Serializable... values) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < values.length; i++) {
            // The fragment reads these back from getArguments by the same index keys.
            bundle.putSerializable("" + i, values[i]);
        }
        fragment.setArguments(bundle);
    }

    /**
     * replace removes whatever fragment occupies the container before adding this one; commit is
     * applied asynchronously, not at once.
     */
    public void replaceFragment(Context context, int LayoutId,
                                Fragment fragment) {
        ((FragmentActivity) context).getSupportFragmentManager()
                .beginTransaction().replace(LayoutId, fragment).commit();
    }

    public void setFragment(Context context, int LayoutId,
                            Fragment... fragments) {
        FragmentTransaction ft = ((FragmentActivity) context)
                .getSupportFragmentManager().beginTransaction();
        // Every fragment is added to the same container and hidden in one transaction, so later
        // switches only change visibility and each fragment keeps its state.
        for (int i = 0; i < fragments.length; i++) {
            ft.add(LayoutId, fragments[i]);
            ft.hide(fragments[i]);
        }
        ft.commit();
    }

    public void showFragment(Context context, Fragment thisfragment,
                             Fragment prefragment, Serializable... values) {
        // A null prefragment means nothing was visible yet; otherwise hide and show share one
        // transaction so the two never appear together.
        if (prefragment == null)
            ((FragmentActivity) context).getSupportFragmentManager()
                    .beginTransaction().show(thisfragment).commit();
        else {
            ((FragmentActivity) context).getSupportFragmentManager()
                    .beginTransaction().hide(prefragment).show(thisfragment)
                    .commit();
        }
    }

    public void hideFragment(Context context, Fragment fragment) {
        ((FragmentActivity) context).getSupportFragmentManager()
                .beginTransaction().hide(fragment).commit();
    }

    public void sendBroadcastSerializable(Context context, String action,
                                          Serializable... values) {
        Intent intent = new Intent(action);
        for (int i = 0; i < values.length; i++) {
            // Receivers read the extras back by index, the same scheme used for activities.
            intent.putExtra(("" + i).trim(), values[i]);
        }
        context.sendBroadcast(intent);
    }

    public void sendBroadcastParcelable(Context context, String action,
                                        Parcelable... values) {
        Intent intent = new Intent(action);
        for (int i = 0; i < values.length; i++) {
            intent.putExtra(("" + i).trim(), values[i]);
        }
        context.sendBroadcast(intent);
    }

    public void registerBroadcastReceiver(Context context,
                                          BroadcastReceiver br, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (int i = 0; i < actions.length; i++) {
            filter.addAction(actions[i]);
        }
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Each receiver registered here must later go to unregisterReceiver with the same context.
        context.registerReceiver(br, filter);
    }

    public void unregisterReceiver(Context context, BroadcastReceiver br) {
        context.unregisterReceiver(br);
    }

    public void hideSoftKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) ((Activity) context)
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View v = ((Activity) context).getCurrentFocus();
            // Nothing to hide when no view has focus or the focused view is not attached to a
            // window.
            if (v == null || v.getWindowToken() == null)
                return;
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * toggleSoftInput flips the keyboard's current state rather than only hiding it.
     */
    public void hideSoftKeyboard2(Context context) {
        ((InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 清空键盘
     */
    public void hideSoftInput(View mEditText) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // A view that is not attached to a window has no token, in which case nothing is done.
        IBinder token = mEditText.getWindowToken();
        if (token != null)
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public int getStatusHeight(Context context) {
        int statusHeight = -1;
        try {
            // The internal resource class is read by reflection; any failure, such as a missing
            // class or field, is caught and leaves the result at -1.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 打开摄像头拍照
     */
    public void openCamera(Context context, Uri mOutPutFileUri, int CameraCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With an output Uri the camera writes the full image there; without one, the camera app
        // returns only a small thumbnail in the result data.
        if (mOutPutFileUri != null)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
        ((Activity) context).startActivityForResult(intent, CameraCode);
    }

    /**
     * 打开相册
     */
    public void openPhotoFile(Context context, int PhotoCode) {
        // The chosen image's content Uri comes back in onActivityResult under PhotoCode.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) context).startActivityForResult(photoPickerIntent,
                PhotoCode);
    }

    public String getTime() {
        // A new formatter per call, because SimpleDateFormat is not thread-safe; it uses the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * 获取文件的URI
     *
     * @param dirPath：文件夹的路径
     * @param fileName：文件名（包含后缀）
     */
    public Uri getUriFromFile(String dirPath, String fileName) {
        return Uri.fromFile(new File(dirPath, fileName));
    }

    /**
     * 删除path文件夹下的所有文件，不处理子文件夹
     *
     * @param path：文件夹的全路径
     */
    public void deleteFilesInDirectory(String path) {
        // Adds a trailing separator if the path lacks one.
        if (!path.endsWith(File.separator))
            path = path + File.separator;
        File dirFile = new File(path);
        if (!dirFile.exists() || !dirFile.isDirectory())
            return;
        // listFiles returns null on an I/O error, which is treated like an empty folder.
        File[] files = dirFile.listFiles();
        if (files == null)
            return;
        for (int i = 0; i < files.length; i++) {
            // Only plain files are deleted; subfolders and everything inside them stay.
            if (files[i].isFile())
                deleteFile(files[i].getAbsolutePath());
        }
    }

    public boolean deleteFile(String filePath) {
        boolean flag = false;
        File file = new File(filePath);
        // Returns false when the path is missing, is a directory, or the delete fails.
        if (file.exists() && file.isFile()) {
            flag = file.delete();
        }
        return flag;
    }

    /***
     * 压缩图片
     *
     * @param filePath  图片路径
     * @param reqWidth  要生成的图片宽
     * @param reqHeight 要生成的图片高
     * @return 压缩好的bitmap
     */
    public Bitmap compressBitmap(String filePath, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode returns null but fills outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // 计算inSampleSize值
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int widthSample = outWidth / reqWidth;
        int heightSample = outHeight / reqHeight;
        // The larger ratio is taken so both sides fit the request: 4000x3000 to 1000x1000 gives 4
        // and 3, so 4, about 1000x750. The decoder rounds to a power of two (5 becomes 4) and
        // treats 0, from a source smaller than the request, as 1; reqWidth and reqHeight must be
        // nonzero because they divide.
        int inSampleSize = widthSample <= heightSample ? heightSample
                : widthSample;
        options.inSampleSize = inSampleSize;
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public Bitmap compressBitmap(byte[] bytes, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Same two-pass decode as the file version, reading from the byte array instead.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // 计算inSampleSize值
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int widthSample = outWidth / reqWidth;
        int heightSample = outHeight / reqHeight;
        int inSampleSize = widthSample <= heightSample ? heightSample
                : widthSample;
        options.inSampleSize = inSampleSize;
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * 将bitmap转成JPEG格式的byte[]
     */
    public static byte[] toByteFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 80; any transparency is lost in the conversion.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        return baos.toByteArray();
    }

    /**
     * 保存照片
     *
     * @param dirName：文件夹的路径
     * @param fileName：照片保存名字
     */
    public void saveBitmap(Bitmap bitmap, String dirName, String fileName) {
        File dirfile = new File(dirName);
        if (!dirfile.exists()) {
            dirfile.mkdirs();
        }
        File file = new File(dirName, fileName);
        // Any existing file of that name is removed before writing.
        if (file.isFile() && file.exists())
            file.delete();
        try {
            // Write errors are only printed, so the caller gets no sign that the save failed.
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存照片
     *
     * @param dirName：文件夹的路径
     * @param fileName：照片保存名字
     * @param reqWidth:压缩后的宽
     * @param reqHeight：压缩后的高
     */
    public Bitmap saveBitmap(Bitmap bitmap, String dirName, String fileName,
                             int reqWidth, int reqHeight) {
        File dirfile = new File(dirName);
        if (!dirfile.exists()) {
            dirfile.mkdirs();
        }
        File file = new File(dirName, fileName);
        if (file.isFile() && file.exists())
            file.delete();
        // A zero width or height skips downscaling; otherwise the bitmap passes through JPEG at
        // quality 80 and is decoded with sampling, so the saved file has been compressed twice.
        if (reqWidth != 0 && reqHeight != 0) {
            bitmap = compressBitmap(toByteFromBitmap(bitmap),
                    reqWidth, reqHeight);
        }
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the downscaled bitmap when compression ran, otherwise the one passed in.
        return bitmap;
    }

    public View getView(Context context, int resid) {
        // A null root means the layout_ attributes of the inflated top view are not applied.
        return View.inflate(context, resid, null);
    }

    public AlertDialog createAlertDialog(Context context, View view) {
        return new AlertDialog.Builder(context).setView(view).create();
    }

    public PopupWindow createPopupWindow(View contentView, int width,
                                         int height, Drawable background, boolean isOutsize, boolean isFocus) {
        // Created non-focusable, then focus and outside-touch dismissal are set from the
        // arguments.
        PopupWindow window = new PopupWindow(contentView, width, height, false);
        window.setBackgroundDrawable(background);
        // 设置点击其他地方，pop窗口关闭
        window.setOutsideTouchable(isOutsize);
        window.setFocusable(isFocus);
        return window;
    }

    /**
     * 已加入队列的请求
     */
    List<Request> requestList = new ArrayList<Request>();

    public RequestQueue getHttpRequestQueue_Volley() {
        return myHttpRequestQueue;
    }


    /**
     * HTTP的POST请求，body是json
     */
    public void httpRequest_Volley_ByPOST_JSON(String url, final Map<String, String> headMap, String json, final HttpResponseListener_Volley_JSON listener) {
        // A one-element holder lets the listeners, created before the request exists, refer to it
        // later for removal.
        final Request[] sent = new Request[1];
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Logs the whole response body on each success.
                Log.d("HYLTAG", "JSONObject=" + response.toString());
                if (listener != null)
                    listener.succeed(response);
                // Removed after delivery so requestList holds only requests still in flight.
                requestList.remove(sent[0]);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null)
                    listener.failed(error);
                requestList.remove(sent[0]);
            }
        }) {
            //重写getHeaders()
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A non-null headMap replaces every default header rather than adding to them.
                return headMap != null ? headMap : super.getHeaders();
            }
        };
        // Stored before enqueuing so a response cannot arrive before the holder is set.
        sent[0] = request;
        requestList.add(request);
        // 10 seconds, i.e. 10000 ms per attempt, with Volley's default retry count and backoff.
        setTimeout(request, 10);
        myHttpRequestQueue.add(request);
    }


    /**
     * 取消所有已加入的请求
     */
    public void removeAllRequest() {
        if (myHttpRequestQueue != null) {
            for (Request request :
                    requestList) {
                // Volley does not deliver cancelled requests to their listeners, so they never
                // remove themselves and the list is cleared here instead.
                request.cancel();
            }
            requestList.clear();
        }
    }

    /**
     * Volley请求超时设置
     *
     * @param timeout：请求超时 单位：秒
     */
    public void setTimeout(Request request, int timeout) {
        // Seconds are turned into milliseconds, e.g. 10 becomes 10000.
        request.setRetryPolicy(new DefaultRetryPolicy(
                timeout * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
    }

    /**
     * 使用后台线程请求网络加载图片
     */
    public void request_load_image(String key, ImageView imageView, int width, int height, int placeholder, int error) {
        // Loads with the application context, so loading is not tied to any screen's lifecycle;
        // key is the load source, centerCrop fills the view, and ALL keeps both the source and
        // resized images in the disk cache.
        Glide
                .with(context)
                .load(key)
                .centerCrop()
                .placeholder(placeholder)
                .error(error)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Volley calls these on the main thread by default, so they may touch views directly.
     */
    public interface HttpResponseListener_Volley_JSON {
        void succeed(JSONObject jsonObject);

        void failed(VolleyError error);
    }

}
