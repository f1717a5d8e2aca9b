/*
 * Shows one product's detail page. The header (image, title, price, type label and activity tags)
 * is filled from the item passed in the intent. A detail request and a promotion-plan request then
 * run together, and a shared counter keeps one loading dialog open until both have finished. For
 * multi-spec goods, the detail response's colour-to-images mapping becomes a list, and a separate
 * display-settings request decides whether a horizontal spec strip is shown. Tapping a spec
 * toggles curColourIdIndex, which setPrice and setSpecImage read to redraw the title, the price
 * and an image pager. The title-bar icon and two buttons open the share screen, a WeChat mini
 * program or the service list.
 */
package com.talvonia.tryshopping.x_ui.renwu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsColor;
import com.talvonia.tryshopping.entity.response.goods.Bean_colourIdImage_info;
import com.talvonia.tryshopping.entity.response.goods.GoodsDetailResponse;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Bean_serviceList;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Response_getMallGoodDetailDecoration;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_item;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Plans_item;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_itemPlan;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Bean_Data_shareGoodQr;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Response_renwu_shareGoodQr;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.XWeiXinUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1FlowListView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Listener_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1ViewHolder_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.subview.imageview.XSquareImageView;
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

/**
 * 商品详情
 */
public class RenwuGoodDetailActivity extends XBaseActivity {

    /**
     * Promotion-plan adapter; it shows the rows of list_cx and is refreshed by searchItemPlan.
     */
    X1Adapter_ListView adapter_cuxiao;

    /**
     * id comes from intent extra "0" ("0" for goods, anything else for stock items) and is also
     * sent to createGoodQr and ShareGoodActivity; page is filled from the mini-program response.
     */
    String id, page;
    String originalId;
    Bean_DataLine_SearchGood2 item;
    WebView webview;
    private ViewPager2 image_viewpager;
    private TextView tv_imageIndex;

    /**
     * Number of requests still waiting to finish; showLoad and hideLoad use it to open and close
     * the loading dialog once.
     */
    private int netCount = 0;
    /**
     * Built only for multi-spec goods, one entry per key of colourIdImageMapping; null for
     * single-spec goods.
     */
    private List<Bean_colourIdImage_info> colourIdImageList;
    private XRecyclerViewHelper colourIdHelper;
    /**
     * Position in colourIdImageList of the selected spec, or -1 when none is selected.
     */
    private int curColourIdIndex = -1;
    GoodsDetailResponse goodsDetailResponse;

    /**
     * Both are 0 until the decoration response arrives, so the title gets no colour suffix and the
     * main image does not change before then.
     */
    private int itemNameShowAttr, mainImgType;

    @Override
    public void setView() {
        // The same utility is used later in onClick to open the mini program.
        XWeiXinUtils.init(activity, apii.getXConfig().WX_APPID);// 初始化微信SDK

        id = getIntent().getStringExtra("0");// 0商品,非0库存品
        item = (Bean_DataLine_SearchGood2) getIntent().getSerializableExtra("1");

        setXTitleBar_CenterText("商品详情");
        setXTitleBar_RightImage(R.mipmap.fenxiang_5);

        image_viewpager = (ViewPager2) getItemView(R.id.image_viewpager);
        tv_imageIndex = getTextView(R.id.tv_imageIndex);
        webview = (WebView) getItemView(R.id.webview);

        if (item != null) {
            String url;
            if ("0".equals(id)) {
                url = item.imageUrl;
                // curColourIdIndex is still -1 here, so setPrice takes its no-selection branch,
                // which reads only item fields while goodsDetailResponse is still null.
                setPrice();
            } else {
                url = item.imgUrl;
                // Stock items show specPrice as it is, without the number formatting setPrice
                // applies.
                setTextView(R.id.tv_price1, "¥" + item.specPrice);   // 零售价
            }
            XGlideUtils.loadImage_fitCenter(activity, url, getImageView(R.id.iv_item_logo), R.mipmap.default_square, R.mipmap.default_square);   // 商品（库存品）logo
            setTextView(R.id.tv_title, item.itemName);
            // The bonded tax type takes precedence over typeName, and the label is hidden when
            // neither applies.
            if ("保税".equals(item.taxTypeName)) {
                setVisibility(R.id.tv_type, View.VISIBLE);
                setTextView(R.id.tv_type, "保税"); // 类型  保税仓    /权重商品
            } else if (!TextUtils.isEmpty(item.typeName)) {
                setVisibility(R.id.tv_type, View.VISIBLE);
                setTextView(R.id.tv_type, "" + item.typeName); // 类型  保税仓    /权重商品
            } else {
                setVisibility(R.id.tv_type, View.GONE);
            }
        }

        initTagListView();
        // Must run before update, because searchItemPlan's callback calls
        // adapter_cuxiao.notifyDataSetChanged.
        initListview();

        update();
    }

