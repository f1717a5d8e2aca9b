/*
 * Displays a read-only list of matching vehicles parsed from the fragment's arguments, one row per
 * vehicle showing its model and sub-model name. Tapping a row does nothing.
 */
package com.talvonia.tryshopping.x_ui.lingshou.superdir;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewFragment;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Bean_Autos_goodfixCar;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.List;

/**
 * 匹配车辆列表，数据为参数 "0" 中的 JSON
 */
public class SuperDirFixCarListFragment extends XBaseRecyclerViewFragment<Bean_Autos_goodfixCar> {

    @Override
    public void setView(View contextView) {
        setXTitleBar_Hide();
    }

    @Override
    public void update() {
        // The rows come only from the arguments, so pull-to-refresh is turned off. The JSON is
        // parsed into Bean_Autos_goodfixCar objects, and the recycler view gets 8dp of padding at
        // top and bottom.
        setSwipeRefreshLayoutEnable(false);
        List<Bean_Autos_goodfixCar> list = XJsonUtils
                .jsonToListX(api.getBundleOfFragment(this).getString("0"), Bean_Autos_goodfixCar.class);
        setXListData(list);
        recyclerview.setPadding(0, api.dp2px(8), 0, api.dp2px(8));
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_good_fix_car_2, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_Autos_goodfixCar car = listData.get(position);
                // model_name and sub_name are joined with no separator, so "ModelA" and "2.0T"
                // show as "ModelA2.0T".
                holder.setTextView(R.id.tv_carName, car.model_name + car.sub_name);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
