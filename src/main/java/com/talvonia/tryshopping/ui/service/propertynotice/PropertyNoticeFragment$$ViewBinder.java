/*
 * Extends the list base binder. bind lets the parent bind its views first, then stores the
 * swipe-refresh layout and the count label on the fragment. unbind calls the parent's unbind
 * before nulling these two.
 */
package com.talvonia.tryshopping.ui.service.propertynotice;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class PropertyNoticeFragment$$ViewBinder<T extends PropertyNoticeFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent binding runs first, so inherited list fields are set before the fragment-specific
    // ones.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.sr_refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tv_dataCount, "field 'dataCount'");
    target.dataCount = finder.castView(view, R.id.tv_dataCount, "field 'dataCount'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.refresh = null;
    target.dataCount = null;
  }
}
