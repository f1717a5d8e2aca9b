/*
 * Hosts RecommendIndexFragment in the content container of the shared wrap layout.
 */
package com.talvonia.tryshopping.ui.msg;

import android.app.Activity;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

/**
 * 商城推荐消息 列表页面
 */
public class RecommendIndexActivity extends BaseActivity {
    public static Intent createIntent(Activity activity) {
        return new Intent(activity, RecommendIndexActivity.class);
    }

    @Override
    protected void initView() {
        // Removes the container's background before the list fragment is placed in it. The commit
        // then tolerates state that was already saved.
        findViewById(R.id.content).setBackgroundDrawable(null);
        fragmentManager.beginTransaction().replace(R.id.content, RecommendIndexFragment.newInstance()).commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_wrap;
    }
}
