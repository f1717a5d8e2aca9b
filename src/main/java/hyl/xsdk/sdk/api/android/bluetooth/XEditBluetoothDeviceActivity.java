/*
 * Lets the user edit one saved Bluetooth printer record, received as the serializable intent extra
 * "0": its nickname, its paper width (58 or 80) and which print scenes it serves. setView builds
 * the title bar, the name field and the paper-size radio group from that record. update fills
 * listData with fixed scenes and pre-marks those whose id already appears in deviceInfo.scenes.
 * Taps on list items only flip flags in listData; nothing is written back until the confirm button
 * copies the selected scenes and the trimmed name into deviceInfo and saves it through
 * XBluetoothDeviceOutputControlUtils on xWorkHandler. The title bar's right button instead removes
 * the stored record and disconnects its socket, and both paths finish the activity after a
 * one-second pause.
 */
package hyl.xsdk.sdk.api.android.bluetooth;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.base.XBaseDeviceScene;
import hyl.xsdk.sdk.api.android.bluetooth.base.XBeanBluetoothDeviceInfo;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.framework.view.activity.XActivity_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public class XEditBluetoothDeviceActivity extends XActivity_RecyclerView<XBaseDeviceScene> {

    // Record being edited; the radio listener and the confirm button mutate this same object in
    // place before it is saved.
    XBeanBluetoothDeviceInfo deviceInfo;
    EditText et_device_name;

    @Override
    public void setView() {
        // If the extra is absent this is null, and the reads of deviceInfo further down throw a
        // NullPointerException.
        deviceInfo = (XBeanBluetoothDeviceInfo) getIntent().getSerializableExtra("0");

        setXTitleBar_CenterText("编辑打印机");
        setXTitleBar_RightText("移除设备");
        xTitleBar.setRightTextBackground(R.drawable.x_bg_white);
        xTitleBar.actionbar_right_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Margins and padding are raw pixels, not dp.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.setMargins(0, 0, 20, 0);
        getTextView(R.id.x_titlebar_right_tv).setPaddingRelative(30, 15, 30, 15);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        getTextView(R.id.x_titlebar_right_tv).setLayoutParams(rlp);

        View topbarView = api.getView(activity, R.layout.x_topbar_bluetooth_device_edit);
        et_device_name = topbarView.findViewById(R.id.et_device_name);
        layout_topbar.addView(topbarView);

        View bottombarView = api.getView(activity, R.layout.x_layout_button_2);
        bottombarView.findViewById(R.id.x_tv_ok_2).setOnClickListener(this);
        layout_bottombar.addView(bottombarView);

        if (api.isScreenLANDSCAPE(activity)) {
            setXTitleBar_HideLeft();
            setXLeftFixSpace(api.dp2px(395), null, null);
            recyclerview.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        api.setScreenKeepOn(activity);
        // Falls back to deviceName when nickName is null or empty, e.g. nickName "" with
        // deviceName "P1" shows "P1".
        setEditText(R.id.et_device_name, deviceInfo.nickName != null && !deviceInfo.nickName.isEmpty() ? deviceInfo.nickName : deviceInfo.deviceName);

        RadioGroup rg_paperSize = (RadioGroup) getItemView(R.id.radioGroup_paperSize);
        RadioButton rb_size58 = (RadioButton) getItemView(R.id.rb_pagerSize_58);
        RadioButton rb_size80 = (RadioButton) getItemView(R.id.rb_pagerSize_80);

        // Registered before the initial check below, so setChecked fires this listener once and
        // writes back the same stored size.
        rg_paperSize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_pagerSize_58) {
                    deviceInfo.printerPagerSize = 58;
                } else if (checkedId == R.id.rb_pagerSize_80) {
                    deviceInfo.printerPagerSize = 80;
                }
                L.sdk("---deviceInfo.printerPagerSize=" + deviceInfo.printerPagerSize);
            }
        });
        // A stored size other than 58 or 80 (e.g. 0) leaves both buttons unchecked and keeps the
        // stored value until the user picks one.
        if (deviceInfo.printerPagerSize == 58) {
            rb_size58.setChecked(true);
        } else if (deviceInfo.printerPagerSize == 80) {
            rb_size80.setChecked(true);
        }
    }

    @Override
    public void update() {
        // Cleared first so repeated update calls rebuild the list instead of appending duplicates.
        listData.clear();

        XBaseDeviceScene scene1 = new XBaseDeviceScene();
        scene1.id = "1";
        scene1.name = "外卖订单打印";
        XBaseDeviceScene scene2 = new XBaseDeviceScene();
        scene2.id = "2";
        scene2.name = "线下订单打印";
        XBaseDeviceScene scene3 = new XBaseDeviceScene();
        scene3.id = "3";
        scene3.name = "后厨打印";
        XBaseDeviceScene scene4 = new XBaseDeviceScene();
        scene4.id = "4";
        scene4.name = "标签打印";
        XBaseDeviceScene scene5 = new XBaseDeviceScene();
        scene5.id = "5";
        scene5.name = "商城/点餐打印";
        // Rows appear in the order ids 1, 2, 3, 5; the confirm button saves selected scenes in
        // this same order.
        listData.add(scene1);
        listData.add(scene2);
        listData.add(scene3);
        listData.add(scene5);

        // Scenes are fresh objects on each update, so stored selections are matched by id
        // (ignoring case) rather than by identity.
        for (XBaseDeviceScene scene : listData) {
            if (deviceInfo.scenes != null) {
                for (XBaseDeviceScene s : deviceInfo.scenes) {
                    if (s.id.equalsIgnoreCase(scene.id)) {
                        scene.isUserSelect = true;
                    }
                }
            }
        }
        // Repaints the rows so the select icons reflect the flags just set.
        adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.x_listview_device_scene, new int[]{}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // The flag lives only on the listData object; it reaches deviceInfo only when the
                // confirm button is pressed.
                XBaseDeviceScene scene = listData.get(position);
                scene.isUserSelect = !scene.isUserSelect;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                XBaseDeviceScene s = listData.get(position);
                holder.setTextView(R.id.tv_name, s.name);
                // GONE rather than INVISIBLE, so unselected rows reserve no space for the icon.
                if (s.isUserSelect) {
                    holder.setVisibility(R.id.iv_select, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_select, View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //重启服务
        if (!api.isServiceRunning(XBluetoothSocketDevicesService.class.getName())) {
            L.sdk("---onResume,重启XBluetoothSocketDeviceService");
            api.startService(XBluetoothSocketDevicesService.class);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.x_titlebar_right_tv) {
            // Runs on xWorkHandler and waits one second before finish; if any step throws, the
            // exception is only logged and finish is skipped.
            showLoad();
            xWorkHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        XBluetoothDeviceOutputControlUtils.removeBluetoothDeviceInfoNoteAndDisconnectSocket(deviceInfo.deviceAddress);
                        Thread.sleep(1000);
                        finish();
                    } catch (Exception e) {
                        L.sdk(e);
                    }
                }
            });
        } else if (view.getId() == R.id.x_tv_ok_2) {
            // The saved list is replaced wholesale by the current selection; selecting nothing
            // stores an empty list, not null.
            if (deviceInfo.scenes == null) {
                deviceInfo.scenes = new ArrayList<>();
            } else {
                deviceInfo.scenes.clear();
            }
            for (XBaseDeviceScene scene : listData) {
                if (scene.isUserSelect) {
                    deviceInfo.scenes.add(scene);
                }
            }
            // Trimmed, so a name of only spaces is stored as "" and the next edit screen shows
            // deviceName instead.
            deviceInfo.nickName = et_device_name.getText().toString().trim();
            showLoad();
            xWorkHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        XBluetoothDeviceOutputControlUtils.updateBluetoothDeviceInfoNote(deviceInfo);
                        Thread.sleep(1000);
                        finish();
                    } catch (Exception e) {
                        L.sdk(e);
                    }
                }
            });
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

}
