/*
 * Shows a list of goods passed in as JSON and lets the user change each item's counted quantity.
 * Every row callback stores the tapped item in currentItem and then chooses a route. Batch-tracked
 * items go to the batch editor (request 822) and unique-code items go to the code screen (450).
 * Other items either open the quantity dialog (666) or change their count directly.
 * onActivityResult applies the returned data to currentItem and writes it back through StockUtil.
 * It then calls initDate, which reloads the display list and broadcasts DISPLAY_RECEIVER. A result
 * is only meaningful after a callback has set currentItem.
 */
package com.talvonia.tryshopping.ui.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountUnitModeActivity;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.RelateShelvesActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_shelves;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.ArrayList;
import java.util.List;

public class PandianStockGoodsFragment extends ItemListFragment<GoodsBean, ListView> {
	/**
	 * Mode string from the arguments, set to "" when absent. It is passed to the adapter and
	 * StockUtil, and it is compared with TAG_Add_New_PanDian and check to decide whether
	 * quantities are converted to the base unit.
	 */
	private String type;
	private String goodsInStatus;
	/**
	 * Parsed from the "list" argument in onCreate and shown once in onViewCreated; later refreshes
	 * show StockUtil's display list instead.
	 */
	public List<GoodsBean> list;
	String whsId;
	boolean isCangkuEnableUniqueCode;// 是否启用唯一码
	boolean isCangkuEnablePici;// 是否启用批次

	// 当前正在操作的商品
	GoodsBean currentItem;
	/**
	 * Forwarded to the batch editor and to the shelf selection screen.
	 */
	String orderId;
	/**
	 * Read from the arguments and passed unchanged to the batch editor.
	 */
	String isBatchItemReceivingAutoBringOut;
	/**
	 * Passed to the adapter only.
	 */
	private String notAllowModifyReceiptQty;

	// -------------------------------------------------------------------------

	boolean isSelectMore=true ;


