/*
 * Refund-type picker built on CommonTypeListActivity. Items are parsed from a JSON string into
 * Bean_dingHuo_refund_type, labelled by content and matched to the earlier choice by code. When
 * the "2" extra is true and the user picks a different type, a dialog warns that the return goods
 * already chosen will be cleared. Only the confirm button returns the bean. Otherwise the base
 * class's click handling runs.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo;

import android.content.DialogInterface;

import com.talvonia.tryshopping.x_ui.common.CommonTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_dingHuo_refund_type;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.List;

public class RefundTypeListActivity extends CommonTypeListActivity<Bean_dingHuo_refund_type> {


    @Override
    protected String getItemData(Bean_dingHuo_refund_type bean) {
        return bean.content;
    }

    @Override
    protected boolean isOldSelect(Bean_dingHuo_refund_type bean, String oldSelect) {
        // equals is called on oldSelect, so it must be non-null whenever the base class calls this
        // method.
        return oldSelect.equals(bean.code);
    }

    @Override
    protected List getDataList(String data) {
        return XJsonUtils.jsonToListX(data, Bean_dingHuo_refund_type.class);
    }

    @Override
    protected void onListItemClick(final Bean_dingHuo_refund_type bean) {
        boolean isNeedConfirmUpdate = getIntent().getBooleanExtra("2", false);
        // Choosing the type that is already selected, or opening the screen without the "2" flag,
        // skips the dialog.
        if (isNeedConfirmUpdate && !isOldSelect(bean, oldSelect)) {
            api.createAlertDialog(activity, "修改订单类型将会清空已选的退货商品，是否确认修改？", "确认", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Cancel only closes the dialog and leaves the user on the list with nothing
                    // returned.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        api.startActivityWithResultSerializable(activity, bean);
                    }
                }
            }).show();
        } else {
            super.onListItemClick(bean);
        }
    }
}
