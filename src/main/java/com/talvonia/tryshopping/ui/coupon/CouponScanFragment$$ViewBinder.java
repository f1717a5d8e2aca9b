/*
 * Binds CouponScanFragment's member-info layout, count text and submit button on top of the base
 * list bindings. It also wires the submit and clear views to the fragment's onClick and
 * OnClick_Clear. unbind clears the three view fields; the click listeners stay on the views.
 */
package com.talvonia.tryshopping.ui.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class CouponScanFragment$$ViewBinder<T extends CouponScanFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.ll_memberInfo, "field 'llMemberInfo'");
        target.llMemberInfo = finder.castView(view, R.id.ll_memberInfo, "field 'llMemberInfo'");

        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvcount'");
        target.tvcount = finder.castView(view, R.id.tv_count, "field 'tvcount'");

        // The description names both the field and the method, so an error for a missing tv_submit
        // points to both uses.
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap does not open two confirm dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        // iv_clear is bound only for its click; no field holds it, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.iv_clear, "method 'OnClick_Clear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick_Clear();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.llMemberInfo = null;
        target.tvcount = null;
        target.tvSubmit = null;
    }
}
