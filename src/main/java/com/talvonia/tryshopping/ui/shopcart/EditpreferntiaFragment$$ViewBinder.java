/*
 * Binds tv_submit of an EditpreferntiaFragment to its tvSubmit field after the parent list
 * bindings, and sends its taps to the fragment's no-argument onClick.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class EditpreferntiaFragment$$ViewBinder<T extends EditpreferntiaFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps
        // starts one submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the field after the parent unbinds, so the fragment holds no view reference.
        super.unbind(target);
        target.tvSubmit = null;
    }
}
