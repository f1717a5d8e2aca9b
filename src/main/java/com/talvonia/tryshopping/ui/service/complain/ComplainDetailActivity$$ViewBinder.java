/*
 * Connects ComplainDetailActivity's layout views to its fields through ButterKnife's Finder,
 * looking up each view by id as required and casting it into the matching field. Only the cancel
 * view also gets a debouncing click listener, which calls OnClick_CanCel. unbind clears all eight
 * fields.
 */
package com.talvonia.tryshopping.ui.service.complain;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class ComplainDetailActivity$$ViewBinder<T extends ComplainDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    // The cancel view is both stored as a field, so its visibility can be changed later, and wired
    // to the click handler; the same local view serves both.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'cancel' and method 'OnClick_CanCel'");
    target.cancel = finder.castView(view, R.id.tv_cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_CanCel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_repairType, "field 'repairType'");
    target.repairType = finder.castView(view, R.id.tv_repairType, "field 'repairType'");
    view = finder.findRequiredView(source, R.id.tv_isFinish, "field 'isFinish'");
    target.isFinish = finder.castView(view, R.id.tv_isFinish, "field 'isFinish'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'description'");
    target.description = finder.castView(view, R.id.tv_description, "field 'description'");
    // The grid is kept as a GridLayout field because the detail task fills it with image views.
    view = finder.findRequiredView(source, R.id.gl_gridLayout, "field 'gridLayout'");
    target.gridLayout = finder.castView(view, R.id.gl_gridLayout, "field 'gridLayout'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
    // ll_replys is bound to the field named linearLayout, the container the detail task fills with
    // reply rows.
    view = finder.findRequiredView(source, R.id.ll_replys, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_replys, "field 'linearLayout'");
  }

  /**
   * Nulls the fields only; the cancel listener set in bind stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.cancel = null;
    target.repairType = null;
    target.isFinish = null;
    target.description = null;
    target.gridLayout = null;
    target.time = null;
    target.linearLayout = null;
  }
}
