/*
 * Wraps an Apache Commons Net FTP or FTPS client as a lazily created singleton whose operations
 * run one at a time on a single-thread executor and report back through callbacks. init must run
 * first: it creates the client kept in ftp, picks plain FTP or implicit or explicit FTPS, and
 * applies timeouts, encoding and a progress listener. Most public asynchronous methods queue a
 * task that calls connect_syn, which reconnects and logs in when needed or probes an open link
 * with NOOP, and then works with the shared client, whose working directory the directory helpers
 * move. connect stores the server, port and credentials that later reconnects reuse, and
 * disconnect also raises the flag that stops an upload loop between files.
 */
package hyl.xsdk.sdk.api.android.other_api.apache_commons_net;

import android.content.Context;
import android.text.TextUtils;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.other_api.apache_commons_net.callback.XFTP_File_Callback;
import hyl.xsdk.sdk.api.android.other_api.apache_commons_net.callback.XFTP_FilesList_Callback;
import hyl.xsdk.sdk.api.android.other_api.apache_commons_net.callback.XFTP_getPath_Callback;
import hyl.xsdk.sdk.api.android.other_api.apache_commons_net.callback.XFTP_upload_Callback;
import hyl.xsdk.sdk.api.android.other_api.apache_commons_net.callback.XIApacheCommonsNet_Callback;
import hyl.xsdk.sdk.api.android.utils.L;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.net.PrintCommandListener;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;
import org.apache.commons.net.io.CopyStreamEvent;
import org.apache.commons.net.io.CopyStreamListener;
import org.apache.commons.net.util.TrustManagerUtils;

public class XFTP_API {
    private Android_API api;
    /**
     * Single shared instance: getInstance creates it on the first call using the application
     * context and returns the same one after that.
     */
    private static XFTP_API xftpApi = null;


    /**构建单线程线程池*/
    ExecutorService mSingleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Null until init runs; most methods dereference it without a null check, so init must come
     * first.
     */
    public FTPClient ftp;
    /**
     * Saved by connect and reused by connect_syn on every reconnect.
     */
    public String server,userName,password;
    public int port;

    String ftps_ssl_protocol;
    String ftps_trustmgr;
    /**
     * A negative value means the client's default is kept, since init applies these only when they
     * are >= 0.
     */
    long keepAliveTimeout = -1;
    int controlKeepAliveReplyTimeout = -1;
    String encoding;

    /**
     * Private so that instances come only from getInstance.
     */
    private XFTP_API(Context ctx){
        api = Android_API.getInstance(ctx.getApplicationContext());
    }
    public static synchronized XFTP_API getInstance(Context ctx){
        return xftpApi == null ? (xftpApi = new XFTP_API(ctx)) : xftpApi;
    }

