// Stand-in for Baidu TTS's SpeechSynthesizer: a speech engine, not rebuilt; nothing is spoken and speak answers an error code.
package com.baidu.tts.client;

public class SpeechSynthesizer {
    public static final int ERROR_NO_ENGINE = -1;
    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    /** 0 when the text was queued; here always ERROR_NO_ENGINE. */
    public int speak(String text) {
        return ERROR_NO_ENGINE;
    }
}
