/*
 * Connects the stock fragment's view fields and tap handlers to its inflated layout, after the
 * inherited binder has bound the list views. Each view is looked up with findRequiredView, which
 * fails with the quoted description when the id is absent. The view is then cast to the field's
 * type. unbind clears the same six fields this method sets.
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

public class StockFragment$$ViewBinder<T extends StockFragment> extends ItemListFragment$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first so the list fields from ItemListFragment are set before
        // these; unbind mirrors this by calling super before nulling its own fields.
        super.bind(finder, target, source);

        target.refresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source,R.id.sr_refresh,"field 'refresh'"),R.id.sr_refresh,"field 'refresh'");
        // One lookup serves both the desc_news field and the OnClick_News listener, which is why
        // the description names both uses.
        View view = (View) finder.findRequiredView(source, R.id.tv_desc_news,"field 'desc_news' and method 'OnClick_News'");
        target.desc_news = (TextView) finder.castView(view, R.id.tv_desc_news,"field 'desc_news'");
        // The debouncing listener drops a second tap that is posted before the first has been
        // handled, so a quick double tap does not send two loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick_News();
            }
        });
        // desc_price is taken from tv_order_by_txt, while the price tap listener further down is
        // attached to tv_desc_price, a different view.
        target.desc_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_by_txt, "field 'desc_price'"), R.id.tv_order_by_txt, "field 'desc_price'");
        target.order_by_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_order_by_img, "field 'order_by_img'"), R.id.iv_order_by_img, "field 'order_by_img'");
        target.filterImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.filter_img, "field 'filterImg'"), R.id.filter_img, "field 'filterImg'");
        target.filterTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.filter_text, "field 'filterTxt'"), R.id.filter_text, "field 'filterTxt'");

        ((View) finder.findRequiredView(source, R.id.common_filter, "method 'OnClick_Filter'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_Filter();
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_desc_price, "method 'OnClick_Price'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_Price();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.refresh = null;
        target.desc_news = null;
        target.desc_price = null;
        target.order_by_img = null;
        target.filterImg = null;
        target.filterTxt = null;
    }
}
