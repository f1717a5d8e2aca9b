/*
 * Extends the base list fragment's binder: it binds the inherited fields first, then the
 * sr_refresh layout into refresh, and on unbind clears the base fields before refresh.
 */
package com.talvonia.tryshopping.ui.find.business;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class BusinessFragment$$ViewBinder<T extends com.talvonia.tryshopping.ui.find.business.BusinessFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.sr_refresh, "field 'refresh'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.refresh = null;
  }
}
