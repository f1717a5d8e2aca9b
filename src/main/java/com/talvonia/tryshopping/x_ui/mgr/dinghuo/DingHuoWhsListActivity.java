/*
 * Shows a paged, searchable list of warehouses for picking the shipping warehouse. The base
 * page-list activity calls updateOfPage with a page number. The response is merged into the shared
 * listData and PageIndex/PageCount fields. getItemData supplies each row's label, and isOldSelect
 * marks the row whose ID equals the earlier choice.
 */
package com.talvonia.tryshopping.x_ui.mgr.dinghuo;

import android.view.View;

import com.talvonia.tryshopping.x_ui.common.CommonTypePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Bean_dingHuo_whs_info;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Response_getDingHuoWhsList;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.List;
import java.util.Map;

public class DingHuoWhsListActivity extends CommonTypePageListActivity<Bean_dingHuo_whs_info> {
    @Override
    protected String getItemData(Bean_dingHuo_whs_info whs_info) {
        return whs_info.WhsName;
    }

    @Override
    protected boolean isOldSelect(Bean_dingHuo_whs_info whs_info, String old_data) {
        // The earlier choice is matched by WhsID, not by the displayed name, so old_data must hold
        // an ID and must be non-null, or equals throws.
        return old_data.equals(whs_info.WhsID);
    }

    @Override
    public void updateOfPage(int PageIndex2) {
        apii.getDingHuoWhsList(activity, PageIndex2, sword, "outUCodeB2b", new XResponseListener2<Response_getDingHuoWhsList>() {
            @Override
            public void succeed(Response_getDingHuoWhsList response, Map<String, String> map) {
                setSwipeRefreshLayoutIsRefreshing(false);
                if (response == null) return;

                // The server's page numbers overwrite the local ones, so the next request
                // continues from what the server reported.
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;

                // Page 0 or 1 means a fresh first load, so old rows are dropped instead of
                // duplicated; page 2 and later append to what is already shown.
                if (PageIndex == 0 || PageIndex == 1) listData.clear();
                List<Bean_dingHuo_whs_info> dataLine = response.DataLine;
                if (dataLine != null) listData.addAll(dataLine);

                layout_noData.setVisibility(listData.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // On failure listData is left as it was, so the rows already shown stay visible.
                toast(errorMsg);
            }
        });
    }

    @Override
    public String getTitleText() {
        return "选择发货仓";
    }
}
