/*
 * Binds the sr_refresh SwipeRefreshLayout into TrainFragment's refresh field, on top of what the
 * parent list binder binds. On unbind it nulls that field after the parent has cleared its own
 * fields.
 */
package com.talvonia.tryshopping.ui.find.train;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class TrainFragment$$ViewBinder<T extends TrainFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Binding fails with this description if the layout has no sr_refresh view.
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.sr_refresh, "field 'refresh'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.refresh = null;
  }
}
