/*
 * Lets the user edit the attributes of one unique-code item. The item arrives serialized in the
 * intent, update() copies the attributes whose isUpdated is 0 into list, and the adapter renders
 * that list. Tapping a row stores it in currentSelectitem, then opens either the text popup or a
 * picker activity, and both paths write the chosen value back into that shared object. Submitting
 * first checks required fields. It then either posts the values to the server and broadcasts a
 * refresh, or passes the whole attribute list as JSON to startActivityWithResultSerializable,
 * depending on the tag extra.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.AttrValueActivity;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_req_orderAttrs;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditItemOrderDetailUnqueCodeAttrActivity extends XBaseRecyclerViewActivity {

    /**
     * Decides what submit does. Only the exact string "TAG_Detail_Order_xiaoshou" sends the values
     * to the server; any other value, including null, takes the JSON branch instead.
     */
    String tag;
    String orderItemId;
    /**
     * list holds the same attribute objects as item.attrs, so edits made through list also change
     * item.attrs, which is what the non-server submit branch serializes.
     */
    Bean_Items_detail_uniqueCode item;

    List<Bean_gwc_attr> list = new ArrayList<>();
    /**
     * Set by a row click before any popup or picker opens. The popup OK button and
     * onActivityResult both write into it, so they rely on a row having been tapped first.
     */
    Bean_gwc_attr currentSelectitem;
    /**
     * Created once and reused for the remark row and for free-text attributes; only its hint and
     * text change per row.
     */
    PopupWindow pop_remark;
    EditText et_pop_remark;

    @Override
    public void setView() {
        tag = getIntent().getStringExtra("0");
        orderItemId = getIntent().getStringExtra("1");
        item = (Bean_Items_detail_uniqueCode) getIntent().getSerializableExtra("2");

        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_CenterText("唯一码商品属性");

        View v = api.getView(activity, R.layout.d_pop_shopcart_item_remark);
        et_pop_remark = (EditText) v.findViewById(R.id.et_pop_remark);
        // The popup's cancel and OK buttons and the bottom bar's submit button all route to this
        // activity's onClick.
        v.findViewById(R.id.tv_pop_cancel).setOnClickListener(this);
        v.findViewById(R.id.tv_pop_ok).setOnClickListener(this);
        pop_remark = api.createPopupWindowFullScreen(v);

        View vv = api.getView(activity, R.layout.common_bottombar);
        vv.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(vv);

        View v2 = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView) v2.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("没有可编辑的属性");
        v2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(v2);
        // The empty-state view starts visible, and update() hides it once at least one editable
        // attribute exists.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void update() {
        // Rebuilt from item.attrs on each call. Attributes whose isUpdated is not 0 are left out
        // and cannot be edited here, and a null attrs list leaves the screen showing the empty
        // state.
        list.clear();
        List<Bean_gwc_attr> attrs = item.attrs;
        if (attrs != null) {
            for (Bean_gwc_attr attr : attrs) {
                if (attr.isUpdated == 0) {
                    list.add(attr);
                }
            }
        }
        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            layout_noData.setVisibility(View.VISIBLE);
        } else {
            layout_noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                finish();
                break;
            case R.id.tv_pop_cancel:
                pop_remark.dismiss();
                break;
            case R.id.tv_pop_ok:
                pop_remark.dismiss();
                // The trimmed text replaces the value even when it is empty, so pressing OK on a
                // blank field clears the attribute.
                String val = et_pop_remark.getText().toString().trim();
                currentSelectitem.value = val;
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_submit:
                // b becomes true at the first attribute with isRequired == 1 whose value is null
                // or empty. A single such attribute blocks the whole submit.
                boolean b = false;
                for (Bean_gwc_attr attr : list) {
                    if (attr.isRequired == 1 && TextUtils.isEmpty(attr.value)) {
                        b = true;
                        break;
                    }
                }
                if (b) {
                    toast("请把必填属性填写完整");
                    return;
                }

                if ("TAG_Detail_Order_xiaoshou".equals(tag)) {
                    showLoad();
                    // Builds one request entry per attribute. Free-text attributes (valueType 0)
                    // are always sent, even with an empty value, while other types are sent only
                    // when they have a value. Example: one blank text attribute plus one blank
                    // picker attribute produce one entry, not two.
                    List<Bean_req_orderAttrs> attrs = new ArrayList<>();
                    for (Bean_gwc_attr attr : list) {
                        if (attr.valueType == 0) {
                            Bean_req_orderAttrs attr2 = new Bean_req_orderAttrs();
                            attr2.orderItemId = orderItemId;
                            attr2.uniqueCode = item.barcode;
                            attr2.attrCode = attr.code;
                            attr2.attrVal = attr.value;
                            attrs.add(attr2);
                        } else if (!TextUtils.isEmpty(attr.value)) {
                            Bean_req_orderAttrs attr2 = new Bean_req_orderAttrs();
                            attr2.orderItemId = orderItemId;
                            attr2.uniqueCode = item.barcode;
                            attr2.attrCode = attr.code;
                            attr2.attrVal = attr.value;
                            attrs.add(attr2);
                        }
                    }

                    apii.orderDetailupdateUniCodeAttrs(activity, attrs, new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                            hideLoad();
                            // The action is app name + version code + the shared constant, the
                            // same string OrderDetailItemUUIDAttrActivity registers for, so that
                            // screen reloads its list as this one closes.
                            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderDetailUniqueCodeAttr);
                            finish();
                        }

                        @Override
                        public void failed(String errorCode, String errorMsg) {
                            hideLoad();
                            toast(errorMsg);
                        }
                    });
                } else {
                    L.sdk("----item.attrs=" + XJsonUtils.obj2String(item.attrs));

                    // Serializes the full item.attrs rather than the filtered list, so attributes
                    // hidden because isUpdated was nonzero go out unchanged alongside the edited
                    // ones.
                    api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(item.attrs));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current value untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 200 is the request code used when launching AttrValueActivity; the picked value
            // comes back under the extra "0".
            case 200:// 选择属性值
                String values = data.getStringExtra("0");
                currentSelectitem.value = values;
                adapter.notifyDataSetChanged();
                break;
            // 300 matches the SelectGuideActivity launch, and only the returned name becomes the
            // attribute value.
            case 300:// 选择员工
                data.getStringExtra("id");
                String name = data.getStringExtra("name");
                currentSelectitem.value = name;
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_attr, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View widget, int position) {
                currentSelectitem = list.get(position);
                // A row whose alias is exactly "备注" always uses the text popup, whatever its
                // valueType.
                if ("备注".equals(currentSelectitem.alias)) {
                    et_pop_remark.setHint("请输入商品备注");
                    et_pop_remark.setText(currentSelectitem.value);
                    api.showAtLocationPopWindow(activity, pop_remark);
                } else {
                    // valueType picks the editor. 0 opens the text popup. 1 opens
                    // AttrValueActivity with the alias, the current value and contentArr as JSON.
                    // 2 opens SelectGuideActivity only when content equals "staff", ignoring case.
                    // Any other value does nothing.
                    if (currentSelectitem.valueType == 0) {
                        et_pop_remark.setHint("请输入属性值");
                        et_pop_remark.setText(currentSelectitem.value);
                        api.showAtLocationPopWindow(activity, pop_remark);
                    } else if (currentSelectitem.valueType == 1) {
                        api.startActivityForResultSerializable(activity, AttrValueActivity.class, 200//
                                , currentSelectitem.alias//
                                , currentSelectitem.value//
                                , XJsonUtils.obj2String(currentSelectitem.contentArr)//
                        );
                    } else if (currentSelectitem.valueType == 2) {
                        if ("staff".equalsIgnoreCase(currentSelectitem.content)) {
                            api.startActivityForResultSerializable(activity, SelectGuideActivity.class, 300//
                                    , currentSelectitem.value//
                            );
                        }
                    }
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                Bean_gwc_attr d = list.get(position);

                // The required marker is hidden only when isRequired is 0 and shown for any other
                // value.
                if (d.isRequired == 0) {
                    viewHolder.setVisibility(R.id.tv_bixu, View.INVISIBLE);
                } else {
                    viewHolder.setVisibility(R.id.tv_bixu, View.VISIBLE);
                }

                viewHolder.setTextView(R.id.tv_name, d.alias);
                viewHolder.setTextView(R.id.tv_value, d.value);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View widget, int position) {

            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns no ids; the clickable views get their listeners directly in setView.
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
}
