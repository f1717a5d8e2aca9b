/*
 * Picker that hands a sale type back to the activity that started it, then closes. The retail view
 * answers "0" and the booking view answers "1", in the saleType extra with RESULT_OK.
 */
package com.talvonia.tryshopping.ui.place;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class SelectSaleTypeActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_select_sale_type;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SelectSaleTypeActivity.class);
    }

    /**
     * Any other id falls through and leaves the screen open with no result set.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_retail://零售开单
                setResult(Activity.RESULT_OK, new Intent().putExtra("saleType", "0"));
                finish();
                break;
            case R.id.tv_booking://开预约单
                setResult(Activity.RESULT_OK, new Intent().putExtra("saleType", "1"));
                finish();
                break;
        }
    }
}
