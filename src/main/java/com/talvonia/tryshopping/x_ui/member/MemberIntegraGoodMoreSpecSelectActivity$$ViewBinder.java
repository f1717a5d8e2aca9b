/*
 * Binds the spec-selection activity to its layout. bind looks up eight required views by resource
 * id, casts each into the matching field of the target, and attaches debounced click listeners
 * that forward three views' clicks to the target's handler methods. unbind clears only the eight
 * view fields.
 */
package com.talvonia.tryshopping.x_ui.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class MemberIntegraGoodMoreSpecSelectActivity$$ViewBinder<T extends MemberIntegraGoodMoreSpecSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup-and-cast pair fails at once if the id is absent from the source or the view
        // has another type. The quoted text names the target member in that error message.
        view = finder.findRequiredView(source, R.id.iv_headImg, "field 'headImg'");
        target.headImg = (ImageView) finder.castView(view, R.id.iv_headImg, "field 'headImg'");
        view = finder.findRequiredView(source, R.id.tv_gName, "field 'gName'");
        target.gName = (TextView) finder.castView(view, R.id.tv_gName, "field 'gName'");
        view = finder.findRequiredView(source, R.id.tv_price_s, "field 'gPrice'");
        target.gPrice = (TextView) finder.castView(view, R.id.tv_price_s, "field 'gPrice'");
        view = finder.findRequiredView(source, R.id.tv_price_c, "field 'costPrice'");
        target.costPrice = (TextView) finder.castView(view, R.id.tv_price_c, "field 'costPrice'");
        view = finder.findRequiredView(source, R.id.tv_saleQ, "field 'saleCount'");
        target.saleCount = (TextView) finder.castView(view, R.id.tv_saleQ, "field 'saleCount'");
        view = finder.findRequiredView(source, R.id.ll_size, "field 'lSize'");
        target.lSize = (LinearLayout) finder.castView(view, R.id.ll_size, "field 'lSize'");
        view = finder.findRequiredView(source, R.id.ll_cs, "field 'csLinear'");
        target.csLinear = (LinearLayout) finder.castView(view, R.id.ll_cs, "field 'csLinear'");
        view = finder.findRequiredView(source, R.id.tv_tcount, "field 'gCount'");
        target.gCount = (TextView) finder.castView(view, R.id.tv_tcount, "field 'gCount'");
        // The anonymous listeners below capture target, which is why it is declared final.
        view = finder.findRequiredView(source, R.id.finish, "method 'OnClick_Finish'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_Finish();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_closeG, "method 'OnClick_Hide'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_Hide();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_ok'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_ok();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only view fields are nulled here. The click listeners set in bind stay attached to their
        // views and still reach the target through their captured reference.
        target.headImg = null;
        target.gName = null;
        target.gPrice = null;
        target.costPrice = null;
        target.saleCount = null;
        target.lSize = null;
        target.csLinear = null;
        target.gCount = null;
    }
}
