/*
 * Binds the consult detail layout to a ConsultDetailActivity. bind finds each required view by id
 * in source, casts it into the target's webView, zan, context and count fields, and attaches
 * debounced click listeners that call the target's OnClick_Zan, OnClick_List and OnClick_Fxiang.
 * unbind later nulls those four fields, so the activity must not use them outside the bind–unbind
 * window.
 */
package com.talvonia.tryshopping.ui.find.consult;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class ConsultDetailActivity$$ViewBinder<T extends ConsultDetailActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_webView, "field 'webView'"), R.id.wv_webView, "field 'webView'");
        // The iv_zan view is looked up once and serves both as the zan field and as the view that
        // receives the like click handler.
        View view = (View) finder.findRequiredView(source, R.id.iv_zan, "field 'zan' and method 'OnClick_Zan'");
        target.zan = (ImageView) finder.castView(view, R.id.iv_zan, "field 'zan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClick_Zan();
            }
        });
        target.context = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_context, "field 'context'"), R.id.et_context, "field 'context'");
        target.count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'count'"), R.id.tv_count, "field 'count'");
        ((View) finder.findRequiredView(source, R.id.rl_list, "method 'OnClick_List'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClick_List();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_fengxiang, "method 'OnClick_Fxiang'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClick_Fxiang();
            }
        });
    }

    /**
     * Only the fields are cleared; the listeners set in bind stay attached to their views.
     */
    public void unbind(T target) {
        target.webView = null;
        target.zan = null;
        target.context = null;
        target.count = null;
    }
}
