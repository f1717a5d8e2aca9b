/*
 * Central logging helpers. The sdk overloads write to Android's Log, or to standard output when
 * isBaseJavaRun is true. The i, sensor and eventbus methods always use Log, while println and
 * print always use standard output. Every method except println and print is silenced when
 * isPrintLog is false. Messages longer than 3000 characters are split into numbered chunks. The
 * sdk(Throwable) overloads can also forward the error to XAliyunLogUtils.sendLog when
 * isUploadLogToAliyun is true. All flags are static, so changing one affects all later logging in
 * the process.
 */
package hyl.xsdk.sdk.api.android.utils;

import android.util.Log;

import hyl.xsdk.sdk.api.android.other_api.aliyun.XAliyunLogUtils;
import hyl.xsdk.sdk.api.operation.base.model.XBeanLogPrintLevel;

public class L {


    public static boolean isBaseJavaRun=false;//控制是base java运行还是普通安卓模式运行，如果是java运行，将使用System.out.println打印输出日志


    /**
     * Master switch read by sdk, i, sensor and eventbus; println and print ignore it.
     */
    private static boolean isPrintLog = true;
    public static void setIsPrintLog(boolean log){
        isPrintLog=log;
    }
    /**
     * Only the first vararg value is used, and a missing, empty or non-positive value becomes 1.
     * The string is "--" repeated that many times, so 3 gives "------", and both are passed to
     * XBeanLogPrintLevel.
     */
    public static XBeanLogPrintLevel getCurrentLogPrintLevel(int... length){
        int lengthValue=length!=null&&length.length!=0?length[0]:0;
        if(lengthValue<=0)lengthValue=1;
        StringBuilder stringBuilder=new StringBuilder();
        for(int j=0;j<lengthValue;j++){
            stringBuilder.append("--");
        }
        return new XBeanLogPrintLevel(lengthValue,stringBuilder.toString());
    }

    public static boolean isUploadLogToAliyun=false;   //控制是否将拦截的错误信息上传到阿里云日志

    public static void sdk(String msg){
       sdk(msg,"XSDK");
    }
    /**
     * An empty tag falls back to "XSDK". Worked split: a 7000-character message gives 7000/3000 =
     * 2, so chunks i = 0, 1 and 2 cover [0,3000), [3000,6000) and [6000,7000), with the last one
     * ending at the string's length. On Android these chunks are tagged XSDK0, XSDK1 and XSDK2.
     */
    public static void sdk(String msg,String tag) {
        if(XStringUtils.isEmpty(tag)){
            tag="XSDK";
        }
        if (isPrintLog == true) {
            //超过3000个字符时分段打印
            if (msg.length() > 3000) {
                for (int i = 0; i <= msg.length() / 3000; i++) {
                    int start = i * 3000;
                    int end = (i + 1) * 3000;
                    if (i != msg.length() / 3000) {
                        if(!isBaseJavaRun){
                            Log.i(tag + i, msg.substring(start,end));
                        }else{
                            System.out.println(tag + " log" + i + "=" + msg.substring(start,end));
                        }
                    } else {
                        if(!isBaseJavaRun){
                            Log.i(tag + i, msg.substring(start,msg.length()));
                        }else{
                            System.out.println(tag + " log" + i + "=" + msg.substring(start,msg.length()));
                        }
                    }
                }
            } else {
                if(!isBaseJavaRun){
                    Log.i(tag, msg);
                }else{
                    System.out.println(tag + " log:" + msg);
                }

            }
        }
    }

    public static void sdk(Throwable e) {
        sdk(e,"XSDK");
    }
    /**
     * Printing and uploading are checked separately, so an error is uploaded even when printing is
     * off. The upload first logs a marker line through sdk(String), then sends the throwable's
     * message joined by a comma to its first stack frame.
     */
    public static void sdk(Throwable e,String tag){
        if(XStringUtils.isEmpty(tag)){
            tag="XSDK";
        }
        if (isPrintLog == true) {
            if(!isBaseJavaRun){
                Log.e(tag, "", e);
            }else{
                e.printStackTrace();
            }
        }
        if(isUploadLogToAliyun==true){
            L.sdk("---拦截错误信息上传阿里云日志");
            StackTraceElement[] stes = e.getStackTrace();
            String message = e.getMessage();
            XAliyunLogUtils.sendLog("Android拦截错误","",message+","+stes[0].toString());
        }
    }

    /**
     * Always goes to Android's Log under the fixed tag XOperation, ignoring isBaseJavaRun, and
     * long messages are not chunked.
     */
    public static void i(String msg){
        if (isPrintLog == true) {
            Log.i("XOperation", msg);
        }
    }
    public static void i(Throwable e) {
        if (isPrintLog == true) {
            Log.e("XOperation", "", e);
        }
    }

    /**
     * Writes to standard output unconditionally, ignoring isPrintLog.
     */
    public static void println(String msg){
        System.out.println(msg);
    }
    public static void print(String msg){
        System.out.print(msg);
    }

    /**
     * Uses the same 3000-character chunking as sdk, but always through Android's Log, with tags
     * XSensor, XSensor0, XSensor1 and so on.
     */
    public static void sensor(String msg) {
        if (isPrintLog == true) {
            if (msg.length() > 3000) {
                for (int i = 0; i <= msg.length() / 3000; i++) {
                    int start = i * 3000;
                    int end = (i + 1) * 3000;
                    if (i != msg.length() / 3000) {
                        Log.i("XSensor" + i, msg.substring(start,end));
                    } else {
                        Log.i("XSensor" + i, msg.substring(start,msg.length()));
                    }
                }
            } else {
                Log.i("XSensor", msg);
            }
        }
    }

    /**
     * Chunks the same way as sensor, under the tags XEventbus, XEventbus0, XEventbus1 and so on.
     */
    public static void eventbus(String msg) {
        if (isPrintLog == true) {
            if (msg.length() > 3000) {
                for (int i = 0; i <= msg.length() / 3000; i++) {
                    int start = i * 3000;
                    int end = (i + 1) * 3000;
                    if (i != msg.length() / 3000) {
                        Log.i("XEventbus" + i, msg.substring(start,end));
                    } else {
                        Log.i("XEventbus" + i, msg.substring(start,msg.length()));
                    }
                }
            } else {
                Log.i("XEventbus", msg);
            }
        }
    }
}
