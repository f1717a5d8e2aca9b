/*
 * Uses Butter Knife's finder to bind SettingActivity's two label fields and two click handlers to
 * views found in the given source.
 */
package com.talvonia.tryshopping.x_ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is missing;
        // SettingActivity.setView dereferences tvRed and tv_language, so binding has to run before
        // setView.
        view = finder.findRequiredView(source, R.id.tv_red, "field 'tvRed'");
        target.tvRed = finder.castView(view, R.id.tv_red, "field 'tvRed'");
        view = finder.findRequiredView(source, R.id.tv_language, "field 'tv_language'");
        target.tv_language = finder.castView(view, R.id.tv_language, "field 'tv_language'");
        view = finder.findRequiredView(source, R.id.ll_shopsGuide, "method 'OnClick_ShopsGuide'");
        // Clicks go through DebouncingOnClickListener, which drops rapid repeat clicks instead of
        // calling the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick_ShopsGuide();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_loginOut, "method 'OnClick_Out'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick_Out();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay set on their views.
        target.tvRed = null;
        target.tv_language = null;
    }
}
