/*
 * Wires the trades list fragment's views after the base list binder has bound its own, and
 * attaches a debounced click on the filter area that calls back into the fragment. The unbind path
 * runs the base class first and then clears the same five view fields, so the fragment keeps no
 * view references once released.
 */
package com.talvonia.tryshopping.ui.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class TradesFragment$$ViewBinder<T extends TradesFragment> extends ItemListFragment$$ViewBinder<T> {
  /**
   * The base binder runs first so list-level views are bound before these fields. Each
   * findRequiredView throws if its id is missing from the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_noData, "field 'tv_noData'");
    target.tv_noData = finder.castView(view, R.id.tv_noData, "field 'tv_noData'");
    view = finder.findRequiredView(source, R.id.filter_img, "field 'filterImg'");
    target.filterImg = finder.castView(view, R.id.filter_img, "field 'filterImg'");
    view = finder.findRequiredView(source, R.id.filter_text, "field 'filterTxt'");
    target.filterTxt = finder.castView(view, R.id.filter_text, "field 'filterTxt'");
    view = finder.findRequiredView(source, R.id.common_filter, "method 'OnClick_Filter'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap opens
    // the filter screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.OnClick_Filter();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.tvCount = null;
    target.tvTotal = null;
    target.tv_noData = null;
    target.filterImg = null;
    target.filterTxt = null;
  }
}
