/*
 * Wraps one already-connected Socket so that a message can be written to the peer, and closes it
 * on release. The constructor records the peer's port, host address and a creation time. sendMsg
 * writes either the raw byte payload or the text payload as a line, and xReleaseReference closes
 * the socket and drops the reference. Both synchronize on the instance, so a send never overlaps a
 * close on the same object.
 */
package hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.framework.controller.base.XIRelease;
import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * Socket短连接 客户端
 */
public class XClientSocketShortConnectApi implements XIRelease {
    /**
     * 对方端口号
     */
    public int port;
    /**
     * 对方ip
     */
    public String ip;

    private Socket socket;

    long createTime;


    /**
     * With a null socket, port stays 0, ip null and createTime 0. If reading the peer address
     * throws, only the fields assigned before the failure are set.
     */
    public XClientSocketShortConnectApi(Socket client_socket) {
        this.socket = client_socket;
        if (socket != null) {
            try {
                port = socket.getPort();
                ip = socket.getInetAddress().getHostAddress();
                L.sdk("---对方ip=" + ip + ",port=" + port);
                createTime = XDateUtils.getCurrentTime_ms();
            } catch (Exception e) {
                L.sdk(e);
            }
        }
    }

    @Override
    public void xReleaseReference() {
        synchronized (this) {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception e) {
                L.sdk(e);
            } finally {
                // Clearing the field in finally, even when close threw, makes every later sendMsg
                // see null and return false.
                socket = null;
            }
        }
    }

    /**
     * 发送消息
     *
     * @param message 消息
     * @return true成功  false失败
     */
    public boolean sendMsg(XBaseQueueMessage message) {
        synchronized (this) {
            try {
                // A null message, or one with empty text and no byte payload, counts as nothing to
                // send and reports success without touching the socket.
                if (message == null || (XStringUtils.isEmpty(message.message_server_or_client_socket) && message.message_server_or_client_socket_bytes == null)) {
                    L.sdk("---socket发送消息为空");
                    return true;
                }
                if (socket != null && !socket.isClosed()) {
                    OutputStream os = socket.getOutputStream();
                    // Bytes take priority: when both payloads are set, only the byte array is
                    // written and the text is ignored.
                    if (message.message_server_or_client_socket_bytes != null) {
                        L.sdk("---socket写了bytes");
                        os.write(message.message_server_or_client_socket_bytes);
                        os.flush();
                    } else {
                        // 将Socket对应的输出流包装成PrintWriter
                        PrintWriter pw = new PrintWriter(os, true);
                        // 进行普通IO操作
                        pw.println(message.message_server_or_client_socket);
                        // PrintWriter never throws IOException, so checkError is the only way a
                        // failed text write becomes false here; println with autoflush has already
                        // flushed.
                        if (pw.checkError()) {
                            return false;
                        }
                    }
                    return true;
                }
                // Reached when the socket was released or is closed.
                return false;
            } catch (Exception e) {
                L.sdk(e);
                return false;
            }
        }
    }
}
