/*
 * Shows the business list screen: it sets the title, puts a BusinessFragment into the content
 * container and registers itself as that list's header provider. When asked for header views it
 * builds a FrameLayout and places BusinessHeaderViewFragment inside it, so the list's header is
 * itself a fragment.
 */
package com.talvonia.tryshopping.ui.find.business;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.common.collect.Lists;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.base.IncludeHeaderView;
import com.talvonia.tryshopping.ui.base.ItemListFragment;

import java.util.List;

/**
 * 生意经
 */
public class BusinessActivity extends BaseActivity implements IncludeHeaderView{
    public static Intent createIntent(Context context) {
        return new Intent(context, BusinessActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("生意经");
        ItemListFragment fragment = BusinessFragment.newInstance();
        //增加头部的View
        fragment.setHeaderView(this);

        fragmentManager.beginTransaction()
                .replace(R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public List<View> getHeaderViews() {
        FrameLayout fragment = new FrameLayout(this);
        fragment.setId(hashCode()); //容器需要一个id才能放入Fragment
        // The transaction is committed asynchronously, so the frame must be attached to the view
        // hierarchy by the time it runs; each call replaces the fragment held under the same tag.
        fragmentManager.beginTransaction()
                .replace(fragment.getId(), BusinessHeaderViewFragment.newInstance(),"BusinessHeaderViewFragment")
                .commitAllowingStateLoss();
        return Lists.<View>newArrayList(fragment);
    }
}
