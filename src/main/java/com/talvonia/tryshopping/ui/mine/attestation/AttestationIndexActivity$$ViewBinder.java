/*
 * Routes the two option rows on the verification-method screen to `OnClick_DZ` and `OnClick_DZHU`,
 * failing at bind time if either id is missing. `unbind` has nothing to clear because no fields
 * are bound.
 */
package com.talvonia.tryshopping.ui.mine.attestation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class AttestationIndexActivity$$ViewBinder<T extends AttestationIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_attestationDZ, "method 'OnClick_DZ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_DZ();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_attestationDZHU, "method 'OnClick_DZHU'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_DZHU();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
