/*
 * Runs a TCP server on one fixed thread pool. create() binds the port and loops accepting
 * connections, wrapping each accepted socket in an XSocketApi whose blocking receive loop runs as
 * its own pool task. The shared clientList holds the live connections: the accept task adds to it,
 * the disconnect callback and xReleaseReference remove from it, and the two send methods iterate
 * it from pool tasks. Callbacks from each XSocketApi come back through the XISocketListener
 * methods here and are passed on to the XIServerSocketListener, tagged with serverPort. The
 * constructor must receive a port above 1024 for the pool to exist, and create() must run before
 * any client can connect.
 */
package hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client;

import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base.XIServerSocketListener;
import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base.XISocketListener;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.framework.controller.base.XIRelease;
import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 服务端 serverSocket
 */
public class XServerSocketAPI  implements XIRelease, XISocketListener {
    //消息处理的监听器
    private XIServerSocketListener listener;

    //服务器的serverSocket
    public ServerSocket serverSocket;
    //socket服务的启动状态,是否可以继续循环创建客户端socket连接
    private volatile boolean isServerRunning=true;
    //服务端监听到客户端进行连接操作时返回的一个对象,每新建一个该对象就会生成一个新的socket连接对象，新建对象的个数不超过客户端上限clientCount
    private List<XSocketApi> clientList=new CopyOnWriteArrayList<>();
    //客户端的连接上限
    private int clientCount=10;
    //线程池大小,客户端上限再加2个线程
    private int maxPoolSize=clientCount+1+1;
    //客户端连接的服务器端口
    public int serverPort;
    //服务端 线程管理类
    public ExecutorService executorService;
    //当前类被使用者手动释放了
    private volatile boolean isUserReleaseReference;

