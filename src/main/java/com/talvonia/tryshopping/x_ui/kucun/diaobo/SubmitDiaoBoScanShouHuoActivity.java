/*
 * Confirms a stock transfer, either as receipt into a warehouse or as dispatch out of one, after
 * items have been scanned. initView reads the intent extras and fills the read-only header. update
 * then loads the user's saved selections for placeType, flattens them into list and totals the
 * quantity and amount, and a fixed-height list view shows each line. LoaclWhsTask may replace the
 * warehouse label with the default warehouse. On submit, lines with a nonzero quantity are turned
 * into StockUpBean objects and sent as an inbound or outbound request; on success the saved
 * selections are cleared and the order detail screen opens.
 */
package com.talvonia.tryshopping.x_ui.kucun.diaobo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseStockBean;
import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.entity.request.allot.AllotOrderWhsInRequest;
import com.talvonia.tryshopping.entity.request.allot.AllotOrderWhsOutRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.PurchaseStockRequest;
import com.talvonia.tryshopping.entity.response.allot.AllotOrderWhsInResponse;
import com.talvonia.tryshopping.entity.response.allot.AllotOrderWhsOutResponse;
import com.talvonia.tryshopping.entity.response.purchase.PurchaseStockResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 调拨 扫码操作
 */
public class SubmitDiaoBoScanShouHuoActivity extends BaseActivity {
    TextView userName;
    TextView upDown,wareHouse;
    EditText remark;
    TextView tv_number1;//总数
    TextView tv_moneyCount;//总金额
    ScrollView scrollView;
    X1Adapter_ListView adapter;
    /**
     * The lines shown in the list and sent on submit. update clears and refills this instance
     * rather than assigning a new list.
     */
    List<Bean_DataLine_SearchGood2> list=new ArrayList<>();
    /**
     * The value "TAG_diaobo_ruku_scan" means receipt and anything else means dispatch; it is also
     * the key for loading and clearing the saved selection records.
     */
    private String placeType;
    private String orderId;
    private String allotWhsName;
    private String allotType;
    LinearLayout llAllotType;
    LinearLayout llSelectType;
    LinearLayout llStockList;
    boolean isSelectMore=true;

    @Override
    protected int getContentView() {
        return R.layout.a_activity_submit_diaobo_scan_shouhuo;
    }

