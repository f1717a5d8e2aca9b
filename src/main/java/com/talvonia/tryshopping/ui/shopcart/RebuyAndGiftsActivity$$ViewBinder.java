/*
 * Butter Knife binder for RebuyAndGiftsActivity. bind finds the required ll_toolBar view in the
 * source and casts it into llToolBar, and unbind sets that field back to null.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class RebuyAndGiftsActivity$$ViewBinder<T extends RebuyAndGiftsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_toolBar, "field 'llToolBar'");
    target.llToolBar = (LinearLayout) finder.castView(view, R.id.ll_toolBar, "field 'llToolBar'");
  }

  @Override public void unbind(T target) {
    target.llToolBar = null;
  }
}
