/*
 * Connects the views of an AddArrivalActivity layout to its fields and click handlers. bind finds
 * each id through the Finder with findRequiredView, casts it with castView to the field's type and
 * stores it on the target. It then puts DebouncingOnClickListener instances on four views, and
 * each one calls one of the target's OnClick_ methods. unbind nulls the eleven view fields again,
 * so the activity can use them only between bind and unbind. The string passed with each lookup
 * names the field or method for the Finder's error when a view is missing or has the wrong type.
 */
package com.talvonia.tryshopping.ui.purchase.arrival;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

/**
 * The target fields are package-private, which is why this binder sits in the same package as
 * AddArrivalActivity.
 */
public class AddArrivalActivity$$ViewBinder<T extends com.talvonia.tryshopping.ui.purchase.arrival.AddArrivalActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup before its cast.
        View view;
        // Ids do not always match field names, e.g. tv_docNum feeds num, tv_sname feeds numName,
        // tv_buyDate feeds numDate, and tv_date feeds arrivalDate.
        view = (View) finder.findRequiredView(source, R.id.tv_docNum, "field 'num'");
        target.num = (TextView) finder.castView(view, R.id.tv_docNum, "field 'num'");
        view = (View) finder.findRequiredView(source, R.id.tv_sname, "field 'numName'");
        target.numName = (TextView) finder.castView(view, R.id.tv_sname, "field 'numName'");
        view = (View) finder.findRequiredView(source, R.id.tv_buyDate, "field 'numDate'");
        target.numDate = (TextView) finder.castView(view, R.id.tv_buyDate, "field 'numDate'");
        view = (View) finder.findRequiredView(source, R.id.tv_supplier, "field 'supplier'");
        target.supplier = (TextView) finder.castView(view, R.id.tv_supplier, "field 'supplier'");
        view = (View) finder.findRequiredView(source, R.id.tv_stockName, "field 'stockName'");
        target.stockName = (TextView) finder.castView(view, R.id.tv_stockName, "field 'stockName'");
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'arrivalDate'");
        target.arrivalDate = (TextView) finder.castView(view, R.id.tv_date, "field 'arrivalDate'");
        view = (View) finder.findRequiredView(source, R.id.tv_number, "field 'number'");
        target.number = (TextView) finder.castView(view, R.id.tv_number, "field 'number'");
        view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'money'");
        target.money = (TextView) finder.castView(view, R.id.tv_money, "field 'money'");
        view = (View) finder.findRequiredView(source, R.id.et_remark, "field 'remark'");
        // remark is the only EditText; every other field is cast to TextView.
        target.remark = (EditText) finder.castView(view, R.id.et_remark, "field 'remark'");
        view = (View) finder.findRequiredView(source, R.id.tv_totalCount, "field 'count'");
        target.count = (TextView) finder.castView(view, R.id.tv_totalCount, "field 'count'");
        view = (View) finder.findRequiredView(source, R.id.tv_moneyCount, "field 'moneyCount'");
        target.moneyCount = (TextView) finder.castView(view, R.id.tv_moneyCount, "field 'moneyCount'");

        ((View) finder.findRequiredView(source, R.id.ll_supplier, "method 'OnClick_Supplier'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // The debouncing base class drops a click that arrives before an earlier
                        // one has finished being handled, so a fast double tap calls the handler
                        // once.
                        target.OnClick_Supplier();
                    }
                });

        ((View) finder.findRequiredView(source, R.id.ll_stockList, "method 'OnClick_StockList'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.OnClick_StockList();
                    }
                });

        ((View) finder.findRequiredView(source, R.id.ll_time, "method 'OnClick_Time'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // Opens the date picker that rewrites the arrivalDate text.
                        target.OnClick_Time();
                    }
                });

        ((View) finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Sub'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // The submit button; validation happens inside OnClick_Sub, not here.
                        target.OnClick_Sub();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are released; the click listeners set in bind stay on their views.
        target.num = null;
        target.numName = null;
        target.numDate = null;
        target.supplier = null;
        target.stockName = null;
        target.arrivalDate = null;
        target.number = null;
        target.money = null;
        target.remark = null;
        target.count = null;
        target.moneyCount = null;
    }
}
