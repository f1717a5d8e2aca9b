/*
 * Fills each row of the exchange list from one ExchangeIndexBean. The ten ids in getChildViewIds
 * are addressed by index in update, so index 0 is the refund number view and index 9 is the
 * cashier view.
 */
package com.talvonia.tryshopping.ui.exchange;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.exchange.ExchangeIndexBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.StatusConstant;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class ExchangeIndexVer2Adapter extends SingleTypeAdapter<ExchangeIndexBean> {

	public ExchangeIndexVer2Adapter(Activity activity) {
		super(activity, R.layout.exchange_index_item);
	}

	@Override
	protected int[] getChildViewIds() {
		return new int[] { R.id.tv_refundNo, R.id.tv_rGType, R.id.tv_refundStatus, R.id.tv_memberName, R.id.tv_source,
                R.id.tv_createDate, R.id.tv_itemTypes, R.id.tv_totalQuantity, R.id.tv_totalMoney, R.id.tv_cashierName};
	}

	@Override
	protected void update(int position, ExchangeIndexBean item) {
        setText(0, item.getRefundNo());
        setText(1, item.getRgTypeName());
        // The status cell goes to StatusConstant, which sets it from the status value instead of
        // through setText.
        StatusConstant.changeStatus(item.getRefundStatus(), textView(2));
        // An empty member name falls back to a fixed label, and the creator name at index 9 gets
        // the same treatment.
        setText(3, StringUtil.isNotEmpty(item.getMemberName()) ? item.getMemberName() : "零售会员");
        setText(4, item.getSource());
        setText(5, item.getCreateDate());
        setText(6, item.getItemTypes());
        setText(7, XNumberUtils.formatDoubleX(item.getTotalQuantity()));
        setText(8, Utils.MoneyFormat(item.getTotalMoney()));
        setText(9, StringUtil.isNotEmpty(item.getCreateName()) ? item.getCreateName() : "无");

	}
}
