/*
 * Adapts the shared type-list screen to delivery types: it parses the JSON list into
 * Bean_yaohuo_deliveryType items, shows each one by deliveryName and marks the previous choice by
 * matching that same name.
 */
package com.talvonia.tryshopping.x_ui.kucun.yaohuo;

import com.talvonia.tryshopping.x_ui.common.CommonTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo.Bean_yaohuo_deliveryType;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.List;

public class YaoHuoDeliveryListActivity extends CommonTypeListActivity<Bean_yaohuo_deliveryType>{

    @Override
    protected String getItemData(Bean_yaohuo_deliveryType item) {
        return item.deliveryName;
    }

    @Override
    protected boolean isOldSelect(Bean_yaohuo_deliveryType item, String oldSelectData) {
        // The match is exact and case-sensitive, and a null oldSelectData never matches, so no
        // item is marked.
        return item.deliveryName.equals(oldSelectData);
    }

    @Override
    protected List getDataList(String listString) {
        return XJsonUtils.jsonToListX(listString,Bean_yaohuo_deliveryType.class);
    }
}
