/*
 * Finds the views that GoodsFragment needs in its inflated layout and stores them in its
 * package-private fields. It also routes clicks and text changes to the fragment's handler
 * methods. bind() first lets the base ItemListFragment binder do its own binding, then looks up
 * each id here. unbind() clears the same nine fields that bind() set. Each description string
 * passed to the finder names the field or method involved, and it is reported if that view is
 * missing from the layout.
 */
package com.talvonia.tryshopping.ui.manage.goods;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class GoodsFragment$$ViewBinder<T extends GoodsFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so that views owned by the list base class are bound before
        // this subclass adds its own.
        super.bind(finder, target, source);
        View view;
        target.refresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'"), R.id.sr_refresh, "field 'refresh'");
        // This view fills a field and also gets a listener, so it is looked up once and the single
        // View is reused for both steps. The description therefore names both the field and the
        // method.
        view = (View) finder.findRequiredView(source, R.id.clear, "field 'clearImg' and method 'OnClick_ClearInput'");
        target.clearImg = (ImageView) finder.castView(view, R.id.clear, "field 'clearImg'");
        // DebouncingOnClickListener is ButterKnife's click wrapper that suppresses rapid repeated
        // clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.OnClick_ClearInput();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_news, "field 'news_desc' and method 'OnClick_News'");
        target.news_desc = (TextView) finder.castView(view, R.id.tv_news, "field 'news_desc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.OnClick_News();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_sale, "field 'sale_desc' and method 'OnClick_Sale'");
        target.sale_desc = (TextView) finder.castView(view, R.id.tv_sale, "field 'sale_desc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.OnClick_Sale();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'queryText' and method 'On_TextChanged'");
        target.queryText = (EditText) finder.castView(view, R.id.et_search, "field 'queryText'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.On_TextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // price_desc is bound to tv_order_by_txt. The price-sorting click handler is attached
        // separately to tv_desc_price further down.
        target.price_desc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_by_txt, "field 'price_desc'"), R.id.tv_order_by_txt, "field 'price_desc'");
        target.order_by_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_order_by_img, "field 'order_by_img'"),
                R.id.iv_order_by_img, "field 'order_by_img'");
        target.filterImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.filter_img, "field 'filterImg'"), R.id.filter_img,
                "field 'filterImg'");
        target.filterTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.filter_text, "field 'filterTxt'"), R.id.filter_text,
                "field 'filterTxt'");
        ((View) finder.findRequiredView(source, R.id.iv_return, "method 'OnClick_Return'")).setOnClickListener(new DebouncingOnClickListener() {
            // From iv_return onward, ids are looked up only to attach click handlers. No fragment
            // field keeps these views, so unbind() has nothing to clear for them.
            public void doClick(View view) {
                target.OnClick_Return();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_addBtn, "method 'OnClick_ADDGoods'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.OnClick_ADDGoods();
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_desc_price, "method 'OnClick_Price'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.OnClick_Price();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_query, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.OnClick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_scanCode, "method 'OnClick_scanCode'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.OnClick_scanCode();
            }
        });
        ((View) finder.findRequiredView(source, R.id.common_filter, "method 'OnClick_Filter'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.OnClick_Filter();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields bound by this subclass are nulled here. The super call clears the base
        // class's own fields.
        super.unbind(target);
        target.refresh = null;
        target.clearImg = null;
        target.news_desc = null;
        target.sale_desc = null;
        target.queryText = null;
        target.price_desc = null;
        target.order_by_img = null;
        target.filterImg = null;
        target.filterTxt = null;
    }
}
