/*
 * Lists all cars grouped under their alphabet value, with a search bar that filters by name or by
 * the name's spelling. update fetches the cars, handleCarType groups them into BeanCarList entries
 * stored in totalList, and listData holds the groups currently shown. Each group row contains a
 * fixed-height inner list of its cars, and tapping a car starts CarListActivity with that car's
 * name and JSON. A search rebuilds listData from totalList using copies of the groups that hold
 * matching cars.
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

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.PinYinUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewFragment;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.BeanCarList;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Bean_Data_car;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Response_carList;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarListFragment extends XBaseRecyclerViewFragment<BeanCarList> {

    /**
     * Assigned by CarIndexFragment when it creates this list.
     */
    public CarIndexFragment superFragment;
    List<BeanCarList> totalList = new ArrayList<>();

    EditText et_Search;
    ImageView iv_clear, iv_query;
    String keyword;

    @Override
    public void setView(View view) {
        setXTitleBar_Hide();
        // The handler must exist before a query is clicked, because onClick posts the filtering to
        // it.
        xWeakHandler = new XWeakHandler();

        View topIndex = api.getView(getContext(), R.layout.c_car_item_top);
        // The shared header layout is reused here with the search bar shown and the back control
        // and type name hidden, and only the search controls are wired up.
        topIndex.findViewById(R.id.layout_searchbar).setVisibility(View.VISIBLE);
        topIndex.findViewById(R.id.layout_backToPreFragment).setVisibility(View.GONE);
        topIndex.findViewById(R.id.tv_topbar_typeName).setVisibility(View.GONE);
        iv_query = (ImageView) topIndex.findViewById(R.id.iv_query);
        iv_query.setOnClickListener(this);
        iv_clear = (ImageView) topIndex.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = (EditText) topIndex.findViewById(R.id.et_Search);
        et_Search.setHint("请输入车型搜索");
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {// 点击键盘的确定执行查询
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                iv_query.performClick();
                // Unlike the item list, this screen also hides the soft keyboard after a search
                // started from the keyboard.
                if (getActivity() != null) api.hideSoftKeyboard(getActivity());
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
                // keyword is trimmed, so whitespace alone counts as empty and a query with it
                // restores the full list.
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
        setSwipeRefreshLayoutIsRefreshing(true);
        apii.superDirCarList(getActivity(), new XResponseListener2<Response_carList>() {
            @Override
            public void succeed(Response_carList response, Map<String, String> debug) {
                // Grouping runs on each successful load. A null data list makes handleCarType
                // return null, so totalList keeps the previous groups.
                List<Bean_Data_car> carList = response.data;

                List<BeanCarList> carTypeList = handleCarType(carList);
                if (carTypeList != null) {
                    totalList.clear();
                    totalList.addAll(carTypeList);
                }
                setSwipeRefreshLayoutIsRefreshing(false);
                setXListData(totalList);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMessage);
            }
        });
    }


    /**
     * Groups cars by their alphabet value, in order of first appearance. contains and indexOf
     * compare entries with BeanCarList.equals, so the grouping depends on that method treating two
     * entries with the same typeName as equal. When it does, cars with alphabet "A", "B", "A" give
     * two groups: A holds the first and third car and B holds the second. Each new entry already
     * holds its car, so a new group starts with one car, while a match only adds the car to the
     * existing group.
     */
    private List<BeanCarList> handleCarType(List<Bean_Data_car> carList) {
        if (carList == null) return null;
        List<BeanCarList> carTypes = new ArrayList<>();
        for (Bean_Data_car car : carList) {
            BeanCarList carType = new BeanCarList();
            carType.typeName = car.alphabet;
            carType.carTypes.add(car);
            if (!carTypes.contains(carType)) {
                carTypes.add(carType);
            } else {
                carTypes.get(carTypes.indexOf(carType)).carTypes.add(car);
            }
        }
        return carTypes;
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
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_car_type, null,
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View rootView, int position) {
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View rootView, int position) {

                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        BeanCarList item = listData.get(position);
                        holder.setTextView(R.id.tv_name, item.typeName);
                        // Each group row gets a fresh inner adapter bound to that group's cars,
                        // and a null or empty group hides the inner list.
                        XFixHeightListView xListView = (XFixHeightListView) holder.getItemView(R.id.listview_item);
                        if (item.carTypes == null || item.carTypes.size() == 0) {
                            xListView.setVisibility(View.GONE);
                        } else {
                            xListView.setVisibility(View.VISIBLE);
                            xListView.setDividerHeight(0);
                            xListView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_car_type_item, item.carTypes, null, new X1BaseListener() {
                                @Override
                                public void onItemClick(X1BaseViewHolder holder, View rootView, int position) {
                                    // item is the group for this row, captured by the inner
                                    // listener, so position here indexes that group's cars and not
                                    // listData.
                                    Bean_Data_car car = item.carTypes.get(position);
                                    // The car name is passed first and the JSON second, which
                                    // CarListActivity expects as extra "0" (title) and extra "1"
                                    // (car JSON).
                                    api.startActivitySerializable(getActivity(), CarListActivity.class, false, car.name, XJsonUtils.obj2String(car));
                                }

                                @Override
                                public void onItemLongClick(X1BaseViewHolder holder, View rootView, int position) {

                                }

                                @Override
                                public void viewHolder(X1BaseViewHolder holder, int position) {
                                    Bean_Data_car car = item.carTypes.get(position);

                                    // default_square is passed for both fallback image arguments.
                                    XGlideUtils.loadImage(getActivity(), car.logo, holder.getImageView(R.id.iv_logo), R.mipmap.default_square, R.mipmap.default_square);
                                    holder.setTextView(R.id.tv_itemName, car.name);
                                }
                            }));
                        }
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
            case R.id.iv_clear:
                et_Search.setText("");
                listData.clear();
                setXListData(totalList);
                break;
            case R.id.iv_query:
                // The loading indicator is shown first and the filtering is posted to the handler,
                // so it runs as a separate message after this click returns.
                showLoad();
                xWeakHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(keyword)) {
                            listData.clear();
                            setXListData(totalList);
                        } else {
                            // Groups in totalList are not filtered in place. Each one gets a new
                            // BeanCarList holding only its matching cars, so clearing the search
                            // can show the full groups again.
                            listData.clear();
                            for (BeanCarList carTypes : totalList) {
                                BeanCarList newCarList = new BeanCarList();
                                newCarList.typeName = carTypes.typeName;
                                if (carTypes.carTypes != null) {
                                    for (Bean_Data_car car : carTypes.carTypes) {
                                        // A car matches if its name contains the keyword ignoring
                                        // case, or else if the spelling from PinYinUtil.getSpells
                                        // contains it. For example, keyword "bm" matches a car
                                        // named "BMW" by the first test.
                                        if (car.name.toUpperCase().contains(keyword.toUpperCase())) {
                                            newCarList.carTypes.add(car);
                                        } else if (PinYinUtil.getSpells(car.name).toUpperCase().contains(keyword.toUpperCase())) {
                                            newCarList.carTypes.add(car);
                                        }
                                    }
                                }
                                // Groups left with no matching cars are dropped, so a search that
                                // matches nothing shows an empty list.
                                if (newCarList.carTypes.size() != 0) {
                                    listData.add(newCarList);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            hideLoad();
                        }
                    }
                });
                break;
        }
    }
}
