/*
 * Lets the user pick the member goods of one combination-promotion suit for a single shopping-cart
 * line, paging through the goods the server offers for that line and suit while keeping a running
 * selection. initializeView reads the cart line and suit from the intent and seeds selectItems and
 * the suit limit from the suit. updateOfPage loads each page, merges the saved selection into the
 * loaded rows and fills in required goods. Row buttons either change a quantity directly or open a
 * count, BOM, batch or unique-code editor, whose result comes back in onActivityResult. Every
 * change goes through saveChangeCount into selectItems, and the isSelectCountAddOk overloads check
 * the suit limit before it is applied.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.BomItemsActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_zhuhe_cuxiao_itemList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ItemsPage_shopcart_zenping_or_huangou;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_PackageBoms_zhuhe_chuxiao;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_zhuhe_chuxiao_itemList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_CartItems;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购物车组合促销：选择套装内商品
 */
public class SelectShopCartZhuheItemActivity extends XBasePageListActivity {

    EditText et_search;
    ImageView iv_search;
    /**
     * Cart line from intent extra "0". Its itemKey selects the server list, and its quantity
     * scales each required count.
     */
    Bean_CartItems cartItem;
    /**
     * Suit from intent extra "1". It supplies the bomId, the name, the limit switch isControlQty
     * and the saved selection.
     */
    Bean_PackageBoms_zhuhe_chuxiao zhuheItem;
    /**
     * Limit on the summed quantity of all selected goods. It is only checked when
     * zhuheItem.isControlQty is not 0.
     */
    double totalSelectCount;
    /**
     * Running selection across all pages. When zhuheItem.shopCartItemProducts was not null this is
     * the same list object. It is what submit returns.
     */
    List<Bean_DataLine_SearchGood2> selectItems;

    /**
     * Rows of the pages loaded so far. They are cleared on the first page, while selectItems
     * survives searches and reloads.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Set on each row tap. onActivityResult writes every editor result into this row, so it must
     * still be the tapped row when the result arrives.
     */
    Bean_DataLine_SearchGood2 currentItem;//当前操作的商品

    /**
     * Passed to every apii type check and to the child editors.
     */
    String tag = "TAG_Add_New_XiaDan_XiaoShou";
    String sWord;//查询关键字

    boolean isHasInvQtyKey;//响应头含invQty时隐藏库存数量

    String whsId;//仓库ID
    boolean isCangkuEnableUniqueCode;
    boolean isCangkuEnablePici;

    TextView tv_taozhuangname;
    TextView tv_TaoZhuangSelectCount;

