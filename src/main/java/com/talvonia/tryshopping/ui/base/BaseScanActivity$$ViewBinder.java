/*
 * Connects the flashlight icon and the three scan-type labels in the bound view to the target
 * activity's onClick, so that taps reach it through a debouncing listener. Each lookup uses
 * findRequiredView, which means the layout must contain all four ids. The string passed with each
 * lookup only describes the binding.
 */
package com.talvonia.tryshopping.ui.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class BaseScanActivity$$ViewBinder<T extends BaseScanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each of the four views in turn is assigned to the same local variable before its
        // listener is set.
        view = (View) finder.findRequiredView(source, R.id.iv_light, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_scan_type_1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_scan_type_2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_scan_type_3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nothing is cleared on unbind, so the listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
    }
}
