/*
 * Binds the ServiceFragment layout to its target fragment. bind looks up three views and stores
 * them in the fragment's fields. It then hooks eight more views to the fragment's OnClick_*
 * methods through debouncing click listeners. unbind later clears only the three stored fields.
 * Each lookup goes through findRequiredView, so every id here must exist in the inflated layout
 * for binding to succeed.
 */
package com.talvonia.tryshopping.ui.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each field assignment or listener setup must come
    // right after its own findRequiredView call.
    View view;
    view = finder.findRequiredView(source, R.id.ll_tuiJian, "field 'tuiJian'");
    target.tuiJian = finder.castView(view, R.id.ll_tuiJian, "field 'tuiJian'");
    view = finder.findRequiredView(source, R.id._ll_statusService, "field 'layoutStatusHeight'");
    target.layoutStatusHeight = finder.castView(view, R.id._ll_statusService, "field 'layoutStatusHeight'");
    view = finder.findRequiredView(source, R.id.sv_service, "field 'serviceScrollView'");
    target.serviceScrollView = finder.castView(view, R.id.sv_service, "field 'serviceScrollView'");
    // Click-only bindings keep no reference in the fragment, so unbind has nothing to clear for
    // them and the listeners stay on the views.
    view = finder.findRequiredView(source, R.id.ll_propertynotice, "method 'OnClick_Notice'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not start the same
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Notice();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_propertyFree, "method 'OnClick_Free'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Free();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_repair, "method 'OnClick_Repair'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Repair();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_complain, "method 'OnClick_Complain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Complain();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_delivery, "method 'OnClick_Delivery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Delivery();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_credit, "method 'OnClick_Credit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Credit();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_food, "method 'OnClick_Food'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Food();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_convenient, "method 'OnClick_Convenient'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Convenient();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three field bindings are nulled, so the fragment can no longer reach those views
    // once unbind has run.
    target.tuiJian = null;
    target.layoutStatusHeight = null;
    target.serviceScrollView = null;
  }
}
