/*
 * Lets the user choose the products that make up one promotion bundle inside an order cart line,
 * and returns the choice to the caller. The cart line and the bundle arrive as intent extras "0"
 * and "1", and the bundle's stored picks seed selectItems. Each page of candidate products is
 * fetched with the search word. Every row then takes its quantity from selectItems, or is
 * auto-filled when the bundle requires it. The plus, minus and count taps, and results from the
 * unique-code and count screens, go through the cap checks and then saveChangeCount. selectItems
 * is sent back as JSON on submit. currentItem is shared between the tap handler and
 * onActivityResult.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_CartItems_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_zhuhe_cuxiao_itemList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ItemsPage_shopcart_zenping_or_huangou;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_PackageBoms_zhuhe_chuxiao;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_zhuhe_chuxiao_itemList;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SelectShopCartZhuheItemForDinghuoActivity extends XBasePageListActivity {

    //填参数代码
    Bean_CartItems_dinghuo cartItem;
    /**
     * Bundle read from extra "1". Its isControlQty decides whether the total picked is capped, and
     * its userQuantity sets that cap.
     */
    Bean_PackageBoms_zhuhe_chuxiao zhuheItem;
    /**
     * Running selection, matched to rows with equals. When the bundle already holds a list, that
     * same list object is used, so edits land in it.
     */
    List<Bean_DataLine_SearchGood2> selectItems;
    /**
     * Upper limit on the summed quantity of selectItems. It applies only while
     * zhuheItem.isControlQty is not 0.
     */
    double totalSelectCount;

    //控件
    TextView tv_taozhuangname;
    TextView tv_TaoZhuangSelectCount;
    ImageView iv_search;
    EditText et_search;

    //全局数据or变量
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Row last tapped in the list. onActivityResult writes the code or count result into it, so it
     * must be set before either sub-screen is opened.
     */
    Bean_DataLine_SearchGood2 currentItem;
    /**
     * When true, the stock column shows "***" instead of the number.
     */
    boolean isHasInvQtyKey;//判断请求返回结果数据中是否包含库存key

    @Override
    public void initializeView() {

        // zhuheItem must not be null here, because its fields are read right away.
        cartItem = (Bean_CartItems_dinghuo) getIntent().getSerializableExtra("0");
        zhuheItem = (Bean_PackageBoms_zhuhe_chuxiao) getIntent().getSerializableExtra("1");
        selectItems = zhuheItem.shopCartItemProducts;
        // Falls back to an empty list so the sum and match loops below can run when the bundle has
        // no picks yet.
        if (selectItems == null) selectItems = new ArrayList<>();
        totalSelectCount = zhuheItem.userQuantity;

        setXTitleBar_Hide();
        View topBar = api.getView(SelectShopCartZhuheItemForDinghuoActivity.this, R.layout.c_topbar_zhuhe_select_item);
        iv_search = topBar.findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        topBar.findViewById(R.id.iv_back).setOnClickListener(this);
        topBar.findViewById(R.id.iv_scan).setVisibility(View.GONE);
        et_search = topBar.findViewById(R.id.et_search);
        // Any editor action, such as the keyboard's search or enter key, runs the same search as
        // the icon. Returning true consumes the event.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                iv_search.performClick();
                return true;
            }
        });
        tv_taozhuangname = topBar.findViewById(R.id.tv_taozhuangname);
        tv_TaoZhuangSelectCount = topBar.findViewById(R.id.tv_TaoZhuangSelectCount);


        tv_taozhuangname.setText(zhuheItem.bomName);
        // An uncapped bundle shows "N" in place of a limit.
        if (zhuheItem.isControlQty == 0) {
            tv_TaoZhuangSelectCount.setText("N");
        } else {
            String totalCount = XNumberUtils.formatDoubleX(totalSelectCount);
            tv_TaoZhuangSelectCount.setText(totalCount);
        }


        layout_topbar.addView(topBar);

        //只有tv_submit
        View bottomBar = api.getView(activity, R.layout.common_bottombar);
        bottomBar.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(bottomBar);

    }

    /**
     * Checks whether adding quantity to the current selection stays within the cap. For example,
     * with a cap of 5 and picks of 2 and 2, adding 1 gives 5 and passes, and adding one more would
     * give 6 and fail. Uncapped bundles always pass.
     */
    private boolean isSelectCountAddOk(double quantity) {
        double totalSelect = 0;
        if (zhuheItem.isControlQty != 0) {

            for (Bean_DataLine_SearchGood2 itm : selectItems) {
                totalSelect = XNumberUtils.add(totalSelect,
                        itm.quantity);
            }
            totalSelect = XNumberUtils.add(totalSelect,
                    quantity);
            return totalSelect <= totalSelectCount;
        }

        return true;
    }

    /**
     * Checks a new absolute quantity for changeItem: its old amount is replaced by quantity
     * instead of added to. With a cap of 5 and picks A=2 and B=2, setting A to 3 gives 3+2=5 and
     * passes. If the item is not yet picked, quantity is added on top, so 3+4=7 fails.
     */
    private boolean isSelectCountAddOk(Bean_DataLine_SearchGood2 changeItem, double quantity) {
        double totalSelect = 0;
        if (zhuheItem.isControlQty != 0) {
            boolean isFind = false;
            for (int i = 0, length = selectItems.size(); i < length; i++) {
                Bean_DataLine_SearchGood2 itm = selectItems.get(i);
                if (itm.equals(changeItem)) {
                    isFind = true;
                    totalSelect = XNumberUtils.add(totalSelect,
                            quantity);
                } else {
                    totalSelect = XNumberUtils.add(totalSelect,
                            itm.quantity);
                }
            }
            if (!isFind) {
                totalSelect = XNumberUtils.add(totalSelect,
                        quantity);
            }
            return totalSelect <= totalSelectCount;
        }

        return true;
    }

    @Override
    public void updateOfPage(int pageNo) {

        // sWord is null until the first search. The bundle's bomId and the cart line's itemKey
        // choose the candidate set.
        apii.get_GWC_zhuhe_chuxiaoItemList_dinghuo(activity, pageNo, cartItem.itemKey, zhuheItem.bomId, sWord, new XResponseListener2<Response_get_gwc_zhuhe_chuxiao_itemList>() {
            @Override
            public void succeed(Response_get_gwc_zhuhe_chuxiao_itemList response, Map<String, String> responseHeader) {

                setSwipeRefreshLayoutIsRefreshing(false);

                // Read before the null-data returns, so the stock mask follows every successful
                // reply.
                isHasInvQtyKey = apii.isHasKeyFromResponseHeader(responseHeader, "invQty");

                Bean_Data_zhuhe_cuxiao_itemList bean = response.data;
                if (bean == null) return;
                Bean_ItemsPage_shopcart_zenping_or_huangou itemPage = bean.shopCartItemProducts;
                if (itemPage == null) return;

                // Paging fields of the base list screen. The server's page number 0 or 1 is taken
                // as the first page and clears the list, and later pages are appended.
                PageIndex = itemPage.number;
                PageCount = itemPage.totalPages;

                if (PageIndex == 0 || PageIndex == 1)
                    list.clear();

                List<Bean_DataLine_SearchGood2> content = itemPage.content;
                if (content != null) {
                    for (Bean_DataLine_SearchGood2 dataItem : content) {
                        // Each row starts at 0 and then copies quantity and codes from its
                        // matching pick. A row stays in step with earlier choices across pages and
                        // refreshes.
                        dataItem.quantity = 0;

                        for (Bean_DataLine_SearchGood2 selectItem : selectItems) {
                            if (dataItem.equals(selectItem)) {
                                dataItem.quantity = selectItem.quantity;
                                dataItem.uniqueCodeSet = selectItem.uniqueCodeSet;
                                break;
                            }
                        }

                        L.sdk("--requireQtyInSuit=" + dataItem.requireQtyInSuit);

                        // Required amount for this cart line is the per-bundle requirement times
                        // the line's totalUnitQuantity. For example, 2 per bundle times 3 units
                        // gives 6.
                        dataItem.userRequireQtyInSuit = dataItem.requireQtyInSuit
                                * cartItem.totalUnitQuantity;
                        // Required rows without unique codes are auto-filled, and this overrides
                        // any copied quantity. With a requirement of 6, stock of 8 gives 6. Stock
                        // of 4 gives 4 if isControlBuy is 1, and 6 otherwise. Negative stock with
                        // isControlBuy 1 gives 0. saveChangeCount then adds the row to the
                        // selection, or removes it when the result is 0.
                        if (dataItem.userRequireQtyInSuit > 0 && dataItem.isUniqueCode == 0) {
                            if (dataItem.invQty >= dataItem.userRequireQtyInSuit) {
                                dataItem.quantity = dataItem.userRequireQtyInSuit;
                            } else {
                                if (dataItem.isControlBuy == 1) {
                                    if (dataItem.invQty < 0) {
                                        dataItem.quantity = 0;
                                    } else {
                                        dataItem.quantity = dataItem.invQty;
                                    }
                                } else {
                                    dataItem.quantity = dataItem.userRequireQtyInSuit;
                                }
                            }
                            saveChangeCount(dataItem);
                        }

                        list.add(dataItem);
                    }
                }
                // Refreshes the list once after the whole page has been merged.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void failed(String errCode, String errInfo) {
                // Stops the refresh spinner on failure as well, so the pull-to-refresh indicator
                // does not stay stuck.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errInfo);
            }
        });


    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The three ids are the child views whose taps reach onItemClick.
        return new X1Adapter_RecyclerView_addHeaderFooter<Bean_DataLine_SearchGood2>(list,
                R.layout.d_listview_item_shopcart_select_gift_or_hg,
                new int[]{
                        R.id.iv_del,
                        R.id.tv_count,
                        R.id.iv_add
                },
                null,
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {

                        Bean_DataLine_SearchGood2 dataItem = list.get(position);
                        double userRequireQtyInSuit = dataItem.userRequireQtyInSuit;

                        XGlideUtils.loadImage(activity, dataItem.headImage, holder.getImageView(R.id.iv_headImg),
                                R.mipmap.default_square, R.mipmap.default_square);

                        XTagsTextView tvTags = (XTagsTextView) holder.getItemView(R.id.tv_name);
                        // Rows with a required amount get a tag reading "必选" plus that amount plus
                        // "件", for example 必选6件.
                        if (userRequireQtyInSuit > 0) {//显示标签
                            List<String> tagList = new ArrayList<>();
                            tagList.add("必选" + XNumberUtils.formatDoubleX(userRequireQtyInSuit)+"件");
                            tvTags.setTextAndTags(tagList, R.layout.c_layout_tags_text_type, dataItem.itemName);
                        } else {
                            tvTags.setText(dataItem.itemName);
                        }

                        holder.setTextView(R.id.tv_spec, dataItem.specName);
                        holder.setTextView(R.id.tv_price, "¥" + XNumberUtils.formatDouble(2, dataItem.dealUnitPrice) + "/" + dataItem.unit);
                        holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(dataItem.quantity));

                        holder.setVisibility(R.id.ll_inq, View.VISIBLE);
                        if (isHasInvQtyKey) {
                            holder.setTextView(R.id.tv_inq, "***");
                        } else {
                            holder.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX(dataItem.invQty));
                        }
                        holder.setVisibility(R.id.tv_unit, View.VISIBLE);
                        holder.setTextView(R.id.tv_unit, dataItem.unit);

                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                        // Kept for onActivityResult, which applies the sub-screen result to this
                        // row.
                        currentItem = list.get(position);
                        double userRequireQtyInSuit = currentItem.userRequireQtyInSuit;
                        switch (v.getId()) {
                            case R.id.iv_add:
                                // Required rows without unique codes are locked. Rows with unique
                                // codes open the code screen with request 123, passing the
                                // barcodes as JSON and the required amount. Other rows add 1 only
                                // if the cap allows it.
                                if (userRequireQtyInSuit > 0 && currentItem.isUniqueCode == 0) {
                                    toast("必选商品不可修改数量");
                                    return;
                                }

                                if (currentItem.isUniqueCode == 1) {
                                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity, "TAG_Add_New_XiaDan_XiaoShou",
                                            currentItem, XJsonUtils.obj2String(currentItem.barcodeList),
                                            currentItem.userRequireQtyInSuit
                                    ), 123);
                                } else {
                                    if (isSelectCountAddOk(1)) {

                                        currentItem.quantity = XNumberUtils.add(currentItem.quantity,
                                                1);
                                        saveChangeCount(currentItem);
                                    } else {
                                        toast("超出可选数量.");
                                    }
                                }
                                break;


                            case R.id.iv_del:

                                // The minus button follows the same lock rule and the same
                                // unique-code path as the plus button.
                                if (userRequireQtyInSuit > 0 && currentItem.isUniqueCode == 0) {
                                    toast("必选商品不可修改数量");
                                    return;
                                }

                                if (currentItem.isUniqueCode == 1) {
                                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity, "TAG_Add_New_XiaDan_XiaoShou",
                                            currentItem, XJsonUtils.obj2String(currentItem.barcodeList),
                                            currentItem.userRequireQtyInSuit
                                    ), 123);
                                } else {
                                    // Above 1 the quantity drops by 1. A fraction between 0 and 1,
                                    // such as 0.5, drops straight to 0. At 0 nothing happens, so
                                    // no save or refresh occurs.
                                    if (currentItem.quantity > 1) {
                                        currentItem.quantity = XNumberUtils.sub(currentItem.quantity, 1);
                                    } else if (currentItem.quantity > 0) {
                                        currentItem.quantity = 0;
                                    } else return;

                                    // A quantity of 0 takes the row out of selectItems.
                                    saveChangeCount(currentItem);
                                }

                                break;

                            case R.id.tv_count:

                                // Tapping the count follows the same lock rule. Rows without codes
                                // open the count editor with request 555, seeded with the current
                                // quantity.
                                if (userRequireQtyInSuit > 0 && currentItem.isUniqueCode == 0) {
                                    toast("必选商品不可修改数量");
                                    return;
                                }

                                if (currentItem.isUniqueCode == 1) {
                                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity, "TAG_Add_New_XiaDan_XiaoShou",
                                            currentItem, XJsonUtils.obj2String(currentItem.barcodeList),
                                            currentItem.userRequireQtyInSuit
                                    ), 123);
                                } else {
                                    api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555,
                                            android.R.anim.fade_in, android.R.anim.fade_out,
                                            "下单收银", currentItem.quantity, -1);
                                }

                                break;
                        }

                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

                    }
                });
    }

    /**
     * Copies one row's state into selectItems, matched by equals. A quantity of 0 removes the
     * match. An existing match receives the quantity, codes and barcodes. A new row with a
     * non-zero quantity is added as that same object. The list is redrawn in each case.
     */
    private void saveChangeCount(Bean_DataLine_SearchGood2 changeItem) {
        boolean isFind = false;
        for (int i = 0, length = selectItems.size(); i < length; i++) {
            Bean_DataLine_SearchGood2 itm = selectItems.get(i);
            if (itm.equals(changeItem)) {
                isFind = true;
                if (changeItem.quantity == 0) {
                    // Uses equals to find the entry, so it removes the stored pick even when it is
                    // a different object from the row. Returning early skips the field copy.
                    selectItems.remove(changeItem);
                    adapter.notifyDataSetChanged();
                    return;
                }
                itm.quantity = changeItem.quantity;
                itm.uniqueCodeSet = changeItem.uniqueCodeSet;
                itm.barcodeList = changeItem.barcodeList;
                break;
            }
        }
        if (!isFind) {
            if (changeItem.quantity != 0) {
                selectItems.add(changeItem);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered here, because the top and bottom bar listeners are attached by
        // hand in initializeView.
        return new int[0];
    }

    /**
     * Search keyword sent with every page request. It is set only when the search icon is tapped,
     * so typing alone changes nothing.
     */
    String sWord;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_search:
                sWord = getStringByEditText(R.id.et_search);
                // Reloads from the first page, which clears the list before the new results
                // arrive.
                restartToGetFristPage();
                break;

            case R.id.tv_submit:

                // Sums the picks once more before returning them. Uncapped bundles skip this
                // check.
                if (zhuheItem.isControlQty != 0) {
                    double totalSelect = 0;
                    for (Bean_DataLine_SearchGood2 itm : selectItems) {
                        totalSelect = XNumberUtils.add(totalSelect,
                                itm.quantity);
                    }
                    if (totalSelect > totalSelectCount) {
                        toast("超出可选数量");
                        return;
                    }
                }
                // Hands the whole selection back to the caller as a JSON string.
                api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(selectItems));

                break;


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sub-screen leaves the row and the selection as they were.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 123:
                // Extra "0" holds a JSON list of code entries, and the row's quantity becomes the
                // number of codes. For example, 3 codes set the quantity to 3 if the cap allows
                // it, with the row's old amount replaced rather than added to.
                List<Bean_Items_detail_uniqueCode> barcodeBeans = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
                List<String> addedCodes = new ArrayList<>();
                for (Bean_Items_detail_uniqueCode bean : barcodeBeans) {
                    addedCodes.add(bean.barcode);
                }

                if (isSelectCountAddOk(currentItem, addedCodes.size())) {
                    currentItem.quantity = addedCodes.size();
                    currentItem.uniqueCodeSet = addedCodes;
                    currentItem.barcodeList = barcodeBeans;
                    saveChangeCount(currentItem);
                } else {
                    toast("超出可选数量.");
                }


                break;

            case 555://手输数量
                // Extra "0" is the typed count, with 0 as its default. A count of 0 that passes
                // the check removes the row from the selection.
                double changCount = data.getDoubleExtra("0", 0);
                if (isSelectCountAddOk(currentItem, changCount)) {
                    currentItem.quantity = changCount;
                    saveChangeCount(currentItem);
                } else {
                    toast("超出可选数量.");
                }
                break;

        }
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // Together with the zero height below, the list is given no divider color.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }


}
