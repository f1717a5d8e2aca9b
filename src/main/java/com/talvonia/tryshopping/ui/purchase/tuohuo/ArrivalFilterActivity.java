package com.talvonia.tryshopping.ui.purchase.tuohuo;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.ui.purchase.arrival.PurchaseFilterToolbarFragment;

/**
 * Hosts ArrivalFilterFragment in R.id.content and supplies a search toolbar fragment. The first
 * fragment gets a null keyword. Each query from the toolbar replaces the fragment with a new one
 * that carries the keyword, so every search starts a fresh first-page load.
 */
public class ArrivalFilterActivity extends BaseActivity implements PurchaseFilterToolbarFragment.PlaceOrderSearch {

    public static Intent createIntent(Context mContext) {
        return new Intent(mContext, ArrivalFilterActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        fragmentManager.beginTransaction()
                .replace(R.id.content, ArrivalFilterFragment.newInstance(null))
                .commitAllowingStateLoss();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.null_img, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected BaseFragment getToolBarCustomView() {
        // The string is the hint shown in the search box.
        return PurchaseFilterToolbarFragment.newInstance("请输入采购收货单号");
    }

    @Override
    public void query(String keyWord) {
        // A new fragment is created instead of updating the existing one, so its paging state and
        // its filterList start over empty.
        fragmentManager.beginTransaction()
                .replace(R.id.content, ArrivalFilterFragment.newInstance(keyWord))
                .commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }
}
