/*
 * Shows one goods line passed in as JSON, lets the user edit its purchase price with live input
 * filtering, and on confirm saves the line with quantity 1. setView parses the item, fills the
 * header, and attaches a watcher that writes each valid price into item.userSelectPrice. The edit
 * box is then seeded, so the watcher already holds the value. The OK click stores the mutated item
 * through apii, then xfinish sends refresh broadcasts and closes.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

//商品调价页面, 数量就是 1 
public class AddGoodsItemRightListViewItem_jiageqingdan_0_Activity extends XBaseActivity {
	 int maxLinit = 999999;
	 boolean isShowGoodItemPrice = true;
	String tag;
	String minUnitName;
	/**
	 * Parsed copy of the extra; the watcher and the OK handler both mutate it, and it stays null
	 * when parsing fails.
	 */
	Bean_DataLine_SearchGood2 item;
@Override
public void setView() {
	api.setTopStatusBarBackgroundColor(this, "#000000");	
	setXTitleBar_Hide();
	tag = getIntent().getStringExtra("0");
	String json = getIntent().getStringExtra("1");
	L.sdk("---json="+json);
	item = XJsonUtils.json2Obj(json, Bean_DataLine_SearchGood2.class);
	// On a failed parse, nothing below runs, so no watcher is attached and the price box is never
	// seeded.
	if(item==null)
		return;

	String imageUrl = item.imageUrl;
	XGlideUtils.loadImage(activity, imageUrl, getImageView(R.id.iv_goodItem), R.mipmap.default_square, R.mipmap.default_square);

	setTextView(R.id.tv_itemName, item.itemName);

	minUnitName = item.unit;
	// Hidden because quantity is fixed at 1, which the OK handler sets.
	setVisibility(R.id.layout_intqy, View.GONE);
	setTextView(R.id.tv_price, item.dealPrice+"");
	// A unit such as "kg" shows as "/kg"; an empty or null unit shows nothing.
	setTextView(R.id.tv_unit, TextUtils.isEmpty(minUnitName) ? "" : "/" + minUnitName);
	

	//采购价 edt,
	EditText et_caigouPrice = getEditText(R.id.et_caigouPrice);
	et_caigouPrice.addTextChangedListener(new TextWatcher(){
		/**
		 * 编辑框的内容发生改变之前的回调方法
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		/**
		 * 编辑框内容改变之后的回调方法
		 * 
		 */
		@Override
		public void afterTextChanged(Editable s) {
			String price = getStringByEditText(R.id.et_caigouPrice);
			if(TextUtils.isEmpty(price))
				return;
			// A leading dot such as ".5" clears the box; the cleared text then returns early at
			// the empty check.
			if(price.startsWith(".")){
				setEditText(R.id.et_caigouPrice,"");
				return;
			}
			else{
				
				if (price.length() == 2) {//优化小数点的输入
					// Strips a leading zero from two-character input, e.g. "05" becomes "5",
					// before it is written back.
					if (price.charAt(0) == '0' && price.charAt(1) != '.') {
						price= price.substring(1, price.length());

						setEditText(R.id.et_caigouPrice, XNumberUtils.formatDoubleX(price));
					}
				}
				else{
						int dianIndex = price.indexOf(".");
						if (dianIndex != -1) {//采购价包含.
							// Counts the digits after the dot, e.g. "1.23456" gives dianIndex 1
							// and touShu 7-1-1=5, so the last character is dropped to "1.2345".
							int touShu = price.length() - dianIndex - 1;//小数位必须<=4
							if (touShu > 4) {toast("超出小数位的限制");
							String p = price.substring(0, price.length() - 1);
							setEditText(R.id.et_caigouPrice,p);
							return;
																																														}
										}
				}
			}

			double price2;//表示采购价
			try {
				// Double.valueOf accepts a trailing dot, so "12." is stored as 12.0.
				price2 = Double.valueOf(price);
			} catch (NumberFormatException e) {
				//例如只输入了"."时, 还不是有效的价格
				return;
			}
			// Only parsed prices reach the item; clearing the box leaves the previous price in
			// place.
			item.userSelectPrice=price2;
		}
	});

	//修改过价格的, 不管在哪里再打开修改页面时, 都显示修改过的价格
	if(item.userSelectPriceHasChange==false){
		// Runs after the watcher is attached, so seeding the box at 115 also passes through the
		// watcher and writes back the same value, e.g. dealPrice 12.5 shows "12.5".
		item.userSelectPriceHasChange = true;
		item.userSelectPrice = item.dealPrice;
	}
	setEditText(R.id.et_caigouPrice, item.userSelectPrice+"");
}
@Override
public int getContentView() {
	return R.layout.a_activity_hy_goodsitem_rightlistview_item_add_jiageqingdan_0;
}
@Override
public int[] getOnClickListenerViewIds() {
	return new int[]{R.id.iv_close, R.id.tv_ok};
}
/**
 * Two actions get an app-name and version-code prefix and two are sent bare; listeners must use
 * the same strings.
 */
private void xfinish(){
	api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionCode()+App.BroadcastReceiver_Action_Update_GoodList_local);
	api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
	api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionCode()+App.BroadcastReceiver_Action_Update_GoodList_searchList_GHGL);
	api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitChukuRukuOrder);
	finish();
}
@Override
public void onClick(View v) {
	super.onClick(v);
	switch(v.getId()){
	case R.id.iv_close:
		// Closing here discards edits, because item is a copy deserialized from the extra.
		finish();
		break;
	case R.id.tv_ok:// 确定 ok 事件
		api.hideSoftKeyboard(activity);
		
		// Quantity is forced to 1 before saving, whatever the stored line held.
		item.userSelectQuantity = 1;
		
		apii.saveUserSelectItemGHGL_notScanActivityAdd(this.tag, false, false, item, 0);

		xfinish();

		break;
	}
}
@Override
public void onBackPressed() {
	super.onBackPressed();
	overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
}
@Override
public void finish() {
	super.finish();
	overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
}
}
