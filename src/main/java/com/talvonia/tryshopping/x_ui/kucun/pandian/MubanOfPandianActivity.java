/*
 * Shows a paged list of templates for the user to pick one. The intent extra "0" chooses the
 * source: the value "TAG_Batch_Add_In_Store_Machining" loads inventory templates, and any other
 * value loads stock-check templates. Both loaders fill the one shared list, update the base
 * class's PageIndex and PageCount, and refresh the adapter. The row whose name equals the intent
 * extra "1" gets a current-selection icon. Tapping a row passes that template bean to
 * api.startActivityWithResultSerializable.
 */
package com.talvonia.tryshopping.x_ui.kucun.pandian;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template.Bean_inventoryTemplate_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template.Response_getInventoryTemplateList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Bean_DateJson_pandianMuban;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Response_pandian_muban;

import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MubanOfPandianActivity extends XBasePageListActivity {

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    /**
     * Mode flag from intent extra "0"; it is read by updateOfPage to pick the loader and by the
     * row binder to hide the item-count line.
     */
    private String tag;
    /**
     * Name of the template chosen earlier, from intent extra "1"; rows are matched against it by
     * name.
     */
    private String oldSelect;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("选择模板");
        setSwipeRefreshLayoutEnable(false);
        tag = getIntent().getStringExtra("0");
        oldSelect = getIntent().getStringExtra("1");
    }

    @Override
    public void updateOfPage(int pageIndex) {
        // The exact machining tag selects the inventory-template request; a null or any other tag
        // falls through to the stock-check template request.
        if ("TAG_Batch_Add_In_Store_Machining".equals(tag)) {
            getInventoryTemplateList(pageIndex);
        } else {//获取盘点模板
            getCheckTemplate(pageIndex);
        }
    }

    private void getInventoryTemplateList(int pageIndex) {
        // Asks for 20 items per page; the remaining arguments are passed as fixed values or nulls.
        apii.getInventoryTemplateList(activity, pageIndex, 20, "SC", null, null, null,
                null,
                0,
                null,
                new XResponseListener2<Response_getInventoryTemplateList>() {
                    @Override
                    public void succeed(Response_getInventoryTemplateList response, Map<String, String> headers) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        // A missing DateJson leaves the list and paging counters untouched; the
                        // refresh spinner has already been stopped above.
                        if (response.DateJson == null) {
                            return;
                        }
                        PageIndex = response.DateJson.curPageNum;
                        PageCount = response.DateJson.totalPage;
                        // A reply for page 0 or 1 replaces the list, while later pages append. For
                        // example, page 1 followed by page 2 shows both pages' items, and loading
                        // page 1 again starts over.
                        if (PageIndex == 0 || PageIndex == 1) {
                            list.clear();
                        }
                        List<Bean_inventoryTemplate_info> items = response.DateJson.items;
                        if (items != null) {
                            list.addAll(items);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed(String eCode, String eMsg) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        toast(eMsg);
                    }
                });
    }

    private void getCheckTemplate(int pageIndex) {
        apii.pandianMuban(activity, pageIndex, new XResponseListener<Response_pandian_muban>() {
            @Override
            public void succeed(Response_pandian_muban response) {
                setSwipeRefreshLayoutIsRefreshing(false);
                Bean_DateJson_pandianMuban dateJson = response.DateJson;
                if (dateJson != null) {

                    // This path uses the same paging rule as the inventory loader, but a null
                    // DateJson here just skips the update instead of returning early.
                    PageIndex = dateJson.curPageNum;
                    PageCount = dateJson.totalPage;
                    if (PageIndex == 0 || PageIndex == 1) {
                        list.clear();
                    }
                    List<Bean_inventoryTemplate_info> items = dateJson.items;
                    if (items != null) {
                        list.addAll(items);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(int eCode, String eMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(eMsg);
            }
        });
    }

    /**
     * One list backs both loaders and the adapter, so positions passed to the click and bind
     * callbacks index straight into it.
     */
    private List<Bean_inventoryTemplate_info> list = new ArrayList<>();

    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra views are registered for click handling.
        return new int[0];
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_pandian_muban_item, null, new X1BaseListener() {

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {
                Bean_inventoryTemplate_info o = list.get(position);

                // The whole tapped bean is handed over, not just its name or id.
                api.startActivityWithResultSerializable(activity, o);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_inventoryTemplate_info o = list.get(position);

                holder.setTextView(R.id.tv_name, o.name);
                holder.setTextView(R.id.tv_name2, "商品种类数" + o.itemCount);
                // In machining mode the item-count line is hidden, so only the name shows.
                holder.setVisibility(R.id.tv_name2, "TAG_Batch_Add_In_Store_Machining".equals(tag) ? View.GONE : View.VISIBLE);
                // Selection is matched by name, so every row sharing the previous template's name
                // shows the icon.
                holder.setVisibility(R.id.iv_currentSelect, oldSelect.equals(o.name) ?View.VISIBLE : View.GONE);
            }
        });
    }

}
