/*
 * Connects ShopCartFragment fields and click handlers to its views. bind runs the parent binder
 * first, then looks up each required view by id, casts it into the matching fragment field, and
 * attaches click listeners that forward to the fragment's OnClick_ methods. unbind runs the
 * parent's unbind and then nulls the six fields, so the fields are usable only between bind and
 * unbind.
 */
package com.talvonia.tryshopping.ui.manage.shopcart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class ShopCartFragment$$ViewBinder<T extends ShopCartFragment> extends ItemListFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with an exception quoting the description string when the id is
        // absent from the layout, so a layout missing any of these ids fails at bind time rather
        // than later.
        view = (View) finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
        target.refresh = (SwipeRefreshLayout) finder.castView(view, R.id.sr_refresh, "field 'refresh'");
        view = (View) finder.findRequiredView(source, R.id.tv_moneyCount, "field 'money'");
        target.money = (TextView) finder.castView(view, R.id.tv_moneyCount, "field 'money'");
        view = (View) finder.findRequiredView(source, R.id.tv_number, "field 'number'");
        target.number = (TextView) finder.castView(view, R.id.tv_number, "field 'number'");
        view = (View) finder.findRequiredView(source, R.id.iv_selectAll, "field 'isSelectAll'");
        target.isSelectAll = (ImageView) finder.castView(view, R.id.iv_selectAll, "field 'isSelectAll'");
        view = (View) finder.findRequiredView(source, R.id.ll_information, "field 'information'");
        target.information = (LinearLayout) finder.castView(view, R.id.ll_information, "field 'information'");
        view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'empty'");
        // empty is stored as a plain View, so any view type under tv_empty is accepted by the
        // cast.
        target.empty = (View) finder.castView(view, R.id.tv_empty, "field 'empty'");
        view = (View) finder.findRequiredView(source, R.id.iv_addBtn, "method 'OnClick_addGoods'");
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
        // leads to a single OnClick_addGoods call; the same holds for the four handlers below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_addGoods();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_toGoods, "method 'OnClick_toGoods'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_toGoods();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_selectAll, "method 'OnClick_SelectAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_SelectAll();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_clear, "method 'OnClick_Clear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_Clear();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_Submit();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        // Only the fields are cleared here; the click listeners stay attached to the views.
        target.refresh = null;
        target.money = null;
        target.number = null;
        target.isSelectAll = null;
        target.information = null;
        target.empty = null;
    }
}
