/*
 * ButterKnife binder for BPayFragment. bind stores the tv_money text view in TVmoney and wires
 * tv_submit to OnClick_Submit through a DebouncingOnClickListener, which ignores repeat clicks
 * that come in quick succession. unbind clears only TVmoney; the listener stays on the submit
 * view.
 */
package com.talvonia.tryshopping.ui.manage.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class BPayFragment$$ViewBinder<T extends com.talvonia.tryshopping.ui.manage.pay.BPayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_money, "field 'TVmoney'");
        target.TVmoney = finder.castView(view, R.id.tv_money, "field 'TVmoney'");
        // tv_submit is not kept in a field; it is looked up only to attach the click listener.
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick_Submit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.TVmoney = null;
    }
}
