/*
 * Extends the item-list binder. bind lets the parent bind its list fields first, then fills
 * refresh from sr_refresh; unbind clears the parent's fields and then refresh.
 * PropertyCouponFragment calls refresh in onViewCreated, so its layout must contain sr_refresh.
 */
package com.talvonia.tryshopping.ui.mine.propertycoupon;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class PropertyCouponFragment$$ViewBinder<T extends PropertyCouponFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
    target.refresh = (SwipeRefreshLayout) finder.castView(view, R.id.sr_refresh, "field 'refresh'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.refresh = null;
  }
}
