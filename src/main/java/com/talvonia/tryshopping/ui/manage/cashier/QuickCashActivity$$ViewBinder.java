/*
 * Connects QuickCashActivity's keypad and display fields to the views of its layout, and releases
 * them again. bind looks up each view by resource id in source, casts it to TextView and stores it
 * in the matching package-visible field of the target. unbind sets the same 21 fields back to
 * null. bind must run before the activity touches any of these fields, and nothing should read
 * them after unbind.
 */
package com.talvonia.tryshopping.ui.manage.cashier;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class QuickCashActivity$$ViewBinder<T extends QuickCashActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair first calls findRequiredView, which in ButterKnife throws an exception naming the
     * field when the id is absent from source. It then calls castView, which throws the same way
     * if the view is not a TextView. A layout missing any of these ids therefore stops binding at
     * that field, and every later field stays unset.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description is the label in those failure messages, so it names the target
        // field rather than the view id.
        view = finder.findRequiredView(source, R.id.tv_0, "field 'tv0'");
        target.tv0 = (TextView) finder.castView(view, R.id.tv_0, "field 'tv0'");
        view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
        target.tv1 = (TextView) finder.castView(view, R.id.tv_1, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
        target.tv2 = (TextView) finder.castView(view, R.id.tv_2, "field 'tv2'");
        view = finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
        target.tv3 = (TextView) finder.castView(view, R.id.tv_3, "field 'tv3'");
        view = finder.findRequiredView(source, R.id.tv_4, "field 'tv4'");
        target.tv4 = (TextView) finder.castView(view, R.id.tv_4, "field 'tv4'");
        view = finder.findRequiredView(source, R.id.tv_5, "field 'tv5'");
        target.tv5 = (TextView) finder.castView(view, R.id.tv_5, "field 'tv5'");
        view = finder.findRequiredView(source, R.id.tv_6, "field 'tv6'");
        target.tv6 = (TextView) finder.castView(view, R.id.tv_6, "field 'tv6'");
        view = finder.findRequiredView(source, R.id.tv_7, "field 'tv7'");
        target.tv7 = (TextView) finder.castView(view, R.id.tv_7, "field 'tv7'");
        view = finder.findRequiredView(source, R.id.tv_8, "field 'tv8'");
        target.tv8 = (TextView) finder.castView(view, R.id.tv_8, "field 'tv8'");
        view = finder.findRequiredView(source, R.id.tv_9, "field 'tv9'");
        target.tv9 = (TextView) finder.castView(view, R.id.tv_9, "field 'tv9'");
        // From here the field names no longer match the ids: tv_back goes to back, tv_input_second
        // to second, tv_input_first to inputFirst. Renaming either side means changing both calls
        // of the pair.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'back'");
        target.back = (TextView) finder.castView(view, R.id.tv_back, "field 'back'");
        view = finder.findRequiredView(source, R.id.tv_equ, "field 'equ'");
        target.equ = (TextView) finder.castView(view, R.id.tv_equ, "field 'equ'");
        view = finder.findRequiredView(source, R.id.tv_sub, "field 'sub'");
        target.sub = (TextView) finder.castView(view, R.id.tv_sub, "field 'sub'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'add'");
        target.add = (TextView) finder.castView(view, R.id.tv_add, "field 'add'");
        view = finder.findRequiredView(source, R.id.tv_point, "field 'point'");
        target.point = (TextView) finder.castView(view, R.id.tv_point, "field 'point'");
        view = finder.findRequiredView(source, R.id.tv_opr, "field 'opr'");
        target.opr = (TextView) finder.castView(view, R.id.tv_opr, "field 'opr'");
        view = finder.findRequiredView(source, R.id.tv_input_second, "field 'second'");
        target.second = (TextView) finder.castView(view, R.id.tv_input_second, "field 'second'");
        view = finder.findRequiredView(source, R.id.tv_input_first, "field 'inputFirst'");
        target.inputFirst = (TextView) finder.castView(view, R.id.tv_input_first, "field 'inputFirst'");
        // result and tvPrice are the two views QuickCashActivity writes the amount into; tvSubmit
        // is its submit button.
        view = finder.findRequiredView(source, R.id.tv_result, "field 'result'");
        target.result = (TextView) finder.castView(view, R.id.tv_result, "field 'result'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
        target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    }

    /**
     * Clears every field bind set, in the same order, so the activity no longer holds the views. A
     * fresh bind call is needed before they are used again.
     */
    @Override public void unbind(T target) {
        target.tv0 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tv8 = null;
        target.tv9 = null;
        target.back = null;
        target.equ = null;
        target.sub = null;
        target.add = null;
        target.point = null;
        target.opr = null;
        target.second = null;
        target.inputFirst = null;
        target.result = null;
        target.tvPrice = null;
        target.tvSubmit = null;
    }
}
