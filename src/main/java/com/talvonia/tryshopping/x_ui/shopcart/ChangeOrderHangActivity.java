/*
 * Shows the goods passed in as JSON in intent extra "1" and lets the user change each line's
 * rebatesReward, redoubled rate or price, then submits every line in one request. A tap on a row
 * records it in currentItem and opens a picker (request 525 or 526) or ChangePriceActivity
 * (request 330). onActivityResult writes the returned value back onto that same item and redraws
 * the list. The submit button builds one Bean_updateOrderGiftHBFD per line and calls
 * apii.updateOrderGiftHBFDForXDSY. On success it sends a broadcast and closes the screen. Intent
 * extra "0" (tag) sets the submitted type and is also passed to the price screen.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.ChangePriceActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Bean_Content_hblList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Bean_DataLine_FDList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Bean_updateOrderGiftHBFD;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_fandian;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_huanbeilv;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 返点/换倍率
 */
public class ChangeOrderHangActivity extends XBaseRecyclerViewActivity {

    /**
     * Only the two tag strings checked in submitOrderFDHBL map to a type ("gift" or "add"); any
     * other value submits a null type.
     */
    String tag;
    @Override
    public void setView() {
        tag = getIntent().getStringExtra("0");

        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_CenterText("返点/换倍");

        // The bottom bar's submit button is routed through this activity's onClick, which calls
        // submitOrderFDHBL.
        View view = api.getView(activity, R.layout.common_bottombar);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(view);

    }

