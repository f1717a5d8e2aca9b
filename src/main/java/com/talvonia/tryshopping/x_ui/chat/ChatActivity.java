/*
 * Shows a chat screen for the ChatInfo passed in the intent extras under "chatInfo", using its
 * chat name as the title and hosting a ChatFragment that gets the same extras bundle. The first
 * launch goes through chat from setView, and later intents go through chat from onNewIntent, so a
 * new intent replaces the fragment in place.
 */
package com.talvonia.tryshopping.x_ui.chat;

import android.content.Intent;
import android.os.Bundle;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import hyl.xsdk.sdk.api.android.utils.L;

public class ChatActivity extends XBaseActivity {
    private static final String TAG = "ChatActivity";
    private ChatInfo mChatInfo;
    private ChatFragment mChatFragment;
    @Override
    public void setView() {
        chat(getIntent());
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        chat(intent);
    }
    /**
     * With no extras nothing changes. A missing chatInfo is logged and the previous title and
     * fragment stay. The fragment is built only when the IM login status is 1; otherwise the title
     * still changes but only a not-logged-in log line follows.
     */
    private void chat(Intent intent) {
        Bundle mBundle = intent.getExtras();
        if (mBundle != null) {
            mChatInfo = (ChatInfo) mBundle.getSerializable("chatInfo");
            if (mChatInfo == null) {
                L.sdk("mChatInfo = null");
                return;
            }
            setXTitleBar_CenterText(mChatInfo.getChatName());
            if (V2TIMManager.getInstance().getLoginStatus() == 1) {
                mChatFragment = new ChatFragment();
                mChatFragment.setArguments(mBundle);
                // commitAllowingStateLoss lets the replace run even after the activity has saved
                // its state, where commit would throw.
                getFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
            } else {
                L.sdk("im未登录");
            }
        }
    }  @Override
    public int getContentView() {
        return R.layout.chat_activity;
    }    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }

}
