/*
 * Keeps one TCP client connection to the server named in an XSocketDeviceInfo and reconnects it
 * whenever it drops, until xReleaseReference is called. create submits a connect task to a small
 * thread pool; that task opens the socket, wraps it in an XSocketApi with this object as its
 * listener, reports the connection and starts the receive loop. sendMessage queues messages on the
 * same pool only while isCurrentConnected is set. The callbacks update that flag and forward
 * events to the XIClientSocketListener. A disconnect releases the XSocketApi and calls create
 * again, so both failed connects and dropped connections lead back into the connect task.
 */
package hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client;

import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base.XIClientSocketListener;
import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base.XISocketListener;
import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base.XSocketDeviceInfo;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XRegexUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.framework.controller.base.XIRelease;
import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Android Socket Client端的API
 *
 */

public class XClientSocketAPI implements XIRelease, XISocketListener {
    //===========================param
    XSocketDeviceInfo deviceInfo;
    /**
     * Null whenever there is no live connection; the connect task proceeds only while it is null,
     * and the disconnect callback resets it.
     */
    public XSocketApi socketApi;
    //===========================status
    private volatile boolean isCurrentConnecting = false;
    /**
     * Set by the connect callback and cleared by the disconnect callback; sendMessage reads it to
     * fail at once while disconnected, and volatile makes changes visible across the pool threads.
     */
    public volatile boolean isCurrentConnected = false;
    /**
     * Once true it stays true, which stops every later connect attempt.
     */
    private volatile boolean isUserReleaseReference = false;
    //===========================线程池
    private int maxPoolSize = 2;
    /**
     * Stays null when the IP fails the constructor check, which turns create and connected sends
     * into no-ops.
     */
    private ExecutorService executorService;

