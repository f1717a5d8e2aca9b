/*
 * Lists inventory-count templates page by page, 20 per request with type "PD", under a fixed
 * header that shows the total template count, with an empty-state view while nothing is loaded.
 * Tapping a row opens InventoryTemplateDetailActivity with the template id and its JSON as extras,
 * and the title-bar image opens AddInventoryTemplateActivity for a new template. onNewIntent
 * restarts from the first page, which is how the list refreshes when the detail screen starts it
 * again after a delete.
 */
package com.talvonia.tryshopping.x_ui.kucun.inventory_template;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template.Bean_inventoryTemplate_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template.Response_getInventoryTemplateList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//盘点模板page列表界面
public class InventoryTemplateListActivity extends XBasePageListActivity {

    /**
     * Templates shown by the adapter, which holds this same instance. updateOfPage fills it and
     * reads its size for the empty state.
     */
    private List<Bean_inventoryTemplate_info> list = new ArrayList<>();

    private TextView tv_totalOrder;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("盘点模板");
        // This image is the x_titlebar_right_iv handled in onClick.
        setXTitleBar_RightImage(R.mipmap.tianjia);
        initTopBar();
        initNoData();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }


    private void initTopBar() {
        // Reuses a shared list header layout. Its filter section is hidden and the tag text is set
        // to "个模板", so the header reads the count followed by that label.
        View topbar = api.getView(activity, R.layout.c_topbar_member_service_list);

        TextView tv_totalCount_tag = (TextView) topbar.findViewById(R.id.tv_totalCount_tag);
        tv_totalCount_tag.setText("个模板");
        tv_totalOrder = (TextView) topbar.findViewById(R.id.tv_totalCount_fw);
        View common_filter = topbar.findViewById(R.id.common_filter);
        common_filter.setVisibility(View.GONE);

        // Added to layout_topbar, so the header stays fixed above the list instead of scrolling
        // with it.
        layout_topbar.addView(topbar);
    }

    private void initNoData() {
        View nodata = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView) nodata.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("还没有盘点模板哦~");
        nodata.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout_noData.addView(nodata);
        // The empty-state view is visible from the start, and updateOfPage hides it once any
        // template has loaded.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads from the first page, dropping the old contents, whenever this screen receives a
        // new intent.
        restartToGetFristPage();
    }

    //获取模板列表
    @Override
    public void updateOfPage(int toPageNo) {
        // No template id or keyword is passed, and paging state comes from DateJson's curPageNum
        // and totalPage rather than from resultMap as on the detail screen.
        apii.getInventoryTemplateList(activity,
                toPageNo,
                20,
                "PD",
                null,
                null,
                null,
                null,
                0,
                null,
                new XResponseListener2<Response_getInventoryTemplateList>() {
                    @Override
                    public void succeed(Response_getInventoryTemplateList bean, Map<String, String> heads) {
                        // The refresh indicator is stopped before the null check, so it also stops
                        // when the response has no body.
                        setSwipeRefreshLayoutIsRefreshing(false);
                        if (bean == null || bean.DateJson == null) {
                            return;
                        }

                        PageIndex = bean.DateJson.curPageNum;
                        PageCount = bean.DateJson.totalPage;
                        tv_totalOrder.setText(String.valueOf(bean.DateJson.totalCount));

                        // Page 0 or 1 replaces the list, and later pages append to it. For
                        // example, pages 1 and 2 of 20 each give 40 rows.
                        if (PageIndex == 0 || PageIndex == 1) {
                            list.clear();
                        }

                        List<Bean_inventoryTemplate_info> listdata = bean.DateJson.items;
                        if (listdata != null) {
                            list.addAll(listdata);
                        }
                        // The empty-state view shows only when no template has been loaded,
                        // including after a refresh that returns none.
                        layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed(String errorCode, String errorInfo) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        toast(errorInfo);
                    }
                }
        );
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View v, int position) {
                Bean_inventoryTemplate_info list_model = list.get(position);
                // The extras "0" (id) and "1" (template JSON) are what
                // InventoryTemplateDetailActivity.initIntent reads.
                api.startActivitySerializable(activity, InventoryTemplateDetailActivity.class, false, list_model.id, XJsonUtils.obj2String(list_model));

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View v, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_inventoryTemplate_info list_model = list.get(position);

                //标题
                holder.setTextView(R.id.tv_titleName, list_model.name);

                //创建人、创建时间
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                // Both detail lines are forced visible, with creator and creation time as
                // key/value pairs.
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "创建人");
                holder.setTextView(R.id.tv_line_key2, "创建时间");

                holder.setTextView(R.id.tv_line_value1, list_model.createname);
                holder.setTextView(R.id.tv_line_value2, list_model.createdata);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.x_titlebar_right_iv) {
            // Opens the add screen with no extras, unlike the edit path on the detail screen,
            // which passes the id and template JSON.
            api.startActivitySerializable(activity, AddInventoryTemplateActivity.class, false);
        }
    }
}
