/*
 * Shows one user's details and lets the user open the edit screen for that record. The list row
 * passed in extra "0" supplies the fid used by every request. On `setView` the popup menu is built
 * first, then `update` loads the detail, stores it as JSON in `jsonEdit`, fills the views and
 * chains the department request. `jsonEdit` is passed to the edit screen and is broadcast with the
 * fid when leaving. An OK result for request 333 reloads everything.
 */
package com.talvonia.tryshopping.x_ui.xietong.xietongguanli;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Bean_DataLine_userGLDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Bean_DataLine_userGLLIst;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Bean_company_bumen;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Response_UsersGLDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Response_getAccountBuMenList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UsersGLDetailActivity extends XBaseActivity {


    /**
     * Row received from the list screen; `update`, `getAccountBuMenList` and both exit paths read
     * `item.fid` without a null check, so the extra must be present.
     */
    Bean_DataLine_userGLLIst item;

    PopupWindow topPopWindow;//菜单窗口
    RecyclerView listview_pop;
    /**
     * Backing list shared with the popup adapter; after changing it the adapter must be notified,
     * as `setView` does.
     */
    List<String> list_pop = new ArrayList<>();
    XRecyclerViewHelper helper;


    @Override
    public int getContentView() {
        return R.layout.a_activity_users_gl_detail;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public int initTheme() {
        return R.style.x_AppTheme_background_f8f8f8;
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("用户详情");
        item = (Bean_DataLine_userGLLIst) getIntent().getSerializableExtra("0");

        // Must run before the lines below, because `helper` is only created inside `initPop` and
        // `helper.adapter` is used right after.
        initPop();
        setXTitleBar_RightImage(R.mipmap.more);

        // Clearing first keeps the menu at exactly one entry if `setView` runs again.
        list_pop.clear();
        list_pop.add("编辑");
        helper.adapter.notifyDataSetChanged();


        update();
    }

    private void initPop() {
        // The popup gets a width of `App.menu_pop_listview_width` converted from dp to px, a
        // wrap-content height and a fully transparent background drawable.
        View inflate = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = (RecyclerView) inflate.findViewById(R.id.listView_menu_pop);
        topPopWindow = api.createPopupWindow(inflate, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")), false, true);

        // The helper binds `list_pop` to the popup's RecyclerView through this adapter and lays it
        // out as a vertical linear list.
        helper = new XRecyclerViewHelper(activity, listview_pop,
                new XAdapter_RecyclerView(list_pop,
                        R.layout.d_listview_orderdetail_menu_pop, null
                        , new XAdapterListener_RecyclerView_ListView() {
                    @Override
                    public void onItemClick(XViewHolder_RecyclerView_ListView holder, View childAtView, int position) {
                        String name = list_pop.get(position);

                        // The popup is dismissed before branching, so it is closed whichever entry
                        // was tapped.
                        topPopWindow.dismiss();
                        // Matches by label text, so this string must equal the one added in
                        // `setView`.
                        if (name.equals("编辑")) {
                            // The edit screen fills its fields only from a non-empty JSON. If no
                            // detail load has succeeded yet, `jsonEdit` is null and the form opens
                            // blank.
                            api.startActivityForResultSerializable(activity, UsersGLEditActivity.class, 333, "编辑", jsonEdit);
                        }


                    }

                    @Override
                    public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                        holder.setTextView(R.id.tv_name, list_pop.get(position));
                        // The divider is hidden under the last row only; with the single entry
                        // used here, it is hidden.
                        if (position == list_pop.size() - 1) {
                            holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                        } else {
                            holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                        }
                    }
                }))
                .setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);

    }

    /**
     * JSON of the last successful detail response; stays null until the first load succeeds.
     */
    String jsonEdit;

    private void update() {
        showLoad();
        apii.userGLDetail(activity, item.fid, new XResponseListener<Response_UsersGLDetail>() {
            @Override
            public void succeed(Response_UsersGLDetail response) {


                hideLoad();
                // Serialized before the views are filled so the edit screen and the broadcast
                // always get the latest response.
                jsonEdit = XJsonUtils.obj2String(response);
                handlerResponse(response);

                // Departments are requested only after the detail succeeds, so a failed detail
                // load leaves `tv_bumen` as it was.
                getAccountBuMenList();
            }

            @Override
            public void failed(int code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    private void handlerResponse(Response_UsersGLDetail response) {
        Bean_DataLine_userGLDetail dataline = response.DataLine;
        // A null `DataLine` leaves every view unchanged.
        if (dataline != null) {
            setTextView(R.id.tv_orderName, dataline.userName + "(" + dataline.userCode + ")");
            setTextView(R.id.tv_creater, dataline.createName);
            setTextView(R.id.tv_createTime, dataline.createDate);
            setVisibility(R.id.iv_sex_0, View.VISIBLE);
            if (dataline.sex.equals("女")) {
                setImageView(R.id.iv_sex_0, R.mipmap.sex_women);
            } else {
                setImageView(R.id.iv_sex_0, R.mipmap.sex_men);
            }
            setTextView(R.id.tv_remark, dataline.remark);
            setTextView(R.id.tv_bianhao, dataline.staffCode);
            setTextView(R.id.tv_riqi, dataline.entryTime);
            // Only 0 maps to "停用"; any other value, for example 1 or 2, shows "启用".
            setTextView(R.id.tv_status, dataline.isGroupActive == 0 ? "停用" : "启用");

            setTextView(R.id.tv_uname, dataline.userName);
            setTextView(R.id.tv_loginname, dataline.userCode);
        }
    }

    private void getAccountBuMenList() {
        showLoad();
        apii.getAccountBuMenList(activity, item.fid, new XResponseListener2<Response_getAccountBuMenList>() {
            @Override
            public void succeed(Response_getAccountBuMenList response, Map<String, String> headers) {
                hideLoad();
                // A null or empty list leaves the previous department text in place, even after a
                // reload.
                if (response.data != null && response.data.content != null && response.data.content.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    List<Bean_company_bumen> content = response.data.content;
                    // Comma-joins the names; for names A, B and C this produces "A,B,C" with no
                    // trailing comma.
                    for (int i = 0; i < content.size(); i++) {
                        if (i != 0) {
                            sb.append(",");
                        }
                        sb.append(content.get(i).companyDepartmentName);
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

    @Override
    public void onBackPressed() {
        // Sends the fid together with the current `jsonEdit`, which is null if no detail load
        // succeeded, before the normal back handling.
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_usersGL_list, item.fid, jsonEdit);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The more icon drops the popup menu below itself.
            case R.id.x_titlebar_right_iv:
                topPopWindow.showAsDropDown(view);
                break;
            // The title bar back icon sends the same broadcast as `onBackPressed` and then
            // finishes.
            case R.id.x_titlebar_left_iv:
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_usersGL_list, item.fid, jsonEdit);
                finish();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results count; request 333 reloads both the detail and the departments.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 333:
                update();
                break;

        }
    }
}
