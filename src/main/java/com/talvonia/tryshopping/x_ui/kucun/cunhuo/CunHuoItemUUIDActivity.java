/*
 * Shows the unique codes of one stock item as a list, where each row has its main barcode, its
 * attached code and, in some modes, a cost price or a difference count. Intent extra "0" is a tag
 * that picks the mode. initIntent reads the extras that belong to that tag and fills the top bar.
 * update uses the same tag, and the type when the tag is check, to choose one of three requests.
 * Each request's callback passes its list to setXListData, and the adapter casts the rows by the
 * same tag and type. setView must build the top bar before it reads the intent.
 */
package com.talvonia.tryshopping.x_ui.kucun.cunhuo;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Response_orderDetail_uniqueCodeAttr_other;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Bean_cunhuolist_CompanyStocks;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Response_cunhuoItemUUID;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Bean_uniqueCode_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Response_etCheckDiffUniqueCode;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.Map;

/*
    存货的唯一码
 */
public class CunHuoItemUUIDActivity extends XBaseRecyclerViewActivity {

    /**
     * These are created in initTopBar, and initIntent writes to them.
     */
    private TextView tv_topbar_mendian,tv_topbar_kucun;

    private String whsId;//门店id
    private String docItemId;//商品Id  存货也有商品Id
    /**
     * In check mode, type is either 库存 or a difference type, and it decides both the request and
     * how a row is bound.
     */
    private String type,tag,id;//id就是订单id，用于盘点
    /**
     * The stock request sets this back to true each time and turns it off when the response header
     * has a costPrice key.
     */
    private boolean isShowCBPrice=true;//是否显示成本价

    @Override
    public void setView() {

        setXTitleBar_CenterText("唯一码");
        setSwipeRefreshLayoutEnable(false);
        srfl.setBackgroundColor(getResources().getColor(R.color.background));

        initTopBar();
        // This comes after initTopBar because initIntent sets text on the top-bar TextViews, which
        // are still null before that.
        initIntent();

    }

    private void initIntent(){

        Intent intent=getIntent();
        // With any other tag, all ids stay null and update sends no request.
        tag=intent.getStringExtra("0");
        if ("TAG_Cunhuo_Stock".equals(tag)){
            // Here the warehouse id, the item id and the stock count all come from the serialized
            // company-stock bean.
            Bean_cunhuolist_CompanyStocks obj=(Bean_cunhuolist_CompanyStocks)intent.getSerializableExtra("1");
            tv_topbar_mendian.setText(obj.companyName);
            tv_topbar_kucun.setText(Html.fromHtml(String.format("库存 <font color='#333333'>%s</font> 件",XNumberUtils.formatDoubleX(obj.specInv))));
            whsId=obj.whsId;
            docItemId=obj.specId;
        }else if ("TAG_Cunhuo".equals(tag)){
            // This mode takes the warehouse id from shared preferences and the stock count from
            // extra "2", which is 0 when absent.
            whsId=XSharePreferencesUtils.getString("SP_whsId");
            docItemId=intent.getStringExtra("1");
            double specInv=intent.getDoubleExtra("2",0);
            tv_topbar_mendian.setText(LoginManager.getCompanyName());
            tv_topbar_kucun.setText(Html.fromHtml(String.format("库存 <font color='#333333'>%s</font> 件",
                    XNumberUtils.formatDoubleX(specInv))));

        }else if ("check".equals(tag)){
            // Extra "1" is the item as JSON, extra "2" is the order id and extra "3" is the type.
            // If the JSON is empty, docItemId stays null and the top bar stays blank.
            String itemJson=intent.getStringExtra("1");
            id=intent.getStringExtra("2");
            type=intent.getStringExtra("3");
            if (!TextUtils.isEmpty(itemJson)){
                Bean_DataLine_SearchGood2 bean=XJsonUtils.json2Obj(itemJson,Bean_DataLine_SearchGood2.class);
                docItemId=bean.ckvItemId;
                tv_topbar_mendian.setText(bean.itemName+String.format("[%s]",bean.skuBarcode));
                // The stock type shows inWhsQuantity and any other type shows tfQuantity. The unit
                // is appended with no space, and the text has no fixed 件 suffix as the other modes
                // do.
                if ("库存".equals(type)){
                    tv_topbar_kucun.setText(Html.fromHtml(String.format("库存 <font color='#333333'>%s</font>",XNumberUtils.formatDoubleX(bean.inWhsQuantity)+bean.unit)));

                }else {
                    tv_topbar_kucun.setText(Html.fromHtml(String.format("盘点差异 <font color='#333333'>%s</font>",XNumberUtils.formatDoubleX(bean.tfQuantity)+bean.unit)));

                }
            }
        }
    }

    private void initTopBar(){
        // The inflated header goes into layout_topbar, so it stays above the list and does not
        // scroll with it.
        View headView=api.getView(activity,R.layout.c_topbar_cunhuo_pici);
        tv_topbar_mendian=(TextView)headView.findViewById(R.id.tv_topbar_mendian);
        tv_topbar_kucun=(TextView)headView.findViewById(R.id.tv_topbar_kucun);
        layout_topbar.addView(headView);
    }

