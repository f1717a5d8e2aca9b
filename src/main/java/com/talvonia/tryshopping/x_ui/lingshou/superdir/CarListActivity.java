/*
 * Hosts the item screens for a single car. The caller supplies the title in extra "0" and the car
 * as JSON in extra "1", and setView shows a CarItemListFragment for that car in
 * R.id.layout_fragment. Child fragments move forward and back through showNewFragment and
 * backToPreFragment.
 */
package com.talvonia.tryshopping.x_ui.lingshou.superdir;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Bean_Data_car;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

public class CarListActivity extends XBaseActivity {

    public void showNewFragment(Fragment showFragment, Fragment hideFragment) {
        api.setFragment(this, R.id.layout_fragment, false, showFragment);
        api.showFragment(this, false, showFragment, hideFragment);
    }

    public void backToPreFragment(Fragment preFragment, Fragment hideFragment) {
        // Shows the previous fragment first, then removes the fragment being left, which is the
        // one passed as hideFragment.
        api.showFragment(this, false, preFragment, hideFragment);
        api.removeFragment(this, hideFragment);
    }

    @Override
    public int getContentView() {
        return R.layout.b_fragment_cartype;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText(getIntent().getStringExtra("0"));
        String json = getIntent().getStringExtra("1");
        // With no car JSON, no fragment is added and the container stays empty under the title.
        if (!TextUtils.isEmpty(json)) {
            Bean_Data_car car = XJsonUtils.json2Obj(json, Bean_Data_car.class);
            CarItemListFragment fragment = new CarItemListFragment(car);
            showNewFragment(fragment, null);
        }
    }
}
