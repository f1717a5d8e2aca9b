/*
 * Lets the user pick a unit and a quantity for one goods item, and writes the choice back onto
 * that item. The item arrives as a serialized extra, and its unit list fills a popup list. Typing
 * in the count field, the minus and plus buttons and the popup choice each update the item's
 * currentTotal or selected-unit fields, then redraw the unit, the base-unit total and the amount.
 * Confirming hands the item and the tag extra to StockUtil.addDisplayX. Every exit goes through
 * finish, which sends StockUtil's update broadcast.
 */
package com.talvonia.tryshopping.x_ui.common;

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
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

//商品单规格多单位
public class GoodOneSpecUnitListActivity extends XBaseActivity {
    /**
     * Deserialized goods item; its currentTotal and userSelectUnit fields are edited in place, and
     * this same object is what OK passes to StockUtil.
     */
    GoodsBean item;
    X1Adapter_ListView adapterUnit;
    /**
     * Backing list of the unit popup adapter; handlerResponse clears it before refilling it from
     * item.unitList, so refilling never duplicates entries.
     */
    List<Bean_UnitList_searchGood> listUnit = new ArrayList<>();
    PopupWindow popUnit;
    /**
     * Name of the item's base unit, appended to the converted total in updateUICache.
     */
    String minUnitName;
    /**
     * Tag from the "0" extra, passed unchanged to StockUtil.addDisplayX on confirm.
     */
    String tag;

