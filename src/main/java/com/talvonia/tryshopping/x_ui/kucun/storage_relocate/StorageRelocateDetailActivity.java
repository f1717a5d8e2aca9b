/*
 * Shows one storage relocation record: a header with its details, and a paged, searchable list of
 * its goods with each good's from and to storage location codes. initializeView reads the record
 * id from intent extra "0", adds the top bar as a list header, and requests the record details
 * once. updateOfPage loads the goods for a page index and copies the server's page number and page
 * count into PageIndex and PageCount. Search text is collected in sword while typing. It only
 * takes effect when restartToGetFristPage is called from the keyboard action or the clear button
 * and page 1 copies it into pageSword.
 */
package com.talvonia.tryshopping.x_ui.kucun.storage_relocate;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity_orderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_storage_relocate_good_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Response_getStorageRelocateDetailGoods;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Response_getStorageRelocateDetailInfo;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.List;
import java.util.Map;

public class StorageRelocateDetailActivity extends XBasePageListActivity_orderDetail<Bean_storage_relocate_good_info> {

    /**
     * Record id from intent extra "0"; sent with both the detail request and every goods page
     * request.
     */
    private String id;

    private EditText et_search;
    /**
     * Trimmed text of the search box, updated on every edit but not sent until a first page is
     * requested.
     */
    private String sword;
    // The word that the current list was loaded with; later pages reuse it.
    private String pageSword;
    private ImageView iv_clear;
    /**
     * Shows the total reported by each goods page response.
     */
    private TextView tv_number;

    private TextView tv_whsName;
    private TextView tv_remark;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("储位移库详情");
        setSwipeRefreshLayoutEnable(false);

        id = getIntent().getStringExtra("0");

        initTopBar();

