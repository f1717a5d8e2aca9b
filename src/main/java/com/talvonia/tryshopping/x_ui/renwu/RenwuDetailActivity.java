/*
 * Shows one task's detail header above a paged goods list that can be searched by keyword, and
 * lets an unfinished task be marked complete. initializeView reads the task id and builds the
 * header, which starts the detail request, then builds the popup menu. The detail response fills
 * the header and sets whether the title bar's right icon offers a "完成" entry. Picking it opens
 * RemarkActivity for result 100, and the returned remark is sent to completeRenwu, after which the
 * detail is reloaded. updateOfPage loads goods pages for the current keywork, which the search box
 * keeps in step.
 */
package com.talvonia.tryshopping.x_ui.renwu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Bean_Data_renwuDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Bean_Data_rwDetailgoods;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Response_renwuDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Response_renwuDetailGoods;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 任务--详情
 */
public class RenwuDetailActivity extends XBasePageListActivity {

    /**
     * id is the task id; it goes with the detail, goods and complete requests and is passed on to
     * the share and goods-detail screens.
     */
    private String id, placeType;

    TextView tv_orderName, tv_orderStatus, tv_creater, tv_createTime;
    View layout_goods;
    TextView tv_rwName, tv_rwDateStart, tv_rwDateEnd, tv_tgDate, tv_rwInfo, tv_remark, tv_number;

    ImageView iv_clear, iv_query;
    EditText et_Search;
    /**
     * Trimmed search text, refreshed on every edit but read only when a page is requested, so
     * typing alone does not reload the list.
     */
    private String keywork = "";

    PopupWindow topPopWindow;
    RecyclerView listview_pop;
    XRecyclerViewHelper helper;
    /**
     * Backs the goods adapter: replaced when the first page arrives, appended to for later pages.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Menu entries for the popup; rebuilt on each detail response and left empty once the task is
     * done.
     */
    List<String> list_pop = new ArrayList<>();


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void initializeView() {
        // The caller passes the task id under the extra key "0".
        id = getIntent().getStringExtra("0");
        setXTitleBar_CenterText("商品推广");
        initTopBar();
        initPop();
    }

    private void initTopBar() {
        View view_top_bar = api.getView(activity, R.layout.a_activity_common_detail_rewu);
        // Full-width layout params so the header spans the list's width.
        view_top_bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tv_orderName = (TextView) view_top_bar.findViewById(R.id.tv_orderName);
        tv_orderStatus = (TextView) view_top_bar.findViewById(R.id.tv_orderStatus);
        tv_creater = (TextView) view_top_bar.findViewById(R.id.tv_creater);
        tv_createTime = (TextView) view_top_bar.findViewById(R.id.tv_createTime);

        layout_goods = view_top_bar.findViewById(R.id.layout_goods);
        tv_rwName = (TextView) view_top_bar.findViewById(R.id.tv_rwName);
        tv_rwDateStart = (TextView) view_top_bar.findViewById(R.id.tv_rwDateStart);
        tv_rwDateEnd = (TextView) view_top_bar.findViewById(R.id.tv_rwDateEnd);
        tv_tgDate = (TextView) view_top_bar.findViewById(R.id.tv_tgDate);
        tv_rwInfo = (TextView) view_top_bar.findViewById(R.id.tv_rwInfo);
        tv_remark = (TextView) view_top_bar.findViewById(R.id.tv_remark);

        tv_number = (TextView) view_top_bar.findViewById(R.id.tv_number);

        iv_clear = (ImageView) view_top_bar.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        iv_query = (ImageView) view_top_bar.findViewById(R.id.iv_query);
        iv_query.setOnClickListener(this);
        et_Search = (EditText) view_top_bar.findViewById(R.id.et_Search);

        // Any editor action, such as the keyboard's search or enter key, goes through iv_query's
        // click, so keyboard submit and the button share one path; returning true consumes the
        // event.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                iv_query.performClick();
                return true;
            }
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so text that is only spaces counts as empty and hides the clear button.
                keywork = editable.toString().trim();
                if (TextUtils.isEmpty(keywork)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(view_top_bar);

        getTGDetail();
    }

