/*
 * Extends the base list binder so MerchantFragment also gets its pull-to-refresh layout. bind
 * first runs the base binding, then fills refresh; unbind clears refresh after the base cleanup.
 */
package com.talvonia.tryshopping.ui.find.merchant;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class MerchantFragment$$ViewBinder<T extends MerchantFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder connects the list views that ItemListFragment needs before the refresh field
    // is filled in.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.sr_refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.refresh = null;
  }
}
