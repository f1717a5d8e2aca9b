/*
 * Wires the add/edit address screen to its layout with ButterKnife: bind looks up each required
 * view by id, stores six of them in the activity's fields and routes four views' clicks to the
 * activity's handler methods. unbind clears only those six fields; the click listeners stay on the
 * views. The quoted descriptions only label the field or method in the error raised when a
 * required view is absent.
 */
package com.talvonia.tryshopping.ui.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class AddAddressActivity$$ViewBinder<T extends com.talvonia.tryshopping.ui.member.AddAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
        target.name = finder.castView(view, R.id.tv_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.tv_phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
        target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'address'");
        target.address = finder.castView(view, R.id.tv_address, "field 'address'");
        view = finder.findRequiredView(source, R.id.iv_checked, "field 'checked'");
        target.checked = finder.castView(view, R.id.iv_checked, "field 'checked'");
        // The checkbox row is both kept as a field and made clickable, so one lookup serves both
        // and its description names the field and the handler.
        view = finder.findRequiredView(source, R.id.ll_checked, "field 'll_checked' and method 'OnClick_Checked'");
        target.ll_checked = finder.castView(view, R.id.ll_checked, "field 'll_checked'");
        // A debouncing listener drops a repeat click that arrives before the first one has been
        // handled, so a fast double tap does not toggle the default flag twice or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_Checked();
            }
        });
        // The map pin, the region row and the submit button are bound only for clicks, so no
        // activity field holds them.
        view = finder.findRequiredView(source, R.id.iv_location, "method 'OnClick_selectAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_selectAddress();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_Address, "method 'OnClick_SelectCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_SelectCity();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Sub'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_Sub();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.name = null;
        target.phone = null;
        target.tv_city = null;
        target.address = null;
        target.checked = null;
        target.ll_checked = null;
    }
}
