/*
 * Collects unique codes for one item and spec, either from a camera scanner placed in
 * layout_camera or by typing into etQuery; both paths end in the bt_add branch of onClick. That
 * branch rejects codes already in list. addCode then checks the count limit, pauses scanning, asks
 * the server for the code's attributes and puts the returned bean at the top of the list. It
 * resumes the scanner 1.5 seconds later through mHandle, whether the request succeeded or failed.
 * The list starts from JSON in the launching intent, is shown with delete and edit-attribute
 * actions, and is passed back as JSON on submit.
 */
package com.talvonia.tryshopping.x_ui.common;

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

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.x_ui.lingshou.order.EditItemOrderDetailUnqueCodeAttrActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_unicode_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;

import hyl.xsdk.sdk.api.android.sensor.XSensorUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddUniqueCodeForShopCart_noCheckWithResult_Attr_fragment extends ItemListFragment<Bean_Items_detail_uniqueCode, ListView> {

    String tag;
    String itemName;
    String specName;
    String itemId;
    String specId;
    /**
     * Read from intent extra "5" with a default of 0. A value of -1 means no limit. If the extra
     * is absent, the value stays 0 and addCode refuses every code.
     */
    double limitSelectCount;

    TextView tvItemName;
    TextView tvSpecName;
    TextView tvQuantity;
    EditText etQuery;
    Button bt_add;

    /**
     * The working set: the adapter shows it, the add path checks it for duplicates, the count
     * label shows its size and submit serialises it.
     */
    List<Bean_Items_detail_uniqueCode> list;
    /** 最后一次识别出来的条码 */
    private String lastScanCode;
    /** 最后一次识别出来条码的时间戳 */
    public long lastScanTime;
    /**
     * Minimum gap, in the same units as XDateUtils.getCurrentTime_ms, before the same code is
     * accepted again from the scanner.
     */
    private long scan_same_code_delay_time_for_min_interval = 500;



    RemoteView remoteView;

    @Override
    protected int getContentView() {
        return R.layout.fragment_add_unique_codefragment;
    }

    ViewGroup layout_camera;
    ImageView iv_light;
    XWeakHandler mHandle;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs inside onViewCreated, so remoteView exists before onStart and onResume forward to
        // it.
        initHuaweiScan(savedInstanceState);

        // Stays disabled until the query has text; On_TextChanged switches it on and off.
        bt_add.setEnabled(false);


        tag = getActivity().getIntent().getStringExtra("0");
        itemName = getActivity().getIntent().getStringExtra("1");
        specName = getActivity().getIntent().getStringExtra("2");
        itemId = getActivity().getIntent().getStringExtra("3");
        specId = getActivity().getIntent().getStringExtra("4");
        limitSelectCount = getActivity().getIntent().getDoubleExtra("5", 0);
        L.sdk("limitSelectCount=" + limitSelectCount);
        String preData = getActivity().getIntent().getStringExtra("6");


        list = new ArrayList<>();
        // The preloaded codes are optional; a missing, empty or unparsable string leaves the list
        // empty.
        if(!TextUtils.isEmpty(preData)){
            List<Bean_Items_detail_uniqueCode> codes = XJsonUtils.jsonToListX(preData, Bean_Items_detail_uniqueCode.class);
            if(codes!=null){
                list.addAll(codes);
            }
        }

        tvItemName.setText(itemName);
        tvSpecName.setText(StringUtil.isNotEmpty(specName) ? specName : "");
        tvQuantity.setText(String.format("x %s", "" + list.size()));

        setData(list);


        // Any editor action, such as Enter or Done, adds the typed code just as a tap on bt_add
        // would.
        etQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                bt_add.performClick();
                return true;
            }
        });
    }

    private void initHuaweiScan(Bundle savedInstanceState) {
        mHandle = new XWeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only restartScan posts message 0. The getView check stops the scanner from
                // resuming once the fragment's view is gone during the delay.
                if(msg.what==0 && getView()!=null){
                    remoteView.resumeContinuouslyScan();
                }
                return true;
            }
        });

        // Obtain screen size.
        int width = api.getDisplaySizeX()[0];
        int height = api.getDisplaySizeX()[1];
        // Set scan box.
        Rect rect = new Rect();
        rect.left = 0;
        rect.right = width;
        rect.top = api.dp2px(106);
        // The scan box spans the full width, from 106 dp below the top to 335 dp above the bottom.
        // For example, on a 2000 px tall screen where dp2px(335) gives 1005, the bottom is at 995
        // px.
        rect.bottom = height-api.dp2px(272+38+25);//取景框底部距离(计算方式：总高度 - 取景框区域头部目标线的位置(距离顶部) - 取景框区域大小(上下左右距离一致)  )

        // Initialize the return code object.
        remoteView = new RemoteView.Builder().setContext(getActivity()).setBoundingBox(rect).setFormat(0).build();// 初始化并配置扫码服务。

        remoteView.onCreate(savedInstanceState);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout_camera.addView(remoteView, layoutParams);

        // Process the returned scanning result.
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] results) { // Check the result.

                // Only the first decoded result is used, and only when it has a non-empty value.
                if (results != null && results.length > 0 && results[0] != null && !TextUtils.isEmpty(results[0].getOriginalValue())) {
                    String code = results[0].getOriginalValue();
                    // The same code scanned again is accepted only if more than 500 has passed
                    // since it was last accepted. If accepted at 1000, a repeat at 1300 is dropped
                    // (300 is not more than 500), while one at 1600 is taken. lastScanTime does
                    // not move on a dropped repeat.
                    if(code.equals(lastScanCode)){//如果上一个码与本次一致
                        long currentTime_ms = XDateUtils.getCurrentTime_ms();
                        if(currentTime_ms-lastScanTime>scan_same_code_delay_time_for_min_interval){
                            lastScanTime = currentTime_ms;
                            lastScanCode = code;
                            XSensorUtils.xVibrator(activity,200);
                            etQuery.setText(code);
                            // setText has already fired the text watcher, which enabled bt_add.
                            // performClick therefore runs the same duplicate check and addCode
                            // path as a manual tap.
                            bt_add.performClick();
                        }
                    }else{//与上一个不一样的码
                        lastScanTime = XDateUtils.getCurrentTime_ms();
                        lastScanCode = code;
                        XSensorUtils.xVibrator(activity,200);
                        etQuery.setText(code);
                        bt_add.performClick();
                    }
                }

            }
        });
    }


    @Override
    protected SingleTypeAdapter<Bean_Items_detail_uniqueCode> createAdapter(List<Bean_Items_detail_uniqueCode> items) {
        return new AddUniqueCodeadapter2(activity, del,moreAttr);
    }

    private View.OnClickListener moreAttr = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each row view carries its bean as the tag; it is kept in currentItem while the
            // attribute editor is open.
            currentItem = (Bean_Items_detail_uniqueCode) v.getTag();

            // Opens the attribute editor for that row with request code 898, passing tag along.
            api.startActivityForResultSerializable(getActivity(), EditItemOrderDetailUnqueCodeAttrActivity.class,898,tag,null,currentItem);
        }
    };
    Bean_Items_detail_uniqueCode currentItem;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_light:
                remoteView.switchLight();
                uiLight();
                break;

            case R.id.iv_return:
                getActivity().finish();
                break;
            case R.id.bt_add:
                String code = etQuery.getText().toString();
                if (!TextUtils.isEmpty(code)) {
                    for (Bean_Items_detail_uniqueCode item :list){
                        // A code already in the list is rejected with a toast. The query text
                        // stays, and scanning is not paused.
                        if(item.barcode.equals(code)){
                            toast("该唯一码已经存在");
                            return ;
                        }
                    }
                    addCode(code);
                    // Clearing the query fires the watcher, which disables bt_add again. This
                    // happens even when addCode stopped at the count limit.
                    etQuery.setText("");
                    api.hideSoftKeyboard(getActivity());
                }
                break;
            case R.id.tv_submit: {
                // The whole list, including any rows added or removed here, goes back as one JSON
                // string.
                api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(list));
            }
            break;

            default:
                break;
        }
    }


    private void uiLight() {
        // The icon follows the scanner's real light status, so onResume can call this to sync it
        // after the light was switched off in onStop.
        boolean status = remoteView.getLightStatus();
        if(status){
            iv_light.setImageResource(R.mipmap.shanguangdeng_hight);
        }else{
            iv_light.setImageResource(R.mipmap.shanguangdeng_normal);
        }
    }


    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        listView.setDividerHeight(0);
    }

    public void On_TextChanged() {
        // The button turns active, both its background and its enabled state, only while the query
        // holds text.
        bt_add.setBackgroundResource(StringUtil.isNotEmpty(etQuery.getText().toString()) ? R.drawable.bg_primary5_color_2 : R.drawable.bg_999_2);
        bt_add.setEnabled(StringUtil.isNotEmpty(etQuery.getText().toString()));
    }

    private View.OnClickListener del = new View.OnClickListener() {//删除
        @Override
        public void onClick(View v) {
            final Bean_Items_detail_uniqueCode item = (Bean_Items_detail_uniqueCode) v.getTag();
            // Removes the row whose bean was tagged on the view, then refreshes the adapter and
            // the count label.
            list.remove(item);
            setData(list);
            tvQuantity.setText(String.format("x %s", list.size()+""));
        }
    };


    private void addCode(String barcode) {

        // With limitSelectCount 3, a fourth code (size 3, and 3 < 3 is false) is refused. With -1,
        // the check is skipped.
        if (limitSelectCount != -1 && !(list.size() < limitSelectCount)) {
            api.toast("已达数量限制.");
            return;
        }
        // Pausing stops the scanner from delivering more codes while this request is pending.
        stopScan();
        showLoading();
        apii.getUniCodeAttr(activity, barcode, itemId, specId, new XResponseListener2<Response_get_unicode_attr>() {

            @Override
            public void succeed(Response_get_unicode_attr responseData, Map<String, String> headers) {
                dismissLoading();
                Bean_Items_detail_uniqueCode bean = responseData.data;
                if(bean!=null){
                    // New codes go to the top of the list. A success whose data is null adds
                    // nothing but still resumes scanning.
                    list.add(0,bean);
                    setData(list);
                    tvQuantity.setText(String.format("x %s", list.size()+""));
                }
                restartScan();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                dismissLoading();
                toast(errorMsg);
                restartScan();
            }
        });
    }

    private void stopScan() {
        remoteView.pauseContinuouslyScan();
    }

    private void restartScan() {
        // Resumes after 1500 through mHandle, so the next scan is not taken at once after a
        // result.
        mHandle.sendEmptyMessageDelayed(0,1500);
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
        // Turns the flash off when the screen stops, so it is not left lit; onResume then updates
        // the icon.
        if(remoteView.getLightStatus()){//true表示灯打开了，如果你想把灯关掉，就执行一次switchLight()方法
            remoteView.switchLight();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the scanner together with the fragment's view, matching the onCreate call in
        // initHuaweiScan.
        remoteView.onDestroy();
    }
}
