/*
 * Binds NeedFragment's refresh layout and its sort and filter views by id, on top of the base list
 * bindings. Clicks on the newest-sort tab, the price-sort tab and the filter area are routed to
 * the fragment's OnClick_News, OnClick_Price and OnClick_Filter handlers. unbind nulls the stored
 * view fields, while the click listeners stay on the views.
 */
package com.talvonia.tryshopping.ui.need;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class NeedFragment$$ViewBinder<T extends NeedFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        target.refreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.sr_refresh, "field 'refreshLayout'"), R.id.sr_refresh, "field 'refreshLayout'");

        View view;
        // This view is both stored as news and given a click listener, which is why it is looked
        // up once into a local variable.
        view = finder.<View>findRequiredView(source, R.id.tv_desc_news, "field 'news' and method 'OnClick_News'");
        target.news = finder.castView(view, R.id.tv_desc_news, "field 'news'");
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not
        // send two list requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_News();
            }
        });

        target.desc_price = finder.castView(finder.<View>findRequiredView(source, R.id.tv_order_by_txt, "field 'desc_price'"), R.id.tv_order_by_txt, "field 'desc_price'");

        target.order_by_img = finder.castView(finder.<View>findRequiredView(source, R.id.iv_order_by_img, "field 'order_by_img'"), R.id.iv_order_by_img, "field 'order_by_img'");

        target.filterImg = finder.castView(finder.<View>findRequiredView(source, R.id.filter_img, "field 'filterImg'"), R.id.filter_img, "field 'filterImg'");

        target.filterTxt = finder.castView(finder.<View>findRequiredView(source, R.id.filter_text, "field 'filterTxt'"), R.id.filter_text, "field 'filterTxt'");

        // tv_desc_price and common_filter only receive click handlers; the fragment keeps no field
        // for them, so unbind has nothing to clear for these ids.
        view = finder.<View>findRequiredView(source, R.id.tv_desc_price, "method 'OnClick_Price'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_Price();
            }
        });

        view = finder.<View>findRequiredView(source, R.id.common_filter, "method 'OnClick_Filter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_Filter();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the fields are cleared; the click listeners still hold the target until the views
        // themselves are discarded.
        target.refreshLayout = null;

        target.news = null;
        target.desc_price = null;
        target.order_by_img = null;
        target.filterImg = null;
        target.filterTxt = null;
    }
}
