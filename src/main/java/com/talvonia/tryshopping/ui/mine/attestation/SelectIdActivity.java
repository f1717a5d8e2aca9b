/*
 * Hosts `SelectIdFragment` for choosing an identity. It reads `scId`, `sex` and `userName` from
 * the launching intent and passes them to the fragment as arguments. The fragment then performs
 * the lookup and submission and finishes this activity.
 */
package com.talvonia.tryshopping.ui.mine.attestation;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

/**
 * 描述：选择身份认证页
 */
public class SelectIdActivity extends BaseActivity {
    /**
     * With this variant, all three extras are absent, so the fragment receives null for each.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SelectIdActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_id;
    }

    private String scId;
    private String sex;
    private String userName;
    private String userType;
    private String userTypeName;

    /**
     * Extras are stored under the same keys `initView` reads back.
     */
    public static Intent createIntent(Context context, String scId, String sex, String userName) {
        return new Intent(context, SelectIdActivity.class)
                .putExtra("scId", scId)
                .putExtra("sex", sex)
                .putExtra("userName", userName);
    }


    @Override
    protected void initView() {
        super.initView();
        scId = getIntent().getStringExtra("scId");
        sex = getIntent().getStringExtra("sex");
        userName = getIntent().getStringExtra("userName");
        // The fragment replaces whatever is in the content container; allowing state loss keeps
        // the commit from throwing if the activity state was already saved.
        fragmentManager
                .beginTransaction()
                .replace(R.id.content, SelectIdFragment.newInstance(scId, sex, userName))
                .commitAllowingStateLoss();

    }


}
