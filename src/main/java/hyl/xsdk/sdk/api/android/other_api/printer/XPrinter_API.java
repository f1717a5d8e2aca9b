/*
 * Holds a process-wide printer helper that formats receipt text and forwards print jobs as
 * broadcasts. The line width in bytes, set through setPaperSize, drives the separator line and
 * every padding helper; each helper subtracts measured byte lengths from that width and returns a
 * run of spaces. The printer1/printer2 methods build an action from the app label, the version
 * code and a fixed suffix, and put the payload under extra key "0". They broadcast it through the
 * application context captured by the first getInstance call, so a receiver must build the same
 * action string. getPrintCommand returns strings to splice into the text passed to the message
 * methods.
 */
package hyl.xsdk.sdk.api.android.other_api.printer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;

import hyl.xsdk.sdk.api.android.utils.L;

import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * 打印机接口
 */
public class XPrinter_API {

    private static Context applicationContext;
    /**
     * Created eagerly, so every getInstance call returns this same object, and its line width is
     * shared by all callers.
     */
    private static XPrinter_API printer_api = new XPrinter_API();
    public static final String Broadcast_Action_Printer1_To_Print_Image_Bitmap = "Broadcast_Action_Printer1_To_Print_Image_Bitmap";
    public static final String Broadcast_Action_Printer1_To_Print_Message = "Broadcast_Action_Printer1_To_Print_Message";
    /**
     * 广播 发送字节打印命令给打印机1
     */
    public static final String Broadcast_Action_Printer1_To_Print_bytes = "Broadcast_Action_Printer1_To_Print_bytes";
    public static final String Broadcast_Action_Printer2_To_Print_Image_Bitmap = "Broadcast_Action_Printer2_To_Print_Image_Bitmap";
    public static final String Broadcast_Action_Printer2_To_Print_Message = "Broadcast_Action_Printer2_To_Print_Message";
    /**
     * 广播 发送字节打印命令给打印机2
     */
    public static final String Broadcast_Action_Printer2_To_Print_bytes = "Broadcast_Action_Printer2_To_Print_bytes";
    public static final String PrintCommand_BarCode = "PrintCommand_BarCode"; // 打印条形码
    public static final String PrintCommand_CutPaper = "PrintCommand_CutPaper"; // 切纸
    public static final String PrintCommand_Initialize_Printer = "PrintCommand_Initialize_Printer"; // 初始化打印机
    public static final String PrintCommand_NewLine = "PrintCommand_NewLine"; // 换行
    public static final String PrintCommand_PageLine = "PrintCommand_PageLine"; // 页面分割线
    public static final String PrintCommand_Tab = "PrintCommand_Tab"; // Tab键
    /**
     * 文字对齐方式
     */
    public static final String PrintCommand_Text_Align_justification = "PrintCommand_Text_Align_justification";
    /**
     * 文字背景变为黑色或恢复默认背景
     */
    public static final String PrintCommand_Text_Background_black = "PrintCommand_Text_Background_black";
    /**
     * 字符宽高
     */
    public static final String PrintCommand_Text_Size_width_or_height = "PrintCommand_Text_Size_width_or_height";
    /**
     * 字体是否加粗
     */
    public static final String PrintCommand_Text_bold = "PrintCommand_Text_bold";
    /**
     * 文字是否有下划线
     */
    public static final String PrintCommand_Text_underline = "PrintCommand_Text_underline";
    /**
     * 打开钱箱
     */
    public static final String PrintCommand_openCash = "PrintCommand_openCash";
    /**
     * 一行能容纳的字节长度，默认对应58的打印纸
     */
    public int bytes_length_of_default_text_in_line = 32;

    /**
     * 构造
     */
    private XPrinter_API() {
    }

    /**
     * 返回单例
     */
    public static synchronized XPrinter_API getInstance(Context c) {
        // Only the first caller's context is kept, reduced to its application context so no
        // Activity is held; contexts passed later are ignored.
        if (applicationContext == null) {
            applicationContext = c.getApplicationContext();
        }
        return printer_api;
    }

    /**
     * 设置打印纸尺寸
     *
     * @param paper_size 打印纸大小
     */
    public void setPaperSize(int paper_size) {

        // Only 80 and 58 are recognised; any other value leaves the current width unchanged, e.g.
        // setPaperSize(76) after setPaperSize(80) keeps 48.
        if (paper_size == 80) {
            bytes_length_of_default_text_in_line = 48;
        }

        else if (paper_size == 58) {
            bytes_length_of_default_text_in_line = 32;
        }

    }

