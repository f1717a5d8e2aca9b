/*
 * Wraps a single Apache Commons Net FTP or FTPS client behind a process-wide singleton, with
 * asynchronous operations that report results through callback interfaces. init builds and
 * configures the client, connect records the server and credentials, and every queued operation
 * then runs on one background thread. Each task calls connect_syn first, which reuses a live
 * connection or reconnects and logs in with the stored credentials. The client, its working
 * directory and the cancel flag are shared by all tasks, so a directory change made by one task
 * carries into later tasks. init must run before any other call, and release ends the instance's
 * use.
 */
package hyl.xsdk.sdk.api.android.other_api.apache_mina;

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

public class XSSH_API {
    /**
     * Created lazily by getInstance and never cleared, so release does not reset it.
     */
    private static XSSH_API xftpApi;

    private Android_API api;

    /**
     * The one client shared by all tasks; it is null until init succeeds and again after release,
     * and every operation dereferences it.
     */
    public FTPClient ftp;

    /**
     * Set by connect and read again by connect_syn on every later reconnect, so a dropped session
     * is restored with the same server, port and login.
     */
    public String server;
    public int port;
    public String userName;
    public String password;

    /**
     * Runs tasks one at a time in submission order, so two operations never drive the shared
     * client at once; callbacks are invoked on this thread, not on the caller's.
     */
    ExecutorService mSingleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Kept as given to init; the client itself is configured from init's arguments, not from these
     * fields.
     */
    String ftps_ssl_protocol;
    String ftps_trustmgr;

    /**
     * A negative value means the library default is kept.
     */
    long keepAliveTimeout = -1;
    int controlKeepAliveReplyTimeout = -1;
    String encoding;

    /**
     * Read between files in uploadFile, so a file already being stored still finishes before the
     * cancel takes effect.
     */
    public boolean isCancelUpload = false;

    private XSSH_API(Context context) {
        // Only the application context is passed on, so the instance does not hold on to an
        // activity.
        api = Android_API.getInstance(context.getApplicationContext());
    }

    /**
     * Synchronized lazy creation; after the first call the context argument is ignored.
     */
    public synchronized static XSSH_API getInstance(Context context) {
        return xftpApi == null ? (xftpApi = new XSSH_API(context)) : xftpApi;
    }

    /**
     * 初始化FTP设置
     *
     * @param ftps_ssl_protocol            ssl协议
     * @param ftps_trustmgr                信任管理
     * @param keepAliveTimeout             管道保持连接超时
     * @param controlKeepAliveReplyTimeout 保持连接回复超时
     * @param encoding                     编码格式
     */
    public void init(String ftps_ssl_protocol, String ftps_trustmgr,
                     long keepAliveTimeout, int controlKeepAliveReplyTimeout,
                     String encoding) {
        // Each call replaces any earlier client without disconnecting it.
        this.ftps_ssl_protocol = ftps_ssl_protocol;
        this.ftps_trustmgr = ftps_trustmgr;
        this.keepAliveTimeout = keepAliveTimeout;
        this.controlKeepAliveReplyTimeout = controlKeepAliveReplyTimeout;
        this.encoding = encoding;

        try {
            // A null protocol gives a plain FTP client; any other value gives an FTPS client.
            if (ftps_ssl_protocol == null) {
                ftp = new FTPClient();
            } else {
                FTPSClient ftpsClient = null;

                // "true" and "false" go to FTPSClient's boolean constructor, which chooses
                // implicit or explicit TLS; any other text is passed on as the protocol name, for
                // example "TLS".
                if (ftps_ssl_protocol.equals("true")) {
                    ftpsClient = new FTPSClient(true);
                } else if (ftps_ssl_protocol.equals("false")) {
                    ftpsClient = new FTPSClient(false);
                } else {
                    ftpsClient = new FTPSClient(ftps_ssl_protocol);
                }

                // "all" and "none" both set a null trust manager, "valid" checks the server
                // certificate, and any other value leaves the client's default in place.
                if ("all".equals(ftps_trustmgr)) {
                    ftpsClient.setTrustManager(null);
                } else if ("valid".equals(ftps_trustmgr)) {
                    ftpsClient.setTrustManager(TrustManagerUtils.getValidateServerCertificateTrustManager());
                } else if ("none".equals(ftps_trustmgr)) {
                    ftpsClient.setTrustManager(null);
                }
                ftp = ftpsClient;
            }

            // Reports progress during transfers through the logger; the value logged is total
            // bytes divided by 1000, as computed in XFtpProgressCallback.
            ftp.setCopyStreamListener(new XFtpProgressCallback() {
                @Override
                public void notify(long kb) {
                    L.sdk("当前文件已上传 = " + kb + "kb");
                }
            });

            // Negative values were passed to mean "not set", so the client keeps its own defaults.
            if (keepAliveTimeout >= 0) {
                ftp.setControlKeepAliveTimeout(keepAliveTimeout);
            }
            if (controlKeepAliveReplyTimeout >= 0) {
                ftp.setControlKeepAliveReplyTimeout(controlKeepAliveReplyTimeout);
            }
            if (encoding != null) {
                ftp.setControlEncoding(encoding);
            }

            // Makes listFiles include hidden entries.
            ftp.setListHiddenFiles(true);

            // Echoes every FTP command and reply to standard output.
            ftp.addProtocolCommandListener(new PrintCommandListener(new PrintWriter(System.out), true));

        } catch (Exception e1) {
            // A failure here leaves ftp as it was, possibly null.
            L.sdk(e1);
        }
    }

