/*
 * Configures the shared type picker for Bean_DataLine_SelectList rows parsed from JSON. Each row's
 * content string is used both as the value it returns and to recognise the previously chosen
 * entry, which requires content to be non-null.
 */
package com.talvonia.tryshopping.x_ui.kucun.zhineng_buhuo;

import com.talvonia.tryshopping.x_ui.common.CommonTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_DataLine_SelectList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.List;

/**
 * 要货类型列表
 */

public class YaoHuoTypeListActivity extends CommonTypeListActivity<Bean_DataLine_SelectList> {

    @Override
    protected boolean isOldSelect(Bean_DataLine_SelectList item, String content) {
        return item.content.equals(content);
    }

    @Override
    protected List getDataList(String jsonData) {
        return XJsonUtils.jsonToListX(jsonData, Bean_DataLine_SelectList.class);
    }

    @Override
    protected String getItemData(Bean_DataLine_SelectList item) {
        return item.content;
    }


}
