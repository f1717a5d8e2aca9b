// Stand-in for Tencent TUIKit's CustomFaceConfig: the custom emoji settings, none here (the chat service's UI kit is not rebuilt).
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
