/*
 * Shows one item's details, fetched by the id passed in the intent, and lets the user change its
 * retail, mall or ordering shelf status. setView builds the title-bar menu popup and calls
 * update(). update() fetches the item, and handleResponse fills the views, stores itemStatus and
 * specitems, and fills the menu through handlePop with the options the user's permissions allow. A
 * menu choice opens one shared bottom sheet through showBottomDialog, whose submit button sends
 * doGoodShelves or doGoodOrderShelves; each success calls update() again. specitems is shared by
 * the spec list, the dialog list and request building, with userMallStatus holding the pending
 * choice, and going back broadcasts the item's shelf state to two list screens.
 */
package com.talvonia.tryshopping.x_ui.good_info.goods_note;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.widgets.MaxHeightRecyclerView;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote.Bean_Item_good;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote.Bean_goodNote_info;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote.Bean_itemStatus_info;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote.Bean_spec_itemStatus_info;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote.Response_good_detail;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsNoteDetailActivity extends XBaseActivity {
    /**
     * Latest item from the server, replaced only when a non-null item arrives; onBackPressed
     * broadcasts only once this is set.
     */
    Bean_Item_good item;
    /**
     * Item id read from the intent extra under key "0"; it is the id for the detail request, the
     * single entry in doGoodShelves, and the specId when doGoodOrderShelves sends one non-spec
     * entry.
     */
    private String itemId;
    XRecyclerViewHelper helper;
    PopupWindow topPopWindow;
    /**
     * Menu labels; the popup adapter holds this same list, so handlePop clears and refills it in
     * place, and onItemClick matches on the label text, so any label added here needs a matching
     * branch there.
     */
    List<String> list_pop = new ArrayList<>();
    private String imageUrlFull;
    private PopupWindow pop_BigPhoto;


    /**
     * Spec list from the latest response; userMallStatus on each entry holds the mall status
     * picked in the bottom sheet until submit.
     */
    private List<Bean_spec_itemStatus_info> specitems;
    private View layout_shelves, layout_pickUpType, layout_mallShelves;


    private TextView tv_title;

    private BottomSheetDialog bottomDlg;

    private RadioGroup rg_status;
    private RadioGroup rg_pickUpType;
    /**
     * Status from the latest response that carried one; while null, showBottomDialog returns
     * without opening the sheet.
     */
    private Bean_itemStatus_info itemStatus;


    /**
     * Helper for the spec list inside the bottom sheet; created once together with the sheet, and
     * its adapter is redrawn after bulk or reset changes to userMallStatus.
     */
    private XRecyclerViewHelper dlg_helper;

    @Override
    public int getContentView() {
        return R.layout.a_activity_goodsnote_detail;
    }

    @Override
    public void setView() {
        // The popup is built before the first request so the title-bar icon has a window to show
        // once handlePop fills the labels.
        itemId = getIntent().getStringExtra("0");
        setXTitleBar_CenterText("商品详情");
        initPop();
        update();
    }


    /**
     * Shows the loader and requests the item; success passes response.item to handleResponse,
     * while failure shows the message and closes the activity, so a failed refresh after a shelf
     * change also closes the screen.
     */
    private void update() {
        showLoad();
        apii.goodDetailForSPDA(activity, itemId, new XResponseListener2<Response_good_detail>() {
            @Override
            public void succeed(Response_good_detail response, Map<String, String> headers) {
                hideLoad();
                handleResponse(response.item);
            }

            @Override
            public void failed(String failedCode, String failedMsg) {
                hideLoad();
                toast(failedMsg);
                finish();
            }
        });
    }


    private void handleResponse(Bean_Item_good dd) {
        if (dd != null) {
            this.item = dd;
            imageUrlFull = dd.imageUrlFull;
            setTextView(R.id.tv_itemName, dd.itemName);
            // The item-level barcode is shown only for single-spec items (isMutiSpec 0);
            // multi-spec items show barcodes per spec row instead.
            if (dd.isMutiSpec == 0 && !TextUtils.isEmpty(dd.barCodes)) {
                setVisibility(R.id.tv_skuBarcode, View.VISIBLE);
                setTextView(R.id.tv_skuBarcode, String.format("[%s]", dd.barCodes));
            }
            XGlideUtils.loadImage(activity, dd.imageUrlFull, getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
            setTextView(R.id.tv_price, "¥ " + dd.salePrice);
            setTextView(R.id.tv_unit, TextUtils.isEmpty(dd.unit) ? "" : " /" + dd.unit);

            setTextView(R.id.text_number, "库存 ");
            // Stock is shown only when the stored preference flag is true; otherwise the number is
            // masked as "***".
            if (XSharePreferencesUtils.getBoolean("SP_isShowGoodItemOnHandQtyForSPDA"))
                setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(dd.onHandQty));
            else setTextView(R.id.tv_number, "***");

            specitems = dd.specitems;
            Bean_itemStatus_info status_info = dd.itemStatus;
            if (status_info != null) {
                this.itemStatus = status_info;
                // isShelves 1 means on shelf (label and primary colour); any other value shows off
                // shelf in red.
                setTextView(R.id.tv_isShelves, status_info.isShelves == 1 ? "已上架" : "已下架");//是否上下架， 1：上架
                getTextView(R.id.tv_isShelves).setTextColor(getColorId(status_info.isShelves == 1));

                // The per-spec list replaces the single mall-status row only when the item is
                // multi-spec and the spec list is non-empty; an empty list falls back to the
                // single row.
                if (dd.isMutiSpec == 1 && dd.specitems != null && dd.specitems.size() > 0) {
                    setVisibility(R.id.layout_mallStatus1, View.GONE);
                    setVisibility(R.id.layout_mallStatus2, View.VISIBLE);
                    initListView();
                } else {
                    setVisibility(R.id.layout_mallStatus1, View.VISIBLE);
                    setVisibility(R.id.layout_mallStatus2, View.GONE);
                    setTextView(R.id.tv_mallStatus, status_info.mallStatus == 1 ? "已上架" : "已下架");//mall状态：1，上架
                    getTextView(R.id.tv_mallStatus).setTextColor(getColorId(status_info.mallStatus == 1));
                }

                // 是否点单上下架， 1 上架
                if (status_info.orderShelves == 1 && (status_info.mealShelvesRange == 0 || status_info.mealShelvesRange == 1)) {
                    setTextView(R.id.tv_orderShelves1, "已上架");
                    getTextView(R.id.tv_orderShelves1).setTextColor(getColorId(true));
                } else {
                    setTextView(R.id.tv_orderShelves1, "已下架");
                    getTextView(R.id.tv_orderShelves1).setTextColor(getColorId(false));
                }

                if (status_info.orderShelves == 1 && (status_info.mealShelvesRange == 0 || status_info.mealShelvesRange == 2)) {
                    setTextView(R.id.tv_orderShelves2, "已上架");
                    getTextView(R.id.tv_orderShelves2).setTextColor(getColorId(true));
                } else {
                    setTextView(R.id.tv_orderShelves2, "已下架");
                    getTextView(R.id.tv_orderShelves2).setTextColor(getColorId(false));
                }
            }
            // Runs even when itemStatus is null, so the menu can show options while
            // showBottomDialog then returns without opening.
            handlePop(dd);
        }
    }

    /**
     * Builds the read-only spec list with a new adapter on each response that has specs; each row
     * shows the spec's own mall status, price and stock.
     */
    private void initListView() {
        XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.listView);
        listView.setDividerHeight(0);
        listView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_good_note_detail, specitems, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_spec_itemStatus_info info = specitems.get(position);
                holder.setVisibility(R.id.tv_isShelves, View.VISIBLE);
                holder.setVisibility(R.id.layout_price, View.VISIBLE);
                holder.setTextView(R.id.tv_itemName, info.itemName);
                holder.setTextView(R.id.tv_skuBarcode, TextUtils.isEmpty(info.skuBarcode) ? "" : String.format("[%s]", info.skuBarcode));
                holder.setTextView(R.id.tv_specName, info.specName);
                holder.setTextView(R.id.tv_price, "¥" + XNumberUtils.formatDoubleX(info.specPrice));


                holder.setTextView(R.id.tv_invQty, XNumberUtils.formatDoubleX(info.onHandQty));
                holder.setTextView(R.id.tv_isShelves, info.mallStatus == 1 ? "已上架" : "已下架");
                holder.getTextView(R.id.tv_isShelves).setTextColor(getColorId(info.mallStatus == 1));
                // The divider is hidden under the last row only.
                holder.setVisibility(R.id.line, position == specitems.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View clickView, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View clickView, int position) {

            }
        }));
    }

    /**
     * true gives primary_color_5 and false gives color_e61121; every on/off label on this screen
     * is coloured through here.
     */
    private int getColorId(boolean b) {
        return b ? getResources().getColor(R.color.primary_color_5) : getResources().getColor(R.color.color_e61121);
    }

    /**
     * Retail needs only its permission; mall and ordering need isOpen 1 plus their own permission.
     * With isOpen 0 and only mall permission the list stays empty and the right title-bar icon is
     * hidden, so the popup cannot be opened.
     */
    private void handlePop(Bean_Item_good dd) {
        list_pop.clear();
        if (Utils.funs("product:retail:changeshelves")) {
            list_pop.add("零售上下架");
        }
        if (dd.isOpen == 1) {
            if (Utils.funs("product:mall:changeshelves")) list_pop.add("商城上下架");
            if (Utils.funs("product:order:changeshelves")) list_pop.add("点单上下架");
        }
        if (list_pop.size() > 0) setXTitleBar_RightImage(R.mipmap.ic_titlebar_more);
        else setXTitleBar_HideRight();

    }

    /**
     * Creates the dropdown menu once with a transparent background; list_pop is empty at this
     * point and is filled later by handlePop.
     */
    private void initPop() {
        View convertView = api.getView(activity, R.layout.dlg_menu_listview);
        RecyclerView listView = (RecyclerView) convertView.findViewById(R.id.listView_menu_pop);
        topPopWindow = api.createPopupWindow(convertView, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);
        helper = new XRecyclerViewHelper(activity, listView, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop_5, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));
                holder.getImageView(R.id.image).setVisibility(View.GONE);
                holder.getItemView(R.id.iv_line).setVisibility(position == list_pop.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View clickView, int position) {
                // The popup is dismissed before the sheet opens; the three labels map to
                // shelvesType 0 (retail), 1 (mall) and 2 (ordering).
                String name = list_pop.get(position);
                topPopWindow.dismiss();
                if (name.equals("零售上下架")) {
                    showBottomDialog(0);
                } else if (name.equals("商城上下架")) {
                    showBottomDialog(1);
                } else if (name.equals("点单上下架")) {
                    showBottomDialog(2);
                }
            }
        }));
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    /**
     * Type the sheet was last opened for; the submit listener is created once and reused, so it
     * reads this field instead of the parameter of the first call.
     */
    private int shelvesType;

    /**
     * Builds the bottom sheet on the first call only, then on every call sets the title, shows the
     * sections for the chosen type and preselects the radios from itemStatus before showing it.
     */
    private void showBottomDialog(int shelvesType) {
        this.shelvesType = shelvesType;
        if (itemStatus == null) return;
        if (bottomDlg == null) {
            bottomDlg = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
            View view = api.getView(activity, R.layout.dlg_goods_up_down_shelves);
            // Dismisses first, then reads the radio groups, which still hold the choice after
            // dismissal, and sends the request for the current shelvesType.
            view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
                bottomDlg.dismiss();
                if (this.shelvesType == 0) {
                    doGoodShelves(rg_status.getCheckedRadioButtonId() == R.id.rb_upShelves ? "on" : "off");
                } else if (this.shelvesType == 1) {
                    // A mall change with no specs, or with isEnableMultiple not 1, is a single-item
                    // switch using "mallon" or "malloff". Otherwise each spec's userMallStatus is
                    // submitted through doGoodOrderShelves.
                    if (specitems == null || specitems.size() == 0 || itemStatus.isEnableMultiple != 1)
                        doGoodShelves(rg_status.getCheckedRadioButtonId() == R.id.rb_upShelves ? "mallon" : "malloff");
                    else
                        doGoodOrderShelves("mall", null, null);
                } else if (this.shelvesType == 2) {
                    // onOff is 1 for rb_upShelves, otherwise 0; pickUpMode is 1 for rb_ziqu, 2 for
                    // rb_waimai and 0 for anything else, including rb_all.
                    int onOff = (rg_status.getCheckedRadioButtonId() == R.id.rb_upShelves) ? 1 : 0;
                    int pickUpMode = rg_pickUpType.getCheckedRadioButtonId() == R.id.rb_ziqu ? 1 : (rg_pickUpType.getCheckedRadioButtonId() == R.id.rb_waimai ? 2 : 0);
                    doGoodOrderShelves("order", onOff, pickUpMode);
                }
            });
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            layout_shelves = view.findViewById(R.id.layout_shelves);
            layout_pickUpType = view.findViewById(R.id.layout_pickUpType);

            layout_mallShelves = view.findViewById(R.id.layout_mallShelves);


            rg_status = (RadioGroup) view.findViewById(R.id.rg_status);
            rg_pickUpType = (RadioGroup) view.findViewById(R.id.rg_pickUpType);


            // The all-on / all-off group writes the same userMallStatus (rb_allDownShelves gives
            // 0, any other id gives 1) to every spec and redraws the dialog list so each row's
            // radios follow.
            RadioGroup rg_allStatus = (RadioGroup) view.findViewById(R.id.rg_allStatus);
            rg_allStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int status = checkedId == R.id.rb_allDownShelves ? 0 : 1;
                    for (Bean_spec_itemStatus_info data : specitems) {
                        data.userMallStatus = status;
                    }
                    dlg_helper.adapter.notifyDataSetChanged();
                }
            });

            initDlgListView(view);
            bottomDlg.setContentView(view);
        }
        if (shelvesType == 0) {
            tv_title.setText("零售上下架");
            layout_shelves.setVisibility(View.VISIBLE);
            layout_pickUpType.setVisibility(View.GONE);
            layout_mallShelves.setVisibility(View.GONE);

            // Retail preselects from isShelves, reusing the same rg_status group as the other
            // types.
            rg_status.check(itemStatus.isShelves == 1 ? R.id.rb_upShelves : R.id.rb_downShelves);
        } else if (shelvesType == 1) {
            tv_title.setText("商城上下架");
            layout_pickUpType.setVisibility(View.GONE);

            // Same condition as the mall branch of the submit handler; the two must stay in step
            // so the visible layout matches the request that is sent.
            if (specitems == null || specitems.size() == 0 || itemStatus.isEnableMultiple != 1) {
                layout_shelves.setVisibility(View.VISIBLE);
                layout_mallShelves.setVisibility(View.GONE);

                rg_status.check(itemStatus.mallStatus == 1 ? R.id.rb_upShelves : R.id.rb_downShelves);
            } else {
                layout_shelves.setVisibility(View.GONE);
                layout_mallShelves.setVisibility(View.VISIBLE);
                // Pending choices are reset to the server's mallStatus on each opening, so edits
                // from a dismissed sheet do not carry over.
                for (Bean_spec_itemStatus_info data : specitems) {
                    data.userMallStatus = data.mallStatus;
                }
                dlg_helper.adapter.notifyDataSetChanged();
            }
        } else if (shelvesType == 2) {
            tv_title.setText("点单上下架");
            layout_shelves.setVisibility(View.VISIBLE);
            layout_pickUpType.setVisibility(View.VISIBLE);
            layout_mallShelves.setVisibility(View.GONE);

            rg_status.check(itemStatus.orderShelves == 1 ? R.id.rb_upShelves : R.id.rb_downShelves);
            // mealShelvesRange 1 selects rb_ziqu, 2 selects rb_waimai, and any other value selects
            // rb_all.
            if (itemStatus.mealShelvesRange == 1)
                rg_pickUpType.check(R.id.rb_ziqu);
            else if (itemStatus.mealShelvesRange == 2)
                rg_pickUpType.check(R.id.rb_waimai);
            else
                rg_pickUpType.check(R.id.rb_all);
        }
        bottomDlg.show();
    }

    /**
     * The dialog list is capped at 300dp and bound to the specitems list held when the sheet is
     * built; rb_upShelves and rb_downShelves are passed as click targets so onItemClick receives
     * taps on them.
     */
    private void initDlgListView(View itemView) {
        MaxHeightRecyclerView listView = (MaxHeightRecyclerView) itemView.findViewById(R.id.recyclerView);
        listView.setMaxHeight(api.dp2px(300));
        dlg_helper = new XRecyclerViewHelper(activity, listView,
                new XAdapter_RecyclerView(specitems, R.layout.d_listview_good_note_detail, new int[]{R.id.rb_upShelves, R.id.rb_downShelves}, new XAdapterListener_RecyclerView_ListView() {

                    @Override
                    public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                        Bean_spec_itemStatus_info data = specitems.get(position);

                        holder.getItemView(R.id.layout_status).setVisibility(View.VISIBLE);
                        holder.setTextView(R.id.tv_itemName, data.itemName);
                        holder.setTextView(R.id.tv_skuBarcode, TextUtils.isEmpty(data.skuBarcode) ? "" : String.format("[%s]", data.skuBarcode));
                        holder.setTextView(R.id.tv_specName, data.specName);

                        // The row's radios are drawn from userMallStatus, so a redraw after the
                        // bulk group or a reset shows the new pending state.
                        if (data.userMallStatus == 1) ((RadioButton) holder.getItemView(R.id.rb_upShelves)).setChecked(true);
                        else ((RadioButton) holder.getItemView(R.id.rb_downShelves)).setChecked(true);

                        holder.getItemView(R.id.line).setVisibility(position == specitems.size() - 1 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onItemClick(XViewHolder_RecyclerView_ListView holder, View clickView, int position) {
                        // A tap records the choice in userMallStatus only; nothing is sent until
                        // submit.
                        Bean_spec_itemStatus_info data = specitems.get(position);
                        if (clickView.getId() == R.id.rb_upShelves) {
                            data.userMallStatus = 1;
                        } else if (clickView.getId() == R.id.rb_downShelves) {
                            data.userMallStatus = 0;
                        }
                    }

                })
        );
        dlg_helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    /**
     * With isEnableMultiple 1 and specs present, one entry per spec carries its specId, plus
     * userMallStatus as mallStatus when type is "mall"; otherwise a single entry uses itemId as
     * specId. For example three specs with type "order" give three entries with only specId, and
     * the one onOff and pickupType apply to all; mall calls pass null for both.
     */
    private void doGoodOrderShelves(String type, Integer onOff, Integer pickupType) {
        List<Bean_goodNote_info> goodslist = new ArrayList<>();
        if (itemStatus.isEnableMultiple == 1 && specitems != null && specitems.size() > 0) {
            for (Bean_spec_itemStatus_info data : specitems) {
                Bean_goodNote_info info = new Bean_goodNote_info();
                info.specId = data.specId;
                if ("mall".equals(type)) info.mallStatus = data.userMallStatus;
                goodslist.add(info);
            }
        } else {
            Bean_goodNote_info info = new Bean_goodNote_info();
            info.specId = itemId;
            goodslist.add(info);
        }
        showLoad(false);
        apii.doGoodOrderShelves(activity, itemStatus.isEnableMultiple, goodslist, itemStatus.mcId, pickupType, onOff, type, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();
                // A successful change reloads the item so the labels, radios and itemStatus show
                // the server's new state.
                update();
                toast("操作成功！");
            }

            @Override
            public void failed(String failedCode, String failedMsg) {
                hideLoad();
                toast(failedMsg);
            }
        });
    }

    /**
     * type is "on"/"off" for retail or "mallon"/"malloff" for mall; the id list always holds just
     * this item, sent with the company id from LoginManager.
     */
    private void doGoodShelves(String type) {
        List<String> list = new ArrayList<>();
        list.add(itemId);
        showLoad(false);
        apii.doGoodShelves(activity, type, LoginManager.getCompanyId(), list, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();
                update();
                toast("操作成功！");
            }

            @Override
            public void failed(String failedCode, String failedMsg) {
                hideLoad();
                toast(failedMsg);
            }
        });
    }


    /**
     * Broadcasts itemId and isShelves to two list screens, with action names prefixed by app name
     * and version code; nothing is sent if no item was loaded.
     */
    @Override
    public void onBackPressed() {
        if (item != null) {
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcasReceiver_Action_update_goodsNoteList, itemId, item.isShelves);
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcasReceiver_Action_update_goodsNoteSearchList, itemId, item.isShelves);
        }
        finish();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Only the image is registered here; a tap opens the full-screen view.
        return new int[]{R.id.iv_img};
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                onBackPressed();
                break;
            case R.id.x_titlebar_right_iv:
                // The menu popup opens below the right title-bar icon.
                topPopWindow.showAsDropDown(v);
                break;
            case R.id.iv_img:
                showBigImagePop(imageUrlFull);
                break;
        }
    }


    /**
     * The full-screen popup is built once with a black background and closes on tap; the image is
     * loaded only when the popup is first created, and later calls show the same view again.
     */
    private void showBigImagePop(String imageUrl) {
        if (pop_BigPhoto == null) {
            ImageView iv = new ImageView(activity);
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iv.setBackgroundColor(Color.parseColor("#000000"));
            XGlideUtils.loadImage_fitCenter(activity, imageUrl, iv, R.mipmap.default_square, R.mipmap.default_square);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(lp);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pop_BigPhoto != null) pop_BigPhoto.dismiss();
                }
            });
            pop_BigPhoto = api.createPopupWindowFullScreen(iv, true, true);
        }
        api.showAtLocationPopWindow(activity, pop_BigPhoto);
    }
}
