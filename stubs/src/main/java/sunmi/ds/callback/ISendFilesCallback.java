// Stand-in for Sunmi DS's ISendFilesCallback: the outcome of sending several files to the customer display (the display is a device, not rebuilt).
package sunmi.ds.callback;

public interface ISendFilesCallback {
    void onAllSendSuccess(long fileId);

    void onSendSuccess(String path, long fileId);

    void onSendFaile(int errorCode, String errorInfo);

    void onSendFileFaile(String path, int errorCode, String errorInfo);

    void onSendProcess(String path, long process, long total);
}
