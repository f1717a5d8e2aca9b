/*
 * Shows and edits one member's basic profile, identified by the id extra. setView reads the id,
 * the grade-change permission and the super-member flag, then sends MemberDetailTask, whose
 * response fills the text views and the sex, level and super-member rows. Taps open other screens
 * or dialogs, and onActivityResult takes their results and either updates a view, sends
 * MemberEditTask, or calls the grade or staff endpoints. MemberEditTask builds its request from
 * the current name, sex flag and birthday views, and each successful edit, grade or staff change
 * sends MemberDetailTask again so the screen reloads from the server.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.MemberDetailRequest;
import com.talvonia.tryshopping.entity.request.member.MemberEditRequest;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.entity.response.member.MemberEditResponse;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;
import com.talvonia.tryshopping.x_ui.common.TypeList5Activity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_DataLine_type5;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Date;
import java.util.Map;

//会员 基本信息 页面
public class MemberBaseActivity extends XBaseActivity {

    /**
     * Member id from the intent; it is sent with each request this screen makes and passed to the
     * address and invoice-title screens.
     */
    private String id;
    ImageView iv_leve;
    LinearLayout llPhone;
    ImageView sex;
    TextView tvAddress;
    TextView tvBirthday;
    TextView tvCardNo;
    TextView tvNikeName;
    TextView tvPhone;
    TextView tvStaffName;
    TextView tvmName, tv_renzhen, tv_member_lev;
    /**
     * True means female: onNormal sets it for any sex other than "男", and MemberEditTask sends "女"
     * when it is true.
     */
    private boolean isSex;
    TextView tv_titleInfo;
    View ll_member_lev;

    @Override
    public int getContentView() {
        return R.layout.member_base;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are returned here; this screen's click handlers are attached by its view binder
        // instead.
        return new int[0];
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("会员基本信息");
        id = getIntent().getStringExtra("id");
        // The level arrow shows only with the member:grade:change permission, the same check
        // onClick_member_lev makes before opening the grade list.
        iv_leve.setVisibility(Utils.funs("member:grade:change") ? View.VISIBLE : View.GONE);

        // The flag must be read before the detail task is sent, because onNormal uses it to decide
        // whether to fill the super-member rows; it defaults to false when the preference is
        // absent.
        enableSuperMemberMode = XSharePreferencesUtils.getBoolean("SP_member_enableSuperMemberMode", false);
        ll_superMember.setVisibility(enableSuperMemberMode ? View.VISIBLE : View.GONE);

        new MemberDetailTask().send();
    }

    /**
     * Callers pass the member id here, and setView reads it back under the same "id" key.
     */
    public static Intent createIntent(Context context, String id) {
        return new Intent(context, MemberBaseActivity.class).putExtra("id", id);
    }


    /**
     * Loads the member's detail and writes it into the views; it is sent again after each
     * successful edit, so these writes overwrite any local change.
     */
    public class MemberDetailTask extends AsyncHttpTask<MemberDetailResponse> {
        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            return new MemberDetailRequest("memberId", id, null);
        }

        @Override
        public void onNormal(MemberDetailResponse response) {
            // The response can arrive after the user leaves; returning when the activity is
            // finishing avoids writing to views that are being torn down.
            if (isFinishing()) return;
            tvCardNo.setText(String.format("%s", response.getCardNo()));
            tvmName.setText(response.getUserName());
            tvNikeName.setText(response.getNickName());
            // App.memberPhone is a shared static, so other screens can read the phone of the
            // member last loaded here.
            App.memberPhone = response.getPhone();//保存当前会员手机号
            tvPhone.setText(StringUtil.isNotEmpty(response.getPhone()) ? response.getPhone() : "未绑定");
            // Only "男" counts as male; a null, empty or any other value shows the female state.
            // Example: sex "男" gives isSex false and the icon unselected.
            if (StringUtil.isNotEmpty(response.getSex()) && response.getSex().equals("男")) {
                //男
                sex.setSelected(false);
                isSex = false;
            } else {
                //女
                isSex = true;
                sex.setSelected(true);
            }
            tvStaffName.setText(response.getStaffName());
            tvAddress.setText(String.valueOf(response.getAddrQty()));
            tv_titleInfo.setText(String.valueOf(response.invoiceQty));
            tvBirthday.setText(response.getBirthDate());
            tv_renzhen.setText(response.authenticationDate);
            tv_member_lev.setText(response.gradeName);

            if (enableSuperMemberMode) {
                // Status 1 or 2 counts as a super member; a missing superMemberInfo or any other
                // status shows "否" and hides the business staff row. With the flag off, none of
                // these rows change.
                if (response.superMemberInfo == null || (response.superMemberInfo.applyStatus != 1 && response.superMemberInfo.applyStatus != 2)) {
                    tv_superMember.setText("否");
                    ll_businessStaff.setVisibility(View.GONE);
                } else {
                    tv_superMember.setText("是");
                    //[超级会员业务员]
                    setTextView(R.id.tv_businessStaff, response.superMemberInfo.staffName);
                    // The staff edit arrow follows the super:member:update:staff permission, which
                    // onClick_ll_businessStaff checks again before opening the picker.
                    setVisibility(R.id.iv_businessStaff, !Utils.funs("super:member:update:staff") ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * Opens the name editor with the current name; the result returns under request code 1003.
     */
    public void OnClick_Name() {
        startActivityForResult(
                MemberEditActivity.createIntent(this, "name", tvmName.getText().toString()),
                1003);
    }

    public void OnClick_AddManage() {
        startActivity(AddressManageActivity.createIntent(activity, id, "select"));
    }

    public void OnClick_birthday() {
        AlertDialogUtil.showMaxyear(activity, new Date(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so it is shifted by one and padded to two digits,
                // while the day is not padded. Example: 1990, monthOfYear 2, day 5 gives m = 3 and
                // the text "1990-03-5".
                int m = monthOfYear + 1;
                if (m < 10) {
                    tvBirthday.setText(year + "-0" + m + "-" + dayOfMonth);
                } else {
                    tvBirthday.setText(year + "-" + m + "-" + dayOfMonth);
                }
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The birthday edit is sent on each dismiss and uses whatever tvBirthday holds at
                // that moment, whether or not a date was changed.
                new MemberEditTask("birthDate").send();
            }
        });
    }

    /**
     * Flips isSex and the icon's selected state, then sends a "sex" edit; when the edit succeeds,
     * the detail reload sets both again from the server's value.
     */
    public void OnClick_EditSex() {
        if (isSex) {
            sex.setSelected(true);
            isSex = false;
        } else {
            sex.setSelected(false);
            isSex = true;
        }
        new MemberEditTask("sex").send();
    }

    /*设置手机号码Event*/
    public void onClick_phone() {
        // Request code 1001; onActivityResult writes the returned number into tvPhone.
        startActivityForResult(
                BindPhoneActivity.createIntent(
                        this,
                        "绑定手机号",
                        id,
                        null,
                        null
                ),
                1001
        );
    }

    /*发票抬头*/
    public void onClick_titleInfo() {
        api.startActivitySerializable(activity, TitleInfoListActivity.class, false, null, id);
    }

    /*修改会员等级*/
    public void onClick_member_lev() {
        // Does nothing without the member:grade:change permission; with it, the current grade name
        // is passed to the list and the choice returns under 501.
        if (Utils.funs("member:grade:change"))
            api.startActivityForResultSerializable(activity, TypeList5Activity.class, 501, "MemberGrade", tv_member_lev.getText().toString().trim());
    }

    //[超级会员业务员]
    public void onClick_ll_businessStaff() {
        if (Utils.funs("super:member:update:staff"))
            api.startActivityForResultSerializable(activity, SelectGuideActivity.class, 3000);
    }

    private boolean enableSuperMemberMode;
    TextView tv_superMember;
    LinearLayout ll_superMember;  //被控制显示
    LinearLayout ll_businessStaff;  //业务员

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so each case below reads data only after an OK result.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 501:
                // The chosen grade comes back under key "0"; its fid is sent with the member id,
                // and on success the detail is reloaded to show the new grade name.
                Bean_DataLine_type5 bean = (Bean_DataLine_type5) data.getSerializableExtra("0");
                showLoad();
                apii.setMemberGrade(activity, bean.fid, id, new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> listBeanMap) {
                        hideLoad();
                        new MemberDetailTask().send();
                    }

                    @Override
                    public void failed(String code, String msg) {
                        hideLoad();
                        toast(msg);
                    }
                });
                break;
            case 1001:
                //更新(绑定手机号)
                String phone = data.getStringExtra("data");
                // Only the text view changes; no edit request is sent for the phone from here.
                tvPhone.setText(phone);
                break;
            case 1003:
                //更新[会员名称]
                String mName = data.getStringExtra("data");
                // The name view is set before MemberEditTask runs, because its request reads the
                // name from tvmName.
                tvmName.setText(mName);
                new MemberEditTask("userName").send();
                break;
            case 3000://[超级会员业务员]选择
                // This local id is the chosen staff id and shadows the member id field; an empty
                // id means nothing was picked, and no request is made.
                String id = data.getStringExtra("id");
                if (!TextUtils.isEmpty(id)) {
                    doUpdateBusinessStaff(id);
                }
                break;
        }
    }

    //更新-[超级会员-业务员]
    private void doUpdateBusinessStaff(String id_staff) {
        showLoad();
        // Sends the member id field together with the picked staff id; success reloads the detail
        // to show the new staff name, and failure shows the server message.
        apii.doUpdateBusinessStaff(activity, id, id_staff, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> listBeanMap) {
                hideLoad();
                new MemberDetailTask().send();
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * 编辑
     */
    public class MemberEditTask extends AsyncHttpTask<MemberEditResponse> {

        /**
         * Names the field being edited; this screen passes "birthDate", "sex" or "userName".
         */
        private String type;

        public MemberEditTask(String type) {
            this.type = type;
        }

        @Override
        public void onNormal(MemberEditResponse response) {
            // After the base handling, the detail is reloaded so the views reflect what the server
            // stored.
            super.onNormal(response);
            new MemberDetailTask().send();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            // Every edit carries the name, sex and birthday currently shown, whatever type is, so
            // the views must already hold the new value when the task is sent.
            MemberEditRequest request = new MemberEditRequest(id,
                    tvmName.getText().toString(),
                    (isSex ? "女" : "男"),
                    tvBirthday.getText().toString(),
                    type);
            return request;
        }
    }
}
