/*
 * Shows the detail of one live-code promotion task, identified by the id passed in extra "0", and
 * lets the user finish it with a remark. setView prepares the popup menu before requesting the
 * detail, because the detail handler rebuilds the menu items and refreshes the popup adapter.
 * Completing goes through RemarkActivity with request code 100. Its remark is sent to the server,
 * and the detail is then fetched again, which redraws the page and the menu. The share icon hands
 * the poster URL and person id from the last detail to SharezhibomaActivity.
 */
package com.talvonia.tryshopping.x_ui.renwu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Bean_Data_renwuDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Response_renwuDetail;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 直播码推广详情
 */
public class ZhibomaDetailActivity extends XBaseActivity {

    @Override
    public int getContentView() {
        return R.layout.a_activity_zhiboma_detail;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.iv_share};
    }


    @Override
    public void setView() {
        id = getIntent().getStringExtra("0");
        setXTitleBar_CenterText("直播码推广");
        initTopBar();
        // initPop must run before getTGDetail, since handleRWDetail calls helper.adapter.
        initPop();
        getTGDetail();
    }

    String sharePhotoURL;
    String liveCodePersonId;

    //获取直播码推广详情
    private void getTGDetail() {
        showLoad();
        apii.getZhibomaDetail(activity, id, new XResponseListener2<Response_renwuDetail>() {
            @Override
            public void succeed(Response_renwuDetail response, Map<String, String> headers) {
                hideLoad();
                // When response.data is null, handleRWDetail leaves the page unchanged.
                handleRWDetail(response.data);
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    private void handleRWDetail(Bean_Data_renwuDetail data) {
        if (data != null) {
            //微信分享预览图
            sharePhotoURL = data.url;
            liveCodePersonId = data.liveCodePersonId;
            XGlideUtils.loadImage_fitCenter(activity, sharePhotoURL, getImageView(R.id.iv_haibao), R.mipmap.default_square, R.mipmap.default_square);

            //推广单号
            //状态名
            //状态背景
            //创建人
            //创建日期
            setTextView(R.id.tv_orderName, data.taskCode);
            setTextView(R.id.tv_orderStatus, data.personStatusName);
            setVisibility(R.id.tv_orderStatus, View.VISIBLE);
            // The text color is derived from the status name through apii.getStatusColor and
            // parsed with Color.parseColor.
            getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(apii.getStatusColor(data.personStatusName)));
            setTextView(R.id.tv_creater, data.createName);
            setTextView(R.id.tv_createTime, data.createDate);

            //任务标题
            //开始日期
            //结束日期
            //推广时长
            //任务介绍
            //任务反馈
            setTextView(R.id.tv_rwName, data.taskName);
            setTextView(R.id.tv_rwDateStart, data.startTime);
            setTextView(R.id.tv_rwDateEnd, data.endTime);
            // effectiveDuration is shown in minutes by appending 分钟.
            setTextView(R.id.tv_tgDate, data.effectiveDuration + "分钟");
            setTextView(R.id.tv_rwInfo, data.remark);
            setTextView(R.id.tv_remark, data.completeRemark);

            //状态码为2时隐藏右侧更多菜单，否则提供“完成”操作
            list_pop.clear();
            if ("2".equalsIgnoreCase(data.personStatusCode)) {
                setXTitleBar_HideRight();
            } else {
                setXTitleBar_RightImage(R.mipmap.more);
                list_pop.add("完成");
            }
            // The adapter is refreshed in both branches, so the popup reflects the cleared or
            // refilled list.
            helper.adapter.notifyDataSetChanged();
        }
    }


    PopupWindow topPopWindow;
    RecyclerView listview_pop;
    XRecyclerViewHelper helper;
    List<String> list_pop = new ArrayList<>();

    private void initPop() {
        View view = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = (RecyclerView) view.findViewById(R.id.listView_menu_pop);
        // The popup uses the app-wide menu width converted from dp, wraps its height and has a
        // fully transparent background.
        topPopWindow = api.createPopupWindow(view, api.dp2px(App.menu_pop_listview_width),
                ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);
        helper = new XRecyclerViewHelper(activity, listview_pop, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder, View view, int position) {
                String name = list_pop.get(position);
                // The popup is dismissed before acting on the choice. 完成 opens the remark screen
                // with request code 100, which onActivityResult handles.
                topPopWindow.dismiss();
                if (name.equals("完成")) {
                    //打开备注界面
                    api.startActivityForResultSerializable(activity, RemarkActivity.class, 100, "直播码推广");
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView viewHolder, int position) {
                viewHolder.setTextView(R.id.tv_name, list_pop.get(position));
                // Only the last row hides its divider. The other rows set it visible again
                // explicitly, because row views can be reused.
                if (position == list_pop.size() - 1) {
                    //最后一条不要分割线
                    viewHolder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                } else {
                    viewHolder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                }
            }
        }));

        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_share:
                // The two values go out in the order SharezhibomaActivity reads them, extras "0"
                // and "1". Before the first detail arrives, both are null.
                startActivityWithAnim(SharezhibomaActivity.class, false, sharePhotoURL, liveCodePersonId);
                break;
            case R.id.x_titlebar_right_iv:
                // The right title bar icon opens the menu just below itself. handleRWDetail sets
                // that icon only when the status code is not 2.
                topPopWindow.showAsDropDown(v);
                break;
        }
    }

    /**
     * 初始化状态栏
     */
    private void initTopBar() {
    }

    private String id;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //完成备注回调
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    String remark = data.getStringExtra("0");
                    showLoad();
                    apii.completeZhiboma(activity, id, remark, new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                            hideLoad();
                            toast("操作成功");
                            // After success the detail is reloaded, so the status, remark and menu
                            // reflect the completed task.
                            getTGDetail();
                        }

                        @Override
                        public void failed(String errCode, String errMsg) {
                            hideLoad();
                            toast(errMsg);
                        }
                    });
                    break;
            }
        }
    }

}
