/*
 * Activity reached only through its two intent builders.
 */
package com.talvonia.tryshopping.ui.common;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.ui.base.BaseActivity;

public class LocationActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, LocationActivity.class);
    }

    /**
     * Adds city and address extras under the keys city and address; the one-argument form adds
     * none.
     */
    public static Intent createIntent(Context context, String city, String address) {
        return new Intent(context, LocationActivity.class)
                .putExtra("city", city)
                .putExtra("address", address);
    }

    @Override
    protected int getContentView() {
        return 0;
    }
}
