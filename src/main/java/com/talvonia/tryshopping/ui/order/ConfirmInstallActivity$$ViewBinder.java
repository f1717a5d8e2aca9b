/*
 * Connects a ConfirmInstallActivity to its inflated layout. bind looks up each required view by
 * resource id in source, casts it to the type of the matching activity field and stores it. It
 * then attaches debounced click listeners that forward taps on three views to the activity's
 * handler methods. unbind clears the same nineteen view fields so the activity stops holding those
 * views. bind must run after the layout is set on source, because every lookup is required. The
 * quoted label passed with each id only names the field or method in the message raised when a
 * lookup fails.
 */
package com.talvonia.tryshopping.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

/**
 * Generic over T so the same binder serves the activity or any subclass; fields are assigned
 * directly, so they must not be private in ConfirmInstallActivity.
 */
public class ConfirmInstallActivity$$ViewBinder<T extends ConfirmInstallActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView does not hand back null; a missing id throws instead, so the cast that
        // follows never receives null.
        view = finder.findRequiredView(source, R.id.tv_loginName, "field 'loginName'");
        target.loginName = finder.castView(view, R.id.tv_loginName, "field 'loginName'");
        view = finder.findRequiredView(source, R.id.tv_docNum, "field 'docNum'");
        target.docNum = finder.castView(view, R.id.tv_docNum, "field 'docNum'");
        view = finder.findRequiredView(source, R.id.tv_orderStatus, "field 'orderStatus'");
        target.orderStatus = finder.castView(view, R.id.tv_orderStatus, "field 'orderStatus'");
        view = finder.findRequiredView(source, R.id.tv_installStatus, "field 'installStatus'");
        target.installStatus = finder.castView(view, R.id.tv_installStatus, "field 'installStatus'");
        view = finder.findRequiredView(source, R.id.tv_deliveryStatus, "field 'deliveryStatus'");
        target.deliveryStatus = finder.castView(view, R.id.tv_deliveryStatus, "field 'deliveryStatus'");
        view = finder.findRequiredView(source, R.id.tv_sname, "field 'sourcename'");
        target.sourcename = finder.castView(view, R.id.tv_sname, "field 'sourcename'");
        view = finder.findRequiredView(source, R.id.tv_buyDate, "field 'buyDate'");
        target.buyDate = finder.castView(view, R.id.tv_buyDate, "field 'buyDate'");
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'remark'");
        target.remark = finder.castView(view, R.id.tv_remark, "field 'remark'");
        view = finder.findRequiredView(source, R.id.tv_dateTime, "field 'dateTime'");
        target.dateTime = finder.castView(view, R.id.tv_dateTime, "field 'dateTime'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'memberName'");
        target.memberName = finder.castView(view, R.id.tv_name, "field 'memberName'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'memberPhone'");
        target.memberPhone = finder.castView(view, R.id.tv_phone, "field 'memberPhone'");
        // iv_sex is bound to an ImageView while the ids around it bind TextViews; castView targets
        // the field's declared type, so the view at each id must match that type.
        view = finder.findRequiredView(source, R.id.iv_sex, "field 'memberSex'");
        target.memberSex = finder.castView(view, R.id.iv_sex, "field 'memberSex'");
        view = finder.findRequiredView(source, R.id.tv_myName, "field 'makeMember'");
        target.makeMember = finder.castView(view, R.id.tv_myName, "field 'makeMember'");
        view = finder.findRequiredView(source, R.id.tv_myPhone, "field 'makePhone'");
        target.makePhone = finder.castView(view, R.id.tv_myPhone, "field 'makePhone'");
        view = finder.findRequiredView(source, R.id.tv_myAddress, "field 'makeAddress'");
        target.makeAddress = finder.castView(view, R.id.tv_myAddress, "field 'makeAddress'");
        // ll_goodslist becomes the LinearLayout that the activity fills with one inflated row per
        // order item.
        view = finder.findRequiredView(source, R.id.ll_goodslist, "field 'goodsList'");
        target.goodsList = finder.castView(view, R.id.ll_goodslist, "field 'goodsList'");
        view = finder.findRequiredView(source, R.id.tv_selectCount, "field 'selectCount'");
        target.selectCount = finder.castView(view, R.id.tv_selectCount, "field 'selectCount'");
        view = finder.findRequiredView(source, R.id.tv_goodstotal, "field 'goodsTotal'");
        target.goodsTotal = finder.castView(view, R.id.tv_goodstotal, "field 'goodsTotal'");
        view = finder.findRequiredView(source, R.id.tv_priceTotal, "field 'priceTotal'");
        target.priceTotal = finder.castView(view, R.id.tv_priceTotal, "field 'priceTotal'");
        // The three clickable views are not stored in fields; only their listeners keep a
        // reference to target.
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Submit'");
        // DebouncingOnClickListener ignores a click that follows another debounced click too
        // closely, which limits duplicate calls to OnClick_Submit from a rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick_Submit();
            }
        });
        // Same pattern for the member block, forwarding to the member-detail handler.
        view = finder.findRequiredView(source, R.id.ll_memberInfo, "method 'OnClick_MemberInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick_MemberInfo();
            }
        });
        // Same pattern for the install-recipient block, forwarding to the address-picker handler.
        view = finder.findRequiredView(source, R.id.ll_make_member, "method 'OnClick_MakeMember'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick_MakeMember();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.loginName = null;
        target.docNum = null;
        target.orderStatus = null;
        target.installStatus = null;
        target.deliveryStatus = null;
        target.sourcename = null;
        target.buyDate = null;
        target.remark = null;
        target.dateTime = null;
        target.memberName = null;
        target.memberPhone = null;
        target.memberSex = null;
        target.makeMember = null;
        target.makePhone = null;
        target.makeAddress = null;
        target.goodsList = null;
        target.selectCount = null;
        target.goodsTotal = null;
        target.priceTotal = null;
    }
}
