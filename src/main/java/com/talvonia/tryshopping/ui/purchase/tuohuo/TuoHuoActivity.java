/*
 * Hosts TuohuoFragment and chains two screens. Selecting an options menu item opens
 * ArrivalFilterActivity, and the chosen ArrivalBean's purchase id opens AddTuoHuoActivity. When
 * that returns RESULT_OK, the list fragment is rebuilt. Request codes 1000 and 1001 tell the two
 * results apart.
 */
package com.talvonia.tryshopping.ui.purchase.tuohuo;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.ArrivalBean;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class TuoHuoActivity extends BaseActivity {
    public static Intent createIntent(Context mContext) {
        return new Intent(mContext, TuoHuoActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        fragmentManager.beginTransaction()
                .replace(R.id.content, TuohuoFragment.newInstance())
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_ico, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item lands here, whichever one was tapped.
        startActivityForResult(ArrivalFilterActivity.createIntent(activity), 1000);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1000:
                // The bean comes from ArrivalFilterFragment's "item" extra.
                ArrivalBean item = (ArrivalBean) data.getSerializableExtra("item");
                startActivityForResult(AddTuoHuoActivity.createIntent(activity, item.getPurchaseId()), 1001);
                break;
            case 1001:
                // Calling initView again replaces the content with a new TuohuoFragment, which
                // reloads the list after a successful add.
                initView();
                break;
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }
}
