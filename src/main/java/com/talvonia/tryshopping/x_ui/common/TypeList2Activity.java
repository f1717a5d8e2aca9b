/*
 * Lists the common types of one category from the server, returns the row the user taps, and gives
 * each row an edit button. setView reads the category and the current value. update sends a
 * CommonTypeTask, whose onNormal refills the shared list, and the adapter draws the rows and
 * routes taps. An OK result from the edit screen runs update again, so edits show up in the list.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.common.CommonTypeRequest;
import com.talvonia.tryshopping.entity.response.common.CommonTypeResponse;
import com.talvonia.tryshopping.ui.manage.common.AddCommonTypekActivity;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;

import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TypeList2Activity extends XBaseRecyclerViewActivity {
    String type;
    String oldSelect;

    @Override
    public void setView() {
        setXTitleBar_CenterText("选择类型");
        // Category key from extra "0"; it is sent in the request and passed on to the edit screen.
        type = getIntent().getStringExtra("0");
        oldSelect = getIntent().getStringExtra("1");
        // Null becomes empty so that the oldSelect.equals call in viewHolder can run; with no
        // earlier value, no row is marked.
        if (oldSelect == null) oldSelect = "";

        // AllocationReasons gets its own title; every other category keeps the default one.
        if ("AllocationReasons".equals(type)) {
            setXTitleBar_CenterText("调拨原因");
        }

        setSwipeRefreshLayoutEnable(false);
    }

    List<CommonTypeBean> list = new ArrayList<CommonTypeBean>();

    @Override
    public void update() {
        new CommonTypeTask().send();
    }

    /**
     * The loading indicator wraps the request through onStart and onFinish, and getRequest builds
     * the request from the current type.
     */
    public class CommonTypeTask extends AsyncHttpTask<CommonTypeResponse> {
        @Override
        public void onStart() {
            TypeList2Activity.this.showLoad();
        }

        @Override
        public void onFinish() {
            TypeList2Activity.this.hideLoad();
        }

        @Override
        public void onNormal(CommonTypeResponse response) {
            List<CommonTypeBean> list_response = response.getDataLine();
            // The list is cleared and refilled in place because the adapter holds this same
            // instance.
            list.clear();
            for (CommonTypeBean item : list_response) {
                list.add(item);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        protected BaseRequest getRequest() {
            return new CommonTypeRequest(type);
        }

        @Override
        protected Activity onBindActivity() {
            return TypeList2Activity.this.activity;
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // tv_edit is given as a child click id, so a tap on it also reaches onItemClick, with v
        // being that view.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.common_type_item, new int[]{R.id.tv_edit}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                CommonTypeBean item = list.get(position);
                if (v.getId() == R.id.tv_edit) {
                    // Opens the edit screen for this row's id and content under request code 1000.
                    startActivityForResult(AddCommonTypekActivity.createIntent(activity, type, item.getFid(), item.getContent(), "类型"), 1000);
                } else {
                    // Any other tap returns the whole item as the item extra and closes the
                    // screen.
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("item", item));
                    activity.finish();
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                CommonTypeBean item = list.get(position);
                holder.setTextView(R.id.tv_name, item.getContent());

                // Rows whose content equals the earlier value get the current-choice icon.
                if (oldSelect.equals(item.getContent())) {
                    holder.setVisibility(R.id.iv_currentSelect, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_currentSelect, View.GONE);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads the list, whatever its request code.
        if (resultCode != Activity.RESULT_OK) return;
        update();
    }
}
