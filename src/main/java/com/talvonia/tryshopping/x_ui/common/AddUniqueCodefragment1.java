/*
 * Lets the user collect unique codes for one goods line, by camera scan or typed entry, and shows
 * them in a list. On submit it hands the finished list back. onViewCreated reads the starting
 * codes and the goods object from the host activity's "bundle" extra, taking itemId, specId and
 * uniqueCodeType from the first goods field that is not null. Each accepted scan fills etQuery and
 * clicks bt_add, so scans and typing share one path. onClick's add branch runs local duplicate and
 * limit checks, then an order check for transfer-in flows, and then newSearchApi, whose server
 * answer decides whether one code, a whole box or nothing is added. Scanning pauses during each
 * search and resumes later through mHandle. Edits to a row's remark or attributes come back
 * through onActivityResult into currentItem.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.entity.model.shopcart.ShopCartItemBean;
import com.talvonia.tryshopping.entity.model.stock.ProductSearchBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.x_ui.lingshou.order.EditItemOrderDetailUnqueCodeAttrActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Bean_PurchaseItem_caigoushouhuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_Items_dinghuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Request_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_searchGood_newApi;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.sensor.XSensorUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加商品的唯一码
 */
public class AddUniqueCodefragment1 extends ItemListFragment<Bean_Items_detail_uniqueCode, ListView> {
    @Override
    protected int getContentView() {
        return R.layout.fragment_add_unique_codefragment;
    }
    /**
     * The arguments bundle stays empty; every input is read later from the host activity's intent,
     * not from these arguments.
     */
    public static AddUniqueCodefragment1 newInstance() {
        Bundle args = new Bundle();
        AddUniqueCodefragment1 fragment = new AddUniqueCodefragment1();
        fragment.setArguments(args);
        return fragment;
    }

    TextView tvItemName;
    TextView tvSpecName;
    TextView tv_number;
    TextView tvQuantity;
    EditText etQuery;
    /**
     * The add button only looks disabled while the box is empty; clicks still arrive and onClick
     * simply ignores an empty query.
     */
    public void On_TextChanged(){
        bt_add.setBackgroundResource(StringUtil.isNotEmpty(etQuery.getText().toString())?R.drawable.bg_primary5_color_2:R.drawable.bg_999_2);
    }
    Button bt_add;
    ViewGroup layout_camera;
    ImageView iv_light;

    /**
     * Compared with equals against search results in isItem, and sent with the order check; for
     * the first six goods types null ids become empty strings.
     */
    String itemId,specId;
    /**
     * onViewCreated checks these in declaration order and only the first one that is not null
     * supplies ids and uniqueCodeType. setTvNumber still reads currentGoods, currentGoods5 and
     * currentGoods9 directly.
     */
    GoodsBean currentGoods;
    ShopCartItemBean currentGoods1;
    ProductSearchBean currentGoods3;
    CommonGoodsInfoBean currentGoods4;
    Bean_DataLine_SearchGood2 currentGoods5;
    Bean_PurchaseItem_caigoushouhuoOrderDetail currentGoods6;
    Bean_DataLine_SearchGood2 currentGoods7;
    Bean_Items_dinghuoOrderDetail currentGoods8;
    Bean_DataLine_SearchGood2 currentGoods9;
    /**
     * Set by the row listeners before an editor activity starts, and written back in
     * onActivityResult.
     */
    Bean_Items_detail_uniqueCode currentItem;
    private String itemName,specName;
    /**
     * Scan de-duplication: a different code is accepted at once, and a repeat of the last code
     * only if more than 500 ms have passed since it was last accepted. Example: A accepted at
     * t=1000, A at 1300 ignored (300 is not more than 500), A at 1600 accepted.
     */
    public long lastScanTime;
    private String lastScanCode;
    private long scan_same_code_delay_time_for_min_interval=500;
    /**
     * Backs the adapter and is returned on submit; single codes are inserted at index 0, box codes
     * appended.
     */
    List<Bean_Items_detail_uniqueCode> list;
    private String placeType,subPlaceType;
    /**
     * Only values above 0 act as a cap; the default of -1 means no limit.
     */
    double maxLimitCount;
    String itemTypeCode;
    int uniqueCodeType;//唯一码商品类型, 1 唯一码
    /**
     * Carries the delayed message 0 that resumes continuous scanning after a search.
     */
    XWeakHandler mHandle;
    RemoteView remoteView;
    String orderId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the camera preview inside layout_camera and registers the scan callback before
        // the bundle is read.
        initHuaweiScan(savedInstanceState);

