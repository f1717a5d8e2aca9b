/*
 * Wires FindFragment's views to its fields and click methods: bind looks up two views by id and
 * stores them in the fragment, then gives each of five entry rows a debounced click listener that
 * forwards to the matching OnClick_ method; unbind clears the two stored fields.
 */
package com.talvonia.tryshopping.ui.find;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.widgets.RoundImageView;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // inflated layout, so every id used here must exist in the fragment's layout.
        view = finder.findRequiredView(source, R.id.riv_photo, "field 'newPhoto'");
        target.newPhoto = finder.castView(view, R.id.riv_photo, "field 'newPhoto'");
        view = finder.findRequiredView(source, R.id._ll_statusFind, "field 'layoutStatusHeight'");
        target.layoutStatusHeight = finder.castView(view, R.id._ll_statusFind, "field 'layoutStatusHeight'");
        view = finder.findRequiredView(source, R.id.ll_shanhuquan, "method 'OnClick_ShanHuQuan'");
        // DebouncingOnClickListener drops repeat taps that arrive before the previous one has been
        // handled, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick_ShanHuQuan();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_Information, "method 'OnClick_Information'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick_Information();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_Classics, "method 'OnClick_Syj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick_Syj();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_Train, "method 'OnClick_Train'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick_Train();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_Market, "method 'OnClick_Market'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick_Market();
            }
        });
    }

    @Override public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay on the views and still
        // hold the target.
        target.newPhoto = null;
        target.layoutStatusHeight = null;
    }
}
