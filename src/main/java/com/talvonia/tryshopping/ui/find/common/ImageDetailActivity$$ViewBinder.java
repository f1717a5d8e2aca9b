/*
 * Binds and releases the one pager field of the image detail screen: bind finds the required view
 * by its id and casts it into the field, and unbind sets it back to null.
 */
package com.talvonia.tryshopping.ui.find.common;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.widgets.ViewPager;

public class ImageDetailActivity$$ViewBinder<T extends ImageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field drops the screen's hold on the pager view after unbinding.
    target.viewPager = null;
  }
}
