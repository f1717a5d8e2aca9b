/*
 * ButterKnife view binder for ScanX2Activity. After the parent binder runs, it finds the two title
 * views, the open icon and the bottom bar in source and assigns them to the target's fields;
 * findRequiredView fails when any of them is absent. unbind clears the same four fields after the
 * parent's unbind.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class ScanX2Activity$$ViewBinder<T extends com.talvonia.tryshopping.x_ui.common.ScanX2Activity> extends com.talvonia.tryshopping.ui.base.BaseScanActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_titleRight, "field 'tv_titleRight'");
    target.tv_titleRight = finder.castView(view, R.id.tv_titleRight, "field 'tv_titleRight'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_open, "field 'iv_open'");
    target.iv_open = finder.castView(view, R.id.iv_open, "field 'iv_open'");
    view = finder.findRequiredView(source, R.id.layout_bottombar, "field 'layout_bottombar'");
    target.layout_bottombar = view;
    // iv_query is looked up only to attach a listener; DebouncingOnClickListener passes a click on
    // to target.onClick, which handles the query.
    view = finder.findRequiredView(source, R.id.iv_query, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_titleRight = null;
    target.tvTitle = null;
    target.iv_open = null;
    target.layout_bottombar = null;
  }
}
