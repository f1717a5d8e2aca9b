/*
 * Wraps one connected socket: startReceiveMsgLoop reads UTF-8 lines until the peer closes, an
 * error occurs or the flag is cleared, and sendMsg writes one message after probing the connection
 * with urgent data. Received lines, send results, successful probes and disconnects all go to the
 * XISocketListener, which the server uses to maintain its client list. isReceiveMsgRunning is
 * shared between the receive thread and whichever thread sends or releases. Releasing closes the
 * socket, which is what ends a blocked read.
 */
package hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client;

import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base.XISocketListener;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.framework.controller.base.XIRelease;
import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * 通用 socket api
 */
public class XSocketApi implements XIRelease{
    private Socket socket;
    //对方的ip地址
    public String ip ;
    //对方的socket端口
    public int socketPort;

    private XISocketListener listener;
    private volatile boolean isReceiveMsgRunning=true;

    private long heartbeatTime=0;

    /**
     * ip and socketPort are read once here. They stay null and 0 if the socket is null or the
     * lookup throws, and the server identifies clients by these two values.
     */
    public XSocketApi(Socket socket, XISocketListener listener){
        this.socket=socket;
        this.listener=listener;

        if(this.socket!=null){

            try {
                this.socketPort = this.socket.getPort();
                this.ip = this.socket.getInetAddress().getHostAddress();
                L.sdk("---\u5bf9\u65b9ip=" + this.ip + ",port=" + this.socketPort);

            } catch (Exception e) {
                L.sdk(e);
            }
        }

    }


    /**
     * Closing makes a blocked readLine throw, which ends the receive loop. Afterwards socket is
     * null, so a later sendMsg fails its probe and reports a disconnect.
     */
    @Override
    public void xReleaseReference() {
        this.isReceiveMsgRunning=false;
        try {
            if(this.socket!=null){
                this.socket.close();
            }
        } catch (Exception e) {
            L.sdk(e);
        }finally {
            this.socket=null;
        }
    }

    /**
     * 开始接收消息的循环,就是无限循环不停接收数据
     */
    public void startReceiveMsgLoop(){
        // Blocks the calling thread for the life of the connection, so the caller must run it on
        // its own thread.
        if(this.socket==null){
            return;
        }

        try {
            L.sdk("---startReceiveMsgLoop");

            this.heartbeatTime=0;
            this.isReceiveMsgRunning=true;

            InputStream is = this.socket.getInputStream();
            InputStreamReader isReader = new InputStreamReader(is, StandardCharsets.UTF_8);
            BufferedReader in = new BufferedReader(isReader);

            // The flag is checked only between lines, so clearing it alone takes effect after the
            // next line arrives; closing the socket ends the wait at once.
            while (this.isReceiveMsgRunning) {

                String responseMessage = in.readLine();
                //对方已关闭连接
                if (responseMessage == null) {
                    break;
                }
                if (XStringUtils.isEmpty(responseMessage) == false) {
                    if (this.listener != null) {
                        this.listener.callbackReceiveMessage(this.ip, this.socketPort, responseMessage);
                    }
                }
                // Adds a 100 ms pause after every line read, which limits how fast incoming lines
                // are handled.
                Thread.sleep(100);
            }



        } catch (Exception e) {
            L.sdk("---\u63a5\u6536\u4fe1\u606floop\u62a5\u9519:");
            L.sdk(e);
        }finally {
            L.sdk("---socket\u63a5\u6536\u6d88\u606f\u7ed3\u675f,\u65ad\u5f00socket");
            this.isReceiveMsgRunning=false;
            if(this.listener!=null) {
                this.listener.callbackSocketDisconnected(this.ip, this.socketPort);
            }
        }
    }

