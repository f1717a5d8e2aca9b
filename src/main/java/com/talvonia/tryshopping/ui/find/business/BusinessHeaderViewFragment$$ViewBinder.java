/*
 * Binds the header's layout, image and title views into the fragment's fields. The image also gets
 * a debounced click listener that calls OnClick_Details. unbind nulls the three fields.
 */
package com.talvonia.tryshopping.ui.find.business;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class BusinessHeaderViewFragment$$ViewBinder<T extends com.talvonia.tryshopping.ui.find.business.BusinessHeaderViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_h, "field 'layout'");
    target.layout = finder.castView(view, R.id.rl_h, "field 'layout'");
    // The iv_head view fills the head field and also receives the click listener, so the detail
    // screen opens by tapping the image.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'head' and method 'OnClick_Details'");
    target.head = finder.castView(view, R.id.iv_head, "field 'head'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick_Details();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.layout = null;
    target.head = null;
    target.title = null;
  }
}
