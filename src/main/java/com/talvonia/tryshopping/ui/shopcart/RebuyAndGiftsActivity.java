/*
 * Hosts the rebuy and gift selection screen. Three factory methods build intents that all carry
 * "sptype", together with either a shop-cart id plus a title or entrance, or a plan id plus a
 * serialized gift list. initView picks the title from sptype. Only when a shop-cart id is present
 * does it hide the toolbar and place RebuyAndGiftsFragment into R.id.content, and onActivityResult
 * then forwards results to that fragment.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.shopcart.ShopcartGiftsItemBean;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.StringUtil;

import hyl.xsdk.sdk.api.android.utils.L;

import java.io.Serializable;
import java.util.List;

public class RebuyAndGiftsActivity extends BaseActivity {

    @Bind(R.id.ll_toolBar)
    LinearLayout llToolBar;

    /**
     * Read from the intent extras in initView. An empty value means the fragment is never created.
     */
    private String shopCartId;

    /**
     * Stays null when there is no shop-cart id, and in that case onActivityResult forwards
     * nothing.
     */
    RebuyAndGiftsFragment rebuyAndGiftsFragment;


    public static Intent createIntent(Context context, String shopCartId, String spType, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("shopCartId", shopCartId);
        bundle.putString("sptype", spType);
        bundle.putString("titleInfo", title);
        return new Intent(context, RebuyAndGiftsActivity.class).putExtras(bundle);
    }

    public static Intent createCombiIntent(Context context, String shopCartId, String spType, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("shopCartId", shopCartId);
        bundle.putString("sptype", spType);
        bundle.putString("entrance", entrance);
        return new Intent(context, RebuyAndGiftsActivity.class).putExtras(bundle);
    }

    /**
     * The list is cast to Serializable, so the List passed in must be a serializable
     * implementation such as ArrayList. Otherwise the cast throws ClassCastException.
     */
    public static Intent createIntent(Context context, String planId, String spType, List<ShopcartGiftsItemBean> saleGiftItems) {
        Bundle bundle = new Bundle();
        bundle.putString("planId", planId);
        bundle.putString("sptype", spType);
        bundle.putSerializable("giftItems", (Serializable) saleGiftItems);
        return new Intent(context, RebuyAndGiftsActivity.class).putExtras(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_rebuy_and_gifts;
    }

    @Override
    protected void initView() {
        super.initView();
        // A switch on a String throws NullPointerException if the "sptype" extra is missing. Every
        // factory here sets it. An unlisted value leaves the title unchanged.
        switch (getIntent().getStringExtra("sptype")) {
            case "buyAddPrice":
            case "orderAddPrice":
                setTitle("换购商品");
                break;
            case "buyGive":
            case "orderGive":
                setTitle("领取赠品");
                break;
        }
        shopCartId = getIntent().getStringExtra("shopCartId");
        // Intents built by the planId factory carry no shopCartId. They skip this block, so the
        // toolbar stays visible and no fragment is added.
        if (StringUtil.isNotEmpty(shopCartId)) {
            llToolBar.setVisibility(View.GONE);
            rebuyAndGiftsFragment = RebuyAndGiftsFragment.newInstance();
            // commitAllowingStateLoss lets the transaction commit even after the activity state
            // was saved. The cost is that the replacement may not survive a restore.
            fragmentManager.beginTransaction()
                    .replace(R.id.content, rebuyAndGiftsFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.sdk("----re onActivityResult");
        if (rebuyAndGiftsFragment != null) {
            rebuyAndGiftsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
