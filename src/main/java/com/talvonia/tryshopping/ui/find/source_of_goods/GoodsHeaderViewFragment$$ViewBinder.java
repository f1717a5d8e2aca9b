/*
 * Wires the header fragment's views: it looks up the image, title and container views in the
 * inflated source and stores them on the fragment's fields. Taps on the image call the fragment's
 * detail handler, and unbind clears all three fields again.
 */
package com.talvonia.tryshopping.ui.find.source_of_goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class GoodsHeaderViewFragment$$ViewBinder<T extends com.talvonia.tryshopping.ui.find.source_of_goods.GoodsHeaderViewFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'head' and method 'OnClick_Details'");
    target.head = finder.castView(view, R.id.iv_head, "field 'head'");
    // The debouncing listener ignores repeated taps arriving in quick succession, so one tap opens
    // the detail screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Details();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rl_h, "field 'layout'");
    target.layout = finder.castView(view, R.id.rl_h, "field 'layout'");
  }

  @Override
  public void unbind(T target) {
    target.head = null;
    target.title = null;
    target.layout = null;
  }
}
