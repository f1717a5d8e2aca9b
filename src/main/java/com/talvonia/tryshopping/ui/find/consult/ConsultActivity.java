/*
 * Shows the information list: initView sets the title, creates the list fragment, registers this
 * activity as its header source and places it in the content container. getHeaderViews returns one
 * header, a new FrameLayout whose id is the activity's hash code. A ConsultHeaderViewFragment is
 * committed into that frame under a fixed tag.
 */
package com.talvonia.tryshopping.ui.find.consult;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.common.collect.Lists;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.base.IncludeHeaderView;
import com.talvonia.tryshopping.ui.base.ItemListFragment;

import java.util.List;

public class ConsultActivity extends BaseActivity implements IncludeHeaderView {

    public static Intent createIntent(Context context) {
        return new Intent(context, ConsultActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("家居资讯");
        ItemListFragment f = ConsultFragment.newInstance();
        f.setHeaderView(this);
        fragmentManager.beginTransaction().replace(R.id.content, f).commitAllowingStateLoss();
    }


    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

    public List<View> getHeaderViews() {
        FrameLayout frameLayout = new FrameLayout(this);
        // The frame needs an id to host a fragment transaction, and hashCode supplies one without
        // a layout resource.
        frameLayout.setId(this.hashCode());
        Fragment fg = ConsultHeaderViewFragment.newInstance();
        fragmentManager.beginTransaction().replace(frameLayout.getId(),
                fg, "ConsultHeaderViewFragment").commitAllowingStateLoss();
        return Lists.newArrayList((View) frameLayout);
    }
}
