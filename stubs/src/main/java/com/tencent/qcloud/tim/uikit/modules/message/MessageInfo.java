// Stand-in for Tencent TUIKit's MessageInfo: one chat message (the chat service's UI kit is not rebuilt).
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfo {
    private Object extra;
    private long msgTime;

    /** The message's display content. */
    public Object getExtra() {
        return extra;
    }

    /** Send time in seconds. */
    public long getMsgTime() {
        return msgTime;
    }
}
