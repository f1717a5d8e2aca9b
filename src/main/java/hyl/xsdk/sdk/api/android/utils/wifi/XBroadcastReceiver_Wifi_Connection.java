/*
 * Listens for Wi-Fi and connectivity broadcasts and republishes selected changes on the event bus.
 * Wi-Fi enable/disable and supplicant completed/disconnected states are posted under
 * XWifiUtils.XEventBusTAG_X_WIFI_STATE with a string payload naming the state. A connected mobile
 * network is posted under the mobile tag. Other states and the network-state action produce
 * nothing.
 */
package hyl.xsdk.sdk.api.android.utils.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;

import hyl.xsdk.sdk.api.android.other_api.eventbus.XEventBusUtils;
import hyl.xsdk.sdk.api.android.other_api.eventbus.XEvent_EventBus;
import hyl.xsdk.sdk.api.android.utils.L;

public class XBroadcastReceiver_Wifi_Connection extends BroadcastReceiver {


    /**
     * Payload of the most recently posted event, overwritten just before each post.
     */
    String obj;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // A missing extra reads as 0; only ENABLED and DISABLED post, so enabling, disabling
            // and unknown states pass silently.
            switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                case WifiManager.WIFI_STATE_ENABLED:
                    L.sdk("broadcast wifi开启---");
                    obj = "X_WIFI_STATE_ENABLED";
                    XEventBusUtils.postEvent(new XEvent_EventBus(XWifiUtils.XEventBusTAG_X_WIFI_STATE, obj));
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    L.sdk("broadcast wifi关闭---");
                    obj = "X_WIFI_STATE_DISABLED";
                    XEventBusUtils.postEvent(new XEvent_EventBus(XWifiUtils.XEventBusTAG_X_WIFI_STATE, obj));
                    break;
            }
        } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            // 网络状态变化暂不处理
        } else if (intent.getAction().equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
            // Intermediate supplicant states such as scanning or authenticating are ignored; only
            // a completed association or a disconnect produces an event.
            SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
            if (state == SupplicantState.COMPLETED) {
                L.sdk("broadcast wifi连接成功.");
                obj = "X_WIFI_STATE_COMPLETED";
                XEventBusUtils.postEvent(new XEvent_EventBus(XWifiUtils.XEventBusTAG_X_WIFI_STATE, obj));
            } else if (state == SupplicantState.DISCONNECTED) {
                L.sdk("broadcast wifi断开连接.");
                obj = "X_WIFI_STATE_DISCONNECTED";
                XEventBusUtils.postEvent(new XEvent_EventBus(XWifiUtils.XEventBusTAG_X_WIFI_STATE, obj));
            }
        } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // The value is -1 when the extra is absent. Only a connected mobile network posts, using
            // the same tag and payload as a successful openMobileDataNewWork.
            int type = intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, -1);

            L.sdk("type=" + type);
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // The null check covers an intent that lacks the network-info extra.
            if (type == ConnectivityManager.TYPE_MOBILE && info != null && info.isConnected()) {
                XEventBusUtils.postEvent(new XEvent_EventBus("TYPE_MOBILE", "MobileDataLinded_succeed"));
            }
        }
    }
}
