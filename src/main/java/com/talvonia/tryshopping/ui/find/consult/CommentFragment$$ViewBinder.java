/*
 * Binds the comment screen's refresh layout, count label and input field after the base list
 * binder has bound its own views. Unbinding also calls the base first and then clears these three
 * fields.
 */
package com.talvonia.tryshopping.ui.find.consult;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class CommentFragment$$ViewBinder<T extends CommentFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling super first keeps the inherited list bindings in place before the three fields of
    // this screen are added.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.sr_refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'count'");
    target.count = finder.castView(view, R.id.tv_count, "field 'count'");
    view = finder.findRequiredView(source, R.id.et_context, "field 'context'");
    target.context = finder.castView(view, R.id.et_context, "field 'context'");
  }

  @Override
  public void unbind(T target) {
    // The base unbind runs before these fields are cleared, in the same order bind uses.
    super.unbind(target);
    target.refresh = null;
    target.count = null;
    target.context = null;
  }
}
