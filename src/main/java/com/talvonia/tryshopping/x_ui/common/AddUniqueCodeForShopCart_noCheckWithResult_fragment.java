/*
 * Collects the unique code strings for one cart item, typed by hand or read by a camera scanner,
 * and hands the list back as JSON. onViewCreated builds the scanner view, reads the item name,
 * spec name, a count limit and an optional JSON list of codes already chosen from the launching
 * intent, then shows the list. A scan result is written into the query field and pushed through
 * the add button's click. Manual entry and scanning therefore share one path through onClick and
 * addCode, which pauses scanning and resumes it 1.5 seconds later through the weak handler. The
 * lifecycle overrides pass each phase on to the scanner view, which this fragment creates, adds to
 * the layout and destroys.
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
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.StringUtil;

import hyl.xsdk.sdk.api.android.sensor.XSensorUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;

import java.util.ArrayList;
import java.util.List;

public class AddUniqueCodeForShopCart_noCheckWithResult_fragment extends ItemListFragment<String,ListView>{


    TextView tvItemName;
    TextView tvSpecName;
    TextView tvQuantity;
    EditText etQuery;
    Button bt_add;
    ImageView iv_light;

    ViewGroup layout_camera;
    RemoteView remoteView;

    /**
     * Handles only message 0, which resumes continuous scanning after addCode paused it.
     */
    XWeakHandler mHandle;

    /**
     * This is the list's backing data: add and delete change it in place and then pass it to
     * setData again to refresh the rows.
     */
    private List<String> list;
    String itemName,specName;
    /**
     * A value of -1 means no limit. When the intent lacks extra "2", the default 0 makes every add
     * fail, because size < 0 is never true. With a limit of 3, sizes 0, 1 and 2 are accepted and
     * the fourth add is refused.
     */
    double limitSelectCount;


    @Override
    protected int getContentView() {return R.layout.fragment_add_unique_codefragment;}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The scanner is added into layout_camera, so this runs after the superclass call has set
        // up the views.
        initHuaweiScan(savedInstanceState);

        // On_TextChanged enables the button once the query field has text.
        bt_add.setEnabled(false);

//		初始化数据
        itemName = getActivity().getIntent().getStringExtra("0");
        specName = getActivity().getIntent().getStringExtra("1");
        limitSelectCount = getActivity().getIntent().getDoubleExtra("2",0);
        L.sdk("limitSelectCount="+limitSelectCount);
        String temp = getActivity().getIntent().getStringExtra("3");

        // If extra "3" is missing or empty, the fragment starts with an empty list; otherwise it
        // parses the previously chosen codes from JSON.
        if(TextUtils.isEmpty(temp)){
            list = new ArrayList<String>();
        }else{
            list = XJsonUtils.jsonToList(temp);
        }
//      初始化ui Data
        tvItemName.setText(itemName);
        tvSpecName.setText(StringUtil.isNotEmpty(specName)?specName:"");
        tvQuantity.setText(String.format("x %s", list.size() + ""));

        setData(list);

        // Any editor action triggers the add button whatever its actionId or event, and returning
        // true consumes the action.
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
                switch (msg.what){
                    case 0 :
                        // The view may already be gone when the delayed resume arrives, so the
                        // scanner is resumed only while the fragment still has its view.
                        if (getView() != null) {
                            remoteView.resumeContinuouslyScan();
                        }
                        break;
                }
                return true;
            }
        });


        // The scan box spans the full width and runs from 106 dp below the top to 335 dp above the
        // bottom. At 3 px per dp on a 1920 px tall screen, top is 318 px and bottom is 1920 − 1005
        // = 915 px.
        int screenWidth = api.getDisplaySizeX()[0];
        int screenHeight = api.getDisplaySizeX()[1];

//Determine the position of the viewfinder area
        Rect rect = new Rect();
        rect.left = 0;
        rect.right = screenWidth;
        rect.top = api.dp2px(106);
        rect.bottom = screenHeight - api.dp2px(335);

