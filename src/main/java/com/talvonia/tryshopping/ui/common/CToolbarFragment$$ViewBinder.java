/*
 * Wires the views of CToolbarFragment by id: it assigns the search field and clear icon, and
 * forwards text changes, clear taps and query taps to the fragment's methods.
 */
package com.talvonia.tryshopping.ui.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class CToolbarFragment$$ViewBinder<T extends CToolbarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every edit to the search text calls On_TextChanged, which shows or hides the clear icon.
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'On_TextChanged'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.On_TextChanged();
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    // Taps go through a debouncing listener, so quick repeat taps do not fire the handler twice.
    view = finder.findRequiredView(source, R.id.clear, "field 'clearImg' and method 'OnClick_ClearInput'");
    target.clearImg = finder.castView(view, R.id.clear, "field 'clearImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.OnClick_ClearInput();
      }
    });
    // The query button is only given a click handler; no field holds it.
    view = finder.findRequiredView(source, R.id.query, "method 'OnClick_Query'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.OnClick_Query();
      }
    });
  }

  /**
   * Releases the two view references, so the fragment must not touch search or clearImg after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.search = null;
    target.clearImg = null;
  }
}
