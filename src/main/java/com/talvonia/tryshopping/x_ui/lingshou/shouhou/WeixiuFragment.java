/*
 * Fills the repair-details layout of an after-sale order. setView reads a tag title under argument
 * key "0" and the detail data under key "1", keeps the order, test and repair sections, and calls
 * updateUI. updateUI writes the repair fields and the order's repair amount into text views.
 * Nothing is filled when the data, order or repair section is null.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shouhou;

import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseFragment;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_ShouhouDetailData;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_ShouhouDetialAfterSaleOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_shouhouDetialAfterSaleRepair;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_shouhuoDetailAfterSaleTest;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class WeixiuFragment extends XBaseFragment {
	
	
	String tagName;
	Bean_ShouhouDetailData data;
	Bean_ShouhouDetialAfterSaleOrder afterSaleOrder;
	Bean_shouhuoDetailAfterSaleTest afterSaleTest;
	Bean_shouhouDetialAfterSaleRepair afterSaleRepair;

	
	@Override public int[] getOnClickListenerViewIds() {
		return new int[0];
	}
	@Override public void setView(View view) {
		setXTitleBar_Hide();
		// Both values come from the fragment's argument bundle.
		tagName = api.getBundleOfFragment(this).getString("0");
		data = (Bean_ShouhouDetailData) api.getBundleOfFragment(this).getSerializable("1");
		if(data == null) return;
		afterSaleOrder = data.afterSaleOrder;
		afterSaleTest = data.afterSaleTest;
		afterSaleRepair = data.afterSaleRepair;
		updateUI();
	}
	private void updateUI() {
		// Both sections are read below, so the whole view stays unfilled if either is missing.
		if(afterSaleOrder==null || afterSaleRepair==null) return;
        setTextView(R.id.tv_tagTitle, tagName);
		setTextView(R.id.tv_weixiushang, afterSaleRepair.maintainer);
		setTextView(R.id.tv_weixiu_ren, afterSaleRepair.maintenanceEngineer);
		setTextView(R.id.tv_zuizhong_guzhangmiaosu, afterSaleRepair.faultDescription);
		setTextView(R.id.tv_chulimiaosu, afterSaleRepair.treatmentProcess);
		// The amount is formatted by XNumberUtils.formatDouble with 2 and prefixed with "¥".
		setTextView(R.id.tv_weixiu_price, "¥"+ XNumberUtils.formatDouble(2,afterSaleOrder.maintenanceAmount));
		// 0 shows 不启用; every other value shows 启用.
		setTextView(R.id.tv_qiyonghuanghuo, afterSaleRepair.isChange==0?"不启用":"启用");
		setTextView(R.id.tv_new_uniquecode, afterSaleRepair.newBarcode);
		setTextView(R.id.tv_new_fujiama, afterSaleRepair.newAttachBarcode);
		setTextView(R.id.tv_remark, afterSaleRepair.remark);
	}
	
	@Override public int getContentView() {
		return R.layout.b_fragment_shouhou_weixiu;
	}
}
