/*
 * Shows a WebViewFragment loaded with the url extra that was passed to createIntent, placed in the
 * content container.
 */
package com.talvonia.tryshopping.ui.msg;

import android.app.Activity;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.mine.mydata.WebViewFragment;

/**
 * 商城推荐消息 详情
 */
public class RecommendDetailActivity extends BaseActivity {
    public static Intent createIntent(Activity activity, String url) {
        return new Intent(activity, RecommendDetailActivity.class).putExtra("url", url);
    }

    @Override
    protected void initView() {
        // commitAllowingStateLoss lets the transaction commit even if the activity's state was
        // already saved, at the cost of losing it on restore.
        fragmentManager.beginTransaction().replace(R.id.content, WebViewFragment.newInstance(getIntent().getStringExtra("url"))).commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_wrap;
    }
}
