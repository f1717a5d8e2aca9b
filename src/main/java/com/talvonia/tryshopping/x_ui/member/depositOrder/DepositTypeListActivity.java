/*
 * Fits the shared type-picker screen to deposit types: the incoming JSON becomes Bean_depositType
 * items, each row shows orderDocTypeName, and the item whose orderDocTypeId equals the given id
 * counts as the earlier selection.
 */
package com.talvonia.tryshopping.x_ui.member.depositOrder;

import com.talvonia.tryshopping.x_ui.common.CommonTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_depositType;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.List;

/**
 * 订金类型列表
 */
public class DepositTypeListActivity extends CommonTypeListActivity<Bean_depositType> {

    @Override
    protected String getItemData(Bean_depositType bean) {
        return bean.orderDocTypeName;
    }

    @Override
    protected boolean isOldSelect(Bean_depositType bean, String orderDocTypeId) {
        return bean.orderDocTypeId.equals(orderDocTypeId);
    }

    @Override
    protected List getDataList(String json) {
        return XJsonUtils.jsonToListX(json, Bean_depositType.class);
    }
}
