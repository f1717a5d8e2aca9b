/*
 * Butter Knife binder for ScanPayActivity: bind finds each view by id in source, casts it into the
 * matching activity field, and attaches debounced click listeners that call onClick_Share and
 * onClick_return; unbind sets the fields back to null.
 */
package com.talvonia.tryshopping.ui.manage.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class ScanPayActivity$$ViewBinder<T extends ScanPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'TVmoney'");
    target.TVmoney = finder.castView(view, R.id.tv_money, "field 'TVmoney'");
    view = finder.findRequiredView(source, R.id.wx_code, "field 'wxCode'");
    target.wxCode = finder.castView(view, R.id.wx_code, "field 'wxCode'");
    view = finder.findRequiredView(source, R.id.layout_shareWX, "field 'layout_shareWX' and method 'onClick_Share'");
    target.layout_shareWX = finder.castView(view, R.id.layout_shareWX, "field 'layout_shareWX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick_Share();
      }
    });
    // The return button is looked up only to attach its listener, so it has no field and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick_return'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick_return();
      }
    });
  }

  /**
   * Listeners stay on the views; only the activity's three field references are dropped.
   */
  @Override public void unbind(T target) {
    target.TVmoney = null;
    target.wxCode = null;
    target.layout_shareWX = null;
  }
}
