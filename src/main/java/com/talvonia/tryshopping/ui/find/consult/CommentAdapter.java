/*
 * Fills each row of a comment list from a ConsultCommentBean. getChildViewIds gives the row's
 * child views in order, and update reaches them by index, so index 0 is the avatar, 1 the author
 * name, 2 the time and 3 the comment text.
 */
package com.talvonia.tryshopping.ui.find.consult;

import android.app.Activity;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ConsultCommentBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.TimeFormat;

public class CommentAdapter extends SingleTypeAdapter<ConsultCommentBean> {

    public CommentAdapter(Activity activity) {
        super(activity, R.layout.consult_comment_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.iv_headImg, R.id.tv_itemName, R.id.tv_time, R.id.tv_content};
    }

    @Override
    protected void update(int position, ConsultCommentBean item) {
        ImageLoaderUtils.loader(item.getHeadImage(), (ImageView) view(0));
        setText(1, item.getCreatorName());
        // The creation time string is first converted to a long and then formatted with FORMAT_1.
        setText(2, TimeFormat.FORMAT_1.apply(DateTimeUtil.string2Long(item.getCreateTime())));
        setText(3, item.getContent());
    }
}
