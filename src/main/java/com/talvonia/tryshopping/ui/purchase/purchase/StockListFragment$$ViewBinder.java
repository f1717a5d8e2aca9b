/*
 * Binds StockListFragment's swipe-refresh container, id sr_refresh, into its layout field after
 * the base list views are bound, and nulls that field after the base unbind.
 */
package com.talvonia.tryshopping.ui.purchase.purchase;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class StockListFragment$$ViewBinder<T extends StockListFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.layout = finder.castView(finder.findRequiredView(source, R.id.sr_refresh, "field 'layout'"), R.id.sr_refresh, "field 'layout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.layout = null;
    }
}