    public XClientSocketAPI(XSocketDeviceInfo deviceInfo, XIClientSocketListener listener) {
        this.deviceInfo = deviceInfo;
        this.listener = listener;
        try {
            //----check: IP为空或不合法时不创建线程池
            if (XStringUtils.isEmpty(deviceInfo.deviceIP) || !XRegexUtils.isIPv4(deviceInfo.deviceIP)) {
                return;
            }
            //---
            executorService = Executors.newFixedThreadPool(maxPoolSize);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    //===========================================1.release
    @Override
    public void xReleaseReference() {
        try {
            // Set first, so a connect task still in its 100 ms pause sees it and does not open a
            // new socket.
            isUserReleaseReference = true;
            try {
                if (socketApi != null) {
                    socketApi.xReleaseReference();
                }
                if (executorService != null) {
                    // shutdown lets tasks already queued finish but refuses any new submit.
                    executorService.shutdown();
                }
            } catch (Exception e) {
                L.sdk(e);
            } finally {
                // Cleared in finally so it is null even if releasing the XSocketApi or the pool
                // throws.
                socketApi = null;
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    //===========================================2.create
    public void create() {
        // Does nothing when the pool was never created.
        if (executorService != null) {
            //--同步
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    syncConnectAndStartReceiveMsgLoop();
                }
            });
        }
    }

    //===========================================3.send msg
    public void sendMessage(XBaseQueueMessage msg) {
        if (msg == null) {
            // A null message is reported as a failed send, and the listener receives null, because
            // the heartbeat filter lets null through.
            callbackSendMessage(false, deviceInfo.deviceIP, deviceInfo.devicePort, msg);
            return;
        }
        // A message can be sent if it is a heartbeat or carries a non-empty string or a byte
        // array; anything else is reported as a failure.
        if (msg.isHeartbeatCommand || (!XStringUtils.isEmpty(msg.message_server_or_client_socket) || msg.message_server_or_client_socket_bytes != null)) {
            // While disconnected, sends fail at once instead of waiting for a reconnect.
            if (!isCurrentConnected) {
                L.sdk("---已断开,正在重连中...");
                //---
                callbackSendMessage(false, deviceInfo.deviceIP, deviceInfo.devicePort, msg);
            } else {
                if (executorService != null) {
                    //--同步
                    executorService.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The connection can drop between the check above and this task
                                // running, so socketApi is read again here.
                                if (socketApi != null) {
                                    socketApi.sendMsg(msg);
                                } else {
                                    callbackSendMessage(false, deviceInfo.deviceIP, deviceInfo.devicePort, msg);
                                }
                            } catch (Exception e) {
                                L.sdk(e);
                                //-----------callback error
                                callbackSendMessage(false, deviceInfo.deviceIP, deviceInfo.devicePort, msg);
                            }
                        }
                    });
                }
            }
        } else {
            callbackSendMessage(false, deviceInfo.deviceIP, deviceInfo.devicePort, msg);
        }

    }

    //===========================================同步建立Socket连接并自动循环读消息
    private void syncConnectAndStartReceiveMsgLoop() {
        // Connects only when no XSocketApi exists, the IP is a valid IPv4 address, no attempt is
        // in progress and release has not been called.
        if (socketApi == null && !XStringUtils.isEmpty(deviceInfo.deviceIP) && XRegexUtils.isIPv4(deviceInfo.deviceIP) &&
                !isCurrentConnecting && !isUserReleaseReference) {
            //----------------wait
            try {
                // After the 100 ms pause the same flags are checked again, since another task or
                // xReleaseReference may have changed them in the meantime.
                Thread.sleep(100);
                if (socketApi == null && !isCurrentConnecting && !isUserReleaseReference) {
                    isCurrentConnecting = true;
                    XSocketApi temp;
                    try {
                        Socket s = new Socket();
                        SocketAddress socAddress = new InetSocketAddress(deviceInfo.deviceIP, deviceInfo.devicePort);
                        //======================
                        s.setTcpNoDelay(true);
                        // TCP_NODELAY sends small writes without batching them, keep-alive probes
                        // an idle link, and a linger of 0 makes close reset the connection at once
                        // and discard unsent data.
                        s.setKeepAlive(true);
                        s.setSoLinger(true, 0);
                        // Gives up after 5000 ms; a timeout or refusal lands in the catch below.
                        s.connect(socAddress, 1000 * 5);
                        //------------------------------------new
                        temp = new XSocketApi(s, this);
                        //------------------------------------assign
                        socketApi = temp;
                    } catch (Exception e) {
                        L.sdk("---连接服务端失败:" + e, "XOther");
                        isCurrentConnecting = false;
                        // A failed connect goes through the disconnect callback, which waits 1000
                        // ms and calls create again; with the 100 ms pause above, an unreachable
                        // server is retried about every 1.1 s plus the connect time, until
                        // release.
                        callbackSocketDisconnected(deviceInfo.deviceIP, deviceInfo.devicePort);
                        return;
                    }
                    //------------------------------------connected,start loop
                    L.sdk("---连接服务端socket成功");
                    isCurrentConnecting = false;
                    // Reports the connection before the receive loop starts, so isCurrentConnected
                    // is already true when messages begin to arrive; this path always passes
                    // isReconnect as false.
                    callbackSocketConnected(deviceInfo.deviceIP, deviceInfo.devicePort, false);
                    //--
                    socketApi.startReceiveMsgLoop();
                }
            } catch (Exception e) {
                //---
                isCurrentConnecting = false;
                L.sdk(e);
            }
        }
    }


    //===========================================callback
    private XIClientSocketListener listener;

    @Override
    public void callbackSocketConnected(String serverIP, int serverPort, boolean isReconnect) {
        //----record
        isCurrentConnected = true;
        try {
            if (listener != null) {
                listener.notifyClientAboutClientSocketConnect(true, serverIP, serverPort, isReconnect);
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    @Override
    public void callbackSocketDisconnected(String serverIP, int serverPort) {
        //----record
        isCurrentConnected = false;
        // Releasing and nulling socketApi here is what lets the next connect task pass its
        // socketApi == null check.
        try {
            //---client release
            if (socketApi != null) {
                socketApi.xReleaseReference();
            }
            socketApi = null;
            L.sdk("----客户端断开,serverIP=" + serverIP + ",serverSocketPort=" + serverPort);
            //---
            if (listener != null) {
                listener.notifyClientAboutClientSocketConnect(false, serverIP, serverPort, false);
            }
            ///------------断开触发重连
            {
                L.sdk("---自动重连客户端socket", "XOther");
                // After 1000 ms the reconnect is submitted to the pool, so this callback returns.
                Thread.sleep(1000);
                // Once the pool has been shut down, submit throws, and the exception is caught
                // below, so no reconnect happens after release.
                create();
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    @Override
    public void callbackSendMessage(boolean isSuccess, String serverIP, int serverPort, XBaseQueueMessage message) {
        //---心跳包不回调
        if (listener != null && (message == null || !message.isHeartbeatCommand)) {
            // Failures raised in this class, and any result the XSocketApi reports through this
            // listener, reach the XIClientSocketListener here.
            listener.notifyClientAboutSendMessageToServerSocket(isSuccess, serverIP, serverPort, message);
        }
    }

    @Override
    public void callbackReceiveMessage(String serverIP, int serverPort, String message) {
        // Passes received text straight through; with no listener it is dropped.
        if (listener != null) {
            listener.notifyClientAboutReceiveServerSocketMessage(serverIP, serverPort, message);
        }
    }
}
