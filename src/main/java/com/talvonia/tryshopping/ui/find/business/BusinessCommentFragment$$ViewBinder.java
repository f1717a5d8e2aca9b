/*
 * Binds BusinessCommentFragment's comment counter and input box after the ItemListFragment binder
 * has bound the inherited list views; unbind clears them after the parent's fields.
 */
package com.talvonia.tryshopping.ui.find.business;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class BusinessCommentFragment$$ViewBinder<T extends BusinessCommentFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binding runs first, so the base list fields are set before the subclass ones.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_count, "field 'count'");
        target.count = finder.castView(view, R.id.tv_count, "field 'count'");
        view = finder.findRequiredView(source, R.id.et_context, "field 'context'");
        target.context = finder.castView(view, R.id.et_context, "field 'context'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.count = null;
        target.context = null;
    }
}
