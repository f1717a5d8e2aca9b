/*
 * Lets a member pick free gift goods for either a recharge option or a benefit entry, and returns
 * the picks to the caller as JSON. The mode comes from the tag in intent extra "0". setView reads
 * the extras and builds the top bar, bottom bar and confirm dialog. update then loads the gift
 * list through apii, and either restores quantities from an earlier selection or pre-fills
 * defaults from stock. Row buttons change quantities directly, or open child screens for batch,
 * unique-code or count entry; their results return through onActivityResult under request codes
 * 833, 125 and 555, where each is checked against the active source's giveCount before uiCount
 * refreshes the selected/allowed counter.
 */
package com.talvonia.tryshopping.ui.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.member.MemberStore;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Response_chongZhi_giftList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyi.Bean_MemberBenefitSaleList;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员充值-赠品列表
 */
public class ChongZhiGiftListActivity extends XBaseRecyclerViewActivity {

    /**
     * Backing list handed to the adapter in getRecyclerViewAdapter. update refills it in place
     * with clear then addAll, so the adapter keeps the same object, and every quantity total in
     * this class is summed over it.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Earlier picks decoded from intent extra "2". When this list is non-empty, update copies
     * their quantities onto the freshly loaded gifts instead of applying any default fill.
     */
    List<Bean_DataLine_SearchGood2> oldSelectList = new ArrayList<>();

    /**
     * Set only when the tag is TAG_member_chongzhi_gift. It supplies coId for loading the gifts
     * and giveCount as the cap on the total quantity.
     */
    MemberStore currentCongZhiItem;
    /**
     * Set only when the tag is TAG_member_quanyi_gift. It supplies id for loading and giveCount as
     * the cap. With any other tag both stay null and no branch below reads them.
     */
    Bean_MemberBenefitSaleList currentItem;
    TextView tv_msg;
    TextView tv_selectQty;

    String whsId;
    boolean isCangkuEnableUniqueCode;
    boolean isCangkuEnablePici;
    /**
     * Mode switch read from intent extra "0". Every tag-dependent method compares it, ignoring
     * case, against the same two values, so a new mode needs a branch in each of them.
     */
    String tag;

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView() {
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");//当前仓库是否开启唯一码
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");//当前仓库是否开启批次

        setSwipeRefreshLayoutEnable(false);

        tag = getIntent().getStringExtra("0");
        // Extra "2" may be absent or empty; then oldSelectList stays empty and update applies
        // default quantities instead.
        String oldLingquJson = getIntent().getStringExtra("2");
        oldSelectList.clear();
        if (!TextUtils.isEmpty(oldLingquJson)) {
            // A null decode result is tolerated and simply leaves oldSelectList empty.
            List<Bean_DataLine_SearchGood2> l = XJsonUtils.jsonToListX(oldLingquJson, Bean_DataLine_SearchGood2.class);
            if (l != null) {
                oldSelectList.addAll(l);
            }
        }

        setXTitleBar_CenterText("领取赠品");

        //topbar
        View topbar = api.getView(this, R.layout.c_chognzhi_zengpin_topbar);
        tv_msg = (TextView) topbar.findViewById(R.id.tv_msg);
        layout_topbar.addView(topbar);

        //bottombar
        View bottombar = api.getView(activity, R.layout.c_bottombar_select_gift);
        // getOnClickListenerViewIds returns no ids, so the submit button is wired here by hand to
        // this activity's onClick.
        bottombar.findViewById(R.id.tv_submit).setOnClickListener(this);
        tv_selectQty = (TextView) bottombar.findViewById(R.id.tv_selectQty);
        layout_bottombar.addView(bottombar);

        // The tag decides which Serializable type extra "1" is cast to, so the caller must send
        // the type that matches its tag. The top bar message comes from that object's gift
        // message.
        if (tag.equalsIgnoreCase("TAG_member_chongzhi_gift")) {
            currentCongZhiItem = (MemberStore) getIntent().getSerializableExtra("1");
            tv_msg.setText(currentCongZhiItem.getGiveItemMsg());
        } else if (tag.equalsIgnoreCase("TAG_member_quanyi_gift")) {
            currentItem = (Bean_MemberBenefitSaleList) getIntent().getSerializableExtra("1");
            L.sdk("---currentItem=" + XJsonUtils.obj2String(currentItem));
            tv_msg.setText(currentItem.giveItemMsg);
        }

        // The dialog is built once here and reused on every submit attempt that finds a shortfall.
        initDialog();
    }

