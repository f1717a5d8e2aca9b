/*
 * Runs a background service that turns app-internal broadcasts into server-socket and
 * client-socket operations and turns socket messages back into broadcasts. On start,
 * initUsbDeviceService creates the shared serverAndClientSocketAPI, registers one receiver for
 * every control action, runs the subclass hook and then calls initAPi. Each control broadcast is
 * decoded in onReceive, checked where a private helper checks it, and handed to xWorkHandler so
 * the API call runs outside onReceive. Incoming socket data arrives through the two
 * XIReceiveMessageListener callbacks and is re-sent as notify broadcasts. Every action string
 * carries the prefix getAppName() + getAppVersionCode(), so senders and listeners must build that
 * same prefix.
 */
package hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base.XIReceiveMessageListener;
import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base.XSocketDeviceInfo;
import hyl.xsdk.sdk.api.android.other_api.usb.XUsbDeviceService;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XRegexUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;

/**
 * Subclasses supply only initServerAndClientSocketService; the service passes itself to the API
 * both as context and as the listener that receives socket messages.
 */
public abstract class XServerAndClientSocketService extends XUsbDeviceService implements XIReceiveMessageListener {
    /**
     * Created in initUsbDeviceService and shared by every helper below; it stays null until that
     * method runs, which is why onDestroy checks it.
     */
    public XServerAndClientSocketAPI serverAndClientSocketAPI;

    @Override
    public void initUsbDeviceService() {
        // Both arguments are this: the service is the context and also the
        // XIReceiveMessageListener whose callbacks rebroadcast received messages.
        serverAndClientSocketAPI = XServerAndClientSocketAPI.getInstance(this, this);
        // The receiver is registered before initAPi, so control broadcasts can arrive from this
        // point on; their work is queued on xWorkHandler rather than run at once.
        registerBaseBroadcastReceiver_Base_server_client_socket();

        //特殊处理
        initServerAndClientSocketService();

        // Runs last, so anything the subclass hook set on serverAndClientSocketAPI is already in
        // place when the API initialises.
        serverAndClientSocketAPI.initAPi();
    }

    /**
     * Hook called after serverAndClientSocketAPI is assigned and the receiver is registered, but
     * before initAPi, so an implementation may use the field.
     */
    public abstract void initServerAndClientSocketService();

