/*
 * Binds AddressManageFragment's pull-to-refresh layout and its add-address row to the fragment.
 * bind calls the list-fragment binder first so inherited views are bound as well, and unbind
 * clears the parent's fields before clearing refresh.
 */
package com.talvonia.tryshopping.ui.member;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class AddressManageFragment$$ViewBinder<T extends AddressManageFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
        target.refresh = (SwipeRefreshLayout) finder.castView(view, R.id.sr_refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.ll_add, "method 'OnClick_AddAddress'");
        // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap opens the add
        // screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_AddAddress();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.refresh = null;
    }
}
