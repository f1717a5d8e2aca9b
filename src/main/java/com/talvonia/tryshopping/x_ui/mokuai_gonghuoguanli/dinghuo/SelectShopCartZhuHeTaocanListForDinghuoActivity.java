/*
 * Lets the user fill in a combo-package cart line for an order: it loads the package's groups
 * (boms) for the passed cart item, lists each group with its required and selected counts and its
 * chosen products, and submits the choices back to the cart. Child screens return through
 * onActivityResult by request code: 200 for a group's product choices, 123 for unique codes, 555
 * for the package count and 400 for the package price. Before launching 200 or 123 a click handler
 * stores the target row in currentTypeItem or currentItem, and the result writes into that same
 * object. The package count drives every group's userQuantity and, through updateItemQuantity, the
 * quantities of fixed must-select products. Submit checks the selections, sends the count, price
 * and product list, then broadcasts a cart refresh and closes.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.common.CustomKeyBoard2Activity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_CartItems_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_zhuhe_chuxiao;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_PackageBoms_zhuhe_chuxiao;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ProductList_zhuheItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_zhuhe_mitemBom_bomItem_info;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_zhuhe_cuxiao;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 组合套餐，用于选购商品
 */
public class SelectShopCartZhuHeTaocanListForDinghuoActivity extends XBaseRecyclerViewActivity {
    /**
     * Read from intent extra "0"; its totalUnitQuantity and packageUnitPrice are changed in place
     * by this screen and sent as they stand on submit.
     */
    Bean_CartItems_dinghuo cartItem;//购物车下单采购的商品
    /**
     * Group row whose product picker was opened last; the request-200 result replaces its selected
     * products.
     */
    Bean_PackageBoms_zhuhe_chuxiao currentTypeItem;
    /**
     * Product row whose unique-code screen was opened last; the request-123 result writes its
     * codes here.
     */
    Bean_DataLine_SearchGood2 currentItem;

    TextView tv_tag_taozhuang, tv_taozhuangDescribe,tv_TaoZhuangPrice, tv_taocanTotalmoney, tv_taocanCount,tv_lisheng;
    ImageView iv_edit;

