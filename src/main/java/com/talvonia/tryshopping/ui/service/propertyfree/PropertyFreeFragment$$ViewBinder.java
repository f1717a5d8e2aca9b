/*
 * Extends the shared list fragment binding for PropertyFreeFragment. The parent binds its list
 * views first, then the sr_refresh swipe layout goes into refresh, and unbind clears refresh after
 * the parent's fields.
 */
package com.talvonia.tryshopping.ui.service.propertyfree;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class PropertyFreeFragment$$ViewBinder<T extends PropertyFreeFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.refresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'"), R.id.sr_refresh, "field 'refresh'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.refresh = null;
    }
}
