/*
 * Wires TrainComFragment's count text and comment input after the parent binder has bound the list
 * fragment's own views; unbind lets the parent clear its fields first, then nulls these two.
 */
package com.talvonia.tryshopping.ui.find.train;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class TrainComFragment$$ViewBinder<T extends TrainComFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted field description if the view is absent, so the
        // fragment's layout must contain both tv_count and et_context.
        view = finder.findRequiredView(source, R.id.tv_count, "field 'count'");
        target.count = finder.castView(view, R.id.tv_count, "field 'count'");
        view = finder.findRequiredView(source, R.id.et_context, "field 'context'");
        target.context = finder.castView(view, R.id.et_context, "field 'context'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.count = null;
        target.context = null;
    }
}
