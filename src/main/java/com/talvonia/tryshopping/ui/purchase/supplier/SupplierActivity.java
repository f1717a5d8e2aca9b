/*
 * Hosts the supplier list. initView places a SupplierFragment, built from the "single" and
 * "listType" extras and the current keyword, into R.id.content. The toolbar search calls query,
 * and a successful add from AddSupplierActivity resets the keyword. Both then call initView again,
 * which replaces the fragment with a new one.
 */
package com.talvonia.tryshopping.ui.purchase.supplier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.ui.common.CToolbarFragment;

public class SupplierActivity extends BaseActivity implements CToolbarFragment.CommonToolBarSearch {

    /**
     * Search text handed to the fragment: null on first show, "" after an add, and otherwise the
     * last query.
     */
    private String keyword;
    private String listType;

    public static Intent createIntent(Context context) {
        return new Intent(context, SupplierActivity.class);
    }

    public static Intent createIntent(Context context, String single) {
        return new Intent(context, SupplierActivity.class).putExtra("single", single);
    }

    public static Intent createIntent(Context context, String single, String listType) {
        return new Intent(context, SupplierActivity.class)
                .putExtra("single", single)
                .putExtra("listType", listType);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }


    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // replace swaps out any fragment already in the container, so each call to initView
        // rebuilds the list with the current keyword.
        fragmentManager.beginTransaction()
                .replace(R.id.content, SupplierFragment.newInstance(intent.getStringExtra("single"), keyword, intent.getStringExtra("listType")))
                .commitAllowingStateLoss();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_ico, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The item id is not checked, so any menu item opens the empty add form with request code
     * 1000.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivityForResult(AddSupplierActivity.createIntent(activity), 1000);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 1000:
                // Clears the previous query before the list is rebuilt after a new supplier is
                // saved.
                keyword = "";
                initView();
                break;
        }
    }

    @Override
    protected BaseFragment getToolBarCustomView() {
        // A single hint string for the search field, naming the fields it covers.
        return CToolbarFragment.newInstance(new String[]{"名称/联系人/联系电话"});
    }

    @Override
    public void query(String keyword) {
        this.keyword = keyword;
        initView();
    }
}
