/*
 * Filters product attributes through a visibility map and shows the remaining ones as key/value
 * rows in a fixed-height list. getAttributesList keeps custom attributes first, then spec
 * attributes, and drops any whose value is empty or whose map entry is not 1. initAttributesList
 * feeds that list to an X1Adapter_ListView and hides the view when nothing is left. The minWidth
 * overload follows the same path, with a listener that only widens the key column.
 */
package com.talvonia.tryshopping.util;

import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_attributes_info;

import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AttributesUtil {

    /**
     * 初始化：自定义属性和规格属性显示列表
     * ---重点：appMap只是key映射相应的值（例：商品列表item界面的："item:value:spec1":1，一个商品若有两种spec即就有两个spec1,appMap的值为1/0，1和0决定了该属性是否显示在商品界面（适用于所有商品Item界面））
     *
     * @param appMap       使用控制列表
     * @param xFixHeightListView   显示控件（如ListView）
     * @param appList      自定义属性列表
     * @param appSpecList  规格属性列表
     * @param listener     监听 可为空
     */
    public static boolean initAttributesList(Map<String, Integer> appMap, XFixHeightListView xFixHeightListView, List<Bean_attributes_info> appList, List<Bean_attributes_info> appSpecList, final OnAttributesListener listener) {
        // A null view returns false before any filtering or visibility change happens.
        if (xFixHeightListView == null) return false;
        // The list is final because the adapter callbacks below read rows from it by position.
        final List<Bean_attributes_info> data = getAttributesList(appMap, appList, appSpecList);
        // An empty result hides the list entirely and returns false, so callers can tell that
        // nothing is shown.
        if (data.size() == 0) {
            xFixHeightListView.setVisibility(View.GONE);
            return false;
        }
        xFixHeightListView.setVisibility(View.VISIBLE);
        xFixHeightListView.setDividerHeight(0);
        xFixHeightListView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_bottom_info, data, null,
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {
                        if (null != listener)
                            listener.onAttributesClick(viewHolder, view, position);
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {

                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                        Bean_attributes_info info = data.get(position);
                        // Padding is zeroed on every bind, overriding whatever padding the layout
                        // gives ll_moreInfo.
                        viewHolder.getItemView(R.id.ll_moreInfo).setPadding(0,0,0,0);
                        viewHolder.setTextView(R.id.tv_moreInfo_key, info.name);
                        viewHolder.setTextView(R.id.tv_moreInfo_value, info.value);
                        // The listener runs after the key and value are set, so it can restyle or
                        // overwrite them.
                        if (null != listener)
                            listener.onAttributesViewHolder(viewHolder, position);
                    }
                }));
        return true;
    }

    /**
     * 初始化：自定义属性和规格属性显示列表
     * @param appMap       使用控制列表
     * @param xFixHeightListView   显示控件
     * @param appList      自定义属性列表
     * @param appSpecList  规格属性列表
     * @param minWidth     key最小宽度
     */
    public static boolean initAttributesList(Map<String, Integer> appMap, XFixHeightListView xFixHeightListView, List<Bean_attributes_info> appList, List<Bean_attributes_info> appSpecList, final float minWidth) {
        return initAttributesList(appMap, xFixHeightListView, appList, appSpecList, new OnAttributesListener() {

            @Override
            public void onAttributesClick(X1BaseViewHolder viewHolder, View view, int position) {
            }

            @Override
            public void onAttributesViewHolder(X1BaseViewHolder viewHolder, int position) {
                // The int cast truncates the float, so 80.7 becomes 80.
                viewHolder.getTextView(R.id.tv_moreInfo_key).setMinWidth((int) minWidth);
            }
        });
    }

    /**
     * 筛选出有值且在控制列表中设为1的属性
     */
    public static List<Bean_attributes_info> getAttributesList(Map<String, Integer> appMap, List<Bean_attributes_info> appList, List<Bean_attributes_info> appSpecList) {
        List<Bean_attributes_info> list = new ArrayList<>();
        // A null or empty map yields an empty list, which makes initAttributesList hide the view.
        if (null == appMap || appMap.size() == 0) return list;
        if (null != appList) {
            // Keys are "item:value:" plus the code, so code spec1 looks up "item:value:spec1". A
            // missing key gives null and a 0 entry gives 0, and Objects.equals against 1 rejects
            // both.
            for (Bean_attributes_info info : appList)
                if (!TextUtils.isEmpty(info.value)
                        && Objects.equals(appMap.get("item:value:" + info.code), 1))
                    list.add(info);
        }
        // Spec rows are appended after the custom rows under the "spec:value:" prefix, so an
        // attribute present in both lists with both flags set appears twice.
        if (null != appSpecList) {
            for (Bean_attributes_info info : appSpecList)
                if (!TextUtils.isEmpty(info.value)
                        && Objects.equals(appMap.get("spec:value:" + info.code), 1))
                    list.add(info);
        }
        return list;
    }


    /**
     * 自定义属性和规格属性显示监听
     */
    public interface OnAttributesListener {

        /**
         * 绑定ViewHolder
         * 可设置分页、颜色等选项
         *
         * @param viewHolder
         * @param position
         */
        void onAttributesViewHolder(X1BaseViewHolder viewHolder, int position);

        /**
         * item点击事件
         *
         * @param viewHolder
         * @param view
         * @param position
         */
        void onAttributesClick(X1BaseViewHolder viewHolder, View view, int position);

    }
}
