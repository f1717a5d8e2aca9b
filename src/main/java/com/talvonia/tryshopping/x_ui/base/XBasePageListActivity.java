/*
 * Generic paged-list base activity that adds product decoration handling to the shared title bar
 * setup. A decoration request fills decorationMap (code to show flag), sets isInitDecoration and
 * then calls updateOfPage for the requested page, so loading can wait for the config;
 * checkProductDecoration is the gate for this. Row helpers pass decorationMap to
 * ProductDecorationUtils and AttributesUtil, and initGoodMoreInfo builds the expandable
 * bottom-info list of a goods row, forwarding row binding and clicks to an OnGoodMoreInfoListener.
 */
package com.talvonia.tryshopping.x_ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.AttributesUtil;
import com.talvonia.tryshopping.util.ProductDecorationUtils;
import com.talvonia.tryshopping.xsdkoperation.AppConstants;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Response_getProductDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_attributes_info;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.activity.XActivity_PageList;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class XBasePageListActivity<T> extends XActivity_PageList<T> {
    public TryShopping_API apii = App.apii;

    @Override
    public void init() {
        ButterKnife.bind(this);
        super.init();
        setXTitleBarHeight(56);
        setXTitleBar_LeftImage(R.mipmap.fanhui);
        setBottomLineColor(R.color.titlebar_bottomline_color);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.x_titlebar_left_iv) {//返回键
            finish();
        }
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void toast(CharSequence msg) {
        api.toastxAlignCenter(msg);
    }

    @Override
    public String setStatusBarBackgroundColor() {
        return "#ffffff";
    }

    /**
     * Combined with a type by AppConstants.getProductDecorationType to choose the decoration
     * config; read each time a request is built.
     */
    public String decorationTag;
    /**
     * 是否已获取装修配置（请求成功或失败后都置为true）
     */
    public boolean isInitDecoration;
    /**
     * 控制界面显示
     */
    public Map<String, Integer> decorationMap = new HashMap<String, Integer>();

    /**
     * Returns true only once a decoration request has finished, whether it succeeded or failed. On
     * false it starts a request whose reply calls updateOfPage(sjsc), so a caller getting false
     * can stop and let that reply load the page. Calling again before the reply arrives sends
     * another request, because nothing records one in flight.
     */
    public boolean checkProductDecoration(final int sjsc) {
        if (!isInitDecoration) {
            getProductDecoration(sjsc);
        }
        return isInitDecoration;
    }

    /**
     * Uses fixed type 3; both outcomes end in updateOfPage(sjsc), so page loading goes ahead even
     * when the decoration fetch fails.
     */
    public void getProductDecoration(final int sjsc) {
        apii.getProductDecoration(activity, AppConstants.getProductDecorationType(decorationTag, 3), new XResponseListener2<Response_getProductDecoration>() {
            @Override
            public void succeed(Response_getProductDecoration response, Map<String, String> debug) {
                // A null response returns without setting isInitDecoration or calling
                // updateOfPage, so checkProductDecoration keeps returning false.
                if (response == null) return;
                isInitDecoration = true;
                // Cleared before the refill so only codes from this response remain; a duplicated
                // code keeps the later isShow.
                decorationMap.clear();
                for (Bean_productDecoration bean : response.data) {
                    decorationMap.put(bean.code, bean.isShow);
                }
                // Runs after the map is filled so the page binds its rows with the new flags.
                updateOfPage(sjsc);
            }

            @Override
            public void failed(String code, String msg) {
                // Marked as done on failure too, so the gate opens and the page loads with
                // whatever decorationMap already holds, which is empty if it was never filled.
                isInitDecoration = true;
                updateOfPage(sjsc);
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Variant for other decoration types: it hands response.data straight to the callback and
     * never touches decorationMap or isInitDecoration.
     */
    public void getProductDecoration(int type, final DecorationCallback callback) {
        apii.getProductDecoration(activity, AppConstants.getProductDecorationType(decorationTag, type), new XResponseListener2<Response_getProductDecoration>() {
            @Override
            public void succeed(Response_getProductDecoration response, Map<String, String> debug) {
                // A null response is dropped and the callback is not called.
                if (response == null) return;
                if (callback != null) callback.onDecorationCallBack(response.data);
            }

            @Override
            public void failed(String code, String msg) {
                // On failure the callback is not called; only the loading indicator and a toast
                // react.
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Applies the current decorationMap to one row's views through ProductDecorationUtils.
     */
    public void handleDecoration(X1BaseViewHolder holder) {
        ProductDecorationUtils.handleDecoration(decorationMap, holder);
    }

    /**
     * 初始化属性显示
     */
    public boolean initAttributesList(XFixHeightListView listview, List<Bean_attributes_info> showList, List<Bean_attributes_info> allList) {
        // Passes null padding, unlike the overload below, which converts a dp value.
        return AttributesUtil.initAttributesList(decorationMap, listview, showList, allList, null);
    }

    /**
     * paddingV is given in dp; for example, 8 is converted with api.dp2px(8) before reaching
     * AttributesUtil.
     */
    public boolean initAttributesList(XFixHeightListView listview, List<Bean_attributes_info> showList, List<Bean_attributes_info> allList, float paddingV) {
        return AttributesUtil.initAttributesList(decorationMap, listview, showList, allList, api.dp2px(paddingV));
    }

    /**
     * Expects item.showBottomInfos to be the currently visible part of item.allBottomInfos; the
     * expand/collapse bar is decided from the sizes of these two lists.
     */
    public void initGoodMoreInfo(final Bean_DataLine_SearchGood2 item, X1BaseViewHolder holder, final OnGoodMoreInfoListener onOrderMoreInfoListener) {
        holder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);

        // The toggle bar appears only for more than five entries in total. For example, 8 total
        // with 5 shown gives the expand label and icon, while 8 total with 8 shown gives the
        // collapse label and icon.
        if (item.allBottomInfos.size() > 5) {
            holder.setVisibility(R.id.layout_itemMoreBar, View.VISIBLE);
            if (item.showBottomInfos.size() < item.allBottomInfos.size()) {//还有更多未显示
                holder.setTextView(R.id.tv_itemMoreBar, "展开更多");
                holder.setImageView(R.id.iv_itemMoreBar, R.mipmap.shouqihui_);
            } else {
                holder.setTextView(R.id.tv_itemMoreBar, "收起更多");
                holder.setImageView(R.id.iv_itemMoreBar, R.mipmap.zhankaihui_);
            }
        } else {
            // Five or fewer entries: no toggle, and whatever showBottomInfos holds is shown.
            holder.setVisibility(R.id.layout_itemMoreBar, View.GONE);
        }

        // An empty visible list hides the list view instead of binding an empty adapter.
        if (item.showBottomInfos.size() == 0) {
            holder.setVisibility(R.id.moreInfo_listView, View.GONE);
        } else {
            holder.setVisibility(R.id.moreInfo_listView, View.VISIBLE);
            XFixHeightListView listView = ((XFixHeightListView) holder.getItemView(R.id.moreInfo_listView));
            listView.setDividerHeight(0);
            // A new adapter over item.showBottomInfos is created each time this row is bound.
            listView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_bottom_info, item.showBottomInfos, null, new X1BaseListener() {
                @Override
                public void viewHolder(X1BaseViewHolder holder, int position) {
                    Bean_gwc_attr bean = item.showBottomInfos.get(position);
                    holder.setTextView(R.id.tv_moreInfo_key, bean.alias);
                    holder.setTextView(R.id.tv_moreInfo_value, bean.value);
                    // Padding is zeroed before the listener runs, so onMoreInfoViewHolder can
                    // still change it.
                    holder.getItemView(R.id.ll_moreInfo).setPadding(0, 0, 0, 0);
                    if (onOrderMoreInfoListener != null) {
                        onOrderMoreInfoListener.onMoreInfoViewHolder(holder, bean, position);
                    }
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {
                    // The same list that was bound is used here to map the clicked position back
                    // to its entry.
                    Bean_gwc_attr bean = item.showBottomInfos.get(position);
                    if (onOrderMoreInfoListener != null) {
                        onOrderMoreInfoListener.onMoreInfoItemClick(holder, itemView, bean, position);
                    }
                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {
                }
            }));
        }
    }

}
