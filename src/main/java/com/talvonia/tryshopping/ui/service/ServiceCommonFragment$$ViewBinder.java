/*
 * Extends the list fragment's generated binder to attach ServiceCommonFragment's own views: the
 * swipe refresh layout, the sale text, the filter icon and label, and a debounced click on the
 * filter area. Both bind and unbind call the parent binder first, so the inherited list fields are
 * handled along with these.
 */
package com.talvonia.tryshopping.ui.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class ServiceCommonFragment$$ViewBinder<T extends ServiceCommonFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so inherited fields such as the list view are set before the
    // subclass fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.sr_refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tv_desc_sale, "field 'desc_Sale'");
    target.desc_Sale = finder.castView(view, R.id.tv_desc_sale, "field 'desc_Sale'");
    view = finder.findRequiredView(source, R.id.filter_img, "field 'filterImg'");
    target.filterImg = finder.castView(view, R.id.filter_img, "field 'filterImg'");
    view = finder.findRequiredView(source, R.id.filter_text, "field 'filterTxt'");
    target.filterTxt = finder.castView(view, R.id.filter_text, "field 'filterTxt'");
    // The filter area is wired only as a click target; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.common_filter, "method 'OnClick_Filter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick_Filter();
      }
    });
  }

  @Override public void unbind(T target) {
    // The base fields are cleared first, then the fields this binder set, so unbind mirrors bind.
    super.unbind(target);

    target.refresh = null;
    target.desc_Sale = null;
    target.filterImg = null;
    target.filterTxt = null;
  }
}
