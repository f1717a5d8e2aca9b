/*
 * Drives a serial device through SerialPortHelper. initSerialPort records the port name and device
 * type, closes any helper from an earlier call, then builds and opens a fresh helper, either from
 * a full SerialPortConfig or from just a path and baud rate. setReceiveMsgCallback and sendMsg act
 * on whichever helper is current and do nothing before the first init, so the order is init, then
 * callback, then sends. Because each init makes a new helper, the callback has to be registered
 * again after every re-init.
 */
package hyl.xsdk.sdk.api.android.other_api.usb;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.framework.controller.base.XIRelease;

import top.keepempty.sph.library.SerialPortConfig;
import top.keepempty.sph.library.SerialPortHelper;
import top.keepempty.sph.library.SphCmdEntity;
import top.keepempty.sph.library.SphResultCallback;

/**
 *
 *
 *    --------------------------------------------------------------
 *   |
 *   |   usb串口API
 *   |
 *   |
 *
 *
 */
public class XSerialPortConnectApi implements XIRelease {
    /**
     * 串口名称，如 /dev/ttyUSB0
     */
    public String serialPortName;
    public String deviceType;
    private SerialPortHelper serialPortHelper;
    private volatile boolean isUserReleaseReference;

    /**
     * 释放引用
     */
    @Override
    public void xReleaseReference() {
        // Only raises the flag; closing the open device is left to closeSerialPort.
        try {
            isUserReleaseReference = true;
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * 初始化串口设备
     *
     * @param device_id    设备id,如 ttyUSB0
     * @param baudrate     波特率,如9600
     * @param fs           串口辅助类型
     * @param function     串口功能
     * @param databits     数据比特,如 8
     * @param parity       奇偶校验位,如：'N'
     * @param stopbits     停止位,如 1
     * @param deviceType   设备类型
     */
    public void initSerialPort(String device_id, int baudrate, int fs, int function, int databits, char parity, int stopbits, String deviceType) {
        this.serialPortName = device_id;
        this.deviceType = deviceType;
        SerialPortConfig configInfo = new SerialPortConfig();
        configInfo.mode = function;
        configInfo.path = device_id;
        configInfo.baudRate = baudrate;
        configInfo.dataBits = databits;
        configInfo.parity = parity;
        configInfo.stopBits = stopbits;
        // Closes the previous device before its helper reference is overwritten, so
        // re-initialising on another path does not leave the old one open.
        closeSerialPort();
        serialPortHelper = new SerialPortHelper(fs);
        serialPortHelper.setConfigInfo(configInfo);
        // A failed open is only logged, and the new helper is kept.
        if (!serialPortHelper.openDevice()) {
            L.sdk("---串口打开失败");
        }
    }

    /**
     * 初始化串口设备
     *
     * @param device_id    设备id,如 ttyUSB0
     * @param baudrate     波特率,如9600
     * @param fs           串口辅助类型
     * @param deviceType   设备类型
     */
    public void initSerialPort(String device_id, int baudrate,int fs,String deviceType){
        this.serialPortName = device_id;
        this.deviceType = deviceType;
        closeSerialPort();
        serialPortHelper = new SerialPortHelper(fs);
        // This overload leaves data bits, parity, stop bits and mode to the helper's own defaults,
        // and it does not look at the result of the open.
        serialPortHelper.openDevice(device_id, baudrate);
    }

    /**
     * 关闭串口设备
     */
    public void closeSerialPort() {
        if (serialPortHelper == null) {
            return;
        }
        // serialPortHelper stays set after closing, so a sendMsg after a close still reaches the
        // closed helper instead of returning early.
        serialPortHelper.closeDevice();
    }

    /**
     * 设置读取到的数据返回回调(用于接收串口设备数据)
     * @param xiSerialPortMsgCallback
     */
    public void setReceiveMsgCallback(final XISerialPortMsgCallback xiSerialPortMsgCallback) {
        if (serialPortHelper == null) {
            return;
        }
        // Send and completion events are only logged; each received SphCmdEntity goes to the
        // caller's callback when one was given, so passing null keeps the logging but delivers
        // nothing.
        serialPortHelper.setSphResultCallback(new SphResultCallback() {
            @Override
            public void onSendData(SphCmdEntity obj) {
                L.sdk("bbbb","---serial串口发送命令:" + obj.commandsHex);
            }

            @Override
            public void onReceiveData(SphCmdEntity obj) {
                L.sdk("bbbb","---serial串口收到命令:" + obj.commandsHex);
                if(xiSerialPortMsgCallback != null){
                    xiSerialPortMsgCallback.onReceiveData(obj);
                }
            }

            @Override
            public void onComplete() {
                L.sdk("bbbb","---serial串口完成回调");
            }
        });
    }


    /**
     * 发送命令
     *
     * @param commandStr
     */
    public void sendMsg(String commandStr) {
        if (serialPortHelper == null) {
            return;
        }
        serialPortHelper.addCommands(commandStr);
    }


    /**
     * 发送命令
     *
     * @param data
     */
    public void sendMsg(byte[] data) {
        if (serialPortHelper == null) {
            return;
        }
        serialPortHelper.addCommands(data);
    }

    /**
     * 串口数据接收回调
     */
    public interface XISerialPortMsgCallback {
        void onReceiveData(SphCmdEntity data);
    }
}
