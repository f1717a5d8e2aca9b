/*
 * Screen that shows a scan prompt in tv_info and opens the single-code scanner with request 10001
 * when the scan icon is tapped. The result is only passed on to the base class, so this screen
 * itself takes no action on the scan.
 */
package com.talvonia.tryshopping.ui.stock;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.scan.ScanCodeSingleActivity;

public class StockAddActivity extends BaseActivity {
    @Bind(R.id.tv_info) TextView info;
    public static Intent createIntent(Context context) {
        return new Intent(context, StockAddActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.stock_add;
    }

    @Override
    protected void initView() {
        super.initView();
        info.setText("请扫描商品开始上架！");
    }

    @OnClick(R.id.iv_scanCode)
    public void OnClick_scanCode() {
        startActivityForResult(ScanCodeSingleActivity.createIntent(activity), 10001);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
