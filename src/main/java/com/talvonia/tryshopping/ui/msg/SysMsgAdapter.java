/*
 * Fills system message rows with a read dot, title, content, date and a "more" view. The content
 * is clipped to two lines unless the message id is in the shared showMore set. The more view shows
 * only while clipped content runs past two lines, and it carries the row position as its tag.
 */
package com.talvonia.tryshopping.ui.msg;

import android.app.Activity;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MessageBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.base.ViewUtils;
import com.talvonia.tryshopping.util.TimeFormat;

import java.util.Set;

public class SysMsgAdapter extends SingleTypeAdapter<MessageBean> {
    private View.OnClickListener listener;
    private Set<String> showMore;

    public SysMsgAdapter(Activity activity, View.OnClickListener listener, Set<String> showMore) {
        super(activity, R.layout.sys_msg_item_layout);
        this.listener = listener;
        this.showMore = showMore;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.iv_dot,
                R.id.tv_title,
                R.id.tv_content,
                R.id.tv_date,
                R.id.tv_more,
        };
    }

    @Override
    protected View initialize(View view) {
        view = super.initialize(view);
        // Every row's more view shares the one listener; the position tag set in update tells it
        // which row was clicked.
        view(4).setOnClickListener(listener);
        return view;
    }

    @Override
    protected void update(int position, MessageBean item) {
        // A read status of "Y" in any letter case selects tishi_normal; anything else, including
        // null, selects tishi_hight.
        imageView(0).setImageResource("Y".equalsIgnoreCase(item.getReadStatus()) ? R.mipmap.tishi_normal : R.mipmap.tishi_hight);
        setText(1, item.getMtitle());
        final TextView tvContent = setText(2, item.getMcontent());
        final boolean contentExpand = showMore.contains(item.getMid());
        if (contentExpand) {
            tvContent.setMaxLines(Integer.MAX_VALUE);
        } else {
            tvContent.setMaxLines(2);
        }
        setText(3, TimeFormat.fixTime(item.getReceiveTime(), TimeFormat.FORMAT_1));

        final TextView textView = (TextView) view(4);
        if (contentExpand) {
            ViewUtils.setGone(textView, true);
        } else {
            // Posted because the TextView's layout, and so its line count, is only ready after a
            // layout pass. Until then hasMore sees a null layout and returns false.
            tvContent.post(() -> ViewUtils.setGone(textView, !hasMore(tvContent)));
        }
        textView.setTag(position);
    }

    private boolean hasMore(TextView textView) {
        Layout layout = textView.getLayout();
        return layout != null && layout.getLineCount() > 2;
    }
}
