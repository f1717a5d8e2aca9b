/*
 * Binds the single EditText of AddStockActivity: bind looks up the required view with id
 * et_whsName, casts it and stores it in inputWhsName, and unbind sets that field back to null.
 */
package com.talvonia.tryshopping.ui.purchase.purchase;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class AddStockActivity$$ViewBinder<T extends AddStockActivity> implements ButterKnife.ViewBinder<T>{

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.et_whsName, "field 'inputWhsName'");
		target.inputWhsName = (EditText) finder.castView(view, R.id.et_whsName, "field 'inputWhsName'");
	}

	@Override
	public void unbind(T target) {
		target.inputWhsName = null;

	}

}
