/*
 * Fills the quality-inspection layout of an after-sale order. It reads a tag title under fragment
 * argument key "0" and the detail data under key "1", then shows the inspection result name and
 * remark. Nothing is filled when the data or its quality section is null.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shouhou;

import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseFragment;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_ShouhouDetailData;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_shouhuoDetialAfterSaleQuality;

public class ZhijianFragment extends XBaseFragment {

	String tagName;
	Bean_ShouhouDetailData data;
	Bean_shouhuoDetialAfterSaleQuality afterSaleQuality;

	
	@Override public int[] getOnClickListenerViewIds() {
		return new int[0];
	}
	@Override public void setView(View view) {
		setXTitleBar_Hide();
		tagName = api.getBundleOfFragment(this).getString("0");
		data = (Bean_ShouhouDetailData) api.getBundleOfFragment(this).getSerializable("1");
		if(data == null) return;
		afterSaleQuality = data.afterSaleQuality;
		updateUI();
	}
	private void updateUI() {
		// Without the quality section even the tag title is left unset.
		if(afterSaleQuality==null) return;
		setTextView(R.id.tv_tagTitle, tagName);
		setTextView(R.id.tv_check_qk, afterSaleQuality.qualitySituationName);
		setTextView(R.id.tv_remark, afterSaleQuality.remark);
	}
	
	@Override public int getContentView() {
		return R.layout.b_fragment_shouhou_zhijian;
	}
}
