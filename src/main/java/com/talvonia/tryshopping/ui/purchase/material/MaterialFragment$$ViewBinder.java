/*
 * Connects the views of a MaterialFragment layout to its fields and handlers through ButterKnife's
 * Finder, after the parent binder has bound the inherited list views. Some ids are both stored in
 * a field and given a listener, some are only stored, and some only get a listener that calls a
 * no-argument method on the target. Because only the stored views are cleared in unbind, views
 * that carry just a listener need no cleanup here.
 */
package com.talvonia.tryshopping.ui.purchase.material;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class MaterialFragment$$ViewBinder<T extends com.talvonia.tryshopping.ui.purchase.material.MaterialFragment> extends com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the fields inherited from the item-list base are set before
    // this class's views are bound.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the description
    // string names the field or method in that error, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.sr_refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.clear, "field 'clearImg' and method 'OnClick_ClearInput'");
    target.clearImg = finder.castView(view, R.id.clear, "field 'clearImg'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // the clear icon calls OnClick_ClearInput once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick_ClearInput();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_news, "field 'news_desc' and method 'OnClick_News'");
    target.news_desc = finder.castView(view, R.id.tv_news, "field 'news_desc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick_News();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sale, "field 'sale_desc' and method 'OnClick_Sale'");
    target.sale_desc = finder.castView(view, R.id.tv_sale, "field 'sale_desc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick_Sale();
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'queryText' and method 'On_TextChanged'");
    target.queryText = finder.castView(view, R.id.et_search, "field 'queryText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
        CharSequence p0, 
        int p1, 
        int p2, 
        int p3
      ) {
        // This runs on every change, including setText("") from OnClick_ClearInput and the scanned
        // code from onActivityResult, so the clear icon's visibility follows both.
        target.On_TextChanged();
      }

      @Override public void beforeTextChanged(
        CharSequence p0, 
        int p1, 
        int p2, 
        int p3
      ) {
      }

      @Override public void afterTextChanged(
        Editable p0
      ) {
      }
    });
    // The price label and the arrow image are stored only to be recolored and swapped, while the
    // price click is attached to the separate tv_desc_price view further down.
    view = finder.findRequiredView(source, R.id.tv_order_by_txt, "field 'price_desc'");
    target.price_desc = finder.castView(view, R.id.tv_order_by_txt, "field 'price_desc'");
    view = finder.findRequiredView(source, R.id.iv_order_by_img, "field 'order_by_img'");
    target.order_by_img = finder.castView(view, R.id.iv_order_by_img, "field 'order_by_img'");
    view = finder.findRequiredView(source, R.id.filter_img, "field 'filterImg'");
    target.filterImg = finder.castView(view, R.id.filter_img, "field 'filterImg'");
    view = finder.findRequiredView(source, R.id.filter_text, "field 'filterTxt'");
    target.filterTxt = finder.castView(view, R.id.filter_text, "field 'filterTxt'");
    // The views from here to the end have no field and only forward clicks to the named method.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'OnClick_Return'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick_Return();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_addBtn, "method 'OnClick_ADDGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick_ADDGoods();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_desc_price, "method 'OnClick_Price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick_Price();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_query, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scanCode, "method 'OnClick_scanCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick_scanCode();
      }
    });
    view = finder.findRequiredView(source, R.id.common_filter, "method 'OnClick_Filter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick_Filter();
      }
    });
  }

  @Override public void unbind(T target) {
    // The parent is unbound first, and then only the fields set in bind are nulled. The listeners
    // stay attached to their views.
    super.unbind(target);

    target.refresh = null;
    target.clearImg = null;
    target.news_desc = null;
    target.sale_desc = null;
    target.queryText = null;
    target.price_desc = null;
    target.order_by_img = null;
    target.filterImg = null;
    target.filterTxt = null;
  }
}
