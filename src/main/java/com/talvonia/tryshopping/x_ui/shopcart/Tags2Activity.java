/*
 * Shows a panel where the user picks labels (tag options) for one goods item, sets a quantity, and
 * submits the choice to the shopping cart. setView reads the intent extras ("0" caller tag, "1"
 * item id, "2" base price, "3" item JSON, "4" saved label group when editing) and sets the
 * starting count. It then builds the list and calls update(), which fetches the tag groups,
 * applies default or saved selections, and fills the shared list. The selection state lives in the
 * label beans inside that list, and every label tap recomputes the price and summary through
 * uiTotalPriceAndShowTags. Submit checks the must-select groups and the count, then either adds a
 * cart entry or changes an existing one, depending on the caller tag; on success it broadcasts and
 * finishes.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_change_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_add_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_change_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_LabelGroups;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_LabelSet;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.tags.Bean_DataLine_tags;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.tags.Bean_Labels;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.tags.Response_tags;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Bean_labels_info;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1FlowListView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Listener_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1ViewHolder_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tags2Activity extends XBaseActivity {

    /**
     * Wraps the RecyclerView whose adapter reads list, so update() must call
     * helper.adapter.notifyDataSetChanged after refilling list.
     */
    XRecyclerViewHelper helper;

    /**
     * Caller identifier from extra "0". It decides the starting count, whether single-choice
     * groups get a default label, which request submit sends and which broadcast follows.
     */
    String ActivityTag;
    String itemId;
    /**
     * Set only in "shopcarList-tag" mode and sent back unchanged in the change request; in the
     * other modes it stays null.
     */
    String labelGroupTmpId;
    /**
     * Base unit price from extra "2" (0 if absent); uiTotalPriceAndShowTags starts every total
     * from this value.
     */
    double itemPrice;
    /**
     * The saved cart label group from extra "4", used only in edit mode. It supplies the starting
     * quantity and the labelSet that update() re-selects.
     */
    Bean_LabelGroups currentTagItem;
    /**
     * Falls back to an empty bean when extra "3" is missing or does not parse, so the later reads
     * of specId, itemUnit and itemKey have an object to read.
     */
    Bean_DataLine_SearchGood2 mainItem;


    @Override
    public int getContentView() {
        return R.layout.a_activity_gooditem_tags;
    }


    @Override
    public void setView() {

        setXTitleBar_Hide();

        api.setTopStatusBarBackgroundColor(this, "#000000");
        // The extras are keyed by the strings "0" to "4", so callers must use the same keys.
        ActivityTag = getIntent().getStringExtra("0");
        itemId = getIntent().getStringExtra("1");
        itemPrice = getIntent().getDoubleExtra("2", 0);
        String temp = getIntent().getStringExtra("3");
        if (!TextUtils.isEmpty(temp)) {
            mainItem = XJsonUtils.json2Obj(temp, Bean_DataLine_SearchGood2.class);
        }
        if (mainItem == null) mainItem = new Bean_DataLine_SearchGood2();
        // Edit mode requires extra "4"; its labelGroupTmpId is kept for changeGWC.
        if ("shopcarList-tag".equalsIgnoreCase(ActivityTag)) {
            currentTagItem = (Bean_LabelGroups) getIntent().getSerializableExtra("4");//标签组
            labelGroupTmpId = currentTagItem.labelGroupTmpId;
        }

        // Add-mode callers start at a count of 1 and edit mode starts at the saved quantity. "多规格"
        // is not in either branch, so its count field is not set here, although submit still
        // accepts that tag.
        if ("goodsListsRight".equalsIgnoreCase(ActivityTag) || "shopcarList".equalsIgnoreCase(ActivityTag) || "scanActity".equalsIgnoreCase(ActivityTag) ||
                "selectActity".equalsIgnoreCase(ActivityTag) || "ServiceOrderIndexActivity".equalsIgnoreCase(ActivityTag)
                || "SelectShopCartGiftOrHGListActivity".equalsIgnoreCase(ActivityTag)) {
            setEditText(R.id.et_count, "1");
            // At this point list is still empty, so the panel shows itemPrice and the summary "无"
            // until update() returns.
            uiTotalPriceAndShowTags();
        } else if ("shopcarList-tag".equalsIgnoreCase(ActivityTag)) {
            setEditText(R.id.et_count, XNumberUtils.formatDoubleX(currentTagItem.quantity));
            uiTotalPriceAndShowTags();
        }
        // The count is edited in the EditText; the read-only tv_count is hidden.
        setVisibility(R.id.et_count, View.VISIBLE);
        setVisibility(R.id.tv_count, View.GONE);


        // initListview must run before update() so that helper exists when the response callback
        // notifies its adapter.
        initListview();

        update();
    }


    /**
     * Shared state: the tag groups from the server. The row adapter, the price calculation, submit
     * validation and getLabelsInfo all read it, and selection is stored on each label as
     * userSelect and userSelectCount.
     */
    List<Bean_DataLine_tags> list = new ArrayList<>();

    private void initListview() {
        helper = new XRecyclerViewHelper(activity, R.id.listview, new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_tags_group_item, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                final Bean_DataLine_tags tagGroup = list.get(position);

                ///  d_listview_tags_group_item-----------------------------------------------------------------------------

                holder.setTextView(R.id.tv_name, tagGroup.labelGroupName);
                // Markers for the group flags: mustSelect == 1 shows the required badge and
                // isMultiple == 1 shows the multi-choice badge.
                holder.setVisibility(R.id.tv_isMust, tagGroup.mustSelect == 1 ? View.VISIBLE : View.GONE);
                holder.setVisibility(R.id.tv_isMultiple, tagGroup.isMultiple == 1 ? View.VISIBLE : View.GONE);


                // Each bound row gets a fresh flow adapter over that group's labels.
                showTags(holder, tagGroup);


            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    /**
     * Binds a group's labels into the row's X1FlowListView. iv_tag_del and iv_tag_add are
     * registered as child click targets so onItemClick can tell them apart from a tap on the label
     * body. Every listener edits the group's label beans in place.
     */
    private void showTags(X1BaseViewHolder holder, final Bean_DataLine_tags tagGroup) {

        final X1FlowListView listview_tags_item = (X1FlowListView) holder.getItemView(R.id.taglistview);
        X1Adapter_X1FlowView adapterFlow = new X1Adapter_X1FlowView<>(R.layout.d_listview_item_tag, new int[]{R.id.iv_tag_del,
                R.id.iv_tag_add}, tagGroup.labels, 0, new X1Listener_X1FlowView() {
            @Override
            public void viewHolder(X1ViewHolder_X1FlowView_Base holder, X1Adapter_X1FlowView_Base adapter, int position,
                                   int selectPosition, boolean isSelect) {
                //d_listview_item_tag---------------------------------------------------------------------------------

                final Bean_Labels item = tagGroup.labels.get(position);
                // Priced labels (isLabelPrice != 0) get their labelPrice, formatted by
                // XNumberUtils.formatDoubleX, appended after "¥" in parentheses.
                holder.setTextView(R.id.tv_name, item.labelName + (item.isLabelPrice == 0 ? "" : "(¥" + XNumberUtils.formatDoubleX(item.labelPrice) + ")"));

                // Labels with enableChangeFactor carry a count, so they show the minus and plus
                // buttons. The count badge appears only while the label is selected with a count
                // above 0; labels without a count get side padding instead.
                if (item.enableChangeFactor) {
                    holder.getImageView(R.id.iv_tag_del).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.iv_tag_add).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_tag_count).setVisibility(item.userSelect && item.userSelectCount > 0 ? View.VISIBLE : View.GONE);
                    holder.setTextView(R.id.tv_tag_count, String.valueOf(item.userSelectCount));
                    holder.getTextView(R.id.tv_name).setPadding(0, 0, 0, 0);
                } else {
                    holder.getImageView(R.id.iv_tag_del).setVisibility(View.GONE);
                    holder.getImageView(R.id.iv_tag_add).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_tag_count).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_name).setPadding(api.dp2px(5), 0, api.dp2px(5), 0);
                }

                // Selected labels get the primary-colored border and text, and unselected ones get
                // the grey style.
                if (item.userSelect) {
                    holder.getItemView(R.id.layout).setBackgroundResource(R.drawable.bg_eee7ff_5_stroke_primary);
                    holder.getTextView(R.id.tv_name).setTextColor(getResources().getColor(R.color.primary_color));
                } else {
                    holder.getItemView(R.id.layout).setBackgroundResource(R.drawable.bg_999_5_stroke);
                    holder.getTextView(R.id.tv_name).setTextColor(getResources().getColor(R.color.text_333));
                }


            }

            @Override
            public void onItemClick(X1ViewHolder_X1FlowView_Base holder, View v, X1Adapter_X1FlowView_Base adapter,
                                    int position) {
                //d_listview_item_tag---------------------------------------------------------------------------------
                final Bean_Labels item = tagGroup.labels.get(position);
                // Minus on an unselected label selects it. On a selected label it lowers the count
                // but stops at 1 (2 becomes 1, and 1 stays 1), so minus never deselects; only a
                // tap on the label body does.
                if (v.getId() == R.id.iv_tag_del) {
                    if (!item.userSelect) {
                        doSelectItem(adapter, item);
                    } else {
                        if (item.userSelectCount > 1) {
                            item.userSelectCount--;
                        }
                        adapter.notifyDataSetChanged();
                        uiTotalPriceAndShowTags();
                    }
                } else if (v.getId() == R.id.iv_tag_add) {
                    if (!item.userSelect) {
                        doSelectItem(adapter, item);
                    } else {
                        // Plus is capped at maxFactor. At the cap it shows a toast and returns
                        // without refreshing the view.
                        if (item.userSelectCount >= item.maxFactor) {
                            toast("超过最大标签数量");
                            return;
                        }
                        item.userSelectCount++;
                        adapter.notifyDataSetChanged();
                        uiTotalPriceAndShowTags();
                    }
                } else {
                    // A tap anywhere else on the label toggles its selection.
                    doSelectItem(adapter, item);
                }
            }

            // Toggles one label; selecting or deselecting leaves userSelectCount unchanged. In a
            // single-choice group (isMultiple copied onto each label in update) it first clears
            // every label in the group, so only the tapped one stays selected.
            private void doSelectItem(X1Adapter_X1FlowView_Base adapter, Bean_Labels item) {
                if (item.userSelect) {
                    item.userSelect = false;
                } else {
                    if (item.isMultiple == 0) {
                        for (Bean_Labels tag : tagGroup.labels) {
                            tag.userSelect = false;
                        }
                    }
                    item.userSelect = true;
                }
                // Only this group's flow adapter is refreshed, but the total is recomputed across
                // all groups.
                adapter.notifyDataSetChanged();
                uiTotalPriceAndShowTags();
            }

            @Override
            public void onItemSelect(X1Adapter_X1FlowView_Base adapter, SparseBooleanArray checkStates, int position) {

            }
        });
        listview_tags_item.setAdapter(adapterFlow);
    }

    /**
     * 选择 标签 之后，刷新界面
     */
    double currentTotalTagPrice;//当前商品 计价
    String currentTotalTags = "";//当前商品 选择的所有标签

    /**
     * Rebuilds the price and summary from scratch on each call. Each selected priced label adds
     * userSelectCount × labelPrice if it has enableChangeFactor, or labelPrice once otherwise.
     * Example: itemPrice 10, label A (factor, price 2, count 3) and label B (plain, price 1) give
     * 10 + 6 + 1 = 17 and the summary "A*3,B".
     */
    private void uiTotalPriceAndShowTags() {

        currentTotalTagPrice = itemPrice;
        currentTotalTags = "";
        for (Bean_DataLine_tags tag : list) {

            List<Bean_Labels> labels = tag.labels;
            // Groups without labels add nothing to the price or summary.
            if (labels == null) continue;

            for (Bean_Labels label : labels) {
                if (label.userSelect) {
                    if (label.isLabelPrice != 0) {
                        if (label.enableChangeFactor) {
                            currentTotalTagPrice += XNumberUtils.mul(label.userSelectCount, label.labelPrice);
                        } else {
                            currentTotalTagPrice += label.labelPrice;
                        }
                    }
                }
                if (label.userSelect) {
                    // A factor label with a count of 0 is listed by its bare name, without
                    // "*count".
                    currentTotalTags += (label.enableChangeFactor && label.userSelectCount > 0) ? String.format("%s*%s", label.labelName, label.userSelectCount) : label.labelName;
                    currentTotalTags += ",";
                }
            }


        }
        if (TextUtils.isEmpty(currentTotalTags)) {
            currentTotalTags = "无";
        } else {
            // Strips the trailing comma left after the last name; an empty summary is shown as
            // "无".
            currentTotalTags = currentTotalTags.endsWith(",") ? currentTotalTags.substring(0, currentTotalTags.length() - 1) : currentTotalTags;
        }
        // The total is formatted by XNumberUtils.formatDouble with 2 as its first argument.
        setTextView(R.id.tv_price, XNumberUtils.formatDouble(2, currentTotalTagPrice));
        setTextView(R.id.tv_select_tags, currentTotalTags);
    }


    /**
     * Fetches the tag groups for itemId. On success it clears list, prepares each group's labels,
     * applies default or saved selections, appends the groups and recomputes the totals. A failure
     * leaves list as it was.
     */
    private void update() {
        showLoad();
        apii.getTagsGroup(activity, itemId, new XResponseListener2<Response_tags>() {
            @Override
            public void succeed(Response_tags info, Map<String, String> headers) {
                hideLoad();

                list.clear();
                List<Bean_DataLine_tags> datas = info.data;
                if (datas != null) {
                    for (Bean_DataLine_tags data : datas) {
                        List<Bean_Labels> labels = data.labels;
                        if (labels != null) {
                            for (Bean_Labels label : labels) {
                                // Copies the group's flag onto each label because doSelectItem
                                // checks item.isMultiple, not the group.
                                label.isMultiple = data.isMultiple;
                            }

                            //添加默认选择
                            if (("goodsListsRight".equalsIgnoreCase(ActivityTag) || "shopcarList".equalsIgnoreCase(ActivityTag) || "scanActity".equalsIgnoreCase(ActivityTag) ||
                                    "selectActity".equalsIgnoreCase(ActivityTag) || "ServiceOrderIndexActivity".equalsIgnoreCase(ActivityTag)
                                    || "SelectShopCartGiftOrHGListActivity".equalsIgnoreCase(ActivityTag)
                            ) && data.isMultiple == 0) {
                                // In add mode each single-choice group with labels gets its first
                                // label preselected. Multi-choice groups, "多规格" and edit mode get
                                // no default.
                                if (labels.size() != 0) {
                                    labels.get(0).userSelect = true;
                                }
                            }
                        }
                    }

                    // Edit mode re-selects every label whose fid equals a saved labelId, ignoring
                    // case, across all groups, and restores its saved factor as the count.
                    if ("shopcarList-tag".equalsIgnoreCase(ActivityTag)) {
                        List<Bean_LabelSet> labelSets = currentTagItem.labelSet;
                        if (labelSets != null) {
                            for (Bean_LabelSet labelset : labelSets) {
                                for (Bean_DataLine_tags tagGroup : datas) {
                                    List<Bean_Labels> labels = tagGroup.labels;
                                    if (labels != null) {
                                        for (Bean_Labels label : labels) {
                                            if (labelset.labelId.equalsIgnoreCase(label.fid)) {
                                                label.userSelect = true;
                                                label.userSelectCount = labelset.factor;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // When data is null, list stays empty after the clear and the totals are not
                    // recomputed.
                    list.addAll(datas);

                    uiTotalPriceAndShowTags();
                }
                // Runs even when data is null, so the cleared list is reflected on screen.
                helper.adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }


    /// 点击事件区域--------------------------------------------------------------------------


    @Override
    public int[] getOnClickListenerViewIds() {
        // These ids are routed to onClick below.
        return new int[]{R.id.iv_close, R.id.iv_outSide, R.id.iv_add, R.id.iv_del, R.id.tv_submit};
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Closing, whether by the button or a tap outside, finishes without sending anything.
            case R.id.iv_close:
            case R.id.iv_outSide:
                finish();
                break;
            // Adds 1 to the typed count, with an empty field counting as 0. Only values above
            // 99999 are refused, so 99999 becomes 100000 while 99999.5 shows the toast.
            case R.id.iv_add:
                String temp = getStringByEditText(R.id.et_count);
                double count2 = 0;
                if (!TextUtils.isEmpty(temp)) {
                    count2 = Double.parseDouble(temp);
                }
                if (count2 > 99999) {
                    toast("数量已最大.");
                    return;
                }
                setEditText(R.id.et_count, XNumberUtils.formatDoubleX(XNumberUtils.add(count2, 1)));
                break;
            case R.id.iv_del:
                String temp3 = getStringByEditText(R.id.et_count);
                double count3 = 0;
                if (TextUtils.isEmpty(temp3)) {
                    count3 = 0;
                } else {
                    count3 = Double.parseDouble(temp3);
                }
                // An empty field counts as 0. Decrementing never goes below 0.
                if (count3 < 1) {
                    return;
                }
                // A value of 1 becomes 0, which submit then rejects with a request for a quantity;
                // a value such as 0.5 is left unchanged by the guard above.
                setEditText(R.id.et_count, XNumberUtils.formatDoubleX(XNumberUtils.sub(count3, 1)));
                break;
            case R.id.tv_submit:
                if (list == null) {
                    finish();
                    return;
                }

                String result = "";
                boolean must = true;
                // Stops at the first must-select group with no selected label and shows that
                // group's name in the toast.
                for (Bean_DataLine_tags tag : list) {
                    if (tag.mustSelect == 1) {
                        List<Bean_Labels> labels = tag.labels;
                        boolean hasSelect = false;
                        if (labels != null) {
                            for (Bean_Labels label : labels) {
                                if (label.userSelect) {
                                    hasSelect = true;
                                    break;
                                }
                            }
                        }
                        if (!hasSelect) {
                            result = tag.labelGroupName;
                            must = false;
                            break;
                        }
                    }
                }
                if (!must) {
                    toast("请至少选择一个" + result);
                    return;
                }

                // Reuses the temp variable declared in the iv_add case, since variables declared
                // in a switch share its scope.
                temp = getStringByEditText(R.id.et_count);
                double count = 0;
                if (!TextUtils.isEmpty(temp)) {
                    count = Double.parseDouble(temp);
                }
                // An empty field or a value of 0 is rejected.
                if (count == 0) {
                    toast("请输入数量.");
                    return;
                }

                // Matched case-sensitively, unlike setView. Add-mode tags, including "多规格", create
                // a cart entry and "shopcarList-tag" edits one; any other tag does nothing and the
                // screen stays open.
                if ("shopcarList".equals(ActivityTag)
                        || "scanActity".equals(ActivityTag) || "selectActity".equals(ActivityTag) || "多规格".equals(ActivityTag)
                        || "goodsListsRight".equals(ActivityTag) || "ServiceOrderIndexActivity".equals(ActivityTag)
                        || "SelectShopCartGiftOrHGListActivity".equals(ActivityTag)) {
                    addGWC_item(count);
                } else if ("shopcarList-tag".equals(ActivityTag)) {
                    changeGWC(count);
                }

                break;
            default:
                break;
        }
    }


    /**
     * Collects every selected label across all groups as its fid plus userSelectCount as a string.
     * Labels without enableChangeFactor also send their userSelectCount.
     */
    private List<Bean_labels_info> getLabelsInfo() {
        List<Bean_labels_info> result = new ArrayList<Bean_labels_info>();
        for (Bean_DataLine_tags tag : list) {
            List<Bean_Labels> labels = tag.labels;
            if (labels != null) {
                for (Bean_Labels labels_ : labels) {
                    if (labels_.userSelect) {
                        result.add(new Bean_labels_info(labels_.fid, String.valueOf(labels_.userSelectCount)));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Adds the item to the cart using specId when it is set, otherwise itemId, along with
     * mainItem's unit, the chosen count and the selected labels. On success finish() closes the
     * screen without calling hideLoad first; on failure the loading view is hidden and the error
     * is shown, so the user can retry.
     */
    private void addGWC_item(double count) {
        showLoad(false);
        apii.addGWC_item(activity, TextUtils.isEmpty(mainItem.specId) ? itemId : mainItem.specId, count, mainItem.itemUnit, getLabelsInfo(), null, null, null, new XResponseListener2<Response_add_gwc>() {
            @Override
            public void succeed(Response_add_gwc info, Map<String, String> headers) {
                // Each caller gets its own broadcast so that only it refreshes; the gift/HG list
                // gets none. The goods list also gets a local ORDER_PLACE broadcast.
                if ("goodsListsRight".equals(ActivityTag)) {
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_GoodItemTag_GoodsList);
                    AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.ORDER_PLACE));
                } else if ("shopcarList".equals(ActivityTag)) {
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_GoodItemTag_shopcarList);
                } else if ("scanActity".equals(ActivityTag)) {
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_GoodItemTag_scanActity);
                } else if ("selectActity".equals(ActivityTag)) {
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_GoodItemTag_SearchActity);
                } else if ("多规格".equals(ActivityTag)) {
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_GoodItemTag_duoguige_add_tags);
                } else if ("ServiceOrderIndexActivity".equals(ActivityTag)) {
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_GoodItemTag_ServiceOrderActivity);
                }

                finish();
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * Sends the edited labels and quantity for the existing cart entry. itemKey comes from
     * mainItem, and labelGroupTmpId is the one taken from the group the screen was opened with.
     */
    private void changeGWC(double count) {
        showLoad(false);
        Request_change_gwc request = new Request_change_gwc();
        request.itemKey = mainItem.itemKey;
        request.specId = TextUtils.isEmpty(mainItem.specId) ? itemId : mainItem.specId;
        request.labels = getLabelsInfo();
        request.quantity = count;
        request.itemUnit = mainItem.itemUnit;
        request.labelGroupTmpId = labelGroupTmpId;
        apii.changeGWC(activity, request, new XResponseListener2<Response_change_gwc>() {
            @Override
            public void succeed(Response_change_gwc info, Map<String, String> headers) {
                // Only "shopcarList-tag" reaches changeGWC, so this broadcast is sent on every
                // successful edit before the screen finishes.
                if ("shopcarList-tag".equals(ActivityTag)) {
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_GoodItemTag_shopcarList_edit_tags);
                }
                finish();
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }
}
