/*
 * Goods scan screen on BaseScanActivity that hides the bottom bar and open icon, sets its title
 * from the tag in extra "0", and starts scanning. A query submitted from the keyboard or the query
 * icon is trimmed and returned to the caller as the result; blank input shows a prompt instead.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseScanActivity;

/**
 * 扫商品
 */

public class ScanX2Activity extends BaseScanActivity {
    @Override protected int getContentView() {
        return R.layout.a_activity_scan_huawei;
    }
    TextView tv_titleRight,tvTitle;
    ImageView iv_open;
    View layout_bottombar;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
    }

    @Override protected void initView() {
        super.initView();
        api.setTopStatusBarBackgroundColor(this,"#000000");
        layout_bottombar.setVisibility(View.GONE);
        iv_open.setVisibility(View.GONE);
        // placeType must be non-null, since the switch below throws NullPointerException on a null
        // String.
        placeType = getIntent().getStringExtra("0");
        initScan();
        // Any editor action, not just one specific IME action, takes the same path as tapping the
        // query icon.
        etQuery.setOnEditorActionListener((v, actionId, event) -> {
            iv_query.performClick();
            return true;
        });
        // Only three tags change the title; any other tag keeps the title from the layout.
        switch (placeType) {
            case "TAG_Cunhuo":
            case "TAG_Machining_Goods":
                tvTitle.setText("商品搜索");
                break;
            case "TAG_Good_Unpack_Assemble"://拆装单
                tvTitle.setText("商品拆装");
                break;
        }
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_query:
                api.hideSoftInput(activity, v);
                // Trimmed, so input made only of whitespace fails the empty check and is not
                // returned.
                keyWord = etQuery.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    toast("请输入要搜索的内容");
                    return;
                }
                api.startActivityWithResultSerializable(activity, keyWord);
                break;
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            int result = grantResults[0];
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
