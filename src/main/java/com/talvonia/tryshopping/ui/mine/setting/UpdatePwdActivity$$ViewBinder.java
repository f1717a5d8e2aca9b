/*
 * Connects UpdatePwdActivity to its layout. bind finds the mobile, new-password and confirm inputs
 * plus the tip label and assigns them to the activity's fields. Taps on the submit view go to
 * OnClick_Pwd. unbind nulls those four fields again.
 */
package com.talvonia.tryshopping.ui.mine.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class UpdatePwdActivity$$ViewBinder<T extends com.talvonia.tryshopping.ui.mine.setting.UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.et_mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.et_loginWord, "field 'loginWord'");
    target.loginWord = finder.castView(view, R.id.et_loginWord, "field 'loginWord'");
    view = finder.findRequiredView(source, R.id.et_loginWordConfirm, "field 'loginWordConfirm'");
    target.loginWordConfirm = finder.castView(view, R.id.et_loginWordConfirm, "field 'loginWordConfirm'");
    // tv_pswTip is required: findRequiredView throws if the layout lacks it, and getPwdConfig
    // later writes the rule hint into it.
    view = finder.findRequiredView(source, R.id.tv_pswTip, "field 'tv_pswTip'");
    target.tv_pswTip = finder.castView(view, R.id.tv_pswTip, "field 'tv_pswTip'");
    // Submit is only listened to, not kept, so unbind skips it.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Pwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Pwd();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mobile = null;
    target.loginWord = null;
    target.loginWordConfirm = null;
    target.tv_pswTip = null;
  }
}
