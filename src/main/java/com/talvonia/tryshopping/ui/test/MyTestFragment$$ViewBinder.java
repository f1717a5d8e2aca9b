/*
 * ButterKnife binder that first lets the parent binder do its work, then looks up the required
 * sr_refresh view in MyTestFragment's layout and assigns it; unbind clears it again.
 */
package com.talvonia.tryshopping.ui.test;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class MyTestFragment$$ViewBinder<T extends com.talvonia.tryshopping.ui.test.MyTestFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the given field description if the layout has no sr_refresh
    // view.
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'sr_refresh'");
    target.sr_refresh = (SwipeRefreshLayout) finder.castView(view, R.id.sr_refresh, "field 'sr_refresh'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.sr_refresh = null;
  }
}
