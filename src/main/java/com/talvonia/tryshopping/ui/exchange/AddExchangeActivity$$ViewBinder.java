/*
 * Wires two views of an AddExchangeActivity layout to its click handlers: the member-list row
 * calls OnClick_MemberList and the scan icon calls OnClick_scanCode. findRequiredView fails with
 * the quoted description if either id is absent, and the debouncing listener ignores taps that
 * follow too quickly after the previous one.
 */
package com.talvonia.tryshopping.ui.exchange;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class AddExchangeActivity$$ViewBinder<T extends AddExchangeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_memberList, "method 'OnClick_MemberList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_MemberList();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_scanCode, "method 'OnClick_scanCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_scanCode();
            }
        });
    }

    /**
     * Nothing to release, because bind stores no view references on the target.
     */
    @Override
    public void unbind(T target) {
    }
}