    @Override
    public void update() {
        // Both store-stock tags use the same request, because only their intent extras differ.
        if ("TAG_Cunhuo_Stock".equals(tag)||"TAG_Cunhuo".equals(tag)){
            getStoreCunhuoUUIDs();
        }else if ("check".equals(tag)){//type==库存  或者  盘点差异
            if ("库存".equals(type)){
                getOrderDetailUniqueCodeAttr();
            }else{
                getCheckDiffUniqueCode();
            }
        }
    }


    //存货的唯一码列表
    private void getStoreCunhuoUUIDs() {
        // The flag is reset before the request so a cost price hidden on an earlier load can show
        // again.
        isShowCBPrice=true;
        showLoad();
        apii.getStoreCunhuoUUIDs(activity, whsId,docItemId, new XResponseListener2<Response_cunhuoItemUUID>() {
            @Override
            public void succeed(Response_cunhuoItemUUID response_cunhuoItemUUID,Map<String,String> headerMap) {
                hideLoad();
                // Only the key's presence counts here, not its value.
                if (apii.isHasKeyFromResponseHeader(headerMap,"costPrice")){
                    isShowCBPrice=false;
                }
                // barcodeList must hold Bean_Items_detail_uniqueCode items, because the adapter
                // casts them to that type in the store modes.
                setXListData(response_cunhuoItemUUID.barcodeList);
            }
            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    //盘点差异的唯一码列表
    private void getCheckDiffUniqueCode(){
        showLoad();
        apii.getCheckDiffUniqueCode(activity, id,docItemId, new XResponseListener2<Response_etCheckDiffUniqueCode>() {

            @Override
            public void succeed(Response_etCheckDiffUniqueCode response, Map<String,String> headerMap) {
                hideLoad();
                // When the response or its data is null, the list stays as it was and the loader
                // is only hidden.
                if (response!=null && response.data!=null){
                    setXListData(response.data);
                }
            }
            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    //商品盘点的唯一码列表
    private void getOrderDetailUniqueCodeAttr(){
        // The item id is sent with an in_ prefix, and the order id from extra "2" goes with it.
        apii.orderDetailUniqueCodeAttr(activity, id,"in_"+docItemId,null, new XResponseListener2<Response_orderDetail_uniqueCodeAttr_other>() {
            @Override
            public void succeed(Response_orderDetail_uniqueCodeAttr_other response, Map<String,String> headerMap) {
                hideLoad();
                // This list is bound as Bean_Items_detail_uniqueCode in the check mode with the
                // stock type.
                setXListData(response.barcodeList);
            }
            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }




    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_common_module_list_5, null, new X1BaseListener() {

            // The pixel size for 10dp is computed once per adapter and reused by every row.
            int dp10=api.dp2px(10f);
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                // Only the first row gets top padding. With 10dp below every row, this gives even
                // 10dp gaps instead of doubled 20dp gaps between rows.
                holder.getItemView(R.id.item_layout).setPadding(dp10,(position==0? dp10:0),dp10,dp10);

                String titleName="",attach="";
                if ("TAG_Cunhuo_Stock".equals(tag)||"TAG_Cunhuo".equals(tag)) {
                    // This cast only holds because update loaded this list under the same tag.
                    Bean_Items_detail_uniqueCode bean = (Bean_Items_detail_uniqueCode)listData.get(position);
                    titleName=bean.barcode;
                    attach = bean.attachBarcode;
                    //成本价
                    holder.setTextView(R.id.tv_line_key2, "成本价");
                    // The flag is read for each row, so rows bound after it changes follow the new
                    // value.
                    holder.setVisibility(R.id.layout_line2, isShowCBPrice?View.VISIBLE:View.GONE);
                    holder.setTextView(R.id.tv_line_value2, bean.costPrice + "");

                }else if ("check".equals(tag)){//type==库存  或者  盘点差异
                    if ("库存".equals(type)){
                        Bean_Items_detail_uniqueCode bean = (Bean_Items_detail_uniqueCode)listData.get(position);
                        titleName=bean.barcode;
                        attach = bean.attachBarcode;
                    }else{
                        // Rows of the difference type come from getCheckDiffUniqueCode's data
                        // list, so they are cast to a different bean.
                        Bean_uniqueCode_info bean = (Bean_uniqueCode_info)listData.get(position);
                        titleName=bean.barcode;
                        attach = bean.attachBarcode;

                        //盘点差异
                        holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                        holder.setTextView(R.id.tv_line_key2, "差异数");
                        holder.setTextView(R.id.tv_line_value2, XNumberUtils.formatDoubleX(bean.differenceNum));
                    }
                }

                holder.setTextView(R.id.tv_titleName, titleName);
                //附加码
                holder.setTextView(R.id.tv_line_key1, "附加码");
                holder.setTextView(R.id.tv_line_value1, attach);
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
            }

            // Rows do nothing on click or long click.
            @Override
            public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {

            }
        });
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // There is no divider colour and the divider height is 0, so the gap between rows comes
        // only from the item padding.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra views are registered for click handling.
        return new int[0];
    }


}
