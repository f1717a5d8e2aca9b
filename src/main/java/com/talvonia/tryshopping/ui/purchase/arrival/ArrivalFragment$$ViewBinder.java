/*
 * Binds the sort and filter header views of an ArrivalFragment on top of what the ItemListFragment
 * binder already binds, and routes header clicks to the fragment. Three click targets are wired:
 * tv_desc_news to OnClick_News, common_filter to OnClick_Filter and tv_desc_price to
 * OnClick_Price. unbind first lets the parent release its fields, then nulls the six fields set
 * here.
 */
package com.talvonia.tryshopping.ui.purchase.arrival;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class ArrivalFragment$$ViewBinder<T extends ArrivalFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so the inherited list fields are in place before these are
    // added.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.sr_refresh, "field 'refresh'");
    // This view is both stored in desc_news and given a click handler, which is why the
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.tv_desc_news, "field 'desc_news' and method 'OnClick_News'");
    target.desc_news = finder.castView(view, R.id.tv_desc_news, "field 'desc_news'");
    // DebouncingOnClickListener ignores a click that comes right after another, so quick repeated
    // taps do not start several sort requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick_News();
      }
    });
    // desc_price holds tv_order_by_txt, while the price click handler is set on tv_desc_price
    // further down.
    view = finder.findRequiredView(source, R.id.tv_order_by_txt, "field 'desc_price'");
    target.desc_price = finder.castView(view, R.id.tv_order_by_txt, "field 'desc_price'");
    view = finder.findRequiredView(source, R.id.iv_order_by_img, "field 'order_by_img'");
    target.order_by_img = finder.castView(view, R.id.iv_order_by_img, "field 'order_by_img'");
    view = finder.findRequiredView(source, R.id.filter_img, "field 'filterImg'");
    target.filterImg = finder.castView(view, R.id.filter_img, "field 'filterImg'");
    view = finder.findRequiredView(source, R.id.filter_text, "field 'filterTxt'");
    target.filterTxt = finder.castView(view, R.id.filter_text, "field 'filterTxt'");
    // Only the click is bound for common_filter; the view itself is not kept in any field.
    view = finder.findRequiredView(source, R.id.common_filter, "method 'OnClick_Filter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick_Filter();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_desc_price, "method 'OnClick_Price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick_Price();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.refresh = null;
    target.desc_news = null;
    target.desc_price = null;
    target.order_by_img = null;
    target.filterImg = null;
    target.filterTxt = null;
  }
}
