/*
 * Connects FilterActivity's views and click handlers through ButterKnife. bind looks up three
 * views by id and casts them into the filterLayout, noFilter and loadFilter fields, then gives
 * three more views debounced click listeners that call OnClick_Cancel, OnClick_init and
 * OnClick_Submit. unbind clears the three view fields.
 */
package com.talvonia.tryshopping.ui.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class FilterActivity$$ViewBinder<T extends FilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, naming the field or method from
    // the description string, so the layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.ll_filterParent, "field 'filterLayout'");
    target.filterLayout = finder.castView(view, R.id.ll_filterParent, "field 'filterLayout'");
    view = finder.findRequiredView(source, R.id.tv_noFilter, "field 'noFilter'");
    target.noFilter = finder.castView(view, R.id.tv_noFilter, "field 'noFilter'");
    view = finder.findRequiredView(source, R.id.tv_loadFilter, "field 'loadFilter'");
    target.loadFilter = finder.castView(view, R.id.tv_loadFilter, "field 'loadFilter'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'OnClick_Cancel'");
    // DebouncingOnClickListener drops clicks on any debounced view until the re-enable it posts
    // after a click has run, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_init, "method 'OnClick_init'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_init();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Submit();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.filterLayout = null;
    target.noFilter = null;
    target.loadFilter = null;
  }
}
