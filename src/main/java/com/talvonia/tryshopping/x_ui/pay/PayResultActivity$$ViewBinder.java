/*
 * Wires PayResultActivity's views to its fields and sends their taps to the activity's one onClick
 * handler. bind looks up each id in source with findRequiredView, which fails if a required view
 * is absent, and casts the view into the matching field. For five of those views, and for the
 * order-detail row, it also installs a debouncing click listener that forwards to target.onClick.
 * unbind nulls the same fourteen fields so the activity stops holding the views.
 */
package com.talvonia.tryshopping.x_ui.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener calls target.onClick with the
        // clicked view v and does not capture this local, so reassigning it later does not
        // redirect earlier listeners.
        View view;
        view = finder.findRequiredView(source, R.id.iv_payStatus, "field 'ivPayStatus'");
        target.ivPayStatus = finder.castView(view, R.id.iv_payStatus, "field 'ivPayStatus'");
        view = finder.findRequiredView(source, R.id.tv_payStatus, "field 'tvPayStatus'");
        target.tvPayStatus = finder.castView(view, R.id.tv_payStatus, "field 'tvPayStatus'");
        view = finder.findRequiredView(source, R.id.tv_payAmount, "field 'tvPayAmount'");
        target.tvPayAmount = finder.castView(view, R.id.tv_payAmount, "field 'tvPayAmount'");
        // The description names both the field and the onClick binding, so an error for a missing
        // iv_return mentions both uses of that view.
        view = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
        target.ivReturn = finder.castView(view, R.id.iv_return, "field 'ivReturn'");
        // DebouncingOnClickListener forwards through doClick and drops rapid repeat taps, so a
        // double tap on return, print or open-cash reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_Type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_Type, "field 'tvType'");
        // Each view that has a click binding is cast into its field first and then gets its
        // listener, so the field and the listener refer to the same view object.
        view = finder.findRequiredView(source, R.id.ll_addMember, "field 'llAddMember' and method 'onClick'");
        target.llAddMember = finder.castView(view, R.id.ll_addMember, "field 'llAddMember'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_print, "field 'tvPrint' and method 'onClick'");
        target.tvPrint = finder.castView(view, R.id.tv_print, "field 'tvPrint'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_payAmount1, "field 'tvPayAmount1'");
        target.tvPayAmount1 = finder.castView(view, R.id.tv_payAmount1, "field 'tvPayAmount1'");
        view = finder.findRequiredView(source, R.id.tv_payAmount2, "field 'tvPayAmount2'");
        target.tvPayAmount2 = finder.castView(view, R.id.tv_payAmount2, "field 'tvPayAmount2'");
        view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange'");
        target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
        // The field name here keeps its underscore form, tv_zhuancun, and must match the activity
        // field exactly because the assignment is direct.
        view = finder.findRequiredView(source, R.id.tv_zhuancun, "field 'tv_zhuancun' and method 'onClick'");
        target.tv_zhuancun = finder.castView(view, R.id.tv_zhuancun, "field 'tv_zhuancun'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_change, "field 'llChange'");
        target.llChange = finder.castView(view, R.id.ll_change, "field 'llChange'");
        view = finder.findRequiredView(source, R.id.ll_openCash, "field 'llOpenCash' and method 'onClick'");
        target.llOpenCash = finder.castView(view, R.id.ll_openCash, "field 'llOpenCash'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_orderDetail is bound only for its click; the activity has no field for it, which is
        // why unbind has nothing to null for this row.
        view = finder.findRequiredView(source, R.id.ll_orderDetail, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Fields are nulled in the order bind filled them; the listeners are left on the views
        // themselves and are not removed here.
        target.ivPayStatus = null;
        target.tvPayStatus = null;
        target.tvPayAmount = null;
        target.ivReturn = null;
        target.tvTitle = null;
        target.tvType = null;
        target.llAddMember = null;
        target.tvPrint = null;
        target.tvPayAmount1 = null;
        target.tvPayAmount2 = null;
        target.tvChange = null;
        target.tv_zhuancun = null;
        target.llChange = null;
        target.llOpenCash = null;
    }
}
