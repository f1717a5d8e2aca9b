/*
 * createIntent puts the search keyword under "keyWord". initView reads it back and places
 * SearchGoodsResultFragment in the content container, titled "搜索结果".
 */
package com.talvonia.tryshopping.x_ui.common;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

/**
 * 按关键字搜索商品, 点击商品后以 "ProductSearchBean" 返回(见 SearchGoodsResultFragment)
 */
public class SearchGoodsResultActivity extends BaseActivity {

    public static Intent createIntent(Context context, String keyWord) {
        // Starters should use this so the extra key matches the one read in initView.
        return new Intent(context, SearchGoodsResultActivity.class).putExtra("keyWord", keyWord);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

    @Override
    protected void initView() {
        setTitle("搜索结果");
        // null when the activity was started without the extra, and forwarded unchanged.
        String keyWord = getIntent().getStringExtra("keyWord");
        fragmentManager.beginTransaction().replace(R.id.content, SearchGoodsResultFragment.newInstance(keyWord, "", null)).commitAllowingStateLoss();
    }
}
