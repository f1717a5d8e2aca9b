// Stand-in for Tencent TUIKit's GeneralConfig: general chat kit settings (the chat service's UI kit is not rebuilt).
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
    private boolean showRead;

    public void setShowRead(boolean showRead) {
        this.showRead = showRead;
    }
}
