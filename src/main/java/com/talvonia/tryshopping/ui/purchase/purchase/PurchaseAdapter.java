/*
 * List adapter for purchase orders that fills each purchase_item row from a PurchaseBean.
 * getChildViewIds fixes the order of the row's child views, and update reaches them by their index
 * in that array, so the two must change together.
 */
package com.talvonia.tryshopping.ui.purchase.purchase;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.StatusConstant;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.Utils;

public class PurchaseAdapter extends SingleTypeAdapter<PurchaseBean> {

    private Resources resources;
    public PurchaseAdapter(Activity activity) {
        super(activity, R.layout.purchase_item);
        resources=activity.getResources();
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
        		R.id.tv_docNum,//采购单编号
                R.id.tv_stock,//状态
                R.id.tv_member,//经办人
                R.id.tv_date,//采购日期
                R.id.tv_total,//商品总数量
                R.id.tv_docTotal,//总金额
                R.id.tv_store,//仓库
                R.id.tv_ItemName,//商品

        };
    }

    @Override
    protected void update(int position, PurchaseBean item) {
        setText(0,item.getPorderNo());
        //状态，文字颜色随状态变化
        TextView status=(TextView) view(1);
        status.setText(item.getPorderStatusName());
        // The text colour is looked up from the raw status code through
        // StatusConstant.selectColor, while the shown text comes from the separate status-name
        // field.
        status.setTextColor(resources.getColor(StatusConstant.selectColor(item.getPorderStatus())));

        setText(2,item.getCreateName());
        // The date column shows the creation date, formatted through DateTimeUtil.getYYYYMMDD.
        setText(3,DateTimeUtil.getYYYYMMDD(item.getCreateDate()));
        setText(4,String.valueOf(item.getTotalQuantity()));
        setText(5, Utils.MoneyFormat(item.getTotalMoney()));
        setText(6,item.getWhsName());
        setText(7,item.getItemTypes());
    }
}
