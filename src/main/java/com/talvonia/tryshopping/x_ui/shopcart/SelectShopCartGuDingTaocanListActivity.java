/*
 * Lets the user set how many copies of a fixed bundle to take and, for each component product,
 * pick batches or unique codes, then submits the choice for the cart. setView reads store flags
 * and intent extras in one of two modes: a bundle opened by spec/project/plan ids, or an existing
 * cart line passed as a serialized object. It then builds the header, footer and submit bar.
 * update loads the component list and merges earlier choices from the cart line. Row clicks open a
 * batch editor (822) or a unique-code editor (123), and the footer count opens a count editor
 * (555). onActivityResult writes each result into currentItem or packageQty, and submit checks
 * every managed product's total against packageQty times its per-bundle quantity before posting.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_gudingTaocanList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ProductList_bomItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_bomItemList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_CartItems;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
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
 * 固定套装：选择套装商品的份数、批次或唯一码
 */
public class SelectShopCartGuDingTaocanListActivity extends XBaseRecyclerViewActivity {

    String whsId;
    Bean_CartItems cartItem;//传入的购物车对象
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Row last clicked in the list; the 123 and 822 result handlers write into it, so onItemClick
     * must assign it before either editor is launched.
     */
    Bean_DataLine_SearchGood2 currentItem;

    /**
     * Set on each successful load from whether the response headers contain an "invQty" key;
     * nothing else in this class reads it.
     */
    boolean isHasInvQtyKey;
    boolean isCangkuEnableUniqueCode;
    boolean isCangkuEnablePici;

    private String projectId;
    private String planId;
    private String itemKey;
    private String specId;
    /**
     * Copies of the bundle being ordered; every row's required quantity is its per-bundle quantity
     * times this value, so each place that changes it also recomputes userRequireQtyInSuit.
     */
    private double packageQty;//套餐的份数

    TextView tv_taocanCount;
    TextView tv_taocanTotalmoney;
    TextView tv_sptypeName;
    TextView tv_planTitle;
    TextView tv_TaoZhuangPrice;
    TextView tv_lisheng;
    ImageView iv_choose;
    /**
     * Header checkbox state; when false, submit sends a null product list and skips the batch and
     * unique-code checks.
     */
    boolean isSelect = true;

    @Override
    public int initTheme() {
        return R.style.x_AppTheme_background_f8f8f8;
    }

    /**
     * Passed to the batch and unique-code tests and to both editors as the calling context, so it
     * must stay the same value across all of them.
     */
    String tag = "TAG_Add_New_XiaDan_XiaoShou";
    private String placeType;

