/*
 * Connects MemberBaseActivity's view fields and click handlers to the inflated layout. bind looks
 * up each required view by id in source, casts it to the field's type and stores it on the target.
 * Where a view also has a handler, bind attaches a debouncing click listener that calls the
 * matching target method. unbind clears each stored field reference again, so it belongs after
 * bind on the same target.
 */
package com.talvonia.tryshopping.ui.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

/**
 * The type bound T ties the binder to MemberBaseActivity and its subclasses, whose package-visible
 * fields it writes directly.
 */
public class MemberBaseActivity$$ViewBinder<T extends MemberBaseActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup passes a description string that ButterKnife puts in its error when the id is
     * missing from source or the view has the wrong type, so a layout lacking any of these ids
     * fails here rather than later with a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView takes its target type from the field being assigned, so changing a field's
        // declared type needs a matching view class in the layout.
        target.tvCardNo = finder.castView((View) finder.findRequiredView(source, R.id.tv_cardNo, "field 'tvCardNo'"), R.id.tv_cardNo, "field 'tvCardNo'");
        target.tvmName = finder.castView((View) finder.findRequiredView(source, R.id.tv_mName, "field 'tvmName'"), R.id.tv_mName, "field 'tvmName'");
        target.tvNikeName = finder.castView((View) finder.findRequiredView(source, R.id.tv_WeChatNikeName, "field 'tvNikeName'"), R.id.tv_WeChatNikeName, "field 'tvNikeName'");
        target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_mPhone, "field 'tvPhone'"), R.id.tv_mPhone, "field 'tvPhone'");
        target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_mAddress, "field 'tvAddress'"), R.id.tv_mAddress, "field 'tvAddress'");
        target.tv_titleInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_titleInfo, "field 'tv_titleInfo'"), R.id.tv_titleInfo, "field 'tv_titleInfo'");
        target.tvStaffName = finder.castView((View) finder.findRequiredView(source, R.id.tv_staffName, "field 'tvStaffName'"), R.id.tv_staffName, "field 'tvStaffName'");
        target.tv_renzhen = finder.castView((View) finder.findRequiredView(source, R.id.tv_renzhen, "field 'tv_renzhen'"), R.id.tv_renzhen, "field 'tv_renzhen'");
        target.tvBirthday = finder.castView((View) finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'"), R.id.tv_birthday, "field 'tvBirthday'");
        // A view that is both stored and clickable is fetched once, cast for the field, and then
        // given the listener; the local view variable is reused further down for listeners only.
        View view = (View) finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClick_phone'");
        target.llPhone = (LinearLayout) finder.castView(view, R.id.ll_phone, "field 'llPhone'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a
        // quick double tap calls onClick_phone once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick_phone();
            }
        });
        target.tv_superMember = finder.castView((View) finder.findRequiredView(source, R.id.tv_superMember, "field 'tv_superMember'"), R.id.tv_superMember, "field 'tv_superMember'");
        target.ll_superMember = finder.castView((View) finder.findRequiredView(source, R.id.ll_superMember, "field 'll_superMember'"), R.id.ll_superMember, "field 'll_superMember'");
        View view2 = (View) finder.findRequiredView(source, R.id.ll_businessStaff, "field 'll_businessStaff' and method 'onClick_ll_businessStaff'");
        target.ll_businessStaff = (LinearLayout) finder.castView(view2, R.id.ll_businessStaff, "field 'll_businessStaff'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick_ll_businessStaff();
            }
        });
        // The sex icon itself is the click target; each tap reaches OnClick_EditSex, which sends
        // an edit request, so the debounce also limits duplicate requests.
        View view3 = (View) finder.findRequiredView(source, R.id.iv_userSex, "field 'sex' and method 'OnClick_EditSex'");
        target.sex = finder.castView(view3, R.id.iv_userSex, "field 'sex'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_EditSex();
            }
        });
        target.iv_leve = finder.castView((View) finder.findRequiredView(source, R.id.iv_leve, "field 'iv_leve'"), R.id.iv_leve, "field 'iv_leve'");
        // ll_member_lev is declared as a plain View, so no cast is needed and the listener is
        // attached straight to the field.
        target.ll_member_lev = (View) finder.findRequiredView(source, R.id.ll_member_lev, "field 'll_member_lev' and method 'onClick_member_lev'");
        target.ll_member_lev.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick_member_lev();
            }
        });
        target.tv_member_lev = finder.castView((View) finder.findRequiredView(source, R.id.tv_member_lev, "field 'tv_member_lev'"), R.id.tv_member_lev, "field 'tv_member_lev'");
        // The next four ids are only click targets: their views are not kept in fields, so unbind
        // has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.ll_mName, "method 'OnClick_Name'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_Name();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_addManage, "method 'OnClick_AddManage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_AddManage();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_birthday, "method 'OnClick_birthday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_birthday();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_titleInfo, "method 'onClick_titleInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick_titleInfo();
            }
        });
    }

    /**
     * Clears the 17 fields that bind assigned so the activity no longer holds these view
     * references; click listeners set on the views are left in place.
     */
    @Override
    public void unbind(T target) {
        target.tvCardNo = null;
        target.tvmName = null;
        target.tvNikeName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tv_titleInfo = null;
        target.tvStaffName = null;
        target.tv_renzhen = null;
        target.tvBirthday = null;
        target.llPhone = null;
        target.tv_superMember = null;
        target.ll_superMember = null;
        target.ll_businessStaff = null;
        target.sex = null;
        target.iv_leve = null;
        target.ll_member_lev = null;
        target.tv_member_lev = null;
    }
}