    private void getTGDetail() {
        // The loading indicator stays up until either callback hides it. If response.data is null,
        // handleRWDetail leaves the header as it was.
        showLoad();
        apii.getRenwuDetail(activity, id, new XResponseListener2<Response_renwuDetail>() {
            @Override
            public void succeed(Response_renwuDetail response, Map<String, String> header) {
                hideLoad();
                handleRWDetail(response.data);
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    private void handleRWDetail(Bean_Data_renwuDetail data) {
        if (data != null) {
            tv_orderName.setText(data.taskCode);
            tv_orderStatus.setText(data.personStatusName);
            tv_orderStatus.setVisibility(View.VISIBLE);
            // The text color comes from apii.getStatusColor for the status name, and
            // Color.parseColor throws if the string it gets is not a valid color.
            tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(data.personStatusName)));
            tv_creater.setText(data.createName);
            tv_createTime.setText(data.createDate);

            tv_rwName.setText(data.taskName);
            tv_rwDateStart.setText(data.startTime);
            tv_rwDateEnd.setText(data.endTime);
            // effectiveDuration is shown with a minutes suffix, e.g. 30 becomes "30分钟".
            tv_tgDate.setText(data.effectiveDuration + "分钟");
            tv_rwInfo.setText(data.remark);
            tv_remark.setText(data.completeRemark);

            // Cleared first so repeated loads, such as the reload after completing, do not stack
            // duplicate "完成" entries. Status code "2" hides the right icon and leaves the menu
            // empty; any other code shows the more icon with one entry.
            list_pop.clear();
            if ("2".equalsIgnoreCase(data.personStatusCode)) {//已完成
                setXTitleBar_HideRight();
            } else {//未完成
                setXTitleBar_RightImage(R.mipmap.more);
                list_pop.add("完成");
            }
            // The popup adapter reads list_pop directly, so it must be told the list changed.
            helper.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateOfPage(int PageIndex) {
        // Called with the page index to fetch; the server's pageIndex and pageCount are stored
        // back on the activity for the paging logic.
        apii.getRenwuDetailGoods(activity, PageIndex, id, keywork, new XResponseListener2<Response_renwuDetailGoods>() {
            @Override
            public void succeed(Response_renwuDetailGoods response, Map<String, String> header) {
                // The refresh indicator is stopped on both success and failure so it never stays
                // spinning.
                setSwipeRefreshLayoutIsRefreshing(false);
                Bean_Data_rwDetailgoods data = response.data;
                if (data != null) {
                    RenwuDetailActivity.this.PageIndex = data.pageIndex;
                    RenwuDetailActivity.this.PageCount = data.pageCount;
                    // Page 0 or 1 is treated as a first page and replaces the rows. After a new
                    // search the server returns pageIndex 1, so the old results are dropped;
                    // pageIndex 2 appends.
                    if (RenwuDetailActivity.this.PageIndex == 0 || RenwuDetailActivity.this.PageIndex == 1) {
                        list.clear();
                    }

                    List<Bean_DataLine_SearchGood2> list2 = data.content;
                    if (list2 != null) {
                        list.addAll(list2);
                    }
                    adapter.notifyDataSetChanged();
                    // Shows totalCount for the whole result set, not the size of this page.
                    tv_number.setText(XNumberUtils.formatDoubleX(data.totalCount));
                }
            }

            @Override
            public void failed(String code, String msg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(msg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // iv_share is registered as a clickable child, so a tap on it reaches onItemClick with v
        // set to the share icon.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item, new int[]{R.id.iv_share}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder helper, int position) {
                Bean_DataLine_SearchGood2 bean = list.get(position);
                XTagsTextView tv_name = (XTagsTextView) helper.getItemView(R.id.tv_name);

                // The image is loaded only when a URL is present; otherwise the row's ImageView is
                // left untouched.
                if (!TextUtils.isEmpty(bean.imgUrl)) {
                    XGlideUtils.loadImage(activity, bean.imgUrl, helper.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                }

                // The price is formatted to two decimal places.
                helper.setTextView(R.id.tv_price, XNumberUtils.formatDouble(2, bean.specPrice));
                helper.setVisibility(R.id.iv_share, View.VISIBLE);

                // A non-empty typeName is shown as a red tag before the item name; otherwise the
                // plain name is shown.
                if (!TextUtils.isEmpty(bean.typeName)) {
                    List<String> strings = new ArrayList<>();
                    strings.add(bean.typeName);
                    tv_name.setTextAndTags(strings, R.layout.c_layout_tags_text_red, bean.itemName);
                } else {
                    tv_name.setText(bean.itemName);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder helper, View v, int position) {
                Bean_DataLine_SearchGood2 bean = list.get(position);
                // The view id tells a share-icon tap from a tap on the row; both pass the task id
                // and the tapped goods bean.
                switch (v.getId()) {
                    case R.id.iv_share: {
                        startActivityWithAnim(ShareGoodActivity.class, false, id, bean);
                    }
                    break;
                    default:
                        startActivityWithAnim(RenwuGoodDetailActivity.class, false, id, bean);
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder helper, View v, int position) {
            }
        });
    }

    private void initPop() {
        View view_pop = api.getView(activity, R.layout.pop_menu_listview);
        listview_pop = (RecyclerView) view_pop.findViewById(R.id.listView_menu_pop);

        // The width is App.menu_pop_listview_width in dp, the height wraps the content, and the
        // background is a fully transparent color.
        topPopWindow = api.createPopupWindow(view_pop, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);

        XAdapter_RecyclerView adapter_pop = new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView helper, int position) {
                helper.setTextView(R.id.tv_name, list_pop.get(position));

                // The last menu row hides its divider line, so no line sits under the final entry.
                if (position == list_pop.size() - 1) {//最后一个不加线
                    helper.getItemView(R.id.iv_line).setVisibility(View.GONE);
                } else {
                    helper.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView helper, View v, int position) {
                String bean = list_pop.get(position);
                // The popup is dismissed before acting on the choice.
                topPopWindow.dismiss();

                if (bean.equals("完成")) {
                    // Request code 100 is matched in onActivityResult; "商品推广" is passed as the
                    // extra.
                    api.startActivityForResultSerializable(activity, RemarkActivity.class, 100, "商品推广");
                }
            }
        });
        // Kept in a field so handleRWDetail can refresh the popup adapter when the menu entries
        // change.
        helper = new XRecyclerViewHelper(activity, listview_pop, adapter_pop);
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // super runs first, so the base class still gets its own clicks.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear: {
                // Clearing the text fires afterTextChanged, which empties keywork and hides this
                // button; the list keeps its rows until the next query.
                et_Search.setText("");
                break;
            }
            case R.id.iv_query: {
                api.hideSoftKeyboard(activity);
                // The keyboard is hidden and paging restarts, so the current keywork is applied
                // from the first page.
                restartToGetFristPage();
                break;
            }
            case R.id.x_titlebar_right_iv: {
                // The right title icon is shown only for unfinished tasks, and the menu drops down
                // anchored to it.
                topPopWindow.showAsDropDown(v);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled remark screen leaves the task unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100: {
                    // RemarkActivity returns the completion remark under the extra key "0".
                    String tg_remark = data.getStringExtra("0");
                    showLoad();
                    apii.completeRenwu(activity, id, tg_remark, new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam response, Map<String, String> header) {
                            hideLoad();
                            toast("操作成功");
                            // The detail is reloaded so the status, color and menu show the
                            // completion; the goods list is not reloaded.
                            getTGDetail();
                        }

                        @Override
                        public void failed(String code, String msg) {
                            hideLoad();
                            toast(msg);
                        }
                    });
                    break;
                }
            }
        }
    }
}