    /**
     * This same list instance is handed to the adapter, so update clears and refills it instead of
     * replacing it.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    @Override
    public void update() {

        list.clear();

        List<Bean_DataLine_SearchGood2> listTmp = XJsonUtils.jsonToListX(getIntent().getStringExtra("1"), Bean_DataLine_SearchGood2.class);
        for (Bean_DataLine_SearchGood2 bean : listTmp) {
            if (bean.redoubled!=null) {
                // Example: redoubledIdValue "2", redoubledMoney -1, dealUnitPrice 10, quantity 3
                // gives a price of 10 * 3 * 2 = 60; any other redoubledMoney is used as the price
                // unchanged.
                double value = XNumberUtils.string2Double(bean.redoubled.redoubledIdValue);
                double userDefalutStoreSallPrice = bean.redoubled.redoubledMoney;
                // -1 表示未设置金额，按单价*数量*倍率计算
                if (userDefalutStoreSallPrice==-1) {
                    userDefalutStoreSallPrice = bean.dealUnitPrice * bean.quantity * value;
                }

                // Lines with no redoubled keep whatever userDefalutStoreSallPrice came with the
                // JSON.
                bean.userDefalutStoreSallPrice = userDefalutStoreSallPrice;

            }

            list.add(bean);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The three ids listed here are the child views whose clicks reach onItemClick below.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_shopcart_item_fd_order,
                new int[]{
                        R.id.tv_fdType,
                        R.id.tv_hbl,
                        R.id.tv_defalutMoney
                },
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder helper, View v, int position) {
                        // The result comes back later in onActivityResult, which edits this
                        // remembered item rather than looking it up by position.
                        currentItem = list.get(position);// 当前操作的item
                        switch (v.getId()) {
                            case R.id.tv_fdType:// 返点
                                // The picker opens only for rebate type 0; for other types, or a
                                // null rebatesReward, the tap does nothing. This matches the arrow
                                // shown only for type 0 in viewHolder.
                                if (currentItem.rebatesReward!=null && currentItem.rebatesReward.type == 0) {// =0 可手动修改
                                    api.startActivityForResultSerializable(activity, SelectFDTypeListActivity.class, 525, currentItem);
                                }
                                break;
                            case R.id.tv_hbl:// 换倍率
                                // The rate picker opens whatever the line's current state.
                                api.startActivityForResultSerializable(activity, SelectHBLListActivity.class, 526, currentItem);
                                break;
                            case R.id.tv_defalutMoney:
                                // The current price is sent so the edit screen can start from it;
                                // the answer returns under request 330.
                                api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class, 330, android.R.anim.fade_in, android.R.anim.fade_out, tag, currentItem.userDefalutStoreSallPrice, -1);
                                break;
                        }
                    }

                    @Override
                    public void viewHolder(final X1BaseViewHolder helper, final int position) {
                        Bean_DataLine_SearchGood2 temp = list.get(position);

                        helper.setTextView(R.id.tv_name, temp.itemName);
                        helper.setTextView(R.id.tv_spec, temp.specName);
                        helper.setTextView(R.id.tv_price, "¥"+temp.dealUnitPrice);
                        helper.setTextView(R.id.tv_count, "数量"+ XNumberUtils.formatDoubleX(temp.quantity));
                        XGlideUtils.loadImage(activity, temp.headImage, helper.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);

                        // All three sections are hidden first and then shown again from the flags
                        // below, so a recycled holder never keeps the visibility of an earlier
                        // row.
                        helper.setVisibility(R.id.layout_fdhb, View.GONE);
                        helper.setVisibility(R.id.layout_fd, View.GONE);
                        helper.setVisibility(R.id.layout_hb, View.GONE);

                        if (temp.rebatesReward != null) {
                            // INVISIBLE rather than GONE keeps the arrow's space, so the code text
                            // stays aligned across rows.
                            helper.setVisibility(R.id.tv_fdType_right,temp.rebatesReward.type==0?View.VISIBLE:View.INVISIBLE);// =0 可修改
                            helper.setTextView(R.id.tv_fdType, temp.rebatesReward.rebatesRewardCode);
                        } else {
                            helper.setVisibility(R.id.tv_fdType_right, View.INVISIBLE);
                            helper.setTextView(R.id.tv_fdType, "");
                        }

                        if (temp.redoubled != null) {
                            // The value goes through a double, so "2" displays as "2.0".
                            helper.setTextView(R.id.tv_hbl, "" + XNumberUtils.string2Double(temp.redoubled.redoubledIdValue));
                        } else {
                            helper.setTextView(R.id.tv_hbl, "");
                        }
                        helper.setTextView(R.id.tv_defalutMoney, XNumberUtils.formatDoubleX(temp.userDefalutStoreSallPrice));

                        // Either feature flag being non-zero is enough to show the shared
                        // layout_fdhb container.
                        if (App.fd_openFunction != 0) {
                            helper.setVisibility(R.id.layout_fdhb, View.VISIBLE);
                            helper.setVisibility(R.id.layout_fd, View.VISIBLE);
                        }
                        if (App.hb_openFunction != 0) {
                            helper.setVisibility(R.id.layout_fdhb, View.VISIBLE);
                            helper.setVisibility(R.id.layout_hb, View.VISIBLE);
                        }

                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder helper, View v, int position) {

                    }
                });
    }


    /**
     * Null until the first row tap; onActivityResult dereferences it, so a result must only arrive
     * after a tap has set it.
     */
    Bean_DataLine_SearchGood2 currentItem;// 当前操作的item


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the item untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 526) {
                // A null extra means the picker cleared the choice, so the line loses its
                // redoubled rate entirely.
                Bean_Content_hblList temp = (Bean_Content_hblList) data.getSerializableExtra(0 + "");
                if (temp == null) {
                    currentItem.redoubled = null;
                } else {
                    if (currentItem.redoubled == null) {
                        currentItem.redoubled = new Bean_huanbeilv();
                    }
                    currentItem.redoubled.redoubledId = temp.id;
                    currentItem.redoubled.redoubledName = XNumberUtils.formatDoubleX(temp.value);
                    currentItem.redoubled.redoubledIdValue = XNumberUtils.formatDoubleX(temp.value);

                    // Choosing a rate recalculates the price and overwrites any manual edit.
                    // Example: price 10, quantity 3, rate 1.5 gives 45. The flag is reset to show
                    // the price is no longer hand-set.
                    currentItem.userDefalutStoreSallPrice = currentItem.dealUnitPrice * currentItem.quantity * temp.value;

                    currentItem.isChangeDefalutStoreSallPrice = false;
                }
                adapter.notifyDataSetChanged();
            } else if (requestCode == 525) {
                // A null extra clears the rebate; otherwise the rebate object is created if needed
                // and filled from the selected entry.
                Bean_DataLine_FDList tempList = (Bean_DataLine_FDList) data.getSerializableExtra(0 + "");
                if (tempList == null) {
                    currentItem.rebatesReward = null;
                } else {
                    if (currentItem.rebatesReward == null) {
                        currentItem.rebatesReward = new Bean_fandian();
                    }
                    currentItem.rebatesReward.rebatesRewardId = tempList.fid;
                    currentItem.rebatesReward.rebatesRewardCode = tempList.ckey;
                    currentItem.rebatesReward.rebatesRewardValue = tempList.cvalue;
                }

                adapter.notifyDataSetChanged();
            } else if (requestCode == 330) {
                // If the extra is missing, the price becomes 0.
                double price = data.getDoubleExtra(0 + "", 0);
                currentItem.userDefalutStoreSallPrice = price;

                // Records that the price was typed by hand, as opposed to derived from a rate.
                currentItem.isChangeDefalutStoreSallPrice = true;

                adapter.notifyDataSetChanged();
            }
        }
    }

    private void submitOrderFDHBL() {

        String type = null;
        if ("整单赠品".equals(tag)) {
            type = "gift";
        }else if ("整单加价购".equals(tag)) {
            type = "add";
        }

        List<Bean_updateOrderGiftHBFD> list2 = new ArrayList<>();

        // Every line is sent, changed or not, and the order of list is kept.
        for (Bean_DataLine_SearchGood2 temp : list) {
            Bean_updateOrderGiftHBFD bean = new Bean_updateOrderGiftHBFD();
            bean.type = type;
            bean.specId = temp.specId;
            bean.rebatesRewardId = temp.rebatesReward!=null ? temp.rebatesReward.rebatesRewardId : null;// 返点
            bean.redoubledId = temp.redoubled!=null ? temp.redoubled.redoubledId : null;// 换倍率
            // The price sent is whatever the screen currently shows: derived, returned from a rate
            // change, or typed by hand.
            bean.redoubledMoney = temp.userDefalutStoreSallPrice;
            list2.add(bean);
        }

            showLoad();
            apii.updateOrderGiftHBFDForXDSY(activity, list2, new XResponseListener2<BaseResponse_Reabam>() {
                @Override
                public void succeed(BaseResponse_Reabam data, Map<String, String> headers) {
                    hideLoad();
                    // The broadcast action is built from the app name, the version code and a
                    // constant, so receivers must build exactly the same string to hear it.
                    api.sendBroadcastSerializable(api.getAppName() +api.getAppVersionCode()+ App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);
                    // The screen closes only on success; on failure it stays open with all edits
                    // still in memory.
                    finish();
                }
                @Override
                public void failed(String errorCode, String errorMsg) {
                    hideLoad();
                    toast(errorMsg);
                }
            });

    }


    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are needed here because setView attaches the submit listener directly.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                submitOrderFDHBL();
                break;
        }
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
