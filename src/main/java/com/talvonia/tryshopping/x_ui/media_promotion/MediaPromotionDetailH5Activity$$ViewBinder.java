/*
 * Binds MediaPromotionDetailH5Activity's views for ButterKnife. bind looks up each required view
 * by id, casts it into the matching field, and attaches debounced click listeners that call
 * OnClick_Zan, OnClick_List and OnClick_Fxiang; unbind clears the view fields again.
 */
package com.talvonia.tryshopping.x_ui.media_promotion;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class MediaPromotionDetailH5Activity$$ViewBinder<T extends MediaPromotionDetailH5Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with the quoted description when the id is absent, so the layout
        // must contain every id bound here.
        target.webView = finder.castView(finder.findRequiredView(source, R.id.wv_webView, "field 'webView'"), R.id.wv_webView, "field 'webView'");
        target.layout_bottombar = finder.castView(finder.findRequiredView(source, R.id.layout_bottombar, "field 'layout_bottombar'"), R.id.layout_bottombar, "field 'layout_bottombar'");
        View view;
        // One lookup serves both the zan field and its click handler; the local view is then
        // reused for the click-only views below.
        view = finder.findRequiredView(source, R.id.iv_zan, "field 'zan' and method 'OnClick_Zan'");
        target.zan = finder.castView(view, R.id.iv_zan, "field 'zan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_Zan();
            }
        });
        target.context = finder.castView(finder.findRequiredView(source, R.id.et_context, "field 'context'"), R.id.et_context, "field 'context'");
        target.count = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'count'"), R.id.tv_count, "field 'count'");


        // rl_list and iv_fengxiang get handlers but no fields, so unbind has nothing of theirs to
        // clear.
        view = finder.findRequiredView(source, R.id.rl_list, "method 'OnClick_List'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_List();
            }
        });

        view = finder.findRequiredView(source, R.id.iv_fengxiang, "method 'OnClick_Fxiang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_Fxiang();
            }
        });
    }

    /**
     * Only the five view fields are nulled; the click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.webView = null;
        target.layout_bottombar = null;
        target.zan = null;
        target.context = null;
        target.count = null;
    }
}
