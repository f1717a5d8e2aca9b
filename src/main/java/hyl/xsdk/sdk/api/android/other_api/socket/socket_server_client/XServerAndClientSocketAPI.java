/*
 * Keeps one shared set of TCP endpoints for the app: local server sockets, long-lived client
 * sockets, and short client connections opened for a single send. Device records are loaded from
 * SharedPreferences as JSON, and every add, update, close or delete method edits socketDeviceList,
 * starts or stops the matching XServerSocketAPI or XClientSocketAPI, and then saves through
 * syncSaveSocketDeviceInfoList. Outgoing messages go to a live long client matched by ip and port,
 * or else to a short connection run on a four-thread pool. Results and connection events come back
 * through the listener callbacks and are re-sent as Intents whose action is the app label plus
 * version code plus a constant. A background thread sends heartbeats about every five seconds
 * while any server or client exists, and a HandlerThread releases short connections once they are
 * more than ten seconds old.
 */
package hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import hyl.xsdk.sdk.api.android.base.XBaseDeviceInfo;
import hyl.xsdk.sdk.api.android.base.XBaseDeviceScene;
import hyl.xsdk.sdk.api.android.bluetooth.printer.base.XBasePrintCommandUtils;
import hyl.xsdk.sdk.api.android.bluetooth.printer.base.XBaseTSPLPrintCommandUtils;
import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base.XIClientSocketListener;
import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base.XIReceiveMessageListener;
import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base.XIServerSocketListener;
import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base.XSocketDeviceInfo;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XRegexUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.android.utils.wifi.XWifiUtils;
import hyl.xsdk.sdk.api.operation.base.XConstants;
import hyl.xsdk.sdk.framework.controller.base.XIRelease;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;
import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;

import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Socket工具类
 */
public class  XServerAndClientSocketAPI implements XIRelease, XIServerSocketListener, XIClientSocketListener {

