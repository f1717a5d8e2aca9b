/*
 * Looks up the title view of the source screen and stores it on the activity. Taps on the title,
 * debounced against rapid repeats, go to the activity's method that opens the type menu; unbind
 * clears the field.
 */
package com.talvonia.tryshopping.ui.find.source_of_goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class SourceActivity$$ViewBinder<T extends com.talvonia.tryshopping.ui.find.source_of_goods.SourceActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title' and method 'OnClick_More'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_More();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
  }
}
