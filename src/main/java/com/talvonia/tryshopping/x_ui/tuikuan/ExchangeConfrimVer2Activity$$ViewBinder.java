/*
 * Connects an ExchangeConfrimVer2Activity's views to its fields and its click handler. bind looks
 * up each view by id in source, casts it to the field's type and assigns it. On the clickable ids
 * it attaches a DebouncingOnClickListener that forwards to target.onClick. unbind clears the same
 * fields again, so bind must run before the activity reads any of them, and after unbind they are
 * null.
 */
package com.talvonia.tryshopping.x_ui.tuikuan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;

public class ExchangeConfrimVer2Activity$$ViewBinder<T extends com.talvonia.tryshopping.x_ui.tuikuan.ExchangeConfrimVer2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // id here must exist in the bound layout; the quoted text is used only in that message.
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'gName'");
    // castView casts to the field's declared type, so a view of another widget class fails here
    // with the same field name in the error.
    target.gName = finder.castView(view, R.id.tv_userName, "field 'gName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_returnType, "field 'tvReturnType'");
    target.tvReturnType = finder.castView(view, R.id.tv_returnType, "field 'tvReturnType'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_moneyCount, "field 'tvMoneyCount'");
    target.tvMoneyCount = finder.castView(view, R.id.tv_moneyCount, "field 'tvMoneyCount'");
    // ll_notMember, like ll_selectUser below, is both kept in a field and clickable, which is why
    // the description names the field and the method.
    view = finder.findRequiredView(source, R.id.ll_notMember, "field 'llNotMember' and method 'onClick'");
    target.llNotMember = finder.castView(view, R.id.ll_notMember, "field 'llNotMember'");
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.ll_memberInfo, "field 'llMemberInfo'");
    target.llMemberInfo = finder.castView(view, R.id.ll_memberInfo, "field 'llMemberInfo'");
    view = finder.findRequiredView(source, R.id.ll_saleMember, "field 'llSaleMember'");
    target.llSaleMember = finder.castView(view, R.id.ll_saleMember, "field 'llSaleMember'");
    view = finder.findRequiredView(source, R.id.ll_selectUser, "field 'llSelectUser' and method 'onClick'");
    target.llSelectUser = finder.castView(view, R.id.ll_selectUser, "field 'llSelectUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_returnDiscount, "field 'll_returnDiscount'");
    target.ll_returnDiscount = finder.castView(view, R.id.ll_returnDiscount, "field 'll_returnDiscount'");
    view = finder.findRequiredView(source, R.id.ll_use, "field 'll_use'");
    target.ll_use = finder.castView(view, R.id.ll_use, "field 'll_use'");
    view = finder.findRequiredView(source, R.id.ll_give, "field 'll_give'");
    target.ll_give = finder.castView(view, R.id.ll_give, "field 'll_give'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.st_give, "field 'stGive'");
    target.stGive = finder.castView(view, R.id.st_give, "field 'stGive'");
    view = finder.findRequiredView(source, R.id.st_use, "field 'stUse'");
    target.stUse = finder.castView(view, R.id.st_use, "field 'stUse'");
    view = finder.findRequiredView(source, R.id.listview_refundDeposit, "field 'listview_refundDeposit'");
    target.listview_refundDeposit = finder.castView(view, R.id.listview_refundDeposit, "field 'listview_refundDeposit'");
    view = finder.findRequiredView(source, R.id.ll_refundDeposit, "field 'll_refundDeposit'");
    target.ll_refundDeposit = finder.castView(view, R.id.ll_refundDeposit, "field 'll_refundDeposit'");
    // These four ids are click targets only: no field keeps them, so unbind has nothing to clear
    // for them, and target.onClick must tell them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_selectMember, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_reason, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all 18 fields that bind set, so the activity stops referencing the views; the click
   * listeners stay on the views and still hold target.
   */
  @Override public void unbind(T target) {
    target.gName = null;
    target.tvType = null;
    target.tvReturnType = null;
    target.tv_number = null;
    target.tvMoneyCount = null;
    target.llNotMember = null;
    target.tvRemark = null;
    target.llMemberInfo = null;
    target.llSaleMember = null;
    target.llSelectUser = null;
    target.ll_returnDiscount = null;
    target.ll_use = null;
    target.ll_give = null;
    target.scrollView = null;
    target.stGive = null;
    target.stUse = null;
    target.listview_refundDeposit = null;
    target.ll_refundDeposit = null;
  }
}
