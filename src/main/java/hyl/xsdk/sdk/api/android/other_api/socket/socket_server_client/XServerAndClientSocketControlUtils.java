/*
 * Sends socket control commands as broadcasts limited to this app's package, rather than calling
 * socket code directly. Each public method builds an action string from the app label, the app
 * version code and a fixed suffix. sendBroadcastSerializable then attaches the arguments as extras
 * keyed "0", "1", ... in argument order, so a receiver must read them by position. init must be
 * called before any other method. Server methods address cached server sockets by index, and
 * client methods address cached client sockets or a destination address.
 */
package hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcelable;

import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base.XSocketDeviceInfo;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;

import java.io.Serializable;

/**
 * 连接服务socket 或者 客户端 控制工具，通过广播发送控制指令
 */
public class XServerAndClientSocketControlUtils {
    /**
     * Holds the application context, not the caller's, so an Activity passed to init is not
     * retained; it is null until init runs.
     */
    private static Context applicationContext;

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /*==================================================================*/
    /********************   Server   控制方法  *********************************/
    /*==================================================================*/
    /**
     * 控制 添加或者更新服务Socket缓存
     *
     * @param x_socket_device_info
     */
    public static void addOrUpdateServerSocketInfo(XSocketDeviceInfo x_socket_device_info) {
        if (x_socket_device_info == null) {
            return;
        }
        // Marks the caller's own object as server-side before it is serialized; the client
        // counterpart sets the flag false.
        x_socket_device_info.isServerSocket = true;
        // For an app labelled Demo with version code 12 the action becomes
        // Demo12BroadcastReceiver_control_add_or_update_server_socket_info, so a receiver built
        // for a different label or version does not match.
        sendBroadcastSerializable(getAppName() + getAppVersionCode() + "BroadcastReceiver_control_add_or_update_server_socket_info", x_socket_device_info);
    }

    /**
     * 控制 关闭所有服务Socket缓存
     */
    public static void closeAllServerSocketInfo() {
        // No extras are attached; the action alone is the command.
        sendBroadcastSerializable(getAppName() + getAppVersionCode() + "BroadcastReceiver_control_close_all_server_socket_info");
    }


    /**
     * 控制 删除服务Socket缓存
     *
     * @param x_socket_device_info
     */
    public static void delServerSocketInfo(XSocketDeviceInfo x_socket_device_info) {
        // A null info returns without broadcasting; unlike add, the server flag is left as the
        // caller set it.
        if (x_socket_device_info == null) {
            return;
        }
        sendBroadcastSerializable(getAppName() + getAppVersionCode() + "BroadcastReceiver_control_del_server_socket_info", x_socket_device_info);
    }

    /**
     * 控制 删除所有服务Socket缓存
     */
    public static void delAllServerSocketInfo() {
        sendBroadcastSerializable(getAppName() + getAppVersionCode() + "BroadcastReceiver_control_del_all_server_socket_info");
    }

    /**
     * 控制 发送客户端消息 让服务端把消息推送到所有客户端
     *
     * @param server_socket_device_index 服务端Socket index
     * @param message                    消息
     */
    public static void sendMessageToAllClientByServer(int server_socket_device_index, XBaseQueueMessage message) {
        // Extras: "0" holds the boxed index, "1" the message.
        sendBroadcastSerializable(getAppName() + getAppVersionCode() + "BroadcastReceiver_control_server_send_message_to_all_clients", server_socket_device_index, message);
    }

    /**
     * 控制 发送客户端消息 让服务端把消息推送到客户端
     *
     * @param server_socket_device_index 服务端Socket index
     * @param ip                         服务端内的客户端的IP
     * @param message                    消息
     */
    public static void sendMessageToClientByServer(int server_socket_device_index, String ip, XBaseQueueMessage message) {
        // Extras in order: "0" index, "1" client IP, "2" message.
        sendBroadcastSerializable(getAppName() + getAppVersionCode() + "BroadcastReceiver_control_server_send_message_to_client", server_socket_device_index, ip, message);
    }

    /*==================================================================*/
    /********************   Client    控制方法  *********************************/
    /*==================================================================*/
    /*=====================================================*/
    /*======SOCKET操作====================*/
    /*====================================*/
    /**
     * 控制 客户端添加或者更新客户端Socket缓存
     *
     * @param x_socket_device_info
     */
    public static void addOrUpdateClientSocketInfo(XSocketDeviceInfo x_socket_device_info) {
        if (x_socket_device_info == null) {
            return;
        }
        x_socket_device_info.isServerSocket = false;
        sendBroadcastSerializable(getAppName() + getAppVersionCode() + "BroadcastReceiver_control_add_or_update_client_socket_info", x_socket_device_info);
    }

