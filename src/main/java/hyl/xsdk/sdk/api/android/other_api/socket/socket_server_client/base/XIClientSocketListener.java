/*
 * Callbacks that a client socket reports to its owner: connection state changes together with the
 * short-connection flag, text received from the server, and the outcome of each queued message
 * sent to it.
 */
package hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base;

import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;

/**
 * 客户端socket的回调
 */
public interface XIClientSocketListener {

    void notifyClientAboutClientSocketConnect(boolean isConnect, String ip, int port, boolean isShortConnect);

    void notifyClientAboutReceiveServerSocketMessage(String ip, int port, String content);

    void notifyClientAboutSendMessageToServerSocket(boolean success, String ip, int port, XBaseQueueMessage message);
}
