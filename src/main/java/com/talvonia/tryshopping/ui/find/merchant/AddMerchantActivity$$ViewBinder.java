/*
 * Binds AddMerchantActivity's remark, address and type fields to their views and attaches
 * debouncing click listeners: tv_type calls OnClick_Type and tv_submit calls OnClick_Submit. The
 * submit view is kept in no field, so unbind clears only the three bound fields.
 */
package com.talvonia.tryshopping.ui.find.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class AddMerchantActivity$$ViewBinder<T extends AddMerchantActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.tv_remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'address'");
    target.address = finder.castView(view, R.id.tv_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'type' and method 'OnClick_Type'");
    target.type = finder.castView(view, R.id.tv_type, "field 'type'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick_Type();
        }
      });
    // Only a click handler is bound here; the view reference is used for setOnClickListener and
    // then dropped.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick_Submit();
        }
      });
  }

  @Override public void unbind(T target) {
    target.remark = null;
    target.address = null;
    target.type = null;
  }
}