    /**
     * This helper and the other post-to-handler helpers below keep no state and do no checks; they
     * capture their arguments as finals and defer the API call to xWorkHandler, so calls run in
     * the order the broadcasts arrived.
     */
    private void addOrUpdateServerSocketInfo(final XSocketDeviceInfo socketDevice) {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                serverAndClientSocketAPI.addOrUpdateServerSocketInfo(socketDevice);
            }
        });
    }

    private void delServerSocketInfo(final XSocketDeviceInfo socketDevice) {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                serverAndClientSocketAPI.delServerSocketInfo(socketDevice);
            }
        });
    }

    private void closeAllServerSocketInfo() {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                serverAndClientSocketAPI.closeAllServerSocketInfo();
            }
        });
    }

    private void delAllServerSocketInfo() {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                serverAndClientSocketAPI.delAllServerSocketInfo();
            }
        });
    }

    /**
     * Posts a broadcast to every client of the given server port, but only for ports above 1024.
     */
    private void sendMessageToAllClientByServer(final int serverPort, final XBaseQueueMessage msg) {
        // A missing port extra reads as 0 and is dropped here; for example, port 1024 returns at
        // once and port 1025 is posted.
        if (serverPort <= 1024) {
            return;
        }
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                serverAndClientSocketAPI.sendMessageToAllClientByServer(serverPort, msg);
            }
        });
    }

    /**
     * Unlike the broadcast-to-all path, this one does not check the port; it only checks the
     * client address.
     */
    private void sendMessageToClientByServer(final int serverPort, final String clientIP,
                                             final XBaseQueueMessage msg) {
        // Both a null or empty address and a non-IPv4 string such as "host.local" stop here, and
        // both write the same isEmpty log line.
        if (XStringUtils.isEmpty(clientIP) ||
                !XRegexUtils.isIPv4(clientIP)) {
            L.sdk("---isEmpty(clientIP)");
            return;
        }
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                serverAndClientSocketAPI.sendMessageToClientByServer(serverPort, clientIP, msg);
            }
        });
    }

    private void addOrUpdateClientSocketInfo(final XSocketDeviceInfo socketDevice) {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                serverAndClientSocketAPI.addOrUpdateClientSocketInfo(socketDevice);
            }
        });
    }

    /**
     * socketDeviceType comes straight from the broadcast extra and may be null if the sender left
     * it out.
     */
    private void closeAllClientSocketInfo(final String socketDeviceType) {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                serverAndClientSocketAPI.closeAllClientSocketInfo(socketDeviceType);
            }
        });
    }

    private void openAllClientSocketInfo(final String socketDeviceType) {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                serverAndClientSocketAPI.openAllClientSocketInfo(socketDeviceType);
            }
        });
    }

    private void delClientSocketInfo(final XSocketDeviceInfo socketDevice) {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                serverAndClientSocketAPI.delClientSocketInfo(socketDevice);
            }
        });
    }

    private void delAllClientSocketInfo(final String socketDeviceType) {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                serverAndClientSocketAPI.delAllClientSocketInfo(socketDeviceType);
            }
        });
    }

    /**
     * Neither serverIP nor serverPort is checked here, so a missing port extra reaches the API as
     * 0 and a missing IP as null.
     */
    private void sendMessageToServerByClient(final String serverIP, final int serverPort,
                                             final XBaseQueueMessage msg) {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                serverAndClientSocketAPI.sendMessageToServerByClient(serverIP, serverPort, msg);
            }
        });
    }

    /**
     * Takes no arguments; which server receives the cash-box message is left to
     * serverAndClientSocketAPI.
     */
    private void sendMessageToServerByClient_openCashBox() {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                serverAndClientSocketAPI.sendMessageToServerByClient_openCashBox();
            }
        });
    }

    /**
     * Passes only the message, with no address or port, so the API picks the target.
     */
    private void writeMessageToServerByClient(final XBaseQueueMessage msg) {
        xWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                serverAndClientSocketAPI.writeMessageToServerByClient(msg);
            }
        });
    }

    /**
     * Called by serverAndClientSocketAPI when a server socket receives data; it logs the data and
     * rebroadcasts it with no further handling.
     */
    @Override
    public void callbackServerReceiveMessage(int serverPort, String clientIP, int clientSocketPort, String message) {
        L.sdk("---服务端socket接收到到消息,"
                + "serverPort=" + serverPort
                + ",clientIP=" + clientIP
                + ",clientSocketPort=" + clientSocketPort
                + ",message=" + message);

        // Sent under the prefixed notify action as four Serializable values in the order
        // serverPort, clientIP, clientSocketPort, message; listeners must read them in that order.
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_notify_serverSocket_receive_message,
                serverPort, clientIP, clientSocketPort, message);
    }

    /**
     * Client-side counterpart of the server callback, reporting which server and port the text
     * came from.
     */
    @Override
    public void callbackClientReceiveMessage(String serverIP, int serverSocketPort, String message) {
        L.sdk("---客户端socket接收到到消息,"
                + "serverIP=" + serverIP
                + ",serverSocketPort=" + serverSocketPort
                + ",message=" + message);
        // Three values in the order serverIP, serverSocketPort, message, under the prefixed client
        // notify action.
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_notify_clientSocket_receive_message,
                serverIP, serverSocketPort, message);
    }


    /**
     * super.onDestroy runs first, then the receiver is unregistered so no new commands are queued,
     * then the API reference is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBaseBroadcastReceiver_Base_server_client_socket();
        // Null when initUsbDeviceService never ran, in which case there is nothing to release.
        if (serverAndClientSocketAPI != null) {
            serverAndClientSocketAPI.xReleaseReference();
        }
    }


    /**
     * =====相关广播
     * 注册 反注册 广播及接收
     */
    public final static String BroadcastReceiver_control_add_or_update_server_socket_info
            = "BroadcastReceiver_control_add_or_update_server_socket_info";
    /**
     * Control actions, each handled by one branch of onReceive; they are never used bare but
     * always after the app name and version code prefix.
     */
    public final static String BroadcastReceiver_control_add_or_update_client_socket_info
            = "BroadcastReceiver_control_add_or_update_client_socket_info";
    public final static String BroadcastReceiver_control_server_send_message_to_all_clients
            = "BroadcastReceiver_control_server_send_message_to_all_clients";
    public final static String BroadcastReceiver_control_server_send_message_to_client
            = "BroadcastReceiver_control_server_send_message_to_client";
    public final static String BroadcastReceiver_control_client_send_message_to_server
            = "BroadcastReceiver_control_client_send_message_to_server";
    public final static String BroadcastReceiver_control_client_send_message_to_server_openCashBox
            = "BroadcastReceiver_control_client_send_message_to_server_openCashBox";
    public final static String BroadcastReceiver_control_client_write_message_to_server
            = "BroadcastReceiver_control_client_write_message_to_server";
    public final static String BroadcastReceiver_control_del_server_socket_info
            = "BroadcastReceiver_control_del_server_socket_info";
    public final static String BroadcastReceiver_control_del_client_socket_info
            = "BroadcastReceiver_control_del_client_socket_info";
    public final static String BroadcastReceiver_control_close_all_server_socket_info
            = "BroadcastReceiver_control_close_all_server_socket_info";
    public final static String BroadcastReceiver_control_close_all_client_socket_info
            = "BroadcastReceiver_control_close_all_client_socket_info";
    public final static String BroadcastReceiver_control_del_all_server_socket_info
            = "BroadcastReceiver_control_del_all_server_socket_info";
    public final static String BroadcastReceiver_control_del_all_client_socket_info
            = "BroadcastReceiver_control_del_all_client_socket_info";
    public final static String BroadcastReceiver_control_open_all_client_socket_info
            = "BroadcastReceiver_control_open_all_client_socket_info";

    /**
     * Notify actions are sent by this service from the receive callbacks; they are not in the list
     * registered below, so this service does not receive them.
     */
    public final static String BroadcastReceiver_notify_serverSocket_receive_message
            = "BroadcastReceiver_notify_serverSocket_receive_message";
    public final static String BroadcastReceiver_notify_clientSocket_receive_message
            = "BroadcastReceiver_notify_clientSocket_receive_message";

    /**
     * Registers the single shared receiver for all fourteen control actions, each with the app
     * name and version code prefix.
     */
    public void registerBaseBroadcastReceiver_Base_server_client_socket() {
        // Any action added to onReceive must also be added to this list, or the receiver never
        // gets it.
        api.registerBroadcastReceiver(broadcastReceiver_base_server_client_socket
                , api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_add_or_update_server_socket_info
                , api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_add_or_update_client_socket_info
                , api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_server_send_message_to_all_clients
                , api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_server_send_message_to_client
                , api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_client_send_message_to_server
                , api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_client_send_message_to_server_openCashBox
                , api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_client_write_message_to_server

                , api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_del_server_socket_info
                , api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_del_client_socket_info
                , api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_close_all_server_socket_info
                , api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_close_all_client_socket_info
                , api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_del_all_server_socket_info
                , api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_del_all_client_socket_info
                , api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_open_all_client_socket_info
        );
    }

    /**
     * Unregisters the same receiver instance that was registered, so the field must not be
     * replaced while the service is running.
     */
    public void unRegisterBaseBroadcastReceiver_Base_server_client_socket() {
        api.unregisterReceiver(broadcastReceiver_base_server_client_socket);
    }

    /**
     * Dispatches on the action string; extras are keyed by position as "0", "1", "2" rather than
     * by name, so senders must use the same keys and order. Actions that match no branch are
     * ignored.
     */
    public BroadcastReceiver broadcastReceiver_base_server_client_socket = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The prefix is rebuilt for every comparison, so it follows whatever getAppName and
            // getAppVersionCode return at the time.
            String action = intent.getAction();
            if (action.equals(api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_add_or_update_server_socket_info)) {
                L.sdk("---广播接收 新建/编辑ServerSocket 命令");
                // The cast relies on the sender having put an XSocketDeviceInfo under key "0"; an
                // absent extra gives null, which is passed on unchanged.
                XSocketDeviceInfo socketDevice = (XSocketDeviceInfo) intent.getSerializableExtra("0");
                addOrUpdateServerSocketInfo(socketDevice);

            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_server_send_message_to_all_clients)) {
                L.sdk("---广播接收 服务端发消息给所有客户端 命令");
                // Default 0 means a missing port is later rejected by the port check in
                // sendMessageToAllClientByServer.
                int serverPort = intent.getIntExtra("0", 0);
                XBaseQueueMessage msg = (XBaseQueueMessage) intent.getSerializableExtra("1");
                sendMessageToAllClientByServer(serverPort, msg);

            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_server_send_message_to_client)) {
                L.sdk("---广播接收 服务端发消息给客户端 命令");
                // Key order here is port, IP, message, which differs from the client-to-server
                // branch.
                int serverPort = intent.getIntExtra("0", 0);
                String clientIP = intent.getStringExtra("1");
                XBaseQueueMessage msg = (XBaseQueueMessage) intent.getSerializableExtra("2");
                sendMessageToClientByServer(serverPort, clientIP, msg);

            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_add_or_update_client_socket_info)) {
                L.sdk("---广播接收 新建/编辑ClientSocket 命令");
                XSocketDeviceInfo socketDevice = (XSocketDeviceInfo) intent.getSerializableExtra("0");
                addOrUpdateClientSocketInfo(socketDevice);

            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_client_send_message_to_server)) {
                L.sdk("---广播接收 客户端发消息给服务端 命令");
                // Here the IP comes first under "0" and the port under "1", the reverse of the
                // server-to-client branch.
                String serverIP = intent.getStringExtra("0");
                int serverPort = intent.getIntExtra("1", 0);
                XBaseQueueMessage msg = (XBaseQueueMessage) intent.getSerializableExtra("2");
                sendMessageToServerByClient(serverIP, serverPort, msg);

            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_client_send_message_to_server_openCashBox)) {
                L.sdk("---广播接收 客户端发消息给服务端, 网络打印机 打开钱箱 命令");
                sendMessageToServerByClient_openCashBox();

            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_client_write_message_to_server)) {
                L.sdk("---广播接收 客户端发消息给服务端 命令");
                // Only a message under "0" is read; no address extras are used for this action.
                XBaseQueueMessage msg = (XBaseQueueMessage) intent.getSerializableExtra("0");
                writeMessageToServerByClient(msg);

            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_del_server_socket_info)) {
                L.sdk("---广播接收 删除ServerSocket 命令");
                XSocketDeviceInfo socketDevice = (XSocketDeviceInfo) intent.getSerializableExtra("0");
                delServerSocketInfo(socketDevice);

            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_del_client_socket_info)) {
                L.sdk("---广播接收 删除ClientSocket 命令");
                XSocketDeviceInfo socketDevice = (XSocketDeviceInfo) intent.getSerializableExtra("0");
                delClientSocketInfo(socketDevice);

            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_close_all_server_socket_info)) {
                L.sdk("---广播接收 关闭所有ServerSocket 命令");
                closeAllServerSocketInfo();

            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_close_all_client_socket_info)) {
                L.sdk("---广播接收 关闭所有ClientSocket 命令");
                // Unlike the server close-all and delete-all commands, the client close,
                // delete-all and open commands read a device type under "0" to choose which client
                // sockets they act on.
                String socketDeviceType = intent.getStringExtra("0");
                closeAllClientSocketInfo(socketDeviceType);

            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_del_all_server_socket_info)) {
                L.sdk("---广播接收 删除所有ServerSocket 命令");
                delAllServerSocketInfo();

            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_del_all_client_socket_info)) {
                L.sdk("---广播接收 删除所有ClientSocket 命令");
                String socketDeviceType = intent.getStringExtra("0");
                delAllClientSocketInfo(socketDeviceType);
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + BroadcastReceiver_control_open_all_client_socket_info)) {
                L.sdk("---广播接收 开启所有ClientSocket 命令");
                String socketDeviceType = intent.getStringExtra("0");
                // Last branch; a prefixed action not listed here falls through with no effect and
                // no log.
                openAllClientSocketInfo(socketDeviceType);
            }
        }
    };
}
