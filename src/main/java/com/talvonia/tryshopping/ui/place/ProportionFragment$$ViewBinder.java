/*
 * Binds the proportion fragment's views: it looks up tv_proportion and tv_staffName and assigns
 * them to the target's fields, and routes taps on tv_submit to target.onClick. unbind clears those
 * fields after the base class unbinds its own.
 */
package com.talvonia.tryshopping.ui.place;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class ProportionFragment$$ViewBinder<T extends ProportionFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_proportion, "field 'tvProportion'");
    target.tvProportion = finder.castView(view, R.id.tv_proportion, "field 'tvProportion'");
    view = finder.findRequiredView(source, R.id.tv_staffName, "field 'tvStaffName'");
    target.tvStaffName = finder.castView(view, R.id.tv_staffName, "field 'tvStaffName'");
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    // DebouncingOnClickListener ignores further taps that arrive before the current one is
    // handled, so a double tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears only the two fields this class set, after the superclass clears the list bindings.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.tvProportion = null;
    target.tvStaffName = null;
  }
}
