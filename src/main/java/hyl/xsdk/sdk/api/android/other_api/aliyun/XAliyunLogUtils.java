/*
 * Sends text entries to an Aliyun SLS log store through one static LogProducerClient. init builds
 * the producer configuration and client, and only then sets the ready flag, so a thrown
 * LogProducerException leaves sendLog a silent no-op. sendLog wraps each message in a Log whose
 * single content key is the caller's first argument and whose value is a time and order-number
 * header followed by the message.
 */
package hyl.xsdk.sdk.api.android.other_api.aliyun;

import android.content.Context;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerException;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.wifi.XWifiUtils;

/**
 * 阿里云sls日志工具类
 */
public class XAliyunLogUtils {
    private static LogProducerClient client = null;
    private static Android_API api;
    /**
     * Set true only after the client is built, and sendLog checks it before touching client.
     */
    private static boolean isInitAliyunLog = false;

    public static void init(Context context, String endpoint, String project, String logstore, String accessKeyId, String accessKeySecret){
        try {
            api = Android_API.getInstance(context);
            LogProducerConfig config = new LogProducerConfig(context, endpoint, project, logstore, accessKeyId, accessKeySecret, null);
            config.setTopic("test_topic");
            // Every log carries one tag that joins the app name, version name, device model,
            // Android SDK version and Wi-Fi MAC address, separated by commas.
            config.addTag("appName", api.getAppName()+","+api.getAppVersionName()+","+api.getDeviceMODEL()+", android "+api.getAndroidSDKVersion()+", mac:"+ XWifiUtils.getMacAddress());
            // 1024 * 1024 = 1048576 bytes per packet, with at most 1024 logs per packet; the
            // buffer limit below is 64 * 1024 * 1024 = 67108864 bytes.
            config.setPacketLogBytes(1024 * 1024);
            config.setPacketLogCount(1024);
            config.setPacketTimeout(3000);
            config.setMaxBufferLimit(64 * 1024 * 1024);
            config.setSendThreadCount(1);
            config.setConnectTimeoutSec(10);
            config.setSendTimeoutSec(10);
            config.setDestroyFlusherWaitSec(2);
            config.setDestroySenderWaitSec(2);
            config.setCompressType(1);
            config.setNtpTimeOffset(3); // NTP time offset
            // 7 * 24 * 3600 = 604800, the number of seconds in seven days.
            config.setMaxLogDelayTime(7 * 24 * 3600);
            config.setDropDelayLog(0);
            config.setDropUnauthorizedLog(0);

            client = new LogProducerClient(config, null);
            isInitAliyunLog = true;
        } catch (LogProducerException e) {
            L.sdk(e);
        }
    }


    public static void sendLog(String tag_key_success_failed,String sLogTag,String msg) {
        try {
            if(!isInitAliyunLog){return;}
            if(client == null){return;}
            Log log = new Log();
            log.putContent(tag_key_success_failed, getLogHeaderInfo(sLogTag)+msg);
            client.addLog(log);
        }catch (Exception e){
            L.sdk(e);
        }
    }


    /**
     * For tag "A1" this yields "时间:<current time> , 单号: A1 , ". When XStringUtils.isEmpty reports
     * the tag empty, only the time part is kept.
     */
    private static String getLogHeaderInfo(String sLogTag){
        String time = XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm:ss");
        StringBuilder sbHead = new StringBuilder("时间:").append(time).append(" , ");
        sbHead.append(XStringUtils.isEmpty(sLogTag) ? "":"单号: "+sLogTag+" , ");
        return sbHead.toString();
    }


}
