/*
 * Hosts AddUniqueCodeForShopCart_noCheckWithResult_fragment in ll_content with a black status bar.
 * commitAllowingStateLoss does not throw if the state is already saved, but the transaction can
 * then be lost.
 */
package com.talvonia.tryshopping.x_ui.common;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

/**
 * 添加唯一码(不校验), 确定后把唯一码列表返回给调用页面; 界面与逻辑在 AddUniqueCodeForShopCart_noCheckWithResult_fragment
 */
public class AddUniqueCodeForShopCart_noCheckWithResult_Activity extends BaseActivity {

    @Override
    protected void initView() {
        super.initView();
        api.setTopStatusBarBackgroundColor(this, "#000000");
        // replace drops any fragment already in ll_content.
        fragmentManager.beginTransaction().replace(R.id.ll_content, new AddUniqueCodeForShopCart_noCheckWithResult_fragment()).commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_unique_code;
    }
}
