/*
 * Wires the views of the rebuy-and-gifts fragment's layout to its fields and to its click and text
 * handlers, on top of what the list base binder already binds. bind finds each required view by id
 * in the source and casts it into the matching field. It then attaches a listener that forwards
 * events to the fragment. unbind clears the same fields once the base binder has cleared its own.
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

public class RebuyAndGiftsFragment$$ViewBinder<T extends RebuyAndGiftsFragment> extends ItemListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the list views it owns are bound before the
        // fragment-specific ones.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the given description when the id is absent, so every view
        // bound here must exist in the layout.
        view = finder.findRequiredView(source, R.id.et_Search, "field 'search' and method 'On_TextChanged'");
        // The same view is both stored in the search field and given the text watcher below.
        target.search = finder.castView(view, R.id.et_Search, "field 'search'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            // Only the change callback is forwarded; it lets the fragment show or hide the clear
            // icon on every keystroke.
            public void onTextChanged(CharSequence c, int i, int i2, int i3) {
                target.On_TextChanged();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        view = finder.findRequiredView(source, R.id.clear, "field 'clearImg' and method 'onClick'");
        target.clearImg = finder.castView(view, R.id.clear, "field 'clearImg'");
        // Debouncing listeners drop a repeat tap that arrives before the previous one has been
        // handled, so one press sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound only as fields get no listener; the fragment fills them from server
        // responses.
        target.tvCombi = finder.castView(finder.findRequiredView(source, R.id.tv_combi, "field 'tvCombi'"), R.id.tv_combi, "field 'tvCombi'");
        target.tvGiveQty = finder.castView(finder.findRequiredView(source, R.id.tv_giveQty, "field 'tvGiveQty'"), R.id.tv_giveQty, "field 'tvGiveQty'");
        view = finder.findRequiredView(source, R.id.ll_combi, "field 'llCombi' and method 'onClick'");
        target.llCombi = finder.castView(view, R.id.ll_combi, "field 'llCombi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        target.llToCombi = finder.castView(finder.findRequiredView(source, R.id.ll_toCombi, "field 'llToCombi'"), R.id.ll_toCombi, "field 'llToCombi'");
        target.layout_zengpin_titleInfo = finder.castView(finder.findRequiredView(source, R.id.layout_zengpin_titleInfo, "field 'layout_zengpin_titleInfo'"), R.id.layout_zengpin_titleInfo, "field 'layout_zengpin_titleInfo'");
        target.tv_zengpinInfo = finder.castView(finder.findRequiredView(source, R.id.tv_zengpinInfo, "field 'tv_zengpinInfo'"), R.id.tv_zengpinInfo, "field 'tv_zengpinInfo'");

        // The submit button has no field and calls the no-argument onClick overload, which returns
        // the result to the calling activity. The other buttons pass their view so onClick(View)
        // can switch on its id.
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_query, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Only the fields are cleared; the listeners stay attached to the views.
        target.search = null;
        target.clearImg = null;
        target.tvCombi = null;
        target.tvGiveQty = null;
        target.llCombi = null;
        target.llToCombi = null;

        target.layout_zengpin_titleInfo = null;
        target.tv_zengpinInfo = null;

    }
}
