/*
 * Screen that hosts a ProportionFragment for the user name passed in its intent and holds a list
 * loaded from StockUtil under the key "proportion". The list is read once when the view is set up.
 * It is written back under the same key just before the activity finishes, whether the user leaves
 * with the back key or the return icon.
 */
package com.talvonia.tryshopping.ui.place;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.place.ProportionBean;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;

import java.util.ArrayList;
import java.util.List;

public class ProportionActivity extends BaseActivity {

    private List<ProportionBean> proportionBeanList = new ArrayList<>();

    private String userName;

    @Override
    protected int getContentView() {
        return R.layout.activity_proportion;
    }

    public static Intent createIntent(Context context, String userName, boolean isProportionPend) {
        return new Intent(context, ProportionActivity.class)
                .putExtra("userName", userName)
                .putExtra("isProportionPend", isProportionPend);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        super.initView();
        proportionBeanList = StockUtil.getProList("proportion");
        userName = getIntent().getStringExtra("userName");
        // commitAllowingStateLoss lets the swap go through even after state has been saved, at the
        // cost of not restoring it.
        fragmentManager.beginTransaction().replace(R.id.content, ProportionFragment.newInstance(userName)).commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled; other keys return false and are not passed to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StockUtil.setProList("proportion", proportionBeanList);
            finish();
            return true;
        }
        return false;
    }

    /**
     * Called from the return icon; saves and finishes exactly as the back key does.
     */
    public void onClick() {
        StockUtil.setProList("proportion", proportionBeanList);
        finish();
    }
}
