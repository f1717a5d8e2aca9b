/*
 * Binds CouponCancalActivity's views into its fields and sends clicks on five of them (tv_send,
 * the two check-type rows, the scan icon and tv_submit) to the activity's single onClick. The bind
 * step looks up each id in the source, casts the view where the field has a narrower type, and
 * attaches a DebouncingOnClickListener, which drops rapid repeat taps. The unbind step nulls the
 * same fields afterwards.
 */
package com.talvonia.tryshopping.ui.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class CouponCancalActivity$$ViewBinder<T extends CouponCancalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and method that need this id, and findRequiredView
    // uses it in the error it throws when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fields with no click handler are looked up and cast in a single expression, so the shared
    // view variable is not reused for them.
    target.et_message = finder.castView(finder.findRequiredView(source, R.id.et_message, "field 'et_message'"), R.id.et_message, "field 'et_message'");
    view = finder.findRequiredView(source, R.id.layout_sjCheckCode, "field 'layout_sjCheckCode' and method 'onClick'");
    // The field is a plain View, so no cast is needed here.
    target.layout_sjCheckCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_memberQrCode, "field 'layout_memberQrCode' and method 'onClick'");
    target.layout_memberQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_sjCheckCode = finder.castView(finder.findRequiredView(source, R.id.iv_sjCheckCode, "field 'iv_sjCheckCode'"), R.id.iv_sjCheckCode, "field 'iv_sjCheckCode'");
    target.iv_memberQrCode = finder.castView(finder.findRequiredView(source, R.id.iv_memberQrCode, "field 'iv_memberQrCode'"), R.id.iv_memberQrCode, "field 'iv_memberQrCode'");
    view = finder.findRequiredView(source, R.id.iv_scanMemberQrCode, "field 'iv_scanMemberQrCode' and method 'onClick'");
    target.iv_scanMemberQrCode = finder.castView(view, R.id.iv_scanMemberQrCode, "field 'iv_scanMemberQrCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_sendCode = finder.castView(finder.findRequiredView(source, R.id.ll_sendCode, "field 'll_sendCode'"), R.id.ll_sendCode, "field 'll_sendCode'");
    // tv_submit only gets a click listener; no field holds it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears exactly the eight fields that bind assigned; the click listeners stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.tvSend = null;
    target.et_message = null;
    target.layout_sjCheckCode = null;
    target.layout_memberQrCode = null;
    target.iv_sjCheckCode = null;
    target.iv_memberQrCode = null;
    target.iv_scanMemberQrCode = null;
    target.ll_sendCode = null;
  }
}
