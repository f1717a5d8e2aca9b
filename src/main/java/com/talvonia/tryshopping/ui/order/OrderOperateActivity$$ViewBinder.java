/*
 * Binds OrderOperateActivity's views by id into its package-visible fields, wires two click
 * handlers, and clears those fields on unbind. bind must run before the activity touches tvRemark
 * or the other bound fields.
 */
package com.talvonia.tryshopping.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class OrderOperateActivity$$ViewBinder<T extends OrderOperateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted description if the id is absent from source;
    // castView then checks the widget type.
    view = finder.findRequiredView(source, R.id.et_remark, "field 'tvRemark'");
    target.tvRemark = (EditText) finder.castView(view, R.id.et_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tv_reason'");
    target.tv_reason = (TextView) finder.castView(view, R.id.tv_reason, "field 'tv_reason'");
    view = finder.findRequiredView(source, R.id.tv_reasonText, "field 'tv_reasonText'");
    target.tv_reasonText = (TextView) finder.castView(view, R.id.tv_reasonText, "field 'tv_reasonText'");
    view = finder.findRequiredView(source, R.id.layout_reason, "field 'layout_reason' and method 'onTypeClick'");
    target.layout_reason = (LinearLayout) finder.castView(view, R.id.layout_reason, "field 'layout_reason'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap on the reason row opens
    // the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    // The submit button is bound only for its click, so it has no field on the target and nothing
    // to clear in unbind.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the four fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvRemark = null;
    target.tv_reason = null;
    target.tv_reasonText = null;
    target.layout_reason = null;
  }
}
