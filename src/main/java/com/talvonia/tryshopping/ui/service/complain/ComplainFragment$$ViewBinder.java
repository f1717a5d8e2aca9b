/*
 * Wires a ComplainFragment to its inflated layout. After the parent binder runs, it finds the
 * refresh layout and the title view by id, casts them into the fragment's fields, and routes the
 * add button's clicks to OnClick_Add through a debouncing listener. unbind clears the same two
 * fields after the parent clears its own.
 */
package com.talvonia.tryshopping.ui.service.complain;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class ComplainFragment$$ViewBinder<T extends ComplainFragment> extends ItemListFragment$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.sr_refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tv_titleName, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.tv_titleName, "field 'titleName'");
    // The add button only gets a listener and is not stored, so unbind has no field of its own to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_addBtn, "method 'OnClick_Add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Add();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.refresh = null;
    target.titleName = null;
  }
}
