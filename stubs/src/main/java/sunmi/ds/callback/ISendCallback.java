// Stand-in for Sunmi DS's ISendCallback: the outcome of sending data or a file to the customer display (the display is a device, not rebuilt).
package sunmi.ds.callback;

public interface ISendCallback {
    void onSendSuccess(long taskId);

    void onSendFail(int errorCode, String errorMsg);

    void onSendProcess(long process, long total);
}
