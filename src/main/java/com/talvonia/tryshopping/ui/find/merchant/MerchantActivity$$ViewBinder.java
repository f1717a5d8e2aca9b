/*
 * Binds MerchantActivity's title field and attaches debouncing click handlers: tapping the title
 * calls OnClick_More to open the type menu, and tapping tv_new calls OnClick_News. unbind clears
 * only title, the one view held in a field.
 */
package com.talvonia.tryshopping.ui.find.merchant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class MerchantActivity$$ViewBinder<T extends MerchantActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title' and method 'OnClick_More'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick_More();
        }
      });
    // tv_new is bound only for its click handler and kept in no field.
    view = finder.findRequiredView(source, R.id.tv_new, "method 'OnClick_News'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick_News();
        }
      });
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