    /**
     * 发送消息给对方
     */
    public void sendMsg(XBaseQueueMessage sendMessage){
        try {
            if(sendMessage==null){
                L.sdk("---socket\u53d1\u9001\u6d88\u606f\u4e3a\u7a7a");
                return;
            }

            // The converted string is stored back in the message, so a message broadcast to
            // several clients is converted again for each one.
            if(sendMessage.isHeartbeatCommand==false){

                if(XStringUtils.isEmpty(sendMessage.message_server_or_client_socket)==true&&sendMessage.message_server_or_client_socket_bytes==null){
                    L.sdk("---socket\u53d1\u9001\u6d88\u606f\u4e3a\u7a7a");
                    return;
                }

                if(XStringUtils.isEmpty(sendMessage.message_server_or_client_socket)==false) {
                    sendMessage.message_server_or_client_socket = XStringUtils.replaceJsonFormat(sendMessage.message_server_or_client_socket);
                }
            }


            // The probe runs before every send, heartbeats included, and also triggers a connect
            // callback when it succeeds.
            boolean isSocketConnect = this.isSocketConnect();

            if(isSocketConnect==true){
                // For a heartbeat the probe is the whole check: nothing is written and no success
                // is reported.
                if(sendMessage.isHeartbeatCommand==false) {
                    L.sdk("---\u68c0\u67e5\u5bf9\u65b9socket\u8fde\u63a5ok");
                    OutputStream os = this.socket.getOutputStream();
                    // Bytes take precedence over the string and are written raw, with no line
                    // terminator added.
                    if (sendMessage.message_server_or_client_socket_bytes != null) {
                        L.sdk("---socket\u5199\u4e86bytes");
                        os.write(sendMessage.message_server_or_client_socket_bytes);
                        os.flush();
                    } else {
                        // println adds a line separator, so the peer's readLine sees one message,
                        // and auto-flush sends it at once. PrintWriter hides IO errors, so
                        // checkError is the only sign of failure; throwing sends the failure into
                        // the catch below.
                        PrintWriter out = new PrintWriter(os, true);
                        out.println(sendMessage.message_server_or_client_socket);
                        if (out.checkError()) {
                            throw new IOException("socket write failed");
                        }
                    }

                    if (this.listener != null) {
                        this.listener.callbackSendMessage(true, this.ip, this.socketPort, sendMessage);
                    }
                }
            }else{
                // The failed probe has already cleared the receive flag; clearing it again here
                // and reporting a failed send followed by a disconnect lets the server drop this
                // client.
                L.sdk("---\u68c0\u67e5\u5bf9\u65b9socket\u5df2\u65ad\u5f00");
                this.isReceiveMsgRunning=false;
                if(this.listener!=null) {
                    this.listener.callbackSendMessage(false, this.ip, this.socketPort, sendMessage);
                    this.listener.callbackSocketDisconnected(this.ip, this.socketPort);
                }
            }

        } catch (Exception e) {
            // Any exception, including the checkError failure, is treated as a lost connection:
            // the receive loop is told to stop, and a failed send and a disconnect are reported.
            L.sdk(e);

            this.isReceiveMsgRunning=false;

            if(this.listener!=null) {
                this.listener.callbackSendMessage(false, this.ip, this.socketPort, sendMessage);
                this.listener.callbackSocketDisconnected(this.ip, this.socketPort);
            }

        }

    }


    /**
     * sendUrgentData sends one byte as TCP urgent data and throws if the socket cannot send it.
     * After xReleaseReference the socket is null, so the call throws, the method returns false and
     * the receive flag is cleared. On success the listener gets a connect callback with
     * isServerAutoConnect true.
     */
    public boolean isSocketConnect(){
        try {

            // Records the time of the latest probe; startReceiveMsgLoop resets it to 0 when a
            // receive loop starts.
            this.heartbeatTime= XDateUtils.getCurrentTime_ms();
            L.sdk("---\u68c0\u67e5\u5bf9\u65b9socket\u662f\u5426\u5728\u7ebf,\u53d1\u9001\u5fc3\u8df3\u5305,heartbeatTime="+this.heartbeatTime,"XOther");
            this.socket.sendUrgentData(0xFF);

            if(this.listener!=null) {
                this.listener.callbackSocketConnected(this.ip, this.socketPort, true);
            }

            return true;
        } catch (Exception e) {
            L.sdk("---\u68c0\u67e5isSocketConnect\u62a5\u9519,Exception="+e,"XOther");
            this.isReceiveMsgRunning=false;

            return false;
        }
    }

}
