/*
 * Wires the scanning fragment's views for ButterKnife. bind first lets the parent binder do its
 * part, then finds each required view by id, casts it and stores it on the target. It also routes
 * text changes in the query box to On_TextChanged, and taps on the add button, flash icon, return
 * view and submit view to the one target.onClick. unbind clears the stored view fields after the
 * parent has cleared its own.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class AddUniqueCodeForShopCart_noCheckWithResult_Attr_fragment$$ViewBinder<T extends AddUniqueCodeForShopCart_noCheckWithResult_Attr_fragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView throws an exception naming the field when the id is missing from the
        // layout, so dropping one of these ids from the layout makes binding fail instead of
        // leaving a null field.
        target.tvItemName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_itemName, "field 'tvItemName'"), R.id.tv_itemName, "field 'tvItemName'");
        target.tvSpecName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_specName, "field 'tvSpecName'"), R.id.tv_specName, "field 'tvSpecName'");
        target.tvQuantity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'"), R.id.tv_quantity, "field 'tvQuantity'");
        // The query box is both a field and an event source: every text change calls
        // On_TextChanged, which keeps the add button's enabled state in step with the text. This
        // includes setText from the scanner callback.
        View view = (View) finder.findRequiredView(source, R.id.et_query, "field 'etQuery' and method 'On_TextChanged'");
        target.etQuery = (EditText) finder.castView(view, R.id.et_query, "field 'etQuery'");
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
        target.bt_add = (Button) finder.castView(view, R.id.bt_add, "field 'bt_add'");
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables
        // itself, so a quick double tap reaches onClick once. All four clickable views share one
        // onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layout_camera = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.layout_camera, "field 'layout_camera'"), R.id.layout_camera, "field 'layout_camera'");
        view = (View) finder.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'onClick'");
        target.iv_light = (ImageView) finder.castView(view, R.id.iv_light, "field 'iv_light'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_return, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only views kept as fields are nulled here; iv_return and tv_submit were looked up just to
     * attach click listeners, and the listeners set in bind stay on the views.
     */
    public void unbind(T target) {
        super.unbind(target);
        target.tvItemName = null;
        target.tvSpecName = null;
        target.tvQuantity = null;
        target.etQuery = null;
        target.bt_add = null;
        target.layout_camera = null;
        target.iv_light = null;
    }
}