    public void release() {
        // Setting the flag first stops a queued or running upload at its next file boundary.
        isCancelUpload = true;
        disconnect();
        // Already queued tasks still run, but new submissions are rejected; init does not recreate
        // the executor, so the instance cannot be reused after this.
        mSingleThreadExecutor.shutdown();
        // Tasks that run after this point dereference a null client and fall into their catch
        // blocks.
        ftp = null;
    }

    /**
     * 1.连接服务器
     *
     * @param server
     * @param port
     * @param userName
     * @param password
     * @param callback
     */
    public void connect(final String server,
                        final int port,
                        final String userName,
                        final String password,
                        final XIApacheCommonsNet_Callback callback) {
        // The credentials are stored before queuing so that later tasks can reconnect even if this
        // connect task fails.
        this.server = server;
        this.port = port;
        this.userName = userName;
        this.password = password;

        // The callback receives notifySucceed or notifyFailed("-1", ...) on the executor thread.
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (connect_syn()) {
                    callback.notifySucceed();
                } else {
                    callback.notifyFailed("-1", "连接ftp失败.");
                }
            }
        });
    }

    /**
     * Runs directly on the caller's thread, not through the executor.
     */
    public void disconnect() {
        try {
            if (ftp != null) {
                ftp.disconnect();
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * 创建FTP文件夹
     *
     * @param totalDirectoryPath
     * @param callback
     */
    public void createDirectory(final String totalDirectoryPath, final XIApacheCommonsNet_Callback callback) {
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (connect_syn()) {

                        // On success the working directory is left at the deepest directory of the
                        // path, which affects relative paths in later tasks.
                        if (mkdir_more_directory_syn(totalDirectoryPath)) {
                            callback.notifySucceed();
                        } else {
                            L.sdk("创建文件夹失败.");
                            callback.notifyFailed("-1", "创建文件夹失败.");
                        }
                    } else {
                        L.sdk("连接ftp失败.");
                        callback.notifyFailed("-1", "连接ftp失败.");
                    }
                } catch (Exception e1) {
                    L.sdk(e1);
                    callback.notifyFailed("-1", "Exception.");
                }
            }
        });
    }

    /**
     * 切换FTP路径
     *
     * @param path     路径
     * @param callback
     */
    public void changeWorkingDirectory(final String path, final XIApacheCommonsNet_Callback callback) {
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (connect_syn()) {
                        // A failed change leaves the working directory where it was.
                        if (ftp.changeWorkingDirectory(path)) {
                            L.sdk("change to path = " + ftp.printWorkingDirectory());
                            callback.notifySucceed();
                        } else {
                            L.sdk("切换目录失败.");
                            callback.notifyFailed("-1", "切换目录失败.");
                        }
                    } else {
                        L.sdk("连接ftp失败.");
                        callback.notifyFailed("-1", "连接ftp失败.");
                    }
                } catch (Exception e1) {
                    L.sdk(e1);
                    callback.notifyFailed("-1", "Exception.");
                }
            }
        });
    }


    /**
     * 切换FTP路径，不存在则创建
     *
     * @param totalDirectoryPath 路径
     * @param callback
     */
    public void changeAndCreateWorkingDirectory(final String totalDirectoryPath, final XIApacheCommonsNet_Callback callback) {
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (connect_syn()) {

                        // Runs the same steps as createDirectory: each missing level is created,
                        // and the working directory ends at the full path.
                        if (mkdir_more_directory_syn(totalDirectoryPath)) {
                            callback.notifySucceed();
                        } else {
                            L.sdk("切换目录失败.");
                            callback.notifyFailed("-1", "切换目录失败.");
                        }
                    } else {
                        L.sdk("连接ftp失败.");
                        callback.notifyFailed("-1", "连接ftp失败.");
                    }
                } catch (Exception e1) {
                    L.sdk(e1);
                    callback.notifyFailed("-1", "Exception.");
                }
            }
        });
    }

    /**
     * 文件上传
     *
     * @param localFileNamePaths
     * @param remotePath
     * @param callback
     */
    public void uploadFile(final List<String> localFileNamePaths, final String remotePath, final XFTP_upload_Callback callback) {
        // Reset before validation, so a cancel from an earlier upload does not block this one.
        isCancelUpload = false;
        // These checks run on the caller's thread, so for an empty list or a remote path not
        // starting with "/" the callback fails before this method returns.
        if (localFileNamePaths == null || localFileNamePaths.size() == 0
                || TextUtils.isEmpty(remotePath) || !remotePath.startsWith("/")) {
            callback.notifyFailed("-1", "not upload.");
            return;
        }

        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                InputStream input = null;
                try {
                    if (connect_syn()) {
                        int size = localFileNamePaths.size();
                        for (int i = 0; i < size; i++) {

                            // Checked only before each file, never during a transfer.
                            if (isCancelUpload) {
                                L.sdk("取消上传.");
                                callback.notifyFailed("-1", "取消上传.");
                                return;
                            }

                            // Reports the count and the 1-based index before each file; three
                            // files give (3,1), (3,2), (3,3).
                            callback.notifyUpload(size, i + 1);

                            String localFilePath = localFileNamePaths.get(i);

                            // Takes the text after the last "/"; with no "/" lastIndexOf returns
                            // -1, so the whole string becomes the name.
                            String fileName = localFilePath.substring(localFilePath.lastIndexOf("/") + 1, localFilePath.length());

                            L.sdk("localFilePath= " + localFilePath);
                            // Appends the separator once, so "/data" and "/data/" both yield
                            // "/data/a.jpg" for "a.jpg".
                            String newRemotePath = remotePath;
                            if (!newRemotePath.endsWith("/")) {
                                newRemotePath = newRemotePath + "/";
                            }

                            // A null result, which also covers a caught exception, is taken to
                            // mean no file exists there, so nothing is deleted.
                            FTPFile ff = getFtpFile_syn(newRemotePath + fileName);
                            if (ff != null) {
                                L.sdk("-----filetype=" + ff.getType());
                                L.sdk("--删除存在旧文件");
                                // The delete result is not checked; storeFile then writes to the
                                // same path.
                                delFile_syn(newRemotePath + fileName);
                            } else {
                                L.sdk("--不存在旧文件");
                            }

                            // Opened per file and closed on both outcomes below before the next
                            // file starts.
                            input = new FileInputStream(localFilePath);
                            boolean result = ftp.storeFile(newRemotePath + fileName, input);

                            // A failed store ends the whole batch; files stored earlier stay on
                            // the server.
                            if(!result){
                                //上传失败
                                input.close();
                                L.sdk("上传失败.");
                                callback.notifyFailed("-1", "上传失败.");
                                return;
                            }

                            input.close();
                        }
                        // Reached only when every file was stored without cancellation.
                        callback.notifySucceed();
                    } else {
                        L.sdk("连接ftp失败.");
                        callback.notifyFailed("-1", "连接ftp失败.");
                    }
                } catch (Exception e1) {
                    L.sdk(e1);
                    // input may still be null if the failure came before a stream was opened; the
                    // resulting exception is caught and ignored here.
                    try {
                        input.close();
                    } catch (Exception e) {
                    }
                    callback.notifyFailed("-1", "上传终止.");
                }
            }
        });

    }

    /**
     * 列出目录下的文件
     *
     * @param directoryPath
     * @param callback
     */
    public void listDirectory(final String directoryPath, final XFTP_FilesList_Callback callback) {
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (connect_syn()) {
                        // Includes hidden entries, since init enabled that listing option.
                        FTPFile[] ftpfiles = ftp.listFiles(directoryPath);
                        callback.notifySucceed(ftpfiles);
                    } else {
                        L.sdk("连接ftp失败.");
                        callback.notifyFailed("-1", "连接ftp失败.");
                    }
                } catch (Exception e1) {
                    L.sdk(e1);
                    callback.notifyFailed("-1", "Exception.");
                }
            }
        });
    }

    /**
     * Runs on the caller's thread without connect_syn, so it needs a connection already in place
     * and must not overlap with queued tasks.
     */
    public boolean sendCommand_syn(String command, String params) {
        try {
            // doCommand is true only for a positive completion reply; otherwise the server reply
            // is printed and false returned.
            if (ftp.doCommand(command, params)) {
                return true;
            }

            System.out.println("Failed: " + ftp.getReplyString());

            return false;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void getCurrentPath(final XFTP_getPath_Callback callback) {
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (connect_syn()) {
                        // Reflects changes left by earlier tasks, such as createDirectory.
                        callback.notifySucceed(ftp.printWorkingDirectory());
                    } else {
                        L.sdk("连接ftp失败.");
                        callback.notifyFailed("-1", "连接ftp失败.");
                    }
                } catch (Exception e1) {
                    L.sdk(e1);
                    callback.notifyFailed("-1", "Exception.");
                }
            }
        });
    }

    public void getFtpFile(final String path, final XFTP_File_Callback callback) {
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (connect_syn()) {
                        // A missing file or a failed lookup both reach notifySucceed with null.
                        FTPFile ff = getFtpFile_syn(path);
                        callback.notifySucceed(ff);

                    } else {
                        L.sdk("连接ftp失败.");
                        callback.notifyFailed("-1", "连接ftp失败.");
                    }
                } catch (Exception e1) {
                    L.sdk(e1);
                    callback.notifyFailed("-1", "Exception.");
                }
            }
        });
    }

    /**
     * Unlike the other queued operations, this one does not call connect_syn, so it relies on a
     * connection opened by an earlier task.
     */
    public void download(final String remote, final String local, final XIApacheCommonsNet_Callback callback) {
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                OutputStream output = null;
                try {
                    // The local file is created or truncated before the transfer begins, so a
                    // failed download can leave an empty or partial file.
                    output = new FileOutputStream(local);
                    /**
                     * 第一个参数是所要下载的远程文件；
                     * 第二个参数是下载后该文件所存放的位置
                     */
                    boolean result = ftp.retrieveFile(remote, output);
                    // Closed before the result is checked, so the file is complete on disk when
                    // notifySucceed runs.
                    output.close();
                    if (result) {
                        callback.notifySucceed();
                    } else {
                        L.sdk("下载失败.");
                        callback.notifyFailed("-1", "下载失败.");
                    }
                } catch (Exception e) {
                    try {
                        output.close();
                    } catch (Exception e1) {
                    }
                    L.sdk(e);
                    callback.notifyFailed("-1", "Exception.");
                }
            }
        });
    }

    //******************************************************************************************************

    private boolean connect_syn() {
        // Returns true only when the client is connected and logged in; every path ending in false
        // leaves the client disconnected.
        try {
            //1.首先需要检查ftp是否连接,如果已连接,无需再重新连接.
            if (ftp.isConnected()) {

                //检查连接是否可用
                try {
                    // A NOOP probe; only an exception from it starts a reconnect.
                    ftp.noop();
                } catch (Exception e) {
                    L.sdk("---空闲超时断开连接.");
                    //断开重新连接.
                    ftp.disconnect();
                    // After the disconnect, the recursive call takes the fresh-connect path below
                    // using the stored server and credentials.
                    return connect_syn();
                }

                return true;
            }

            //2.port不大于0时使用默认端口
            if (port > 0) {
                // A port of zero or less selects the library's default port, which is also the one
                // logged.
                ftp.connect(server, port);
            } else {
                ftp.connect(server);
            }

            L.sdk("--FTP connected to " + server + " on " + (port > 0 ? port : ftp.getDefaultPort()));

            //3.Connected.  Check that it was successful
            if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
                // A connect whose greeting is not a 2xx reply is closed at once, so isConnected is
                // false on the next attempt.
                ftp.disconnect();
                L.sdk("--FTP server connection failed.");
                return false;
            }

            //4.登录
            int login_rep = 3;
            // login_rep starts at 3 and is decremented after each failure, and the check comes
            // before the decrement, so the server sees up to four login attempts before the method
            // gives up.
            while (!ftp.login(userName, password)) {
                L.sdk("---login_rep = " + login_rep);
                if (login_rep == 0) {
                    L.sdk("login_rep=0");

                    // Logs out and disconnects so the next task starts from a clean, unconnected
                    // state.
                    ftp.logout();
                    ftp.disconnect();
                    return false;
                }
                login_rep--;
            }


            L.sdk("--Login succeed,Remote system is " + ftp.getSystemType());

            // Applied after every fresh login, so each new connection transfers files in binary
            // mode.
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            // Passive mode is set on the client after each login, so every new connection opens
            // its data connections from the client side.
            ftp.enterLocalPassiveMode();
            return true;
        } catch (Exception e) {
            // Disconnects a half-open connection so the next call does not take the isConnected
            // path.
            if (ftp.isConnected()) {
                try {
                    ftp.disconnect();
                } catch (Exception f) {
                }
            }

            L.sdk("-- FTP Could not connect.");
            L.sdk(e);

            return false;
        }
    }

    private void changeToRootDirectory_syn() {
        try {
            // Resets the working directory so the path-building in mkdir_more_directory_syn starts
            // at the root.
            ftp.changeWorkingDirectory("/");
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    private boolean mkdir_one_directory_syn(String directoryPath) {
        try {
            // The change is tried first, so an existing directory is reused; makeDirectory runs
            // only when the change fails.
            if (ftp.changeWorkingDirectory(directoryPath)
                    || ftp.makeDirectory(directoryPath)) {
                // A second change is needed because makeDirectory does not move the working
                // directory.
                ftp.changeWorkingDirectory(directoryPath);
                L.sdk("mkdir and change to path=" + ftp.printWorkingDirectory());
                return true;
            }
            return false;
        } catch (Exception e) {
            L.sdk(e);
            return false;
        }
    }

    private boolean mkdir_more_directory_syn(String totalDirectoryPath) {
        //父路径就以"/"开头
        if (totalDirectoryPath.startsWith("/")) {
            // The root change is not checked; a failure is only logged.
            changeToRootDirectory_syn();//切换到根目录

            // Strips the leading "/" and one trailing "/": "/a/b/" gives "a/b", "/a" gives "a",
            // and "/" gives an empty string, since the length check keeps it out of the first
            // branch.
            String tempPath = totalDirectoryPath;

            String number = null;
            if (tempPath.length() > 1 && tempPath.endsWith("/")) {
                number = tempPath.substring(1, tempPath.length() - 1);
            } else {
                number = tempPath.substring(1, tempPath.length());
            }

            // For "a/b" the loop builds "/a" and then "/a/b", creating or entering each level in
            // turn; the first failed level stops the walk and returns false.
            if (number.contains("/")) {
                String[] array = number.split("/");
                String head_path = "";
                for (int i = 0; i < array.length; i++) {
                    head_path += "/" + array[i];

                    if (!mkdir_one_directory_syn(head_path)) {
                        L.sdk("创建文件夹失败.");
                        return false;
                    }
                }
            } else {
                // An empty remainder, from the path "/", counts as success with the working
                // directory at the root.
                if (!number.isEmpty() && !mkdir_one_directory_syn(number)) {
                    L.sdk("创建文件夹失败.");
                    return false;
                }
            }
            return true;
        } else {
            // Relative paths are refused so the result never depends on the current working
            // directory.
            L.sdk("父目录路径错误.");
            return false;
        }
    }

    private FTPFile getFtpFile_syn(String path) {
        try {
            // Asks the server for the file's modification time with MDTM; the library returns null
            // when the reply is not a positive completion.
            return ftp.mdtmFile(path);
        } catch (Exception e) {
            L.sdk(e);
        }
        return null;
    }

    private void delFile_syn(String remotePath) {
        try {
            // The boolean result is discarded; only exceptions are logged.
            ftp.deleteFile(remotePath);//删除旧文件
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    private void delDirectory_syn(String filePath) {
        try {
            // The result is discarded, and exceptions are printed rather than logged.
            ftp.removeDirectory(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //**********************************************
    public abstract static class XFtpProgressCallback implements CopyStreamListener {
        /**
         * Unpacks the event into the three-value overload, which subclasses may override in place
         * of notify.
         */
        public void bytesTransferred(CopyStreamEvent event) {
            bytesTransferred(event.getTotalBytesTransferred(),
                    event.getBytesTransferred(), event.getStreamSize());
        }

        public void bytesTransferred(long totalBytesTransferred, int kb, long mb) {
            // Converts bytes to thousands by integer division; 2,500,000 bytes transferred becomes
            // 2500.
            notify(totalBytesTransferred / 1000);
        }

        /**
         * Subclasses receive only this rounded total; the per-call byte count and the stream size
         * are dropped.
         */
        public abstract void notify(long kb);
    }

}
