/*
 * Connects the ten TextView fields of an ArrivalDetailActivity to views in its layout, and later
 * releases them. bind looks up each id in the source through the ButterKnife Finder, casts the
 * view and stores it on the target. unbind sets the same ten fields back to null, so the activity
 * must not read them before bind or after unbind.
 */
package com.talvonia.tryshopping.ui.purchase.arrival;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class ArrivalDetailActivity$$ViewBinder<T extends ArrivalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted text
    // names the field in that error. The field names do not match the ids: title holds tv_docNum,
    // noDate holds tv_buyDate, and dete holds tv_date.
    view = finder.findRequiredView(source, R.id.tv_docNum, "field 'title'");
    target.title = finder.castView(view, R.id.tv_docNum, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_sname, "field 'name'");
    target.name = finder.castView(view, R.id.tv_sname, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_buyDate, "field 'noDate'");
    target.noDate = finder.castView(view, R.id.tv_buyDate, "field 'noDate'");
    view = finder.findRequiredView(source, R.id.tv_supplier, "field 'supplier'");
    target.supplier = finder.castView(view, R.id.tv_supplier, "field 'supplier'");
    view = finder.findRequiredView(source, R.id.tv_stockName, "field 'stockName'");
    target.stockName = finder.castView(view, R.id.tv_stockName, "field 'stockName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'dete'");
    target.dete = finder.castView(view, R.id.tv_date, "field 'dete'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'number'");
    target.number = finder.castView(view, R.id.tv_number, "field 'number'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'money'");
    target.money = finder.castView(view, R.id.tv_money, "field 'money'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'status'");
    target.status = finder.castView(view, R.id.tv_status, "field 'status'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.tv_remark, "field 'remark'");
  }

  /**
   * Drops every reference that bind stored, so the activity stops holding its views. Any later
   * read of these fields sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.name = null;
    target.noDate = null;
    target.supplier = null;
    target.stockName = null;
    target.dete = null;
    target.number = null;
    target.money = null;
    target.status = null;
    target.remark = null;
  }
}
