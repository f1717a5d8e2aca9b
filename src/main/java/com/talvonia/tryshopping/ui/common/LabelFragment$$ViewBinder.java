/*
 * Binds LabelFragment's views from its layout. bind first runs the parent binder, then finds four
 * required views by id and casts them into the fragment's fields. It also hooks the submit view to
 * OnClick_Select. unbind runs the parent's unbind and clears the same four fields, so the fields
 * are usable only between bind and unbind.
 */
package com.talvonia.tryshopping.ui.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class LabelFragment$$ViewBinder<T extends LabelFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source,
                R.id.sr_refresh, "field 'refreshLayout'"), R.id.sr_refresh, "field 'refreshLayout'");
        target.selectCount = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_count, "field 'selectCount'"), R.id.tv_count, "field 'selectCount'");
        // The submit view is found once and used for both the field and the listener, so its
        // description names both uses in the error for a missing view.
        View view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'submit' " +
                "and method 'OnClick_Select'");
        target.submit = finder.castView(view, R.id.tv_submit, "field 'submit'");
        // DebouncingOnClickListener drops repeat clicks that come before it resets, so a fast
        // double tap does not run OnClick_Select, and finish the activity, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_Select();
            }
        });
        target.toBg = finder.castView((View) finder.findRequiredView(source,
                R.id.ll_total_bg, "field 'toBg'"), R.id.ll_total_bg, "field 'toBg'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing the fields lets the torn-down views be released.
        target.refreshLayout = null;
        target.selectCount = null;
        target.submit = null;
        target.toBg = null;
    }
}
