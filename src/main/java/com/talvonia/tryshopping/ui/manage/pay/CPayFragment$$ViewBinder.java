/*
 * ButterKnife binder for CPayFragment. bind assigns the tv_money text view to TVmoney and attaches
 * a debounced click listener to tv_submit that calls OnClick_Submit, so taps in quick succession
 * trigger it only once. unbind nulls TVmoney alone; the submit listener is left in place.
 */
package com.talvonia.tryshopping.ui.manage.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class CPayFragment$$ViewBinder<T extends com.talvonia.tryshopping.ui.manage.pay.CPayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_money, "field 'TVmoney'");
        target.TVmoney = finder.castView(view, R.id.tv_money, "field 'TVmoney'");
        // The submit view is used only to hang the listener on and is not stored on the target.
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
