/*
 * Serializable message record passed through the SDK's queues. It carries flags that classify the
 * message, retry counters, host and client addresses, order and template identifiers, device data,
 * a payload as text or bytes, and error details. Identity rests on msgId alone: equals and
 * hashCode ignore every other field. Two messages with the same msgId, including two with a null
 * msgId, therefore count as equal in sets and maps.
 */
package hyl.xsdk.sdk.framework.controller.support.queue;

import hyl.xsdk.sdk.api.android.base.XBaseDeviceScene;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 消息队列的基础实体类
 */
public class XBaseQueueMessage implements Serializable {
    public boolean          isHeartbeatCommand;

    public boolean          isServerSocketMessage; //是否Server-socket消息
    public boolean          isRemoteSocketMessage; //是否remote-socket消息
    public boolean          isOpenCashDrawerCommand; //是否为开钱箱指令

    public boolean          isPriorityHandle; //是否优先处理
    public int              defaultTryCount = 5;    //默认尝试次数5次
    /**
     * Starts at the same value as defaultTryCount; nothing in this class changes either counter.
     */
    public int              limitTryCount = 5;

    /**
     * Java serialization needs a non-null value here to be Serializable, or writing this message
     * throws NotSerializableException.
     */
    public XBaseDeviceScene deviceScene;

    /*主机信息*/
    public String           serverIP;
    /**
     * -1 lies outside the TCP port range 0–65535, so it cannot be mistaken for a real port until
     * one is assigned.
     */
    public int              serverPort = -1;

    /*客户端信息*/
    public String           clientIP;

    /*业务相关*/
    public String           orderId;
    public String           orderNo;
    public String           orderType;
    public String           msgId;
    public String           createTime;
    public String           completeTime;
    public String           modifyTime_first;
    public String           modifyTime;

    /*消息模板相关*/
    public String           templateId;
    public String           templateType;

    /*设备信息与消息内容*/
    public String           deviceName;
    public String           deviceAddress;
    public String           message_server_or_client_socket; //socket消息内容
    public byte[]           message_server_or_client_socket_bytes; //socket消息字节内容
    public String           message_raw; //原始消息内容
    public byte[]           message_usb_device_bytes; //usb设备字节消息内容
    /**
     * Starts as an empty ArrayList, so callers can add to it without a null check and the list
     * itself serializes.
     */
    public List<String>     otherParams = new ArrayList<>(); //其他文字参数

    /*其他*/
    public int              errorLevel;
    public String           errorLog;

    public XBaseQueueMessage() {
    }

    public XBaseQueueMessage(boolean isHeartbeatCommand) {
        this.isHeartbeatCommand = isHeartbeatCommand;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a base instance, even when
        // their msgId values match.
        if (o == null || getClass() != o.getClass()) return false;
        XBaseQueueMessage msg = (XBaseQueueMessage) o;
        return Objects.equals(msgId, msg.msgId);
    }

    @Override
    public int hashCode() {
        // Matches equals. Objects.hash wraps msgId in a one-element array, so a null msgId hashes
        // to 31 and a non-null one to 31 + msgId.hashCode().
        return Objects.hash(msgId);
    }
}
