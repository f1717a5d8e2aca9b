/*
 * Connects the views of a CombiIndexFragment layout to its fields and routes their events into the
 * fragment. bind first lets the parent binder handle the list views, then looks up each view by
 * id, stores the cast view in the matching field and attaches listeners. Text edits on the search
 * box call On_TextChanged, and every click target forwards to the one onClick switch. unbind
 * clears the same fields after the parent has cleared its own, so the fragment keeps no view
 * references once unbound.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

/**
 * T is bounded to CombiIndexFragment so the package-private view fields and handler methods can be
 * set and called directly.
 */
public class CombiIndexFragment$$ViewBinder<T extends CombiIndexFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with this description text if the id is absent, so every id here
        // must exist in the inflated layout. The view is looked up once and reused for both the
        // field and its listener.
        view = finder.findRequiredView(source, R.id.et_Search, "field 'search' and method 'On_TextChanged'");
        target.search = finder.castView(view, R.id.et_Search, "field 'search'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.On_TextChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        view = finder.findRequiredView(source, R.id.clear, "field 'clearImg' and method 'onClick'");
        target.clearImg = finder.castView(view, R.id.clear, "field 'clearImg'");
        // ButterKnife's debouncing listener ignores taps that arrive in quick succession, so a
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPlanTitle = finder.castView(finder.findRequiredView(source, R.id.tv_planTitle, "field 'tvPlanTitle'"), R.id.tv_planTitle, "field 'tvPlanTitle'");
        target.tvToRebuyOrGift = finder.castView(finder.findRequiredView(source, R.id.tv_toRebuyOrGift, "field 'tvToRebuyOrGift'"), R.id.tv_toRebuyOrGift, "field 'tvToRebuyOrGift'");
        view = finder.findRequiredView(source, R.id.ll_toRebuyOrGift, "field 'llToRebuyOrGift' and method 'onClick'");
        target.llToRebuyOrGift = finder.castView(view, R.id.ll_toRebuyOrGift, "field 'llToRebuyOrGift'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llRebuyOrGift = finder.castView(finder.findRequiredView(source, R.id.ll_RebuyOrGift, "field 'llRebuyOrGift'"), R.id.ll_RebuyOrGift, "field 'llRebuyOrGift'");
        target.tvTotalNum = finder.castView(finder.findRequiredView(source, R.id.tv_totalNum, "field 'tvTotalNum'"), R.id.tv_totalNum, "field 'tvTotalNum'");
        target.tvTotalPrice = finder.castView(finder.findRequiredView(source, R.id.tv_totalPrice, "field 'tvTotalPrice'"), R.id.tv_totalPrice, "field 'tvTotalPrice'");
        target.tvTip = finder.castView(finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
        // These views get no field; they are only wired to onClick, which tells them apart by view
        // id.
        view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_query, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_toShop, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Runs after the parent unbind. Only the field references are nulled; the listeners are
        // not removed from the views.
        super.unbind(target);
        target.search = null;
        target.clearImg = null;
        target.tvPlanTitle = null;
        target.tvToRebuyOrGift = null;
        target.llToRebuyOrGift = null;
        target.llRebuyOrGift = null;
        target.tvTotalNum = null;
        target.tvTotalPrice = null;
        target.tvTip = null;
    }
}
