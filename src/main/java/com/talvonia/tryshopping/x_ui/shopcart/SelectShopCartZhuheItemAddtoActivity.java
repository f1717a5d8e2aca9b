/*
 * Lets the user pick goods for the combination promotion on one shopping-cart line and sends the
 * picks to the server. Candidate goods come from the server page by page into list, and the user's
 * picks are kept in selectItems, which starts from the cart line's productSet. Every change to
 * quantity, unit, batches or unique codes goes through saveChangeCount, which merges it into
 * selectItems and refreshes the total. Goods managed by batch or unique code are edited on
 * separate screens that report back through onActivityResult by request code, and those results
 * apply to currentItem, which a row click sets first. Submit turns selectItems into request rows,
 * posts them, broadcasts the cart-update action and closes.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_zhuhe_selectItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ItemsPage_shopcart_zenping_or_huangou;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ProductList_zhuhe_cuxiao_item;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_zhuhe_goodsItemList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_CartItems;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class SelectShopCartZhuheItemAddtoActivity extends XBasePageListActivity {
    /**
     * This key is passed to apii.isPici, apii.isWeiyima and both edit screens, so it decides which
     * rules those checks and screens apply.
     */
    String tag = "TAG_Add_New_XiaDan_XiaoShou";
    /**
     * Set from each page response when its headers contain an invQty key, and while it is true
     * every row shows "***" in place of the stock quantity.
     */
    boolean isHasInvQtyKey;
    boolean isCangkuEnablePici;
    boolean isCangkuEnableUniqueCode;
    /**
     * Comes from intent extra "0" and must be present: its itemKey picks the candidate list and
     * the submit target, and its productSet seeds the selection.
     */
    Bean_CartItems cartItem;
    /**
     * The search word is captured only when the search button is clicked, and every later page
     * request sends it.
     */
    String sword, whsId;
    ImageView iv_search;
    EditText et_search;

    TextView tv_selectQty;
    /**
     * Holds the picks, matched to list rows with equals rather than identity, so a row and its
     * pick can be different objects.
     */
    List<Bean_DataLine_SearchGood2> selectItems = new ArrayList<>();//选择的商品
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();//商品列表
    /**
     * Shared backing list for the unit popup, refilled from the clicked row's unitList before each
     * showing.
     */
    List<Bean_UnitList_searchGood> listUnit = new ArrayList<>();
    X1Adapter_ListView adapterUnit;
    PopupWindow popUnit;

    /**
     * The row clicked last, which the unit popup and every returning edit screen write to, so a
     * row click must come before any of them.
     */
    Bean_DataLine_SearchGood2 currentItem;
    @Override
    public void initializeView() {
        whsId=XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        cartItem = (Bean_CartItems) getIntent().getSerializableExtra("0");
        setXTitleBar_Hide();
        View v = api.getView(activity, R.layout.c_searchbar_goodlist_ghgl);
        iv_search = (ImageView) v.findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        v.findViewById(R.id.iv_back).setOnClickListener(this);
        v.findViewById(R.id.iv_scan).setVisibility(View.GONE);
        et_search = (EditText) v.findViewById(R.id.et_search);
        // Any editor action, including the keyboard's search key, goes through the search button's
        // click, so both take one path; returning true consumes the event.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                iv_search.performClick();
                return true;
            }
        });
        layout_topbar.addView(v);

        View viewBar = api.getView(activity, R.layout.c_bottombar_select_gift);
        viewBar.findViewById(R.id.tv_submit).setOnClickListener(this);
        tv_selectQty = (TextView) viewBar.findViewById(R.id.tv_selectQty);
        layout_bottombar.addView(viewBar);
        // Must run before any row can be clicked, because the unit cell uses adapterUnit and
        // popUnit.
        initUnitPop();

        // If productSet is null the screen starts with no picks.
        selectItems.clear();
        if (cartItem.productSet != null)
            selectItems.addAll(cartItem.productSet);
        for (Bean_DataLine_SearchGood2 m : selectItems) {
            if (m.batchList != null) {//修复已选择的
                // Batches on the cart line carry the chosen amount in quantity, so the batch
                // screen opens with the amounts chosen earlier.
                for (BeanPdaPici pici : m.batchList) {
                    pici.userSelectQuantity = pici.quantity;
                }
            }
        }
        // Shows the starting total of the seeded picks before any page loads.
        uitotalSelect();
    }

    /**
     * 选择单位
     */
    private void initUnitPop() {
        XFixHeightListView listView = new XFixHeightListView(activity);
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.bg_ccc_stroke_2);

        adapterUnit = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit_22, listUnit, null, new X1BaseListener() {
            @Override
            public void onItemClick(final X1BaseViewHolder vh, View v, int index) {
                // The chosen unit's name and rate go onto currentItem, and saveChangeCount then
                // copies them to its pick, or adds the row as a new pick if its quantity is not
                // zero.
                final Bean_UnitList_searchGood item = listUnit.get(index);
                currentItem.itemUnit = item.unitName;
                currentItem.userSelectUnitRate = item.unitRate;
                saveChangeCount(currentItem);
                popUnit.dismiss();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder vh, View v, int index) {
            }

            @Override
            public void viewHolder(final X1BaseViewHolder vh, int index) {
                Bean_UnitList_searchGood item = listUnit.get(index);//单位
                vh.setTextView(R.id.tv_name, item.unitName);
            }
        });
        listView.setAdapter(adapterUnit);
        // The popup is 50 dp wide, as tall as its content, and has a transparent background.
        popUnit = api.createPopupWindow(listView, api.dp2px(50), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), true, true);
    }

    /**
     * Adds up raw itemQuantity values across all picks whatever their unit, so picks of 2 and 1.5
     * show a total of 3.5 with the 件 suffix.
     */
    private void uitotalSelect() {
        double d = 0;
        for (Bean_DataLine_SearchGood2 n : selectItems) {
            d = XNumberUtils.add(d, n.itemQuantity);
        }
        tv_selectQty.setText(XNumberUtils.formatDoubleX(d) + "件");
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are returned here because the top and bottom bar listeners are set by hand in
        // initializeView.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_search) {
            // Reads the search word before the page restart so that the first page request already
            // uses it.
            sword = getStringByEditText(R.id.et_search);
            restartToGetFristPage();
        } else if (id == R.id.tv_submit) {
            submit();
        }
    }

    @Override
    public void updateOfPage(int pageIndex) {
        // Each page is requested for this cart line's itemKey together with the current search
        // word.
        apii.get_GWC_zhuhe_goodsItemList(activity, pageIndex, cartItem.itemKey, sword, new XResponseListener2<Response_get_gwc_zhuhe_goodsItemList>() {
            @Override
            public void succeed(Response_get_gwc_zhuhe_goodsItemList data, Map<String, String> headerField) {
                setSwipeRefreshLayoutIsRefreshing(false);
                isHasInvQtyKey = apii.isHasKeyFromResponseHeader(headerField, "invQty");
                if (data.data != null) {
                    Bean_ItemsPage_shopcart_zenping_or_huangou p = data.data.shopCartItemProducts;
                    if (p != null) {
                        // Takes the page position from the server, and page 0 or 1 clears list so
                        // a first page replaces the rows while later pages append.
                        PageIndex = p.number;
                        PageCount = p.totalPages;
                        if (PageIndex == 0 || PageIndex == 1) list.clear();
                        List<Bean_DataLine_SearchGood2> ls = p.content;
                        if (ls != null) {
                            for (Bean_DataLine_SearchGood2 r : ls) {
                                // A missing itemUnit falls back to unit, or to "" when unit is
                                // null, so the equalsIgnoreCase call below never runs on null.
                                if (TextUtils.isEmpty(r.itemUnit)) {
                                    r.itemUnit = r.unit == null ? "" : r.unit;
                                }
                                List<Bean_UnitList_searchGood> takeList = r.unitList;
                                // The rate is looked up only when there is more than one unit,
                                // matching names without regard to case; an itemUnit of "Box"
                                // matches a unit "box" with rate 12 and takes 12.
                                if (takeList != null && takeList.size() > 1) {
                                    for (Bean_UnitList_searchGood item : takeList) {
                                        if (r.itemUnit.equalsIgnoreCase(item.unitName)) {
                                            r.userSelectUnitRate = item.unitRate;
                                            break;
                                        }
                                    }
                                }
                                // A rate left at 0, from a single-unit good or a name with no
                                // match, becomes 1.
                                if (r.userSelectUnitRate == 0) {//当传0时保持基本下单不变
                                    r.userSelectUnitRate = 1;
                                }
                                // A row already picked gets the pick's barcode and batch lists, so
                                // the edit screens open with the earlier choices.
                                for (Bean_DataLine_SearchGood2 m : selectItems) {
                                    if (r.equals(m)) {//是否存在已选择商品
                                        r.barcodeList = m.barcodeList;
                                        r.batchList = m.batchList;
                                        break;
                                    }
                                }
                                list.add(r);
                            }
                        }
                        // The adapter is notified once, after the whole page has been merged.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failed(String errCode, String errInfo) {
                // On failure the refresh spinner stops and the server message is shown, and list
                // is left as it was.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errInfo);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Only these four cells of a row forward clicks to onItemClick.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_shopcart_select_gift_or_hg,
                new int[]{R.id.iv_del, R.id.tv_count, R.id.iv_add, R.id.tv_select_unit}, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder vh, View v, int index) {
                // currentItem is set before the branch, so a later screen result applies to this
                // row.
                currentItem = list.get(index);
                List<Bean_UnitList_searchGood> units = currentItem.unitList;
                int id = v.getId();
                if (id == R.id.iv_del) {//减少
                    // Batch-managed goods always go to the batch screen and unique-code goods to
                    // the code screen, and the count those screens return replaces the quantity.
                    if (apii.isPici(tag, currentItem)) {
                        getItemPiciInfo();
                        return;
                    }
                    if (apii.isWeiyima(tag, currentItem)) {
                        startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem, XJsonUtils.obj2String(currentItem.barcodeList), -1), 123);
                        return;
                    }

                    // Steps down by one and stops at zero: 2.5 becomes 1.5 and 0.5 becomes 0,
                    // while 0 returns without saving.
                    if (currentItem.itemQuantity > 1) {
                        currentItem.itemQuantity = XNumberUtils.sub(currentItem.itemQuantity, 1);
                    } else if (currentItem.itemQuantity > 0) {
                        currentItem.itemQuantity = 0;
                    } else {
                        return;
                    }
                    saveChangeCount(currentItem);
                } else if (id == R.id.iv_add) {//添加
                    if (apii.isPici(tag, currentItem)) {
                        getItemPiciInfo();
                        return;
                    }
                    if (apii.isWeiyima(tag, currentItem)) {
                        startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem, XJsonUtils.obj2String(currentItem.barcodeList), -1), 123);
                        return;
                    }
                    // Adds one only while the quantity is below 99999, so 99998.5 can still reach
                    // 99999.5.
                    if (currentItem.itemQuantity < 99999) {
                        currentItem.itemQuantity = XNumberUtils.add(currentItem.itemQuantity, 1);
                        saveChangeCount(currentItem);
                    }
                } else if (id == R.id.tv_count) {//弹窗更改数量
                    if (apii.isPici(tag, currentItem)) {
                        getItemPiciInfo();
                        return;
                    }
                    if (apii.isWeiyima(tag, currentItem)) {
                        startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem, XJsonUtils.obj2String(currentItem.barcodeList), -1), 123);
                        return;
                    }
                    // The entered count comes back under request code 555.
                    api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555, android.R.anim.fade_in, android.R.anim.fade_out, "下单收银", currentItem.itemQuantity, -1);
                } else if (id == R.id.tv_select_unit) {//选择单位
                    // The popup is refilled from this row's units and shown under the tapped cell.
                    listUnit.clear();
                    listUnit.addAll(units);
                    adapterUnit.notifyDataSetChanged();
                    popUnit.showAsDropDown(v);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder vh, View v, int index) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder vh, int index) {
                Bean_DataLine_SearchGood2 item = list.get(index);
                // The default square image is used both while the image loads and when loading
                // fails.
                XGlideUtils.loadImage(activity, item.headImage, vh.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                ((XTagsTextView) vh.getItemView(R.id.tv_name)).setText(item.itemName + (TextUtils.isEmpty(item.skuBarcode) ? "" : "[" + item.skuBarcode + "]"));//商品名字
                vh.setTextView(R.id.tv_spec, item.specName);

                vh.setVisibility(R.id.ll_inq, View.VISIBLE);
                if (isHasInvQtyKey) {
                    vh.setTextView(R.id.tv_inq, "***");
                } else {
                    vh.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX(item.invQty));
                }

                //单价
                vh.setTextView(R.id.tv_price, "¥" + XNumberUtils.formatDouble(2, item.dealUnitPrice) + "/" + item.unit);
                //数量
                vh.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(item.itemQuantity));
                vh.setTextView(R.id.tv_unit, item.itemUnit);
                vh.setTextView(R.id.tv_select_unit, item.itemUnit);//可选单位重量什件箱那个

                List<Bean_UnitList_searchGood> takeList = item.unitList;
                // A row with at most one unit shows fixed unit text, and only rows with several
                // units show the tappable unit selector.
                if (takeList == null || takeList.size() <= 1) {
                    vh.setVisibility(R.id.tv_unit, View.VISIBLE);
                    vh.setVisibility(R.id.tv_select_unit, View.GONE);
                } else {
                    vh.setVisibility(R.id.tv_unit, View.GONE);
                    vh.setVisibility(R.id.tv_select_unit, View.VISIBLE);
                }

            }
        });
    }

    private void getItemPiciInfo() {
        // Gives batchList an empty list when it is null before currentItem is sent to the batch
        // screen as JSON under request code 822.
        if (currentItem.batchList == null)
            currentItem.batchList = new ArrayList<>();
        api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(currentItem), null);
    }

    /**
     * 手动编辑完成同步
     */
    private void saveChangeCount(Bean_DataLine_SearchGood2 item) {
        // A pick is found with equals, its fields are overwritten from item, and it is removed
        // once its quantity is zero or less.
        boolean isOldItem = false;
        for (ListIterator<Bean_DataLine_SearchGood2> it = selectItems.listIterator(); it.hasNext(); ) {
            final Bean_DataLine_SearchGood2 data = it.next();
            if (data.equals(item)) {//原来存在
                isOldItem = true;
                data.itemQuantity = item.itemQuantity;
                data.uniqueCodeSet = item.uniqueCodeSet;
                data.barcodeList = item.barcodeList;
                data.batchList = item.batchList;
                data.itemUnit = item.itemUnit;
                data.userSelectUnitRate = item.userSelectUnitRate;
                if (data.itemQuantity <= 0) {
                    it.remove();
                }
                break;
            }
        }
        // A new row is added only when its quantity is not zero, so a unit change on an unpicked
        // row with quantity 0 updates only the row.
        if (!isOldItem && item.itemQuantity != 0) {
            selectItems.add(item);
        }
        // Both the rows and the total are refreshed after every merge.
        adapter.notifyDataSetChanged();
        uitotalSelect();
    }

    /**
     * 提交所选商品
     */
    private void submit() {
        // With nothing selected and nothing on the cart line the screen just closes and no
        // request is made.
        if (selectItems.size() == 0 && (cartItem.productSet == null || cartItem.productSet.size() == 0)) {
            finish();
            return;
        }

        // The loader is hidden in both callbacks.
        showLoad();
        List<Bean_ProductList_zhuhe_cuxiao_item> ls = new ArrayList<>();
        // Each pick becomes a request row keyed by specId, carrying its unit, quantity, unique
        // codes, barcodes and batches.
        for (Bean_DataLine_SearchGood2 n : selectItems) {
            Bean_ProductList_zhuhe_cuxiao_item r = new Bean_ProductList_zhuhe_cuxiao_item();
            r.specId = n.specId;
            r.itemUnit = n.itemUnit;//单位
            r.quantity = n.itemQuantity;//数量
            r.uniqueCodeSet = n.uniqueCodeSet;//唯一码
            r.barcodeList = n.barcodeList;
            r.batchList = n.batchList;//批次
            if (r.batchList != null) {
                // This overwrites quantity on the same batch objects held in selectItems with the
                // chosen amounts.
                for (BeanPdaPici pici : r.batchList) pici.quantity = pici.userSelectQuantity;
            }
            ls.add(r);
        }
        // When every pick has been removed but the cart line had products, an empty list is still
        // posted for this itemKey.
        apii.select_GWC_zhuhe_chuxiaoItem(activity, cartItem.itemKey, ls, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> headerField) {
                hideLoad();
                // The action is built from the app name, version code and a constant, so receivers
                // must build the same string.
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_shopcart_newApi);
                finish();
            }

            @Override
            public void failed(String errCode, String errInfo) {
                hideLoad();
                toast(errInfo);
            }
        });
    }


    @Override
    public String getRecyclerViewDividerColor() {
        // No divider color and zero height, so rows have no divider.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent cmeIntent) {
        super.onActivityResult(requestCode, resultCode, cmeIntent);
        // Canceled results are ignored, which leaves currentItem unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 555) {//手动修改数量
            // A missing extra reads as 0, and saveChangeCount then removes the pick.
            double count = cmeIntent.getDoubleExtra("0", 0);
            currentItem.itemQuantity = count;
            saveChangeCount(currentItem);
        } else if (requestCode == 822) {//返回批次
            // The quantity becomes the sum of the chosen amounts across the returned batches, so
            // amounts of 2 and 3.5 give 5.5.
            List<BeanPdaPici> picis = XJsonUtils.jsonToListX(cmeIntent.getStringExtra("0"), BeanPdaPici.class);
            //计算,更新数据到数组
            double count = 0;
            for (BeanPdaPici pici : picis) {
                count = XNumberUtils.add(count, pici.userSelectQuantity);
            }
            currentItem.itemQuantity = count;
            currentItem.batchList = picis;
            saveChangeCount(currentItem);
        } else if (requestCode == 123) {//返回唯一码,
            List<Bean_Items_detail_uniqueCode> barcodeList = XJsonUtils.jsonToListX(cmeIntent.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
            List<String> codeSet = new ArrayList<>();
            for (Bean_Items_detail_uniqueCode r : barcodeList) {
                codeSet.add(r.barcode);
            }
            // The quantity equals the number of returned codes, so three barcodes give a quantity
            // of 3.
            currentItem.itemQuantity = codeSet.size();
            currentItem.uniqueCodeSet = codeSet;
            currentItem.barcodeList = barcodeList;
            saveChangeCount(currentItem);
        }
    }
}
