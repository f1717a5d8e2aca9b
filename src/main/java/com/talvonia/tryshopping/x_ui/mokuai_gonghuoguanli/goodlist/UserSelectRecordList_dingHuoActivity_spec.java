/*
 * Shows the locally stored order cart for one cart key (the "0" intent extra) as an editable list,
 * with totals for count, money, weight and volume in a bottom bar. Every edit (plus/minus buttons,
 * the ChangeCountActivity result, swipe delete, clear all) writes to storage through apii and then
 * calls update(), which rereads storage and rebuilds the shared list from scratch. Multi-spec
 * lines are flattened into their child lines before display. A persisted flag picks a flat list or
 * a list grouped by subTypeCode, where a left category RecyclerView and the main list's scroll
 * position keep each other in sync. Back and submit either confirm leaving an edit mode or
 * broadcast refresh actions before moving on.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.AttributesUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseSwipeListActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.SubmitDingHuoOrderActivity;
import com.talvonia.tryshopping.xsdkoperation.AppConstants;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_item_type_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Response_getProductDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenu;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuCreator;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuItem;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 本地购物车
 */
public class UserSelectRecordList_dingHuoActivity_spec extends XBaseSwipeListActivity {
    /**
     * Shows the summed selected quantity; written by both list builders on every update().
     */
    private TextView tv_zhong;//已选数量
    /**
     * Weight total, written with a "公斤" suffix.
     */
    private TextView tv_totalWeight;//货物重量
    /**
     * Volume total; the raw sum is divided by 1,000,000 before display with "m³".
     */
    private TextView tv_totalVolume;//货物体积
    /**
     * Total money, or "0" for an empty cart, or "***" when prices are hidden.
     */
    private TextView tv_totalRealMoney;//实际总金额
    /**
     * Built once in initDialog() and reused each time the clear icon is tapped.
     */
    private AlertDialog clearDialog;

    /**
     * Upper bound for the plus button; a larger quantity is not applied and a toast is shown
     * instead.
     */
    private int maxLimit = 999999;
    //装饰数据
    private Map<String, Integer> decorationMap = new HashMap<>();

    /**
     * Rows backing the main adapter. In grouped mode it mixes Bean_item_type_info headers with
     * goods rows; in flat mode it holds only goods. It is cleared and refilled on every update(),
     * so positions are only valid until the next edit.
     */
    private List<Object> list = new ArrayList<>();
    /**
     * One header per distinct subTypeCode, in the order codes were first seen; it backs the left
     * category list.
     */
    private List<Bean_item_type_info> typeList = new ArrayList<>();
    /**
     * Index into typeList of the highlighted category; changed by taps, by scrolling and reset to
     * 0 when grouped mode is turned back on.
     */
    private int curTypeIndex = 0;
    /**
     * Sum of userSelectQuantity over displayed rows; a value of 0 blocks submitting.
     */
    private double totalCount;
    private double totalMoney;
    /**
     * Intent extra "2", passed through unchanged to the goods list and submit screens.
     */
    private String orderTypeId;
    /**
     * Intent extra "1"; when non-empty the back button asks for confirmation instead of
     * broadcasting and closing.
     */
    private String dingHuoDetailType;               //极速版改单 复制

    /*以下成员变量部分判断二级分类样式*/
    private boolean isTypeFilter;
    /**
     * Left category list; fetched in every mode but only visible in grouped mode.
     */
    private RecyclerView recyclerView;
    /**
     * Stays null until grouped mode is first built; switchListStyle() uses that null to decide
     * whether to build it.
     */
    private XRecyclerViewHelper typeHelper;
    /**
     * True while a category tap drives a programmatic scroll, so onScroll does not overwrite the
     * tapped selection until the list goes idle.
     */
    private boolean isScroll;
    private boolean isShowGoodItemPrice;            // 是否显示商品价格
    /**
     * Cart key from extra "0", normalised to "" when absent; every storage call uses it.
     */
    private String tag;
    /**
     * Controls whether each row shows its expected date line.
     */
    private boolean enableItemLeadTimeSet;//预计到货日期
    /**
     * Row last tapped in the main list; the quantity returned by ChangeCountActivity is applied to
     * this item.
     */
    private Bean_DataLine_SearchGood2 currentItem;
    private boolean canRefundExpressFee = false;
    private boolean isProductDecoration;            // 是否开启了产品定制
    private boolean isInitDecoration;
    /**
     * Bottom-bar block holding the weight and volume totals.
     */
    private View layout_totalWeightVolume;

