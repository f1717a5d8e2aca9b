/*
 * Serializable holder for one device's settings, with public fields that callers read and assign
 * directly. Defaults avoid nulls: empty strings, serial "1", enabled, and an empty scene list that
 * callers can add to at once. The two static type names are shared by all instances, are not
 * final, and are not written by serialization.
 */
package hyl.xsdk.sdk.api.android.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XBaseDeviceInfo implements Serializable {

    /**
     * 设备名
     */
    public String deviceName = "";

    /**
     * 自定义类型
     */
    public String customType = "";

    /**
     * 设备品牌
     */
    public String brand = "";

    /**
     * 昵称
     */
    public String nickName = "";

    /**
     * 设备序列号
     */
    public String deviceSerialNumber = "1";

    /**
     * 是否可用
     */
    public boolean isEnable = true;

    /**
     * 是否已经连接成功
     */
    public boolean isConnected;

    /**
     * 设备适用的场景
     */
    public List<XBaseDeviceScene> scenes = new ArrayList<>();

    /**
     * 打印命令类型
     */
    public int printCommandType = 0;
    public int printerPagerSize = 80;
    public int printerDPI = 200;
    public int printerLabelSizeWidth = 40;
    public int printerLabelSizeHeight = 30;
    public boolean isGBK = true;

    /**
     * 设备类型,电子秤
     */
    public static String DeviceType_Weigher = "电子秤";

    /**
     * 设备类型,打印机
     */
    public static String DeviceType_Printer = "打印机";
}
