/*
 * ButterKnife view binder for ScanXActivity. After the parent binder, it assigns the title, open
 * icon and search bar from source to the target's fields and routes iv_query clicks through a
 * debouncing listener to target.onClick. unbind clears those three fields after the parent's
 * unbind, so the activity must not touch them afterwards.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class ScanXActivity$$ViewBinder<T extends com.talvonia.tryshopping.x_ui.common.ScanXActivity> extends com.talvonia.tryshopping.ui.base.BaseScanActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_open, "field 'iv_open'");
    target.iv_open = finder.castView(view, R.id.iv_open, "field 'iv_open'");
    view = finder.findRequiredView(source, R.id.layout_searchbar, "field 'layout_searchbar'");
    target.layout_searchbar = view;
    view = finder.findRequiredView(source, R.id.iv_query, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_title = null;
    target.iv_open = null;
    target.layout_searchbar = null;
  }
}
