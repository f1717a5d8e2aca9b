/*
 * Builds or edits an order template from goods the user picks on other screens. The picked goods
 * live in a shared selection list stored under the tag string; this screen only reads that list,
 * counts it and, on save, turns it into template lines. Adding and reviewing goods happen in other
 * screens launched with the same tag, and a broadcast from them makes this screen recount. After a
 * successful save, the selection list under the tag is cleared and the template list screen is
 * opened.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.template;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_TuiHuoBaojiaActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban.Bean_dingHuo_template_good_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

/**
 * 新增订货模板
 */
public class AddDingHuoTemplateActivity extends XBaseActivity {

    /**
     * Template id from intent extra "0". It is empty for a new template and set when editing, and
     * it is passed unchanged to the save call.
     */
    private String id;
    /**
     * Number of selected spec lines, recomputed by updateBottomUI. The save button refuses to
     * submit while it is zero or less.
     */
    private int total;

    private TextView tv_count;

    /**
     * Key for the shared selection list. DingHuoTemplateDetailActivity fills the list under this
     * same string before it opens this screen for editing.
     */
    private String tag = "TAG_Add_DingHuo_Template";

    @Override
    public int getContentView() {
        return R.layout.a_act_add_ding_huo_template;
    }

    @Override
    public void setView() {
        // Registered first so count updates sent by child screens are caught. It is unregistered
        // in onDestroy.
        registerBroadcastReceiver();
        setXTitleBar_CenterText("新增订货模板");
        setTextView(R.id.tv_userName, LoginManager.getUserName());
        // Must run before initIntent, because initIntent calls updateBottomUI, which writes to
        // tv_count, and tv_count is only assigned here.
        initBottomBar();
        initIntent();
    }

    private void initIntent() {
        id = getIntent().getStringExtra("0");
        // A non-empty id switches the title to edit mode, and the name from extra "1" prefills the
        // name field.
        if (!TextUtils.isEmpty(id)) {
            setXTitleBar_CenterText("编辑订货模板");
            String name = getIntent().getStringExtra("1");
            if (!TextUtils.isEmpty(name)) setTextView(R.id.tv_name, name);
        }

        updateBottomUI();
    }

    private void updateBottomUI() {
        // Counts spec lines rather than goods. A single-spec item (specType 0) adds 1, and a
        // multi-spec item adds one for each entry of xGGiList. Example: one single-spec item plus
        // one item with 3 specs gives total 4. A null list leaves total at 0.
        List<Bean_DataLine_SearchGood2> list = apii.getUserSelectRecordList_GHGL2(tag);
        total = 0;
        if (list != null) {
            for (Bean_DataLine_SearchGood2 bean : list) {
                if (bean.specType == 0) {
                    total++;
                } else {
                    total += bean.xGGiList.size();
                }
            }
        }

        // The same total is shown both in the page body and in the bottom bar.
        setTextView(R.id.tv_number, "" + total);
        tv_count.setText("" + total);
    }

    private void initBottomBar() {
        View bottomBarView = api.getView(activity, R.layout.b_fragment_record_bottombar);
        // The record bottom bar is reused with the money total hidden and a piece count shown
        // instead.
        bottomBarView.findViewById(R.id.layout_bottom_totalMoney).setVisibility(View.GONE);
        bottomBarView.findViewById(R.id.layout_bottom_totalCount).setVisibility(View.VISIBLE);
        ((TextView) bottomBarView.findViewById(R.id.tv_bottom_totalCount_unit)).setText("件");

        TextView tv_submit = bottomBarView.findViewById(R.id.tv_submit);
        tv_submit.setText("保存");
        tv_submit.setOnClickListener(this);

        tv_count = bottomBarView.findViewById(R.id.tv_bottom_totalCount);

        layout_xFooterBar.addView(bottomBarView);

    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.ll_orderDetail, R.id.iv_add, R.id.tv_submit,};
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_add:
                // Both update broadcasts are sent before the goods picker opens, and the tag is
                // handed to the picker as its extra.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_fragment);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class, false, tag);
                break;

            case R.id.ll_orderDetail:
                // Opens the review screen for the current selection, passing the same tag.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_UserSelectRecordList_tuihuobaojia);
                startActivityWithAnim(UserSelectRecordList_TuiHuoBaojiaActivity.class, false, tag);
                break;

            case R.id.tv_submit:
                // Saving needs a non-empty template name and at least one selected spec line.
                if (TextUtils.isEmpty(getStringByEditText(R.id.tv_name))) {
                    toast("请输入模板名称.");
                    return;
                } else if (total <= 0) {
                    toast("商品信息不能为空.");
                    return;
                }

                saveDingHuoTemplate();
                break;
        }
    }

    /**
     * 新增/编辑模板
     */
    private void saveDingHuoTemplate() {
        showLoad();
        // Flattens the selection into one template line per spec, each with quantity 1. A
        // multi-spec item contributes one line per xGGiList entry and none for the parent itself.
        List<Bean_dingHuo_template_good_info> list = new ArrayList<>();
        List<Bean_DataLine_SearchGood2> list_data = apii.getUserSelectRecordList_GHGL2(tag);
        for (Bean_DataLine_SearchGood2 data : list_data) {
            if (data.specType == 0) {
                Bean_dingHuo_template_good_info bean = new Bean_dingHuo_template_good_info();
                bean.quantity = 1;
                bean.specid = data.specId;
                list.add(bean);
            } else {
                for (Bean_DataLine_SearchGood2 bean1 : data.xGGiList) {
                    Bean_dingHuo_template_good_info bean = new Bean_dingHuo_template_good_info();
                    bean.quantity = 1;
                    bean.specid = bean1.specId;
                    list.add(bean);
                }
            }
        }

        // The same call serves both add and edit. The two differ only in id, which stays null or
        // empty for a new template.
        apii.saveDingHuoTemplate(activity, id, getStringByEditText(R.id.tv_name), list, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> ext) {
                hideLoad();
                // Clearing the selection under the tag keeps the next add or edit from starting
                // with these goods.
                apii.delAllUserSelectGHGL_forRecordList(tag);
                api.startActivitySerializable(activity, DingHuoTemplateListActivity.class, true);
            }

            @Override
            public void failed(String code, String message) {
                // On failure the selection is kept, so the user can retry with the same goods.
                hideLoad();
                toast(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    /**
     * 刷新购物车数据
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the add-template update action is handled, and it recounts the selection after
            // a child screen has changed it.
            String action = intent.getAction();
            if (action != null) {
                if (action.equals(App.BroadcastReceiver_Action_update_addDingHuoTemplate)) {
                    updateBottomUI();
                }
            }
        }
    };

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_update_addDingHuoTemplate);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

}
