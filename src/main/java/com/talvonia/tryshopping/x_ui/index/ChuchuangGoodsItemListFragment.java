/*
 * Shows a two-pane shop-window goods screen: a left list of goods categories taken from a JSON
 * bundle argument, and a right list of paged search results for the selected category. Picking a
 * category, pulling to refresh, or receiving the update broadcast all go through
 * restartToGetFristPage, which resets paging and calls update; scrolling to the last row calls
 * update to fetch the next page. update decides whether another page exists, and updateOfPage
 * sends the search and merges the reply into list_right. PageIndex, PageCount and requestSeq are
 * shared by these paths, so stale replies from an earlier category or refresh are dropped.
 */
package com.talvonia.tryshopping.x_ui.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseFragment;
import com.talvonia.tryshopping.x_ui.renwu.RenwuGoodDetailActivity;
import com.talvonia.tryshopping.x_ui.renwu.ShareGoodActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Bean_DataLine_chuchuangGoodItemType;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Bean_TypeList_chuchuangGoodItemType;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Request_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_searchGood_newApi;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1FlowListView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Listener_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1ViewHolder_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//电商中心,右侧商品列表表列界面
public class ChuchuangGoodsItemListFragment extends XBaseFragment {
    /**
     * Built in initListView only after fenLeiItem is found, so it stays null when the category
     * argument is missing.
     */
    private XAdapter_RecyclerView adapter_listView_right;
    String companyId;
    /**
     * Parsed from bundle key "0"; its TypeList fills the left category list.
     */
    Bean_DataLine_chuchuangGoodItemType fenLeiItem;
    String groupId;
    /**
     * Left-pane categories; update does nothing while this is empty, which also keeps the
     * right-pane helpers from being touched before they exist.
     */
    List<Bean_TypeList_chuchuangGoodItemType> list_left = new ArrayList();
    /**
     * Right-pane goods, cleared on a first-page reply and appended to for later pages.
     */
    List<Bean_DataLine_SearchGood2> list_right = new ArrayList();
    /**
     * From bundle key "3", default false; when true, multi-spec goods show a row of colour
     * thumbnails.
     */
    boolean showMutiSpecOneImg;
    SwipeRefreshLayout srfl;

    /**
     * Adapter position of the last visible right-list row, refreshed on every scroll and compared
     * with the item count when scrolling stops.
     */
    public int lastVisibleItem;//最后可见的item
    /**
     * Index into list_left of the selected category; its fCode is sent with every search.
     */
    public int currentIndexLeftClick;
    /**
     * Limits the "no more data" toast to once until the user scrolls away from the bottom or a new
     * page is requested.
     */
    public boolean isBottomListIsShow = true;
    /**
     * Last page requested or reported by the server; 0 means paging starts over and the next
     * request is page 1.
     */
    public int PageIndex = 0;
    /**
     * Total pages reported by the server; forced to 1 before a first-page request so that request
     * always goes out.
     */
    public int PageCount = 1;
    /**
     * Generation counter for searches: bumped by each first-page request and copied by later-page
     * requests, so a reply whose captured value no longer matches is ignored.
     */
    private int requestSeq;

    XRecyclerViewHelper helperLeft;
    XRecyclerViewHelper recyclerViewHelper;

