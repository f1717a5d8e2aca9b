/*
 * Looks up the fragment's title, submit bar, search box, search button and search row from the
 * inflated layout and stores them in the matching FilterSubFragment fields. It also routes clicks
 * on the search, cancel and submit views to the fragment's handlers. bind runs after the list
 * binding inherited from the parent class, and unbind releases the stored views.
 */
package com.talvonia.tryshopping.ui.common;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class FilterSubFragment$$ViewBinder<T extends FilterSubFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so the list views it handles are set before these fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout. The quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_submit, "field 'll_submit'");
    target.ll_submit = finder.castView(view, R.id.ll_submit, "field 'll_submit'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    // tv_search is both stored in a field and given a click handler, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'OnClick_Search'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // The debouncing listener blocks a quick second tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick_Search();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    // Cancel and submit are only wired to handlers and are not kept in fields.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'OnClick_Cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick_Cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick_Submit();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the stored fields are cleared. Click listeners remain attached to their views.
    target.title = null;
    target.ll_submit = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.llSearch = null;
  }
}
