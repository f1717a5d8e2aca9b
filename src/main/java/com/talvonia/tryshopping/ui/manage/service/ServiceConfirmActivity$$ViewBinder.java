/*
 * Connects ServiceConfirmActivity to its layout through ButterKnife. bind looks up each view id in
 * source, casts it to the type of the matching activity field and stores it there, then attaches
 * click handlers for the back and submit controls. unbind clears the stored fields again. The
 * id-to-field pairs must agree with the @Bind annotations in the activity, and bind has to run
 * after the layout is inflated, because every lookup is a required one.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class ServiceConfirmActivity$$ViewBinder<T extends ServiceConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description when the id is absent from
   * source, so one missing view in the layout stops the whole bind. castView then converts the
   * view to the field's declared type; for example, et_price is stored as an EditText in price.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_price, "field 'price'");
    target.price = finder.castView(view, R.id.et_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'remark'");
    target.remark = finder.castView(view, R.id.tv_desc, "field 'remark'");
    view = finder.findRequiredView(source, R.id.tv_loginName, "field 'loginName'");
    target.loginName = finder.castView(view, R.id.tv_loginName, "field 'loginName'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'memberName'");
    target.memberName = finder.castView(view, R.id.tv_name, "field 'memberName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'memberPhone'");
    target.memberPhone = finder.castView(view, R.id.tv_phone, "field 'memberPhone'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'memberSex'");
    target.memberSex = finder.castView(view, R.id.iv_sex, "field 'memberSex'");
    view = finder.findRequiredView(source, R.id.tv_myName, "field 'makeMember'");
    target.makeMember = finder.castView(view, R.id.tv_myName, "field 'makeMember'");
    view = finder.findRequiredView(source, R.id.tv_myPhone, "field 'makePhone'");
    target.makePhone = finder.castView(view, R.id.tv_myPhone, "field 'makePhone'");
    view = finder.findRequiredView(source, R.id.tv_myAddress, "field 'makeAddress'");
    target.makeAddress = finder.castView(view, R.id.tv_myAddress, "field 'makeAddress'");
    view = finder.findRequiredView(source, R.id.iv_member_detail, "field 'memberDetail'");
    target.memberDetail = finder.castView(view, R.id.iv_member_detail, "field 'memberDetail'");
    view = finder.findRequiredView(source, R.id.iv_address_manage, "field 'addressManage'");
    target.addressManage = finder.castView(view, R.id.iv_address_manage, "field 'addressManage'");
    view = finder.findRequiredView(source, R.id.tv_docNum, "field 'docNum'");
    target.docNum = finder.castView(view, R.id.tv_docNum, "field 'docNum'");
    view = finder.findRequiredView(source, R.id.tv_orderStatus, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.tv_orderStatus, "field 'orderStatus'");
    // Ids and field names are paired as the activity declares them: tv_deliveryStatus fills
    // serviceType, and tv_installStatus fills status.
    view = finder.findRequiredView(source, R.id.tv_deliveryStatus, "field 'serviceType'");
    target.serviceType = finder.castView(view, R.id.tv_deliveryStatus, "field 'serviceType'");
    view = finder.findRequiredView(source, R.id.tv_installStatus, "field 'status'");
    target.status = finder.castView(view, R.id.tv_installStatus, "field 'status'");
    view = finder.findRequiredView(source, R.id.tv_sname, "field 'sourcename'");
    target.sourcename = finder.castView(view, R.id.tv_sname, "field 'sourcename'");
    view = finder.findRequiredView(source, R.id.tv_buyDate, "field 'buyDate'");
    target.buyDate = finder.castView(view, R.id.tv_buyDate, "field 'buyDate'");
    view = finder.findRequiredView(source, R.id.tv_guideName, "field 'guideName'");
    target.guideName = finder.castView(view, R.id.tv_guideName, "field 'guideName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_registerMoney, "field 'registerMoney'");
    target.registerMoney = finder.castView(view, R.id.tv_registerMoney, "field 'registerMoney'");
    view = finder.findRequiredView(source, R.id.tv_payStatus, "field 'payStatus'");
    target.payStatus = finder.castView(view, R.id.tv_payStatus, "field 'payStatus'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'registerRemark'");
    target.registerRemark = finder.castView(view, R.id.tv_remark, "field 'registerRemark'");
    // The two click targets are wired by id and not kept in any field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'OnClick_Return'");
    // DebouncingOnClickListener drops any click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap on return runs OnClick_Return once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick_Return();
      }
    });
    // The same debounce covers submit, which keeps a quick double tap from calling OnClick_Submit
    // twice and sending two SubmitTasks.
    view = finder.findRequiredView(source, R.id.ll_submit, "method 'OnClick_Submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick_Submit();
      }
    });
  }

  /**
   * Nulls the 22 view fields that bind set, so the activity no longer holds its views. The click
   * listeners attached in bind stay on their views. After this call, any code in the activity that
   * reads these fields, such as a late network callback, sees null.
   */
  @Override public void unbind(T target) {
    target.price = null;
    target.remark = null;
    target.loginName = null;
    target.memberName = null;
    target.memberPhone = null;
    target.memberSex = null;
    target.makeMember = null;
    target.makePhone = null;
    target.makeAddress = null;
    target.memberDetail = null;
    target.addressManage = null;
    target.docNum = null;
    target.orderStatus = null;
    target.serviceType = null;
    target.status = null;
    target.sourcename = null;
    target.buyDate = null;
    target.guideName = null;
    target.time = null;
    target.registerMoney = null;
    target.payStatus = null;
    target.registerRemark = null;
  }
}
