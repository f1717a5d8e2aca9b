/*
 * Fields-only queue message holding bytes, chars or a string to write to Bluetooth devices; paper
 * size starts at 58 and both flags start true, with their effect decided by whatever reads them.
 */
package hyl.xsdk.sdk.api.android.bluetooth.base;

import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;

import java.io.Serializable;

public class XBeanBluetoothDeviceMessageInfo extends XBaseQueueMessage implements Serializable {

    public boolean isAllBluetoothDevicesMessage;
    public byte[] message_bluetooth_write_bytes;
    public char[] message_bluetooth_write_chars;
    public String message_bluetooth_write_str;
    //给打印机的字段
    public int printerPaperSize= 58;
    public boolean isMessageStrWriteGBK = true;
    public boolean isMessageEndAutoAddNewLine=true;

}
