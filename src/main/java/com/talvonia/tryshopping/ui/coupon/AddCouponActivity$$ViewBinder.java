/*
 * Binds the coupon form's views to fields of an AddCouponActivity and routes taps on some of them
 * to its handler methods. bind looks up each view by id in source, casts it to the field's type
 * and stores it on target; for tappable views it also attaches a listener that calls the matching
 * target method. unbind clears the same fields afterwards. The target's fields are only usable
 * after bind has run.
 */
package com.talvonia.tryshopping.ui.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class AddCouponActivity$$ViewBinder<T extends com.talvonia.tryshopping.ui.coupon.AddCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the text argument names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleStr'");
    target.titleStr = finder.castView(view, R.id.tv_title, "field 'titleStr'");
    view = finder.findRequiredView(source, R.id.iv_couponImg, "field 'couponImg' and method 'OnClick_CouponImg'");
    target.couponImg = finder.castView(view, R.id.iv_couponImg, "field 'couponImg'");
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick_CouponImg();
      }
    });
    // The placeholder container and the image view both open the same image picker, so either can
    // be tapped.
    view = finder.findRequiredView(source, R.id.rl_defaultImg, "field 'defaultImg' and method 'OnClick_DefaultImge'");
    target.defaultImg = finder.castView(view, R.id.rl_defaultImg, "field 'defaultImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick_DefaultImge();
      }
    });
    view = finder.findRequiredView(source, R.id.et_title, "field 'title'");
    target.title = finder.castView(view, R.id.et_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'money'");
    target.money = finder.castView(view, R.id.et_money, "field 'money'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'number'");
    target.number = finder.castView(view, R.id.et_number, "field 'number'");
    view = finder.findRequiredView(source, R.id.et_minPrice, "field 'minPrice'");
    target.minPrice = finder.castView(view, R.id.et_minPrice, "field 'minPrice'");
    view = finder.findRequiredView(source, R.id.tv_beginDate, "field 'beginDate' and method 'OnClick_BeginDate'");
    target.beginDate = finder.castView(view, R.id.tv_beginDate, "field 'beginDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick_BeginDate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_endDate, "field 'endDate' and method 'OnClick_EndDate'");
    target.endDate = finder.castView(view, R.id.tv_endDate, "field 'endDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick_EndDate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.tv_remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.iv_isCheck, "field 'isCheck' and method 'OnClick_IsCheck'");
    target.isCheck = finder.castView(view, R.id.iv_isCheck, "field 'isCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick_IsCheck();
      }
    });
    // Save is bound only for its tap, so it has no field and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_save, "method 'OnClick_Save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick_Save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners stay attached to their views.
    target.titleStr = null;
    target.couponImg = null;
    target.defaultImg = null;
    target.title = null;
    target.money = null;
    target.number = null;
    target.minPrice = null;
    target.beginDate = null;
    target.endDate = null;
    target.remark = null;
    target.isCheck = null;
  }
}
