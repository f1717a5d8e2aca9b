/*
 * Opens the full comment list for one training item: createIntent stores the item id under the
 * "id" extra, and initView reads it back and passes it to a TrainComFragment placed in the content
 * container.
 */
package com.talvonia.tryshopping.ui.find.train;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class TrainComActivity extends BaseActivity{
    @Override
    protected int getContentView() {
        return R.layout.cm_fragment_nobar;
    }
    public static Intent createIntent(Context context, String id) {
        return new Intent(context, TrainComActivity.class).putExtra("id", id);
    }
    private String infoId;
    @Override
    protected void initView() {
        super.initView();
        infoId = getIntent().getStringExtra("id");
        fragmentManager.beginTransaction()
                .replace(R.id.content,TrainComFragment.newInstance(infoId))
                .commitAllowingStateLoss();
    }
}
