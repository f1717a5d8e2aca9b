/*
 * Lets the user pick a return reason from a list loaded from the server. setView reads the id of
 * the reason chosen earlier from the "0" extra, and update fills reasonList. The adapter built in
 * getRecyclerViewAdapter renders that same list and shows a tick on the row whose id equals the
 * earlier choice. Tapping a row hands that reason bean back to the caller as a serializable
 * result.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_tuihuo_reason;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_tuihuoReason;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReasonListActivity extends XBaseRecyclerViewActivity {


    @Override
    public void setView() {
        setXTitleBar_CenterText("选择退货原因");
        // Pull-to-refresh is turned off, so the list is filled only through update.
        setSwipeRefreshLayoutEnable(false);


        // When this extra is null or empty, no row gets the tick.
        oldSelect = getIntent().getStringExtra("0");
    }

    /**
     * The adapter holds this same list instance, so update changes the list in place and then
     * notifies the adapter instead of replacing the list.
     */
    private List<Bean_tuihuo_reason> reasonList = new ArrayList<>();
    private String oldSelect;

    @Override
    public void update() {
        showLoad();
        apii.getReturnGoodsReason(activity, new XResponseListener2<Response_tuihuoReason>() {
            @Override
            public void succeed(Response_tuihuoReason response, Map<String, String> headers) {
                hideLoad();
                // A null or empty content list leaves the rows already shown untouched. The check
                // reads response.data, so data must be present in every successful response.
                if (response.data.content != null && response.data.content.size() > 0) {
                    reasonList.clear();
                    reasonList.addAll(response.data.content);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String error, String detail) {
                hideLoad();
                toast(error);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {

        //创建适配器

        X1Adapter_RecyclerView_addHeaderFooter adapter = new X1Adapter_RecyclerView_addHeaderFooter(reasonList, R.layout.d_listview_item_type, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_tuihuo_reason bean = reasonList.get(position);
                holder.setTextView(R.id.tv_name, bean.reason);
                // The isEmpty guard covers a missing earlier choice. equals is called on bean.id,
                // so each reason from the server needs a non-null id.
                if (!TextUtils.isEmpty(oldSelect) && bean.id.equals(oldSelect)) {
                    holder.setVisibility(R.id.iv_currentSelect, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_currentSelect, View.GONE);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_tuihuo_reason bean = reasonList.get(position);
                // The whole bean goes back to the caller, so the caller gets both the id and the
                // reason text.
                api.startActivityWithResultSerializable(activity, bean);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        });

        return adapter;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // Draws a 1-pixel divider between reason rows, using the base class's default colour
        // because null is returned below.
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
}
