// Stand-in for Tencent TUIKit's ConversationInfo: one entry of the conversation list (the chat service's UI kit is not rebuilt).
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationInfo {
    private String id;
    private String title;
    private boolean group;
    private int unRead;
    private List<Object> iconUrlList = new ArrayList<>();
    private MessageInfo lastMessage;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isGroup() {
        return group;
    }

    public int getUnRead() {
        return unRead;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }
}
