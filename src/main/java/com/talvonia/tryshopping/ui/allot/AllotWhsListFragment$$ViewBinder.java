/*
 * Binds the warehouse list screen's views onto an AllotWhsListFragment: the refresh layout, the
 * search box, and the query and return icons. The parent list binder binds its own fields first.
 * Both icons send clicks to the fragment's single onClick, which tells them apart by view id.
 * Unbind clears the same four fields.
 */
package com.talvonia.tryshopping.ui.allot;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class AllotWhsListFragment$$ViewBinder<T extends AllotWhsListFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the list-level binding first, so inherited fields are set before these screen-specific
    // ones.
    super.bind(finder, target, source);

    target.layout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.sr_refresh, "field 'layout'"), R.id.sr_refresh, "field 'layout'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_query, "field 'iv_query' and method 'onClick'");
    target.iv_query = (ImageView) finder.castView(view, R.id.iv_query, "field 'iv_query'");
    // DebouncingOnClickListener drops a click that comes too soon after another, so one tap cannot
    // start two searches or two exits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onClick'");
    target.iv_return = (ImageView) finder.castView(view, R.id.iv_return, "field 'iv_return'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_Search = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_Search, "field 'et_Search'"), R.id.et_Search, "field 'et_Search'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.layout = null;
    target.iv_query = null;
    target.iv_return = null;
    target.et_Search = null;
  }
}
