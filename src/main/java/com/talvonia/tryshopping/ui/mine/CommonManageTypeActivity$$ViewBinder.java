/*
 * Wires the business-type screen's views. Binding finds the list container and the submit button,
 * stores the container on the activity and sends submit taps to OnClick_Submit.
 */
package com.talvonia.tryshopping.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class CommonManageTypeActivity$$ViewBinder<T extends CommonManageTypeActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// Both lookups are required, so binding fails if the layout lacks either id.
		target.linearLayout = (LinearLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.ll_list,
						"field 'linearLayout'"), R.id.ll_list,
				"field 'linearLayout'");
		((View) finder.findRequiredView(source, R.id.tv_submit,
				"method 'OnClick_Submit'")).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View p0) {
						target.OnClick_Submit();
					}
				});
	}

	@Override
	public void unbind(T target) {
		target.linearLayout = null;
	}

}
