/*
 * Connects DiaoboDisplayActivity's view fields and its submit handler to the inflated layout in
 * the Butter Knife style. bind looks up each id in the source, casts the view to the field's
 * declared type and stores it on the target, then wires the submit view to OnClick_Submit. unbind
 * later nulls those same fields so the activity no longer holds its views. Every lookup is
 * required, so bind must run against a layout that holds all of these ids.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

/**
 * The type parameter lets one binder serve DiaoboDisplayActivity or any subclass of it.
 * ButterKnife.bind(this) in the activity's onCreate reaches this class through Butter Knife's
 * $$ViewBinder naming.
 */
public class DiaoboDisplayActivity$$ViewBinder<T extends DiaoboDisplayActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error that names the quoted field when the id is absent
		// from the layout. An id renamed in the layout must therefore be renamed here too.
		// castView then casts to the field's type, so tv_guideName must be a TextView.
		view = (View) finder.findRequiredView(source, R.id.tv_guideName, "field 'userName'");
		target.userName = finder.castView(view, R.id.tv_guideName, "field 'userName'");
		view = (View) finder.findRequiredView(source, R.id.tv_upDown, "field 'upDown'");
		target.upDown = finder.castView(view, R.id.tv_upDown, "field 'upDown'");
		view = (View) finder.findRequiredView(source, R.id.tv_toWarehouse, "field 'wareHouse'");
		target.wareHouse = finder.castView(view, R.id.tv_toWarehouse, "field 'wareHouse'");
		view = (View) finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
		target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
		view = (View) finder.findRequiredView(source, R.id.tv_number1, "field 'count'");
		target.count = finder.castView(view, R.id.tv_number1, "field 'count'");
		view = (View) finder.findRequiredView(source, R.id.tv_moneyCount, "field 'price'");
		target.price = finder.castView(view, R.id.tv_moneyCount, "field 'price'");
		// Field names do not always match their ids: tv_number1 fills count, tv_moneyCount fills
		// price and tv_toWarehouse fills wareHouse. The quoted strings show which field each id
		// lands in.
		view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
		target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
		view = (View) finder.findRequiredView(source, R.id.ll_allotType, "field 'llAllotType'");
		target.llAllotType = finder.castView(view, R.id.ll_allotType, "field 'llAllotType'");
		view = (View) finder.findRequiredView(source, R.id.ll_selectType, "field 'llSelectType'");
		target.llSelectType = finder.castView(view, R.id.ll_selectType, "field 'llSelectType'");
		view = (View) finder.findRequiredView(source, R.id.ll_stockList, "field 'llStockList'");
		target.llStockList = finder.castView(view, R.id.ll_stockList, "field 'llStockList'");
		view = (View) finder.findRequiredView(source, R.id.ll_upload, "field 'll_upload'");
		target.ll_upload = finder.castView(view, R.id.ll_upload, "field 'll_upload'");
		view = (View) finder.findRequiredView(source, R.id.layout_upload1, "field 'layout_upload1'");
		target.layout_upload1 = finder.castView(view, R.id.layout_upload1, "field 'layout_upload1'");
		view = (View) finder.findRequiredView(source, R.id.layout_upload2, "field 'layout_upload2'");
		target.layout_upload2 = finder.castView(view, R.id.layout_upload2, "field 'layout_upload2'");
		view = (View) finder.findRequiredView(source, R.id.layout_upload3, "field 'layout_upload3'");
		target.layout_upload3 = finder.castView(view, R.id.layout_upload3, "field 'layout_upload3'");
		view = (View) finder.findRequiredView(source, R.id.iv_upload1, "field 'iv_upload1'");
		target.iv_upload1 = finder.castView(view, R.id.iv_upload1, "field 'iv_upload1'");
		view = (View) finder.findRequiredView(source, R.id.iv_upload2, "field 'iv_upload2'");
		target.iv_upload2 = finder.castView(view, R.id.iv_upload2, "field 'iv_upload2'");
		view = (View) finder.findRequiredView(source, R.id.iv_upload3, "field 'iv_upload3'");
		target.iv_upload3 = finder.castView(view, R.id.iv_upload3, "field 'iv_upload3'");
		view = (View) finder.findRequiredView(source, R.id.iv_del1, "field 'iv_del1'");
		target.iv_del1 = finder.castView(view, R.id.iv_del1, "field 'iv_del1'");
		view = (View) finder.findRequiredView(source, R.id.iv_del2, "field 'iv_del2'");
		target.iv_del2 = finder.castView(view, R.id.iv_del2, "field 'iv_del2'");
		view = (View) finder.findRequiredView(source, R.id.iv_del3, "field 'iv_del3'");
		target.iv_del3 = finder.castView(view, R.id.iv_del3, "field 'iv_del3'");
		// tv_submit is looked up only to attach its click listener and is not stored on the
		// activity, so unbind has nothing to clear for it.
		view = (View) finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Submit'");
		// DebouncingOnClickListener ignores a click that arrives before the previous one has been
		// handled. This stops a rapid double tap from sending the submit request twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick_Submit();
			}
		});
	}

	/**
	 * Nulls every field that bind set, in the same order. A field added to bind needs a matching
	 * line here.
	 */
	@Override
	public void unbind(T target) {
		target.userName = null;
		target.upDown = null;
		target.wareHouse = null;
		target.tv_remark = null;
		target.count = null;
		target.price = null;
		target.scrollView = null;
		target.llAllotType = null;
		target.llSelectType = null;
		target.llStockList = null;
		target.ll_upload = null;
		target.layout_upload1 = null;
		target.layout_upload2 = null;
		target.layout_upload3 = null;
		target.iv_upload1 = null;
		target.iv_upload2 = null;
		target.iv_upload3 = null;
		target.iv_del1 = null;
		target.iv_del2 = null;
		target.iv_del3 = null;
	}
}
