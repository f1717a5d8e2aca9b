/*
 * Butter Knife binder that fills the view fields of an ItemListFragment from the inflated layout
 * by id and clears them again on unbind. Each findRequiredView call makes binding fail with the
 * quoted field description when the id is missing from the layout, so init_item_list and any
 * replacement layout must contain every one of these five ids.
 */
package com.talvonia.tryshopping.ui.base;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class ItemListFragment$$ViewBinder<T extends ItemListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.listView = (AbsListView) finder.castView((View) finder.findRequiredView(source, android.R.id.list, "field 'listView'"), android.R.id.list, "field 'listView'");
    target.emptyView = (View) finder.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
    target.pbLoading = (View) finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.tvEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
    target.ivError = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_error, "field 'ivError'"), R.id.iv_error, "field 'ivError'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the destroyed view hierarchy go; the fragment's show methods check
    // some of these for null.
    target.listView = null;
    target.emptyView = null;
    target.pbLoading = null;
    target.tvEmpty = null;
    target.ivError = null;
  }
}
