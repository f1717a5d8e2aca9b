/*
 * Company picker for ordering, built on the generic paged list: it supplies the row text, the test
 * for the previously chosen company and the page loader. updateOfPage requests one page filtered
 * by the search word sword. It clears the list when the server reports page 0 or 1 and appends
 * later pages.
 */
package com.talvonia.tryshopping.x_ui.mgr.dinghuo;

import android.view.View;

import com.talvonia.tryshopping.x_ui.common.CommonTypePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Bean_dingHuo_company_info;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Response_getDingHuoCompanyList;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

public class DingHuoCompanyListActivity extends CommonTypePageListActivity<Bean_dingHuo_company_info> {

    @Override
    protected String getItemData(Bean_dingHuo_company_info bean) {
        return bean.companyName;
    }

    @Override
    protected boolean isOldSelect(Bean_dingHuo_company_info bean, String id) {
        // id is the receiver of equals, so it must be non-null. The match is against companyId,
        // not against the shown name.
        return id.equals(bean.companyId);
    }

    @Override
    public void updateOfPage(int DataPageIndex) {
        apii.getDingHuoCompanyList(activity, DataPageIndex, "Y", sword, new XResponseListener2<Response_getDingHuoCompanyList>() {
            @Override
            public void succeed(Response_getDingHuoCompanyList response, Map<String, String> map) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // The spinner is stopped before this check, so a null response leaves the list
                // untouched without leaving the refresh running.
                if (response == null) return;
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                if (PageIndex == 0 || PageIndex == 1) listData.clear();
                if (response.DataLine != null) listData.addAll(response.DataLine);
                layout_noData.setVisibility(listData.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String s, String s1) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(s1);
            }
        });
    }

    @Override
    public String getTitleText() {
        return "选择商户";
    }
}
