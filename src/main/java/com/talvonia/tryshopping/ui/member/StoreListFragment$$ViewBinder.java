/*
 * Binds the refresh layout and the empty-state text view that StoreListFragment needs from its
 * layout, and sets both to null again on unbind. The parent binder handles the views inherited
 * from the list base class, so each method calls it first. findRequiredView throws if either id is
 * missing from the layout.
 */
package com.talvonia.tryshopping.ui.member;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class StoreListFragment$$ViewBinder<T extends StoreListFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The parent binding runs first so the inherited list fields are set before these two.
    super.bind(finder, target, source);
    target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.sr_refresh, "field 'refreshLayout'"), R.id.sr_refresh, "field 'refreshLayout'");
    target.tv_noData = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_noData, "field 'tv_noData'"), R.id.tv_noData, "field 'tv_noData'");
  }
  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Clearing both fields lets the fragment drop its view references once the view is gone.
    target.refreshLayout = null;
    target.tv_noData = null;
  }
}
