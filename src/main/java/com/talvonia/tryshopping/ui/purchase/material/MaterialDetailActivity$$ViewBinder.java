/*
 * Connects a MaterialDetailActivity's view fields and click handlers to the views of an inflated
 * layout. bind looks up each id in source through the finder, casts each view into the matching
 * target field, and wires three clickable views to target methods. unbind later clears the same
 * ten fields. bind has to run before any of these fields is read, because they stay null until
 * then.
 */
package com.talvonia.tryshopping.ui.purchase.material;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class MaterialDetailActivity$$ViewBinder<T extends MaterialDetailActivity> implements
		ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with an error naming the quoted field when the id is absent, and
		// castView converts the found view to the field's declared type.
		target.itemCode = finder.castView((View) finder.findRequiredView(source, R.id.tv_itemCode, "field 'itemCode'"), R.id.tv_itemCode, "field 'itemCode'");
		target.goodName = finder.castView((View) finder.findRequiredView(source, R.id.tv_goodsName, "field 'goodName'"), R.id.tv_goodsName, "field 'goodName'");
		target.saleCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_saleCount, "field 'saleCount'"), R.id.tv_saleCount, "field 'saleCount'");
		target.remark = finder.castView((View) finder.findRequiredView(source, R.id.tv_remark, "field 'remark'"), R.id.tv_remark, "field 'remark'");
		target.price = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'price'"), R.id.tv_price, "field 'price'");
		target.vp = finder.castView((View) finder.findRequiredView(source, R.id.vp_, "field 'vp'"), R.id.vp_, "field 'vp'");
		target.noSpec = finder.castView((View) finder.findRequiredView(source, R.id.ll_no_spec, "field 'noSpec'"), R.id.ll_no_spec, "field 'noSpec'");
		target.specParent = finder.castView((View) finder.findRequiredView(source, R.id.ll_spec, "field 'specParent'"), R.id.ll_spec, "field 'specParent'");
		target.hasSpec = finder.castView((View) finder.findRequiredView(source, R.id.ll_has_spec, "field 'hasSpec'"), R.id.ll_has_spec, "field 'hasSpec'");
		// hasSpecTxt is taken from tv_price_you, not from an id carrying its own name.
		target.hasSpecTxt = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_you, "field 'hasSpecTxt'"), R.id.tv_price_you, "field 'hasSpecTxt'");
		((View) finder.findRequiredView(source, R.id.iv_edit, "method 'OnClick_Edit'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The debouncing listener drops a click that arrives while an earlier one is still
				// pending, so rapid taps reach OnClick_Edit once.
				target.OnClick_Edit();
			}
		});
		((View) finder.findRequiredView(source, R.id.iv_code, "method 'OnClick_erCode'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick_erCode();
			}
		});
		((View) finder.findRequiredView(source, R.id.iv_fengxiang, "method 'OnClick_Fxiang'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick_Fxiang();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the view fields are cleared here; the three click listeners stay on their views and
		// still hold a reference to target.
		target.itemCode = null;
		target.goodName = null;
		target.saleCount = null;
		target.remark = null;
		target.price = null;
		target.vp = null;
		target.noSpec = null;
		target.specParent = null;
		target.hasSpec = null;
		target.hasSpecTxt = null;
	}
}
