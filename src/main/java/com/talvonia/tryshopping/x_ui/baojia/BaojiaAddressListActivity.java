/*
 * Shows a searchable list of delivery addresses for a company and lets the user set the default,
 * edit, delete, add or pick one. update() loads the server list into allList and list, and
 * doScreenAddress() filters allList into list, which the adapter displays. Edit and add go through
 * BaojiaAddressEditActivity and return through onActivityResult into editAddress() or
 * addAddress(). Each of these calls update() on success to reload everything. Choosing a default
 * changes the beans before the server replies, and savedDefaults keeps the old flags so a failed
 * request can put them back.
 */
package com.talvonia.tryshopping.x_ui.baojia;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Bean_AddressInfo_GYS;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Bean_companyAddrInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Response_editBaojiaAddress;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Response_getGYSInfo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class BaojiaAddressListActivity extends XBaseRecyclerViewActivity {

    /**
     * Request code for the add screen; the edit screen uses the literal 300, and onActivityResult
     * tells the two apart by these values.
     */
    private static final int CODE_ADD_ADDRESS = 10010;
    /**
     * Read from intent extra "0" (default true) and passed unchanged to the edit screen, both for
     * editing and for adding.
     */
    boolean canChangeArea;
    /**
     * Read from intent extra "1" and sent with every server call in this class.
     */
    String companyId;
    /**
     * The row acted on most recently. The delete dialog reads it only when confirmed, and
     * onActivityResult replaces it with the bean returned from the edit screen.
     */
    Bean_AddressInfo_GYS currentItem;
    /**
     * Comes from the server response; it shows or hides both the add button and each row's delete
     * button.
     */
    boolean isCustomAddr;
    protected EditText et_Search;
    protected ImageView iv_clear;
    /**
     * Trimmed search text, updated on every keystroke; the list is filtered only on an editor
     * action or when the text is cleared.
     */
    protected String sword;
    /**
     * allList holds the full server result and list holds the filtered rows that back the adapter.
     * Both are cleared and refilled rather than reassigned, because the adapter keeps the
     * reference to list.
     */
    List<Bean_AddressInfo_GYS> allList = new ArrayList<>();
    List<Bean_AddressInfo_GYS> list = new ArrayList<>();
    /**
     * Serialized to JSON and handed to the add screen.
     */
    Bean_companyAddrInfo companyAddrInfo;
    /**
     * Keyed by object identity, so two beans with equal fields still keep separate saved isDefault
     * values.
     */
    Map<Bean_AddressInfo_GYS, Integer> savedDefaults = new IdentityHashMap<>();

    @Override
    public void setView() {
        setXTitleBar_CenterText("收货地址");
        setXTitleBar_HideBottomLine();
        setSwipeRefreshLayoutEnable(false);
        canChangeArea = getIntent().getBooleanExtra("0", true);
        companyId = getIntent().getStringExtra("1");
        initTopBar();
        initBottomBar();
    }

    private void initTopBar() {
        View topView = api.getView(activity, R.layout.c_topbar_search_screen);
        topView.findViewById(R.id.iv_screen).setVisibility(View.GONE);
        iv_clear = topView.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = topView.findViewById(R.id.et_Search);
        et_Search.setHint("搜索收货地址/网点/收货人");
        // Runs for any action id and returns true, which consumes the event.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                api.hideSoftKeyboard(activity);
                doScreenAddress();
                return true;
            }
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only toggles the clear icon here; it does not filter.
                sword = editable.toString().trim();
                iv_clear.setVisibility(TextUtils.isEmpty(sword) ? View.GONE : View.VISIBLE);
            }
        });
        layout_topbar.addView(topView);
    }

    private void initBottomBar() {
        View bottomView = api.getView(this, R.layout.common_bottombar);
        TextView tv_submit = bottomView.findViewById(R.id.tv_submit);
        tv_submit.setText("添加地址");
        tv_submit.setOnClickListener(this);
        layout_bottombar.addView(bottomView);
        // Starts hidden until update() learns whether isCustomAddr is set.
        layout_bottombar.setVisibility(View.GONE);
    }

    @Override
    public void update() {
        //重置
        et_Search.setText("");
        showLoad();
        apii.getGYSInfoForBaojiaOrder(activity, companyId, new XResponseListener<Response_getGYSInfo>() {
            @Override
            public void succeed(Response_getGYSInfo result) {
                hideLoad();
                isCustomAddr = result.isCustomAddr;
                companyAddrInfo = result.companyAddrInfo;
                layout_bottombar.setVisibility(isCustomAddr ? View.VISIBLE : View.GONE);
                List<Bean_AddressInfo_GYS> addrList = result.addressInfos;
                allList.clear();
                list.clear();
                // A null address list leaves both lists empty.
                if (addrList != null) {
                    allList.addAll(addrList);
                    list.addAll(addrList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int failedType, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_baojia_address_mange, new int[]{R.id.iv_checked, R.id.tv_edit, R.id.tv_delete
                , R.id.layout_name, R.id.tv_address}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_AddressInfo_GYS data = list.get(position);
                holder.setTextView(R.id.tv_name, data.consignee);
                holder.setTextView(R.id.tv_phone, data.consiPhone);
                holder.setTextView(R.id.tv_address, data.provinceName + data.cityName + data.regionName + data.conAddress);
                holder.setTextView(R.id.tv_receiveNetName, TextUtils.isEmpty(data.receiveNetName) ? "无" : data.receiveNetName);
                int isDefault = data.isDefault;
                // Any nonzero flag shows as selected, not just 1.
                if (isDefault == 0) {
                    holder.getImageView(R.id.iv_checked).setSelected(false);
                } else {
                    holder.getImageView(R.id.iv_checked).setSelected(true);
                }
                holder.setVisibility(R.id.tv_delete, isCustomAddr ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, final View view, int position) {
                // Stored before the switch so that the dialog callback and onActivityResult can
                // use it later.
                currentItem = list.get(position);
                int isDefault = currentItem.isDefault;
                switch (view.getId()) {
                    case R.id.iv_checked:
                        // Tapping a row that is already default does nothing. Otherwise the code
                        // saves each visible bean's flag, sets them all to 0 and sets this one to
                        // 1. Example: rows A, B, C with flags 1, 0, 0 and C tapped: the saved map
                        // is {A:1, B:0, C:0}, the flags become 0, 0, 1, and editAddress sends "Y".
                        // Beans hidden by the filter keep their flags. No notify happens here;
                        // update() or the failure branch redraws the list.
                        if (isDefault == 0) {
                            savedDefaults.clear();
                            for (Bean_AddressInfo_GYS bean : list) {
                                savedDefaults.put(bean, bean.isDefault);
                                bean.isDefault = 0;
                            }
                            currentItem.isDefault = 1;
                            editAddress();
                        }
                        break;
                    case R.id.tv_edit:
                        // Request code 300 matches the edit branch in onActivityResult.
                        api.startActivityForResultSerializable(activity, BaojiaAddressEditActivity.class, 300, null, currentItem, canChangeArea);
                        break;
                    case R.id.tv_delete:
                        api.createAlertDialog(activity, "提示", "是否删除该地址？", "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // Reads currentItem when the user confirms, not when the
                                    // dialog opens.
                                    deleteAddress(currentItem.addressId);
                                }
                            }
                        }).show();
                        break;
                    case R.id.layout_name:
                    case R.id.tv_address:
                        api.startActivityWithResultSerializable(activity, currentItem);
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, final View view, int position) {
            }
        });
    }

    /**
     * On success update() reloads the whole list and shows its own loader.
     */
    private void deleteAddress(String addressId) {
        showLoad();
        apii.deleteBaojiaAddress(activity, addressId, companyId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam result, Map<String, String> headMap) {
                hideLoad();
                update();
            }

            @Override
            public void failed(String failedType, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Uses the bean returned by the add screen, and passes isDefault as an int, whereas
     * editAddress sends "Y" or "N".
     */
    private void addAddress() {
        showLoad();
        apii.addBaojiaAddress(activity, currentItem.consignee, currentItem.consiPhone, currentItem.provinceName, currentItem.cityName, currentItem.regionName, currentItem.conAddress
                , currentItem.isDefault, companyId, new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam result, Map<String, String> headMap) {
                        hideLoad();
                        update();
                    }

                    @Override
                    public void failed(String failedType, String msg) {
                        hideLoad();
                        toast(msg);
                    }
                });
    }

    private void editAddress() {
        // The street address is sent only when allowEdit is 1; otherwise null is passed.
        String conAddress = currentItem.allowEdit == 1 ? currentItem.conAddress : null;
        showLoad();
        apii.editBaojiaAddress(activity, currentItem.addressId, currentItem.consignee, currentItem.consiPhone, currentItem.provinceName, currentItem.cityName, currentItem.regionName, conAddress
                , currentItem.isDefault == 0 ? "N" : "Y", companyId, new XResponseListener<Response_editBaojiaAddress>() {
                    @Override
                    public void succeed(Response_editBaojiaAddress result) {
                        // hideLoad is not called here because update() shows the loader again and
                        // its callbacks hide it. The saved flags are no longer needed once the
                        // server has accepted the change.
                        savedDefaults.clear();
                        update();
                    }

                    @Override
                    public void failed(int failedType, String msg) {
                        hideLoad();
                        // Puts every saved flag back, undoing the default switch made in
                        // onItemClick. The onActivityResult path takes no snapshot of its own.
                        for (Map.Entry<Bean_AddressInfo_GYS, Integer> entry : savedDefaults.entrySet()) {
                            entry.getKey().isDefault = entry.getValue();
                        }
                        savedDefaults.clear();
                        adapter.notifyDataSetChanged();
                        toast(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches read the returned bean from extra "0".
        if (resultCode == RESULT_OK) {
            if (requestCode == 300) {
                //编辑完返回了，走最新的数据
                currentItem = (Bean_AddressInfo_GYS) data.getSerializableExtra("0");
                editAddress();
            } else if (requestCode == CODE_ADD_ADDRESS) {
                currentItem = (Bean_AddressInfo_GYS) data.getSerializableExtra("0");
                addAddress();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                // The add screen receives a title, no bean, canChangeArea and the company address
                // as JSON.
                api.startActivityForResultSerializable(activity, BaojiaAddressEditActivity.class, CODE_ADD_ADDRESS, "添加收货地址", null, canChangeArea, XJsonUtils.obj2String(companyAddrInfo));
                break;
            case R.id.iv_clear:
                // sword is reset before setText, so filtering does not depend on the text watcher
                // having run.
                sword = "";
                et_Search.setText("");
                doScreenAddress();
                break;
        }
    }

    /**
     * Always filters from allList, so each search starts from the full result; an empty sword
     * restores every row.
     */
    private void doScreenAddress() {
        list.clear();
        if (TextUtils.isEmpty(sword)) {
            list.addAll(allList);
            adapter.notifyDataSetChanged();
            return;
        }
        for (Bean_AddressInfo_GYS info : allList) {
            // A row is kept if any of six fields contains sword. The match is a case-sensitive
            // substring test, so "Bei" matches "Beijing" but not "beijing".
            if (isContains(info.provinceName) || isContains(info.cityName) || isContains(info.regionName) || isContains(info.conAddress) || isContains(info.consignee) || isContains(info.receiveNetName)) {
                list.add(info);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private boolean isContains(String obj) {
        // A null or empty field never matches.
        if (TextUtils.isEmpty(obj)) {
            return false;
        }
        return obj.contains(sword);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Empty because the clear icon and the submit button register this activity as their click
        // listener directly.
        return new int[0];
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
