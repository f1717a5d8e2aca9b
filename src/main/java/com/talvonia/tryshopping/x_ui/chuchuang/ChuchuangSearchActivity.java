/*
 * Runs a goods search screen, with a custom top bar holding a search box in place of the normal
 * title bar. Typing only updates keyword and the clear icon. A search starts when the query icon
 * is clicked or the keyboard action fires; that restarts paging, and updateOfPage asks
 * searchGood_newApi for a page of results. Results go into the shared list behind a header/footer
 * RecyclerView adapter: server page 1 or 0 replaces the list, other pages append, and the
 * empty-state view follows the list size. Each row shows prices, labels and an optional strip of
 * colour images, and a tap opens the share or detail screen.
 */
package com.talvonia.tryshopping.x_ui.chuchuang;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.renwu.RenwuGoodDetailActivity;
import com.talvonia.tryshopping.x_ui.renwu.ShareGoodActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Request_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_searchGood_newApi;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1FlowListView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Listener_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1ViewHolder_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChuchuangSearchActivity extends XBasePageListActivity {
    String companyId;
    String groupId;
    /**
     * Read from intent extra "2" with default false. Row binding needs it to show the colour-image
     * strip on multi-spec goods.
     */
    boolean showMutiSpecOneImg;
    /**
     * Holds the trimmed text of the search box. While it is empty, updateOfPage sends no request
     * and empties the list.
     */
    String keyword = "";
    /**
     * Backs the row adapter: updateOfPage fills it, and row binding and click handling read it by
     * position.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

    ImageView iv_clear;
    EditText et_Search;
    ImageView iv_query;
    TextView tv_nodata_message;
    /**
     * Sent unchanged as request.searchBeans on every page request; it starts empty.
     */
    List<FilterBean> searchBeans = new ArrayList<>();
    @Override
    public void initializeView() {
        // Extras "0" and "1" are read as strings; when either is absent its field stays null.
        companyId = getIntent().getStringExtra("0");
        groupId = getIntent().getStringExtra("1");
        showMutiSpecOneImg = getIntent().getBooleanExtra("2", false);
        setXTitleBar_Hide();
        View v = api.getView(activity, R.layout.c_topbar_renwu_search);
        v.findViewById(R.id.tv_title_cancel).setOnClickListener(this);
        iv_clear = v.findViewById(R.id.iv_clear);
        iv_query = v.findViewById(R.id.iv_query);
        iv_query.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        et_Search = v.findViewById(R.id.et_Search);
        et_Search.setHint("请搜索商品");
        // Every editor action, not just a search key, takes the same path as the query icon and
        // then hides the keyboard. Returning true consumes the event.
        et_Search.setOnEditorActionListener((v1, actionId, event) -> {
            iv_query.performClick();
            api.hideSoftKeyboard(activity); //隐藏软键盘
            return true;
        });
        et_Search.requestFocus();
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the keyword and the clear icon change here; no request is sent while
                // typing.
                keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        layout_topbar.addView(v);
        View v_nodata = api.getView(activity, R.layout.c_list_no_data);
        tv_nodata_message = v_nodata.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("还没有搜索内容哦~");
        v_nodata.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The empty-state view starts out visible with the initial prompt and stays until a search
        // returns rows.
        layout_noData.addView(v_nodata);
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOfPage(int page) {
        // An empty keyword sends no request: the refresh spinner stops and the list is emptied.
        // This also covers pressing query with a blank box.
        if (TextUtils.isEmpty(keyword)) {
            setSwipeRefreshLayoutIsRefreshing(false);
            list.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        Request_SearchGood2 request = new Request_SearchGood2();
        request.pageIndex=PageIndex;
        request.queryType = "2";
        request.sword = keyword;
        request.filterType = "shopwindow";
        request.searchBeans = searchBeans;
        apii.searchGood_newApi(activity, request, new XResponseListener2<Response_searchGood_newApi>() {
            @Override
            public void succeed(Response_searchGood_newApi response_searchGood, Map<String, String> map) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // A null response or null data returns early and leaves the current rows as they
                // are.
                if (response_searchGood == null || response_searchGood.data == null) {
                    return;
                }
                if (response_searchGood.data.itemList == null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                // The paging index and count are replaced with the values the server returns for
                // this page.
                PageIndex = response_searchGood.data.itemList.pageIndex;
                PageCount = response_searchGood.data.itemList.pageCount;
                // Page 1 or 0 starts a new result set, so the old rows are dropped before adding.
                // Any other page appends; for example, page 2's rows land after page 1's.
                if (PageIndex == 1 || PageIndex == 0) {
                    list.clear();
                }
                List<Bean_DataLine_SearchGood2> goodList = response_searchGood.data.itemList.content;
                if (goodList != null) {
                    list.addAll(goodList);
                }
                // The empty-state check runs after the merge, so an empty list shows the
                // no-results message.
                if (list.size() != 0) {
                    layout_noData.setVisibility(View.GONE);
                } else {
                    layout_noData.setVisibility(View.VISIBLE);
                    tv_nodata_message.setText("没有搜索到相关内容~");
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String httpCode, String errorMsg) {
                // On failure the spinner stops, the error text is shown as a toast, and the
                // current rows stay.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Rows reuse an order goods item layout. iv_share is registered as a clickable child so
        // that onItemClick can tell it apart from a tap on the rest of the row.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item, new int[]{R.id.iv_share}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder helper, int position) {
                Bean_DataLine_SearchGood2 item = list.get(position);
                XTagsTextView tv_name = (XTagsTextView) helper.getItemView(R.id.tv_name);
                tv_name.setText(item.itemName);
                XGlideUtils.loadImage(activity, item.imageUrl, helper.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                helper.getTextView(R.id.tv_price).setTextColor(Color.parseColor("#E61121"));
                helper.getTextView(R.id.tv_priceName).setTextColor(Color.parseColor("#E61121"));
                helper.getItemView(R.id.tv_skuBarcode).setVisibility(View.GONE);
                helper.getItemView(R.id.tv_spec).setVisibility(View.GONE);
                // A sale price above the minimum price counts as a promotion. The minimum price
                // becomes the main price and the sale price a small struck-through ¥ value; for
                // example, sale 99 and minimum 79 show 79 with ¥99 crossed out.
                boolean hasPromition = item.salePrice > item.minPrice;
                if (hasPromition) {
                    helper.setTextView(R.id.tv_price, getPriceText(item.minPrice));
                    helper.setVisibility(R.id.tv_number, View.VISIBLE);
                    helper.setTextView(R.id.tv_number, "¥" + getPriceText(item.salePrice));
                    helper.getTextView(R.id.tv_number).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
                    // setFlags replaces all the paint's flags with strike-through plus
                    // anti-aliasing rather than adding to them.
                    helper.getTextView(R.id.tv_number).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//加中划线
                } else {
                    helper.setVisibility(R.id.tv_number, View.GONE);
                    // Without a promotion, single-spec goods (specType 0) show the deal price. Any
                    // other spec type shows the minimum price followed by 起, for example 79起.
                    helper.setTextView(R.id.tv_price, item.specType == 0 ? getPriceText(item.dealPrice) : getPriceText(item.minPrice) + "起");
                }

                //分享按钮
                helper.getItemView(R.id.iv_share).setVisibility(View.VISIBLE);
                //保税标
                helper.setVisibility(R.id.iv_tax, "保税".equals(item.taxTypeName) ? View.VISIBLE : View.GONE);
                //标签
                if (item.activityLabel != null && item.activityLabel.labelTitles != null && item.activityLabel.labelTitles.size() > 0) {
                    // The tag flow list is shown only when the item has at least one label title;
                    // otherwise it is hidden.
                    initTagListView((X1FlowListView) helper.getItemView(R.id.taglistview), item.activityLabel.labelTitles);
                } else {
                    helper.getItemView(R.id.taglistview).setVisibility(View.GONE);
                }
                //多规格商品花色图
                if (item.specType != 0 && showMutiSpecOneImg && item.colourImages != null && item.colourImages.size() > 0) {
                    helper.getItemView(R.id.layout_specList).setVisibility(View.VISIBLE);
                    helper.setTextView(R.id.tv_specCount, String.format("%s款", XNumberUtils.formatDoubleX(item.colourIdQty)));
                    initSpecListView((RecyclerView) helper.getItemView(R.id.spec_recycler), item.colourImages);
                } else {
                    helper.getItemView(R.id.layout_specList).setVisibility(View.GONE);
                }
            }

            // Groups thousands and keeps at most two decimals with no trailing zeros: 1234.5 gives
            // 1,234.5, and 12.0 gives 12.
            private String getPriceText(double price) {
                DecimalFormat df = new DecimalFormat("#,###.##");
                return df.format(price);
            }

            @Override
            public void onItemClick(X1BaseViewHolder helper, View view, int position) {
                // Both branches pass the row bean as extra "0". A tap on the share icon opens the
                // share screen, and a tap anywhere else on the row opens the detail screen.
                Bean_DataLine_SearchGood2 item = list.get(position);
                switch (view.getId()) {
                    case R.id.iv_share:
                        api.startActivitySerializable(activity, ShareGoodActivity.class, false, "0", item);
                        break;
                    default:
                        api.startActivitySerializable(activity, RenwuGoodDetailActivity.class, false, "0", item);
                        break;
                }

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder helper, View view, int position) {
            }
        });
    }

    /**
     * Builds a horizontal image strip inside a row, loading each colour image with the default
     * square placeholder. A new adapter and helper are made on every bind of the row.
     */
    private void initSpecListView(RecyclerView recyclerView, List<String> colourImages) {
        XAdapter_RecyclerView adapter = new XAdapter_RecyclerView(colourImages, R.layout.item_spec_image, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView helper, int position) {
                XGlideUtils.loadImage(activity, colourImages.get(position), helper.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView helper, View view, int position) {
            }
        }) {
            @Override
            public int getItemCount() {
                return Math.min(list.size(), 4);
            }
        };
        XRecyclerViewHelper recyclerViewHelper = new XRecyclerViewHelper(activity, recyclerView, adapter);
        recyclerViewHelper.setLinearToRecyclerView(RecyclerView.HORIZONTAL, 0, null);
    }

    /**
     * Makes the flow list visible and binds each label title into a tag item. Tag clicks and
     * selection do nothing.
     */
    private void initTagListView(X1FlowListView listView, List<String> labelTitles) {
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new X1Adapter_X1FlowView<String>(R.layout.d_listview_tag_item, null, labelTitles, 0, new X1Listener_X1FlowView() {
            @Override
            public void viewHolder(X1ViewHolder_X1FlowView_Base helper, X1Adapter_X1FlowView_Base adapter, int position, int selectposition, boolean isAdapterInitFlag) {
                String tag = labelTitles.get(position);
                helper.setTextView(R.id.tv_label, tag);

            }

            @Override
            public void onItemClick(X1ViewHolder_X1FlowView_Base helper, View view, X1Adapter_X1FlowView_Base adapter, int position) {
            }

            @Override
            public void onItemSelect(X1Adapter_X1FlowView_Base adapter, SparseBooleanArray selectMap, int selectPosition) {
            }
        }));
    }



    @Override
    public String getRecyclerViewDividerColor() {
        return "#f8f8f8";
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                et_Search.setText("");
                break;
            case R.id.iv_query:
                restartToGetFristPage();
                break;
            case R.id.tv_title_cancel:
                finish();
                break;
        }
    }
}
