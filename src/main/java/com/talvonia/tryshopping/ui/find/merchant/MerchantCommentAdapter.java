/*
 * Fills one consult_comment_item row per CommentBean with the avatar image, user name, comment
 * date string as given, and content text. update addresses views by their index in
 * getChildViewIds, so index 0 must stay the ImageView that receives the avatar.
 */
package com.talvonia.tryshopping.ui.find.merchant;

import android.app.Activity;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommentBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;

public class MerchantCommentAdapter extends SingleTypeAdapter<CommentBean> {
    public MerchantCommentAdapter(Activity activity) {
        super(activity, R.layout.consult_comment_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.iv_headImg, R.id.tv_itemName, R.id.tv_time, R.id.tv_content};
    }

    @Override
    protected void update(int position, CommentBean item) {
        ImageLoaderUtils.loader(item.getHeadImage(), (ImageView) view(0));
        setText(1, item.getUserName());
        setText(2,  item.getcDate());
        setText(3, item.getContent());
    }
}
