/*
 * Adds SupplierDetailItemFragment's refresh layout on top of the base list binding. bind and
 * unbind call the parent first, then attach or clear refreshLayout from the sr_refresh view, which
 * must exist in the layout.
 */
package com.talvonia.tryshopping.ui.purchase.supplier;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class SupplierDetailItemFragment$$ViewBinder<T extends SupplierDetailItemFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.sr_refresh, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.refreshLayout = null;
  }
}
