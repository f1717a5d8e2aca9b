/*
 * Copies eight views out of TuoHuoDetailActivity's layout into its text fields on bind, and clears
 * the same eight fields on unbind. Each lookup goes through ButterKnife's Finder, so the layout
 * must already be set on the source, and a missing id stops binding with an error that names the
 * field.
 */
package com.talvonia.tryshopping.ui.purchase.tuohuo;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class TuoHuoDetailActivity$$ViewBinder<T extends TuoHuoDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Field names and ids differ: title comes from tv_docNum, and below name comes from tv_sname
    // and noDate from tv_buyDate. castView converts each view to the field's declared type.
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.tv_docNum, "field 'title'"), R.id.tv_docNum, "field 'title'");
    target.name = finder.castView((View) finder.findRequiredView(source, R.id.tv_sname, "field 'name'"), R.id.tv_sname, "field 'name'");
    target.noDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_buyDate, "field 'noDate'"), R.id.tv_buyDate, "field 'noDate'");
    target.supplier = finder.castView((View) finder.findRequiredView(source, R.id.tv_supplier, "field 'supplier'"), R.id.tv_supplier, "field 'supplier'");
    target.stockName = finder.castView((View) finder.findRequiredView(source, R.id.tv_stockName, "field 'stockName'"), R.id.tv_stockName, "field 'stockName'");
    target.number = finder.castView((View) finder.findRequiredView(source, R.id.tv_number, "field 'number'"), R.id.tv_number, "field 'number'");
    target.money = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'money'"), R.id.tv_money, "field 'money'");
    target.remark = finder.castView((View) finder.findRequiredView(source, R.id.tv_remark, "field 'remark'"), R.id.tv_remark, "field 'remark'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field means the activity no longer holds these views after unbind.
    target.title = null;
    target.name = null;
    target.noDate = null;
    target.supplier = null;
    target.stockName = null;
    target.number = null;
    target.money = null;
    target.remark = null;
  }
}
