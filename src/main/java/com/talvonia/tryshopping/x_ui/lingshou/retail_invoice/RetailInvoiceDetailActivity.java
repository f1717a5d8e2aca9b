/*
 * Shows one retail invoice, fetched by the id passed in intent extra "0". setView builds the
 * linked-orders adapter before update requests the detail, because handleData refills
 * list_guanlian and notifies that adapter. handleData copies the response into labels, colours the
 * status, and shows the linked-orders section only when it has entries. It shows the invoice
 * section only for status "INVOICED". Tapping tv_invoiceUrl opens the stored invoiceUrl in a web
 * view.
 */
package com.talvonia.tryshopping.x_ui.lingshou.retail_invoice;

import android.graphics.Color;
import android.view.View;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity;
import com.talvonia.tryshopping.x_ui.member_analysis.QbiWebViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Bean_SourceOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.retail_invoice.Response_getRetailInvoiceDetail;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RetailInvoiceDetailActivity extends XBaseActivity {
    private X1Adapter_ListView adapter_guanlian;
    /**
     * The adapter and handleData share this list; each load clears it and refills it in place, so
     * the adapter keeps the same reference.
     */
    private List<Bean_SourceOrder> list_guanlian = new ArrayList<>();
    /**
     * invoiceUrl is filled by handleData and read by onClick; it stays null until a load succeeds.
     */
    private String id, invoiceUrl;

    @Override
    public void setView() {
        setXTitleBar_CenterText("开票详情");
        id = getIntent().getStringExtra("0");
        // Must run before update, because the response handler calls notifyDataSetChanged on this
        // adapter.
        initRelationList();
        update();
    }

    private void update() {
        showLoad();
        apii.getRetailInvoiceDetail(activity, id, new XResponseListener2<Response_getRetailInvoiceDetail>() {
            @Override
            public void succeed(Response_getRetailInvoiceDetail response, Map<String, String> headers) {
                hideLoad();
                // When the response or its data is null, only the loading indicator is hidden and
                // the screen keeps its current contents.
                if (response != null && response.data != null) {
                    handleData(response.data);
                }
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    private void handleData(Response_getRetailInvoiceDetail data) {
        invoiceUrl = data.invoiceUrl;
        setTextView(R.id.tv_creater_name, "申请人");
        setTextView(R.id.tv_createTime_name, "申请时间");
        setTextView(R.id.tv_orderName, data.invoiceNumber);
        setTextView(R.id.tv_creater, data.createName);
        setTextView(R.id.tv_createTime, data.createDate);
        setVisibility(R.id.tv_orderStatus, View.VISIBLE);
        setTextView(R.id.tv_orderStatus, data.statusDesc);
        // The colour string comes from apii.getStatusColor for the status description and is
        // parsed by Color.parseColor, so it must be a colour format that Color.parseColor accepts.
        getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(apii.getStatusColor(data.statusDesc)));
        setTextView(R.id.tv_invoiceType, data.invoiceTypeDesc);
        setTextView(R.id.tv_titleType, data.titleTypeDesc);
        setTextView(R.id.tv_invoiceTitle, data.invoiceTitle);
        setTextView(R.id.tv_taxNo, data.taxNo);
        setTextView(R.id.tv_openAccountBank, data.openAccountBank);
        setTextView(R.id.tv_bankAccount, data.bankAccount);
        setTextView(R.id.tv_address, data.companyAddress);
        // Clearing before the add keeps a reload from duplicating rows; a null or empty
        // joinOrderList leaves the list empty.
        list_guanlian.clear();
        if (data.joinOrderList != null && data.joinOrderList.size() > 0) {
            list_guanlian.addAll(data.joinOrderList);
        }
        adapter_guanlian.notifyDataSetChanged();

        setVisibility(R.id.layout_guanlian, list_guanlian.size() > 0 ? View.VISIBLE : View.GONE);
        // The invoice section appears only when status is exactly "INVOICED"; every other status
        // hides it.
        setVisibility(R.id.layout_invoice, data.status.equals("INVOICED") ? View.VISIBLE : View.GONE);
    }

    private void initRelationList() {
        XFixHeightListView xFixHeightListView = (XFixHeightListView) getItemView(R.id.listview_guanlian);
        // XFixHeightListView is the custom list view used here, and its dividers are set to zero
        // height.
        xFixHeightListView.setDividerHeight(0);
        adapter_guanlian = new X1Adapter_ListView(R.layout.d_listview_item_guanlian, list_guanlian, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_SourceOrder item = list_guanlian.get(position);
                // Each row reads the type description, the order number in parentheses, three
                // spaces, then the date formatted by App.formatDate.
                holder.setTextView(R.id.tv_item, item.orderTypeDesc + "(" + item.orderNo + ")" + "   " + App.formatDate(item.createDate));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_SourceOrder item = list_guanlian.get(position);
                // Only items whose orderType is "order" are clickable; they open
                // OrderDetailActivity with the order id and this screen's name as the source.
                // Other types do nothing.
                if (item.orderType.equals("order")) {
                    startActivityWithAnim(OrderDetailActivity.class, false, item.orderId, "RetailInvoiceDetailActivity");
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
        xFixHeightListView.setAdapter(adapter_guanlian);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_invoiceUrl) {
            // Opens the saved invoiceUrl in QbiWebViewActivity with a fixed page title.
            api.startActivitySerializable(activity, QbiWebViewActivity.class, false, "查看发票", invoiceUrl);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_retail_invoice_detail;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_invoiceUrl};
    }
}
