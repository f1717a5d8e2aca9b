/*
 * Hosts the comment list for one information item: createIntent stores the item id under "id", and
 * initView reads it back and places a CommentFragment built from it in the content container.
 */
package com.talvonia.tryshopping.ui.find.consult;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class CommentActivity extends BaseActivity {
    private String infoId;


    public static Intent createIntent(Context context, String id) {
        return new Intent(context, CommentActivity.class).putExtra("id", id);
    }

    @Override
    protected void initView() {
        super.initView();
        infoId = getIntent().getStringExtra("id");
        fragmentManager.beginTransaction().replace(R.id.content, CommentFragment.newInstance(infoId)).commitAllowingStateLoss();
    }


    @Override
    protected int getContentView() {
        return R.layout.cm_fragment_nobar;
    }
}
