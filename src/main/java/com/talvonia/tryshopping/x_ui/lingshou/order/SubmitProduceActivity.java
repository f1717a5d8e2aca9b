/*
 * Shows goods passed in as JSON, lets the user tick items and choose a production company for
 * each, then submits the ticked items as a produce order. setView reads three intent extras: "0"
 * is both the title and the tag sent with the request, "1" is the order id, and "2" is the goods
 * JSON. A tap on a row's company cell records that row in currentItem and opens
 * CompanyTypeListActivity with request code 10010; onActivityResult then writes the returned
 * company onto that same row. The footer's confirm button runs doSubmit, which turns each ticked
 * row into one request entry.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_produce_company;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_submit_produce_order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubmitProduceActivity extends XBaseActivity {

    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    private X1Adapter_ListView adapter;
    private String tag;
    private String orderId;
    /**
     * Set on every row click before the click is dispatched, and read in onActivityResult to know
     * which row receives the chosen company.
     */
    private Bean_DataLine_SearchGood2 currentItem;

    @Override
    public int getContentView() {
        return R.layout.a_act_submit_produce;
    }

    @Override
    public void setView() {
        tag = getIntent().getStringExtra("0");
        orderId = getIntent().getStringExtra("1");

        setXTitleBar_CenterText(tag);

        // The list view must come before initData, because initData calls notifyDataSetChanged on
        // the adapter created here.
        initListView();
        initBottomBar();
        initData();
    }

    private void initBottomBar() {
        View view = api.getView(activity, R.layout.common_bottombar);
        TextView tv_submit = view.findViewById(R.id.tv_submit);
        tv_submit.setText("确定");
        // getOnClickListenerViewIds returns an empty array, so this explicit listener is what
        // routes the confirm button into onClick.
        tv_submit.setOnClickListener(this);

        layout_xFooterBar.addView(view);
    }

    private void initData() {
        String json = getIntent().getStringExtra("2");
        if (!TextUtils.isEmpty(json)) {
            // A null or empty extra leaves the list empty; parsed items are appended to whatever
            // the list already holds.
            list.addAll(XJsonUtils.jsonToListX(json, Bean_DataLine_SearchGood2.class));
            adapter.notifyDataSetChanged();
        }
    }

    private void initListView() {
        XFixHeightListView listView = (XFixHeightListView) findViewById(R.id.listView);
        listView.setDividerHeight(0);
        // The id array names the two child views whose clicks reach onItemClick: the tick icon and
        // the company text.
        adapter = new X1Adapter_ListView(R.layout.d_listview_item_submit_produce, list, new int[]{R.id.iv_select, R.id.tv_store}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 item = list.get(position);
                // For example, a name "Milk" with barcode "690123" shows "Milk [690123]"; with an
                // empty barcode it shows just "Milk".
                holder.setTextView(R.id.tv_name, item.itemName + (TextUtils.isEmpty(item.skuBarcode) ? "" : String.format(" [%s]", item.skuBarcode)));
                holder.setTextView(R.id.tv_spec, item.specName);
                holder.setTextView(R.id.tv_price, item.dealPrice + "/" + item.unit);
                holder.setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(item.itemQuantity) + item.itemUnit);
                XGlideUtils.loadImage(activity, item.headImageFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                holder.getImageView(R.id.iv_select).setImageResource(item.isUserSelect ? R.mipmap.select_xuanzhong_5 : R.mipmap.d_weixuanzhong);
                // The company cell stays blank until a company has been chosen for this row.
                holder.setTextView(R.id.tv_store, item.selectProduceCompany != null ? item.selectProduceCompany.companyName : "");
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                currentItem = list.get(position);
                switch (view.getId()) {

                    case R.id.iv_select://设置选中
                        // Toggles the tick and redraws the list so the icon switches between its
                        // selected and unselected images.
                        currentItem.isUserSelect = !currentItem.isUserSelect;
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_store:
                        String companyCode = "";
                        // The current choice's code, or an empty string when none is chosen, is
                        // sent as the second extra, after the row's produceCompany serialized to
                        // JSON.
                        if(currentItem.selectProduceCompany!=null) companyCode = currentItem.selectProduceCompany.companyCode;
                        api.startActivityForResultSerializable(activity, CompanyTypeListActivity.class, 10010, XJsonUtils.obj2String(currentItem.produceCompany), companyCode);
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);


        switch (v.getId()) {
            case R.id.tv_submit:
                doSubmit();
                break;
        }
    }

    private void doSubmit() {
        List<Bean_submit_produce_order> orderList = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 item : list) {
            if (item.isUserSelect) {
                Bean_submit_produce_order order = new Bean_submit_produce_order();
                // Checked only for ticked rows; the first ticked row without a company aborts the
                // whole submission, discarding entries already built.
                if (item.selectProduceCompany == null) {
                    toast("存在未选择生产门店的商品.");
                    return;
                }
                order.companyId = item.selectProduceCompany.companyId;
                order.orderItemId = item.id;
                orderList.add(order);
            }
        }
        // Reached when no row is ticked, including when the goods list is empty.
        if (orderList.size() == 0) {
            toast("请先选择商品.");
            return;
        }
        showLoad();
        // The remark comes from the et_remark field, while tag and orderId come from the intent
        // extras read in setView.
        apii.submitProduceOrder(activity, tag, orderId, getStringByEditText(R.id.et_remark), orderList, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam baseResponse_talvonia, Map<String, String> headers) {
                hideLoad();
                api.startActivityWithResultSerializable(activity);
            }

            @Override
            public void failed(String error_code, String error_msg) {
                // On failure the loading indicator is hidden and the server message shown, leaving
                // the ticks and company choices unchanged for another try.
                hideLoad();
                toast(error_msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data is ignored, so the row keeps its previous
        // company.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 10010:
                    Bean_produce_company bean = (Bean_produce_company) data.getSerializableExtra("0");
                    // A missing "0" extra in the result also leaves the row's company as it was.
                    if (bean != null) {
                        currentItem.selectProduceCompany = bean;
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
