/*
 * Hosts ProportionDetailFragment for one staff member. Callers build the intent with createIntent.
 * initView reads the proportion, staff id and staff name back out and hands them to the fragment
 * placed in R.id.content.
 */
package com.talvonia.tryshopping.ui.place;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class ProportionDetailActivity extends BaseActivity {

    private double mainProportion;
    private String staffId;
    private String staffName;

    public static Intent createIntent(Context context, double mainProportion, String staffId, String staffName) {
        return new Intent(context, ProportionDetailActivity.class).putExtra("mainProportion", mainProportion)
                .putExtra("staffId",staffId).putExtra("staffName",staffName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mainProportion = intent.getIntExtra("0", 0);
        // The double is read under the same key createIntent wrote, and a missing extra gives 0.
        mainProportion = intent.getDoubleExtra("mainProportion", 0);
        staffId = intent.getStringExtra("staffId");
        staffName = intent.getStringExtra("staffName");
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, though the change is not kept if that state is later restored.
        fragmentManager.beginTransaction().replace(R.id.content, ProportionDetailFragment.newInstance(mainProportion,staffId,staffName)).commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }
}
