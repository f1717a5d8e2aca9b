/*
 * Hosts ArrivalFragment and starts the add flow. A menu selection opens PurchaseFilterActivity for
 * result 1000, and the order id of the returned PurchaseBean opens AddArrivalActivity for result
 * 1001. An OK result from that screen reruns initView, which swaps in a fresh ArrivalFragment to
 * reload the list.
 */
package com.talvonia.tryshopping.ui.purchase.arrival;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseBean;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class ArrivalActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, ArrivalActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        fragmentManager.beginTransaction().replace(R.id.content, ArrivalFragment.newInstance()).commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_ico, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent = PurchaseFilterActivity.createIntent(activity);
        startActivityForResult(intent, 1000);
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
                PurchaseBean item = (PurchaseBean) data.getSerializableExtra("item");
                // The chosen purchase's porderId becomes the "id" extra read by
                // AddArrivalActivity.
                startActivityForResult(AddArrivalActivity.createIntent(activity, item.getPorderId()), 1001);
                break;
            case 1001:
                // Replacing the fragment with a new instance reloads the arrival list after a
                // successful add.
                initView();
                break;

        }
    }
}
