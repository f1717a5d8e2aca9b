/*
 * Connects the views of PlaceOrderSubDetailActivity's layout to its fields and click handlers
 * using ButterKnife. bind finds each view by resource ID under the given source, casts it to the
 * field's type and stores it on the target. It then attaches debouncing listeners so that clicks
 * on five views call the target's OnClick_ methods. unbind clears the view fields so the activity
 * no longer holds the views, and it only makes sense after bind.
 */
package com.talvonia.tryshopping.ui.place;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class PlaceOrderSubDetailActivity$$ViewBinder<T extends PlaceOrderSubDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws an error that quotes the field or method name when the ID is missing
     * from source, so every ID used here must exist in the layout the activity inflates.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_headImg, "field 'headImg'");
        target.headImg = finder.castView(view, R.id.iv_headImg, "field 'headImg'");
        view = finder.findRequiredView(source, R.id.tv_goodcount, "field 'count'");
        target.count = finder.castView(view, R.id.tv_goodcount, "field 'count'");
        view = finder.findRequiredView(source, R.id.tv_gName, "field 'gName'");
        target.gName = finder.castView(view, R.id.tv_gName, "field 'gName'");
        view = finder.findRequiredView(source, R.id.tv_price_s, "field 'gPrice'");
        target.gPrice = finder.castView(view, R.id.tv_price_s, "field 'gPrice'");
        // The view with ID fl_content_dialog is cast to LinearLayout for specLinearLayout, and the
        // activity later adds spec rows to it, so that view has to be a LinearLayout in the
        // layout.
        view = finder.findRequiredView(source, R.id.fl_content_dialog, "field 'specLinearLayout'");
        target.specLinearLayout = finder.castView(view, R.id.fl_content_dialog, "field 'specLinearLayout'");
        view = finder.findRequiredView(source, R.id.ll_spec, "field 'll_spec'");
        target.ll_spec = finder.castView(view, R.id.ll_spec, "field 'll_spec'");
        view = finder.findRequiredView(source, R.id.tv_saleQ, "field 'saleCount'");
        target.saleCount = finder.castView(view, R.id.tv_saleQ, "field 'saleCount'");
        view = finder.findRequiredView(source, R.id.ll_submit, "method 'OnClick_Sub'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap on submit does not start two add-to-cart requests at
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick_Sub();
            }
        });
        view = finder.findRequiredView(source, R.id.finish, "method 'OnClick_Finish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick_Finish();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add, "method 'OnClick_Add'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick_Add();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_del, "method 'OnClick_Del'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick_Del();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_closeG, "method 'OnClick_Hide'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick_Hide();
            }
        });
    }

    /**
     * Only the seven view fields are set to null here; the click listeners attached in bind stay
     * on their views.
     */
    @Override public void unbind(T target) {
        target.headImg = null;
        target.count = null;
        target.gName = null;
        target.gPrice = null;
        target.specLinearLayout = null;
        target.ll_spec = null;
        target.saleCount = null;
    }
}
