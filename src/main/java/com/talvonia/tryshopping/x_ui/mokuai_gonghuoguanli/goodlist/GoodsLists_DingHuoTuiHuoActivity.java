/*
 * Builds one goods-picking screen shared by many order workflows (ordering, returns, purchasing,
 * stock counts, transfers, templates and others), with the workflow chosen by the tag string in
 * intent extra "0". setView reads the extras, sets price visibility, company and title-bar icons,
 * then resets and redraws the bottom total bar. updateData may first load a product-decoration
 * map, then doUpdateData fetches the category list through one of three requests, and handleRes
 * turns each category into a tab holding a goods fragment. The bottom bar reads the static totals
 * on App, which come from the server cart for plain ordering tags and are summed from the locally
 * stored selection for every other tag. Submit, back and the title-bar icons branch on the same
 * tag to open the next screen or send a refresh broadcast, and broadcasts received from other
 * screens recompute totals or reload the lists.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.place.PlaceOrderType;
import com.talvonia.tryshopping.entity.model.place.PlaceOrderTypeSub;
import com.talvonia.tryshopping.entity.model.stock.CheckLocation;
import com.talvonia.tryshopping.entity.response.place.PlaceOrderTypeResponse;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.ui.stock.PandianDisplayActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.baojia.SubmitBaojiaOrderActivity;
import com.talvonia.tryshopping.x_ui.base.XBaseViewPageActivity;
import com.talvonia.tryshopping.x_ui.caigou.NewCaiGou_SH_TH_OrderActivity;
import com.talvonia.tryshopping.x_ui.good_info.jiageqingdan.JiageqingdanDetailActivity;
import com.talvonia.tryshopping.x_ui.good_info.shelves.AddShelvesActivity;
import com.talvonia.tryshopping.x_ui.good_info.shelves.ShelvesEditUtils;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.NewDiaoboOrderActivity;
import com.talvonia.tryshopping.x_ui.kucun.inventory_template.AddInventoryTemplateActivity;
import com.talvonia.tryshopping.x_ui.kucun.need.NewPanDianOrderActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.NewRukuChukuYaohuoActivity;
import com.talvonia.tryshopping.x_ui.kucun.storage_relocate.SubmitRelocateActivity;
import com.talvonia.tryshopping.x_ui.kucun.unpack_assemble.AddGoodUnpackAssemble;
import com.talvonia.tryshopping.x_ui.kucun.yaohuo.YaoHuoMoBanListActivity;
import com.talvonia.tryshopping.x_ui.kucun.zhineng_buhuo.ReplenishGoodsListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.priceTag.AddGoodPriceTagActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.SubmitDingHuoOrderActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.UserSelectRecordList_DingHuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.template.AddDingHuoTemplateActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.inStoreMachining.AddInStoreMachiningActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.inStoreMachining.UserSelectRecordList_inStoreMachiningActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo.SubmitTuiHuoOrderActivity;
import com.talvonia.tryshopping.x_ui.picker.SubmitPickOrderActivity;
import com.talvonia.tryshopping.x_ui.tuikuan.ExchangeConfrimVer2Activity;
import com.talvonia.tryshopping.xsdkoperation.AppConstants;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_Data_shoppingcartTotalCount_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_UpdateRequestList_shoppingcart_item_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_getShoppingcartTotalCountForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_updateGoodsCountToShoppingcartForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Bean_addOrUpdate_jiageqingdan_item;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Bean_select_filter_attributes_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Response_getProductDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban.Bean_dingHuo_moBan_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_goodlist;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_TypeList_goodlist;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_goodList_ghgl;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Bean_need_change_order_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Almost every method branches on tag with exact string comparison, and a few branches use
 * equalsIgnoreCase, so adding a workflow means adding its tag to each chain that should handle it;
 * a tag that matches no branch gets default prices and the search icon, but doUpdateData loads no
 * tabs for it.
 */
public class GoodsLists_DingHuoTuiHuoActivity extends XBaseViewPageActivity {

    /**
     * These three filter lists are handed to FilterActivity from the popup menu or the second
     * title-bar icon, and are cleared and refilled from the JSON extras when request 303 returns.
     */
    public List<FilterBean> searchBeans = new ArrayList<>();//筛选信息
    public List<Bean_select_filter_attributes_info> attributesList = new ArrayList<>();//筛选:sku
    public List<Bean_select_filter_attributes_info> specAttributesList = new ArrayList<>();//筛选:spu

    /**
     * Set only in setView, for the six ordering tags including the speed and mgr variants; it
     * routes doUpdateData to the cart and category requests and makes the second title-bar icon
     * open the template list.
     */
    public boolean isDingHuo;/*是否是订货*/
    /**
     * True for the three speed ordering tags; getDinghuoShopcart returns at once for them, so
     * their bottom totals come from the local selection sum in updateUIForUserSelectCount instead
     * of the server cart.
     */
    public boolean isSpeedDingHuo;/*是否是快速订货*/
    /**
     * Assigned only for ordering tags, from the login or from a stored preference for the mgr
     * variants; it stays null for all other tags but is still passed to the category, goods and
     * cart requests.
     */
    public String companyId;
    /**
     * Set to true in updateData whenever the decoration request is started; nothing in this class
     * sets it back to false.
     */
    public boolean isProductDecoration;/*是否需要获取装修信息*/
    /**
     * Read in updateData only for the stock-count tags, so those fetch decoration once, while the
     * other decoration tags fetch it again on every updateData call.
     */
    public boolean isInitDecoration;/*是否已经初始化装修信息*/
    /**
     * Maps each decoration code to its isShow value; cleared and refilled on each successful
     * decoration response.
     */
    public HashMap<String, Integer> decorationMap = new HashMap();

    /**
     * Chooses between the formatted total money and the "***" placeholder in the bottom bar; it
     * does not hide the total count.
     */
    public boolean isShowGoodItemPrice;
    /**
     * Filled in by doUpdateData just before getGoodTypeAndInitFragment sends it as the goods-list
     * item type; the address-change broadcast reuses whatever value was set last.
     */
    String itemType;

    /**
     * Never null after setView, which turns a missing extra into an empty string so the many
     * tag.equals calls cannot throw.
     */
    protected String tag;

    /**
     * The three type ids from extras "1", "2" and "4" are forwarded to the goods request, the
     * search screen and every tab fragment; orderId, from extra "3", is used only by
     * doNeedChangeOrder, and dingHuoDetailType, from extra "5", only by the ordering submit
     * screen.
     */
    private String b2bOrderTypeId;
    private String needOrderTypeId;
    private String orderId;
    private String refundOrderTypeId;
    private String dingHuoDetailType;