    /**
     * 初始化FTP
     * @param ftps_ssl_protocol null则使用普通ftp，true为隐式ftps，false为显式ftps，其他值作为ftps的安全协议
     */
    public void init(String ftps_ssl_protocol,String ftps_trustmgr,long keepAliveTimeout,
                     int controlKeepAliveReplyTimeout,int connectTimeout,String encoding){
        this.ftps_ssl_protocol = ftps_ssl_protocol;
        this.ftps_trustmgr = ftps_trustmgr;
        this.keepAliveTimeout = keepAliveTimeout;
        this.controlKeepAliveReplyTimeout = controlKeepAliveReplyTimeout;
        this.encoding = encoding;
        try {
            // null selects plain FTP, "true" gives implicit FTPS, "false" gives explicit FTPS, and
            // any other string is passed on as the security protocol name.
            if (ftps_ssl_protocol == null) {
                ftp = new FTPClient();
            } else {
                FTPSClient ftpsclient;
                if (ftps_ssl_protocol.equals("true")) {
                    ftpsclient = new FTPSClient(true);
                } else if (ftps_ssl_protocol.equals("false")) {
                    ftpsclient = new FTPSClient(false);
                } else {
                    ftpsclient = new FTPSClient(ftps_ssl_protocol);
                }
                // "valid" installs a trust manager that checks the server certificate, "all" and
                // "none" both pass null, and any other value leaves the client's own setting.
                if ("all".equals(ftps_trustmgr)) {
                    ftpsclient.setTrustManager(null);
                } else if ("valid".equals(ftps_trustmgr)) {
                    ftpsclient.setTrustManager(TrustManagerUtils.getValidateServerCertificateTrustManager());
                } else if ("none".equals(ftps_trustmgr)) {
                    ftpsclient.setTrustManager(null);
                }
                ftp = ftpsclient;
            }
            // Progress reaches this listener through XFtpProgressCallback, which divides the byte
            // count by 1000 before calling notify.
            ftp.setCopyStreamListener(new XFtpProgressCallback() {
                @Override
                public void notify(long filesize) {
                    L.sdk("当前文件已上传 = "+filesize +"kb");
                }
            });
            if (keepAliveTimeout >= 0) {// 该设置可以避免服务器断开空闲连接，从而避免操作过程中出现读取数据异常的情况
                ftp.setControlKeepAliveTimeout(keepAliveTimeout);
            }
            if (controlKeepAliveReplyTimeout >= 0) {//该设置可以避免服务器断开空闲连接，从而避免操作过程中出现读取数据异常的情况
                ftp.setControlKeepAliveReplyTimeout(controlKeepAliveReplyTimeout);
            }
            if (encoding != null) {//设置文件名编码
                ftp.setControlEncoding(encoding);
            }
            // Unlike the two keep-alive values, the connect timeout is applied unconditionally.
            ftp.setConnectTimeout(connectTimeout);

            ftp.setListHiddenFiles(true);//看到隐含文件。
            // Prints each FTP command and reply to standard output.
            ftp.addProtocolCommandListener(new PrintCommandListener(new PrintWriter(System.out), true));
        }catch (Exception e){
            L.sdk(e);
        }
    }

    /**
     * Closes the connection, shuts down the executor and drops the client. Tasks already queued
     * still run, but new submissions are rejected, and init is needed again before ftp can be
     * used.
     */
    public void release(){
        disconnect();
        mSingleThreadExecutor.shutdown();
        ftp = null;
    }


