/*
 * Shows one shipment's details: a header with the order number, status, creator, time, logistics
 * provider, tracking number, remark, attachment thumbnails and a collapsible tracking timeline,
 * shown above a paged list of the goods shipped. The order id and two JSON strings arrive as
 * intent extras. The tracking entries and source-order fields are filled once in initializeView.
 * The status fields, attachments and goods rows come from the paged chukuDetail request in
 * updateOfPage. The header is added to the main goods adapter, so it scrolls with the goods rows,
 * and clicks on its copy label and expand bar come back through onClick.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.logistics;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.stock.OutStorageDetailBean;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order_chuku.Bean_Data_chuku_wuliu;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuoDetail_sourceOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_dakuanOrder_img;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Response_chukuDetail;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.subview.XFitGridView;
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
import java.util.List;

/**
 * @功能：物流详情
 */
public class LogisticsDetailActivity extends XBasePageListActivity{

        // 存放数据
        private List<Bean_Data_chuku_wuliu> logisticsList = new ArrayList<>();
        // 物流进度的Recyclerview帮助类
        private XRecyclerViewHelper logisticsHelper;
        /**
         * Whether the tracking timeline shows every entry; false caps it at three rows through the
         * getItemCount override in initListView, and onClick flips it.
         */
        private boolean isShowMore;

        /**
         * Goods rows backing the main adapter; page 1 replaces them and later pages append.
         */
        private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

        // 显示数据的view
        private TextView tv_orderName;
        private TextView tv_orderStatus;
        private TextView tv_creater;
        private TextView tv_createTime;
        private TextView tv_logisticsNo;        // 物流编码
        private TextView tv_logisticsProvider;  // 物流公司
        private TextView tv_remark;             // 备注
        /**
         * Container of the tracking timeline, made visible only when there is at least one
         * tracking entry.
         */
        private View ll_logistics;              // 物流信息的显示view
        /**
         * Label and arrow of the expand bar, swapped by onClick to match isShowMore.
         */
        private TextView tv_listview_bottom;
        private ImageView iv_listview_bottom;
        // 订单
        private String orderId;
        // 附件
        private X1Adapter_ListView adapter_annexVos;// 附件-适配器
        /**
         * Attachment images shown in the grid, refilled from each chukuDetail response.
         */
        private List<Bean_dakuanOrder_img> annexVosList = new ArrayList<>();

        /**
         * Current full-screen image popup, kept in a field so the image's own click listener can
         * dismiss it.
         */
        private PopupWindow pop_BigPhoto; //大图展示popup

        @Override
        public void initializeView() {

            setXTitleBar_CenterText("发货详情");

            setSwipeRefreshLayoutEnable(false);

            // Extra "0" is also the id sent to chukuDetail on every page request.
            String obj = getIntent().getStringExtra("0");//订单数据
            String sourceOrder=getIntent().getStringExtra("1");//订单数据2
            orderId = obj;
            String data_wuliu = getIntent().getStringExtra("2");//物流数据
            // Parsed before initTopBar because initListView decides from this list's size whether
            // to build the timeline at all; with an absent or empty extra it stays the empty list.
            if (!TextUtils.isEmpty(data_wuliu)) logisticsList = XJsonUtils.jsonToListX(data_wuliu, Bean_Data_chuku_wuliu.class);

            initTopBar();


            // Runs after initTopBar, which is where the tv_ fields are assigned; the remark,
            // provider and tracking number come only from this extra, never from the paged
            // response.
            if(!TextUtils.isEmpty(sourceOrder)){
                Bean_dinghuoDetail_sourceOrder order= XJsonUtils.json2Obj(sourceOrder, Bean_dinghuoDetail_sourceOrder.class);
                tv_remark.setText(order.remark);
                tv_logisticsProvider.setText(order.logisticsProviders);
                tv_logisticsNo.setText(order.logisticsNumber);


            }
    }

        private void initTopBar() {
            // Header inflated once; every view reference below is looked up inside it, not in the
            // activity layout.
            View top = api.getView(activity, R.layout.c_top_logistics_detail);
            top.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            tv_orderName = (TextView) top.findViewById(R.id.tv_orderName);
            tv_orderStatus = (TextView) top.findViewById(R.id.tv_orderStatus);
            tv_creater = (TextView) top.findViewById(R.id.tv_creater);
            tv_createTime = (TextView) top.findViewById(R.id.tv_createTime);
            tv_logisticsProvider = (TextView) top.findViewById(R.id.tv_logisticsProvider);
            tv_logisticsNo = (TextView) top.findViewById(R.id.tv_logisticsNo);
            tv_remark = (TextView) top.findViewById(R.id.tv_remark);
            ll_logistics = top.findViewById(R.id.ll_logistics);
            tv_listview_bottom = (TextView) top.findViewById(R.id.tv_listview_bottom);
            iv_listview_bottom = (ImageView) top.findViewById(R.id.iv_listview_bottom);

            XFitGridView gridView = (XFitGridView) top.findViewById(R.id.gridview_annex);
            initGridView(gridView);
            RecyclerView listView_logistics = (RecyclerView) top.findViewById(R.id.listView_logistics);
            // Both clicks go to this activity's onClick; getOnClickListenerViewIds returns no ids,
            // so these two are wired here directly.
            top.findViewById(R.id.tv_copy_title).setOnClickListener(this);
            top.findViewById(R.id.layout_bottom_more).setOnClickListener(this);
            //初始化Recyclerview
            initListView(listView_logistics);

            ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(top);
        }

