/*
 * Shows the batch breakdown of one order line as a list. setView reads the tag, order id and line
 * id from intent extras "0" to "2", then derives the document type, draft flag, in/out direction
 * and warehouse from the tag through apii. update fills the shared list from one of two sources:
 * JSON passed in extra "3" for the sales and sales-return tags, or apii.getItemPiciList for all
 * others. The adapter then renders each batch from that same list. setView must run before update,
 * because update relies on tag and the fields derived from it.
 */
package com.talvonia.tryshopping.x_ui.lingshou.pici;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.base.Bean_cangku_pici_uniquecode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Bean_Data_itemPici;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Response_itemPiciList;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 单个商品的 批次明细（订单的批次明细）
 */
public class ItemPiciListActivity extends XBaseRecyclerViewActivity {

    String tag;
    String orderId;//订单Id
    String docItemId;//订单明细ID

    String docType;
    int isDraft;//是否草稿订单
    int inOrOut;//出入库标志(1=入库，2=出库)
    boolean isAllowOverstep;//是否允许超出订单

    Bean_cangku_pici_uniquecode currentWarehouse;


    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    List<BeanPdaPici> list = new ArrayList<>();

    @Override
    public void setView() {
        setSwipeRefreshLayoutEnable(false);//禁止手动下拉刷新
        setXTitleBar_CenterText("批次明细");

        tag = getIntent().getStringExtra("0");
        orderId = getIntent().getStringExtra("1");
        docItemId = getIntent().getStringExtra("2");

        L.sdk("---tag=" + tag);
        docType=apii.getSearchFilterType(tag);
        // Set to 0 only here, so every request from this screen is made as for a non-draft order.
        isDraft=0;
        // Tags for which apii.isRu is true map to 1 (in); every other tag maps to 2 (out).
        inOrOut=apii.isRu(tag)?1:2;

        currentWarehouse= apii.getCangkuInfo(tag);
    }

    @Override
    public void update() {
        // 销售单和销售退货单的批次明细由调用方以 json 传入
        if("TAG_Detail_Order_tuihuo_xiaoshou".equals(tag) || "TAG_Detail_Order_xiaoshou".equals(tag)){
            String dataStr_list=getIntent().getStringExtra("3");
            List<BeanPdaPici> listPici= XJsonUtils.jsonToListX(dataStr_list, BeanPdaPici.class);
            // Clearing before addAll makes a repeated update replace the rows rather than append
            // them.
            list.clear();
            list.addAll(listPici);
            adapter.notifyDataSetChanged();
        }else{
            // On this network path the loading indicator is hidden again in both succeed and
            // failed.
            showLoad();
            apii.getItemPiciList(activity, docItemId, orderId, docType,isDraft,inOrOut, new XResponseListener2<Response_itemPiciList>() {
                @Override
                public void succeed(Response_itemPiciList bean, Map<String,String> requestKeyValues) {
                    hideLoad();

                    // The list is cleared even when data or items is null, so an empty response
                    // shows no rows instead of stale ones.
                    list.clear();
                    Bean_Data_itemPici data=bean.data;
                    if(data!=null&&data.items!=null){
                        list.addAll(data.items);
                    }
                    adapter.notifyDataSetChanged();
                }
                @Override
                public void failed(String errorCode, String errorDesc) {
                    hideLoad();
                    // On failure the previous rows stay as they were; only the error text is
                    // shown.
                    toast(errorDesc);
                }
            });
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
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Rows use d_listview_item_pici, and the two ids in the array are the views whose clicks
        // reach onItemClick.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_pici, new int[]{
                R.id.tv_addBarcode,
                R.id.tv_uniq_qty
        }, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                BeanPdaPici bean=list.get(position);
                switch (v.getId()) {
                    case R.id.tv_addBarcode:
                        double yushuQty=bean.quantity;
                        if(bean.barcodeList!=null){
                            yushuQty= XNumberUtils.sub(yushuQty,bean.barcodeList.size());
                        }
                        break;
                    case R.id.tv_uniq_qty:
                        if(bean.barcodeList!=null){
                            bean.barcodeList.size();
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                BeanPdaPici bean=list.get(position);
                String productionDate=bean.productionDate;
                // Strings longer than 10 characters are cut to their first 11, so a 19-character
                // date-time keeps characters 0 to 10; null or shorter strings are shown unchanged.
                if(productionDate!=null&&productionDate.length()>10) {
                    productionDate=productionDate.substring(0,11);
                }

                viewHolder.setTextView(R.id.tv_name, bean.batchCode);
                viewHolder.setTextView(R.id.tv_riqi, productionDate);

                viewHolder.setTextView(R.id.tv_bzq, bean.validDays+"天");//保质期

                viewHolder.setTextView(R.id.tv_qty, XNumberUtils.formatDoubleX(bean.quantity));//批次数量
                // Entered unique-code count is the barcode list size, or 0 when the list is null.
                int uniqueCodeScanQty=bean.barcodeList!=null?bean.barcodeList.size():0;
                viewHolder.setTextView(R.id.tv_uniq_qty, uniqueCodeScanQty+"");//已录入个数
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with request code 302 reloads the list through update; other
        // codes and cancelled results are ignored.
        if(resultCode==Activity.RESULT_OK) {
            switch (requestCode) {
                case 302:
                    update();
                    break;
            }
        }
    }
}
