/*
 * Shows a two-pane product picker: categories on the left come from the bundled category JSON, and
 * paged product search results for the selected category appear on the right. setView reads
 * preferences and bundle arguments, registers the broadcast receiver, then calls initListView,
 * which builds both adapters and requests page 1 only when categories exist. Choosing a category,
 * refreshing, or querying resets paging through restartToGetFristPage. Scrolling to the bottom
 * calls update() for the next page. Tapping an item routes by the host activity's tag and spec
 * type, either to an edit screen or to a local +1 save. Results from those screens return through
 * broadcasts that are applied to currentItem.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.AttributesUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseFragment;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.BomItemsActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.order_pandian.Response_pandian_bom_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_goodlist;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_TypeList_goodlist;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Request_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_searchGood_newApi;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Bean_transit_quantity_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Response_getTransitQuantity;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 商品列表
 */
public class GoodsItemList_DingHuoTuiHouFragment extends XBaseFragment {
    /**
     * The query and clear icons call setOnClickListener(this) directly in setView, so they still
     * reach onClick even though this id list is empty.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    /**
     * The host activity, cast in setView. Its tag, isDingHuo, price and decoration flags decide
     * nearly every display and routing branch below.
     */
    GoodsLists_DingHuoTuiHuoActivity activity;
    /**
     * Read once from shared preferences in setView. The two warehouse flags are passed unchanged
     * into every local save call in this class.
     */
    String whsId;
    boolean isCangkuEnableUniqueCode;
    boolean isCangkuEnablePici;
    SwipeRefreshLayout srfl;
    /**
     * The trimmed search text, or null when the box is empty, so request.sword is sent as null
     * rather than an empty string. It is only used when the next page request is built.
     */
    String keywork;
    ImageView iv_query, iv_clear;
    /**
     * Filled once from fenLeiItem.typeList. Its size is the guard before any search, because
     * updateOfPage reads the entry at currentIndexLeftClick.
     */
    List<Bean_TypeList_goodlist> list_left = new ArrayList<>();
    /**
     * Accumulates every page loaded since the last page-1 response. The page-1 response clears it
     * before adding.
     */
    List<Bean_DataLine_SearchGood2> list_right = new ArrayList<>();
    /**
     * Parsed from bundle key "0". Its typeName prefixes three broadcast actions, so only the
     * fragment for this category receives unique-code, batch and BOM results.
     */
    Bean_DataLine_goodlist fenLeiItem;
    private XAdapter_ListView adapter_listView_left;
    private XAdapter_RecyclerView adapter_listView_right;
    /**
     * Index into list_left, starting at 0. It drives the highlighted row and the category code
     * sent in each search.
     */
    public int currentIndexLeftClick;
    /**
     * The last tapped item. The BOM callback and the broadcast receiver write results into it, so
     * a returned result applies to whichever item was tapped most recently.
     */
    Bean_DataLine_SearchGood2 currentItem;
    /**
     * Refreshed on every scroll callback and compared with the item count when scrolling stops.
     */
    public int lastVisibleItem;
    /**
     * Bundle keys "1" to "3" hold these three type ids, which are copied unchanged into every
     * search request.
     */
    private String b2bOrderTypeId;
    private String needOrderTypeId;
    private String refundOrderTypeId;

    @Override
    public int getContentView() {
        return R.layout.b_fragment_good_list_ghgl;
    }

