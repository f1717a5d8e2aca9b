/*
 * Binds TuohuoFragment's refresh layout, sort views and filter views, plus three debounced click
 * handlers, on top of the base list binder. bind calls the parent first so the list views are
 * bound too. unbind likewise clears the parent's fields before its own. The click handlers call
 * the fragment's OnClick_News, OnClick_Filter and OnClick_Price.
 */
package com.talvonia.tryshopping.ui.purchase.tuohuo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class TuohuoFragment$$ViewBinder<T extends TuohuoFragment> extends ItemListFragment$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    target.refresh = finder.castView((View) finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'"), R.id.sr_refresh, "field 'refresh'");
    View view;
    // The tv_desc_news view is looked up once and used twice: as the desc_news field and as the
    // target of the news click listener.
    view = (View) finder.findRequiredView(source, R.id.tv_desc_news, "field 'desc_news' and method 'OnClick_News'");
    target.desc_news = finder.castView(view, R.id.tv_desc_news, "field 'desc_news'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick_News();
      }
    });
    // desc_price is the tv_order_by_txt view, while the price click listener below sits on a
    // different view, tv_desc_price.
    target.desc_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_by_txt, "field 'desc_price'"), R.id.tv_order_by_txt, "field 'desc_price'");
    target.order_by_img = finder.castView((View) finder.findRequiredView(source, R.id.iv_order_by_img, "field 'order_by_img'"), R.id.iv_order_by_img, "field 'order_by_img'");
    target.filterImg = finder.castView((View) finder.findRequiredView(source, R.id.filter_img, "field 'filterImg'"), R.id.filter_img, "field 'filterImg'");
    target.filterTxt = finder.castView((View) finder.findRequiredView(source, R.id.filter_text, "field 'filterTxt'"), R.id.filter_text, "field 'filterTxt'");
    // common_filter is bound only for its click; no field holds it.
    view = (View) finder.findRequiredView(source, R.id.common_filter, "method 'OnClick_Filter'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick_Filter();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_desc_price, "method 'OnClick_Price'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick_Price();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Only fields are cleared here; the click listeners stay attached to their views.
    target.refresh = null;
    target.desc_news = null;
    target.desc_price = null;
    target.order_by_img = null;
    target.filterImg = null;
    target.filterTxt = null;
  }
}