        getStorageRelocateDetailInfo();
    }

    private void initTopBar() {
        View view = api.getView(activity, R.layout.c_topbar_storage_relocate_detail);
        // Full width so the header spans the list when added as a header view.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);

        //info
        tv_whsName = view.findViewById(R.id.tv_whsName);
        tv_remark = view.findViewById(R.id.tv_remark);

        view.findViewById(R.id.ll_totalNum).setVisibility(View.VISIBLE);

        //search
        view.findViewById(R.id.layout_search).setVisibility(View.VISIBLE);
        tv_number = view.findViewById(R.id.tv_number);

        iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_search = (EditText) view.findViewById(R.id.et_goodSearch);
        et_search.setHint("请输入条形码/商品名称");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, whatever its actionId or event, restarts from page 1 with the
                // current search text; returning true consumes the action.
                restartToGetFristPage();
                return true;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a box holding only spaces counts as empty and hides the clear icon.
                sword = s.toString().trim();

                iv_clear.setVisibility(TextUtils.isEmpty(sword) ? View.GONE : View.VISIBLE);
            }
        });

        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(view);
    }

    private void getStorageRelocateDetailInfo() {
        apii.getStorageRelocateDetailInfo(activity, id, new XResponseListener2<Response_getStorageRelocateDetailInfo>() {
            @Override
            public void succeed(Response_getStorageRelocateDetailInfo response, Map<String, String> headers) {
                // On missing data the header views keep whatever text they already had.
                if (response == null || response.data == null)
                    return;

                tv_orderName.setText(response.data.recordNo);
                tv_orderStatus.setText(response.data.statusName);
                // The status name is mapped to a colour string by getStatusColor, and
                // Color.parseColor throws IllegalArgumentException if that string is not a colour
                // it can parse.
                tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(response.data.statusName)));
                tv_createTime.setText(response.data.createDate);
                tv_creator.setText(response.data.createName);

                tv_whsName.setText(response.data.whsName);
                tv_remark.setText(response.data.remark);
            }

            @Override
            public void failed(String code, String msg) {
                toast(msg);
            }
        });
    }

    @Override
    public void updateOfPage(int PageIndex) {
        // Snapshots the search word only for page 1. Example: the list loads with "milk", the user
        // types "bread" without submitting, then scrolls; page 2 is still requested with "milk".
        if (PageIndex == 1)
            pageSword = sword;
        apii.getStorageRelocateDetailGoods(activity, PageIndex, pageSword, id, new XResponseListener2<Response_getStorageRelocateDetailGoods>() {
            @Override
            public void succeed(Response_getStorageRelocateDetailGoods response, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                if (response == null || response.data == null)
                    return;

                // Qualified because the parameter PageIndex shadows the field, and the stored
                // value is the page the server returned, not the one requested.
                StorageRelocateDetailActivity.this.PageIndex = response.data.pageNo;
                PageCount = response.data.totalPage;

                tv_number.setText(XNumberUtils.formatDoubleX(response.data.total));

                List<Bean_storage_relocate_good_info> content = response.data.content;
                // Clears only when the response is page 1, so later pages append to the rows
                // already shown.
                if (StorageRelocateDetailActivity.this.PageIndex == 1)
                    listData.clear();
                // Null content on page 1 leaves the list empty, which then shows the no-data view.
                if (content != null)
                    listData.addAll(content);

                layout_noData.setVisibility(listData.size() > 0 ? View.GONE : View.VISIBLE);

                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String msg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(msg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_order_detail_goods_item, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                final Bean_storage_relocate_good_info item = listData.get(position);

                holder.setTextView(R.id.tv_name, item.itemName);

                XGlideUtils.loadImage(activity, item.imgUrl, holder.getImageView(R.id.iv_img),
                        R.mipmap.default_square, R.mipmap.default_square);

                if (!TextUtils.isEmpty(item.specName)) {
                    holder.setVisibility(R.id.tv_spec, View.VISIBLE);
                    holder.setTextView(R.id.tv_spec, item.specName);
                } else
                    holder.setVisibility(R.id.tv_spec, View.GONE);

                if (!TextUtils.isEmpty(item.skuBarcode)) {
                    holder.setVisibility(R.id.tv_skuBarcode, View.VISIBLE);
                    holder.setTextView(R.id.tv_skuBarcode, String.format("[%s]", item.skuBarcode));
                } else
                    holder.setVisibility(R.id.tv_skuBarcode, View.GONE);

                // Price text is followed by "/unit" only when unit is non-empty.
                holder.setTextView(R.id.tv_price, XNumberUtils.formatDoubleX(item.salePrice) + (TextUtils.isEmpty(item.unit) ? "" : ("/" + item.unit)));

                // Quantity is followed directly by itemUnit, with no separator, when itemUnit is
                // non-empty.
                holder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(item.itemUnitQty) + (!TextUtils.isEmpty(item.itemUnit) ? item.itemUnit : ""));

                // All three extra-info rows are shown on every bind, so recycled holders never
                // keep them hidden.
                holder.getItemView(R.id.layout_moreInfo).setVisibility(View.VISIBLE);
                holder.getItemView(R.id.layout_moreInfo1).setVisibility(View.VISIBLE);
                holder.getItemView(R.id.layout_moreInfo2).setVisibility(View.VISIBLE);

                holder.setTextView(R.id.tv_moreInfo_key1, "从储位");
                holder.setTextView(R.id.tv_moreInfo_value1, item.fromStoreLocationCode);

                holder.setTextView(R.id.tv_moreInfo_key2, "到储位");
                holder.setTextView(R.id.tv_moreInfo_value2, item.toStoreLocationCode);


                // The last goods row has no bottom separator line.
                holder.setVisibility(R.id.iv_bottom_line, position == listData.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

        });
    }

    @Override
    protected void onPopClick(String tag) {

    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public void onClick(View v) {        super.onClick(v);
        if (v.getId() == R.id.iv_clear) {
            // Clearing the text fires afterTextChanged, which empties sword and hides the clear
            // icon before the reload, so page 1 is fetched with no search word.
            et_search.setText("");
            restartToGetFristPage();
        }
    }
}
