/*
 * Binds return records to list rows built from order_other_item. The order of ids in
 * getChildViewIds sets the index that update passes to setText, so the two methods must be changed
 * together.
 */
package com.talvonia.tryshopping.ui.exchange;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.exchange.ExchangeIndexBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.Utils;

/**
 * 退货
 */
public class ExchangeIndexAdapter extends SingleTypeAdapter<ExchangeIndexBean> {
    private Activity activity;

    public ExchangeIndexAdapter(Activity act) {
        super(act, R.layout.order_other_item);
        activity = act;
    }

    @Override
    protected int[] getChildViewIds() {
        // The position in this array is the index used by update. For example, index 15 is
        // tv_type. Reordering the array changes which view each setText writes to.
        return new int[]{
                R.id.tv_docNum,
                R.id.tv_date,
                R.id.tv_member,
                R.id.tv_guidName,
                R.id.tv_ItemName,
                R.id.tv_total,
                R.id.tv_docTotal,
                R.id.ll_more,
                R.id.ll_opr,
                R.id.hide,
                R.id.tv_buy,
                R.id.tv_confirmService,
                R.id.tv_orderStatus,
                R.id.tv_deliveryStatus,
                R.id.tv_installStatus,
                R.id.tv_type,
                R.id.tv_docType,
        };
    }

    @Override
    protected void update(int position, ExchangeIndexBean res) {
        setText(0, res.getRefundNo());
        setText(1, Utils.getDateForString2(res.getCreateDate()));
        setText(2, res.getMemberName());
        // Index 3 is tv_guidName, and it is given the record's source.
        setText(3, res.getSource());
        setText(4, res.getItemTypes());
        // Concatenating with "" turns the quantity into its text form before it is set.
        setText(5, "" + res.getTotalQuantity());
        setText(6, Utils.MoneyFormat(res.getTotalMoney()));
        // tv_type is always set to the fixed label 退货 ("return"), whatever the record holds.
        setText(15,"退货");
    }
}
