// Stand-in for Tencent TUIKit's ICustomMessageViewGroup: the message row a custom message view is put into (the chat service's UI kit is not rebuilt).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