    @Override
    public SwipeMenuCreator getSwipeMenuCreator() {
        // A single red "删除" item is added, so a tap on it arrives at onClickSwipeMenuItem0.
        return new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#cc0000")));
                deleteItem.setWidth(api.dp2px(60.0F));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(15);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
    }

    @Override
    public void setView() {
        // Extras are read once here; onNewIntent does not reread them, so tag and the edit mode
        // stay fixed for this instance.
        tag = getIntent().getStringExtra("0");
        tag = TextUtils.isEmpty(tag) ? "" : tag;
        dingHuoDetailType = getIntent().getStringExtra("1");
        orderTypeId = getIntent().getStringExtra("2");
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForDingHuo");
        // For this tag prices are always shown, whatever the stored preference says.
        if ("TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {
            isShowGoodItemPrice = true;
        }
        // False unless the cart's companyInfo, its nested setting object and the flag itself are
        // all present and true.
        enableItemLeadTimeSet = App.getDingHuoShoppingCart().companyInfo != null
                && App.getDingHuoShoppingCart().companyInfo.enableItemLeadTimeSet != null
                && App.getDingHuoShoppingCart().companyInfo.enableItemLeadTimeSet.enableItemLeadTimeSet;
        // Persisted list style, defaulting to the flat list.
        isTypeFilter = XSharePreferencesUtils.getBoolean("SP_dingHuo_speed_userSelectGood_style", false);
        setXTitleBar_RightImage(isTypeFilter ? R.mipmap.list_style : R.mipmap.list_style1);
        setXTitleBar_CenterText("已选商品");
        // Pull-to-refresh is off; the list changes only through update().
        setSwipeRefreshLayoutEnable(false);
        // Bars and the dialog are created before the list setup so their views exist when update()
        // writes totals or the clear icon is tapped.
        initTopBar();
        initBottomBar();
        initDialog();
        initListView();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        update();
    }

    private void initListView() {
        // Fetched before the mode check so switchListStyle() can later show or hide it without a
        // lookup.
        recyclerView = (RecyclerView) getItemView(R.id.listView_left);
        // In flat mode no category adapter is built; switchListStyle() calls this method again
        // when grouped mode is chosen.
        if (!isTypeFilter) {
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);

        typeHelper = new XRecyclerViewHelper(activity, recyclerView,
                new XAdapter_RecyclerView(typeList, R.layout.d_listview_item_hy_goods_itemlist_left, null, new XAdapterListener_RecyclerView_ListView() {

                    @Override
                    public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view_con, int position) {
                        // Tapping the category already selected does nothing.
                        if (curTypeIndex != position) {
                            // Set before scrolling so the onScroll callbacks fired by the
                            // animation leave curTypeIndex alone.
                            isScroll = true;
                            curTypeIndex = position;
                            typeHelper.adapter.notifyDataSetChanged();
                            // Finds the list index of the header whose subTypeCode matches the
                            // tapped category; headers are unique per code, so one match is
                            // expected, and 0 (the top) is used if none matches.
                            int records = 0;
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i) instanceof Bean_item_type_info) {
                                    if (((Bean_item_type_info) list.get(i)).subTypeCode.equals(typeList.get(position).subTypeCode)) {
                                        records = i;
                                    }
                                }
                            }
                            // Scrolls so the matching header sits at the top edge of the list.
                            swipeMenuListView.smoothScrollToPositionFromTop(records, 0);
                        }
                    }