    /**
     * With a spec selected, the price comes from the matching colour in goodsDetailResponse.
     * Without one, it comes from the item: for example, salePrice 120 with minPrice 89 shows 89 as
     * the price and 120 struck through. If salePrice is not higher, a single-spec item shows
     * dealPrice and a multi-spec item shows minPrice.
     */
    private void setPrice() {
        if (curColourIdIndex >= 0) {
            String colourName = "";
            double specPrice = 0;
            // Colours are matched by colourId; if none matches, colourName stays "" and the price
            // shown is a formatted 0.
            for (GoodsColor bean : goodsDetailResponse.itemColours) {
                if (bean.colourId.equals(colourIdImageList.get(curColourIdIndex).colourId)) {
                    colourName = bean.colourName;
                    // The first size's price wins over the colour-level specPrice whenever the
                    // colour has sizes.
                    if (bean.itemSize != null && bean.itemSize.size() > 0)
                        specPrice = bean.itemSize.get(0).specPrice;
                    else
                        specPrice = bean.specPrice;
                    break;
                }
            }

            if (itemNameShowAttr == 1) {   // 商品名称是否显示规格属性，0不显示 1显示
                setTextView(R.id.tv_title, item.itemName + " " + colourName);
            }
            setVisibility(R.id.tv_qi, View.GONE);  // "起" 字
            setVisibility(R.id.tv_price2, View.GONE);  // 划线价
            setTextView(R.id.tv_price1, "¥" + XNumberUtils.formatDoubleX(specPrice));   // 零售价
        } else {  // 没有选中规格

            // Resetting the title removes any colour suffix added while a spec was selected.
            setTextView(R.id.tv_title, item.itemName);
            setVisibility(R.id.tv_qi, (item.specType == 0 ? View.GONE : View.VISIBLE));  // "起" 字
            if (item.salePrice > item.minPrice) {
                setTextView(R.id.tv_price1, "¥" + XNumberUtils.formatDoubleX(item.minPrice));   // 零售价
                setVisibility(R.id.tv_price2, View.VISIBLE);
                setTextView(R.id.tv_price2, "¥" + item.salePrice);  // 划线价
                // setFlags replaces all paint flags, leaving only strike-through and
                // anti-aliasing.
                getTextView(R.id.tv_price2).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                setTextView(R.id.tv_price1, "¥" + XNumberUtils.formatDoubleX(item.specType == 0 ? item.dealPrice : item.minPrice));   // 零售价
            }
        }
    }