    /**
     * Ports of 1024 or below return before the pool is built, leaving executorService null, so
     * create() and both send methods then do nothing. The pool holds clientCount+2 = 12 threads:
     * with 10 clients, ten receive loops and the accept loop occupy 11, leaving one for send
     * tasks.
     */
    public XServerSocketAPI(int port, XIServerSocketListener listener){
        try {
            this.serverPort = port;
            this.listener = listener;
            if(this.serverPort<=1024){
                return;
            }

            this.executorService = Executors.newFixedThreadPool(this.maxPoolSize);

        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * Each client is released first, closing its socket so its receive loop ends and reports a
     * disconnect. Closing serverSocket makes a blocked accept throw; the accept loop catches it,
     * sees isServerRunning false, and leaves through its finally, which notifies the listener with
     * false. shutdown() lets tasks already submitted finish but rejects new ones.
     */
    @Override
    public void xReleaseReference() {
        try {
            isUserReleaseReference = true;
            this.isServerRunning = false;

            // CopyOnWriteArrayList iterators walk a snapshot, so other threads may add or remove
            // clients during this loop without a ConcurrentModificationException.
            ListIterator<XSocketApi> lis = this.clientList.listIterator();
            while (lis.hasNext()) {
                XSocketApi client = lis.next();
                client.xReleaseReference();
            }
            //清空客户端连接表
            this.clientList.clear();

            if (this.executorService != null) {
                this.executorService.shutdown();
            }

            try {
                if (this.serverSocket != null) {
                    this.serverSocket.close();
                }
            } catch (Exception e) {
                L.sdk(e);
            } finally {
                this.serverSocket = null;
            }
        }catch (Exception e){
            L.sdk(e);
        }
    }

    /**
     * 创建 socket服务端
     */
    public void create(){
        // Starts only when the pool exists, no server socket is open and the port is above 1024;
        // any other call just writes a log line.
        if (this.executorService != null && this.serverSocket == null && this.serverPort > 1024) {
            this.executorService.submit(new Runnable() {
                @Override
                public void run() {
                    try {

                        // Reuse must be enabled before bind to take effect; it lets the port be
                        // bound again while earlier connections on it are still in TIME_WAIT.
                        try {
                            serverSocket = new ServerSocket();
                            serverSocket.setReuseAddress(true);
                            serverSocket.bind(new InetSocketAddress(serverPort));
                        } catch (Exception e) {
                            L.sdk("---\u521b\u5efaserverSocket\u5931\u8d25:" + e);
                            serverSocket = null;
                            if (listener != null) {
                                listener.notifyServerAboutCreateServerSocket(false, serverPort);
                            }
                            return;
                        }
                        // serverSocket is a field that xReleaseReference can null from another
                        // thread, so it is checked again before success is reported.
                        if (serverSocket != null) {
                            L.sdk("---\u521b\u5efaserverSocket\u6210\u529f");
                            if (listener != null) {
                                listener.notifyServerAboutCreateServerSocket(true, serverPort);
                            }
                        } else {
                            return;
                        }

                        // The loop ends only when xReleaseReference clears the flag; exceptions
                        // inside one pass are logged and the loop goes on.
                        while (isServerRunning == true) {

                            try {

                                // With 10 clients registered, no accept is attempted; the loop
                                // sleeps 200 ms and checks again, so an eleventh peer waits in the
                                // OS backlog until a disconnect shrinks the list.
                                if (clientList.size() < clientCount) {
                                    final Socket socket = serverSocket.accept();
                                    L.sdk("---\u5ba2\u6237\u7aef:" + socket.getPort() + "\u521a\u8fde\u63a5,\u5f53\u524d\u670d\u52a1\u7aef\u7684client\u6570\u91cf=" + clientList.size());
                                    synchronized (socket) {
                                        // Registration is handed to the pool so this thread can
                                        // return to accept while the new task goes on to run the
                                        // client's blocking receive loop.
                                        executorService.submit(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {

                                                    final XSocketApi socketApi = new XSocketApi(socket, XServerSocketAPI.this);

                                                    //同一个ip的旧连接先释放掉
                                                    ListIterator<XSocketApi> lis = clientList.listIterator();
                                                    // A connection already registered for the same IP
                                                    // (compared ignoring case) is closed and dropped
                                                    // before the new one is added. The closed client's
                                                    // receive loop later reports a disconnect matched on
                                                    // its IP and old port, so the new entry survives
                                                    // when its port differs.
                                                    while (lis.hasNext()) {
                                                        XSocketApi client = lis.next();
                                                        if (socketApi.ip.equalsIgnoreCase(client.ip) == true) {
                                                            client.xReleaseReference();
                                                            clientList.remove(client);
                                                        }
                                                    }

                                                    clientList.add(socketApi);

                                                    // The list size reported to the listener includes
                                                    // this client, because add ran first.
                                                    callbackSocketConnected(socket.getInetAddress().getHostAddress(), socket.getPort(), false);

                                                    // This call blocks the pool thread until the
                                                    // connection ends.
                                                    socketApi.startReceiveMsgLoop();


                                                } catch (Exception e) {
                                                    L.sdk(e);
                                                }
                                            }
                                        });
                                    }

                                }

                                // Paces the loop, above all while the client limit is reached and
                                // accept is skipped.
                                Thread.sleep(200);
                            } catch (Exception e) {
                                L.sdk(e);
                            }

                        }
                    } catch (Exception e) {
                        L.sdk(e);
                    } finally {

                        // Runs on every exit from the task, including both early returns, so a
                        // finished accept task always ends with a false create notification.
                        L.sdk("---\u5f53\u524dserverSocket\u5df2\u5173\u95ed");

                        try {
                            if (serverSocket != null) {
                                serverSocket.close();
                            }
                        } catch (Exception e) {
                            L.sdk(e);
                        }finally {
                            serverSocket=null;
                            if (listener != null) {
                                listener.notifyServerAboutCreateServerSocket(false, serverPort);
                            }
                        }

                    }
                }
            });

        }else{
            L.sdk("---\u5f53\u524dserverSocket\u5df2\u542f\u52a8");
        }
    }

    /**
     * 发送消息给所有的客户端socket
     */
    public void sendAllClientMessage(XBaseQueueMessage sendMessage){
        // Heartbeat messages may carry no payload; any other message needs a non-empty string or
        // non-null bytes.
        if(sendMessage==null){
            return;
        }

        if(sendMessage.isHeartbeatCommand==false){

            if(XStringUtils.isEmpty(sendMessage.message_server_or_client_socket)==true&&sendMessage.message_server_or_client_socket_bytes==null){
                return;
            }

        }


        if(this.executorService!=null){
            // Sending runs on the pool, so the caller never waits on socket writes. Every client
            // receives the same message object, and one failing client does not stop the rest,
            // because XSocketApi.sendMsg reports its own failures through callbacks.
            this.executorService.submit(new Runnable() {
                @Override
                public void run() {
                    try {

                        ListIterator<XSocketApi> lis = clientList.listIterator();
                        while (lis.hasNext()) {
                            XSocketApi client = lis.next();

                            try {

                                client.sendMsg(sendMessage);

                            } catch (Exception e) {

                                L.sdk("---\u53d1\u9001\u6d88\u606f\u7ed9\u6240\u6709\u5ba2\u6237\u7aef\u51fa\u9519:");
                                L.sdk(e);

                            }
                        }

                    } catch (Exception e) {
                        L.sdk(e);
                    }
                }
            });
        }

    }

