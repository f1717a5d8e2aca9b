/*
 * Butter Knife binding for PurchaseFilterFragment. After the parent binder runs, it looks up the
 * refresh layout, filter icon, filter text and count views by id and stores them in the fragment's
 * fields. It also routes clicks on the filter area to OnClick_Filter. findRequiredView fails if
 * the layout lacks any of these ids, and unbind nulls the four fields.
 */
package com.talvonia.tryshopping.ui.purchase.arrival;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class PurchaseFilterFragment$$ViewBinder<T extends com.talvonia.tryshopping.ui.purchase.arrival.PurchaseFilterFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder goes first so the list fields of ItemListFragment are bound too.
        super.bind(finder, target, source);

        View view;

        view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.sr_refresh, "field 'refresh'");

        view = finder.findRequiredView(source, R.id.filter_img, "field 'filterImg'");
        target.filterImg = finder.castView(view, R.id.filter_img, "field 'filterImg'");

        view = finder.findRequiredView(source, R.id.filter_text, "field 'filterTxt'");
        target.filterTxt = finder.castView(view, R.id.filter_text, "field 'filterTxt'");

        view = finder.findRequiredView(source, R.id.tv_Count, "field 'count'");
        target.count = finder.castView(view, R.id.tv_Count, "field 'count'");

        view = finder.findRequiredView(source, R.id.common_filter, "method 'OnClick_Filter'");
        // The debouncing listener drops rapid repeat clicks, so the filter screen is not opened
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick_Filter();
            }

        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the fields are cleared; the click listener stays on the view.
        target.refresh = null;
        target.filterImg = null;
        target.filterTxt = null;
        target.count = null;
    }
}
