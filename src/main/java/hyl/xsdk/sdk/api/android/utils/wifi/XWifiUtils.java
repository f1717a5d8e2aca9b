/*
 * Static wrapper around WifiManager and related system services that switches Wi-Fi on and off,
 * scans, finds or adds saved networks, connects and disconnects, reads connection details and
 * toggles mobile data through hidden platform methods. init must run first, because it stores the
 * application context and WifiManager in static fields that the connection, scan and telephony
 * methods read. Scan results go into the shared XTempData.scanWifiList. State changes reach
 * listeners over the event bus, posted here or by XBroadcastReceiver_Wifi_Connection under
 * XEventBusTAG_X_WIFI_STATE.
 */
package hyl.xsdk.sdk.api.android.utils.wifi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import hyl.xsdk.sdk.api.android.other_api.eventbus.XEventBusUtils;
import hyl.xsdk.sdk.api.android.other_api.eventbus.XEvent_EventBus;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XTempData;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class XWifiUtils {

    /**
     * Set only from the first context passed to init; later calls keep the original application
     * context.
     */
    private static Context applicationContext;
    public static WifiManager wifiManager;

    public static String XEventBusTAG_X_WIFI_STATE = "XEventBusTAG_X_WIFI_STATE"; // wifi状态改变


    /**
     * Calling again refreshes wifiManager from the stored context but never replaces that context.
     */
    public static void init(Context context) {
        if (applicationContext == null)
            applicationContext = context.getApplicationContext();
        wifiManager = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
    }


    /**
     * 尝试打开wifi
     */
    public static boolean openWifi() {
        // If Wi-Fi is off, requests enabling and logs the returned boolean. It then blocks the
        // calling thread for one second and rechecks once, so a radio still enabling at that
        // moment yields false.
        boolean enabled = wifiManager.isWifiEnabled();
        if (!enabled) {
            L.sdk("正在打开wifi..." + wifiManager.setWifiEnabled(true));
            // 等待wifi开启
            try {
                Thread.sleep(1000);
                enabled = wifiManager.isWifiEnabled();
            } catch (InterruptedException e) {
                L.sdk(e);
            }
        }
        return enabled;
    }

    /**
     * 关闭wifi
     */
    public static void closeWifi() {
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }

    /**
     * 0： WIFI_STATE_DISABLING 正在关闭
     * 1： WIFI_STATE_DISABLED 已经关闭
     * 2： WIFI_STATE_ENABLING 正在打开
     * 3： WIFI_STATE_ENABLED 已经打开
     * 4： WIFI_STATE_UNKNOWN 未知状态
     */
    public static int getWifiState() {
        return wifiManager.getWifiState();
    }

    /**
     * wifi是否启用
     */
    public static boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    /**
     * wifi是否已连接
     */
    public static boolean isWifiConnect() {
        ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetworkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * 创建一个wifi锁
     * 仅仅创建不锁
     */
    public static WifiManager.WifiLock createWifiLock(String lockName) {
        return wifiManager.createWifiLock(lockName);
    }

    /**
     * wifi锁
     */
    public static void acquireWifiLock(WifiManager.WifiLock wifiLock) {
        // WifiLock is reference counted by default, so acquiring only when not held keeps the
        // count at one and a single release frees it.
        if (!wifiLock.isHeld())
            wifiLock.acquire();
    }

    /**
     * wifi锁
     */
    public static void releaseWifiLock(WifiManager.WifiLock wifiLock) {
        // Releasing only when held avoids the under-lock error a reference-counted lock raises
        // when released too often.
        if (wifiLock.isHeld())
            wifiLock.release();
    }

    /**
     * wifi锁
     */
    public static boolean isWifiLockHeld(WifiManager.WifiLock wifiLock) {
        return wifiLock.isHeld();
    }

    /**
     * 开始扫描wifi
     */
    public static void startScanWifi() {
        // Wi-Fi is switched on first, possibly blocking for a second. startScan is asynchronous,
        // so getScanResults returns the results the system already holds, not necessarily this
        // scan's.
        XWifiUtils.openWifi();
        L.sdk("正在扫描wifi..." + wifiManager.startScan());
        // The shared list is cleared before refilling, so a null result leaves it empty; otherwise
        // it ends up strongest first.
        XTempData.scanWifiList.clear();
        List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults != null) {
            sortByLevel(scanResults);
            XTempData.scanWifiList.addAll(scanResults);
        }
    }

    /**
     * 获取已经配置好的wifi
     */
    public static List<WifiConfiguration> getWifiConfigurations() {
        // Without fine-location permission this returns null; isConfiguration treats that as no
        // saved networks.
        if (ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return wifiManager.getConfiguredNetworks();
    }

    /**
     * wifi信息
     */
    public static WifiInfo getWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    /**
     * 根据ssid连接已配置的wifi,未配置则打开无线设置页面
     */
    public void connWifiWithSSID(Activity activity, String SSID) {
        // Instance method, unlike the rest of the class. A null or already connected SSID does
        // nothing. A saved network is enabled by id; an unknown one opens the wireless settings
        // screen in a new task.
        if (SSID == null)
            return;
        if (isCurrentSSID(SSID))
            return;
        int isConfiguration = isConfiguration(SSID);
        if (isConfiguration == -1) {
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else
            connectWifiWithNetworkId(isConfiguration);
    }

    /**
     * 断开当前已连接wifi
     */
    public static void disconnectCurrentWifi() {
        disconnectWifi(getNetworkId());
    }

    /**
     * 是否是该wifi ssid
     */
    public static boolean isCurrentSSID(String ssid) {
        // WifiInfo reports SSIDs wrapped in double quotes, so the plain name is quoted before
        // comparing: Home is matched against "Home" with quotes.
        if (getSSID().equals("\"" + ssid + "\""))
            return true;
        return false;
    }

    /**
     * 是否有已经存在同名ssid配置wifi
     * 返回其networkId,不存在返回-1
     */
    public static int isConfiguration(String ssid) {
        // Returns the networkId of the first saved configuration whose quoted SSID matches, or -1
        // when none matches or the list is null.
        int networdId = -1;
        WifiConfiguration wifiConfiguration;
        List<WifiConfiguration> WifiConfigurations = getWifiConfigurations();
        if (WifiConfigurations != null) {
            for (Iterator<WifiConfiguration> iterator = WifiConfigurations.iterator(); iterator.hasNext(); ) {
                wifiConfiguration = iterator.next();
                if (wifiConfiguration.SSID.equals("\"" + ssid + "\"")) {
                    networdId = wifiConfiguration.networkId;
                    break;
                }
            }
        }
        return networdId;
    }

    /**
     * 添加并连接新的wifi配置
     *
     * @param securityMode 1 无需密码; 2 WEP配置; 3 WPA配置
     */
    public static void addAndConnNewWifiConfiguration(String ssid, String password, int securityMode) {
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        wifiConfiguration.allowedAuthAlgorithms.clear();
        wifiConfiguration.allowedGroupCiphers.clear();
        wifiConfiguration.allowedKeyManagement.clear();
        wifiConfiguration.allowedPairwiseCiphers.clear();
        wifiConfiguration.allowedProtocols.clear();
        wifiConfiguration.SSID = "\"" + ssid + "\"";
        // A saved network with the same SSID is removed first, so the new settings replace it
        // instead of adding a second entry.
        int isConf = isConfiguration(ssid);
        if (isConf != -1)
            wifiManager.removeNetwork(isConf);
        // Mode 1 sets only key management NONE; mode 2 stores the password as WEP key 0 with
        // shared authentication; mode 3 stores it as a WPA pre-shared key with TKIP and CCMP
        // ciphers. Any other mode adds a configuration with just the SSID.
        if (securityMode == 1) { //WIFICIPHER_NOPASS
            wifiConfiguration.wepKeys[0] = "";
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfiguration.wepTxKeyIndex = 0;
        } else if (securityMode == 2) { //WIFICIPHER_WEP
            wifiConfiguration.wepKeys[0] = "\"" + password + "\"";
            wifiConfiguration.hiddenSSID = false;
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfiguration.wepTxKeyIndex = 0;
        } else if (securityMode == 3) { //WIFICIPHER_WPA
            wifiConfiguration.preSharedKey = "\"" + password + "\"";
            wifiConfiguration.hiddenSSID = false;
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            /*
             * CiperSuite
             */
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
        }
        int netId = wifiManager.addNetwork(wifiConfiguration);
        connectWifiWithNetworkId(netId);
    }

    /**
     * 连接wifi
     */
    public static void connectWifiWithNetworkId(int netId) {
        wifiManager.enableNetwork(netId, true);
    }

    /**
     * 断开wifi
     */
    private static void disconnectWifi(int netId) {
        // Disabling the network before disconnecting keeps the system from rejoining it
        // automatically.
        wifiManager.disableNetwork(netId);
        wifiManager.disconnect();
    }


    /**
     * MacAddress
     */
    public static String getMacAddress() {
        // Before API 23 WifiInfo supplies the MAC directly; from 23 on it is read from the wlan0
        // network interface.
        if (Build.VERSION.SDK_INT < 23)
            return getWifiInfo().getMacAddress();
        else {
            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                while (interfaces.hasMoreElements()) {
                    NetworkInterface networkInterface = interfaces.nextElement();
                    if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                        continue;
                    }
                    byte[] addr = networkInterface.getHardwareAddress();
                    if (addr == null) {
                        continue;
                    }
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < addr.length; i++) {
                        // Boxing to Byte matters: Formatter renders a negative Byte in hex as its
                        // unsigned value, so bytes {0x0A, 0x1B, -1} give 0A:1B:FF.
                        Byte mac = addr[i];
                        if (i != addr.length - 1) {
                            builder.append(String.format("%02X:", mac));
                        } else {
                            builder.append(String.format("%02X", mac));
                        }
                    }
                    return builder.toString();
                }
            } catch (Exception e) {
                L.sdk(e);
            }
            // Returned when no wlan0 interface has a hardware address or enumeration throws.
            return "";
        }
    }


    /**
     * BSSID
     */
    public static String getBSSID() {
        return getWifiInfo().getBSSID();
    }

    /**
     * getSSID
     */
    public static String getSSID() {
        return getWifiInfo().getSSID();
    }

    /**
     * 获取IP地址
     */
    public static int getIpAddress() {
        return getWifiInfo().getIpAddress();
    }

    public static String getIpAddressStr() {
        int i = getIpAddress();
        // The int holds the address low byte first: 0x0101A8C0 yields 192.168.1.1. Masking with
        // 0xFF also strips sign bits an arithmetic shift brings in when the top byte is 128 or
        // more.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }

    /**
     * 连接速度
     */
    public static int getLinkSpeed() {
        return getWifiInfo().getLinkSpeed();
    }

    /**
     * 当前信号强度
     */
    public int getRssi() {
        return getWifiInfo().getRssi();
    }

    /**
     * 信号等级
     *
     * @param numLevels numLevels表示切分的份数
     */
    public static int calculateLevel(int rssi, int numLevels) {
        // calculateSignalLevel maps an RSSI onto buckets numbered 0 to numLevels - 1.
        return WifiManager.calculateSignalLevel(rssi, numLevels);
    }

    /**
     * 信号等级(5级)不低于3时为强信号
     */
    public static boolean isStrongRSSI(int rssi) {
        boolean isStrong = false;
        // With five buckets, levels 3 and 4 count as strong.
        if (calculateLevel(rssi, 5) >= 3)
            isStrong = true;
        return isStrong;
    }

    public static void checkWifiState() {
        if (XWifiUtils.isWifiConnect()) {
            ((WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getRssi();
        }
    }

    public static int getNetworkId() {
        return getWifiInfo().getNetworkId();
    }

    /**
     * Dhcp信息
     */
    public static DhcpInfo getDhcpInfo() {
        return wifiManager.getDhcpInfo();
    }

    /**
     * 将ScanResult扫描数据进行排序(根据信号强度)
     */
    private static void sortByLevel(List<ScanResult> scanResultList) {
        Collections.sort(scanResultList, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult lhs, ScanResult rhs) {
                // Comparing rhs to lhs sorts in place by descending level: -40 comes before -70.
                return Integer.compare(rhs.level, lhs.level);
            }
        });
    }

    public static void openMobileDataNewWork(boolean enabled) {
        try {
            TelephonyManager telephony = (TelephonyManager) applicationContext
                    .getSystemService(Context.TELEPHONY_SERVICE);

            Method getITelephonyMethod = null;
            // Reaches the telephony interface through TelephonyManager's non-public getITelephony,
            // whose data methods are then called by name.
            getITelephonyMethod = Class.forName(telephony.getClass().getName()).getDeclaredMethod("getITelephony");
            getITelephonyMethod.setAccessible(true);
            Object iTelephony = getITelephonyMethod.invoke(telephony);
            Class<?> telephonyClass = Class.forName(iTelephony.getClass().getName());

            // Already connected and enabling posts success at once; enabling from off or disabling
            // while on invokes the hidden method; off and disabling does nothing. A successful
            // enable posts nothing here, leaving the receiver's connectivity branch to post when
            // mobile data connects.
            boolean isOpen = telephony.getDataState() == TelephonyManager.DATA_CONNECTED;

            if (isOpen && enabled) {
                XEventBusUtils.postEvent(new XEvent_EventBus("TYPE_MOBILE", "MobileDataLinded_succeed"));
            } else if (!isOpen && enabled) { // 打开
                Method getISetupWizardDataMethod = telephonyClass.getDeclaredMethod("enableDataConnectivity");
                getISetupWizardDataMethod.setAccessible(true);
                getISetupWizardDataMethod.invoke(iTelephony);
            } else if (!isOpen && !enabled) { // 已关闭，无需处理

            } else if (isOpen && !enabled) { // 关闭
                Method getISetupWizardDataMethod = telephonyClass.getDeclaredMethod("disableDataConnectivity");
                getISetupWizardDataMethod.setAccessible(true);
                getISetupWizardDataMethod.invoke(iTelephony);
            }
        } catch (Exception e) {
            // Any reflection or invocation failure, including a missing hidden method, is logged
            // and reported as the failed event on the mobile tag.
            L.sdk(e);
            XEventBusUtils.postEvent(new XEvent_EventBus("TYPE_MOBILE", "MobileDataLinded_failed"));
        }
    }

    public static void openMobileDataNewWork2(boolean enabled) {
        try {
            //获取ConnectivityManager对象对应的类
            ConnectivityManager cm = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Alternative path through ConnectivityManager's hidden setMobileDataEnabled; failures
            // are only logged and no event is posted.
            Method method = cm.getClass().getMethod("setMobileDataEnabled", boolean.class);
            method.invoke(cm, enabled);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

}
