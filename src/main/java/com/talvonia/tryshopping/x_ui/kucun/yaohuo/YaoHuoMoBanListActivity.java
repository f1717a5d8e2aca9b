/*
 * Shows a paged list of templates whose data source and click behaviour depend on the tag passed
 * in intent extra "0". The need-order tags (TAG_Add_New_Need, TAG_YaohuoOrder_CaoGao) page through
 * yaoHuoMoBanList. For these tags the user single-selects a template and presses the bottom submit
 * bar; the template's goods are then saved as the user's selections under the tag, and the
 * template name is returned as the result. The ordering tags use a template response passed as
 * JSON in extra "2", or else getDingHuoMoBanList. Tapping a row either opens
 * DingHuoTemplateMXActivity for a result or, for the speed tags, loads the template goods straight
 * into the selection record screen. The list, tag, companyId and orderTypeId fields are shared by
 * every callback, so initializeView must run before paging or clicks.
 */
package com.talvonia.tryshopping.x_ui.kucun.yaohuo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsSpec;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.template.DingHuoTemplateMXActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_dingHuoActivity_spec;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_wuliushang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban.Response_getDingHuoMoBan;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Bean_Items_pandianMuban;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo.Response_YaoHuoMoBan;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo.Response_YaoHuoMoBanDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Response_goodPriceTagDetailInfo;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YaoHuoMoBanListActivity extends XBasePageListActivity {

    /*接口变量*/
    private String tag,orderTypeId;

    /**
     * Backs the adapter and is filled by the paging callbacks; the isUserSelect flags on its items
     * hold the current single selection.
     */
    private List<Bean_Items_pandianMuban> list;
    /**
     * Template response preloaded from extra "2". It is used by the first updateOfPage and then
     * set to null, so every later refresh or page goes to the network.
     */
    private Response_getDingHuoMoBan response;
    /**
     * Set once in initializeView; used both for the ordering template list request and for the
     * template detail request.
     */
    private String companyId;

    /**
     * The list is created once here and only cleared or appended afterwards, so the adapter and
     * every callback keep working on the same instance.
     */
    public YaoHuoMoBanListActivity() {
        super();
        this.list = new ArrayList<>();
    }

    /**
     * Request code for DingHuoTemplateMXActivity, matched in onActivityResult.
     */
    private final static int CODE_DETAIL = 10010;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("选择模板");
        // Extras "0", "1" and "2" carry the tag, orderTypeId and the template JSON. The tag is
        // normalised to "" so the many tag.equals calls later cannot throw when the extra is
        // missing.
        tag = getIntent().getStringExtra("0");
        tag = tag==null?"":tag;

        // May stay null; it is passed on unchanged to the list and detail requests.
        orderTypeId = getIntent().getStringExtra("1");


        String mobanString = getIntent().getStringExtra("2");
        // A missing or empty extra leaves response null, so updateOfPage falls through to the
        // network request.
        if (!TextUtils.isEmpty(mobanString)){
            response = XJsonUtils.json2Obj(mobanString,Response_getDingHuoMoBan.class);
        }


        // Only the two _mgr ordering tags take the company id from the stored preference; every
        // other tag uses the logged-in company.
        if (tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr")){
            companyId = XSharePreferencesUtils.getString("SP_dingHuo_companyId_mgr");
        }else {
            companyId = LoginManager.getCompanyId();
        }

        // Only the need-order tags get a submit bar. Its click goes to onClick, because
        // getOnClickListenerViewIds registers no ids.
        if (tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao")){
            View zhifuConfirmView = api.getView(this, R.layout.common_bottombar);
            zhifuConfirmView.findViewById(R.id.tv_submit).setOnClickListener(this);
            layout_bottombar.addView(zhifuConfirmView);
        }

    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public void updateOfPage(int page) {
        // A tag matching neither branch loads nothing, and this method never calls
        // setSwipeRefreshLayoutIsRefreshing(false) for it.
        if (tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao")){
            apii.yaoHuoMoBanList(this, page,orderTypeId, new XResponseListener<Response_YaoHuoMoBan>() {
                @Override
                public void succeed(Response_YaoHuoMoBan response) {
                    setSwipeRefreshLayoutIsRefreshing(false);
                    // Page position comes from the server. A PageIndex of 1 or 0 means the first
                    // page, which replaces the list; a later page appends. For example, page 2
                    // adds its rows after those of page 1.
                    PageIndex = response.PageIndex;
                    PageCount = response.PageCount;
                    List<Bean_Items_pandianMuban> list1 = response.DataLine;
                    if (PageIndex == 1 || PageIndex == 0){
                        list.clear();
                    }
                    // A null DataLine keeps the current items but still refreshes the view.
                    if (list1 != null){
                        list.addAll(list1);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void failed(int code, String error) {
                    setSwipeRefreshLayoutIsRefreshing(false);
                    toast(error);
                }
            });
        }else if (tag.equals("TAG_Add_New_DingHuo_Order") || tag.equals("TAG_Add_New_DingHuo_Order_Type") || tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr") || tag.equals("TAG_Add_New_DingHuo_Order_Speed") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr")){
            // The preloaded response is consumed once, without a request for this page.
            if (response != null){
                handlerDingHuoResponse(response);
                response = null;
                setSwipeRefreshLayoutIsRefreshing(false);
            }else {
                apii.getDingHuoMoBanList(activity,page,"DH",companyId,new XResponseListener2<Response_getDingHuoMoBan>(){
                    @Override
                    public void succeed(Response_getDingHuoMoBan response, Map<String, String> outMap) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        // A null response or null data stops the refresh and leaves the list
                        // unchanged, with no message.
                        if (response == null || response.data == null)
                            return ;
                        handlerDingHuoResponse(response);
                    }

                    @Override
                    public void failed(String errorCode, String errorStr) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        toast(errorStr);
                    }
                });
            }
        }
    }

    /**
     * Only PageCount is taken from the response here. PageIndex keeps its current value, so that
     * value decides between clearing and appending. For example, with PageIndex 1 the list is
     * replaced by content; with 2 the content is added to the end.
     */
    private void handlerDingHuoResponse(Response_getDingHuoMoBan response){
        PageCount = response.data.pageCount;
        List<Bean_Items_pandianMuban> list1 = response.data.content;
        if (PageIndex == 1 || PageIndex == 0){
            list.clear();
        }
        if (list1 != null){
            list.addAll(list1);
        }
        adapter.notifyDataSetChanged();

        // For the speed tags, when exactly one template is in the list after this update, its
        // detail is loaded at once without a tap, as if row 0 had been clicked.
        if (list.size() == 1 && (tag.equals("TAG_Add_New_DingHuo_Order_Speed") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr"))){
            getDingHuoTemplateDetailV2(list.get(0).id,list.get(0).name);
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_yaohuomoban, null, new X1BaseListener() {

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_Items_pandianMuban item = list.get(position);
                holder.setTextView(R.id.tv_name,item.name);
                //从采购新增订货进来要隐藏这个选择
                if (tag.equals("TAG_Add_New_DingHuo_Order") ||
                        tag.equals("TAG_Add_New_DingHuo_Order_Type") ||
                        tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr") ||
                        tag.equals("TAG_Add_New_DingHuo_Order_Speed") ||
                        tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed") ||
                        tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr")){
                    holder.setVisibility(R.id.iv_select,View.GONE);
                }else {
                    // Need-order rows show a selected or unselected icon from isUserSelect.
                    holder.setImageView(R.id.iv_select,item.isUserSelect?R.mipmap.d_xuanzhong:R.mipmap.d_weixuanzhong);
                }
            }


            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_Items_pandianMuban info = list.get(position);
                // Single-select toggle. Tapping the selected row clears it, and tapping another
                // row clears all rows first, so at most one row is ever selected.
                if (info.isUserSelect){
                    info.isUserSelect = false;
                }else{
                    for (Bean_Items_pandianMuban item:list
                            ) {
                        item.isUserSelect = false;
                    }
                    info.isUserSelect = true;
                }
                adapter.notifyDataSetChanged();
                // The selection flags change for every tag, but only the ordering tags act on the
                // tap. The non-speed tags open the detail screen for a result with the tag and id;
                // the speed tags load the detail directly. Need-order tags only toggle.
                if (tag.equals("TAG_Add_New_DingHuo_Order") ||
                        tag.equals("TAG_Add_New_DingHuo_Order_Type") ||
                        tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr")){
                    api.startActivityForResultSerializable(activity, DingHuoTemplateMXActivity.class,CODE_DETAIL,tag,info.id);
                }else if (tag.equals("TAG_Add_New_DingHuo_Order_Speed") ||
                        tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed") ||
                        tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr")){
                    getDingHuoTemplateDetailV2(info.id,info.name);
                }

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_submit:
                // The first selected row wins and the loop returns. Need-order tags fetch that
                // template's goods; other tags return its id as the result.
                for (Bean_Items_pandianMuban item:list
                        ) {
                    if (item.isUserSelect){
                        if (tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao")) {
                            getMoBanDetail(item.id,item.name);
                        }else {
                            api.startActivityWithResultSerializable(this, item.id);
                        }
                        return;
                    }

                }
                // Reached only when no row is selected; the screen stays open.
                toast("请选择模板.");
                break;
        }
    }

    /**
     * Requests the detail of one template id and shows loading until it succeeds or fails. On
     * success it replaces the selections stored under the tag with the template's goods, each
     * reset to quantity 0 and its own unit and list price. It then returns the template name as
     * this screen's result.
     */
    private void getMoBanDetail(String id,final String name){
        List<String> idList = new ArrayList<>();
        idList.add(id);
        showLoad(false);
        apii.yaoHuoMoBanDetail(activity, idList, new XResponseListener<Response_YaoHuoMoBanDetail>() {
            @Override
            public void succeed(Response_YaoHuoMoBanDetail response) {

                // Earlier selections under this tag are cleared before the template goods are
                // saved, so the result holds only this template's goods.
                apii.delAllUserSelectGHGL_forRecordList(tag);
                List<Bean_DataLine_SearchGood2> list = response.DataLine;
                if (list != null){
                    for (Bean_DataLine_SearchGood2 item:list
                            ) {
                        item.userSelectUnitName = item.unitName;
                        item.userSelectUnitId = item.unitId;
                        // A unit rate of 0.0 is treated as 1.0. For example, unitRate 0.0 gives
                        // userSelectUnitRate 1.0, while 12.0 stays 12.0.
                        item.userSelectUnitRate = item.unitRate==0.0?1.0:item.unitRate;
                        item.userSelectUnitExpressFee = item.expressFee;
                        item.userSelectQuantity = 0.0;
                        item.imageUrl = item.imageUrlFull;
                        item.dealPrice = item.listPrice;
                        item.userTagIsContainZero = true;

                        // Each spec becomes its own row. The row carries the spec's id, name,
                        // stock, barcode and prices, plus the parent's unit, itemId and unit list,
                        // and the rows are attached to the parent as xGGiList.
                        if (item.specList!=null  && item.specList.size()>0){
                            List<Bean_DataLine_SearchGood2> dataLineList = new ArrayList<>();
                            for (GoodsSpec itemx:item.specList
                                    ) {
                                Bean_DataLine_SearchGood2 dataLine = new Bean_DataLine_SearchGood2();
                                dataLine.specId = itemx.getSpecId();
                                dataLine.specName = itemx.getSpecName();
                                dataLine.userSelectQuantity = 0.0;
                                dataLine.userSelectUnitRate = item.unitRate==0.0?1.0:item.unitRate;
                                dataLine.specInv = itemx.getInvQty();
                                dataLine.skuBarcode = itemx.getSkuBarcode();

                                dataLine.specPrice = itemx.getSpecPrice();
                                dataLine.dealPrice = itemx.getListPrice();

                                dataLine.unit = item.unit;
                                dataLine.itemId = item.itemId;
                                dataLine.userSelectUnitName = item.unitName;
                                dataLine.unitList = item.unitList;
                                dataLine.userTagIsContainZero = true;
                                dataLineList.add(dataLine);
                            }
                            item.xGGiList = dataLineList;
                        }



                        apii.saveUserSelectItemGHGL_notScanActivityAdd(tag,false,false,item,0);
                    }
                }
                hideLoad();
                // The update broadcast is sent in addition to the result only when orderTypeId is
                // empty.
                if (!TextUtils.isEmpty(orderTypeId)){
                    api.startActivityWithResultSerializable(activity, name);
                }else {
                    api.startActivityWithResultSerializable(activity, name);
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitChukuRukuOrder);
                }
            }

            @Override
            public void failed(int code, String error) {
                hideLoad();
                toast(error);
            }
        });
    }

    /**
     * Loads a template's goods for the ordering speed flow, scoped by companyId and orderTypeId.
     * It saves them as the user's selections under the tag, broadcasts the template name and opens
     * the selection record screen.
     */
    private void getDingHuoTemplateDetailV2(String id, final String name) {
        showLoad(false);
        apii.getDingHuoTemplateDetailV2(activity,id,companyId,orderTypeId,null,0,9999,new XResponseListener2<Response_goodPriceTagDetailInfo>() {
            @Override
            public void succeed(Response_goodPriceTagDetailInfo response, Map<String, String> outMap) {
                // A null response or null data hides the loading state with no message.
                if (response == null || response.data==null) {
                    hideLoad();
                    return;
                }

                // An empty template stops here, before any selection is cleared, so earlier
                // selections under the tag survive.
                if (response.data.content==null || response.data.content.size()==0){
                    hideLoad();
                    toast("该模板暂无商品");
                    return;
                }
                apii.delAllUserSelectGHGL_forRecordList(tag);
                for (Bean_DataLine_SearchGood2 item:response.data.content
                        ) {
                    item.userSelectUnitName = item.unitName;
                    item.userSelectUnitId = item.unitId;
                    item.userSelectUnitRate = item.unitRate==0.0?1.0:item.unitRate;
                    item.userSelectQuantity = 0.0;
                    // This flow prices goods from salePrice, while the need-order detail uses
                    // listPrice.
                    item.dealPrice = item.salePrice;
                    item.imageUrl = item.imageUrlFull;
                    item.userTagIsContainZero = true;

                    // Picks the first provider flagged def, or else the first in the list. For
                    // example, [A, B(def)] picks B and [A, B] with no flag picks A. A null or
                    // empty list leaves currentLogistics untouched.
                    if (item.logisticsItemProviders!=null  && item.logisticsItemProviders.size()>0){
                        boolean isHasDef = false;
                        for (Bean_wuliushang itemx:item.logisticsItemProviders
                                ) {
                            if (itemx.def){
                                item.currentLogistics = itemx;
                                isHasDef = true;
                                break;
                            }
                        }
                        if (!isHasDef){
                            item.currentLogistics = item.logisticsItemProviders.get(0);
                        }
                    }

                    apii.saveUserSelectItemGHGL_notScanActivityAdd(tag,false,false,item,0);
                }
                hideLoad();
                // The broadcast action is the app name and version code placed before the
                // template-update action, and it carries the template name.
                api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionCode()+App.BroadcastReceiver_Action_update_dinghuo_template,name);
                api.startActivitySerializable(activity,UserSelectRecordList_dingHuoActivity_spec.class,false,tag);
            }

            @Override
            public void failed(String errorCode, String errorStr) {
                hideLoad();
                toast(errorStr);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results that carry data are handled. For CODE_DETAIL, the detail screen's extra
        // "0" is passed on as this screen's own result.
        if (resultCode == RESULT_OK && data!=null){
            switch (requestCode){
                case CODE_DETAIL:
                    api.startActivityWithResultSerializable(this, data.getStringExtra("0"));
                    break;
            }
        }
    }
}