    /**
     * 获取打印命令
     *
     * @param printCommandType         命令类型
     * @param printCommand_intArgument 命令所需参数数组
     * @return 打印机命令，调用给printMessage方法的msg参数
     */
    public String getPrintCommand(String printCommandType, int... printCommand_intArgument) {
        // Returning early also keeps a null type out of the string switch, which would otherwise
        // throw; an unrecognised type matches no case and also yields an empty string.
        if (TextUtils.isEmpty(printCommandType)) {
            return "";
        }
        String printCommand = "";
        switch (printCommandType) {

            case PrintCommand_Tab:
                printCommand = "\t";
                break;

            case PrintCommand_PageLine:
                String command_string = "";
                // One dash per byte of line width, then a newline: 32 dashes on 58 paper, 48 on
                // 80.
                for (int i = 0; i < bytes_length_of_default_text_in_line; i++) {
                    command_string += "-";
                }
                printCommand = command_string + "\n"; // ASCII换行符
                break;

            case PrintCommand_NewLine:
                printCommand = "\n"; // ASCII换行符
                break;
            // Needs at least two int arguments, and fewer throw ArrayIndexOutOfBoundsException.
            // Each argument is cast to a char, so the result is two characters whose code points
            // are the given values.
            case PrintCommand_BarCode: {
                // 打印条形码指令
                printCommand = "" +
                        (char) printCommand_intArgument[0] +
                        (char) printCommand_intArgument[1];
                break;
            }
            case PrintCommand_CutPaper: {
                // 切纸命令
                printCommand = "";
                break;
            }
            // Uses only the first argument, cast to one char; calling with no argument throws. The
            // alignment case below works the same way.
            case PrintCommand_Text_Size_width_or_height: {
                // 设置打印字符尺寸
                printCommand = "" +
                        (char) printCommand_intArgument[0];
                break;

            }
            case PrintCommand_Text_Align_justification: {
                // 字符对齐方式
                printCommand = "" +
                        (char) printCommand_intArgument[0];
                break;

            }

            case PrintCommand_Text_underline: {
                printCommand = "";
                break;

            }

            case PrintCommand_Text_Background_black: {
                // 设置文字背景色为黑色或恢复默认
                printCommand = "";
                break;
            }
            case PrintCommand_openCash:
                printCommand = "";
                break;

            case PrintCommand_Text_bold: {
                printCommand = "";
                break;

            }

            // 初始化打印机命令
            case PrintCommand_Initialize_Printer: {
                printCommand = "";
                break;
            }
        }

        return printCommand;
    }

    /**
     * 返回 字符内容占用字节长度
     *
     * @param str
     * @return
     */
    public int getBytesLength_GBK(String str) {
        return str.getBytes(Charset.forName("")).length;
    }

