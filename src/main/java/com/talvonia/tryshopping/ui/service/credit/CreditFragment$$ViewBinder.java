/*
 * Connects a CreditFragment to its layout. bind first lets the parent list binder wire its own
 * views. It then finds the swipe refresher, the two sort labels and the filter icon and text by
 * id, and stores them in the fragment's package-visible fields. It also routes taps on the filter
 * bar to OnClick_Filter. unbind runs after the parent's unbind and clears those five fields, so
 * the fragment stops holding the views.
 */
package com.talvonia.tryshopping.ui.service.credit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class CreditFragment$$ViewBinder<T extends com.talvonia.tryshopping.ui.service.credit.CreditFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails, naming the quoted field, when the id is absent from the inflated
        // layout, so every id here must exist in service_credit_index.
        view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.sr_refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.tv_desc_sale, "field 'desc_Sale'");
        target.desc_Sale = finder.castView(view, R.id.tv_desc_sale, "field 'desc_Sale'");
        view = finder.findRequiredView(source, R.id.tv_desc_price, "field 'desc_Price'");
        target.desc_Price = finder.castView(view, R.id.tv_desc_price, "field 'desc_Price'");
        view = finder.findRequiredView(source, R.id.filter_img, "field 'filterImg'");
        target.filterImg = finder.castView(view, R.id.filter_img, "field 'filterImg'");
        view = finder.findRequiredView(source, R.id.filter_text, "field 'filterTxt'");
        target.filterTxt = finder.castView(view, R.id.filter_text, "field 'filterTxt'");
        view = finder.findRequiredView(source, R.id.common_filter, "method 'OnClick_Filter'");
        // The debouncing listener ignores repeat taps that come before the previous click is
        // handled, so a quick double tap opens the filter screen once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.OnClick_Filter  ();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.refresh = null;
        target.desc_Sale = null;
        target.desc_Price = null;
        target.filterImg = null;
        target.filterTxt = null;
    }
}