    /**
     * The tag row is shown only when the item has at least one label title; otherwise the view
     * keeps its layout visibility. Selecting or clicking a tag does nothing.
     */
    private void initTagListView() {
        if (item == null) return;
        if (item.activityLabel == null || item.activityLabel.labelTitles == null || item.activityLabel.labelTitles.size() == 0) {
            return;
        }
        X1FlowListView flowlistview = (X1FlowListView) getItemView(R.id.taglistview);
        flowlistview.setVisibility(View.VISIBLE);
        flowlistview.setAdapter(new X1Adapter_X1FlowView<>(R.layout.d_listview_tag_item, null, item.activityLabel.labelTitles, 0, new X1Listener_X1FlowView() {
            @SuppressLint("SetTextI18n")
            @Override
            public void viewHolder(X1ViewHolder_X1FlowView_Base holder, X1Adapter_X1FlowView_Base adapter, int position, int index, boolean isSelect) {
                // Binds each tag by position into the same labelTitles list that was given to the
                // adapter.
                holder.setTextView(R.id.tv_label, item.activityLabel.labelTitles.get(position));
            }

            @Override
            public void onItemSelect(X1Adapter_X1FlowView_Base adapter, SparseBooleanArray selectArray, int index) {
            }

            @Override
            public void onItemClick(X1ViewHolder_X1FlowView_Base holder, View itemView, X1Adapter_X1FlowView_Base adapter, int index) {
            }
        }));
    }