    /**
     * Action suffixes only: each broadcast uses getAppName() + getAppVersionCode() + one of these
     * strings, so receivers must build the same prefix, and two builds with different version
     * codes do not hear each other.
     */
    public static final String BroadcastReceiver_notify_Server_createServerSocket = "BroadcastReceiver_notify_Server_createServerSocket";
    public static final String BroadcastReceiver_notify_Server_clientSocket_connect = "BroadcastReceiver_notify_Server_clientSocket_connect";
    public static final String BroadcastReceiver_notify_Server_sendMessage_result = "BroadcastReceiver_notify_Server_sendMessage_result";
    public static final String BroadcastReceiver_notify_Client_socket_connect = "BroadcastReceiver_notify_Client_socket_connect";
    public static final String BroadcastReceiver_notify_Client_sendMessage_result = "BroadcastReceiver_notify_Client_sendMessage_result";
    public static final String BroadcastReceiver_notify_SocketDeviceInfoListNoteChange = "BroadcastReceiver_notify_SocketDeviceInfoListNoteChange";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance
     * to another thread.
     */
    private static volatile XServerAndClientSocketAPI serverAndClientSocketAPI;//单例
    /**
     * Set once, by the first getInstance call, to the application context; broadcasts and package
     * lookups all go through it.
     */
    private static Context applicationContext;
    /**
     * Background looper for xWorkHandler; it is started in the constructor and quit in
     * xReleaseReference.
     */
    private HandlerThread xHandlerThread;
    private XWeakHandler xWorkHandler;
    /**
     * Creates the handler lazily on the HandlerThread's looper; message 0 is the short-connection
     * sweep, and writeMessageToServerByClientForShortConnectSocket calls this again before each
     * send so the handler exists when the task posts to it.
     */
    private void checkAndcreateWorkHandler(){
        if (xWorkHandler==null){
            xWorkHandler = new XWeakHandler(xHandlerThread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Sweep example: a connection created at t=0 and checked at t=12000 ms gives
                    // cz=12000, which is above 10000, so it is released and removed; at exactly
                    // 10000 ms it stays until the next sweep.
                    if (msg.what==0){
                        ListIterator<XClientSocketShortConnectApi> pListIterator = shortConnectSockets.listIterator();
                        while (pListIterator.hasNext()) {
                            // The try is per element, so one failing release does not stop the
                            // rest of the sweep; removing inside the loop is allowed because a
                            // CopyOnWriteArrayList iterator walks a snapshot.
                            try {
                                XClientSocketShortConnectApi xClientSocketShortConnectApi = pListIterator.next();
                                long cz = XDateUtils.getCurrentTime_ms() - xClientSocketShortConnectApi.createTime;
                                if (cz > 10 * 1000) {
                                    L.sdk("---10秒释放socket短连接:" + xClientSocketShortConnectApi.ip);
                                    xClientSocketShortConnectApi.xReleaseReference();
                                    shortConnectSockets.remove(xClientSocketShortConnectApi);
                                }
                            } catch (Exception e) {
                            }
                        }

                        // The sweep reschedules itself only while connections remain, so the chain
                        // stops when the list is empty, and a later successful short send starts
                        // it again.
                        if (shortConnectSockets.size()!=0) {
                            xWorkHandler.sendEmptyMessageDelayed(0, 10 * 1000);
                        }
                    }
                    // Returning true marks the message as handled, so the handler does not pass it
                    // on.
                    return true;
                }
            });
        }
    }

    /**
     * Holds both server records (isServerSocket) and client records; a copy-on-write list lets the
     * loops below call remove while iterating without ConcurrentModificationException.
     */
    public List<XSocketDeviceInfo> socketDeviceList = new CopyOnWriteArrayList<>();//socket设备信息列表保存在SharedPreferences中
    /**
     * Running servers; createServerSocket keeps at most one per port.
     */
    public List<XServerSocketAPI> serverList = new CopyOnWriteArrayList<>();
    /**
     * Long-connection clients; createClientSocket keeps at most one per ip and port pair, with the
     * ip compared ignoring case.
     */
    public List<XClientSocketAPI> clientList = new CopyOnWriteArrayList<>();
    /**
     * Receives incoming message text from both servers and clients; it can be null, and then the
     * callbacks drop the text.
     */
    private XIReceiveMessageListener listener;
    /**
     * Runs short-connection sends off the caller's thread, at most four at once; xReleaseReference
     * shuts it down and it is never recreated, so a released instance cannot send short messages.
     */
    private final ExecutorService executorServiceForShortConnect = Executors.newFixedThreadPool(4);
    /**
     * Open short connections kept for reuse by ip and port until the sweep or a failed send
     * releases them.
     */
    List<XClientSocketShortConnectApi> shortConnectSockets =  new CopyOnWriteArrayList<>();
    /**
     * One shared message instance that every heartbeat sends to all servers and to opted-in
     * clients.
     */
    XBaseQueueMessage heartbeatMsg = new XBaseQueueMessage(true);//心跳包
    /**
     * Time of the last heartbeat in milliseconds; 0 means the loop has not taken its first
     * reading, and it is never reset, so a restarted loop measures from the last heartbeat sent.
     */
    private long heartbeatTime = 0;
    /**
     * Volatile so that the heartbeat thread sees closeHeartbeat's false and leaves its loop.
     */
    private volatile boolean isStartHeartbeat = false;

    /**
     * 单例
     *
     * @param context
     */
    public static XServerAndClientSocketAPI getInstance(Context context, XIReceiveMessageListener listener) {
        // Only the first call's context and listener are used; later calls return the existing
        // instance and ignore both arguments until xReleaseReference clears it.
        if (serverAndClientSocketAPI == null) {
            synchronized (XServerAndClientSocketAPI.class) {
                if (serverAndClientSocketAPI == null) {
                    // Storing the application context rather than the passed one keeps an Activity
                    // passed in from being held by this static field.
                    applicationContext = context.getApplicationContext();
                    serverAndClientSocketAPI = new XServerAndClientSocketAPI(listener);
                }
            }
        }
        return serverAndClientSocketAPI;
    }

    /**
     * The HandlerThread must be started before checkAndcreateWorkHandler, because the handler is
     * built on its looper and getLooper returns null for a thread that has not started.
     */
    private XServerAndClientSocketAPI(XIReceiveMessageListener listener) {
        this.listener = listener;
        if (xHandlerThread == null) {
            xHandlerThread = new HandlerThread("XSDK_HandlerThread_XServerAndClientSocketAPI");
            xHandlerThread.start();
        }
        checkAndcreateWorkHandler();
    }

    /**
     * Clears the singleton only if it still points to this instance, so a later getInstance builds
     * a fresh one, then tears down heartbeat, servers, clients, the sweep handler, the pool and
     * short connections; any exception ends the teardown without being reported.
     */
    @Override
    public void xReleaseReference() {
        try {
            synchronized (XServerAndClientSocketAPI.class) {
                if (serverAndClientSocketAPI == this) {
                    serverAndClientSocketAPI = null;
                }
            }
            // Only clears the flag; the heartbeat thread stops on its next loop check, so one more
            // heartbeat may still go out during the teardown below.
            closeHeartbeat();
            ListIterator<XServerSocketAPI> xServerSocketAPIListIterator = serverList.listIterator();
            while (xServerSocketAPIListIterator.hasNext()) {
                xServerSocketAPIListIterator.next().xReleaseReference();
            }
            serverList.clear();
            ListIterator<XClientSocketAPI> xClientSocketAPIListIterator = clientList.listIterator();
            while (xClientSocketAPIListIterator.hasNext()) {
                xClientSocketAPIListIterator.next().xReleaseReference();
            }
            clientList.clear();
            // Clears the in-memory records only; nothing is saved here, so the stored list stays
            // in SharedPreferences and initAPi on a new instance reloads it.
            socketDeviceList.clear();
            // Pending sweep messages are dropped before the looper quits, so no sweep runs against
            // the lists being cleared.
            if (xWorkHandler != null) {
                xWorkHandler.removeCallbacksAndMessages(null);
            }
            if (xHandlerThread != null) {
                xHandlerThread.quit();
            }
            // shutdownNow() accepts no new tasks and drops queued short sends; a running send
            // that adds a connection afterwards releases it itself.
            executorServiceForShortConnect.shutdownNow();
            // Each release has its own try so that one failing connection does not leave the
            // others open.
            ListIterator<XClientSocketShortConnectApi> pListIterator = shortConnectSockets.listIterator();
            while (pListIterator.hasNext()) {
                try {
                    pListIterator.next().xReleaseReference();
                } catch (Exception e) {
                }
            }
            shortConnectSockets.clear();
        } catch (Exception e) {
        }
    }

    /**
     * 初始化Socket信息
     */
    public void initAPi() {
        // Order matters: records must be loaded before connecting, and the heartbeat check needs
        // serverList and clientList already filled, or it finds both empty and does not start.
        initSocketDeviceList();
        connectAllDevices();
        checkAndStartOrCloseHeartbeat();
    }

    //===========================================================================================================

    //初始化时，读取已记录的socket设备列表。创建对应的服务端和客户端。
    private void initSocketDeviceList() {
        // Cleared first so that calling initAPi again replaces the records instead of appending
        // duplicates.
        socketDeviceList.clear();
        // The key is the prefix plus the stored user group, so each group keeps its own device
        // list; an empty string or a JSON that parses to null leaves the list empty.
        String userGroup = XSharePreferencesUtils.getString("SP_XSDK_UserGroup");
        String socketDeviceInfoListJson = XSharePreferencesUtils.getString("SP_SocketDeviceInfoList" + userGroup);
        if (!XStringUtils.isEmpty(socketDeviceInfoListJson)) {
            List<XSocketDeviceInfo> xSocketDeviceInfoList = XJsonUtils.jsonToListX(socketDeviceInfoListJson, XSocketDeviceInfo.class);
            if (xSocketDeviceInfoList != null) {
                socketDeviceList.addAll(xSocketDeviceInfoList);
            }
        }
    }

    /**
     * 遍历socketDeviceList列表，连接所有可连接的设备
     */
    private void connectAllDevices() {
        // Disabled records are only logged; enabled short-connection clients get no socket here
        // because they connect per send.
        ListIterator<XSocketDeviceInfo> pListIterator = socketDeviceList.listIterator();
        while (pListIterator.hasNext()) {
            XSocketDeviceInfo xSocketDeviceInfo = pListIterator.next();
            if (xSocketDeviceInfo.isEnable) {
                // createServerSocket ignores ports of 1024 or less and ports already serving, so a
                // record with such a port starts nothing.
                if (xSocketDeviceInfo.isServerSocket) {
                    //创建本地服务器
                    createServerSocket(xSocketDeviceInfo.devicePort);
                } else {
                    //创建客户端
                    if (!xSocketDeviceInfo.isShortConnect) {//短连接不用管
                        createClientSocket(xSocketDeviceInfo);
                    }
                }
            } else {
                L.sdk("---connectAllDevices,device is unable: " + xSocketDeviceInfo.deviceName);
            }
        }
    }

    //===========================================================================================================

    /**
     * 添加或修改服务端socket连接信息(本地服务端)
     *
     * @param xSocketDeviceInfo
     */
    public void addOrUpdateServerSocketInfo(XSocketDeviceInfo xSocketDeviceInfo) {
        // A record equal to the argument gets its fields copied, though devicePort is not among
        // them; with no equal record, every existing server record and running server is removed
        // first, so this path keeps at most one server record.
        boolean isExist = false;
        ListIterator<XSocketDeviceInfo> pListIterator = socketDeviceList.listIterator();
        //判断修改还是添加
        while (pListIterator.hasNext()) {
            XSocketDeviceInfo xSocketDeviceInfoHello = pListIterator.next();
            if (xSocketDeviceInfoHello.equals(xSocketDeviceInfo)) {//同一个设备，更新相关属性
                xSocketDeviceInfoHello.deviceName = xSocketDeviceInfo.deviceName;
                xSocketDeviceInfoHello.nickName = xSocketDeviceInfo.nickName;
                xSocketDeviceInfoHello.brand = xSocketDeviceInfo.brand;
                xSocketDeviceInfoHello.customType = xSocketDeviceInfo.customType;
                xSocketDeviceInfoHello.scenes = xSocketDeviceInfo.scenes;
                xSocketDeviceInfoHello.isShortConnect = xSocketDeviceInfo.isShortConnect;
                // Servers are started or stopped only when isEnable flips; for example an enabled
                // record updated as enabled starts nothing, even if its server is not running.
                if (xSocketDeviceInfoHello.isEnable != xSocketDeviceInfo.isEnable) {
                    if (xSocketDeviceInfo.isEnable) {
                        //开启本地服务
                        createServerSocket(xSocketDeviceInfo.devicePort);
                    } else {
                        //关闭本地服务
                        removeServerSocket(xSocketDeviceInfo.devicePort);
                    }
                }
                xSocketDeviceInfoHello.isEnable = xSocketDeviceInfo.isEnable;
                isExist = true;
                break;
            }
        }
        if (isExist) {
            syncSaveSocketDeviceInfoList();
        } else {
            //开启前先关闭并删除所有服务端
            //1、关闭所有本地已启动的服务端
            removeAllServerSocket();
            //2、删除所有本地服务端信息
            ListIterator<XSocketDeviceInfo> pListIterator1 = socketDeviceList.listIterator();
            // Walks a snapshot, so removing each server record during the loop is allowed and no
            // record is skipped.
            while (pListIterator1.hasNext()) {
                XSocketDeviceInfo xSocketDeviceInfo1 = pListIterator1.next();
                if (xSocketDeviceInfo1.isServerSocket) {
                    socketDeviceList.remove(xSocketDeviceInfo1);
                }
            }
            //3、添加新的服务端
            socketDeviceList.add(xSocketDeviceInfo);
            // The new record is stored whether or not it is enabled; only an enabled one starts a
            // server now.
            if (xSocketDeviceInfo.isEnable) {
                createServerSocket(xSocketDeviceInfo.devicePort);
            }
            syncSaveSocketDeviceInfoList();
        }
    }

    /**
     * 关闭所有服务端socket连接信息(本地服务端)
     */
    public void closeAllServerSocketInfo() {
        //1、关闭所有本地已启动的服务端
        removeAllServerSocket();
        //2、关闭所有本地服务端信息
        ListIterator<XSocketDeviceInfo> pListIterator1 = socketDeviceList.listIterator();
        // Server records are kept but marked disabled, so they can be enabled again through
        // addOrUpdateServerSocketInfo; the save then lets the heartbeat stop if no clients remain.
        while (pListIterator1.hasNext()) {
            XSocketDeviceInfo xSocketDeviceInfo1 = pListIterator1.next();
            if (xSocketDeviceInfo1.isServerSocket) {
                xSocketDeviceInfo1.isEnable = false;
            }
        }
        //3、保存记录
        syncSaveSocketDeviceInfoList();
    }

    /**
     * 删除服务端socket连接信息(本地服务端)
     *
     * @param xSocketDeviceInfo
     */
    public void delServerSocketInfo(XSocketDeviceInfo xSocketDeviceInfo) {
        //删除服务器
        removeServerSocket(xSocketDeviceInfo.devicePort);
        //删除服务端
        ListIterator<XSocketDeviceInfo> pListIterator = socketDeviceList.listIterator();
        // The server on that port is stopped first, then the list entry equal to the argument is
        // removed; the list is saved and broadcast even when no entry matched.
        while (pListIterator.hasNext()) {
            XSocketDeviceInfo xSocketDeviceInfoHello = pListIterator.next();
            if (xSocketDeviceInfoHello.equals(xSocketDeviceInfo)) {//同一个设备删除
                socketDeviceList.remove(xSocketDeviceInfo);
                break;
            }
        }
        //保存记录
        syncSaveSocketDeviceInfoList();
    }

    /**
     * 删除所有服务端socket连接信息(本地服务端)
     */
    public void delAllServerSocketInfo() {
        //关闭所有本地已启动的服务端
        removeAllServerSocket();
        //删除所有本地服务端信息
        ListIterator<XSocketDeviceInfo> pListIterator1 = socketDeviceList.listIterator();
        while (pListIterator1.hasNext()) {
            XSocketDeviceInfo xSocketDeviceInfo1 = pListIterator1.next();
            if (xSocketDeviceInfo1.isServerSocket) {
                socketDeviceList.remove(xSocketDeviceInfo1);
            }
        }
        syncSaveSocketDeviceInfoList();
    }

    //===========================================================================================================
    //发送数据

    /**
     * 服务端发送消息到所有客户端
     *
     * @param port
     * @param message
     */
    public void sendMessageToAllClientByServer(int port, XBaseQueueMessage message) {
        // Only the first server on the given port receives the message; if none runs on that port,
        // a failure broadcast is sent instead.
        ListIterator<XServerSocketAPI> xServerSocketAPIListIterator = serverList.listIterator();
        while (xServerSocketAPIListIterator.hasNext()) {
            XServerSocketAPI xServerSocket = xServerSocketAPIListIterator.next();
            if (xServerSocket.serverPort == port) {
                xServerSocket.sendAllClientMessage(message);
                return;
            }
        }
        //服务未开启，通知调用方
        String applicationLabel = getAppName();
        long appVersionCode = getAppVersionCode();
        // Extras by position: 0 false, 1 text, 2 local ip, 3 port, 4 the literal "AllClient" in
        // place of a client ip, 5 the message.
        sendBroadcastSerializable(applicationLabel + appVersionCode + BroadcastReceiver_notify_Server_sendMessage_result, false, "服务端socket:port:" + port + "未开启!", XWifiUtils.getIpAddressStr(), port, "AllClient", message);
    }

    /**
     * 服务端发送消息到指定客户端
     *
     * @param serverPort
     * @param clientIP
     * @param message
     */
    public void sendMessageToClientByServer(int serverPort, String clientIP, XBaseQueueMessage message) {
        // A serverPort of -1 picks the first server in the list; sentMsg only means a server was
        // found and handed the message.
        boolean sentMsg = false;
        if (!XStringUtils.isEmpty(clientIP)) {
            //指定客户端ip
            if (serverPort == -1) {
                //未指定服务器端口，使用第一个服务端
                if (serverList.size() != 0) {
                    XServerSocketAPI xServerSocket = serverList.get(0);
                    xServerSocket.sendClientMessage(clientIP, message);
                    sentMsg = true;
                }
            } else {
                //指定服务器端口
                ListIterator<XServerSocketAPI> xServerSocketAPIListIterator = serverList.listIterator();
                while (xServerSocketAPIListIterator.hasNext()) {
                    XServerSocketAPI xServerSocket = xServerSocketAPIListIterator.next();
                    if (xServerSocket.serverPort == serverPort) {
                        xServerSocket.sendClientMessage(clientIP, message);
                        sentMsg = true;
                        break;
                    }
                }
            }
        }
        // An empty clientIP, an empty server list, or no server on the given port all end here
        // with a failure broadcast whose text shows the requested port, which can be -1.
        if (!sentMsg) {
            //服务未开启，通知调用方
            String applicationLabel = getAppName();
            long appVersionCode = getAppVersionCode();
            sendBroadcastSerializable(applicationLabel + appVersionCode + BroadcastReceiver_notify_Server_sendMessage_result, false, "服务端socket:port:" + serverPort + "未开启!", XWifiUtils.getIpAddressStr(), serverPort, clientIP, message);
        }
    }

    //===========================================================================================================

    /**
     * 添加或修改客户端socket连接信息
     *
     * @param xSocketDeviceInfo
     */
    public void addOrUpdateClientSocketInfo(XSocketDeviceInfo xSocketDeviceInfo) {
        // Updates every printer and routing field of an equal record, but not deviceIP or
        // devicePort; a record with no equal entry is appended.
        boolean isExist = false;
        ListIterator<XSocketDeviceInfo> pListIterator = socketDeviceList.listIterator();
        while (pListIterator.hasNext()) {
            XSocketDeviceInfo xSocketDeviceInfoHello = pListIterator.next();
            if (xSocketDeviceInfoHello.equals(xSocketDeviceInfo)) {//同一个设备，更新相关属性
                xSocketDeviceInfoHello.deviceName = xSocketDeviceInfo.deviceName;
                xSocketDeviceInfoHello.customType = xSocketDeviceInfo.customType;
                xSocketDeviceInfoHello.nickName = xSocketDeviceInfo.nickName;
                xSocketDeviceInfoHello.brand = xSocketDeviceInfo.brand;
                xSocketDeviceInfoHello.scenes = xSocketDeviceInfo.scenes;
                xSocketDeviceInfoHello.isGBK = xSocketDeviceInfo.isGBK;
                xSocketDeviceInfoHello.printerPagerSize = xSocketDeviceInfo.printerPagerSize;
                xSocketDeviceInfoHello.deviceSerialNumber = xSocketDeviceInfo.deviceSerialNumber;
                xSocketDeviceInfoHello.printCommandType = xSocketDeviceInfo.printCommandType;
                xSocketDeviceInfoHello.printerDPI = xSocketDeviceInfo.printerDPI;
                xSocketDeviceInfoHello.printerLabelSizeWidth = xSocketDeviceInfo.printerLabelSizeWidth;
                xSocketDeviceInfoHello.printerLabelSizeHeight = xSocketDeviceInfo.printerLabelSizeHeight;
                boolean wasShortConnect = xSocketDeviceInfoHello.isShortConnect;
                // A long connection switched to short while enabled is closed now, because short
                // sends never use clientList and the old socket would stay open.
                if (!wasShortConnect && xSocketDeviceInfo.isShortConnect && xSocketDeviceInfoHello.isEnable) {
                    //断开原有长连接
                    removeClientSocket(xSocketDeviceInfoHello.deviceIP, xSocketDeviceInfoHello.devicePort);
                }
                xSocketDeviceInfoHello.isShortConnect = xSocketDeviceInfo.isShortConnect;
                xSocketDeviceInfoHello.isAutoSendCustomHeartBeatMsg = xSocketDeviceInfo.isAutoSendCustomHeartBeatMsg;
                // Otherwise long connections are created or closed only when isEnable changes.
                // Short connections are opened per send, so there is nothing to open or close here.
                if (xSocketDeviceInfoHello.isEnable != xSocketDeviceInfo.isEnable) {
                    // This checks the already updated isShortConnect, so a record changed to short
                    // and toggled in the same call opens or closes nothing.
                    if (xSocketDeviceInfoHello.isShortConnect) {
                        //短连接不用管
                    } else {
                        if (xSocketDeviceInfo.isEnable) {
                            //创建连接
                            createClientSocket(xSocketDeviceInfo);
                        } else {
                            //断开连接
                            removeClientSocket(xSocketDeviceInfo.deviceIP, xSocketDeviceInfo.devicePort);
                        }
                    }
                }
                xSocketDeviceInfoHello.isEnable = xSocketDeviceInfo.isEnable;
                isExist = true;
                break;
            }
        }
        if (isExist) {
            syncSaveSocketDeviceInfoList();
        } else {
            // A new enabled long record connects at once; the save afterwards also starts the
            // heartbeat if this is the first server or client.
            socketDeviceList.add(xSocketDeviceInfo);
            if (xSocketDeviceInfo.isEnable) {
                if (xSocketDeviceInfo.isShortConnect) {
                    //短连接不用管
                } else {
                    createClientSocket(xSocketDeviceInfo);
                }
            }
            syncSaveSocketDeviceInfoList();
        }
    }

    /**
     * 断开所有客户端socket连接（传null表示所有类型）
     *
     * @param customType
     */
    public void closeAllClientSocketInfo(String customType) {
        //1、断开所有客户端socket链接
        removeAllClientSocket(customType);
        //2、将所有客户端设备标注为不启用
        ListIterator<XSocketDeviceInfo> pListIterator = socketDeviceList.listIterator();
        // An empty customType marks every client record disabled; otherwise only records whose
        // customType matches ignoring case; server records are never touched.
        while (pListIterator.hasNext()) {
            XSocketDeviceInfo xSocketDeviceInfoHello = pListIterator.next();
            if (XStringUtils.isEmpty(customType)) {
                //断开所有类型的客户端socket链接
                if (!xSocketDeviceInfoHello.isServerSocket) {
                    xSocketDeviceInfoHello.isEnable = false;
                }
            } else {
                if (!xSocketDeviceInfoHello.isServerSocket && customType.equalsIgnoreCase(xSocketDeviceInfoHello.customType)) {
                    xSocketDeviceInfoHello.isEnable = false;
                }
            }
        }
        //3、保存记录
        syncSaveSocketDeviceInfoList();
    }

    /**
     * 打开所有客户端socket连接（传null表示所有类型）
     *
     * @param customType
     */
    public void openAllClientSocketInfo(String customType) {
        //1、将所有客户端设备标注为启用
        ListIterator<XSocketDeviceInfo> pListIterator = socketDeviceList.listIterator();
        // Each matching client record is enabled and passed to createClientSocket, which skips an
        // invalid ip and reuses an existing client for the same ip and port.
        while (pListIterator.hasNext()) {
            XSocketDeviceInfo xSocketDeviceInfoHello = pListIterator.next();
            if (XStringUtils.isEmpty(customType)) {
                //启用所有类型的客户端socket链接
                if (!xSocketDeviceInfoHello.isServerSocket) {
                    xSocketDeviceInfoHello.isEnable = true;
                    //创建连接
                    createClientSocket(xSocketDeviceInfoHello);
                }
            } else {
                // A record whose customType is null does not match, since equalsIgnoreCase returns
                // false for null.
                if (!xSocketDeviceInfoHello.isServerSocket && customType.equalsIgnoreCase(xSocketDeviceInfoHello.customType)) {
                    xSocketDeviceInfoHello.isEnable = true;
                    //创建连接
                    createClientSocket(xSocketDeviceInfoHello);
                }
            }
        }
        //2、保存记录
        syncSaveSocketDeviceInfoList();
    }

    /**
     * 删除客户端socket连接信息
     *
     * @param xSocketDeviceInfo
     */
    public void delClientSocketInfo(XSocketDeviceInfo xSocketDeviceInfo) {
        //断开链接
        removeClientSocket(xSocketDeviceInfo.deviceIP, xSocketDeviceInfo.devicePort);
        //删除客户端
        ListIterator<XSocketDeviceInfo> pListIterator = socketDeviceList.listIterator();
        // Like delServerSocketInfo: disconnect by ip and port first, then remove the equal entry,
        // then save even if nothing matched.
        while (pListIterator.hasNext()) {
            XSocketDeviceInfo xSocketDeviceInfoHello = pListIterator.next();
            if (xSocketDeviceInfoHello.equals(xSocketDeviceInfo)) {//同一个设备删除
                socketDeviceList.remove(xSocketDeviceInfo);
                break;
            }
        }
        //保存记录
        syncSaveSocketDeviceInfoList();
    }

    /**
     * 删除所有客户端socket连接信息
     *
     * @param customType
     */
    public void delAllClientSocketInfo(String customType) {
        //断开所有客户端socket链接
        removeAllClientSocket(customType);
        //删除所有客户端信息
        ListIterator<XSocketDeviceInfo> pListIterator1 = socketDeviceList.listIterator();
        // An empty customType removes every client record; otherwise only client records whose
        // type matches ignoring case; the snapshot iterator allows removal inside the loop.
        while (pListIterator1.hasNext()) {
            XSocketDeviceInfo xSocketDeviceInfo1 = pListIterator1.next();
            if (XStringUtils.isEmpty(customType)) {
                //删除所有类型的客户端
                if (!xSocketDeviceInfo1.isServerSocket) {
                    socketDeviceList.remove(xSocketDeviceInfo1);
                }
            } else {
                if (!xSocketDeviceInfo1.isServerSocket && customType.equalsIgnoreCase(xSocketDeviceInfo1.customType)) {
                    socketDeviceList.remove(xSocketDeviceInfo1);
                }
            }
        }
        syncSaveSocketDeviceInfoList();
    }

    /**
     * 客户端通信给指定IP地址的服务器
     *
     * @param serverIP
     * @param serverPort
     * @param message
     */
    public void sendMessageToServerByClient(String serverIP, int serverPort, XBaseQueueMessage message) {
        // A live long client for the same ip and port wins; only when none exists is a client
        // record marked short with that ip and port used; a missing or non-IPv4 ip fails at once.
        try {
            if (XStringUtils.isEmpty(serverIP) || !XRegexUtils.isIPv4(serverIP)) {
                notifyClientAboutSendMessageToServerSocket(false, serverIP, serverPort, message);
                return;
            }
            //查找已经有连接好的
            ListIterator<XClientSocketAPI> pListIterator = clientList.listIterator();
            while (pListIterator.hasNext()) {
                XClientSocketAPI xClientSocket = pListIterator.next();
                // The ip compare ignores case and the port must be equal, so the same ip on
                // another port does not match.
                if (serverIP.equalsIgnoreCase(xClientSocket.deviceInfo.deviceIP)
                        && xClientSocket.deviceInfo.devicePort == serverPort) {
                    xClientSocket.sendMessage(message);
                    return;
                }
            }

            //查找短连接设备
            ListIterator<XSocketDeviceInfo> pListIterator2 = socketDeviceList.listIterator();
            while (pListIterator2.hasNext()) {
                XSocketDeviceInfo xSocketDeviceInfo = pListIterator2.next();
                if (!xSocketDeviceInfo.isServerSocket && xSocketDeviceInfo.isShortConnect) {
                    if (serverIP.equalsIgnoreCase(xSocketDeviceInfo.deviceIP)
                            && xSocketDeviceInfo.devicePort == serverPort) {
                        writeMessageToServerByClientForShortConnectSocket(serverIP, serverPort, message);
                        return;
                    }
                }
            }

            //没有可连接的ip地址
            L.sdk("---没有可连接的ip打印机");
            // Reported as a failure; notifyClientAboutSendMessageToServerSocket drops it when the
            // message is a heartbeat or cash drawer command.
            notifyClientAboutSendMessageToServerSocket(false, serverIP, serverPort, message);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * 客户端给服务端打开钱箱
     */
    public void sendMessageToServerByClient_openCashBox() {
        // Sends the drawer command to every printer, both over live long clients and over short
        // connections, picking the bytes from each device's printCommandType.
        try {
            //所有小票打印机都发一下开钱箱指令
            //方案1 使用连接好的打印机发一下
            ListIterator<XClientSocketAPI> pListIterator = clientList.listIterator();
            while (pListIterator.hasNext()) {
                XClientSocketAPI xClientSocket = pListIterator.next();
                if (xClientSocket.deviceInfo.customType.contains(XBaseDeviceInfo.DeviceType_Printer)) {
                    // A new message for each printer, flagged priority and cash drawer, so each
                    // send carries its own bytes and no result broadcast is sent for it.
                    XBaseQueueMessage messageHello = new XBaseQueueMessage();
                    messageHello.isPriorityHandle = true;
                    messageHello.isOpenCashDrawerCommand = true;
                    // ESC printers get the ESC drawer command and TSPL printers the TSPL one. CPCL is
                    // skipped, so those printers get no drawer command.
                    if (xClientSocket.deviceInfo.printCommandType == XConstants.PrintCommandType_ESC) {
                        //ESC指令打印
                        messageHello.message_usb_device_bytes = XBasePrintCommandUtils.command_openCashDrawer_esc;
                    } else if (xClientSocket.deviceInfo.printCommandType == XConstants.PrintCommandType_TSPL) {
                        //TSPL指令打印
                        messageHello.message_usb_device_bytes = XStringUtils.stringToBytesGBK(XBaseTSPLPrintCommandUtils.getPrintCommand_TSPL("PrintCommand_TSPL_openCash"));
                    } else if (xClientSocket.deviceInfo.printCommandType == XConstants.PrintCommandType_CPCL) {
                        continue;
                    }
                    xClientSocket.sendMessage(messageHello);
                }
            }
            //方案2  用短连接链接的打印机发一下
            ListIterator<XSocketDeviceInfo> pListIterator2 = socketDeviceList.listIterator();
            while (pListIterator2.hasNext()) {
                XSocketDeviceInfo xSocketDeviceInfo = pListIterator2.next();
                // The printer test is a substring test on customType, so any type string that
                // contains the printer constant counts.
                if (!xSocketDeviceInfo.isServerSocket && xSocketDeviceInfo.isShortConnect && xSocketDeviceInfo.customType.contains(XBaseDeviceInfo.DeviceType_Printer)) {
                    XBaseQueueMessage messageHello = new XBaseQueueMessage();
                    messageHello.isPriorityHandle = true;
                    messageHello.isOpenCashDrawerCommand = true;
                    if (xSocketDeviceInfo.printCommandType == XConstants.PrintCommandType_ESC) {
                        //ESC指令打印
                        messageHello.message_usb_device_bytes = XBasePrintCommandUtils.command_openCashDrawer_esc;
                    } else if (xSocketDeviceInfo.printCommandType == XConstants.PrintCommandType_TSPL) {
                        //TSPL指令打印
                        messageHello.message_usb_device_bytes = XStringUtils.stringToBytesGBK(XBaseTSPLPrintCommandUtils.getPrintCommand_TSPL("PrintCommand_TSPL_openCash"));
                    } else if (xSocketDeviceInfo.printCommandType == XConstants.PrintCommandType_CPCL) {
                        continue;
                    }
                    writeMessageToServerByClientForShortConnectSocket(xSocketDeviceInfo.deviceIP, xSocketDeviceInfo.devicePort, messageHello);
                }
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * 客户端发给服务器消息：指定了ip时发给指定服务器，否则按场景发给所有匹配的设备。
     *
     * @param message
     */
    public void writeMessageToServerByClient(XBaseQueueMessage message) {
        // With serverIP set, a live long client for that ip and port is used first, then a
        // short-connection record; if neither exists the method returns without any notification.
        try {
            if (!XStringUtils.isEmpty(message.serverIP)) {
                //指定了ip地址，发给指定ip
                //看是否有已连接好的
                ListIterator<XClientSocketAPI> pListIterator = clientList.listIterator();
                while (pListIterator.hasNext()) {
                    XClientSocketAPI xClientSocket = pListIterator.next();
                    if (message.serverIP.equalsIgnoreCase(xClientSocket.deviceInfo.deviceIP)
                            && xClientSocket.deviceInfo.devicePort == message.serverPort) {
                        L.sdk("---writeMessageToServerByClient,优先指定ip地址");
                        xClientSocket.sendMessage(message);
                        return;
                    }
                }

                //查找短连接设备
                ListIterator<XSocketDeviceInfo> pListIterator2 = socketDeviceList.listIterator();
                while (pListIterator2.hasNext()) {
                    XSocketDeviceInfo xSocketDeviceInfo = pListIterator2.next();
                    if (!xSocketDeviceInfo.isServerSocket && xSocketDeviceInfo.isShortConnect) {
                        if (message.serverIP.equalsIgnoreCase(xSocketDeviceInfo.deviceIP)
                                && xSocketDeviceInfo.devicePort == message.serverPort) {
                            writeMessageToServerByClientForShortConnectSocket(message.serverIP, message.serverPort, message);
                            return;
                        }
                    }
                }
            } else {
                //未指定ip地址，按照场景发送数据
                if (message.deviceScene == null) return;
                //找到所有满足场景的设备，然后将消息发出
                boolean sentMsg = false;
                // Scene routing: every enabled client record whose scene list holds a scene equal
                // to the message's scene gets the message, so one message can reach several
                // devices.
                ListIterator<XSocketDeviceInfo> pListIterator = socketDeviceList.listIterator();
                while (pListIterator.hasNext()) {
                    XSocketDeviceInfo xSocketDeviceInfo = pListIterator.next();
                    if (xSocketDeviceInfo.isEnable && !xSocketDeviceInfo.isServerSocket) {
                        List<XBaseDeviceScene> sceneList = xSocketDeviceInfo.scenes;
                        if (sceneList != null) {
                            for (XBaseDeviceScene obj : sceneList) {
                                if (message.deviceScene.equals(obj)) {
                                    // A short record is counted as sent as soon as the task is
                                    // queued; a long record counts only if a live client with its
                                    // ip and port is in clientList.
                                    if (xSocketDeviceInfo.isShortConnect) {
                                        //短连接
                                        writeMessageToServerByClientForShortConnectSocket(xSocketDeviceInfo.deviceIP, xSocketDeviceInfo.devicePort, message);
                                        sentMsg = true;
                                    } else {
                                        //长连接
                                        ListIterator<XClientSocketAPI> pListIterator2 = clientList.listIterator();
                                        while (pListIterator2.hasNext()) {
                                            XClientSocketAPI xClientSocket = pListIterator2.next();
                                            if (xSocketDeviceInfo.deviceIP.equalsIgnoreCase(xClientSocket.deviceInfo.deviceIP)
                                                    && xClientSocket.deviceInfo.devicePort == xSocketDeviceInfo.devicePort) {
                                                xClientSocket.sendMessage(message);
                                                sentMsg = true;
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
                // The failure notice carries message.serverIP, which is empty on this branch,
                // together with message.serverPort.
                if (!sentMsg) {
                    L.sdk("没有可用Socket设备");
                    notifyClientAboutSendMessageToServerSocket(false, message.serverIP, message.serverPort, message);
                }
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    //通过短连接的方式发送消息。自己维护一个短连接列表，已存在的连接优先复用，超过10秒的连接由工作Handler释放。
    private void writeMessageToServerByClientForShortConnectSocket(String serverIP, int serverPort, XBaseQueueMessage msg) {
        // The work runs on the pool: an open connection for the ip and port is tried first; if
        // that fails it is released and a new socket is connected, and every path ends in one
        // result notification.
        try {
            checkAndcreateWorkHandler();
            executorServiceForShortConnect.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        boolean sendSuccess = false;
                        ListIterator<XClientSocketShortConnectApi> pListIterator = shortConnectSockets.listIterator();
                        while (pListIterator.hasNext()) {
                            XClientSocketShortConnectApi socketApi = pListIterator.next();
                            // Only the first open connection for this ip and port is tried,
                            // because of the break below.
                            if (socketApi.ip.equalsIgnoreCase(serverIP) && socketApi.port == serverPort) {
                                L.sdk("---存在未断开socket短连接");
                                boolean resultSend = socketApi.sendMsg(msg);
                                if (!resultSend) {
                                    //断开
                                    socketApi.xReleaseReference();
                                    shortConnectSockets.remove(socketApi);
                                } else {
                                    // Refreshing createTime keeps a busy connection alive: created
                                    // at t=0 and reused at t=8000 ms, it is not released until a
                                    // sweep after t=18000 ms.
                                    socketApi.createTime = XDateUtils.getCurrentTime_ms();
                                    notifyClientAboutSendMessageToServerSocket(true, serverIP, serverPort, msg);
                                    sendSuccess = true;
                                }
                                break;
                            }
                        }
                        if (!sendSuccess) {
                            L.sdk("---新建socket短连接");
                            // TCP_NODELAY sends small commands at once without Nagle buffering,
                            // and SO_LINGER on with a timeout of 0 makes close drop unsent data
                            // and reset the connection instead of waiting.
                            Socket clientSocket = new Socket();
                            InetSocketAddress address = new InetSocketAddress(serverIP, serverPort);
                            clientSocket.setTcpNoDelay(true);
                            clientSocket.setKeepAlive(true);
                            clientSocket.setSoLinger(true, 0);
                            try {
                                // Connecting waits at most 10 seconds; on failure the socket is
                                // closed before rethrowing, and the outer catch reports the
                                // failure.
                                clientSocket.connect(address, 10 * 1000);
                            } catch (Exception e) {
                                clientSocket.close();
                                throw e;
                            }
                            XClientSocketShortConnectApi xClientSocketShortConnectApi = new XClientSocketShortConnectApi(clientSocket);
                            boolean resultSend = xClientSocketShortConnectApi.sendMsg(msg);
                            // Only a connection whose first send succeeded is kept for reuse; a
                            // failed one is released at once.
                            if (resultSend) {
                                shortConnectSockets.add(xClientSocketShortConnectApi);
                                // Counterpart of the shutdownNow in xReleaseReference: a
                                // connection added after teardown began is released right here.
                                if (executorServiceForShortConnect.isShutdown()) {
                                    xClientSocketShortConnectApi.xReleaseReference();
                                    shortConnectSockets.remove(xClientSocketShortConnectApi);
                                }
                                // Dropping pending sweeps before posting an immediate one keeps a
                                // single chain of sweeps instead of one more chain for every new
                                // connection.
                                xWorkHandler.removeCallbacksAndMessages(null);
                                xWorkHandler.sendEmptyMessage(0);
                            } else {
                                xClientSocketShortConnectApi.xReleaseReference();
                            }
                            notifyClientAboutSendMessageToServerSocket(resultSend, serverIP, serverPort, msg);
                        }
                    } catch (Exception e) {
                        // Covers connect timeouts, unreachable hosts and any send exception, all
                        // reported as a failure for this ip and port.
                        L.sdk("---socket短连接服务端失败:" + e);
                        notifyClientAboutSendMessageToServerSocket(false, serverIP, serverPort, msg);
                    }
                }
            });
        } catch (Exception e) {
            // Submitting after shutdownNow throws RejectedExecutionException, which is only logged
            // here, so the caller gets no failure notification in that case.
            L.sdk(e);
        }
    }

    //===========================================================================================================

    /**
     * 同步保存socket设备列表
     */
    private synchronized void syncSaveSocketDeviceInfoList() {
        // Synchronized so that saves from different threads write whole lists one at a time; the
        // full list is stored as JSON, a change broadcast with no extras follows, and then the
        // heartbeat check starts or stops the heartbeat.
        L.sdk("----保存已记录socket设备列表,socketDeviceList=" + socketDeviceList.size());
        String userGroup = XSharePreferencesUtils.getString("SP_XSDK_UserGroup");
        XSharePreferencesUtils.saveString("SP_SocketDeviceInfoList" + userGroup, XJsonUtils.obj2String(socketDeviceList));
        //通知
        sendBroadcastSerializable(getAppName() + getAppVersionCode() + BroadcastReceiver_notify_SocketDeviceInfoListNoteChange);
        checkAndStartOrCloseHeartbeat();
    }

    /**
     * 创建服务端Socket
     *
     * @param port
     */
    private void createServerSocket(int port) {
        // Ports of 1024 and below are ignored without notice: 80 or 1024 start nothing, while 1025
        // can.
        if (port <= 1024) return;
        ListIterator<XServerSocketAPI> xServerSocketAPIListIterator = serverList.listIterator();
        while (xServerSocketAPIListIterator.hasNext()) {
            XServerSocketAPI xServerSocket = xServerSocketAPIListIterator.next();
            if (xServerSocket.serverPort == port) {
                L.sdk("---创建服务端已存在,不再创建");
                return;
            }
        }
        XServerSocketAPI xServerSocket = new XServerSocketAPI(port, this);
        // The server is listed only if its executorService is non-null, but create() is called
        // either way; a failed create is removed again by notifyServerAboutCreateServerSocket.
        if (xServerSocket.executorService != null) {
            serverList.add(xServerSocket);
        }
        xServerSocket.create();
    }

    /**
     * 关闭服务端Socket连接
     *
     * @param port
     */
    private void removeServerSocket(int port) {
        // The same port floor as createServerSocket, so a record with a low port has no server to
        // stop.
        if (port <= 1024) return;
        ListIterator<XServerSocketAPI> xServerSocketAPIListIterator = serverList.listIterator();
        while (xServerSocketAPIListIterator.hasNext()) {
            XServerSocketAPI xServerSocket = xServerSocketAPIListIterator.next();
            if (xServerSocket.serverPort == port) {
                xServerSocket.xReleaseReference();
                serverList.remove(xServerSocket);
                return;
            }
        }
    }

    //移除所有服务端socket
    private void removeAllServerSocket() {
        // Releasing and removing inside the loop is allowed because the iterator walks a snapshot
        // of the list.
        ListIterator<XServerSocketAPI> xServerSocketAPIListIterator = serverList.listIterator();
        while (xServerSocketAPIListIterator.hasNext()) {
            XServerSocketAPI xServerSocket = xServerSocketAPIListIterator.next();
            xServerSocket.xReleaseReference();
            serverList.remove(xServerSocket);
        }
    }

    /**
     * 创建客户端socket
     *
     * @param xSocketDeviceInfo
     */
    private void createClientSocket(XSocketDeviceInfo xSocketDeviceInfo) {
        // A missing or non-IPv4 ip creates nothing and reports nothing.
        if (XStringUtils.isEmpty(xSocketDeviceInfo.deviceIP) || !XRegexUtils.isIPv4(xSocketDeviceInfo.deviceIP)) {
            return;
        }
        ListIterator<XClientSocketAPI> pListIterator = clientList.listIterator();
        while (pListIterator.hasNext()) {
            XClientSocketAPI clientApi = pListIterator.next();
            if (clientApi.deviceInfo.deviceIP.equalsIgnoreCase(xSocketDeviceInfo.deviceIP)
                    && clientApi.deviceInfo.devicePort == xSocketDeviceInfo.devicePort) {
                L.sdk("---客户端已存在,不再创建");
                // Only customType is refreshed on the existing client; its other deviceInfo fields
                // keep their old values.
                clientApi.deviceInfo.customType = xSocketDeviceInfo.customType;
                return;
            }
        }
        //不存在，创建
        L.sdk("---创建客户端socket");
        // The client goes into clientList before create() runs, so a second call for the same ip
        // and port finds it and does not make a duplicate.
        XClientSocketAPI api = new XClientSocketAPI(xSocketDeviceInfo, this);
        clientList.add(api);
        api.create();
    }

    /**
     * 关闭客户端socket
     *
     * @param ip
     */
    private void removeClientSocket(String ip, int port) {
        // Matches ip ignoring case and port exactly, and stops at the first match, since
        // createClientSocket allows only one per pair.
        if (XStringUtils.isEmpty(ip) || !XRegexUtils.isIPv4(ip)) {
            return;
        }
        ListIterator<XClientSocketAPI> pListIterator = clientList.listIterator();
        while (pListIterator.hasNext()) {
            XClientSocketAPI clientApi = pListIterator.next();
            if (clientApi.deviceInfo.deviceIP.equalsIgnoreCase(ip) &&
                    clientApi.deviceInfo.devicePort == port) {
                clientApi.xReleaseReference();
                clientList.remove(clientApi);
                break;
            }
        }
    }

    //断开所有客户端socket链接
    private void removeAllClientSocket(String customType) {
        // An empty customType disconnects every live client; otherwise only clients whose
        // deviceInfo.customType matches ignoring case.
        ListIterator<XClientSocketAPI> pListIterator = clientList.listIterator();
        while (pListIterator.hasNext()) {
            XClientSocketAPI clientApi = pListIterator.next();
            if (XStringUtils.isEmpty(customType)) {
                //全部删除
                clientApi.xReleaseReference();
                clientList.remove(clientApi);
            } else {
                if (customType.equalsIgnoreCase(clientApi.deviceInfo.customType)) {
                    clientApi.xReleaseReference();
                    clientList.remove(clientApi);
                }
            }
        }
    }

    //===========================================================================================================

    private void sendBroadcastSerializable(String action, Serializable... str) {
        // Extras are keyed "0", "1", "2" and so on in argument order, so receivers read them by
        // position; a call with no extras sends just the action.
        Intent broadcastIntent = new Intent(action);
        for (int i = 0; i < str.length; i++) {
            broadcastIntent.putExtra(("" + i).trim(), str[i]);
        }
        applicationContext.sendBroadcast(broadcastIntent);
    }

    /**
     * The label as loaded from the application info, which forms the first part of every broadcast
     * action.
     */
    private String getAppName() {
        PackageManager packageManager = applicationContext.getPackageManager();
        String applicationLabel = applicationContext.getApplicationInfo().loadLabel(packageManager).toString();
        return applicationLabel;
    }

    //获取应用版本号
    private long getAppVersionCode() {
        // Stays -1 if the package lookup fails; Android P and above read the long version code,
        // older releases the int versionCode.
        long versionCode = -1;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).getLongVersionCode();
            } else {
                versionCode = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            L.sdk(e);
        }
        return versionCode;
    }

    //===========================================================================================================

    //===============回调
    @Override
    public void notifyServerAboutCreateServerSocket(boolean isSuccess, int port) {
        // On failure every listed server with that port is removed, so a failed port can be
        // created again later; success or failure is then broadcast as extras isSuccess and port.
        if (!isSuccess) {
            ListIterator<XServerSocketAPI> xServerSocketAPIListIterator = serverList.listIterator();
            while (xServerSocketAPIListIterator.hasNext()) {
                XServerSocketAPI xServerSocket = xServerSocketAPIListIterator.next();
                if (xServerSocket.serverPort == port) {
                    //删除
                    serverList.remove(xServerSocket);
                }
            }
        }

        String applicationLabel = getAppName();
        long appVersionCode = getAppVersionCode();
        sendBroadcastSerializable(applicationLabel + appVersionCode + BroadcastReceiver_notify_Server_createServerSocket, isSuccess, port);
    }

    @Override
    public void notifyServerAboutClientSocketConnect(boolean isConnect, int port, String ip, int ipPort, int connectCount, boolean isShortConnect) {
        // Extras by position: 0 isConnect, 1 isShortConnect, 2 server port, 3 client ip, 4 client
        // port, 5 connectCount.
        String applicationLabel = getAppName();
        long appVersionCode = getAppVersionCode();
        sendBroadcastSerializable(applicationLabel + appVersionCode + BroadcastReceiver_notify_Server_clientSocket_connect, isConnect, isShortConnect, port, ip, ipPort, connectCount);
    }

    @Override
    public void notifyServerAboutReceiveClientSocketMessage(int port, String ip, int ipPort, String content) {
        // Incoming text goes straight to the listener on the caller's thread and is not broadcast.
        if (listener != null) {
            listener.callbackServerReceiveMessage(port, ip, ipPort, content);
        }
    }

    @Override
    public void notifyServerAboutSendMessageToClientSocket(boolean success, int port, String ip, int ipPort, XBaseQueueMessage message) {
        // Both branches send the same extras (flag, text, local ip, port, client ip, message);
        // only the flag and the word in the text differ.
        if (success) {
            String applicationLabel = getAppName();
            long appVersionCode = getAppVersionCode();
            sendBroadcastSerializable(applicationLabel + appVersionCode + BroadcastReceiver_notify_Server_sendMessage_result, true, "服务端:"
                    + XWifiUtils.getIpAddressStr() + "发送到客户端:" + ip + "成功!", XWifiUtils.getIpAddressStr(), port, ip, message);
        } else {
            String applicationLabel = getAppName();
            long appVersionCode = getAppVersionCode();
            sendBroadcastSerializable(applicationLabel + appVersionCode + BroadcastReceiver_notify_Server_sendMessage_result, false, "服务端:"
                    + XWifiUtils.getIpAddressStr() + "发送到客户端:" + ip + "失败!", XWifiUtils.getIpAddressStr(), port, ip, message);
        }
    }

    @Override
    public void notifyClientAboutClientSocketConnect(boolean isConnect, String ip, int port, boolean isShortConnect) {
        // A null ip becomes an empty string, so the ip extra is always a non-null String.
        if (ip == null) {
            ip = "";
        }
        String applicationLabel = getAppName();
        long appVersionCode = getAppVersionCode();
        sendBroadcastSerializable(applicationLabel + appVersionCode + BroadcastReceiver_notify_Client_socket_connect, isConnect, isShortConnect, ip, port);
    }

    @Override
    public void notifyClientAboutReceiveServerSocketMessage(String ip, int port, String content) {
        if (listener != null) {
            listener.callbackClientReceiveMessage(ip, port, content);
        }
    }

    @Override
    public void notifyClientAboutSendMessageToServerSocket(boolean success, String ip, int port, XBaseQueueMessage message) {
        // Heartbeat and cash drawer sends are never broadcast, whether or not they succeed.
        if (message.isHeartbeatCommand || message.isOpenCashDrawerCommand) return;
        if (success) {
            String applicationLabel = getAppName();
            long appVersionCode = getAppVersionCode();
            sendBroadcastSerializable(applicationLabel + appVersionCode + BroadcastReceiver_notify_Client_sendMessage_result, true, "客户端:" + XWifiUtils.getIpAddressStr() + "发送到服务端:" + ip + ":" + port + "成功!", ip, port, message);
        } else {
            String applicationLabel = getAppName();
            long appVersionCode = getAppVersionCode();
            sendBroadcastSerializable(applicationLabel + appVersionCode + BroadcastReceiver_notify_Client_sendMessage_result, false, "客户端:" + XWifiUtils.getIpAddressStr() + "发送到服务端:" + ip + ":" + port + "失败!", ip, port, message);
        }
    }

    //===========================================================================================================

    //自动发送心跳包。服务端和客户端都是5秒发送一次。
    public void handleHeartbeat() {
        // Called from the heartbeat thread; every server sends to all its clients, while a client
        // sends only when it is connected and its device record asks for heartbeat messages.
        L.sdk("---5秒激活socket心跳包", "XOther");
        //服务端发送所有数据
        ListIterator<XServerSocketAPI> xServerSocketAPIListIterator = serverList.listIterator();
        while (xServerSocketAPIListIterator.hasNext()) {
            xServerSocketAPIListIterator.next().sendAllClientMessage(heartbeatMsg);
        }

        //客户端发送所有数据
        ListIterator<XClientSocketAPI> pListIterator = clientList.listIterator();
        while (pListIterator.hasNext()) {
            XClientSocketAPI xClientSocket = pListIterator.next();
            // isAutoSendCustomHeartBeatMsg is copied from the record in
            // addOrUpdateClientSocketInfo, so turning it off there stops heartbeats for that
            // client.
            if (xClientSocket.isCurrentConnected && xClientSocket.deviceInfo.isAutoSendCustomHeartBeatMsg) {
                xClientSocket.sendMessage(heartbeatMsg);
            }
        }
    }

    /**
     * Starts the loop only when it is stopped and at least one server or client exists, and stops
     * it only when it runs and both lists are empty; in any other case it does nothing.
     */
    private void checkAndStartOrCloseHeartbeat(){
        L.sdk("---checkAndStartOrCloseHeartbeat");
        if (!isStartHeartbeat) {
            if (serverList.size() == 0 && clientList.size() == 0) {
                L.sdk("---没有开启心跳,没有启用服务端socket或客户端socket");
                return;
            }
            isStartHeartbeat = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                     // Example: last heartbeat at 10000 ms and now 15001 ms gives a gap of 5001,
                     // which is above 5000, so handleHeartbeat runs and the time moves to 15001;
                     // the loop ends once closeHeartbeat clears the flag.
                     while(isStartHeartbeat){
                         // 0 only before the very first run, since heartbeatTime is never reset;
                         // that first pass just records the time without sending.
                         if (heartbeatTime==0){
                             heartbeatTime = XDateUtils.getCurrentTime_ms();
                         }else {
                             long currentTime = XDateUtils.getCurrentTime_ms();
                             long cJ = currentTime - heartbeatTime;
                             if (cJ>5*1000){
                                 heartbeatTime = currentTime;
                                 handleHeartbeat();
                             }
                         }
                    }
                }
            }).start();
        }else {
            if (serverList.size() == 0 && clientList.size() == 0) {
                L.sdk("---关闭心跳,已关闭所有启用服务端socket或客户端socket");
                closeHeartbeat();
            }
        }
    }

    /**
     * Only the flag changes; the running thread notices it on its next loop check and exits, and
     * checkAndStartOrCloseHeartbeat can start a new one later.
     */
    private void closeHeartbeat(){
        isStartHeartbeat = false;
    }
}
