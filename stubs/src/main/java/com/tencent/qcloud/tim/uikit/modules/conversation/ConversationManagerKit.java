// Stand-in for Tencent TUIKit's ConversationManagerKit: the chat service's UI kit, not rebuilt; it loads an empty conversation list and reports no unread messages.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private static ConversationManagerKit instance;
    private final List<MessageUnreadWatcher> unreadWatchers = new ArrayList<>();

    public static synchronized ConversationManagerKit getInstance() {
        if (instance == null) {
            instance = new ConversationManagerKit();
        }
        return instance;
    }

    public void loadConversation(IUIKitCallBack callBack) {
        callBack.onSuccess(new ConversationProvider());
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!unreadWatchers.contains(watcher)) {
            unreadWatchers.add(watcher);
        }
    }

    /** Drops the watchers. */
    public void destroyConversation() {
        unreadWatchers.clear();
    }
}