    /**
     * Binds annexVosList to the attachment grid; each cell loads its image with a placeholder, and
     * a tap on the image opens it full screen.
     */
    private void initGridView(XFitGridView gridview) {

            adapter_annexVos = new X1Adapter_ListView(R.layout.d_gridview_item_pic, annexVosList, new int[]{R.id.iv_gv_pic}, new int[]{R.id.iv_gv_pic}, new X1BaseListener() {
                @Override
                public void viewHolder(X1BaseViewHolder holder, int positon) {

                    XGlideUtils.loadImage(activity,annexVosList.get(positon).fileFullUrl,holder.getImageView(R.id.iv_gv_pic),R.mipmap.default_square,R.mipmap.default_square);
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View view, int positon) {
                    if(view.getId() == R.id.iv_gv_pic){
                        //大图
                        showbigImagePop(annexVosList.get(positon).fileFullUrl);
                    }
                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View view, int positon) {

                }
            });
            gridview.setAdapter(adapter_annexVos);



        }

        /**
         * Builds the timeline only when there are entries; otherwise logisticsHelper stays null
         * and ll_logistics keeps the visibility set in the layout.
         */
        private void initListView(RecyclerView listView_logistics) {

            if (logisticsList.size() > 0) {

                ll_logistics.setVisibility(View.VISIBLE);
                logisticsHelper = new XRecyclerViewHelper(activity, listView_logistics, new XAdapter_RecyclerView(logisticsList, R.layout.d_item_logistics_progress, null, new XAdapterListener_RecyclerView_ListView() {
                    @Override
                    public void onItemClick(XViewHolder_RecyclerView_ListView holder, View itemView, int positon) {

                    }

                    @Override
                    public void viewHolder(XViewHolder_RecyclerView_ListView holder, int positon) {

                        Bean_Data_chuku_wuliu item = logisticsList.get(positon);
                        holder.setTextView(R.id.tv_content, item.context);
                        holder.setTextView(R.id.tv_time, item.time);

                        // Row 0 is drawn as the current step with dark text and the primary dot;
                        // every other row uses grey text and the grey dot.
                        if (positon == 0) {
                            holder.getTextView(R.id.tv_content).setTextColor(getResources().getColor(R.color.x_color_000));
                            holder.getTextView(R.id.tv_time).setTextColor(getResources().getColor(R.color.x_color_333));
                            holder.getItemView(R.id.iv_circle_primary).setVisibility(View.VISIBLE);
                            holder.getItemView(R.id.iv_circle_gray).setVisibility(View.GONE);
                        } else {
                            holder.getTextView(R.id.tv_content).setTextColor(getResources().getColor(R.color.x_color_999));
                            holder.getTextView(R.id.tv_time).setTextColor(getResources().getColor(R.color.x_color_999));
                            holder.getItemView(R.id.iv_circle_primary).setVisibility(View.GONE);
                            holder.getItemView(R.id.iv_circle_gray).setVisibility(View.VISIBLE);
                        }

                        // 最后一个隐藏线段
                        int visible = positon == logisticsList.size() - 1 ? View.GONE : View.VISIBLE;
                        // The connector line is hidden on the row at the final index of
                        // logisticsList, e.g. index 4 when there are 5 entries.
                        holder.getItemView(R.id.iv_line).setVisibility(visible);
                    }
                }) {
                    // Caps the row count without trimming the list: 5 entries show 3 rows while
                    // collapsed and all 5 once isShowMore is true.
                    @Override
                    public int getItemCount() {
                        // 未展开时最多显示3条
                        return isShowMore ? logisticsList.size() : Math.min(logisticsList.size(), 3);
                    }
                });
                logisticsHelper.setDefaultCanScroll(false);
                logisticsHelper.setLinearToRecyclerView(LinearLayoutManager.VERTICAL, 0, null);

            }
        }

