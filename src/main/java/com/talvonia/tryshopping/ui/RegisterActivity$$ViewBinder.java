/*
 * Connects a RegisterActivity to its register layout. bind finds each required view in source by
 * id, casts it and stores it in the activity's matching field, and attaches listeners that call
 * the activity's handler methods. The three text fields report edits after they happen, and each
 * clickable view gets a ButterKnife DebouncingOnClickListener, which ignores a click that arrives
 * while an earlier click is still being debounced. unbind clears the stored view fields of a
 * target that has been bound.
 */
package com.talvonia.tryshopping.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description when the layout has no view
    // with this id, so a missing view fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phone' and method 'OnTextChanged_ShowDel'");
    target.phone = finder.castView(view, R.id.et_phone, "field 'phone'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.OnTextChanged_ShowDel();
      }
    });
    view = finder.findRequiredView(source, R.id.et_loginPwd, "field 'pwd' and method 'OnTextChanged_isLogin'");
    target.pwd = finder.castView(view, R.id.et_loginPwd, "field 'pwd'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.OnTextChanged_isLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.et_message, "field 'message' and method 'OnTextChanged_phone_checkcode'");
    target.message = finder.castView(view, R.id.et_message, "field 'message'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.OnTextChanged_phone_checkcode();
      }
    });
    // tv_name is bound only as a field with no listener; the clickable store picker is the
    // separate id tv_shoppingName further down.
    target.shoppingName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'shoppingName'"), R.id.tv_name, "field 'shoppingName'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick_Submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Submit();
      }
    });
    target.cb_agree = finder.castView(finder.findRequiredView(source, R.id.cb_agree, "field 'cb_agree'"), R.id.cb_agree, "field 'cb_agree'");
    target.aspectIco = finder.castView(finder.findRequiredView(source, R.id.iv_t, "field 'aspectIco'"), R.id.iv_t, "field 'aspectIco'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'OnClick_SendMessage'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_SendMessage();
      }
    });
    // One tap on the delete icon calls two handler methods in order: onClick_del first, then
    // OnClick_Del.
    view = finder.findRequiredView(source, R.id.iv_del, "field 'del', method 'onClick_del', and method 'OnClick_Del'");
    target.del = finder.castView(view, R.id.iv_del, "field 'del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_del();
        target.OnClick_Del();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_showPwd, "field 'ivShowPwd' and method 'onClick_showPwd'");
    target.ivShowPwd = finder.castView(view, R.id.iv_showPwd, "field 'ivShowPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_showPwd();
      }
    });
    // Views bound only for a click handler are kept in no field, so unbind has nothing of theirs
    // to clear.
    view = finder.findRequiredView(source, R.id.tv_user_service, "method 'OnClick_tv_user_service'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_tv_user_service();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_privacy, "method 'OnClick_tv_user_privacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_tv_user_privacy();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shoppingName, "method 'OnClick_SelectStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_SelectStore();
      }
    });
  }

  /**
   * Nulls the same ten fields that bind assigned, so the target no longer holds the views; the
   * listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.phone = null;
    target.pwd = null;
    target.message = null;
    target.shoppingName = null;
    target.tv_submit = null;
    target.cb_agree = null;
    target.aspectIco = null;
    target.tvSend = null;
    target.del = null;
    target.ivShowPwd = null;
  }
}
