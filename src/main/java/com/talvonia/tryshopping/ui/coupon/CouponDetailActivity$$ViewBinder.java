/*
 * Binds the coupon detail layout's views to the activity's fields and wires four click handlers,
 * then clears those fields on unbind. bind looks up each id in source through the finder and casts
 * the view to the field's type. A missing id fails the lookup, and the description string names
 * the field or method in that failure. The click listeners forward to the activity's OnClick_
 * methods. unbind nulls the twelve view fields but leaves the listeners attached.
 */
package com.talvonia.tryshopping.ui.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.widgets.RoundImageView;

public class CouponDetailActivity$$ViewBinder<T extends CouponDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the cast result is kept in a field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_headImg, "field 'headImg'");
    // castView is generic, so the same call returns an ImageView, TextView or RoundImageView to
    // match the assigned field.
    target.headImg = finder.castView(view, R.id.iv_headImg, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = finder.castView(view, R.id.tv_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'number'");
    target.number = finder.castView(view, R.id.tv_number, "field 'number'");
    view = finder.findRequiredView(source, R.id.tv_itemName, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.tv_itemName, "field 'itemName'");
    view = finder.findRequiredView(source, R.id.tv_beginDate, "field 'beginDate'");
    target.beginDate = finder.castView(view, R.id.tv_beginDate, "field 'beginDate'");
    view = finder.findRequiredView(source, R.id.tv_endDate, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.tv_endDate, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.tv_remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.tv_minPrice, "field 'minPrice'");
    target.minPrice = finder.castView(view, R.id.tv_minPrice, "field 'minPrice'");
    view = finder.findRequiredView(source, R.id.tv_sendCount, "field 'sendCount'");
    target.sendCount = finder.castView(view, R.id.tv_sendCount, "field 'sendCount'");
    view = finder.findRequiredView(source, R.id.tv_companyName, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.tv_companyName, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.iv_companyImg, "field 'companyImg'");
    target.companyImg = finder.castView(view, R.id.iv_companyImg, "field 'companyImg'");
    view = finder.findRequiredView(source, R.id.tv_manage_type, "field 'manageType'");
    target.manageType = finder.castView(view, R.id.tv_manage_type, "field 'manageType'");
    // These last four views are looked up only to attach a listener, so their descriptions say
    // "method" and no field holds them.
    view = finder.findRequiredView(source, R.id.ll_callPhone, "method 'OnClick_Phone'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured by the anonymous listener, which is why bind declares it final.
        target.OnClick_Phone();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_toWhere, "method 'OnClick_toWhere'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_toWhere();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit, "method 'OnClick_Edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Edit();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fengxiang, "method 'OnClick_Fxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Fxiang();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the listeners set in bind stay on their views and still hold
    // target.
    target.headImg = null;
    target.price = null;
    target.number = null;
    target.itemName = null;
    target.beginDate = null;
    target.endDate = null;
    target.remark = null;
    target.minPrice = null;
    target.sendCount = null;
    target.companyName = null;
    target.companyImg = null;
    target.manageType = null;
  }
}