    @Override
    public void setView() {
        // Registered before anything else so refresh broadcasts are handled from the start;
        // onDestroy unregisters the same receiver object.
        registerBroadcastReceiver();

        tag = getIntent().getStringExtra("0");
        // A missing tag becomes "" and falls through to the default branches below: prices shown,
        // companyId null, search icon only.
        tag = tag == null ? "" : tag;
        b2bOrderTypeId = getIntent().getStringExtra("1");
        needOrderTypeId = getIntent().getStringExtra("2");
        orderId = getIntent().getStringExtra("3");
        refundOrderTypeId = getIntent().getStringExtra("4");
        dingHuoDetailType = getIntent().getStringExtra("5");

        // The four non-mgr ordering tags take the price flag from preferences and use the login
        // company; the two mgr variants below always show prices and take the company id stored in
        // preferences instead.
        if (tag.equals("TAG_Add_New_DingHuo_Order") || tag.equals("TAG_Add_New_DingHuo_Order_Type") || tag.equals("TAG_Add_New_DingHuo_Order_Speed") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed")) {
            isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForDingHuo");
            companyId = LoginManager.getCompanyId();
        } else if (tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr")) {
            isShowGoodItemPrice = true;
            companyId = XSharePreferencesUtils.getString("SP_dingHuo_companyId_mgr");
        } else if (tag.equals("TAG_Add_New_TuiHuo_Order")) {
            // Returns read their own price flag but leave companyId null.
            isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForTuiHuo");
        } else if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") ||
                tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") ||
                tag.equals("TAG_Add_New_CaiGouOrder") ||
                tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") ||
                tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") ||
                tag.equals("TAG_CaiGouOrder_CaoGao")) {
            // All six purchase tags, drafts included, share one price flag.
            isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");
        } else {
            // Every tag not named above shows prices.
            isShowGoodItemPrice = true;
        }

        setXTitleBar_CenterText("选择商品");

