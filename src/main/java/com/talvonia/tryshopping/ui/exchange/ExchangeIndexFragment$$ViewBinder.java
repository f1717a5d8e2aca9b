/*
 * Connects the exchange list fragment to its layout. bind looks up each required view in the
 * source, casts it into the matching fragment field and attaches debounced click listeners that
 * call OnClick_News, OnClick_Filter and OnClick_Price. The base list binder runs first in both
 * bind and unbind. unbind clears exactly the six fields that bind assigned.
 */
package com.talvonia.tryshopping.ui.exchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class ExchangeIndexFragment$$ViewBinder<T extends ExchangeIndexFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder fills the fields the base list fragment declares, and this method only
        // adds the exchange-specific ones.
        super.bind(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
        target.refresh = (SwipeRefreshLayout) finder.castView(view, R.id.sr_refresh, "field 'refresh'");
        // One view serves as both the desc_news field and the news sort click target, so the
        // description names both for the error raised when the id is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.tv_desc_news, "field 'desc_news' and method 'OnClick_News'");
        target.desc_news = (TextView) finder.castView(view, R.id.tv_desc_news, "field 'desc_news'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick_News();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_order_by_txt, "field 'desc_price'");
        target.desc_price = (TextView) finder.castView(view, R.id.tv_order_by_txt, "field 'desc_price'");
        view = (View) finder.findRequiredView(source, R.id.iv_order_by_img, "field 'order_by_img'");
        target.order_by_img = (ImageView) finder.castView(view, R.id.iv_order_by_img, "field 'order_by_img'");
        view = (View) finder.findRequiredView(source, R.id.filter_img, "field 'filterImg'");
        target.filterImg = (ImageView) finder.castView(view, R.id.filter_img, "field 'filterImg'");
        view = (View) finder.findRequiredView(source, R.id.filter_text, "field 'filterTxt'");
        target.filterTxt = (TextView) finder.castView(view, R.id.filter_text, "field 'filterTxt'");
        // The filter container and the price label are only click targets and are not stored. The
        // price click sits on tv_desc_price, while the desc_price field holds tv_order_by_txt.
        view = (View) finder.findRequiredView(source, R.id.common_filter, "method 'OnClick_Filter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick_Filter();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_desc_price, "method 'OnClick_Price'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick_Price();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Listeners set in bind stay on the views; only the fragment's references to them are
        // dropped.
        target.refresh = null;
        target.desc_news = null;
        target.desc_price = null;
        target.order_by_img = null;
        target.filterImg = null;
        target.filterTxt = null;
    }
}
