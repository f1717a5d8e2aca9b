/*
 * Binds RePairFragment's views on top of what ItemListFragment$$ViewBinder binds. bind calls the
 * parent first, then stores the swipe-refresh layout and title, and sends debounced taps on the
 * add button to OnClick_Add. unbind likewise clears the parent's fields before nulling its own
 * two.
 */
package com.talvonia.tryshopping.ui.service.repair;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

/**
 * 物业报修
 */
public class RePairFragment$$ViewBinder<T extends RePairFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.sr_refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tv_titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.tv_titleName, "field 'titleName'");
    // The add button only receives a listener and is not stored, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.iv_addBtn, "method 'OnClick_Add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.OnClick_Add();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.refresh = null;
    target.titleName = null;
  }
}
