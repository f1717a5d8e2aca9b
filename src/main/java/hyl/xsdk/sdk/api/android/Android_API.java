/*
 * One shared instance serves every caller; its instance fields keep state between calls: a reused
 * Toast, plus the timestamps behind click throttling and double-back exit. Screens register in the
 * XTempData activity list through addActivity and delActivity, and exitApp finishes them all
 * before killing the process. Permission handling is a loop: requestPermission or
 * requestMultiPermissions either calls back at once or asks the system, and the activity's
 * onRequestPermissionsResult must forward to requestPermissionsResult to get the same callback.
 * Theme and language switches write preferences first and then recreate the activity, so the
 * rebuilt screen reads the new values.
 */
package hyl.xsdk.sdk.api.android;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Process;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XJiamiUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.webview.XJSInterfaseObject;
import hyl.xsdk.sdk.api.operation.base.XConstants;
import hyl.xsdk.sdk.api.operation.base.XTempData;
import hyl.xsdk.sdk.framework.XApplication;
import hyl.xsdk.sdk.framework.service.XSDKService;
import hyl.xsdk.sdk.framework.view.support.listener.KeyboardChangeListener;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;


/**
 * 安卓常用操作的统一入口(单例, 持有 ApplicationContext): 界面跳转、广播、服务、对话框、弹窗、软键盘、
 * 屏幕/状态栏、Fragment 操作、文件与图片、权限、设备与应用信息等.
 * 界面跳转与广播所带的数据按序号作为 key: 第一个为 "0",第二个为 "1",以此类推.
 */
public class Android_API {

    /**
     * Created on the first getInstance call and kept for the life of the process; the Context
     * given to any later call is ignored.
     */
    private static Android_API android_api;
    /**
     * Application context when one is available; used for system services, resources, preferences
     * and NEW_TASK launches, so holding it here does not keep an Activity alive.
     */
    private Context context;
    /**
     * Created lazily by toastx and then reused, so consecutive toastx calls update one toast
     * instead of queueing several.
     */
    private Toast xToast;
    /**
     * Time of the last click that filterClickMore accepted; it starts at 0, so the first click
     * always passes.
     */
    private long lastClickTime;
    /**
     * Time of the back press that showed the exit hint in goBackToScreenByDoubleClick; a second
     * press within the interval exits.
     */
    private long lastBackPressTime;

