/*
 * Hosts an EditpreferntiaFragment in fl_content and closes when either close button is tapped.
 * Both intent factories carry the plans list under "plans" but differ in the second extra. One
 * carries shopCartId for the cart; the other carries memberId for order confirmation. Any reader
 * of the extras must therefore allow for either key being absent.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.shopcart.EditPreferentiaItemBean;
import com.talvonia.tryshopping.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class EditPreferentiaActivity extends BaseActivity {

    public static Intent createIntent(Context context, List<EditPreferentiaItemBean> plans, String shopCartId) {
        Bundle bundle = new Bundle();
        // The cast needs the passed list to be Serializable at runtime, or it throws
        // ClassCastException.
        bundle.putSerializable("plans", (Serializable) plans);
        bundle.putString("shopCartId", shopCartId);
        return new Intent(context, EditPreferentiaActivity.class).putExtras(bundle);
    }

    public static Intent createIntent_orderConfirm(Context context, List<EditPreferentiaItemBean> plans, String memberId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("plans", (Serializable) plans);
        bundle.putString("memberId", memberId);
        return new Intent(context, EditPreferentiaActivity.class).putExtras(bundle);
    }

    @Override
    protected void initView() {
        super.initView();

        // commitAllowingStateLoss lets the swap happen even after state has been saved, at the
        // cost of the change possibly being lost on restore.
        fragmentManager.beginTransaction().replace(R.id.fl_content, EditpreferntiaFragment.newInstance()).commitAllowingStateLoss();
    }

    /**
     * Both the finish and close buttons end the activity without setting a result.
     */
    public void onClick(View clickView) {
        switch (clickView.getId()) {
            case R.id.iv_closeG:
                finish();
                break;
            case R.id.finish:
                finish();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_preferentia;
    }
}
