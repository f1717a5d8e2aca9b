/*
 * Shows a fixed list of coupons in a grid inside demo_manage, with the grid sized to the full
 * height of all its rows. The list arrives as JSON in the arguments, is parsed in onCreate and
 * passed to setData in onViewCreated. configListView reads the same list to size the grid, so it
 * relies on onCreate having filled it. Tapping a coupon opens CouponDetailActivity for its coupon
 * id.
 */
package com.talvonia.tryshopping.ui.manage.info;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.coupon.CouponDetailActivity;
import com.talvonia.tryshopping.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponManageFragment extends ItemListFragment<CouponBean, GridView> {

    private List<CouponBean> list;


    public static CouponManageFragment newInstance(List<CouponBean> list) {
        Bundle args = new Bundle();
        // The list is stored as one JSON string so it fits in the arguments Bundle.
        args.putString("list", new Gson().toJson(list));
        CouponManageFragment fragment = new CouponManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SingleTypeAdapter<CouponBean> createAdapter(List<CouponBean> mItems) {
        return new CouponManageAdapter(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        list = new ArrayList<CouponBean>();
        if (getArguments() != null) {
            // The TypeToken gives Gson the CouponBean element type that erasure hides.
            List<CouponBean> temp = new Gson().fromJson(getArguments().getString("list"), new TypeToken<List<CouponBean>>() {
            }.getType());
            list.addAll(temp);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        setData(list);

    }


    @Override
    protected int getContentView() {
        return R.layout.demo_manage;
    }

    @Override
    public void onListItemClick(int position, CouponBean item) {
        super.onListItemClick(position, item);
        startActivity(CouponDetailActivity.createIntent(activity, item.getCouponId()));
    }


    @Override
    public void configListView(GridView view) {
        super.configListView(view);
        // two columns: height covers all rows
        int row = 0;
        // The row count is the list size divided by two, rounded up: 5 coupons give 2 + 1 = 3
        // rows, 4 give 2, and an empty list gives 0, which makes the grid height 0.
        if (list.size() % 2 > 0) {
            row = list.size() / 2 + 1;
        } else {
            row = list.size() / 2;
        }
        // Each row takes the coupon image height plus 51dp.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (DisplayUtil.getCouponHeight()+DisplayUtil.dip2px(51)) * row));

        view.setSelector(android.R.color.transparent);
        view.setCacheColorHint(0x00000000);
    }
}
