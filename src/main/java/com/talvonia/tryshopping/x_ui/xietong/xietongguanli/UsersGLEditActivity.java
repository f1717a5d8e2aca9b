/*
 * Form that either creates a user or edits one, chosen by the string in extra "0". In edit mode it
 * parses the detail JSON from extra "1", prefills the inputs and asynchronously loads the user's
 * current departments into three lists. The department picker replaces the shown selection and the
 * id list sent on save. Saving checks that the login name and user name are filled, then sends
 * every field through `apii.userGLEdit`, with a null fid when no detail was loaded.
 */
package com.talvonia.tryshopping.x_ui.xietong.xietongguanli;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Switch;

import androidx.annotation.Nullable;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.MultipleBuMenListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_getuuid;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Bean_chuku_bumenList;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Bean_DataLine_userGLDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Bean_company_bumen;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Response_UsersGLDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Response_UsersGLEdit;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Response_getAccountBuMenList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UsersGLEditActivity extends XBaseActivity {

    /**
     * Mode string compared by value; only "新增" and "编辑" set a title, and any other value leaves
     * the form unfilled.
     */
    String tag;

    /**
     * Null in add mode or when no JSON arrived; saving uses this to send a null fid.
     */
    Bean_DataLine_userGLDetail DataLine;

    Switch sw_status;

    /**
     * Departments currently shown; serialized into the picker request so existing choices carry
     * over.
     */
    private List<Bean_chuku_bumenList> selectList = new ArrayList<>();
    /**
     * Department ids sent on save; rebuilt from every load and every picker result.
     */
    private List<String> companyDepartmentIds = new ArrayList<>();
    private List<String> delStaffCompDepartIds = new ArrayList<>();//修改部门用的
    /**
     * Drives `uiSex` and the value sent on save ("男" when true, "女" when false); defaults to true.
     */
    boolean isMan = true;

    @Override
    public int getContentView() {
        return R.layout.a_activity_users_gl_edit;
    }

    @Override
    public void setView() {
        this.tag = getIntent().getStringExtra("0");

        setXTitleBar_RightText("保存");
        setXTitleBar_RightTextColor(R.color.talvonia_color_4);

        sw_status = (Switch) getItemView(R.id.sw_status);
        // Starts unchecked, so a new user is saved with status 0 unless the switch is turned on.
        sw_status.setChecked(false);

        setTextView(R.id.tv_yuangong, LoginManager.getUserName());

        // Exact string comparison; the two branches set the title and, for editing, the prefilled
        // values.
        if (tag.equals("新增")) {
            setXTitleBar_CenterText("新增用户");
            isMan = true;
            uiSex();
        } else if (tag.equals("编辑")) {
            setXTitleBar_CenterText("编辑用户");
            // With an empty or missing JSON nothing is prefilled and `DataLine` stays null, so
            // saving behaves like an add.
            String json = getIntent().getStringExtra("1");
            if (!TextUtils.isEmpty(json)) {
                Response_UsersGLDetail usersGlDetail = XJsonUtils.json2Obj(json, Response_UsersGLDetail.class);
                DataLine = usersGlDetail.DataLine;

                if (DataLine != null) {
                    // The request is started before the fields are filled; its callback fills
                    // `tv_bumen` and the lists later.
                    getAccountBuMenList();
                    setEditText(R.id.et_loginname, DataLine.userCode);
                    setEditText(R.id.et_uname, DataLine.userName);
                    setEditText(R.id.et_bianhao, DataLine.staffCode);
                    setTextView(R.id.tv_riqi, DataLine.entryTime);
                    setEditText(R.id.et_remark, DataLine.remark);
                    // Any value other than "女" is shown as male.
                    if (DataLine.sex.equals("女")) {
                        isMan = false;
                    } else {
                        isMan = true;
                    }
                    uiSex();

                    if (DataLine.isGroupActive == 0) {//0停用，1启用
                        sw_status.setChecked(false);
                    } else {
                        sw_status.setChecked(true);
                    }
                }

            }
        }

    }

    private void getAccountBuMenList() {
        showLoad();
        // Reached only from the edit branch after `DataLine` was checked non-null, so
        // `DataLine.fid` is available.
        apii.getAccountBuMenList(activity, DataLine.fid, new XResponseListener2<Response_getAccountBuMenList>() {
            @Override
            public void succeed(Response_getAccountBuMenList response, Map<String, String> headers) {
                hideLoad();
                // The lists are cleared only when departments come back; an empty result keeps
                // them as they were, which is empty after creation.
                if (response.data != null && response.data.content != null && response.data.content.size() > 0) {
                    companyDepartmentIds.clear();
                    selectList.clear();
                    delStaffCompDepartIds.clear();

                    StringBuilder sb = new StringBuilder();
                    List<Bean_company_bumen> content = response.data.content;
                    Bean_chuku_bumenList bean;
                    for (int i = 0; i < content.size(); i++) {
                        if (i != 0) {
                            sb.append(",");
                        }
                        sb.append(content.get(i).companyDepartmentName);
                        bean = new Bean_chuku_bumenList();
                        bean.id = content.get(i).companyDepartmentId;
                        bean.name = content.get(i).companyDepartmentName;
                        bean.code = content.get(i).companyDepartmentCode;
                        selectList.add(bean);
                        // Stores the link record's own id (`content.id`), not the department id,
                        // which goes into `companyDepartmentIds`.
                        delStaffCompDepartIds.add(content.get(i).id);
                        companyDepartmentIds.add(bean.id);
                    }
                    setTextView(R.id.tv_bumen, sb.toString());
                }
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * Renders `isMan`: the selected option gets the `d_xuanzhong` icon and #333333 text, the other
     * gets `d_weixuanzhong` and #666666.
     */
    private void uiSex() {
        if (isMan) {
            setImageView(R.id.iv_select_man, R.mipmap.d_xuanzhong);
            setImageView(R.id.iv_select_women, R.mipmap.d_weixuanzhong);
            getTextView(R.id.tv_select_man).setTextColor(Color.parseColor("#333333"));
            getTextView(R.id.tv_select_women).setTextColor(Color.parseColor("#666666"));
        } else {
            setImageView(R.id.iv_select_man, R.mipmap.d_weixuanzhong);
            setImageView(R.id.iv_select_women, R.mipmap.d_xuanzhong);
            getTextView(R.id.tv_select_man).setTextColor(Color.parseColor("#666666"));
            getTextView(R.id.tv_select_women).setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.layout_select_man, R.id.layout_select_women, R.id.tv_riqi, R.id.tv_auto_create, R.id.layout_bumen};
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_bumen:
                // Opens the picker with request code 10010, passing the mode, `true` and the
                // current selection as JSON; the choice comes back in `onActivityResult`.
                api.startActivityForResultSerializable(activity, MultipleBuMenListActivity.class, 10010, tag, true, XJsonUtils.obj2String(selectList));
                break;
            case R.id.x_titlebar_right_tv:
                // Only login name and user name are required; number, date, remark and departments
                // may be empty.
                if (TextUtils.isEmpty(getStringByEditText(R.id.et_loginname))) {
                    toast("请输入登录名.");
                    return;
                }
                if (TextUtils.isEmpty(getStringByEditText(R.id.et_uname))) {
                    toast("输入用户姓名.");
                    return;
                }
                showLoad();
                // Departments are sent twice: the current id set and the link ids loaded in edit
                // mode; the picker never changes the link ids.
                apii.userGLEdit(activity
                        , DataLine == null ? null : DataLine.fid
                        , getStringByEditText(R.id.et_loginname)
                        , getStringByEditText(R.id.et_uname)
                        , getStringByEditText(R.id.et_bianhao)
                        , isMan ? "男" : "女"
                        , sw_status.isChecked() ? 1 : 0
                        , getTextView(R.id.tv_riqi).getText().toString().trim()
                        , getStringByEditText(R.id.et_remark)
                        , companyDepartmentIds
                        , delStaffCompDepartIds
                        , new XResponseListener<Response_UsersGLEdit>() {
                            @Override
                            public void succeed(Response_UsersGLEdit response) {
                                hideLoad();
                                // Runs only when the save succeeds; a failure keeps the form open
                                // and shows the message.
                                api.startActivityWithResultSerializable(activity);
                            }

                            @Override
                            public void failed(int code, String message) {
                                hideLoad();
                                toast(message);
                            }
                        });
                break;
            case R.id.layout_select_man:
                isMan = true;
                uiSex();
                break;
            case R.id.layout_select_women:
                isMan = false;
                uiSex();
                break;

            case R.id.tv_auto_create:
                showLoad();
                // Fills the staff number with the `tableUniqueNo` of the response; the fixed
                // arguments go to the request as they stand.
                apii.getuuid(activity, 6, "US", "usenamekey", "usename", new XResponseListener<Response_getuuid>() {
                    @Override
                    public void succeed(Response_getuuid response) {
                        hideLoad();
                        setEditText(R.id.et_bianhao, response.tableUniqueNo);
                    }

                    @Override
                    public void failed(int code, String message) {
                        hideLoad();
                        toast(message);
                    }
                });
                break;
            case R.id.tv_riqi:
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        datePicker.getYear();
                        datePicker.getMonth();
                        datePicker.getDayOfMonth();

                        // The picker's month is zero-based, so 1 is added. Month and day are
                        // zero-padded; for example, month index 2 and day 5 become "03" and "05".
                        String datestr = i + "-"
                                + (i1 + 1 < 10 ? "0" + (i1 + 1) : i1 + 1)
                                + "-" + (i2 < 10 ? "0" + i2 : i2);
                        getTextView(R.id.tv_riqi).setText(datestr);
                    }
                });
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10010:
                // A missing result intent is ignored and the previous selection stays.
                if (data != null) {
                    String json = data.getStringExtra("0");
                    // The picker returns its selection as a JSON list in extra "0".
                    List<Bean_chuku_bumenList> temp = XJsonUtils.jsonToListX(json, Bean_chuku_bumenList.class);

                    selectList.clear();
                    selectList.addAll(temp);

                    // Replaces only the ids to send; `delStaffCompDepartIds` keeps the ids loaded
                    // at start.
                    handleBuMen(temp);

                    StringBuilder sb = new StringBuilder();
                    // Comma-joins the chosen names; an empty selection sets `tv_bumen` to an empty
                    // string.
                    for (int i = 0; i < temp.size(); i++) {
                        if (i != 0) {
                            sb.append(",");
                        }
                        sb.append(temp.get(i).name);
                    }
                    setTextView(R.id.tv_bumen, sb.toString());
                }
                break;

        }
    }

    /**
     * Rebuilds `companyDepartmentIds` from the picker result in its order, keeping any duplicates
     * it contains.
     */
    private void handleBuMen(List<Bean_chuku_bumenList> temp) {
        companyDepartmentIds.clear();

        for (Bean_chuku_bumenList item : temp) {
            companyDepartmentIds.add(item.id);
        }
    }
}