	/**
	 * The goods list travels as a Gson JSON string under "list". goodsInStatus,
	 * isBatchItemReceivingAutoBringOut and notAllowModifyReceiptQty are not put here, so onCreate
	 * reads them as null. isSelectMore falls back to true.
	 */
	public static PandianStockGoodsFragment newInstance(List<GoodsBean> listNormal, String type, String orderId) {
		Bundle bundle = new Bundle();
		Gson gson = new Gson();
		bundle.putString("list", gson.toJson(listNormal));
		bundle.putString("type", type);
		bundle.putString("orderId", orderId);
		PandianStockGoodsFragment fragment = new PandianStockGoodsFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected SingleTypeAdapter<GoodsBean> createAdapter(List<GoodsBean> items) {
		// The adapter gets the shared row listener; rows arrive later through setData.
		return new StockGoodsAdapter(activity, type, "", goodsInStatus, counterEtChageListener,notAllowModifyReceiptQty);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Warehouse settings come from shared preferences, not from the fragment arguments.
		whsId = XSharePreferencesUtils.getString("SP_whsId");
		isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
		isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");

		list = new ArrayList<GoodsBean>();
		if (getArguments() != null) {
			Gson gson = new Gson();
			// A TypeToken keeps the List element type for Gson. tmp is null when "list" is
			// missing, leaving the list empty.
			List<GoodsBean> tmp = gson.fromJson(getArguments().getString("list"), new TypeToken<List<GoodsBean>>() {
			}.getType());
			if (tmp != null) {
				list.addAll(tmp);
			}
		}
		type = getArguments().getString("type");
		goodsInStatus = getArguments().getString("goodsInStatus");
		orderId = getArguments().getString("orderId");
		isBatchItemReceivingAutoBringOut = getArguments().getString("isBatchItemReceivingAutoBringOut");
		notAllowModifyReceiptQty = getArguments().getString("notAllowModifyReceiptQty");
		//是否多选
		isSelectMore = getArguments().getBoolean("isSelectMore",true);

		// Any type that StringUtil does not treat as non-empty becomes "", so the later equals
		// checks and StockUtil calls get a non-null string.
		if (!StringUtil.isNotEmpty(type)) {
			type = "";
		}
		L.sdk("-----------StockGoodsFragment,type=" + type);
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setData(list);
	}

	@Override
	public void configListView(ListView lv) {
		super.configListView(lv);

		// The height is fixed at list size × (120dp in px + 1), so every row fits without
		// scrolling. For example, 3 rows with dip2px(120) = 360 gives 3 × 361 = 1083 px. It is
		// computed from list at this moment only.
		lv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (DisplayUtil.dip2px(120) + 1) * list.size()));
		lv.setDividerHeight(0);
	}

	//---------------------------------------------------------------------------------------------------------------------

	/**
	 * 点击商品,直接添加商品
	 */
	private StockGoodsAdapter.CounterEtChageListener counterEtChageListener = new StockGoodsAdapter.CounterEtChageListener() {

		// Row tap. Batch items open the batch editor and unique-code items open the code screen.
		// Any other item opens the quantity dialog with request 666, passing the current total,
		// mode, base unit, chosen unit name and the unit list as JSON.
		@Override
		public void getChangeListener(final GoodsBean itemInfo) {
			// Each callback runs only when api.filterClickMore() allows it. It stores the item in
			// currentItem, which onActivityResult reads later.
			if (api.filterClickMore()) {

				currentItem = itemInfo;

				// Batch tracking is checked first, so an item that is both batch and unique-code
				// goes to the batch editor.
				if (apii.isPici(type, currentItem)) {

					goToItemEditPici();

				} else if (apii.isWeiyima(type, currentItem)) {

					// On RESULT_OK for 450, the handler reads no extras; it only reloads through
					// initDate.
					startActivityForResult(
							AddUniqueCodeActivity.createIntent(activity, type, "", currentItem.getItemName(), currentItem.getSpecName(),
									XJsonUtils.obj2String(StockUtil.getUiqAttrList(type, currentItem)), currentItem), 450);

				} else {
					//数量输入
					api.startActivityForResultSerializableWithAnim(activity, ChangeCountUnitModeActivity.class, 666, android.R.anim.fade_in, android.R.anim.fade_out,
							type, currentItem.currentTotal, 0d, currentItem.userSelectMode, currentItem.unit, currentItem.userSelectUnitName, XJsonUtils.obj2String(currentItem.unitList));

				}
			}
		}

		// Plus button. It routes like a row tap, except that plain items are incremented in place
		// by StockUtil.addDisplay and then refreshed.
		@Override
		public void addOnClickListener(final GoodsBean itemInfo) {
			if (api.filterClickMore()) {

				currentItem = itemInfo;

				if (apii.isPici(type, currentItem)) {

					goToItemEditPici();

				} else if (apii.isWeiyima(type, currentItem)) {

					startActivityForResult(
							AddUniqueCodeActivity.createIntent(activity, type, "", itemInfo.getItemName(), itemInfo.getSpecName(),
									XJsonUtils.obj2String(StockUtil.getUiqAttrList(type, itemInfo)), itemInfo), 450);

				} else {
					// 普通
					StockUtil.addDisplay(type, itemInfo);
					// currentTotal 变化了, 刷新adapter
					initDate();
				}
			}
		}

		// Copies currentItem into a Bean_DataLine_SearchGood2 by a JSON round trip, so only fields
		// with matching JSON names carry over. It then opens the batch editor with request 822.
		private void goToItemEditPici() {
			// 包含批次信息
			Bean_DataLine_SearchGood2 searchGoodAfterTranslate = XJsonUtils.json2Obj(XJsonUtils.obj2String(currentItem), Bean_DataLine_SearchGood2.class);

			api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, "", null, null, XJsonUtils.obj2String(searchGoodAfterTranslate), orderId, isBatchItemReceivingAutoBringOut);
		}

		@Override
		public void delOnClickListener(final GoodsBean itemInfo) {
			if (api.filterClickMore()) {

				currentItem = itemInfo;

				if (apii.isPici(type, currentItem)) {

					goToItemEditPici();

				} else if (apii.isWeiyima(type, currentItem)) {

					startActivityForResult(
							AddUniqueCodeActivity.createIntent(activity, type, "", itemInfo.getItemName(), itemInfo.getSpecName(),
									XJsonUtils.obj2String(StockUtil.getUiqAttrList(type, itemInfo)), itemInfo), 450);

				} else {
					// Plain items are decremented only while currentTotal is above zero; at zero
					// the tap does nothing.
					if (itemInfo.getCurrentTotal() > 0) {
						StockUtil.delDisplay(type, itemInfo, true);
						// currentTotal 变化了, 刷新adapter
						initDate();
					}
				}
			}

		}


		/**
		 * 点击 货架选择
		 * @param itemInfo
		 */
		@Override
		public void onShelvesClickListener(final GoodsBean itemInfo) {
			if (api.filterClickMore()) {

				currentItem = itemInfo;
				// Opens shelf selection with orderId, the item's orderItemId and its current
				// shelves as JSON. The result comes back as CODE_ADD_SHELVES.
				api.startActivityForResultSerializable(activity, RelateShelvesActivity.class,CODE_ADD_SHELVES, "",orderId,itemInfo.orderItemId,XJsonUtils.obj2String(itemInfo.shelves));
			}
		}

	};
    private final static int CODE_ADD_SHELVES = 10010;
	//---------------------------------------------------------------------------------------------------------------------

	/**
	 * 刷新,重新获取Adapt的数据
	 */
	private void initDate() {
		// Reloads from StockUtil's "allotTemp" display list rather than from list, so the rows
		// reflect what StockUtil holds after an add, delete or update.
		List<GoodsBean> listTmp = StockUtil.getDisplayList("allotTemp");
		setData(listTmp);
		notifyDataSetChanged();

		// 发送广播
		AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.DISPLAY_RECEIVER));
	}

	//---------------------------------------------------------------------------------------------------------------------

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		L.sdk("----fragment ,onActivityResult,requestCode=" + requestCode);
		// Cancelled or failed results are ignored and currentItem stays as it was.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 450:
					// 唯一码
					initDate();
					break;
				case 822:
					// 批次信息
					String json = data.getStringExtra("0");
					currentItem.batchList = XJsonUtils.jsonToListX(json, BeanPdaPici.class);
					// Sums userSelectQuantity over all batches. For example, 2.5 + 1.5 = 4, and
					// with quantity 3 this shows the toast and returns. batchList has already been
					// replaced by then, but currentTotal and StockUtil are left unchanged.
					double count = 0d;
					for (BeanPdaPici itemTmp : currentItem.batchList) {
						count = XNumberUtils.add(count, itemTmp.userSelectQuantity);
					}
					if (count > currentItem.quantity) {
						toast("超出可选数量.");
						return;
					}
					currentItem.currentTotal = count;
					StockUtil.addDisplayX(type, currentItem);
					initDate();
					break;
				case 666:
					L.sdk("----fragment ,onActivityResult,requestCode,修改数量");
					// Extra "0" is the entered amount, "1" the mode and "2" the chosen unit name.
					double currentTotalTmp = data.getDoubleExtra("0", 0d);
					int userSelectModeTemp = data.getIntExtra("1", 0);
					String userSelectUnitNameTmp = data.getStringExtra("2");

					currentItem.userSelectMode = userSelectModeTemp;
					currentItem.userSelectUnitName = userSelectUnitNameTmp;

					// For stock-count types, the amount is converted to the base unit and the
					// shown unit is reset to it. For example, 2 of a unit with unitRate 12 becomes
					// 24. Other types keep the amount in the chosen unit and store its rate
					// instead.
					if ("TAG_Add_New_PanDian".equals(type) || "check".equals(type)) {
						// 主单位
						if (currentItem.unitList != null) {
							for (Bean_UnitList_searchGood unitTmp : currentItem.unitList) {
								if (unitTmp.unitName.equals(userSelectUnitNameTmp)) {
									currentTotalTmp = currentTotalTmp * unitTmp.unitRate;
									break;
								}
							}
						}
						currentItem.userSelectUnitName = currentItem.unit;
					} else {
						if (currentItem.unitList != null) {
							for (Bean_UnitList_searchGood unitTmp : currentItem.unitList) {
								if (unitTmp.unitName.equals(userSelectUnitNameTmp)) {
									currentItem.userSelectUnitRate = unitTmp.unitRate;
									break;
								}
							}
						}
					}

					// Mode 0 replaces the total, 1 adds to it and 2 subtracts with a floor of 0 (a
					// total of 5 minus 8 gives 0). Any other mode leaves the total as it is but
					// still saves the item.
					if (userSelectModeTemp == 0) {
						currentItem.currentTotal = currentTotalTmp;
					} else if (userSelectModeTemp == 1) {
						currentItem.currentTotal = XNumberUtils.add(currentItem.currentTotal, currentTotalTmp);
					} else if (userSelectModeTemp == 2) {
						currentItem.currentTotal = XNumberUtils.sub(currentItem.currentTotal, currentTotalTmp);
						if (currentItem.currentTotal < 0) {
							currentItem.currentTotal = 0d;
						}
					}
					StockUtil.addDisplayX(type, currentItem);
					initDate();
					break;
				case CODE_ADD_SHELVES:
					String refershShelvesInfo = data.getStringExtra("0");
					// Shelves are replaced in place only when the result is non-empty and the item
					// already has a shelves list. Only the adapter is refreshed: nothing is
					// written to StockUtil and no broadcast is sent.
					if(!TextUtils.isEmpty(refershShelvesInfo) && currentItem.shelves != null){
						currentItem.shelves.clear();
						//更新当前的商品
						currentItem.shelves.addAll(XJsonUtils.jsonToListX(refershShelvesInfo,Bean_shelves.class));
						//更新适配器中的商品信息
						adapter.notifyDataSetChanged();
					}
					break;
			}
		}
	}
}
