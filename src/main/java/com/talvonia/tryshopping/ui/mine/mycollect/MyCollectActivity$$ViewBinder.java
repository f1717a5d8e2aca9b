/*
 * Looks up the pager and the tab indicator in a MyCollectActivity's layout and stores them into
 * its fields. unbind nulls both fields again.
 */
package com.talvonia.tryshopping.ui.mine.mycollect;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.viewpagerindicator.TabPageIndicator;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if R.id.pager is absent, and
    // castView fails the same way if the view is not a ViewPager.
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.pager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (TabPageIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.indicator = null;
  }
}
