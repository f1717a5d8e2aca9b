/*
 * Binds the allot order list fragment's views on top of the list binding from
 * ItemListFragment$$ViewBinder. The refresh layout, the sort label and icon, the newest label, and
 * the filter icon and text go into fields. Taps on the newest, filter and price controls call
 * OnClick_News, OnClick_Filter and OnClick_Price. unbind clears the inherited fields first, then
 * the same fields bound here.
 */
package com.talvonia.tryshopping.ui.allot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class AllotOrderIndexFragment$$ViewBinder<T extends AllotOrderIndexFragment>
        extends ItemListFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The base binder runs first, so the inherited list views are set before the subclass
        // fields.
        super.bind(finder, target, source);
        target.refresh = (SwipeRefreshLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'"),
                R.id.sr_refresh, "field 'refresh'");
        // desc_price is the text view tv_order_by_txt, whose colour changeColor toggles. The price
        // tap target is the separate tv_desc_price view bound further down.
        target.desc_price = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_order_by_txt, "field 'desc_price'"),
                R.id.tv_order_by_txt, "field 'desc_price'");
        target.order_by_img = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_order_by_img, "field 'order_by_img'"),
                R.id.iv_order_by_img, "field 'order_by_img'");
        view = (View) finder.findRequiredView(source, R.id.tv_desc_news, "field 'news' and method 'OnClick_News'");
        target.news = (TextView) finder.castView(view, R.id.tv_desc_news, "field 'news'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.OnClick_News();
            }
        });
        target.filterImg = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.filter_img, "field 'filterImg'"),
                R.id.filter_img, "field 'filterImg'");
        target.filterTxt = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.filter_text, "field 'filterTxt'"),
                R.id.filter_text, "field 'filterTxt'");
        // common_filter and tv_desc_price are looked up only to attach click listeners. No field
        // keeps them, so unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.common_filter, "method 'OnClick_Filter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.OnClick_Filter();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_desc_price, "method 'OnClick_Price'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.OnClick_Price();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields set in bind are cleared; the click listeners attached to views are left
        // in place.
        super.unbind(target);
        target.refresh = null;
        target.desc_price = null;
        target.order_by_img = null;
        target.news = null;
        target.filterImg = null;
        target.filterTxt = null;
    }
}
