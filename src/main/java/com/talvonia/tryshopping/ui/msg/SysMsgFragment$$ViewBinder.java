/*
 * Wires a SysMsgFragment's swipe-refresh layout and empty-state text view by id after the parent
 * binder has bound the shared list views, and clears both references again on unbind.
 */
package com.talvonia.tryshopping.ui.msg;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class SysMsgFragment$$ViewBinder<T extends SysMsgFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        // findRequiredView fails with the quoted field description if the layout has no view with
        // this id, so the inflated layout must contain sr_refresh.
        target.refresh = finder.castView(finder.<View>findRequiredView(source, R.id.sr_refresh, "field 'refresh'"), R.id.sr_refresh, "field 'refresh'");

        target.tv_noData = finder.castView(finder.<View>findRequiredView(source, R.id.tv_noData, "field 'tv_noData'"), R.id.tv_noData, "field 'tv_noData'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.refresh = null;

        target.tv_noData = null;
    }
}