    /**
     * The adapter keeps a reference to list_cx, so searchItemPlan refills that same list instead
     * of replacing it.
     */
    private void initListview() {
        XFixHeightListView listview = (XFixHeightListView) getItemView(R.id.listview_cuxiao);
        listview.setDividerHeight(0);
        adapter_cuxiao = new X1Adapter_ListView(R.layout.d_listview_rewudetail_cuxiao, list_cx, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_Plans_item bean = list_cx.get(position);
                holder.setTextView(R.id.tv_plan_type, "[" + bean.planTypeName + "]");
                holder.setTextView(R.id.tv_plan_name, bean.planTitle);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {
            }
        });
        listview.setAdapter(adapter_cuxiao);
    }

    /**
     * Initialised at construction, so it exists before initListview hands it to the adapter.
     */
    List<Bean_Plans_item> list_cx = new ArrayList<>();

    /**
     * Starts in the "no promotion" state; only a non-empty plan list in searchItemPlan switches
     * it. Each of the two requests raises netCount by one.
     */
    private void update() {
        setVisibility(R.id.tv_no_cuxiao, View.VISIBLE);
        setVisibility(R.id.listview_cuxiao, View.GONE);
        getItemDetail();
        searchItemPlan();
    }

    // 获取商品详情
    private void getItemDetail() {
        showLoad();
        // Both succeed and failed call hideLoad exactly once, before any early return, which keeps
        // netCount balanced.
        apii.goodItemDetail(activity, item.itemId, null, null, new XResponseListener2<GoodsDetailResponse>() {
            @Override
            public void succeed(GoodsDetailResponse obj, Map<String, String> headers) {
                hideLoad();
                if (obj == null) return;
                goodsDetailResponse = obj;

                // For single-spec goods (specType 0), no colour list is built and no decoration
                // request is made, so the spec strip never appears.
                if (goodsDetailResponse.specType != 0) {  // 多规格
                    //获取 colourIdImage 映射关系数据源
                    colourIdImageList = new ArrayList<>();
                    // Entries follow the map's key iteration order, and curColourIdIndex indexes
                    // positions in this list.
                    for (String key : goodsDetailResponse.colourIdImageMapping.keySet()) {
                        //得到每个key多对用value的值
                        colourIdImageList.add(new Bean_colourIdImage_info(key, goodsDetailResponse.colourIdImageMapping.get(key)));
                    }
                    // Requested only after the list is built, because its callback reads
                    // colourIdImageList.size().
                    getMallGoodDetailDecoration();
                }
                // 详情
                String html = goodsDetailResponse.details;
                // A null or empty description gets the placeholder text, styled by the .nodate
                // rule in getHtmlData.
                if (TextUtils.isEmpty(html)) {
                    api.loadHtmlTextToWebView(webview, getHtmlData("<div class=\"nodate\">还未维护商品介绍信息~</div>"));
                } else {
                    api.loadHtmlTextToWebView(webview, getHtmlData(replaceStringForPlayVideo(html)));
                }


                int isService = goodsDetailResponse.isServiceButton;  // 是否展示服务管项入口  0-展示   1-不展示
                List<Bean_serviceList> serviceList = goodsDetailResponse.serviceList;  //  服务项目
                if (isService == 0) {
                    if (serviceList != null && serviceList.size() > 0) {
                        setVisibility(R.id.layout_serviceList, View.VISIBLE);
                        int[] textIds = new int[]{R.id.tv_serviceList_1, R.id.tv_serviceList_2, R.id.tv_serviceList_3};
                        int[] layoutIds = new int[]{R.id.layout_serviceList_1, R.id.layout_serviceList_2, R.id.layout_serviceList_3};

                        // There are only three slots. With five services, only the first three
                        // names are shown; with two, the third slot is left untouched.
                        if (serviceList.size() > 3) { // 超过3个长度
                            for (int i = 0; i < 3; i++) {
                                setVisibility(layoutIds[i], View.VISIBLE);
                                setTextView(textIds[i], serviceList.get(i).service_name);
                            }
                        } else {
                            for (int i = 0; i < serviceList.size(); i++) {
                                setVisibility(layoutIds[i], View.VISIBLE);
                                setTextView(textIds[i], serviceList.get(i).service_name);
                            }
                        }
                    } else {
                        setVisibility(R.id.layout_serviceList, View.GONE);
                    }
                } else {
                    setVisibility(R.id.layout_serviceList, View.GONE);
                }

            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
                // On failure the WebView still gets the placeholder page, so it does not stay
                // blank.
                api.loadHtmlTextToWebView(webview, getHtmlData("<div class=\"nodate\">还未维护商品介绍信息~</div>"));
            }
        });
    }

    // 获取商品详情展示样式
    private void getMallGoodDetailDecoration() {
        // Not wrapped in showLoad and hideLoad, so it does not keep the loading dialog open.
        apii.getMallGoodDetailDecoration(activity, new XResponseListener2<Response_getMallGoodDetailDecoration>() {
            @Override
            public void succeed(Response_getMallGoodDetailDecoration obj, Map<String, String> headers) {
                if (obj == null) return;
                itemNameShowAttr = obj.itemNameShowAttr;   // 商品名称是否显示规格属性，0不显示 1显示
                mainImgType = obj.mainImgType;    // 切换规格是否修改详情页商品主图
                if (obj.showMutiSpecOneImg == 1) {
                    setVisibility(R.id.layout_spec, View.VISIBLE);
                    // For example, a mapping with four keys shows "4款可选".
                    setTextView(R.id.tv_specCount, String.format("%s款可选", colourIdImageList.size()));
                    initSpecListView((RecyclerView) getItemView(R.id.spec_recycler));
                }
            }

            @Override
            public void failed(String code, String msg) {
                toast(msg);
            }
        });

    }

    private MyViewPagerAdapter imageAdapter;

    // 多规格列表
    @SuppressLint("NotifyDataSetChanged")
    private void initSpecListView(RecyclerView recyclerView) {
        XAdapter_RecyclerView adapter = new XAdapter_RecyclerView(colourIdImageList, R.layout.item_spec_image_44, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View itemView, int position) {
                if (curColourIdIndex != position) {
                    // Redraws the previously selected row and the new one, so only one v_select
                    // overlay stays visible.
                    colourIdHelper.adapter.notifyItemChanged(curColourIdIndex);
                    curColourIdIndex = position;
                    colourIdHelper.adapter.notifyItemChanged(position);
                } else {
                    curColourIdIndex = -1;
                    colourIdHelper.adapter.notifyItemChanged(position);
                }
                // Price and title are recomputed on every tap; the image pager switches only when
                // mainImgType is 1.
                setPrice();
                if (mainImgType == 1) { // 切换规格是否修改详情页商品主图
                    setSpecImage();
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                List<String> imageList = colourIdImageList.get(position).imageList;
                String imgUrl = null;
                if (imageList != null && imageList.size() > 0)
                    imgUrl = imageList.get(0);
                // A colour without images passes a null URL to the image loader.
                XGlideUtils.loadImage(activity, imgUrl, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                holder.getItemView(R.id.v_select).setVisibility((curColourIdIndex == position) ? View.VISIBLE : View.GONE);
            }
        });
        colourIdHelper = new XRecyclerViewHelper(activity, recyclerView, adapter);
        colourIdHelper.setLinearToRecyclerView(RecyclerView.HORIZONTAL, 0, null);
        // Turns off the change cross-fade, so the notifyItemChanged calls above redraw the overlay
        // without a fade.
        if (recyclerView.getItemAnimator() != null)
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Shows the selected colour's images in the pager with a "current/total" index; with no
     * selection both views are hidden.
     */
    private void setSpecImage() {
        if (curColourIdIndex >= 0) {
            image_viewpager.setVisibility(View.VISIBLE);
            tv_imageIndex.setVisibility(View.VISIBLE);
            List<String> imageList = colourIdImageList.get(curColourIdIndex).imageList;
            // Replaced by an empty list because the adapter's getItemCount calls list.size().
            if (imageList == null) imageList = new ArrayList<>();
            // The adapter and the page callback are created on the first selection only and reused
            // afterwards, so the callback is registered once.
            if (imageAdapter == null) {
                imageAdapter = new MyViewPagerAdapter(activity, imageList);
                image_viewpager.setAdapter(imageAdapter);
                image_viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        tv_imageIndex.setText(String.format("%s/%s", position + 1, imageAdapter.getItemCount()));
                    }
                });
            } else {
                imageAdapter.setDataList(imageList);
                // Refreshes the index text after swapping data; for example, current item 0 with
                // three images reads "1/3".
                tv_imageIndex.setText(String.format("%s/%s", image_viewpager.getCurrentItem() + 1, imageAdapter.getItemCount()));
            }
        } else {
            image_viewpager.setVisibility(View.GONE);
            tv_imageIndex.setVisibility(View.GONE);
        }
    }

    /**
     * ViewPager2 adapter with one page per image URL; its list is swapped as a whole through
     * setDataList.
     */
    private static class MyViewPagerAdapter extends RecyclerView.Adapter<MyViewPagerAdapter.ViewHolder> {
        private Context context;
        private List<String> list;

        public MyViewPagerAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Stores the given list reference and redraws every page.
         */
        public void setDataList(List<String> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.d_item_good_image, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            XGlideUtils.loadImage_fitCenter(context, list.get(position), holder.iv_item_logo, R.mipmap.default_square, R.mipmap.default_square);
        }

        @Override
        public int getItemCount() {
            // list must be non-null; setSpecImage ensures this.
            return list.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            XSquareImageView iv_item_logo;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_item_logo = itemView.findViewById(R.id.iv_item_logo);
            }
        }
    }


    // 获取商品促销方案
    private void searchItemPlan() {
        showLoad();
        // Only the plans of the first data entry are used.
        apii.searchItemPlan(activity, item.itemId, new XResponseListener2<Response_itemPlan>() {
            @Override
            public void succeed(Response_itemPlan obj, Map<String, String> headers) {
                hideLoad();
                List<Bean_Data_item> listData = obj.data;
                // An empty response leaves the "no promotion" state set in update; hideLoad has
                // already run.
                if (listData == null || listData.size() == 0) return;
                List<Bean_Plans_item> plans = listData.get(0).plans;
                if (plans == null || plans.size() == 0) return;
                setVisibility(R.id.tv_no_cuxiao, View.GONE);
                setVisibility(R.id.listview_cuxiao, View.VISIBLE);
                // Clears and refills the same list the adapter holds, then tells the adapter to
                // redraw.
                list_cx.clear();
                list_cx.addAll(plans);
                adapter_cuxiao.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Renames the Flash embed tag and keeps its attributes. For example, `<embed
     * type="application/x-shockwave-flash" src="a">` becomes `<iframe src="a">`; closing tags are
     * not changed.
     */
    private String replaceStringForPlayVideo(String substring) {
        if (substring != null && substring.contains("embed type=\"application/x-shockwave-flash\"")) {
            L.sdk("--含有视频");
            substring = substring.replace("embed type=\"application/x-shockwave-flash\"", "iframe");
        }
        return substring;
    }

    /**
     * Wraps a body fragment in a full page: a device-width viewport, images scaled to fit the
     * width, full-width video blocks and the .nodate placeholder style.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + " <style>img{max-width: 100%; width:auto; height:auto;} " +
                ".edui-faked-video{margin:0;padding:0;border:0;width:100%;}" +
                " .nodate{text-align:center;font-size:12px;color:#cccccc;margin-top:40px;margin-bottom:40px;}" +
                "</style>"
                + "</head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    // 并发请求计数，全部结束后才隐藏加载框
    @Override
    public synchronized void showLoad() {
        // For example, update calls this twice: 0→1 opens the dialog and 1→2 does nothing. The
        // dialog closes only when the second hideLoad brings the count back to 0.
        if (netCount == 0)
            super.showLoad();
        netCount++;
    }

    @Override
    public synchronized void hideLoad() {
        netCount--;
        if (netCount == 0)
            super.hideLoad();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns the service row and the mini-program button; onClick below handles both, along
        // with the title-bar icon.
        return new int[]{R.id.layout_serviceList, R.id.tv_goto_weixin_miniProgram};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.x_titlebar_right_iv:
                // With a spec selected, the share page receives the first image of that colour and
                // the price text currently shown. A selected colour without images shares like no
                // selection.
                if (curColourIdIndex >= 0 && colourIdImageList.get(curColourIdIndex).imageList != null && !colourIdImageList.get(curColourIdIndex).imageList.isEmpty())
                    startActivityWithAnim(ShareGoodActivity.class, false, id, item, colourIdImageList.get(curColourIdIndex).imageList.get(0), getStringByTextView(R.id.tv_price1));
                else
                    startActivityWithAnim(ShareGoodActivity.class, false, id, item);
                break;
            case R.id.tv_goto_weixin_miniProgram://生成小程序二维码
                showLoad();
                // Sends the page id and the item id. On success, the returned originalId and page
                // open the mini program; a response without data does nothing.
                apii.createGoodQr(activity, id, item.itemId, new XResponseListener2<Response_renwu_shareGoodQr>() {
                    @Override
                    public void succeed(Response_renwu_shareGoodQr obj, Map<String, String> headers) {
                        hideLoad();
                        Bean_Data_shareGoodQr weixinBean = obj.data;
                        if (weixinBean != null) {
                            originalId = weixinBean.originalId;
                            page = weixinBean.page;
                            // The string resource must hold an integer, or parseInt throws
                            // NumberFormatException.
                            XWeiXinUtils.openMiniProgram(originalId, page, Integer.parseInt(getString(R.string.WX_MiniProgram_share_TYPE)));
                        }
                    }

                    @Override
                    public void failed(String code, String msg) {
                        hideLoad();
                        toast(msg);
                    }
                });
                break;
            case R.id.layout_serviceList: // 服务项目
                // Passes the service list to the next screen as a JSON string.
                startActivityWithAnim(ServiceListActivity.class, false, XJsonUtils.obj2String(goodsDetailResponse.serviceList));
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentView() {
        // Layout inflated for this page, which holds every view id used above.
        return R.layout.a_activity_share_good_detail;
    }

}
