/*
 * Shows a searchable, paged list of goods for one item type and lets the user add or remove each
 * good from the shopping cart straight from its row. updateOfPage fills the shared list from the
 * search service, and the adapter renders it. A row click records currentItem and position, then
 * routes by kind: multi-spec goods, fixed BOM bundles, batch goods, unique-code goods, labelled
 * goods and multi-unit goods open or load an editor screen, while plain goods change the cart by
 * one. Editors report back by local broadcasts whose actions carry the itemTypeCode prefix, and
 * myBroadcastReceiver turns each into an add or a change of the cart line. After a successful cart
 * call an ORDER_PLACE broadcast is sent and the clicked row is redrawn or the list reloaded.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListFragment;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.x_ui.shopcart.AddGoodsItemRightListViewItem_xdsy_0_Activity;
import com.talvonia.tryshopping.x_ui.shopcart.AddGoodsItemRightListViewItem_xdsy_1_Activity;
import com.talvonia.tryshopping.x_ui.shopcart.Tags2Activity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_itemUniqueCodeSet;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_item_gwc_pici;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_add_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_change_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_itemPici;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_itemUniqueCodeSet;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.order_pandian.Response_pandian_bom_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Request_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_searchGood_newApi;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Response_check_add_promotion;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Bean_Data_gwc_item;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Response_shopcartItem;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品列表
 */
public class GoodsListsRightFragment extends XBasePageListFragment {
	/**
	 * Item type whose goods are listed; taken from the arguments, sent with each search, and used
	 * as the prefix of the per-item broadcast actions this fragment listens for.
	 */
	private String itemTypeCode;
	EditText et_Search;
	/**
	 * Good from the row last clicked; most cart steps read it, and successful cart replies write
	 * the new itemKey and quantity back into it.
	 */
	public Bean_DataLine_SearchGood2 currentItem;
	ImageView iv_query, iv_clear;

