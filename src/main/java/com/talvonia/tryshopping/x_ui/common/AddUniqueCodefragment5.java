/*
 * Collects unique codes for one goods item, taken either from a continuous camera scanner or from
 * typed input. Each code is first checked against this screen's list and against codes held by
 * other items for the same placeType. It is then searched on the server, and the reply decides
 * whether one code is added, a whole box of codes is added, or an error dialog is shown. Scanning
 * is paused while a search runs and resumes 1.5 s after it ends, through message 0 on mHandle.
 * Submit either broadcasts the list as JSON under an itemTypeCode-prefixed action or returns the
 * JSON as an activity result.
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
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.x_ui.lingshou.order.EditItemOrderDetailUnqueCodeAttrActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Request_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_searchGood_newApi;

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

public class AddUniqueCodefragment5 extends ItemListFragment<Bean_Items_detail_uniqueCode, ListView> {

    /**
     * Holds the same object as item.barcodeList whenever that list is not null, so edits here also
     * change the item. Codes are added at index 0, so the newest codes come first.
     */
    List<Bean_Items_detail_uniqueCode> list;
    String itemId;
    String specId;
    Bean_DataLine_SearchGood2 item;
    String orderId;//单据id
    /**
     * Taken from the item. When it equals 1 and placeType is not an inbound type, non-box search
     * results are added without matching them to an item.
     */
    int uniqueCodeType;
    /**
     * 最大可录入数量
     */
    double maxLimitCount;
    /**
     * 是否允许超出可录入数量
     */
    boolean isAllowOverstep = true;
    TextView tvItemName;
    TextView tvSpecName;
    /**
     * The row whose remark or attribute screen was opened last. The results for request codes 898
     * and 899 are written into it.
     */
    Bean_Items_detail_uniqueCode currentItem;
    TextView tvQuantity;
    EditText etQuery;
    Button bt_add;
    ViewGroup layout_camera;
    ImageView iv_light;
    RemoteView remoteView;
    /**
     * Its only handled message is what == 0, which resumes continuous scanning.
     */
    XWeakHandler mHandle;
    private String lastScanCode;
    /**
     * Updated only when a scan is accepted, so repeats of the same code are measured from the last
     * accepted read.
     */
    public long lastScanTime;//ms
    /**
     * A repeat of the same code is accepted only after more than this many ms. For example, reads
     * at 1000, 1400 and 1600 ms: the read at 1400 is ignored (400 ms gap) and the read at 1600 is
     * accepted (600 ms gap).
     */
    private long scan_same_code_delay_time_for_min_interval = 500;//500ms
    private String placeType;//当前页面的类型tag
    /**
     * Kept so showErrDialog can dismiss the previous dialog, which keeps at most one on screen.
     */
    AlertDialog searchResultErrDialog;
    String subPlaceType;
    /**
     * 商品种类code
     */
    String itemTypeCode;

    /**
     * The arguments bundle stays empty. All inputs are read from the host activity's intent extras
     * in onViewCreated.
     */
    public static AddUniqueCodefragment5 newInstance() {
        Bundle args = new Bundle();
        AddUniqueCodefragment5 fragment = new AddUniqueCodefragment5();
        fragment.setArguments(args);
        return fragment;
    }

    private void stopScan() {
        remoteView.pauseContinuouslyScan();
    }

    private void restartScan() {
        // Resume is delayed 1500 ms. The handler checks getView(), so scanning does not resume
        // once the view is gone.
        mHandle.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //---初始化扫一扫哈
        initHuaweiScan(savedInstanceState);
        //------
        placeType = getActivity().getIntent().getBundleExtra("bundle").getString("placeType");
        item = (Bean_DataLine_SearchGood2) getActivity().getIntent().getBundleExtra("bundle").getSerializable("Bean_DataLine_SearchGood2");
        maxLimitCount = getActivity().getIntent().getBundleExtra("bundle").getDouble("maxLimitCount", -1);
        itemTypeCode = getActivity().getIntent().getBundleExtra("bundle").getString("itemTypeCode");
        // Only these two place types turn off overstepping. Every other placeType keeps
        // isAllowOverstep true, and then isItemCanAdd_scan always passes.
        if ("TAG_pick_in".equalsIgnoreCase(placeType)) {
            isAllowOverstep = false;
        } else if ("TAG_pick_out".equalsIgnoreCase(placeType)) {
            isAllowOverstep = false;
        }
        //------
        itemId = item.itemId;
        specId = item.specId;
        uniqueCodeType = item.uniqueCodeType;
        // The list is not copied, so adds and removals also change item.barcodeList.
        list = item.barcodeList;
        if (list == null) list = new ArrayList<>();
        //------
        tvItemName.setText(item.itemName);
        tvSpecName.setText(item.specName);
        // Renders as, for example, "x 3" for three codes.
        tvQuantity.setText(String.format("x %s", "" + list.size()));
        setData(list);
        etQuery.requestFocus();
        // Any editor action, such as the keyboard's done or enter key, runs the add-button path.
        // Returning true consumes the event.
        etQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
                bt_add.performClick();
                return true;
            }
        });
    }

    /**
     * 初始化华为扫码view并放入相机布局
     *
     * @param savedInstanceState
     */
    private void initHuaweiScan(Bundle savedInstanceState) {
        mHandle = new XWeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The getView() check skips the resume after onDestroyView, when the scanner has
                // already been destroyed.
                if (msg.what == 0 && getView() != null) {
                    remoteView.resumeContinuouslyScan();
                }
                return true;
            }
        });
        //---
        int display_w = api.getDisplaySizeX()[0];
        int display_h = api.getDisplaySizeX()[1];
        // 设置扫描框的大小
        Rect rect = new Rect();
        rect.left = 0;
        rect.right = display_w;
        rect.top = api.dp2px(106);
        rect.bottom = display_h - api.dp2px(335);
        remoteView = new RemoteView.Builder()
                .setContext(getActivity())
                .setBoundingBox(rect)
                .setFormat(0)
                .build();
        //----
        remoteView.onCreate(savedInstanceState);
        //----
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//根据需要设置RemoteView布局参数
        layout_camera.addView(remoteView, params);
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Null results, empty results and blank values are ignored, and only the first
                // result is used.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    String scanCode = result[0].getOriginalValue();
                    // The same code read again is subject to the minimum interval. A different
                    // code is always accepted at once.
                    if (scanCode.equals(lastScanCode)) {//扫上次
                        long currentScanTime = XDateUtils.getCurrentTime_ms();
                        if ((currentScanTime - lastScanTime) > scan_same_code_delay_time_for_min_interval) {//大于上次500ms时候才进行一次相同码扫描
                            lastScanTime = currentScanTime;
                            lastScanCode = scanCode;
                            XSensorUtils.xVibrator(activity, 200);
                            //----
                            etQuery.setText(scanCode);
                            bt_add.performClick();//执行查询
                        }
                    } else {//扫新
                        lastScanTime = XDateUtils.getCurrentTime_ms();
                        lastScanCode = scanCode;
                        XSensorUtils.xVibrator(activity, 200);
                        //----
                        etQuery.setText(scanCode);
                        bt_add.performClick();//执行查询
                    }
                }
            }
        });
    }

    @Override
    protected SingleTypeAdapter<Bean_Items_detail_uniqueCode> createAdapter(List<Bean_Items_detail_uniqueCode> items) {
        // Each row listener reads its Bean_Items_detail_uniqueCode from the clicked view's tag.
        return new AddUniqueCodeadapter1(activity, del, moreAttr, remarkListener);
    }

    private View.OnClickListener remarkListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final Bean_Items_detail_uniqueCode itemOrder = (Bean_Items_detail_uniqueCode) view.getTag();
            currentItem = itemOrder;
            // Request code 899 opens the remark screen with its title and the row's current
            // remark. The result is handled in onActivityResult.
            api.startActivityForResultSerializable(activity, RemarkActivity.class, 899, "备注", currentItem.remark);
        }
    };


    private View.OnClickListener moreAttr = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final Bean_Items_detail_uniqueCode itemOrder = (Bean_Items_detail_uniqueCode) view.getTag();
            currentItem = itemOrder;
            // Request code 898 opens attribute editing for the row, passing placeType. The JSON
            // result is parsed in onActivityResult.
            api.startActivityForResultSerializable(getActivity()
                    , EditItemOrderDetailUnqueCodeAttrActivity.class, 898, placeType, null, currentItem);

        }
    };

    private View.OnClickListener del = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final Bean_Items_detail_uniqueCode itemOrder = (Bean_Items_detail_uniqueCode) view.getTag();
            // remove uses the bean's equals. The code is then released from the temporary codes of
            // this placeType, so it no longer blocks other items.
            list.remove(itemOrder);
            //----
            setData(list);
            //----
            apii.delXTempUuids(placeType, itemOrder.barcode);
            tvQuantity.setText(String.format("x %s", "" + list.size()));
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Both request codes rely on currentItem having been set by
        // the row listener that started the activity.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 898) {//修改唯一码属性
                // The result extra "0" carries a JSON array of attributes, which replaces the
                // row's attrs.
                String atty_json = data.getStringExtra("0");
                L.sdk("----唯一码属性返回json=" + atty_json);
                List<Bean_gwc_attr> attrs = XJsonUtils.jsonToListX(atty_json, Bean_gwc_attr.class);
                currentItem.attrs = attrs;
                adapter.notifyDataSetChanged();
            } else if (requestCode == 899) {//更新备注
                /**
                 * 回调
                 */
                String remark = data.getStringExtra("0");
                currentItem.remark = remark;
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void uiLight() {
        // The icon follows the torch state, so it is refreshed after each toggle and on resume.
        if (remoteView.getLightStatus()) {
            iv_light.setImageResource(R.mipmap.shanguangdeng_hight);
        } else {
            iv_light.setImageResource(R.mipmap.shanguangdeng_normal);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_add_unique_codefragment;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add:
                // Empty text is ignored. The checks run in this order: this list, then codes held
                // by other items for the placeType, then the server.
                String unique_code = etQuery.getText().toString();
                if (!TextUtils.isEmpty(unique_code)) {
                    //----本地校验
                    //---1.本页面校验已经添加过的
                    for (Bean_Items_detail_uniqueCode bean : list
                            ) {
                        if (bean.barcode.equals(unique_code)) {
                            toast("该唯一码已经存在");
                            return;
                        }
                    }
                    //---2.校验
                    boolean existXTempUuid = apii.isExistXTempUuid(placeType, unique_code);
                    if (existXTempUuid) {
                        toast("该唯一码已经存在其他商品中.");
                        return;
                    }
                    //----服务器校验
                    newSearchApi(unique_code);
                    // The search is asynchronous, so the box is cleared and the keyboard hidden
                    // before any reply arrives.
                    etQuery.setText("");
                    api.hideSoftKeyboard(activity);
                }
                break;
            case R.id.iv_return:
                activity.finish();
                break;
            case R.id.iv_light:
                // The torch is toggled first, so uiLight reads the new state.
                remoteView.switchLight();
                uiLight();
                break;
            case R.id.tv_submit:
                /*
                 * 统一广播更新
                 */
                if (itemTypeCode != null) {
                    L.sdk("------itemTypeCode=" + itemTypeCode);
                    String json = XJsonUtils.obj2String(list);
                    api.sendBroadcastSerializable(itemTypeCode + App.BroadcastReceiver_Action_UpdateGoodsListRight_uuid_new, json);
                    activity.finish();
                } else {
                    /**
                     * 回调
                     */
                    String json = XJsonUtils.obj2String(list);
                    api.startActivityWithResultSerializable(activity, json);
                }
                break;
        }
    }

    private void newSearchApi(String sword) {
        // Scanning stays paused for the whole request. Both succeed and failed call restartScan.
        stopScan();
        showLoading();
        //----
        Request_SearchGood2 request = new Request_SearchGood2();
        request.pageIndex = 1;
        request.pageSize = 100;
        request.sword = sword;
        request.filterType = apii.getSearchFilterType(placeType);
        request.queryType = "1";
        request.orderId = orderId;
        request.id = orderId;
        // inOrOut is 1 for inbound place types (isRu) and 2 for all others.
        request.inOrOut = !apii.isRu(placeType) ? 2 : 1;
        request.isBarcodeSearch = false;
        apii.searchGood_newApi(activity, request, new XResponseListener2<Response_searchGood_newApi>() {
            @Override
            public void succeed(Response_searchGood_newApi response, Map<String, String> headers) {
                dismissLoading();
                Response_searchGood_newApi data = response.data;
                // Decision order: a box code whose first match is this item adds the box. A
                // non-box reply adds the typed code directly when uniqueCodeType is 1 and not
                // inbound. Otherwise, exactly one match for this item goes to
                // searchOneItemForNewSearchApi, more than one match shows an error, and no match
                // or a null itemSpecList adds the typed code.
                if (data.itemSpecList != null) {
                    List<Bean_DataLine_SearchGood2> item_list = data.itemSpecList.content;
                    if (data.isBoxBarcode == 1) {//包箱码
                        // A box code with no matching item does nothing, and no dialog is shown.
                        if (item_list != null && item_list.size() > 0) {
                            Bean_DataLine_SearchGood2 item = item_list.get(0);
                            if (isItem(item)) {//是同一商品
                                searchBoxItems(data);
                            } else {
                                showErrDialog("不是该商品的箱码");
                            }
                        }
                    } else {//不是箱码
                        //唯一码商品且非入库，直接add
                        if (uniqueCodeType == 1 && !apii.isRu(placeType)) {
                            addCode(sword);
                        } else {
                            if (item_list != null && item_list.size() == 1) {
                                Bean_DataLine_SearchGood2 item = item_list.get(0);
                                if (isItem(item)) {//是同一商品
                                    searchOneItemForNewSearchApi(data, item);
                                } else {
                                    showErrDialog("不是该商品的唯一码");
                                }
                            } else if (item_list != null && item_list.size() > 1) {//多个同款商品
                                showErrDialog("请搜索该商品的唯一码或箱码");
                            } else {//item_list==0,一个没找到
                                addCode(sword);
                            }
                        }
                    }
                } else {//一个商品没找到
                    addCode(sword);
                }
                // addCode does not update the label, so it is refreshed here after every
                // successful reply.
                tvQuantity.setText(String.format("x %s", "" + list.size()));
                restartScan();
            }

            @Override
            public void failed(String errorCode, String message) {
                dismissLoading();
                showErrDialog(message);
                restartScan();
            }

        });
    }

    private void searchOneItemForNewSearchApi(Response_searchGood_newApi response, Bean_DataLine_SearchGood2 item) {
        // The method returns silently when the reply has no barcodeProduct, so nothing is added.
        if (response == null || response.barcodeProduct == null) return;
        // A barcodeType of "1" marks the scanned code as a unique code. Any other value leads to
        // the "not a unique code" dialog.
        boolean imableToBeScanBarcode = "1".equalsIgnoreCase(response.barcodeProduct.barcodeType);
        if (item.isUniqueCode == 1) {//搜索结果唯一码
            if (imableToBeScanBarcode) {//扫描到唯一码
                if (isItemCanAdd_scan(1)) {
                    String barcode = response.barcodeProduct.barcode;
                    String attachBarcode = response.barcodeProduct.attachBarcode;
                    for (Bean_Items_detail_uniqueCode bean : list) {
                        if (bean.barcode.equals(barcode)) {
                            toast("该唯一码已经存在");
                            return;
                        }
                    }
                    // The server's barcode and attachBarcode are stored, not the typed text. The
                    // duplicate check is repeated because the server's barcode can differ from
                    // what was typed.
                    list.add(0, new Bean_Items_detail_uniqueCode(barcode, attachBarcode));
                    setData(list);
                    tvQuantity.setText(String.format("x %s", "" + list.size()));
                }
            } else {//扫描的不是唯一码 提示
                showErrDialog("当前不是唯一码");
            }
        } else {//搜索结果不唯一码
            showErrDialog("当前不是唯一码商品");
        }
    }

    private void searchBoxItems(Response_searchGood_newApi response) {
        // A reply with no box codes changes nothing.
        if (response.boxBarcodes == null || response.boxBarcodes.size() == 0)
            return;
        for (Bean_Items_detail_uniqueCode code1 : response.boxBarcodes) {
            for (Bean_Items_detail_uniqueCode code2 : list
                    ) {
                // A single overlap, judged by Bean_Items_detail_uniqueCode.equals, rejects the
                // whole box.
                if (code1.equals(code2)) {
                    toast("唯一码已存在");
                    return;
                }
            }
        }
        // Box codes go to the front of the list in the order the server sent them.
        list.addAll(0, response.boxBarcodes);
        tvQuantity.setText(String.format("x %s", "" + list.size()));
        setData(list);
    }

    private void addCode(String code) {
        // No duplicate check happens here. The caller path relies on the checks already done in
        // onClick.
        if (isItemCanAdd_scan(1)) {
            list.add(0, new Bean_Items_detail_uniqueCode(code));
            setData(list);
        }
    }

    private boolean isItem(Bean_DataLine_SearchGood2 item) {
        // Both itemId and specId must match this screen's item. A match on itemId alone is treated
        // as a different item.
        return itemId.equals(item.itemId) && specId.equals(item.specId);
    }

    private void showErrDialog(String errText) {
        // Any earlier dialog is dismissed first, so errors from consecutive scans do not stack.
        if (searchResultErrDialog != null) {
            searchResultErrDialog.dismiss();
            searchResultErrDialog = null;
        }
        searchResultErrDialog = api.createAlertDialog(activity
                , errText
                , "确定"
                , null
                , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                searchResultErrDialog.dismiss();
            }
        });
        searchResultErrDialog.show();
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        listView.setDividerHeight(0);
    }

    public void On_TextChanged() {
        // The add button shows the primary background when the box has text and the grey one when
        // it is empty.
        bt_add.setBackgroundResource(StringUtil.isNotEmpty(etQuery.getText().toString()) ? R.drawable.bg_primary5_color_2 : R.drawable.bg_999_2);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle callback is forwarded to RemoteView so the camera opens and closes with
        // the fragment.
        remoteView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        remoteView.onResume();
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
        // The torch is switched off when the fragment stops, so the light does not stay on in the
        // background.
        if (remoteView.getLightStatus()) {
            remoteView.switchLight();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The scanner is destroyed together with the view. The handler's getView() check then
        // stops any pending resume.
        remoteView.onDestroy();
    }

    private boolean isItemCanAdd_scan(double count) {
        // The capacity check applies only to the pick in and pick out place types, where
        // isAllowOverstep is false.
        if (isAllowOverstep) {
            return true;
        }
        //-----
        if (apii.isRu(placeType)) {
            // Inbound remaining capacity = (outQuantity - inQuantity) - (local count + count +
            // list size). For example, out 10, in 4, local 2, list 3 and count 1 gives 6 - 6 = 0,
            // which is allowed. With 4 codes already listed the result is -1, which is refused.
            double isCanCount = XNumberUtils.sub(item.outQuantity, item.inQuantity) - (apii.getLocalItemCount(placeType, item) + count + list.size());

            if (isCanCount < 0) {
                toast("超出可录入数量.");
                return false;
            } else {
                return true;
            }
        } else {//出入
            // For other place types the difference is reversed, (inQuantity - outQuantity), and
            // the rest of the check is the same.
            double isCanCount = XNumberUtils.sub(item.inQuantity, item.outQuantity) - (apii.getLocalItemCount(placeType, item) + count + list.size());

            if (isCanCount < 0) {
                toast("超出可录入数量.");
                return false;
            } else {
                return true;
            }
        }
    }
}
