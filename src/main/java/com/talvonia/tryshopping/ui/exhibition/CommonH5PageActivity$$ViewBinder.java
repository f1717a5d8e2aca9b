/*
 * Connects CommonH5PageActivity to its inflated layout. bind looks up four views by id and casts
 * each into the matching activity field, and it routes clicks on the share icon to OnClick_Fxiang.
 * unbind clears those same fields.
 */
package com.talvonia.tryshopping.ui.exhibition;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class CommonH5PageActivity$$ViewBinder<T extends CommonH5PageActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.web = finder.castView((View) finder.findRequiredView(source, R.id.wv, "field 'web'"), R.id.wv, "field 'web'");
        // The view is kept in a local so that one lookup serves both the field and the click
        // listener. If the id is absent from the layout, findRequiredView fails with the quoted
        // description.
        View view = (View) finder.findRequiredView(source, R.id.iv_fengxiang, "field 'ivFengxiang' and method 'OnClick_Fxiang'");
        target.ivFengxiang = finder.castView(view, R.id.iv_fengxiang, "field 'ivFengxiang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_Fxiang();
            }
        });

        target.viewGone = finder.castView((View) finder.findRequiredView(source, R.id.view_gone, "field 'viewGone'"), R.id.view_gone, "field 'viewGone'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");

    }

    @Override
    public void unbind(T target) {
        target.web = null;
        target.ivFengxiang = null;
        target.viewGone = null;
        target.tvTitle = null;

    }
}
