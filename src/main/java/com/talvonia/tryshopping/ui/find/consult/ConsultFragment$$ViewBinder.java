/*
 * Binds the consult list fragment: it runs the list fragment binder's bind first, then casts
 * sr_refresh into the fragment's refresh field; unbind clears the parent's fields and then sets
 * refresh back to null.
 */
package com.talvonia.tryshopping.ui.find.consult;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class ConsultFragment$$ViewBinder<T extends ConsultFragment> extends ItemListFragment$$ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.refresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'"), R.id.sr_refresh, "field 'refresh'");
    }

    public void unbind(T target) {
        super.unbind(target);
        target.refresh = null;
    }
}
