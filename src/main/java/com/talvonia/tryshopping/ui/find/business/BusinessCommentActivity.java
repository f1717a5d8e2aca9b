/*
 * Opens the comment list for one business item: createIntent stores the item id under "id", and
 * initView reads it back and hands it to a BusinessCommentFragment placed in the content
 * container.
 */
package com.talvonia.tryshopping.ui.find.business;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

/**
 * <p/>
 * 生意经评论列表
 * <p/>
 */
public class BusinessCommentActivity extends BaseActivity {
    public static Intent createIntent(Context context, String itemId) {
        Intent intent = new Intent(context, BusinessCommentActivity.class)
                .putExtra("id", itemId);
        return intent;
    }

    private String infoId;

    @Override
    protected int getContentView() {
        return R.layout.cm_fragment_nobar;
    }

    @Override
    protected void initView() {
        super.initView();
        // If the intent lacks the extra, infoId is null and the fragment receives a null id.
        infoId = getIntent().getStringExtra("id");
        fragmentManager.beginTransaction()
                .replace(R.id.content, BusinessCommentFragment.newInstance(infoId))
                .commitAllowingStateLoss();
    }
}
