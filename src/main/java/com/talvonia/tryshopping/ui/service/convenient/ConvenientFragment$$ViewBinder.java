/*
 * Binds a ConvenientFragment's views after the parent list binder has run. The refresh layout, two
 * description text views, and the filter icon and label are found by id, cast and stored in the
 * fragment's fields. Clicks on the filter container go through a debouncing listener to
 * OnClick_Filter. unbind clears those five fields after the parent's own unbind.
 */
package com.talvonia.tryshopping.ui.service.convenient;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class ConvenientFragment$$ViewBinder<T extends ConvenientFragment> extends ItemListFragment$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView is used for every lookup, so a layout that lacks any of these ids fails
    // during bind instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.sr_refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tv_desc_sale, "field 'desc_Sale'");
    target.desc_Sale = finder.castView(view, R.id.tv_desc_sale, "field 'desc_Sale'");
    view = finder.findRequiredView(source, R.id.tv_desc_price, "field 'desc_Price'");
    target.desc_Price = finder.castView(view, R.id.tv_desc_price, "field 'desc_Price'");
    view = finder.findRequiredView(source, R.id.filter_img, "field 'filterImg'");
    target.filterImg = finder.castView(view, R.id.filter_img, "field 'filterImg'");
    view = finder.findRequiredView(source, R.id.filter_text, "field 'filterTxt'");
    target.filterTxt = finder.castView(view, R.id.filter_text, "field 'filterTxt'");
    // The filter container itself is not stored; onActivityResult changes the selected state of
    // the icon and label fields instead.
    view = finder.findRequiredView(source, R.id.common_filter, "method 'OnClick_Filter'");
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
    target.desc_Sale = null;
    target.desc_Price = null;
    target.filterImg = null;
    target.filterTxt = null;
  }
}