        // The host activity must supply this extra, since bundle is used without a null check.
        Bundle bundle = getActivity().getIntent().getBundleExtra("bundle");

        String Bean_Unicodes = bundle.getString("Bean_Unicodes");
        list = new ArrayList<>();
        // Starting codes arrive as JSON; an empty string, or a parser result of null, leaves the
        // list empty.
        if (!TextUtils.isEmpty(Bean_Unicodes)) {
            List<Bean_Items_detail_uniqueCode> list1 = XJsonUtils.jsonToListX(Bean_Unicodes, Bean_Items_detail_uniqueCode.class);
            if (list1 != null) list.addAll(list1);
        }

        itemName = bundle.getString("itemName");
        specName = bundle.getString("specName");
        placeType = bundle.getString("placeType");
        subPlaceType = bundle.getString("subPlaceType");

        orderId = bundle.getString("orderId");


        itemTypeCode = bundle.getString("itemTypeCode");

        maxLimitCount = bundle.getDouble("maxLimitCount", -1);
        currentGoods = (GoodsBean) bundle.getSerializable("GoodsBean");
        currentGoods1 = (ShopCartItemBean) bundle.getSerializable("ShopCartItemBean");
        currentGoods3 = (ProductSearchBean) bundle.getSerializable("ProductSearchBean");
        currentGoods4 = (CommonGoodsInfoBean) bundle.getSerializable("CommonGoodsInfoBean");
        currentGoods5 = (Bean_DataLine_SearchGood2) bundle.getSerializable("Bean_DataLine_SearchGood2X");
        currentGoods6 = (Bean_PurchaseItem_caigoushouhuoOrderDetail) bundle.getSerializable("Bean_PurchaseItem_caigoushouhuoOrderDetail");
        currentGoods7 = (Bean_DataLine_SearchGood2) bundle.getSerializable("Bean_DataLine_SearchGood2");
        currentGoods8 = (Bean_Items_dinghuoOrderDetail) bundle.getSerializable("Bean_Items_dinghuoOrderDetail");
        currentGoods9 = (Bean_DataLine_SearchGood2) bundle.getSerializable("Bean_Items_tuihuoDetail");
        L.sdk("------------AddUniqueCodefragment1, placeType=" + placeType + ",subPlaceType=" + subPlaceType);
        // Clearing orderId here means neither the search request nor the order check carries an
        // order id for this order type.
        if (apii.getCurrentShouYinOrderType().equals("Booking")) {
            orderId = null;//预定货品，不用上传订单号
        }
        // For the first six types, a null itemId or specId becomes "", so isItem can compare
        // without null checks.
        if (currentGoods != null) {
            itemId = (currentGoods.itemId == null) ? "" : currentGoods.itemId;
            specId = (currentGoods.specId == null) ? "" : currentGoods.specId;

            uniqueCodeType = currentGoods.uniqueCodeType;
        } else if (currentGoods1 != null) {
            itemId = (currentGoods1.itemId == null) ? "" : currentGoods1.itemId;
            specId = (currentGoods1.specId == null) ? "" : currentGoods1.specId;
            uniqueCodeType = currentGoods1.uniqueCodeType;
        } else if (currentGoods3 != null) {
            itemId = (currentGoods3.itemId == null) ? "" : currentGoods3.itemId;
            specId = (currentGoods3.specId == null) ? "" : currentGoods3.specId;
            uniqueCodeType = currentGoods3.uniqueCodeType;
        } else if (currentGoods4 != null) {
            itemId = (currentGoods4.itemId == null) ? "" : currentGoods4.itemId;
            specId = (currentGoods4.specId == null) ? "" : currentGoods4.specId;
            uniqueCodeType = currentGoods4.uniqueCodeType;
        } else if (currentGoods5 != null) {
            itemId = (currentGoods5.itemId == null) ? "" : currentGoods5.itemId;
            specId = (currentGoods5.specId == null) ? "" : currentGoods5.specId;
            uniqueCodeType = currentGoods5.uniqueCodeType;
        } else if (currentGoods6 != null) {
            itemId = (currentGoods6.itemId == null) ? "" : currentGoods6.itemId;
            specId = (currentGoods6.specId == null) ? "" : currentGoods6.specId;
            uniqueCodeType = currentGoods6.uniqueCodeType;
        } else if (currentGoods7 != null) {
            // This branch also takes names from the goods and replaces the whole list with its
            // barcodeList, dropping any codes read from Bean_Unicodes. Later additions and
            // removals then change that same list object.
            itemId = currentGoods7.itemId;
            specId = currentGoods7.specId;

            itemName = currentGoods7.itemName;
            specName = currentGoods7.specName;

            uniqueCodeType = currentGoods7.uniqueCodeType;
            list = currentGoods7.barcodeList;
            if (list == null) {
                list = new ArrayList<>();
            }
        } else if (currentGoods8 != null) {
            itemId = currentGoods8.itemId;
            specId = currentGoods8.specId;

            uniqueCodeType = currentGoods8.uniqueCodeType;
        } else if (currentGoods9 != null) {
            itemId = currentGoods9.itemId;
            specId = currentGoods9.specId;
            uniqueCodeType = currentGoods9.uniqueCodeType;
        }


