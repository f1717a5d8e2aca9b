/*
 * Binds the shared list views through the parent binder first, then stores the SwipeRefreshLayout
 * at R.id.sr_refresh into the fragment's refresh field. unbind clears the parent's fields before
 * nulling refresh.
 */
package com.talvonia.tryshopping.ui.mine.mycollect;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class MyCollectBusinessFragment$$ViewBinder<T extends MyCollectBusinessFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
    target.refresh = (SwipeRefreshLayout) finder.castView(view, R.id.sr_refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.refresh = null;
  }
}
