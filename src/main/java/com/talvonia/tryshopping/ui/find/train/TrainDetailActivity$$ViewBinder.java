/*
 * Connects TrainDetailActivity's fields to its layout views and routes taps to its handlers:
 * iv_zan to OnClick_Zan, rl_list to OnClick_List and iv_fengxiang to OnClick_Fxiang. unbind nulls
 * the five view fields but leaves the click listeners on the views.
 */
package com.talvonia.tryshopping.ui.find.train;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class TrainDetailActivity$$ViewBinder<T extends TrainDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView fails with the quoted description if the view is missing, so the
        // activity's layout must hold all seven ids used here.
        view = finder.findRequiredView(source, R.id.wv_webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.wv_webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.et_context, "field 'context'");
        target.context = finder.castView(view, R.id.et_context, "field 'context'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'count'");
        target.count = finder.castView(view, R.id.tv_count, "field 'count'");
        view = finder.findRequiredView(source, R.id.tv_co, "field 'ct'");
        target.ct = finder.castView(view, R.id.tv_co, "field 'ct'");
        view = finder.findRequiredView(source, R.id.iv_zan, "field 'zan' and method 'OnClick_Zan'");
        target.zan = finder.castView(view, R.id.iv_zan, "field 'zan'");
        // DebouncingOnClickListener ignores clicks that follow another in quick succession, so a
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick_Zan();
            }
        });
        // rl_list and iv_fengxiang get no field, only a click handler, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.rl_list, "method 'OnClick_List'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick_List();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_fengxiang, "method 'OnClick_Fxiang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick_Fxiang();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.context = null;
        target.count = null;
        target.ct = null;
        target.zan = null;
    }
}
