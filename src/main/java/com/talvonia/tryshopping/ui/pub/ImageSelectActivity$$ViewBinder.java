/*
 * Connects ImageSelectActivity to its layout. It finds the pager and sliding tab views and stores
 * them in the vp and tabs fields. It wires the ok and return views to OnClick_Selected and
 * OnClick_Return through debouncing listeners. unbind clears only the two view fields; the click
 * listeners stay on their views.
 */
package com.talvonia.tryshopping.ui.pub;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.widgets.SlidingTabLayout;
import com.talvonia.tryshopping.widgets.ViewPager;

public class ImageSelectActivity$$ViewBinder<T extends ImageSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description, when the id is not in the layout, so every
    // id looked up here must exist.
    view = finder.findRequiredView(source, R.id.pager, "field 'vp'");
    target.vp = finder.castView(view, R.id.pager, "field 'vp'");
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.sliding_tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'OnClick_Selected'");
    // DebouncingOnClickListener drops clicks that arrive while the previous one is still being
    // handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick_Selected();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_return, "method 'OnClick_Return'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick_Return();
      }
    });
  }

  @Override public void unbind(T target) {
    target.vp = null;
    target.tabs = null;
  }
}
