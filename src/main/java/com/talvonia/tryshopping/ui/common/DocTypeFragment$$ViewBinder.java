/*
 * Binds the swipe-to-refresh layout to the refreshLayout field of a DocTypeFragment after the
 * parent binder's views, and clears it on unbind in the same parent-first order.
 */
package com.talvonia.tryshopping.ui.common;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class DocTypeFragment$$ViewBinder<T extends DocTypeFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the given field description when sr_refresh is absent, so
        // any layout used by this fragment must contain that id.
        view = (View) finder.findRequiredView(source, R.id.sr_refresh, "field 'refreshLayout'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.sr_refresh, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Dropping the reference lets the view hierarchy be released once the fragment's view is
        // gone.
        target.refreshLayout = null;
    }
}
