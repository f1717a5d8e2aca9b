/*
 * Binds ExhibitionListActivity's WebView field to the view with id wv, failing if the layout lacks
 * it. unbind clears the field.
 */
package com.talvonia.tryshopping.ui.exhibition;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class ExhibitionListActivity$$ViewBinder<T extends ExhibitionListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.web = finder.castView((View) finder.findRequiredView(source, R.id.wv, "field 'web'"), R.id.wv, "field 'web'");
    }

    @Override
    public void unbind(T target) {
        target.web = null;

    }
}