    @Override
    public void setView() {
        setXTitleBar_Hide();
        tag = getIntent().getStringExtra("0");
        item = (GoodsBean) getIntent().getSerializableExtra("1");
        // Without an item the views stay unbound and no watcher, handler or popup is created.
        if (item == null) return;

        String picUrl = item.imageUrl;
        XGlideUtils.loadImage(activity, picUrl, getImageView(R.id.iv_goodItem), R.mipmap.default_square, R.mipmap.default_square);
        setTextView(R.id.tv_itemName, item.itemName);

        minUnitName = item.unit;
        setTextView(R.id.tv_price, item.dealPrice + "");
        setTextView(R.id.tv_unit, (TextUtils.isEmpty(minUnitName) ? "" : "/" + minUnitName));
        // Built before handlerResponse runs, because handlerResponse notifies adapterUnit, which
        // is created here.
        initUnitPop();//初始化规格单位弹窗

        api.setEditTextClearForce(getEditText(R.id.et_count));
        getEditText(R.id.et_count).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Parses the field on every edit, and an empty field counts as 0. A value above
                // maxLinit is replaced by maxLinit and written back: typing 1000000 shows a toast
                // and rewrites the field to 999999.0, and that rewrite fires this watcher again
                // and passes the check.
                String slc = getStringByEditText(R.id.et_count);
                double d = 0;
                if (!TextUtils.isEmpty(slc)) {
                    d = Double.valueOf(slc);
                    if (d > maxLinit) {
                        toast("超出最大限制数");
                        d = maxLinit;
                        item.currentTotal = d;
                        setEditText(R.id.et_count, item.currentTotal + "");
                        return;
                    }
                }
                item.currentTotal = d;
                // The redraw goes through xHandler rather than calling updateUICache directly.
                xHandler.obtainMessage(0).sendToTarget();
            }
        });

        //操作显示数据
        xHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    updateUICache();
                }
            }
        };

        //处理加入购物车时带进来的已经选择过规格单位数量
        handlerResponse(item);

    }

    /**
     * Seeds listUnit from the item and sets the starting selection. A nonzero currentTotal means
     * the item was chosen before, so its stored unit fields are kept. A zero total with units
     * present defaults the selection to the first unit. The count is then written with
     * formatDoubleX2 and the totals are redrawn.
     */
    private void handlerResponse(GoodsBean item) {
        listUnit.clear();
        List<Bean_UnitList_searchGood> unitList = item.unitList;
        if (unitList != null) {
            listUnit.addAll(unitList);
            adapterUnit.notifyDataSetChanged();
        }
        double currentTotal = item.currentTotal;
        L.sdk("---userSelectQuantity=" + currentTotal);
        if (currentTotal != 0) {
            //编辑数据,展示已选择
        } else {
            if (listUnit.size() != 0) {
                // All four unit fields are copied together, so name, id, rate and express fee
                // describe the same unit.
                item.userSelectUnitName = listUnit.get(0).unitName;
                item.userSelectUnitId = listUnit.get(0).unitId;
                item.userSelectUnitRate = listUnit.get(0).unitRate;
                item.userSelectUnitExpressFee = listUnit.get(0).expressFee;
            }
        }
        setEditText(R.id.et_count, XNumberUtils.formatDoubleX2(currentTotal));
        updateUICache();
    }


    /**
     * Builds the unit dropdown once: a fixed-height list bound to listUnit inside a 120dp-wide
     * popup with a transparent background. Tapping a row copies that unit onto the item, redraws
     * the totals and dismisses the popup.
     */
    private void initUnitPop() {
        View contentView = api.getView(activity, R.layout.c_pop_listview);
        contentView.setPadding(api.dp2px(5), 0, api.dp2px(5), 0);
        contentView.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        XFixHeightListView listView = contentView.findViewById(R.id.poplistview);
        listView.setAdapter(adapterUnit = new X1Adapter_ListView(
                R.layout.d_listview_item_pop_unit,
                listUnit, null, new X1BaseListener() {
            @Override
            public void viewHolder(final X1BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_name, listUnit.get(position).unitName);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_UnitList_searchGood bean = listUnit.get(position);
                item.userSelectUnitName = bean.unitName;
                item.userSelectUnitId = bean.unitId;
                item.userSelectUnitRate = bean.unitRate;
                item.userSelectUnitExpressFee = bean.expressFee;
                updateUICache();
                // popUnit is assigned after this listener is created, but a row can only be tapped
                // while the popup is showing, so it is set by then.
                popUnit.dismiss();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00000000"));
        popUnit = api.createPopupWindow(contentView, api.dp2px(120),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                colorDrawable, true, true);
    }

    /**
     * Converts the count into base units and prices it. Example: a count of 3 in a unit with rate
     * 12 gives 36 followed by minUnitName, and with dealPrice 2.5 the amount is 90, formatted to
     * two decimals.
     */
    private void updateUICache() {
        setTextView(R.id.tv_userUnit, item.userSelectUnitName);//显示规格单位
        //显示规格单位下总数量 (数量x规格单位包含最小规格比) 销售价*总数量
        double _totalCount = XNumberUtils.mul(item.currentTotal, item.userSelectUnitRate);
        setTextView(R.id.tv_totalCount, XNumberUtils.formatDoubleXX(_totalCount) + minUnitName);
        setTextView(R.id.tv_money, XNumberUtils.formatDouble(2, XNumberUtils.mul(_totalCount, Double.valueOf(item.dealPrice))));
    }


    @Override
    public int getContentView() {
        return R.layout.a_activity_hy_goodsitem_rightlistview_item_add_onespec_unitlist;
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.iv_close, R.id.tv_ok, R.id.layout_unit,
                R.id.iv_jian, R.id.iv_jia
        };
    }

    /**
     * Upper bound on the count, shared by the text watcher and the plus button.
     */
    int maxLinit = 999999;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.layout_unit://单位选择
                api.hideSoftKeyboard(activity);
                popUnit.showAsDropDown(v);
                break;
            // Decrements by 1 only from a positive value, never below 0. An empty field is reset to "0".
            case R.id.iv_jian:
                String slc1 = getStringByEditText(R.id.et_count);
                if (!TextUtils.isEmpty(slc1)) {
                    double d = Double.valueOf(slc1);
                    if (d > 0) {
                        d = Math.max(0, d - 1);
                        setEditText(R.id.et_count, d + "");
                        item.currentTotal = d;
                    }
                } else {
                    setEditText(R.id.et_count, "0");
                    item.currentTotal = 0;
                }
                break;
            case R.id.iv_jia:
                // Adds 1 only below maxLinit and otherwise only shows a toast; an empty field is
                // reset to "0" instead of incremented.
                String slc = getStringByEditText(R.id.et_count);
                if (!TextUtils.isEmpty(slc)) {
                    double d = Double.valueOf(slc);
                    if (d < maxLinit) {
                        d += 1;
                        setEditText(R.id.et_count, d + "");
                        item.currentTotal = d;
                    } else {
                        toast("超出最大限制数");
                    }
                } else {
                    setEditText(R.id.et_count, "0");
                    item.currentTotal = 0;
                }
                break;
            case R.id.tv_ok:
                // Only emptiness is checked, so a count of 0 is still saved through
                // StockUtil.addDisplayX.
                String slc3 = getStringByEditText(R.id.et_count);
                if (TextUtils.isEmpty(slc3)) {
                    toast("请输入数量");
                    return;
                }
                // Hands the edited item to StockUtil under the launch tag and broadcasts so
                // listeners refresh; finish below sends the same broadcast again.
                StockUtil.addDisplayX(tag, item);
                StockUtil.sendReceiverUpdateData();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        StockUtil.sendReceiverUpdateData();
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void finish() {
        // Each close path, including the OK and close buttons, sends StockUtil's update broadcast
        // and uses a fade transition.
        StockUtil.sendReceiverUpdateData();
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