                    @Override
                    public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                        Bean_item_type_info bean = typeList.get(position);
                        // The selected row is bold, white and blue. Its neighbours get rounded
                        // backgrounds: with curTypeIndex 2, position 3 gets the top-right corner
                        // drawable and position 1 the bottom-right one.
                        if (curTypeIndex == position) {
                            holder.getItemView(R.id.isSelect).setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.tv_left_listview_item_name).setTypeface(Typeface.DEFAULT_BOLD);
                            holder.getTextView(R.id.tv_left_listview_item_name).setBackgroundColor(Color.parseColor("#FFFFFF"));
                            holder.getTextView(R.id.tv_left_listview_item_name).setTextColor(Color.parseColor("#0052D9"));
                        } else {
                            holder.getItemView(R.id.isSelect).setVisibility(View.GONE);
                            holder.getTextView(R.id.tv_left_listview_item_name).setTypeface(Typeface.DEFAULT);
                            holder.getTextView(R.id.tv_left_listview_item_name).setBackgroundColor(Color.parseColor("#F5F6F7"));
                            holder.getTextView(R.id.tv_left_listview_item_name).setTextColor(Color.parseColor("#99000000"));
                            if (curTypeIndex + 1 == position) {
                                holder.getTextView(R.id.tv_left_listview_item_name).setBackgroundColor(Color.parseColor("#FFFFFF"));
                                // setBackgroundResource replaces the white colour set on the line
                                // before.
                                holder.getTextView(R.id.tv_left_listview_item_name).setBackgroundResource(R.drawable.bg_f5f6f7_10_top_right);
                            } else if (curTypeIndex - 1 == position) {
                                holder.getTextView(R.id.tv_left_listview_item_name).setBackgroundColor(Color.parseColor("#FFFFFF"));
                                holder.getTextView(R.id.tv_left_listview_item_name).setBackgroundResource(R.drawable.bg_f5f6f7_10_bottom_right);
                            }
                        }
                        holder.setTextView(R.id.tv_left_listview_item_name, bean.subTypeName);
                    }
                }));
        typeHelper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
        // Keeps the left selection matched to the category of the first visible row while the user
        // scrolls.
        swipeMenuListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The tap-driven scroll counts as finished only when the list reaches idle, and
                // user-driven syncing resumes after that.
                if (isScroll && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    isScroll = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // If the first visible row matches no category, curTypeIndex keeps its old value.
                String subTypeCode = "";
                if (!isScroll) {
                    if (list.size() == 0) {
                        return;
                    }
                    // The first visible row is either a header or a goods row; both carry
                    // subTypeCode.
                    if (list.get(firstVisibleItem) instanceof Bean_item_type_info) {
                        subTypeCode = ((Bean_item_type_info) list.get(firstVisibleItem)).subTypeCode;
                    } else if (list.get(firstVisibleItem) instanceof Bean_DataLine_SearchGood2) {
                        subTypeCode = ((Bean_DataLine_SearchGood2) list.get(firstVisibleItem)).subTypeCode;
                    }

                    for (int i = 0; i < typeList.size(); i++) {
                        if (subTypeCode.equals(typeList.get(i).subTypeCode)) {
                            curTypeIndex = i;
                        }
                    }
                    // The category adapter is refreshed on each scroll callback, so the highlight
                    // follows at once.
                    typeHelper.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initTopBar() {
        // The top bar holds the selected count and the clear icon, whose clicks go to onClick.
        View view = api.getView(activity, R.layout.b_userselect_record_topbar_ghgl);
        tv_zhong = (TextView) view.findViewById(R.id.tv_zhong);
        ImageView iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        layout_topbar.addView(view);
    }

    private void initBottomBar() {
        View view = api.getView(activity, R.layout.c_dinghuo_shopcart_bottom);
        tv_totalWeight = (TextView) view.findViewById(R.id.tv_totalWeight);
        tv_totalVolume = (TextView) view.findViewById(R.id.tv_totalVolume);
        tv_totalRealMoney = (TextView) view.findViewById(R.id.tv_totalRealMoney);
        layout_totalWeightVolume = view.findViewById(R.id.layout_totalWeightVolume);
        // The price info block in the shared bottom layout is hidden on this screen.
        view.findViewById(R.id.ll_priceInfo).setVisibility(View.GONE);
        // Submit and select-goods both route to this activity's onClick.
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        TextView tv_selectGoods = (TextView) view.findViewById(R.id.tv_selectGoods);
        tv_selectGoods.setOnClickListener(this);
        tv_selectGoods.setVisibility(View.VISIBLE);
        layout_bottombar.addView(view);
    }

    @Override
    public void update() {
        // Each call rereads storage, so callers can save first and then call this to refresh
        // counts, totals and rows.
        if (isTypeFilter) {
            getTypeDataList();
        } else {
            getDataList();
        }
    }

    /**
     * 按分类分组的数据
     */
    private void getTypeDataList() {
        // Both lists and all totals are reset before rebuilding, so repeated calls do not add up.
        List<Bean_DataLine_SearchGood2> listLeft = apii.getUserSelectRecordList_GHGL2(tag);
        list.clear();
        typeList.clear();
        totalCount = 0;
        totalMoney = 0;
        double totalWeight = 0;
        double totalVolume = 0;
        Map<String, List<Bean_DataLine_SearchGood2>> listMap = new HashMap<>();
        for (int i = 0; i < listLeft.size(); i++) {
            Bean_DataLine_SearchGood2 goodLine = listLeft.get(i);
            // A line with specType 0 is counted and shown itself; any other line is replaced by
            // the children in its xGGiList, each counted and shown on its own.
            if (goodLine.specType == 0) {
                totalCount += goodLine.userSelectQuantity;
                double price = goodLine.getUnitTotalPrice();
                totalMoney += price;
                totalWeight = totalWeight + goodLine.getTotalWeight();
                totalVolume = totalVolume + goodLine.getTotalVolume();
                // The first good of a subTypeCode opens a group and adds a header. For example
                // A(x), B(y), C(x) gives typeList [x, y] and list [x, A, C, y, B].
                if (!listMap.containsKey(goodLine.subTypeCode)) {
                    List<Bean_DataLine_SearchGood2> goodsList = new ArrayList<>();
                    goodsList.add(goodLine);
                    listMap.put(goodLine.subTypeCode, goodsList);
                    Bean_item_type_info typel = new Bean_item_type_info(goodLine.subTypeCode, goodLine.subTypeName);
                    typeList.add(typel);
                } else {
                    List<Bean_DataLine_SearchGood2> goodsLists = listMap.get(goodLine.subTypeCode);
                    if (goodsLists != null) {
                        goodsLists.add(goodLine);
                    }
                }
            } else {
                for (Bean_DataLine_SearchGood2 good : goodLine.xGGiList) {
                    totalCount += good.userSelectQuantity;
                    double price = good.getUnitTotalPrice();
                    totalMoney += price;
                    totalWeight = totalWeight + good.getTotalWeight();
                    totalVolume = totalVolume + good.getTotalVolume();
                    if (!listMap.containsKey(good.subTypeCode)) {
                        List<Bean_DataLine_SearchGood2> goodsList = new ArrayList<>();
                        goodsList.add(good);
                        listMap.put(good.subTypeCode, goodsList);
                        Bean_item_type_info typel = new Bean_item_type_info(good.subTypeCode, good.subTypeName);
                        typeList.add(typel);
                    } else {
                        List<Bean_DataLine_SearchGood2> goodsLists = listMap.get(good.subTypeCode);
                        if (goodsLists != null) {
                            goodsLists.add(good);
                        }
                    }
                }
            }
        }

        // Builds the displayed list as each header followed by its goods, in typeList order.
        for (Bean_item_type_info typel : typeList) {
            list.add(typel);
            List<Bean_DataLine_SearchGood2> lists = listMap.get(typel.subTypeCode);
            if (lists != null) {
                list.addAll(lists);
            }
        }
        tv_zhong.setText(XNumberUtils.formatDoubleX(totalCount));
        tv_totalWeight.setText(XNumberUtils.formatDoubleXX(totalWeight) + "公斤");
        // Example: a summed volume of 2,500,000 is divided to 2.5 and formatted with precision 3
        // before "m³" is added.
        tv_totalVolume.setText(XNumberUtils.formatDouble(3, totalVolume / 1000000) + "m³");
        // An empty cart shows "0" even when prices are hidden; otherwise hidden prices show "***".
        if (totalCount == 0.0) {
            tv_totalRealMoney.setText("0");
        } else {
            if (isShowGoodItemPrice) {
                tv_totalRealMoney.setText(XNumberUtils.formatDoubleXX(2, totalMoney));
            } else {
                tv_totalRealMoney.setText("***");
            }
        }

        // Both adapters are notified because list and typeList were both refilled.
        typeHelper.adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取定制化列表、获取详细信息（做一次请求）
     */
    private void getProductDecoration() {
        apii.getProductDecoration(activity, AppConstants.getProductDecorationType(tag, 2), new XResponseListener2<Response_getProductDecoration>() {
            @Override
            public void succeed(Response_getProductDecoration entity, Map<String, String> headMap) {
                if (entity != null) {
                    isInitDecoration = true;
                    decorationMap.clear();
                    for (Bean_productDecoration item : entity.data) {
                        decorationMap.put(item.code, item.isShow);
                    }
                    if (decorationMap.size() > 0 && Objects.equals(decorationMap.get("totalWeight"), 0)) {
                        layout_totalWeightVolume.setVisibility(View.GONE);
                    }
                    getDataList();
                }
            }

            @Override
            public void failed(String code, String msg) {
                isInitDecoration = true;
                getDataList();
                hideLoad();
                toast(msg);
            }
        });
    }

    private void getDataList() {
        // Flat mode: the same totals as the grouped builder, but no headers, and typeList is left
        // untouched.
        List<Bean_DataLine_SearchGood2> listLeft = apii.getUserSelectRecordList_GHGL2(tag);
        list.clear();
        totalCount = 0;
        totalMoney = 0;
        double totalWeight = 0;
        double totalVolume = 0;

        // Multi-spec parents are again replaced by their xGGiList children, in storage order.
        for (int i = 0; i < listLeft.size(); i++) {
            Bean_DataLine_SearchGood2 goodLine = listLeft.get(i);
            if (goodLine.specType == 0) {
                totalCount += goodLine.userSelectQuantity;
                double price = goodLine.getUnitTotalPrice();
                totalMoney += price;
                totalWeight = totalWeight + goodLine.getTotalWeight();
                totalVolume = totalVolume + goodLine.getTotalVolume();
                list.add(goodLine);
            } else {
                for (Bean_DataLine_SearchGood2 good : goodLine.xGGiList) {
                    totalCount += good.userSelectQuantity;
                    double price = good.getUnitTotalPrice();
                    totalMoney += price;
                    totalWeight = totalWeight + good.getTotalWeight();
                    totalVolume = totalVolume + good.getTotalVolume();
                    list.add(good);
                }
            }
        }
        tv_zhong.setText(XNumberUtils.formatDoubleX(totalCount));

        tv_totalWeight.setText(XNumberUtils.formatDoubleXX(totalWeight) + "公斤");
        tv_totalVolume.setText(XNumberUtils.formatDouble(3, totalVolume / 1000000) + "m³");
        if (totalCount == 0.0) {
            tv_totalRealMoney.setText("0");
        } else {
            if (isShowGoodItemPrice) {
                tv_totalRealMoney.setText(XNumberUtils.formatDoubleXX(2, totalMoney));
            } else {
                tv_totalRealMoney.setText("***");
            }
        }
        // Only the main adapter is notified; the category list is hidden in this mode.
        adapter.notifyDataSetChanged();
    }

    @Override
    public BaseAdapter getSwipeMenuListViewAdapter() {
        // Goods rows use the cart row layout; the overrides below add a header view type for
        // grouped mode and turn swiping off for headers.
        return new XAdapter_ListView(R.layout.d_listview_item_local_shopcart_spec, list,
                new int[]{R.id.tv_count, R.id.iv_del, R.id.iv_add},
                new int[]{R.id.iv_del, R.id.iv_add}, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view_con, int position) {
                // Header rows have no buttons, so clicks on them are ignored.
                if (adapter.getItemViewType(position) == 1) {
                    return;
                }
                // Stored before the switch so the ChangeCountActivity result, which arrives later,
                // knows which item to update.
                currentItem = (Bean_DataLine_SearchGood2) list.get(position);
                switch (view_con.getId()) {
                    case R.id.iv_del:
                        // A quantity of 0 or less cannot be lowered further.
                        if (currentItem.userSelectQuantity <= 0) {
                            return;
                        }
                        // At 1 or more the quantity drops by one (2.5 becomes 1.5); a fraction
                        // below 1, such as 0.5, drops straight to 0.
                        double userSelectQuantity = 0;
                        if (currentItem.userSelectQuantity >= 1) {
                            userSelectQuantity = XNumberUtils.sub(currentItem.userSelectQuantity, 1);
                        }
                        // The check gets the quantity times userSelectUnitRate, e.g. rate 12 and
                        // quantity 3 give 36; a true result stops the change before anything is
                        // saved.
                        if (SpeedDingHuoUtil.check(api, currentItem, currentItem.userSelectUnitRate * userSelectQuantity)) {
                            return;
                        }
                        // The item is changed, persisted under tag, then update() rebuilds all
                        // rows and totals from storage.
                        currentItem.userSelectQuantity = userSelectQuantity;
                        apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, currentItem, 0);
                        update();
                        break;
                    case R.id.iv_add:
                        // The proposed quantity is the current one plus one, computed through
                        // XNumberUtils.add.
                        double quantity = XNumberUtils.add(currentItem.userSelectQuantity, 1);
                        if (SpeedDingHuoUtil.check(api, currentItem, currentItem.userSelectUnitRate * quantity)) {
                            return;
                        }
                        // Above maxLimit the quantity is left as it was, but the item is still
                        // saved and the list refreshed.
                        if (quantity <= maxLimit) {
                            currentItem.userSelectQuantity = quantity;
                        } else {
                            toast("超出最大限制数");
                        }
                        apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, currentItem, 0);
                        update();
                        break;
                    case R.id.tv_count:
                        // Opens the count editor with request code 666 and the current quantity;
                        // onActivityResult applies the returned value to currentItem.
                        api.startActivityForResultSerializableWithAnim(activity,
                                ChangeCountActivity.class, 666, android.R.anim.fade_in, android.R.anim.fade_out,
                                null, currentItem.userSelectQuantity, -1);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                // Header rows are drawn by the getView override, not here.
                if (adapter.getItemViewType(position) == 1) {
                    return;
                }
                Bean_DataLine_SearchGood2 bean = (Bean_DataLine_SearchGood2) list.get(position);
                ((XTagsTextView) holder.getItemView(R.id.tv_name)).setText(bean.itemName + (TextUtils.isEmpty(bean.specName) ? "" : " " + bean.specName));
                // The count, unit and price labels all use the unit the user selected.
                holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(bean.userSelectQuantity));
                holder.setTextView(R.id.tv_selectUnit, bean.userSelectUnitName);
                holder.setTextView(R.id.tv_price, "￥" + XNumberUtils.formatDoubleX(bean.getUnitPrice()));
                holder.setTextView(R.id.tv_unit, "/" + bean.userSelectUnitName);

                // 物料信息
                holder.getItemView(R.id.layout_materialMsg).setVisibility(!TextUtils.isEmpty(bean.materialMsg) ? View.VISIBLE : View.GONE);
                holder.setTextView(R.id.tv_materialMsg, bean.materialMsg);
                holder.getItemView(R.id.layout_expectedDate).setVisibility(enableItemLeadTimeSet ? View.VISIBLE : View.GONE);
                // Expected dates longer than 10 characters keep only their first 10; shorter or
                // empty values are shown as they are.
                holder.setTextView(R.id.tv_expectedDate, !TextUtils.isEmpty(bean.expectedDate) && bean.expectedDate.length() > 10 ? bean.expectedDate.substring(0, 10) : bean.expectedDate);
                // 物流信息
                if (bean.enableItemLogisticsSet == 0 || bean.currentLogistics == null) {
                    holder.getItemView(R.id.layout_logistics).setVisibility(View.GONE);
                } else {
                    holder.getItemView(R.id.layout_logistics).setVisibility(View.VISIBLE);
                    holder.setTextView(R.id.tv_logistics, bean.currentLogistics.logisticsProviderName);
                }
            }
        }) {
            @Override
            public View getView(int position_listview, View convertView, ViewGroup parent) {
                // Any exception while binding is logged through L.sdk, and whatever view exists at
                // that point is returned.
                try {
                    if (getItemViewType(position_listview) == 1) {
                        if (convertView == null) {
                            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_select_record_list_title, parent, false);
                        }
                        ((TextView) convertView).setText(((Bean_item_type_info) list.get(position_listview)).subTypeName);
                    } else {
                        XViewHolder_RecyclerView_ListView holder;
                        if (convertView == null) {
                            convertView = LayoutInflater.from(parent.getContext()).inflate(R_layout, parent, false);
                            holder = new XViewHolder_RecyclerView_ListView(convertView, childrenView, myAdapterListener);
                            convertView.setTag(holder);
                        } else {
                            holder = (XViewHolder_RecyclerView_ListView) convertView.getTag();
                        }
                        // Reset on every bind because a recycled holder may have belonged to
                        // another position, and click handling looks up rows by this position.
                        holder.position_listview = position_listview;
                        setItemViewTagForNoLimitClick(holder);
                        myAdapterListener.viewHolder(holder, position_listview);
                    }
                } catch (Exception e) {
                    L.sdk(e);
                }
                return convertView;
            }

            @Override
            public int getViewTypeCount() {
                // Must cover both values getItemViewType returns, 0 and 1.
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                // Only grouped mode puts headers in list, so type 1 appears only there.
                if (isTypeFilter && list.get(position) instanceof Bean_item_type_info) {
                    return 1;
                } else {
                    return 0;
                }
            }

            @Override
            public boolean getSwipEnableByPosition(int position) {
                // Only goods rows can be swiped, which is why onClickSwipeMenuItem0 can cast its
                // row.
                if (list.get(position) instanceof Bean_DataLine_SearchGood2) {
                    return true;
                } else {
                    return false;
                }
            }
        };
    }


    private void initDecoration(X1BaseViewHolder helper, Bean_DataLine_SearchGood2 item) {
        if (decorationMap.size() > 0) {
            if (Objects.equals(decorationMap.get("imageUrl"), 0)) {
                helper.setVisibility(R.id.layout_itemPhoto, View.GONE);
            }
            if (Objects.equals(decorationMap.get("skuBarcode"), 0)) {
                helper.setVisibility(R.id.tv_skuBarcode, View.GONE);
            }
            if (Objects.equals(decorationMap.get("specName"), 0)) {
                helper.setVisibility(R.id.tv_specName, View.GONE);
            }
            if (Objects.equals(decorationMap.get("quantity"), 0)) {
                helper.setVisibility(R.id.layout_ivy, View.GONE);
            }
            if (Objects.equals(decorationMap.get("unitPrice"), 0)) {
                helper.setVisibility(R.id.layout_unitPrice, View.GONE);
            }
            if (Objects.equals(decorationMap.get("lineWeight"), 0)) {
                helper.setVisibility(R.id.layout_volume_weight, View.GONE);
                helper.setVisibility(R.id.layout_bottom, View.GONE);
            }
            // 物料信息
            if (Objects.equals(decorationMap.get("materialMsg"), 1)) {
                if (!TextUtils.isEmpty(item.materialMsg)) {
                    helper.setVisibility(R.id.layout_bottom, View.VISIBLE);
                    helper.setVisibility(R.id.layout_materialMsg, View.VISIBLE);
                    helper.setTextView(R.id.tv_materialMsg, item.materialMsg);
                }
            }
            if (isProductDecoration) {
                AttributesUtil.initAttributesList(decorationMap, (XFixHeightListView) helper.getItemView(R.id.attributes_listView),
                        item.mitemAttributes, item.specAttributes, null);
            }
        }
    }

    @Override
    public int getListViewDividerHeight() {
        // No divider, so the header and goods layouts control spacing themselves.
        return 0;
    }

    @Override
    public void notifyMenuOpen(int position) {

    }

    @Override
    public void notifyMenuClose(int position) {

    }

    @Override
    public void onClickSwipeMenuItem0(int position) {
        // The row is removed from list and from storage under tag, then update() rebuilds
        // everything.
        Bean_DataLine_SearchGood2 item = (Bean_DataLine_SearchGood2) list.get(position);
        list.remove(item);
        apii.delUserSelectItem(tag, item);
        update();
    }

    @Override
    public void onClickSwipeMenuItem1(int position) {

    }

    @Override
    public void onClickSwipeMenuItem2(int position) {

    }

    @Override
    public void notifySwipeStart(int position) {

    }

    @Override
    public void notifySwipeEnd(int position) {

    }

    @Override
    public void onSwipeMenuListViewItemLongClick(int position) {

    }

    @Override
    public boolean setSwipeMenuListViewItemLongClick() {
        // Long clicks on rows are turned off.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*修改商品数量*/
        if (resultCode == RESULT_OK && requestCode == 666) {
            // The new quantity comes back under extra "0" and goes through the same check, save
            // and refresh as the plus and minus buttons.
            double xNumberValue = data.getDoubleExtra("0", 0);
            if (SpeedDingHuoUtil.check(api, currentItem, currentItem.userSelectUnitRate * xNumberValue)) {
                return;
            }
            currentItem.userSelectQuantity = xNumberValue;
            apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, currentItem, 0);
            update();
        }
    }

    // 按下返回键触发
    @Override
    public void onBackPressed() {
        // Each edit-mode value gets its own prompt in the confirm dialog.
        if (!TextUtils.isEmpty(dingHuoDetailType)) {
            String toastTips = "";
            if ("极速版改单".equals(dingHuoDetailType)) {
                toastTips = "是否退出改单？";
            } else if ("极速版复制".equals(dingHuoDetailType)) {
                toastTips = "是否退出复制？";
            } else if ("极速版编辑".equals(dingHuoDetailType)) {
                toastTips = "是否退出编辑？";
            }
            api.createAlertDialog(activity, toastTips, "确定", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Only the positive button closes the screen; cancelling just
                            // dismisses the dialog.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                finish();
                            }
                        }
                    }).show();
        } else {
            // Outside edit modes, the submit, goods-list and total-money refresh actions are
            // broadcast before closing; the goods-list action name is prefixed with the app name
            // and version code.
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_local);
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The title bar back icon follows the same path as the system back key.
            case R.id.x_titlebar_left_iv:
                onBackPressed();
                break;
            case R.id.x_titlebar_right_iv: // 切换列表样式
                // The new style is saved first so the next launch reads it in setView();
                // switchListStyle() adjusts the views, and update() then rebuilds rows in the new
                // shape.
                isTypeFilter = !isTypeFilter;
                XSharePreferencesUtils.saveBoolean("SP_dingHuo_speed_userSelectGood_style", isTypeFilter);
                // 选择指定列表样式
                switchListStyle();
                update();
                break;
            case R.id.iv_clear:
                // Shows the dialog built in initDialog(); clearing only happens on its positive
                // button.
                clearDialog.show();
                break;
            case R.id.tv_selectGoods:
                // The goods list is told to refresh before it is opened with the same tag,
                // orderTypeId and dingHuoDetailType.
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_local);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class, false, tag, orderTypeId, null, null, null, dingHuoDetailType);
                break;
            case R.id.tv_submit:
                // An empty cart cannot be submitted.
                if (totalCount == 0.0) {
                    toast("请选择商品");
                    return;
                }
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
                // The boolean passed to startActivityWithAnim is true only when dingHuoDetailType
                // is set.
                startActivityWithAnim(SubmitDingHuoOrderActivity.class, !TextUtils.isEmpty(dingHuoDetailType), tag,
                        orderTypeId, dingHuoDetailType);
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_userselect_recordlist_dinghuo_spec;
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered here; the bar views added in initTopBar and initBottomBar set this
        // activity as their click listener directly.
        return new int[0];
    }

    //====================分割线====================

    private void switchListStyle() {
        // Grouped mode shows the left list and builds its adapter the first time; after that, the
        // selection just goes back to the first category.
        if (isTypeFilter) {
            // 显示分类列表
            recyclerView.setVisibility(View.VISIBLE);
            // 不等于空表示已经初始化，不需要执行初始化流程
            if (typeHelper == null) {
                // typeHelper is null here, so the category adapter and the scroll listener are
                // built now.
                initListView();
            } else {
                // Reset because the rebuilt typeList may no longer contain the old index.
                curTypeIndex = 0;
                typeHelper.adapter.notifyDataSetChanged();
            }
        } else {
            // 隐藏分类列表
            recyclerView.setVisibility(View.GONE);
        }
        // The title bar icon reflects the current style.
        setXTitleBar_RightImage(isTypeFilter ? R.mipmap.list_style : R.mipmap.list_style1);
    }

    private void initDialog() {
        // Built once; its positive button removes every item stored under tag.
        clearDialog = api.createAlertDialog(activity, "是否清空购物车?", "是", "否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            /*批量删除数据*/
                            apii.delAllUserSelectGHGL_forRecordList(tag);
                            update();
                        }
                    }
                });
    }
}
