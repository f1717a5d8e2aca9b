/*
 * Binds GoodsScreenSubFragment's layout views to its fields and wires three clicks. tv_submit,
 * tv_search and iv_cancel call OnClick_Submit, OnClick_Search and OnClick_Cancel through
 * ButterKnife's DebouncingOnClickListener, which drops rapid repeat taps. unbind clears the same
 * fields after the parent class clears its own.
 */
package com.talvonia.tryshopping.x_ui.kucun.zhineng_buhuo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class GoodsScreenSubFragment$$ViewBinder<T extends GoodsScreenSubFragment>
        extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds the base list fragment's views first. findRequiredView then fails if
        // any id below is absent from the layout, using the quoted text in its message.
        super.bind(finder, target, source);
        target.title = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
        View view;
        view = (View)finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick_Submit'");
        target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        // The same view object found above is both stored in the field and given the click
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_Submit();
            }
        });
        target.etSearch = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        view = (View)finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'OnClick_Search'");
        target.tvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_Search();
            }
        });
        target.llSearch = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
        // iv_cancel has only a click handler and no field, so unbind has nothing to clear for it.
        view = (View)finder.findRequiredView(source, R.id.iv_cancel, "method 'OnClick_Cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_Cancel();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.title = null;
        target.tv_submit = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.llSearch = null;
    }
}
