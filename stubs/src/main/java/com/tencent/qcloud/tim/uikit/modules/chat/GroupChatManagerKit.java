// Stand-in for Tencent TUIKit's GroupChatManagerKit: the group chat manager, holding nothing (the chat service's UI kit is not rebuilt).
package com.tencent.qcloud.tim.uikit.modules.chat;

public class GroupChatManagerKit {
    private static GroupChatManagerKit instance;

    public static synchronized GroupChatManagerKit getInstance() {
        if (instance == null) {
            instance = new GroupChatManagerKit();
        }
        return instance;
    }
}
