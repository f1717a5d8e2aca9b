/*
 * Fills the shared type-list screen with after-sale config entries. The list is parsed from a JSON
 * string and each row shows the entry's name. The title comes from intent extra "2", and the
 * earlier choice is found by matching id.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shouhou;

import com.talvonia.tryshopping.x_ui.common.CommonTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_afterSale_config_info;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.List;

public class AfterSaleTypeListActivity extends CommonTypeListActivity<Bean_afterSale_config_info> {

    @Override
    public String getTitleText() {
        return getIntent().getStringExtra("2");
    }

    @Override
    protected String getItemData(Bean_afterSale_config_info bean) {
        return bean.name;
    }

    @Override
    protected boolean isOldSelect(Bean_afterSale_config_info bean, String value) {
        // Matches on id, not on the displayed name; the comparison is exact and case-sensitive.
        return bean.id.equals(value);
    }

    @Override
    protected List getDataList(String value) {
        return XJsonUtils.jsonToListX(value, Bean_afterSale_config_info.class);
    }
}
