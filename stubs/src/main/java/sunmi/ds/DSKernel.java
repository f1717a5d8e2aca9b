// Stand-in for Sunmi DS's DSKernel: the customer display, a device, not rebuilt; it takes data and existing files and reports them sent, with a new task id each.
package sunmi.ds;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import sunmi.ds.callback.IConnectionCallback;
import sunmi.ds.callback.IReceiveCallback;
import sunmi.ds.callback.ISendCallback;
import sunmi.ds.callback.ISendFilesCallback;
import sunmi.ds.data.DataPacket;

public class DSKernel {
    public static final int ERROR_FILE_NOT_FOUND = -1;
    private static final String DSD_PACKAGE_NAME = "sunmi.ds.customer_display";

    private final AtomicLong taskIds = new AtomicLong();
    private final List<IReceiveCallback> receiveCallbacks = new ArrayList<>();
    private IConnectionCallback connectionCallback;

    public static DSKernel newInstance() {
        return new DSKernel();
    }

    /** Package name of the display's receiving app, the address of every packet. */
    public static String getDSDPackageName() {
        return DSD_PACKAGE_NAME;
    }

    /**
     * Only stores the callback, which is never called, so no connect or disconnect is reported,
     * whereas Sunmi's DSKernel connects to the display service and reports its state.
     */
    public void init(Context context, IConnectionCallback callback) {
        connectionCallback = callback;
    }

    public void addReceiveCallback(IReceiveCallback callback) {
        receiveCallbacks.add(callback);
    }

    /**
     * Reports success at once with a locally counted task id and sends nothing; the packet's data
     * and address are ignored.
     */
    public void sendData(DataPacket packet) {
        if (packet.getCallback() != null) {
            packet.getCallback().onSendSuccess(taskIds.incrementAndGet());
        }
    }

    public void sendFile(String recPackageName, String filePath, ISendCallback callback) {
        sendFile(recPackageName, null, filePath, callback);
    }

    public void sendFile(String recPackageName, String msg, String filePath, ISendCallback callback) {
        if (filePath == null || !new File(filePath).isFile()) {
            callback.onSendFail(ERROR_FILE_NOT_FOUND, "file not found: " + filePath);
            return;
        }
        long length = new File(filePath).length();
        callback.onSendProcess(length, length);
        callback.onSendSuccess(taskIds.incrementAndGet());
    }

    public void sendFiles(String recPackageName, String msg, List<String> filePaths, ISendFilesCallback callback) {
        long taskId = taskIds.incrementAndGet();
        if (filePaths == null || filePaths.isEmpty()) {
            callback.onSendFaile(ERROR_FILE_NOT_FOUND, "no files");
            return;
        }
        for (String path : filePaths) {
            if (path == null || !new File(path).isFile()) {
                callback.onSendFileFaile(path, ERROR_FILE_NOT_FOUND, "file not found: " + path);
                callback.onSendFaile(ERROR_FILE_NOT_FOUND, "file not found: " + path);
                return;
            }
            long length = new File(path).length();
            callback.onSendProcess(path, length, length);
            callback.onSendSuccess(path, taskId);
        }
        callback.onAllSendSuccess(taskId);
    }

    /** A command that refers to the files of an earlier task. */
    public void sendCMD(String recPackageName, String cmd, long fileId, ISendCallback callback) {
        callback.onSendSuccess(taskIds.incrementAndGet());
    }
}
