/*
 * Binds ArrivalFilterFragment's own views on top of the list views its parent binder handles. bind
 * calls super.bind, then looks up the refresh layout, filter icon, filter label and count text,
 * and routes clicks on the filter area to OnClick_Filter. unbind clears the parent's fields and
 * then these four, but the click listener stays attached.
 */
package com.talvonia.tryshopping.ui.purchase.tuohuo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class ArrivalFilterFragment$$ViewBinder<T extends com.talvonia.tryshopping.ui.purchase.tuohuo.ArrivalFilterFragment>
    extends ItemListFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder,final T target,Object source) {
    // Runs first, so the base list fields are bound before the fragment's own views.
    super.bind(finder, target, source);

    View view;
    // Each lookup fails with an exception naming the field when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
    target.refresh = (SwipeRefreshLayout) finder.castView(view, R.id.sr_refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.filter_img, "field 'filterImg'");
    target.filterImg = (ImageView) finder.castView(view, R.id.filter_img, "field 'filterImg'");
    view = finder.findRequiredView(source, R.id.filter_text, "field 'filterTxt'");
    target.filterTxt = (TextView) finder.castView(view, R.id.filter_text, "field 'filterTxt'");
    view = finder.findRequiredView(source, R.id.tv_Count, "field 'count'");
    target.count = (TextView) finder.castView(view, R.id.tv_Count, "field 'count'");
    view = finder.findRequiredView(source, R.id.common_filter, "method 'OnClick_Filter'");
    // The listener is debounced, so a quick double tap opens one filter screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Filter();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.refresh = null;
    target.filterImg = null;
    target.filterTxt = null;
    target.count = null;
  }
}
