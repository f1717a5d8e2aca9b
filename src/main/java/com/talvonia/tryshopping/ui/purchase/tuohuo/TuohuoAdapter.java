/*
 * Adapts purchase-return list entries to the arrival_item row layout, writing nine text cells per
 * row from each TuoHuoBean.
 */
package com.talvonia.tryshopping.ui.purchase.tuohuo;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.TuoHuoBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.Utils;

public class TuohuoAdapter extends SingleTypeAdapter<TuoHuoBean>{
    public TuohuoAdapter(Activity activity) {
        super(activity, R.layout.arrival_item);
    }

    @Override
    protected int[] getChildViewIds() {
        // The nine indices used in update line up, position by position, with these nine ids: 0 is
        // tv_docNum and 8 is tv_tDesc. Reordering one list means reordering the other.
        return new int[]{
            R.id.tv_docNum, R.id.tv_stock, R.id.tv_member, R.id.tv_date,R.id.tv_total,R.id.tv_docTotal,R.id.tv_store,R.id.tv_ItemName,R.id.tv_tDesc
        };
    }

    @Override
    protected void update(int position, TuoHuoBean item) {
        setText(0,item.getPurchaseReturnNo());
        setText(1,item.getPurchaseReturnStatusName());
        setText(2,item.getCreateName());
        setText(3, DateTimeUtil.getYYYYMMDD(item.getCreateDate()));
        setText(4,String.valueOf(item.getTotalQuantity()));
        // The utility formats the money value; String.valueOf only turns the result into text.
        setText(5,String.valueOf(Utils.MoneyFormat(item.getTotalMoney())));
        setText(6,item.getWhsName());
        setText(7,item.getItemTypes());
        // This cell gets the same fixed label on every row, not a field of the item.
        setText(8,"退货");
    }
}
