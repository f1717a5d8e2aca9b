/*
 * Connects the scan screen's views to its fields and click handling. bind runs the parent binder
 * first. It then looks up each required view by id in source, casts it into the matching field on
 * target, and gives the clickable ids a listener that forwards to the target's single onClick.
 * unbind runs the parent unbind and then sets every field that bind assigned back to null. The two
 * methods must keep the same 19 fields in step, so a field added to one belongs in the other.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseScanActivity$$ViewBinder;

/**
 * T is bound to the scan activity so that bind and unbind can read and write its package-visible
 * view fields directly.
 */
public class ScanActivity_xdsy$$ViewBinder<T extends ScanActivity_xdsy> extends BaseScanActivity$$ViewBinder<T> {
    /**
     * Each view is first checked by findRequiredView and then cast by castView. The description
     * string passed to both names the field, and the method where there is one, so a failure
     * message points at the binding that broke.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder goes first, so the inherited part of the target is bound before this
        // class adds its own fields and listeners.
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_rednum, "field 'tvRednum'");
        target.tvRednum = (TextView) finder.castView(view, R.id.tv_rednum, "field 'tvRednum'");
        view = (View) finder.findRequiredView(source, R.id.tv_titleRight, "field 'tv_titleRight'");
        target.tv_titleRight = (TextView) finder.castView(view, R.id.tv_titleRight, "field 'tv_titleRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
        // The quantity box is cast to EditText, and castView fails if the view in the layout is of
        // another class.
        target.tv_num = (EditText) finder.castView(view, R.id.tv_num, "field 'tv_num'");
        view = (View) finder.findRequiredView(source, R.id.tag_count, "field 'tag_count'");
        target.tag_count = (TextView) finder.castView(view, R.id.tag_count, "field 'tag_count'");
        view = (View) finder.findRequiredView(source, R.id.tv_itemPrice, "field 'tv_itemPrice'");
        target.tv_itemPrice = (TextView) finder.castView(view, R.id.tv_itemPrice, "field 'tv_itemPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_itemName, "field 'tv_itemName'");
        target.tv_itemName = (TextView) finder.castView(view, R.id.tv_itemName, "field 'tv_itemName'");
        view = (View) finder.findRequiredView(source, R.id.tv_itemUnit, "field 'tv_itemUnit'");
        target.tv_itemUnit = (TextView) finder.castView(view, R.id.tv_itemUnit, "field 'tv_itemUnit'");
        // This id is stored in a field and also given a click listener, as its description says.
        // The local view is reused for the listener after the cast.
        view = (View) finder.findRequiredView(source, R.id.tv_select_unit, "field 'tv_select_unit' and method 'onClick'");
        target.tv_select_unit = (TextView) finder.castView(view, R.id.tv_select_unit, "field 'tv_select_unit'");
        // DebouncingOnClickListener filters rapid repeat clicks and calls doClick for the rest.
        // Every listener in this method routes to target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_specName, "field 'tv_specName'");
        target.tv_specName = (TextView) finder.castView(view, R.id.tv_specName, "field 'tv_specName'");
        view = (View) finder.findRequiredView(source, R.id.ll_itemDetail, "field 'll_itemDetail'");
        target.ll_itemDetail = (LinearLayout) finder.castView(view, R.id.ll_itemDetail, "field 'll_itemDetail'");
        view = (View) finder.findRequiredView(source, R.id.ll_num, "field 'll_num'");
        target.ll_num = (RelativeLayout) finder.castView(view, R.id.ll_num, "field 'll_num'");
        view = (View) finder.findRequiredView(source, R.id.ll_tagGoodItem, "field 'll_tagGoodItem' and method 'onClick'");
        target.ll_tagGoodItem = (LinearLayout) finder.castView(view, R.id.ll_tagGoodItem, "field 'll_tagGoodItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_popAdd, "field 'ivPopAdd' and method 'onClick'");
        target.ivPopAdd = (ImageView) finder.castView(view, R.id.iv_popAdd, "field 'ivPopAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onClick'");
        target.iv_del = (ImageView) finder.castView(view, R.id.iv_del, "field 'iv_del'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
        target.iv_add = (ImageView) finder.castView(view, R.id.iv_add, "field 'iv_add'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_spec, "field 'll_spec'");
        target.ll_spec = (LinearLayout) finder.castView(view, R.id.ll_spec, "field 'll_spec'");
        // rl_toShop, iv_open and iv_query only get a listener and no field is written for them, so
        // unbind has nothing of theirs to clear.
        view = (View) finder.findRequiredView(source, R.id.rl_toShop, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_open, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_query, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the target's references are dropped here; the click listeners stay on the views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.tvRednum = null;
        target.tv_titleRight = null;
        target.tvPrice = null;
        target.tv_num = null;
        target.tag_count = null;
        target.tv_itemPrice = null;
        target.tv_itemName = null;
        target.tv_itemUnit = null;
        target.tv_select_unit = null;
        target.tv_specName = null;
        target.ll_itemDetail = null;
        target.ll_num = null;
        target.ll_tagGoodItem = null;
        target.ivPopAdd = null;
        target.tvSubmit = null;
        target.tvTitle = null;
        target.iv_del = null;
        target.iv_add = null;
        target.ll_spec = null;
    }
}
