/*
 * Fills the authorization screen's input, label and arrow fields from the inflated layout and
 * routes three clickable views to the activity's identity, send-code and submit handlers. `bind`
 * looks each id up with `findRequiredView` and type-checks it with `castView`, so a missing or
 * wrongly typed view fails at bind time with the quoted description in the message. `unbind`
 * clears the five view fields but leaves the click listeners on their views.
 */
package com.talvonia.tryshopping.ui.mine.attestation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class AccreditAttestationActivity$$ViewBinder<T extends AccreditAttestationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message raised when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.et_userName, "field 'userName'");
    target.userName = (EditText) finder.castView(view, R.id.et_userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phone'");
    target.phone = (EditText) finder.castView(view, R.id.et_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.et_message, "field 'message'");
    target.message = (EditText) finder.castView(view, R.id.et_message, "field 'message'");
    view = finder.findRequiredView(source, R.id.tv_accredit, "field 'accredit'");
    target.accredit = (TextView) finder.castView(view, R.id.tv_accredit, "field 'accredit'");
    view = finder.findRequiredView(source, R.id.iv_t, "field 'tvt'");
    target.tvt = (ImageView) finder.castView(view, R.id.iv_t, "field 'tvt'");
    view = finder.findRequiredView(source, R.id.ll_selectIdentity, "method 'OnClick_Identity'");
    // ButterKnife's debouncing listener drops further clicks arriving in quick succession, so a
    // double tap opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Identity();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "method 'OnClick_Send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Send();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the activity must not touch these views after unbind.
    target.userName = null;
    target.phone = null;
    target.message = null;
    target.accredit = null;
    target.tvt = null;
  }
}
