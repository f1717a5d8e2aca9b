/*
 * Shows the goods proposed for a smart-replenishment request, lets the user change quantities,
 * merge in further goods and submit the result. initializeView reads the request from the intent.
 * updateOfPage pages the goods from the server into list, which backs the adapter. Lines with a
 * positive quantity are copied into a stored selection record keyed by tag. The add button
 * rewrites that record from list and opens the goods screen, and onNewIntent merges the returned
 * selection back into list. Submitting keeps only lines with a positive quantity as the request's
 * items, posts it and then opens SmartReplenishmentListActivity.
 */
package com.talvonia.tryshopping.x_ui.kucun.zhineng_buhuo;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountUnitModeActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Bean_replenishment_good;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Request_add_smart_replenishment;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Response_replenishment_goods;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 智能补货--补货商品列表
 */
public class ReplenishGoodsListActivity extends XBasePageListActivity {

    /**
     * Backing list shared by the adapter, page loading, selection merging and submission; adapter
     * positions index straight into it.
     */
    private List<Bean_replenishment_good> list = new ArrayList<>();

    /**
     * Shows the goods count: the server's total after a page load, list.size() after a merge, and
     * 0 after clearing.
     */
    private TextView tv_zhong;

    /**
     * Key for the stored selection record, also sent to the add screen and compared in
     * onNewIntent.
     */
    private String tag = "TAG_Add_Smart_Replenishment";

    /**
     * Request from intent extra "0"; its searchBeans and replenishmentType drive the page query
     * and its items field receives the lines that are submitted.
     */
    private Request_add_smart_replenishment smartReplenishmentInfo;

    /**
     * Row whose count editor is open, kept because onActivityResult only receives the request
     * code.
     */
    private int curPosition;

    @Override
    public void initializeView() {
        setSwipeRefreshLayoutEnable(false);
        // Starts with an empty stored record for this tag before any page is saved into it.
        apii.delAllUserSelectGHGL_forRecordList(tag);
        setXTitleBar_CenterText("补货商品");
        setXTitleBar_RightImage(R.mipmap.tianjia);
        // updateOfPage and the submit path both read this request.
        smartReplenishmentInfo = (Request_add_smart_replenishment) getIntent().getSerializableExtra("0");
        initTopBar();
        initBottomBar();
    }

    private void initTopBar() {
        View view = api.getView(activity, R.layout.b_userselect_record_topbar_ghgl);
        tv_zhong = view.findViewById(R.id.tv_zhong);
        // The clear icon is routed through onClick to showClearDialog.
        view.findViewById(R.id.iv_clear).setOnClickListener(this);
        layout_topbar.addView(view);
    }

    private void initBottomBar() {
        View view = api.getView(activity, R.layout.common_bottombar);
        ((TextView) view.findViewById(R.id.tv_submit)).setText("运行");
        // The submit button is routed through onClick to doAddSmartReplenishment.
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(view);
    }

    @Override
    public void updateOfPage(int count) {
        showLoad(false);
        // count is the page to fetch, sent together with the request's search beans and
        // replenishment type.
        apii.getReplenishmentGoodsList(activity, count,
                smartReplenishmentInfo.searchBeans,
                smartReplenishmentInfo.replenishmentType,
                new XResponseListener2<Response_replenishment_goods>() {
                    @Override
                    public void succeed(Response_replenishment_goods response, Map<String, String> headers) {
                        hideLoad();
                        if (response.data != null) {
                            // Paging state follows the server's answer rather than the requested
                            // count.
                            PageIndex = response.data.pageIndex;
                            PageCount = response.data.pageCount;
                            // Page 0 or 1 replaces the list, and later pages append to it.
                            if (PageIndex == 0 || PageIndex == 1) {
                                list.clear();
                            }
                            List<Bean_replenishment_good> dtos = response.data.list;
                            if (dtos != null && dtos.size() > 0) {
                                list.addAll(dtos);
                                // Runs only when the page brought goods, copying every positive
                                // line of the whole list, not just the new page.
                                saveReplenishmentGood();
                            }
                            adapter.notifyDataSetChanged();
                            // Total comes from the server, so it can exceed the rows loaded so
                            // far.
                            tv_zhong.setText(response.data.totalCount + "");
                        }
                    }

                    @Override
                    public void failed(String resultCode, String resultMsg) {
                        hideLoad();
                        toast(resultMsg);
                    }
                });
    }