    /**
     * Reloads the first page when the shop-window item update broadcast arrives; registered in
     * setView and unregistered in onDestroy.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            L.sdk("BroadcastReceiver action=" + action);
            if (action.equals(App.BroadcastReceiver_Action_Update_chchaung_ItemFragment)) {
                restartToGetFristPage();
            }
        }
    };

    @Override
    public int getContentView() {
        return R.layout.b_fragment_good_list_chuchuang;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView(View view) {
        // Registered before anything else so a broadcast during setup is not missed; the matching
        // unregister is in onDestroy.
        registerBroadcastReceiver();
        // Bundle keys: "0" is the category JSON, "1" the company id, "2" the group id, "3" the
        // spec-image flag.
        fenLeiItem = XJsonUtils.json2Obj(getBundleOfFragment().getString("0"), Bean_DataLine_chuchuangGoodItemType.class);
        companyId = getBundleOfFragment().getString("1");
        groupId = getBundleOfFragment().getString("2");
        showMutiSpecOneImg = getBundleOfFragment().getBoolean("3", false);//显示分组展示
        setXTitleBar_Hide();

        srfl = view.findViewById(R.id.srfl);
        // Pull-to-refresh reloads from page 1 for the current category and filters.
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                L.sdk("----下拉刷新");
                restartToGetFristPage();
            }
        });
        initListView(view);
    }

    private void initListView(View view) {
        RecyclerView recyclerView = (RecyclerView) getItemView(R.id.listview_left);
        // Left category list; each row is styled from currentIndexLeftClick, so changing the
        // selection needs a full notifyDataSetChanged.
        helperLeft = new XRecyclerViewHelper(getActivity(), recyclerView, new XAdapter_RecyclerView(list_left, R.layout.d_listview_item_hy_goods_itemlist_left, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int index) {
                // Clicking the already selected category does nothing; a new one redraws the left
                // list and reloads the right list from page 1.
                if (currentIndexLeftClick != index) {
                    currentIndexLeftClick = index;
                    helperLeft.adapter.notifyDataSetChanged();
                    //重新获取数据
                    restartToGetFristPage();
                }

            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, final int position) {
                Bean_TypeList_chuchuangGoodItemType itemOfTypeList = list_left.get(position);
                // Selected row: marker shown, bold blue text on white.
                if (currentIndexLeftClick == position) {
                    holder.getItemView(R.id.isSelect).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_left_listview_item_name).setTypeface(Typeface.DEFAULT_BOLD);
                    holder.getTextView(R.id.tv_left_listview_item_name).setBackgroundColor(Color.parseColor("#FFFFFF"));
                    holder.getTextView(R.id.tv_left_listview_item_name).setTextColor(Color.parseColor("#0052D9"));
                } else {
                    //默认背景色
                    holder.getItemView(R.id.isSelect).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_left_listview_item_name).setTypeface(Typeface.DEFAULT);
                    holder.getTextView(R.id.tv_left_listview_item_name).setBackgroundColor(Color.parseColor("#F5F6F7"));
                    holder.getTextView(R.id.tv_left_listview_item_name).setTextColor(Color.parseColor("#99000000"));
                    // The rows just below and above the selection get rounded-corner drawables
                    // (top-right for the next row, bottom-right for the previous one), so the
                    // selected white row appears to merge into the list beside it.
                    if (currentIndexLeftClick + 1 == position) {//下一条
                        holder.getTextView(R.id.tv_left_listview_item_name).setBackgroundColor(Color.parseColor("#FFFFFF"));
                        holder.getTextView(R.id.tv_left_listview_item_name).setBackgroundResource(R.drawable.bg_f5f6f7_10_top_right);
                    } else if (currentIndexLeftClick - 1 == position) {
                        holder.getTextView(R.id.tv_left_listview_item_name).setBackgroundColor(Color.parseColor("#FFFFFF"));
                        holder.getTextView(R.id.tv_left_listview_item_name).setBackgroundResource(R.drawable.bg_f5f6f7_10_bottom_right);
                    }
                }
                holder.setTextView(R.id.tv_left_listview_item_name, itemOfTypeList.TypeName);
            }
        }));
        helperLeft.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);


        // Without category data no left items exist and the right list is never built; update then
        // returns at its empty-list check.
        if (fenLeiItem == null) {
            L.sdk("---fenLeiItem=null");
            return;
        }

        list_left.clear();
        List<Bean_TypeList_chuchuangGoodItemType> typeList = fenLeiItem.TypeList;
        L.sdk("---typeList.size=" + (typeList == null ? 0 : typeList.size()));
        if (typeList != null) {
            list_left.addAll(typeList);
            helperLeft.adapter.notifyDataSetChanged();
        }

        // Right goods list; the share icon is registered as a separate click target so it can be
        // told apart from a click on the row.
        adapter_listView_right = new XAdapter_RecyclerView(list_right, R.layout.d_listview_order_detail_goods_item, new int[]{R.id.iv_share}, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int index) {
                Bean_DataLine_SearchGood2 itemOfList = list_right.get(index);
                // The share icon opens the share screen, any other part of the row opens the goods
                // detail; both get the item as a serializable extra under key "0".
                if (view.getId() != R.id.iv_share)
                    api.startActivitySerializable(getActivity(), RenwuGoodDetailActivity.class, false, "0", itemOfList);
                else {
                    api.startActivitySerializable(getActivity(), ShareGoodActivity.class, false, "0", itemOfList);
                }
            }

            private String getPriceText(double price) {
                // Groups thousands and keeps at most two decimals, dropping trailing zeros: 1234.5
                // gives "1,234.5" and 99.0 gives "99".
                DecimalFormat df = new DecimalFormat("#,###.##");
                return df.format(price);
            }

            @Override
            public void viewHolder(final XViewHolder_RecyclerView_ListView holder, int position) {
                final Bean_DataLine_SearchGood2 itemOfList = list_right.get(position);
                ((XTagsTextView) holder.getItemView(R.id.tv_name)).setText(itemOfList.itemName);
                XGlideUtils.loadImage(getContext(), itemOfList.imageUrl, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                holder.getTextView(R.id.tv_price).setTextColor(getResources().getColor(R.color.color_e61121));
                holder.getTextView(R.id.tv_priceName).setTextColor(getResources().getColor(R.color.color_e61121));
                holder.getItemView(R.id.tv_skuBarcode).setVisibility(View.GONE);
                holder.getItemView(R.id.tv_spec).setVisibility(View.GONE);
                // A sale price above the minimum price shows as a struck-through original:
                // salePrice 120 and minPrice 99.5 show "99.5" with "¥120" crossed out beside it.
                if (itemOfList.salePrice > itemOfList.minPrice) {
                    holder.setTextView(R.id.tv_price, getPriceText(itemOfList.minPrice));
                    holder.getTextView(R.id.tv_number).setVisibility(View.VISIBLE);
                    holder.setTextView(R.id.tv_number, "¥" + getPriceText(itemOfList.salePrice));
                    holder.getTextView(R.id.tv_number).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    holder.getTextView(R.id.tv_number).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    holder.getTextView(R.id.tv_number).setVisibility(View.GONE);

                    // Otherwise single-spec goods (specType 0) show dealPrice, and multi-spec
                    // goods show minPrice followed by "起" to mark it as a starting price.
                    holder.setTextView(R.id.tv_price, itemOfList.specType == 0 ? getPriceText(itemOfList.dealPrice) : getPriceText(itemOfList.minPrice) + "起");
                }
                holder.getItemView(R.id.iv_share).setVisibility(View.VISIBLE);
                holder.getItemView(R.id.iv_tax).setVisibility("保税".equals(itemOfList.taxTypeName) ? View.VISIBLE : View.GONE);
                // The out-of-stock overlay needs all three: no stock left, stock tracking on, and
                // negative stock not allowed.
                if (itemOfList.invQty <= 0 && itemOfList.isStock == 1 && itemOfList.isNegativeStock == 0) {//无库存且可用库存模式
                    holder.getItemView(R.id.layout_itemPhoto_noCount).setVisibility(View.VISIBLE);
                } else holder.getItemView(R.id.layout_itemPhoto_noCount).setVisibility(View.GONE);
                // Activity labels are shown as tags only when there is at least one title;
                // otherwise the tag view is hidden so a recycled row keeps no old tags.
                if (itemOfList.activityLabel != null && itemOfList.activityLabel.labelTitles != null && itemOfList.activityLabel.labelTitles.size() > 0) {
                    initTagListView((X1FlowListView) holder.getItemView(R.id.taglistview), itemOfList.activityLabel.labelTitles);
                } else {
                    holder.getItemView(R.id.taglistview).setVisibility(View.GONE);
                }
                //显示规格商品列表
                if (itemOfList.specType != 0 && showMutiSpecOneImg && itemOfList.colourImages != null && itemOfList.colourImages.size() > 0) {
                    // Reached only for multi-spec goods when the bundle flag is set and at least
                    // one colour image exists; the count label comes from colourIdQty, not from
                    // the image list size.
                    holder.getItemView(R.id.layout_specList).setVisibility(View.VISIBLE);
                    holder.setTextView(R.id.tv_specCount, String.format("%s款", XNumberUtils.formatDoubleX(itemOfList.colourIdQty)));
                    initSpecListView((RecyclerView) holder.getItemView(R.id.spec_recycler), itemOfList.colourImages);
                } else {
                    holder.getItemView(R.id.layout_specList).setVisibility(View.GONE);
                }
            }
        });
        // Kept in a field because the scroll listener and updateOfPage use its layout manager and
        // adapter.
        recyclerViewHelper = new XRecyclerViewHelper(view, R.id.listview_right, adapter_listView_right);
        recyclerViewHelper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, "#f4f4f4");
        //RecyclerView滚动的监听事件
        recyclerViewHelper.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滚动时的操作
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stored on every scroll so the idle-state check below can tell whether the last
                // row is on screen.
                lastVisibleItem = recyclerViewHelper.linearLayoutManager.findLastVisibleItemPosition();
            }

            //状态改变时的操作
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerViewHelper.adapter != null) {
                    // Stopping with the last row visible asks update for the next page; with 20
                    // rows, lastVisibleItem 19 triggers a load, while stopping anywhere else
                    // re-arms the "no more data" toast.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == recyclerViewHelper.adapter.getItemCount()) {
                        update();
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 != recyclerViewHelper.adapter.getItemCount()) {
                        isBottomListIsShow = true;
                    }
                }
            }
        });
        // Initial load for the first category; with no categories update would only stop the
        // spinner.
        if (list_left.size() == 0) return;
        restartToGetFristPage();
    }

    /**
     * Horizontal strip of colour thumbnails for one goods row.
     */
    private void initSpecListView(RecyclerView recyclerView, final List<String> colourImages) {
        XAdapter_RecyclerView adapter_recyclerView = new XAdapter_RecyclerView(colourImages, R.layout.item_spec_image,
                null,
                new XAdapterListener_RecyclerView_ListView() {
                    @Override
                    public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int index) {

                    }

                    @Override
                    public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                        XGlideUtils.loadImage(getContext(), colourImages.get(position),
                                holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                    }
                }) {
            @Override
            public int getItemCount() {
                // Shows at most four thumbnails: ten images give 4 rows, two images give 2.
                return Math.min(colourImages.size(), 4);
            }
        };
        XRecyclerViewHelper recyclerViewHelper = new XRecyclerViewHelper(getContext(), recyclerView, adapter_recyclerView);
        recyclerViewHelper.setLinearToRecyclerView(RecyclerView.HORIZONTAL, 0, null);
    }

    /**
     * Fills the flow layout with one tag per label title, with no click or selection behaviour.
     */
    private void initTagListView(X1FlowListView listView, final List<String> labelTitles) {
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new X1Adapter_X1FlowView<String>(
                R.layout.d_listview_tag_item,
                null,
                labelTitles,
                0, new X1Listener_X1FlowView() {
            @Override
            public void viewHolder(X1ViewHolder_X1FlowView_Base holder, X1Adapter_X1FlowView_Base adapter, int position, int fatherPosition, boolean isSelect) {
                holder.setTextView(R.id.tv_label, labelTitles.get(position));
            }

            @Override
            public void onItemClick(X1ViewHolder_X1FlowView_Base holder, View view, X1Adapter_X1FlowView_Base adapter, int position) {

            }

            @Override
            public void onItemSelect(X1Adapter_X1FlowView_Base adapter, SparseBooleanArray selectPositionSet, int fatherPosition) {

            }
        }));
    }

    /**
     * Requests the next page if one remains, otherwise stops the spinner and warns once that there
     * is no more data.
     */
    public void update() {
        if (list_left.isEmpty()) {
            srfl.setRefreshing(false);
            return;
        }
        // A reset to page 0 forces PageCount to 1 so the check below lets the first request
        // through.
        if (PageIndex == 0) {
            PageCount = 1;
        }
        L.sdk("---PageIndex=" + PageIndex + ",PageCount=" + PageCount);
        // Example: PageIndex 2 of PageCount 5 requests page 3; PageIndex 5 of 5 goes to the else
        // branch.
        if (PageIndex < PageCount) {
            if (srfl.isEnabled()) srfl.setRefreshing(true);
            PageIndex++;
            isBottomListIsShow = true;
            updateOfPage(PageIndex);
        } else {
            if (srfl.isEnabled()) srfl.setRefreshing(false);
            // The flag is cleared after toasting, so repeated bottom scrolls do not toast again
            // until it is reset.
            if (isBottomListIsShow) {
                isBottomListIsShow = false;
                toast("没有更多数据.");
            }
        }
    }

    /**
     * Single entry point for reloading from the first page; used by category clicks,
     * pull-to-refresh, the broadcast and the initial load.
     */
    public void restartToGetFristPage() {
        PageIndex = 0;
        update();
    }


    /**
     * Sends one search page for the selected category; the reply either replaces the list (page 0
     * or 1) or extends it.
     */
    public void updateOfPage(final int nextPageIndex) {
        Request_SearchGood2 request = new Request_SearchGood2();
        // A first-page request starts a new generation, so replies to any earlier search are
        // ignored; later pages keep the current generation and are dropped only if a reload starts
        // meanwhile.
        final int seq = nextPageIndex <= 1 ? ++requestSeq : requestSeq;
        request.pageIndex = nextPageIndex;
        request.queryType = "2";
        request.filterType = "shopwindow";
        // Filters by the fCode of the selected category; list_left is non-empty here because
        // update checks it first.
        request.itemTypefCode = list_left.get(currentIndexLeftClick).fCode;//对应商品的根商品分类fCode

        // Extra search filters come from the enclosing ChuchuangFragment when this fragment is
        // nested; otherwise none are sent.
        request.searchBeans = getParentFragment() != null ? ((ChuchuangFragment) getParentFragment()).searchBeans : null;

        apii.searchGood_newApi(getActivity(), request, new XResponseListener2<Response_searchGood_newApi>() {
            @Override
            public void succeed(Response_searchGood_newApi response, Map<String, String> headers1) {
                // Drops replies from a superseded search, e.g. a page for the previous category
                // arriving after a new one was picked.
                if (seq != requestSeq) return;

                srfl.setRefreshing(false);
                if (response != null && response.data != null) {
                    // A reply with no item list empties the right pane but leaves PageIndex and
                    // PageCount as they were.
                    if (response.data.itemList == null) {
                        list_right.clear();
                        adapter_listView_right.notifyDataSetChanged();
                        return;
                    }
                    //设置分页最大值
                    PageIndex = response.data.itemList.pageIndex;
                    PageCount = response.data.itemList.pageCount;
                    // The first page replaces the list; later pages are appended in the order they
                    // arrive.
                    if (nextPageIndex == 1 || nextPageIndex == 0) {
                        list_right.clear();
                    }
                    List<Bean_DataLine_SearchGood2> content = response.data.itemList.content;
                    if (content != null) {
                        list_right.addAll(content);
                    }
                    recyclerViewHelper.adapter.notifyDataSetChanged();
                }
            }


            @Override
            public void failed(String error_code, String error) {
                // Stale failures are ignored the same way as stale successes, so they neither stop
                // the spinner nor toast.
                if (seq != requestSeq) return;
                srfl.setRefreshing(false);
                toast(error);
            }
        });

    }


    @Override
    public void onDestroy() {
        // Pairs with the registration made in setView, so the receiver does not outlive the
        // fragment.
        unregisterReceiver();
        super.onDestroy();
    }

    /**
     * Listens only for the shop-window item update action handled in myBroadcastReceiver.
     */
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_chchaung_ItemFragment);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

}
