/*
 * Adds the swipe-refresh view to the bindings of the list fragment binder, binding the parent's
 * views first. unbind clears the parent's fields, then refresh.
 */
package com.talvonia.tryshopping.ui.coupon;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class CouponFragment$$ViewBinder<T extends CouponFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
    // sr_refresh is required, so a layout without it fails binding.
    target.refresh = (SwipeRefreshLayout) finder.castView(view, R.id.sr_refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.refresh = null;
  }
}
