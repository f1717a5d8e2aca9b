/*
 * Attaches the property fee detail screen's views to the fields of a PropertyFreeDetailActivity
 * and detaches them again. bind looks up each view by id in source, casts it to the field's type
 * and stores it on target, and wires the pay button's click to the activity's OnClick_ToPay.
 * unbind clears the same nine fields, so the activity no longer holds those views.
 */
package com.talvonia.tryshopping.ui.service.propertyfree;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class PropertyFreeDetailActivity$$ViewBinder<T extends PropertyFreeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup uses findRequiredView, so a layout that lacks one of these ids, or has a
        // view of another type there, fails here with a message naming the field instead of
        // leaving it null.
        target.propertyDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_propertyDate, "field 'propertyDate'"), R.id.tv_propertyDate, "field 'propertyDate'");
        target.payFinish = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_finish, "field 'payFinish'"), R.id.ll_finish, "field 'payFinish'");
        target.payDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_payDate, "field 'payDate'"), R.id.tv_payDate, "field 'payDate'");
        // tv_payN is both a field and a click target, so the view is looked up once and reused for
        // the cast and for the listener.
        View view = (View) finder.findRequiredView(source, R.id.tv_payN, "field 'payN' and method 'OnClick_ToPay'");
        target.payN = (TextView) finder.castView(view, R.id.tv_payN, "field 'payN'");
        // The debouncing listener drops rapid repeat clicks, so a quick double tap does not open
        // two pay screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick_ToPay();
            }
        });
        target.items = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_items, "field 'items'"), R.id.ll_items, "field 'items'");
        target.linearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_payY, "field 'linearLayout'"), R.id.ll_payY, "field 'linearLayout'");
        target.payTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_payTotal, "field 'payTotal'"), R.id.tv_payTotal, "field 'payTotal'");
        target.couponMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_couponMoney, "field 'couponMoney'"), R.id.tv_couponMoney, "field 'couponMoney'");
        target.realMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_realMoney, "field 'realMoney'"), R.id.tv_realMoney, "field 'realMoney'");
    }

    @Override
    public void unbind(T target) {
        // This must null exactly the fields that bind sets, because a field added to bind but not
        // cleared here stays referenced after unbind.
        target.propertyDate = null;
        target.payFinish = null;
        target.payDate = null;
        target.payN = null;
        target.items = null;
        target.linearLayout = null;
        target.payTotal = null;
        target.couponMoney = null;
        target.realMoney = null;
    }
}
