/*
 * Wires StockAddActivity to its layout. It finds tv_info and stores it in the info field, and it
 * attaches a debounced click listener to iv_scanCode that calls OnClick_scanCode. unbind clears
 * only info; the click listener is not removed.
 */
package com.talvonia.tryshopping.ui.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class StockAddActivity$$ViewBinder<T extends StockAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_info, "field 'info'");
    target.info = finder.castView(view, R.id.tv_info, "field 'info'");
    view = finder.findRequiredView(source, R.id.iv_scanCode, "method 'OnClick_scanCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick_scanCode();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.info = null;
  }
}