        @Override
        public void updateOfPage(final int PAGE_INDEX) {
            // Requests one page of the shipment detail by orderId; each success refreshes the
            // header and attachments as well as the goods rows.
            apii.chukuDetail(activity, PAGE_INDEX, orderId, null, new XResponseListener<Response_chukuDetail>() {

                @Override
                public void succeed(Response_chukuDetail data) {
                    hideLoad();
                    // A null body leaves the screen as it was, after the loading indicator is
                    // hidden.
                    if (data == null) {
                        return;
                    }


                    // Attachments are replaced, not appended, on every page.
                    annexVosList.clear();
                    annexVosList.addAll(data.attachmentList);
                    adapter_annexVos.notifyDataSetChanged();

                    OutStorageDetailBean item = data.whsOut;
                    if (item != null) {
                        tv_orderStatus.setText(item.whsOutStatusName);
                        tv_orderStatus.setVisibility(View.VISIBLE);
                        // The colour string comes from apii.getStatusColor for the status name;
                        // Color.parseColor throws on a string it cannot parse.
                        tv_orderStatus.setTextColor(Color.parseColor(apii.getStatusColor(item.whsOutStatusName)));
                        tv_orderName.setText(item.whsOutNo);
                        tv_creater.setText(item.createName);
                        tv_createTime.setText(item.createDate);
                    }

                    // Page position from the response is stored in the base class fields used for
                    // paging.
                    PageIndex = data.PageIndex;
                    PageCount = data.PageCount;

                    // Page 1 starts over so a refresh does not duplicate rows; later pages append.
                    if (PageIndex == 1) list.clear();

                    List<Bean_DataLine_SearchGood2> whsOutItem = data.whsOutItem;
                    if (whsOutItem != null)
                        list.addAll(whsOutItem);

                    adapter.notifyDataSetChanged();
                }

                @Override
                public void failed(int errorCode, String errorMsg) {
                    hideLoad();
                    toast(errorMsg);
                }
            });
        }

        @Override
        public RecyclerView.Adapter getRecyclerViewAdapter() {

            // Each goods row shows the name with an optional barcode, the spec, the image, the
            // price with an optional unit and the shipped quantity.
            return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item, new int[]{}, new X1BaseListener() {
                @Override
                public void viewHolder(X1BaseViewHolder holder, int positon) {
                    Bean_DataLine_SearchGood2 item = list.get(positon);
                    XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);
                    // itemName "Tea" with skuBarcode "123" gives "Tea [123]"; an empty barcode
                    // leaves just "Tea".
                    String bar = item.itemName + (TextUtils.isEmpty(item.skuBarcode) ? "" : String.format(" [%s]", item.skuBarcode));
                    tv_name.setText(bar);
                    holder.setTextView(R.id.tv_spec, item.specName);
                    XGlideUtils.loadImage(activity, item.imageUrlFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                    // A salePrice of 12.5 with unit "box" shows "12.5/box"; with no unit only the
                    // price is shown.
                    holder.setTextView(R.id.tv_price, item.salePrice + (TextUtils.isEmpty(item.unit) ? "" : "/" + item.unit));
                    // Quantity goes through XNumberUtils.formatDoubleX, then itemUnit is appended
                    // directly with no separator.
                    holder.setTextView(R.id.tv_number, "已发货" + XNumberUtils.formatDoubleX(item.quantity) + (TextUtils.isEmpty(item.itemUnit) ? "" : item.itemUnit));
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View view, int positon) {

                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View view, int positon) {

                }
            });
        }

        @Override
        public int[] getOnClickListenerViewIds() {
            // Empty because the header's clickable views are registered directly in initTopBar.
            return new int[0];
        }

        @Override
        public void onClick(View v) {
            // The base class handles its own ids first.
            super.onClick(v);
            int id = v.getId();
            if (id == R.id.tv_copy_title) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (cmb != null) {
                    // Copies whatever the tracking-number view shows, which is the source order's
                    // logisticsNumber or empty text.
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", tv_logisticsNo.getText().toString()));
                    toast("复制成功");
                }
            } else if (id == R.id.layout_bottom_more) {
                // The branches read the flag before it is flipped: when expanded, the bar goes
                // back to "查看更多"; when collapsed, it offers "隐藏更多".
                if (isShowMore) {
                    // notifyDataSetChanged only schedules a relayout, so getItemCount runs after
                    // the flip below and sees the new value.
                    logisticsHelper.adapter.notifyDataSetChanged();
                    tv_listview_bottom.setText("查看更多");
                    iv_listview_bottom.setImageResource(R.mipmap.shouqihui_);
                } else {
                    logisticsHelper.adapter.notifyDataSetChanged();
                    tv_listview_bottom.setText("隐藏更多");
                    iv_listview_bottom.setImageResource(R.mipmap.zhankaihui_);
                }
                isShowMore = !isShowMore;
            }
        }

        /**
         * No divider colour and zero height are given for the goods list.
         */
        @Override
        public String getRecyclerViewDividerColor() {
            return null;
        }

        @Override
        public int getRecyclerViewDividerHeight() {
            return 0;
        }

        /**
         * 展示大图
         */
        private void showbigImagePop(String imgUrl) {

            // Builds a black full-screen view that fits the whole image inside it; tapping the
            // view dismisses the popup.
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setBackgroundColor(Color.parseColor("#000000"));
            XGlideUtils.loadImage_fitCenter(activity, imgUrl, imageView, R.mipmap.default_square, R.mipmap.default_square);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pop_BigPhoto != null) pop_BigPhoto.dismiss();
                }
            });
            //创建popup
            pop_BigPhoto = api.createPopupWindowFullScreen(imageView, true, true);
            // pop_BigPhoto is assigned before showing, so the click listener above dismisses this
            // popup.
            api.showAtLocationPopWindow(activity, pop_BigPhoto);

        }
    }
