/*
 * Lets a user set a preferential amount on each item in a list of goods and submit them all
 * together. update() fetches the goods with DiscountIndexTask into the shared list that backs the
 * adapter. Tapping an item's discount field stores that item in currentItem and opens
 * CustomKeyBoard1Activity with request code 200, and onActivityResult writes the computed amount
 * back into that item. The bottom submit button turns the items into TurnDiscountUpBeans and sends
 * them in one TurnDiscountTask, and a successful response finishes the host activity.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.entity.model.shopcart.TurnDiscountUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.shopcart.DiscountIndexRequest;
import com.talvonia.tryshopping.entity.request.shopcart.TurnDiscountRequest;
import com.talvonia.tryshopping.entity.response.shopcart.DiscountIndexResponse;
import com.talvonia.tryshopping.entity.response.shopcart.TurnDiscountResponse;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseListFragment;
import com.talvonia.tryshopping.x_ui.common.CustomKeyBoard1Activity;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DiscountIndexFragment extends XBaseListFragment {
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView(View fragmentView) {
        setXTitleBar_Hide();
        minDiscount = getActivity().getIntent().getDoubleExtra("minDiscount", 0);
        // Inflates the shared bottom bar and sends its tv_submit taps to this fragment's onClick,
        // which is where the batch submit happens.
        View bottombar = api.getView(getActivity(), R.layout.common_bottombar);
        bottombar.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(bottombar);

        // 16dp horizontal padding on the list, with no vertical padding.
        int margin10 = DisplayUtil.dip2px(16);
        listview.setPadding(margin10, 0, margin10, 0);
    }

    @Override
    public int getListViewDividerHeight() {
        return 1;
    }

    @Override
    public void update() {
        new DiscountIndexTask().send();
    }

    private double minDiscount;

    /**
     * Loads the goods to discount, with showLoad and hideLoad around the request.
     */
    private class DiscountIndexTask extends AsyncHttpTask<DiscountIndexResponse> {
        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(DiscountIndexResponse response) {
            List<GoodsBean> list = response.DataLine;
            // Clears and refills the same list instance instead of replacing it, because the
            // adapter built in getListViewAdapter holds this reference; a null DataLine leaves the
            // list empty.
            DiscountIndexFragment.this.list.clear();
            if (null != list)
                DiscountIndexFragment.this.list.addAll(list);
            adapter.notifyDataSetChanged();
        }

        @Override
        protected BaseRequest getRequest() {
            return new DiscountIndexRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return getActivity();
        }
    }

    List<GoodsBean> list = new ArrayList<>();

    @Override
    public BaseAdapter getListViewAdapter() {
        // Binds each row from list; tv_discount is the only child id passed to the adapter, and
        // onItemClick checks for that id.
        return new X1Adapter_ListView(R.layout.d_listview_discount_index_item, list, new int[]{R.id.tv_discount}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                GoodsBean bean = list.get(position);
                double preferentialPrice = XNumberUtils.d2d(2, bean.preferentialPrice);
                XGlideUtils.loadImage(getActivity(), bean.getHeadImageFull(), holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_name, bean.getItemName());
                holder.setTextView(R.id.tv_spec, bean.getSpecName());
                holder.setTextView(R.id.tv_price, "￥" + bean.getListPrice());
                // A nonzero amount shows the discount block with the price after discount, so list
                // price 100 and preferential 20 show ¥80 and ¥20; zero hides the block and blanks
                // tv_discount so the row shows no earlier amount.
                if (preferentialPrice != 0) {
                    holder.setVisibility(R.id.ll_discount, View.VISIBLE);
                    holder.setTextView(R.id.tv_disPrice, "￥" + XNumberUtils.formatDoubleX2(bean.getListPrice() - preferentialPrice));
                    holder.setTextView(R.id.tv_discount, "￥" + preferentialPrice);
                } else {
                    holder.setVisibility(R.id.ll_discount, View.GONE);
                    holder.setTextView(R.id.tv_discount, "");
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // currentItem must be set before the keyboard opens because onActivityResult
                // writes its result into it, so only one item is edited at a time.
                currentItem = list.get(position);
                int viewId = view.getId();
                if (viewId == R.id.tv_discount) {
                    // Request code 200 matches the case in onActivityResult; the item's list price
                    // is passed along to the keyboard screen.
                    api.startActivityForResultSerializable(getActivity(), CustomKeyBoard1Activity.class, 200, null, currentItem.getListPrice());
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
    }

    GoodsBean currentItem;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_submit) {
            List<TurnDiscountUpBean> items = new ArrayList<>();
            // Every item is sent, including those whose amount is still zero, so the toast below
            // fires only when no goods were loaded.
            for (GoodsBean bean : list) {
                double preferentialPrice = bean.preferentialPrice;

                items.add(new TurnDiscountUpBean(bean.id, preferentialPrice));
            }
            if (items.size() == 0) {
                toast("请选择输入行优惠.");
                return;
            }
            new TurnDiscountTask(items).send();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 200:
                    // Extra "0" holds the typed number as a string and extra "1" holds the input
                    // mode; each branch below stores a per-item amount in preferentialPrice.
                    String zhekouOrJinE = data.getStringExtra("0");
                    L.sdk("---zhekouOrJinE=" + zhekouOrJinE);
                    int type = data.getIntExtra("1", 0);//默认折扣 ; 2 自定义折扣 ; 3 手动输入优惠
                    if (type == 3) {//直接输入
                        // Mode 3 stores the typed amount itself.
                        currentItem.preferentialPrice = XNumberUtils.d2d(2, Double.valueOf(zhekouOrJinE));
                    } else if (type == 2) {//折扣
                        double listPrice = currentItem.getListPrice();//原价
                        // Mode 2 reads the input as tenths of the list price to pay: list price
                        // 100 with input 8 gives 80, so preferentialPrice becomes 20.
                        double zhekoujia = listPrice * (Double.parseDouble(zhekouOrJinE) / 10);//折扣价格
                        currentItem.preferentialPrice = XNumberUtils.d2d(2, listPrice - zhekoujia);//优惠价=原价-折扣价
                    } else if (type == 4) {//直接输入
                        double listPrice = currentItem.getListPrice();//原价
                        // Mode 4 reads the input as the target price: list price 100 with input 85
                        // gives a preferential amount of 15.
                        currentItem.preferentialPrice = XNumberUtils.d2d(2, listPrice - Double.valueOf(zhekouOrJinE));//优惠价=原价-输入价格
                    } else {//默认
                        // Any other mode spreads a total amount across the item's quantity: input
                        // 30 with quantity 3 gives 10 per unit.
                        currentItem.preferentialPrice = XNumberUtils.d2d(2, Double.valueOf(zhekouOrJinE) / currentItem.quantity);
                    }

                    // Refreshes the rows so the edited item shows its new discount.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Submits all item amounts in one request; on success the host activity finishes without
     * setting a result.
     */
    private class TurnDiscountTask extends AsyncHttpTask<TurnDiscountResponse> {
        List<TurnDiscountUpBean> upBeanList;

        public TurnDiscountTask(List<TurnDiscountUpBean> upBeanList) {
            this.upBeanList = upBeanList;
        }

        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(TurnDiscountResponse response) {
            getActivity().finish();
        }

        @Override
        protected BaseRequest getRequest() {
            return new TurnDiscountRequest(upBeanList);
        }

        @Override
        protected Activity onBindActivity() {
            return getActivity();
        }
    }
}
