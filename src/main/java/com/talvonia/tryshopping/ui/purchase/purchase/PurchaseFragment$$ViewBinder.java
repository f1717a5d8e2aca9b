/*
 * Connects PurchaseFragment's view fields and click handlers to the inflated layout, and clears
 * those fields on unbind. bind first lets the base list binder run. It then looks up each required
 * view by id, casts it to the field's type and stores it on the fragment. Three views get
 * debounced click listeners that call the fragment's OnClick_ methods. unbind runs the base unbind
 * and then nulls the same six fields, so the fragment holds no views after teardown.
 */
package com.talvonia.tryshopping.ui.purchase.purchase;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class PurchaseFragment$$ViewBinder<T extends PurchaseFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Each findRequiredView call fails with the quoted description when the layout lacks the
        // id, so a missing id shows up at bind time rather than as a null field later.
        target.refresh = finder.castView(finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'"), R.id.sr_refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.tv_desc_news, "field 'desc_news' and method 'OnClick_News'");
        target.desc_news = finder.castView(view, R.id.tv_desc_news, "field 'desc_news'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick_News();
            }
        });
        // desc_price is bound to tv_order_by_txt, while the price click listener below sits on
        // tv_desc_price, a separate id.
        target.desc_price = finder.castView(finder.findRequiredView(source, R.id.tv_order_by_txt, "field 'desc_price'"), R.id.tv_order_by_txt, "field 'desc_price'");
        target.order_by_img = finder.castView(finder.findRequiredView(source, R.id.iv_order_by_img, "field 'order_by_img'"), R.id.iv_order_by_img, "field 'order_by_img'");
        target.filterImg = finder.castView(finder.findRequiredView(source, R.id.filter_img, "field 'filterImg'"), R.id.filter_img, "field 'filterImg'");
        target.filterTxt = finder.castView(finder.findRequiredView(source, R.id.filter_text, "field 'filterTxt'"), R.id.filter_text, "field 'filterTxt'");
        // common_filter is only a click target; no field keeps a reference to it.
        view = finder.findRequiredView(source, R.id.common_filter, "method 'OnClick_Filter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick_Filter();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_desc_price, "method 'OnClick_Price'");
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
        target.refresh = null;
        target.desc_news = null;
        target.desc_price = null;
        target.order_by_img = null;
        target.filterImg = null;
        target.filterTxt = null;
    }
}
