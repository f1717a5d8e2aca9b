/*
 * Edits one delivery address held in item and returns it to the caller as a result. Intent extra
 * "0" picks the mode. The exact text "添加收货地址" starts a new address, with the area optionally taken
 * from a company-address JSON in extra "3". Any other value edits the Bean_AddressInfo_GYS passed
 * in extra "1". Tapping the area opens XActivity_Address, whose reply updates item's names. The
 * submit button copies the form fields into item and finishes with it.
 */
package com.talvonia.tryshopping.x_ui.baojia;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.member.XActivity_Address;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Bean_AddressInfo_GYS;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Bean_companyAddrInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Bean_address_info;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

public class BaojiaAddressEditActivity extends XBaseActivity {
    /**
     * Extra "2", true by default; when it is false the area text is greyed out and gets no click
     * listener.
     */
    boolean canChangeArea;
    /**
     * The address being built or edited; the default toggle and the area picker change it
     * directly, and the text fields are copied in on submit.
     */
    Bean_AddressInfo_GYS item;

    private String tag;

    @Override
    public void setView() {
        tag = getIntent().getStringExtra("0");
        // A missing extra becomes "", so the equals check below cannot throw and falls through to
        // edit mode.
        if (TextUtils.isEmpty(tag)) {
            tag = "";
        }

        if (tag.equals("添加收货地址")) {
            setXTitleBar_CenterText("添加收货地址");
            canChangeArea = getIntent().getBooleanExtra("2", true);
            String memberJson = getIntent().getStringExtra("3");
            item = new Bean_AddressInfo_GYS();
            // Only the three area names are copied from the JSON. They are joined with no
            // separator, e.g. "广东省" + "深圳市" + "南山区" becomes "广东省深圳市南山区".
            if (!TextUtils.isEmpty(memberJson)) {
                Bean_companyAddrInfo memberInfo = XJsonUtils.json2Obj(memberJson, Bean_companyAddrInfo.class);
                item.provinceName = memberInfo.provinceName;
                item.cityName = memberInfo.cityName;
                item.regionName = memberInfo.regionName;
                setTextView(R.id.tv_diqu, item.provinceName + item.cityName + item.regionName);
            }
        } else {
            setXTitleBar_CenterText("修改收货信息");
            // In edit mode item comes entirely from extra "1"; initIntent then fills the form from
            // it.
            item = (Bean_AddressInfo_GYS) getIntent().getSerializableExtra("1");
            canChangeArea = getIntent().getBooleanExtra("2", true);

            initIntent();
        }

        if (canChangeArea) {
            getTextView(R.id.tv_diqu).setTextColor(Color.parseColor("#333333"));
            // The area opens the picker only when it may be changed; otherwise it stays as plain
            // text.
            setViewOnClickListener(getTextView(R.id.tv_diqu));
        } else {
            getTextView(R.id.tv_diqu).setTextColor(Color.parseColor("#999999"));
        }
    }

    private void initIntent() {
        setTextView(R.id.tv_diqu, item.provinceName + item.cityName + item.regionName);
        setEditText(R.id.tv_address, item.conAddress);
        setEditText(R.id.tv_name, item.consignee);
        setEditText(R.id.tv_phone, item.consiPhone);

        setVisibility(R.id.ll_receiveNetName,View.VISIBLE);
        // The receiving network name is shown only in edit mode, with "无" when it is empty.
        setTextView(R.id.tv_receiveNetName, TextUtils.isEmpty(item.receiveNetName) ? "无" : item.receiveNetName);

        // Only allowEdit == 1 unlocks the detail address; any other value shows it greyed and
        // read-only.
        if (item.allowEdit==1){
            getEditText(R.id.tv_address).setEnabled(true);
            getEditText(R.id.tv_address).setTextColor(Color.parseColor("#333333"));
        }else {
            getEditText(R.id.tv_address).setEnabled(false);
            getEditText(R.id.tv_address).setTextColor(Color.parseColor("#999999"));
        }
        uiDefalut();
    }

    private void uiDefalut() {
        if (item.isDefault == 1) {
            setImageView(R.id.iv_checked, R.mipmap.jizhumima_hight);
        } else {
            setImageView(R.id.iv_checked, R.mipmap.jizhumima_normal);
        }
    }


    @Override
    public int getContentView() {
        return R.layout.a_activity_baojia_address_edit;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.tv_submit,
                R.id.layout_setdefault,
        };
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_setdefault:
                // Toggle: 0 becomes 1, and any other value, including 1, becomes 0.
                if (item.isDefault == 0) {
                    item.isDefault = 1;
                } else {
                    item.isDefault = 0;
                }

                uiDefalut();

                break;
            case R.id.tv_diqu:
                // Passes the current names so the picker can start from them; the reply comes back
                // under request code 1000.
                api.startActivityForResultSerializable(activity, XActivity_Address.class,
                        1000, item.provinceName, item.cityName, item.regionName);
                break;
            case R.id.tv_submit:
                // Only name, phone and detail address are read at submit; the area and the default
                // flag are already on item.
                item.consignee = getStringByEditText(R.id.tv_name);
                item.consiPhone = getStringByEditText(R.id.tv_phone);
                item.conAddress = getStringByEditText(R.id.tv_address);

                api.startActivityWithResultSerializable(activity, item);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves item unchanged.
        if (resultCode != RESULT_OK) return;

        if (requestCode == 1000) {
            Bean_address_info province = (Bean_address_info) data.getSerializableExtra("0");
            Bean_address_info city = (Bean_address_info) data.getSerializableExtra("1");
            Bean_address_info region = (Bean_address_info) data.getSerializableExtra("2");

            // Each level is replaced only if it was returned, so a partial pick keeps the other
            // existing names.
            if (province != null) item.provinceName = province.name;
            if (city != null) item.cityName = city.name;
            if (region != null) item.regionName = region.name;

            setTextView(R.id.tv_diqu, item.provinceName + item.cityName + item.regionName);
        }
    }

}
