/*
 * Builds a filter form for a data table and returns the user's choices to the caller. setView
 * reads the service id, the table id and the previous selections from the intent. It then fetches
 * the table's filter parameters and drops the KEYWORD and ID types, and the companyIds entry
 * unless the manager client is running. A parameter already in the previous selections is replaced
 * by that object, so its earlier value reappears. TEXT rows are edited in place, and the other
 * types open a sub-screen or a dialog that writes its result into the row at curIndex. Submit
 * returns every row whose selectValue is non-empty, as JSON.
 */
package com.talvonia.tryshopping.ui.common;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.widgets.AddressBottomSheetDialog;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable.Bean_parameters_info;
import com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable.Bean_parameters_info_address;
import com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable.Response_getDatatableFilter;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 筛选
 */
public class FilterActivity_datatable extends XBaseActivity {


    /**
     * Holds the RecyclerView and its adapter; the server callback and every row update refresh
     * through helper.adapter.
     */
    private XRecyclerViewHelper helper;
    /**
     * Backs the adapter, so it is cleared and refilled in place rather than reassigned; each
     * element's selectValue holds the row's current choice as a string.
     */
    private List<Bean_parameters_info> list = new ArrayList<>();
    private String serviceId;
    private String datatableId;
    /**
     * Stays null when the intent carries no previous selections, and the substitution loop is then
     * skipped.
     */
    private List<Bean_parameters_info> filteredList;//已经筛选过的


    /**
     * The previous selections travel as a JSON string, which setView parses back with jsonToListX.
     */
    public static Intent createIntent(Context ctx, String serviceId, String datatableId, List<Bean_parameters_info> filteredList) {
        Intent intent = new Intent(ctx, FilterActivity_datatable.class);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("datatableId", datatableId);
        intent.putExtra("filteredList", XJsonUtils.obj2String(filteredList));
        return intent;
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_filter_datatable;
    }

    @Override
    public void setView() {
        setXTitleBar_Hide();

        serviceId = getIntent().getStringExtra("serviceId");
        datatableId = getIntent().getStringExtra("datatableId");
        String filteredList = getIntent().getStringExtra("filteredList");
        // Parsing only runs on a non-empty string, so an empty extra leaves filteredList null.
        if (!TextUtils.isEmpty(filteredList))
            this.filteredList = XJsonUtils.jsonToListX(filteredList, Bean_parameters_info.class);

        // Must run before getDatatableFilter, because the success callback calls helper.adapter.
        initListView();

        getDatatableFilter();
    }