        // Picks the title-bar icons: replenishment and need-detail get search plus filter,
        // ordering gets search plus template, the need tags get a single more icon that opens the
        // popup, and all others a single search icon; onClick handles these icon ids.
        if (tag.equals("TAG_Add_Smart_Replenishment") || tag.equals("TAG_Need_Order_Detail")) {/*智能补货页面*/
            xTitleBar.setActionbarRightImages(R.mipmap.suosou_da, R.mipmap.ic_screen_blue, -1);
        } else if (tag.equals("TAG_Add_New_DingHuo_Order") || tag.equals("TAG_Add_New_DingHuo_Order_Speed") || tag.equals("TAG_Add_New_DingHuo_Order_Type") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed") || tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr")) {
            // The only place isDingHuo is set.
            isDingHuo = true;
            xTitleBar.setActionbarRightImages(R.mipmap.suosou_da, R.mipmap.xuanzemuban, -1);
        } else if (tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao")) {
            // The popup is built only for the two need tags, and onClick shows it only for those
            // same tags, so topPopWindow is never used while still null.
            initPop();
            setXTitleBar_RightImage(R.mipmap.more);
        } else {
            setXTitleBar_RightImage(R.mipmap.suosou_da);
        }

        isSpeedDingHuo = tag.equals("TAG_Add_New_DingHuo_Order_Speed") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr");

        // initBottomBar must run before updateUIForUserSelectCount, which writes to the bottom
        // bar's text views.
        initLayout();
        initBottomBar();

        // Clears totals left by an earlier screen so the first draw starts at zero; for plain
        // ordering tags the cart response fills them in later.
        App.dinghuoShopcartTotalMoney = 0;
        App.dinghuoShopcartTotalCount = 0;
        updateUIForUserSelectCount();
    }

    private void initLayout() {
        // Sets a white pager and a custom tab indicator with no ripple, then bolds the selected
        // tab's title.
        viewPager.setBackgroundColor(Color.parseColor("#ffffff"));
        tabLayout.setSelectedTabIndicator(R.drawable.tablayout_indicator_chuchuang);
        tabLayout.setTabRippleColorResource(android.R.color.transparent);
        // Restyles tab titles by replacing the text with a SpannableString spanning the whole
        // string: bold when selected, normal when unselected; reselecting changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText() != null) {
                    String tabText = tab.getText().toString();
                    SpannableString ss = new SpannableString(tabText);
                    // The span covers characters 0 to length, so a title such as "Fruit" is bolded
                    // across all five characters.
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, tabText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(ss);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getText() != null) {
                    String tabText = tab.getText().toString();
                    SpannableString ss = new SpannableString(tabText);
                    ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, tabText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(ss);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public int setTabLayout_SelectedTabIndicatorHeight() {
        // A 2 dp indicator height converted to pixels for the current screen density.
        return api.dp2px(2.0F);
    }

    private TextView tv_totalCount, tv_totalMoney;
    View layout_bottom_totalPrice;

    /**
     * Inflates the bottom bar and routes its submit button and record-list area to this activity's
     * onClick, since getOnClickListenerViewIds returns no ids.
     */
    private void initBottomBar() {
        View view = api.getView(this, R.layout.c_goodlist_ghgl_bottom);
        tv_totalCount = (TextView) view.findViewById(R.id.tv_totalCount);
        tv_totalMoney = (TextView) view.findViewById(R.id.tv_totalMoney);
        layout_bottom_totalPrice = view.findViewById(R.id.layout_bottom_totalPrice);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        view.findViewById(R.id.layout_recordList).setOnClickListener(this);
        layout_bottombar.addView(view);
    }

    /**
     * Popup menu labels; onItemClick compares the clicked label against these same literals, so
     * renaming one entry means changing both places.
     */
    List<String> list_pop = new ArrayList<>();
    PopupWindow topPopWindow;
    XRecyclerViewHelper helper;

    /**
     * Builds the need-order popup with search, advanced filter and template entries in a vertical
     * list.
     */
    private void initPop() {
        list_pop.add("搜索");
        list_pop.add("高级筛选");
        list_pop.add("选择模板");

        View view = api.getView(activity, R.layout.pop_menu_listview);
        RecyclerView listView_menu_pop = (RecyclerView) view.findViewById(R.id.listView_menu_pop);
        // Width comes from App.menu_pop_listview_width in dp, height wraps its content, and the
        // background is fully transparent.
        topPopWindow = api.createPopupWindow(view, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);
        helper = new XRecyclerViewHelper(activity, listView_menu_pop, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View itemView, int position) {
                String text = list_pop.get(position);
                // The popup is dismissed before navigating so it is not left open behind the next
                // screen.
                topPopWindow.dismiss();
                if (text.equals("搜索")) {
                    // Same search arguments as the title-bar search: tag, two nulls, then the
                    // three type ids.
                    startActivityWithAnim(GoodsLists_SearchList_Activity.class, false, tag, null, null, b2bOrderTypeId, needOrderTypeId, refundOrderTypeId);
                } else if (text.equals("选择模板")) {
                    // Request 100 comes back in onActivityResult, where the need tags only
                    // recompute the bottom totals.
                    api.startActivityForResultSerializable(activity, YaoHuoMoBanListActivity.class, 100, tag);
                } else if (text.equals("高级筛选")) {
                    // Request 303 returns the chosen filters, which replace the three filter
                    // lists.
                    startActivityForResult(FilterActivity.createIntent(activity, "inventory", searchBeans, attributesList, specAttributesList), 303);
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));
                // Hides the divider under the last menu entry only.
                holder.getItemView(R.id.iv_line).setVisibility(position == list_pop.size() - 1 ? View.GONE : View.VISIBLE);
            }
        }));
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    /**
     * Asks for the decoration settings of this tag's type, then starts the goods load from the
     * callback so the map is filled before any category request is sent.
     */
    private void getProductDecoration() {
        String type = AppConstants.getProductDecorationType(tag, 0);
        apii.getProductDecoration(activity, type, new XResponseListener2<Response_getProductDecoration>() {
            @Override
            public void succeed(Response_getProductDecoration response, Map<String, String> map) {
                // With a null response neither the map is filled nor doUpdateData called, so no
                // goods are loaded from this call.
                if (response != null) {
                    isInitDecoration = true;
                    decorationMap.clear();
                    // Each entry becomes code to isShow; if two entries share a code the later one
                    // wins.
                    for (Bean_productDecoration info : response.data) {
                        decorationMap.put(info.code, info.isShow);
                    }
                    doUpdateData();
                }
            }

            @Override
            public void failed(String errCode, String errMsg) {
                // Marked as initialised even on failure, so later updateData calls for stock-count
                // tags skip the decoration request. This call shows the error and still loads the goods.
                isInitDecoration = true;
                hideLoad();
                toast(errMsg);
                doUpdateData();
            }
        });
    }

    /**
     * Shows loading, then either fetches decoration first or goes straight to doUpdateData. The
     * stock-count tags "TAG_Add_New_PanDian" and "check" fetch decoration only while
     * isInitDecoration is false; the need, transfer and four non-mgr ordering tags fetch it on
     * every call. Example: tag "check" fetches on the first call, and on a later call from the
     * list-refresh broadcast skips straight to doUpdateData.
     */
    @Override
    public void updateData() {
        showLoad();
        if ((!isInitDecoration && (tag.equals("TAG_Add_New_PanDian") || tag.equals("check"))) ||
                tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao") || tag.equals("allotOrder") || tag.equals("TAG_Detail_Order_diaobo_Caogao") ||
                tag.equals("TAG_Add_New_DingHuo_Order") || tag.equals("TAG_Add_New_DingHuo_Order_Type") || tag.equals("TAG_Add_New_DingHuo_Order_Speed") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed")) {
            isProductDecoration = true;
            getProductDecoration();
        } else {
            doUpdateData();
        }
    }

    /**
     * Routes the load by tag: ordering tags fetch the server cart and the first-level categories,
     * the stock, storage and utility tags use the filtered category request, and the remaining
     * known tags first set itemType and then fetch the goods list. Tags matching no branch start
     * no request.
     */
    private void doUpdateData() {
        if (isDingHuo) {
            // Two independent requests; each calls showLoad and hides it in its own callback.
            getDinghuoShopcart();
            getGoodTypeList();
        } else if (tag.equals("TAG_Add_New_TuiHuo_Order")) {
            // itemType is sent as the goods-list item type, so each workflow asks the server for a
            // different set of goods.
            itemType = "isB2bReturnMaterial";
            getGoodTypeAndInitFragment();
        } else if (tag.equals("TAG_Add_New_BaoJia_Order")) {
            itemType = "isMaterial";
            getGoodTypeAndInitFragment();
        } else if (tag.equals("TAG_Add_DingHuo_Template")) {
            itemType = "isMaterial";
            getGoodTypeAndInitFragment();
        } else if (tag.equals("TAG_Detail_Order_JiageQingdan")) {
            itemType = "PPList";
            getGoodTypeAndInitFragment();
        } else if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") ||
                tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") ||
                tag.equals("TAG_Add_New_CaiGouOrder") ||
                tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") ||
                tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") ||
                tag.equals("TAG_CaiGouOrder_CaoGao") ||
                tag.equals("TAG_Add_In_Store_Machining") ||
                tag.equals("TAG_Batch_Add_In_Store_Machining")) {
            // All purchase tags and both in-store machining tags share "puritem".
            itemType = "puritem";
            getGoodTypeAndInitFragment();

        } else if (tag.equals("TAG_Add_New_PanDian") ||
                tag.equals("check") ||
                "storage".equals(tag) ||
                "outStorage".equals(tag) ||
                tag.equals("TAG_Add_New_TuiHuo_XiaoShou") ||
                "allotOrder".equals(tag) || tag.equals("TAG_Detail_Order_diaobo_Caogao") ||
                tag.equalsIgnoreCase("TAG_pick_out") ||
                tag.equalsIgnoreCase("TAG_pick_in") ||
                tag.equalsIgnoreCase("TAG_Add_Smart_Replenishment") ||
                tag.equalsIgnoreCase("TAG_Good_Unpack_Assemble") ||
                tag.equalsIgnoreCase("TAG_Add_Good_Price_Tag") ||
                tag.equalsIgnoreCase("TAG_Add_Shelves") ||
                tag.equalsIgnoreCase("TAG_Scan_Edit_Shelves") ||
                tag.equalsIgnoreCase("TAG_Add_Inventory_Template") ||
                tag.equalsIgnoreCase("TAG_Submit_Storage_Relocate")
        ) {
            // This branch never sets itemType; its request uses the current filter list instead.
            getGoodTypeAndInitFragment1();

        } else if (tag.equals("TAG_Add_New_Need") || tag.equals("TAG_Need_Order_Detail") || tag.equals("TAG_YaohuoOrder_CaoGao")) {
            // Need tags, including need-order detail, use "isNeedItem".
            itemType = "isNeedItem";
            getGoodTypeAndInitFragment();
        }
    }

    /**
     * Reads the server cart totals into App and redraws the bar. It returns at once for speed
     * ordering but runs for every other tag when called, using companyId as it stands.
     */
    private void getDinghuoShopcart() {
        if (isSpeedDingHuo) return;
        showLoad();
        apii.getShoppingcartTotalCountForDinghuo(activity, companyId, new XResponseListener2<Response_getShoppingcartTotalCountForDinghuo>() {
            @Override
            public void succeed(Response_getShoppingcartTotalCountForDinghuo response, Map<String, String> map) {
                hideLoad();
                // A null data object leaves the previous totals unchanged.
                Bean_Data_shoppingcartTotalCount_dinghuo data = response.data;
                if (data != null) {
                    // The server totals are written first because updateUIForUserSelectCount does
                    // not recompute them for the three plain ordering tags.
                    App.dinghuoShopcartTotalMoney = data.itemsAmountActuallyPaid;
                    App.dinghuoShopcartTotalCount = data.totalQuantity;
                    updateUIForUserSelectCount();
                }
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * Recomputes or keeps App's totals by tag and redraws the bottom bar. The zero flag is reset
     * on every call so a zero-quantity selection removed earlier no longer keeps the bar visible.
     */
    private void updateUIForUserSelectCount() {
        App.dinghuoShopcartIsHasContainZero = false;

        // Reset to visible first, so only the price-list tag ends up hidden.
        layout_bottom_totalPrice.setVisibility(View.VISIBLE);
        if (tag.equals("TAG_Detail_Order_JiageQingdan")) {
            layout_bottom_totalPrice.setVisibility(View.GONE);
        }

        // Only these three tags rely on server totals; the speed and speed-mgr ordering tags fall
        // to the last branch and are summed locally.
        if (tag.equals("TAG_Add_New_DingHuo_Order") || tag.equals("TAG_Add_New_DingHuo_Order_Type") || tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr")) {
            // 订货的总数和总金额由购物车接口返回
        } else if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") ||
                tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") ||
                tag.equals("TAG_Add_New_CaiGouOrder") ||
                tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") ||
                tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") ||
                tag.equals("TAG_CaiGouOrder_CaoGao")) {

            // Purchase tags sum quantity times price for each selected line. Example: one
            // single-spec record with quantity 2 at price 3.5 adds 2 to the count and 7.0 to the
            // money.
            App.dinghuoShopcartTotalMoney = 0;
            App.dinghuoShopcartTotalCount = 0;

            // The locally stored selection for this tag; null leaves both totals at zero.
            List<Bean_DataLine_SearchGood2> records = apii.getUserSelectRecordList_GHGL2(tag);
            if (records != null) {
                for (Bean_DataLine_SearchGood2 info : records) {
                    // specType 0 counts the record itself; any other value counts only its
                    // sub-spec list, so the parent's own quantity is not added.
                    if (info.specType == 0) {//单规格
                        App.dinghuoShopcartTotalCount += info.userSelectQuantity;
                        double price = info.userSelectQuantity * info.userSelectPrice;
                        App.dinghuoShopcartTotalMoney += price;
                        // A line marked as containing zero keeps the bar visible even when the
                        // summed count is zero.
                        if (info.userTagIsContainZero) {
                            App.dinghuoShopcartIsHasContainZero = true;
                        }

                    } else {//多规格
                        for (Bean_DataLine_SearchGood2 xG : info.xGGiList) {
                            App.dinghuoShopcartTotalCount += xG.userSelectQuantity;
                            // Multi-spec lines multiply through XNumberUtils.mul, single-spec
                            // lines above use plain double multiplication.
                            double price = XNumberUtils.mul(xG.userSelectQuantity, xG.userSelectPrice);
                            App.dinghuoShopcartTotalMoney += price;
                            if (xG.userTagIsContainZero) {
                                App.dinghuoShopcartIsHasContainZero = true;
                            }
                        }
                    }
                }
            }
        } else {
            // All other tags take each line's money from getUnitTotalPrice rather than multiplying
            // quantity and price here.
            App.dinghuoShopcartTotalMoney = 0;
            App.dinghuoShopcartTotalCount = 0;
            List<Bean_DataLine_SearchGood2> records = apii.getUserSelectRecordList_GHGL2(tag);
            if (records != null) {
                for (Bean_DataLine_SearchGood2 info : records) {
                    if (info.specType == 0) {//单规格
                        App.dinghuoShopcartTotalCount += info.userSelectQuantity;
                        App.dinghuoShopcartTotalMoney += info.getUnitTotalPrice();

                        if (info.userTagIsContainZero) {
                            App.dinghuoShopcartIsHasContainZero = true;
                        }

                    } else {//多规格
                        for (Bean_DataLine_SearchGood2 xG : info.xGGiList) {
                            App.dinghuoShopcartTotalCount += xG.userSelectQuantity;
                            App.dinghuoShopcartTotalMoney += xG.getUnitTotalPrice();
                            if (xG.userTagIsContainZero) {
                                App.dinghuoShopcartIsHasContainZero = true;
                            }
                        }
                    }
                }
            }
        }
        L.sdk("App.dinghuoShopcartTotalMoney=" + App.dinghuoShopcartTotalMoney);
        // The count label is hidden only when the count is zero and no line is marked as
        // containing zero; doSubmit reads this visibility to decide whether anything is selected.
        if (App.dinghuoShopcartTotalCount == 0 && !App.dinghuoShopcartIsHasContainZero) {
            tv_totalCount.setVisibility(View.GONE);
            // With nothing selected the money always reads "0", even when prices are masked.
            String moneyText = "0";
            tv_totalMoney.setText(moneyText);

        } else {
            tv_totalCount.setVisibility(View.VISIBLE);
            // Example: a count of 3.0 and money of 12.5 show the formatted count and "12.50", or
            // "***" when prices are masked.
            tv_totalCount.setText(XNumberUtils.formatDoubleX2(App.dinghuoShopcartTotalCount));
            String moneyText = "***";
            if (isShowGoodItemPrice) {
                moneyText = XNumberUtils.formatDoubleXX(2, App.dinghuoShopcartTotalMoney);
            }
            tv_totalMoney.setText(moneyText);
        }
    }

    /**
     * Category request for stock-count and utility tags: passes "2", this tag's filter type and
     * the current filter list; results go through goodTypeResponse.
     */
    private void getGoodTypeAndInitFragment1() {/*盘点获取商品列表*/
        showLoad();
        String needSearchFilterType = apii.getSearchFilterType(tag);
        apii.goodTypeList(activity, "2", needSearchFilterType, searchBeans, goodTypeResponse);
    }

    /**
     * Category request for ordering: passes "3", the filter type, the order type id and the
     * company; shares goodTypeResponse with the request above.
     */
    private void getGoodTypeList() {/*订货获取一级分类列表*/
        showLoad();
        String needSearchFilterType = apii.getSearchFilterType(tag);
        apii.getGoodTypeList(activity, "3", needSearchFilterType, b2bOrderTypeId, companyId, goodTypeResponse);
    }

    /**
     * Converts the category response into the goods-list category beans: each parent becomes one
     * tab entry and its TypeList children become that entry's sub-types, then handleRes builds the
     * tabs. Both category requests share this listener, so both produce the same tab format.
     */
    private final XResponseListener<PlaceOrderTypeResponse> goodTypeResponse = new XResponseListener<PlaceOrderTypeResponse>() {
        @Override
        public void succeed(PlaceOrderTypeResponse response) {
            hideLoad();
            List<PlaceOrderType> list = response.DataLine;
            // A null DataLine leaves the current tabs as they are.
            if (list != null) {
                List<Bean_DataLine_goodlist> dataList = new ArrayList<>();
                for (PlaceOrderType type : list) {
                    List<PlaceOrderTypeSub> list2 = type.TypeList;
                    Bean_DataLine_goodlist data = new Bean_DataLine_goodlist();
                    // Parent fields fill the tab-level bean; child fields, fCode included, fill
                    // each sub-type.
                    data.typeId = type.ParentId;
                    data.typeName = type.ParentName;
                    data.typeCode = type.ParentCode;
                    List<Bean_TypeList_goodlist> typeList = new ArrayList<>();
                    for (PlaceOrderTypeSub typeSub : list2) {
                        Bean_TypeList_goodlist subItem = new Bean_TypeList_goodlist();
                        subItem.typeName = typeSub.TypeName;
                        subItem.typeId = typeSub.TypeID;
                        subItem.parentId = typeSub.ParentID;
                        subItem.typeCode = typeSub.TypeCode;
                        subItem.fCode = typeSub.fCode;
                        typeList.add(subItem);
                    }
                    data.typeList = typeList;
                    dataList.add(data);
                }
                handleRes(dataList);
            }
        }

        @Override
        public void failed(int errCode, String errMsg) {
            hideLoad();
            toast(errMsg);
        }
    };

    /**
     * Goods-list request for workflows with an itemType; itemType must already be set by
     * doUpdateData or the previous load, and the supplier id and filter type are derived from the
     * tag.
     */
    private void getGoodTypeAndInitFragment() {/*获取商品列表*/
        showLoad();
        String supplierUmid = apii.getSupplierId(tag);
        String searchFilterType = apii.getSearchFilterType(tag);
        apii.goodList_forGongHuoGuanLi(activity, itemType, "2", searchFilterType, supplierUmid,
                companyId, b2bOrderTypeId, needOrderTypeId, refundOrderTypeId, new XResponseListener<Response_goodList_ghgl>() {
                    @Override
                    public void succeed(Response_goodList_ghgl response) {
                        hideLoad();
                        // The goods response already holds category beans, so it goes straight to
                        // handleRes without conversion.
                        handleRes(response.DataLine);
                    }

                    @Override
                    public void failed(int errCode, String errMsg) {
                        hideLoad();
                        toast(errMsg);
                    }
                });
    }

    /**
     * Rebuilds the pager with one tab per category in response order, using the category name as
     * the tab title. Each fragment receives its category serialized to JSON plus the three type
     * ids. A null list changes nothing; an empty list leaves the pager with no tabs.
     */
    private void handleRes(List<Bean_DataLine_goodlist> list) {
        if (list == null) return;

        List<Object> stringList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        for (Bean_DataLine_goodlist info : list) {
            stringList.add(info.typeName);

            GoodsItemList_DingHuoTuiHouFragment fragment = new GoodsItemList_DingHuoTuiHouFragment();/*订货、采购、退货\出入库\入库\出库\换货\配货\调拨\退货\需求单里的商品列表*/
            // The fragment gets a JSON copy of the category, so later changes to info do not reach
            // it.
            String data = XJsonUtils.obj2String(info);
            api.setDataToFragment(fragment, data, b2bOrderTypeId, needOrderTypeId, refundOrderTypeId);
            fragmentList.add(fragment);
        }
        updateViewPagerFragmentUI(stringList, fragmentList);
    }


    // **********************************************************************************************

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (tag.equals("TAG_Add_New_DingHuo_Order_Type") || tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr")) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);

        } else if (tag.equals("TAG_Add_New_TuiHuo_Order")) {
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_dinghuo_refund);

        } else if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") ||
                tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") ||
                tag.equals("TAG_Add_New_CaiGouOrder") ||
                tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") ||
                tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") ||
                tag.equals("TAG_CaiGouOrder_CaoGao")) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitCaigouOrder);
        } else if ("storage".equals(tag) || "outStorage".equals(tag)
                || tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao")) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitChukuRukuOrder);

        } else if ("allotOrder".equals(tag) || tag.equals("TAG_Detail_Order_diaobo_Caogao")) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitDiaoboOrder);

        } else if ("TAG_Good_Unpack_Assemble".equals(tag)) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addGoodUnpackAssemble);

        } else if ("TAG_Add_Good_Price_Tag".equals(tag)) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addGoodPriceTag);

        } else if ("TAG_Add_Shelves".equals(tag)) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addShelves);

        } else if ("TAG_Add_DingHuo_Template".equals(tag)) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addDingHuoTemplate);

        } else if ("TAG_Add_Inventory_Template".equals(tag)) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addInventoryTemplate);

        } else if ("TAG_Add_In_Store_Machining".equals(tag) || "TAG_Batch_Add_In_Store_Machining".equals(tag)) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addInStoreMachining);
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns no ids; the bottom-bar listeners are attached by hand in initBottomBar.
        return new int[0];
    }

    /**
     * Click dispatch for the bottom bar and the title-bar icons.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_recordList:
                // Opens the selected-goods list matching the workflow: a server-cart list for the
                // three plain ordering tags, a spec list for speed ordering, replenishment and
                // machining lists, and a shared list for every other tag.
                if (tag.equals("TAG_Add_New_DingHuo_Order") || tag.equals("TAG_Add_New_DingHuo_Order_Type") || tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr")) {
                    startActivityWithAnim(UserSelectRecordList_DingHuoActivity.class, false, tag);

                } else if (isSpeedDingHuo) {
                    startActivityWithAnim(UserSelectRecordList_dingHuoActivity_spec.class, false, tag);
                } else if (tag.equals("TAG_Add_Smart_Replenishment")) {
                    api.startActivitySerializable(activity, ReplenishGoodsListActivity.class, true, tag);

                } else if (tag.equals("TAG_Add_In_Store_Machining") || tag.equals("TAG_Batch_Add_In_Store_Machining")) {
                    api.startActivitySerializable(activity, UserSelectRecordList_inStoreMachiningActivity.class, false, tag);
                } else {
                    startActivityWithAnim(UserSelectRecordList_TuiHuoBaojiaActivity.class, false, tag);
                }
                break;
            case R.id.tv_submit:
                doSubmit();
                break;
            // Both right-icon ids behave alike: the popup for the need tags, the search screen for
            // all others.
            case R.id.x_titlebar_right_iv_a:
            case R.id.x_titlebar_right_iv:
                if (tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao")) {
                    topPopWindow.showAsDropDown(view);
                } else {
                    startActivityWithAnim(GoodsLists_SearchList_Activity.class, false, tag, null, null, b2bOrderTypeId, needOrderTypeId, refundOrderTypeId);
                }
                break;
            // The second icon opens the template list (request 100) for ordering and the filter
            // screen (request 303) for replenishment and need detail; for any other tag it does
            // nothing.
            case R.id.x_titlebar_right_iv_b:
                if (isDingHuo) {
                    api.startActivityForResultSerializable(activity, YaoHuoMoBanListActivity.class, 100, tag, b2bOrderTypeId);
                } else if (tag.equals("TAG_Add_Smart_Replenishment") || tag.equals("TAG_Need_Order_Detail")) {
                    startActivityForResult(FilterActivity.createIntent(activity, "inventory", searchBeans, attributesList, specAttributesList), 303);
                }
                break;
            case R.id.x_titlebar_left_iv:
                onBackPressed();
                break;
        }
    }

    /**
     * Treats a visible count label as having goods selected, so the bar must have been refreshed
     * by updateUIForUserSelectCount before this runs; otherwise it only shows the select-goods
     * toast.
     */
    private void doSubmit() {
        if (tv_totalCount.getVisibility() == View.VISIBLE) {

            if (tag.equals("TAG_Add_New_DingHuo_Order") || tag.equals("TAG_Add_New_DingHuo_Order_Speed") || tag.equals("TAG_Add_New_DingHuo_Order_Type") || tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr")) {
                // Ordering opens the submit screen with the order type and detail type, and at the
                // same time tells listeners of the ordering action to refresh.
                startActivityWithAnim(SubmitDingHuoOrderActivity.class, false, tag, b2bOrderTypeId, dingHuoDetailType);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
            } else if (tag.equals("TAG_Add_New_TuiHuo_Order")) {
                startActivityWithAnim(SubmitTuiHuoOrderActivity.class, false, tag);

            } else if (tag.equals("TAG_Add_New_BaoJia_Order")) {
                startActivityWithAnim(SubmitBaojiaOrderActivity.class, false, tag);

            } else if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") ||
                    tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") ||
                    tag.equals("TAG_Add_New_CaiGouOrder") ||
                    tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") ||
                    tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao") ||
                    tag.equals("TAG_CaiGouOrder_CaoGao")) {
                startActivityWithAnim(NewCaiGou_SH_TH_OrderActivity.class, false, tag);
                // Opening a next screen is paired with its refresh broadcast only in some
                // branches, for example here but not for returns or quotes.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitCaigouOrder);

            } else if (tag.equals("TAG_Add_New_PanDian")) {
                startActivityWithAnim(NewPanDianOrderActivity.class, false, tag);

            } else if ("storage".equals(tag) || "outStorage".equals(tag)
                    || tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao")) {
                startActivityWithAnim(NewRukuChukuYaohuoActivity.class, false, tag);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitChukuRukuOrder);

            } else if ("allotOrder".equals(tag) || tag.equals("TAG_Detail_Order_diaobo_Caogao")) {
                api.startActivitySerializable(activity, NewDiaoboOrderActivity.class, false, tag);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_submitDiaoboOrder);

            } else if (tag.equals("TAG_Add_New_TuiHuo_XiaoShou")) {
                startActivity(ExchangeConfrimVer2Activity.createIntent(activity, tag));

            } else if (tag.equals("check")) {
                // The stock-count location is read back from the JSON saved under "check_key"; if
                // it parses to null the button does nothing.
                String json = PreferenceUtil.getString("check_key");
                CheckLocation info = XJsonUtils.json2Obj(json, CheckLocation.class);
                if (info != null) {
                    startActivity(PandianDisplayActivity.createIntent(activity, tag, info.getId(), info.getWhsId(), info.getWhsName(), info.getItemTypeCode(), info.getItemTypeName(), info.getCkvNo()));
                }

            } else if (tag.equals("TAG_Detail_Order_JiageQingdan")) {
                // The price-list tag posts the selection to the server instead of opening another
                // screen.
                addJiageQingdanItems();

            } else if (tag.equals("TAG_pick_out") || tag.equals("TAG_pick_in")) {
                api.startActivitySerializable(activity, SubmitPickOrderActivity.class, false, tag);

            } else if (tag.equals("TAG_Add_Smart_Replenishment")) {
                api.startActivitySerializable(activity, ReplenishGoodsListActivity.class, true, tag);

            } else if ("TAG_Good_Unpack_Assemble".equals(tag)) {
                api.startActivitySerializable(activity, AddGoodUnpackAssemble.class, false, tag);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addGoodUnpackAssemble);

            } else if ("TAG_Add_Good_Price_Tag".equals(tag)) {
                api.startActivitySerializable(activity, AddGoodPriceTagActivity.class, false, tag);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addGoodPriceTag);

            } else if ("TAG_Add_Shelves".equals(tag)) {
                api.startActivitySerializable(activity, AddShelvesActivity.class, false, tag);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addShelves);

            } else if ("TAG_Scan_Edit_Shelves".equals(tag)) {
                // Shelf editing is handed to ShelvesEditUtils with this activity's helpers.
                ShelvesEditUtils.doEditShelves(api, apii, activity);

            } else if ("TAG_Add_DingHuo_Template".equals(tag)) {
                api.startActivitySerializable(activity, AddDingHuoTemplateActivity.class, false, tag);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addDingHuoTemplate);

            } else if ("TAG_Add_Inventory_Template".equals(tag)) {
                api.startActivitySerializable(activity, AddInventoryTemplateActivity.class, false, tag);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addInventoryTemplate);

            } else if ("TAG_Add_In_Store_Machining".equals(tag) || "TAG_Batch_Add_In_Store_Machining".equals(tag)) {
                api.startActivitySerializable(activity, AddInStoreMachiningActivity.class, false, tag);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addInStoreMachining);

            } else if ("TAG_Need_Order_Detail".equals(tag)) {/* 新增商品到需求单 */
                // Need-order detail adds the selection to the existing order after a confirmation
                // dialog.
                doNeedChangeOrder();
            } else if ("TAG_Submit_Storage_Relocate".equals(tag)) {/* 提交调整 */
                api.startActivitySerializable(activity, SubmitRelocateActivity.class, false, tag);
            }
        } else {
            toast("请选择商品");
        }
    }

    /**
     * Flattens the selection into price-list items, using each line's chosen price as its list
     * price; multi-spec records contribute one item per sub-spec and none if the sub-list is null.
     * Items go to the list id stored in preferences. On success the local selection for this tag
     * is cleared, the detail screen is told to refresh and then opened.
     */
    private void addJiageQingdanItems() {
        List<Bean_DataLine_SearchGood2> records = apii.getUserSelectRecordList_GHGL2(tag);
        // An empty or null selection returns before the loading indicator is shown.
        if (records == null || records.size() == 0) return;

        showLoad();
        List<Bean_addOrUpdate_jiageqingdan_item> list = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 info : records) {
            if (info.specType == 0) {//单规格
                Bean_addOrUpdate_jiageqingdan_item item = new Bean_addOrUpdate_jiageqingdan_item();
                item.itemId = info.itemId;
                item.specId = info.specId;
                item.listPrice = info.userSelectPrice;
                list.add(item);

            } else {//多规格
                List<Bean_DataLine_SearchGood2> xGGiList = info.xGGiList;
                if (xGGiList != null) {
                    for (Bean_DataLine_SearchGood2 xG : xGGiList) {
                        Bean_addOrUpdate_jiageqingdan_item item = new Bean_addOrUpdate_jiageqingdan_item();
                        item.itemId = xG.itemId;
                        item.specId = xG.specId;
                        item.listPrice = xG.userSelectPrice;
                        list.add(item);
                    }
                }
            }
        }
        String id = XSharePreferencesUtils.getString("SP_JiageQingdanDetailId");
        apii.addOrUpdateSalePriceItem(activity, id, list, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> map) {
                hideLoad();
                apii.delAllUserSelectGHGL_forRecordList(tag);
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_jiageqingdanDetail_1);

                startActivityWithAnim(JiageqingdanDetailActivity.class, true);
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * Clears the server cart and, only if that succeeds, writes the template lines into it; the
     * loading indicator started here stays up until getDinghuoShopcart's callback hides it. If the
     * delete fails the template is dropped and the cart is left as it was.
     */
    private void cleanShoppingCartForDingHuo(final List<Bean_dingHuo_moBan_info> content) {
        showLoad();
        apii.delAllGoodsShoppingcartForDinghuo(activity, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> map) {
                submitDingHuoMoBan(content);
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * Each template line becomes a cart update with spec, quantity, unit name and this screen's
     * company. Success re-reads the cart totals; this is reached only from the three non-speed
     * ordering tags, so getDinghuoShopcart does not return early here.
     */
    private void submitDingHuoMoBan(List<Bean_dingHuo_moBan_info> content) {
        List<Bean_UpdateRequestList_shoppingcart_item_dinghuo> list = new ArrayList<>();
        for (Bean_dingHuo_moBan_info info : content) {
            Bean_UpdateRequestList_shoppingcart_item_dinghuo data = new Bean_UpdateRequestList_shoppingcart_item_dinghuo();
            data.specId = info.specId;
            data.itemQuantity = info.quantity;
            data.itemUnit = info.unitName;
            data.companyId = companyId;
            list.add(data);
        }
        apii.updateGoodsCountToShoppingcartForDinghuo(activity, list, new XResponseListener2<Response_updateGoodsCountToShoppingcartForDinghuo>() {
            @Override
            public void succeed(Response_updateGoodsCountToShoppingcartForDinghuo response, Map<String, String> map) {
                getDinghuoShopcart();
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * Confirms, then sends the selection as changes to the order from extra "3"; on success it
     * clears the local selection, broadcasts a need-detail refresh and closes this screen.
     */
    private void doNeedChangeOrder() {
        final List<Bean_DataLine_SearchGood2> records = apii.getUserSelectRecordList_GHGL2(tag);

        if (records == null || records.size() == 0) {
            toast("请先选择商品再提交！");
            return;
        }

        api.createAlertDialog(activity, "是否确认新增商品？", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // -1 is DialogInterface.BUTTON_POSITIVE, the confirm button; cancel only
                // dismisses.
                if (which == -1) {
                    showLoad();
                    List<Bean_need_change_order_info> list_total = new ArrayList();
                    for (Bean_DataLine_SearchGood2 info : records) {
                        Bean_need_change_order_info item = new Bean_need_change_order_info();
                        item.itemId = info.itemId;
                        item.specId = info.specId;
                        item.changeUnit = info.userSelectUnitName;

                        // Unique-code goods send their barcode list and count it as the quantity,
                        // so three codes give a changeQuantity of 3.0. Batch goods copy each
                        // batch's chosen quantity into its quantity field. All other goods either
                        // expand their sub-specs or use the record's own quantity.
                        if (apii.isWeiyima(tag, info)) {
                            item.barcodes = info.uiqCodeList;
                            item.changeQuantity = (double) info.uiqCodeList.size();

                        } else if (apii.isPici(tag, info)) {
                            item.batchList = info.batchList;
                            for (BeanPdaPici pici : item.batchList) {
                                pici.quantity = pici.userSelectQuantity;
                            }
                            item.changeQuantity = info.userSelectQuantity;

                        } else {
                            if (info.xGGiList != null && info.xGGiList.size() > 0) {
                                List<Bean_need_change_order_info> list = new ArrayList<>();
                                for (Bean_DataLine_SearchGood2 xG : info.xGGiList) {
                                    Bean_need_change_order_info xGitem = new Bean_need_change_order_info();
                                    // Only sub-specs with a positive quantity are sent; a sub-spec
                                    // at 0 is skipped.
                                    if (xG.userSelectQuantity > 0) {
                                        xGitem.itemId = xG.itemId;
                                        xGitem.specId = xG.specId;
                                        xGitem.changeUnit = xG.userSelectUnitName;
                                        xGitem.changeQuantity = xG.userSelectQuantity;
                                        list.add(xGitem);
                                    }
                                }
                                list_total.addAll(list);
                                // continue stops the parent record itself from being added, so
                                // multi-spec goods are sent only as their sub-specs.
                                continue;
                            } else {
                                item.changeQuantity = info.userSelectQuantity;
                            }
                        }

                        // Lines whose quantity is not above zero are left out, for example a batch
                        // item with every batch at 0.
                        if (item.changeQuantity > 0) list_total.add(item);
                    }

                    apii.doNeedChangeOrder(activity, orderId, list_total, new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam response, Map<String, String> map) {
                            hideLoad();
                            apii.delAllUserSelectGHGL_forRecordList(tag);
                            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_NeedOrder_Detail);
                            finish();
                        }

                        @Override
                        public void failed(String errCode, String errMsg) {
                            hideLoad();
                            toast(errMsg);
                        }
                    });
                }
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy so no broadcast reaches a destroyed
        // activity.
        unregisterReceiver();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            // Filter result: each of the three lists is cleared and refilled from its JSON extra;
            // attributes and specAttributes are parsed only when non-empty, so they stay empty
            // otherwise. The network-refresh action is then broadcast; this activity does not
            // register for that action itself.
            if (requestCode == 303) {
                //一级分类
                searchBeans.clear();
                String item = data.getStringExtra("item");
                List<FilterBean> jsonToList_searchBeanList = XJsonUtils.jsonToListX(item, FilterBean.class);
                searchBeans.addAll(jsonToList_searchBeanList);

                attributesList.clear();
                String attributes = data.getStringExtra("attributes");
                if (!TextUtils.isEmpty(attributes)) {
                    List<Bean_select_filter_attributes_info> jsonToList_attributesList = XJsonUtils.jsonToListX(attributes, Bean_select_filter_attributes_info.class);
                    attributesList.addAll(jsonToList_attributesList);
                }
                //二级参数
                specAttributesList.clear();
                String specAttributes = data.getStringExtra("specAttributes");
                if (!TextUtils.isEmpty(specAttributes)) {
                    List<Bean_select_filter_attributes_info> jsonToList_specAttributesList = XJsonUtils.jsonToListX(specAttributes, Bean_select_filter_attributes_info.class);
                    specAttributesList.addAll(jsonToList_specAttributesList);
                }

                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_net);

            } else if (requestCode == 100) {
                String content = data.getStringExtra("0");
                if (!TextUtils.isEmpty(content)) {
                    List<Bean_dingHuo_moBan_info> list = XJsonUtils.jsonToListX(content, Bean_dingHuo_moBan_info.class);
                    if (tag.equals("TAG_Add_New_DingHuo_Order") || tag.equals("TAG_Add_New_DingHuo_Order_Type") || tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr")) {
                        cleanShoppingCartForDingHuo(list);

                    } else if (isSpeedDingHuo || tag.equals("TAG_Add_New_Need") || tag.equals("TAG_YaohuoOrder_CaoGao")) {
                        updateUIForUserSelectCount();
                    }
                }
            }
        }
    }

    /**
     * Handles refresh requests from other screens: the plain totals action redraws the bar, the
     * address-change action re-reads the cart and reloads the categories, the new-API action
     * re-reads only the cart, and the fragment action reruns updateData with its decoration logic.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL)) {
                updateUIForUserSelectCount();

            } else if (action.equals(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL_changeAddress)) {
                // Runs for every tag except speed ordering, including tags whose bar is not driven
                // by the cart.
                getDinghuoShopcart();
                if (isDingHuo) {
                    getGoodTypeList();
                } else {
                    // Non-ordering tags reload through the goods-list request with the itemType
                    // set by the last doUpdateData, even tags first loaded through the filtered
                    // category request.
                    getGoodTypeAndInitFragment();
                }

            } else if (action.equals(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL_newApi)) {
                getDinghuoShopcart();

            } else if (action.equals(App.BroadcastReceiver_Action_Update_GoodList_fragment)) {
                updateData();
            }
        }
    };

    /**
     * Registers for the same four actions that onReceive handles; an action dropped here would
     * never reach onReceive.
     */
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL,
                App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL_newApi, App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL_changeAddress,
                App.BroadcastReceiver_Action_Update_GoodList_fragment);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Overrides that supply the base class's tab and pager settings: all-string tab titles, white
     * tab background, a grey divider, blue selected text and indicator, dark grey normal text, tab
     * mode 0, swipeable pages and an offscreen limit of 0.
     */
    @Override
    public boolean setTabLayoutTabsIsAllStringType() {
        return true;
    }

    @Override
    public String setTabLayout_BackgroundColor() {
        return "#FFFFFF";
    }

    @Override
    public String setTabLayout_DividerColor() {
        return "#e4e4e4";
    }

    @Override
    public boolean setTabLayout_IsEnable() {
        return true;
    }

    @Override
    public String setTabLayout_SelectedTabIndicatorColor() {
        return "#0052D9";
    }

    @Override
    public String setTabLayout_TabTextNormalColor() {
        return "#333333";
    }

    @Override
    public String setTabLayout_TabTextSelectedColor() {
        return "#0052D9";
    }

    @Override
    public int setTabLayout_setTabMode() {
        return 0;
    }

    @Override
    public boolean setViewPagerNoScroll() {
        return false;
    }

    @Override
    public int setViewPagerOffscreenPageLimit() {
        return 0;
    }

    /**
     * The pager scroll callbacks are left empty; tab styling is handled by the listener added in
     * initLayout.
     */
    @Override
    public void setViewPager_onPageScrollStateChanged(int state) {
    }

    @Override
    public void setViewPager_onPageScrolled(int position) {
    }

    @Override
    public void setViewPager_onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

}
