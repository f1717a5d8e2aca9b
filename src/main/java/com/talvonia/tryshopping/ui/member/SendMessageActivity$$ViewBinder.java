/*
 * Binds the message screen's selected-count label and message field to the activity and routes
 * clicks on the submit view to onClick_submit.
 */
package com.talvonia.tryshopping.ui.member;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class SendMessageActivity$$ViewBinder<T extends SendMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_selectedNum, "field 'tvSelectedNum'");
    target.tvSelectedNum = (TextView) finder.castView(view, R.id.tv_selectedNum, "field 'tvSelectedNum'");
    view = finder.findRequiredView(source, R.id.et_message, "field 'etMessage'");
    target.etMessage = (EditText) finder.castView(view, R.id.et_message, "field 'etMessage'");
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick_submit'");
    // The debouncing listener ignores clicks that arrive in quick succession, so rapid taps
    // trigger one submit rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick_submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvSelectedNum = null;
    target.etMessage = null;
  }
}
