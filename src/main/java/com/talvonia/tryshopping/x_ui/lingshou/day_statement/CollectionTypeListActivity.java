/*
 * Feeds the shared type-list screen with transfer-method entries: getDataList parses the JSON into
 * Bean_transferMethod_info objects, each row shows its methodName, and the row whose id equals the
 * earlier selection is marked.
 */
package com.talvonia.tryshopping.x_ui.lingshou.day_statement;

import com.talvonia.tryshopping.x_ui.common.CommonTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Bean_transferMethod_info;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.List;

public class CollectionTypeListActivity extends CommonTypeListActivity<Bean_transferMethod_info> {
    @Override
    protected String getItemData(Bean_transferMethod_info data) {
        return data.methodName;
    }

    @Override
    protected boolean isOldSelect(Bean_transferMethod_info entity, String oldSelect) {
        // Matching is by id, not by the displayed methodName, so the caller passes the earlier
        // choice as an id.
        return entity.id.equals(oldSelect);
    }

    @Override
    protected List getDataList(String json) {
        return XJsonUtils.jsonToListX(json,Bean_transferMethod_info.class);
    }

    @Override
    public String getTitleText() {
        return "选择回款类型";
    }

}
