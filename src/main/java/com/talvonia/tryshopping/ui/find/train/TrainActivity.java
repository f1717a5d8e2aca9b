/*
 * Hosts the training list screen: initView places a TrainFragment in the content container and
 * registers this activity as its header source, and getHeaderViews returns one FrameLayout into
 * which a TrainHeaderViewFragment is committed.
 */
package com.talvonia.tryshopping.ui.find.train;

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

public class TrainActivity extends BaseActivity implements IncludeHeaderView {
    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, TrainActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("导购培训");
        ItemListFragment fragment = TrainFragment.newInstance();
        // Links the fragment to getHeaderViews below, so its header views come from this activity.
        fragment.setHeaderView(this);
        fragmentManager.beginTransaction()
                .replace(R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public List<View> getHeaderViews() {
        FrameLayout view = new FrameLayout(this);
        // A fragment transaction can only target a container that has a view id, so the activity's
        // hashCode is used as that id.
        view.setId(hashCode());
        fragmentManager.beginTransaction()
                .replace(view.getId(), TrainHeaderViewFragment.newInstance(), "TrainHeaderViewFragment")
                .commitAllowingStateLoss();
        return Lists.newArrayList((View) view);
    }
}
