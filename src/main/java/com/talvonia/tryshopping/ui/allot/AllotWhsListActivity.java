/*
 * Hosts AllotWhsListFragment for picking a store or warehouse. createIntent carries the earlier
 * id, the earlier name and a target flag as extras. initView swaps in a fresh fragment, and a
 * RESULT_OK return from a started screen runs initView again to rebuild the list.
 */
package com.talvonia.tryshopping.ui.allot;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class AllotWhsListActivity extends BaseActivity {

    public static Intent createIntent(Context context, String oldId, String oldSelect, boolean isAllotTarget) {
        return new Intent(context, AllotWhsListActivity.class)
                .putExtra("typeCode", oldId)
                .putExtra("oldSelect", oldSelect)//原先所在 门店或仓库 的名字
                .putExtra("pressAllotGroup", isAllotTarget);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment2;
    }

    @Override
    protected void initView() {
        super.initView();
        // commitAllowingStateLoss lets the replace go through even after the state has been saved,
        // accepting that this transaction may be lost on restore.
        fragmentManager.beginTransaction()
                .replace(R.id.content, AllotWhsListFragment.newInstance())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // Calling initView again also re-runs super.initView before a fresh fragment replaces the
        // old one.
        initView();
    }


}