    /**
     * 发送消息给某个客户端
     */
    public void sendClientMessage(final String clientSocketIP, final XBaseQueueMessage sendMessage){
        // The same payload rules as the broadcast apply, plus an empty target IP is ignored.
        if(XStringUtils.isEmpty(clientSocketIP)==true){
            return;
        }

        if(sendMessage==null){
            return;
        }

        if(sendMessage.isHeartbeatCommand==false){

            if(XStringUtils.isEmpty(sendMessage.message_server_or_client_socket)==true&&sendMessage.message_server_or_client_socket_bytes==null){
                return;
            }
        }


        if(this.executorService!=null){
            this.executorService.submit(new Runnable() {
                @Override
                public void run() {
                    try {

                        ListIterator<XSocketApi> lis = clientList.listIterator();
                        // Only the first client whose IP matches, ignoring case, is sent the
                        // message; the labelled break stops the search there.
                        let_end: while (lis.hasNext()) {
                            XSocketApi client = lis.next();

                            if(clientSocketIP.equalsIgnoreCase(client.ip)==true){

                                try {

                                    client.sendMsg(sendMessage);

                                } catch (Exception e) {
                                    L.sdk("---\u53d1\u9001\u6d88\u606f\u7ed9\u5ba2\u6237\u7aef\u51fa\u9519:");
                                    L.sdk(e);
                                }

                                break let_end;
                            }
                        }

                    } catch (Exception e) {
                        L.sdk(e);
                    }

                }
            });
        }

    }

    /**
     * Called with isServerAutoConnect false after a new client is registered, and with true from
     * XSocketApi.isSocketConnect on every successful probe, so the listener also hears a connect
     * before each send. A null IP is passed on as an empty string.
     */
    @Override
    public void callbackSocketConnected(String clientIP, int clientSocketPort, boolean isServerAutoConnect) {

        if(clientIP==null){
            clientIP="";
        }

        try {

            if (this.listener != null) {
                this.listener.notifyServerAboutClientSocketConnect(true, this.serverPort, clientIP, clientSocketPort, this.clientList.size(), isServerAutoConnect);
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }


    /**
     * Matches on both IP (ignoring case) and port, so a newer connection from the same IP is kept.
     * This can run more than once for one connection, from a failed sendMsg and from the ending
     * receive loop, and the listener is notified each time with the current list size, even when
     * nothing was removed.
     */
    @Override
    public void callbackSocketDisconnected(String clientIP, int clientSocketPort) {
        if(clientIP==null){
            clientIP="";
        }

        try {

            ListIterator<XSocketApi> lis = clientList.listIterator();
            while (lis.hasNext()) {
                XSocketApi client = lis.next();
                if (clientIP.equalsIgnoreCase(client.ip) == true && clientSocketPort == client.socketPort) {
                    client.xReleaseReference();
                    clientList.remove(client);
                }
            }

            L.sdk("----\u670d\u52a1\u7aef\u7684client\u65ad\u5f00:" + ",clientIP=" + clientIP + ",clientSocketPort=" + clientSocketPort);

            if (this.listener != null) {
                this.listener.notifyServerAboutClientSocketConnect(false, this.serverPort, clientIP, clientSocketPort, this.clientList.size(), false);
            }

        } catch (Exception e) {
            L.sdk(e);
        }


    }


    /**
     * Heartbeat results are not passed on. sendMessage is not null here, because
     * XSocketApi.sendMsg returns on null before reaching any callback.
     */
    @Override
    public void callbackSendMessage(boolean isSuccess, String clientSocketIP, int clientSocketPort, XBaseQueueMessage sendMessage) {
        if(this.listener!=null){
            if(sendMessage.isHeartbeatCommand==false) {
                this.listener.notifyServerAboutSendMessageToClientSocket(isSuccess, this.serverPort, clientSocketIP, clientSocketPort, sendMessage);
            }
        }
    }

    /**
     * Runs on the client's receive-loop thread, once for each non-empty line it reads.
     */
    @Override
    public void callbackReceiveMessage(String clientSocketIP, int clientSocketPort, String responseMessage) {

        if(this.listener!=null) {
            this.listener.notifyServerAboutReceiveClientSocketMessage(this.serverPort, clientSocketIP, clientSocketPort, responseMessage);
        }

    }



}
