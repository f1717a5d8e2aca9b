/*
 * Shows industry categories in two levels on top of CommonTypeListActivity's list and returns a
 * chosen pair. update fetches the list and keeps it in industryList. Tapping a top-level entry
 * stores it in curItem and swaps the list to its sonMeerchant children. Tapping a child returns
 * curItem together with that child. The isSon flag records which level is shown and drives the
 * title, the item labels and what back does.
 */
package com.talvonia.tryshopping.x_ui.xietong.account_manage;

import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.common.CommonTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Bean_industrySon_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Bean_industry_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Response_getIndustryList;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectIndustryTypeActivity extends CommonTypeListActivity {

    @Override
    public String getTitleText() {
        return isSon?"选择行业次分类":"选择行业主分类";
    }

    @Override
    public void update() {
        showLoad(false);
        apii.getIndustryList(activity, new XResponseListener2<Response_getIndustryList>() {
            @Override
            public void succeed(Response_getIndustryList response, Map<String, String> headers) {
                hideLoad();
                if (response==null) return;
                // The entries are kept in industryList, so back can restore the top level without
                // fetching again.
                industryList.addAll(response.data);
                setXListData(industryList);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                hideLoad();
                toast(resultMsg);
            }
        });
    }


    /*-------------------------------------------- onClick --------------------------------------------------*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                onBackPressed();
                break;
        }
    }

    /**
     * 重写返回键
     */
    @Override
    public void onBackPressed() {
        // At the child level, back returns to the top list instead of closing. isSon is reset
        // before setXListData so labels are read from top-level items.
        if(isSon){
            isSon=false;
            setXListData(industryList);
        }else{
            super.onBackPressed();
        }
    }

    private List<Bean_industry_info> industryList = new ArrayList<>();
    private Bean_industry_info curItem;

    @Override
    protected void onListItemClick(Object item) {
        if(isSon){
            //选择完成
            api.startActivityWithResultSerializable(activity,curItem,(Serializable)item);
        }else{
            // isSon is set before the list is swapped because getItem casts each item by this
            // flag; in the other order, children would be cast as Bean_industry_info.
            isSon=true;
            curItem=(Bean_industry_info)item;
            setXListData(curItem.sonMeerchant);
        }

    }
    private boolean isSon;

    @Override
    protected List getDataList(String text) {
        return null;
    }



    @Override
    protected String getItemData(Object item) {
        return getItem(item);
    }

    private String getItem(Object item) {
        // The label is secondaryName at the child level and parentName at the top level; the cast
        // follows isSon, so the flag must match the list being shown.
        return isSon?((Bean_industrySon_info)item).secondaryName:((Bean_industry_info)item).parentName;
    }

    @Override
    protected boolean isOldSelect(Object item, String oldSelect) {
        return false;
    }

}