    @Override
    public void setView() {
        setXTitleBar_CenterText("固定套装");

        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");

        //关联固定套装：不使用购物车条目，参数单独传入
        placeType = getIntent().getStringExtra("0");
        // A missing extra becomes "" so the equals test below cannot throw on null.
        placeType = TextUtils.isEmpty(placeType) ? "" : placeType;
        // Relation mode has no cart line: cartItem and itemKey stay null and the bundle is always
        // one copy. Later code tests cartItem for null to tell the two modes apart.
        if (placeType.equals("relationFixedPackage")) {
            packageQty = 1;//写死1
            specId = getIntent().getStringExtra("1");
            projectId = getIntent().getStringExtra("2");
            planId = getIntent().getStringExtra("3");
        } else {
            //从购物车条目进入，正常传入参数
            cartItem = (Bean_CartItems) getIntent().getSerializableExtra("1");
            L.sdk("-----json cartItem=" + XJsonUtils.obj2String(cartItem));
            packageQty = cartItem.quantity;
            itemKey = cartItem.itemKey;
        }
        //顶部

        View topbar = api.getView(activity, R.layout.c_topbar_select_guding_taocan);
        tv_sptypeName = topbar.findViewById(R.id.tv_sptypeName);
        tv_planTitle = topbar.findViewById(R.id.tv_planTitle);
        tv_TaoZhuangPrice = topbar.findViewById(R.id.tv_TaoZhuangPrice);
        tv_lisheng = topbar.findViewById(R.id.tv_lisheng);
        iv_choose = topbar.findViewById(R.id.iv_choose);
        iv_choose.setOnClickListener(this);
        // The header stays hidden or shown by update, depending on whether any component rows came
        // back.
        layout_topbar.addView(topbar);

        //底部
        View bottomView = api.getView(activity, R.layout.common_bottombar);
        View tv_submit = bottomView.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        layout_bottombar.addView(bottomView);
        //list的footer
        View v1 = api.getView(activity, R.layout.c_taocan_select_count);
        v1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_taocanTotalmoney = v1.findViewById(R.id.tv_taocanTotalmoney);
        tv_taocanCount = v1.findViewById(R.id.tv_taocanCount);
        tv_taocanCount.setOnClickListener(this);

        View iv_taocanDel = v1.findViewById(R.id.iv_taocanDel);
        iv_taocanDel.setOnClickListener(this);
        View iv_taocanAdd = v1.findViewById(R.id.iv_taocanAdd);
        iv_taocanAdd.setOnClickListener(this);
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addFootView(v1);

        recyclerview.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    private void uiSelect() {
        if (isSelect)
            iv_choose.setImageResource(R.mipmap.select_xuanzhong_5);
        else
            iv_choose.setImageResource(R.mipmap.select_weixuanzhong_5);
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
    public void update() {
        // In relation mode itemKey is null; in cart mode specId, projectId and planId are null.
        // Both modes go through this same request.
        apii.get_GWC_gudingTaocanList(activity, itemKey, specId, projectId, planId, new XResponseListener2<Response_get_gwc_bomItemList>() {
            @Override
            public void succeed(Response_get_gwc_bomItemList e, Map<String, String> h) {
                setSwipeRefreshLayoutIsRefreshing(false);
                isHasInvQtyKey = apii.isHasKeyFromResponseHeader(h, "invQty");

                // Cleared before refilling, so a pull-to-refresh replaces the rows instead of
                // appending a second copy.
                list.clear();
                if (e.data != null) {
                    Bean_Data_gudingTaocanList data = e.data;
                    List<Bean_DataLine_SearchGood2> itemProducts = data.itemProducts;
                    if (itemProducts != null) {
                        // Only a cart line can carry earlier choices; relation mode always takes
                        // the plain branch below.
                        List<Bean_DataLine_SearchGood2> productSet = cartItem == null ? null : cartItem.productSet;//判断用户是否已经选中过数量和批次的
                        if (productSet != null) {
                            for (Bean_DataLine_SearchGood2 itemProduct : itemProducts) {
                                //找套餐明细商品中，查看当前用户是否已经选中选中的套餐搭配了
                                for (Bean_DataLine_SearchGood2 gift : productSet) {
                                    // Matching uses Bean_DataLine_SearchGood2.equals. The first
                                    // match supplies the saved quantity, codes and batches, and
                                    // the break stops the search at that match.
                                    if (itemProduct.equals(gift)) {
                                        //找到了同一个商品，那么获取用户输入的数量和批次相关信息即可
                                        itemProduct.userSelectQuantity = gift.quantity;
                                        itemProduct.uniqueCodeSet = gift.uniqueCodeSet;
                                        itemProduct.batchList = gift.batchList;
                                        if (itemProduct.batchList != null) {
                                            for (BeanPdaPici beanPdaPici : itemProduct.batchList) {
                                                // The row count and the batch editor read
                                                // userSelectQuantity, so the saved batch quantity is
                                                // copied into it. Without this, reopened batches
                                                // would show zero.
                                                beanPdaPici.userSelectQuantity = beanPdaPici.quantity;
                                            }
                                        }
                                        break;//找到此套餐对应商品
                                    }
                                }
                                // Each fetched product is added whether or not a saved choice
                                // matched, so the list always mirrors the server's components.
                                list.add(itemProduct);//添加套餐商品list
                            }
                        } else {
                            //没有任何选中的套餐
                            list.addAll(itemProducts);
                        }
                    }

                    if (list.size() != 0) {
                        //有数据的时候才显示顶部
                        layout_topbar.setVisibility(View.VISIBLE);
                        // A reload resets the header checkbox to selected, even if the user had
                        // cleared it.
                        isSelect = true;
                        uiSelect();
                        tv_planTitle.setText(data.planTitle);
                    } else {
                        layout_topbar.setVisibility(View.GONE);
                    }

                    // For cart lines whose type is not 1, the count is forced to 1 and the line's
                    // price is overwritten with the bundle price, so a type-1 line keeps its own
                    // count and price.
                    if (cartItem != null && cartItem.shopCartItemType != 1) {
                        packageQty = 1;//非类型1时，套餐的份数固定为1
                        cartItem.packageUnitPrice = data.suitPrice;//套餐的总价就是套餐商品的总价格
                    }
                    tv_taocanCount.setText(XNumberUtils.formatDoubleX(packageQty));

                    // Shows the bundle price in relation mode and the cart line's unit price in
                    // cart mode. It is not multiplied by packageQty, and the count buttons do not
                    // update it.
                    tv_taocanTotalmoney.setText("¥" + XNumberUtils.formatDouble(2, cartItem == null ? data.suitPrice : cartItem.packageUnitPrice));
                    tv_TaoZhuangPrice.setText("¥" + XNumberUtils.formatDouble(2, data.suitPrice));
                    tv_lisheng.setText("¥" + XNumberUtils.formatDoubleX(data.discouAmount));


                    for (Bean_DataLine_SearchGood2 good : list) {
                        // Per-row requirement, e.g. a component with quantity 2 in a bundle
                        // ordered 3 times needs 6.
                        good.userRequireQtyInSuit = good.quantity * packageQty;
                    }
                }
                // Runs even when data is null, so the cleared list is redrawn as empty.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String msg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Hides the header on failure, so no stale title or price stays visible.
                layout_topbar.setVisibility(View.GONE);
                toast(msg);
            }
        });
    }

    private void getItemPiciInfo() {
        // An empty list is made first, so the editor always receives a list for this product and
        // not null.
        if (currentItem.batchList == null) {
            currentItem.batchList = new ArrayList<>();
        }
        // Sends currentItem as JSON with request code 822; the edited batches come back in
        // onActivityResult.
        api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(currentItem), null);
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The three ids make the minus, count and plus views in each row report to onItemClick
        // instead of only the whole row.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_shopcart_select_gift_or_hg, new int[]{R.id.iv_del, R.id.tv_count, R.id.iv_add}, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {

                Bean_DataLine_SearchGood2 bean = list.get(position);
                XGlideUtils.loadImage(activity, bean.headImage, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);

                String skuBarcode = bean.skuBarcode;
                // A barcode such as 690123 is shown as "[690123]" after the name; an empty barcode
                // adds nothing.
                skuBarcode = TextUtils.isEmpty(skuBarcode) ? "" : ("[" + skuBarcode + "]");
                tv_name.setText(bean.itemName + skuBarcode);
                holder.setTextView(R.id.tv_spec, bean.specName);

                // For batch products the shown count is the sum of userSelectQuantity over the
                // batches, e.g. 2 and 1.5 show 3.5.
                if (apii.isPici(tag, bean)) {
                    //有批次的商品，数据从bean.batchList的数量累积
                    holder.setVisibility(R.id.ll_add_and_del, View.VISIBLE);
                    double count = 0;
                    if (bean.batchList != null) {
                        for (BeanPdaPici p : bean.batchList) {
                            count = XNumberUtils.add(count, p.userSelectQuantity);
                        }
                    }
                    holder.setTextView(R.id.tv_count, "" + XNumberUtils.formatDoubleX(count));
                } else if (apii.isWeiyima(tag, bean)) {
                    //有唯一码的商品，数据直接从bean.uniqueCodeSet取数量
                    holder.setVisibility(R.id.ll_add_and_del, View.VISIBLE);
                    // For unique-code products the shown count is the number of codes picked; no
                    // list means 0.
                    List<String> uniqueCodeSet = bean.uniqueCodeSet;
                    int count = 0;
                    if (uniqueCodeSet != null) {
                        count = uniqueCodeSet.size();
                    }
                    holder.setTextView(R.id.tv_count, count + "");
                } else {
                    //无
                    holder.setVisibility(R.id.ll_add_and_del, View.GONE);
                }
                // Plain string concatenation of the double, so a requirement of 6 reads "6.0件/套".
                holder.setVisibility(R.id.tv_taozhaung_quantity, View.VISIBLE);
                holder.setTextView(R.id.tv_taozhaung_quantity, bean.userRequireQtyInSuit + "件/套");
                holder.setTextView(R.id.tv_price, "¥" + XNumberUtils.formatDouble(2, bean.dealUnitPrice) + "/" + bean.unit);
            }


            @Override
            public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {
                // Assigned before the id switch, so even a click on another part of the row
                // changes which item later results are written into.
                currentItem = list.get(position);
                L.sdk("-----currentItem.userRequireQtyInSuit=" + currentItem.userRequireQtyInSuit);
                switch (itemView.getId()) {
                    case R.id.iv_add:
                    case R.id.iv_del:
                    case R.id.tv_count:
                        // Batch handling is tested before unique codes, so a product that matches
                        // both always opens the batch editor. The unique-code editor gets the
                        // scanned code objects and the required quantity, and its result returns
                        // under code 123.
                        if (apii.isPici(tag, currentItem)) {
                            //有批次的商品，编辑批次
                            getItemPiciInfo();
                        } else if (apii.isWeiyima(tag, currentItem)) {
                            //有唯一码的商品，编辑唯一码
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem, XJsonUtils.obj2String(currentItem.barcodeList), currentItem.userRequireQtyInSuit), 123);
                        } else {
                            //无特殊管理
                        }
                        break;
                }
            }


            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                // With no rows the submit does nothing and the screen stays open.
                if (list.size() != 0) {
                    List<Bean_ProductList_bomItem> productList = null;
                    if (isSelect) {
                        productList = new ArrayList<>();
                        for (Bean_DataLine_SearchGood2 model : list) {
                            Bean_ProductList_bomItem bean = new Bean_ProductList_bomItem();
                            bean.specId = model.specId;
                            bean.uniqueCodeSet = model.uniqueCodeSet;
                            bean.barcodeList = model.barcodeList;
                            bean.batchList = model.batchList;
                            if (bean.batchList != null) {
                                for (BeanPdaPici beanPdaPici : bean.batchList) {
                                    // bean.batchList is the same list as model.batchList, so this
                                    // overwrites each batch's quantity on the row itself with the
                                    // user's amount. It happens before the check below, so a
                                    // failed check returns with the quantities already rewritten.
                                    beanPdaPici.quantity = beanPdaPici.userSelectQuantity;
                                }
                            }
                            productList.add(bean);
                            double count;
                            if (apii.isPici(tag, model)) {
                                count = 0;
                                if (model.batchList != null) {
                                    for (BeanPdaPici p : model.batchList) {
                                        count = XNumberUtils.add(count, p.userSelectQuantity);
                                    }
                                }
                                // Exact double comparison, e.g. 2 bundles of a product needing 3
                                // per bundle require batch quantities summing to 6; any difference
                                // stops the submit at the first mismatched row.
                                if (packageQty * model.quantity != (model.batchList == null ? 0 : count)) {
                                    toast("当前套餐存在批次管理的商品,批次的总数量与当前套餐数量不一致");
                                    return;
                                }
                            } else if (apii.isWeiyima(tag, model)) {
                                // A missing code list counts as 0, e.g. 2 bundles of a
                                // one-per-bundle product need exactly 2 codes.
                                int c = model.uniqueCodeSet == null ? 0 : model.uniqueCodeSet.size();
                                if (packageQty * model.quantity != c) {
                                    toast("当前套餐存在唯一码管理的商品,唯一码的数量与当前套餐数量不一致");
                                    return;
                                }
                            }

                        }
                    }

                    showLoad();
                    // Posts packageQty and the list built above (null when unselected); in
                    // relation mode itemKey is null here.
                    apii.select_GWC_gudingTaocan(activity, itemKey, packageQty, productList, new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam e, Map<String, String> header) {
                            hideLoad();
                            //通知刷新购物车
                            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_shopcart_newApi);
                            finish();
                        }

                        @Override
                        public void failed(String code, String msg) {
                            hideLoad();
                            toast(msg);
                        }
                    });
                }
                break;
            case R.id.iv_choose:
                if (isSelect)
                    isSelect = false;
                else
                    isSelect = true;
                uiSelect();
                break;
            case R.id.tv_taocanCount:
                // Opens the count editor with the current packageQty; its value returns under
                // request code 555.
                api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555, android.R.anim.fade_in, android.R.anim.fade_out, "下单收银", packageQty, -1);
                break;
            case R.id.iv_taocanDel://当套装数量<=1时，不要再减少
                // The check uses the value before subtracting, so 2 goes to 1 and then stops. A
                // fractional count such as 1.5 from the count editor drops to 0.5.
                if (packageQty > 1) {
                    packageQty = XNumberUtils.sub(packageQty, 1);
                    tv_taocanCount.setText(XNumberUtils.formatDoubleX(packageQty));
                    for (Bean_DataLine_SearchGood2 good : list) {
                        good.userRequireQtyInSuit = good.quantity * packageQty;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    toast("套装数量不能少于1.");
                }
                break;
            case R.id.iv_taocanAdd:
                // No upper limit; each press adds one whole bundle and rescales every row's
                // requirement.
                packageQty = XNumberUtils.add(packageQty, 1);
                tv_taocanCount.setText(XNumberUtils.formatDoubleX(packageQty));
                for (Bean_DataLine_SearchGood2 good : list) {
                    good.userRequireQtyInSuit = good.quantity * packageQty;
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves every row and the count unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 123://为了l_item的添加和减少按钮，设置当前条目的唯一码列表
                // Extra "0" holds the chosen code objects as JSON. Their barcode strings become
                // uniqueCodeSet, which is counted and submitted. The objects themselves are kept
                // in barcodeList so the editor can show them when reopened.
                List<Bean_Items_detail_uniqueCode> temp = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
                List<String> barcodeList = new ArrayList<>();
                for (Bean_Items_detail_uniqueCode uniqueCode : temp) {
                    barcodeList.add(uniqueCode.barcode);
                }
                currentItem.uniqueCodeSet = barcodeList;//当前被操作的对象（当前绑定的唯一码列表）
                currentItem.barcodeList = temp;//当前被操作的对象（渲染已扫描的唯一码所需要的对象列表）
                adapter.notifyDataSetChanged();
                break;
            case 555:
                double changeCount = data.getDoubleExtra("0", 0);
                // Values below 1 are refused, which includes the default 0 when the extra is
                // missing; decimals such as 1.5 are accepted.
                if (changeCount >= 1) {
                    packageQty = changeCount;
                    tv_taocanCount.setText(XNumberUtils.formatDoubleX(packageQty));
                    for (Bean_DataLine_SearchGood2 good : list) {
                        good.userRequireQtyInSuit = good.quantity * packageQty;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    toast("套装数量不能少于1.");
                }
                break;
            case 822:
                double allCount = 0;
                List<BeanPdaPici> selectPicis = XJsonUtils.jsonToListX(data.getStringExtra("0"), BeanPdaPici.class);
                for (BeanPdaPici p : selectPicis) {
                    allCount = XNumberUtils.add(allCount, p.userSelectQuantity);
                }
                // The returned list replaces the row's batches outright; the row's count is
                // recomputed from userSelectQuantity when it is redrawn.
                currentItem.batchList = selectPicis;
                adapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        // Empty because each clickable view gets its listener directly in setView.
        return new int[0];
    }

}
