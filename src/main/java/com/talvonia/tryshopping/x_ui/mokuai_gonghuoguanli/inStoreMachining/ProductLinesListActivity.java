/*
 * Production line picker built on CommonTypeListActivity. It parses the JSON it receives into
 * Bean_productLine_info items, shows each item's name, and titles the screen "选择生产线".
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.inStoreMachining;

import com.talvonia.tryshopping.x_ui.common.CommonTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Bean_productLine_info;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.List;

/**
 * 生产线选择列表
 */
public class ProductLinesListActivity extends CommonTypeListActivity<Bean_productLine_info> {

    @Override
    protected String getItemData(Bean_productLine_info response) {
        return response.name;
    }

    @Override
    protected boolean isOldSelect(Bean_productLine_info response, String oldAttrValueId) {
        // An item counts as the previous selection when its id equals the passed id.
        return response.id.equals(oldAttrValueId);
    }

    @Override
    protected List getDataList(String json) {
        return XJsonUtils.jsonToListX(json, Bean_productLine_info.class);
    }

    @Override
    public String getTitleText() {
        return "选择生产线";
    }
}
