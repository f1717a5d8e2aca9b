/*
 * Wires a ServiceDetailActivity's view fields and click handlers to the views of its inflated
 * layout, and later clears those fields. bind looks up each view by id through the supplied
 * Finder, casts it to the field's declared type and assigns it straight to the package-visible
 * field on the target, so this binder must stay in the activity's package. Four views also get a
 * debounced click listener that forwards to a public method on the target. unbind runs after bind
 * and nulls every field bind set, so the target holds no view references once the layout is
 * discarded.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

/**
 * The bound T extends ServiceDetailActivity lets one binder serve subclasses while still reaching
 * the fields declared on the activity.
 */
public class ServiceDetailActivity$$ViewBinder<T extends ServiceDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup uses findRequiredView, so binding fails at once if the layout lacks any listed
     * id, rather than leaving a null field. The quoted string names the field or method in that
     * failure message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The click listeners below capture target, which is
        // final so the anonymous classes can use it, and not this changing local.
        View view;
        // castView converts the found View to the type of the field being assigned, so a field
        // bound to a view of an incompatible class fails here instead of later.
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
        // Field names and ids differ here: serviceType is bound to tv_deliveryStatus, and below
        // status is bound to tv_installStatus. Renaming either side means updating the other.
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
        view = finder.findRequiredView(source, R.id.ll_confirmInfo, "field 'confirmInfo'");
        target.confirmInfo = finder.castView(view, R.id.ll_confirmInfo, "field 'confirmInfo'");
        view = finder.findRequiredView(source, R.id.tv_confirmMoney, "field 'confirmMoney'");
        target.confirmMoney = finder.castView(view, R.id.tv_confirmMoney, "field 'confirmMoney'");
        view = finder.findRequiredView(source, R.id.tv_confirmName, "field 'confirmName'");
        target.confirmName = finder.castView(view, R.id.tv_confirmName, "field 'confirmName'");
        view = finder.findRequiredView(source, R.id.tv_confirmTime, "field 'confirmTime'");
        target.confirmTime = finder.castView(view, R.id.tv_confirmTime, "field 'confirmTime'");
        view = finder.findRequiredView(source, R.id.tv_confirmPay, "field 'confirmPay'");
        target.confirmPay = finder.castView(view, R.id.tv_confirmPay, "field 'confirmPay'");
        view = finder.findRequiredView(source, R.id.tv_confirmRemark, "field 'confirmRemark'");
        target.confirmRemark = finder.castView(view, R.id.tv_confirmRemark, "field 'confirmRemark'");
        view = finder.findRequiredView(source, R.id.tv_totalMoney, "field 'totalMoney'");
        target.totalMoney = finder.castView(view, R.id.tv_totalMoney, "field 'totalMoney'");
        view = finder.findRequiredView(source, R.id.ll_registerMore, "field 'registerMore'");
        target.registerMore = finder.castView(view, R.id.ll_registerMore, "field 'registerMore'");
        view = finder.findRequiredView(source, R.id.ll_description, "field 'confirmDescription'");
        target.confirmDescription = finder.castView(view, R.id.ll_description, "field 'confirmDescription'");
        // For views that are both a field and a click target, the description names both, so a
        // missing id reports the field and its handler together.
        view = finder.findRequiredView(source, R.id.tv_confirmMore, "field 'confirmMore' and method 'OnClick_ConfirmMore'");
        target.confirmMore = finder.castView(view, R.id.tv_confirmMore, "field 'confirmMore'");
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread has handled the pending one. A quick double tap therefore calls
        // OnClick_ConfirmMore only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_ConfirmMore();
            }
        });
        // tv_registerMore goes into the field register, while ll_registerMore goes into
        // registerMore. OnClick_registerMore relies on this pairing to hide the first and show the
        // second.
        view = finder.findRequiredView(source, R.id.tv_registerMore, "field 'register' and method 'OnClick_registerMore'");
        target.register = finder.castView(view, R.id.tv_registerMore, "field 'register'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_registerMore();
            }
        });
        // iv_more is both stored and given a listener, because OnClick_More anchors the popup to
        // this same view.
        view = finder.findRequiredView(source, R.id.iv_more, "field 'more' and method 'OnClick_More'");
        target.more = finder.castView(view, R.id.iv_more, "field 'more'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_More();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_return, "method 'OnClick_Return'")).setOnClickListener(new DebouncingOnClickListener() {
            // The return button is never kept in a field, only given a listener, so unbind has
            // nothing to clear for it.
            @Override
            public void doClick(View p0) {
                target.OnClick_Return();
            }
        });
    }

    /**
     * Nulls the fields in the same order bind assigned them. Any field added to bind needs a
     * matching line here, or its view stays referenced after unbinding. Listeners set in bind are
     * not removed.
     */
    @Override
    public void unbind(T target) {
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
        target.confirmInfo = null;
        target.confirmMoney = null;
        target.confirmName = null;
        target.confirmTime = null;
        target.confirmPay = null;
        target.confirmRemark = null;
        target.totalMoney = null;
        target.registerMore = null;
        target.confirmDescription = null;
        target.confirmMore = null;
        target.register = null;
        target.more = null;
    }
}
