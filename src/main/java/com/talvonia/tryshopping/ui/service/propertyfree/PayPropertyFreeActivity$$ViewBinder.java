/*
 * Connects PayPropertyFreeActivity's view fields and click handlers to its inflated layout. bind
 * looks up each id through the ButterKnife Finder, casts the view into the matching target field,
 * and attaches click listeners that forward taps on the three payment-method rows and the submit
 * button to the activity's handler methods. unbind clears the same nine fields so the activity
 * stops holding those views.
 */
package com.talvonia.tryshopping.ui.service.propertyfree;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class PayPropertyFreeActivity$$ViewBinder<T extends com.talvonia.tryshopping.ui.service.propertyfree.PayPropertyFreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted third argument only names the field or method in the error ButterKnife raises
    // when the id is missing from the layout, so every id here must exist in the layout or binding
    // fails.
    view = finder.findRequiredView(source, R.id.ll_items, "field 'items'");
    // castView casts to the declared type of the target field, so a layout view of another type
    // fails here rather than later in the activity.
    target.items = finder.castView(view, R.id.ll_items, "field 'items'");
    view = finder.findRequiredView(source, R.id.iv_UniCode, "field 'uniCode'");
    target.uniCode = finder.castView(view, R.id.iv_UniCode, "field 'uniCode'");
    view = finder.findRequiredView(source, R.id.iv_aliPay, "field 'aliPay'");
    target.aliPay = finder.castView(view, R.id.iv_aliPay, "field 'aliPay'");
    view = finder.findRequiredView(source, R.id.iv_weiChat, "field 'weiChat'");
    target.weiChat = finder.castView(view, R.id.iv_weiChat, "field 'weiChat'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.tv_total, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.tv_itemDate, "field 'itemDate'");
    target.itemDate = finder.castView(view, R.id.tv_itemDate, "field 'itemDate'");
    view = finder.findRequiredView(source, R.id.tv_totalMoney, "field 'totalMoneyHead'");
    target.totalMoneyHead = finder.castView(view, R.id.tv_totalMoney, "field 'totalMoneyHead'");
    view = finder.findRequiredView(source, R.id.ll_couponList, "field 'layout'");
    target.layout = finder.castView(view, R.id.ll_couponList, "field 'layout'");
    view = finder.findRequiredView(source, R.id.ll_couponParent, "field 'couponParent'");
    target.couponParent = finder.castView(view, R.id.ll_couponParent, "field 'couponParent'");
    view = finder.findRequiredView(source, R.id.ll_UniCode, "method 'OnClick_UniCode'");
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a quick double tap on a payment row calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.OnClick_UniCode();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_aliPay, "method 'OnClick_AliPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.OnClick_AliPay();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weiChat, "method 'OnClick_WeiChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.OnClick_WeiChat();
      }
    });
    // Unlike the three row handlers, the submit handler receives the tapped view as its argument.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_goPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.OnClick_goPay(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and still point at the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.items = null;
    target.uniCode = null;
    target.aliPay = null;
    target.weiChat = null;
    target.totalMoney = null;
    target.itemDate = null;
    target.totalMoneyHead = null;
    target.layout = null;
    target.couponParent = null;
  }
}
