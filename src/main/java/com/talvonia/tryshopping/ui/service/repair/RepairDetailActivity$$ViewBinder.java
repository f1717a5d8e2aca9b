/*
 * Wires a RepairDetailActivity's view fields to the views in its layout and releases them again.
 * bind looks up each view by id through the ButterKnife finder, casts it into the matching field
 * and attaches a click handler to the more icon that calls OnClick_More. unbind nulls the same
 * eight fields. bind has to run before the activity reads any of these fields.
 */
package com.talvonia.tryshopping.ui.service.repair;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

/**
 * Each description string names the field, and the method where there is one, for the error
 * ButterKnife raises when a required view is absent from the layout.
 */
public class RepairDetailActivity$$ViewBinder<T extends RepairDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'more' and method 'OnClick_More'");
    target.more = finder.castView(view, R.id.iv_more, "field 'more'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // opens the popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick_More();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_repairType, "field 'repairType'");
    target.repairType = finder.castView(view, R.id.tv_repairType, "field 'repairType'");
    view = finder.findRequiredView(source, R.id.tv_isFinish, "field 'isFinish'");
    target.isFinish = finder.castView(view, R.id.tv_isFinish, "field 'isFinish'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'description'");
    target.description = finder.castView(view, R.id.tv_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.gl_gridLayout, "field 'gridLayout'");
    target.gridLayout = finder.castView(view, R.id.gl_gridLayout, "field 'gridLayout'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.ll_replys, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_replys, "field 'linearLayout'");
  }

  /**
   * Nulls every field set in bind so the activity stops holding the views. Any field added to bind
   * needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.more = null;
    target.repairType = null;
    target.isFinish = null;
    target.description = null;
    target.gridLayout = null;
    target.time = null;
    target.linearLayout = null;
  }
}
