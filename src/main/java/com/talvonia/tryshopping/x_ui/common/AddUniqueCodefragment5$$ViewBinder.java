/*
 * Binds the views that AddUniqueCodefragment5 uses to its fields and hooks up their listeners.
 * Edits in the query box are routed to On_TextChanged. Clicks on the add button, the light icon,
 * the return icon and the submit text all go to the fragment's single onClick method, which tells
 * them apart by view id. unbind clears the fields that bind set, after the superclass has cleared
 * its own.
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

public class AddUniqueCodefragment5$$ViewBinder<T extends AddUniqueCodefragment5> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass bind runs first, so the inherited list views are bound before this class
        // binds its own views.
        super.bind(finder, target, source);
        target.tvItemName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_itemName, "field 'tvItemName'"), R.id.tv_itemName, "field 'tvItemName'");
        target.tvSpecName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_specName, "field 'tvSpecName'"), R.id.tv_specName, "field 'tvSpecName'");
        target.tvQuantity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'"), R.id.tv_quantity, "field 'tvQuantity'");
        // findRequiredView fails when the id is missing from the layout. The same view object is
        // then used both for the field and for its listener.
        View view = (View) finder.findRequiredView(source, R.id.et_query, "field 'etQuery' and method 'On_TextChanged'");
        target.etQuery = (EditText) finder.castView(view, R.id.et_query, "field 'etQuery'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            // This fires on every edit, so the add button's background always shows whether the
            // box holds text.
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                ((AddUniqueCodefragment5) target).On_TextChanged();
            }

            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            public void afterTextChanged(Editable p1) {
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bt_add, "field 'bt_add' and method 'onClick'");
        target.bt_add = (Button) finder.castView(view, R.id.bt_add, "field 'bt_add'");
        // ButterKnife's debouncing listener drops further clicks until the previous one has been
        // handled. This keeps a double tap from adding or submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ((AddUniqueCodefragment5) target).onClick(p0);
            }
        });
        target.layout_camera = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.layout_camera, "field 'layout_camera'"), R.id.layout_camera, "field 'layout_camera'");
        view = (View) finder.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'onClick'");
        target.iv_light = (ImageView) finder.castView(view, R.id.iv_light, "field 'iv_light'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ((AddUniqueCodefragment5) target).onClick(p0);
            }
        });
        // The return icon and the submit text only get a click listener and no field, so unbind
        // has nothing of theirs to clear.
        view = (View) finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ((AddUniqueCodefragment5) target).onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ((AddUniqueCodefragment5) target).onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields assigned in bind are nulled here. After unbind, the fragment must not touch
        // these views.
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
