/*
 * Delivers received text for both server-side and client-side sockets, identifying the origin by
 * port and peer address.
 */
package hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base;

/**
 * 服务端/客户端socket收到消息的回调
 */
public interface XIReceiveMessageListener {

    void callbackServerReceiveMessage(int serverPort, String clientIP, int clientSocketPort, String message);

    void callbackClientReceiveMessage(String serverIP, int serverSocketPort, String message);
}
