/*
 * Adjusts prices per spec for one multi-spec item passed in as JSON. After showing the header,
 * update fetches the item's detail and handlerResponse merges every spec into item.xGGiList. A
 * colour with no sizes counts as one spec and each colour-size pair as another. Existing entries
 * get fresh inventory, and missing ones are appended with defaults. The same list backs the
 * adapter, so the merge shows up once notifyDataSetChanged runs. Tapping a price (request 330) or
 * the batch button (340) opens ChangePriceActivity; onActivityResult writes the result into the
 * tapped entry sItem or into all entries. OK saves the whole item and broadcasts refreshes.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist;

import android.content.Intent;
import android.view.View;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.ChangePriceActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_ItemColours_xGoodDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_ItemSize_Detail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_MitemData_xGoodDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_SearchGoodDetail2;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.List;
import java.util.Map;

//多规格商品调价页面
public class AddGoodsItemRightListViewItem_jiageqingdan_1_Activity extends XBaseActivity {
	
	int maxLinit = 999999;
	 Bean_DataLine_SearchGood2 item;
	 /**
	  * Row tapped last; set in onItemClick and read when the 330 result comes back.
	  */
	 Bean_DataLine_SearchGood2 sItem;
	String tag;
	X1Adapter_ListView adapter_listView_Select;