    /**
     * True when the load response headers carry the invQty key.
     */
    boolean isHasInvQtyKey;
    /** 存在不可控数量的套餐，N */
    boolean isHasNoControlQty;
    /**
     * Adapter backing list; it is cleared and refilled rather than replaced, so the adapter built
     * from it keeps seeing the current groups.
     */
    List<Bean_PackageBoms_zhuhe_chuxiao> list = new ArrayList<>();

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids go through this hook; setView attaches this activity as click listener to each
        // view directly.
        return new int[0];
    }

    @Override
    public void setView() {
        // update and submit both dereference cartItem, so the caller must pass it as extra "0".
        cartItem = (Bean_CartItems_dinghuo) this.getIntent().getSerializableExtra("0");

        setXTitleBar_CenterText("组合套餐");
        setSwipeRefreshLayoutEnable(false);
        //2 topbar
        View topbar = api.getView(activity,R.layout.c_zhuhetaozhuang_topbar);
        tv_tag_taozhuang = (TextView) topbar.findViewById(R.id.tv_tag_taozhuang);
        tv_taozhuangDescribe = (TextView) topbar.findViewById(R.id.tv_taozhuangDescribe);
        tv_TaoZhuangPrice = (TextView) topbar.findViewById(R.id.tv_TaoZhuangPrice);
        tv_lisheng=(TextView)topbar.findViewById(R.id.tv_lisheng);
        layout_topbar.addView(topbar);
        // Kept hidden until a load returns data, and hidden again when a load fails.
        layout_topbar.setVisibility(View.GONE);

        //1 bottombar
        View bottombar = api.getView(activity,R.layout.common_bottombar);
        bottombar.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(bottombar);

        //选择套餐 的视图
        View head = api.getView(activity,R.layout.c_taocan_select_count);
        head.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // The package count, price and edit controls live in a footer added after the group rows,
        // so they scroll with the list.
        tv_taocanTotalmoney=(TextView)head.findViewById(R.id.tv_taocanTotalmoney);
        tv_taocanCount=(TextView)head.findViewById(R.id.tv_taocanCount);
        iv_edit=(ImageView) head.findViewById(R.id.iv_edit);
        tv_taocanCount.setOnClickListener(this);

        head.findViewById(R.id.iv_taocanDel).setOnClickListener(this);
        head.findViewById(R.id.iv_taocanAdd).setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addFootView(head);
    }

    @Override
    public void update() {

        showLoad();
        // Reset before each load so a flag from an earlier response cannot keep the package count
        // locked.
        isHasNoControlQty=false;//清空不可控套餐
        //获取购物车，查询组合套餐商品
        apii.get_GWC_zhuhe_chuxiao_dinghuo(activity, cartItem.itemKey, new XResponseListener2<Response_get_gwc_zhuhe_cuxiao>() {
            @Override
            public void succeed(Response_get_gwc_zhuhe_cuxiao response, Map<String, String> headParames) {
                hideLoad();
                // Stored from the response headers, not the body.
                isHasInvQtyKey = apii.isHasKeyFromResponseHeader(headParames,"invQty");
                Bean_Data_zhuhe_chuxiao data=response.data;

                // With null data the list, views and top bar keep whatever state they had.
                if (data != null) {
                    layout_topbar.setVisibility(View.VISIBLE);
                    tv_taozhuangDescribe.setText(data.planTitle);
                    tv_lisheng.setText("¥"+ XNumberUtils.formatDoubleX(data.discouAmount));
                    list.clear();
                    List<Bean_PackageBoms_zhuhe_chuxiao> list2 = data.packageBoms;
                    if (list2 != null) {
                        for (Bean_PackageBoms_zhuhe_chuxiao item : list2) {
                            // One uncontrolled group is enough to set the flag, which then blocks
                            // every package-count change in onClick.
                            if(item.isControlQty==0){//套餐不可用数量控制，选N/N
                                isHasNoControlQty=true;
                            }
                            list.add(item);
                        }
                    }
                    // The price edit icon is shown only when the server reports the suit price as
                    // modifiable.
                    if(data.isCanModifySuitPrice==0){
                        iv_edit.setVisibility(View.GONE);
                    }else{
                        iv_edit.setVisibility(View.VISIBLE);
                    }
                    // For a gift line the packageUnitPrice already on the cart item is kept; any
                    // other line takes the server's suit price.
                    if(cartItem.shopCartItemType==1){//赠品

                    }else{//商品
                        cartItem.packageUnitPrice= data.suitPrice;
                    }
                    tv_taocanCount.setText(XNumberUtils.formatDoubleX(cartItem.totalUnitQuantity));
                    tv_taocanTotalmoney.setText("¥"+ XNumberUtils.formatDouble(2,cartItem.packageUnitPrice));
                    tv_TaoZhuangPrice.setText("¥"+ XNumberUtils.formatDouble(2,data.suitPrice));


                    //xx 套餐商品的数量
                    for (Bean_PackageBoms_zhuhe_chuxiao bean:list) {
                        // Required count per group is its per-package quantity times the package
                        // count, e.g. quantity 2 and 3 packages give userQuantity 6.
                        bean.userQuantity=bean.quantity*cartItem.totalUnitQuantity;

                    }

                    // Refresh happens only on the data branch, after both the list and the
                    // quantities are filled in.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String error_code, String msg) {
                hideLoad();
                // The list keeps its previous contents; only the header area is hidden.
                layout_topbar.setVisibility(View.GONE);
                toast(msg);
            }
        });
    }



    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list
                , R.layout.d_listview_item_zhuhetaozhuang
                , null
                , null, new X1BaseListener() {

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {

                Bean_PackageBoms_zhuhe_chuxiao item = list.get(position);
                holder.setTextView(R.id.tv_taozhuang_name,item.bomName);
                // Uncontrolled groups show N instead of a number, since their quantity is not
                // enforced on submit.
                if(item.isControlQty==0){//套餐不可用数量控制，选N/N
                    holder.setTextView(R.id.tv_taozhaung_selectCount,"N");
                }else {
                    holder.setTextView(R.id.tv_taozhaung_selectCount, XNumberUtils.formatDoubleX(item.userQuantity));
                }

                // selTotalQuantity is the sum of the quantities of the products chosen in this
                // group, kept current by onActivityResult and updateItemQuantity.
                holder.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(item.selTotalQuantity));

                // The nested list is rebuilt on every bind, with a new adapter over the group's
                // current products.
                showZhuheItemList(item, holder);//已选择的商品列表

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Must be set before the launch because the request-200 result is written into
                // whichever group this holds.
                currentTypeItem = list.get(position);
                api.startActivityForResultSerializable(activity,SelectShopCartZhuheItemForDinghuoActivity.class,200,cartItem,currentTypeItem);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }



    /**
     * 底部已选择商品列表
     */
    private void showZhuheItemList(Bean_PackageBoms_zhuhe_chuxiao item, X1BaseViewHolder holder) {

        // A group with no chosen products hides its nested list and stops here.
        final List<Bean_DataLine_SearchGood2> items = item.shopCartItemProducts;
        if (items == null || items.size() == 0) {
            holder.setVisibility(R.id.listview_selectItem, View.GONE);
            return;
        }

        holder.setVisibility(R.id.listview_selectItem, View.VISIBLE);

        XFixHeightListView listview = (XFixHeightListView) holder.getItemView(R.id.listview_selectItem);
        listview.setDividerHeight(0);

        // Taps on the delete, count and add views of each product row are routed to onItemClick
        // below.
        X1Adapter_ListView adt = new X1Adapter_ListView(R.layout.d_listview_item_zhuhetaozhuang_item, items
                , new int[]{R.id.iv_del, R.id.tv_count, R.id.iv_add}
                , new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder2, View view, int position2) {

                // Stored so the request-123 result can attach the entered codes to this product.
                currentItem = items.get(position2);
                switch (view.getId()) {
                    case R.id.iv_add:
                    // All three views lead to the same action: opening unique-code entry for the
                    // product rather than changing its count.
                    case R.id.iv_del:
                    case R.id.tv_count:
                        //自定义序列号
                        List<String> uniqueCodeSet = currentItem.uniqueCodeSet;

                        // The product's current barcodeList goes along as JSON so codes already
                        // entered can be shown; the result comes back under request 123.
                        Intent intent = AddUniqueCodeActivity.createIntent(activity
                                ,"TAG_Add_New_XiaDan_XiaoShou"
                                , currentItem
                                , XJsonUtils.obj2String(currentItem.barcodeList)
                                ,-1.0);
                        startActivityForResult(intent, 123);
                        break;

                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder2, int position2) {
                Bean_DataLine_SearchGood2 shopCartItemProduct = items.get(position2);

                // Products inside a package show a plain quantity text in place of the count
                // selector.
                holder2.setVisibility(R.id.layout_count, View.GONE);//隐藏 选择数量的视图
                holder2.setVisibility(R.id.tv_taozhaung_quantity, View.VISIBLE);

                // When a spec quantity is set and its unit differs from the base unit, both are
                // shown, e.g. itemQuantity 2 box with quantity 24 pcs reads "2box  总数 24pcs".
                if (shopCartItemProduct.itemQuantity != 0 && !shopCartItemProduct.unit.equals(shopCartItemProduct.itemUnit)) {
                    //规格商品
                    //单位选择数量 = 规格选择数量
                    holder2.setTextView(R.id.tv_taozhaung_quantity, XNumberUtils.formatDoubleX(shopCartItemProduct.itemQuantity)
                            + shopCartItemProduct.itemUnit
                            + "  总数 " + XNumberUtils.formatDoubleX(shopCartItemProduct.quantity)
                            + shopCartItemProduct.unit);
                } else {
                    holder2.setTextView(R.id.tv_taozhaung_quantity, XNumberUtils.formatDoubleX(shopCartItemProduct.quantity)
                            + shopCartItemProduct.unit);
                }

                holder2.setTextView(R.id.tv_item_name,shopCartItemProduct.itemName);
                holder2.setTextView(R.id.tv_spec,shopCartItemProduct.specName);
                holder2.setTextView(R.id.tv_item_price, XNumberUtils.formatDouble(2,shopCartItemProduct.dealUnitPrice)+"/"+shopCartItemProduct.unit);
                // Uses plain string concatenation, so a double count prints in Java's form, e.g.
                // 2.0.
                holder2.setTextView(R.id.tv_item_count, shopCartItemProduct.quantity + "");
                XGlideUtils.loadImage(activity,shopCartItemProduct.headImage
                        , holder2.getImageView(R.id.iv_headImg)
                        ,R.mipmap.default_square,R.mipmap.default_square);

                // Package contents cannot be edited here; their counts follow the package count.
                holder2.setVisibility(R.id.ll_add_and_del, View.GONE);//套餐中的商品不能修改数量

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder2, View view, int position2) {

            }
        });
        listview.setAdapter(adt);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent datas) {
        super.onActivityResult(requestCode, resultCode, datas);
        // Only results confirmed with RESULT_OK are applied; any other result changes nothing.
        if(resultCode!=RESULT_OK){
            return;
        }

        if (requestCode == 200) {//已选择套餐商品
            //1 返回选中商品
            List<Bean_DataLine_SearchGood2> selectedItems = XJsonUtils.jsonToListX(datas.getStringExtra("0"), Bean_DataLine_SearchGood2.class);
            currentTypeItem.shopCartItemProducts = selectedItems;
            double selectItemNum=0;
            for (Bean_DataLine_SearchGood2 item:selectedItems) {
                selectItemNum+=item.quantity;
            }
            currentTypeItem.selTotalQuantity=selectItemNum;
            adapter.notifyDataSetChanged();

        } else if (requestCode == 123) {//录入唯一码
            // Each returned code's barcode goes into uniqueCodeSet while the full code objects go
            // into barcodeList; submit sends both.
            List<Bean_Items_detail_uniqueCode>  items=XJsonUtils.jsonToListX(datas.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);

            List<String> barcodeList=new ArrayList<>();
            for (Bean_Items_detail_uniqueCode code:items) {
                barcodeList.add(code.barcode);
            }
            currentItem.uniqueCodeSet=barcodeList;
            currentItem.barcodeList= items;
            adapter.notifyDataSetChanged();

       } else if(requestCode==555){//改变套餐数量
            // A missing extra reads as 0, which lands in the rejection branch below.
            double count=datas.getDoubleExtra("0",0);

           // Any count below 1 is refused and leaves the package count and group quantities
           // unchanged.
           if(count>=1) {
               cartItem.totalUnitQuantity=count;
               //xx 套餐数量
               tv_taocanCount.setText(XNumberUtils.formatDoubleX(cartItem.totalUnitQuantity));

               //xx 套餐商品的数量
               for (Bean_PackageBoms_zhuhe_chuxiao bean:list) {
                   // Same recompute as the plus and minus buttons: group requirement first, then
                   // fixed product quantities and group totals.
                   bean.userQuantity=bean.quantity*cartItem.totalUnitQuantity;
                   //调整套餐中商品数量，
                   updateItemQuantity(bean);
               }
               adapter.notifyDataSetChanged();

           }else{
               toast("套装数量不能少于1.");
           }

        }else if(requestCode==400){//更改套餐折扣价
           try {
               // The keyboard returns the price as text; if it cannot be parsed the error is
               // logged and the old price stays.
               double taocanPrice=Double.parseDouble(datas.getStringExtra("0"));
               cartItem.packageUnitPrice=taocanPrice;
               tv_taocanTotalmoney.setText("¥"+ XNumberUtils.formatDouble(2,cartItem.packageUnitPrice));

           }catch (Exception e){
               L.sdk(e);
           }
       }
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
             case R.id.iv_edit:
               // The keyboard result arrives as request 400, which sets packageUnitPrice.
               api.startActivityForResultSerializable(activity, CustomKeyBoard2Activity.class,400);
               break;
            case R.id.tv_taocanCount:
                // A package holding any uncontrolled group is fixed at one set, so count entry is
                // blocked.
                if(isHasNoControlQty){//存在不可控套餐，N/N
                    toast("任选N件的套餐只能选择1套");
                    return;
                }
                api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class,555
                        ,android.R.anim.fade_in,android.R.anim.fade_out,"下单收银",cartItem.totalUnitQuantity);
                break;

            case R.id.iv_taocanDel:
                if(isHasNoControlQty){//存在不可控套餐，N/N
                    toast("任选N件的套餐只能选择1套");
                    return;
                }

                // The count cannot go below 1: at 1 the tap is refused, at 2 it becomes 1.
                if(cartItem.totalUnitQuantity<=1){
                    toast("套装数量不能少于1.");
                    return;
                }
                cartItem.totalUnitQuantity=XNumberUtils.sub(cartItem.totalUnitQuantity,1);
                tv_taocanCount.setText(XNumberUtils.formatDoubleX(cartItem.totalUnitQuantity));

                //xx 套餐商品的数量
                for (Bean_PackageBoms_zhuhe_chuxiao bean:list) {
                    // Each group's requirement follows the new count, e.g. per-package quantity 2
                    // at 4 packages gives 8, and updateItemQuantity then rescales fixed products.
                    bean.userQuantity=bean.quantity*cartItem.totalUnitQuantity;
                    //调整套餐中商品数量，
                    updateItemQuantity(bean);
                }
                adapter.notifyDataSetChanged();
                break;

            case R.id.iv_taocanAdd:
                if(isHasNoControlQty){//存在不可控套餐，N/N
                    toast("任选N件的套餐只能选择1套");
                    return;
                }

                // No upper limit is checked when adding.
                cartItem.totalUnitQuantity=XNumberUtils.add(cartItem.totalUnitQuantity,1);
                tv_taocanCount.setText(XNumberUtils.formatDoubleX(cartItem.totalUnitQuantity));

                //xx 套餐商品的数量
                for (Bean_PackageBoms_zhuhe_chuxiao bean:list) {
                    bean.userQuantity=bean.quantity*cartItem.totalUnitQuantity;
                    //调整套餐中商品数量，
                    updateItemQuantity(bean);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_submit:

                //组合购物车参数
                List<Bean_ProductList_zhuheItem> items = new ArrayList<>();
                // Groups with no chosen products are skipped, so they are neither checked nor
                // sent.
                for (Bean_PackageBoms_zhuhe_chuxiao item : list) {
                    String bomId = item.bomId;
                    //套餐中已选择的商品规格
                    List<Bean_DataLine_SearchGood2> items2 = item.shopCartItemProducts;
                    if (items2 == null) {
                        continue;
                    }

                    //0 校验套餐数量是否和已选择商品 数量相等
                    //N/N  此控制条件也属于不可控，N/N
                    if (item.isControlQty!=0) {  //可用数量控制
                        // For quantity-controlled boms the selected quantities may not exceed
                        // userQuantity, though fewer are accepted. The running total keeps
                        // fractional quantities. Example: userQuantity 6 with selections of 4
                        // and 3 gives 7, so the submit is rejected.
                        double tempSize2 = 0;
                        for (Bean_DataLine_SearchGood2 good : items2) {
                            tempSize2 = tempSize2 + good.quantity;
                        }
                        if (tempSize2 > item.userQuantity) {
                            //套餐中已选择的商品数量
                            toast("选择的商品与当前套餐数量不一致");
                            return;
                        }
                    }
                    //校验 唯一码商品,已选择商品数量 》= 套餐要求 (购买的套装数量* 必选数量)

                    //已选择商品中 有  giftMustQty>0 && isUniqueCode ==1 ,校验是否购买了足够数量 (购买的套装数量* 必选数量)
                    for(Bean_DataLine_SearchGood2 good: items2){
                        // For must-select unique-code products the quantity must equal giftMustQty
                        // times the package count exactly, e.g. giftMustQty 2 at 3 packages needs
                        // 6: 5 is refused as too few and 7 as too many.
                        if(good.giftMustQty>0&&good.isUniqueCode==1){
                            if(good.quantity< good.giftMustQty*cartItem.totalUnitQuantity ){
                                toast(good.itemName+"商品必选"+(good.giftMustQty*cartItem.totalUnitQuantity)+"件，请录入"+(good.giftMustQty*cartItem.totalUnitQuantity)+"个唯一码");
                                return;
                            }else if(good.quantity>(good.giftMustQty*cartItem.totalUnitQuantity)){
                                toast("当前录入唯一码数已超出必选数量");
                                return;
                            }
                        }
                    }

                    //组织参数
                    for (Bean_DataLine_SearchGood2 good : items2) {
                        // One entry per chosen product, tagged with its group's bomId, carrying
                        // the spec, quantity and both code lists.
                        Bean_ProductList_zhuheItem zheng = new Bean_ProductList_zhuheItem();
                        zheng.bomId = bomId;
                        zheng.specId = good.specId;
                        zheng.quantity = good.quantity;//规格商品选择数量
                        zheng.uniqueCodeSet=good.uniqueCodeSet;
                        zheng.barcodeList=good.barcodeList;
                        items.add(zheng);
                    }
                }
                // Reaching here means every group passed its checks; the first failure shows a
                // toast and returns without sending anything.
                showLoad();
                // Sends the package count and price taken from cartItem along with the product
                // list, keyed by the cart item's itemKey.
                apii.select_GWC_zhuheItem_dinghuo(activity, cartItem.itemKey,cartItem.totalUnitQuantity,cartItem.packageUnitPrice, items, new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> headParames) {
                        hideLoad();
                        // On success the cart screen is told to refresh through the broadcast
                        // before this screen closes; on failure the screen stays open with its
                        // edits.
                        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_DingHuo_Shoppingcart);
                        finish();
                    }

                    @Override
                    public void failed(String error_code, String msg) {hideLoad();
                        toast(msg);
                    }
                });

                break;
        }
    }

    //调整套餐中商品数量，套装数量改变，其商品选择数量随之改变
    private void updateItemQuantity(Bean_PackageBoms_zhuhe_chuxiao bean) {
        // Nothing to do when the group defines no items or nothing has been chosen;
        // selTotalQuantity then keeps its old value.
        if (bean.mitemBom == null || bean.mitemBom.bomItems == null || bean.mitemBom.bomItems.size() == 0) {
            return;
        }
        if (bean.shopCartItemProducts == null || bean.shopCartItemProducts.size() == 0) {
            return;
        }
        double userQuantity = 0;
        for (Bean_DataLine_SearchGood2 shopCartItemProduct : bean.shopCartItemProducts) {
            for (Bean_zhuhe_mitemBom_bomItem_info bomItem : bean.mitemBom.bomItems) {
                // Only products whose spec matches an item marked giftMustSel 1 are rescaled to
                // count times giftMustQty, e.g. giftMustQty 2 at 3 packages gives 6; the first
                // match wins.
                if (bomItem.specId.equals(shopCartItemProduct.specId) && bomItem.giftMustSel==1) {//固定数量时需要调整
                    //应该选数量=基配配置数量 * 下单数量
                    shopCartItemProduct.quantity =cartItem.totalUnitQuantity*bomItem.giftMustQty;
                    break;
                }
            }
            // Every chosen product is summed, rescaled or not, e.g. a fixed 6 and a free choice of
            // 1 give 7.
            userQuantity+=shopCartItemProduct.quantity;
        }
        // Here selTotalQuantity is the sum of chosen quantities, not the required userQuantity, so
        // the two can differ until the user re-selects.
        bean.selTotalQuantity=userQuantity;
    }



    @Override
    public int initTheme() {return R.style.x_AppTheme_background_f8f8f8;}

    /**
     * List rows are drawn without dividers: zero height and no divider color.
     */
    @Override
    public int getRecyclerViewDividerHeight() {return 0;}
    @Override
    public String getRecyclerViewDividerColor() {return null;}

}