    @Override
    public void initializeView() {
        // Warehouse settings are read from shared preferences each time the screen is built.
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");

        Intent intent = getIntent();

        cartItem = (Bean_CartItems) intent.getSerializableExtra("0");
        zhuheItem = (Bean_PackageBoms_zhuhe_chuxiao) intent.getSerializableExtra("1");

        // Both the selection and the limit start from the suit, so rows loaded later show the
        // quantities already chosen for it.
        selectItems = zhuheItem.shopCartItemProducts;
        if (selectItems == null) selectItems = new ArrayList<>();
        totalSelectCount = zhuheItem.userQuantity;


        setXTitleBar_Hide();

        // topbar
        View layout_topbar_add_new_xiadan = api.getView(this, R.layout.c_topbar_zhuhe_select_item);
        iv_search = (ImageView) layout_topbar_add_new_xiadan.findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        layout_topbar_add_new_xiadan.findViewById(R.id.iv_back).setOnClickListener(this);
        // The scan button is hidden, so keyword search is the only way to filter.
        layout_topbar_add_new_xiadan.findViewById(R.id.iv_scan).setVisibility(View.GONE);

        et_search = (EditText) layout_topbar_add_new_xiadan.findViewById(R.id.et_search);
        // 回车键触发搜索
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not just Enter, runs the same search as the button, and the
                // event is consumed.
                iv_search.performClick();
                return true;
            }
        });

        tv_taozhuangname = layout_topbar_add_new_xiadan.findViewById(R.id.tv_taozhuangname);
        tv_TaoZhuangSelectCount = layout_topbar_add_new_xiadan.findViewById(R.id.tv_TaoZhuangSelectCount);
        tv_taozhuangname.setText(zhuheItem.bomName);
        // With isControlQty 0 the suit has no limit, shown as "N". Otherwise the limit is shown,
        // formatted by formatDoubleX.
        if(zhuheItem.isControlQty == 0)
            tv_TaoZhuangSelectCount.setText("N");
        else
            tv_TaoZhuangSelectCount.setText(XNumberUtils.formatDoubleX(totalSelectCount));
        layout_topbar.addView(layout_topbar_add_new_xiadan);


        // bottomBar
        View layout_bottombar = api.getView(activity, R.layout.common_bottombar);
        // The submit button of the shared bottom bar leads to the tv_submit case of onClick.
        layout_bottombar.findViewById(R.id.tv_submit).setOnClickListener(this);
        this.layout_bottombar.addView(layout_bottombar);
    }

    //判断继续增加count数量,是否超出套装数量,true--可增加
    private boolean isSelectCountAddOk(double count) {
        // Unlimited suits always accept. Otherwise it sums every selected quantity plus count. For
        // example, limit 5 with picks of 3 and 2 gives 6 for a count of 1, so it returns false.
        if(zhuheItem.isControlQty == 0) return true;

        double d = 0;
        for(Bean_DataLine_SearchGood2 g: selectItems){
            d = XNumberUtils.add(d,g.quantity);
        }
        d = XNumberUtils.add(d,count);

        return d <= totalSelectCount ? true : false;
    }

    //重置某条记录之后,判断是否超出可选数量.true--未超出
    private boolean isSelectCountAddOk(Bean_DataLine_SearchGood2 item,double resetQuantity) {
        // Like the other overload, except the item's own quantity is replaced by resetQuantity
        // instead of added to. Example: limit 5 with picks A=2 and B=3; resetting A to 1 gives 4
        // and passes, resetting it to 3 gives 6 and fails. Used when an editor returns an absolute
        // quantity.
        if(zhuheItem.isControlQty == 0) return true;

        double d = 0;
        boolean isFind = false;
        for(Bean_DataLine_SearchGood2 g: selectItems){
            // Matching goes through the bean's equals, the same test saveChangeCount uses.
            if(g.equals(item)){
                d = XNumberUtils.add(d,resetQuantity);
                isFind = true;
            }else d = XNumberUtils.add(d,g.quantity);
        }
        if(!isFind) d = XNumberUtils.add(d,resetQuantity); //说明是新增的。

        return d <= totalSelectCount ? true : false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit: // 确定
                // The limit is checked again on submit because the sum can already exceed it.
                // Required goods auto-filled in updateOfPage are saved without any limit check.
                if(zhuheItem.isControlQty != 0 ){ //套装数量可控,提交前做一遍超出数量判断
                    double d = 0;
                    for(Bean_DataLine_SearchGood2 g: selectItems){
                        d = XNumberUtils.add(d,g.quantity);
                    }
                    if(d > totalSelectCount){
                        toast("超出可选数量");
                        return;
                    }
                }
                // The whole selection, including goods on pages no longer shown, is serialized to
                // JSON and handed to the caller.
                api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(selectItems));
                break;
            case R.id.iv_search:// 搜索按钮
                // The keyword is kept in sWord so later pages of the same search use it.
                sWord = getStringByEditText(R.id.et_search);
                restartToGetFristPage();
                break;
        }
    }

    @Override
    public void updateOfPage(int pageIndex) {
        // Requests one page of the goods allowed for this cart line and suit, filtered by sWord,
        // which stays null until the first search.
        apii.get_GWC_zhuhe_chuxiaoItemList(activity, pageIndex, cartItem.itemKey, zhuheItem.bomId, sWord, new XResponseListener2<Response_get_gwc_zhuhe_chuxiao_itemList>() {
            @Override
            public void succeed(Response_get_gwc_zhuhe_chuxiao_itemList response_zhuhe_chuxiao_itemList, Map<String, String> map) {
                setSwipeRefreshLayoutIsRefreshing(false);

                // Re-evaluated on each response, so the stock column follows the latest header.
                isHasInvQtyKey = apii.isHasKeyFromResponseHeader(map, "invQty");

                Bean_Data_zhuhe_cuxiao_itemList d = response_zhuhe_chuxiao_itemList.data;
                // A missing body or page leaves the list unchanged.
                if (d == null) return;
                Bean_ItemsPage_shopcart_zenping_or_huangou pageShopCartItemProducts = d.shopCartItemProducts;
                if (pageShopCartItemProducts == null) return;

                // The server's paging values replace the base-class counters.
                PageIndex = pageShopCartItemProducts.number;
                PageCount = pageShopCartItemProducts.totalPages;

                // Index 0 and index 1 both count as the first page, so the list is reset whichever
                // base the server uses.
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }
                List<Bean_DataLine_SearchGood2> content = pageShopCartItemProducts.content;
                if (content != null) {
                    L.sdk("---selectItems="+ XJsonUtils.obj2String(selectItems));
                    //处理必选数量
                    for (Bean_DataLine_SearchGood2 g : content) {

                        // Each row starts at 0 and then takes quantity, unique codes and batches
                        // from its matching selected entry, so earlier picks survive paging and
                        // new searches.
                        g.quantity = 0;
                        for(Bean_DataLine_SearchGood2 select: selectItems){
                            if(g.equals(select)){
                                g.quantity = select.quantity;
                                g.uniqueCodeSet = select.uniqueCodeSet;
                                g.batchList = select.batchList;
                                if(g.batchList!=null){
                                    // The batch editor works on userSelectQuantity, while stored
                                    // batches keep quantity. This copies quantity back into
                                    // userSelectQuantity, the reverse of the 822 result handling.
                                    for(BeanPdaPici p: g.batchList){
                                        p.userSelectQuantity = p.quantity;
                                    }
                                }
                                break;
                            }
                        }

                        //商品在套内的参照数量requireQtyInSuit * 购物车数量 = 必选数量
                        g.userRequireQtyInSuit = g.requireQtyInSuit * cartItem.quantity;
                        //必选且未启用唯一码/批次的商品，自动赋值必选数量
                        if(g.userRequireQtyInSuit > 0 && !apii.isWeiyima(tag,g) && !apii.isPici(tag,g)){
                            // Example: requireQtyInSuit 2 and cart quantity 3 give 6 required.
                            // Stock 8 gives 6. Stock 4 gives 4 if isControlBuy is 1, or 6
                            // otherwise. Stock -1 with isControlBuy 1 gives 0. Goods with batch or
                            // unique code skip this and keep their saved quantity.
                            if(g.invQty >= g.userRequireQtyInSuit){ // 库存充足,取必选数量
                                g.quantity = g.userRequireQtyInSuit;
                            }else{
                                if(1 == g.isControlBuy){ // 控制购买时不超出库存
                                    if(g.invQty < 0){
                                        g.quantity = 0;
                                    }else{
                                        g.quantity = g.invQty;
                                    }
                                }else{ // 不控制购买，直接取必选数量
                                    g.quantity = g.userRequireQtyInSuit;
                                }
                            }
                            //保存
                            saveChangeCount(g);
                        }// else普通商品，数量默认0；
                        // Auto-filled rows reach selectItems through saveChangeCount with no limit
                        // check. An already selected row that auto-fills to 0 is dropped from the
                        // selection.
                        list.add(g);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errCode, String errInfo) {
                // Failure only stops the spinner and shows the server message. The list keeps its
                // rows.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errInfo);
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
        // No ids are given to the base class. The back, search and submit views get this activity
        // as their listener directly in initializeView.
        return new int[]{
        };
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Rows bind from list. Only the minus, count and plus views react to taps, and onItemClick
        // handles them.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_shopcart_select_gift_or_hg,
                new int[]{R.id.iv_del, R.id.tv_count, R.id.iv_add}, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 item = list.get(position);

                double userRequireQtyInSuit = item.userRequireQtyInSuit;

                XGlideUtils.loadImage(activity, item.headImage, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                XTagsTextView tv_name = (XTagsTextView)holder.getItemView(R.id.tv_name);
                // Required goods get a tag with the scaled required count, for example 6 for 2 per
                // suit in a cart line of 3. The name carries the SKU barcode in brackets when one
                // exists.
                if(userRequireQtyInSuit>0){ //必选
                    List<String> list=new ArrayList<>();
                    list.add("必选"+XNumberUtils.formatDoubleX(userRequireQtyInSuit)+"件");
                    tv_name.setTextAndTags(list,R.layout.c_layout_tags_text_type,
                            item.itemName + (TextUtils.isEmpty(item.skuBarcode)? "":"["+item.skuBarcode+"]"));
                } else
                    tv_name.setText(item.itemName + (TextUtils.isEmpty(item.skuBarcode)? "":"["+item.skuBarcode+"]"));

                holder.setTextView(R.id.tv_spec, item.specName);
                holder.setTextView(R.id.tv_price, "¥" + XNumberUtils.formatDouble(2,item.dealUnitPrice) + "/" + item.unit);
                holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(item.quantity));

                holder.setVisibility(R.id.ll_inq, View.VISIBLE);
                // When the response header contains invQty, stock is masked as three asterisks.
                if (isHasInvQtyKey) {
                    holder.setTextView(R.id.tv_inq, "***");
                } else {
                    holder.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX(item.invQty));
                }
                holder.setVisibility(R.id.tv_unit, View.VISIBLE);
                holder.setTextView(R.id.tv_unit, item.unit);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, final int position) {
                // Stored so onActivityResult can apply the editor result to this row.
                currentItem = list.get(position);
                double userRequireQtyInSuit = currentItem.userRequireQtyInSuit;
                switch (view.getId()) {
                    case R.id.iv_del:  //减1

                        // Required goods without batch or unique code keep their auto-filled count
                        // and cannot be changed by hand. The plus and count cases apply the same
                        // lock.
                        if(userRequireQtyInSuit>0
                                && !apii.isWeiyima(tag,currentItem)
                                && !apii.isPici(tag,currentItem)){
                            toast("必选不可修改数量");
                            return;
                        }

                        // Order matters: goods for which isBom_Guding holds are handled first,
                        // then batch goods, then unique-code goods. Only plain goods fall through
                        // to the direct change below.
                        if(apii.isBom_Guding(tag,currentItem)){ // 固定bom商品
                            getBomItems("-");
                            return;
                        }

                        if(apii.isPici(tag,currentItem)){
                            getItemPiciInfo();
                            return;
                        }

                        if(apii.isWeiyima(tag,currentItem)){
                            // The unique-code editor gets the current codes and the required
                            // count. Its result returns on request 123.
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity,
                                    tag, currentItem,
                                    XJsonUtils.obj2String(currentItem.barcodeList),
                                    currentItem.userRequireQtyInSuit), 123);
                            return;
                        }

                        // A quantity above 1 loses one. Between 0 and 1, for example 0.5, it drops
                        // to 0. At 0 or below nothing changes. Decreasing needs no limit check.
                        if(currentItem.quantity > 1){
                            currentItem.quantity = XNumberUtils.sub(currentItem.quantity, 1);
                        }else if(currentItem.quantity > 0){
                            currentItem.quantity = 0;
                        }else{
                            return;
                        }
                        saveChangeCount(currentItem);

                        break;
                    case R.id.iv_add:

                        if(userRequireQtyInSuit>0
                                && !apii.isWeiyima(tag,currentItem)
                                && !apii.isPici(tag,currentItem)){
                            toast("必选不可修改数量");
                            return;
                        }
                        if(apii.isBom_Guding(tag,currentItem)){ // 固定bom商品
                            getBomItems("+");
                            return;
                        }

                        if(apii.isPici(tag,currentItem)){
                            getItemPiciInfo();
                            return;
                        }

                        if(apii.isWeiyima(tag,currentItem)){
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity,
                                    tag, currentItem,
                                    XJsonUtils.obj2String(currentItem.barcodeList),
                                    currentItem.userRequireQtyInSuit), 123);
                            return;
                        }

                        // Adding one is allowed only while the suit total stays within the limit.
                        if(isSelectCountAddOk(1)){
                            currentItem.quantity = XNumberUtils.add(currentItem.quantity, 1);
                            saveChangeCount(currentItem);
                        }else{
                            toast("超出可选数量.");
                        }
                        break;
                    case R.id.tv_count://改数量
                        if(userRequireQtyInSuit>0
                                && !apii.isWeiyima(tag,currentItem)
                                && !apii.isPici(tag,currentItem)){
                            toast("必选不可修改数量");
                            return;
                        }
                        if(apii.isBom_Guding(tag,currentItem)){ // 固定bom商品
                            getBomItems("");
                            return;
                        }

                        if(apii.isPici(tag,currentItem)){
                            getItemPiciInfo();
                            return;
                        }

                        if(apii.isWeiyima(tag,currentItem)){
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity,
                                    tag, currentItem,
                                    XJsonUtils.obj2String(currentItem.barcodeList),
                                    currentItem.userRequireQtyInSuit), 123);

                            return;
                        }

                        // Typed quantities return on request 555, where they are checked as an
                        // absolute value.
                        api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555,
                                android.R.anim.fade_in, android.R.anim.fade_out, "下单收银"+"", currentItem.quantity, -1);

                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    private void getBomItems(String singCount) {
        // A good for which isBom_Guding holds is refused if it has no parts.
        if (currentItem.bomProductSet == null
                || currentItem.bomProductSet.size() == 0) {
            toast("bom商品明细为空.");
            return;
        }

        boolean isBatchOrUniqueCode = false;
        // A single part with batch or unique code is enough to send the whole good to the parts
        // editor.
        for (Bean_DataLine_SearchGood2 b : currentItem.bomProductSet) {
            if (apii.isPici(tag,b) || apii.isWeiyima(tag,b)) {
                isBatchOrUniqueCode = true;
                break;
            }
        }

        // If no part uses batch or unique code, the sign decides: "-" decrements, "+" increments,
        // and any other value opens the typed-count screen. The empty string sent by the count
        // button is one such value.
        if (isBatchOrUniqueCode) {
            //bom明细启用了唯一码/批次管理,跳转编辑bom明细
            currentItem.userBomItemList = currentItem.bomProductSet;
            // The editor starts from the full part list. Its result on request 668 replaces both
            // lists.
            api.startActivityForResultSerializable(activity, BomItemsActivity.class, 668,
                    tag, null, null, XJsonUtils.obj2String(currentItem), null);

        } else {
            //bom明细未启用唯一码/批次管理
            if ("-".equalsIgnoreCase(singCount)) {
                if (currentItem.quantity > 1) {
                    currentItem.quantity = XNumberUtils.sub(currentItem.quantity, 1);
                } else if (currentItem.quantity > 0) {
                    currentItem.quantity = 0;
                } else {
                    return;
                }
                saveChangeCount(currentItem);
            } else if ("+".equalsIgnoreCase(singCount)) {
                if (isSelectCountAddOk(1)) {
                    currentItem.quantity = XNumberUtils.add(currentItem.quantity, 1);
                    saveChangeCount(currentItem);
                } else{
                    toast("超出可选数量.");
                }
            } else { // 键入数量
                api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class,
                        555, android.R.anim.fade_in, android.R.anim.fade_out, "下单收银" + "",
                        currentItem.quantity, -1);
            }
        }
    }

    // 获取批次信息
    private void getItemPiciInfo() {
        // Gives the batch editor an empty list rather than null. Its result returns on request
        // 822.
        if(currentItem.batchList == null) currentItem.batchList = new ArrayList<>();
        api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822,
                tag, null, null, XJsonUtils.obj2String(currentItem), null);
    }

    // 同步到已选列表：数量为0则移除，已选则更新数量、唯一码、批次，否则加入
    private void saveChangeCount(Bean_DataLine_SearchGood2 item) {
        // Matching uses equals, so a loaded row finds its entry even when it is a different
        // object.
        boolean isFind = false;
        for(Bean_DataLine_SearchGood2 select : selectItems){
            if(select.equals(item)){
                isFind = true;
                if(item.quantity == 0) {
                    // remove also matches by equals and drops the first equal entry. Returning at
                    // once keeps the for-each loop from continuing over the changed list.
                    selectItems.remove(item);
                    adapter.notifyDataSetChanged();
                    return;
                }

                // An existing entry is updated in place rather than replaced, so the object held
                // in selectItems stays the same.
                select.quantity = item.quantity;
                select.uniqueCodeSet = item.uniqueCodeSet;
                select.barcodeList = item.barcodeList;
                select.batchList = item.batchList;

                break;
            }
        }
        // A new good is added only with a non-zero quantity. An unselected good set to 0 is never
        // added.
        if(!isFind && item.quantity !=0)
            selectItems.add(item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editors change nothing.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 555:// 键入数量
                // A missing extra reads as 0. That value passes the check and removes the row from
                // the selection through saveChangeCount.
                double inputCount = data.getDoubleExtra("0", 0);
                //- 改currentItem ------
                if(isSelectCountAddOk(currentItem,inputCount)){
                    currentItem.quantity = inputCount;
                    saveChangeCount(currentItem);
                }else{
                    toast("超出可选数量.");
                }
                break;

            case 668:// 编辑【bom单品】item完成
                Bean_DataLine_SearchGood2 bom_O = XJsonUtils.json2Obj(data.getStringExtra("0"), Bean_DataLine_SearchGood2.class);
                // A result that cannot be parsed is ignored.
                if (bom_O == null) return;
                // The BOM editor's userSelectQuantity is taken as the new absolute quantity.
                if(isSelectCountAddOk(currentItem,bom_O.userSelectQuantity)){
                    //- 更新bom明细及数量
                    currentItem.userBomItemList = bom_O.userBomItemList;
                    currentItem.bomProductSet = bom_O.userBomItemList;
                    currentItem.quantity = bom_O.userSelectQuantity;

                    saveChangeCount(currentItem);
                }else{
                    toast("超出可选数量.");
                }
                break;
            case 822: //设置完批次信息返回
                //- 保存批次信息
                List<BeanPdaPici> batchList_Remote = XJsonUtils.jsonToListX(data.getStringExtra("0"),
                        BeanPdaPici.class);

                // 设置所有批次数量
                double allNum = 0;
                // Each batch's chosen amount becomes its stored quantity, and their sum becomes
                // the good's quantity. For example, batches of 2 and 1.5 give 3.5.
                for (BeanPdaPici p : batchList_Remote) {
                    p.quantity = p.userSelectQuantity;
                    allNum = XNumberUtils.add(allNum, p.userSelectQuantity);
                }

                //- 改currentItem ------
                if(isSelectCountAddOk(currentItem,allNum)){
                    currentItem.quantity = allNum;
                    currentItem.batchList = batchList_Remote;

                    saveChangeCount(currentItem);
                }else{
                    toast("超出可选数量.");
                }
                break;
            case 123: //唯一码 返回
                List<Bean_Items_detail_uniqueCode> uniqueCodeList = XJsonUtils.jsonToListX(data.getStringExtra("0"),
                        Bean_Items_detail_uniqueCode.class);
                List<String> list0 = new ArrayList<>();
                // Each returned code counts as one piece, so three codes give quantity 3.
                // uniqueCodeSet keeps the codes, and barcodeList keeps the full records.
                for (Bean_Items_detail_uniqueCode u : uniqueCodeList) {
                    list0.add(u.barcode);
                }
                if(isSelectCountAddOk(currentItem, list0.size())){
                    currentItem.quantity =  list0.size();
                    currentItem.uniqueCodeSet = list0;
                    currentItem.barcodeList = uniqueCodeList;

                    saveChangeCount(currentItem);
                }else {
                    toast("超出可选数量.");
                }
                break;
        }
    }

}