    private void getDatatableFilter() {
        // Both callbacks call hideLoad, so the loading indicator is cleared whether the request
        // succeeds or fails.
        showLoad(false);
        apii.getDatatableFilter(activity, serviceId, datatableId, new XResponseListener2<Response_getDatatableFilter>() {
            @Override
            public void succeed(Response_getDatatableFilter response, Map<String, String> headMap) {
                hideLoad();
                // When data or parameters is null, the list and the tv_noFilter label are left as
                // they were.
                if (response.data != null && response.data.parameters != null) {
                    list.clear();
                    for (Bean_parameters_info info : response.data.parameters) {
                        if (info.type.equals("KEYWORD") || info.type.equals("ID")) continue;
                        // companyIds is offered only when App.curClient equals App.Client_mgr.
                        if (info.name.equals("companyIds") && !App.curClient.equals(App.Client_mgr)) continue;
                        // Matching is by name. If the server returns "status" and filteredList
                        // also holds a "status" entry, that previous object is added instead,
                        // keeping its selectValue.
                        if (filteredList != null && filteredList.size() > 0) {
                            for (Bean_parameters_info info2 : filteredList) {
                                if (info.name.equals(info2.name)) {
                                    info = info2;
                                    break;
                                }
                            }
                        }
                        list.add(info);
                    }
                    helper.adapter.notifyDataSetChanged();
                    // The "no filter" label shows only when every parameter was skipped or none
                    // came back.
                    setVisibility(R.id.tv_noFilter, list.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    private void initListView() {
        helper = new XRecyclerViewHelper(activity, R.id.recyclerView, new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_item_filter_datatable
                , new int[]{}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_parameters_info info = list.get(position);
                holder.setTextView(R.id.tv_name, info.alias);
                EditText et_value = holder.itemView.findViewById(R.id.et_value);
                // A recycled EditText still carries the watcher of the row it showed before.
                // Removing it before setting the new text stops that text from being written into
                // the old row's info.
                if (et_value.getTag() instanceof TextWatcher)
                    et_value.removeTextChangedListener((TextWatcher) et_value.getTag());
                // TEXT rows edit inline through et_value, while every other type shows read-only
                // text in tv_value and is changed through onItemClick.
                if (info.type.equals("TEXT")) {
                    holder.setVisibility(R.id.tv_value, View.GONE);
                    holder.setVisibility(R.id.et_value, View.VISIBLE);
                    holder.setTextView(R.id.et_value, info.getSelectName());
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // TEXT values are written straight into the row's object as the user
                            // types, so they need no result callback and are picked up on submit.
                            info.selectValue = s.toString();
                        }
                    };
                    et_value.addTextChangedListener(watcher);
                    // The watcher is stored in the view's tag so the next bind of this view can
                    // find and remove it.
                    et_value.setTag(watcher);
                } else {
                    holder.setVisibility(R.id.tv_value, View.VISIBLE);
                    holder.setVisibility(R.id.et_value, View.GONE);
                    holder.setTextView(R.id.tv_value, info.getSelectName());
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View item, int position) {
                // onActivityResult and the area dialog callback read curIndex to know which row
                // receives the result.
                curIndex = position;
                Bean_parameters_info info = list.get(position);
                switch (info.type) {
                    case "DATE":
                    case "SELECTOR":
                        // DATE and SELECTOR share CODE_SELECTOR with MERCHANTS_AREA, so
                        // onActivityResult treats all three results the same way.
                        startActivityForResult(FilterSubActivity_datatable.createIntent(activity, serviceId, datatableId, info), CODE_SELECTOR);
                        break;
                    case "PROVINCE_CITY_REGION":
                        showAreaDialog();
                        break;
                    case "MERCHANTS_AREA":
                        // The row's current selectValue (a JSON list of areas) is passed on, and
                        // FilterAreaActivity_datatable reads it as extra "0" to pre-select those
                        // areas.
                        api.startActivityForResultSerializable(activity, FilterAreaActivity_datatable.class, CODE_SELECTOR, info.selectValue);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View item, int position) {
            }
        }));
        if (helper.recyclerView.getItemAnimator() != null)
            ((SimpleItemAnimator) helper.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//修改默认动画
        helper.setLinearToRecyclerView(OrientationHelper.VERTICAL, 0, null);
    }

    private void showAreaDialog() {
        // Parses the row's stored JSON address; when there is no value yet, address is null and
        // the dialog opens with no preset province, city or region.
        Bean_parameters_info_address address = XJsonUtils.json2Obj(list.get(curIndex).selectValue, Bean_parameters_info_address.class);
        AddressBottomSheetDialog addressBottomSheetDialog = new AddressBottomSheetDialog(activity
                , address != null ? address.provinceName : null
                , address != null ? address.cityName : null
                , address != null ? address.regionName : null
                , (provinceInfo, cityInfo, districtInfo) -> {
            // A fresh object is built, so a level the user did not pick stays unset instead of
            // keeping the old value.
            Bean_parameters_info_address addressNew = new Bean_parameters_info_address();
            if (provinceInfo != null) {
                addressNew.provinceName = provinceInfo.name;
                addressNew.provinceCode = provinceInfo.id;
            }
            if (cityInfo != null) {
                addressNew.cityName = cityInfo.name;
                addressNew.cityCode = cityInfo.id;
            }
            if (districtInfo != null) {
                addressNew.regionName = districtInfo.name;
                addressNew.regionCode = districtInfo.id;
            }
            list.get(curIndex).selectValue = XJsonUtils.obj2String(addressNew);
            helper.adapter.notifyItemChanged(curIndex);
        });
        addressBottomSheetDialog.show();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_cancel, R.id.tv_init, R.id.tv_submit};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_cancel) {
            finish();

        } else if (v.getId() == R.id.tv_init) {
            // Reset keeps every row but clears its value, so a submit right afterwards returns an
            // empty list.
            for (Bean_parameters_info info : list) {
                info.selectValue = null;
            }
            helper.adapter.notifyDataSetChanged();

        } else if (v.getId() == R.id.tv_submit) {
            List<Bean_parameters_info> filterList = new ArrayList<>();
            for (Bean_parameters_info info : list) {
                // Rows whose selectValue is null or empty are left out, so the caller receives
                // only active filters.
                if (!TextUtils.isEmpty(info.selectValue)) {
                    filterList.add(info);
                }
            }
            api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(filterList));
        }
    }

    /**
     * One request code serves both the sub-screen and the area screen.
     */
    private static final int CODE_SELECTOR = 10010;
    private int curIndex;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or one with no data leaves the row unchanged; otherwise the string
        // under extra "0" replaces the value of the row at curIndex.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == CODE_SELECTOR) {
                list.get(curIndex).selectValue = data.getStringExtra(0 + "");
                helper.adapter.notifyItemChanged(curIndex);
            }
        }
    }
}
