/*
 * Binds the breadcrumb container lyAreaNav of an AreaSelectActivity layout and sends taps on its
 * finish and iv_closeG views to the activity's onClick. initView writes into this container, so it
 * has to be bound by then. unbind nulls the field so the old view is no longer referenced.
 */
package com.talvonia.tryshopping.ui.pub;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class AreaSelectActivity$$ViewBinder<T extends AreaSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_area_nav, "field 'lyAreaNav'");
    target.lyAreaNav = finder.castView(view, R.id.ly_area_nav, "field 'lyAreaNav'");
    view = finder.findRequiredView(source, R.id.finish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_closeG, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lyAreaNav = null;
  }
}
