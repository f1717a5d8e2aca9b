/*
 * Extends the base list fragment's binder. It calls `super.bind` first so the inherited list views
 * are bound, then routes the submit button to `onClick_submit`. `unbind` delegates to the base
 * class only.
 */
package com.talvonia.tryshopping.ui.mine.attestation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class SelectIdFragment$$ViewBinder<T extends SelectIdFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

  }
}
