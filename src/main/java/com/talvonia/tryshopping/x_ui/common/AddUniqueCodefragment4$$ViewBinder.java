/*
 * Binds this fragment's views and listeners after the base list binder has run. bind looks up each
 * required view by id, casts it into the matching target field, and attaches listeners: text
 * changes go to On_TextChanged and clicks go to onClick. unbind clears the same fields after the
 * superclass does. bind must run before the fragment touches any of these fields, and
 * findRequiredView throws when an id is absent, so the layout must contain every id listed here.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

/**
 * Extends the base list fragment's binder so the inherited list views are bound too; T is bounded
 * to the fragment so its package-visible fields can be assigned directly.
 */
public class AddUniqueCodefragment4$$ViewBinder<T extends AddUniqueCodefragment4> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binding runs first, so the base fragment's list fields are set before
        // this fragment's own views are bound.
        super.bind(finder, target, source);
        View view;
        // One reused local holds each view that is looked up; the string argument is only the
        // description used in the error raised when the id is missing.
        view = (View) finder.findRequiredView(source, R.id.tv_itemName, "field 'tvItemName'");
        target.tvItemName = finder.castView(view, R.id.tv_itemName, "field 'tvItemName'");
        view = (View) finder.findRequiredView(source, R.id.tv_specName, "field 'tvSpecName'");
        target.tvSpecName = finder.castView(view, R.id.tv_specName, "field 'tvSpecName'");
        view = (View) finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
        target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
        view = (View) finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
        target.tvQuantity = finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
        view = (View) finder.findRequiredView(source, R.id.tv_entityTotalMoney, "field 'tv_entityTotalMoney'");
        target.tv_entityTotalMoney = finder.castView(view, R.id.tv_entityTotalMoney, "field 'tv_entityTotalMoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_entityCount, "field 'tv_entityCount'");
        target.tv_entityCount = finder.castView(view, R.id.tv_entityCount, "field 'tv_entityCount'");
        view = (View) finder.findRequiredView(source, R.id.layout_entity, "field 'layout_entity'");
        target.layout_entity = finder.castView(view, R.id.layout_entity, "field 'layout_entity'");
        // The query field fills etQuery and also gets a text watcher; only onTextChanged forwards
        // to the fragment, which recolors the add button, and the other two callbacks do nothing.
        view = (View) finder.findRequiredView(source, R.id.et_query, "field 'etQuery' and method 'On_TextChanged'");
        target.etQuery = finder.castView(view, R.id.et_query, "field 'etQuery'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.On_TextChanged();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
        view = (View) finder.findRequiredView(source, R.id.bt_add, "field 'bt_add' and method 'onClick'");
        target.bt_add = finder.castView(view, R.id.bt_add, "field 'bt_add'");
        // DebouncingOnClickListener ignores further clicks until the current click has been
        // handled and the main thread posts its reset, so a rapid double tap on add calls onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_camera, "field 'layout_camera'");
        target.layout_camera = finder.castView(view, R.id.layout_camera, "field 'layout_camera'");
        view = (View) finder.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'onClick'");
        target.iv_light = finder.castView(view, R.id.iv_light, "field 'iv_light'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_batchAdd, "field 'iv_batchAdd' and method 'onClick'");
        target.iv_batchAdd = finder.castView(view, R.id.iv_batchAdd, "field 'iv_batchAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Return and submit are bound only for their clicks and have no field, which is why unbind
        // does not clear them.
        view = (View) finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Fields are nulled after the base unbind so the fragment does not keep references to
        // views of a destroyed layout.
        super.unbind(target);
        target.tvItemName = null;
        target.tvSpecName = null;
        target.tv_number = null;
        target.tvQuantity = null;
        target.tv_entityTotalMoney = null;
        target.tv_entityCount = null;
        target.layout_entity = null;
        target.etQuery = null;
        target.bt_add = null;
        target.layout_camera = null;
        target.iv_light = null;
        target.iv_batchAdd = null;

    }
}