    /**
     * 连接FTP服务器
     */
    public void connect(String server_,int port_,String userName,String password,XIApacheCommonsNet_Callback callback){
        // Stored before the task is queued, so that connect_syn, running later on the executor
        // thread, sees them.
        server = server_;
        port = port_;
        this.userName = userName;
        this.password = password;
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Succeeds only if connect_syn reached a logged-in state or found the open
                // connection answering NOOP.
                if(connect_syn())
                    callback.notifySucceed();
                else callback.notifyFailed("-1","连接ftp失败.");
            }
        });
    }

    /**
     * 断开FTP服务器
     */
    public boolean isCancelUpload = false;
    public void disconnect(){
        try {
            // Set even when ftp is null, so a running upload loop stops before its next file.
            isCancelUpload = true;
            if (ftp != null) {
                ftp.disconnect();
            }
        }catch (Exception e){
            L.sdk(e);
        }
    }



    /**
     * 创建某个目录下的一个文件夹
     * @param totalDirectoryPath
     * @param callback
     */
    public void createDirectory(String totalDirectoryPath,XIApacheCommonsNet_Callback callback){
        // Runs after any earlier queued task. Because mkdir_more_directory_syn enters each folder
        // it creates, success leaves the working directory at the deepest folder of the path.
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(connect_syn()){//连接服务器
                        if(mkdir_more_directory_syn(totalDirectoryPath))
                            callback.notifySucceed();
                        else{
                            L.sdk("创建文件夹失败.");
                            callback.notifyFailed("-1","创建文件夹失败.");}
                    }else{
                        L.sdk("连接ftp失败.");
                        callback.notifyFailed("-1","连接ftp失败.");
                    }
                }catch (Exception e){
                    L.sdk(e);
                    callback.notifyFailed("-1","Exception.");
                }
            }
        });
    }

    public void changeWorkingDirectory(String path,XIApacheCommonsNet_Callback callback){
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(connect_syn()){//连接服务器
                        // The server resolves path against the current working directory unless it
                        // starts with '/'.
                        if(ftp.changeWorkingDirectory(path)){
                            L.sdk("change to path = "+ftp.printWorkingDirectory());
                            callback.notifySucceed();
                        }
                        else{
                            L.sdk("切换目录失败.");
                            callback.notifyFailed("-1","切换目录失败.");}
                    }else{
                        L.sdk("连接ftp失败.");
                        callback.notifyFailed("-1","连接ftp失败.");
                    }
                }catch (Exception e){
                    L.sdk(e);
                    callback.notifyFailed("-1","Exception.");
                }
            }
        });
    }

    /**
     * 按绝对路径进入文件夹,若不存在文件夹,则在不存在的文件夹处创建
     * @param totalDirectoryPath
     * @param callback
     */
    public void changeAndCreateWorkingDirectory(String totalDirectoryPath,XIApacheCommonsNet_Callback callback){
        // Performs the same steps as createDirectory: mkdir_more_directory_syn both creates
        // missing folders and enters each one, so success leaves the client inside
        // totalDirectoryPath.
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(connect_syn()){//连接服务器
                        if(mkdir_more_directory_syn(totalDirectoryPath)){
                            callback.notifySucceed();
                        }
                        else{
                            L.sdk("切换目录失败.");
                            callback.notifyFailed("-1","切换目录失败.");}
                    }else{
                        L.sdk("连接ftp失败.");
                        callback.notifyFailed("-1","连接ftp失败.");
                    }
                }catch (Exception e){
                    L.sdk(e);
                    callback.notifyFailed("-1","Exception.");
                }
            }
        });
    }
    /**
     * 上传文件
     * @param localFileNamePaths
     * @param remotePath
     * @param callback
     */
    public void uploadFile(List<String> localFileNamePaths,String remotePath, XFTP_upload_Callback callback){
        // Cleared on the caller thread before the task is queued, so a disconnect after this call
        // cancels the upload at the loop's next file.
        isCancelUpload = false;
        // Rejected before queuing are a null or empty list, an empty remotePath, and a relative
        // remotePath, because mkdir_more_directory_syn accepts only paths starting with '/'.
        if(localFileNamePaths == null || localFileNamePaths.size() == 0 || TextUtils.isEmpty(remotePath) || !remotePath.startsWith("/")){
            callback.notifyFailed("-1","not upload.");
            return;
        }
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                InputStream input = null;
                try {
                    //连接服务器
                    if(connect_syn()){
                        //创建任务目录
                        if(mkdir_more_directory_syn(remotePath)){
                            int total = localFileNamePaths.size();
                            for(int i=0;i<total;i++){
                                // Checked before each file, so a file already being sent runs to
                                // completion or failure and the cancellation takes effect at the
                                // next one.
                                if(isCancelUpload){
                                    L.sdk("取消上传.");
                                    callback.notifyFailed("-1","取消上传.");
                                    return;
                                }
                                // Progress counts from 1: with three files the callback gets
                                // (3,1), (3,2) and (3,3), each before that file is sent.
                                callback.notifyUpload(total,i+1);
                                String localFilePath = localFileNamePaths.get(i);
                                // Keeps the text after the last '/': "/sdcard/a.jpg" gives
                                // "a.jpg". With no '/', lastIndexOf is -1, so the whole string is
                                // kept.
                                String fileName = localFilePath.substring(localFilePath.lastIndexOf("/")+1,localFilePath.length());
                                L.sdk("localFilePath= "+localFilePath);
                                String dest_fileNamePath;
                                // Joins without doubling the slash, so "/up" and "/up/" both give
                                // "/up/a.jpg".
                                if(!remotePath.endsWith("/"))
                                    dest_fileNamePath = remotePath + "/" + fileName;
                                else dest_fileNamePath = remotePath + fileName;

                                // A non-null result from the MDTM lookup is taken to mean a file
                                // is already there, and it is deleted before storing; a failed
                                // delete is only logged.
                                FTPFile ftp_file = getFtpFile_syn(dest_fileNamePath);
                                if(ftp_file != null){
                                    L.sdk("-----filetype="+ftp_file.getType());
                                    L.sdk("--删除存在旧文件");
                                    //删除
                                    delFile_syn(dest_fileNamePath);
                                }else
                                    L.sdk("--不存在旧文件");
                                //进行文件上传
                                input = new FileInputStream(localFilePath);
                                // Sent with the binary file type and passive mode that connect_syn
                                // set at login.
                                boolean upload = ftp.storeFile(dest_fileNamePath, input);
                                input.close();
                                // The first failed file ends the whole batch, and files already
                                // stored stay on the server.
                                if(!upload){
                                    L.sdk("上传失败.");
                                    callback.notifyFailed("-1","上传失败.");
                                    return;
                                }
                            }
                            callback.notifySucceed();
                        }else {
                            L.sdk("创建路径失败.");
                            callback.notifyFailed("-1","创建路径失败.");
                        }
                    }else{
                        L.sdk("连接ftp失败.");
                        callback.notifyFailed("-1","连接ftp失败.");
                    }
                }catch (Exception e){
                    L.sdk(e);
                    // input is still null if the failure came before the first stream was opened;
                    // the exception from that close is swallowed.
                    try { input.close(); }catch (Exception ie){}
                    callback.notifyFailed("-1","上传终止.");

                }
            }
        });
    }

    /**
     * 列出当前目录下所有文件的信息
     * @param directoryPath
     * @param callback
     */
    public void listDirectory(String directoryPath,XFTP_FilesList_Callback callback){
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(connect_syn()){//连接服务器
                        callback.notifySucceed(ftp.listFiles(directoryPath));
                    }else{
                        L.sdk("连接ftp失败.");
                        callback.notifyFailed("-1","连接ftp失败.");
                    }
                }catch (Exception e){
                    L.sdk(e);
                    callback.notifyFailed("-1","Exception.");
                }
            }
        });
    }


    /**
     * 发送ftp命令（请在调用前先连接ftp）
     */
    public boolean sendCommand_syn(String command, String arg) {
        // Runs on the calling thread rather than the executor and uses the current connection as
        // it is. On a negative reply the server's reply text is printed and false is returned.
        try {
            if(ftp.doCommand(command, arg))
                return true;
            else System.out.println("Failed: " +ftp.getReplyString());
        } catch (Exception e) {
            L.sdk(e);
        }
        return false;
    }

    /**
     * 获取当前目录的路径
     */
    public void getCurrentPath(XFTP_getPath_Callback callback) {
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The path reported is the server's working directory at this point in the
                    // queue, which earlier directory tasks may have changed.
                    if(connect_syn())//连接服务器
                        callback.notifySucceed(ftp.printWorkingDirectory());
                    else{
                        L.sdk("连接ftp失败.");
                        callback.notifyFailed("-1","连接ftp失败.");
                    }
                }catch (Exception e){
                    L.sdk(e);
                    callback.notifyFailed("-1","Exception.");
                }
            }
        });
    }

    /**
     * 获取ftp某个文件的信息
     */
    public void getFtpFile(String filePath,XFTP_File_Callback callback) {
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(connect_syn()){//连接服务器
                        // getFtpFile_syn returns null when the MDTM call throws, so the success
                        // callback can receive null.
                        FTPFile ftpfile = getFtpFile_syn(filePath);
                        callback.notifySucceed(ftpfile);
                    }else{
                        L.sdk("连接ftp失败.");
                        callback.notifyFailed("-1","连接ftp失败.");
                    }
                }catch (Exception e){
                    L.sdk(e);
                    callback.notifyFailed("-1","Exception.");
                }
            }
        });
    }

    /**
     * 从服务器下载文件
     */
    public void download(String ftppath,String destpath,XIApacheCommonsNet_Callback callback){
        // Unlike the other tasks this one does not call connect_syn, so connect must already have
        // succeeded and the link must still be open.
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                OutputStream output = null;
                try {
                    // FileOutputStream creates or truncates destpath before the transfer starts,
                    // so a failed download can leave an empty or partial local file.
                    output = new FileOutputStream(destpath);
                    boolean download = ftp.retrieveFile(ftppath, output);
                    output.close();
                    if(download)
                        callback.notifySucceed();
                    else{
                        L.sdk("下载失败.");
                        callback.notifyFailed("-1","下载失败.");}
                }catch (Exception e){
                    try { output.close(); }catch (Exception ie){}
                    L.sdk(e);
                    callback.notifyFailed("-1","Exception.");
                }
            }
        });
    }



    /**
     * Returns true when already connected (after the NOOP probe) or after a fresh connect and
     * login. Returns false on a negative connect reply, on exhausted login retries, or on any
     * exception.
     */
    private boolean connect_syn(){
        boolean result = false;
        try{
            boolean isConnected = ftp.isConnected();
            //连接Ftp服务器
            if(!isConnected){
                // A port of 0 or less falls back to the client's default port.
                if(this.port > 0){
                    ftp.connect(server,port);
                }else ftp.connect(server);
                L.sdk("--FTP connected to "+server+" on "+(this.port > 0 ? this.port : ftp.getDefaultPort()));
            }else{
                //发送空闲命令以判断连接是否有效,失败则断开并重新连接
                try{ ftp.noop(); }catch(Exception e) {
                    L.sdk("---空闲超时断开连接.");
                    // If NOOP throws, the stale link is dropped and connect_syn runs again to open
                    // a new one. A NOOP that merely returns false still counts as connected.
                    if(ftp!= null){ ftp.disconnect(); return connect_syn(); }
                }
                return true;
            }

            // Reads the reply code of the server greeting; only a 2xx completion goes on to login.
            isConnected = FTPReply.isPositiveCompletion(ftp.getReplyCode());
            //未连接好则断开
            if ( isConnected ){
                // login_rep counts retries after the first attempt. Failures seen at 3, 2 and 1
                // decrement it, and a failure seen at 0 logs out and disconnects, so at most four
                // logins are tried.
                int login_rep = 3;//登录重试次数
                while(!ftp.login(userName, password)){
                    L.sdk("---login_rep = "+login_rep);
                    if(login_rep == 0) {
                        L.sdk("login_rep=0");
                        ftp.logout();
                        ftp.disconnect();
                        return false;
                    }
                    login_rep--;
                }
                L.sdk("--Login succeed,Remote system is " + ftp.getSystemType());

                // Binary type and passive mode are set only after a fresh login, because the
                // already-connected path returns earlier.
                ftp.setFileType(FTP.BINARY_FILE_TYPE);//二进制传输

                ftp.enterLocalPassiveMode();//被动模式

                result = true;
            }
            else{
                ftp.disconnect();
                L.sdk("--FTP server connection failed.");
            }
        }catch(Exception ex){
            try{
                // Closes a half-open socket so that the next call starts a new connect.
                if(ftp  != null && ftp.isConnected()){
                   ftp.disconnect();
            }}catch (Exception ee){}
            L.sdk("-- FTP Could not connect.");
            L.sdk(ex);
        }
        return result;
    }

    /**
     * 切换到根目录
     */
    private void changeToRootDirectory_syn(){
        try {
            // Errors are only logged, and mkdir_more_directory_syn carries on either way.
            ftp.changeWorkingDirectory("/");
        }catch (Exception e){
            L.sdk(e);
        }
    }

    /**
     * 创建目录
     */
    private boolean mkdir_one_directory_syn(String directoryPath){
        try {
            // If changing into the folder works, the folder exists and makeDirectory is skipped by
            // short-circuit. Otherwise the folder is created and then entered, and the result of
            // that second change is not checked.
            if(ftp.changeWorkingDirectory(directoryPath) || ftp.makeDirectory(directoryPath)){//存在跳过
                ftp.changeWorkingDirectory(directoryPath);//切换ftp目录
                L.sdk("mkdir and change to path="+ftp.printWorkingDirectory());
                return true;
            }else return false;
        }catch (Exception e){
            L.sdk(e);
            return false;
        }
    }

    /**
     * 可以安全一次创建多级文件夹
     */
    private boolean mkdir_more_directory_syn(String directoryPath){
        // Example "/a/b/": the trailing slash is stripped to give "a/b", then "/a" and "/a/b" are
        // each entered or created in that order, stopping at the first failure.
        if(directoryPath.startsWith("/")){
            //切换根目录
            changeToRootDirectory_syn();
            //去除第一个字符,查找是否有多级文件夹
            String _path = "";
            // "/" alone has length 1, so substring(1,1) yields "" and nothing is created; the
            // method still returns true with the client at root.
            if(directoryPath.length() > 1 && directoryPath.endsWith("/"))
                _path = directoryPath.substring(1,directoryPath.length()-1);
            else _path = directoryPath.substring(1,directoryPath.length());

            if(_path.contains("/")){
                String[] dirs = _path.split("/");
                String tmpPath = "";
                for(int i=0;i<dirs.length;i++){
                    tmpPath += "/"+dirs[i];
                    if(!mkdir_one_directory_syn(tmpPath)){
                        L.sdk("创建文件夹失败.");
                        return false;
                    }
                }
            }else {
                //直接此级文件夹
                if(!_path.isEmpty() && !mkdir_one_directory_syn(_path)){
                    L.sdk("创建文件夹失败.");
                    return false;
                }
            }
            return true;
        }else{
            L.sdk("父目录路径错误.");
            return false;
        }
    }

    /**
     * 获取ftp某个文件的信息
     */
    private FTPFile getFtpFile_syn(String filePath){
        try {
            // Callers treat a non-null result as proof that the file exists, and any exception is
            // turned into null.
            return ftp.mdtmFile(filePath);
        }catch (Exception e){
            L.sdk(e);
            return null;
        }
    }

    //删除指定文件
    private void delFile_syn(String filePath){
        try {
            // The boolean from deleteFile is discarded, so a failure shows only as a logged
            // exception.
            ftp.deleteFile(filePath);
        }catch (Exception e){
            L.sdk(e);
        }
    }

    //删除指定文件夹
    private void delDirectory_syn(String directoryPath) {
        try {
            // Follows the same pattern as delFile_syn: the result is ignored and exceptions are
            // logged.
            ftp.removeDirectory(directoryPath);
        }catch (Exception e){
            L.sdk(e);
        }
    }


    //*******************FTP监听回调*****************************
    public static abstract class XFtpProgressCallback implements CopyStreamListener {

        @Override
        public void bytesTransferred(CopyStreamEvent event) {
            // Unpacks the event into the three-value overload, so subclasses only implement
            // notify.
            bytesTransferred(event.getTotalBytesTransferred(), event.getBytesTransferred(), event.getStreamSize());
        }

        @Override
        public void bytesTransferred(long totalBytesTransferred, int bytesTransferred, long streamSize) {
            // Divides the cumulative byte count by 1000: 2500 bytes sent gives 2, and anything
            // under 1000 gives 0. The per-chunk count and the stream size are ignored.
            notify(totalBytesTransferred / 1000);
        }

        /**
         * Receives the running total in thousands of bytes on the thread doing the transfer, which
         * is the executor thread for the tasks here.
         */
        public abstract void notify(long kb);
    }
}
