/*
 * Specialises the shared type-list screen for order types. It parses the JSON into order type
 * beans, labels each row by its name and marks the previous choice by id. On a tap it first shows
 * a dialog warning that the cart will be cleared, and returns the chosen type only after
 * confirmation.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.dinghuo_type;

import android.content.DialogInterface;

import com.talvonia.tryshopping.x_ui.common.CommonTypeListActivity;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.List;

public class TypeListDingHuoActivity extends CommonTypeListActivity<Bean_dingHuo_type> {
    @Override
    protected String getItemData(Bean_dingHuo_type bean) {
        return bean.orderTypeName;
    }

    @Override
    protected boolean isOldSelect(Bean_dingHuo_type bean, String selectId) {
        // equals is called on orderTypeId, so every listed bean must have a non-null orderTypeId.
        return bean.orderTypeId.equals(selectId);
    }

    @Override
    protected List getDataList(String json) {
        return XJsonUtils.jsonToListX(json, Bean_dingHuo_type.class);
    }

    @Override
    protected void onListItemClick(Bean_dingHuo_type bean) {

        api.createAlertDialog(activity,
                "修改订单类型将会清空购物车商品，是否确认修改？",
                "确定", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only the positive button returns the bean as a serializable result; the
                        // negative button just closes the dialog.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            api.startActivityWithResultSerializable(activity, bean);
                        }
                    }
                }).show();
    }
}
