/*
 * Fills each need_list_item row from a NeedBean, with the order of getChildViewIds giving the
 * indexes that setText and textView use in update.
 */
package com.talvonia.tryshopping.ui.need;

import android.app.Activity;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.need.NeedBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.StatusConstant;
import com.talvonia.tryshopping.util.Utils;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class NeedAdapter extends SingleTypeAdapter<NeedBean> {

    public NeedAdapter(Activity activity) {
        super(activity, R.layout.need_list_item);
    }

    @Override
    protected int[] getChildViewIds() {
        // Position in this array is the index used by update for views 0 to 6, so reordering the
        // ids changes which field lands in which view.
        return new int[]{
                R.id.tv_docNum,
                R.id.tv_deliveryStatus,
                R.id.tv_member,
                R.id.tv_date,
                R.id.tv_buyType,
                R.id.tv_total,
                R.id.tv_docTotal,
        };
    }

    @Override
    protected void update(int position, NeedBean item) {
        setText(0, item.getNeedNo());
        TextView tv_yaohuoStatus = textView(1);
        // The status view is handed to StatusConstant.needInfo, which renders the need status onto
        // it instead of a plain setText.
        StatusConstant.needInfo( item.getNeedStatus(), tv_yaohuoStatus);

        setText(2, item.getCreateName());
        setText(3, item.getCreateDate());
        setText(4, item.getItemTypes());
        setText(5, XNumberUtils.formatDoubleX(item.getTotalQuantity()));
        setText(6, Utils.MoneyFormat(item.getTotalMoney()));
    }

}
