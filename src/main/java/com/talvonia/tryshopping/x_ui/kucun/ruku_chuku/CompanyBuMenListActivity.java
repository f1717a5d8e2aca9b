/*
 * Department picker on CommonTypeListActivity: shows each department's name, marks the entry whose
 * companyDepartmentId equals the previous id, and parses the JSON rows into Bean_company_bumen.
 */
package com.talvonia.tryshopping.x_ui.kucun.ruku_chuku;

import com.talvonia.tryshopping.x_ui.common.CommonTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Bean_company_bumen;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.List;

/**
 * 公司部门列表
 */
public class CompanyBuMenListActivity extends CommonTypeListActivity<Bean_company_bumen> {

    @Override
    protected String getItemData(Bean_company_bumen data) {
        return data.companyDepartmentName;
    }

    @Override
    protected boolean isOldSelect(Bean_company_bumen data, String id) {
        // The item's id is the receiver of equals, so it must be non-null; a null id passed in
        // just gives false.
        return data.companyDepartmentId.equals(id);
    }

    @Override
    protected List getDataList(String json) {
        return XJsonUtils.jsonToListX(json, Bean_company_bumen.class);
    }
}
