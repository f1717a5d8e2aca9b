// Stand-in for the serial-port helper library's SphResultCallback: told of each command sent and received (the serial port is a device, not rebuilt).
package top.keepempty.sph.library;

public interface SphResultCallback {
    void onSendData(SphCmdEntity sendCom);

    void onReceiveData(SphCmdEntity data);

    void onComplete();
}
