/*
 * ButterKnife binder for GoodsScreenActivity: bind looks up three required views by id and stores
 * them in the activity's fields. It also attaches debouncing click listeners to the submit button
 * and the title-bar back icon, which call OnClick_Submit and OnClick_Return. unbind clears only
 * the view fields.
 */
package com.talvonia.tryshopping.x_ui.kucun.zhineng_buhuo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

/*智能补货选择商品*/
public class GoodsScreenActivity$$ViewBinder<T extends GoodsScreenActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = null;

        // The quoted string names the target member and is used in the binder's error message when
        // the view is absent.
        view = finder.findRequiredView(source, R.id.ll_filterParent, "field 'filterLayout'");
        target.filterLayout = finder.castView(view, R.id.ll_filterParent, "field 'filterLayout'");
        view = finder.findRequiredView(source, R.id.tv_noFilter, "field 'noFilter'");
        target.noFilter = finder.castView(view, R.id.tv_noFilter, "field 'noFilter'");
        view = finder.findRequiredView(source, R.id.tv_loadFilter, "field 'loadFilter'");
        target.loadFilter = finder.castView(view, R.id.tv_loadFilter, "field 'loadFilter'");

        // The debouncing listener ignores rapid repeat taps, so a double tap does not start the
        // next screen twice.
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.OnClick_Submit();
            }
        });
        view = finder.findRequiredView(source, R.id.x_titlebar_left_iv, "method 'OnClick_Return'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.OnClick_Return();
            }
        });

    }

    @Override
    public void unbind(T target) {
        // The listeners are not removed here; only the stored view references are dropped.
        target.filterLayout = null;
        target.noFilter = null;
        target.loadFilter = null;
    }
}
