/*
 * Shows the packing-case codes of one allocation in a numbered list. setView wires a linear
 * RecyclerView to caseCodeList and immediately calls getCaseCodeList. That method reads the
 * allocation id from intent extra "0", requests the codes and refills the list on success. Each
 * row shows a 1-based index, the code, and 是 or 否 for its received flag.
 */
package com.talvonia.tryshopping.x_ui.kucun.diaobo;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Bean_DiaoBo_CaseCode;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Response_diaobo_CaseCode;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CaseCodeListActivity extends XBaseActivity {

    private RecyclerView rv_case_code;
    /**
     * Refilled in place rather than reassigned, since the adapter and its row callback both read
     * this instance.
     */
    private List<Bean_DiaoBo_CaseCode> caseCodeList = new ArrayList<>();
    private XAdapter_RecyclerView adapter;

    @Override
    public void setView() {
        setXTitleBar_CenterText("包装箱码");
        rv_case_code = findViewById(R.id.rv_case_code);
        rv_case_code.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new XAdapter_RecyclerView(caseCodeList, R.layout.d_listview_item_case_code, new int[0], new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                // position+1 is evaluated before the string concatenation, so the first row shows
                // "1" and not "01".
                holder.setTextView(R.id.tv_xuhao, position+1 + "");
                holder.setTextView(R.id.tv_caseCode, caseCodeList.get(position).caseCode);
                holder.setTextView(R.id.tv_isReceived, caseCodeList.get(position).isReceived ? "是":"否");
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {

            }
        });
        rv_case_code.setAdapter(adapter);

        getCaseCodeList();
    }

    private void getCaseCodeList() {
        showLoad();
        // A missing extra gives null, which is passed to the request as is.
        String allocateId = getIntent().getStringExtra("0");
        apii.getCaseCodeList(activity, allocateId, new XResponseListener2<Response_diaobo_CaseCode>() {
            @Override
            public void succeed(Response_diaobo_CaseCode response, Map<String, String> map) {
                hideLoad();
                List<Bean_DiaoBo_CaseCode> data = response.data;
                // A null or empty reply leaves the current rows untouched, so on first load the
                // list simply stays empty.
                if (data != null && data.size() > 0) {
                    caseCodeList.clear();
                    caseCodeList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String failedCode, String failedMsg) {
                hideLoad();
                // Failures only show a toast, and earlier rows remain.
                toast(failedMsg);
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_case_code_list;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

}
