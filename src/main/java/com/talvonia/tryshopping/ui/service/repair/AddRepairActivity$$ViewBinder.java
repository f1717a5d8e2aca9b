/*
 * Wires the add-repair screen's views into an AddRepairActivity with ButterKnife. bind looks up
 * each required view by id, casts it into the matching field, and attaches debounced click
 * listeners that pass taps on the type label and the submit button to the activity's handlers.
 * unbind later clears the five view fields and leaves the listeners on the views.
 */
package com.talvonia.tryshopping.ui.service.repair;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class AddRepairActivity$$ViewBinder<T extends AddRepairActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.tv_titleName, "field 'titleName'");
    // The type label gets one lookup that serves both its field and its click handler, so the
    // description string names both for ButterKnife's missing-view error.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'type' and method 'OnClick_SelectType'");
    target.type = finder.castView(view, R.id.tv_type, "field 'type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.OnClick_SelectType();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.tv_remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'name'");
    target.name = finder.castView(view, R.id.et_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.et_phone, "field 'phone'");
    // The submit view is looked up only to attach its listener and is never stored, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.OnClick_Submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleName = null;
    target.type = null;
    target.remark = null;
    target.name = null;
    target.phone = null;
  }
}
