/*
 * Shows one conversation as plain text lines in a ListView backed by the messages list.
 * onCreateView reads the conversation, wires the views, registers a listener on the IM SDK
 * singleton and loads the newest messages; onDestroyView removes the listener. Incoming text
 * messages are kept only when they belong to this conversation. A sent message is appended only
 * after the SDK reports success. format renders stored or sent messages as "sender: content".
 */
package com.talvonia.tryshopping.x_ui.chat;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.chat.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 与一个会话(单聊或群聊)的聊天: 显示最近的消息, 收发文字消息. 会话以 "chatInfo" 放在参数中
 */
public class ChatFragment extends Fragment {

    /**
     * History is fetched once with this count and no paging, so at most 20 past messages are
     * shown.
     */
    private static final int HISTORY_COUNT = 20;

    private ChatInfo chatInfo;
    /**
     * The ArrayAdapter is backed by this list, so every change must be followed by
     * notifyDataSetChanged.
     */
    private final List<String> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private EditText etInput;

    private final V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
            // Accepted only in a one-to-one chat, and only when the sender's user id equals this
            // conversation's id. A null sender is dropped.
            if (isC2C() && sender != null && chatInfo.getId().equals(sender.getUserID())) {
                addMessage(name(sender.getNickName(), sender.getUserID()) + ": " + text);
            }
        }

        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            if (!isC2C() && chatInfo.getId().equals(groupID)) {
                // A null group sender still shows the text, with the line starting with ": ".
                addMessage((sender == null ? "" : name(sender.getNickName(), sender.getUserID())) + ": " + text);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        // If the arguments are missing or hold no "chatInfo", chatInfo is null and the first isC2C
        // call throws NullPointerException.
        chatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        listView = (ListView) view.findViewById(R.id.lv_messages);
        etInput = (EditText) view.findViewById(R.id.et_input);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, messages);
        listView.setAdapter(adapter);
        view.findViewById(R.id.tv_send).setOnClickListener(v -> send());
        // The listener sits on a process-wide singleton. It must be removed in onDestroyView, or
        // it keeps this fragment and its views reachable and keeps touching them.
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
        loadHistory();
        return view;
    }

    @Override
    public void onDestroyView() {
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        super.onDestroyView();
    }

    private boolean isC2C() {
        // Any type other than V2TIM_GROUP is treated as one-to-one.
        return chatInfo.getType() != V2TIMConversation.V2TIM_GROUP;
    }

    private void loadHistory() {
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                toast(desc);
            }

            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                // Clearing first makes the load replace the list instead of adding to what is
                // already shown.
                messages.clear();
                // 返回的消息由新到旧, 倒序显示
                for (int i = list.size() - 1; i >= 0; i--) {
                    messages.add(format(list.get(i)));
                }
                adapter.notifyDataSetChanged();
                listView.setSelection(messages.size() - 1);
            }
        };
        if (isC2C()) {
            // The conversation id is used as the peer user id here and as the group id in the
            // other branch.
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), HISTORY_COUNT, null, callback);
        } else {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), HISTORY_COUNT, null, callback);
        }
    }

    private void send() {
        // Trimmed, so input made only of spaces is never sent.
        final String text = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return;
        V2TIMValueCallback<V2TIMMessage> callback = new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                toast(desc);
            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                // The input is cleared only on success, so failed text stays in the box for
                // another try.
                etInput.setText("");
                addMessage(format(message));
            }
        };
        if (isC2C()) {
            V2TIMManager.getInstance().sendC2CTextMessage(text, chatInfo.getId(), callback);
        } else {
            V2TIMManager.getInstance().sendGroupTextMessage(text, chatInfo.getId(), V2TIMMessage.V2TIM_PRIORITY_DEFAULT, callback);
        }
    }

    /**
     * "我: 文本" 或 "昵称: 文本"; 商品消息显示商品名称
     */
    private String format(V2TIMMessage message) {
        // Your own messages are shown as "我". Others fall back from nickname to sender id.
        String who = message.isSelf() ? "我" : name(message.getNickName(), message.getSender());
        String content;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && message.getTextElem() != null) {
            content = message.getTextElem().getText();
        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && message.getCustomElem() != null) {
            content = "[商品]";
            try {
                // The custom payload is decoded as UTF-8 JSON into CustomMessage. Any parse
                // failure keeps the plain "[商品]" label.
                CustomMessage custom = new Gson().fromJson(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8), CustomMessage.class);
                // For example, options.itemName "Shirt" gives "[商品] Shirt". A missing options
                // object leaves "[商品]".
                if (custom != null && custom.options != null) content = "[商品] " + custom.options.itemName;
            } catch (Exception ignored) {
            }
        } else {
            content = "[消息]";
        }
        return who + ": " + content;
    }

    private static String name(String nickName, String userId) {
        // An empty or null nickname falls back to the user id.
        return TextUtils.isEmpty(nickName) ? userId : nickName;
    }

    private void addMessage(String line) {
        messages.add(line);
        adapter.notifyDataSetChanged();
        // Scrolls to the newest line after each addition.
        listView.setSelection(messages.size() - 1);
    }

    private void toast(String msg) {
        // Callbacks can arrive after the fragment is detached, when getActivity() is null, so the
        // toast is skipped then.
        if (getActivity() != null) Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