    private Android_API(Context context) {
        // Falls back to the given context when getApplicationContext returns null, so context is
        // never null as long as the argument was not.
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized Android_API getInstance(Context context) {
        if (android_api == null) {
            android_api = new Android_API(context);
        }
        return android_api;
    }

    public Context getApplicationContext() {
        return context;
    }

    /******************************************* 应用与设备信息 *******************************************/

    public String getAppName() {
        PackageManager packageManager = context.getPackageManager();
        // loadLabel resolves the manifest label, whether it is a string resource or literal text,
        // through the package manager.
        return context.getApplicationInfo().loadLabel(packageManager).toString();
    }

    public String getAppPackageName() {
        return context.getPackageName();
    }

    public String getApplicationId() {
        // Same value as getAppPackageName; installAPK builds the FileProvider authority from it.
        return context.getPackageName();
    }

    /**
     * Logs the error and returns null when the package cannot be found; each caller below turns
     * null into a neutral value.
     */
    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            L.sdk(e);
            return null;
        }
    }

    public long getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        // Returns 0 when package info is unavailable.
        if (info == null) return 0;
        // From API 28 the long version code is used, since it can carry more than the int field
        // holds; older releases only have versionCode.
        if (Build.VERSION.SDK_INT >= 28) {
            return info.getLongVersionCode();
        }
        return info.versionCode;
    }

    public String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        // Empty string rather than null when package info is unavailable.
        return info == null ? "" : info.versionName;
    }

    public int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getDeviceBRAND() {
        return Build.BRAND;
    }

    public String getDeviceMODEL() {
        return Build.MODEL;
    }

    public String getDeviceMANUFACTURER() {
        return Build.MANUFACTURER;
    }

    /**
     * 随机生成的唯一id(用作请求id等)
     */
    public String getAndroid_UUID() {
        // A fresh random value on every call, not a stable per-device identifier.
        return UUID.randomUUID().toString();
    }

    /**
     * 界面在清单中的 label,没有时为应用名
     */
    public String getActivityLable(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0)
                    .loadLabel(activity.getPackageManager()).toString();
        } catch (Exception e) {
            L.sdk(e);
            // Any failure resolving the activity info falls back to the application name.
            return getAppName();
        }
    }

    public boolean isServiceRunning(String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry; on newer platform releases the list only covers
        // the caller's own services.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) return false;
        for (ActivityManager.RunningServiceInfo info : services) {
            // Compares the fully qualified class name, so callers must pass Class.getName(), not
            // the simple name.
            if (info.service.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前是否有可用的网络连接
     */
    public boolean checkNewWork1() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is reported as no network.
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return info != null && info.isConnected();
    }

    public String md5(String value) {
        return XJiamiUtils.MD5(value);
    }

    /**
     * 防止重复点击: 距上次允许的点击不足500毫秒时返回false
     */
    public boolean filterClickMore() {
        long now = System.currentTimeMillis();
        // Rejected clicks do not move the window: accepted at t=1000, a click at 1300 gives 300 <
        // 500 and is refused, a click at 1600 gives 600 and is accepted, which sets lastClickTime
        // to 1600.
        if (now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /******************************************* 界面 *******************************************/

    public View getView(Context context, int layoutId) {
        // Inflating with a null parent means the root element's layout_* attributes have no parent
        // to apply to, so callers size the view themselves.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public void addActivity(Activity activity) {
        // The contains check keeps an activity from appearing twice in the shared list.
        if (!XTempData.app_activities.contains(activity)) {
            XTempData.app_activities.add(activity);
        }
    }

    public void delActivity(Activity activity) {
        XTempData.app_activities.remove(activity);
    }

    /**
     * 关闭所有界面并结束进程
     */
    public void exitApp() {
        // Iterates over a copy so that removals from XTempData.app_activities during the loop, for
        // example through delActivity, cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(XTempData.app_activities)) {
            activity.finish();
        }
        XTempData.app_activities.clear();
        // Kills this app's own process, then exits the VM; code after a call to exitApp should not
        // expect to run.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * 返回键: 间隔时间内按两次则退出应用,第一次提示 msg
     */
    public void goBackToScreenByDoubleClick(String msg, int intervalMs) {
        long now = System.currentTimeMillis();
        // With intervalMs 2000: the first press at t=10000 (last 0) shows msg and records 10000; a
        // press at 11500 differs by 1500 and exits; a press at 12500 would instead show msg again
        // and restart the window.
        if (now - lastBackPressTime > intervalMs) {
            lastBackPressTime = now;
            toastx(msg);
        } else {
            exitApp();
        }
    }

    /**
     * An explicit null array adds nothing; element i is stored under key String.valueOf(i), so the
     * receiver reads the first item with "0".
     */
    private static void putSerializables(Intent intent, Serializable... serializables) {
        if (serializables == null) return;
        for (int i = 0; i < serializables.length; i++) {
            intent.putExtra(String.valueOf(i), serializables[i]);
        }
    }

    /**
     * Same numbering as putSerializables, for Parcelable payloads.
     */
    private static void putParcelables(Intent intent, Parcelable... parcelables) {
        if (parcelables == null) return;
        for (int i = 0; i < parcelables.length; i++) {
            intent.putExtra(String.valueOf(i), parcelables[i]);
        }
    }

    public void startActivitySerializable(Activity activity, Class<?> clazz, boolean isFinish, Serializable... serializables) {
        Intent intent = new Intent(activity, clazz);
        putSerializables(intent, serializables);
        // The caller is finished only after the new screen has been started, so the new screen
        // launches from the current task.
        activity.startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
    }

    public void startActivitySerializableWithAnim(Activity activity, Class<?> clazz, boolean isFinish, int animIn, int animOut, Serializable... serializables) {
        Intent intent = new Intent(activity, clazz);
        putSerializables(intent, serializables);
        activity.startActivity(intent);
        // Any negative id skips the override; passing 0 for a direction asks the platform for no
        // animation in that direction.
        if (animIn >= 0 && animOut >= 0) {
            activity.overridePendingTransition(animIn, animOut);
        }
        if (isFinish) {
            activity.finish();
        }
    }

    public void startActivityForResultSerializable(Activity activity, Class<?> clazz, int requestCode, Serializable... serializables) {
        Intent intent = new Intent(activity, clazz);
        putSerializables(intent, serializables);
        // The result is delivered to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public void startActivityForResultSerializableWithAnim(Activity activity, Class<?> clazz, int requestCode, int animIn, int animOut, Serializable... serializables) {
        Intent intent = new Intent(activity, clazz);
        putSerializables(intent, serializables);
        activity.startActivityForResult(intent, requestCode);
        if (animIn >= 0 && animOut >= 0) {
            activity.overridePendingTransition(animIn, animOut);
        }
    }

    /**
     * 设置返回结果(RESULT_OK,带数据)并关闭当前界面
     */
    public void startActivityWithResultSerializable(Activity activity, Serializable... serializables) {
        Intent intent = new Intent();
        putSerializables(intent, serializables);
        // The result extras use the same "0", "1"... keys, so the caller's onActivityResult reads
        // them by index.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * 以给定 Intent 设置返回结果(RESULT_OK)并关闭当前界面
     */
    public void startActivityWithResultIntent(Activity activity, Intent intent) {
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * 从非界面处(ApplicationContext)以新任务启动界面
     */
    public void startActivityNewTaskSerializable(Class<?> clazz, Serializable... serializables) {
        Intent intent = new Intent(context, clazz);
        // FLAG_ACTIVITY_NEW_TASK is needed because context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        putSerializables(intent, serializables);
        context.startActivity(intent);
    }

    /**
     * 清空任务栈后启动界面
     */
    public void startActivityClearAndNewTaskSerializable(Class<?> clazz, Serializable... serializables) {
        Intent intent = new Intent(context, clazz);
        // CLEAR_TASK only takes effect together with NEW_TASK; the activities already in the
        // target task are finished before the new one starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        putSerializables(intent, serializables);
        context.startActivity(intent);
    }

    public void startActivityClearAndNewTaskParcelable(Class<?> clazz, Parcelable... parcelables) {
        Intent intent = new Intent(context, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        putParcelables(intent, parcelables);
        context.startActivity(intent);
    }

    /**
     * 切换主题: 保存主题(XSDKActivity 在 onCreate 中读取 "XThemeDynamic")后重建界面
     */
    public void restartActivityForChangeTheme(Activity activity, int themeId) {
        // The theme id is saved before recreate so that the new instance finds it during onCreate.
        XSharePreferencesUtils.saveInt("XThemeDynamic", themeId);
        activity.recreate();
    }

    /**
     * 切换应用语言并记住它(设置页的 "中文"/"English",或 "zh","en"),空值时为系统语言
     */
    public void changeAppLanguage(String language) {
        // The language goes to key "0" of the preferences file named
        // XConstants.SP_XLanguageDynamic, empty values included, so the same choice can be read
        // back later.
        saveStringBySharedPreferences(XConstants.SP_XLanguageDynamic, language);
        // Mapping: null or "" gives the default locale, "English" gives ENGLISH, "中文" gives
        // SIMPLIFIED_CHINESE, and any other text becomes a language tag, so "zh" yields a locale
        // without a region.
        Locale locale = TextUtils.isEmpty(language) ? Locale.getDefault()
                : "English".equals(language) ? Locale.ENGLISH : "中文".equals(language) ? Locale.SIMPLIFIED_CHINESE : new Locale(language);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // This changes the application context's resources only; activities keep their own
        // configuration, which restartActivityForChangeLanguage updates.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public void restartActivityForChangeLanguage(Activity activity, String language) {
        changeAppLanguage(language);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        // Copies the locale just applied to the application resources into the activity's
        // resources, then recreates the activity so its strings reload.
        configuration.setLocale(context.getResources().getConfiguration().locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        activity.recreate();
    }

    /******************************************* 广播 *******************************************/

    public void sendBroadcastSerializable(String action, Serializable... serializables) {
        Intent intent = new Intent(action);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        putSerializables(intent, serializables);
        context.sendBroadcast(intent);
    }

    public void sendBroadcastParcelable(String action, Parcelable... parcelables) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        putParcelables(intent, parcelables);
        context.sendBroadcast(intent);
    }

    public void registerBroadcastReceiver(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        // With no actions the filter matches no broadcast, so the receiver never fires.
        for (String action : actions) {
            filter.addAction(action);
        }
        // On API 33 and later the overload with an explicit export flag is used, passing
        // RECEIVER_EXPORTED.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        try {
            // Unregistering a receiver that is not registered throws; the exception is only
            // logged, so repeated calls are harmless.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /******************************************* 服务 *******************************************/

    /**
     * 启动服务; android 8.0以上 XSDKService 的子类以前台服务方式启动(其 onCreate 会调用 startForeground)
     */
    public void startService(Class<?> clazz, Serializable... serializables) {
        Intent intent = new Intent(context, clazz);
        putSerializables(intent, serializables);
        // Only XSDKService subclasses use startForegroundService on API 26 and later; any other
        // class goes through startService and is subject to the platform's background start
        // limits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && XSDKService.class.isAssignableFrom(clazz)) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public void stopService(Class<?> clazz) {
        context.stopService(new Intent(context, clazz));
    }

    public void bindService(Class<?> clazz, ServiceConnection connection) {
        // BIND_AUTO_CREATE creates the service if it is not running; the same connection object
        // must later be passed to unbindService.
        context.bindService(new Intent(context, clazz), connection, Context.BIND_AUTO_CREATE);
    }

    public void unbindService(ServiceConnection connection) {
        try {
            // Unbinding a connection that is not bound throws; the exception is only logged.
            context.unbindService(connection);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /******************************************* 提示 *******************************************/

    public void toast(String text) {
        // A new Toast each call, so rapid calls queue one after another.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 复用同一个 Toast,新的内容替换正在显示的内容
     */
    public void toastx(CharSequence text) {
        // The first call creates the toast with the text; later calls only replace its text, so
        // fast repeated calls show the newest message.
        if (xToast == null) {
            xToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            xToast.setText(text);
        }
        xToast.show();
    }

    public void toastxAlignCenter(CharSequence text) {
        // A separate Toast every time, centred on screen; it does not share xToast.
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Snackbar 提示
     *
     * @param target          View、Activity 或 Fragment
     * @param duration        -1 短时,0 长时,-2 一直显示
     * @param actionText      行为文字,null 时无行为
     * @param actionColor     行为文字颜色(#xxxxxx),可为null
     * @param actionListener  行为点击监听,可为null
     * @param textColor       提示文字颜色,可为null
     * @param backgroundColor 背景色,可为null
     */
    public void snackbar(Object target, CharSequence text, int duration, String actionText, String actionColor,
                         View.OnClickListener actionListener, String textColor, String backgroundColor) {
        View view = null;
        // Resolves the anchor in this order: a View itself, an Activity's content root, or a
        // Fragment's view; any other type, or a fragment without a view yet, shows nothing.
        if (target instanceof View) {
            view = (View) target;
        } else if (target instanceof Activity) {
            view = ((Activity) target).findViewById(android.R.id.content);
        } else if (target instanceof Fragment) {
            view = ((Fragment) target).getView();
        }
        if (view == null) return;
        Snackbar snackbar = Snackbar.make(view, text, duration);
        if (actionText != null) {
            // A no-op listener is used when none is given, so the action text still appears and
            // tapping it just dismisses the bar.
            snackbar.setAction(actionText, actionListener != null ? actionListener : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            if (!TextUtils.isEmpty(actionColor)) {
                // Color.parseColor needs a leading '#' and throws IllegalArgumentException on
                // malformed text, here and for the colours below.
                snackbar.setActionTextColor(Color.parseColor(actionColor));
            }
        }
        if (!TextUtils.isEmpty(backgroundColor)) {
            snackbar.getView().setBackgroundColor(Color.parseColor(backgroundColor));
        }
        if (!TextUtils.isEmpty(textColor)) {
            // Reaches the text view through the Material library's internal id; if it is missing,
            // the text colour is left unchanged.
            TextView tv = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            if (tv != null) tv.setTextColor(Color.parseColor(textColor));
        }
        snackbar.show();
    }

    /******************************************* 对话框与弹窗 *******************************************/

    /**
     * 提示对话框(未显示),内容为 xsdk 的提示布局; title 为null时无标题; ok/cancel 为null时不显示该按钮,
     * 两个按钮都回调 listener(which 区分)
     */
    public AlertDialog createAlertDialog(Activity activity, String title, String message, String ok, String cancel,
                                         DialogInterface.OnClickListener listener) {
        View view;
        if (title != null) {
            // The titled layout has its own title view; both layouts share the tv_message id.
            view = getView(activity, hyl.xsdk.R.layout.x_layout_alter_dialog_2);
            ((TextView) view.findViewById(hyl.xsdk.R.id.tv_title)).setText(title);
        } else {
            view = getView(activity, hyl.xsdk.R.layout.x_layout_alter_dialog);
        }
        ((TextView) view.findViewById(hyl.xsdk.R.id.tv_message)).setText(message);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(view);
        // Both buttons call the same listener, which must use which (BUTTON_POSITIVE or
        // BUTTON_NEGATIVE) to tell them apart.
        if (ok != null) builder.setPositiveButton(ok, listener);
        if (cancel != null) builder.setNegativeButton(cancel, listener);
        return builder.create();
    }

    public AlertDialog createAlertDialog(Activity activity, String message, String ok, String cancel,
                                         DialogInterface.OnClickListener listener) {
        // A null title selects the layout without a title view.
        return createAlertDialog(activity, null, message, ok, cancel, listener);
    }

    /**
     * 系统样式的提示对话框(未显示): 内容用 setMessage
     */
    public AlertDialog createAlertDialog_native(Activity activity, String message, String ok, String cancel,
                                                DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
        if (ok != null) builder.setPositiveButton(ok, listener);
        if (cancel != null) builder.setNegativeButton(cancel, listener);
        return builder.create();
    }

    public AlertDialog createAlertDialog(Activity activity, View view) {
        return new AlertDialog.Builder(activity).setView(view).create();
    }

    /**
     * 以自定义视图创建无标题对话框(未显示)
     */
    public Dialog createDialog(Activity activity, View view, boolean cancelable, boolean canceledOnTouchOutside) {
        Dialog dialog = new Dialog(activity);
        // requestWindowFeature has to come before setContentView, or the platform rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    public PopupWindow createPopupWindow(View view, int width, int height, Drawable background, boolean focusable, boolean outsideTouchable) {
        // The background is applied exactly as given, even null; focusable is passed to the
        // constructor.
        PopupWindow pop = new PopupWindow(view, width, height, focusable);
        pop.setBackgroundDrawable(background);
        pop.setOutsideTouchable(outsideTouchable);
        return pop;
    }

    public PopupWindow createPopupWindowFullScreen(View view, boolean focusable, boolean outsideTouchable) {
        // A transparent ColorDrawable background lets the content view draw the whole full-screen
        // area.
        return createPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT), focusable, outsideTouchable);
    }

    public PopupWindow createPopupWindowFullScreen(View view) {
        return createPopupWindowFullScreen(view, true, true);
    }

    public void showAtLocationPopWindow(Activity activity, PopupWindow pop) {
        // The decor view only provides the window token; the popup is centred with no offset.
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void showDatePickerDialog(Activity activity, DatePickerDialog.OnDateSetListener listener) {
        // Opens on today with no limits, since 0 disables both bounds.
        showDatePickerDialog(activity, new Date(), 0, 0, listener);
    }

    /**
     * @param date    初始日期,null 为今天
     * @param minDate 最小日期(毫秒),0 不限
     * @param maxDate 最大日期(毫秒),0 不限
     */
    public void showDatePickerDialog(Activity activity, Date date, long minDate, long maxDate, DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar at the current time.
        if (date != null) calendar.setTime(date);
        // Calendar.MONTH is zero-based, matching DatePickerDialog, so the listener also receives a
        // zero-based month (January is 0).
        DatePickerDialog dialog = new DatePickerDialog(activity, listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Only positive bounds are applied; 0 or a negative value leaves that side open.
        if (minDate > 0) dialog.getDatePicker().setMinDate(minDate);
        if (maxDate > 0) dialog.getDatePicker().setMaxDate(maxDate);
        dialog.show();
    }

    public void showTimePickerDialog(Activity activity, TimePickerDialog.OnTimeSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        // The final true selects 24-hour mode; the picker starts at the current hour and minute.
        new TimePickerDialog(activity, listener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    /******************************************* 软键盘与文本 *******************************************/

    public void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Falls back to the decor view so there is still a window token to hide the keyboard from.
        if (view == null) view = activity.getWindow().getDecorView();
        hideSoftInput(activity, view);
    }

    public void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service or a view there is nothing to hide, and the call returns
        // quietly.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // A focused view gets an implicit show request; with no focus the keyboard is
        // force-toggled instead.
        if (view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public void showOrHideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles: it shows the keyboard when hidden and hides it when shown.
        if (imm != null) imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void setListenerKeybroadOpenOrClose(Activity activity, KeyboardChangeListener.KeyBoardListener listener) {
        new KeyboardChangeListener(activity).setKeyBoardListener(listener);
    }

    /**
     * 获取焦点并全选内容
     */
    public void setEditTextSelectAll(EditText editText) {
        editText.requestFocus();
        editText.selectAll();
    }

    /**
     * 清除焦点
     */
    public void setEditTextClearForce(EditText editText) {
        editText.clearFocus();
    }

    public void setTextUnderLine(TextView textView, boolean isUnderLine) {
        if (isUnderLine) {
            // OR sets the underline bit and AND-NOT clears only that bit, keeping the other paint
            // flags, such as strike-through, intact.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    public void setTextDeleteLine(TextView textView, boolean isDeleteLine) {
        if (isDeleteLine) {
            // Same bit handling as setTextUnderLine, using the strike-through flag.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * 文本在控件当前宽度下是否超过 maxLines 行(控件尚无宽度时为false)
     */
    public boolean isOverTextViewMaxlines(TextView textView, int maxLines) {
        // The width excludes horizontal padding; before the view is laid out it is 0 or less, and
        // the method returns false.
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0 || textView.getText() == null) return false;
        // Lays the text out again with the view's own paint and line spacing; for example, text
        // wrapping to 3 lines with maxLines 2 returns true.
        StaticLayout layout = new StaticLayout(textView.getText(), textView.getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), false);
        return layout.getLineCount() > maxLines;
    }

    public void copyTextToSystemClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Stored as plain text with the label "text".
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /******************************************* 屏幕与状态栏 *******************************************/

    public int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int sp2px(float sp) {
        // applyDimension returns a float that is truncated here, not rounded.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * @param type "Width" 或 "Height"
     */
    public int getDisplaySize(Activity activity, String type) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Any type other than "Height", in any letter case, including null, returns the width.
        return "Height".equalsIgnoreCase(type) ? dm.heightPixels : dm.widthPixels;
    }

    /**
     * @return {宽,高} 像素
     */
    public int[] getDisplaySizeX() {
        // Reads the metrics from the application resources, so no activity is needed.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * 状态栏高度(像素)
     */
    public int getStatusBarHeight_dp() {
        // Looks the system dimension up by name; it returns 0 when the platform does not define
        // it.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public boolean isScreenLANDSCAPE(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void setScreenKeepOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void setFullScreen(Activity activity) {
        // The window-level fullscreen flag is set first, then the immersive system UI flags are
        // added on top.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setFullScreenX(activity);
    }

    /**
     * 隐藏状态栏与导航栏(沉浸式),在 setContentView 之后/键盘收起后调用
     */
    public void setFullScreenX(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // IMMERSIVE_STICKY lets a swipe reveal the bars briefly before they hide again; these
        // flags replace all earlier system UI visibility flags.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void setTopStatusBarBackgroundColor(Activity activity, String color) {
        // The string must be a '#'-prefixed colour such as "#RRGGBB".
        setTopStatusBarColor(activity, Color.parseColor(color));
    }

    /**
     * @param colorRes 颜色资源id
     */
    public void setTopStatusBarBackgroundColor(Activity activity, int colorRes) {
        // The int is resolved as a colour resource id, so passing an already resolved colour value
        // here would fail the lookup.
        setTopStatusBarColor(activity, ContextCompat.getColor(activity, colorRes));
    }

    private void setTopStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and bar-background drawing enabled; without both,
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 状态栏透明,内容延伸到状态栏下
     *
     * @param isDarkText 状态栏文字是否为深色
     */
    public void setTopStatusBarTransparent(Activity activity, boolean isDarkText) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets content draw under the status bar; LAYOUT_STABLE keeps the insets
        // steady when bars change.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The dark-icon flag exists only from API 23, so isDarkText is ignored on older releases.
        if (isDarkText && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces all system UI flags, so any earlier immersive flags from setFullScreenX
        // are dropped.
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public void scrollToScreenPosition(final ScrollView scrollView, Handler handler, final int direction) {
        // Posting to the handler delays the scroll until pending layout has run; direction is
        // View.FOCUS_UP or View.FOCUS_DOWN as fullScroll expects.
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(direction);
            }
        });
    }

    /**
     * Posted for the same layout reason as scrollToScreenPosition; isSmooth chooses between an
     * animated and an immediate scroll to (x, y).
     */
    public void scrollToScreenPosition2(final ScrollView scrollView, Handler handler, final int x, final int y, final boolean isSmooth) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isSmooth) {
                    scrollView.smoothScrollTo(x, y);
                } else {
                    scrollView.scrollTo(x, y);
                }
            }
        });
    }

    /******************************************* Fragment *******************************************/

    private FragmentManager getFragmentManager(Object host) {
        // A Fragment host uses its child manager; any other host is cast to FragmentActivity and
        // throws ClassCastException if it is neither.
        if (host instanceof Fragment) {
            return ((Fragment) host).getChildFragmentManager();
        }
        return ((FragmentActivity) host).getSupportFragmentManager();
    }

    /**
     * 向容器添加 fragment(不替换已有的).
     *
     * @param host   FragmentActivity 或 Fragment(使用其子 FragmentManager)
     * @param isHide true: 添加后全部隐藏,由 showFragment 决定显示哪个; false: 只显示第一个
     */
    public void setFragment(Object host, int containerId, boolean isHide, Fragment... fragments) {
        FragmentTransaction ft = getFragmentManager(host).beginTransaction();
        // With isHide false and fragments A, B, C, A is shown and B and C are hidden; fragments
        // already added are not added again, but their visibility is still set.
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            if (!fragment.isAdded()) {
                ft.add(containerId, fragment);
            }
            if (isHide || i > 0) {
                ft.hide(fragment);
            } else {
                ft.show(fragment);
            }
        }
        // Commits even after state has been saved, accepting that this transaction may be lost on
        // restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * 显示 showFragment,隐藏 hideFragment(可为null)
     *
     * @param isAllowingStateLoss 是否以 commitAllowingStateLoss 提交
     */
    public void showFragment(Object host, boolean isAllowingStateLoss, Fragment showFragment, Fragment hideFragment) {
        FragmentTransaction ft = getFragmentManager(host).beginTransaction();
        // Hiding is skipped when both arguments are the same fragment, so the fragment meant to be
        // shown is never hidden in the same transaction.
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide(hideFragment);
        }
        ft.show(showFragment);
        // A plain commit throws IllegalStateException when the host has already saved its state.
        if (isAllowingStateLoss) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
    }

    public void hideFragment(Object host, Fragment fragment) {
        // Hide, remove and replace below all commit allowing state loss, like setFragment.
        getFragmentManager(host).beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public void removeFragment(Object host, Fragment fragment) {
        getFragmentManager(host).beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public void replaceFragment(Object host, int containerId, Fragment fragment) {
        getFragmentManager(host).beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * 以序号为 key ("0","1"...) 设置 fragment 的参数(替换原有参数)
     */
    public void setDataToFragment(Fragment fragment, Serializable... serializables) {
        // Uses the same index keys as intents, so the fragment reads item i with
        // getSerializable(String.valueOf(i)).
        android.os.Bundle bundle = new android.os.Bundle();
        for (int i = 0; i < serializables.length; i++) {
            bundle.putSerializable(String.valueOf(i), serializables[i]);
        }
        fragment.setArguments(bundle);
    }

    public android.os.Bundle getBundleOfFragment(Fragment fragment) {
        // Null when no arguments were ever set.
        return fragment.getArguments();
    }

    /******************************************* SharedPreferences *******************************************/

    /**
     * 以 name 为文件名的 SharedPreferences; 其中的值按序号 "0","1"... 保存
     */
    private SharedPreferences getSharedPreferences(String name) {
        // One private preferences file per name.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 按顺序保存多个字符串到 name 文件,key 为序号 "0","1"...
     */
    public void saveStringBySharedPreferences(String name, String... values) {
        // Only keys 0..n-1 are written: after saving three values and then one, keys "1" and "2"
        // still hold the old values; commit writes synchronously.
        SharedPreferences.Editor editor = getSharedPreferences(name).edit();
        for (int i = 0; i < values.length; i++) {
            editor.putString(String.valueOf(i), values[i]);
        }
        editor.commit();
    }

    /**
     * 读取 name 文件中序号为 index 的字符串,没有时为null
     */
    public String getStringBySharedPreferences(String name, int index) {
        // Null when the index was never saved.
        return getSharedPreferences(name).getString(String.valueOf(index), null);
    }

    public void saveLongBySharedPreferences(String name, long... values) {
        SharedPreferences.Editor editor = getSharedPreferences(name).edit();
        for (int i = 0; i < values.length; i++) {
            editor.putLong(String.valueOf(i), values[i]);
        }
        editor.commit();
    }

    /**
     * 读取 name 文件中序号为 index 的 long,没有时为-1
     */
    public long getLongBySharedPreferences(String name, int index) {
        // The default of -1 cannot be told apart from a stored -1.
        return getSharedPreferences(name).getLong(String.valueOf(index), -1);
    }

    /******************************************* 文件与图片 *******************************************/

    /**
     * 应用文件目录(以分隔符结尾),优先外部存储的应用目录
     */
    public String getAppFilesPath() {
        // External app storage can be unavailable and return null; the internal files directory is
        // used then.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * "tmp" becomes the app files path plus "tmp/", while "/data/x" is kept as an absolute path
     * and becomes "/data/x/".
     */
    private String toDirPath(String nameOrPath) {
        if (nameOrPath.startsWith(File.separator)) {
            return nameOrPath.endsWith(File.separator) ? nameOrPath : nameOrPath + File.separator;
        }
        return getAppFilesPath() + nameOrPath + File.separator;
    }

    /**
     * 初始化(创建)临时文件目录; 参数为目录名(在应用文件目录下)或完整路径
     */
    public void initAppTempFile(String nameOrPath) {
        initFilePath(toDirPath(nameOrPath));
    }

    public String getAppTempFilePath(String nameOrPath) {
        return toDirPath(nameOrPath);
    }

    /**
     * 应用配置(XConfig.AppTempFileName)的临时文件目录
     */
    public String getAppTempFilePath() {
        String name = XConstants.APP_TEMP_FILE_NAME_DEFAULT;
        // The configured name is used only when context is an XApplication whose xConfig has a
        // non-empty AppTempFileName; otherwise the default constant applies.
        if (context instanceof XApplication && ((XApplication) context).xConfig != null
                && !TextUtils.isEmpty(((XApplication) context).xConfig.AppTempFileName)) {
            name = ((XApplication) context).xConfig.AppTempFileName;
        }
        return getAppTempFilePath(name);
    }

    public void initFilePath(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so a failure only shows up when files are
            // written later.
            dir.mkdirs();
        }
    }

    /**
     * 删除目录中的文件(保留目录本身)
     */
    public void deleteFilesInDirectory(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null) return;
        // Subdirectories are emptied recursively first, because File.delete only removes empty
        // directories.
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFilesInDirectory(file.getAbsolutePath());
            }
            file.delete();
        }
    }

    /**
     * 将图片按比例缩小到不超过 width×height,以 JPEG 保存为 path/fileName,返回缩小后的图片
     */
    public Bitmap saveBitmap(Bitmap bitmap, String path, String fileName, int width, int height, Bitmap.Config config) {
        Bitmap result = bitmap;
        // Takes the tighter of the two ratios: 4000x3000 into 1000x1000 gives min(0.25, 0.333) =
        // 0.25, so 1000x750; a scale of 1 or more never enlarges.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale < 1) {
            // Math.max keeps each side at least 1 pixel for extreme aspect ratios.
            result = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        // The copy is made immutable (false) and only when the config differs from the requested
        // one.
        if (config != null && result.getConfig() != config) {
            result = result.copy(config, false);
        }
        File dir = new File(path);
        if (!dir.exists()) dir.mkdirs();
        // JPEG at quality 90 whatever the fileName extension; write errors are only logged, and
        // the bitmap is returned anyway.
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (Exception e) {
            L.sdk(e);
        }
        return result;
    }

    /**
     * 保存图片到系统相册
     */
    public void saveBitmapToCamera(Bitmap bitmap, String fileName) {
        // insertImage returns the new content URI as a string, or null on failure; only the log
        // shows which.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null);
        L.sdk("saveBitmapToCamera=" + url);
    }

    public byte[] toByteFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * 将图片资源着色
     *
     * @param color 不带#的十六进制颜色,如 "ffffff"
     */
    public Drawable changeImageColor(int drawableRes, String color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) return null;
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        // Accepts the colour with or without '#'.
        DrawableCompat.setTint(wrapped, Color.parseColor(color.startsWith("#") ? color : "#" + color));
        return wrapped;
    }

    /**
     * 将 ImageView 的图片着色
     */
    public void changeImageColor2(ImageView imageView, String color) {
        // Unlike changeImageColor, the '#' is required here; SRC_IN keeps the image's alpha shape
        // and fills it with the colour.
        imageView.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
    }

    public void openCamera_small(Activity activity, int requestCode) {
        // Without EXTRA_OUTPUT the camera app returns only a small thumbnail in the result data.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    public void openPhotoFile(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setDataAndType sets the same URI again together with an image MIME type.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * content:// 或 file:// 的 Uri 转为文件路径
     */
    public String uri2Path(Context context, Uri uri) {
        // A file URI already contains the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Content URIs are resolved through the DATA column; a null or empty cursor, or a query
        // error, falls through to the raw URI path.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            L.sdk(e);
        }
        // The fallback is the URI's path component, which for content URIs need not be a real file
        // path.
        return uri.getPath();
    }

    /******************************************* 安装更新 *******************************************/

    /**
     * 用系统 DownloadManager 下载 apk,下载id存入 "downloadFileByDownloadManager" 的 "0" 及
     * XConstants.SP_downloadAndInstallApkByDownloadManager,完成后由下载完成广播的接收者安装
     */
    public void downloadAndInstallSingleAPKByDownloadManager(String url, String fileName) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(getAppName());
        request.setDescription(fileName);
        request.setMimeType("application/vnd.android.package-archive");
        // Saves into the app-specific external Downloads directory, so no storage permission is
        // needed.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        long id = downloadManager.enqueue(request);
        // A later download overwrites both stored ids, so only the most recent download is
        // tracked.
        saveLongBySharedPreferences("downloadFileByDownloadManager", id);
        XSharePreferencesUtils.saveLong(XConstants.SP_downloadAndInstallApkByDownloadManager, id);
    }

    public void installAPK(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, getApplicationId() + ".XSDK.FileProvider.Download", apkFile);
            // The installer gets temporary read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * android 8.0以上是否允许安装未知来源应用
     */
    public boolean isHasInstallPermissionWithO(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            // Before API 26 there is no per-app install permission, so the method reports true.
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    /**
     * 静默安装(需要系统权限),成功返回true
     */
    public boolean silentInstall(String apkPath) {
        java.lang.Process process = null;
        try {
            // The array form runs pm directly without a shell; -r replaces an installed app.
            process = Runtime.getRuntime().exec(new String[]{"pm", "install", "-r", apkPath});
            StringBuilder sb = new StringBuilder();
            // Standard output is read to the end before waitFor so that a full pipe cannot block
            // the process.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            }
            process.waitFor();
            L.sdk("silentInstall=" + sb);
            // Success is judged only by "Success" appearing in standard output; error output is
            // not read.
            return sb.toString().contains("Success");
        } catch (Exception e) {
            L.sdk(e);
            return false;
        } finally {
            // The process is destroyed on every path, including after exceptions.
            if (process != null) {
                process.destroy();
            }
        }
    }

    /******************************************* WebView *******************************************/

    public XJSInterfaseObject initWebView(WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient,
                                          XJSInterfaseObject jsInterfaseObject, String javascriptInterfaceName, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (webViewClient != null) webView.setWebViewClient(webViewClient);
        if (webChromeClient != null) webView.setWebChromeClient(webChromeClient);
        // The interface is added only when both the object and a non-empty name are given.
        if (jsInterfaseObject != null && !TextUtils.isEmpty(javascriptInterfaceName)) {
            webView.addJavascriptInterface(jsInterfaseObject, javascriptInterfaceName);
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        // Returns the object that was passed in, or null if none was.
        return jsInterfaseObject;
    }

    /**
     * 为 WebView 设置 domain 下的 cookie(每个形如 "key=value")
     */
    public void setWebViewCookies(Context context, String domain, String... cookies) {
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        // Cookies go to the process-wide CookieManager; flush persists them to storage.
        cookieManager.setAcceptCookie(true);
        for (String cookie : cookies) {
            cookieManager.setCookie(domain, cookie);
        }
        cookieManager.flush();
    }

    public void loadHtmlTextToWebView(WebView webView, String html) {
        // A null base URL and UTF-8 encoding; relative links in the HTML have no base to resolve
        // against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void closeWebView(WebView webView) {
        if (webView == null) return;
        webView.stopLoading();
        // The view is detached from its parent before destroy.
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }

    /******************************************* 分享到微信(系统分享) *******************************************/

    private void shareImageToWeixin(Activity activity, Bitmap bitmap, String weixinActivity) {
        // The image is first inserted into the media store to obtain a shareable content URI; on
        // failure a toast is shown and nothing is sent.
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "share", null);
        if (url == null) {
            toastx("分享失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // An explicit component in a fixed package; if that app is missing, startActivity throws,
        // and the catch below shows a toast instead.
        intent.setComponent(new ComponentName("com.tencent.mm", weixinActivity));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            L.sdk(e);
            toastx("未安装微信");
        }
    }

    /**
     * 分享图片给微信好友
     */
    public void shareImage2Weixin(Activity activity, Bitmap bitmap) {
        // Same flow as shareImage2WexinFriends; only the target activity class differs.
        shareImageToWeixin(activity, bitmap, "com.tencent.mm.ui.tools.ShareImgUI");
    }

    /**
     * 分享图片到微信朋友圈
     */
    public void shareImage2WexinFriends(Activity activity, Bitmap bitmap) {
        shareImageToWeixin(activity, bitmap, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    /******************************************* 权限 *******************************************/

    public interface PermissionGrant {
        /**
         * Called with the requestCode, either an index into requestPermissions or
         * CODE_MULTI_PERMISSION.
         */
        void onPermissionGranted(int requestCode);
    }

    /**
     * requestPermission 的 requestCode 即本数组的下标
     */
    public static final String[] requestPermissions = {
            Manifest.permission.RECORD_AUDIO,           //0
            Manifest.permission.GET_ACCOUNTS,           //1
            Manifest.permission.READ_PHONE_STATE,       //2
            Manifest.permission.CALL_PHONE,             //3
            Manifest.permission.CAMERA,                 //4
            Manifest.permission.READ_EXTERNAL_STORAGE,  //5
            Manifest.permission.WRITE_EXTERNAL_STORAGE, //6
            Manifest.permission.ACCESS_FINE_LOCATION,   //7
            Manifest.permission.ACCESS_COARSE_LOCATION  //8
    };

    /**
     * 100 lies outside the array's index range 0 to 8, so it cannot clash with a single-permission
     * request code.
     */
    public static final int CODE_MULTI_PERMISSION = 100;

    /**
     * 申请单个权限,已有时直接回调 onPermissionGranted
     */
    public void requestPermission(Activity activity, int requestCode, PermissionGrant permissionGrant) {
        // An out-of-range code returns without a request and without a callback.
        if (requestCode < 0 || requestCode >= requestPermissions.length) return;
        String permission = requestPermissions[requestCode];
        // An already granted permission triggers the callback at once; otherwise the answer
        // arrives later through requestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            permissionGrant.onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * 一次申请所有未授予的权限(requestPermissions),全部已有时回调 onPermissionGranted(CODE_MULTI_PERMISSION)
     */
    public void requestMultiPermissions(Activity activity, PermissionGrant permissionGrant) {
        List<String> notGranted = new ArrayList<>();
        for (String permission : requestPermissions) {
            // If only CAMERA and RECORD_AUDIO are missing, just those two are requested, under
            // code 100.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permission);
            }
        }
        if (notGranted.isEmpty()) {
            permissionGrant.onPermissionGranted(CODE_MULTI_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(activity, notGranted.toArray(new String[0]), CODE_MULTI_PERMISSION);
        }
    }

    /**
     * 在 onRequestPermissionsResult 中调用: 全部授予时回调 onPermissionGranted
     */
    public void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionGrant permissionGrant) {
        // An empty result array, which the platform sends when the request is interrupted,
        // produces no callback.
        if (grantResults == null || grantResults.length == 0) return;
        // A single denial logs the code and returns; there is no callback for denial, and the
        // permissions argument is not consulted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                L.sdk("permission denied, requestCode=" + requestCode);
                return;
            }
        }
        // The requestCode is passed through unchanged, so the callback can tell a
        // single-permission request from CODE_MULTI_PERMISSION.
        permissionGrant.onPermissionGranted(requestCode);
    }
}
