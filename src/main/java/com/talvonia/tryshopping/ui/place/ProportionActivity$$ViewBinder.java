/*
 * Wires the return icon of a ProportionActivity layout to the activity's onClick through a
 * debouncing listener that drops rapid repeat taps; no fields are bound, so unbind has nothing to
 * clear.
 */
package com.talvonia.tryshopping.ui.place;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class ProportionActivity$$ViewBinder<T extends ProportionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
