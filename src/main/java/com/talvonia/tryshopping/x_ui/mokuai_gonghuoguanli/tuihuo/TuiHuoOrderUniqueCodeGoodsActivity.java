/*
 * Shows the lines of a return (tuihuo) order so the user can set how much of each line is actually
 * returned, then sends the confirmation to the server. update() loads the order into list and
 * flattens it into showlist, the rows the adapter renders, where a component line is replaced by
 * its bmItems. Rows and list share the same objects, so edits made through the UI or
 * onActivityResult show up when doSubmit walks list. A tap on a row stores it in currentItem, and
 * the later onActivityResult writes its result into that row. Submitting runs the logistics
 * checks, a confirm dialog, the batch and unique-code count checks, and then the request.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.ui.common.DocTypeActivity;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_Lines_tuihuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_OrderInfo_tuihuoDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_tuihuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_tuihuoOrderconfirm;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TuiHuoOrderUniqueCodeGoodsActivity extends XBaseActivity{
    private static final int CODE_LOGISTICS_PROVIDER=10010;//获取物流商
    private X1Adapter_ListView adapter;
    /**
     * Intent extra "0"; passed to apii.isPici and apii.isWeiyima to decide whether a row is edited
     * as batches, as unique codes, or as a plain count.
     */
    String tag;
    String orderId;
    /**
     * Top-level order items exactly as returned; doSubmit builds the request lines from this list,
     * not from showlist.
     */
    List<Bean_DataLine_SearchGood2> list=new ArrayList<>();
    /**
     * Rows backing the adapter: plain items plus the bmItems of every component item, holding the
     * same object references as list.
     */
    List<Bean_DataLine_SearchGood2> showlist=new ArrayList<>();
    /**
     * Row last tapped; the 301, 822 and 555 results are applied to this row, so it must be set
     * before any of those editors is started.
     */
    Bean_DataLine_SearchGood2 currentItem;
    /**
     * When false, prices are rendered as "***" instead of the deal price.
     */
    boolean isShowGoodItemPrice;
    boolean requiredLogisticsNumber;//全局是否启用物流
    String logistCode;//物流商code
    @Override
    public void setView() {
        setXTitleBar_CenterText("确认退货");
        // Intent extras "0", "1" and "2" are the tag, the order id and the initial remark text.
        isShowGoodItemPrice=XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForTuiHuo");
        tag=getIntent().getStringExtra("0");
        orderId=getIntent().getStringExtra("1");
        setEditText(R.id.et_remark,getIntent().getStringExtra("2"));
        requiredLogisticsNumber=XSharePreferencesUtils.getBoolean("SP_dinghuoTuihuo_requiredLogisticsNumber",false);
        // Logistics fields are shown only when the setting is on, and the submit checks for them
        // run under the same flag.
        setVisibility(R.id.layout_Logistics,(requiredLogisticsNumber)?View.VISIBLE:View.GONE);
        // The adapter must exist before update() runs, because the success callback calls
        // adapter.notifyDataSetChanged().
        initListView();
        initBottomBar();
        update();
    }
    private void initBottomBar() {
        View bottomBar = api.getView(activity, R.layout.common_bottombar);
        // The submit button lives in the footer bar rather than the content layout, so its click
        // listener is attached here instead of through getOnClickListenerViewIds.
        bottomBar.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_xFooterBar.addView(bottomBar);

    }

    public void update(){
        showLoad();
         apii.tuihuoOrderDetail_forGongHuoGuanLi(activity, orderId, new XResponseListener<Response_tuihuoOrderDetail>() {
            @Override
            public void succeed(Response_tuihuoOrderDetail response) {
                hideLoad();
                Bean_OrderInfo_tuihuoDetail info = response.orderInfo;
                // A missing orderInfo returns before the clear() calls, so rows from an earlier
                // load stay on screen.
                if (info==null) return;
                list.clear();
                showlist.clear();
                if (info.items!=null) {
                    list.addAll(info.items);
                    for (Bean_DataLine_SearchGood2 item : list) {
                        // Every line starts with its full requested quantity selected, so the user
                        // lowers counts instead of entering them from zero.
                        item.userSelectQuantity = item.quantity;
                        if (item.component==1){
                            List<Bean_DataLine_SearchGood2> bmItems = item.bmItems;
                            // A component with no sub-items adds no row at all, and doSubmit skips
                            // it in the same way.
                            if (bmItems==null || bmItems.size()==0) continue;
                            for (Bean_DataLine_SearchGood2 bmitem : bmItems) {
                                // Sub-items carry their values in other fields (realQuantity,
                                // unit, headImageFull, recordId); copying them into the fields the
                                // row binder and getLineData read lets a sub-item be displayed and
                                // submitted like a plain line.
                                bmitem.quantity=bmitem.realQuantity;
                                bmitem.userSelectQuantity = bmitem.quantity;
                                bmitem.unitName = bmitem.unit;
                                bmitem.imageUrl = bmitem.headImageFull;
                                bmitem.orderItemId = bmitem.recordId;
                                showlist.add(bmitem);
                            }
                        }else{
                            showlist.add(item);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, String errorDesc) {
                hideLoad();
                toast(errorDesc);
            }
        });

    }
    private void initListView() {
        XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.listView);
        listView.setAdapter(adapter=new X1Adapter_ListView(R.layout.d_listview_goods_item, showlist,
                new int[]{
                        R.id.iv_del, R.id.tv_count, R.id.iv_add
                },
                new int[]{
                        R.id.iv_del, R.id.iv_add
                }, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, final int position) {
                // currentItem is set before dispatching so that onCountClick and the later
                // onActivityResult act on this row.
                currentItem=showlist.get(position);
                switch (view.getId()){
                    case R.id.iv_del:onCountClick("-");break;
                    case R.id.iv_add:onCountClick("+");break;
                    case R.id.tv_count:onCountClick("");break;
                }
            }
            private void onCountClick(String str) {
                // The batch and unique-code checks come before the +/- tests, so for those rows
                // any of the three views opens the matching editor instead of changing the count
                // directly.
                if (apii.isPici(tag,currentItem)){//处理批次
                    api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, "TAG_DingHuo_tuihuohuo_Order", null,null, XJsonUtils.obj2String(currentItem), null);
                }else if(apii.isWeiyima(tag,currentItem)){//处理唯一码
                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity
                            , "TAG_DingHuo_tuihuohuo_Order"
                            , currentItem.itemName
                            , currentItem.specName
                            , XJsonUtils.obj2String(currentItem.barcodeList)
                            ,currentItem
                            ,currentItem.userSelectQuantity),301);
                } else if (str.equals("+")){
                    // Caps the selection at the requested quantity: with quantity 3 and 3 already
                    // selected, 3+1 > 3 shows a toast and leaves the count unchanged.
                    if (currentItem.userSelectQuantity+1>currentItem.quantity){
                        toast("现退数量不能大于申请退货总数.");
                        return;
                    }
                    currentItem.userSelectQuantity= XNumberUtils.add(currentItem.userSelectQuantity,1);
                    adapter.notifyDataSetChanged();
                }else if (str.equals("-")){
                    // A count already at or below zero is not decremented further.
                    if (currentItem.userSelectQuantity<=0) return;
                    currentItem.userSelectQuantity= XNumberUtils.sub(currentItem.userSelectQuantity,1);
                    adapter.notifyDataSetChanged();
                }else{
                    // Tapping the count itself opens a separate count editor with the current
                    // selection and the requested quantity as extras; the value comes back under
                    // request code 555.
                    api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555, android.R.anim.fade_in, android.R.anim.fade_out,
                            null,currentItem.userSelectQuantity,currentItem.quantity);
                }

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                Bean_DataLine_SearchGood2 item = showlist.get(position);
                XTagsTextView textView = (XTagsTextView) viewHolder.getItemView(R.id.tv_itemName);
                textView.setText(item.itemName);
                XGlideUtils.loadImage(activity,item.imageUrl,viewHolder.getImageView(R.id.iv_img)
                        ,R.mipmap.default_square,R.mipmap.default_square);
                viewHolder.setTextView(R.id.tv_specName,item.specName);
                viewHolder.setVisibility(R.id.tv_specName, TextUtils.isEmpty(item.specName)?View.GONE:View.VISIBLE);
                viewHolder.setTextView(R.id.tv_skuBarcode, TextUtils.isEmpty(item.skuBarcode)?"":String.format("[%s]",item.skuBarcode));
                // Price is formatted to two decimals only when the setting allows showing it.
                viewHolder.setTextView(R.id.tv_price,isShowGoodItemPrice? XNumberUtils.formatDouble(2,item.dealPrice):"***");
                viewHolder.setTextView(R.id.tv_unit,TextUtils.isEmpty(item.unitName)?"":"/"+item.unitName);
                viewHolder.setTextView(R.id.tv_number,XNumberUtils.formatDoubleX(item.quantity)+item.unitName);
                viewHolder.setTextView(R.id.tv_selectUnit,item.unitName);
                viewHolder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(item.userSelectQuantity));
                // The divider is hidden on the last row only.
                viewHolder.setVisibility(R.id.line, position == showlist.size() - 1 ? View.GONE : View.VISIBLE);
            }
        }));
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_tuihuo_order_unique_code_goods;
    }
    @Override
    public int[] getOnClickListenerViewIds() {
        // Only the logistics provider view is registered here; the footer submit button gets its
        // listener in initBottomBar.
        return new int[]{
                R.id.tv_logisticsProvider
        };
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_submit:
                api.hideSoftInput(activity,view);
                // The provider and the logistics number are both required only when the logistics
                // setting is on; otherwise empty values are sent as they are.
                if (requiredLogisticsNumber){
                    if (TextUtils.isEmpty(getStringByTextView(R.id.tv_logisticsProvider))){
                        toast("请选择物流商.");
                        return;
                    }else if (TextUtils.isEmpty(getStringByEditText(R.id.et_LogisticsNumber))){
                        toast("请填写物流单号.");
                        return;
                    }
                }
                // The request is not sent here; doSubmit runs only after the positive button of
                // the confirm dialog.
                showDialog();
                break;
            case R.id.tv_logisticsProvider:
                // Opens the document-type picker with the "ExpressCompany" type and the current
                // provider text; the choice returns under CODE_LOGISTICS_PROVIDER.
                startActivityForResult(DocTypeActivity.createIntent(activity,"ExpressCompany",getStringByTextView(R.id.tv_logisticsProvider)),CODE_LOGISTICS_PROVIDER);
                break;
        }
    }

    private void doSubmit() {
        // Set when any batch or unique-code row has an entered total that differs from its
        // selected count; the loop stops at the first such row.
        boolean flag=false;
        for (Bean_DataLine_SearchGood2 goodLine : showlist) {
            if (apii.isPici(tag,goodLine)) {//处理批次
                flag = false;
                double piciCount=0;
                for (BeanPdaPici pici : goodLine.batchList) {
                    piciCount=XNumberUtils.add(piciCount, pici.userSelectQuantity);
                }
                // A batch row passes only if its batch selections add up exactly to the row count,
                // for example batches 2 and 1.5 with a count of 3.5.
                if (piciCount!=goodLine.userSelectQuantity){
                    flag=true;
                    break;
                }
            }else if (apii.isWeiyima(tag,goodLine)){
                // A unique-code row passes only if the number of scanned codes equals its selected
                // count.
                if (goodLine.barcodeList.size()!=goodLine.userSelectQuantity){
                    flag=true;
                    break;
                }
            }
        }
        if (flag){
            toast("唯一码/批次总数录入数量必须等于申请数量");
            return;
        }
        List<Bean_Lines_tuihuo> lines=new ArrayList<>();
        // Walks list instead of showlist, but reaches the same objects because component items are
        // flattened through bmItems exactly as in update().
        for (Bean_DataLine_SearchGood2 item : list) {
            if (item.component==1){
                List<Bean_DataLine_SearchGood2> bmItems = item.bmItems;
                if (bmItems==null || bmItems.size()==0) continue;
                for (Bean_DataLine_SearchGood2 bmitem : bmItems) {
                    lines.add(getLineData(bmitem));
                }
            }else{
                lines.add(getLineData(item));
            }
        }

        showLoad();
        apii.confirmTuihuoOrder(activity, orderId, lines
                ,getStringByEditText(R.id.et_LogisticsNumber),logistCode,getStringByTextView(R.id.tv_logisticsProvider)
                ,getStringByEditText(R.id.et_remark)
                , new XResponseListener<Response_tuihuoOrderconfirm>() {
            @Override
            public void succeed(Response_tuihuoOrderconfirm response) {
                hideLoad();
                // The broadcast lets listeners for the return-order detail action refresh before
                // the detail screen is opened.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_tuihuo_order_detail);

                startActivityWithAnim(TuiHuoOrderDetailActivity.class,false);
            }

            @Override
            public void failed(int errorCode, String errorDesc) {
                hideLoad();
                toast(errorDesc);
            }
        });

    }

    private void showDialog() {
        api.createAlertDialog(activity, "确认退货后，商品将会从商户仓库出库，是否继续当前操作？"
                , "确定",  "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The dialog is dismissed for either button; only the positive button goes
                        // on to doSubmit.
                        dialog.dismiss();
                        switch (whichButton) {
                            case DialogInterface.BUTTON_POSITIVE:doSubmit();break;
                            case DialogInterface.BUTTON_NEGATIVE:break;
                        }
                    }
                }).show();
    }
    /**
     * Converts one row into a request line. Every branch sets orderItemId, quantity and unit;
     * batch rows also attach their batches, and unique-code rows attach their barcode strings.
     */
    private Bean_Lines_tuihuo getLineData(Bean_DataLine_SearchGood2 item){
        Bean_Lines_tuihuo data=new Bean_Lines_tuihuo();
        if (apii.isPici(tag,item)){
            for (BeanPdaPici pici : item.batchList) {
                // Copies each batch's selected amount into its quantity field, which changes the
                // row's own batch objects, not copies of them.
                pici.quantity=pici.userSelectQuantity;
            }
            data.orderItemId=item.orderItemId;
            data.unit=item.unitName;
            data.batchList=item.batchList;
            data.quantity=item.userSelectQuantity;
        }else if (apii.isWeiyima(tag,item)){
            List<String> barCodes=new ArrayList<>();
            for (Bean_Items_detail_uniqueCode bean : item.barcodeList) {
                barCodes.add(bean.barcode);
            }
            data.orderItemId=item.orderItemId;
            data.quantity=item.userSelectQuantity;
            data.unit=item.unitName;
            data.barCodes=barCodes;
        }else{
            data.orderItemId=item.orderItemId;
            data.quantity=item.userSelectQuantity;
            data.unit=item.unitName;
        }
        return data;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed editors leave every row unchanged.
        if (resultCode!=Activity.RESULT_OK) return;
        switch (requestCode){
            case CODE_LOGISTICS_PROVIDER:{
                CommonTypeBean item = (CommonTypeBean) data.getSerializableExtra("item");
                if (item!=null){
                    // The code is kept for the submit request, while only the display text is
                    // written to the view.
                    logistCode=item.code;
                    setTextView(R.id.tv_logisticsProvider,item.getContent());
                }
                break;
            }
            case 301:{
                String string0 = data.getStringExtra("0");
                List<Bean_Items_detail_uniqueCode> list = XJsonUtils.jsonToListX(string0, Bean_Items_detail_uniqueCode.class);
                Bean_DataLine_SearchGood2 bean = currentItem;
                // More scanned codes than the requested quantity are rejected and the row keeps
                // its previous codes; for example, quantity 5 with 6 codes shows a toast.
                if (list.size()>bean.quantity){
                    toast("现退数量不能大于申请退货总数.");
                    return;
                }
                double tatal=list.size();
                bean.barcodeList=list;
                // The selected count becomes the number of codes, so 4 returned codes set
                // userSelectQuantity to 4 and later pass the check in doSubmit.
                bean.userSelectQuantity=tatal;
                adapter.notifyDataSetChanged();
                break;
            }
            case 822:{
                String batchListStr = data.getStringExtra("0");
                List<BeanPdaPici> batchList = XJsonUtils.jsonToListX(batchListStr, BeanPdaPici.class);
                double tatal=0;
                for (BeanPdaPici pici : batchList) {
                    // Each batch quantity is set to its selection while the total is summed;
                    // batches of 2 and 1.5 give a total of 3.5.
                    pici.quantity=pici.userSelectQuantity;
                    tatal=XNumberUtils.add(tatal, pici.userSelectQuantity);
                }
                // If the batch total is over the requested quantity, the row's earlier batches and
                // count are kept.
                if (tatal>currentItem.quantity){
                    toast("现退数量不能大于申请退货总数.");
                    return;
                }
                currentItem.userSelectQuantity=tatal;
                currentItem.batchList=batchList;
                adapter.notifyDataSetChanged();
                break;
            }
            case 555:{
                // The returned count is stored as is, and a missing extra reads as 0.
                double number = data.getDoubleExtra("0", 0);
                currentItem.userSelectQuantity=number;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