        tvItemName.setText(itemName);

        if (StringUtil.isNotEmpty(specName)) {
            tvSpecName.setVisibility(View.VISIBLE);
            tvSpecName.setText(specName);
        } else {
            tvSpecName.setVisibility(View.GONE);
        }

        setTvNumber();

        // Count label format is "x N", for example "x 3" for three codes; each change to the list
        // rewrites it the same way.
        tvQuantity.setText(String.format("x %s", "" + list.size()));
        setData(list);
        etQuery.requestFocus();
        // Any editor action, whatever its actionId, acts as a tap on add; returning true consumes
        // the event.
        etQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                bt_add.performClick();
                return true;
            }
        });
    }

    /**
     * Conditions are checked in this order, the first match sets the label, and no match hides it.
     * Each branch reads currentGoods, currentGoods5 or currentGoods9, so that object must be
     * present for its flow. Example: for "TAG_CaiGouOrder_shouhuo" with itemQuantity 2, unitRate
     * 12 and inQuantity 5 the label shows the value 2*12-5 = 19.
     */
    private void setTvNumber() {
        tv_number.setVisibility(View.VISIBLE);
        if((("storage".equalsIgnoreCase(placeType) || "outStorage".equalsIgnoreCase(placeType)) && currentGoods9 != null)){//退货
            tv_number.setText("申请数量 " + XNumberUtils.formatDoubleX(currentGoods9.itemQuantity));
        } else if (("allotTemp".equalsIgnoreCase(placeType) && "调拨入库".equalsIgnoreCase(subPlaceType))) {//调拨入库
            tv_number.setText("待收货数量 " + XNumberUtils.formatDoubleX(currentGoods.unitOutQuantity - currentGoods.unitInQuantity));
        } else if (("allotTemp".equalsIgnoreCase(placeType) && "调拨出库".equalsIgnoreCase(subPlaceType))) {//调拨出库
            tv_number.setText("待发货数量 " + XNumberUtils.formatDoubleX(currentGoods.itemQuantity - currentGoods.unitOutQuantity));
        } else if ("TAG_Detail_Order_dinghuo".equalsIgnoreCase(placeType)) {//订货详情
            tv_number.setText("待收货数量 " + XNumberUtils.formatDoubleX(currentGoods5.baseDeQuantity - currentGoods5.baseReQuantity));
        } else if ("TAG_CaiGouOrder_shouhuo".equalsIgnoreCase(placeType)) {//采购收货
            tv_number.setText("待收货数量 " + XNumberUtils.formatDoubleX((currentGoods5.itemQuantity * currentGoods5.unitRate) - currentGoods5.inQuantity));
        } else if ("TAG_Detail_Order_caigou_tuihuo".equalsIgnoreCase(placeType)) {//采购退货
            tv_number.setText("申请退货数量 " + XNumberUtils.formatDoubleX(currentGoods5.quantity));
        } else {
            tv_number.setVisibility(View.GONE);
        }
    }

    private void initHuaweiScan(Bundle savedInstanceState) {
        mHandle=new XWeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 0 resumes scanning only while the fragment still has a view, so a resume
                // still queued after the view is gone does nothing.
                if(msg.what==0 && getView()!=null){
                    remoteView.resumeContinuouslyScan();
                }
                return true;
            }
        });

        // 获取屏幕分辨率
        int width = api.getDisplaySizeX()[0];
        int height = api.getDisplaySizeX()[1];
        // The scan box spans the full display width and runs vertically from dp2px(106) below the
        // top to dp2px(335) above the bottom.
        Rect rect = new Rect();
        rect.left = 0;
        rect.right = width;
        rect.top = api.dp2px(106);
        rect.bottom = height  - api.dp2px(335);

        remoteView = new RemoteView.Builder().setContext(getActivity()).setBoundingBox(rect).setFormat(0).build();
        // The remote view gets onCreate here, and the rest of its lifecycle comes from this
        // fragment's onStart, onResume, onPause, onStop and onDestroyView.
        remoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layout_camera.addView(remoteView, params);
        // Subscribe to the scanning result callback event.
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Only the first result is used, and only when its raw value is non-empty.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    String barcode = result[0].getOriginalValue();
                    // lastScanTime moves only when a code is accepted. A code held in front of the
                    // camera is therefore re-submitted at most about every 500 ms, and onClick's
                    // duplicate check then stops it if it is already listed.
                    if (barcode.equals(lastScanCode)) {//相同
                        long current_time = XDateUtils.getCurrentTime_ms();
                        if (current_time - lastScanTime > scan_same_code_delay_time_for_min_interval) {
                            lastScanTime = current_time;
                            lastScanCode = barcode;
                            XSensorUtils.xVibrator(activity, 200);
                            // Scans reuse the manual path: the code goes into etQuery and bt_add
                            // is clicked, so every check in onClick applies to scanned codes too.
                            etQuery.setText(barcode);
                            bt_add.performClick();
                        }
                    } else {
                        lastScanTime = XDateUtils.getCurrentTime_ms();
                        lastScanCode = barcode;
                        XSensorUtils.xVibrator(activity, 200);
                        etQuery.setText(barcode);
                        bt_add.performClick();
                    }
                }
            }
        });

    }

    private View.OnClickListener remarkListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each row view carries its item as its tag; request code 899 brings the edited remark
            // back to this item in onActivityResult.
            currentItem = (Bean_Items_detail_uniqueCode) view.getTag();
            api.startActivityForResultSerializable(activity, RemarkActivity.class, 899, "备注", currentItem.remark);
        }
    };

    private View.OnClickListener moreAttr = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Request code 898 returns the edited attributes as JSON, which onActivityResult
            // stores on this item.
            currentItem = (Bean_Items_detail_uniqueCode) view.getTag();
            api.startActivityForResultSerializable(getActivity(),
                    EditItemOrderDetailUnqueCodeAttrActivity.class, 898, placeType, null, currentItem);
        }
    };

    private View.OnClickListener del = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row is removed by equals, then the list and count are refreshed. The barcode is
            // also passed to delXTempUuids under the same placeType that the add path checks with
            // isExistXTempUuid.
            Bean_Items_detail_uniqueCode tag = (Bean_Items_detail_uniqueCode) v.getTag();
            list.remove(tag);
            setData(list);
            apii.delXTempUuids(placeType, tag.barcode);
            tvQuantity.setText(String.format("x %s", "" + list.size()));
        }
    };

    @Override
    protected SingleTypeAdapter<Bean_Items_detail_uniqueCode> createAdapter(List<Bean_Items_detail_uniqueCode> list) {
        // The adapter gets only the three row listeners; the list parameter is unused, and rows
        // arrive through setData.
        return new AddUniqueCodeadapter1(activity, del, moreAttr, remarkListener);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        listView.setDividerHeight(0);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                activity.finish();
                break;
            case R.id.iv_light:
                // switchLight toggles the torch, and uiLight then repaints the icon from the state
                // the scanner reports.
                remoteView.switchLight();
                uiLight();
                break;
            case R.id.tv_submit:
                // Submit collects the barcodes, stores them through StockUtil for placeType and
                // currentGoods, then returns the full list as JSON. With an itemTypeCode it
                // broadcasts under two actions prefixed by that code and closes; otherwise it
                // hands the JSON to startActivityWithResultSerializable.
                List<String> list1 = new ArrayList<>();
                for (Bean_Items_detail_uniqueCode tag : list) {
                    list1.add(tag.barcode);
                }
                L.sdk("-------placeType=" + placeType + ",list1=" + list1.size());
                StockUtil.setUiqCodeList(placeType, currentGoods, list1, list);

                if (itemTypeCode != null) {
                    L.sdk("------itemTypeCode=" + itemTypeCode);
                    api.sendBroadcastSerializable(itemTypeCode + App.BroadcastReceiver_Action_UpdateGoodsListRight_uuid, XJsonUtils.obj2String(list));
                    api.sendBroadcastSerializable(itemTypeCode + App.BroadcastReceiver_Action_UpdateGoodsListRight_uuid_new, XJsonUtils.obj2String(list));
                    activity.finish();
                } else {
                    api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(list));
                }

                break;
            case R.id.bt_add:
                // Each check that fails stops the add: the placeType limit, a duplicate in the
                // list, use by other goods in the temp set, the count cap, then use by other goods
                // per isUniqueCodeExistGood. Example: with maxLimitCount 3 and three codes listed,
                // a fourth is refused before any server call.
                final String query = etQuery.getText().toString();
                if (!TextUtils.isEmpty(query)) {
                    // No toast is shown here when this check refuses the code.
                    if(apii.isOutUniqueCodeLimit(placeType,uniqueCodeType,query)){
                        return;
                    }

                    for (Bean_Items_detail_uniqueCode tag : list) {
                        // Exact, case-sensitive string match, which requires every listed item to
                        // have a barcode.
                        if (tag.barcode.equals(query)) {
                            toast("该唯一码已经存在");
                            return;
                        }
                    }

                    if(apii.isExistXTempUuid(placeType,query)){
                        toast("该唯一码已经存在其他商品中.");
                        return;
                    }

                    // Uses >= because one code is about to be added: with cap 3, a list of size 3
                    // blocks the fourth.
                    if (maxLimitCount > 0) {
                        if (list.size() >= maxLimitCount) {
                            toast("唯一码数量不能大于可选数量.");
                            return;
                        }
                    }
                    if(apii.isUniqueCodeExistGood(placeType,query)){
                        toast("该唯一码已经存在其他商品中.");
                        return ;
                    }

                    // Transfer-in flows verify the code against the order first and search only on
                    // success, keeping the typed text on failure. Other flows search at once and
                    // clear the box straight away.
                    if (("allotTemp".equalsIgnoreCase(placeType) && "调拨入库".equalsIgnoreCase(subPlaceType))
                            || ("TAG_diaobo_ruku_scan".equals(placeType))) {
                        checkOrderUniqueCode(query);
                    } else {
                        newSearchApi(query);
                        etQuery.setText("");
                        api.hideSoftKeyboard(activity);
                    }
                }
                break;
        }
    }

    private void checkOrderUniqueCode(final String query) {
        // On success loading is left showing; newSearchApi shows it again and dismisses it in its
        // own callbacks.
        showLoading();
        apii.checkOrderUniqueCode(activity, "ALLOT_ORDER", orderId, itemId, specId, query, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam baseResponse_talvonia, Map<String, String> map) {
                newSearchApi(query);
                etQuery.setText("");
                api.hideSoftKeyboard(activity);

            }

            @Override
            public void failed(String code, String message) {
                dismissLoading();
                toast(message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.sdk("--resultCode=" + resultCode + ",requestCode=" + requestCode);
        // Only RESULT_OK results are used. Both requests edit currentItem in place and refresh the
        // adapter, so the row updates without being re-added.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == (898)) {//唯一码属性
                String json = data.getStringExtra("0");
                L.sdk("----唯一码属性返回json=" + json);
                // Whatever the parser returns, including null, replaces the item's attributes.
                List<Bean_gwc_attr> list = XJsonUtils.jsonToListX(json, Bean_gwc_attr.class);
                currentItem.attrs = list;
                adapter.notifyDataSetChanged();
            } else if (requestCode == (899)) {//备注
                String remark = data.getStringExtra("0");
                currentItem.remark = remark;
                adapter.notifyDataSetChanged();
            }
        }
    }


    private void newSearchApi(final String query) {
        //--查询唯一码
        stopScan();
        // Scanning is paused for the whole request, and both callbacks schedule the resume 1500 ms
        // later.
        showLoading();
        Request_SearchGood2 request_SearchGood2 = new Request_SearchGood2();
        request_SearchGood2.pageIndex = 1;
        // Asks for the first page of up to 100 matches for the code; inOrOut is 1 when
        // isRu(placeType) holds and 2 otherwise.
        request_SearchGood2.pageSize = 100;
        request_SearchGood2.sword = query;
        request_SearchGood2.filterType = apii.getSearchFilterType(placeType);
        request_SearchGood2.queryType = "1";
        request_SearchGood2.orderId = orderId;
        request_SearchGood2.id = orderId;
        request_SearchGood2.inOrOut = apii.isRu(placeType) ? 1 : 2;
        request_SearchGood2.isBarcodeSearch = false;

        apii.searchGood_newApi(activity, request_SearchGood2, new XResponseListener2<Response_searchGood_newApi>() {
            @Override
            public void succeed(Response_searchGood_newApi response_searchGood_newApi, Map<String, String> map) {
                dismissLoading();
                // With no itemSpecList the typed code is added as is. With isBoxBarcode 1, the
                // first result must match this line before the box contents are added, and an
                // empty result does nothing. Otherwise, unique-code goods outside isRu flows add
                // the typed code without looking at results. In other cases exactly one matching
                // result adds the server's barcode, no results add the typed code, and several
                // show an error.
                final Response_searchGood_newApi dataLines = response_searchGood_newApi.data;
                if (dataLines.itemSpecList != null) {
                    List<Bean_DataLine_SearchGood2> content = dataLines.itemSpecList.content;
                    if (dataLines.isBoxBarcode == 1) {//箱码
                        if (content != null && content.size() > 0) {
                            Bean_DataLine_SearchGood2 product = content.get(0);
                            if(isItem(product)){
                                searchBoxItems(dataLines);
                            }else{
                                showErrDialog("不是该商品的箱码");
                            }
                        }
                    } else {//单个唯一码
                        if (uniqueCodeType == 1 && !apii.isRu(placeType)) {
                            addCode(query);
                        } else {
                            if (content.size() == 1) {
                                Bean_DataLine_SearchGood2 product = content.get(0);
                                if (isItem(product)) {
                                    searchOneItemForNewSearchApi(dataLines, product);
                                } else {
                                    showErrDialog("不是该商品的唯一码");
                                }
                            } else if (content.size() > 1) {
                                showErrDialog("请搜索该商品的唯一码或箱码");
                            } else {
                                addCode(query);
                            }
                        }
                    }
                } else {
                    addCode(query);
                }

                // The count is refreshed for every outcome, even when nothing was added.
                tvQuantity.setText(String.format("x %s", "" + list.size()));

                restartScan();
            }

            @Override
            public void failed(String code, String message) {
                dismissLoading();
                showErrDialog(message);
                restartScan();
            }
        });

    }

    private void addCode(String query) {

        // In flows where checkStockStatus is true, a code reaching addCode is always refused.
        // Single codes there are added only through searchOneItemForNewSearchApi, after the server
        // reports stockStatus 1.
        if(checkStockStatus()){//出库专门判断本地库存
            toast("当前唯一码不在库");
        }else{
            list.add(0,new Bean_Items_detail_uniqueCode(query));

            L.sdk("----list=" + list.size());
            setData(list);
        }
    }

    private boolean isItem(Bean_DataLine_SearchGood2 product){
        // A result belongs to this line only when both itemId and specId match exactly; itemId is
        // the receiver, so it must not be null.
        return itemId.equals(product.itemId) && specId.equals(product.specId);
    }
    private void searchOneItemForNewSearchApi(Response_searchGood_newApi response_searchGood_newApi, Bean_DataLine_SearchGood2 product) {
        if (response_searchGood_newApi != null && response_searchGood_newApi.barcodeProduct != null) {
            // The code counts as a unique code only when barcodeType is "1" (any case). A null
            // response or barcodeProduct adds nothing and shows no message.
            boolean isUniCode = ("1".equalsIgnoreCase(response_searchGood_newApi.barcodeProduct.barcodeType));

            if (product.isUniqueCode == 1) {
                if (isUniCode) {
                    if(checkStockStatus() && response_searchGood_newApi.barcodeProduct.stockStatus != 1 ){//出库专门判断本地库存
                        toast("当前唯一码不在库");
                        return;
                    }

                    // The server's barcode and attachBarcode are stored rather than the typed
                    // query.
                    String barcode = response_searchGood_newApi.barcodeProduct.barcode;
                    String attachBarcode = response_searchGood_newApi.barcodeProduct.attachBarcode;
                    list.add(0, new Bean_Items_detail_uniqueCode(barcode, attachBarcode));

                    setData(list);

                    tvQuantity.setText(String.format("x %s", "" + list.size()));
                } else {
                    showErrDialog("当前不是唯一码");
                }
            } else {
                showErrDialog("当前不是唯一码商品");
            }
        }
    }

    private boolean checkStockStatus(){
        // True for outbound-type flows: "outStorage" (any case), "TAG_diaobo_chuku_scan" (exact
        // case), or "allotTemp" with subPlaceType "调拨出库".
        return "outStorage".equalsIgnoreCase(placeType) || "TAG_diaobo_chuku_scan".equals(placeType) || ("allotTemp".equalsIgnoreCase(placeType) && "调拨出库".equalsIgnoreCase(subPlaceType));
    }

    /**
     * If any code in the box is already listed (compared with equals), the whole box is refused.
     * If the box would take the list past a positive count limit, it is also refused. Otherwise the
     * box codes are appended at the end, unlike single codes, which go to the front.
     */
    private void searchBoxItems(Response_searchGood_newApi dataLines) {
        // A null or empty box list adds nothing and shows no message.
        if (dataLines.boxBarcodes != null && dataLines.boxBarcodes.size() != 0) {
            for (Bean_Items_detail_uniqueCode tag1 : dataLines.boxBarcodes) {
                for (Bean_Items_detail_uniqueCode tag2 : list) {
                    if (tag1.equals(tag2)) {
                        toast("唯一码已存在");
                        return;
                    }
                }
            }
            // Example: cap 10, 8 listed, box of 3 gives 11 > 10 and is refused; a box of 2
            // reaching exactly 10 is accepted.
            if (maxLimitCount > 0 && list.size() + dataLines.boxBarcodes.size() > maxLimitCount) {
                toast("唯一码数量不能大于可选数量.");
                return;
            }
            list.addAll(dataLines.boxBarcodes);
            tvQuantity.setText(String.format("x %s", "" + list.size()));

            setData(list);
        }
    }

    AlertDialog searchResultErrDialog;//查询错误提示框

    private void showErrDialog(String msg) {
        // At most one error dialog is kept: an earlier one is dismissed and dropped before the new
        // one is created and shown.
        if (searchResultErrDialog != null) {
            searchResultErrDialog.dismiss();
            searchResultErrDialog = null;
        }
        searchResultErrDialog = api.createAlertDialog(activity, msg, "确定", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                searchResultErrDialog.dismiss();

            }
        });
        searchResultErrDialog.show();
    }
    private void stopScan() {
        remoteView.pauseContinuouslyScan();
    }
    private void restartScan() {
        // The 1500 ms delay keeps the camera idle after each search; handleMessage skips the
        // resume if the view is gone.
        mHandle.sendEmptyMessageDelayed(0,1500);
    }

    private void uiLight(){
        // The icon follows the torch state the scanner reports, not a flag kept by this fragment.
        if(remoteView.getLightStatus()){
            this.iv_light.setImageResource(R.mipmap.shanguangdeng_hight);
        }else{
            this.iv_light.setImageResource(R.mipmap.shanguangdeng_normal);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        remoteView.onResume();
        // Repaints the icon on resume, since onStop may have switched the torch off.
        uiLight();

    }

    @Override
    public void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        remoteView.onStop();
        // The torch is switched off whenever the fragment stops, and onResume repaints the icon to
        // match.
        if(remoteView.getLightStatus()){
            remoteView.switchLight();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The scanner is destroyed together with the view it was added to in onViewCreated.
        remoteView.onDestroy();
    }
}
