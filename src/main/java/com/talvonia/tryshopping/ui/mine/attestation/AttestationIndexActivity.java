/*
 * Lets the user choose a verification method. One option opens the authorization screen without
 * expecting a result; the other opens store registration for a result and closes this screen when
 * that returns `RESULT_OK`.
 */
package com.talvonia.tryshopping.ui.mine.attestation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

/**
 * 描述：选择认证方式页
 */
public class AttestationIndexActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, AttestationIndexActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.attestation_index;
    }

    @Override
    protected void initView() {
        setTitle("选择认证方式");
    }

    //授权认证
    public void OnClick_DZ(){
        startActivity(AccreditAttestationActivity.createIntent(activity));

    }

    //店铺认证
    public void OnClick_DZHU(){
        // Only this launch uses `startActivityForResult`, so only store registration can close
        // this screen through `onActivityResult`.
        startActivityForResult(StoreAddActivity.createIntent(activity), 1000);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child returning `RESULT_OK` triggers `OkFinish`;
        // cancel or back leaves this screen open.
        if (resultCode!= Activity.RESULT_OK){
            return;
        }
        OkFinish();
    }
}
