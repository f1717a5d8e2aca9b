/*
 * Lists companies as a paged, searchable single-choice list for a forward target. Paging, search
 * text (sword), selection and display are handled by CommonTypePageListActivity; this subclass
 * supplies the title, each item's display text, the rule that matches an item to a previous
 * selection by companyId, and the page fetch. The fetch passes "saleOrderForward" as its type
 * along with the search word.
 */
package com.talvonia.tryshopping.x_ui.lingshou.daifa;

import android.view.View;

import com.talvonia.tryshopping.x_ui.common.CommonTypePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Bean_dingHuo_company_info;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Response_getDingHuoCompanyList;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.List;
import java.util.Map;

public class TurnCompanyListActivity extends CommonTypePageListActivity<Bean_dingHuo_company_info> {

    @Override
    protected String getItemData(Bean_dingHuo_company_info item) {
        return item.companyName;
    }

    @Override
    public String getTitleText() {
        return "选择门店";
    }

    @Override
    protected boolean isOldSelect(Bean_dingHuo_company_info item, String oldId) {
        // oldId is the receiver of equals, so a previous selection id must be non-null here.
        return oldId.equals(item.companyId);
    }

    @Override
    public void updateOfPage(int pageIndex) {
        apii.getForwardCompanyList(activity, pageIndex, "saleOrderForward", sword, new XResponseListener2<Response_getDingHuoCompanyList>() {
            @Override
            public void succeed(Response_getDingHuoCompanyList resp, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                if(resp == null) return;
                // Page numbers are taken from the response. Both 0 and 1 are treated as the first
                // page and clear the list; any higher index appends.
                PageIndex = resp.PageIndex;
                PageCount = resp.PageCount;
                if(PageIndex == 0 || PageIndex == 1)
                    listData.clear();
                List<Bean_dingHuo_company_info> dataLine = resp.DataLine;
                if(dataLine != null) listData.addAll(dataLine);
                // The empty-state view shows only when no rows remain after merging this page.
                layout_noData.setVisibility(listData.size() == 0? View.VISIBLE: View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

}
