/*
 * Hosts a purchase order search screen: a toolbar fragment with a search box above a
 * PurchaseFilterFragment list. The list starts with no keyword, and each query from the toolbar
 * replaces it with a fresh list for that keyword. The chosen order is returned to the caller by
 * the list fragment.
 */
package com.talvonia.tryshopping.ui.purchase.arrival;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.base.BaseFragment;

public class PurchaseFilterActivity extends BaseActivity implements PurchaseFilterToolbarFragment.PlaceOrderSearch {

    public static Intent createIntent(Context context) {
        return new Intent(context, PurchaseFilterActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved.
        fragmentManager
                .beginTransaction()
                .replace(R.id.content, PurchaseFilterFragment.newInstance(null))
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.null_img, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //----toolbar
    @Override
    protected BaseFragment getToolBarCustomView() {
        // The toolbar fragment shows this string as the search box hint.
        return PurchaseFilterToolbarFragment.newInstance("请输入采购单号");
    }

    @Override
    public void query(String keyWord) {
        // A new fragment per query, so the paging and list state of the previous search are
        // discarded.
        fragmentManager
                .beginTransaction()
                .replace(R.id.content, PurchaseFilterFragment.newInstance(keyWord))
                .commitAllowingStateLoss();
    }
}
