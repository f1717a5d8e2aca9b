/*
 * Scanner screen that reuses ScanXActivity unchanged, except that it presets its mode extra.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.os.Bundle;

import com.talvonia.tryshopping.x_ui.common.ScanXActivity;

/**
 * 购物车扫商品: 扫码或输入后把条码以 "0" 返回(同 ScanXActivity 的 "扫商品")
 */
public class ShopCartScanActivity extends ScanXActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An existing "0" extra from the caller wins; only a missing one gets the default tag,
        // which is written before super.onCreate is called.
        if (getIntent().getStringExtra("0") == null) {
            getIntent().putExtra("0", "TAG_GoodsNote");
        }
        super.onCreate(savedInstanceState);
    }
}
