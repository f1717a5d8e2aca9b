/*
 * Binds the ten TextViews of the purchase detail screen to PurchaseDetailActivity's fields. Each
 * pair of lines finds a required view by id and casts it to TextView. The quoted field name is
 * used in the error message when a lookup or cast fails. unbind then sets every field back to
 * null.
 */
package com.talvonia.tryshopping.ui.purchase.purchase;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class PurchaseDetailActivity$$ViewBinder<T extends PurchaseDetailActivity> implements ButterKnife.ViewBinder<T>{

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Field names do not follow the view ids: title takes tv_docNum, noDate takes tv_buyDate
		// and dete takes tv_date. Any edit must keep each id and its field together.
		view = finder.findRequiredView(source, R.id.tv_docNum, "field 'title'");
		target.title = (TextView) finder.castView(view, R.id.tv_docNum, "field 'title'");
		view = finder.findRequiredView(source, R.id.tv_sname, "field 'name'");
		target.name = (TextView) finder.castView(view, R.id.tv_sname, "field 'name'");
		view = finder.findRequiredView(source, R.id.tv_status, "field 'status'");
		target.status = (TextView) finder.castView(view, R.id.tv_status, "field 'status'");
		view = finder.findRequiredView(source, R.id.tv_buyDate, "field 'noDate'");
		target.noDate = (TextView) finder.castView(view, R.id.tv_buyDate, "field 'noDate'");
		view = finder.findRequiredView(source, R.id.tv_supplier, "field 'supplier'");
		target.supplier = (TextView) finder.castView(view, R.id.tv_supplier, "field 'supplier'");
		view = finder.findRequiredView(source, R.id.tv_stockName, "field 'stockName'");
		target.stockName = (TextView) finder.castView(view, R.id.tv_stockName, "field 'stockName'");
		view = finder.findRequiredView(source, R.id.tv_date, "field 'dete'");
		target.dete = (TextView) finder.castView(view, R.id.tv_date, "field 'dete'");
		view = finder.findRequiredView(source, R.id.tv_number, "field 'number'");
		target.number = (TextView) finder.castView(view, R.id.tv_number, "field 'number'");
		view = finder.findRequiredView(source, R.id.tv_money, "field 'money'");
		target.money = (TextView) finder.castView(view, R.id.tv_money, "field 'money'");
		view = finder.findRequiredView(source, R.id.tv_remark, "field 'remark'");
		target.remark = (TextView) finder.castView(view, R.id.tv_remark, "field 'remark'");
	}

	@Override
	public void unbind(T target) {
		// Nulling each reference after unbind lets the views be garbage-collected with their
		// layout while the activity object may still live. This list has to cover every field
		// bound above.
		target.title = null;
		target.name = null;
		target.status = null;
		target.noDate = null;
		target.supplier = null;
		target.stockName = null;
		target.dete = null;
		target.number = null;
		target.money = null;
		target.remark = null;

	}

}