	/**
	 * The fragment must be created through this factory, because initializeView reads the
	 * arguments Bundle without a null check.
	 */
	public static GoodsListsRightFragment newInstance(String itemTypeCode, String placeType) {
		Bundle bundle = new Bundle();
		bundle.putString("itemTypeCode", itemTypeCode);
		bundle.putString("placeType", placeType);
		GoodsListsRightFragment fragment = new GoodsListsRightFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Default place type, kept when the arguments carry none; it selects the search filter and is
	 * passed to apii to decide which goods count as BOM, batch or unique-code items.
	 */
	private String placeType = "TAG_Add_New_XiaDan_XiaoShou";

	/**
	 * Reads settings and arguments, builds the search bar into the top bar and registers both
	 * receivers. registerBroadcastReceiver must run after itemTypeCode is read, since its action
	 * strings are built from it.
	 */
	@Override
	public void initializeView() {
		setXTitleBar_Hide();
		whsId = XSharePreferencesUtils.getString("SP_whsId");
		isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
		isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
		Bundle bundle = getArguments();
		placeType = bundle.getString("placeType", placeType);
		L.sdk("----placeType=" + placeType);
		itemTypeCode = bundle.getString("itemTypeCode");
		PreferenceUtil.setString("itemTypeCode", itemTypeCode);

		View v = api.getView(getActivity(), R.layout.c_listview_searchbar);
		iv_query = (ImageView) v.findViewById(R.id.iv_query);
		iv_query.setOnClickListener(this);
		iv_clear = (ImageView) v.findViewById(R.id.iv_clear);
		iv_clear.setOnClickListener(this);
		et_Search = (EditText) v.findViewById(R.id.et_Search);
		// The keyboard action key runs the same search as tapping the query icon, whatever the
		// action id.
		et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				iv_query.performClick();
				return true;
			}
		});
		et_Search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// Keeps keywork in step with the box: blank or spaces-only text becomes null so the
			// request carries no keyword, and the clear icon shows only while there is text.
			// Typing alone does not reload the list.
			@Override
			public void afterTextChanged(Editable s) {
				keywork = s.toString().trim();
				if (TextUtils.isEmpty(keywork)) {
					keywork = null;
					iv_clear.setVisibility(View.GONE);
				} else {
					iv_clear.setVisibility(View.VISIBLE);
				}
			}
		});
		layout_topbar.addView(v);

		// Refreshes the list from page one whenever an ORDER_PLACE_SUB local broadcast arrives.
		refreshReceiver = new RefreshReceiver();
		IntentFilter intentFilter = new IntentFilter(ReceiverConstant.ORDER_PLACE_SUB);
		AppBridge.registerLocalReceiver(refreshReceiver, intentFilter);
		registerBroadcastReceiver();

		recyclerview.setPadding(DisplayUtil.dip2px(10), 0, 0, 0);
	}

	/**
	 * Trimmed search text, or null when the box is empty; read by updateOfPage when the next page
	 * is requested.
	 */
	String keywork;
	String whsId;
	boolean isCangkuEnablePici, isCangkuEnableUniqueCode;

	/**
	 * Requests one page of goods for the current keyword and item type, marked as a cart query
	 * with query type 2. On success it takes the page index and count the server returns; page 1
	 * clears the list before appending, so a refresh replaces the rows and later pages add to
	 * them. A reply without an item list empties the list. On failure the spinner stops and the
	 * error message is shown.
	 */
	@Override
	public void updateOfPage(final int pageIndex) {

		Request_SearchGood2 request = new Request_SearchGood2();
		request.pageIndex = pageIndex;
		request.sword = keywork;
		request.itemTypefCode = itemTypeCode;
		request.filterType = apii.getSearchFilterType(placeType);
		request.queryType = "2";
		request.isShopCart ="Y";
		apii.searchGood_newApi(getActivity(), request, new XResponseListener2<Response_searchGood_newApi>() {
			@Override
			public void succeed(Response_searchGood_newApi response, Map<String, String> responseHeader) {
				setSwipeRefreshLayoutIsRefreshing(false);
				// The flag comes from apii's check of the reply header for invQty; while it is
				// true each row shows *** instead of its stock count.
				isHasInvQtyKey = apii.isHasKeyFromResponseHeader(responseHeader, "invQty");
				if (response.data.itemList != null) {
					PageIndex = response.data.itemList.pageIndex;
					PageCount = response.data.itemList.pageCount;

					if (PageIndex == 1) {
						list.clear();
					}
					List<Bean_DataLine_SearchGood2> content = response.data.itemList.content;
					if (content != null) {
						list.addAll(content);
					}
				} else {
					list.clear();
				}
				adapter.notifyDataSetChanged();

			}

			@Override
			public void failed(final String errorCode, final String errorMessage) {
				setSwipeRefreshLayoutIsRefreshing(false);
				toast(errorMessage);
			}
		});

	}

	/**
	 * 获取bom商品明细
	 */
	private void getBomItems(final String editTag) {
		// Loads the components of the fixed BOM currentItem, then either opens BomItemsActivity or
		// changes the cart directly; editTag "-" takes one away and "+" adds one, and any other
		// value changes nothing in the direct case.
		showLoad();
		// A non-empty itemKey means the good is already in the cart, so its components come from
		// the cart line; otherwise the BOM definition is fetched by bomId.
		if (!TextUtils.isEmpty(currentItem.itemKey)) {
			apii.get_GWC_item(getActivity(), currentItem.itemKey, new XResponseListener2<Response_shopcartItem>() {
				@Override
				public void succeed(Response_shopcartItem response, Map<String, String> responseHeader) {
					hideLoad();
					Bean_Data_gwc_item gwc_item = response.data;
					if (gwc_item != null) {
						List<Bean_DataLine_SearchGood2> gwc_bomList = gwc_item.productSet;
						if (gwc_bomList != null) {
							for (Bean_DataLine_SearchGood2 gwc_bomItem : gwc_bomList) {
								// Only the cart product that equals currentItem, by the bean's
								// equals method, is used; the others are skipped.
								if (gwc_bomItem.equals(currentItem)) {// 如果这个项目是当前式商品
									List<Bean_DataLine_SearchGood2> userBomItemList = gwc_bomItem.userBomItemList;
									// 判空
									if (userBomItemList == null || userBomItemList.size() == 0) {
										toast("bom商品明细为空.");
										// An empty component list here skips this product and
										// keeps scanning, while the bomId branch below returns at
										// the same case.
										continue;
									}
									// 如果有唯一码或者是批次
									boolean isHasBatchOrUUID = false;
									for (Bean_DataLine_SearchGood2 item : userBomItemList) {
										if (apii.isPici(placeType, item) || apii.isWeiyima(placeType, item)) {
											isHasBatchOrUUID = true;
											break;
										}
									}
									// If any component needs batches or unique codes, the item
									// with its components goes as JSON to BomItemsActivity and the
									// answer arrives on the bom_items broadcast; otherwise the
									// cart is changed by one right away, and addGWC_item or
									// changeGWC build the component lists themselves.
									if (isHasBatchOrUUID) {
										currentItem.userBomItemList = userBomItemList;
										api.startActivitySerializable(getActivity(), BomItemsActivity.class, false, placeType, "GoodsListsRightFragment", itemTypeCode,
											XJsonUtils.obj2String(currentItem), null);
									} else {
										currentItem.userBomItemList = userBomItemList;
										if ("-".equalsIgnoreCase(editTag)) {
											del(currentItem, true);
										} else if ("+".equalsIgnoreCase(editTag)) {
											add(currentItem);
										}
									}
								}
							}
						}
					}

				}

				@Override
				public void failed(final String errorCode, final String errorMessage) {
					hideLoad();
					toast(errorMessage);
				}
			});
		} else {
			apii.bomDetail(getActivity(), currentItem.bomId, null, new XResponseListener2<Response_pandian_bom_detail>() {
				@Override
				public void succeed(Response_pandian_bom_detail response, Map<String, String> responseHeader) {
					hideLoad();
					// Same decision as the cart branch above, applied to the components of the BOM
					// definition.
					List<Bean_DataLine_SearchGood2> userBomItemList = response.DataLine;

					// 判空
					if (userBomItemList == null || userBomItemList.size() == 0) {
						toast("bom商品明细为空.");
						return;
					}
					// 如果有唯一码或者是批次
					boolean isHasBatchOrUUID = false;
					for (Bean_DataLine_SearchGood2 item : userBomItemList) {
						if (apii.isPici(placeType, item) || apii.isWeiyima(placeType, item)) {
							isHasBatchOrUUID = true;
							break;
						}
					}
					if (isHasBatchOrUUID) {
						currentItem.userBomItemList = userBomItemList;
						api.startActivitySerializable(getActivity(), BomItemsActivity.class, false, placeType, "GoodsListsRightFragment",
							itemTypeCode, XJsonUtils.obj2String(currentItem), null);
					} else {
						currentItem.userBomItemList = userBomItemList;
						if ("-".equalsIgnoreCase(editTag)) {
							del(currentItem, true);
						} else if ("+".equalsIgnoreCase(editTag)) {
							add(currentItem);
						}
					}
				}

				@Override
				public void failed(final String errorCode, final String errorMessage) {
					hideLoad();
					toast(errorMessage);
				}
			});
		}
	}

	/**
	 * Rows shown by the adapter; updateOfPage fills it and click handlers read from it by
	 * position.
	 */
	List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
	/**
	 * Set on each successful page load; true masks stock counts in the rows.
	 */
	boolean isHasInvQtyKey;

	/**
	 * Builds the row adapter over list; the minus icon and the label area get their own click ids,
	 * and any other tap on the row falls to the default case.
	 */
	@Override
	public RecyclerView.Adapter getRecyclerViewAdapter() {
		return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.place_order_sub_item, new int[]{R.id.iv_delItem, R.id.layout_label},
			new X1BaseListener() {
				@Override
				public void onItemClick(X1BaseViewHolder holder, View view, int position) {
					// Remembers the clicked good and its row so a later async cart reply can
					// redraw that row through notifyItemChanged.
					currentItem = list.get(position);
					GoodsListsRightFragment.this.position = position;
					L.sdk("-----下单收银=" + apii.getCurrentShouYinOrderType());
					L.sdk("-----placeType=" + placeType);
					switch (view.getId()) {
						// Minus icon: multi-spec goods open the spec editor; single-spec goods are
						// routed by kind as in addItem, except that a plain good is reduced by one
						// through del.
						case R.id.iv_delItem:
							if (currentItem.specType != 0) {
								api.startActivitySerializableWithAnim(getActivity(), AddGoodsItemRightListViewItem_xdsy_1_Activity.class, false,
									android.R.anim.fade_in, android.R.anim.fade_out, placeType, XJsonUtils.obj2String(currentItem));
							} else {
								if (apii.isBom_Guding(placeType, currentItem)) {// bom
									getBomItems("-");
									return;
								} else if (apii.isPici(placeType, currentItem)) {// 是批次
									getPiciOfGoodInGWCAndToEditPiciActivity();
									return;
								} else if (apii.isWeiyima(placeType, currentItem)) {// 是唯一码
									getUuidsOfGoodInGWC(currentItem);
									return;
								} else {
									del(currentItem, true);
								}
							}
							break;
						case R.id.layout_label:
							// Shows the full label text in a hint dialog.
							Utils.showHintDialog(getActivity(), "查看全部", currentItem.productLabelStr);
							break;
						// Tap elsewhere on the row: spec types 1 and 2 open the spec editor, other
						// non-zero spec types do nothing, and single-spec goods (type 0) go
						// through addItem.
						default:
							if (currentItem.specType != 0) {
								switch (currentItem.specType) {
									case 1:
									case 2:
										api.startActivitySerializableWithAnim(getActivity(), AddGoodsItemRightListViewItem_xdsy_1_Activity.class, false,
											android.R.anim.fade_in, android.R.anim.fade_out, placeType, XJsonUtils.obj2String(currentItem));
										break;
								}
							} else {
								addItem();
							}
							break;
					}
				}

				@Override
				public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {


				}

				// Binds one row from list; price, barcode, stock and cart controls depend on spec
				// type, label, unit count and cart quantity.
				@Override
				public void viewHolder(X1BaseViewHolder holder, int position) {
					Bean_DataLine_SearchGood2 good = list.get(position);
					String unit = good.unit;
					XGlideUtils.loadImage(getActivity(), good.imageUrl, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
					holder.setTextView(R.id.tv_gName, good.itemName);
					if (!TextUtils.isEmpty(good.productLabelStr)) {
						holder.getItemView(R.id.layout_label).setVisibility(View.VISIBLE);
						holder.setTextView(R.id.tv_label, good.productLabelStr);
					} else {
						holder.getItemView(R.id.layout_label).setVisibility(View.GONE);
					}
					if (good.specType == 0) {
						// Single-spec price is the deal price with its unit, e.g. 12.5 with unit
						// kg gives 12.5/kg; the barcode is shown in square brackets.
						holder.setTextView(R.id.tv_price_s, "" + good.dealPrice + (TextUtils.isEmpty(unit) ? "" : "/" + unit));
						holder.setTextView(R.id.tv_skuBarcode, TextUtils.isEmpty(good.skuBarcode) ? "" : String.format("[%s]", good.skuBarcode));
					} else {
						// Multi-spec goods show one price when min and max are equal, else a range
						// joined by ~, such as 10~15 followed by /unit; no barcode is shown.
						holder.setTextView(R.id.tv_price_s, "" + (good.minPrice == good.maxPrice ? good.minPrice + "" : good.minPrice + "~" + good.maxPrice)
								+ (TextUtils.isEmpty(unit) ? "" : "/" + unit));
						holder.setTextView(R.id.tv_skuBarcode, "");
					}
					holder.setTextView(R.id.tv_saleQ, isHasInvQtyKey ? "***" : XNumberUtils.formatDoubleX(good.invQty));

					// Goods not yet in the cart (quantity 0) hide the minus icon, overlay and
					// count; goods in the cart show all three.
					if (good.newShopCartUnitQty == 0) {// 未添加 加号
						holder.setVisibility(R.id.iv_delItem, View.GONE);
						holder.setVisibility(R.id.rl_tran, View.GONE);
						holder.setVisibility(R.id.tv_tcount, View.GONE);
					} else {// 已添加 减号
						holder.setVisibility(R.id.iv_delItem, View.VISIBLE);
						holder.setVisibility(R.id.rl_tran, View.VISIBLE);
						holder.setVisibility(R.id.tv_tcount, View.VISIBLE);
					}
					// Labelled goods and goods with more than one unit never show the minus icon,
					// so their quantity is changed only through the row tap.
					if (good.hasLabel == 1) {
						holder.setVisibility(R.id.iv_delItem, View.GONE);
					}
					if (good.unitList != null && good.unitList.size() > 1) {
						holder.setVisibility(R.id.iv_delItem, View.GONE);
					}

					holder.setTextView(R.id.tv_tcount, XNumberUtils.formatDoubleX(good.newShopCartUnitQty));
				}
			});
	}

	@Override
	public int getRecyclerViewDividerHeight() {
		// 分隔线高度
		return 1;
	}

	@Override
	public String getRecyclerViewDividerColor() {
		// 分隔线颜色
		return null;
	}
	
	@Override
	public int[] getOnClickListenerViewIds() {
		// 点击事件id
		return new int[0];
	}
	/**
	 * Asks whether a promotion applies to the current good and spec. When one can be used and
	 * contains no special item, the promotion item is added; when the reply has no data or no
	 * usable promotion, the good goes through the normal addItem routing.
	 */
	private void checkAddPromotion() {
		showLoad();
		apii.checkAddPromotion(getActivity(), currentItem.itemId, currentItem.specId, new XResponseListener2<Response_check_add_promotion>() {
			@Override
			public void succeed(Response_check_add_promotion response, Map<String, String> responseHeader) {
				if (response.data != null && response.data.promotionCanUse) {
					if (!response.data.containSpecialItem) {
						addPromotionItem(response.data.projectId, response.data.planId);
					}
				} else {
					hideLoad();
					addItem();
				}
			}

			@Override
			public void failed(final String errorCode, final String errorMessage) {
				hideLoad();
				toast(errorMessage);
			}
		});
	}

	/**
	 * Routes adding the current good by kind, checked in this order: fixed BOM, batch, unique
	 * code, label, then unit count. Only a plain single-unit good is added at once, as one unit
	 * with its specId set to its itemId; each other kind opens or loads an editor screen.
	 */
	private void addItem() {
		if (apii.isBom_Guding(placeType, currentItem)) {// bom
			getBomItems("+");
			return;
		} else if (apii.isPici(placeType, currentItem)) {// 是批次
			getPiciOfGoodInGWCAndToEditPiciActivity();
			return;
		} else if (apii.isWeiyima(placeType, currentItem)) {// 是唯一码
			getUuidsOfGoodInGWC(currentItem);
		} else if (currentItem.hasLabel == 1) {
			api.startActivitySerializable(getActivity(), Tags2Activity.class, false, "goodsListsRight", currentItem.itemId, currentItem.dealPrice,
				XJsonUtils.obj2String(currentItem));
		} else {
			if (currentItem.unitList != null && currentItem.unitList.size() > 1) {
				api.startActivitySerializableWithAnim(getActivity(), AddGoodsItemRightListViewItem_xdsy_0_Activity.class, false,
					android.R.anim.fade_in, android.R.anim.fade_out, placeType, XJsonUtils.obj2String(currentItem));
				return;
			}
			currentItem.specId = currentItem.itemId;
			add(currentItem);
		}
	}

	/**
	 * Adds the promotion for the current spec with the given project and plan; on success only the
	 * ORDER_PLACE broadcast is sent, and the row is not redrawn here.
	 */
	private void addPromotionItem(String projectId, String planId) {
		apii.addPromotionItem(getActivity(), currentItem.specId, projectId, planId, new XResponseListener2<BaseResponse_Reabam>() {
			@Override
			public void succeed(BaseResponse_Reabam response, Map<String, String> responseHeader) {
				hideLoad();
				AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.ORDER_PLACE));
			}

			@Override
			public void failed(final String errorCode, final String errorMessage) {
				hideLoad();
				toast(errorMessage);
			}
		});
	}

	/**
	 * The query icon reloads from page one with the current keyword; the clear icon only empties
	 * the box, which through the text watcher nulls the keyword and hides the icon without
	 * reloading.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_query:// 查询
			restartToGetFristPage();
			break;
		case R.id.iv_clear:// 搜索清空
			et_Search.setText("");
			break;
		}
	}
	/**
	 * Listener for ORDER_PLACE_SUB, registered in initializeView and removed in onDestroy.
	 */
	private RefreshReceiver refreshReceiver;

	/**
	 * 刷新列表
	 */
	private class RefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			restartToGetFristPage();
		}

	}

	/**
	 * Removes both receivers before the base teardown, so broadcasts stop reaching this fragment
	 * once it is destroyed.
	 */
	@Override
	public void onDestroy() {
		unregisterReceiver();
		AppBridge.unregisterLocalReceiver(refreshReceiver);
		super.onDestroy();
	}

	/**
	 * 调用接口的orderType，根据placeType判断
	 *
	 * @return
	 */
	public String getOrderType() {
		// The match ignores case: purchase or PURCHASE yields all, while any other or empty place
		// type yields saleItem.
		if (StringUtil.isNotEmpty(placeType) && placeType.equalsIgnoreCase("purchase")) {
			return "all";
		}
		return "saleItem";
	}

	/**
	 * 单个商品添加商品,也是加1
	 *
	 * @param currentItem
	 */
	private void add(final Bean_DataLine_SearchGood2 currentItem) {
		// Asks the cart to add one unit with no codes or batches; for a BOM item addGWC_item fills
		// those from the components.
		addGWC_item(currentItem, 1, null, null, null);
	}

	/**
	 * 单个商品数量减1
	 *
	 * @param currentItem
	 * @param isRemoveAll
	 */
	private void del(final Bean_DataLine_SearchGood2 currentItem, final boolean isRemoveAll) {
		// The target is the cart quantity minus one, floored at zero, e.g. 1 becomes 0 and 0.5
		// becomes 0; it is sent as an update of the line to that quantity.
		double newNum = XNumberUtils.sub(currentItem.newShopCartUnitQty, 1);
		if (newNum < 0) {
			newNum = 0;
		}
		changeGWC(currentItem, newNum, null, null, null);
	}

	/**
	 * 加入购物车接口
	 *
	 * @param targetQuantity
	 */
	private void addGWC_item(final Bean_DataLine_SearchGood2 currentItem, final double targetQuantity, final List<String> uuids,
	                         final List<Bean_Items_detail_uniqueCode> Lbarcodes, final List<BeanPdaPici> batchList) {
		// For a fixed BOM the given lists are replaced by ones collected from userBomItemList:
		// each unique-code component adds its barcodes (and their codes to the uuid list), each
		// batch component its batches, all stamped with that component's specId. Other goods send
		// the lists as passed, nulls included. For BOM goods userBomItemList must already be
		// filled, as getBomItems does before calling add or del.
		showLoad(false);
		List<Bean_Items_detail_uniqueCode> barcodes2 = Lbarcodes;
		List<String> uuids2 = uuids;
		List<BeanPdaPici> batchList2 = batchList;
		if (apii.isBom_Guding(placeType, currentItem)) {
			barcodes2 = new ArrayList<>();
			uuids2 = new ArrayList<>();
			batchList2 = new ArrayList<>();
			List<Bean_DataLine_SearchGood2> userBomItemList = currentItem.userBomItemList;
			for (Bean_DataLine_SearchGood2 good : userBomItemList) {
				if (apii.isWeiyima(placeType, good)) {
					for (Bean_Items_detail_uniqueCode barcode : good.barcodeList) {
						barcode.specId = good.specId;
						uuids2.add(barcode.barcode);
					}
					barcodes2.addAll(good.barcodeList);

				} else if (apii.isPici(placeType, good)) {
					for (BeanPdaPici pici : good.batchList) {
						pici.specId = good.specId;
					}
					batchList2.addAll(good.batchList);
				}
			}
		}
		apii.addGWC_item(getActivity(), currentItem.specId, targetQuantity, currentItem.itemUnit, uuids2, barcodes2, batchList2, new XResponseListener2<Response_add_gwc>() {
			@Override
			public void succeed(Response_add_gwc response, Map<String, String> responseHeader) {
				hideLoad();
				// ORDER_PLACE goes out on every success, before and regardless of the reply data.
				AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.ORDER_PLACE));
				// The reply's itemKey and quantity are written into the fragment's currentItem
				// field, not the parameter, and the row at position is redrawn; a reply without
				// data reloads the list from page one instead.
				if (response.data != null) {
					// 更新当前数据
					GoodsListsRightFragment.this.currentItem.itemKey = response.data.itemKey;
					GoodsListsRightFragment.this.currentItem.newShopCartUnitQty = response.data.targetItemQuantity;
					adapter.notifyItemChanged(position);
				}else {
					restartToGetFristPage();
				}
			}

			@Override
			public void failed(final String errorCode, final String errorMessage) {
				hideLoad();
				toast(errorMessage);
			}
		});
	}

	/**
	 * 修改购物车商品接口
	 *
	 */
	private void changeGWC(final Bean_DataLine_SearchGood2 currentItem, final double targetQuantity, final List<String> uuids,
	                       final List<Bean_Items_detail_uniqueCode> Lbarcodes, final List<BeanPdaPici> batchList) {
		// Builds the lists as addGWC_item does, then updates the existing cart line named by
		// itemKey to the target quantity; a target of 0 is sent like any other value.
		showLoad(false);
		List<Bean_Items_detail_uniqueCode> barcodes2 = Lbarcodes;
		List<String> uuids2 = uuids;
		List<BeanPdaPici> batchList2 = batchList;
		if (apii.isBom_Guding(placeType, currentItem)) {
			barcodes2 = new ArrayList<>();
			uuids2 = new ArrayList<>();
			batchList2 = new ArrayList<>();
			List<Bean_DataLine_SearchGood2> userBomItemList = currentItem.userBomItemList;
			for (Bean_DataLine_SearchGood2 good : userBomItemList) {
				if (apii.isWeiyima(placeType, good)) {
					for (Bean_Items_detail_uniqueCode barcode : good.barcodeList) {
						barcode.specId = good.specId;
						uuids2.add(barcode.barcode);
					}
					barcodes2.addAll(good.barcodeList);
				} else if (apii.isPici(placeType, good)) {
					for (BeanPdaPici pici : good.batchList) {
						pici.specId = good.specId;
					}
					batchList2.addAll(good.batchList);
				}
			}
		}
		apii.changeGWC(getActivity(), currentItem.itemKey, currentItem.specId, null, uuids2, barcodes2, targetQuantity, currentItem.itemUnit, null, batchList2,
			new XResponseListener2<Response_change_gwc>() {
				@Override
				public void succeed(Response_change_gwc response, Map<String, String> responseHeader) {
					hideLoad();
					AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.ORDER_PLACE));
					// As in addGWC_item, the reply updates the clicked item and its row, or a
					// reply without data triggers a full reload.
					if (response.data != null) {
						// 更新当前数据
						GoodsListsRightFragment.this.currentItem.itemKey = response.data.itemKey;
						GoodsListsRightFragment.this.currentItem.newShopCartUnitQty = response.data.targetItemQuantity;
						adapter.notifyItemChanged(position);
					} else {
						restartToGetFristPage();
					}
				}

				@Override
				public void failed(final String errorCode, final String errorMessage) {
					hideLoad();
					toast(errorMessage);
				}
			});
	}

	/**
	 * 批次
	 */
	private void getPiciOfGoodInGWCAndToEditPiciActivity() {
		// Loads the cart's batch selection for the current good and opens ItemEditPiciActivity
		// with it; the edited batches come back on the pici broadcast.
		showLoad();
		apii.get_GWC_item_pici(getActivity(), currentItem.specId, currentItem.itemKey, new XResponseListener2<Response_get_gwc_itemPici>() {
			@Override
			public void succeed(Response_get_gwc_itemPici response, Map<String, String> responseHeader) {
				hideLoad();
				Bean_Data_item_gwc_pici data = response.data;
				if (data != null) {
					currentItem.batchList = data.batchList;
				}
				// A missing list becomes empty so the editor always gets a list; existing batches
				// start with their selected quantity equal to their cart quantity, so the editor
				// opens showing what is already in the cart.
				if (currentItem.batchList == null) {
					currentItem.batchList = new ArrayList<>();
				} else {
					for (BeanPdaPici pici : currentItem.batchList) {
						pici.userSelectQuantity = pici.quantity;
					}
				}
				api.startActivitySerializable(getActivity(), ItemEditPiciActivity.class, false, placeType, "GoodsListsRightFragment", itemTypeCode,
					XJsonUtils.obj2String(currentItem), null);
			}

			@Override
			public void failed(final String errorCode, final String errorMessage) {
				hideLoad();
				toast(errorMessage);
			}
		});
	}

	/**
	 * 获取购物车项目对应的唯一码集合
	 */
	private void getUuidsOfGoodInGWC(final Bean_DataLine_SearchGood2 goodsBean) {
		// Loads the unique codes already in the cart for this spec and opens AddUniqueCodeActivity
		// with them as JSON; a reply without data opens nothing. The chosen codes return on the
		// uuid broadcast.
		showLoad();
		apii.get_GWC_item_uniqueCodeSet(getActivity(), goodsBean.specId, new XResponseListener2<Response_get_gwc_itemUniqueCodeSet>() {
			@Override
			public void succeed(Response_get_gwc_itemUniqueCodeSet response, Map<String, String> responseHeader) {
				hideLoad();
				Bean_Data_itemUniqueCodeSet data = response.data;
				if (data != null) {
					startActivity(AddUniqueCodeActivity.createIntent(getActivity(), placeType, goodsBean, XJsonUtils.obj2String(data.barcodeList), itemTypeCode));
				}
			}

			@Override
			public void failed(final String errorCode, final String errorMessage) {
				hideLoad();
				toast(errorMessage);
			}
		});
	}

	/** 注册广播接收器. */
	public void registerBroadcastReceiver() {
		// Every action except the goods-list refresh is prefixed with itemTypeCode, matching the
		// strings tested in myBroadcastReceiver.
		api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_GoodItemTag_GoodsList,
			itemTypeCode + App.BroadcastReceiver_Action_UpdateGoodsListRight_uuid,
			itemTypeCode + App.BroadcastReceiver_Action_UpdateGoodsListRight_pici,
			itemTypeCode + App.BroadcastReceiver_Action_UpdateGoodsListRight_bom_items);

	}

	/** 注销广播接收器. */
	public void unregisterReceiver() {
		api.unregisterReceiver(myBroadcastReceiver);
	}

	/**
	 * Adapter index of the last clicked row, used to redraw only that row after a cart reply.
	 */
	private int position;

	/** 广播接收事件集合分支. */
	public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			L.sdk("BroadcastReceiver action=" + action);
			if (action.equals(App.BroadcastReceiver_Action_GoodItemTag_GoodsList)) { // 刷新列表
				restartToGetFristPage();
			} else if (action.equals(itemTypeCode + App.BroadcastReceiver_Action_UpdateGoodsListRight_uuid)) {
				L.sdk("=-------itemTypeCode=" + itemTypeCode);
				// The target quantity is the number of codes returned, e.g. three codes set the
				// cart quantity to 3; the codes are sent both as full beans and as plain strings.
				String parms0 = intent.getStringExtra("0");
				List<Bean_Items_detail_uniqueCode> barcodeList = XJsonUtils.jsonToListX(parms0, Bean_Items_detail_uniqueCode.class);
				List<String> uniqueCode5 = new ArrayList<>();
				for (Bean_Items_detail_uniqueCode andCode : barcodeList) {
					uniqueCode5.add(andCode.barcode);
				}
				L.sdk("------------------唯一码返回:list=" + barcodeList.size());
				if (TextUtils.isEmpty(currentItem.itemKey)) {
					addGWC_item(currentItem, barcodeList.size(), uniqueCode5, barcodeList, null);
				} else {
					changeGWC(currentItem, barcodeList.size(), uniqueCode5, barcodeList, null);
				}
			} else if (action.equals(itemTypeCode + App.BroadcastReceiver_Action_UpdateGoodsListRight_pici)) {
				L.sdk("-----返回批次");
				String parms0 = intent.getStringExtra("0");
				List<BeanPdaPici> piciList0 = XJsonUtils.jsonToListX(parms0, BeanPdaPici.class);
				double targetQuantity = 0;
				// Each batch's quantity becomes its selected quantity and the target is their sum,
				// e.g. selections of 2 and 1.5 give 3.5.
				for (BeanPdaPici data : piciList0) {
					data.quantity = data.userSelectQuantity;
					targetQuantity = XNumberUtils.add(targetQuantity, data.userSelectQuantity);
				}
				if (TextUtils.isEmpty(currentItem.itemKey)) {
					addGWC_item(currentItem, targetQuantity, null, null, piciList0);
				} else {
					changeGWC(currentItem, targetQuantity, null, null, piciList0);
				}
			} else if (action.equals(itemTypeCode + App.BroadcastReceiver_Action_UpdateGoodsListRight_bom_items)) {
				L.sdk("-----返回bom items");
				String parms0 = intent.getStringExtra("0");
				// The BOM editor returns the whole item; its own itemKey and userSelectQuantity
				// decide add or change and the target, while the reply still updates the
				// currentItem field.
				Bean_DataLine_SearchGood2 currentItem2 = XJsonUtils.json2Obj(parms0, Bean_DataLine_SearchGood2.class);
				if (TextUtils.isEmpty(currentItem2.itemKey)) {
					addGWC_item(currentItem2, currentItem2.userSelectQuantity, null, null, null);
				} else {
					changeGWC(currentItem2, currentItem2.userSelectQuantity, null, null, null);
				}
			}
		}
	};
}
