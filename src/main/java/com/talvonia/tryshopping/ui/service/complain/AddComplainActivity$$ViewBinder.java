/*
 * Connects AddComplainActivity's layout views to its fields and click handlers through
 * ButterKnife's Finder. Each view is looked up by id as required and cast into the matching field.
 * The type and submit views get debouncing click listeners that call back into the activity.
 * unbind clears the five fields so the activity stops referring to the views.
 */
package com.talvonia.tryshopping.ui.service.complain;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class AddComplainActivity$$ViewBinder<T extends AddComplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.tv_titleName, "field 'titleName'");
    // The type view is both stored in a field and given a click listener, so the same local view
    // is used for both before it is reassigned.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'type' and method 'OnClick_SelectType'");
    target.type = finder.castView(view, R.id.tv_type, "field 'type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_SelectType();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.tv_remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'name'");
    target.name = finder.castView(view, R.id.et_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.et_phone, "field 'phone'");
    // The submit view is looked up only to attach its listener; no field keeps it, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Submit();
      }
    });
  }

  /**
   * Only the fields are nulled here; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.titleName = null;
    target.type = null;
    target.remark = null;
    target.name = null;
    target.phone = null;
  }
}
