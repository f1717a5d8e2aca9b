/*
 * Fragment showing the scan_empty layout; newInstance attaches an empty arguments Bundle, so
 * getArguments returns a Bundle rather than null.
 */
package com.talvonia.tryshopping.ui.scan;

import android.os.Bundle;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseFragment;

public class NavScanFragment extends BaseFragment {
	public static NavScanFragment newInstance(
	) {
		Bundle args = new Bundle();
		NavScanFragment fragment = new NavScanFragment();
		fragment.setArguments(args);
		return fragment;
	}

		@Override
		protected int getContentView() {
			return R.layout.scan_empty;
		}
}