@Override
public void setView() {
	api.setTopStatusBarBackgroundColor(this, "#000000");	
	setXTitleBar_Hide();
	tag = getIntent().getStringExtra("0");
	String json = getIntent().getStringExtra("1");
	L.sdk("---json="+json);
	item = XJsonUtils.json2Obj(json, Bean_DataLine_SearchGood2.class);
	if(item==null)
		return;
	
	
	String imageUrl = item.imageUrl;
	XGlideUtils.loadImage(activity, imageUrl, getImageView(R.id.iv_goodItem), R.mipmap.default_square, R.mipmap.default_square);

	setTextView(R.id.tv_itemName, item.itemName);
	item.xIs2WeiShow = true;
	setTextView(R.id.tv_unit, "/"+item.unit);
	// Shows the range, e.g. minPrice 10.0 and maxPrice 25.0 give "¥10.0~25.0".
	setTextView(R.id.tv_price, "¥"+item.minPrice+"~"+item.maxPrice);
	
	
	// Must come before update, because handlerResponse notifies this adapter and merges into the
	// same list it displays.
	initSelectListView();
	
	
	update();
}
private void update(){
	
	showLoad();
	// The search filter type is derived from the tag passed in extra "0"; only itemId and that
	// filter are supplied.
	apii.goodDetail_forGongHuoGuanLi2(activity, item.itemId, null, apii.getSearchFilterType(tag), null, null, null, new XResponseListener2<Response_SearchGoodDetail2>(){
				@Override
				public void succeed(Response_SearchGoodDetail2 bean, Map<String, String> header) {
					hideLoad();
					
					// With no mitemData, loading is hidden and the list keeps whatever entries the
					// item arrived with.
					Bean_MitemData_xGoodDetail mitemData = bean.mitemData;
					if(mitemData!=null)
						handlerResponse(mitemData);
				}
				@Override
				public void failed(String code, String msg) {
					hideLoad();
					toast(msg);
				}
			});
}
private void handlerResponse(Bean_MitemData_xGoodDetail mitemData) {
 
	List<Bean_ItemColours_xGoodDetail> itemColours = mitemData.itemColours;
	// With no colours at all, the page closes without saving anything.
	if(itemColours == null || itemColours.size()==0){
		toast("该商品所有规格已下架!");
		finish();
		return;
	}
	
	// specId and friends are reset per colour so a size-less colour never inherits values from a
	// previous colour.
	for(Bean_ItemColours_xGoodDetail itemColour:itemColours){
		double specPrice = 0;
		String specId = "";
		String specName = "";//一般是 颜色+尺寸命名的
		String skuBarcode = "";
		List<Bean_ItemSize_Detail> itemSize = itemColour.itemSize;
		if(itemSize == null || itemSize.size()==0){//没有尺寸
			specPrice = itemColour.specPrice;
			specId = itemColour.specId;
			specName = itemColour.colourName;
			skuBarcode = itemColour.skuBarcode;
		}else{//有尺寸
			for(Bean_ItemSize_Detail size:itemSize){
				specPrice = size.specPrice;
				specId = size.specId;
				// Names the spec from both parts, e.g. colour "Red" and size "M" give "Red M".
				specName = itemColour.colourName+" "+size.sizeName;
				skuBarcode = size.skuBarcode;
				
				boolean shopCartHas = false;
				//先遍历一遍 本地xGGiList, 其如果有此规格时, 更新库存
				for(Bean_DataLine_SearchGood2 xGGi:item.xGGiList){
					// Matching is by specId only; a matched entry keeps its edited price and only
					// its inventory is refreshed.
					if(xGGi.specId.equals(specId)){
						shopCartHas = true;
						//只能显示库存
						xGGi.invQty = size.specInv;
						
						break;
					}
				}
				//如果xGGiList 里没有此 specId 的话, 则给xGGiList 添加一个新的规格
				if(!shopCartHas){
					// New specs start at the server specPrice with quantity 1, and HasChange is
					// set so that price is treated as the user's choice.
					Bean_DataLine_SearchGood2 addItem = new Bean_DataLine_SearchGood2();
					addItem.itemId = item.itemId;
					addItem.itemName = item.itemName;
					addItem.specId = specId;
					addItem.specName = specName;
					addItem.dealPrice = specPrice;//新增规格时的默认价格
					addItem.specPrice = specPrice;//新增规格时的默认价格
					addItem.userSelectPrice = specPrice;
					addItem.userSelectPriceHasChange = true;
					addItem.unit = item.unit;
					addItem.skuBarcode = skuBarcode;
					addItem.imageUrl = item.imageUrl;
					addItem.supplierName = item.supplierName;
					addItem.unitList = item.unitList;
					addItem.isUniqueCode = item.isUniqueCode;
					addItem.invQty = size.specInv;
					addItem.userSelectQuantity = 1;//默认数量就是1个
					item.xGGiList.add(addItem);
				}
				
			}
			
			// Skips the colour-level merge below, which would otherwise add the colour itself with
			// an empty specId.
			continue;
		}
		
		// Reached only for size-less colours, using the colour's own specId and inventory.
		boolean shopCartHas = false;
		//先遍历一遍 本地xGGiList, 其如果有此规格时, 更新库存
		for(Bean_DataLine_SearchGood2 xGGi:item.xGGiList){
			if(xGGi.specId.equals(specId)){
				shopCartHas = true;
				//只能显示库存
				xGGi.invQty = itemColour.specInv;
				
				break;
			}
		}
		//如果xGGiList 里没有此 specId 的话, 则给xGGiList 添加一个新的规格
		if(!shopCartHas){
			Bean_DataLine_SearchGood2 addItem = new Bean_DataLine_SearchGood2();
			addItem.itemId = item.itemId;
			addItem.itemName = item.itemName;
			addItem.specId = specId;
			addItem.specName = specName;
			addItem.dealPrice = specPrice;//新增规格时的默认价格
			addItem.specPrice = specPrice;//新增规格时的默认价格
			addItem.userSelectPrice = specPrice;
			addItem.userSelectPriceHasChange = true;
			addItem.unit = item.unit;
			addItem.skuBarcode = skuBarcode;
			addItem.imageUrl = item.imageUrl;
			addItem.supplierName = item.supplierName;
			addItem.unitList = item.unitList;
			addItem.isUniqueCode = item.isUniqueCode;
			addItem.invQty = itemColour.specInv;
			addItem.userSelectQuantity = 1;//默认数量就是1个
			item.xGGiList.add(addItem);
		}
	}
	
	adapter_listView_Select.notifyDataSetChanged();
	

}
@Override
public int getContentView() {
	return R.layout.a_activity_hy_goodsitem_rightlistview_item_add_jiageqingdan_1;
}
@Override
public int[] getOnClickListenerViewIds() {
	return new int[]{R.id.iv_close, R.id.tv_ok, R.id.tv_changeAll};
}
@Override
public void onClick(View v) {
	super.onClick(v);
	switch(v.getId()){
	case R.id.iv_close:
		finish();
		break;
	case R.id.tv_changeAll:  //批量修改所有规格的价格
		// The two 0.0 values are passed as extras to ChangePriceActivity; the chosen price returns
		// in onActivityResult under request 340.
		api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class, 340, android.R.anim.fade_in, android.R.anim.fade_out, "批量修改价格",0.0,0.0);
		break;
	case R.id.tv_ok://点击确定保存按钮. 保存并关闭页面
		

		L.sdk("----item="+XJsonUtils.obj2String(item));
		// Saves the item with its whole xGGiList; quantities are left as stored, unlike the
		// single-spec page, which forces 1.
		apii.saveUserSelectItemGHGL_notScanActivityAdd(this.tag, false, false, item, 0);
		
		// The same refresh broadcasts as the single-spec page, minus the order-submit action.
		api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionCode()+App.BroadcastReceiver_Action_Update_GoodList_local);
		api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
		api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionCode()+App.BroadcastReceiver_Action_Update_GoodList_searchList_GHGL);
		
		finish();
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
private void initSelectListView() {
	XFixHeightListView listView_Select = (XFixHeightListView) getItemView(R.id.listView_Select);
	listView_Select.setDividerHeight(0);
	// Clicks on tv_caigouPrice in a row are routed to onItemClick with that row's position.
	adapter_listView_Select = new X1Adapter_ListView(R.layout.d_listview_jiageqingdan, item.xGGiList,new int[]{R.id.tv_caigouPrice},new X1BaseListener(){
		@Override
		public void onItemClick(X1BaseViewHolder h, View v, int position) {
			// Assigned before the switch so the 330 result can find its row.
			sItem = item.xGGiList.get(position);
			switch (v.getId()) {
			case R.id.tv_caigouPrice:
				// Passes the row's current price so the editor opens pre-filled.
				api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class, 330, android.R.anim.fade_in, android.R.anim.fade_out, "修改价格",sItem.userSelectPrice,0.0);
				break;
			}
		}
		@Override
		public void viewHolder(X1BaseViewHolder holder, int position) {
			Bean_DataLine_SearchGood2 item_Select = item.xGGiList.get(position);
			
			holder.setTextView(R.id.tv_itemName, item_Select.specName);
			// Prices render through string concatenation, e.g. 12.0 shows "12.0".
			holder.setTextView(R.id.tv_caigouPrice, ""+item_Select.userSelectPrice);
		}
		@Override
		public void onItemLongClick(X1BaseViewHolder h, View v, int position) {}
	});
	listView_Select.setAdapter(adapter_listView_Select);
}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Cancelled or failed edits leave every price unchanged.
	if(resultCode==RESULT_OK){
		switch (requestCode) {
		case 330://修改单个规格的价格
			// A result without extra "0" sets the price to 0.
			double userSelectPrice = data.getDoubleExtra("0", 0);
			
		sItem.userSelectPrice = userSelectPrice;
			
			adapter_listView_Select.notifyDataSetChanged();
			
			break;
		case 340://修改所有规格的价格
			double userSelectPrice2 = data.getDoubleExtra("0", 0);
			// Overwrites every spec, including ones edited individually before.
			for(Bean_DataLine_SearchGood2 ii:item.xGGiList){
				ii.userSelectPrice = userSelectPrice2;
			}
			
			// Redraws the list so the new prices show at once; nothing is saved until OK.
			adapter_listView_Select.notifyDataSetChanged();
			
			break;
		
		
		}
	}
}

}
