/*
 * Wires the web page screen. Binding stores the web view, the title text and two image views on
 * the activity and sends share-icon taps to onClick. Unbinding clears all four fields.
 */
package com.talvonia.tryshopping.ui.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class CommonWebviewActivity$$ViewBinder<T extends CommonWebviewActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.web = (WebView) finder.castView(
				(View) finder.findRequiredView(source, R.id.wv, "field 'web'"),
				R.id.wv, "field 'web'");
		target.tvTitle = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
				R.id.tv_title, "field 'tvTitle'");
		// One lookup serves both the field and the click listener, so the stored ivFengxiang view
		// is the one that triggers onClick.
		View view = (View) finder.findRequiredView(source, R.id.iv_fengxiang,
				"field 'ivFengxiang' and method 'onClick'");
		target.ivFengxiang = (ImageView) finder.castView(view,
				R.id.iv_fengxiang, "field 'ivFengxiang'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View p0) {
						target.onClick();
					}
				});
		// ivKong gets no listener; the activity only changes its visibility.
		target.ivKong = (ImageView) finder.castView(
				(View) finder.findRequiredView(source, R.id.iv_kong, "field 'ivKong'"),
				R.id.iv_kong, "field 'ivKong'");
	}

	@Override
	public void unbind(T target) {
		target.web = null;
		target.tvTitle = null;
		target.ivFengxiang = null;
		target.ivKong = null;
	}

}
