/*
 * Shows a list of items whose take-away quantities the user adjusts, in one of three modes picked
 * by the intent extra "0": "待提商品", "行提赠品" or "整单提赠品". In "待提商品" mode the rows are paged in from
 * the server and can be filtered by a search bar. In the two gift modes the list holds one item,
 * passed in as JSON. The plus and minus buttons or a count-entry screen change the quantity of the
 * shared currentItem. Each change is capped by the remaining, received and stock limits and is
 * totalled in the bottom bar. Submit sends the chosen quantities to one of three server calls,
 * sends a broadcast and closes the screen.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_ProductList_selectGift_shoppingcart_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_selectShoppingcartGiftForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_pickUpGood.Bean_selectGiftPools;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_pickUpGood.Response_getGiftPoolsList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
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

public class DingHuoPickUpGoodsActivity extends XBasePageListActivity {
    private String tag, companyId;// tag=待提商品/行提赠品/整单提赠品
    private String sword;// 筛选内容

    /**
     * Backs the adapter. In "待提商品" mode it is refilled page by page. In the gift modes it holds
     * only the single item read from the intent.
     */
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    private boolean isShowGoodItemPrice;// 是否显示商品价格

    @Override
    public void initializeView() {
        // Pull-to-refresh is off. In "待提商品" mode the list is reloaded through the search action in
        // the top bar instead.
        setSwipeRefreshLayoutEnable(false);
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForDingHuo");
        String d = getIntent().getStringExtra("0");
        // A missing mode extra becomes "" rather than null, so the many tag.equals calls cannot
        // throw. With "" no mode branch runs anywhere and submit does nothing.
        tag = TextUtils.isEmpty(d) ? "" : d;
        // Only used as a filter in getGiftPoolsList, and may be null if the caller did not pass
        // it.
        companyId = getIntent().getStringExtra("2");

        if (tag.equals("待提商品")) {
            setXTitleBar_Hide();
            initTopBar();
            tv_topbar_info1.setText("待提商品");
        } else if (tag.equals("行提赠品") || tag.equals("整单提赠品")) {
            setXTitleBar_CenterText("提赠品");
            String xjson = getIntent().getStringExtra("1");
            if (!TextUtils.isEmpty(xjson)) {
                currentItem = XJsonUtils.json2Obj(xjson, Bean_DataLine_SearchGood2.class);
                // The cap used for gift modes is the already chosen quantity plus the residue. For
                // example, quantity 2 with residueQuantity 3 gives totalQuantity 5, so the plus
                // button and the count screen stop at 5.
                currentItem.totalQuantity = currentItem.quantity + currentItem.residueQuantity;
                list.add(currentItem);
                // The adapter is refreshed so the single gift row appears without waiting for a
                // page load.
                adapter.notifyDataSetChanged();
            }
        }

        // The bottom bar must be built before updateBottom, because updateBottom writes into
        // tv_selectQty.
        initBottomBar();
        updateBottom();
    }

    private TextView tv_topbar_info1;

    /**
     * Builds the search-style top bar that is used only in "待提商品" mode, in place of the hidden
     * title bar. The back icon is routed to onClick and the scan icon is hidden.
     */
    private void initTopBar() {
        View v1 = api.getView(this, R.layout.c_searchbar_goodlist_ghgl);
        v1.findViewById(R.id.layout_topbar_info).setVisibility(View.VISIBLE);
        tv_topbar_info1 = v1.findViewById(R.id.tv_topbar_info1);
        v1.findViewById(R.id.iv_back).setOnClickListener(this);
        v1.findViewById(R.id.iv_scan).setVisibility(View.GONE);

        EditText et_search = v1.findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action stores the current text as the filter and restarts paging from
                // the first page. An empty box therefore clears the filter.
                sword = getStringByEditText(R.id.et_search);
                restartToGetFristPage();
                return true;
            }
        });

        layout_topbar.addView(v1);
    }

    private TextView tv_selectQty;

    /**
     * The quantity label in the bottom bar is renamed to "已提" for the gift modes. The submit
     * button goes through onClick to doSubmit.
     */
    private void initBottomBar() {
        View v = api.getView(activity, R.layout.c_bottombar_select_gift);
        v.findViewById(R.id.tv_submit).setOnClickListener(this);
        tv_selectQty = v.findViewById(R.id.tv_selectQty);
        if (tag.equals("行提赠品") || tag.equals("整单提赠品")) {
            TextView tv_selectQty_name = v.findViewById(R.id.tv_selectQty_name);
            tv_selectQty_name.setText("已提");
        }
        layout_bottombar.addView(v);
    }

    /**
     * In "待提商品" mode the total is the sum over every loaded row, so rows on pages not yet loaded
     * are not counted. For example, rows with 1.5 and 2 give 3.5, formatted by formatDoubleX and
     * followed by 件. Gift modes show only currentItem's quantity.
     */
    private void updateBottom() {
        double qty = 0;
        if (tag.equals("待提商品")) {
            for (Bean_DataLine_SearchGood2 ob : list) {
                qty += ob.quantity;
            }
        } else if (tag.equals("行提赠品") || tag.equals("整单提赠品")) {
            qty += currentItem.quantity;
        }

        String info = String.format("%s 件", XNumberUtils.formatDoubleX(qty));
        tv_selectQty.setText(info);
    }

    @Override
    public void updateOfPage(int p) {
        if (tag.equals("待提商品")) {
            showLoad();
            getGiftPoolsList();
        } else if (tag.equals("行提赠品") || tag.equals("整单提赠品")) {
            hideLoad();
        }
    }

    private void getGiftPoolsList() {
        // Sends the current page number, the search text and companyId. The page index and page
        // count are then taken back from the response, so the server's values drive later paging.
        apii.getGiftPoolsList(activity, PageIndex, sword, companyId, new XResponseListener2<Response_getGiftPoolsList>() {
            @Override
            public void succeed(Response_getGiftPoolsList r, Map<String, String> h) {
                hideLoad();
                // A null response only hides the loading indicator, and the list keeps its old
                // rows.
                if (null == r) return;
                PageIndex = r.data.pageIndex;
                PageCount = r.data.pageCount;

                // Page 1 replaces the list, so a new search or restart drops the old rows. Later
                // pages append to it.
                if (PageIndex == 1) {
                    list.clear();
                }

                List<Bean_DataLine_SearchGood2> ls = r.data.content;
                // A null content list adds nothing, but the adapter is still refreshed.
                if (null != ls)
                    list.addAll(ls);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Clicks on the minus, count and plus views of each row reach onItemClick below.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_in_store_machining_good_item
                , new int[]{R.id.iv_del_spec1, R.id.tv_count_spec1, R.id.iv_add_spec1}// onClick点击布控
                , new int[]{R.id.iv_del_spec1, R.id.iv_add_spec1}
                , new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                if(tag.equals("待提商品")){
                    // In "待提商品" mode the tapped row becomes currentItem, which onActivityResult
                    // later updates. In gift modes currentItem stays as the item from the intent.
                    currentItem = list.get(position);
                }
                switch (v.getId()) {
                    case R.id.iv_del_spec1:
                        // Minus works only while the quantity is at least 1, so it never goes
                        // below zero. A fractional value such as 0.5 cannot be lowered by this
                        // button.
                        if (currentItem.quantity >= 1) {
                            currentItem.quantity -= 1;
                            adapter.notifyDataSetChanged();
                            updateBottom();
                        }
                        break;
                    case R.id.iv_add_spec1:
                        if(tag.equals("待提商品")){
                            // The plus is refused when it would exceed the remaining amount. For
                            // example, with lastQuantity 3 and quantity 3, 4 > 3 shows the toast,
                            // and break leaves the switch without incrementing.
                            if ((currentItem.quantity + 1) > currentItem.lastQuantity) {
                                toast("提货数量不能大于待提总数");
                                break;
                            }
                        }

                        if(tag.equals("行提赠品") || tag.equals("整单提赠品")){
                            // In gift modes the cap is totalQuantity, computed in initializeView.
                            if(currentItem.quantity + 1 > currentItem.totalQuantity){
                                toast("提货数量不能大于领取数量");
                                break;
                            }
                        }

                        // For stock-controlled items the stock cap also applies, after the mode
                        // cap, so both limits must pass before the increment.
                        if (currentItem.isControlBuy == 1) {
                            if ((currentItem.quantity + 1) > currentItem.invQty) {
                                toast("提货数量不能大于当前库存");

                                break;
                            }
                        }
                        currentItem.quantity += 1;
                        adapter.notifyDataSetChanged();
                        updateBottom();
                        break;
                    case R.id.tv_count_spec1:
                        // Opens the count-entry screen with the current quantity. The new value
                        // comes back through onActivityResult under CODE_CHANGE_COUNT and is
                        // applied to currentItem.
                        api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, CODE_CHANGE_COUNT, android.R.anim.fade_in, android.R.anim.fade_out, null, currentItem.quantity, -1);
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder h, int p) {
                Bean_DataLine_SearchGood2 ob = list.get(p);
                XGlideUtils.loadImage(activity, ob.headImage, h.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                h.setTextView(R.id.tv_name, ob.itemName + (TextUtils.isEmpty(ob.skuBarcode) ? "" : String.format(" [%s]", ob.skuBarcode)));
                h.setTextView(R.id.tv_spec, ob.specName);

                h.setTextView(R.id.tv_number_name, "待提总数");
                h.setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(ob.lastQuantity));
                h.setVisibility(R.id.tv_price, View.VISIBLE);
                // The stock row is shown only for items with isStock equal to 1.
                h.setVisibility(R.id.layout_invQty, ob.isStock == 1 ? View.VISIBLE : View.GONE);
                h.setVisibility(R.id.layout_more, View.VISIBLE);

                h.setVisibility(R.id.layout_change_count1, View.VISIBLE);
                h.setTextView(R.id.tv_count_spec1, XNumberUtils.formatDoubleX(ob.quantity));

                if(tag.equals("待提商品")) {// 待提商品
                    h.setVisibility(R.id.layout_value_1, View.VISIBLE);
                    h.setTextView(R.id.tv_key_1, "有限期至");
                    // Keeps only the first 10 characters of a longer activeDate. Shorter, empty or
                    // null values are shown as they are.
                    h.setTextView(R.id.tv_value_1, !TextUtils.isEmpty(ob.activeDate) && ob.activeDate.length() > 10 ? ob.activeDate.substring(0, 10) : ob.activeDate);
                    // The price is masked as *** when the stored preference is off. This mode uses
                    // dealUnitPrice and itemUnit, while the gift modes use listUnitPrice and unit.
                    h.setTextView(R.id.tv_price, "￥" + (isShowGoodItemPrice ? XNumberUtils.formatDoubleXX(ob.dealUnitPrice) + "/" + ob.itemUnit : "***"));
                    h.setTextView(R.id.tv_invQty, XNumberUtils.formatDoubleX(ob.invQty) + "/" + ob.itemUnit);
                }else if(tag.equals("行提赠品") || tag.equals("整单提赠品")){
                    // Gift rows add a greyed second count row that shows totalQuantity under 领取数量.
                    // Its iv_del_spec and iv_add_spec icons are not in the click list, so only the
                    // spec1 controls change the quantity.
                    h.setVisibility(R.id.layout_count, View.GONE);
                    h.setVisibility(R.id.layout_change_count, View.VISIBLE);
                    h.setImageView(R.id.iv_del_spec, R.mipmap.jian_huise);
                    h.setImageView(R.id.iv_add_spec, R.mipmap.jia_hui);
                    h.setTextView(R.id.tv_change_count_name, "领取数量");

                    TextView tv_count_spec = h.getTextView(R.id.tv_count_spec);
                    tv_count_spec.setTextColor(Color.parseColor("#999999"));
                    h.setTextView(R.id.tv_count_spec, XNumberUtils.formatDoubleX(ob.totalQuantity));

                    h.setTextView(R.id.tv_price, "￥" + (isShowGoodItemPrice ? XNumberUtils.formatDoubleXX(ob.listUnitPrice) + "/" + ob.unit : "***"));
                    h.setTextView(R.id.tv_invQty, XNumberUtils.formatDoubleX(ob.invQty) + "/" + ob.unit);
                }
            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered here, because back and submit get their listeners directly in
        // initTopBar and initBottomBar.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                doSubmit();
                break;
        }
    }

    private void doSubmit() {
        // Picks the server call by mode. For any other tag the tap does nothing.
        if (tag.equals("待提商品")) {
            selectGiftPools();
        }else if (tag.equals("行提赠品")) {
            selectShoppingcartGiftForDinghuo();
        } else if (tag.equals("整单提赠品")) {
            selectOrderGiftForDinghuo();
        }
    }

    private void selectGiftPools() {
        // An empty list is stopped with a toast. Otherwise only rows with a positive quantity are
        // sent, so if every quantity is zero an empty request list is still submitted.
        if (list.size() == 0) {
            toast("没有可提商品");
            return;
        }
        List<Bean_selectGiftPools> l = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 ob : list) {
            if (ob.quantity > 0) {
                Bean_selectGiftPools b = new Bean_selectGiftPools();
                b.specId = ob.specId;
                b.itemQuantity = ob.quantity;
                b.itemUnit = ob.itemUnit;
                b.activeDate = ob.activeDate;
                l.add(b);
            }
        }
        showLoad();
        apii.selectGiftPools(activity, l, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam r, Map<String, String> h) {
                hideLoad();
                // On success the update_dinghuo_submit_2 broadcast goes out before the screen
                // closes. On failure the screen stays open with the server message.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
                finish();
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Shared by the click handler, the submit methods and onActivityResult. It is fixed from the
     * intent in gift modes, and in "待提商品" mode it is the last tapped row.
     */
    private Bean_DataLine_SearchGood2 currentItem;
    private void selectShoppingcartGiftForDinghuo(){  //购物车行提赠品
        List<Bean_ProductList_selectGift_shoppingcart_dinghuo> l = new ArrayList<>();
        Bean_ProductList_selectGift_shoppingcart_dinghuo b = new Bean_ProductList_selectGift_shoppingcart_dinghuo();
        b.specId = currentItem.specId;
        // The request carries both the received total and the chosen amount. For example,
        // totalQuantity 5 with quantity 2 sends itemQuantity 5 and receiveQuantity 2, with gift
        // set to true.
        b.itemQuantity = currentItem.totalQuantity;
        b.itemUnit = currentItem.unit;
        b.receiveQuantity = currentItem.quantity;
        b.gift = true;
        l.add(b);
        showLoad(false);
        // The line is identified by the item's itemKey together with its levelId.
        apii.selectShoppingcartGiftForDinghuo(activity,currentItem.itemKey,currentItem.levelId, l, new XResponseListener2<Response_selectShoppingcartGiftForDinghuo>() {
            @Override
            public void succeed(Response_selectShoppingcartGiftForDinghuo r, Map<String, String> h) {
                hideLoad();
                // Unlike the other two modes, success broadcasts the shopping-cart update action.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_DingHuo_Shoppingcart);
                finish();
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    private void selectOrderGiftForDinghuo(){// 订货整单提赠品
        List<Bean_ProductList_selectGift_shoppingcart_dinghuo> l = new ArrayList<>();
        Bean_ProductList_selectGift_shoppingcart_dinghuo b = new Bean_ProductList_selectGift_shoppingcart_dinghuo();
        b.specId = currentItem.specId;
        b.itemQuantity = currentItem.totalQuantity;
        b.itemUnit = currentItem.unit;
        b.receiveQuantity = currentItem.quantity;
        // The whole-order request also carries a price, taken from listUnitPrice, and is keyed by
        // levelId alone, without itemKey.
        b.dealUnitPrice = currentItem.listUnitPrice;
        b.gift = true;
        l.add(b);
        showLoad(false);
        apii.selectOrderGiftForDinghuo(activity, currentItem.levelId, l, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam r, Map<String, String> h) {
                hideLoad();
                // Uses the same broadcast action as the "待提商品" submit.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
                finish();
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    private static final int CODE_CHANGE_COUNT = 10010;// 修改数量

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled count screen, or one that returns no data, leaves the quantity unchanged.
        if (resultCode != RESULT_OK || data == null) return;

        switch (requestCode) {
            case CODE_CHANGE_COUNT:
                // A result without the "0" extra reads as 0.
                double quantity = data.getDoubleExtra("0", 0);

                // The same caps as the plus button are checked here against the whole new value.
                // For example, lastQuantity 3 and an entered 4 shows the toast, and the old
                // quantity stays.
                if (tag.equals("待提商品") && (quantity > currentItem.lastQuantity)) {
                    toast("提货数量不能大于待提总数");
                    return;
                }

                if(tag.equals("行提赠品") || tag.equals("整单提赠品")){
                    if(quantity > currentItem.totalQuantity){
                        toast("提货数量不能大于领取数量");
                        return;
                    }
                }

                // The stock cap is applied only to stock-controlled items, after the mode cap.
                if (currentItem.isControlBuy == 1 && quantity > currentItem.invQty) {
                    toast("提货数量不能大于当前库存");
                    return;
                }

                // An accepted value replaces the quantity outright and may be fractional. The row
                // and the bottom total are then refreshed.
                currentItem.quantity = quantity;
                adapter.notifyDataSetChanged();
                updateBottom();
                break;
        }
    }

}