    /**
     * Confirmation shown by onClick when a stock-controlled must-pick gift has less stock than its
     * required quantity.
     */
    AlertDialog dialog_mustItemNotQty;

    /**
     * The positive button dismisses and calls submit, so the user can still finish despite the
     * shortfall. Any other button only dismisses, and the screen stays open for changes.
     */
    private void initDialog() {
        dialog_mustItemNotQty = api.createAlertDialog(activity, "必选赠品库存不足，是否继续下单?", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog_mustItemNotQty.dismiss();

                    submit();
                } else {
                    dialog_mustItemNotQty.dismiss();
                }
            }
        });
    }

    /**
     * ui统计
     */
    private void uiCount() {
        // Sums userSelectQuantity over every row and shows it against the active source's
        // giveCount; for example, 2 chosen of 3 allowed shows "2/3".
        int selectQty = 0;
        for (Bean_DataLine_SearchGood2 item : list) {
            selectQty += item.userSelectQuantity;
        }
        if (tag.equalsIgnoreCase("TAG_member_chongzhi_gift")) {
            tv_selectQty.setText(selectQty + "/" + currentCongZhiItem.giveCount);
        } else if (tag.equalsIgnoreCase("TAG_member_quanyi_gift")) {
            tv_selectQty.setText(selectQty + "/" + currentItem.giveCount);
        }
    }

    @Override
    public void update() {
        // Each request calls hideLoad in both succeed and failed, so the indicator clears on
        // either outcome.
        showLoad();

        if (tag.equalsIgnoreCase("TAG_member_chongzhi_gift")) {
            apii.chongZhiGiftList(activity, currentCongZhiItem.coId, new XResponseListener<Response_chongZhi_giftList>() {
                @Override
                public void succeed(Response_chongZhi_giftList response) {
                    hideLoad();
                    // If DataLine is null the list stays empty after clear, and the adapter still
                    // refreshes, showing no rows.
                    List<Bean_DataLine_SearchGood2> l = response.DataLine;
                    list.clear();
                    if (l != null) {
                        // Restoring: each old pick is matched to a new row by both itemId and
                        // specId, and the first match takes its quantity. Old picks with no match
                        // are dropped, and new rows with no match keep whatever quantity they
                        // arrived with.
                        if (oldSelectList != null && oldSelectList.size() != 0) {
                            for (Bean_DataLine_SearchGood2 item : oldSelectList) {
                                for (Bean_DataLine_SearchGood2 item2 : l) {
                                    if (item.itemId.equals(item2.itemId) && item.specId.equals(item2.specId)) {
                                        item2.userSelectQuantity = item.userSelectQuantity;
                                        break;
                                    }
                                }
                            }
                        } else {
                            // Default fill for a lone gift. The target is giftMustQty when the
                            // gift is must-pick, otherwise the whole giveCount. A lone gift
                            // flagged by apii.isWeiyima or apii.isPici gets nothing here, because
                            // its quantity comes from a child screen.
                            if (l.size() == 1) {//只有一件赠品
                                Bean_DataLine_SearchGood2 item = l.get(0);
                                if (!apii.isWeiyima(tag, item) && !apii.isPici(tag, item)) {//非唯一码和批次商品
                                    if (item.giftMustQty > 0) {//必选
                                        // When stock covers the target, the target is used as is.
                                        // Otherwise, with isStock 1 and isNegativeStock 0, the
                                        // quantity is clipped to invQty and negative stock becomes
                                        // 0: a target of 3 with invQty 1 gives 1, and invQty -2
                                        // gives 0. Without that stock rule the full target is set
                                        // even beyond stock.
                                        if (item.invQty >= item.giftMustQty) {
                                            item.userSelectQuantity = item.giftMustQty;
                                        } else {
                                            if (item.isStock == 1 && item.isNegativeStock == 0) {//管理库存且不允许负库存
                                                if (item.invQty < 0) {
                                                    item.userSelectQuantity = 0;
                                                } else {
                                                    item.userSelectQuantity = item.invQty;
                                                }
                                            } else {//不管理库存或允许负库存

                                                item.userSelectQuantity = item.giftMustQty;
                                            }
                                        }
                                    } else {
                                        // Optional lone gift, capped by the recharge giveCount:
                                        // with giveCount 3, invQty 5 gives 3, and invQty 1 under
                                        // stock control gives 1.
                                        if (item.invQty >= currentCongZhiItem.giveCount) {
                                            item.userSelectQuantity = currentCongZhiItem.giveCount;
                                        } else {
                                            if (item.isStock == 1 && item.isNegativeStock == 0) {//管理库存且不允许负库存
                                                if (item.invQty < 0) {
                                                    item.userSelectQuantity = 0;
                                                } else {
                                                    item.userSelectQuantity = item.invQty;
                                                }
                                            } else {//不管理库存或允许负库存
                                                item.userSelectQuantity = currentCongZhiItem.giveCount;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // With several gifts, only must-pick rows not flagged by
                                // apii.isWeiyima or apii.isPici get a default, using the same
                                // clipping rule; optional rows are left for the user to fill.
                                for (Bean_DataLine_SearchGood2 item : l) {
                                    if (item.giftMustQty > 0 && !apii.isWeiyima(tag, item) && !apii.isPici(tag, item)) {//必选并且非唯一码和批次商品
                                        if (item.invQty >= item.giftMustQty) {
                                            item.userSelectQuantity = item.giftMustQty;
                                        } else {
                                            if (item.isStock == 1 && item.isNegativeStock == 0) {//管理库存且不允许负库存
                                                if (item.invQty < 0) {
                                                    item.userSelectQuantity = 0;
                                                } else {
                                                    item.userSelectQuantity = item.invQty;
                                                }
                                            } else {//不管理库存或允许负库存
                                                item.userSelectQuantity = item.giftMustQty;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Rows are added only after every quantity is set, so the following
                        // notifyDataSetChanged and uiCount show the rows and the total together.
                        list.addAll(l);
                    }
                    adapter.notifyDataSetChanged();
                    uiCount();
                }

                @Override
                public void failed(int code, String msg) {
                    // On failure the list keeps its previous rows; only the message is toasted.
                    hideLoad();
                    toast(msg);
                }
            });
        } else if (tag.equalsIgnoreCase("TAG_member_quanyi_gift")) {
            // The benefit mode follows the same restore and default rules, but loads by
            // currentItem.id and caps optional defaults by currentItem.giveCount.
            apii.quanyiGiftList(activity, currentItem.id, new XResponseListener<Response_chongZhi_giftList>() {
                @Override
                public void succeed(Response_chongZhi_giftList response) {
                    hideLoad();
                    List<Bean_DataLine_SearchGood2> l = response.DataLine;
                    list.clear();
                    if (l != null) {
                        if (oldSelectList != null && oldSelectList.size() != 0) {
                            for (Bean_DataLine_SearchGood2 item : oldSelectList) {
                                for (Bean_DataLine_SearchGood2 item2 : l) {
                                    if (item.itemId.equals(item2.itemId) && item.specId.equals(item2.specId)) {
                                        item2.userSelectQuantity = item.userSelectQuantity;
                                        break;
                                    }
                                }
                            }
                        } else {
                            // As in the recharge branch, unique-code and batch gifts get no
                            // default fill.
                            if (l.size() == 1 && !apii.isWeiyima(tag, l.get(0)) && !apii.isPici(tag, l.get(0))) {//只有一件赠品
                                Bean_DataLine_SearchGood2 item = l.get(0);
                                if (item.giftMustQty > 0) {//必选
                                    if (item.invQty >= item.giftMustQty) {
                                        item.userSelectQuantity = item.giftMustQty;
                                    } else {
                                        if (item.isStock == 1 && item.isNegativeStock == 0) {//管理库存且不允许负库存
                                            if (item.invQty < 0) {
                                                item.userSelectQuantity = 0;
                                            } else {
                                                item.userSelectQuantity = item.invQty;
                                            }
                                        } else {//不管理库存或允许负库存
                                            item.userSelectQuantity = item.giftMustQty;
                                        }
                                    }
                                } else {
                                    // For example, giveCount 2 with invQty 0 under stock control
                                    // gives 0, while the same row with isNegativeStock 1 gives 2.
                                    if (item.invQty >= currentItem.giveCount) {
                                        item.userSelectQuantity = currentItem.giveCount;
                                    } else {
                                        if (item.isStock == 1 && item.isNegativeStock == 0) {//管理库存且不允许负库存
                                            if (item.invQty < 0) {
                                                item.userSelectQuantity = 0;
                                            } else {
                                                item.userSelectQuantity = item.invQty;
                                            }
                                        } else {//不管理库存或允许负库存
                                            item.userSelectQuantity = currentItem.giveCount;
                                        }
                                    }
                                }
                            } else {
                                // Same multi-gift rule as the recharge branch: only must-pick rows
                                // not flagged by apii.isWeiyima or apii.isPici are pre-filled.
                                for (Bean_DataLine_SearchGood2 item : l) {
                                    if (item.giftMustQty > 0 && !apii.isWeiyima(tag, item) && !apii.isPici(tag, item)) {//必选并且非唯一码和批次商品
                                        if (item.invQty >= item.giftMustQty) {
                                            item.userSelectQuantity = item.giftMustQty;
                                        } else {
                                            if (item.isStock == 1 && item.isNegativeStock == 0) {//管理库存且不允许负库存
                                                if (item.invQty < 0) {
                                                    item.userSelectQuantity = 0;
                                                } else {
                                                    item.userSelectQuantity = item.invQty;
                                                }
                                            } else {//不管理库存或允许负库存
                                                item.userSelectQuantity = item.giftMustQty;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        list.addAll(l);
                    }
                    adapter.notifyDataSetChanged();
                    uiCount();
                }

                @Override
                public void failed(int code, String msg) {
                    hideLoad();
                    toast(msg);
                }
            });
        }
    }

    /**
     * Row last tapped. onActivityResult writes child-screen results back into it, so it must still
     * point at the row whose screen was opened.
     */
    Bean_DataLine_SearchGood2 currentSelectItem;

    /*打开批次编辑*/
    private void getGiftPiciInfo() {
        // Before the batch editor opens, each batch's saved quantity is copied into
        // userSelectQuantity, so the editor starts from the last accepted amounts; request 833
        // copies them back on return. A missing batchList is replaced by an empty one, so the
        // serialized row always carries a list.
        if (currentSelectItem.batchList != null) {
            for (BeanPdaPici item : currentSelectItem.batchList) {
                item.userSelectQuantity = item.quantity;
            }
        } else {
            currentSelectItem.batchList = new ArrayList<>();
        }
        // Launches ItemEditPiciActivity with the tag and the row as JSON under request 833.
        api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 833, tag, null, null, XJsonUtils.obj2String(currentSelectItem), null);
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Only iv_del, iv_add and tv_count are registered as clickable, and each tap is routed to
        // onItemClick with the tapped view.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_chognzhi_zengpin_item, new int[]{R.id.iv_del, R.id.iv_add, R.id.tv_count}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // All three buttons follow the same order. Rows flagged by apii.isPici go to the
                // batch editor, and rows flagged by apii.isWeiyima go to AddUniqueCodeActivity
                // under request 125. Must-pick rows are then refused with a toast, so only plain
                // optional rows change here.
                currentSelectItem = list.get(position);
                double giftMustQty = currentSelectItem.giftMustQty;
                switch (view.getId()) {
                    case R.id.iv_add:
                        if (apii.isPici(tag, currentSelectItem)) {//批次
                            getGiftPiciInfo();
                            return;
                        }

                        //唯一码
                        if (apii.isWeiyima(tag, currentSelectItem)) {
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentSelectItem, XJsonUtils.obj2String(currentSelectItem.barcodeList), -1), 125);
                            return;
                        }

                        if (giftMustQty > 0) {//必选
                            toast("必选不可修改数量");
                            return;
                        }

                        // The total includes this row before the increment, and 1 is added only
                        // while the total is below giveCount: with giveCount 3, a total of 2
                        // becomes 3, and the next tap toasts instead.
                        int selectQty = 0;
                        for (Bean_DataLine_SearchGood2 item : list) {
                            selectQty += item.userSelectQuantity;
                        }

                        if (tag.equalsIgnoreCase("TAG_member_chongzhi_gift")) {
                            if (selectQty < currentCongZhiItem.giveCount) {
                                currentSelectItem.userSelectQuantity += 1;
                                adapter.notifyDataSetChanged();
                            } else {
                                toast("已超出可领取赠品数量");
                            }
                        } else if (tag.equalsIgnoreCase("TAG_member_quanyi_gift")) {
                            if (selectQty < currentItem.giveCount) {
                                currentSelectItem.userSelectQuantity += 1;
                                adapter.notifyDataSetChanged();
                            } else {
                                toast("已超出可领取赠品数量");
                            }
                        }
                        uiCount();
                        break;
                    case R.id.iv_del:
                        if (apii.isPici(tag, currentSelectItem)) {//批次
                            getGiftPiciInfo();
                            return;
                        }

                        //唯一码
                        if (apii.isWeiyima(tag, currentSelectItem)) {
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentSelectItem, XJsonUtils.obj2String(currentSelectItem.barcodeList), -1), 125);
                            return;
                        }

                        if (giftMustQty > 0) {//必选
                            toast("必选不可修改数量");
                            return;
                        }
                        // The decrement stops at zero, so this button never makes a row negative.
                        if (currentSelectItem.userSelectQuantity != 0) {
                            currentSelectItem.userSelectQuantity -= 1;
                        }
                        adapter.notifyDataSetChanged();
                        uiCount();
                        break;
                    case R.id.tv_count:
                        if (apii.isPici(tag, currentSelectItem)) {//批次
                            getGiftPiciInfo();
                            return;
                        }

                        //唯一码
                        if (apii.isWeiyima(tag, currentSelectItem)) {
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentSelectItem, XJsonUtils.obj2String(currentSelectItem.barcodeList), -1), 125);
                            return;
                        }

                        if (giftMustQty > 0) {//必选
                            toast("必选不可修改数量");
                            return;
                        }
                        // Opens the count editor with the current quantity under request 555. The
                        // new value is checked against the cap only when it comes back.
                        api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555, android.R.anim.fade_in, android.R.anim.fade_out, "会员充值权益", currentSelectItem.userSelectQuantity, -1);
                        break;
                }
            }


            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 item = list.get(position);
                holder.setTextView(R.id.tv_name, item.itemName);

                double giftMustQty = item.giftMustQty;
                XTagsTextView tagsTextView = (XTagsTextView) holder.getItemView(R.id.tv_name);
                // Because RecyclerView reuses row views, both branches set the name, count colour
                // and both button icons, so a must-pick row's grey look never carries over to a
                // reused optional row.
                if (giftMustQty > 0) {//必选
                    List<String> l = new ArrayList<>();
                    l.add("必选" + XNumberUtils.formatDoubleX(giftMustQty) + "件");
                    tagsTextView.setTextAndTags(l, R.layout.c_layout_tags_text_type, item.itemName);
                    holder.getTextView(R.id.tv_count).setTextColor(Color.parseColor("#999999"));
                    holder.setImageView(R.id.iv_del, R.mipmap.jian_huise);
                    holder.setImageView(R.id.iv_add, R.mipmap.jia_hui);
                } else {
                    tagsTextView.setText(item.itemName);
                    holder.getTextView(R.id.tv_count).setTextColor(Color.parseColor("#333333"));
                    holder.setImageView(R.id.iv_del, R.mipmap.jian_hui);
                    holder.setImageView(R.id.iv_add, R.mipmap.jia);
                }

                holder.setTextView(R.id.tv_spec, item.specName);
                holder.setTextView(R.id.tv_inq, item.invQty + "");
                holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(item.userSelectQuantity));

                // The default square image is used both while loading and when loading fails.
                XGlideUtils.loadImage(activity, item.imageUrlFull, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
            }
        });
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                // Only rows with isStock 1 and isNegativeStock 0 count as short. A must-pick gift
                // with giftMustQty 2 and invQty 1 opens the dialog, while the same row with
                // isNegativeStock 1 goes straight to submit. The loop stops at the first short
                // row.
                boolean hasMustItemNotQty = false; // 是否有必选商品但是库存不足
                for (Bean_DataLine_SearchGood2 item : list) {
                    if (item.isStock == 1 && item.isNegativeStock == 0) {//管理库存且不允许负库存
                        if (item.giftMustQty > 0 && item.giftMustQty > item.invQty) {//必选
                            hasMustItemNotQty = true;
                            break;
                        }
                    }
                }

                if (hasMustItemNotQty) {
                    dialog_mustItemNotQty.show();
                    return;
                }

                submit();
                break;
        }
    }

    private void submit() {
        //需要返回的数据，选中的商品 userSelectQuantity 大于0
        List<Bean_DataLine_SearchGood2> submitList = new ArrayList<>();
        // Rows with zero quantity are left out, so if nothing was chosen an empty list is
        // serialized.
        for (Bean_DataLine_SearchGood2 item : list) {
            if (item.userSelectQuantity > 0) {
                submitList.add(item);
            }
        }
        String result = XJsonUtils.obj2String(submitList);
        // The JSON string is handed back to the caller through
        // api.startActivityWithResultSerializable.
        api.startActivityWithResultSerializable(activity, result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Each case sums the other rows, skipping currentSelectItem by equals, and then adds the
        // new amount for this row before comparing against giveCount.
        int selectQty = 0;
        switch (requestCode) {
            case 125://唯一码
                // Extra "0" holds the chosen codes as JSON, and their count becomes the row
                // quantity. With giveCount 5 and 3 chosen elsewhere, 2 codes are accepted but 3
                // are rejected with a toast, and the row keeps its old codes and quantity.
                String result = data.getStringExtra("0");
                List<Bean_Items_detail_uniqueCode> mileList = XJsonUtils.jsonToListX(result, Bean_Items_detail_uniqueCode.class);
                int countDel = mileList.size();
                for (Bean_DataLine_SearchGood2 item : list) {
                    if (!item.equals(currentSelectItem)) {
                        selectQty += item.userSelectQuantity;
                    }
                }

                if (tag.equalsIgnoreCase("TAG_member_chongzhi_gift")) {
                    if (selectQty + countDel <= currentCongZhiItem.giveCount) {//新的qty+其他商品总数不能超过总数
                        currentSelectItem.userSelectQuantity = countDel;
                        currentSelectItem.barcodeList = mileList;
                        adapter.notifyDataSetChanged();
                    } else {
                        toast("已超出可领取赠品数量");
                    }
                } else if (tag.equalsIgnoreCase("TAG_member_quanyi_gift")) {
                    if (selectQty + countDel <= currentItem.giveCount) {//新的qty+其他商品总数不能超过总数
                        currentSelectItem.userSelectQuantity = countDel;
                        currentSelectItem.barcodeList = mileList;
                        adapter.notifyDataSetChanged();
                    } else {
                        toast("已超出可领取赠品数量");
                    }
                }
                uiCount();

                break;
            case 555://普通修改数量
                // The count returns as a double and is truncated to int, so 2.7 becomes 2. It then
                // faces the same cap against the other rows.
                int qty = (int) data.getDoubleExtra("0", 0);
                for (Bean_DataLine_SearchGood2 item : list) {
                    if (!item.equals(currentSelectItem)) {//排除本身
                        selectQty += item.userSelectQuantity;
                    }
                }

                if (tag.equalsIgnoreCase("TAG_member_chongzhi_gift")) {
                    if (selectQty + qty <= currentCongZhiItem.giveCount) {//新的qty+其他商品总数不能超过总数
                        currentSelectItem.userSelectQuantity = qty;
                        adapter.notifyDataSetChanged();
                    } else {
                        toast("已超出可领取赠品数量");
                    }
                } else if (tag.equalsIgnoreCase("TAG_member_quanyi_gift")) {
                    if (selectQty + qty <= currentItem.giveCount) {//新的qty+其他商品总数不能超过总数
                        currentSelectItem.userSelectQuantity = qty;
                        adapter.notifyDataSetChanged();
                    } else {
                        toast("已超出可领取赠品数量");
                    }
                }
                uiCount();
                break;
            case 833://批次
                String resp = data.getStringExtra("0");
                List<BeanPdaPici> currentPiciList = XJsonUtils.jsonToListX(resp, BeanPdaPici.class);
                double batchQtySum = 0;
                // Each returned batch's picked amount is saved into quantity and summed with
                // XNumberUtils.add; the sum is truncated to int before the cap check. When
                // accepted, both the quantity and the new batchList replace the row's values; when
                // rejected, neither changes.
                for (BeanPdaPici item2 : currentPiciList) {
                    item2.quantity = item2.userSelectQuantity;
                    batchQtySum = XNumberUtils.add(batchQtySum, item2.userSelectQuantity);
                }
                int curentBatchQty = (int) batchQtySum;
                int selectCount = 0;
                for (Bean_DataLine_SearchGood2 item : list) {
                    if (!item.equals(currentSelectItem)) {//排除本身
                        selectCount += item.userSelectQuantity;
                    }
                }
                if (tag.equalsIgnoreCase("TAG_member_chongzhi_gift")) {
                    if (curentBatchQty + selectCount <= currentCongZhiItem.giveCount) {//新的qty+其他商品总数不能超过总数
                        currentSelectItem.userSelectQuantity = curentBatchQty;
                        currentSelectItem.batchList = currentPiciList;
                        adapter.notifyDataSetChanged();
                    } else {
                        toast("已超出可领取赠品数量");
                    }
                } else if (tag.equalsIgnoreCase("TAG_member_quanyi_gift")) {
                    if (curentBatchQty + selectCount <= currentItem.giveCount) {//新的qty+其他商品总数不能超过总数
                        currentSelectItem.userSelectQuantity = curentBatchQty;
                        currentSelectItem.batchList = currentPiciList;
                        adapter.notifyDataSetChanged();
                    } else {
                        toast("已超出可领取赠品数量");
                    }
                }
                uiCount();

                break;
        }


    }

}