    @Override
    public void setView(View view) {
        // Throws ClassCastException if this fragment is hosted by any other activity, since the
        // whole class depends on that host's fields.
        activity = (GoodsLists_DingHuoTuiHuoActivity) getActivity();
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        // The category JSON under key "0" must be parsed here, before registerBroadcastReceiver,
        // because the receiver's action names use fenLeiItem.typeName.
        String itemJson = getBundleOfFragment().getString("0");
        fenLeiItem = XJsonUtils.json2Obj(itemJson, Bean_DataLine_goodlist.class);

        b2bOrderTypeId = getBundleOfFragment().getString("1");
        needOrderTypeId = getBundleOfFragment().getString("2");
        refundOrderTypeId = getBundleOfFragment().getString("3");

        //广播
        registerBroadcastReceiver();
        //标题栏
        setXTitleBar_Hide();
        //刷新
        srfl = (SwipeRefreshLayout) view.findViewById(R.id.srfl);
        // Pull-to-refresh discards paging state and asks for page 1 again with the current keyword
        // and category.
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                restartToGetFristPage();
            }
        });
        iv_query = getItemView(R.id.iv_query);
        iv_query.setOnClickListener(this);
        iv_clear = getItemView(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        // Any editor action, including the keyboard's enter key, behaves like tapping the query
        // icon. Returning true consumes the event.
        getEditText(R.id.et_Search).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                iv_query.performClick();
                return true;
            }
        });
        getEditText(R.id.et_Search).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only records the keyword and toggles the clear icon. No search runs until the query
            // icon or an editor action fires.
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

        initListView(view);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_query:
                restartToGetFristPage();
                break;
            case R.id.iv_clear:
                // Setting empty text fires afterTextChanged, which nulls keywork and hides the
                // clear icon. The list is not re-queried until the user searches again.
                getEditText(R.id.et_Search).setText("");
                break;
        }
    }

    /**
     * Builds the left adapter and fills it, then the right adapter and its scroll-based pager,
     * then loads page 1. If fenLeiItem is null it returns before the right adapter exists.
     */
    private void initListView(View view) {
        ListView listview_left = getItemView(R.id.listview_left);
        listview_left.setDividerHeight(0);
        adapter_listView_left = new XAdapter_ListView(R.layout.d_listview_item_hy_goods_itemlist_left, list_left, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView viewHolder, int position) {
                Bean_TypeList_goodlist item = list_left.get(position);

                // The selected row is bold, highlighted and shows its marker. The rows just above
                // and below get rounded-corner backgrounds. For example, with row 2 selected, row
                // 3 gets the top-right drawable and row 1 the bottom-right one, and every other
                // row is plain.
                if (currentIndexLeftClick == position) {
                    viewHolder.getItemView(R.id.isSelect).setVisibility(View.VISIBLE);
                    viewHolder.getTextView(R.id.tv_left_listview_item_name).setTypeface(Typeface.DEFAULT_BOLD);
                    viewHolder.getTextView(R.id.tv_left_listview_item_name).setBackgroundColor(Color.parseColor("#FFFFFF"));
                    viewHolder.getTextView(R.id.tv_left_listview_item_name).setTextColor(Color.parseColor("#0052D9"));
                } else {
                    viewHolder.getItemView(R.id.isSelect).setVisibility(View.GONE);
                    viewHolder.getTextView(R.id.tv_left_listview_item_name).setTypeface(Typeface.DEFAULT);
                    viewHolder.getTextView(R.id.tv_left_listview_item_name).setBackgroundColor(Color.parseColor("#F5F6F7"));
                    viewHolder.getTextView(R.id.tv_left_listview_item_name).setTextColor(Color.parseColor("#99000000"));

                    if ((currentIndexLeftClick + 1) == position) {
                        viewHolder.getTextView(R.id.tv_left_listview_item_name).setBackgroundColor(Color.parseColor("#FFFFFF"));
                        // setBackgroundResource replaces the colour set on the line before, so the
                        // drawable is what appears.
                        viewHolder.getTextView(R.id.tv_left_listview_item_name).setBackgroundResource(R.drawable.bg_f5f6f7_10_top_right);
                    } else if ((currentIndexLeftClick - 1) == position) {
                        viewHolder.getTextView(R.id.tv_left_listview_item_name).setBackgroundColor(Color.parseColor("#FFFFFF"));
                        viewHolder.getTextView(R.id.tv_left_listview_item_name).setBackgroundResource(R.drawable.bg_f5f6f7_10_bottom_right);
                    }
                }

                viewHolder.setTextView(R.id.tv_left_listview_item_name, item.typeName);
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder, View v, int position) {
                // Tapping the already selected category does nothing. Otherwise the highlight is
                // redrawn and the right pane restarts from page 1 for the new category code.
                if (currentIndexLeftClick != position) {
                    currentIndexLeftClick = position;
                    adapter_listView_left.notifyDataSetChanged();
                    //再请求右边数据
                    restartToGetFristPage();
                }
            }
        });
        listview_left.setAdapter(adapter_listView_left);
        if (fenLeiItem == null) return;
        list_left.clear();
        if (fenLeiItem.typeList != null) {
            list_left.addAll(fenLeiItem.typeList);
            adapter_listView_left.notifyDataSetChanged();
        }

        // Taps on the delete icon and the label layout reach onItemClick with v set to that child
        // view. Taps anywhere else fall through to onGoodItemClick.
        adapter_listView_right = new XAdapter_RecyclerView(list_right, R.layout.d_listview_item_hy_gooditem_list_right, new int[]{R.id.iv_delItem, R.id.layout_label}, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder, View v, int position) {
                currentItem = list_right.get(position);
                // For ordering or the new-return tag, the list item's dealPrice is overwritten
                // with b2bDealPrice before any action. Every later save or screen therefore
                // carries the b2b price.
                if (activity.isDingHuo || activity.tag.equals("TAG_Add_New_TuiHuo_Order")) {
                    currentItem.dealPrice = currentItem.b2bDealPrice;
                }
                if (v.getId() == R.id.iv_delItem) {
                    //全部删除
                    apii.delUserSelectItemAll(activity.tag, currentItem);
                    adapter_listView_right.notifyDataSetChanged();
                    //发送 TotalMoney
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                } else if (v.getId() == R.id.layout_label) {
                    Utils.showHintDialog(activity, "查看全部", currentItem.productLabelStr);
                } else {
                    onGoodItemClick();
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView viewHolder, int position) {
                // Binds one result row. Each block below shows or hides a part of the row
                // depending on the host's tag and flags, and decoration settings can hide parts
                // again at the end.
                Bean_DataLine_SearchGood2 item = list_right.get(position);

                String url = item.imageUrl;
                String goodsName = item.itemName;
                double goodsPrice = item.dealPrice;
                double minPrice = item.minPrice;
                double maxPrice = item.maxPrice;
                int specType = item.specType;//0单规格  1多规格

                XGlideUtils.loadImage(getContext(), url, viewHolder.getImageView(R.id.iv_gooditem), R.mipmap.default_square, R.mipmap.default_square);
                viewHolder.setTextView(R.id.tv_gooditem_name, goodsName);

                // Mirrors the click handler's price override, so the row shows the same b2b price
                // that will be saved.
                if (activity.isDingHuo || activity.tag.equalsIgnoreCase("TAG_Add_New_TuiHuo_Order")) {//添加订货单时
                    goodsPrice = item.b2bDealPrice;
                }
                // Prices are masked as "***" when the host hides them. Multi-spec items show a
                // range instead, for example "¥ 10.0 ~ 25.5".
                if (activity.isShowGoodItemPrice) {
                    if (specType == 0) {//0单规格| 1多规格
                        viewHolder.setTextView(R.id.tv_goodprice_minmax, "¥ " + goodsPrice);
                    } else {
                        viewHolder.setTextView(R.id.tv_goodprice_minmax, "¥ " + minPrice + " ~ " + maxPrice);
                    }
                } else {
                    viewHolder.setTextView(R.id.tv_goodprice_minmax, "¥ ***");
                }

                // In ordering with a default unit, both the unit suffix and the price text set
                // just above are replaced by the default unit and defaultPrice.
                if (activity.isDingHuo && !TextUtils.isEmpty(item.defaultUnit)) {//修改成默认单位
                    viewHolder.setTextView(R.id.tv_unit, "/" + item.defaultUnit);
                    viewHolder.setTextView(R.id.tv_goodprice_minmax, "¥ " + (activity.isShowGoodItemPrice ? item.defaultPrice : "***"));
                } else {
                    viewHolder.setTextView(R.id.tv_unit, "/" + item.unit);
                }
                // Product labels are handled only for the two need-order tags, where an empty
                // label string hides the label layout.
                if (activity.tag.equalsIgnoreCase("TAG_Add_New_Need")
                        || activity.tag.equalsIgnoreCase("TAG_YaohuoOrder_CaoGao")) {//要货订单逻辑
                    String productLabelStr = item.productLabelStr;
                    if (!TextUtils.isEmpty(productLabelStr)) {
                        viewHolder.getItemView(R.id.layout_label).setVisibility(View.VISIBLE);
                        viewHolder.setTextView(R.id.tv_label, productLabelStr);
                    } else {
                        viewHolder.getItemView(R.id.layout_label).setVisibility(View.GONE);
                    }
                }
                //调拨在途
                if (activity.tag.equals("allotOrder") || activity.tag.equals("TAG_Detail_Order_diaobo_Caogao")) {
                    viewHolder.getItemView(R.id.layout_transitQuantity).setVisibility(View.VISIBLE);
                    viewHolder.setTextView(R.id.tv_transitQuantity, XNumberUtils.formatDoubleX(item.transitQuantity));
                } else {
                    viewHolder.getItemView(R.id.layout_transitQuantity).setVisibility(View.GONE);
                }

                // The material note is hidden only when showMaterialMsg is false and the message
                // is empty. Otherwise it is shown, even if empty.
                if (activity.isDingHuo || activity.tag.equals("TAG_Add_New_PanDian") || activity.tag.equals("check")) {
                    String materialMsg = item.materialMsg;
                    if (!item.showMaterialMsg && TextUtils.isEmpty(materialMsg)) {
                        viewHolder.getTextView(R.id.tv_shuoming).setVisibility(View.GONE);
                    } else {
                        viewHolder.getTextView(R.id.tv_shuoming).setVisibility(View.VISIBLE);
                        viewHolder.setTextView(R.id.tv_shuoming, materialMsg);
                    }
                }

                // For the three ordering tags, the quantity badge uses newShopCartQty, while
                // inventory and the delete icon stay hidden.
                if (activity.tag.equals("TAG_Add_New_DingHuo_Order") || activity.tag.equals("TAG_Add_New_DingHuo_Order_Type") || activity.tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr")) {//订货
                    double newShopCartQty = item.newShopCartQty;
                    if (newShopCartQty != 0) {
                        viewHolder.getItemView(R.id.layout_gwc_count).setVisibility(View.VISIBLE);
                        viewHolder.setTextView(R.id.tv_gwc_qty, XNumberUtils.formatDoubleX2(newShopCartQty));
                    } else {
                        viewHolder.getItemView(R.id.layout_gwc_count).setVisibility(View.GONE);
                    }
                    viewHolder.getItemView(R.id.layout_ivyqty).setVisibility(View.GONE);
                    viewHolder.getItemView(R.id.iv_delItem).setVisibility(View.GONE);
                } else {
                    viewHolder.getItemView(R.id.iv_delItem).setVisibility(View.GONE);
                    // Inventory is shown for every tag except speed ordering, new return, the
                    // purchase tags, their drafts and the price-list tag.
                    if (!(activity.isSpeedDingHuo || activity.tag.equals("TAG_Add_New_TuiHuo_Order") || activity.tag.equals("TAG_Add_New_CaiGouShouHuoOrder") || activity.tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") || activity.tag.equals("TAG_Add_New_CaiGouOrder") || activity.tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") || activity.tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") || activity.tag.equals("TAG_CaiGouOrder_CaoGao") || activity.tag.equals("TAG_Detail_Order_JiageQingdan"))) {

                        viewHolder.getItemView(R.id.layout_ivyqty).setVisibility(View.VISIBLE);

                        // This preference is rewritten by each search response in updateOfPage, so
                        // it reflects the headers of the most recent page.
                        boolean isShowGoodItemInvQty = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemInvQty");//是否显示商品库存
                        if (isShowGoodItemInvQty) {
                            if (activity.tag.equals("allotOrder") || activity.tag.equals("TAG_Detail_Order_diaobo_Caogao")) {
                                viewHolder.setTextView(R.id.tv_invQty, XNumberUtils.formatDoubleX(item.sendWhsOnHandQty));
                            } else {
                                // Falls back to invQty when onHandQty is zero. For example,
                                // onHandQty 0 and invQty 12 displays 12.
                                viewHolder.setTextView(R.id.tv_invQty, XNumberUtils.formatDoubleX(item.onHandQty == 0 ? item.invQty : item.onHandQty));
                            }
                        } else {
                            viewHolder.setTextView(R.id.tv_invQty, "***");
                        }
                    } else {
                        viewHolder.getItemView(R.id.layout_ivyqty).setVisibility(View.GONE);
                    }

                    // 显示发货仓 (要货订单/要货订单草稿)
                    if (activity.tag.equals("TAG_Add_New_Need") || activity.tag.equals("TAG_YaohuoOrder_CaoGao")) {
                        viewHolder.getItemView(R.id.layout_ivyqty_fahuocang).setVisibility(View.VISIBLE);
                        viewHolder.setTextView(R.id.tv_totalKucunTag, "发货仓库存");
                    } else {
                        viewHolder.getItemView(R.id.layout_ivyqty_fahuocang).setVisibility(View.GONE);
                    }
                    // The text is set even when its layout is hidden, so the value is ready if the
                    // layout becomes visible.
                    viewHolder.setTextView(R.id.tv_invQty_fahuocang, XNumberUtils.formatDoubleX(item.sendWhsOnHandQty));


                    // Called with the tag and item before userSelectQuantity and
                    // userTagIsContainZero are read below.
                    apii.updateDataFromSaveGHGLItem2(activity.tag, item);
                    if (specType == 0) {//0单规格| 1多规格
                        //skubarcode
                        viewHolder.setTextView(R.id.tv_skuBarcode, TextUtils.isEmpty(item.skuBarcode) ? "" : String.format("[%s]", item.skuBarcode));

                        double item_userSelectQuantity = item.userSelectQuantity;
                        // The badge also shows for an explicit zero selection marked by
                        // userTagIsContainZero, not only for nonzero quantities.
                        if (item_userSelectQuantity != 0 || item.userTagIsContainZero) {
                            viewHolder.getItemView(R.id.layout_gwc_count).setVisibility(View.VISIBLE);
                            viewHolder.setTextView(R.id.tv_gwc_qty, XNumberUtils.formatDoubleX2(item_userSelectQuantity));
                        } else {
                            viewHolder.getItemView(R.id.layout_gwc_count).setVisibility(View.GONE);
                        }
                        if ((activity.tag.equals("TAG_Add_New_Need") || activity.tag.equals("TAG_YaohuoOrder_CaoGao")) && !TextUtils.isEmpty(item.specCode)) {
                            viewHolder.getItemView(R.id.layout_specDescrip).setVisibility(View.VISIBLE);
                            viewHolder.setTextView(R.id.tv_specDescrip, item.specCode);
                        } else {
                            viewHolder.getItemView(R.id.layout_specDescrip).setVisibility(View.GONE);
                        }
                        // The price-list screen swaps the quantity badge for the delete icon
                        // whenever the item has a selection.
                        if (activity.tag.equals("TAG_Detail_Order_JiageQingdan")) {
                            viewHolder.getItemView(R.id.layout_gwc_count).setVisibility(View.GONE);
                            if (item_userSelectQuantity != 0 || item.userTagIsContainZero) {
                                viewHolder.getItemView(R.id.iv_delItem).setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.getItemView(R.id.iv_delItem).setVisibility(View.GONE);
                            }
                        }
                    } else {
                        viewHolder.setTextView(R.id.tv_skuBarcode, "");
                        //数量
                        double total = 0;
                        boolean hasZero = false;
                        List<Bean_DataLine_SearchGood2> xGGiList = item.xGGiList;
                        for (Bean_DataLine_SearchGood2 bean : xGGiList) {
                            total += bean.userSelectQuantity;
                            if (bean.userTagIsContainZero) hasZero = true;
                        }
                        if (total != 0 || hasZero) {
                            viewHolder.getItemView(R.id.layout_gwc_count).setVisibility(View.VISIBLE);
                            viewHolder.setTextView(R.id.tv_gwc_qty, XNumberUtils.formatDoubleX2(total));
                        } else {
                            viewHolder.getItemView(R.id.layout_gwc_count).setVisibility(View.GONE);
                        }
                        if (activity.tag.equals("TAG_Detail_Order_JiageQingdan")) {
                            viewHolder.getItemView(R.id.layout_gwc_count).setVisibility(View.GONE);
                            if (total != 0 || hasZero) {
                                viewHolder.getItemView(R.id.iv_delItem).setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.getItemView(R.id.iv_delItem).setVisibility(View.GONE);
                            }
                        }
                    }
                }

                //属性和装修
                if (activity.isProductDecoration) {
                    // Runs after all tag-based visibility is set, so decoration hiding overrides
                    // the choices made above.
                    initAttributesList(viewHolder, item);
                    handleDecoration(viewHolder);
                }


            }
        });
        XRecyclerViewHelper recyclerViewHelper = new XRecyclerViewHelper(view, R.id.listview_right, adapter_listView_right);
        recyclerViewHelper.setLinearToRecyclerView(DividerItemDecoration.VERTICAL, 0, "#f4f4f4");
        recyclerViewHelper.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last completely or partly visible adapter position, read again when
                // scrolling goes idle.
                lastVisibleItem = recyclerViewHelper.linearLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (adapter_listView_right != null) {
                    //判断是否滚到RV的最下部(即滚到底部并停止滚动时调用)
                    //recyclerView.getAdapter().getItemCount()为RV的总条目数 lastVisibleItem为目前RV可见的最后一项
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter_listView_right.getItemCount()) {
                        //加载更多数据的代码...
                        update();
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) != adapter_listView_right.getItemCount()) {
                        isBottomListIsShow = true;
                    }
                }
            }
        });

        // Without categories no request is made, because updateOfPage reads list_left at
        // currentIndexLeftClick.
        if (list_left.size() == 0) return;
        restartToGetFristPage();
    }

    /**
     * Chooses what a tap on currentItem does. The price-list tag and ordering each open their own
     * editors by spec type. All other tags use the quote/return editors, except that simple
     * single-spec items are incremented in place.
     */
    private void onGoodItemClick() {
        int specType = currentItem.specType;
        if (activity.tag.equals("TAG_Detail_Order_JiageQingdan")) {
            if (specType == 0) {//0单规格| 1多规格
                // The item is passed as JSON, so the editor works on a copy. Its changes come back
                // through broadcasts, not through this object.
                api.startActivitySerializableWithAnim(getActivity(), AddGoodsItemRightListViewItem_jiageqingdan_0_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, activity.tag, XJsonUtils.obj2String(currentItem));
            } else {
                api.startActivitySerializableWithAnim(getActivity(), AddGoodsItemRightListViewItem_jiageqingdan_1_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, activity.tag, XJsonUtils.obj2String(currentItem));
            }
        } else if (activity.isDingHuo) {
            if (specType == 0) {//0单规格| 1多规格
                api.startActivitySerializableWithAnim(getActivity(), AddGoodsItemRightListViewItem_dinghuo_0_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, activity.tag, XJsonUtils.obj2String(currentItem));
            } else {
                api.startActivitySerializableWithAnim(getActivity(), AddGoodsItemRightListViewItem_dingHuo_1_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, activity.tag, XJsonUtils.obj2String(currentItem), activity.decorationMap);
            }
        } else {
            if (specType == 0) {//0单规格| 1多规格
                // Read on every tap, so a change to this preference applies at once. When it is
                // true, return tags also use the quote editor.
                boolean isCanRefundExpressFee = XSharePreferencesUtils.getBoolean("SP_dinghuoTuihuo_isCanRefundExpressFee");
                if (activity.tag.equals("TAG_Add_New_CaiGouShouHuoOrder") || activity.tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") || activity.tag.equals("TAG_Add_New_CaiGouOrder") || activity.tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") || activity.tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") || activity.tag.equals("TAG_CaiGouOrder_CaoGao")
                        || (isCanRefundExpressFee && (activity.tag.equals("TAG_Add_New_TuiHuo_Order") || activity.tag.equals("TAG_DingHuo_tuihuohuo_Order")))) {// 采购收货，采购退货
                    api.startActivitySerializableWithAnim(getActivity(), AddGoodsItemRightListViewItem_baojia_0_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, activity.tag, XJsonUtils.obj2String(currentItem));
                } else {
                    // The checks run in order: already in a need order, fixed BOM, batch, then
                    // unique code. An item matching several conditions takes the first branch.
                    if (activity.tag.equals("TAG_Need_Order_Detail") && Utils.checkGoodInOrder(currentItem.specId)) {
                        toast("订单中已存在该商品.");
                    } else if (apii.isBom_Guding(activity.tag, currentItem)) {
                        getBomItems("+");
                    } else if (apii.isPici(activity.tag, currentItem)) {
                        // The category typeName is passed along so the batch result comes back on
                        // this fragment's typeName-prefixed batch action.
                        api.startActivitySerializable(activity, ItemEditPiciActivity.class, false, activity.tag, "GoodsItemList_DingHuoTuiHouFragment", fenLeiItem.typeName, XJsonUtils.obj2String(currentItem), null);
                    } else if (apii.isWeiyima(activity.tag, currentItem)) {
                        // Unique-code items start in the base unit with rate 1. The quantity is
                        // later set to the number of codes returned.
                        currentItem.userSelectUnitName = currentItem.unit;
                        currentItem.userSelectUnitRate = 1;
                        getActivity().startActivity(AddUniqueCodeActivity.createIntent(activity, activity.tag, currentItem, fenLeiItem.typeName));
                    } else {
                        // More than one unit needs the editor to pick one. With one unit or none,
                        // the unit is set automatically and the quantity rises by 1. For example,
                        // 2 becomes 3, which is saved, redrawn and broadcast as a total-money
                        // update.
                        List<Bean_UnitList_searchGood> unitList = currentItem.unitList;
                        if (unitList != null && unitList.size() > 1) {
                            api.startActivitySerializableWithAnim(getActivity(), AddGoodsItemRightListViewItem_baojia_0_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, activity.tag, XJsonUtils.obj2String(currentItem));
                        } else {
                            //修改单位信息
                            if (unitList != null && unitList.size() == 1) {
                                currentItem.userSelectUnitName = unitList.get(0).unitName;
                                currentItem.userSelectUnitRate = unitList.get(0).unitRate;
                            } else {
                                currentItem.userSelectUnitName = currentItem.unit;
                                currentItem.userSelectUnitRate = 1;
                            }

                            //修改数量为+1
                            currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1);
                            //保存本地
                            apii.saveUserSelectItemGHGL_notScanActivityAdd(activity.tag, isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0);
                            adapter_listView_right.notifyDataSetChanged();
                            //发送 TotalMoney
                            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                        }
                    }
                }
            } else {
                //跳转到多规格界面(报价/退货)
                api.startActivitySerializableWithAnim(getActivity(), AddGoodsItemRightListViewItem_baojia_1_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, activity.tag, XJsonUtils.obj2String(currentItem), activity.decorationMap);
            }
        }
    }

    /**
     * Only single-spec items pass spec attributes. Tapping an attribute row sets currentItem
     * itself, because the adapter's click handler is bypassed, and then acts like tapping the
     * item.
     */
    private void initAttributesList(XViewHolder_RecyclerView_ListView viewHolder, Bean_DataLine_SearchGood2 item) {
        AttributesUtil.initAttributesList(activity.decorationMap, (XFixHeightListView) viewHolder.getItemView(R.id.attributes_listView)
                , item.mitemAttributes, item.specType == 0 ? item.specAttributes : null
                , new AttributesUtil.OnAttributesListener() {
                    @Override
                    public void onAttributesClick(X1BaseViewHolder xViewHolder_ListView, View v, int position) {
                        currentItem = item;
                        onGoodItemClick();
                    }

                    @Override
                    public void onAttributesViewHolder(X1BaseViewHolder viewHolder, int position) {
                        //设置固定宽度
                        float dpValue = 85.0F;
                        // Fixes the key column at 85dp, converted to pixels, so the attribute
                        // values line up across rows.
                        viewHolder.getTextView(R.id.tv_moreInfo_key).getLayoutParams().width = api.dp2px(dpValue);
                    }
                });
    }

    /**
     * Hides each row part whose decoration key maps to 0. Missing keys or other values leave the
     * part as bound. The comparison is against Integer 0, so a stored 0L or 0.0 does not match.
     */
    private void handleDecoration(XViewHolder_RecyclerView_ListView viewHolder) {
        if (getActivity() == null) return;
        // An empty map skips every check, so nothing is hidden.
        Map decorationMap = ((GoodsLists_DingHuoTuiHuoActivity) getActivity()).decorationMap;
        if (decorationMap.size() > 0) {
            if (Objects.equals(decorationMap.get("imageUrl"), 0)) {
                viewHolder.getImageView(R.id.layout_gooditem).setVisibility(View.GONE);
            }
            if (Objects.equals(decorationMap.get("itemName"), 0)) {
                viewHolder.getTextView(R.id.tv_gooditem_name).setVisibility(View.GONE);
            }
            if (Objects.equals(decorationMap.get("materialMsg"), 0)) {
                viewHolder.getTextView(R.id.tv_shuoming).setVisibility(View.GONE);
            }
            if (Objects.equals(decorationMap.get("unitPrice"), 0)) {
                viewHolder.getItemView(R.id.ll_unitPrice).setVisibility(View.GONE);
            }
            if (Objects.equals(decorationMap.get("quantity"), 0)) {
                // Hides the inventory block for every tag, overriding the tag-based visibility set
                // during binding.
                viewHolder.getItemView(R.id.layout_ivyqty).setVisibility(View.GONE);//统一隐藏
            }
            if (Objects.equals(decorationMap.get("whsStoreQty"), 0)) {
                viewHolder.getItemView(R.id.layout_ivyqty_fahuocang).setVisibility(View.GONE);
            }
            if (Objects.equals(decorationMap.get("transitQuantity"), 0)) {
                viewHolder.getItemView(R.id.layout_transitQuantity).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads BOM components for currentItem.bomId with the loading view shown until either
     * callback. This class only passes "+".
     */
    private void getBomItems(String userBomHandle) {
        showLoad();
        apii.bomDetail(getActivity(), currentItem.bomId, null, new XResponseListener2<Response_pandian_bom_detail>() {
            @Override
            public void succeed(Response_pandian_bom_detail responseBean, Map<String, String> responseHeaders) {
                hideLoad();
                handleBomItem(responseBean.DataLine, userBomHandle);
            }

            @Override
            public void failed(String errorCodeStr, String errorHinit) {
                hideLoad();
                toast(errorHinit);
            }
        });
    }

    /**
     * Empty or null component lists stop with a toast and leave currentItem unchanged.
     */
    private void handleBomItem(List<Bean_DataLine_SearchGood2> userBomItemList, String userBomHandle) {
        if (userBomItemList == null || userBomItemList.size() == 0) {
            toast("bom商品明细为空.");
        } else {
            boolean currentShowItemPiciWeiyima = false;
            // If any component needs batch or unique-code entry, the whole item goes to
            // BomItemsActivity. Its result returns on the typeName-prefixed BOM action.
            for (Bean_DataLine_SearchGood2 item : userBomItemList) {
                if (apii.isPici(activity.tag, item) || apii.isWeiyima(activity.tag, item)) {
                    currentShowItemPiciWeiyima = true;
                    break;
                }
            }

            // Stored before the branch, so both the BomItemsActivity path and the direct save
            // carry the full component list.
            currentItem.userBomItemList = userBomItemList;//全部bom商品
            if (currentShowItemPiciWeiyima) {
                api.startActivitySerializable(activity, BomItemsActivity.class, false, activity.tag, "GoodsItemList_DingHuoTuiHouFragment", fenLeiItem.typeName, XJsonUtils.obj2String(currentItem), null);
            } else {
                //开始保存bom
                currentItem.isShowSuccess = true;
                currentItem.userBomHandle = userBomHandle;

                // For "-", only the two fields set above change, and nothing is saved here.
                if ("-".equalsIgnoreCase(userBomHandle)) {

                } else if ("+".equalsIgnoreCase(userBomHandle)) {
                    // Same unit rule as onGoodItemClick. Several units open the editor. Otherwise
                    // the unit is set automatically and the quantity rises by 1, followed by a
                    // save and a broadcast.
                    List<Bean_UnitList_searchGood> unitList = currentItem.unitList;
                    if (unitList != null && unitList.size() > 1) {
                        api.startActivitySerializableWithAnim(getActivity(), AddGoodsItemRightListViewItem_baojia_0_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, activity.tag, XJsonUtils.obj2String(currentItem));
                    } else {
                        if (unitList != null && unitList.size() == 1) {
                            currentItem.userSelectUnitName = unitList.get(0).unitName;
                            currentItem.userSelectUnitRate = unitList.get(0).unitRate;
                        } else {
                            currentItem.userSelectUnitName = currentItem.unit;
                            currentItem.userSelectUnitRate = 1;
                        }

                        //修改数量为+1
                        currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1);
                        //保存本地
                        apii.saveUserSelectItemGHGL_notScanActivityAdd(activity.tag, isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0);
                        adapter_listView_right.notifyDataSetChanged();
                        //发送 TotalMoney
                        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                    }

                }
            }


        }

    }

    /**
     * PageIndex 0 means nothing is loaded. After each response both values are overwritten by the
     * server's pageIndex and pageCount, which decide whether update() may fetch more.
     */
    public int PageIndex = 0;
    public int PageCount = 1;

    /**
     * Lets the "no more data" toast appear once per arrival at the end. The scroll listener and
     * each successful fetch set it back to true.
     */
    public boolean isBottomListIsShow = true;

    /**
     * With PageIndex 0, PageCount is forced to 1, so page 1 is always requested. If the server
     * then reports pageIndex 1 and pageCount 3, later calls fetch pages 2 and 3. The call after
     * that shows the toast once and only stops the spinner.
     */
    public void update() {
        if (PageIndex == 0) PageCount = 1;
        if (PageIndex < PageCount) {
            if (srfl.isEnabled()) srfl.setRefreshing(true);
            PageIndex++;
            isBottomListIsShow = true;
            updateOfPage(PageIndex);
        } else {
            if (srfl.isEnabled()) srfl.setRefreshing(false);
            if (isBottomListIsShow) {
                isBottomListIsShow = false;
                toast("没有更多数据.");
            }
        }
    }

    /**
     * Does not clear list_right. Old rows stay visible until the page-1 response clears them.
     */
    public void restartToGetFristPage() {
        PageIndex = 0;
        update();
    }


    public void updateOfPage(final int page) {
        final Request_SearchGood2 request = new Request_SearchGood2();
        request.pageIndex = page;
        request.sword = keywork;
        // Requires list_left to be non-empty and currentIndexLeftClick to be within it. Otherwise
        // get throws.
        request.itemTypefCode = list_left.get(currentIndexLeftClick).fCode;
        request.filterType = apii.getSearchFilterType(activity.tag);
        request.queryType = "2";

        request.b2bOrderTypeId = this.b2bOrderTypeId;
        request.needOrderTypeId = this.needOrderTypeId;
        request.refundOrderTypeId = this.refundOrderTypeId;
        request.supplierId = apii.getSupplierId(activity.tag);
        // The host's filter lists are sent as they are, or null once the fragment is detached.
        request.searchBeans = getActivity() == null ? null : ((GoodsLists_DingHuoTuiHuoActivity) getActivity()).searchBeans;
        request.attributesList = getActivity() == null ? null : ((GoodsLists_DingHuoTuiHuoActivity) getActivity()).attributesList;
        request.specAttributesList = getActivity() == null ? null : ((GoodsLists_DingHuoTuiHuoActivity) getActivity()).specAttributesList;
        request.companyId = activity.companyId;
        request.itemStatusId = XSharePreferencesUtils.getString("SP_itemStatusId");
        // True only for the unpack/assemble tag, and false for every other tag.
        request.disassemblySubMaterial = "TAG_Good_Unpack_Assemble".equals(activity.tag);
        apii.searchGood_newApi(getActivity(), request, new XResponseListener2<Response_searchGood_newApi>() {
            @Override
            public void succeed(Response_searchGood_newApi responseBean, Map<String, String> responseHeaders) {
                // The spinner stops before any validation, so it also stops when the body is null.
                srfl.setRefreshing(false);

                //是否显示商品库存
                XSharePreferencesUtils.saveBoolean("SP_isShowGoodItemInvQty", !apii.isHasKeyFromResponseHeader(responseHeaders, "invQty"));

                if (responseBean == null) return;
                // With no item list, the rows are cleared but PageIndex and PageCount keep their
                // previous values.
                if (responseBean.data.itemList == null) {
                    list_right.clear();
                    adapter_listView_right.notifyDataSetChanged();
                    return;
                }
                PageIndex = responseBean.data.itemList.pageIndex;
                PageCount = responseBean.data.itemList.pageCount;
                // Page 1 replaces the list and later pages append to it, so restarting never mixes
                // categories.
                if (page == 1) {
                    list_right.clear();
                }

                List<Bean_DataLine_SearchGood2> innerData = responseBean.data.itemList.content;
                if (innerData != null) {
                    for (Bean_DataLine_SearchGood2 item : innerData) {
                        if (item.specType != 0) {
                            // Multi-spec items reuse itemId as specId, so the transit lookup and
                            // later specId matching have a key for them.
                            item.specId = item.itemId;
                        }
                        list_right.add(item);
                    }
                }
                adapter_listView_right.notifyDataSetChanged();

                //调拨单据
                getTransitQuantity(innerData);
            }

            @Override
            public void failed(String errorCodeStr, String errorHinit) {
                srfl.setRefreshing(false);
                toast(errorHinit);
            }
        });
    }

    //获取调拨在途
    private void getTransitQuantity(List<Bean_DataLine_SearchGood2> DataLine) {
        // Queries transit quantities only for the allot tags, keyed by specId, with the inbound
        // warehouse taken from preferences.
        if (null == DataLine) return;
        if (activity.tag.equals("allotOrder") || activity.tag.equals("TAG_Detail_Order_diaobo_Caogao")) {
            List<String> specIds = new ArrayList<>();
            for (Bean_DataLine_SearchGood2 good : DataLine) {
                specIds.add(good.specId);
            }
            String inWhsId = XSharePreferencesUtils.getString("SP_allot_inWhsId");
            apii.getTransitQuantity(activity, inWhsId, specIds, new XResponseListener2<Response_getTransitQuantity>() {
                @Override
                public void succeed(Response_getTransitQuantity responseBean, Map<String, String> responseHeaders) {
                    if (responseBean != null && responseBean.data != null) {
                        // Each item takes the first returned entry with an equal specId. Items
                        // with no match keep their current transitQuantity.
                        for (Bean_DataLine_SearchGood2 good : DataLine) {
                            for (Bean_transit_quantity_info q : responseBean.data) {
                                if (good.specId.equals(q.specId)) {
                                    good.transitQuantity = q.transitQuantity;
                                    break;
                                }
                            }
                        }
                        adapter_listView_right.notifyDataSetChanged();
                    }
                }

                @Override
                public void failed(String errorCodeStr, String errorHinit) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration made in setView.
        unregisterReceiver();
        super.onDestroy();
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Global list actions are prefixed with the app name and version code. Result actions
            // are prefixed with this category's typeName, so sibling category fragments ignore
            // them.
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_local)) {//购物车商品修改
                // A local cart change only redraws the rows. A network cart change reloads from
                // page 1.
                adapter_listView_right.notifyDataSetChanged();
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_net)) {//购物车修改后商品重新加载
                restartToGetFristPage();
            } else if (action.equals(fenLeiItem.typeName + App.BroadcastReceiver_Action_UpdateGoodsListRight_uuid_new)) {//返回唯一码
                L.sdk("-----返回唯一码");
                // The returned unique codes replace the item's list, and the quantity becomes
                // their count. For example, 3 barcodes give a quantity of 3.
                String uniqueCodeJson = intent.getStringExtra("0");
                List<Bean_Items_detail_uniqueCode> results = XJsonUtils.jsonToListX(uniqueCodeJson, Bean_Items_detail_uniqueCode.class);
                List<String> uiqCodeList = new ArrayList<>();

                for (Bean_Items_detail_uniqueCode c : results) {
                    uiqCodeList.add(c.barcode);
                }
                currentItem.uiqCodeList = uiqCodeList;
                currentItem.barcodeList = results;
                currentItem.userSelectQuantity = currentItem.uiqCodeList.size();
                //保存本地
                apii.saveUserSelectItemGHGL_notScanActivityAdd(activity.tag, isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0);
                adapter_listView_right.notifyDataSetChanged();
                //发送 TotalMoney
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
            } else if (action.equals(fenLeiItem.typeName + App.BroadcastReceiver_Action_UpdateGoodsListRight_pici_new)) {//返回批次
                L.sdk("-----返回批次");
                String piciJson = intent.getStringExtra("0");
                // The quantity is the sum of the batch selections. For example, batches of 2 and
                // 1.5 give 3.5. The unit name is taken from unitName.
                currentItem.batchList = XJsonUtils.jsonToListX(piciJson, BeanPdaPici.class);

                double currentShowItemQuantity = 0;
                for (BeanPdaPici pici : currentItem.batchList) {
                    currentShowItemQuantity = XNumberUtils.add(currentShowItemQuantity, pici.userSelectQuantity);
                }
                currentItem.userSelectQuantity = currentShowItemQuantity;
                currentItem.userSelectUnitName = currentItem.unitName;
                //保存本地
                apii.saveUserSelectItemGHGL_notScanActivityAdd(activity.tag, isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0);
                adapter_listView_right.notifyDataSetChanged();
                //发送 TotalMoney
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
            } else if (action.equals(fenLeiItem.typeName + App.BroadcastReceiver_Action_UpdateGoodsListRight_bom_items_new)) {//返回bom
                L.sdk("-----返回bom items");
                String bomItems = intent.getStringExtra("0");

                // Only the quantity and the component list are copied from the returned JSON. The
                // rest of currentItem stays as it is.
                Bean_DataLine_SearchGood2 mCurrentItem = XJsonUtils.json2Obj(bomItems, Bean_DataLine_SearchGood2.class);
                currentItem.userSelectQuantity = mCurrentItem.userSelectQuantity;
                currentItem.userBomItemList = mCurrentItem.userBomItemList;
                //保存本地
                apii.saveUserSelectItemGHGL_notScanActivityAdd(activity.tag, isCangkuEnableUniqueCode, isCangkuEnablePici, currentItem, 0);
                adapter_listView_right.notifyDataSetChanged();
                //发送 TotalMoney
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
            }
        }
    };

    /**
     * Registers five actions: two app-wide list updates and three result actions prefixed with
     * typeName. It must run after fenLeiItem is parsed.
     */
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_net
                , api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_local
                , fenLeiItem.typeName + App.BroadcastReceiver_Action_UpdateGoodsListRight_uuid_new
                , fenLeiItem.typeName + App.BroadcastReceiver_Action_UpdateGoodsListRight_pici_new
                , fenLeiItem.typeName + App.BroadcastReceiver_Action_UpdateGoodsListRight_bom_items_new
        );
    }

    public void unregisterReceiver() {
        // Removes the receiver that registerBroadcastReceiver added, so no results arrive after
        // destruction.
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
