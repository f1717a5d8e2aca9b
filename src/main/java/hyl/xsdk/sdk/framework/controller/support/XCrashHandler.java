/*
 * Catches crashes for the whole process. The first getInstance call builds the one instance and
 * installs it as the default uncaught exception handler; later calls return it and ignore their
 * arguments. For an uncaught throwable it logs the error and writes a text report into the app
 * temp folder when that path is non-empty. The report holds a timestamp, app name, version,
 * Build.VERSION values, every declared Build field read by reflection, and the stack trace. In
 * both cases it then calls exitApp.
 */
package hyl.xsdk.sdk.framework.controller.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候，由该类来接管程序,并记录保存到文件。
 */
public class XCrashHandler implements Thread.UncaughtExceptionHandler {
    private static XCrashHandler xCrashHandler; //单例模式
    private String crashFilePath;               //崩溃存放路径

    private Context applicationContext;
    private Android_API api;

    /**
     * Holds the application context rather than the one passed in, so the static instance keeps no
     * reference to a shorter-lived context.
     */
    private XCrashHandler(Context context, String crashFileName) {
        this.applicationContext = context.getApplicationContext();
        this.api = Android_API.getInstance(applicationContext);
        // The temp folder is set up before its path is asked for; an empty path is handled later
        // by skipping the report.
        this.api.initAppTempFile(crashFileName);
        this.crashFilePath = this.api.getAppTempFilePath(crashFileName);
        // Any default handler installed earlier is replaced and is not kept or called from here.
        Thread.setDefaultUncaughtExceptionHandler(this);//将xCrashHandler实例设置到Thread的静态变量中去
    }

    /**
     * 获取单例
     */
    public static synchronized XCrashHandler getInstance(Context context, String crashFileName) {
        // Running under the class lock, two threads calling at once cannot both construct and
        // install a handler.
        if (xCrashHandler == null) {
            xCrashHandler = new XCrashHandler(context, crashFileName);
        }
        return xCrashHandler;
    }

    /**
     * 当UncaughtException发生时会转入该重载方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        L.sdk(ex);
        // Both branches end in exitApp; an empty path only skips writing the file.
        if (!TextUtils.isEmpty(crashFilePath)) {
            saveCrashMessage(ex);
            api.exitApp();
        } else {
            api.exitApp();
        }
    }

    /**
     * 保存错误信息到文件中
     */
    private void saveCrashMessage(Throwable ex) {
        // Every step sits in one try, so a failure at any point abandons the whole report but
        // still lets the caller reach exitApp.
        try {
            Date date = new Date();

            StringBuffer sb = new StringBuffer();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault());
            String appName = api.getAppName();
            String result = format.format(date);

            sb.append("//////////" + result + "//////////" + "\n");
            sb.append("AppName:" + appName + "\n");

            PackageManager pm = applicationContext.getPackageManager();
            // A NameNotFoundException here lands in the catch below and no file is written.
            PackageInfo pi = pm.getPackageInfo(applicationContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                sb.append("versionName:" + pi.versionName + "\n");
                sb.append("versionCode:" + pi.versionCode + "\n");
            }

            sb.append("-------------- Device Info --------------" + "\n");
            sb.append("SDK_INT:" + Build.VERSION.SDK_INT + "\n");
            sb.append("RELEASE:" + Build.VERSION.RELEASE + "\n");
            sb.append("INCREMENTAL:" + Build.VERSION.INCREMENTAL + "\n");
            sb.append("SECURITY_PATCH:" + Build.VERSION.SECURITY_PATCH + "\n");
            sb.append("CODENAME:" + Build.VERSION.CODENAME + "\n");
            sb.append("BASE_OS:" + Build.VERSION.BASE_OS + "\n");
            // getDeclaredFields lists Build's static fields, which is why get(null) can read them
            // without an instance.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                sb.append(field.getName() + ":" + field.get(null).toString() + "\n");
            }
            sb.append("-------------- Error Info --------------" + "\n");

            sb.append(getExceptionInfo(ex));

            // The file name has minute precision, CrashInfo_<appName>_yyyyMMddHHmm.txt, unlike the
            // seconds shown in the header line.
            format = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
            result = format.format(date);
            String fileName = "CrashInfo_" + appName + "_" + result + ".txt";

            File file = new File(crashFilePath, fileName);
            // If a report for the same app name and minute already exists, the new one is dropped,
            // so at most one report is kept per minute.
            if (!file.exists()) {
                FileOutputStream fos = new FileOutputStream(file, false);
                try {
                    fos.write(sb.toString().getBytes());
                    fos.write("\n\n".getBytes());
                    fos.flush();
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * 获取错误的信息
     */
    private String getExceptionInfo(Throwable throwable) {
        StringWriter localStringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(localStringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.close();
        // The trace is logged here in addition to the earlier L.sdk(ex) call, so it appears twice
        // in the log.
        L.sdk(localStringWriter.toString());
        return localStringWriter.toString();
    }
}