    /**
     * These extra keys must match the ones read in initView; any caller that leaves out placeType
     * makes initView throw.
     */
    public static Intent createIntent(Context context, String placeType,String orderId,String allotWhsName,String allotType,boolean isSelectMore) {
        Intent intent = new Intent(context, SubmitDiaoBoScanShouHuoActivity.class);
        intent.putExtra("placeType", placeType);
        intent.putExtra("orderId",orderId);
        intent.putExtra("allotWhsName",allotWhsName);
        intent.putExtra("allotType",allotType);
        intent.putExtra("isSelectMore",isSelectMore);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and the submit handler through the matching ViewBinder; the fields
        // stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        Intent it = getIntent();
        placeType=it.getStringExtra("placeType");
        orderId=it.getStringExtra("orderId");
        allotWhsName=it.getStringExtra("allotWhsName");
        allotType=it.getStringExtra("allotType");
        // The default is true when the extra is absent.
        isSelectMore=getIntent().getBooleanExtra("isSelectMore",true);

        // placeType must not be null here, or equals throws.
        if(placeType.equals("TAG_diaobo_ruku_scan")){
            setTitle("确认入库");
        }else{
            setTitle("确认出库");
        }

        upDown.setText(allotType);
        wareHouse.setText(allotWhsName);
        // The allot-type row is hidden and the select and stock rows are disabled, so the header
        // on this screen is display only.
        llAllotType.setVisibility(View.GONE);
        llSelectType.setEnabled(false);
        llStockList.setEnabled(false);
        userName.setText(LoginManager.getUserName());
        // The remark starts from an app-wide value; the user's edits are read only when the
        // request is built.
        remark.setText(App.caigou_diaobo_order_scan_remark);

        // update runs before initListView, so list is already filled when the adapter is created.
        update();
        initListView();
        // The scroll to the top runs 150 ms later on this thread's looper, after the rest of
        // initView has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0,0);//回到顶部
            }
        },150);
        // The warehouse label already shows allotWhsName; this request can overwrite it when it
        // returns.
        new LoaclWhsTask().send();
    }
    private void update(){
        list.clear();
        // A null result leaves list empty and both totals at 0.
        List<Bean_DataLine_SearchGood2> tempList=apii.getUserSelectRecordList_GHGL2(placeType);
        double count=0,countMoney=0;
        if(tempList!=null){
            for (Bean_DataLine_SearchGood2 good:tempList) {
                // The unit rate converts a selected unit into the base unit. For example, quantity
                // 2 at rate 6 and price 1.5 adds 2 to count and 1.5 × 2 × 6 = 18 to countMoney.
                double moreUnitRate= good.userSelectUnitRate;
                // A specType of 0 means the good itself is a line. For any other value, only its
                // sub-items in xGGiList are added and totalled, never the parent, so xGGiList must
                // be non-null in that case.
                if(good.specType==0){
                    // count adds selected quantities without the unit rate; only the amount uses
                    // the rate.
                    count+=good.userSelectQuantity;
                    countMoney+=(good.dealPrice*good.userSelectQuantity*moreUnitRate);
                    list.add(good);
                }else{
                    for (Bean_DataLine_SearchGood2 good2:good.xGGiList) {
                        moreUnitRate=good2.userSelectUnitRate;
                        count+=good2.userSelectQuantity;
                        countMoney+=(good2.dealPrice*good2.userSelectQuantity*moreUnitRate);
                        list.add(good2);
                    }
                }
            }
        }
        tv_number1.setText(XNumberUtils.formatDoubleX2(count));
        tv_moneyCount.setText(Utils.MoneyFormat(countMoney));
    }

    /**初始化列表*/
    private void initListView(){
        XFixHeightListView xlistview=(XFixHeightListView)findViewById(R.id.listview);
        adapter=new X1Adapter_ListView(R.layout.common_product_item, list, null, new X1BaseListener() {
            @Override public void onItemClick(X1BaseViewHolder holder, View view, int position) {}
            @Override public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {}
            @Override public void viewHolder(X1BaseViewHolder holder, int position) {
                // Rows read from the field list, the same list that update fills.
                Bean_DataLine_SearchGood2 model=list.get(position);
                String unit=model.itemUnit;
                XGlideUtils.loadImage(activity, model.imageUrlFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                // The SKU barcode is appended in brackets only when it is non-empty.
                holder.setTextView(R.id.tv_name,model.itemName+ (TextUtils.isEmpty(model.skuBarcode)?"": String.format(" [%s]", model.skuBarcode)));
                holder.setTextView(R.id.tv_spec, model.specName);
                holder.setTextView(R.id.tv_price, model.dealPrice+"/"+model.unit);
                holder.setTextView(R.id.tv_number,"数量 "+ XNumberUtils.formatDoubleX(model.itemQuantity)+(TextUtils.isEmpty(unit)?"":unit));
                holder.setTextView(R.id.tv_number_total, "总数 "+XNumberUtils.formatDoubleX(model.quantity)+(model.unit));
                // The base-unit total appears only when the base unit differs from the item unit;
                // if unit is null the row is hidden.
                if(model.unit!=null && !model.unit.equals(model.itemUnit)){
                    holder.setVisibility(R.id.tv_number_total, View.VISIBLE);
                }else{
                    holder.setVisibility(R.id.tv_number_total, View.GONE);
                }
                // The add and remove icons are shown in grey and both item callbacks are empty, so
                // rows cannot be changed on this screen.
                holder.setVisibility(R.id.ll_add_and_del, View.VISIBLE);
                holder.setVisibility(R.id.ll_outNum, View.VISIBLE);
                holder.setVisibility(R.id.ll_inNum, View.VISIBLE);
                holder.setVisibility(R.id.tv_userUnit, View.GONE);
                holder.setTextView(R.id.tv_outNum,XNumberUtils.formatDoubleX(model.outQuantity)+ model.unit);
                holder.setTextView(R.id.tv_inNum,XNumberUtils.formatDoubleX(model.inQuantity)+ model.unit);
                holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(model.userSelectQuantity));
                holder.setTextView(R.id.tv_scanUnit,model.userSelectUnitName);
                holder.setImageView(R.id.iv_del, R.mipmap.jian_huise);
                holder.setImageView(R.id.iv_add, R.mipmap.jia_hui);
            }
        });
        xlistview.setAdapter(adapter);
    }

    /**确定*/
    public void OnClick_Submit() {

        List<StockUpBean> objList=new ArrayList<>();
        for (Bean_DataLine_SearchGood2 good:list) {
            // Zero-quantity lines are skipped. If every line is zero, an empty item list is still
            // sent.
            if(good.userSelectQuantity==0)
                continue;
            StockUpBean obj=new StockUpBean();
            obj.itemId=good.itemId;
            obj.specId=good.specId;
            obj.orderItemId=good.orderItemId;
            obj.quantity=good.userSelectQuantity;
            obj.dealPrice=good.dealPrice;
            obj.barcodes=good.uiqCodeList;
            obj.barcodeList=good.barcodeList;
            obj.unit=good.userSelectUnitName;
            // The batch list is serialized to JSON and parsed back as BeanPdaPici objects.
            obj.batchList= XJsonUtils.jsonToListX( XJsonUtils.obj2String(good.batchList), BeanPdaPici.class);
            // The quantity sent for each batch is taken from that batch's userSelectQuantity.
            for (BeanPdaPici pici:obj.batchList) {
                pici.quantity=pici.userSelectQuantity;
            }
            objList.add(obj);
        }
        // The same placeType test as in initView decides between the receipt request and the
        // dispatch request.
        if(placeType.equals("TAG_diaobo_ruku_scan")){
            new AllotWhsInTask(objList).send();
        }else{
            new AllotWhsOutTask(objList).send();
        }
    }

    /**调拨确认出库*/
    public class AllotWhsOutTask extends AsyncHttpTask<AllotOrderWhsOutResponse> {

        private List<StockUpBean> itemList;
        public AllotWhsOutTask(List<StockUpBean> itemList){
            this.itemList=itemList;
        }
        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onStart() {
            // This shows its loading state through showLoad(false), while the other two tasks call
            // showLoading.
            showLoad(false);
        }
        @Override
        public void onNormal(AllotOrderWhsOutResponse response) {
            // Nothing happens if the screen is already closing, so the selections are kept and no
            // detail screen opens.
            if(isFinishing()){
                return;
            }
            // Clears the saved selections for this placeType so they are not loaded again by the
            // next scan.
            apii.delAllUserSelectGHGL_forRecordList(placeType);
            api.startActivitySerializable(activity, AllotOrderDetailActivity.class, true, orderId);
        }

        @Override
        protected BaseRequest getRequest() {
            // The remark is read when the request is built, so the text currently in the field is
            // sent.
            return new AllotOrderWhsOutRequest(orderId,remark.getText().toString(),itemList);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**调拨确认入库*/
    public class AllotWhsInTask extends AsyncHttpTask<AllotOrderWhsInResponse> {
        private List<StockUpBean> itemList;
        public AllotWhsInTask(List<StockUpBean> itemList){
            this.itemList=itemList;
        }
        @Override
        public void onNormal(AllotOrderWhsInResponse response) {
            // This uses the same success path as AllotWhsOutTask: it clears the selections and
            // opens the order detail for orderId.
            if(isFinishing()){
                return;
            }
            apii.delAllUserSelectGHGL_forRecordList(placeType);
            api.startActivitySerializable(activity, AllotOrderDetailActivity.class, true, orderId);
        }
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        protected BaseRequest getRequest() {

            return new AllotOrderWhsInRequest(orderId,remark.getText().toString(),itemList);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private class LoaclWhsTask extends AsyncHttpTask<PurchaseStockResponse>{
        @Override
        public void onNormal(PurchaseStockResponse response) {
            super.onNormal(response);
            // This local list hides the field of the same name; the displayed lines are not
            // touched.
            List<PurchaseStockBean> list=response.getDataLine();
            if(list!=null){
                for (PurchaseStockBean bean:list) {
                    // The first entry marked "Y", in any case, wins. A null isDefault would throw
                    // here.
                    if(bean.isDefault.equalsIgnoreCase("Y")){
                        wareHouse.setText(bean.getWhsName());
                        break;
                    }
                }
            }
        }

        @Override
        protected BaseRequest getRequest() {
            PurchaseStockRequest request=new PurchaseStockRequest();
            // Only the first page is requested, so only warehouses on that page are checked for
            // the default.
            request.setPageIndex(1);
            return request;
        }

        @Override protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissLoading();
        }

        @Override
        public void onStart() {
            showLoading();
        }
    }
}
