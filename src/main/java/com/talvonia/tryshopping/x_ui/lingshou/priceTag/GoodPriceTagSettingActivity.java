/*
 * Edits the unit and prices of one searched goods item received under intent extra "0", then hands
 * the edited item back to the caller as the activity result. If the item has not yet been
 * refreshed, setData asks the server for its current prices under the price list id stored in
 * preferences. It then copies the first returned record's units and prices into the same item.
 * updateUI fills the form from the item, and saveData reads the form back into it on submit. A
 * popup over the item's own unitList lets the user pick a unit, which also sets the item's unit
 * rate.
 */
package com.talvonia.tryshopping.x_ui.lingshou.priceTag;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Response_search_spec_item_price;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 设置商品价签
 */
public class GoodPriceTagSettingActivity extends XBaseActivity {

    /**
     * The single item edited in place. The unit popup, the server refresh and saveData all read
     * and write this same object.
     */
    private Bean_DataLine_SearchGood2 item;

    /**
     * Its data is item.unitList itself, so refreshing the units must change that list in place and
     * then notify this adapter.
     */
    private X1Adapter_ListView adapterUnit;
    private PopupWindow popUnit;

    @Override
    public int getContentView() {
        return R.layout.a_act_good_price_tag_setting;
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("商品设置");
        // If the extra is missing, item stays null and setData is skipped.
        item = (Bean_DataLine_SearchGood2) getIntent().getSerializableExtra("0");
        if (item != null) {
            setData(item);
        }

        initUnitPop();
        initBottomBar();
    }

    private void setData(Bean_DataLine_SearchGood2 item) {
        // isDataUpdate marks an item whose prices were already refreshed. If the same item is
        // passed here again, its stored values are shown without another request.
        if (!item.isDataUpdate) {
            searchSpecItemPrice(item.specId);
        } else {
            updateUI(item);
        }
    }

    private void initBottomBar() {
        View view_bottom = api.getView(activity, R.layout.common_bottombar);
        TextView tv_submit = (TextView) view_bottom.findViewById(R.id.tv_submit);
        tv_submit.setText("确定");
        tv_submit.setOnClickListener(this);
        layout_xFooterBar.addView(view_bottom);
    }

    private void updateUI(final Bean_DataLine_SearchGood2 item) {
        setTextView(R.id.tv_unit, item.userSelectUnitName);
        // formatDoubleX turns each double into the text shown in the field; saveData converts it
        // back with string2Double.
        setEditText(R.id.et_salePrice, XNumberUtils.formatDoubleX(item.specPrice));
        setEditText(R.id.et_saleListPrice, XNumberUtils.formatDoubleX(item.listPrice));
        setEditText(R.id.et_listPrice, XNumberUtils.formatDoubleX(item.specifyListPrice));
        setEditText(R.id.et_customPrice1, XNumberUtils.formatDoubleX(item.customizePrice1));
        setEditText(R.id.et_customPrice2, XNumberUtils.formatDoubleX(item.customizePrice2));
        setEditText(R.id.et_customPrice3, XNumberUtils.formatDoubleX(item.customizePrice3));
    }

    private void searchSpecItemPrice(String specId) {
        showLoad();
        List<String> specIdList = new ArrayList<String>();
        specIdList.add(specId);
        // The request takes a list of spec ids, here with one element, plus the company id and the
        // price list id saved in preferences under PRICE_LIST_ID.
        apii.searchSpecItemPrice(activity, LoginManager.getCompanyId(), PreferenceUtil.getString("PRICE_LIST_ID"), specIdList,
                new XResponseListener2<Response_search_spec_item_price>() {
                    @Override
                    public void succeed(Response_search_spec_item_price response, Map<String, String> header) {
                        hideLoad();

                        // Only the first record is used; a null or empty result leaves the item
                        // and the form unchanged.
                        if (response.data != null && !response.data.isEmpty()) {
                            Bean_DataLine_SearchGood2 newItem = response.data.get(0);

                            if (newItem != null) {
                                updateTargetData(item, newItem);
                            }
                        }
                    }

                    @Override
                    public void failed(String errCode, String errDesc) {
                        hideLoad();
                        toast(errDesc);
                    }
                });
    }

    private void updateTargetData(Bean_DataLine_SearchGood2 target, Bean_DataLine_SearchGood2 newData) {
        // clear plus addAll keeps the list instance the unit adapter holds, so the popup shows the
        // new units after notifyDataSetChanged.
        target.unitList.clear();
        target.unitList.addAll(newData.unitList);
        adapterUnit.notifyDataSetChanged();
        // The server's unit becomes the selected unit. The three custom prices are not copied, so
        // they keep the item's values.
        target.userSelectUnitName = newData.unit;
        target.specPrice = newData.specPrice;
        target.listPrice = newData.listPrice;
        target.specifyListPrice = newData.specifyListPrice;
        // Set after copying, so later visits with this item skip the request.
        target.isDataUpdate = true;

        updateUI(target);
    }

    private void initUnitPop() {
        XFixHeightListView listView_pop = new XFixHeightListView(activity);
        listView_pop.setDividerHeight(0);
        listView_pop.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        // item.unitList is read here, so building the popup relies on item being present.
        adapterUnit = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit_22, item.unitList, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_UnitList_searchGood unitBean = item.unitList.get(position);
                holder.setTextView(R.id.tv_name, unitBean.unitName);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_UnitList_searchGood unitBean = item.unitList.get(position);
                item.userSelectUnitName = unitBean.unitName;
                // Choosing a unit stores its rate along with its name; the price fields are not
                // recalculated.
                item.unitRate = unitBean.unitRate;

                setTextView(R.id.tv_unit, item.userSelectUnitName);
                popUnit.dismiss();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        });
        listView_pop.setAdapter(adapterUnit);
        // The popup is as wide as the display width minus api.dp2px(120.0F), sized to its content
        // in height, with a fully transparent background.
        popUnit = api.createPopupWindow(
                listView_pop,
                api.getDisplaySize(activity, "Width") - api.dp2px(120.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")),
                true,
                true
        );
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Only tv_unit is registered here. tv_submit gets this activity as its listener directly
        // in initBottomBar, and both clicks reach onClick.
        return new int[]{R.id.tv_unit};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_unit:
                // Shows the unit list dropped down under the unit label.
                popUnit.showAsDropDown(v);
                break;

            case R.id.tv_submit:
                saveData(item);
                break;
        }
    }

    private void saveData(Bean_DataLine_SearchGood2 item) {
        // The unit is read back from the label, so a unit picked in the popup or set by the
        // refresh is the one saved.
        item.userSelectUnitName = getTextView(R.id.tv_unit).getText().toString().trim();
        // Each price is read from its field and converted with string2Double, overwriting the
        // item's value even if the field was left unchanged.
        item.specPrice = XNumberUtils.string2Double(getEditText(R.id.et_salePrice).getText().toString().trim());
        item.listPrice = XNumberUtils.string2Double(getEditText(R.id.et_saleListPrice).getText().toString().trim());
        item.specifyListPrice = XNumberUtils.string2Double(getEditText(R.id.et_listPrice).getText().toString().trim());
        item.customizePrice1 = XNumberUtils.string2Double(getEditText(R.id.et_customPrice1).getText().toString().trim());
        item.customizePrice2 = XNumberUtils.string2Double(getEditText(R.id.et_customPrice2).getText().toString().trim());
        item.customizePrice3 = XNumberUtils.string2Double(getEditText(R.id.et_customPrice3).getText().toString().trim());

        // The whole edited item goes back to the calling screen as the result.
        api.startActivityWithResultSerializable(activity, item);
    }

}
