/*
 * Describes a socket endpoint, either a local server identified by its port or a remote peer
 * identified by IP and port, and carries its connection options. Equality and hashing use only the
 * IP, the port and the server flag. Two instances that differ only in the short-connect or
 * heartbeat options therefore count as the same device in sets and maps.
 */
package hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base;

import hyl.xsdk.sdk.api.android.base.XBaseDeviceInfo;

import java.util.Objects;

/**
 * socket设备信息(本地服务端或客户端),ip+端口+是否服务端 相同即为同一设备
 */
public class XSocketDeviceInfo extends XBaseDeviceInfo {
    public String deviceIP;
    public int devicePort;
    /**
     * 是否本地服务端
     */
    public boolean isServerSocket;
    /**
     * 是否短连接(每次发送时连接)
     */
    public boolean isShortConnect;
    /**
     * 是否自动发送自定义心跳消息
     */
    public boolean isAutoSendCustomHeartBeatMsg;

    /**
     * 本地服务端
     */
    public XSocketDeviceInfo(int devicePort) {
        // A local server has no peer IP, so deviceIP is null here; equals and hashCode go through
        // Objects, which handles that null.
        this(null, devicePort, true, false);
    }

    public XSocketDeviceInfo(String deviceIP, int devicePort, boolean isServerSocket, boolean isShortConnect) {
        this.deviceIP = deviceIP;
        this.devicePort = devicePort;
        this.isServerSocket = isServerSocket;
        this.isShortConnect = isShortConnect;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        XSocketDeviceInfo that = (XSocketDeviceInfo) obj;
        // For example, two server infos on port 8080 with a null IP are equal even if one of them
        // has isShortConnect set.
        return devicePort == that.devicePort && isServerSocket == that.isServerSocket && Objects.equals(deviceIP, that.deviceIP);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceIP, devicePort, isServerSocket);
    }
}