//Init the RemoteView and set it's ScanBox
        remoteView = new RemoteView.Builder().setContext(getActivity()).setBoundingBox(rect).setFormat(0).build();
        remoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams  params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout_camera.addView(remoteView, params);
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Only the first result is used, and empty or null results are ignored.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    String code_new = result[0].getOriginalValue();

                    // A repeated code is accepted only after more than 500 ms since the last
                    // accepted scan. lastScanTime changes only on acceptance, so if a code is
                    // accepted at t=1000, the same code at t=1400 is dropped (400 ms) and at
                    // t=1600 it is accepted (600 ms).
                    if(code_new.equals(lastScanCode)){
                        long currentTime = XDateUtils.getCurrentTime_ms();
                        long differ = currentTime - lastScanTime;

                        if(differ>scan_same_code_delay_time_for_min_interval){
                            lastScanTime = currentTime;
                            lastScanCode = code_new;
                            XSensorUtils.xVibrator(activity,200);//震动
                            // Setting the text first fires On_TextChanged, which enables the
                            // button before performClick reads the field.
                            etQuery.setText(code_new);
                            bt_add.performClick();//读取扫码结果.
                        }
                    }else{
                        // A different code is accepted at once and starts a new interval.
                        lastScanTime = XDateUtils.getCurrentTime_ms();
                        lastScanCode = code_new;
                        XSensorUtils.xVibrator(activity,200);//震动
                        etQuery.setText(code_new);
                        bt_add.performClick();//读取扫码结果.
                    }

                }

                //To get  barcode result
            }
        });
    }
    private long scan_same_code_delay_time_for_min_interval = 500;
    private String lastScanCode;
    /**
     * Starts at 0, so the first scan always counts as a new code because lastScanCode is still
     * null.
     */
    public long lastScanTime;

    private void stopScan() {
        remoteView.pauseContinuouslyScan();
    }
    private void restartScan() {
        mHandle.sendEmptyMessageDelayed(0,1500);

    }

    @Override
    protected SingleTypeAdapter<String> createAdapter(List<String> items) {
        // The adapter ignores items and receives its rows through setData. The delete listener is
        // shared by every row.
        return new AddUniqueCodeadapter(activity,del);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_add://添加到列表里
                String str = etQuery.getText().toString();
                // Empty input is ignored and a duplicate code only raises a toast. Otherwise the
                // field is cleared and the keyboard hidden, even when addCode refuses the code at
                // the limit.
                if(!TextUtils.isEmpty(str)){
                    if(list.contains(str)){
                        toast("该唯一码已经存在");
                    }else {

                        addCode(str);
                        etQuery.setText("");
                        api.hideSoftKeyboard(getActivity());
                    }
                }
                break;
            case R.id.iv_return:
                getActivity().finish();
                break;
            case R.id.tv_submit://确定

                // The whole list is sent back as a JSON string.
                api.startActivityWithResultSerializable(activity,XJsonUtils.obj2String(list));
                break;
            case R.id.iv_light://闪光灯
                // The icon is refreshed from the scanner's actual light state after the toggle.
                remoteView.switchLight();
                uiLight();
                break;
        }
    }

    private View.OnClickListener del = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The adapter stores the row's code string as the tag. Duplicates are never added, so
            // remove(Object) takes out exactly that one entry.
            String str = (String) view.getTag();

            list.remove(str);
            setData(list);
            tvQuantity.setText(String.format("x %s", list.size() + ""));
        }
    };

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // Applies 16 dp of horizontal padding on each side and none vertically.
        int padding = DisplayUtil.dip2px(15+1);
        listView.setPadding(padding, 0, padding, 0);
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
        // The icon is synced on resume because onStop may have turned the light off.
        uiLight();
    }

    private void uiLight() {
        //开启了闪光灯
        if(remoteView.getLightStatus()){
            iv_light.setImageResource(R.mipmap.shanguangdeng_hight);
        }else{
            iv_light.setImageResource(R.mipmap.shanguangdeng_normal);
        }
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
        // The light is switched off when the fragment stops, so it does not stay lit in the
        // background.
        if(remoteView.getLightStatus()) {
            remoteView.switchLight();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A resume message still queued after this point does nothing, because the handler checks
        // getView.
        remoteView.onDestroy();
    }

	public void On_TextChanged(){

		// The background and enabled state both follow whether the query field holds text.
		bt_add.setBackgroundResource(StringUtil.isNotEmpty(etQuery.getText().toString())?R.drawable.bg_primary5_color_2:R.drawable.bg_999_2);
		bt_add.setEnabled(StringUtil.isNotEmpty(etQuery.getText().toString()));
	}

    /**添加唯一码*/
    private void addCode(String str) {
        // Only -1 skips the limit check.
        if(limitSelectCount==-1){
        }else{
            if(!(list.size()<limitSelectCount)){
                api.toast("已达数量限制.");
                return;
            }
        }
        // Scanning pauses while the code is added and resumes 1500 ms later through handler
        // message 0, so the camera does not keep reading the same code.
        stopScan();
        list.add(str);
        setData(list);
        tvQuantity.setText(String.format("x %s",list.size()+""));
        restartScan();
    }
}
