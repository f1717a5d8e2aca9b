/*
 * Connects ExchangeRegistrationActivity to its inflated layout. bind finds each view by resource
 * id and stores it in the matching activity field. It also attaches listeners that pass text edits
 * and clicks on to the activity's handler methods. unbind clears those field references
 * afterwards. bind must run before any field or handler on the target is used, because the fields
 * are null until then. The description string given with each lookup only labels the field or
 * method in the error raised when a required view is missing.
 */
package com.talvonia.tryshopping.ui.exchange;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class ExchangeRegistrationActivity$$ViewBinder<T extends ExchangeRegistrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is used before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_guideName, "field 'LoginName'");
    target.LoginName = finder.castView(view, R.id.tv_guideName, "field 'LoginName'");
    // The price view is found once and serves both as the field and as the source of the text
    // listener, so its description names both.
    view = finder.findRequiredView(source, R.id.et_price, "field 'price' and method 'OnClick_OnChanged'");
    target.price = finder.castView(view, R.id.et_price, "field 'price'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only afterTextChanged forwards the event, so the total is recomputed once per edit,
        // after the new text is in place; the other two callbacks stay empty.
        target.OnClick_OnChanged();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.tv_remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'total'");
    target.total = finder.castView(view, R.id.tv_total, "field 'total'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'memberName'");
    target.memberName = finder.castView(view, R.id.tv_name, "field 'memberName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'memberPhone'");
    target.memberPhone = finder.castView(view, R.id.tv_phone, "field 'memberPhone'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'memberSex'");
    target.memberSex = finder.castView(view, R.id.iv_sex, "field 'memberSex'");
    view = finder.findRequiredView(source, R.id.tv_myName, "field 'makeMember'");
    target.makeMember = finder.castView(view, R.id.tv_myName, "field 'makeMember'");
    view = finder.findRequiredView(source, R.id.tv_myPhone, "field 'makePhone'");
    target.makePhone = finder.castView(view, R.id.tv_myPhone, "field 'makePhone'");
    view = finder.findRequiredView(source, R.id.tv_myAddress, "field 'makeAddress'");
    target.makeAddress = finder.castView(view, R.id.tv_myAddress, "field 'makeAddress'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tType'");
    target.tType = finder.castView(view, R.id.tv_type, "field 'tType'");
    // Views found only for their click listeners are not stored on the target.
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a rapid double tap on submit calls OnClick_Submit once.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Submit();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_memberInfo, "method 'OnClick_MemberInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_MemberInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_make_member, "method 'OnClick_MakeMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_MakeMember();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_serviceType, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored view fields are nulled; the text watcher and click listeners stay attached
    // to their views.
    target.LoginName = null;
    target.price = null;
    target.remark = null;
    target.total = null;
    target.memberName = null;
    target.memberPhone = null;
    target.memberSex = null;
    target.makeMember = null;
    target.makePhone = null;
    target.makeAddress = null;
    target.tType = null;
  }
}
