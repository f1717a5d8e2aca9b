/*
 * Hosts a new MaterialFragment in the content container when the view is set up, and createIntent
 * builds the intent that opens this screen.
 */
package com.talvonia.tryshopping.ui.purchase.material;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class MaterialActivity extends BaseActivity {
	public static Intent createIntent(Context activity) {
		return new Intent(activity, MaterialActivity.class);
	}

	@Override protected void initView() {
		fragmentManager.beginTransaction().replace(R.id.content, MaterialFragment.newInstance()).commitAllowingStateLoss();
	}

	@Override protected int getContentView() {
		return R.layout.cm_fragment_nobar;
	}
}
