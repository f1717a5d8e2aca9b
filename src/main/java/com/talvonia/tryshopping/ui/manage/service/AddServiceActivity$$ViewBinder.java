/*
 * Wires the member-list row and the scan icon in AddServiceActivity's layout to its two click
 * handlers. Each lookup fails with an error naming the handler if the view id is absent, and the
 * debounced listeners ignore repeat taps that arrive in quick succession.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class AddServiceActivity$$ViewBinder<T extends AddServiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for both lookups, since each listener captures target rather than
        // the view.
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_memberList, "method 'OnClick_MemberList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_MemberList();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_scanCode, "method 'OnClick_scanCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_scanCode();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
