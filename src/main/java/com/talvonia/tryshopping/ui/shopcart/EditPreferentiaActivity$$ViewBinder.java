/*
 * Wires the finish and iv_closeG views of an EditPreferentiaActivity layout to its onClick method
 * through debounced click listeners, failing if either id is missing.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class EditPreferentiaActivity$$ViewBinder<T extends EditPreferentiaActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.finish, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both targets call the same onClick, which tells them apart by id.
        view = finder.findRequiredView(source, R.id.iv_closeG, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * No fields are bound, so there is nothing to clear.
     */
    @Override
    public void unbind(T target) {
    }
}
