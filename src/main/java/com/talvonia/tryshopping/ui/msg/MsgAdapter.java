/*
 * Fills one message-category row. It picks an icon by the item's msgType, then shows the item's
 * name, its formatted date, its intro with HTML tags stripped, and a red dot for new messages.
 */
package com.talvonia.tryshopping.ui.msg;

import android.content.Context;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MsgBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.TimeFormat;

import hyl.xsdk.sdk.api.android.utils.XStringUtils;

public class MsgAdapter extends SingleTypeAdapter<MsgBean> {
    public MsgAdapter(Context context) {
        super(context, R.layout.msg_item_layout);
    }

    @Override
    protected int[] getChildViewIds() {
        // This order sets the indexes used in update: 0 icon, 1 title, 2 date, 3 content, 4 red
        // dot.
        return new int[]{
                R.id.iv_img,
                R.id.tv_title,
                R.id.tv_date,
                R.id.tv_content,
                R.id.red_dot,
        };
    }

    @Override
    protected void update(int position, MsgBean item) {
        int id;


        switch (item.getMsgType()) {
            case "TaskRemind"://任务提醒
                id = R.mipmap.msg_renwutixing;
                break;
            // SystemNotice and NoticeRemind share one icon; any type not listed falls through to
            // the default icon.
            case "SystemNotice"://系统通知
            case "NoticeRemind"://公告提醒
                id = R.mipmap.msg_xitongshezhi;
                break;
            case "CustomerService"://客服消息
                id = R.mipmap.msg_kefuxiaoxi;
                break;
            default:
                id = R.mipmap.msg_baobiaotuisong;
                break;
        }

        imageView(0).setImageResource(id);

        setText(1, item.getMsgName());
        setText(2, TimeFormat.fixTime(item.getMsgDate(), TimeFormat.FORMAT_1));
        setText(3, XStringUtils.delHtmlTag(item.getMsgIntro()));

        // Only the exact string "Y" shows the dot. Any other value hides it with GONE, so the row
        // gives up that space.
        if (item.getHasNew().equals("Y")) {
            //显示
            imageView(4).setVisibility(View.VISIBLE);
        } else {
            //隐藏
            imageView(4).setVisibility(View.GONE);
        }

    }
}
