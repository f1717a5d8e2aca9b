/*
 * Connects the payment-type screen's layout to PayTypeActivity through ButterKnife. bind looks up
 * each required view in the source by id and casts it into the matching field of the target. For
 * clickable rows, bind also attaches a debouncing listener that forwards the clicked view to the
 * target's single onClick(View). unbind later clears the same fields so the activity no longer
 * holds its views. bind must run before any of those fields are read, and after unbind they are
 * all null again.
 */
package com.talvonia.tryshopping.x_ui.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

/**
 * T is bounded by PayTypeActivity so the binder can write that activity's view fields directly,
 * which means those fields cannot be private.
 */
public class PayTypeActivity$$ViewBinder<T extends PayTypeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which in ButterKnife fails with an error containing the
   * description string when the id is missing from the source, so every id below must exist in the
   * layout; castView likewise fails if the view is not of the field's type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and onClick, so a missing id reports that both bindings
    // depend on it.
    view = (View) finder.findRequiredView(source, R.id.ll_shaohou, "field 'llShaohou' and method 'onClick'");
    target.llShaohou = finder.castView(view, R.id.ll_shaohou, "field 'llShaohou'");
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
    // previous click has been handled on the main thread, so a quick double tap on a payment row
    // is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards to the same target.onClick; the passed View is the clicked row, which
        // is what lets one handler serve all of them.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_chuzhika, "field 'llChuzhika' and method 'onClick'");
    target.llChuzhika = finder.castView(view, R.id.ll_chuzhika, "field 'llChuzhika'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The balance and amount text views are bound as fields only and get no click listener, so
    // their error descriptions name just the field.
    view = (View) finder.findRequiredView(source, R.id.tv_mCardBalance, "field 'tvMCardBalance'");
    target.tvMCardBalance = finder.castView(view, R.id.tv_mCardBalance, "field 'tvMCardBalance'");
    view = (View) finder.findRequiredView(source, R.id.tv_totalMoney, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_totalMoney, "field 'tvTotalMoney'");
    view = (View) finder.findRequiredView(source, R.id.tv_sCardBalance, "field 'tvSCardBalance'");
    target.tvSCardBalance = finder.castView(view, R.id.tv_sCardBalance, "field 'tvSCardBalance'");
    view = (View) finder.findRequiredView(source, R.id.ll_fuwuka, "field 'llFuwuka' and method 'onClick'");
    target.llFuwuka = finder.castView(view, R.id.ll_fuwuka, "field 'llFuwuka'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_xianjing, "field 'llXianjing' and method 'onClick'");
    target.llXianjing = finder.castView(view, R.id.ll_xianjing, "field 'llXianjing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_shangmi, "field 'll_shangmi' and method 'onClick'");
    target.ll_shangmi = finder.castView(view, R.id.ll_shangmi, "field 'll_shangmi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_shuaka, "field 'llShuaka' and method 'onClick'");
    target.llShuaka = finder.castView(view, R.id.ll_shuaka, "field 'llShuaka'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onClick'");
    target.llWeixin = finder.castView(view, R.id.ll_weixin, "field 'llWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onClick'");
    target.llZhifubao = finder.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_fanshao, "field 'll_fanshao' and method 'onClick'");
    target.ll_fanshao = finder.castView(view, R.id.ll_fanshao, "field 'll_fanshao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_jifen, "field 'll_jifen' and method 'onClick'");
    target.ll_jifen = finder.castView(view, R.id.ll_jifen, "field 'll_jifen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_daishou, "field 'llDaishou' and method 'onClick'");
    target.llDaishou = finder.castView(view, R.id.ll_daishou, "field 'llDaishou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_havePay, "field 'tvHavePay'");
    target.tvHavePay = finder.castView(view, R.id.tv_havePay, "field 'tvHavePay'");
    view = (View) finder.findRequiredView(source, R.id.tv_notPay, "field 'tvNotPay'");
    target.tvNotPay = finder.castView(view, R.id.tv_notPay, "field 'tvNotPay'");
    view = (View) finder.findRequiredView(source, R.id.tv_moling, "field 'tv_moling'");
    target.tv_moling = finder.castView(view, R.id.tv_moling, "field 'tv_moling'");
    view = (View) finder.findRequiredView(source, R.id.ll_payinfo, "field 'llPayinfo'");
    target.llPayinfo = finder.castView(view, R.id.ll_payinfo, "field 'llPayinfo'");
    view = (View) finder.findRequiredView(source, R.id.ll_shitika, "field 'll_shitika' and method 'onClick'");
    target.ll_shitika = finder.castView(view, R.id.ll_shitika, "field 'll_shitika'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_shitiquan, "field 'll_shitiquan' and method 'onClick'");
    target.ll_shitiquan = finder.castView(view, R.id.ll_shitiquan, "field 'll_shitiquan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // scrollView is the last field bound; iv_return follows with a listener but no field, so
    // nothing refers to it after bind and unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = (View) finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the 21 fields bound above, in the same order; the click listeners stay
    // attached to the views, and iv_return is absent because it never had a field.
    target.llShaohou = null;
    target.llChuzhika = null;
    target.tvMCardBalance = null;
    target.tvTotalMoney = null;
    target.tvSCardBalance = null;
    target.llFuwuka = null;
    target.llXianjing = null;
    target.ll_shangmi = null;
    target.llShuaka = null;
    target.llWeixin = null;
    target.llZhifubao = null;
    target.ll_fanshao = null;
    target.ll_jifen = null;
    target.llDaishou = null;
    target.tvHavePay = null;
    target.tvNotPay = null;
    target.tv_moling = null;
    target.llPayinfo = null;
    target.ll_shitika = null;
    target.ll_shitiquan = null;
    target.scrollView = null;
  }
}
