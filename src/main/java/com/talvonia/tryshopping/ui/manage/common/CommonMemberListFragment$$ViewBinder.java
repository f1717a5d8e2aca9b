/*
 * Binds the member-list fragment's refresh layout, member-count label and search box by resource
 * id, and routes clicks on the search and add-member icons to the fragment's handlers.
 * ButterKnife's findRequiredView fails if a view is absent from the layout, so each id must exist
 * in the fragment's layout. bind calls the parent binder first, and unbind releases the parent's
 * bindings before clearing these fields, so the fragment holds no view references after unbinding.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class CommonMemberListFragment$$ViewBinder<T extends CommonMemberListFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binder wires the list views shared by every list fragment before the
        // member-specific fields are filled.
        super.bind(finder, target, source);
        //ui
        target.refresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'"), R.id.sr_refresh, "field 'refresh'");
        // The string argument only names the field in the error raised when the view is missing or
        // has the wrong type.
        target.memberCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_memberCount, "field 'memberCount'"), R.id.tv_memberCount, "field 'memberCount'");
        target.orderBy = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_order, "field 'orderBy'"), R.id.et_order, "field 'orderBy'");
        //method
        ((View) finder.findRequiredView(source, R.id.iv_search, "method 'OnClick_Search'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // DebouncingOnClickListener drops rapid repeat taps, so one tap starts at most one
                // search request.
                target.OnClick_Search();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_addMember, "method 'OnClick_AddMember'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This handler is also debounced, so a double tap does not open the new-member
                // screen twice.
                target.OnClick_AddMember();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The parent's views are released first; the three fields below are then nulled so a
        // destroyed view hierarchy is not kept alive by the fragment.
        super.unbind(target);
        target.refresh = null;
        target.memberCount = null;
        target.orderBy = null;
    }
}
