/*
 * Hosts NewConfirmOrderFragment and chooses between two lists from StockUtil according to whether
 * a "placeType" extra was supplied.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.place.NewConfirmOrderFragment;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;

public class CommonOrderListActivity extends BaseActivity {

    private String placeType;

    /**
     * A null placeType leaves the extra unset in practice, which initView reads as the order-list
     * case.
     */
    public static Intent createIntent(Context context, String placeType) {
        Bundle bundle = new Bundle();
        bundle.putString("placeType", placeType);

        return new Intent(context, CommonOrderListActivity.class)
                .putExtras(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_common_order_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // Any non-null placeType, including an empty string, selects the stock list; only an
        // absent extra selects the order list.
        placeType = getIntent().getStringExtra("placeType");
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved, at the cost of the transaction being lost if the state is then restored.
        fragmentManager.beginTransaction()
                .replace(R.id.fl_content,
                        NewConfirmOrderFragment.newInstance(placeType == null ? StockUtil.getOrderList():StockUtil.getStockList())).commitAllowingStateLoss();
    }
}
