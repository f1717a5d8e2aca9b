/*
 * Attaches the views of an ExchangeConfirmActivity layout to its package-visible fields, hooks the
 * submit row to OnClick_Submit, and clears those fields again in unbind. Each view is looked up
 * with findRequiredView, which fails with the quoted field description when the id is missing, and
 * castView converts it to the field's declared type, so a layout widget of the wrong class also
 * fails here. Layout ids do not always match field names, so edits must follow this mapping, not
 * the names.
 */
package com.talvonia.tryshopping.ui.exchange;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class ExchangeConfirmActivity$$ViewBinder<T extends ExchangeConfirmActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // et_price must be an EditText because the activity prefills it and later parses its text
        // when submitting.
        view = finder.findRequiredView(source, R.id.et_price, "field 'price'");
        target.price = finder.castView(view, R.id.et_price, "field 'price'");
        // The description view tv_desc feeds remark, which the activity types as EditText, so the
        // layout view must be editable.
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
        // The three tv_my views receive the consignee name, phone and address from the member
        // detail response.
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
        // tv_deliveryStatus and tv_installStatus are bound to serviceType and status; the activity
        // writes the reason type into the first and the refund type into the second.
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
        // tv_remark receives the predict description, separate from the editable remark field
        // above.
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'registerRemark'");
        target.registerRemark = finder.castView(view, R.id.tv_remark, "field 'registerRemark'");
        // The debouncing listener ignores taps that follow too quickly after the previous one,
        // which limits duplicate submit requests.
        view = finder.findRequiredView(source, R.id.ll_submit, "method 'OnClick_Submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_Submit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the views be collected after teardown; the submit listener
        // stays on its view.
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
