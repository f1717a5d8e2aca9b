/*
 * Shows the filter attributes for a type code, lets the user set a value for each, and returns the
 * chosen values as JSON. Earlier selections arrive as JSON and are copied onto the fetched
 * attributes by matching code. Attributes with valueType 0 are typed into an inline edit text.
 * Other attributes open AttributesItemFilterActivity, and the picked value comes back through
 * onActivityResult into curItem. Reset clears every value, and submit returns only the non-empty
 * ones.
 */
package com.talvonia.tryshopping.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Bean_filter_attributes_info;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Bean_select_filter_attributes_info;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Response_getAttributesList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AttributeFilterActivity extends XBaseRecyclerViewActivity {
    @Override
    public int getContentView() {
        return R.layout.a_act_attribute_filter;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    private final static int CODE_SELECT_ITEM = 10010;
    private String typeCode;
    private List<Bean_filter_attributes_info> list = new ArrayList<>();
    private List<Bean_select_filter_attributes_info> selectList = new ArrayList<>();

    @Override
    public void setView() {
        setXTitleBar_Hide();
        setVisibility(R.id.tv_init, View.VISIBLE);
        // Extra "0" carries the type code sent with the attributes request. Extra "1" holds the
        // earlier selections as a JSON list and may be absent or empty.
        typeCode = getIntent().getStringExtra("0");
        String string = getIntent().getStringExtra("1");
        if (!TextUtils.isEmpty(string)) {
            selectList.addAll(XJsonUtils.jsonToListX(string, Bean_select_filter_attributes_info.class));
        }
        // The empty view starts out visible and is hidden only after update loads at least one
        // attribute.
        initNoData();
    }

    private void initNoData() {
        View nodata = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView) nodata.findViewById(R.id.tv_nodata_message);
        ImageView iv_nodata_message = (ImageView) nodata.findViewById(R.id.iv_nodata_message);
        iv_nodata_message.setImageResource(R.mipmap.index_no_data_5);
        tv_nodata_message.setText("没有过滤条件");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                -1, -1);
        nodata.setLayoutParams(layoutParams);
        layout_noData.addView(nodata);
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void update() {
        // Fetches the attributes for typeCode. The loading indicator is hidden on both success and
        // failure.
        showLoad();
        apii.getAttributesList(activity, 1, typeCode, new XResponseListener2<Response_getAttributesList>() {
            @Override
            public void succeed(Response_getAttributesList response, Map<String, String> headers) {
                hideLoad();
                // A null response leaves the old list and the empty view as they were.
                if (response == null) return;
                list.clear();
                // Each fetched attribute takes the value of the first earlier selection that
                // matches its code, so reopening the screen shows what was chosen before.
                // Attributes with no match keep the value from the response.
                if (selectList.size() > 0) {
                    for (Bean_filter_attributes_info item : response.DataLine) {
                        for (Bean_select_filter_attributes_info select : selectList) {
                            if (select.code == item.code) {
                                item.selectStr = select.value;
                                break;
                            }
                        }
                    }
                }
                list.addAll(response.DataLine);
                layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_item_attribute_filter,
                null, null, new int[]{R.id.et_filter},
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        // Stored so that onActivityResult can write the picked value back into
                        // this item.
                        curItem = list.get(position);
                        // Typed attributes are edited inline, so tapping them opens nothing.
                        if (curItem.valueType == 0) return;
                        api.startActivityForResultSerializable(activity, AttributesItemFilterActivity.class,
                                CODE_SELECT_ITEM, XJsonUtils.obj2String(curItem));
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_filter_attributes_info item = list.get(position);
                        holder.setTextView(R.id.tv_filterName, item.name);
                        // The type decides which widget shows the value: an editable field for
                        // type 0, read-only text for all others.
                        if (item.valueType == 0) {
                            holder.setVisibility(R.id.tv_filter, View.GONE);
                            holder.setVisibility(R.id.et_filter, View.VISIBLE);
                            holder.setEditText(R.id.et_filter, item.selectStr);
                        } else {
                            holder.setVisibility(R.id.tv_filter, View.VISIBLE);
                            holder.setVisibility(R.id.et_filter, View.GONE);
                            holder.setTextView(R.id.tv_filter, item.selectStr);
                        }
                    }

                    @Override
                    public void onEditTextAfterTextChanged(X1BaseViewHolder holder, EditText view, int position, String str) {
                        // Keeps the typed text in the model, so submit and later rebinding use it.
                        list.get(position).selectStr = str;
                    }
                });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_cancel, R.id.tv_init, R.id.tv_submit};
    }

    private Bean_filter_attributes_info curItem;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_init:
                for (Bean_filter_attributes_info item : list) {
                    // Reset only clears values on this screen; nothing is returned until submit.
                    item.selectStr = "";
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_submit:
                List<Bean_select_filter_attributes_info> out = new ArrayList<>();
                for (Bean_filter_attributes_info item : list) {
                    // Null and empty values are skipped, so only attributes the user set are
                    // returned.
                    if (!TextUtils.isEmpty(item.selectStr) && item.selectStr.length() > 0) {
                        Bean_select_filter_attributes_info select = new Bean_select_filter_attributes_info();
                        select.code = item.code;
                        select.value = item.selectStr;
                        select.valueType = item.valueType;
                        out.add(select);
                    }
                }
                api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(out));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results with no data, leave curItem unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        switch (requestCode) {
            case CODE_SELECT_ITEM:
                // The picked value arrives in extra "0" and replaces the stored value; a missing
                // extra sets it to null.
                curItem.selectStr = data.getStringExtra("0");
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
