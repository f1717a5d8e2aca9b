/*
 * Process-wide static holder for runtime state: activity and service lists, Bluetooth and Wi-Fi
 * scan results, UI and printer flags, and four identifiers. Each identifier sits in a private
 * field. Its getter reloads the field from its X_ preference key whenever the field is null or
 * empty, and its setter updates the field and writes the key right away. That keeps the cache and
 * storage in step as long as writes go through the setters.
 */
package hyl.xsdk.sdk.api.operation.base;

import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.net.wifi.ScanResult;
import android.text.TextUtils;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：
 * 运行期的数据,Token等标识会同时存入SharePreferences;<br>
 * 临时保存listActivity，Service，蓝牙和WiFi相关的加载数据<br>
 * <br>
 */

public class XTempData {
    /**
     * Plain ArrayLists shared by the whole process; nothing in this class adds to or clears them.
     */
    public static List<Activity> app_activities = new ArrayList<>();

    public static List<Service> app_services = new ArrayList<>();

    /**
     * 遮罩层的颜色,要加上标识色的alpha透明度.
     */
    public static String activityMengcengColor = "#99000000";

    /**
     * 打开的类名
     */
    public static String mengcengOpenActivityName = "";

    /**
     * md5运算所用的盐
     */
    public static String md5Salt = "XSDK";

    /**
     * APP是否开启左侧菜单? true:有左侧菜单 false:无左侧菜单.
     */
    public static boolean isActivityMengcengLeftOpen = false;

    /**
     * 是否使用UTF-8编码写入打印机
     */
    public static boolean isBluetoothUseUTF8 = false;

    /**
     * 是否连接打印机?
     */
    public static boolean isConnectPrinter = false;

    /**
     * Starts as false and stays false until other code sets it; nothing in this class reads it.
     */
    public static boolean isEnableOkHttp;

    public static boolean isEnableVolley;

    /**
     * 多台设备连接,同时操作
     */
    public static boolean isMoreDevicesConnectedAtTheSameTime = true;

    /**
     * 设备名字,用于区分不同的设备.
     */
    public static String XDevicesName = "XDevicesName";

    /**
     * 获取系统SharePreferences中所存储的TokenId,非SdkTempData
     */
    private static String TokenId;

    /**
     * A non-empty cached value is returned without rereading storage, so a write made directly to
     * X_TokenId is not seen while the cache holds a value. An empty cache rereads the key on every
     * call.
     */
    public static String getTokenId() {
        if (TextUtils.isEmpty(TokenId)) {
            TokenId = XSharePreferencesUtils.getString("X_TokenId");
        }
        return TokenId;
    }

    public static void setTokenId(String value) {
        // The field is set first, then storage is written; Token, GroupId and UserToken follow the
        // same pattern.
        TokenId = value;
        XSharePreferencesUtils.saveString("X_TokenId", value);
    }

    private static String Token;

    public static String getToken() {
        if (TextUtils.isEmpty(Token)) {
            Token = XSharePreferencesUtils.getString("X_Token");
        }
        return Token;
    }

    public static void setToken(String value) {
        Token = value;
        XSharePreferencesUtils.saveString("X_Token", value);
    }

    private static String GroupId;

    public static String getGroupId() {
        if (TextUtils.isEmpty(GroupId)) {
            GroupId = XSharePreferencesUtils.getString("X_GroupId");
        }
        return GroupId;
    }

    public static void setGroupId(String value) {
        GroupId = value;
        XSharePreferencesUtils.saveString("X_GroupId", value);
    }


    private static String UserToken;

    /**
     * Same lazy reload as getTokenId, using the X_UserToken key.
     */
    public static String getUserToken() {
        if (TextUtils.isEmpty(UserToken)) {
            UserToken =  XSharePreferencesUtils.getString("X_UserToken");
        }
        return UserToken;
    }

    public static void setUserToken(String value) {
         UserToken = value;
        XSharePreferencesUtils.saveString("X_UserToken", value);
    }

    /**
     * Scan results are kept in memory only and are never written to preferences.
     */
    public static List<BluetoothDevice> scanBluetoothDeviceList = new ArrayList<>();
    public static List<ScanResult> scanWifiList = new ArrayList<>();

}
