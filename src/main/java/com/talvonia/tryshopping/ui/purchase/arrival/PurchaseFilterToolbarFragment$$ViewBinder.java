/*
 * Butter Knife binding for PurchaseFilterToolbarFragment. It assigns the search box and clear icon
 * fields and forwards text changes to On_TextChanged. Clicks on the clear icon go to
 * OnClick_ClearInput and clicks on the query button go to OnClick_Query, both through debouncing
 * listeners. It implements ViewBinder directly, with no parent binder to call.
 */
package com.talvonia.tryshopping.ui.purchase.arrival;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class PurchaseFilterToolbarFragment$$ViewBinder<T extends com.talvonia.tryshopping.ui.purchase.arrival.PurchaseFilterToolbarFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'On_TextChanged'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        ((TextView)view).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence c, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence c, int start, int before, int count) {
				target.On_TextChanged();
			}
			@Override
			public void afterTextChanged(Editable c) {
			}
		});


        view = finder.findRequiredView(source, R.id.clear, "field 'clearImg' and method 'OnClick_ClearInput'");
        target.clearImg = finder.castView(view, R.id.clear, "field 'clearImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick_ClearInput();
            }

        });

        // The query button is bound only for its click; the fragment keeps no field for it.
        view = finder.findRequiredView(source, R.id.query, "method 'OnClick_Query'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick_Query();
            }

        });
    }

    @Override
    public void unbind(T target) {
        // Listeners remain attached; only the field references are dropped.
        target.search = null;
        target.clearImg = null;
    }
}
