/*
 * Shows a shopping cart's fixed suits loaded from the server, lets the user pick at most one suit,
 * and collects unique codes for that suit's products before submitting them. The cart id comes
 * from the host activity's intent in setView, and update fetches the suits into the shared list
 * that the adapter draws. Each suit row holds a nested product list whose taps open a code-entry
 * screen under request code 301; its answer is written back in onActivityResult to the product
 * tapped last. Submitting turns the chosen suit's products into request beans and sends them with
 * ShopcartAddGiftTask, which closes the host activity on success. The fields planId,
 * currentSelectItem, currentSelectPosition and limitSelectCount carry state between these
 * callbacks.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order.taozhuang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.shopcart.RequestSuitBean;
import com.talvonia.tryshopping.entity.model.shopcart.ShopCartSuitsItemBean;
import com.talvonia.tryshopping.entity.model.shopcart.SuitProductItems;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.shopcart.ShopCartAddGiftRequest;
import com.talvonia.tryshopping.entity.response.shopcart.ShopCartAddGiftResponse;
import com.talvonia.tryshopping.entity.response.shopcart.ShopCartGESResponse;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseListFragment;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeForShopCart_noCheckWithResult_Activity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Response_uuid_gwc_good;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopCart_GuDingTaoZhuang_Fragment extends XBaseListFragment {
    /**
     * planId holds the chosen suit's plan id and is read by ShopcartAddGiftTask.getRequest when it
     * sends. It is written by suit taps, by row binding and again in onClick just before sending.
     */
    private String shopCartId, planId;

    @Override
    public void setView(View view) {
        // If the host intent has no "shopCartId" extra, this is null, and null is then passed to
        // both the suit query and the submit request.
        shopCartId = getActivity().getIntent().getStringExtra("shopCartId");
        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_Hide();
        // The bottom bar's submit button gets its listener here because getOnClickListenerViewIds
        // registers no ids.
        View bottombar_v = api.getView(getActivity(), R.layout.layout_sub_btn);
        bottombar_v.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(bottombar_v);
    }

    @Override
    public void update() {
        showLoad();
        // Only the cart id is passed; the four remaining arguments are null.
        apii.selectGuDingTaoZhuangList(getActivity(), shopCartId, null, null, null, null, new XResponseListener<ShopCartGESResponse>() {
            @Override
            public void succeed(ShopCartGESResponse response) {
                hideLoad();
                List<ShopCartSuitsItemBean> items = response.suits;
                // After a recreation the first load puts the kept product in its place again, with
                // the codes entered for it; a later refresh shows the server's rows as they are.
                int[] at = list.isEmpty() ? currentSelectPosition : null;
                // The list is cleared and refilled in place because the adapter from
                // getListViewAdapter was built on this same list object; a new list would not be
                // drawn.
                list.clear();
                if (items != null)
                    list.addAll(items);
                // Both bounds are checked, so a shorter server list drops the kept product instead
                // of throwing. For example, at = {1, 2} is applied only when there are at least 2
                // suits and suit 1 has at least 3 products.
                if (at != null && at[0] < list.size() && list.get(at[0]).items != null && at[1] < list.get(at[0]).items.size())
                    list.get(at[0]).items.set(at[1], currentSelectItem);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int requestCode, String response) {
                hideLoad();
                toast(response);
            }
        });
    }

    @Override
    public int getListViewDividerHeight() {
        return 0;
    }

    /**
     * The suits list is shared by the outer adapter, both click handlers, update and the submit
     * handler.
     */
    List<ShopCartSuitsItemBean> list = new ArrayList<>();

    @Override
    public BaseAdapter getListViewAdapter() {
        // Only ll_promotion is registered for clicks, so the whole row toggles the suit's
        // selection in onItemClick.
        return new X1Adapter_ListView(R.layout.d_listview_item_guding_taozhuang, list, new int[]{R.id.ll_promotion}, new X1BaseListener() {

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                final ShopCartSuitsItemBean item = list.get(position);
                if (view.getId() == R.id.ll_promotion) {
                    String isCurrent = item.isCurrent;
                    // Single choice: tapping the selected suit clears it and planId; tapping
                    // another sets every suit to "N" and then this one to "Y". With A("Y") and
                    // B("N"), tapping B leaves A "N", B "Y" and planId = B.planId; tapping B again
                    // leaves none selected.
                    if (!TextUtils.isEmpty(isCurrent) && isCurrent.equalsIgnoreCase("Y")) {
                        item.isCurrent = "N";
                        planId = null;
                    } else {
                        for (ShopCartSuitsItemBean x : list) {
                            x.isCurrent = "N";
                        }
                        item.isCurrent = "Y";
                        planId = item.planId;
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                ShopCartSuitsItemBean item = list.get(position);
                String isCurrent = item.isCurrent;
                // Binding also writes planId, so a suit that arrives from the server already
                // marked "Y" sets planId when its row is drawn, without a tap.
                if (!TextUtils.isEmpty(isCurrent) && isCurrent.equalsIgnoreCase("Y")) {
                    holder.setImageView(R.id.iv_choose, R.mipmap.d_xuanzhong);
                    planId = item.planId;
                } else
                    holder.setImageView(R.id.iv_choose, R.mipmap.d_weixuanzhong);
                holder.setTextView(R.id.tv_sptypeName, item.sptypeName);
                holder.setTextView(R.id.tv_planTitle, item.planTitle);
                // Both prices are shown with two decimals and a yuan sign.
                holder.setTextView(R.id.tv_suitprice, "¥" + XNumberUtils.formatDouble(2, item.suitPrice));
                holder.setTextView(R.id.tv_promotionPrice, "¥" + XNumberUtils.formatDouble(2, item.promotionPrice));
                final List<SuitProductItems> items = item.items;
                // A new nested adapter is built on every bind, over the suit's own items list, so
                // a product replaced in update or codes changed in onActivityResult show on the
                // next notifyDataSetChanged.
                if (items != null && items.size() != 0) {
                    holder.setVisibility(R.id.listview_gooditem, View.VISIBLE);
                    XFixHeightListView listview_gooditem = (XFixHeightListView) holder.getItemView(R.id.listview_gooditem);
                    listview_gooditem.setDividerHeight(0);
                    // Delete, count, add and the spec label are the product row's clickable views.
                    listview_gooditem.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_guding_taozhuang2, items, new int[]{R.id.iv_del, R.id.tv_count, R.id.iv_add, R.id.tv_spec}, new X1BaseListener() {

                        @Override
                        public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                            // The tapped product, its place and its quantity are kept in fields
                            // because the code-entry screen answers later in onActivityResult
                            // under request code 301. The result is written to whichever product
                            // was tapped last.
                            currentSelectItem = items.get(position);
                            currentSelectPosition = new int[]{list.indexOf(item), position};
                            // The product's quantity becomes the limit passed to the code-entry
                            // screen.
                            limitSelectCount = currentSelectItem.quantity;
                            switch (view.getId()) {
                                case R.id.iv_add:
                                case R.id.tv_count:
                                    // Add and count both open the entry screen with the current
                                    // codes, or with an empty JSON array when there are none yet.
                                    if (currentSelectItem.barcodes == null || currentSelectItem.barcodes.size() == 0) {
                                        api.startActivityForResultSerializable(getActivity(), AddUniqueCodeForShopCart_noCheckWithResult_Activity.class, 301,
                                                currentSelectItem.itemName, currentSelectItem.specName, limitSelectCount, XJsonUtils.obj2String(new ArrayList<String>()));
                                    } else {
                                        api.startActivityForResultSerializable(getActivity(), AddUniqueCodeForShopCart_noCheckWithResult_Activity.class, 301,
                                                currentSelectItem.itemName, currentSelectItem.specName, limitSelectCount, XJsonUtils.obj2String(currentSelectItem.barcodes));
                                    }
                                    break;
                                case R.id.iv_del:
                                    // Delete opens the screen only when there are codes to remove;
                                    // with none, nothing happens.
                                    if (currentSelectItem.barcodes == null || currentSelectItem.barcodes.size() == 0) {
                                        break;
                                    } else {
                                        api.startActivityForResultSerializable(getActivity(), AddUniqueCodeForShopCart_noCheckWithResult_Activity.class, 301,
                                                currentSelectItem.itemName, currentSelectItem.specName, limitSelectCount, XJsonUtils.obj2String(currentSelectItem.barcodes));
                                    }
                                    break;
                                case R.id.tv_spec:
                                    currentSelectItem.getPid();
                                    currentSelectItem.getItemId();
                                    break;
                            }
                        }

                        @Override
                        public void viewHolder(X1BaseViewHolder holder, int position) {
                            SuitProductItems item = items.get(position);
                            holder.setTextView(R.id.tv_name, item.itemName);
                            holder.setTextView(R.id.tv_price, XNumberUtils.formatDouble(2, item.dealPrice));
                            holder.setTextView(R.id.tv_quantity, XNumberUtils.formatDoubleX2(item.quantity));
                            XGlideUtils.loadImage(getActivity(), item.imageUrl, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                            if (StringUtil.isNotEmpty(item.getSpecName())) {
                                holder.setVisibility(R.id.tv_spec, View.VISIBLE);
                                holder.setTextView(R.id.tv_spec, item.specName);
                            } else
                                holder.setVisibility(R.id.tv_spec, View.GONE);
                            // Code controls are shown only when isUniqueCode is 1, and the count
                            // shows how many codes are entered, not the quantity: quantity 3 with
                            // 2 codes shows "2".
                            if (item.isUniqueCode == 1) {
                                holder.setVisibility(R.id.ll_addordel, View.VISIBLE);
                                holder.setTextView(R.id.tv_count, "" + (item.barcodes != null ? item.barcodes.size() : 0));
                            } else
                                holder.setVisibility(R.id.ll_addordel, View.GONE);
                        }

                        @Override
                        public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                        }
                    }));
                } else
                    holder.setVisibility(R.id.listview_gooditem, View.GONE);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    /**
     * currentSelectItem is the product tapped last; onActivityResult writes the returned codes
     * into it.
     */
    SuitProductItems currentSelectItem;
    // The suit's and the product's positions in the list, to put the product back after a
    // recreation.
    int[] currentSelectPosition;
    /**
     * limitSelectCount is the tapped product's quantity, passed to the code-entry screen as its
     * limit.
     */
    double limitSelectCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring goes through JSON, so the restored product is a new object that is not part of
        // any list; update puts it back at the saved position on the first load.
        if (savedInstanceState != null && savedInstanceState.containsKey("currentSelectItem")) {
            currentSelectItem = XJsonUtils.json2Obj(savedInstanceState.getString("currentSelectItem"), SuitProductItems.class);
            currentSelectPosition = savedInstanceState.getIntArray("currentSelectPosition");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The code-entry screen may answer after this screen is recreated, before its list loads
        // again: the product it answers for is kept.
        if (currentSelectItem != null) {
            outState.putString("currentSelectItem", XJsonUtils.obj2String(currentSelectItem));
            outState.putIntArray("currentSelectPosition", currentSelectPosition);
        }
    }

    private void getItemUUIDs(SuitProductItems item) {
        showLoad();
        apii.UUIDsOfGoodInGWC(getActivity(), null, item.id, new XResponseListener<Response_uuid_gwc_good>() {
            @Override
            public void succeed(Response_uuid_gwc_good response_uuid_gwc_good) {
                hideLoad();
                List<String> uuids = response_uuid_gwc_good.DataLine;
                if (uuids == null)
                    uuids = new ArrayList<>();
                api.startActivityForResultSerializable(getActivity(), AddUniqueCodeForShopCart_noCheckWithResult_Activity.class, 301, currentSelectItem.itemName, currentSelectItem.specName, limitSelectCount, XJsonUtils.obj2String(uuids));
            }

            @Override
            public void failed(int requestCode, String response) {
                hideLoad();
                toast(response);
            }
        });
    }

    private final int CHOOSESPEC = 1000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled entry screen leaves the product's codes
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSESPEC:
                    String spec = data.getStringExtra("specId");
                    break;
                case 301:
                    // The codes arrive as a JSON string in the extra "0"; an empty value leaves
                    // the existing codes untouched.
                    String value = data.getStringExtra("0");
                    if (!TextUtils.isEmpty(value)) {
                        List<String> list = XJsonUtils.jsonToList(value);
                        // The product's codes are replaced, not appended: with [a, b] kept and [b,
                        // c] returned, the product ends with [b, c].
                        if (currentSelectItem.barcodes == null)
                            currentSelectItem.barcodes = new ArrayList<>();
                        else
                            currentSelectItem.barcodes.clear();
                        currentSelectItem.barcodes.addAll(list);
                        // Redrawing rebuilds the nested adapters, so the new code count shows in
                        // the product row.
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered here; the submit button's listener is set in setView.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_submit) {
            // The first suit marked "Y" is sent and the method returns, so one tap sends at most
            // one request; with no suit chosen, the user is asked to pick a suit.
            for (ShopCartSuitsItemBean item : list) {
                if ("Y".equalsIgnoreCase(item.isCurrent)) {
                    List<SuitProductItems> items = item.items;
                    // A suit with no products still submits, with an empty bean list.
                    if (items == null)
                        items = new ArrayList<>();
                    L.sdk("!!!!!!!items=" + XJsonUtils.obj2String(items));
                    List<RequestSuitBean> suitBeans = new ArrayList<>();
                    for (SuitProductItems suitItem : items) {
                        RequestSuitBean bean = new RequestSuitBean();
                        bean.itemId = suitItem.itemId;
                        bean.specId = suitItem.specId;
                        bean.pid = suitItem.pid;
                        // Codes are sent only for products with isUniqueCode 1; other beans keep
                        // whatever barcodes RequestSuitBean starts with.
                        if (suitItem.isUniqueCode == 1)
                            bean.barcodes = suitItem.barcodes;
                        suitBeans.add(bean);
                    }
                    // planId is set again from the submitted suit because getRequest reads this
                    // field, not the suit.
                    planId = item.planId;
                    new ShopcartAddGiftTask(suitBeans).send();
                    return;
                }
            }
            toast("请选择套餐.");
        }
    }

    /**
     * The task shows the loader on start and hides it on finish, whatever the outcome, and closes
     * the host activity on a normal response.
     */
    private class ShopcartAddGiftTask extends AsyncHttpTask<ShopCartAddGiftResponse> {
        List<RequestSuitBean> suitItems;

        public ShopcartAddGiftTask(List<RequestSuitBean> suitItems) {
            this.suitItems = suitItems;
        }

        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(ShopCartAddGiftResponse response) {
            getActivity().finish();
        }

        @Override
        protected Activity onBindActivity() {
            return getActivity();
        }

        @Override
        protected BaseRequest getRequest() {
            // The request is built from the fields as they are when the task asks for it: the cart
            // id, planId and the beans given to the constructor.
            return new ShopCartAddGiftRequest(shopCartId, planId, suitItems);
        }
    }
}
