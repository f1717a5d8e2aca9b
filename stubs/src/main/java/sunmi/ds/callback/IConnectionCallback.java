// Stand-in for Sunmi DS's IConnectionCallback: told about the customer display's connection (the display is a device, not rebuilt).
package sunmi.ds.callback;

public interface IConnectionCallback {
    enum ConnState { AIDL_CONN, VICE_SERVICE_CONN, VICE_APP_CONN }

    void onDisConnect();

    void onConnected(ConnState state);
}
