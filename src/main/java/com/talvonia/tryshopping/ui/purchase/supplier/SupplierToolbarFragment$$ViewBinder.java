/*
 * Binds the toolbar's search field and clear icon onto a SupplierToolbarFragment and wires the
 * query view to OnClick_Query. unbind clears both fields but leaves the listener on its view.
 */
package com.talvonia.tryshopping.ui.purchase.supplier;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class SupplierToolbarFragment$$ViewBinder<T extends SupplierToolbarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.clear, "field 'clearImg'");
    target.clearImg = finder.castView(view, R.id.clear, "field 'clearImg'");
    // The query view is only given a listener and is kept in no field.
    view = finder.findRequiredView(source, R.id.query, "method 'OnClick_Query'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Query();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.search = null;
    target.clearImg = null;
  }
}
