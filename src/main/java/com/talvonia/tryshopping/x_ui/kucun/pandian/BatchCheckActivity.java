/*
 * Runs the batch stock-count screen for one check order. It pages through the order's goods, lets
 * the user change each counted quantity, and sends every change to the server. Taps on a row's
 * plus, minus or count view go through checkItemType first. That method sends batch, unique-code,
 * shelf-mode and multi-unit goods to other screens; plain goods are updated at once. Results from
 * those screens return to onActivityResult under request codes 666, 301, 822 and 668, and become a
 * CheckVouchUpdateTask. That task writes the server's reply into currentItem and refreshes the row
 * at curItemIndex.
 */
package com.talvonia.tryshopping.x_ui.kucun.pandian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.stock.CheckVouchUpdateRequest;
import com.talvonia.tryshopping.entity.response.check.CheckDetailListResponse;
import com.talvonia.tryshopping.entity.response.stock.CheckVouchUpdateResponse;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeForShopCart_noCheckWithResult_Attr_Activity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountUnitModeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountUnitModeActivity_huojia;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Response_orderDetail_uniqueCodeAttr_other;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Bean_Data_itemPici;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Response_itemPiciList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Bean_checkType_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Response_getCheckTypeList;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BatchCheckActivity extends XBasePageListActivity<Bean_DataLine_SearchGood2> {

    /**
     * Caller key passed to every screen started from here and to apii's batch, unique-code and
     * filter-type checks.
     */
    private String tag = "check";
    /**
     * Check order id from intent extra "0"; sent with the category, goods, batch and update
     * requests.
     */
    private String orderId;
    /**
     * Updated on every keystroke but only read when a page is requested, so typing alone never
     * reloads the list.
     */
    private String keyword;
    /**
     * Null means no category filter; the leading "全部" category carries a null code.
     */
    private String subTypeCode;
    /**
     * Set on every row tap before any screen or request starts; CheckVouchUpdateTask and the
     * result handlers all act on this item.
     */
    private Bean_DataLine_SearchGood2 currentItem;
    /**
     * Row position refreshed with notifyItemChanged after a successful update, so it must match
     * currentItem.
     */
    private int curItemIndex;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("批量盘点");
        // Read once per screen; when on, every edit of a non-batch, non-unique-code item goes to
        // the shelf screen (request 668).
        isShelf = XSharePreferencesUtils.getBoolean("SP_pandian_huojia_isEnable");

        // Defaults to false, so the category column stays hidden until the user turns it on from
        // the title bar.
        isTypeFilter = XSharePreferencesUtils.getBoolean("SP_batch_check_good_style", false);
        setXTitleBar_RightImage(isTypeFilter ? R.mipmap.list_style : R.mipmap.list_style1);

        orderId = getIntent().getStringExtra("0"); //盘点单id
        initLayout();
        // The category request is sent before the helper is built. Its success handler notifies
        // typeHelper's adapter, so the helper must exist by the time the response is handled.
        if (isTypeFilter) {
            getTypeList();
            initListView();
        }
        // Each count update refreshes one row with notifyItemChanged, which is why change
        // animations matter here.
        if (recyclerview.getItemAnimator() != null)
            ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false); //不会闪烁动画了
    }

    /**
     * 左边分类--------------------------------------------------
     */
    private boolean isTypeFilter;
    private boolean isShelf;
    /**
     * Left category column, separate from the inherited goods list field named recyclerview.
     */
    private RecyclerView recyclerView;
    /**
     * Stays null until initListView first runs; switchListStyle relies on this to decide whether
     * to build the column or just reset it.
     */
    private XRecyclerViewHelper typeHelper;
    /**
     * After a successful load, index 0 is the "all" entry and the server's categories follow in
     * order.
     */
    private List<Bean_checkType_info> typeList = new ArrayList<Bean_checkType_info>();
    /**
     * Highlighted category position; 0 is the "all" entry, which matches a null subTypeCode.
     */
    private int curTypeIndex = 0;

    private void initLayout() {
        recyclerView = (RecyclerView) getItemView(R.id.listView_left);

        setVisibility(R.id.iv_screen, View.GONE);
        // Only the search box is wired here; the category column is built separately and only when
        // filtering is on.
        EditText et_Search = getEditText(R.id.et_Search);
        et_Search.setHint("请输入条形码/商品编号/商品名称");
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search key hides the keyboard and reloads from page one with the current
                // keyword; returning true consumes the action.
                api.hideSoftKeyboard(activity);
                restartToGetFristPage();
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

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString().trim();
                // The clear icon follows the trimmed text, so a box holding only spaces shows no
                // icon.
                setVisibility(R.id.iv_clear, TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void initListView() {
        // Makes the column visible, because switchListStyle may have hidden it earlier.
        recyclerView.setVisibility(View.VISIBLE);
        (typeHelper = new XRecyclerViewHelper(activity, recyclerView, new XAdapter_RecyclerView(typeList,
                R.layout.d_listview_item_hy_goods_itemlist_left, null,
                new XAdapterListener_RecyclerView_ListView() {
                    public void onItemClick(XViewHolder_RecyclerView_ListView vh, View view, int position) {
                        // Tapping the already selected category does nothing. Any other tap
                        // redraws the whole column, since the two neighbours' backgrounds depend
                        // on the selection too.
                        if (curTypeIndex != position) {
                            curTypeIndex = position;
                            typeHelper.adapter.notifyDataSetChanged();

                            // Picking position 0 sets subTypeCode to null, which drops the
                            // category filter.
                            subTypeCode = typeList.get(position).typeCode;
                            restartToGetFristPage();
                        }
                    }

                    public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                        Bean_checkType_info typeInfo = typeList.get(position);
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
                            // The neighbours of the selected entry get rounded corners. For
                            // example, with curTypeIndex 2, position 3 gets the top-right shape
                            // and position 1 the bottom-right shape. The resource set afterwards
                            // replaces the plain white colour.
                            if (curTypeIndex + 1 == position) {
                                holder.getTextView(R.id.tv_left_listview_item_name).setBackgroundColor(Color.parseColor("#FFFFFF"));
                                holder.getTextView(R.id.tv_left_listview_item_name).setBackgroundResource(R.drawable.bg_f5f6f7_10_top_right);
                            } else if (curTypeIndex - 1 == position) {
                                holder.getTextView(R.id.tv_left_listview_item_name).setBackgroundColor(Color.parseColor("#FFFFFF"));
                                holder.getTextView(R.id.tv_left_listview_item_name).setBackgroundResource(R.drawable.bg_f5f6f7_10_bottom_right);
                            }
                        }
                        holder.setTextView(R.id.tv_left_listview_item_name, typeInfo.typeName);
                    }
                }))).setLinearToRecyclerView(LinearLayoutManager.VERTICAL, 0, null);
    }

    //获取盘点分类列表
    private void getTypeList() {
        apii.getCheckTypeList(activity, orderId, new XResponseListener2<Response_getCheckTypeList>() {
            @Override
            public void succeed(Response_getCheckTypeList response, Map<String, String> headers) {
                // A null response or null data leaves the previous list and selection untouched.
                if (response != null && response.data != null) {
                    typeList.clear();
                    // Synthetic "all" entry with no type code; selecting it clears the filter.
                    typeList.add(new Bean_checkType_info(null, "全部"));
                    typeList.addAll(response.data);
                    typeHelper.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                toast(errorInfo);
            }
        });
    }

    /**
     * 商品列表--------------------------------------------------
     */
    @Override
    public void updateOfPage(int pageIndex) {
        // Each page request carries the current keyword and category, so a new search or category
        // only takes effect through restartToGetFristPage.
        apii.checkDetailGoodsList(activity, pageIndex, orderId, keyword, subTypeCode, null, new XResponseListener2<CheckDetailListResponse>() {
            public void succeed(CheckDetailListResponse response, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // The paging state comes from the server's reply, not from the requested
                // pageIndex.
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                // A reply for page 0 or 1 replaces the list; later pages are appended.
                if (PageIndex == 0 || PageIndex == 1) {//是下拉刷新
                    listData.clear();
                }
                List<Bean_DataLine_SearchGood2> tList = response.DataLine;
                if (tList != null) {
                    listData.addAll(tList);
                }
                adapter.notifyDataSetChanged();
                //查询商品总数
                setTextView(R.id.tv_totalCount, XNumberUtils.formatDoubleX(response.getQuantityTotal()));
            }

            public void failed(String errorCode, String errorInfo) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorInfo);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_item_local_shopcart_spec,
                new int[]{R.id.tv_count, R.id.iv_del, R.id.iv_add}, new int[]{R.id.iv_del, R.id.iv_add}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Both fields are set before branching, because checkItemType, the result handlers
                // and the update task read them later.
                curItemIndex = position;
                currentItem = listData.get(position);
                if (R.id.iv_add == view.getId()) {//商品+1
                    // A true result means the tap was handed to another screen, so no direct
                    // update is sent.
                    if (checkItemType(1)) {
                        return;
                    }

                    // Sends total = quantity + 1, operation quantity 1 and type 2 (add). For
                    // example, a count of 3 sends 4, 1, 2.
                    new CheckVouchUpdateTask(XNumberUtils.add(currentItem.quantity, 1), 1, 2, null, null, currentItem.remark, null, null, null).send();
                } else if (R.id.iv_del == view.getId()) { //商品-1
                    // Minus does nothing at zero or below, even for batch, unique-code or
                    // multi-unit goods.
                    if (currentItem.quantity <= 0) {
                        return;
                    }
                    if (checkItemType(2)) {
                        return;
                    }

                    // A fractional count below one, for example 0.5, drops to 0 rather than going
                    // negative. The operation quantity is still sent as 1.
                    double tempCount = currentItem.quantity < 1 ? 0 : XNumberUtils.sub(currentItem.quantity, 1);
                    // Type 3 marks a subtraction.
                    new CheckVouchUpdateTask(tempCount, 1, 3, null, null, currentItem.remark, null, null, null).send();
                } else if (R.id.tv_count == view.getId()) { //跳转修改数量 单位界面
                    // Passes opType 0, meaning "set the count", to the shelf or multi-unit screen
                    // if checkItemType redirects.
                    if (checkItemType(0)) {
                        return;
                    }

                    // Plain single-unit goods still open the unit screen with opType 0; its result
                    // comes back through request 666.
                    api.startActivityForResultSerializableWithAnim(activity, ChangeCountUnitModeActivity.class, 666,
                            android.R.anim.fade_in, android.R.anim.fade_out,
                            tag, currentItem.quantity, 0.0, 0,
                            currentItem.unit, currentItem.itemUnit, XJsonUtils.obj2String(currentItem.unitList),
                            currentItem.itemName + String.format("[%s]", currentItem.skuBarcode));
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 value = listData.get(position);

                //商品名称，规格，条形码，数量，单位
                XTagsTextView tagsTextView = (XTagsTextView) holder.getItemView(R.id.tv_name);
                // Builds the name as name, then optional spec, then optional barcode in brackets,
                // for example "Milk 500ml[6901]".
                tagsTextView.setText(value.itemName +
                        (TextUtils.isEmpty(value.specName) ? "" : " " + value.specName) +
                        (TextUtils.isEmpty(value.skuBarcode) ? "" : String.format("[%s]", value.skuBarcode)));

                // Shows the item's stored quantity, which is replaced by the server's value after
                // each update.
                holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(value.quantity));
                holder.setTextView(R.id.tv_selectUnit, value.unit);
                holder.setTextView(R.id.tv_price, "￥" + value.salePrice);
                holder.setTextView(R.id.tv_unit, "/" + value.unit);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
    }

    // 批次、唯一码、货架、多单位商品在这里拦截，跳转对应的修改界面

    private boolean checkItemType(int opType) {
        // Checks run in a fixed order and the first match wins. A batch item in shelf mode opens
        // the batch editor, and opType reaches only the shelf and multi-unit screens.
        if (apii.isPici(tag, currentItem)) { //批次物料
            getItemPici();
            return true;
        }
        if (apii.isWeiyima(tag, currentItem)) { //唯一码物料
            getItemUUID(currentItem);
            return true;
        }

        // In shelf mode every remaining item opens the shelf screen, whether or not it has several
        // units.
        if (isShelf) { //盘货架
            api.startActivityForResultSerializableWithAnim(activity, ChangeCountUnitModeActivity_huojia.class, 668,
                    android.R.anim.fade_in, android.R.anim.fade_out,
                    tag, currentItem.quantity, 0.0, opType, currentItem.unit, currentItem.itemUnit, XJsonUtils.obj2String(currentItem.unitList), currentItem.ckvItemId);
            return true;
        }

        // Only items with more than one unit open the unit screen; a single unit or a null list
        // falls through to the direct update.
        if (currentItem.unitList != null && currentItem.unitList.size() > 1) {
            api.startActivityForResultSerializableWithAnim(activity, ChangeCountUnitModeActivity.class, 666,
                    android.R.anim.fade_in, android.R.anim.fade_out,
                    tag, currentItem.quantity, 0.0, opType,
                    currentItem.unit, currentItem.itemUnit, XJsonUtils.obj2String(currentItem.unitList),
                    currentItem.itemName + String.format("[%s]", currentItem.skuBarcode));
            return true;
        }
        return false;
    }

    /*******************************************************************
     *****************************点击事件***********************************
     *******************************************************************/
    @Override
    public int[] getOnClickListenerViewIds() {
        // Clear resets the search; submit only leaves the screen, since every change is saved as
        // it is made.
        return new int[]{R.id.iv_clear, R.id.tv_submit};
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The broadcast action joins the app name, version name and a constant, so a receiver must
        // build the same string to hear it.
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionName() + App.BroadcastReceiver_Action_update_checkDetail);
    }

    @Override
    public void onClick(View v) {
        // Leaving through submit or the title bar back icon goes through onBackPressed, so both
        // also send the refresh broadcast.
        if (R.id.tv_submit == v.getId() || R.id.x_titlebar_left_iv == v.getId()) {
            onBackPressed();
        } else if (R.id.x_titlebar_right_iv == v.getId()) {
            // The choice is saved at once, so the next launch opens in the same list style.
            isTypeFilter = !isTypeFilter;
            XSharePreferencesUtils.saveBoolean("SP_batch_check_good_style", isTypeFilter);
            switchListStyle();
        } else if (R.id.iv_clear == v.getId()) {
            setTextView(R.id.et_Search, "");
            restartToGetFristPage();
        }
    }

    private void switchListStyle() {
        if (isTypeFilter) {
            recyclerView.setVisibility(View.VISIBLE);
            // The first time filtering is turned on, the column is loaded and built. Later toggles
            // reuse the built column and reset the highlight to "all".
            if (typeHelper == null) {
                getTypeList();
                initListView();
            } else {
                curTypeIndex = 0;
                typeHelper.adapter.notifyDataSetChanged();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            // Hiding the column drops any category filter and reloads only if one was active.
            // Because of this, showing it again with index 0 stays consistent with a null
            // subTypeCode.
            if (subTypeCode != null) {
                subTypeCode = null;
                restartToGetFristPage();
            }
        }
        setXTitleBar_RightImage(isTypeFilter ? R.mipmap.list_style : R.mipmap.list_style1);
    }


    /*************************************************************************************
     *************************************Activity 跳转回调*********************************
     **************************************************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, so currentItem keeps its value and nothing is
        // sent.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 666) { //返回的 新的 更新数量 逻辑
                doUpdateCount(data);
            } else if (requestCode == 301) { //唯一码处理
                // The unique-code screen returns the full list of scanned codes in extra "0"; only
                // their barcode strings are sent.
                List<Bean_Items_detail_uniqueCode> status0_barcodeList = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
                List<String> barcodeList = new ArrayList<>();
                for (Bean_Items_detail_uniqueCode uuid : status0_barcodeList) {
                    barcodeList.add(uuid.barcode);
                }

                // Total and operation quantity both equal the number of codes, with type 1 (set).
                // For example, three codes send 3, 3, 1.
                new CheckVouchUpdateTask(barcodeList.size(), barcodeList.size(), 1, barcodeList, null, currentItem.remark, null, null, null).send();
            } else if (requestCode == 822) { // 批次返回
                String json = data.getStringExtra("0");
                // Replaces the item's batch list with the edited one before the quantities are
                // summed.
                currentItem.batchList = XJsonUtils.jsonToListX(json, BeanPdaPici.class);

                double quantity = 0;
                // Each batch's quantity takes the user's choice, and the total is their sum. For
                // example, batches of 2 and 1.5 send a total of 3.5 with type 1.
                for (BeanPdaPici pici : currentItem.batchList) {
                    pici.quantity = pici.userSelectQuantity;
                    quantity = XNumberUtils.add(quantity, pici.userSelectQuantity);
                }
                new CheckVouchUpdateTask(quantity, quantity, 1, null, null, currentItem.remark, null, currentItem.batchList, null).send();
            } else if (requestCode == 668) { // 盘仓库，带货架返回
                doUpdateCount_shelf(data);
            }
        }
    }

    private void doUpdateCount(Intent data) {

        // Extras: "0" amount, "1" mode (0 set, 1 add, 2 subtract), "2" unit name, "3" remark.
        double inputValue = data.getDoubleExtra("0", 0);
        int type = data.getIntExtra("1", 0);
        String opUnit = data.getStringExtra("2");
        String remark = data.getStringExtra("3");
        currentItem.userSelectMode = type;

        // Converts the amount into the base unit with the first unit whose name matches. For
        // example, 2 in a unit with rate 12 becomes 24. With no match the amount is left as
        // entered.
        if (currentItem.unitList != null) {
            for (Bean_UnitList_searchGood unit : currentItem.unitList) {
                if (unit.unitName.equals(opUnit)) {
                    inputValue *= unit.unitRate;
                    break;
                }
            }
        }
        double result = 0;
        // Modes map to request types by adding one. Set becomes 1, add becomes 2 and subtract
        // becomes 3.
        if (type == 0) { //改
            result = inputValue;
        } else if (type == 1) { //加
            result = XNumberUtils.add(currentItem.quantity, inputValue);
        } else if (type == 2) { //减
            // Subtraction is clamped at zero. For example, a count of 10 minus 24 sends a total of
            // 0 while the operation quantity stays 24.
            double tempCount = XNumberUtils.sub(currentItem.quantity, inputValue);
            result = tempCount < 0 ? 0 : tempCount;
        }
        // The remark returned by the count screen is the last argument; the row's own remark fills
        // the remark field.
        new CheckVouchUpdateTask(result, inputValue, type + 1, null, null, currentItem.remark, null, null, remark).send();
    }

    private void doUpdateCount_shelf(Intent data) {
        double inputValue = data.getDoubleExtra("0", 0);
        int opTypePan = data.getIntExtra("1", 0);
        String opUnit = data.getStringExtra("2");
        String shelfId = data.getStringExtra("3");
        // Extra "4" is the count currently held on the chosen shelf; the add, subtract and
        // difference results below are based on it.
        double goodsDetailCount = data.getDoubleExtra("4", 0);
        String remark = data.getStringExtra("5");
        currentItem.userSelectMode = opTypePan;

        if (currentItem.unitList != null) {
            for (Bean_UnitList_searchGood unit : currentItem.unitList) {
                if (unit.unitName.equals(opUnit)) {
                    inputValue *= unit.unitRate;
                    break;
                }
            }
        }
        double result = 0;
        double opQuantity = inputValue;
        // A full recount is turned into an add or subtract of the difference. For example, a shelf
        // holding 5 with an input of 8 sends total 8, quantity 3, type 2. Equal counts keep type 1
        // with the full input.
        if (opTypePan == 0) { //商品总盘点
            result = inputValue;
            if (goodsDetailCount < inputValue) { //原数量 < 输入数量 相当于 +

                opQuantity = inputValue - goodsDetailCount;
                opTypePan = 1;
            } else if (goodsDetailCount > inputValue) { //原数量 > 输入数量 相当于 -

                opQuantity = goodsDetailCount - inputValue;
                opTypePan = 2;
            }
        } else if (opTypePan == 1) { //当前货架补货
            // Restocking adds to the shelf's count, not to the item's overall quantity.
            result = XNumberUtils.add(goodsDetailCount, inputValue);
        } else if (opTypePan == 2) { //当前货架出库
            double tempCount = XNumberUtils.sub(goodsDetailCount, inputValue);
            result = tempCount < 0 ? 0 : tempCount;
        } else {
            result = 0;
        }
        // Unlike the other update paths, this one passes the shelf id, so the change applies to
        // that shelf.
        new CheckVouchUpdateTask(result, opQuantity, opTypePan + 1,
                null, null, currentItem.remark, shelfId, null, remark).send();
    }

    /**
     * One request per change: builds a CheckVouchUpdateRequest from its fields plus currentItem,
     * shows a loader meanwhile, and writes the reply back into currentItem.
     */
    private class CheckVouchUpdateTask extends AsyncHttpTask<CheckVouchUpdateResponse> {
        private double quantity;
        private double opQuantity;
        private int opType;
        List<BeanPdaPici> batchList;
        private List<String> barcodes;
        private String isRemark;
        private String remark;
        private String productShelfId;    //货架id
        /**
         * Carries the remark returned by the count screens; the other paths pass null.
         */
        private String quantityStr;

        private CheckVouchUpdateTask(double quantity, double opQuantity, int opType, List<String> barcodes, String isRemark, String remark, String productShelfId,
                                     List<BeanPdaPici> batchList, String quantityStr) {
            this.quantity = quantity;
            this.opQuantity = opQuantity;
            this.opType = opType;
            this.batchList = batchList;
            this.barcodes = barcodes;
            this.isRemark = isRemark;
            this.remark = remark;
            this.productShelfId = productShelfId;
            this.quantityStr = quantityStr;
        }

        @Override
        protected BaseRequest getRequest() {
            // The item and spec ids are read from currentItem when the request is built, not when
            // the task is created.
            return new CheckVouchUpdateRequest(orderId, //  盘点单ID
                    currentItem.itemId, //  商品id
                    currentItem.specId, //  规格id
                    quantity, // 盘点总数量
                    opQuantity, // 操作数量
                    opType, // 操作类型：3减，2加，1改
                    barcodes, //物料唯一码
                    isRemark, //操作来源
                    remark, // 盘点备注
                    productShelfId, // 货架Id
                    batchList, // 批次列表
                    quantityStr);
        }

        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onNormal(CheckVouchUpdateResponse response) {
            // The server's quantity replaces the local value, so rounding or clamping on the
            // server is what the row shows.
            currentItem.quantity = response.quantity;
            setTextView(R.id.tv_totalCount, XNumberUtils.formatDoubleX(response.totalQuantity));
            // Derived locally from the new quantity. For example, a quantity of 12 with 10 in the
            // warehouse gives 2.
            currentItem.tfQuantity = currentItem.quantity - currentItem.inWhsQuantity;
            currentItem.unitGroupStr = response.unitGroupStr;
            // Only the tapped row is redrawn; this relies on curItemIndex still pointing at
            // currentItem.
            adapter.notifyItemChanged(curItemIndex);
        }

        @Override
        public void onFinish() {
            // The loader is hidden after the base class finishes, whether the call succeeded or
            // failed.
            super.onFinish();
            hideLoad();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * -------------------以下是批次、唯一码物料的特殊处理-------------------
     **/
    //唯一码
    private void getItemUUID(Bean_DataLine_SearchGood2 itemGood) {
        // Fetches the codes already recorded for this order line. A null list becomes an empty
        // one, so the scan screen always gets a JSON array.
        showLoad();
        apii.orderDetailUniqueCodeAttr(activity, itemGood.ckvId, itemGood.ckvItemId, null, new XResponseListener2<Response_orderDetail_uniqueCodeAttr_other>() {
            @Override
            public void succeed(Response_orderDetail_uniqueCodeAttr_other response, Map<String, String> headers) {
                hideLoad();
                List<Bean_Items_detail_uniqueCode> list;
                if (response.barcodeList == null) {
                    list = new ArrayList<>();
                } else {
                    list = response.barcodeList;
                }
                // The result returns as request 301, where the codes are sent as a set-type
                // update.
                api.startActivityForResultSerializable(activity, AddUniqueCodeForShopCart_noCheckWithResult_Attr_Activity.class, 301,
                        tag, currentItem.itemName, currentItem.specName, currentItem.itemId, currentItem.specId, -1.0, XJsonUtils.obj2String(list));
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    //批次物料
    private void getItemPici() {
        showLoad();
        // Fetches the item's batches for this order line before opening the batch editor.
        apii.getItemPiciList(activity, currentItem.ckvItemId, null, apii.getSearchFilterType(tag), 0, 1, new XResponseListener2<Response_itemPiciList>() {
            @Override
            public void succeed(Response_itemPiciList response, Map<String, String> headers) {
                hideLoad();
                Bean_Data_itemPici data = response.data;
                // A reply without data keeps whatever batch list the item already had.
                if (data != null) {
                    currentItem.batchList = data.items;
                }
                if (currentItem.batchList != null) {
                    for (BeanPdaPici pici : currentItem.batchList) {
                        // Each batch starts preselected at its recorded quantity, so the editor
                        // opens with the current counts.
                        pici.userSelectQuantity = pici.quantity;
                    }
                }
                // Sends the whole item, including its batch list, as JSON; the edited batches
                // return as request 822.
                api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822,
                        tag, null, null, XJsonUtils.obj2String(currentItem), orderId);
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_batch_check;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // A null colour and zero height together mean the goods list draws no dividers.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}
