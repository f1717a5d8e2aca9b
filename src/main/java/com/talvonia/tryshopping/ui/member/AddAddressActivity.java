/*
 * Lets the user create or edit one shipping address, either by typing it or by picking a region or
 * a map point. setView reads the intent extras and prefills the form. The selection screens return
 * their results through onActivityResult, which fills the province, city and region names and
 * codes and the coordinates. OnClick_Sub validates the form and either sends an add or update
 * request through EditTask or hands an edited bean straight back to the caller. The coordinates
 * are shared state: every region change, map pick or typed edit updates them and refreshes the
 * coordinate label.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItemV2;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.AddressManageBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.AddressManageEditRequest;
import com.talvonia.tryshopping.entity.response.mem.AddressManageEditResponse;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.member.GDMapPOISearchActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Bean_address_info;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

public class AddAddressActivity extends XBaseActivity {

    EditText name;
    EditText phone;
    TextView tv_city;
    EditText address;
    ImageView checked;
    LinearLayout ll_checked;
    /**
     * Holds the default-address choice; it is sent as "Y"/"N" in requests and as 1/0 in a locally
     * returned bean.
     */
    private boolean isChecked=false;

    private String memberId;
    private AddressManageBean addressBean;//编辑对象
    private String regionCode;
    private String regionName;
    private String provinceCode;
    private String provinceName;
    private String cityName;
    private String cityCode;
    private String longitude;
    private String latitude;

    /**
     * Caller passes a member id, so a save goes to the server as an add or an update.
     */
    public static Intent createIntent(Context context, AddressManageBean addressBean, String memberId) {
        return new Intent(context, AddAddressActivity.class).putExtra("addressBean", addressBean).putExtra("memberId", memberId);
    }

    /**
     * No member id is passed, so editing an existing bean returns it to the caller instead of
     * calling the server; isHideDefault hides the default toggle.
     */
    public static Intent createIntent(Context context, AddressManageBean addressBean, boolean isHideDefault) {
        return new Intent(context, AddAddressActivity.class).putExtra("addressBean", addressBean).putExtra("isHideDefault", isHideDefault);
    }

    public static Intent createIntent(Context context, AddressManageBean addressBean, String memberId, boolean isShowAsterisk) {
        return new Intent(context, AddAddressActivity.class).putExtra("addressBean", addressBean).putExtra("memberId", memberId).putExtra("isShowAsterisk", isShowAsterisk);
    }

    @Override
    public void setView() {
        addressBean = (AddressManageBean) getIntent().getSerializableExtra("addressBean");
        memberId = getIntent().getStringExtra("memberId");
        boolean isHideDefault = getIntent().getBooleanExtra("isHideDefault", false);
        boolean isShowAsterisk = getIntent().getBooleanExtra("isShowAsterisk", false);
        // A null bean means a new address, and the phone field starts with the logged-in member's
        // number.
        if (addressBean == null) {//新增
            setXTitleBar_CenterText("新增收货地址");
            phone.setText(App.memberPhone);
        } else {//编辑
            // An edit without a member id and with the default toggle still shown gets the same
            // title as the new-address case.
            if (TextUtils.isEmpty(memberId) && !isHideDefault) {
                setXTitleBar_CenterText("新增收货地址");
            } else {
                setXTitleBar_CenterText("编辑收货地址");
            }
            name.setText(addressBean.getName());
            phone.setText(addressBean.getPhone());
            // Region, default flag, street and coordinates are restored only when the bean has a
            // street address; otherwise only the name and phone are prefilled.
            if (!TextUtils.isEmpty(addressBean.getAddress())) {
                this.provinceName = addressBean.getProvinceName();
                this.cityName = addressBean.getCityName();
                this.regionName = addressBean.getRegionName();
                provinceCode = addressBean.getProvinceCode();
                this.cityCode = addressBean.getCityCode();
                this.regionCode = addressBean.getRegionCode();
                tv_city.setText(String.format("%s %s %s", provinceName, cityName, regionName));

                isChecked = addressBean.getIsDefault() == 1;
                checked.setSelected(addressBean.getIsDefault() == 1);
                address.setText(addressBean.getAddress());
                setTextView(R.id.tv_houseNumber, addressBean.houseNumber);
                longitude = addressBean.getYpoint();
                latitude = addressBean.getXpoint();
                updateAddressInfo();
            }
            ll_checked.setVisibility(isHideDefault ? View.GONE : View.VISIBLE);
        }
        // The watcher is added only after the prefill above, so filling in the stored address does
        // not clear the stored coordinates.
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Manual edits invalidate coordinates picked from the map
                if (address.isFocused() && !TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                    longitude = null;
                    latitude = null;
                    updateAddressInfo();
                }
            }
        });
        // The required-field markers are hidden in the layout unless the caller asks for them.
        if (isShowAsterisk) {
            findViewById(R.id.name_asterisk).setVisibility(View.VISIBLE);
            findViewById(R.id.phone_asterisk).setVisibility(View.VISIBLE);
            findViewById(R.id.city_asterisk).setVisibility(View.VISIBLE);
            findViewById(R.id.address_asterisk).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the coordinate label only when both values are present, as "(longitude,latitude)"; if
     * either is empty the label is hidden.
     */
    private void updateAddressInfo() {
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            setVisibility(R.id.tv_addressInfo, View.GONE);
        } else {
            setVisibility(R.id.tv_addressInfo, View.VISIBLE);
            setTextView(R.id.tv_addressInfo, String.format("经纬度（%s,%s）", longitude, latitude));
        }
    }

    /**
     * Request codes 1000 and 10010 tell the two result sources apart in onActivityResult.
     */
    private final int SELECT_CITY = 1000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the form unchanged.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == SELECT_CITY) {
            // The region picker returns up to three levels under the keys "0", "1" and "2"; a
            // missing level keeps its previous name and code.
            Bean_address_info p1 = (Bean_address_info) data.getSerializableExtra("0");
            Bean_address_info c1 = (Bean_address_info) data.getSerializableExtra("1");
            Bean_address_info d1 = (Bean_address_info) data.getSerializableExtra("2");
            if (p1 != null) {
                this.provinceName = p1.name;
                provinceCode = p1.id;
            }
            if (c1 != null) {
                this.cityName = c1.name;
                cityCode = c1.id;
            }
            if (d1 != null) {
                this.regionName = d1.name;
                regionCode = d1.id;
            }
            tv_city.setText(String.format("%s %s %s", provinceName, cityName, regionName));
            // A new region no longer matches the old map point, so the coordinates are cleared and
            // the label hidden.
            longitude = null;
            latitude = null;
            updateAddressInfo();
        } else if (requestCode == CODE_CHOOSE_ADDRESS) {
            // The map search returns the chosen point as JSON under key "0"; an empty or
            // unparsable result is ignored.
            String json_0 = data.getStringExtra("0");
            if (TextUtils.isEmpty(json_0))
                return;
            PoiItemV2 item = XJsonUtils.json2Obj(json_0, PoiItemV2.class);
            if (item == null)
                return;
            provinceName = item.getProvinceName();
            provinceCode = item.getProvinceCode();
            cityName = item.getCityName();
            cityCode = item.getCityCode();
            regionName = item.getAdName();
            regionCode = item.getAdCode();
            tv_city.setText(String.format("%s %s %s", provinceName, cityName, regionName));
            // The street text is set before the coordinates: if the watcher fires here and clears
            // the old point, the new point assigned below is not lost.
            address.setText(item.getTitle());
            // When the point has no location, the coordinates are not replaced by this branch.
            if (item.getLatLonPoint() != null) {
                longitude = String.valueOf(item.getLatLonPoint().getLongitude());
                latitude = String.valueOf(item.getLatLonPoint().getLatitude());
                updateAddressInfo();
            }
        }
    }

    private static final int CODE_CHOOSE_ADDRESS = 10010;

    public void OnClick_selectAddress() {
        api.startActivityForResultSerializable(activity, GDMapPOISearchActivity.class, CODE_CHOOSE_ADDRESS);
    }

    /**
     * The current province, city and region names go to the picker along with the request code.
     */
    public void OnClick_SelectCity() {
        api.startActivityForResultSerializable(activity, XActivity_Address.class,
                SELECT_CITY, provinceName, cityName, regionName);
    }

    public void OnClick_Checked() {
        if (isChecked) {
            isChecked = false;
            checked.setSelected(false);
        } else {
            isChecked = true;
            checked.setSelected(true);
        }
    }

    public void OnClick_Sub() {
        // The checks stop at the first failure: required fields, then phone format, then a street
        // address that is not only spaces.
        if (!Utils.VerifyNotEmptyAndShowToast(name, phone, tv_city, address)) {
            return;
        }

        if (!Utils.isPhone(phone.getText().toString())) {
            toast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(address.getText().toString().trim())) {
            toast("请输入正确的详细地址");
            return;
        }
        // A missing coordinate does not block saving; the user must confirm, and only the positive
        // button goes on to doSubmit.
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            api.createAlertDialog(activity, "当前地址未匹配经纬度，是否确认保存？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        doSubmit();
                    }
                }
            }).show();
        } else {
            doSubmit();
        }

    }

    /**
     * Chooses the save path: a new address is sent as an add request with no id. An edit with no
     * member id is rebuilt from the form and returned as the "address" extra without a network
     * call. Any other edit is sent with the bean's address id.
     */
    private void doSubmit() {
        if (addressBean == null) {//新增
            new EditTask().send();
        } else {//编辑
            if (TextUtils.isEmpty(memberId)) {
                addressBean = new AddressManageBean(name.getText().toString(), phone.getText().toString(),
                        provinceCode, provinceName, cityCode, cityName, regionCode, regionName,
                        address.getText().toString(), getStringByTextView(R.id.tv_houseNumber), longitude, latitude,
                        isChecked ? 1 : 0);
                setResult(RESULT_OK, new Intent().putExtra("address", addressBean));
                finish();
            } else {
                new EditTask(addressBean.getAddressId()).send();
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.member_address_add;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No views are registered for clicks through the base class; the view binder attaches
        // every handler on this screen.
        return new int[0];
    }

    /**
     * Sends one add or update request built from the form as it stands when the request is made.
     */
    private class EditTask extends AsyncHttpTask<AddressManageEditResponse> {

        private String addressId;

        public EditTask(String addressId) {
            this.addressId = addressId;
        }

        public EditTask() {
        }

        @Override
        protected BaseRequest getRequest() {
            return new AddressManageEditRequest(memberId,
                    StringUtil.isNotEmpty(addressId) ? "U" : "A", addressId,
                    name.getText().toString(), phone.getText().toString(), provinceName, cityName, regionName,
                    provinceCode, cityCode, regionCode,
                    address.getText().toString(), getStringByTextView(R.id.tv_houseNumber),
                    longitude, latitude, isChecked ? "Y" : "N");
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(AddressManageEditResponse response) {
            super.onNormal(response);
            // A response that arrives after the screen has begun finishing is ignored, so finish
            // is not called twice.
            if (isFinishing())
                return;
            // Success is reported with no data, so the caller has to reload the list itself to see
            // the saved address.
            setResult(RESULT_OK);
            finish();
        }
    }
}
