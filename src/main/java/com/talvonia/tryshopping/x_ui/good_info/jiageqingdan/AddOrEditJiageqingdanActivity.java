/*
 * Form that adds or edits a price list (the titles read 价格清单), holding a name and an on/off
 * switch. setView reads an optional serialized item from intent extra "0"; if it is present, the
 * screen prefills the fields and goes into edit mode. On submit, a non-empty name is required. It
 * then calls updateSalePriceList or addJiageqingdan with the switch as 1 or 0 and the company id.
 * On success it sends an app-scoped broadcast and finishes.
 */
package com.talvonia.tryshopping.x_ui.good_info.jiageqingdan;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Bean_DataLine_jiageqingdan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

import org.apache.http.util.TextUtils;

public class AddOrEditJiageqingdanActivity extends XBaseActivity {

    /**
     * Its checked state is sent as 1 and unchecked as 0 on submit.
     */
    SwitchCompat mSwitch;
    String userId;
    /**
     * Null in add mode; a non-null value sends submit down the update path.
     */
    Bean_DataLine_jiageqingdan item;

    @Override
    public int getContentView() {
        return R.layout.a_activity_add_jiageqingdan;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_userName};
    }

    @Override
    public void setView() {
        setTextView(R.id.tv_userName, LoginManager.getUserName());
        userId = PreferenceUtil.getString("fid");

        mSwitch = findViewById(R.id.iv_status);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        item = (Bean_DataLine_jiageqingdan) getIntent().getSerializableExtra("0");
        if (item != null) {
            setEditText(R.id.et_qingdan_name, item.priceName);
            // A state of 0 leaves the switch off and any other value turns it on; submit writes
            // back only 1 or 0.
            mSwitch.setChecked(item.state != 0);

            setXTitleBar_CenterText("编辑价格清单");
        } else {
            setXTitleBar_CenterText("新增价格清单");
        }

        // The common bottom bar is inflated into the footer, and its submit button is routed to
        // this activity's onClick.
        View v = api.getView(activity, R.layout.common_bottombar);
        v.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_xFooterBar.addView(v);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_submit: {
                // This is Apache's TextUtils, which checks only for null or zero length, so a name
                // made only of spaces passes.
                if (TextUtils.isEmpty(getStringByEditText(R.id.et_qingdan_name))) {
                    toast("请输入清单名称");
                    return;
                }
                // Every success and failure callback below calls hideLoad, which closes this
                // loading indicator.
                showLoad();
                if (item != null) {
                    // The id sent for the update comes from the stored "SP_JiageQingdanDetailId"
                    // preference, not from item, so it targets whatever id was last saved there.
                    apii.updateSalePriceList(activity, XSharePreferencesUtils.getString("SP_JiageQingdanDetailId"),
                            getStringByEditText(R.id.et_qingdan_name), mSwitch.isChecked() ? 1 : 0,
                            LoginManager.getCompanyId(),
                            new XResponseListener2<BaseResponse_Reabam>() {
                                @Override
                                public void succeed(BaseResponse_Reabam response, Map<String, String> responseHeader) {
                                    hideLoad();
                                    // The broadcast carries the new name and the 1/0 state as
                                    // serializable extras under the detail-update action.
                                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_jiageqingdanDetail, getStringByEditText(R.id.et_qingdan_name), mSwitch.isChecked() ? 1 : 0);
                                    finish();
                                }

                                @Override
                                public void failed(String errCode, String errInfo) {
                                    hideLoad();
                                    toast(errInfo);
                                }
                            });
                } else {
                    apii.addJiageqingdan(activity, getStringByEditText(R.id.et_qingdan_name), mSwitch.isChecked() ? 1 : 0,
                            LoginManager.getCompanyId(),
                            new XResponseListener2<BaseResponse_Reabam>() {
                                @Override
                                public void succeed(BaseResponse_Reabam response, Map<String, String> responseHeader) {
                                    hideLoad();
                                    // The add path sends the list-update action with no payload.
                                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_jiageqingdanList);
                                    finish();
                                }

                                @Override
                                public void failed(String errCode, String errInfo) {
                                    hideLoad();
                                    toast(errInfo);
                                }
                            });
                }
                break;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request 3000 returns an "id" and a "name": the id replaces userId, and the name is shown
        // in the user label.
        if (requestCode == 3000) {
            userId = data.getStringExtra("id");
            setTextView(R.id.tv_userName, data.getStringExtra("name"));
        }
    }
}
