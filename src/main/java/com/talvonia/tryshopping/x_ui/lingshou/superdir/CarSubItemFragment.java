/*
 * Shows one level of a car-type catalogue tree: the children of carItemData are listed, and
 * tapping a child opens either a CarGoodsListFragment or another CarSubItemFragment one level
 * deeper. Navigation goes through the hosting CarListActivity, which receives both the new
 * fragment and the current one, and the back button returns to preFragment. setView builds the
 * search bar, update fills totalList from carItemData.items, and the query button filters
 * totalList into listData using the trimmed keyword that the text watcher keeps current.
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
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Bean_Data_carItem;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型目录的下一级列表，可按名称搜索
 */
public class CarSubItemFragment extends XBaseRecyclerViewFragment<Bean_Data_carItem> {


    /**
     * Both arguments are kept as given: carItemData supplies the title text and the child rows,
     * and preFragment is where the back button leads.
     */
    public CarSubItemFragment(Fragment preFragment, Bean_Data_carItem data) {
        this.preFragment = preFragment;
        this.carItemData = data;
    }

    public Bean_Data_carItem carItemData;

    EditText et_Search;

    //pre Fragment
    public Fragment preFragment;

    /**
     * This only works inside CarListActivity, because getActivity() is cast to it. When the
     * fragment is detached, getActivity() is null and the call does nothing.
     */
    public void showNewFragment(Fragment fragment) {
        if (getActivity() != null)
            ((CarListActivity) getActivity()).showNewFragment(fragment, this);
    }

    public void backToPreFragment() {
        if (getActivity() != null)
            ((CarListActivity) getActivity()).backToPreFragment(preFragment, this);
    }

    ImageView iv_clear;
    ImageView iv_query;

    /**
     * The top-bar click listeners are attached here by hand, which is why
     * getOnClickListenerViewIds returns an empty array.
     */
    @Override
    public void setView(View contextView) {
        setXTitleBar_Hide();

        View topView = api.getView(getContext(), R.layout.c_car_item_top);
        TextView tv_topbar_typeName = topView.findViewById(R.id.tv_topbar_typeName);
        tv_topbar_typeName.setText(carItemData.name);

        topView.findViewById(R.id.tv_backToPreFragment).setOnClickListener(this);

        iv_query = topView.findViewById(R.id.iv_query);
        iv_query.setOnClickListener(this);
        iv_clear = topView.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = topView.findViewById(R.id.et_Search);
        et_Search.setHint("请输入搜索内容");
        // Any editor action, whatever its actionId, runs the same search as tapping iv_query, and
        // returning true consumes the event.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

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
                // keyword stays null until the first text change, and TextUtils.isEmpty treats
                // null and "" alike, so the checks here and in onClick handle both. The clear icon
                // shows only while the trimmed text is non-empty, so typing "  " keeps it hidden.
                keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        layout_topbar.addView(topView);
    }

    @Override
    public void update() {
        // Clearing the box first resets keyword through the text watcher and hides the clear icon,
        // so every refresh starts unfiltered. This needs setView to have already created
        // et_Search.
        et_Search.setText("");


        List<Bean_Data_carItem> list = carItemData.items;

        // totalList keeps the unfiltered children, so a search can always be undone.
        totalList.clear();
        totalList.addAll(list);
        setXListData(totalList);

        // No request is made here, because the rows come straight from carItemData, so the refresh
        // indicator is turned off at once.
        setSwipeRefreshLayoutIsRefreshing(false);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_caritem_type, null, new X1BaseListener() {

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_itemname, listData.get(position).name);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_Data_carItem b = listData.get(position);
                L.sdk("---item=" + XJsonUtils.obj2String(b));
                List<Bean_Data_carItem> items = b.items;
                // Signal "4" always leads to the goods list, even when the item still has
                // children. Any other item leads to the goods list only when it is a leaf (items
                // null or empty), and otherwise to a deeper CarSubItemFragment.
                if ("4".equalsIgnoreCase(b.signal)) {
                    CarGoodsListFragment fragment = new CarGoodsListFragment("TAG_SuperDir_Car", CarSubItemFragment.this.fragment, b);
                    showNewFragment(fragment);
                } else {
                    if (items == null || items.size() == 0) {
                        CarGoodsListFragment fragment = new CarGoodsListFragment("TAG_SuperDir_Car", CarSubItemFragment.this.fragment, b);
                        showNewFragment(fragment);
                    } else {
                        // The new level receives the inherited fragment field, not preFragment, as
                        // its previous fragment.
                        CarSubItemFragment fragment = new CarSubItemFragment(CarSubItemFragment.this.fragment, b);
                        showNewFragment(fragment);
                    }
                }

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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_backToPreFragment:
                backToPreFragment();
                break;
            case R.id.iv_query:
                // The filter is a case-sensitive substring match on name across totalList, so
                // keyword "4L" keeps "2.4L Auto" but drops "2.4l Auto". Matches are written into
                // listData in place and the adapter is told to redraw, while an empty keyword
                // restores the whole list.
                if (TextUtils.isEmpty(keyword)) {
                    listData.clear();
                    setXListData(totalList);
                } else {
                    listData.clear();
                    for (Bean_Data_carItem data : totalList) {
                        if (data.name.contains(keyword)) {
                            listData.add(data);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_clear:
                // Emptying the text also hides iv_clear and resets keyword through the watcher
                // before the full list is shown again.
                et_Search.setText("");
                listData.clear();
                setXListData(totalList);
                break;
        }
    }


    /**
     * Unfiltered children of the current level; listData holds only the rows on screen.
     */
    List<Bean_Data_carItem> totalList = new ArrayList<>();

    String keyword;
}
