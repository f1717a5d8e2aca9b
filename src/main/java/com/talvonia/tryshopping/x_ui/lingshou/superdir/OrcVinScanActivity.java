/*
 * Lets the user obtain a VIN by typing it or through the ocrgroup VIN engine in one of three ways:
 * live video scan, taking a photo, or picking an image. Each recognition activity is started with
 * VIN_RECOG_CODE, and onActivityResult feeds its result into et_vinCode and the preview image. The
 * recognition kernel is initialised in onStart and released in onDestroy. Submitted codes are kept
 * newest-first as a JSON list in shared preferences under ORC_VIN_KEY and shown as a tappable
 * history of at most five entries.
 */
package com.talvonia.tryshopping.x_ui.lingshou.superdir;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ocrgroup.activity.VinCameraActivity;
import com.ocrgroup.activity.VinRecogActivity;
import com.ocrgroup.activity.VinScanActivity;
import com.ocrgroup.utils.StreamUtil;
import com.ocrgroup.utils.VinConfig;
import com.ocrgroup.vin.VINAPI;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrcVinScanActivity extends XBaseActivity {

    @Override
    public void setView() {
        setXTitleBar_CenterText("");

        // Each of the six files is handed to StreamUtil.initLicenseFile by its exact name when the
        // view is built, before the history list is loaded.
        StreamUtil.initLicenseFile(activity, "23DC6647CB593D776C1B.lic");
        StreamUtil.initLicenseFile(activity, "nc_vin.bin");
        StreamUtil.initLicenseFile(activity, "nc_vin.dic");
        StreamUtil.initLicenseFile(activity, "nc_vin.param");
        StreamUtil.initLicenseFile(activity, "nc_vin_detect.bin");
        StreamUtil.initLicenseFile(activity, "nc_vin_detect.param");

        initListView();
    }

    private void initListView() {
        // The stored history is a JSON array of strings. Nothing is added when the key is missing
        // or empty, so a first run starts with an empty list.
        String voucher_car_vinCodes_Str = XSharePreferencesUtils.getString(ORC_VIN_KEY);
        if (!TextUtils.isEmpty(voucher_car_vinCodes_Str))
            list.addAll(XJsonUtils.jsonToList(voucher_car_vinCodes_Str));

        ListView listView = (ListView) getItemView(R.id.listView_history);
        listView.setDividerHeight(0);
        // tv_remove is registered as a separately clickable view. A click on it deletes that
        // entry, and any other click copies the entry into et_vinCode.
        adapter = new X1Adapter_ListView(R.layout.d_listview_item_historylist, list, new int[]{R.id.tv_remove}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, list.get(position));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_remove:
                        // The in-memory list, the view and the stored JSON are updated together,
                        // so the history stays in step with preferences.
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                        XSharePreferencesUtils.saveString(ORC_VIN_KEY, XJsonUtils.obj2String(list));
                        break;
                    default:
                        setEditText(R.id.et_vinCode, list.get(position));
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        }) {
            // Only the first five entries are displayed; with eight stored codes, only indexes 0
            // to 4 appear. The stored list itself is not trimmed.
            @Override
            public int getCount() {
                return Math.min(list.size(), 5);
            }
        };
        listView.setAdapter(adapter);
    }


    private X1Adapter_ListView adapter;

    private List<String> list = new ArrayList<>();

    private static final String ORC_VIN_KEY = "ORC_VIN_KEY";

    /**
     * Video, photo and gallery recognition share one request code because all three return the
     * same extras, which onActivityResult reads.
     */
    private static final int VIN_RECOG_CODE = 101;
    /**
     * SCAN_PERMISSION_CODE covers the camera-plus-storage request from startCamera and
     * startVideoCheck. IMPORT_PERMISSION_CODE covers the storage-only request from startImport.
     */
    private static final int SCAN_PERMISSION_CODE = 102;
    private static final int IMPORT_PERMISSION_CODE = 103;

    private VINAPI vinApi;


    @Override
    public void onStart() {
        super.onStart();

        vinApi = VINAPI.getVinInstance();
        // A return of 0 means the kernel started, and only then is the recognition parameter set
        // to 1. Any other value is logged with the text from VinConfig.getErrorInfo, and the
        // activity carries on.
        int ret = vinApi.initVinKernal(activity);
        if (ret == 0) {
            vinApi.VinSetRecogParam(1);
        } else {
            L.sdk("初始化核心失败,错误码:" + ret + VinConfig.getErrorInfo(ret));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // vinApi is null if onStart never ran, so this guard skips releasing a kernel that was
        // never obtained.
        if (vinApi != null) {
            vinApi.releaseKernal();
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_submit, R.id.tv_vin1, R.id.tv_vin2, R.id.tv_vin3};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_vin1:
                startVideoCheck();
                break;
            case R.id.tv_vin2:
                startCamera();
                break;
            case R.id.tv_vin3:
                startImport();
                break;
            case R.id.tv_submit:

                String vinCode_str = getEditText(R.id.et_vinCode).getText().toString().trim();
                if (TextUtils.isEmpty(vinCode_str)) {
                    toast("请输入Vin码");
                    return;
                }

                // The code is inserted at index 0 so the history reads newest-first. A code
                // entered twice is stored twice, and the whole list is saved, not just the five
                // entries shown, before the code is handed to
                // api.startActivityWithResultSerializable.
                list.add(0, vinCode_str);
                XSharePreferencesUtils.saveString(ORC_VIN_KEY, XJsonUtils.obj2String(list));

                api.startActivityWithResultSerializable(activity, vinCode_str);
                break;
        }

    }

    /**
     * Vin码拍照识别
     */
    public void startCamera() {
        // Runtime permissions exist only from API 23; on older versions they are granted at
        // install, so the camera activity is started directly. Photo capture needs both camera and
        // storage-write access. If either is missing, both are requested and nothing is launched
        // in this call.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkWriteStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.
                    permission.WRITE_EXTERNAL_STORAGE);
            int checkCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (checkWriteStoragePermission == PackageManager.PERMISSION_GRANTED
                    && checkCameraPermission == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(activity, VinCameraActivity.class);
                startActivityForResult(intent, VIN_RECOG_CODE);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, SCAN_PERMISSION_CODE);
            }
        } else {
            Intent intent = new Intent(activity, VinCameraActivity.class);
            startActivityForResult(intent, VIN_RECOG_CODE);
        }
    }

    /**
     * Vin码相册识别
     */
    public void startImport() {
        // Picking an image needs only storage-write access, so the camera permission is neither
        // checked nor requested here.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkWriteStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.
                    permission.WRITE_EXTERNAL_STORAGE);
            if (checkWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(activity, VinRecogActivity.class);
                startActivityForResult(intent, VIN_RECOG_CODE);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, IMPORT_PERMISSION_CODE);
            }
        } else {
            Intent intent = new Intent(activity, VinRecogActivity.class);
            startActivityForResult(intent, VIN_RECOG_CODE);
        }
    }

    /**
     * Vin码视频识别
     */
    public void startVideoCheck() {
        // This uses the same permission checks and request codes as startCamera; only the started
        // activity differs.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkWriteStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.
                    permission.WRITE_EXTERNAL_STORAGE);
            int checkCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (checkWriteStoragePermission == PackageManager.PERMISSION_GRANTED
                    && checkCameraPermission == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(activity, VinScanActivity.class);
                startActivityForResult(intent, VIN_RECOG_CODE);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, SCAN_PERMISSION_CODE);
            }
        } else {
            Intent intent = new Intent(activity, VinScanActivity.class);
            startActivityForResult(intent, VIN_RECOG_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored. recogCode defaults to -1 when the extra is absent,
        // which counts as a failure and shows a toast.
        if (data != null && requestCode == VIN_RECOG_CODE) {
            String vin_result = data.getStringExtra("vinResult");
            int recogCode = data.getIntExtra("recogCode", -1);
            String vin_thumpath = data.getStringExtra("vinThumbPath");
            String vin_areapath = data.getStringExtra("vinAreaPath");
            if (recogCode == 0) {
                this.setEditText(R.id.et_vinCode, vin_result);
                ImageView iv_pic = getImageView(R.id.iv_pic);
                // The cropped VIN-area image is preferred; when its path is empty, the thumbnail
                // is decoded instead.
                if (!TextUtils.isEmpty(vin_areapath)) {
                    iv_pic.setImageBitmap(BitmapFactory.decodeFile(vin_areapath));
                } else {
                    iv_pic.setImageBitmap(BitmapFactory.decodeFile(vin_thumpath));
                }
            } else {
                this.toast("识别失败");
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_vin_scan;
    }

}
