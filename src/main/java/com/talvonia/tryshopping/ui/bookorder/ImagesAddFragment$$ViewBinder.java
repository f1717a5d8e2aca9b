/*
 * Connects the fragment's image frame field to its layout view. bind lets the inherited binder
 * attach its fields first, then looks up the required view by id and casts it to a frame layout.
 */
package com.talvonia.tryshopping.ui.bookorder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class ImagesAddFragment$$ViewBinder<T extends ImagesAddFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.flImgs = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_imgs, "field 'flImgs'"), R.id.fl_imgs, "field 'flImgs'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Cleared after the parent unbinds, so the fragment keeps no reference to the destroyed
        // view.
        target.flImgs = null;
    }
}
