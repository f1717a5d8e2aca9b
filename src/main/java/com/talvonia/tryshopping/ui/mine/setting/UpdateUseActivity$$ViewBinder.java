/*
 * Binds UpdateUseActivity's title label, text input and clear icon. Every edit to the input calls
 * OnChange, a tap on the clear icon calls OnClick_Del, and a tap on the add view calls
 * OnClick_Add. unbind nulls the three stored views.
 */
package com.talvonia.tryshopping.ui.mine.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class UpdateUseActivity$$ViewBinder<T extends com.talvonia.tryshopping.ui.mine.setting.UpdateUseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.tv_title, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'contentStr' and method 'OnChange'");
    target.contentStr = finder.castView(view, R.id.et_content, "field 'contentStr'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only this callback forwards, and it runs after each edit, so OnChange sees the new
      // contents.
      @Override
      public void afterTextChanged(Editable p0) {
        target.OnChange();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del, "field 'del' and method 'OnClick_Del'");
    target.del = finder.castView(view, R.id.iv_del, "field 'del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Del();
      }
    });
    // The add view is not stored, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_Add, "method 'OnClick_Add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Add();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.contentStr = null;
    target.del = null;
  }
}
