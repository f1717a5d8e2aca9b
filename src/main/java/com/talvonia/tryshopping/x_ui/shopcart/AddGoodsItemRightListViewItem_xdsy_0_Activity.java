/*
 * Lets the user set a quantity and purchase unit for one goods item passed in as JSON, then either
 * adds it to the shopping cart or changes an existing cart line. setView parses the intent extras,
 * fills the header views, builds the unit popup, wires the quantity field and then fires
 * GoodsDetailTask, whose response loads the unit list and seeds quantity and unit from the first
 * spec. Typed quantities, the plus and minus buttons and unit picks all write into the shared item
 * and lead to updateUICache, which recomputes total count and money. On confirm, an empty itemKey
 * means add, otherwise change; on success a data update is signalled through StockUtil and the
 * screen closes.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Spec;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.place.GoodsDetailRequest;
import com.talvonia.tryshopping.entity.response.goods.GoodsDetailResponse;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_add_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_change_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_caigouUnit;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddGoodsItemRightListViewItem_xdsy_0_Activity extends XBaseActivity {

    /**
     * Upper bound on quantity. Example: 999998.5 passes the plus check (below the limit) and
     * becomes 999999.5; the text watcher then clamps it to 999999 and rewrites the field.
     */
    int maxLinit = 999999;
    String tag;
    /**
     * Shared state for every handler here: the watcher, the unit popup and the detail task all
     * write its userSelect fields, and updateUICache and the confirm button read them.
     */
    Bean_DataLine_SearchGood2 item;
    /**
     * Backs the popup adapter by reference, so the clear and addAll in onNormal change the rows
     * shown once the adapter is notified.
     */
    List<Bean_caigouUnit> listUnit = new ArrayList<>();
    X1Adapter_ListView adapterUnit;
    PopupWindow popUnit;

    @Override
    public int getContentView() {
        return R.layout.a_activity_hy_goodsitem_rightlistview_item_add_xdsy_0;
    }

    @Override
    public void setView() {
        //状态栏
        api.setTopStatusBarBackgroundColor(this, "#000000");
        setXTitleBar_Hide();
        setVisibility(R.id.layout_intqy, View.GONE);
        // Message 0 refreshes the totals; the text watcher posts it so the recalculation runs
        // after the current text-change callback returns.
        xHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    updateUICache();
                }
            }
        };
        // Extra "0" carries the tag and extra "1" the item as JSON.
        tag = getIntent().getStringExtra("0");
        String json = getIntent().getStringExtra("1");

        item = XJsonUtils.json2Obj(json, Bean_DataLine_SearchGood2.class);
        L.sdk("---json=" + json);
        // When the JSON does not parse, nothing below runs: no header data, popup, watcher or
        // detail request is set up.
        if (null == item) {
            return;
        }
        String url = item.imageUrl;
        XGlideUtils.loadImage(activity, url, getImageView(R.id.iv_goodItem), R.mipmap.default_square, R.mipmap.default_square);
        setTextView(R.id.tv_itemName, item.itemName);
        setTextView(R.id.tv_skuBarcode, TextUtils.isEmpty(item.skuBarcode) ? "" : String.format("[%s]", item.skuBarcode));
        setTextView(R.id.tv_price, "¥ " + item.dealPrice);
        setTextView(R.id.tv_unit, TextUtils.isEmpty(item.unit) ? "" : "/" + item.unit);

        // Built before the detail request because onNormal calls notifyDataSetChanged on
        // adapterUnit.
        initUnitPop();

        setViewNoLimitClick(new int[]{R.id.iv_jian, R.id.iv_jia});
        api.setEditTextClearForce(getEditText(R.id.et_count));
        getEditText(R.id.et_count).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String value = getStringByEditText(R.id.et_count);
                // An empty field, or a lone decimal point, counts as a quantity of zero.
                double ds = 0D;
                if (!TextUtils.isEmpty(value)) {
                    ds = XNumberUtils.string2Double(value);
                    // Typing 1000000 shows the toast, stores 999999 and rewrites the field as
                    // "999999.0". That rewrite fires this watcher again, which now passes the
                    // check, stores 999999 and posts the refresh.
                    if (ds > maxLinit) {
                        toast("超出最大限制数");
                        ds = maxLinit;
                        item.userSelectQuantity = ds;
                        setEditText(R.id.et_count, "" + item.userSelectQuantity);
                        return;
                    }
                }
                item.userSelectQuantity = ds;
                xHandler.obtainMessage(0).sendToTarget();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        update();
    }

    /**
     * 刷新信息
     */
    private void update() {
        // Requests detail for the parsed item's itemId; the result is handled in
        // GoodsDetailTask.onNormal.
        new GoodsDetailTask(item.itemId).send();
    }

    private void initUnitPop() {
        View layout1 = api.getView(activity, R.layout.c_pop_listview);
        layout1.setPadding(api.dp2px(5), 0, api.dp2px(5), 0);
        layout1.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        XFixHeightListView listview = (XFixHeightListView) layout1.findViewById(R.id.poplistview);

        adapterUnit = new X1Adapter_ListView<Bean_caigouUnit>(R.layout.d_listview_item_pop_unit, listUnit, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder vh, int position) {
                vh.setTextView(R.id.tv_name, listUnit.get(position).unitName);
            }

            @Override
            public void onItemClick(X1BaseViewHolder vh, View view, int position) {
                // Copies name, id, rate and express fee of the picked unit into item; the rate
                // scales the total count in updateUICache.
                Bean_caigouUnit x = listUnit.get(position);
                item.userSelectUnitName = x.unitName;
                item.userSelectUnitId = x.unitId;
                item.userSelectUnitRate = x.unitRate;
                item.userSelectUnitExpressFee = x.expressFee;
                updateUICache();
                popUnit.dismiss();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder vh, View view, int position) {
            }
        });
        listview.setAdapter(adapterUnit);

        popUnit = api.createPopupWindow(layout1, api.dp2px(120), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), true, true);
    }

    /**
     * Total count is quantity times unit rate, shown with item.unit; money is that total times
     * dealPrice parsed as a double, formatted to two decimals. Example: quantity 3, rate 12 and
     * price "2.5" give a total of 36 and money 90.
     */
    private void updateUICache() {
        setTextView(R.id.tv_userUnit, item.userSelectUnitName);

        double ds = XNumberUtils.mul(item.userSelectQuantity, item.userSelectUnitRate);
        String ds1 = XNumberUtils.formatDoubleX(ds);
        setTextView(R.id.tv_totalCount, ds1 + item.unit);

        double ds2 = XNumberUtils.mul(ds, Double.valueOf(item.dealPrice));
        setTextView(R.id.tv_money, XNumberUtils.formatDouble(2, ds2));
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.iv_close, R.id.tv_ok, R.id.layout_unit, R.id.iv_jian, R.id.iv_jia};
    }

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // Plus on an empty field writes "0" rather than 1; each field write goes through the
            // text watcher, which updates item and the totals.
            case R.id.iv_jia: {
                String value = getStringByEditText(R.id.et_count);
                if (!TextUtils.isEmpty(value)) {
                    double ds = XNumberUtils.string2Double(value);
                    if (ds < maxLinit) {
                        ds = XNumberUtils.add(ds, 1);
                        setEditText(R.id.et_count, XNumberUtils.formatDoubleX(ds));
                    } else {
                        toast("超出最大限制数");
                    }
                } else {
                    setEditText(R.id.et_count, "0");
                }
            }
            break;
            // Minus never takes a non-negative value below zero: values of 1 or more drop by 1,
            // values between 0 and 1 become 0 (0.4 gives 0), and 0 stays 0.
            case R.id.iv_jian: {
                String value = getStringByEditText(R.id.et_count);
                if (!TextUtils.isEmpty(value)) {
                    double ds = XNumberUtils.string2Double(value);
                    if (ds >= 1) {
                        ds = XNumberUtils.sub(ds, 1);
                    } else if (ds > 0) {
                        ds = 0;
                    }
                    setEditText(R.id.et_count, XNumberUtils.formatDoubleX(ds));
                } else {
                    setEditText(R.id.et_count, "0");
                }
            }
            break;
            // The keyboard is hidden first; the popup opens only once the detail response has
            // filled listUnit.
            case R.id.layout_unit:
                api.hideSoftKeyboard(activity);
                if (listUnit == null || listUnit.size() == 0) {
                    return;
                }
                popUnit.showAsDropDown(v);
                break;
            case R.id.tv_ok:
                //数量
                if (TextUtils.isEmpty(getStringByEditText(R.id.et_count))) {
                    toast("请输入数量");
                    return;
                }
                // No itemKey means the item is not yet a cart line, so it is added by specId;
                // otherwise the existing line is changed by itemKey.
                if (TextUtils.isEmpty(item.itemKey)) {
                    addGWC_item(item.specId, item.userSelectQuantity, item.userSelectUnitName);
                } else {
                    changeGWC(item.userSelectQuantity, item.userSelectUnitName, null, null, null);
                }
                break;
        }
    }

    private void addGWC_item(String itemSpecId, double quantity, String unit) {
        showLoad(false);
        apii.addGWC_item(activity, itemSpecId, quantity, unit, null, null, null, new XResponseListener2<Response_add_gwc>() {
            @Override
            public void succeed(Response_add_gwc response, Map<String, String> map) {
                hideLoad();
                // Signals the data change through StockUtil before closing; on failure the screen
                // stays open with the server message.
                StockUtil.sendReceiverUpdateData();
                finish();
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    private void changeGWC(double quantity, String unit, List<String> itemSnList, List<Bean_Items_detail_uniqueCode> itemUniqueList, List<BeanPdaPici> poList) {
        showLoad(false);
        // Sends the current itemKey and specId with the given serial, unique-code and batch lists;
        // the confirm button passes null for all three.
        apii.changeGWC(activity, item.itemKey, item.specId, null, itemSnList, itemUniqueList, quantity, unit, null, poList, new XResponseListener2<Response_change_gwc>() {
            @Override
            public void succeed(Response_change_gwc response, Map<String, String> map) {
                hideLoad();
                StockUtil.sendReceiverUpdateData();
                finish();
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back and finish both use a fade transition for the closing animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    //------------------任务-----------------------------------------------
    public class GoodsDetailTask extends AsyncHttpTask<GoodsDetailResponse> {

        private String id;

        public GoodsDetailTask(String id) {
            this.id = id;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            return new GoodsDetailRequest(id, "Y");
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
        public void onNormal(GoodsDetailResponse result) {
            // A response that arrives while the activity is finishing is dropped.
            if (isFinishing()) {
                return;
            }
            listUnit.clear();
            List<Bean_caigouUnit> list = result.unitList;
            // With no units from the server, the item's own unit is shown and becomes the
            // selection if none was set; listUnit stays empty, so the unit popup will not open.
            if (list == null || list.size() == 0) {
                setTextView(R.id.tv_userUnit, item.unit);
                if (TextUtils.isEmpty(item.userSelectUnitName)) {
                    item.userSelectUnitName = item.unit;
                }
            } else {
                listUnit.addAll(list);
            }
            adapterUnit.notifyDataSetChanged();

            List<Spec> listspec = result.specList;
            // The first spec overrides quantity and unit name, using item.itemUnit when the spec
            // has none. Id and rate come from the first unit whose name matches
            // case-insensitively; without a match the previous id and rate remain.
            if (listspec != null && listspec.size() != 0) {
                Spec spec = listspec.get(0);
                item.userSelectQuantity = spec.newShopCartUnitQty;
                item.userSelectUnitName = TextUtils.isEmpty(spec.itemUnit) ? item.itemUnit : spec.itemUnit;
                for (Bean_caigouUnit x : listUnit) {
                    if (x.unitName.equalsIgnoreCase(item.userSelectUnitName)) {
                        item.userSelectUnitId = x.unitId;
                        item.userSelectUnitRate = x.unitRate;
                        break;
                    }
                }
            }
            // Writing the field fires the text watcher, which posts a second refresh after this
            // direct updateUICache call.
            setEditText(R.id.et_count, XNumberUtils.formatDoubleX2(item.userSelectQuantity));
            updateUICache();
        }
    }

}
