/*
 * Activity that hosts the single-code scan layout, launched with the plain Intent from
 * createIntent. In onPostCreate, after creation has finished, it looks up the fragment held in the
 * R.id.capture container.
 */
package com.talvonia.tryshopping.ui.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class ScanCodeSingleActivity extends BaseActivity {

	private String resultType;

	public static Intent createIntent(Context context) {
		return new Intent(context, ScanCodeSingleActivity.class);
	}

	@Override
	protected int getContentView() {
		return R.layout.scan_single;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// The super call must come first so the activity's own post-create work completes before
		// the container is queried.
		super.onPostCreate(savedInstanceState);
		getSupportFragmentManager().findFragmentById(R.id.capture);
	}




}
