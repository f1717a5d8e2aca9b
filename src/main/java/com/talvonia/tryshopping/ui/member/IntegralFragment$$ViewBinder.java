/*
 * Runs the parent list binder first so its inherited fields are set, then binds the swipe-refresh
 * layout and the total-points label. The unbind step clears them in the same order.
 */
package com.talvonia.tryshopping.ui.member;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class IntegralFragment$$ViewBinder<T extends IntegralFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    target.refresh = finder.castView(finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'"), R.id.sr_refresh, "field 'refresh'");
    target.integralTotal = finder.castView(finder.findRequiredView(source, R.id.tv_integralTotal, "field 'integralTotal'"), R.id.tv_integralTotal, "field 'integralTotal'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.refresh = null;
    target.integralTotal = null;
  }
}
