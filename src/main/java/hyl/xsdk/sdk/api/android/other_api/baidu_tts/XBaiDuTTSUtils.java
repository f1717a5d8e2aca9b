/*
 * Sends text to the Baidu speech synthesizer singleton. Any nonzero return code is logged together
 * with the text and then returned to the caller.
 */
package hyl.xsdk.sdk.api.android.other_api.baidu_tts;

import com.baidu.tts.client.SpeechSynthesizer;

import hyl.xsdk.sdk.api.android.utils.L;

/**
 * 百度语音合成:播报文字
 */
public class XBaiDuTTSUtils {

    /**
     * 播报文字,返回0表示已加入播报队列,其他为错误码
     */
    public static int speakString(String text) {
        int result = SpeechSynthesizer.getInstance().speak(text);
        if (result != 0) {
            L.sdk("---百度语音播报失败,error=" + result + ",text=" + text);
        }
        return result;
    }
}
