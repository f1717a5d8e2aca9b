/*
 * Shows the items of one car, fetched by the car's id, as a searchable list, and opens the next
 * screen when an item is tapped. The header built in setView holds the car name, a back button, a
 * search box and query and clear buttons. update loads the items into totalList, while listData
 * holds what is shown, so a search filters totalList into listData and clearing restores it.
 * Navigation goes through the hosting CarListActivity, which must be the activity this fragment
 * runs in.
 */
package com.talvonia.tryshopping.x_ui.lingshou.superdir;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewFragment;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Bean_Data_car;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Bean_Data_carItem;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Response_carItem;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarItemListFragment extends XBaseRecyclerViewFragment<Bean_Data_carItem> {

    EditText et_Search;
    ImageView iv_clear, iv_query;
    String keyword;
    public Bean_Data_car car;
    public CarListFragment preFragment;
    /**
     * Full result of the last successful load, which a search filters from and the clear button
     * restores.
     */
    List<Bean_Data_carItem> totalList = new ArrayList<>();

    public CarItemListFragment(Bean_Data_car car) {
        this.car = car;
    }


    /**
     * Asks the hosting activity to show the given fragment while hiding this one, and does nothing
     * once getActivity returns null.
     */
    public void showNewFragment(Fragment showFragment) {
        if (getActivity() != null) {
            ((CarListActivity) getActivity()).showNewFragment(showFragment, this);
        }
    }

    public void backToPreFragment() {
        if (getActivity() != null) {
            ((CarListActivity) getActivity()).backToPreFragment(preFragment, this);
        }
    }


    @Override
    public void setView(View view) {
        setXTitleBar_Hide();
        // The header is inflated from c_car_item_top and added to layout_topbar at the end of
        // setView, in place of the hidden standard title bar.
        View topIndex = api.getView(getContext(), R.layout.c_car_item_top);
        TextView tv_car = (TextView) topIndex.findViewById(R.id.tv_topbar_typeName);
        tv_car.setText(car.name);
        topIndex.findViewById(R.id.tv_backToPreFragment).setOnClickListener(this);
        iv_query = (ImageView) topIndex.findViewById(R.id.iv_query);
        iv_query.setOnClickListener(this);
        iv_clear = (ImageView) topIndex.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = (EditText) topIndex.findViewById(R.id.et_Search);
        et_Search.setHint("请输入搜索内容");
        // Any editor action, whatever its actionId, runs the same query as tapping iv_query, and
        // returning true consumes the event.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {// 点击键盘的确定执行查询
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                iv_query.performClick();
                return true;
            }
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyword is kept trimmed, so a search for spaces alone behaves like an empty
                // search and shows the full list; the clear icon is visible only while there is
                // text.
                keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        layout_topbar.addView(topIndex);
    }

    @Override
    public void update() {
        // Clearing the box first resets keyword through the watcher and hides the clear icon, so
        // the reloaded list does not come with leftover search text.
        et_Search.setText("");
        setSwipeRefreshLayoutIsRefreshing(true);
        apii.superDirCarItemList(getActivity(), car.id, new XResponseListener2<Response_carItem>() {
            @Override
            public void succeed(Response_carItem response, Map<String, String> debug) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // When the response has no data, totalList keeps its previous contents and is
                // shown again.
                if (response.data != null) {
                    totalList.clear();
                    totalList.addAll(response.data);
                }
                setXListData(totalList);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMessage);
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


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_caritems, null, new X1BaseListener() {

            @Override
            public void onItemClick(X1BaseViewHolder holder, View rootView, int position) {
                Bean_Data_carItem item = listData.get(position);
                L.sdk("---item=" + XJsonUtils.obj2String(item));
                List<Bean_Data_carItem> items = item.items;
                // Items with signal "4", and items whose sub-item list is null or empty, open a
                // goods list. Any other item has children and opens CarSubItemFragment to go one
                // level deeper. For example, an item with signal "2" and three sub-items opens
                // CarSubItemFragment.
                if ("4".equalsIgnoreCase(item.signal)) {
                    Fragment showFragment = new CarGoodsListFragment("TAG_SuperDir_Car", fragment, item);
                    showNewFragment(showFragment);
                } else if (items == null || items.size() == 0) {
                    Fragment showFragment = new CarGoodsListFragment("TAG_SuperDir_Car", fragment, item);
                    showNewFragment(showFragment);
                } else {
                    Fragment showFragment = new CarSubItemFragment(fragment, item);
                    showNewFragment(showFragment);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View rootView, int position) {


            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_itemname, listData.get(position).name);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // This fragment is the one CarListActivity shows first, so going back closes the whole
            // activity instead of returning to an earlier fragment.
            case R.id.tv_backToPreFragment:
                if (getActivity() != null) {
                    getActivity().finish();
                }

                break;
            case R.id.iv_clear:
                // Emptying the text also resets keyword to "" through the watcher before the full
                // list is restored.
                et_Search.setText("");
                listData.clear();
                setXListData(totalList);
                break;
            case R.id.iv_query:
                if (TextUtils.isEmpty(keyword)) {
                    listData.clear();
                    setXListData(totalList);
                } else {
                    listData.clear();
                    for (Bean_Data_carItem carItems : totalList) {
                        // Matching is a case-sensitive substring test on the name: keyword "Oil"
                        // keeps "Engine Oil" but not "engine oil".
                        if (carItems.name.contains(keyword)) {
                            listData.add(carItems);
                        }
                    }
                    // listData is filled in place here, so the adapter is only told to refresh.
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
