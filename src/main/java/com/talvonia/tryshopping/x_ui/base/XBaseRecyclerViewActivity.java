/*
 * Base activity for recycler-view screens. It binds ButterKnife views, styles the title bar,
 * centres toasts and closes the screen from the back icon. It loads a map of product-decoration
 * codes to isShow values through apii, once per activity: checkProductDecoration starts the load
 * lazily, and a response fills decorationMap, calls onDecorationCallBack and then update().
 * handleDecoration and initAttributesList pass that map to the utility classes. initGoodMoreInfo
 * renders an item's collapsible list of extra info rows. Views are bound in initView and unbound
 * in onDestroy.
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
import hyl.xsdk.sdk.framework.view.activity.XActivity_RecyclerView;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class XBaseRecyclerViewActivity<T>
        extends XActivity_RecyclerView<T>
        implements DecorationCallback {

    public TryShopping_API apii = App.apii;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        super.initView();

        setXTitleBarHeight(56);
        setXTitleBar_LeftImage(R.mipmap.fanhui);

        setBottomLineColor(R.color.titlebar_bottomline_color);
    }

    /**
     * decorationTag is combined with the type value 3 to choose the decoration set requested, so
     * it must be set before the first checkProductDecoration call.
     */
    public String decorationTag;//权限装修使用

    /**
     * Set to true after either a successful response or a failure. A failed load therefore is not
     * retried, and decorationMap stays as it was.
     */
    public boolean isInitDecoration;
    public Map<String, Integer> decorationMap = new HashMap<String, Integer>();

    /**
     * Returns false while no response has arrived yet. Every call made in that window starts
     * another request. Callers get true only after the success or failure handler has run.
     */
    public boolean checkProductDecoration() {
        if (!isInitDecoration)
            getProductDecoration(this);
        return isInitDecoration;
    }

    private void getProductDecoration(final DecorationCallback listener) {
        apii.getProductDecoration(activity, AppConstants.getProductDecorationType(decorationTag, 3), new XResponseListener2<Response_getProductDecoration>() {
            @Override
            public void succeed(Response_getProductDecoration response_base, Map<String, String> itemNumMap) {
                // A null response leaves isInitDecoration false, so the next check sends the
                // request again.
                if (response_base != null) {
                    isInitDecoration = true;
                    // The map is rebuilt from scratch. If the data repeats a code, the later
                    // isShow value wins.
                    decorationMap.clear();
                    for (Bean_productDecoration bean : response_base.data) {
                        decorationMap.put(bean.code, bean.isShow);
                    }
                    // The listener is this activity, so a subclass's onDecorationCallBack runs
                    // before update() refreshes the list.
                    if (listener != null) listener.onDecorationCallBack(response_base.data);
                    update();
                }
            }

            @Override
            public void failed(String code, String msg) {
                // On failure the screen is still marked as initialised and refreshed, the loading
                // view is hidden, and the server message is shown.
                isInitDecoration = true;
                update();
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Default hook that does nothing. Subclasses override it to react to the loaded decoration
     * list.
     */
    @Override
    public void onDecorationCallBack(List<Bean_productDecoration> list) {

    }

    public void handleDecoration(X1BaseViewHolder viewHolder) {
        ProductDecorationUtils.handleDecoration(this.decorationMap, viewHolder);
    }

    public boolean initAttributesList(XFixHeightListView listview, List<Bean_attributes_info> attributesList1, List<Bean_attributes_info> attributesList2) {
        return AttributesUtil.initAttributesList(decorationMap, listview, attributesList1, attributesList2, null);
    }

    /**
     * Same as the overload above, but with a left padding converted from dp to pixels. The
     * overload above passes null instead.
     */
    public boolean initAttributesList(XFixHeightListView listview, List<Bean_attributes_info> attributesList1, List<Bean_attributes_info> attributesList2, float dminLeftPadding) {
        return AttributesUtil.initAttributesList(decorationMap, listview, attributesList1, attributesList2, api.dp2px(dminLeftPadding));
    }

    /**
     * 信息很多的listView、设置卡片隐藏、展开更多按钮及事件
     * 适用于 Bean_DataLine_SearchGood2 对象
     */
    public void initGoodMoreInfo(final Bean_DataLine_SearchGood2 item, X1BaseViewHolder viewHolder, final OnGoodMoreInfoListener onOrderMoreInfoListener) {
        // The expand/collapse bar appears only when there are more than 5 info rows. With 8 rows
        // of which 5 are shown, it reads "展开更多" (expand). Once all 8 are shown, it reads "收起更多"
        // (collapse). Switching between the two lists happens elsewhere.
        viewHolder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);

        if (item.allBottomInfos.size() > 5) {
            viewHolder.setVisibility(R.id.layout_itemMoreBar, View.VISIBLE);

            if (item.showBottomInfos.size() < item.allBottomInfos.size()) {
                viewHolder.setTextView(R.id.tv_itemMoreBar, "展开更多");
                viewHolder.setImageView(R.id.iv_itemMoreBar, R.mipmap.shouqihui_);
            } else {
                viewHolder.setTextView(R.id.tv_itemMoreBar, "收起更多");
                viewHolder.setImageView(R.id.iv_itemMoreBar, R.mipmap.zhankaihui_);
            }
        } else {
            viewHolder.setVisibility(R.id.layout_itemMoreBar, View.GONE);
        }

        // With no visible rows, the inner list is hidden and no adapter is set.
        if (item.showBottomInfos.size() == 0) {
            viewHolder.setVisibility(R.id.moreInfo_listView, View.GONE);
        } else {
            viewHolder.setVisibility(R.id.moreInfo_listView, View.VISIBLE);
            XFixHeightListView listView = (XFixHeightListView) viewHolder.getItemView(R.id.moreInfo_listView);
            listView.setDividerHeight(0);
            // A new adapter is created on every bind. Rows and clicks are looked up by position in
            // item.showBottomInfos, so that list must match what the adapter was given.
            listView.setAdapter(
                    new X1Adapter_ListView(R.layout.d_listview_item_bottom_info, item.showBottomInfos, null, new X1BaseListener() {
                        @Override
                        public void viewHolder(X1BaseViewHolder moreInfoHolder, int moreInfoCount) {
                            Bean_gwc_attr btmInfo = item.showBottomInfos.get(moreInfoCount);

                            moreInfoHolder.setTextView(R.id.tv_moreInfo_key, btmInfo.alias);
                            moreInfoHolder.setTextView(R.id.tv_moreInfo_value, btmInfo.value);
                            // Clears the row's own padding so the inner list lines up with the
                            // card.
                            moreInfoHolder.getItemView(R.id.ll_moreInfo).setPadding(0, 0, 0, 0);

                            if (onOrderMoreInfoListener != null) {
                                onOrderMoreInfoListener.onMoreInfoViewHolder(moreInfoHolder, btmInfo, moreInfoCount);
                            }
                        }

                        @Override
                        public void onItemClick(X1BaseViewHolder viewHolder, View convertView, int goodCount) {
                            Bean_gwc_attr btmInfo = item.showBottomInfos.get(goodCount);

                            if (onOrderMoreInfoListener != null) {
                                onOrderMoreInfoListener.onMoreInfoItemClick(viewHolder, convertView, btmInfo, goodCount);
                            }
                        }

                        @Override
                        public void onItemLongClick(X1BaseViewHolder viewHolder, View convertView, int goodCount) {

                        }
                    })
            );
        }
    }

    @Override
    public void onClick(View view) {
        // Only the title bar's back icon is handled. Subclasses call super to keep that behaviour.
        switch (view.getId()) {
            case R.id.x_titlebar_left_iv:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Views are unbound before the parent's teardown.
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
}
