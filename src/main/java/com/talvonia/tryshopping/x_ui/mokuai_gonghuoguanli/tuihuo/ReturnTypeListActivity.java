/*
 * Order-type picker for returns. CommonTypeListActivity supplies the list flow. This subclass
 * parses the JSON into Bean_return_type_info, labels each row with refundTypeName and marks the
 * earlier choice by comparing refundTypeCode with oldSelect.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo;

import com.talvonia.tryshopping.x_ui.common.CommonTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_return_type_info;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.List;

/**
 * 退货-订单类型列表
 */
public class ReturnTypeListActivity extends CommonTypeListActivity<Bean_return_type_info> {


    @Override
    protected String getItemData(Bean_return_type_info bean_return_type_info) {
        return bean_return_type_info.refundTypeName;
    }

    @Override
    protected boolean isOldSelect(Bean_return_type_info bean, String oldSelect) {
        // The comparison is exact and case-sensitive, and it calls equals on oldSelect, so
        // oldSelect must be non-null.
        return oldSelect.equals(bean.refundTypeCode);
    }

    @Override
    protected List getDataList(String data) {
        return XJsonUtils.jsonToListX(data, Bean_return_type_info.class);
    }
}
