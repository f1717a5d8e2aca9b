/*
 * Placeholder screen that only inflates activity_empty and adds no views, listeners or logic of
 * its own.
 */
package com.talvonia.tryshopping.ui.pub;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

/**
 * 没有对应页面的功能入口打开的空白页
 */
public class EmptyActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_empty;
    }
}
