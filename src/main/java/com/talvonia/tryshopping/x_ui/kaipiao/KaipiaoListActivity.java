/*
 * Lists the kaipiao records for the groupId stored in PreferenceUtil; each row can toggle its
 * default flag or open KaipiaoEditActivity. update() reloads the whole list from apii.kaipiaoList.
 * It runs after a successful default toggle and whenever the refresh broadcast arrives from the
 * add or edit screens. An empty result opens KaipiaoAddActivity instead of showing an empty list.
 * The receiver is registered in setView and unregistered in onDestroy.
 */
package com.talvonia.tryshopping.x_ui.kaipiao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Bean_DataLine_kaipiaoList;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Response_kaipiaoAdd;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Response_kaipiaoList;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KaipiaoListActivity extends XBaseRecyclerViewActivity {
    /**
     * The adapter is built over this list, and update() changes it in place with clear and addAll.
     */
    List<Bean_DataLine_kaipiaoList> list = new ArrayList<>();

    @Override
    public void setView() {
        // Registered here so that saves made on the add or edit screens reach update() while this
        // screen is open.
        registerBroadcastReceiver();
        setXTitleBar_CenterText("开票信息");
    }
    @Override
    public void update() {
        showLoad();
        apii.kaipiaoList(activity, PreferenceUtil.getString("groupId"),
                null,
                new XResponseListener2<Response_kaipiaoList>() {
            @Override
            public void succeed(Response_kaipiaoList response, Map<String, String> maps) {
                hideLoad();
                // Cleared before the empty check. In the empty branch the adapter is not notified,
                // because control passes to KaipiaoAddActivity.
                list.clear();
                List<Bean_DataLine_kaipiaoList> listTemp = response.DataLine;
                if (listTemp == null || listTemp.size() == 0) {
                    startActivityWithAnim(KaipiaoAddActivity.class,true);
                    return;
                }
                list.addAll(listTemp);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void failed(String errorCode, String errorText) {
                hideLoad();
                toast(errorText);
            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // 10dp converted to pixels for the gap between rows.
        return api.dp2px(10);
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return "#f8f8f8";
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The id array names tv_setDefault and tv_edit, the two cases onItemClick handles.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_kaipiao, new int[]{R.id.tv_setDefault, R.id.tv_edit}, new X1BaseListener() {


            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                Bean_DataLine_kaipiaoList item = list.get(position);
                CheckBox cb = (CheckBox) viewHolder.getItemView(R.id.cb);
                // 0 shows unchecked and any other value shows checked.
                if (item.isDefault == 0) {
                    cb.setChecked(false);
                } else {
                    cb.setChecked(true);
                }

                viewHolder.setTextView(R.id.tv_headType, item.headTypeName);
                viewHolder.setTextView(R.id.tv_type, item.typeName);
                viewHolder.setTextView(R.id.tv_taitou, item.name);
                viewHolder.setTextView(R.id.tv_shuihao, item.taxpayerNumber);
                viewHolder.setTextView(R.id.tv_khyinhang, item.bank);
                viewHolder.setTextView(R.id.tv_yinhangzhanghao, item.bankAccount);
                viewHolder.setTextView(R.id.tv_zhucedizhi, item.address);
                viewHolder.setTextView(R.id.tv_zhucedianhua, item.phone);
                viewHolder.setTextView(R.id.tv_email, item.email);
                viewHolder.setTextView(R.id.tv_shoujiandizhi, item.receivingAdress);
                viewHolder.setTextView(R.id.tv_shoujianren, item.receivingName);
                viewHolder.setTextView(R.id.tv_shoujihao, item.receivingPhone);
            }

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {
                final Bean_DataLine_kaipiaoList item = list.get(position);
                switch (view.getId()){
                    case R.id.tv_setDefault:
                        // The flag is flipped locally before the request, so the new value is what
                        // gets sent: a row at 0 sends "1". The checkbox is not redrawn here; it
                        // changes when the list reloads.
                        if (item.isDefault == 0) {
                            item.isDefault = 1;
                        } else {
                            item.isDefault = 0;
                        }
                        showLoad();
                        apii.kaipiaoAdd(activity, null, null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null ,null, item.id,
                                "1",
                                String.valueOf(item.isDefault),
                                null,
                                null, new XResponseListener2<Response_kaipiaoAdd>() {
                            @Override
                            public void succeed(Response_kaipiaoAdd response, Map<String, String> maps) {
                                hideLoad();

                                //开票列表刷新
                                update();
                            }

                            @Override
                            public void failed(String errorCode, String errorText) {
                                hideLoad();
                                // Undoes the earlier flip so the item holds its value from before
                                // the tap.
                                if (item.isDefault == 0) {
                                    item.isDefault = 1;
                                } else {
                                    item.isDefault = 0;
                                }
                                toast(errorText);
                            }
                        });

                        break;
                    case R.id.tv_edit:

                        // The row is passed as the extra that KaipiaoEditActivity reads under "0".
                        startActivityWithAnim(KaipiaoEditActivity.class, false, item);
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration in setView.
        unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No screen-level clickable views; row taps go through the adapter's listener.
        return new int[0];
    }

    public void registerBroadcastReceiver() {
        // The action is app name + version code + constant and must match the string the add and
        // edit screens broadcast exactly.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_kaipiaoList);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    // 创建 broadcastReceiver
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only this action triggers a reload; any other action is ignored.
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_kaipiaoList)) {
                //更新开票列表
                update();
            }
        }
    };
}
