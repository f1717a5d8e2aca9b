/*
 * Binds the search box of a MaterialToolbarFragment layout to its search field and sends clicks on
 * the query view to OnClick_Query through a debounced listener. unbind clears only search, because
 * the query view is not kept in a field.
 */
package com.talvonia.tryshopping.ui.purchase.material;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class MaterialToolbarFragment$$ViewBinder<T extends com.talvonia.tryshopping.ui.purchase.material.MaterialToolbarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Both ids must exist in the inflated layout, because findRequiredView fails when a view is
    // missing.
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.query, "method 'OnClick_Query'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick_Query();
      }
    });
  }

  @Override public void unbind(T target) {
    target.search = null;
  }
}
