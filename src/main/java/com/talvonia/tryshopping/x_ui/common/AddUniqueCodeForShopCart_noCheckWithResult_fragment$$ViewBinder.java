/*
 * Connects the fragment's fields and handlers to views in its inflated layout. bind runs the
 * superclass binding first, then looks up each required view by id, stores it in the matching
 * fragment field and attaches listeners; unbind clears the same fields after the superclass clears
 * its own. Every edit to the query field calls On_TextChanged. Clicks on the add button, light
 * icon, return view and submit view all go to the single onClick method, which tells them apart by
 * view id. Because every lookup is required, a layout without one of these ids fails at bind time
 * instead of leaving a field null.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class AddUniqueCodeForShopCart_noCheckWithResult_fragment$$ViewBinder<T extends AddUniqueCodeForShopCart_noCheckWithResult_fragment> extends ItemListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the base list fragment's views first, so those are in place before this
    // fragment's fields are set.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_itemName, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tv_itemName, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.tv_specName, "field 'tvSpecName'");
    target.tvSpecName = finder.castView(view, R.id.tv_specName, "field 'tvSpecName'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.et_query, "field 'etQuery' and method 'On_TextChanged'");
    target.etQuery = finder.castView(view, R.id.et_query, "field 'etQuery'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.On_TextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    view = finder.findRequiredView(source, R.id.bt_add, "field 'bt_add' and method 'onClick'");
    target.bt_add = finder.castView(view, R.id.bt_add, "field 'bt_add'");
    // The debouncing listener drops taps that arrive right after another click, so rapid repeated
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_camera, "field 'layout_camera'");
    target.layout_camera = finder.castView(view, R.id.layout_camera, "field 'layout_camera'");
    view = finder.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'onClick'");
    target.iv_light = finder.castView(view, R.id.iv_light, "field 'iv_light'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The return and submit views are wired for clicks only and have no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields set in bind are nulled; the listeners stay attached to the views themselves.
    target.tvItemName = null;
    target.tvSpecName = null;
    target.tvQuantity = null;
    target.etQuery = null;
    target.bt_add = null;
    target.layout_camera = null;
    target.iv_light = null;
  }
}
