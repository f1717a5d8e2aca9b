/*
 * Wires ServiceCommonDetailActivity to its layout. bind looks up each required view, stores it in
 * the matching activity field and attaches a debounced click listener for each of the four click
 * handlers. unbind clears the stored view fields but leaves the listeners on the views.
 */
package com.talvonia.tryshopping.ui.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

/**
 * The generic bound T lets the same binder serve the detail activity and any subclass of it.
 */
public class ServiceCommonDetailActivity$$ViewBinder<T extends ServiceCommonDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once the activity's layout exists; source is the root that finder searches for views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in that error, so renaming a layout id breaks binding at once rather than leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.iv_headImg, "field 'headImg'");
    // castView casts to the field's declared type, so a layout element of the wrong widget class
    // fails here.
    target.headImg = finder.castView(view, R.id.iv_headImg, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.piv_logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.piv_logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'intro'");
    target.intro = finder.castView(view, R.id.tv_intro, "field 'intro'");
    view = finder.findRequiredView(source, R.id.tv_linkName, "field 'linkName'");
    target.linkName = finder.castView(view, R.id.tv_linkName, "field 'linkName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.tv_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'address'");
    target.address = finder.castView(view, R.id.tv_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'zan'");
    target.zan = finder.castView(view, R.id.iv_zan, "field 'zan'");
    view = finder.findRequiredView(source, R.id.wv_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.ll_attention, "method 'OnClick_attention'");
    // ButterKnife's debouncing listener ignores a second click that comes before the first has
    // been handled, which prevents double requests from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Each listener just forwards to the activity method, so the handlers must stay
        // non-private.
        target.OnClick_attention();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fengxiang, "method 'OnClick_FengXiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick_FengXiang();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_callPhone, "method 'OnClick_Phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick_Phone();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_toWhere, "method 'OnClick_toWhere'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick_toWhere();
      }
    });
  }

  /**
   * Nulls the view fields so the binder holds no views after unbinding; the click listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.headImg = null;
    target.logo = null;
    target.title = null;
    target.intro = null;
    target.linkName = null;
    target.phone = null;
    target.address = null;
    target.zan = null;
    target.webView = null;
  }
}