    /**
     * 获取居中对齐的空格数
     *
     * @param text
     * @return
     */
    public String getCenterAlignSpace(String text) {
        // Half the free bytes, rounded down: a 10-byte text on a 32-byte line gives (32 - 10) / 2
        // = 11 spaces. Text as wide as the line or wider gives zero or less, and so no padding.
        int space_number = (bytes_length_of_default_text_in_line - getBytesLength_GBK(text)) / 2;

        if (space_number > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < space_number; i++) {
                stringBuffer.append(" ");
            }
            return stringBuffer.toString();
        } else {
            return "";
        }
    }

    /**
     * 获取靠右对齐的空格数
     *
     * @param right_text 靠右显示的内容
     * @return 返回 空白格 字符串
     */
    public String getRightAlignSpace(String right_text) {
        // All free bytes go before the text: a 10-byte text on a 32-byte line gives 22 spaces, so
        // the text ends at the line edge.
        int space_number = bytes_length_of_default_text_in_line - getBytesLength_GBK(right_text);

        if (space_number > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < space_number; i++) {
                stringBuffer.append(" ");
            }
            return stringBuffer.toString();
        } else {
            return "";
        }
    }

    /**
     * 靠左靠右对齐
     *
     * @param left_text      靠左显示的内容
     * @param right_text     靠右显示的内容
     * @return 返回 空白格 字符串
     */
    public String getLeftRightAlignSpace(String left_text, String right_text) {
        // 获取左侧字符长度
        int left_text_length = getBytesLength_GBK(left_text);
        // 获取右侧字符长度
        int right_text_length = getBytesLength_GBK(right_text);
        // 字符左右对齐的空格数量
        int space_number = bytes_length_of_default_text_in_line - left_text_length - right_text_length;

        // 8 and 6 bytes on a 32-byte line leave 18 spaces between the texts; if the two texts fill
        // or exceed the line, an empty string comes back and they are joined with no gap.
        if (space_number > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < space_number; i++) {
                stringBuffer.append(" ");
            }
            return stringBuffer.toString();
        } else {
            return "";
        }
    }

    /**
     * 获取树节点名称前的空白格
     *
     * @param maxLevel     树的最大级数
     * @param currentLevel 子节点所在级数
     * @return
     */
    public String getSpace(int maxLevel, int currentLevel) {
        StringBuffer stringBuffer = new StringBuffer();

        // Two spaces per level below the maximum: maxLevel 3 and currentLevel 1 give 4 spaces. A
        // level at or above the maximum gives a count of zero or less, and the loop adds nothing.
        int space_number = (maxLevel - (currentLevel)) * 2;

        for (int i = 0; i < space_number; i++) {
            stringBuffer.append(" ");
        }
        return stringBuffer.toString();
    }

    /**
     * 通过服务向打印机1发送信息打印
     *
     * @param msg
     */
    public void printer1PrintMessage_by_Service(String msg) {
        // With app label Shop and version code 5, the action is
        // "Shop5Broadcast_Action_Printer1_To_Print_Message"; if the version lookup fails, the
        // number part is -1.
        sendBroadcastSerializable(getAppName() + getAppVersionCode() + Broadcast_Action_Printer1_To_Print_Message, msg);
    }

    /**
     * 通过服务向打印机2发送信息打印
     *
     * @param msg
     */
    public void printer2PrintMessage_by_Service(String msg) {
        sendBroadcastSerializable(getAppName() + getAppVersionCode() + Broadcast_Action_Printer2_To_Print_Message, msg);
    }

    /**
     * 通过服务向打印机1发送图片打印
     *
     * @param bitmap
     */
    public void printer1PrintBitmap_by_Service(Bitmap bitmap) {
        // Same action scheme as the message methods, but the bitmap is carried as a Parcelable
        // extra.
        sendBroadcastParcelable(getAppName() + getAppVersionCode() + Broadcast_Action_Printer1_To_Print_Image_Bitmap, bitmap);
    }

    /**
     * 通过服务向打印机2发送图片打印
     *
     * @param bitmap
     */
    public void printer2PrintBitmap_by_Service(Bitmap bitmap) {
        sendBroadcastParcelable(getAppName() + getAppVersionCode() + Broadcast_Action_Printer2_To_Print_Image_Bitmap, bitmap);
    }

    /*
     * 发送可序列化数据广播
     */
    private void sendBroadcastSerializable(String action, Serializable... data) {
        Intent intent = new Intent(action);
        for (int i = 0; i < data.length; i++) {
            // Keys are the argument indexes as strings, "0", "1" and so on, so a receiver reads
            // the single payload sent by the public methods under "0".
            intent.putExtra(("" + i).trim(), data[i]);
        }
        applicationContext.sendBroadcast(intent);
    }

    /*
     * 发送Parcelable数据广播
     */
    private void sendBroadcastParcelable(String action, Parcelable... data) {
        Intent intent = new Intent(action);
        for (int i = 0; i < data.length; i++) {
            intent.putExtra(("" + i).trim(), data[i]);
        }
        applicationContext.sendBroadcast(intent);
    }

    /**
     * 获取应用的名字
     */
    private String getAppName() {
        PackageManager packageManager = applicationContext.getPackageManager();
        // loadLabel resolves the label resource, so a localized label gives a different action
        // prefix in each locale.
        return applicationContext.getApplicationInfo().loadLabel(packageManager).toString();
    }

    /**
     * 获取本应用的版本号
     */
    private long getAppVersionCode() {
        try {
            // SDK28版本
            if (Build.VERSION.SDK_INT >= 28) {
                return applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).getLongVersionCode();
            }

            // SDK其它版本
            else {
                return applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            L.sdk(e);
        }
        // Reached only when the package lookup throws; the -1 then becomes part of the action
        // string.
        return -1;
    }

}
