// Stand-in for Tencent TUIKit's FileUtil: the chat kit's file folders; no chat files are kept here, so there is nothing to set up (the chat service's UI kit is not rebuilt).
package com.tencent.qcloud.tim.uikit.utils;

public class FileUtil {
    public static void initPath() {
    }
}
