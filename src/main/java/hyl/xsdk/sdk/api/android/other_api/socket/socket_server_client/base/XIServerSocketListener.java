/*
 * Callbacks that a local server socket reports: whether creating it on a port worked, each client
 * connect or disconnect with the current connection count, text received from a client, and the
 * result of each queued message sent to one.
 */
package hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base;

import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;

/**
 * 服务端socket的回调
 */
public interface XIServerSocketListener {

    void notifyServerAboutCreateServerSocket(boolean isSuccess, int port);

    void notifyServerAboutClientSocketConnect(boolean isConnect, int port, String ip, int ipPort, int connectCount, boolean isShortConnect);

    void notifyServerAboutReceiveClientSocketMessage(int port, String ip, int ipPort, String content);

    void notifyServerAboutSendMessageToClientSocket(boolean success, int port, String ip, int ipPort, XBaseQueueMessage message);
}