    //将数量大于0的商品保存到已选商品记录中
    private void saveReplenishmentGood() {
        // Each kept line maps quantity to userSelectQuantity, imageUrlFull to imageUrl and
        // specPrice to dealPrice; zero or negative quantities are skipped.
        List<Bean_DataLine_SearchGood2> tempList = new ArrayList<>();
        for (Bean_replenishment_good bean : list) {
            if (bean.quantity > 0) {
                Bean_DataLine_SearchGood2 tempItem = new Bean_DataLine_SearchGood2();
                tempItem.userSelectQuantity = bean.quantity;
                tempItem.itemId = bean.itemId;
                tempItem.itemName = bean.itemName;
                tempItem.specId = bean.specId;
                tempItem.unit = bean.unit;
                tempItem.imageUrl = bean.imageUrlFull;
                tempItem.dealPrice = bean.specPrice;
                tempList.add(tempItem);
            }
        }
        // With no positive line nothing is saved, so the record keeps whatever it held before.
        if (tempList.size() > 0) {
            apii.saveAllUserSelectGHGL_forRecordList(tag, tempList);
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The id arrays name tv_count, iv_del and iv_add, the three views onItemClick switches on.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_userselect_record_item_ghgl,
                new int[]{R.id.tv_count, R.id.iv_del, R.id.iv_add},
                new int[]{R.id.iv_del, R.id.iv_add},
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_replenishment_good bean =  list.get(position);

                        // This screen hides layout_yunfei and layout_kucun in the row layout.
                        holder.setVisibility(R.id.layout_yunfei, View.GONE);
                        holder.setVisibility(R.id.layout_kucun, View.GONE);

                        XGlideUtils.loadImage(activity, bean.imageUrlFull, holder.getImageView(R.id.iv_headImg));
                        holder.setTextView(R.id.tv_name, bean.itemName);
                        // Overrides the previous line's text, appending the barcode in brackets
                        // when there is one, for example "Soap [123]"; with no barcode only the
                        // name shows.
                        holder.setTextView(R.id.tv_name, bean.itemName + (TextUtils.isEmpty(bean.skubarcode) ? "" : String.format(" [%s]", bean.skubarcode)));
                        holder.setTextView(R.id.tv_spec, bean.specName);
                        holder.setTextView(R.id.tv_price, XNumberUtils.formatDoubleX2(bean.specPrice) + "/" + bean.unit);
                        holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX2(bean.quantity));

                        holder.setTextView(R.id.tv_totalCount, XNumberUtils.formatDoubleX2(bean.quantity));
                        holder.setTextView(R.id.tv_select_unit, bean.unit);
                        // Line amount is quantity times unit price, for example 3 × 2.5 gives 7.5,
                        // formatted by formatDoubleXX.
                        holder.setTextView(R.id.tv_money, "¥" + XNumberUtils.formatDoubleXX(bean.quantity * bean.specPrice));

                        // The row is shown only when the description is not empty.
                        boolean descriptionEmpty = TextUtils.isEmpty(bean.specDescrip);
                        holder.setVisibility(R.id.layout_value_3, !descriptionEmpty ? View.VISIBLE : View.GONE);
                        holder.setTextView(R.id.tv_value_3, bean.specDescrip);

                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        // Stored before the switch so a later count-editor result can find this
                        // row.
                        curPosition = position;
                        Bean_replenishment_good bean =  list.get(position);
                        switch (view.getId()) {
                            case R.id.tv_count:
                                // Opens the count editor with request code 666, seeded with the
                                // current quantity and unit; its result is handled in
                                // onActivityResult.
                                api.startActivityForResultSerializableWithAnim(activity,
                                        ChangeCountUnitModeActivity.class, 666,
                                        android.R.anim.fade_in, android.R.anim.fade_out, "",
                                        bean.quantity, 0, 0, bean.unit, bean.unit, null);
                                break;
                            case R.id.iv_del:
                                // A row already at zero or below is left alone and not redrawn.
                                if (bean.quantity <= 0) return;
                                // These edits change only the in-memory list; the stored record is
                                // rewritten when a page loads or the add screen opens.
                                bean.quantity = Math.max(0, bean.quantity - 1);
                                adapter.notifyItemChanged(position);
                                break;
                            case R.id.iv_add:
                                // Adds one unit with no upper limit, for example 2.5 becomes 3.5.
                                bean.quantity++;
                                adapter.notifyItemChanged(position);
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
                    }
                });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // One-pixel divider between rows.
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered here; the bar views attach this activity as their listener
        // themselves.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first, and the switch handles the ids this screen
        // owns.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear:
                showClearDialog();
                break;
            case R.id.x_titlebar_right_iv:      //添加
                // Rebuilds the stored record from the in-memory list, so quantities edited since
                // the last page load reach the add screen.
                apii.delAllUserSelectGHGL_forRecordList(tag);
                saveReplenishmentGood();
                startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class, false, tag);
                break;
            case R.id.tv_submit:
                doAddSmartReplenishment();
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This local shadows the tag field, and the check below compares it with the same literal
        // the field holds.
        String tag = intent.getStringExtra("0");
        if (tag != null && tag.equals("TAG_Add_Smart_Replenishment")) {
            List<Bean_DataLine_SearchGood2> list1 = apii.getUserSelectRecordList_GHGL2(tag);
            if (list1 != null) {
                for (Bean_DataLine_SearchGood2 searchGood : list1) {
                    // specType 0 merges the good itself, while any other value merges each of its
                    // xGGiList specification entries instead.
                    if (searchGood.specType == 0) {
                        initItemData(searchGood);
                    } else {
                        for (Bean_DataLine_SearchGood2 sepcificationItem : searchGood.xGGiList) {
                            initItemData(sepcificationItem);
                        }
                    }
                }
                // After a merge the count is the local row count, not the server total.
                tv_zhong.setText(list.size() + "");
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initItemData(Bean_DataLine_SearchGood2 item) {
        // An existing row takes the selected quantity; otherwise a new row is built from the
        // selection's fields.
        Bean_replenishment_good bean_select_zhdhzf_item = getReplenishmentGood(item);
        if (bean_select_zhdhzf_item != null) {
            bean_select_zhdhzf_item.quantity = item.userSelectQuantity;
        } else {
            bean_select_zhdhzf_item = new Bean_replenishment_good();
            bean_select_zhdhzf_item.quantity = item.userSelectQuantity;
            bean_select_zhdhzf_item.itemId = item.itemId;
            bean_select_zhdhzf_item.skubarcode = item.skubarcode;
            bean_select_zhdhzf_item.itemName = item.itemName;
            bean_select_zhdhzf_item.specName = item.specName;
            bean_select_zhdhzf_item.specId = item.specId;
            bean_select_zhdhzf_item.unit = item.unit;
            bean_select_zhdhzf_item.imageUrlFull = item.imageUrl;
            bean_select_zhdhzf_item.specPrice = item.dealPrice;
            bean_select_zhdhzf_item.specDescrip = item.specDescrip;
        }
        // Keeps a matched row from being appended a second time.
        if (!list.contains(bean_select_zhdhzf_item)) {   //包含的话是不会添加
            list.add(bean_select_zhdhzf_item);
        }
    }

    private Bean_replenishment_good getReplenishmentGood(Bean_DataLine_SearchGood2 good) {
        for (Bean_replenishment_good bean : list) {
            // First row with the same spec and item wins.
            if (equals(good, bean)) {
                return bean;
            }
        }
        return null;
    }

    private boolean equals(Bean_DataLine_SearchGood2 good, Bean_replenishment_good bean) {
        // A match needs both specId and itemId equal; Objects.equals treats two nulls as equal.
        if (!Objects.equals(good.specId, bean.specId)) return false;
        return Objects.equals(good.itemId, bean.itemId);
    }

    /**
     * 提交添加补货单
     */
    private void doAddSmartReplenishment() {
        // The loading indicator stays up until the request finishes or the user cancels the
        // prompt.
        showLoad(false);
        boolean haveZero = false;
        List<Bean_replenishment_good> tempList = new ArrayList<>();
        for (Bean_replenishment_good bean : list) {
            // Flags whether any line is exactly zero; only positive lines are submitted. For
            // quantities 2, 0 and 1, two lines are sent and the prompt appears.
            if (!haveZero && bean.quantity == 0) {
                haveZero = true;
            }
            if (bean.quantity > 0) {
                tempList.add(bean);
            }
        }
        // With no positive line there is nothing to submit, so loading is hidden and the user is
        // told to pick at least one good.
        if (tempList.size() == 0) {
            toast("至少选择一个商品");
            hideLoad();
            return;
        }
        // Items are set before the prompt so both dialog paths and the direct path send the same
        // lines.
        smartReplenishmentInfo.items = tempList;
        if (haveZero) {
            api.createAlertDialog(activity, "提示", "存在补货数量为0的商品，是否继续运行？", "确定", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                addSmartReplenishment();
                            } else {
                                // Cancelling must hide the indicator shown at the start, because
                                // no request will do it.
                                hideLoad();
                            }
                        }
                    }).show();
        } else {
            addSmartReplenishment();
        }
    }

    private void addSmartReplenishment() {
        apii.addSmartReplenishment(activity, smartReplenishmentInfo, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam result, Map<String, String> headers) {
                hideLoad();
                // Only success leaves this screen; failure keeps the list so the user can retry.
                api.startActivitySerializable(activity, SmartReplenishmentListActivity.class, true);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                hideLoad();
                showToast(resultMsg);
            }
        });
    }

    private void showToast(String msg) {
        View mView = api.getView(activity, R.layout.x_custom_toast);
        TextView mTextView = mView.findViewById(R.id.tv_msg);
        // The server message is parsed as HTML, so markup in it is rendered rather than shown as
        // text.
        mTextView.setText(Html.fromHtml(msg));
        mTextView.setGravity(Gravity.LEFT);
        // A long toast centred on screen, whose text comes from the custom view set below.
        Toast toast = Toast.makeText(activity, null, Toast.LENGTH_LONG);
        toast.setView(mView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void showClearDialog() {
        api.createAlertDialog(activity, "是否清空购物车?", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any button other than the positive one only dismisses and keeps everything.
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                    return;
                }
                dialog.dismiss();
                // Clears the rows, the count and the stored record together so they stay
                // consistent.
                list.clear();
                tv_zhong.setText("0");
                adapter.notifyDataSetChanged();
                apii.delAllUserSelectGHGL_forRecordList(tag);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of the count editor opened with request code 666 are read.
        if (resultCode == RESULT_OK && requestCode == 666 && data != null) {
            // A missing extra reads as -1, and only positive values are applied, so an editor
            // result of 0 leaves the row unchanged, while 4 sets it to 4.
            double quantity = data.getDoubleExtra("0", -1);
            if (quantity > 0) {
                list.get(curPosition).quantity = quantity;
                adapter.notifyItemChanged(curPosition);
            }
        }
    }
}
