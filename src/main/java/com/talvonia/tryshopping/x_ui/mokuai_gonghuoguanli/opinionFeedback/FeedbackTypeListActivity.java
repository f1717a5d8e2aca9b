/*
 * Feedback type picker that plugs Bean_feedback_type_info into CommonTypeListActivity: it rebuilds
 * the list from the JSON string it receives, labels each row with feedbackType, and marks the row
 * whose typeCode equals the previously selected id.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.opinionFeedback;

import com.talvonia.tryshopping.x_ui.common.CommonTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback.Bean_feedback_type_info;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.List;

public class FeedbackTypeListActivity extends CommonTypeListActivity<Bean_feedback_type_info> {
    @Override
    protected String getItemData(Bean_feedback_type_info item) {
        return item.feedbackType;
    }

    @Override
    protected boolean isOldSelect(Bean_feedback_type_info item, String old_select_id) {
        // Comparing with equals means a null old id matches no row.
        return item.typeCode.equals(old_select_id);
    }

    @Override
    protected List getDataList(String datas) {
        return XJsonUtils.jsonToListX(datas, Bean_feedback_type_info.class);
    }

    @Override
    public String getTitleText() {
        return "选择反馈类型";
    }
}