    /**
     * 控制 关闭所有客户端Socket缓存
     */
    public static void closeAllClientSocketInfo(String dstAddr) {
        // The destination address is the only extra, under "0".
        sendBroadcastSerializable(getAppName() + getAppVersionCode() + "BroadcastReceiver_control_close_all_client_socket_info", dstAddr);
    }

    /**
     * 控制 打开所有客户端Socket缓存
     */
    public static void openAllClientSocketInfo(String dstAddr) {
        sendBroadcastSerializable(getAppName() + getAppVersionCode() + "BroadcastReceiver_control_open_all_client_socket_info", dstAddr);
    }

    /**
     * 控制 客户端删除客户端Socket缓存
     *
     * @param x_socket_device_info
     */
    public static void delClientSocketInfo(XSocketDeviceInfo x_socket_device_info) {
        if (x_socket_device_info == null) {
            return;
        }
        sendBroadcastSerializable(getAppName() + getAppVersionCode() + "BroadcastReceiver_control_del_client_socket_info", x_socket_device_info);
    }

    /**
     * 控制 客户端删除所有客户端Socket缓存
     *
     * @param dstAddr 地址
     */
    public static void delAllClientSocketInfo(String dstAddr) {
        sendBroadcastSerializable(getAppName() + getAppVersionCode() + "BroadcastReceiver_control_del_all_client_socket_info", dstAddr);
    }

    /**
     * 控制 客户端发送消息到服务端或者自己的服务端
     *
     * @param dstAddr                    自己服务端 或者 服务端的地址
     * @param client_socket_device_index 客户端Sockeat index
     * @param message                    消息
     */
    public static void sendMessageToServerByClient(String dstAddr, int client_socket_device_index, XBaseQueueMessage message) {
        // Unlike the server sends, the address comes first: "0" address, "1" index, "2" message.
        sendBroadcastSerializable(getAppName() + getAppVersionCode() + "BroadcastReceiver_control_client_send_message_to_server", dstAddr, client_socket_device_index, message);
    }

    /*
     * 请求钱箱
     */
    public static void openCashBox() {
        // Sent with no extras; the action name alone carries the request.
        sendBroadcastSerializable(getAppName() + getAppVersionCode() + "BroadcastReceiver_control_client_send_message_to_server_openCashBox");
    }

    /**
     * 控制 客户端发送消息到服务端或者自己的服务端
     *
     * @param socket_queue_message 消息
     */
    public static void writeMessageToServerByClient(XBaseQueueMessage socket_queue_message) {
        // Only the message is attached, under "0"; no address or index is sent.
        sendBroadcastSerializable(getAppName() + getAppVersionCode() + "BroadcastReceiver_control_client_write_message_to_server", socket_queue_message);
    }


    /*==================================================================*/
    /********************   公共  *********************************/
    /*==================================================================*/
    private static void sendBroadcastSerializable(String BroadcastReceiverName, final Serializable... serializable) {
        if (applicationContext != null) {
            Intent intent = new Intent(BroadcastReceiverName);
            // setPackage restricts delivery to receivers in this app's own package.
            intent.setPackage(applicationContext.getPackageName());
            for (int i = 0; i < serializable.length; i++) {
                // Keys are the argument positions as strings, so three arguments give "0", "1" and
                // "2"; trim does not change these digit strings.
                intent.putExtra(("" + i).trim(), serializable[i]);
            }
            applicationContext.sendBroadcast(intent);
        }
    }

    /**
     * Works like the Serializable variant, but for Parcelable arguments, with the same positional
     * keys.
     */
    @SuppressWarnings("unused")
    private static void sendBroadcastParcelable(String BroadcastReceiverName, final Parcelable... parcelable) {
        if (applicationContext != null) {
            Intent intent = new Intent(BroadcastReceiverName);
            intent.setPackage(applicationContext.getPackageName());
            for (int i = 0; i < parcelable.length; i++) {
                intent.putExtra(("" + i).trim(), parcelable[i]);
            }
            applicationContext.sendBroadcast(intent);
        }
    }

    private static String getAppName() {
        PackageManager packageManager = applicationContext.getPackageManager();
        ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
        // Uses the label shown to users rather than the package name, so sender and receiver must
        // resolve the same label.
        return applicationInfo.loadLabel(packageManager).toString();
    }

    @SuppressWarnings("deprecation")
    private static long getAppVersionCode() {
        try {
            // getLongVersionCode exists only from API 28 on and also includes the major version;
            // older releases have only the int versionCode field.
            if (Build.VERSION.SDK_INT >= 28) {
                return applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).getLongVersionCode();
            } else {
                return applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            L.sdk(e);
            // The fallback -1 becomes part of the action name, for example
            // Demo-1BroadcastReceiver_..., which matches only a receiver that built its name from
            // the same fallback.
            return -1;
        }
    }
}
