/*
 * Binds the consult header layout by casting iv_image and tv_title into the fragment's image and
 * title fields; unbind sets both fields back to null, so the fragment uses them only between the
 * two calls.
 */
package com.talvonia.tryshopping.ui.find.consult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class ConsultHeadFragment$$ViewBinder<T extends ConsultHeadFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'image'"), R.id.iv_image, "field 'image'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
    }

    public void unbind(T target) {
        target.image = null;
        target.title = null;
    }
}
