package com.talvonia.tryshopping.x_ui.index_5;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewFragment;
import com.talvonia.tryshopping.x_ui.chat.ChatActivity;
import com.tencent.liteav.model.CallModel;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能：聊天主页
 * ---------------
 */
public class IMChatMainFragment extends XBaseRecyclerViewFragment implements ConversationManagerKit.MessageUnreadWatcher {
    /**
     * Conversation list. As an unread watcher it reloads whenever the total unread count changes.
     */
    private List<ConversationInfo> list = new ArrayList<>();

    private boolean isHideTitle;//隐藏head
    @Override
    public void setView(View contentView) {
        setXTitleBar_Hide();
        Bundle bundle = api.getBundleOfFragment(this);
        if (bundle != null) {
            // Bundle flag "0" hides the title and drops the status-bar padding above the top bar.
            isHideTitle = bundle.getBoolean("0", false);
        }
        initTop();

        // File path setup runs off the main thread. The group chat manager is created on the main
        // thread only after that setup finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.initPath();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //初始化群聊管理
                        GroupChatManagerKit.getInstance();
                    }
                });
            }
        }).start();
    }

    private void initTop() {
        View topbar_tab = api.getView(getActivity(), R.layout.c_topbar_tab);
        topbar_tab.setPadding(0, isHideTitle ? 0 : api.getStatusBarHeight_dp(), 0, 0);
        ((TextView) topbar_tab.findViewById(R.id.tv_title)).setText("消息");
        topbar_tab.findViewById(R.id.tv_title).setVisibility(isHideTitle ? (View.GONE) : (View.VISIBLE));
        layout_xHeaderbar.addView(topbar_tab);
    }

    @Override
    public void update() {
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The refresh indicator is stopped on both success and error.
                setSwipeRefreshLayoutIsRefreshing(false);
                ConversationProvider provider = (ConversationProvider) data;
                List<ConversationInfo> mDataSource = provider.getDataSource();
                L.sdk("----mDataSource=" + XJsonUtils.obj2String(mDataSource));
                // A null data source leaves the list empty rather than keeping old rows.
                list.clear();
                if (mDataSource != null) {
                    list.addAll(mDataSource);
                }
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onError(String module, int errCode, String errMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast("加载消息失败");
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        X1Adapter_RecyclerView_addHeaderFooter adapter = new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout
                .d_listview_im_memberlist, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                ConversationInfo bean = list.get(position);
                startChatActivity(bean);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                ConversationInfo bean = list.get(position);
                List<Object> iconUrlList = bean.getIconUrlList();
                if (iconUrlList != null && iconUrlList.size() != 0) {
                    // Only the first icon URL is shown. The default avatar is used as both the
                    // placeholder and the error image.
                    String url = String.valueOf(iconUrlList.get(0));
                    XGlideUtils.loadImage(getContext(), url, holder.getImageView(R.id.iv_user), R.mipmap.mine_img_null2, R
                            .mipmap.mine_img_null2);
                } else {
                    holder.setImageView(R.id.iv_user, R.mipmap.mine_img_null2);
                }
                holder.setTextView(R.id.tv_title, bean.getTitle());
                MessageInfo lastMessage = bean.getLastMessage();
                if (lastMessage != null) {
                    // Failures here are only logged, so one bad message does not stop the rest of
                    // the row from binding.
                    try {
                        holder.setTextView(R.id.tv_msg, String.valueOf(lastMessage.getExtra()));
                        // The message time is in seconds. Multiplying by the long 1000L gives
                        // milliseconds without int overflow.
                        holder.setTextView(R.id.tv_time, DateTimeUtil.getTimeFormatText(new
                                Date(lastMessage.getMsgTime() * 1000L)));
                    } catch (Exception e) {
                        L.sdk(e);
                    }
                }
                if (bean.getUnRead() > 0) {
                    holder.setVisibility(R.id.tv_unread_count, View.VISIBLE);
                    // Counts above 99 are capped: 100 shows "99+" and 99 shows "99".
                    if (bean.getUnRead() > 99) {
                        holder.setTextView(R.id.tv_unread_count, "99+");
                    } else {
                        holder.setTextView(R.id.tv_unread_count, "" + bean.getUnRead());
                    }
                } else {
                    holder.setVisibility(R.id.tv_unread_count, View.GONE);
                }
            }
        });
        return adapter;
    }

    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // Group conversations map to chat type 2, all others to 1.
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        Intent intent = new Intent(App.api.getApplicationContext(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.api.getApplicationContext().startActivity(intent);
    }

    private CallModel mCallModel;

    @Override
    public void onResume() {
        super.onResume();
        if (mCallModel != null) {
            TRTCAVCallImpl impl = TRTCAVCallImpl.sharedInstance(getActivity());
            impl.stopCall();
            impl.handleDialing(mCallModel, mCallModel.sender);
            mCallModel = null;
        }

        ConversationManagerKit.getInstance().addUnreadWatcher(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ConversationManagerKit.getInstance().destroyConversation();
    }

    /**
     * This starts at 0, so an initial unread count of 0 does not trigger a reload.
     */
    int oldCount;

    @Override
    public void updateUnread(int count) {
        // The list reloads only when the count actually changes.
        if (oldCount != count) {
            oldCount = count;
            L.sdk("----new msg count=" + count);
            update();
        }
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }
}
