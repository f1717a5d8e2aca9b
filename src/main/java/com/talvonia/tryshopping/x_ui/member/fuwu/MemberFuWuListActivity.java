/*
 * Shows a member's services as a paged, searchable, filterable list and lets the user give, cancel
 * or consume several of them at once. initializeView builds the top bar, bottom bar, empty view
 * and pop-up menu, and updateOfPage fills the shared list that the adapter binds; the search text,
 * the filters and the isValid value from the last response feed later requests and screens.
 * Picking a menu entry puts the page into one selection mode through setTitleBarRight, row taps
 * toggle isUserSelect, and doSubmit turns the checked rows into a give screen, a cancel request or
 * the consume screen. Component services must have their parts loaded by getBomItems before the
 * consume screen opens, and this can take two chained requests. Results from child screens and one
 * broadcast end the current mode and reload from the first page.
 */
package com.talvonia.tryshopping.x_ui.member.fuwu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.BeanOrderItem;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.Bean_memberFW_OrderItem;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.Bean_memberWF_BmItems;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.Response_memberFWBomList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Bean_DataLine_memberFWList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Response_memberFWList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Bean_CompanyInfo_jifengood;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.copy.XCopyUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MemberFuWuListActivity extends XBasePageListActivity {

    /**
     * Rows of every page loaded so far. The adapter, the selection counter, doSubmit and
     * getBomItems all read this same list, and it is cleared only when page 1 arrives.
     */
    List<Bean_DataLine_memberFWList> list = new ArrayList<>();
    /**
     * Row of the most recent tap, set at the start of every row click. getBomItems writes parts
     * into whichever row is current when its callback runs, if it was called without dataLines.
     */
    Bean_DataLine_memberFWList currentItem;

    private EditText et_Search;
    private TextView tv_noMemberServiceDays;
    private TextView tv_total;
    private TextView tv_submit;
    private TextView tv_totalCount;
    /**
     * Trimmed search text. The TextWatcher keeps it up to date, but it is only sent when
     * updateOfPage runs, so typing alone does not reload the list.
     */
    private String sword;

    /**
     * Selection-mode flags written by setTitleBarRight. When all three are false the rows show
     * their consume tag instead of a check box.
     */
    private boolean isZhuanZeng = false;
    private boolean isConsume = false;
    private boolean isCancel = false;

    /**
     * Filter choices returned by the filter screen; sent with every page request and replaced as a
     * whole on each filter result.
     */
    private List<FilterBean> filterList = new ArrayList<>();

    /**
     * Taken from the latest page response and passed on unchanged to the consume and give screens.
     */
    String isValid;

    /**
     * Member passed in by the caller under extra "0". Its memberId scopes the list request and the
     * add-service screen, and the object itself goes to the record, give and consume screens.
     */
    MemberItemBean member;

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void initializeView() {
        // Registered first so the update broadcast is heard for the whole life of the screen;
        // onDestroy unregisters it.
        registerBroadcastReceiver();

        member = (MemberItemBean) getIntent().getSerializableExtra("0");
        // Extra "1" defaults to 0 when absent. A value of -1 shows the never-used text; any other
        // value, 0 included, is shown as a day count.
        int memberServiceDays = getIntent().getIntExtra("1", 0);
        setXTitleBar_CenterText("会员服务");
        setXTitleBar_HideBottomLine();
        // The bars must exist before setTitleBarRight runs, because it writes to tv_submit and
        // tv_totalCount, and before the day text is set on the top-bar view.
        initTopBar();
        initBottomBar();
        initNoData();
        initPop();
        // Starts in browse mode. Type 0 clears all three flags, hides the bottom bar and puts the
        // menu icon on the title bar.
        setTitleBarRight(false, 0);

        initLayout();
        if (memberServiceDays == -1)
            tv_noMemberServiceDays.setText("从未使用服务");
        else
            tv_noMemberServiceDays.setText(Html.fromHtml("未服务天数 <font color='#333333'>" + memberServiceDays + "</font>"));
    }

    private void initLayout() {
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        recyclerview.setBackgroundResource(R.drawable.bg_fff_10);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
        int marginLR = api.dp2px(10);
        // Uses 10 dp on every side. With WRAP_CONTENT height, the rounded white background covers
        // only the rows that are present.
        params.leftMargin = params.topMargin = params.rightMargin = params.bottomMargin = marginLR;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        recyclerview.setLayoutParams(params);
    }

    private void initTopBar() {
        View topBar = api.getView(activity, R.layout.c_topbar_member_service);
        topBar.findViewById(R.id.iv_screen).setOnClickListener(this);
        ImageView iv_clear = topBar.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = topBar.findViewById(R.id.et_Search);
        tv_noMemberServiceDays = topBar.findViewById(R.id.tv_noMemberServiceDays);
        tv_total = topBar.findViewById(R.id.tv_total);
        et_Search.setHint("搜索服务");

        // The keyboard action hides the keyboard and reloads from page 1 with the current sword.
        // Returning true consumes the action.
        et_Search.setOnEditorActionListener((v, actionId, event) -> {
            api.hideSoftKeyboard(activity);
            restartToGetFristPage();
            return true;
        });

        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable v) {
                // Only stores the text and shows the clear icon when the text is non-empty. No
                // request is sent here.
                sword = v.toString().trim();
                iv_clear.setVisibility(TextUtils.isEmpty(sword) ? View.GONE : View.VISIBLE);
            }
        });

        layout_topbar.addView(topBar);
    }

    private void initBottomBar() {
        View bottomBar = api.getView(activity, R.layout.c_bottombar_count);
        tv_submit = bottomBar.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        tv_submit.setText("转赠");
        // INVISIBLE keeps the button's space in the bottom bar while it is hidden.
        tv_submit.setVisibility(View.INVISIBLE);
        tv_totalCount = bottomBar.findViewById(R.id.tv_totalCount);
        ((TextView) bottomBar.findViewById(R.id.tv_totalCount_name)).setText("已选");
        ((TextView) bottomBar.findViewById(R.id.tv_totalCount_name1)).setText("项服务");
        layout_bottombar.addView(bottomBar);
    }

    private void initNoData() {
        View noData = api.getView(activity, R.layout.c_list_no_data);
        TextView textView = noData.findViewById(R.id.tv_nodata_message);
        textView.setText("没有可以使用的会员服务哦~");
        // The empty view starts visible and is toggled after each page loads.
        noData.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(noData);
        layout_noData.setVisibility(View.VISIBLE);
    }

    // type 1: give, 2: batch consume, 3: cancel; any other type leaves all selection modes
    private void setTitleBarRight(boolean bool, int type) {
        // Each mode type sets only its own flag and relabels the submit button. Leaving with bool
        // false clears just that type's flag.
        if (type == 1) {
            isZhuanZeng = bool;
            tv_submit.setText("转赠");
        } else if (type == 2) {
            isConsume = bool;
            tv_submit.setText("核销");
        } else if (type == 3) {
            isCancel = bool;
            tv_submit.setText("作废");
        } else isZhuanZeng = isConsume = isCancel = false;

        // Entering a mode always starts with nothing selected. Every isUserSelect is cleared and
        // the counter is reset to 0, so a selection from an earlier mode never carries over.
        // Leaving a mode only hides the bar and the button.
        if (bool) {
            layout_bottombar.setVisibility(View.VISIBLE);
            setXTitleBar_RightText("取消");
            xTitleBar.actionbar_right_tv.setTextColor(getResources().getColor(R.color.primary_color));
            tv_submit.setVisibility(View.VISIBLE);
            tv_totalCount.setText("0");
            for (Bean_DataLine_memberFWList item : list)
                item.isUserSelect = false;
            adapter.notifyDataSetChanged();
        } else {
            layout_bottombar.setVisibility(View.GONE);
            setXTitleBar_RightImage(R.mipmap.more);
            tv_submit.setVisibility(View.INVISIBLE);
        }
    }


    List<String> list_pop = new ArrayList<>();
    PopupWindow topPopWindow;
    XRecyclerViewHelper helper;

    private void initPop() {
        // The entries depend on two permission checks and one stored setting, read once when the
        // menu is built. The order of the adds fixes the order of the menu.
        if (Utils.funs("guide:member:service:add")) list_pop.add("添加服务");
        if (XSharePreferencesUtils.getBoolean("SP_cancelMemberService")) list_pop.add("作废");
        if (Utils.funs("guide:member:service:transform:give")) list_pop.add("转赠");
        list_pop.add("批量核销");
        list_pop.add("服务记录");
        View view = api.getView(activity, R.layout.pop_menu_listview);
        RecyclerView listView = view.findViewById(R.id.listView_menu_pop);
        // The window background is fully transparent.
        topPopWindow = api.createPopupWindow(view, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);
        helper = new XRecyclerViewHelper(activity, listView, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));

                // Only the last entry hides its divider line.
                if (position == list_pop.size() - 1)
                    holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                else holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int position) {
                // Entries are matched by their label text, so these strings must stay equal to the
                // ones added above.
                String str = list_pop.get(position);
                if (str.equals("服务记录")) {
                    startActivityWithAnim(MemberFuWuRecordListActivity.class, false, member);
                } else if (str.equals("转赠")) {
                    setTitleBarRight(true, 1);
                    adapter.notifyDataSetChanged();
                } else if (str.equals("批量核销")) {
                    setTitleBarRight(true, 2);
                    adapter.notifyDataSetChanged();
                } else if (str.equals("作废")) {
                    setTitleBarRight(true, 3);
                    adapter.notifyDataSetChanged();
                } else if (str.equals("添加服务")) {
                    // Returns with CODE_ADD_SERVICE; onActivityResult reloads the list when the
                    // result is RESULT_OK.
                    api.startActivityForResultSerializable(activity, AddServiceActivity.class, CODE_ADD_SERVICE, member.memberId);
                }
                // The menu closes after every tap, including a tap on an entry whose label matches
                // no branch.
                topPopWindow.dismiss();
            }
        }));
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    private static final int CODE_ADD_SERVICE = 10010;


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The ids in this array are the child views that the switch in onItemClick handles by id.
        // A tap on any other view, such as the row itself, falls into its default branch.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_member_fuwulist, new int[]{R.id.tv_hs, R.id.tv_description, R.id.layout_orderNo, R.id.iv_detail, R.id.ll_relationGoods}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_memberFWList item = list.get(position);
                String headImage = item.headImageFull;

                XGlideUtils.loadImage(activity, headImage, holder.getImageView(R.id.iv_photo), R.mipmap.default_square, R.mipmap.default_square);

                holder.setTextView(R.id.tv_title, item.serviceName);

                int totalCount = item.buyTimes;
                holder.setTextView(R.id.tv_totalCount, totalCount + "");

                holder.setTextView(R.id.tv_syCount, item.surplusTimes + "");

                // serviceLimit 1 shows a store count plus a detail arrow that opens the store
                // dialog. Any other value shows a single company name and no arrow.
                if (item.serviceLimit == 1) {
                    holder.setTextView(R.id.tv_fwStore, item.applyCompanyQuantity + "家门店可使用");
                    holder.setVisibility(R.id.iv_detail, View.VISIBLE);
                } else {
                    holder.setTextView(R.id.tv_fwStore, item.companyName);
                    holder.setVisibility(R.id.iv_detail, View.GONE);
                }

                // activeType 1 always shows a begin ~ end range. Type 2 shows the range only when
                // both dates are set, and otherwise the after-use text. Type 3 shows at most the
                // first ten characters of expireTimeBegin, so a 19-character value keeps
                // characters 0 to 9 and a shorter one is shown whole. Any other type leaves the
                // field empty.
                String yxTime = "";
                if (item.activeType == 1)
                    yxTime = App.formatDate(item.beginDate) + " ~ " + App.formatDate(item.endDate);
                else if (item.activeType == 2) {
                    if (!TextUtils.isEmpty(item.beginDate) && !TextUtils.isEmpty(item.endDate))
                        yxTime = App.formatDate(item.beginDate) + " ~ " + App.formatDate(item.endDate);
                    else yxTime = "使用后生效";
                } else if (item.activeType == 3)
                    yxTime = item.expireTimeBegin.substring(0, Math.min(item.expireTimeBegin.length(), 10));
                holder.setTextView(R.id.tv_yxTime, yxTime);

                // The description link is underlined only when there is text; tapping it opens
                // createDialog.
                if (!TextUtils.isEmpty(item.description)) {
                    holder.setVisibility(R.id.tv_description, View.VISIBLE);
                    holder.getTextView(R.id.tv_description).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    holder.setVisibility(R.id.tv_description, View.GONE);
                }

                // Browse mode. The consume tag is shown, and type 3 rows with neither date set get
                // the grey background; the click handler ignores taps on them.
                if (!isZhuanZeng && !isConsume && !isCancel) {
                    holder.setVisibility(R.id.tv_hs, View.VISIBLE);
                    holder.setVisibility(R.id.iv_select, View.GONE);
                    if (item.activeType == 3 && TextUtils.isEmpty(item.beginDate) && TextUtils.isEmpty(item.endDate))
                        holder.getTextView(R.id.tv_hs).setBackgroundResource(R.drawable.bg_eee_20_tag);
                    else
                        holder.getTextView(R.id.tv_hs).setBackgroundResource(R.drawable.bg_primary_color_25);
                } else {
                    // Selection mode. A check box replaces the tag. In consume mode, undated type
                    // 3 rows get the not-selectable icon, which replaces the icon drawn just
                    // before.
                    holder.setVisibility(R.id.iv_select, View.VISIBLE);
                    holder.setVisibility(R.id.tv_hs, View.GONE);
                    holder.setImageView(R.id.iv_select, item.isUserSelect ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);
                    if (isConsume && item.activeType == 3 && TextUtils.isEmpty(item.beginDate) && TextUtils.isEmpty(item.endDate))
                        holder.setImageView(R.id.iv_select, R.mipmap.select_bukexuanzhong_5);
                }

                // Linked goods appear only when joinSpecId is set. isShowJoinItem picks between
                // the expanded block with the up arrow and the collapsed state with the down
                // arrow.
                if (!TextUtils.isEmpty(item.joinSpecId)) {
                    holder.setVisibility(R.id.layout_relationGoods, View.VISIBLE);
                    if (item.isShowJoinItem) {
                        holder.setVisibility(R.id.layout_goodList1, View.VISIBLE);
                        holder.setImageView(R.id.iv_relationGoods, R.mipmap.common_top);

                        holder.setTextView(R.id.tv_itemName, item.joinItemName);
                        holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(item.joinItemQuantity));
                        XGlideUtils.loadImage(activity, item.joinItemImageFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                    } else {
                        holder.setVisibility(R.id.layout_goodList1, View.GONE);
                        holder.setImageView(R.id.iv_relationGoods, R.mipmap.common_bottom);
                    }
                } else {
                    holder.setVisibility(R.id.layout_relationGoods, View.GONE);
                }

                // bomType 0 and 2 are the component services whose part list can be expanded under
                // the order number. Every other bomType hides that section.
                if ((item.bomType == 0 || item.bomType == 2)) {
                    holder.setVisibility(R.id.layout_goods, View.VISIBLE);
                    holder.setTextView(R.id.tv_orderNo, item.orderNo);
                    holder.getImageView(R.id.iv_orderNo).setImageResource(item.isUserShowBomList ? R.mipmap.common_top : R.mipmap.common_bottom);
                    initBomList(holder, item);
                } else {
                    holder.setVisibility(R.id.layout_goods, View.GONE);
                }

                // The last row hides its separator line.
                holder.setVisibility(R.id.line, position == list.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Every tap records its row first, because the branches below and the getBomItems
                // callback read currentItem.
                currentItem = list.get(position);
                switch (view.getId()) {
                    case R.id.tv_hs:
                        // Undated type 3 rows cannot be consumed, which matches their grey tag.
                        if (currentItem.activeType == 3 && TextUtils.isEmpty(currentItem.beginDate) && TextUtils.isEmpty(currentItem.endDate))
                            return;
                        // Component service with no parts loaded yet. Fetch them for this one
                        // spec; the callback opens the consume screen with currentItem alone,
                        // because dataLines is null.
                        if ((currentItem.bomType == 0 || currentItem.bomType == 2) && currentItem.showBmItems.size() == 0) {
                            List<BeanOrderItem> items = new ArrayList<>();
                            BeanOrderItem orderItem = new BeanOrderItem();
                            orderItem.specId = currentItem.itemId;
                            items.add(orderItem);
                            getBomItems(false, currentItem.bomType, items, null, null);
                            return;
                        }
                        // Parts are already loaded, or the row is not a component service, so the
                        // consume screen opens directly with this row as a one-item JSON list.
                        startActivityWithAnim(MemberFuWuHeXiaoActivity.class, false, member, isValid,
                                XJsonUtils.obj2String(Collections.singletonList(currentItem)));
                        break;
                    case R.id.tv_description:
                        createDialog("服务说明", currentItem.description).show();
                        break;
                    case R.id.layout_orderNo:
                        // The flag flips before any load. When parts are already present a redraw
                        // is enough; otherwise getBomItems fills them and then redraws, because
                        // isListShow is true.
                        currentItem.isUserShowBomList = !currentItem.isUserShowBomList;

                        if (currentItem.showBmItems.size() != 0) {
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        List<BeanOrderItem> items = new ArrayList<>();
                        BeanOrderItem orderItem = new BeanOrderItem();
                        orderItem.specId = currentItem.itemId;
                        items.add(orderItem);
                        getBomItems(true, currentItem.bomType, items, null, null);
                        break;
                    case R.id.ll_relationGoods:
                        currentItem.isShowJoinItem = !currentItem.isShowJoinItem;
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.iv_detail:
                        StringBuilder sb = new StringBuilder();
                        for (Bean_CompanyInfo_jifengood store : currentItem.applyCompanies)
                            sb.append(store.companyName).append(", ");
                        // Trims the trailing separator. For stores A and B the builder holds "A,
                        // B, " and becomes "A, B". An empty store list leaves an empty message.
                        if (sb.length() > 0) sb.delete(sb.length() - 2, sb.length());
                        createDialog("服务门店", sb.toString()).show();
                        break;
                    default:
                        // Plain row taps act only in a selection mode; in browse mode they have no
                        // effect.
                        if (isZhuanZeng || isCancel) {
                            doSelectItem();
                        } else if (isConsume) {
                            // In consume mode, undated type 3 rows are refused with a toast
                            // instead of being checked.
                            if (currentItem.activeType == 3 && TextUtils.isEmpty(currentItem.beginDate) && TextUtils.isEmpty(currentItem.endDate)) {
                                toast("不在生效时间内.");
                                return;
                            }
                            doSelectItem();
                        }
                        break;
                }
            }

            private void doSelectItem() {
                // Flips the tapped row and recounts the whole list, so the counter covers rows
                // from every loaded page. For example, with two rows checked, checking a third
                // shows 3.
                currentItem.isUserSelect = !currentItem.isUserSelect;
                int totalCount = 0;
                for (Bean_DataLine_memberFWList item : list) {
                    if (item.isUserSelect) totalCount++;
                }
                tv_totalCount.setText(XNumberUtils.formatDoubleX(totalCount));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    private void initBomList(X1BaseViewHolder holder, Bean_DataLine_memberFWList item) {
        // Builds a new adapter for the nested list on each bind while the list is expanded.
        // Collapsed rows just hide the block.
        if (item.isUserShowBomList) {
            holder.setVisibility(R.id.layout_goodList, View.VISIBLE);

            XFixHeightListView listView = (XFixHeightListView) holder.getItemView(R.id.listview_goods);
            listView.setDividerHeight(0);
            listView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_order_detail_goods_item, item.showBmItems, null, new X1BaseListener() {
                @Override
                public void viewHolder(X1BaseViewHolder holder, int position) {
                    Bean_memberWF_BmItems bean = item.showBmItems.get(position);

                    XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);
                    // The barcode is added in brackets only when present, so the text reads as the
                    // name followed by " [barcode]".
                    tv_name.setText(bean.itemName + (TextUtils.isEmpty(bean.skuBarcode) ? "" : String.format(" [%s]", bean.skuBarcode)));

                    XGlideUtils.loadImage(activity, bean.headImageFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);

                    holder.setTextView(R.id.tv_spec, bean.specName);

                    // Prices and the bottom line are hidden; only the name, image, spec and
                    // quantity are shown.
                    holder.setVisibility(R.id.layout_price, View.GONE);

                    // Quantity is formatted by formatDoubleX and followed by the unit when one is
                    // set.
                    holder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(bean.quantity) + (TextUtils.isEmpty(bean.itemUnit) ? "" : bean.itemUnit));

                    holder.setVisibility(R.id.iv_bottom_line, View.GONE);
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View view, int position) {

                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                }
            }));
        } else {
            holder.setVisibility(R.id.layout_goodList, View.GONE);
        }
    }

    @Override
    public void updateOfPage(int type) {
        // type is passed through as the base class supplies it. sword and filterList carry the
        // latest search text and filter choices.
        apii.memberFWList(activity, type, member.memberId, sword, filterList, new XResponseListener<Response_memberFWList>() {
            @Override
            public void succeed(Response_memberFWList bean) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Paging state is stored in the base class fields and drives the next load.
                PageIndex = bean.PageIndex;
                PageCount = bean.PageCount;
                isValid = bean.isValid;

                tv_total.setText(Html.fromHtml("共 <font color='#333333'>" + XNumberUtils.formatDoubleX(bean.TotalCount) + "</font> 项"));

                // Page 1 replaces the list and later pages append to it. Rows already shown keep
                // their selection and expand flags when a later page arrives.
                if (PageIndex == 1) list.clear();
                List<Bean_DataLine_memberFWList> dataLine = bean.DataLine;
                // A null DataLine adds nothing. The empty view depends on the whole list, not on
                // this page alone.
                if (dataLine != null) list.addAll(dataLine);
                layout_noData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errCode, String err) {
                // On failure the list keeps its current rows and only the error is shown.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(err);
            }
        });
    }

    private AlertDialog createDialog(String title, String content) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dlg_can_scroll_layout, null);
        ((TextView) dialogView.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialogView.findViewById(R.id.tv_message)).setText(content);
        dialogView.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        // Text longer than 100 characters caps the scroll area at 100 dp, so the dialog scrolls
        // instead of growing. The params object is changed in place before the view is set on the
        // dialog.
        if (content.length() > 100) {
            View scrollView = dialogView.findViewById(R.id.scrollView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            params.height = api.dp2px(100);
        }
        dialog.setView(dialogView);
        // The window background is transparent, so only the dialog layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // super runs first so the base class handles its own ids before the switch below.
        super.onClick(v);
        switch (v.getId()) {
            // The right text is shown only in a selection mode; tapping it leaves every mode
            // through type 0.
            case R.id.x_titlebar_right_tv:
                setTitleBarRight(false, 0);
                adapter.notifyDataSetChanged();
                break;
            case R.id.x_titlebar_right_iv:
                topPopWindow.showAsDropDown(v);
                break;
            case R.id.iv_screen:
                // Request 333 brings back the chosen filters as JSON, which onActivityResult
                // parses.
                startActivityForResult(FilterActivity.createIntent(activity, "memberService", filterList), 333);
                break;
            case R.id.tv_submit:
                doSubmit();
                break;
            case R.id.iv_clear:
                // Clearing the text fires the TextWatcher, which empties sword and hides this icon
                // before the reload.
                et_Search.setText("");
                restartToGetFristPage();
                break;
            default:
                break;
        }
    }

    private void doSubmit() {
        // Give and cancel need only the ids of the checked rows. Nothing is sent and a toast is
        // shown when none is checked.
        if (isZhuanZeng || isCancel) {
            List<String> sendIds = new ArrayList<>();
            for (Bean_DataLine_memberFWList item : list) {
                if (item.isUserSelect) {
                    sendIds.add(item.id);
                }
            }

            if (sendIds.size() == 0) {
                toast("请选择服务");
                return;
            }
            // Give opens its screen for a result with the member, the ids as JSON and isValid.
            // Cancel calls the API directly.
            if (isZhuanZeng)
                api.startActivityForResultSerializable(activity, MemberFuWuGiveActivity.class, REQUEST_CODE_ForGive, member, XJsonUtils.obj2String(sendIds), isValid);
            else
                doCancelMemberService(sendIds);
        } else if (isConsume) {
            // selectBean gathers type 0 specs and selectBean2 gathers type 2 specs whose parts
            // still need loading. datalines holds a clone of every checked row.
            List<BeanOrderItem> selectBean = new ArrayList<>();
            List<BeanOrderItem> selectBean2 = new ArrayList<>();
            List<Bean_DataLine_memberFWList> datalines = new ArrayList<>();
            for (Bean_DataLine_memberFWList item : list) {
                if (item.isUserSelect) {
                    // applyCompanies is set to null on a copy of the item, not on the item in the
                    // list itself, before the copy is serialized into the extra.
                    Bean_DataLine_memberFWList copy = XCopyUtils.deepClone(item, Bean_DataLine_memberFWList.class);
                    copy.applyCompanies = null;
                    // Every checked component service whose list is not loaded yet goes into the
                    // request of its own bomType: type 0 first, then type 2. Navigation then
                    // happens in the callback of the last request.
                    if ((item.bomType == 0 || item.bomType == 2) && item.showBmItems.size() == 0) {
                        BeanOrderItem beanOrderItem = new BeanOrderItem();
                        beanOrderItem.specId = item.itemId;
                        (item.bomType == 0 ? selectBean : selectBean2).add(beanOrderItem);
                    }
                    datalines.add(copy);
                }
            }

            if (datalines.size() == 0) {
                toast("请选择服务");
                return;
            }
            // Example: checked A (type 0, not loaded), B (type 2, not loaded) and C (type 1) give
            // selectBean [A], selectBean2 [B] and datalines with clones of A, B and C. This call
            // fills A's clone, its callback requests B, and that second callback opens the consume
            // screen with all three clones.
            if (selectBean.size() > 0) {
                getBomItems(false, 0, selectBean, selectBean2, datalines);
                return;
            }
            if (selectBean2.size() > 0) {
                getBomItems(false, 2, selectBean2, null, datalines);
                return;
            }

            // Reached only when no checked row lacks parts. The consume screen opens right away
            // with all the clones.
            startActivityWithAnim(MemberFuWuHeXiaoActivity.class, false, member,
                    isValid, XJsonUtils.obj2String(datalines));
        }
    }

    private static final int REQUEST_CODE_ForGive = 1001;

    private void doCancelMemberService(List<String> sendIds) {
        showLoad(false);
        apii.doCancelMemberService(activity, sendIds, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam bean, Map<String, String> map) {
                hideLoad();
                toast("作废成功!");
                // Success leaves cancel mode and reloads page 1. Failure keeps the mode and the
                // selection so the user can retry.
                setTitleBarRight(false, 3);
                restartToGetFristPage();
            }

            @Override
            public void failed(String errCode, String err) {
                hideLoad();
                toast(err);
            }
        });
    }

    /**
     * isListShow true only redraws the list. False opens the consume screen with dataLines, or
     * with currentItem alone when dataLines is null or empty. bomType is sent for every spec in
     * the request; non-empty nextItems (type 2 specs) are fetched next, before the screen opens.
     */
    private void getBomItems(boolean isListShow, int bomType, List<BeanOrderItem> items, List<BeanOrderItem> nextItems, List<Bean_DataLine_memberFWList> dataLines) {
        showLoad();

        // Every spec in items is sent with the same bomType, which is why type 0 and type 2 specs
        // go in separate requests.
        apii.getMemberFWBomList(activity, "retail", bomType, items, new XResponseListener2<Response_memberFWBomList>() {
            @Override
            public void succeed(Response_memberFWBomList bean, Map<String, String> map) {
                hideLoad();
                List<Bean_memberFW_OrderItem> items = bean.items;
                // A null or empty reply stops here: no redraw and no navigation happen.
                if (items == null || items.size() == 0) return;
                if (dataLines == null) {
                    // Single-row path. Only the first returned item is used, each part's
                    // userSelectQuantity starts at its full quantity, and the parts replace those
                    // of currentItem.
                    List<Bean_memberWF_BmItems> bmList = items.get(0).bmItems;
                    if (bmList == null) bmList = new ArrayList<>();
                    for (Bean_memberWF_BmItems bmItem : bmList)
                        bmItem.userSelectQuantity = bmItem.quantity;
                    currentItem.showBmItems.clear();
                    currentItem.showBmItems.addAll(bmList);
                } else {
                    // Batch path. Each returned item fills the first clone whose itemId equals its
                    // specId, with userSelectQuantity starting at the full quantity. A clone with
                    // no match keeps its list as it was.
                    for (Bean_memberFW_OrderItem item1 : items) {
                        for (Bean_DataLine_memberFWList dataLine : dataLines) {
                            if (dataLine.itemId.equals(item1.specId)) {
                                if (item1.bmItems == null) item1.bmItems = new ArrayList<>();
                                for (Bean_memberWF_BmItems bmItem : item1.bmItems)
                                    bmItem.userSelectQuantity = bmItem.quantity;
                                dataLine.showBmItems.clear();
                                dataLine.showBmItems.addAll(item1.bmItems);
                                break;
                            }
                        }
                    }
                }

                // The list path only redraws. A pending second batch is fetched with the same
                // dataLines, so parts from both requests end up in one set of clones before the
                // screen opens.
                if (isListShow) {
                    adapter.notifyDataSetChanged();
                } else if (nextItems != null && nextItems.size() > 0) {
                    getBomItems(false, 2, nextItems, null, dataLines);
                } else {
                    startActivityWithAnim(MemberFuWuHeXiaoActivity.class, false, member,
                            isValid, XJsonUtils.obj2String(dataLines != null && dataLines.size() > 0 ? dataLines : Collections.singletonList(currentItem)));
                }
            }

            @Override
            public void failed(String errCode, String err) {
                hideLoad();
                toast(err);
            }
        });
    }

    @Override
    public void onDestroy() {
        unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that does not return RESULT_OK changes nothing.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_ForGive:
                toast("赠送成功!");
                // After a give, leave give mode and reload from page 1 to show the new state.
                setTitleBarRight(false, 1);
                restartToGetFristPage();
                break;
            case 333:
                String item = data.getStringExtra("item");
                // The filter screen returns its choices as JSON under "item". They replace
                // filterList before the reload, so page 1 is requested with the new filters.
                filterList = new Gson().fromJson(item, new TypeToken<List<FilterBean>>() {
                }.getType());
                restartToGetFristPage();
                break;

            case CODE_ADD_SERVICE:
                // A successful add reloads page 1 so the new service shows up.
                restartToGetFristPage();
                break;
        }
    }


    @Override
    public int getRecyclerViewDividerHeight() {
        // No list divider; each row draws its own line, hidden on the last row.
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }


    public void registerBroadcastReceiver() {
        // The filter covers only the update action, so onReceive sees only that action.
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_member_wufu_hexiao);
    }

    public void unregisterReceiver() {
        // Called from onDestroy before super.onDestroy, which pairs it with the registration in
        // initializeView.
        api.unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * The update action leaves consume mode and reloads page 1. Any other action is only logged.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            L.sdk("BroadcastReceiver action=" + action);
            if (action.equals(App.BroadcastReceiver_Action_Update_member_wufu_hexiao)) {
                setTitleBarRight(false, 2);
                restartToGetFristPage();
            }
        }
    };
}
