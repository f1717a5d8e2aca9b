/*
 * Callbacks for a single socket connection, keyed by the peer's IP and port: connect with a
 * reconnect flag, disconnect, the result of sending a queued message, and received text.
 */
package hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base;

import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;

/**
 * 单个socket连接的回调(对方ip与端口)
 */
public interface XISocketListener {

    void callbackSocketConnected(String ip, int port, boolean isReconnect);

    void callbackSocketDisconnected(String ip, int port);

    void callbackSendMessage(boolean isSuccess, String ip, int port, XBaseQueueMessage message);

    void callbackReceiveMessage(String ip, int port, String message);
}
