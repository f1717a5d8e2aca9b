/*
 * Connects OutStorageFragment's view fields and click handlers to the views in its layout. bind
 * first lets the parent binder bind the list fields. It then looks up each id as a required view,
 * casts it into the matching field, and attaches debouncing click listeners that call
 * OnClick_News, OnClick_Filter and OnClick_Price. unbind clears the same fields after the parent
 * does, so the fragment keeps no view references once unbound.
 */
package com.talvonia.tryshopping.ui.stock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class OutStorageFragment$$ViewBinder<T extends OutStorageFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the given description when the id is absent, so every id
        // used here must exist in the fragment's layout.
        target.refresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'"), R.id.sr_refresh, "field 'refresh'");
        // The tv_desc_news view is looked up once and serves both as the desc_news field and as
        // the target of the news click listener.
        view = (View) finder.findRequiredView(source, R.id.tv_desc_news, "field 'desc_news' and method 'OnClick_News'");
        target.desc_news = (TextView) finder.castView(view, R.id.tv_desc_news, "field 'desc_news'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick_News();
            }
        });
        // The desc_price field is taken from tv_order_by_txt, while the price click handler below
        // is attached to a separate id, tv_desc_price.
        target.desc_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_by_txt, "field 'desc_price'"), R.id.tv_order_by_txt, "field 'desc_price'");
        target.order_by_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_order_by_img, "field 'order_by_img'"), R.id.iv_order_by_img, "field 'order_by_img'");

        // filterImg and filterTxt are only bound as fields; the click that opens the filter screen
        // is attached to the enclosing common_filter view.
        target.filterImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.filter_img, "field 'filterImg'"), R.id.filter_img, "field 'filterImg'");
        target.filterTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.filter_text, "field 'filterTxt'"), R.id.filter_text, "field 'filterTxt'");
        ((View) finder.findRequiredView(source, R.id.common_filter, "method 'OnClick_Filter'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_Filter();
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_desc_price, "method 'OnClick_Price'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_Price();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Each field bound above is nulled here; common_filter and tv_desc_price were bound only
        // for clicks, so they have no field to clear.
        target.refresh = null;
        target.desc_news = null;
        target.desc_price = null;
        target.order_by_img = null;

        target.filterImg = null;
        target.filterTxt = null;
    }
}
