/*
 * Holds string keys and int codes shared across the SDK. Many string values simply repeat their
 * constant's name, but not all do, so code should reference the constants rather than retyping the
 * text. The ApiTest keys are read and written through XSharePreferencesUtils by the URL test
 * screen.
 */
package hyl.xsdk.sdk.api.operation.base;

/**
 * 常量类
 */
public class XConstants {

    /**
     * This value drops the SP_ prefix that the other SP_ keys keep in their text, which is one
     * more reason to store and read this entry through the constant.
     */
    public static final String SP_XThemeDynamic = "XThemeDynamic";
    public static final String SP_XLanguageDynamic = "SP_XLanguageDynamic";
    public static final String SP_XSDK_UserGroup = "SP_XSDK_UserGroup";
    public static final String SP_BluetoothDeviceInfoList = "SP_BluetoothDeviceInfoList";
    public static final String SP_BluetoothDeviceMessagesInfoList = "SP_BluetoothDeviceMessagesInfoList";
    public static final String SP_BluetoothDeviceMessagesInfoList_succeedPrint = "SP_BluetoothDeviceMessagesInfoList_succeedPrint";
    public static final String SP_UsbDeviceInfoList = "SP_UsbDeviceInfoList";
    public static final String SP_UsbSerialDeviceInfoList = "SP_UsbSerialDeviceInfoList";
    public static final String SP_SocketDeviceInfoList = "SP_SocketDeviceInfoList";
    public static final String SP_downloadAndInstallApkByDownloadManager = "SP_downloadAndInstallApkByDownloadManager";
    public static final String SP_IsWebViewX5SucceedInstall = "SP_IsWebViewX5SucceedInstall";

    /** TAG的值 */
    public static final String TAG_WebViewX5DownloadProgress = "TAG_WebViewX5DownloadProgress";

    public static final String LogTagLevelStr = "--";
    /**
     * Three distinct codes, 0, 1 and 2, for the ESC, TSPL and CPCL printer command sets; compare
     * against these constants rather than the literals.
     */
    public static final int PrintCommandType_ESC = 0;
    public static final int PrintCommandType_TSPL = 1;
    public static final int PrintCommandType_CPCL = 2;
    public static final String SP_PrinterScenes = "SP_PrinterScenes";

    //测试
    public static final String ApiTestHostUrl = "ApiTestHostUrl";
    public static final String ApiTestServerUrl = "ApiTestServerUrl";
    public static final String ApiTestZuulUrl = "ApiTestZuulUrl";

    /**
     * From here on the fields are static but not final, so any code can reassign them at runtime
     * and readers see whatever value was set last. Unlike the final constants above, they are not
     * inlined at compile time.
     */
    public static String UMENG_U_APP_APPKEY_XSDK = "YOUR_UMENG_APPKEY";

    public static String APP_CRASH_FILE_NAME_DEFAULT = "XSDK_CrashFile";
    public static String APP_TEMP_FILE_NAME_DEFAULT = "XSDK_TempFile";

    public static String broadcast_action_to_download_file = "broadcast_action_to_download_file";
    public static String broadcast_action_failed_to_download_file = "broadcast_action_failed_to_download_file";
    public static String broadcast_action_complete_to_download_file = "broadcast_action_complete_to_download_file";
    public static String broadcast_action_not_update_currentVersion_app = "broadcast_action_not_update_currentVersion_app";
    public static String broadcast_action_progress_of_download_file = "broadcast_action_progress_of_download_file";

    public static String Broadcast_Action_To_Open_USBCamera = "Broadcast_Action_To_Open_USBCamera";
    public static String Broadcast_Action_To_Download_CurrentVersion_App = "Broadcast_Action_To_Download_CurrentVersion_App";
    public static String Broadcast_Action_Not_To_Update_CurrentVersion_App = "Broadcast_Action_Not_To_Update_CurrentVersion_App";
    public static String Broadcast_Action_To_Update_App_Notify_IsHasNewVersion = "Broadcast_Action_To_Update_App_Notify_IsHasNewVersion";
    // 广播: 静默安装APK
    public static String broadcast_action_x_silent_install_apk = "broadcast_action_x_silent_install_apk";
}
