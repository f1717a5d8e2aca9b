/*
 * Shows a paged, searchable list of custom-object items for one attribute, from which the user
 * picks an item. The title label and the attribute id come from the launching intent. Each page is
 * fetched with the current search word and added to the shared list, which is cleared first when
 * the first page arrives. Rows read "[code]name", and an earlier choice is matched by item name
 * rather than by code.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.x_ui.common.CommonTypePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_customObject_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_getCustomObjectList;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.List;
import java.util.Map;

public class CustomObjectListActivity extends CommonTypePageListActivity<Bean_customObject_info> {

    private String attrId;

    @Override
    public String getTitleText() {
        // When extra "1" is null or empty, the label falls back to "类型", so the title reads
        // "选择类型".
        return String.format("选择%s",TextUtils.isEmpty(getIntent().getStringExtra("1"))?"类型":getIntent().getStringExtra("1"));
    }

    @Override
    protected String getItemData(Bean_customObject_info obj) {
        return String.format("[%s]%s",obj.objItemCode,obj.objItemName);
    }

    @Override
    protected boolean isOldSelect(Bean_customObject_info bean, String oldId) {
        // The match uses objItemName because DingHuoGoodAttrActivity stores only the chosen item's
        // name as the attribute value and passes that value back in when it opens this list.
        return oldId.equals(bean.objItemName);
    }

    @Override
    public void initializeView() {
        super.initializeView();
        // Extra "2" is kept here and reused by every later page request.
        attrId=getIntent().getStringExtra("2");
    }

    @Override
    public void updateOfPage(int pageIndex) {
        // A null or empty search word is sent as "", so the server gets an unfiltered query.
        apii.getCustomObjectList(activity, pageIndex, attrId, TextUtils.isEmpty(sword)?"":sword, new XResponseListener2<Response_getCustomObjectList>() {
            @Override
            public void succeed(Response_getCustomObjectList response, Map<String, String> responseMap) {
                setSwipeRefreshLayoutIsRefreshing(false);
                if (response != null && response.data != null ) {
                    PageIndex = response.data.pageIndex;
                    PageCount = response.data.pageCount;
                    // Page index 0 or 1 means a fresh first page after a refresh or a new search,
                    // so old rows are dropped; any higher page is appended to them.
                    if (PageIndex == 0 || PageIndex == 1) {
                        listData.clear();
                    }
                    List<Bean_customObject_info> contents = response.data.content;
                    if (contents != null) {
                        listData.addAll(contents);
                    }
                    // The empty-state layout appears only when no rows remain after the merge.
                    layout_noData.setVisibility(listData.size()==0?View.VISIBLE:View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void failed(String code, String error) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(error);
            }
        });
    }
}
